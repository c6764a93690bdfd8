/*
 * Holds one flight position record as plain text: flightno, regid and equipnumber, the adept and
 * adest endpoints with their coordinates, the current lat/lon, a next lat/lon pair, and alt, cas,
 * vec, status, date and time. Every field is a String with no initializer, so each getter returns
 * null until its setter is called. No method parses, validates or converts a value, and setting
 * one field never changes another.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cRadarPosition implements S2cParamInf {

	/**
	 * Matters only under Java serialization, where changing it stops previously serialized
	 * instances from loading into this class.
	 */
	private static final long serialVersionUID = 8963330639856393959L;
    private String adept;
    private String adeptLat;
    private String adeptLon;
    private String adest;
    private String adestLat;
    private String adestLon;
    private String alt;
    private String cas;
    private String cityName;
    /**
     * currentpos is a separate text value; nothing here derives it from lat and lon or keeps it
     * consistent with them.
     */
    private String currentpos;
    /**
     * date and time are stored apart; this class never combines them or checks their format.
     */
    private String date;
    private String equipnumber;
    private String flightno;
    private String lat;
    /**
     * lat_adept_1 and lon_adept_1 are kept independently of adeptLat and adeptLon; setting one
     * pair leaves the other unchanged, so a caller relying on both must fill both.
     */
    private String lat_adept_1;
    private String lon;
    private String lon_adept_1;
    /**
     * nextLat and nextLon are independent of lat and lon; no code here computes the next point
     * from the current one.
     */
    private String nextLat;
    private String nextLon;
    private String regid;
    private String status;
    private String time;
    private String vec;

    public String getAdept() {
        return adept;
    }

    public String getAdeptLat() {
        return adeptLat;
    }

    public String getAdeptLon() {
        return adeptLon;
    }

    public String getAdest() {
        return adest;
    }

    public String getAdestLat() {
        return adestLat;
    }

    public String getAdestLon() {
        return adestLon;
    }

    public String getAlt() {
        return alt;
    }

    public String getCas() {
        return cas;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrentpos() {
        return currentpos;
    }

    public String getDate() {
        return date;
    }

    public String getEquipnumber() {
        return equipnumber;
    }

    public String getFlightno() {
        return flightno;
    }

    public String getLat() {
        return lat;
    }

    public String getLat_adept_1() {
        return lat_adept_1;
    }

    public String getLon() {
        return lon;
    }

    public String getLon_adept_1() {
        return lon_adept_1;
    }

    public String getNextLat() {
        return nextLat;
    }

    public String getNextLon() {
        return nextLon;
    }

    public String getRegid() {
        return regid;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVec() {
        return vec;
    }

    /**
     * Each setter stores the reference as given, including null or an empty string, with no
     * trimming.
     */
    public void setAdept(String adept) {
        this.adept = adept;
    }

    public void setAdeptLat(String adeptLat) {
        this.adeptLat = adeptLat;
    }

    public void setAdeptLon(String adeptLon) {
        this.adeptLon = adeptLon;
    }

    public void setAdest(String adest) {
        this.adest = adest;
    }

    public void setAdestLat(String adestLat) {
        this.adestLat = adestLat;
    }

    public void setAdestLon(String adestLon) {
        this.adestLon = adestLon;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrentpos(String currentpos) {
        this.currentpos = currentpos;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEquipnumber(String equipnumber) {
        this.equipnumber = equipnumber;
    }

    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLat_adept_1(String lat_adept_1) {
        this.lat_adept_1 = lat_adept_1;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLon_adept_1(String lon_adept_1) {
        this.lon_adept_1 = lon_adept_1;
    }

    public void setNextLat(String nextLat) {
        this.nextLat = nextLat;
    }

    public void setNextLon(String nextLon) {
        this.nextLon = nextLon;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVec(String vec) {
        this.vec = vec;
    }

}
