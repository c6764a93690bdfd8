/*
 * Result of a place search by keyword or category. It records the query that was run (city,
 * keyword and query centre), the map view to show, and an array of matching places. All fields are
 * text or arrays that default to empty, so an unfilled result yields no nulls. Values pass through
 * unchanged: nothing here filters parray by pdist or computes either centre.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 ************************************
  * 描述：根据关键字或分类,实时或预查询
 ************************************
 */

public class S2cMapBarByKeyType implements S2cParamInf, Serializable{
	/**
	 * The explicit id lets serialized copies keep loading after fields are added. Added fields
	 * then come back null, not "", because field initialisers do not run during deserialization.
	 */
	private static final long serialVersionUID = 4302534263213912917L;

	/**
	 * Zero-length by default, so an empty result and an unset one look the same to a loop over
	 * getParray().
	 */
	private S2cMapBarByKeyTypeSub[] parray = new S2cMapBarByKeyTypeSub[0]; 
	// 实时查询情况下当负荷查询条件的POI列表

	private String pcity = ""; //本次查询城市
	private String pdist = ""; //查询结果里所有POI合集的POI距离不可能大于的值(pdist)
	private String pinfoscale = ""; //投硕地图缩放级别,如果查询出现问题,建议带回,可以使用当前缩放级别替代
	/**
	 * Two centres are kept side by side: pinfox and pinfoy for the map view, and pqueryx and
	 * pqueryy for the search. Neither pair is derived from the other here, so they can differ.
	 */
	private String pinfox = ""; //投硕地图中心点坐标(经度)
	private String pinfoy = ""; //投硕地图中心点坐标(纬度)
	private String pkey = ""; //本次查询关键字
	private String pqueryname = ""; //本次中心点常用建筑名称
	private String pqueryx = ""; //本次实时查询中心点经度
	private String pqueryy = ""; //本次实时查询中心点纬度

	public S2cMapBarByKeyTypeSub[] getParray() {
		return parray;
	}
	public String getPcity() {
		return pcity;
	}
	public String getPdist() {
		return pdist;
	}
	public String getPinfoscale() {
		return pinfoscale;
	}
	public String getPinfox() {
		return pinfox;
	}
	public String getPinfoy() {
		return pinfoy;
	}
	public String getPkey() {
		return pkey;
	}
	public String getPqueryname() {
		return pqueryname;
	}
	public String getPqueryx() {
		return pqueryx;
	}
	public String getPqueryy() {
		return pqueryy;
	}
	public void setParray(final S2cMapBarByKeyTypeSub[] parray) {
		this.parray = parray;
	}
	public void setPcity(final String pcity) {
		this.pcity = pcity;
	}
	public void setPdist(final String pdist) {
		this.pdist = pdist;
	}
	public void setPinfoscale(final String pinfoscale) {
		this.pinfoscale = pinfoscale;
	}
	public void setPinfox(final String pinfox) {
		this.pinfox = pinfox;
	}
	public void setPinfoy(final String pinfoy) {
		this.pinfoy = pinfoy;
	}
	public void setPkey(final String pkey) {
		this.pkey = pkey;
	}
	public void setPqueryname(final String pqueryname) {
		this.pqueryname = pqueryname;
	}
	public void setPqueryx(final String pqueryx) {
		this.pqueryx = pqueryx;
	}
	public void setPqueryy(final String pqueryy) {
		this.pqueryy = pqueryy;
	}
}
