/*
 * Parameters for posting a topic: text content, an image key, a place name with coordinates, an
 * area id, an origin and five numeric ids. Unlike most classes here it declares no
 * serialVersionUID. The JVM therefore derives one from the class structure, and adding or changing
 * members changes that id. Every field is package-private, so other classes in this package can
 * read or write them without the accessors.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAddTopic implements C2sParamInf {

	String areaid;
	String content;
	String imgkey;
	/**
	 * float keeps about seven significant digits. Near 116 degrees the gap between representable
	 * values is about 7.6e-6, so a coordinate such as 116.397128 is rounded by up to half that
	 * gap.
	 */
	float latitude;
	String location;
	float longitude;
	String name;
	String origin;
	/**
	 * Unset ids stay at 0, so 0 cannot be told apart from an id that was never assigned.
	 */
	long rawid;
	long rid;
	long ruid;
	long tid;
	long tuid;

	public String getAreaid() {
		return areaid;
	}
	public String getContent() {
		return content;
	}
	public String getImgkey() {
		return imgkey;
	}
	public float getLatitude() {
		return latitude;
	}
	public String getLocation() {
		return location;
	}
	public float getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public String getOrigin() {
		return origin;
	}
	public long getRawid() {
		return rawid;
	}
	public long getRid() {
		return rid;
	}
	public long getRuid() {
		return ruid;
	}
	public long getTid() {
		return tid;
	}
	public long getTuid() {
		return tuid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImgkey(String imgkey) {
		this.imgkey = imgkey;
	}
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public void setRawid(long rawid) {
		this.rawid = rawid;
	}
	public void setRid(long rid) {
		this.rid = rid;
	}
	public void setRuid(long ruid) {
		this.ruid = ruid;
	}
	public void setTid(long tid) {
		this.tid = tid;
	}
	public void setTuid(long tuid) {
		this.tuid = tuid;
	}

}
