/*
 * Holds a location description tied to coordinates. For each administrative level (province, city,
 * district, area, town and village) it keeps a name, an x (longitude) value, a y (latitude) value
 * and a scale, followed by a point of interest, its type and a direction relative to a centre
 * point. Every field is a String initialised to an empty string and exposed through plain getters
 * and setters, with no call order required.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cMapbarcontbyxy implements S2cParamInf, Serializable {
	
	/**
	 * Fixed serialization version; changing it makes previously serialized instances of this class
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -6457933734827711034L;
	/**省**/
	private String province = "";
	/**x轴上的经度**/
	private String provincex = "";
	/**y轴上的纬度**/
	private String provincey = "";
	/**经纬度的联系精确度**/
	private String provincescale = "";
	/**
	 * City level follows the same four-field pattern as the province group above: name, x, y and
	 * scale. All are kept as text rather than numbers, so callers must parse coordinates
	 * themselves.
	 */
	private String pcity = "";
	private String pcityx = "";
	private String pcityy = "";
	private String pcityscale = "";
	/**地区**/
	private String pdist = "";
	/**
	 * District coordinates and scale are also strings; an empty string means the value was never
	 * set, not that it is zero.
	 */
	private String pdistx = "";
	private String pdisty = "";
	private String pdistscale = "";
	/**区域**/
	private String parea = "";
	private String pareax = "";
	private String pareay = "";
	private String pareascale = "";
	/**乡镇**/
	private String ptown = "";
	private String ptownx = "";
	private String ptowny = "";
	private String ptownscale = "";
	/**村庄**/
	private String pvillage = "";
	private String pvillagex = "";
	private String pvillagey = "";
	private String pvillagescale = "";
	/**
	 * Point of interest name and its type; like the other fields these start empty, so a missing
	 * value reads as an empty string.
	 */
	private String poi = "";
	private String poitype = "";
	/**以中心点为原点，分为8个方向：N,NE,E,NW,W,S,SE,SW**/
	private String pdir = "";
	
	/**
	 * Leaves every field at its empty-string default, so getters return "" rather than null on a
	 * fresh instance.
	 */
	public S2cMapbarcontbyxy(){
		
	}
	
	public String getParea() {
		return parea;
	}
	public String getPareascale() {
		return pareascale;
	}
	public String getPareax() {
		return pareax;
	}
	public String getPareay() {
		return pareay;
	}
	public String getPcity() {
		return pcity;
	}
	public String getPcityscale() {
		return pcityscale;
	}
	public String getPcityx() {
		return pcityx;
	}
	public String getPcityy() {
		return pcityy;
	}
	public String getPdir() {
		return pdir;
	}
	public String getPdist() {
		return pdist;
	}
	public String getPdistscale() {
		return pdistscale;
	}
	public String getPdistx() {
		return pdistx;
	}
	public String getPdisty() {
		return pdisty;
	}
	public String getPoi() {
		return poi;
	}
	public String getPoitype() {
		return poitype;
	}
	public String getProvince() {
		return province;
	}
	public String getProvincescale() {
		return provincescale;
	}
	public String getProvincex() {
		return provincex;
	}
	public String getProvincey() {
		return provincey;
	}
	public String getPtown() {
		return ptown;
	}
	public String getPtownscale() {
		return ptownscale;
	}
	public String getPtownx() {
		return ptownx;
	}
	public String getPtowny() {
		return ptowny;
	}
	public String getPvillage() {
		return pvillage;
	}
	public String getPvillagescale() {
		return pvillagescale;
	}
	public String getPvillagex() {
		return pvillagex;
	}
	public String getPvillagey() {
		return pvillagey;
	}
	/**
	 * Setters store the argument as given with no check; passing null replaces the empty-string
	 * default, after which the matching getter returns null.
	 */
	public void setParea(String parea) {
		this.parea = parea;
	}
	public void setPareascale(String pareascale) {
		this.pareascale = pareascale;
	}
	public void setPareax(String pareax) {
		this.pareax = pareax;
	}
	public void setPareay(String pareay) {
		this.pareay = pareay;
	}
	public void setPcity(String pcity) {
		this.pcity = pcity;
	}
	public void setPcityscale(String pcityscale) {
		this.pcityscale = pcityscale;
	}
	public void setPcityx(String pcityx) {
		this.pcityx = pcityx;
	}
	public void setPcityy(String pcityy) {
		this.pcityy = pcityy;
	}
	public void setPdir(String pdir) {
		this.pdir = pdir;
	}
	public void setPdist(String pdist) {
		this.pdist = pdist;
	}
	public void setPdistscale(String pdistscale) {
		this.pdistscale = pdistscale;
	}
	public void setPdistx(String pdistx) {
		this.pdistx = pdistx;
	}
	public void setPdisty(String pdisty) {
		this.pdisty = pdisty;
	}
	public void setPoi(String poi) {
		this.poi = poi;
	}
	public void setPoitype(String poitype) {
		this.poitype = poitype;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvincescale(String provincescale) {
		this.provincescale = provincescale;
	}
	public void setProvincex(String provincex) {
		this.provincex = provincex;
	}
	public void setProvincey(String provincey) {
		this.provincey = provincey;
	}
	public void setPtown(String ptown) {
		this.ptown = ptown;
	}
	public void setPtownscale(String ptownscale) {
		this.ptownscale = ptownscale;
	}
	public void setPtownx(String ptownx) {
		this.ptownx = ptownx;
	}
	public void setPtowny(String ptowny) {
		this.ptowny = ptowny;
	}
	public void setPvillage(String pvillage) {
		this.pvillage = pvillage;
	}
	public void setPvillagescale(String pvillagescale) {
		this.pvillagescale = pvillagescale;
	}
	public void setPvillagex(String pvillagex) {
		this.pvillagex = pvillagex;
	}
	public void setPvillagey(String pvillagey) {
		this.pvillagey = pvillagey;
	}
}
