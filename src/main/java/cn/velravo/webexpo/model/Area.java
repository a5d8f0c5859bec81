package cn.velravo.webexpo.model;

/**
 * @Description: 地区 (省份/城市), built from an "id,name,pid,lvl" entry.
 */
public class Area {

	// 地区ID
	public String id;
	// 名称
	public String name;
	// 上级地区ID
	public String pid;
	// 级别: 0 省份, 1 城市
	public int lvl;
}
