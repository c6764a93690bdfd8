/*
 * Holds one city's forecast as flat strings: a name and code, then the same six values (low, high,
 * wind, date, description, icon) repeated for days 1, 2 and 3 by numeric suffix. Every field
 * starts as an empty string and is read or replaced only through its own getter and setter, with
 * no parsing, so temperatures and dates stay as text.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * 天气数据
 */
public class S2cWeatherSub  implements Serializable{

	private static final long serialVersionUID = 5729694229670729504L;
	/**
	 * 城市名
	 */
	private String pcityname ="";
	/**
	 * Set separately from pcityname; nothing here checks that the two refer to the same place.
	 */
	private String pcitycode ="";
	/**
	 * 明日最低气温
	 */
	private String plowtemp1 = "";
	/**
	 * 明日最高气温
	 */
	private String phightemp1 = "";
	/**
	 * 明日风力
	 */
	private String pwind1 = "";
	/**
	 * 明日时间
	 */
	private String pdate1 = "";
	/**
	 * 明日天气描述
	 */
	private String pdesc1 = "";
	/**
	 * 明日天气情况
	 */
	private String picon1 = "";
	/**
	 * 后天最低气温
	 */
	private String plowtemp2 = "";
	/**
	 * 后天最高气温
	 */
	private String phightemp2 = "";
	/**
	 * 后天风力
	 */ 
	private String pwind2 = "";
	/**
	 * 后天时间
	 */
	private String pdate2 = "";
	/**
	 * 后天天气描述
	 */
	private String pdesc2 = "";
	/**
	 * 后天天气情况
	 */
	private String picon2 = "";
	/**
	 * 大后天最低气温
	 */
	private String plowtemp3 = "";
	/**
	 * 大后天最高气温
	 */
	private String phightemp3 = "";
	/**
	 * 大后天风力
	 */
	private String pwind3 = "";
	/**
	 * 大后天时间
	 */
	private String pdate3 = "";
	/**
	 * 大后天天气描述
	 */
	private String pdesc3 = "";
	/**
	 * 大后天天气情况
	 */
	private String picon3 = "";
	/**
	 * Getters are grouped by field name, not by day; the suffix picks the forecast day, so
	 * getPdate2 pairs with getPlowtemp2 and getPhightemp2.
	 */
	public String getPcitycode() {
		return pcitycode;
	}
	public String getPcityname() {
		return pcityname;
	}
	/**
	 * Date is text in whatever format was set; nothing checks that pdate1 comes before pdate2 or
	 * pdate3.
	 */
	public String getPdate1() {
		return pdate1;
	}
	public String getPdate2() {
		return pdate2;
	}
	public String getPdate3() {
		return pdate3;
	}
	public String getPdesc1() {
		return pdesc1;
	}
	public String getPdesc2() {
		return pdesc2;
	}
	public String getPdesc3() {
		return pdesc3;
	}
	/**
	 * Temperatures are strings, so comparing highs and lows needs parsing by the caller; sorted as
	 * text, "10" comes before "9".
	 */
	public String getPhightemp1() {
		return phightemp1;
	}
	public String getPhightemp2() {
		return phightemp2;
	}
	public String getPhightemp3() {
		return phightemp3;
	}
	/**
	 * The icon value is opaque text here; this class maps it to nothing.
	 */
	public String getPicon1() {
		return picon1;
	}
	public String getPicon2() {
		return picon2;
	}
	public String getPicon3() {
		return picon3;
	}
	public String getPlowtemp1() {
		return plowtemp1;
	}
	public String getPlowtemp2() {
		return plowtemp2;
	}
	public String getPlowtemp3() {
		return plowtemp3;
	}
	public String getPwind1() {
		return pwind1;
	}
	public String getPwind2() {
		return pwind2;
	}
	public String getPwind3() {
		return pwind3;
	}
	/**
	 * Setters accept null and overwrite the empty default, after which the matching getter returns
	 * null.
	 */
	public void setPcitycode(String pcitycode) {
		this.pcitycode = pcitycode;
	}
	public void setPcityname(String pcityname) {
		this.pcityname = pcityname;
	}
	public void setPdate1(String pdate1) {
		this.pdate1 = pdate1;
	}
	public void setPdate2(String pdate2) {
		this.pdate2 = pdate2;
	}
	public void setPdate3(String pdate3) {
		this.pdate3 = pdate3;
	}
	public void setPdesc1(String pdesc1) {
		this.pdesc1 = pdesc1;
	}
	public void setPdesc2(String pdesc2) {
		this.pdesc2 = pdesc2;
	}
	public void setPdesc3(String pdesc3) {
		this.pdesc3 = pdesc3;
	}
	public void setPhightemp1(String phightemp1) {
		this.phightemp1 = phightemp1;
	}
	public void setPhightemp2(String phightemp2) {
		this.phightemp2 = phightemp2;
	}
	public void setPhightemp3(String phightemp3) {
		this.phightemp3 = phightemp3;
	}
	public void setPicon1(String picon1) {
		this.picon1 = picon1;
	}
	public void setPicon2(String picon2) {
		this.picon2 = picon2;
	}
	public void setPicon3(String picon3) {
		this.picon3 = picon3;
	}
	public void setPlowtemp1(String plowtemp1) {
		this.plowtemp1 = plowtemp1;
	}
	public void setPlowtemp2(String plowtemp2) {
		this.plowtemp2 = plowtemp2;
	}
	public void setPlowtemp3(String plowtemp3) {
		this.plowtemp3 = plowtemp3;
	}
	public void setPwind1(String pwind1) {
		this.pwind1 = pwind1;
	}
	public void setPwind2(String pwind2) {
		this.pwind2 = pwind2;
	}
	public void setPwind3(String pwind3) {
		this.pwind3 = pwind3;
	}
	

}
