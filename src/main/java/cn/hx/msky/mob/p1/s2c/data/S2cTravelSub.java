/*
 * Holds one travel record as a serializable bean of flight, ticket, fare, baggage, check-in,
 * boarding and contact values, and S2cTwitter carries an array of them. No method computes or
 * validates anything: each setter stores its argument as given and each getter returns the stored
 * value, so any format or range rule must be kept by the code that fills the object. Most string
 * fields start as empty strings and every numeric field starts at zero, so an untouched instance
 * reads as blank rather than null; three strings that start as null are noted below.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cTravelSub implements Serializable {

	/**
	 * The fixed serialVersionUID keeps earlier serialized instances loadable after compatible
	 * edits such as adding a field; changing it, or changing the type of an existing field, makes
	 * old data fail to deserialize. On deserialization the field initializers of this class do not
	 * run, so a field missing from an older stream comes back null or 0, not the empty string set
	 * below.
	 */
	private static final long serialVersionUID = 4723363092420907413L;

	/**
	 * These long identifiers and timestamps start at 0, so a zero value cannot be told apart from
	 * one that was never set.
	 */
	private long pid;
	
	private long puserid;
	
	private long ptrid;
	
	private long pcreatetime;
	
	private long pstarttime;
	
	private long pendtime;
	
	private long pmodifytime;
	
	/**
	 * A fresh object returns "" rather than null from this and the other string getters
	 * initialised with "", but a setter called with null still stores null, so callers cannot rely
	 * on non-null values.
	 */
	private String ptkstatus = "";
	
	private String pflynum = "";
	
	private String pflybegterm = "";
	
	/**
	 * The flight date and times are kept as text alongside the long pstarttime and pendtime, and
	 * nothing here keeps the two forms in step.
	 */
	private String pflydate = "";
	
	private String pflybegtime = "";
	
	private String pflyendtime = "";
	
	private String pflytype = "";
	
	private String pflyendterm = "";
	
	private String pflytotaltime = "";
	
	private String pflyfood = "";
	
	private String pflystop = "";
	
	private String pflykilo = "";
	
	private String pflytknum = "";
	
	private String punifyuuid = "";
	
	private long punifytime;
	
	private long pisvisiable;
	
	private String pbegcity = "";
	
	private String pbegaddress = "";
	
	private String pendcity = "";
	
	private String pendaddress = "";
	
	private String pcontact = "";
	
	private String ptel = "";
	
	private String pnotice = "";
	
	private String bdTime = "";
	
	private String bdNum = "";
	
	private String statInfo = "";
	
	private String airline = "";
	
	private String pflyname = "";
	
	/**
	 * Fare, fuel tax and fee are strings, so no arithmetic happens here; any total must parse them
	 * and handle the empty-string default.
	 */
	private String pticketfare = "";
	
	private String pfueltax = "";
	
	private String pacfee = "";
	
	private int pcheckinavail2 = 0;//在线值机标记
	
	private int baggagepieceallow;//免费托运行李的件数

	private int pmobcheckin2 = 0;//服务对象类型
	
	/**
	 * Unlike its neighbours, pckirules has no initializer and reads as null until set.
	 */
	private String pckirules;
	
	private String pboardinggatenum = "";
	
	private String pseatnum = "";
	
	private String pactname = "";
	
	private int pacttype;
	
	private int psametripnum;
	
	private String pbaggagepiece = "";
	
	private String pbaggageweight = "";
	
	private String pbaggageallowance = "";
	
	private int pisautoimp;
	
	private String pcabin = "";
	
	/**
	 * pcabinchn is null until set, while pcabin beside it starts as "".
	 */
	private String pcabinchn;
	
	private String pcoupon = "";
	
	/**
	 * Also null until set and typed String, while boardingPassFlag beside it is an int that starts
	 * at 0.
	 */
	private String isEboardingPassSupport; //是否支持电子登机牌
	
	private int boardingPassFlag;

	/**
	 * Accessors follow the JavaBean getX/setX pattern per field; tools that map bean properties by
	 * method name would treat a renamed method as a different property.
	 */
	public String getPflyname() {
		return pflyname;
	}

	public void setPflyname(String pflyname) {
		this.pflyname = pflyname;
	}

	public String getPactname() {
		return pactname;
	}

	public void setPactname(String pactname) {
		this.pactname = pactname;
	}

	public String getPtkstatus() {
		return ptkstatus;
	}

	public void setPtkstatus(String ptkstatus) {
		this.ptkstatus = ptkstatus;
	}

	public String getPflynum() {
		return pflynum;
	}

	public void setPflynum(String pflynum) {
		this.pflynum = pflynum;
	}

	public String getPflybegterm() {
		return pflybegterm;
	}

	public void setPflybegterm(String pflybegterm) {
		this.pflybegterm = pflybegterm;
	}

	public String getPflydate() {
		return pflydate;
	}

	public void setPflydate(String pflydate) {
		this.pflydate = pflydate;
	}

	public String getPflybegtime() {
		return pflybegtime;
	}

	public void setPflybegtime(String pflybegtime) {
		this.pflybegtime = pflybegtime;
	}

	public String getPflyendtime() {
		return pflyendtime;
	}

	public void setPflyendtime(String pflyendtime) {
		this.pflyendtime = pflyendtime;
	}

	public String getPflytype() {
		return pflytype;
	}

	public void setPflytype(String pflytype) {
		this.pflytype = pflytype;
	}

	public String getPflyendterm() {
		return pflyendterm;
	}

	public void setPflyendterm(String pflyendterm) {
		this.pflyendterm = pflyendterm;
	}

	public String getPflytotaltime() {
		return pflytotaltime;
	}

	public void setPflytotaltime(String pflytotaltime) {
		this.pflytotaltime = pflytotaltime;
	}

	public String getPflyfood() {
		return pflyfood;
	}

	public void setPflyfood(String pflyfood) {
		this.pflyfood = pflyfood;
	}

	public String getPflystop() {
		return pflystop;
	}

	public void setPflystop(String pflystop) {
		this.pflystop = pflystop;
	}

	public String getPflykilo() {
		return pflykilo;
	}

	public void setPflykilo(String pflykilo) {
		this.pflykilo = pflykilo;
	}

	public String getPflytknum() {
		return pflytknum;
	}

	public void setPflytknum(String pflytknum) {
		this.pflytknum = pflytknum;
	}

	public String getPunifyuuid() {
		return punifyuuid;
	}

	public void setPunifyuuid(String punifyuuid) {
		this.punifyuuid = punifyuuid;
	}

	public long getPunifytime() {
		return punifytime;
	}

	public void setPunifytime(long punifytime) {
		this.punifytime = punifytime;
	}

	/**
	 * pisvisiable is a long, not a boolean, and is passed through unchanged.
	 */
	public long getPisvisiable() {
		return pisvisiable;
	}

	public void setPisvisiable(long pisvisiable) {
		this.pisvisiable = pisvisiable;
	}

	public String getPbegcity() {
		return pbegcity;
	}

	public void setPbegcity(String pbegcity) {
		this.pbegcity = pbegcity;
	}

	public String getPbegaddress() {
		return pbegaddress;
	}

	public void setPbegaddress(String pbegaddress) {
		this.pbegaddress = pbegaddress;
	}

	public String getPendcity() {
		return pendcity;
	}

	public void setPendcity(String pendcity) {
		this.pendcity = pendcity;
	}

	public String getPendaddress() {
		return pendaddress;
	}

	public void setPendaddress(String pendaddress) {
		this.pendaddress = pendaddress;
	}

	public String getPcontact() {
		return pcontact;
	}

	public void setPcontact(String pcontact) {
		this.pcontact = pcontact;
	}

	public String getPtel() {
		return ptel;
	}

	public void setPtel(String ptel) {
		this.ptel = ptel;
	}

	public String getPnotice() {
		return pnotice;
	}

	public void setPnotice(String pnotice) {
		this.pnotice = pnotice;
	}

	public String getBdTime() {
		return bdTime;
	}

	public void setBdTime(String bdTime) {
		this.bdTime = bdTime;
	}

	public String getBdNum() {
		return bdNum;
	}

	public void setBdNum(String bdNum) {
		this.bdNum = bdNum;
	}

	public String getStatInfo() {
		return statInfo;
	}

	public void setStatInfo(String statInfo) {
		this.statInfo = statInfo;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getPticketfare() {
		return pticketfare;
	}

	public void setPticketfare(String pticketfare) {
		this.pticketfare = pticketfare;
	}

	public String getPfueltax() {
		return pfueltax;
	}

	public void setPfueltax(String pfueltax) {
		this.pfueltax = pfueltax;
	}

	public String getPacfee() {
		return pacfee;
	}

	public void setPacfee(String pacfee) {
		this.pacfee = pacfee;
	}

	public int getPmobcheckin2() {
		return pmobcheckin2;
	}

	public void setPmobcheckin2(int pmobcheckin2) {
		this.pmobcheckin2 = pmobcheckin2;
	}

	public String getPboardinggatenum() {
		return pboardinggatenum;
	}

	public void setPboardinggatenum(String pboardinggatenum) {
		this.pboardinggatenum = pboardinggatenum;
	}

	public String getPcoupon() {
		return pcoupon;
	}

	public void setPcoupon(String pcoupon) {
		this.pcoupon = pcoupon;
	}

	public int getPcheckinavail2() {
		return pcheckinavail2;
	}

	public void setPcheckinavail2(int pcheckinavail2) {
		this.pcheckinavail2 = pcheckinavail2;
	}

	public String getPseatnum() {
		return pseatnum;
	}

	public void setPseatnum(String pseatnum) {
		this.pseatnum = pseatnum;
	}

	public String getPckirules() {
		return pckirules;
	}

	public void setPckirules(String pckirules) {
		this.pckirules = pckirules;
	}

	/**
	 * No setter keeps pstarttime no later than pendtime, or pcreatetime no later than pmodifytime;
	 * an inverted pair is stored as given.
	 */
	public long getPstarttime() {
		return pstarttime;
	}

	public void setPstarttime(long pstarttime) {
		this.pstarttime = pstarttime;
	}

	public long getPendtime() {
		return pendtime;
	}

	public void setPendtime(long pendtime) {
		this.pendtime = pendtime;
	}

	public int getPsametripnum() {
		return psametripnum;
	}

	public void setPsametripnum(int psametripnum) {
		this.psametripnum = psametripnum;
	}

	public long getPtrid() {
		return ptrid;
	}

	public void setPtrid(long ptrid) {
		this.ptrid = ptrid;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public long getPuserid() {
		return puserid;
	}

	public void setPuserid(long puserid) {
		this.puserid = puserid;
	}

	public int getPacttype() {
		return pacttype;
	}

	public void setPacttype(int pacttype) {
		this.pacttype = pacttype;
	}

	public int getPisautoimp() {
		return pisautoimp;
	}

	public void setPisautoimp(int pisautoimp) {
		this.pisautoimp = pisautoimp;
	}

	public long getPcreatetime() {
		return pcreatetime;
	}

	public void setPcreatetime(long pcreatetime) {
		this.pcreatetime = pcreatetime;
	}

	public long getPmodifytime() {
		return pmodifytime;
	}

	public void setPmodifytime(long pmodifytime) {
		this.pmodifytime = pmodifytime;
	}

	public String getPbaggagepiece() {
		return pbaggagepiece;
	}

	public void setPbaggagepiece(String pbaggagepiece) {
		this.pbaggagepiece = pbaggagepiece;
	}

	public String getPbaggageweight() {
		return pbaggageweight;
	}

	/**
	 * The parameter is named weight rather than the field name, so the assignment needs no this
	 * qualifier; the property name still comes from the method name.
	 */
	public void setPbaggageweight(String weight) {
		pbaggageweight = weight;
	}

	public String getPbaggageallowance() {
		return pbaggageallowance;
	}

	public void setPbaggageallowance(String pbaggageallowance) {
		this.pbaggageallowance = pbaggageallowance;
	}

	public int getBaggagepieceallow() {
		return baggagepieceallow;
	}

	public void setBaggagepieceallow(int baggagepieceallow) {
		this.baggagepieceallow = baggagepieceallow;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	/**
	 * location is declared after its accessors, which Java allows inside a class, so its position
	 * changes nothing; it starts at 0.
	 */
	private int location;
	
	public String getPcabin() {
		return pcabin;
	}

	public void setPcabin(String pcabin) {
		this.pcabin = pcabin;
	}
	
	public String getPcabinchn() {
		return pcabinchn;
	}

	public void setPcabinchn(String pcabinchn) {
		this.pcabinchn = pcabinchn;
	}

	/**
	 * 该乘机人信息电子登机牌等信息，例如{"eboardingPassSupport":"0"，"boardingPassFlag":"1"}
	 * eboardingPassSupport:是否支持电子登机牌
	 * boardingPassFlag:是否领取电子登机牌标识位
	 */
	public String getIsEboardingPassSupport() {
		return isEboardingPassSupport;
	}

	/**
	 * The value is stored as one string and never parsed here, so nothing ties it to
	 * boardingPassFlag.
	 */
	public void setIsEboardingPassSupport(String isEboardingPassSupport) {
		this.isEboardingPassSupport = isEboardingPassSupport;
	}

	/**
	 * boardingPassFlag is an int that starts at 0 and is set independently of
	 * isEboardingPassSupport.
	 */
	public int getBoardingPassFlag() {
		return boardingPassFlag;
	}

	public void setBoardingPassFlag(int boardingPassFlag) {
		this.boardingPassFlag = boardingPassFlag;
	}
}
