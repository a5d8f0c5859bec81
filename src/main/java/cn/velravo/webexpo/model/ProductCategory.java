/*
 * Serializable category node that forms a tree. pid points to the parent and is 0 by default, per
 * its note, and children holds the nested categories.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductCategory implements Serializable {

	public long id;
	public long pid; // 默认0
	public String path;
	public long orgid;
	public long projectid;
	public long cuid;
	public long ctime;
	public long mtime;

	public String name;
	public String i18n;
	public int type; // 0-商品 1-服务
	public int status; // 1
	public int depth; // 1

	// 子项
	public ArrayList<ProductCategory> children;
}
