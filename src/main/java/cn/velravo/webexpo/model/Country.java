package cn.velravo.webexpo.model;

/**
 * @Description: 国家, built from the country arrays.
 */
public class Country {

	// 国际区号, e.g. "86"
	public String internationalCode;
	// 国家代码, e.g. "CN"
	public String countryCode;
	// 中文名称
	public String countryNameCn;
	// 英文名称
	public String countryNameEn;
}
