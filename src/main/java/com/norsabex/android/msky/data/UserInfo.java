package com.norsabex.android.msky.data;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStat;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user, copied from the server's S2cUserinfo.
 */
public class UserInfo implements Serializable {

    /**
     * Stored Java-serialised in mskyuserinfo.cont_data, so the version stays fixed.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private long timestamp;
    private String puuid;
    private String pnickname;
    private String pnickname2;
    private String prealname;
    private String penname;
    private String pmob;
    private String pmail;
    private String pcity;
    private String pcert;
    private String regType;
    private int ptripviewset;
    /** 关注城市 */
    private String[] pweatherdata;
    private List<Twitterdata> ptwitterdata;
    private Twitterdata sinaTwitterdata;
    private Twitterdata tencentTwitterdata;
    private Twitterdata qqTwitterdata;
    private Twitterdata wxTwitterdata;
    private S2cTripStat tripStat;
    /** 是否有好友新消息 */
    private boolean newChat;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPuuid() {
        return puuid;
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }

    public String getPnickname() {
        return pnickname;
    }

    public void setPnickname(String pnickname) {
        this.pnickname = pnickname;
    }

    public String getPnickname2() {
        return pnickname2;
    }

    public void setPnickname2(String pnickname2) {
        this.pnickname2 = pnickname2;
    }

    public String getPrealname() {
        return prealname;
    }

    public void setPrealname(String prealname) {
        this.prealname = prealname;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getPmob() {
        return pmob;
    }

    public void setPmob(String pmob) {
        this.pmob = pmob;
    }

    public void setPmail(String pmail) {
        this.pmail = pmail;
    }

    public void setPcity(String pcity) {
        this.pcity = pcity;
    }

    public String getPcert() {
        return pcert;
    }

    public void setPcert(String pcert) {
        this.pcert = pcert;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setPtripviewset(int ptripviewset) {
        this.ptripviewset = ptripviewset;
    }

    public void setPweatherdata(String[] pweatherdata) {
        this.pweatherdata = pweatherdata;
    }

    public void setPtwitterdata(List<Twitterdata> ptwitterdata) {
        this.ptwitterdata = ptwitterdata;
    }

    public Twitterdata getSinaTwitterdata() {
        return sinaTwitterdata;
    }

    public void setSinaTwitterdata(Twitterdata sinaTwitterdata) {
        this.sinaTwitterdata = sinaTwitterdata;
    }

    public Twitterdata getTencentTwitterdata() {
        return tencentTwitterdata;
    }

    public void setTencentTwitterdata(Twitterdata tencentTwitterdata) {
        this.tencentTwitterdata = tencentTwitterdata;
    }

    public Twitterdata getQQTwitterdata() {
        return qqTwitterdata;
    }

    public void setQQTwitterdata(Twitterdata qqTwitterdata) {
        this.qqTwitterdata = qqTwitterdata;
    }

    public Twitterdata getWXTwitterdata() {
        return wxTwitterdata;
    }

    public void setWXTwitterdata(Twitterdata wxTwitterdata) {
        this.wxTwitterdata = wxTwitterdata;
    }

    public S2cTripStat getTripStat() {
        return tripStat;
    }

    public void setTripStat(S2cTripStat tripStat) {
        this.tripStat = tripStat;
    }

    public void setNewChat(boolean newChat) {
        this.newChat = newChat;
    }
}
