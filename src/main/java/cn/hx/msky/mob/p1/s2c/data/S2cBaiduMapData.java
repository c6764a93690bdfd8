package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cBaiduMapData implements Serializable {

	private static final long serialVersionUID = 274726421840557509L;

	private String name;
	private String address;
	private String latitude;
	private String longitude;
	private String streetId;
	private String uid;

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getStreetId() {
		return streetId;
	}

	public String getUid() {
		return uid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
