/*
 * Describes one airport feature keyed by the airport's three-letter code, with two int flags and a
 * URL; per the field comments isOpen and isUrl take 0 or 1, and url applies when isUrl is 1.
 */
package cn.hx.msky.mob.p1.s2c.data;

public class AirportFunctions {
	/**机场三字码*/
	private String code;
	/**是否开放,0 代表 未开发 1 代表 已开发*/
	private int isOpen;
	/**是否是跳转url 0 代表不是  1代表跳转是别的内容*/
	private int isUrl;
	/**跳转url*/
	private String url;
	public String getCode() {
		return code;
	}
	public int getIsOpen() {
		return isOpen;
	}
	public int getIsUrl() {
		return isUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}
	public void setIsUrl(int isUrl) {
		this.isUrl = isUrl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
