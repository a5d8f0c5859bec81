package cn.velravo.webexpo.model;

/**
 * @Description: 活动文件 (PDF 资料)
 */
public class EventFile {

	// 文件名
	public String filename;
	// 文件大小 (字节)
	public long filesize;
	// 文件地址
	public String fileurl;
}
