/*
 * Holds one flight's status record as plain strings: carrier name and flight number, a status,
 * then two matching groups for the departure and arrival sides (city, airport, gate, terminal,
 * planned and actual time, weather), then traffic density, visibility and a second set of
 * schedule, flight number and status fields. Suffix 1 marks the departure side and suffix 2 the
 * arrival side, so the two groups have the same shape and are read in pairs. Every field starts as
 * an empty string, so a getter returns "" and not null unless its setter was given null. Instances
 * travel in the flyCont array of S2cSearchTKFly.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 查询航班信息
 */
public class S2cSearchFlyStatusSub implements S2cParamInf, Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized with the old value unreadable
     * by this class.
     */
    private static final long serialVersionUID = -6952180869043849815L;
    /**
     * Flight number of the main record; preflightno further down is a separate field and nothing
     * here keeps the two equal.
     */
    private String pflycode = "";// 航班号
    private String pname = ""; // 航空公司名称
    /**
     * Any string is stored; the planned, departed and landed values named in the comment are not
     * checked.
     */
    private String pstatus = ""; // 状态 计划、起飞、降落
    // 出发城市信息
    private String pcity1 = ""; // 出发城市名
    private String pairport1 = ""; // 起飞机场
    private String pgate1 = ""; // 出发闸口
    private String pterminal1 = ""; // 出发航站楼
    /**
     * Planned and actual departure are kept apart so both can be shown; neither has a format
     * enforced here, unlike ptd, whose javadoc states one.
     */
    private String pplantime1 = ""; // 计划起飞时间
    private String prealtime1 = ""; // 实际起飞时间
                                    // 起飞机场天气信息
    private String ptemp1 = ""; // 出发地天气
    private String pdate1 = ""; // 时间
    private String pdesc1 = ""; // 晴天晴睛 天气描述
    private String pwind1 = ""; // 云圃/级
    private String picon1 = ""; // 图标
                                // 到达城市信息
    private String pcity2 = ""; // 到达城市
    private String pairport2 = ""; // 到达机场
    private String pgate2 = ""; // 到达闸口
    private String pterminal2 = ""; // 到达航站楼
    /**
     * Arrival planned and actual times mirror pplantime1 and prealtime1 and are set independently
     * of them.
     */
    private String pplantime2 = ""; // 计划到达时间
    private String prealtime2 = ""; // 实际到达时间
                                    // 到达机场天气
    private String ptemp2 = ""; // 到达地天气
    private String pdate2 = ""; // 时间
    private String pdesc2 = ""; // 晴天晴睛 天气描述
    private String pwind2 = ""; // 云圃/级
    private String picon2 = ""; // 图标
                                // 航线密度
    private String deptraffic = ""; // 出发机场密度
    private String arrtraffic = ""; // 到达机场密度
    private String visibility1 = ""; // 进港能见度
    private String visibility2 = ""; // 出港能见度

    /**
     * 航班计划起飞时间 (TD,dd/MM/yy HH:mm)
     */
    private String ptd = "";// 计划起飞时间
    /**
     * 航班计划到达时间 (TA,dd/MM/yy HH:mm)
     */
    private String pta = "";// 计划到达时间
    /**
     * 航班号
     */
    private String preflightno = "";
    /**
     * 航班状态
     */
    private String preflightstatus = "";
    /**
     * 停航信息
     */
    private String blockFlightDesc="";
    /**
     * 航期状态
     */
    private String preflightflag = "";

    /**
     * Getters return the stored reference unchanged; with the "" defaults, null appears only if a
     * setter stored null.
     */
    public String getArrtraffic() {
        return arrtraffic;
    }

    /**
     * Stays "" until setBlockFlightDesc stores a description.
     */
    public String getBlockFlightDesc() {
        return blockFlightDesc;
    }

    public String getDeptraffic() {
        return deptraffic;
    }

    public String getPairport1() {
        return pairport1;
    }

    public String getPairport2() {
        return pairport2;
    }

    public String getPcity1() {
        return pcity1;
    }

    public String getPcity2() {
        return pcity2;
    }

    public String getPdate1() {
        return pdate1;
    }

    public String getPdate2() {
        return pdate2;
    }

    public String getPdesc1() {
        return pdesc1;
    }

    public String getPdesc2() {
        return pdesc2;
    }

    public String getPflycode() {
        return pflycode;
    }

    public String getPgate1() {
        return pgate1;
    }

    public String getPgate2() {
        return pgate2;
    }

    public String getPicon1() {
        return picon1;
    }

    public String getPicon2() {
        return picon2;
    }

    public String getPname() {
        return pname;
    }

    public String getPplantime1() {
        return pplantime1;
    }

    public String getPplantime2() {
        return pplantime2;
    }

    public String getPrealtime1() {
        return prealtime1;
    }

    public String getPrealtime2() {
        return prealtime2;
    }

    /**
     * Schedule-period flag held as text; its values are not interpreted in this class.
     */
    public String getPreflightflag() {
        return preflightflag;
    }

    /**
     * Separate from getPflycode; the two flight numbers can differ if set differently.
     */
    public String getPreflightno() {
        return preflightno;
    }

    /**
     * Separate from getPstatus; both are status strings and are set independently.
     */
    public String getPreflightstatus() {
        return preflightstatus;
    }

    public String getPstatus() {
        return pstatus;
    }

    /**
     * Planned arrival in the dd/MM/yy HH:mm form named on the field; nothing parses or checks it.
     */
    public String getPta() {
        return pta;
    }

    /**
     * Planned departure in the dd/MM/yy HH:mm form named on the field, while pplantime1 carries no
     * stated format.
     */
    public String getPtd() {
        return ptd;
    }

    public String getPtemp1() {
        return ptemp1;
    }

    public String getPtemp2() {
        return ptemp2;
    }

    public String getPterminal1() {
        return pterminal1;
    }

    public String getPterminal2() {
        return pterminal2;
    }

    public String getPwind1() {
        return pwind1;
    }

    public String getPwind2() {
        return pwind2;
    }

    public String getVisibility1() {
        return visibility1;
    }

    public String getVisibility2() {
        return visibility2;
    }

    /**
     * Setters assign without trimming, validation or null checks, so any value passed, null
     * included, is what the matching getter later returns.
     */
    public void setArrtraffic(String arrtraffic) {
        this.arrtraffic = arrtraffic;
    }

    public void setBlockFlightDesc(String blockFlightDesc) {
        this.blockFlightDesc = blockFlightDesc;
    }

    public void setDeptraffic(String deptraffic) {
        this.deptraffic = deptraffic;
    }

    public void setPairport1(String pairport1) {
        this.pairport1 = pairport1;
    }

    public void setPairport2(String pairport2) {
        this.pairport2 = pairport2;
    }

    public void setPcity1(String pcity1) {
        this.pcity1 = pcity1;
    }

    public void setPcity2(String pcity2) {
        this.pcity2 = pcity2;
    }

    public void setPdate1(String pdate1) {
        this.pdate1 = pdate1;
    }

    public void setPdate2(String pdate2) {
        this.pdate2 = pdate2;
    }

    public void setPdesc1(String pdesc1) {
        this.pdesc1 = pdesc1;
    }

    public void setPdesc2(String pdesc2) {
        this.pdesc2 = pdesc2;
    }

    public void setPflycode(String pflycode) {
        this.pflycode = pflycode;
    }

    public void setPgate1(String pgate1) {
        this.pgate1 = pgate1;
    }

    public void setPgate2(String pgate2) {
        this.pgate2 = pgate2;
    }

    public void setPicon1(String picon1) {
        this.picon1 = picon1;
    }

    public void setPicon2(String picon2) {
        this.picon2 = picon2;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPplantime1(String pplantime1) {
        this.pplantime1 = pplantime1;
    }

    public void setPplantime2(String pplantime2) {
        this.pplantime2 = pplantime2;
    }

    public void setPrealtime1(String prealtime1) {
        this.prealtime1 = prealtime1;
    }

    public void setPrealtime2(String prealtime2) {
        this.prealtime2 = prealtime2;
    }

    public void setPreflightflag(String preflightflag) {
        this.preflightflag = preflightflag;
    }

    public void setPreflightno(String preflightno) {
        this.preflightno = preflightno;
    }

    public void setPreflightstatus(String preflightstatus) {
        this.preflightstatus = preflightstatus;
    }

    public void setPstatus(String pstatus) {
        this.pstatus = pstatus;
    }

    public void setPta(String pta) {
        this.pta = pta;
    }

    public void setPtd(String ptd) {
        this.ptd = ptd;
    }

    public void setPtemp1(String ptemp1) {
        this.ptemp1 = ptemp1;
    }

    public void setPtemp2(String ptemp2) {
        this.ptemp2 = ptemp2;
    }

    public void setPterminal1(String pterminal1) {
        this.pterminal1 = pterminal1;
    }

    public void setPterminal2(String pterminal2) {
        this.pterminal2 = pterminal2;
    }

    public void setPwind1(String pwind1) {
        this.pwind1 = pwind1;
    }

    public void setPwind2(String pwind2) {
        this.pwind2 = pwind2;
    }

    public void setVisibility1(String visibility1) {
        this.visibility1 = visibility1;
    }

    public void setVisibility2(String visibility2) {
        this.visibility2 = visibility2;
    }
}
