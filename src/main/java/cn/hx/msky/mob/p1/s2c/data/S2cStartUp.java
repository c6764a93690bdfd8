/*
 * Mutable object that bundles several startup payloads in one instance: four arrays of
 * sub-records, trip statistics, an upgrade record, user info, map data, the popularize strings and
 * assorted flags. A caller fills it through the setters and reads it back through the matching
 * getters, and no method touches more than one field. It is Serializable with a fixed
 * serialVersionUID, so changing the set or types of its fields affects compatibility with
 * instances that were already serialized.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cStartUp implements S2cParamInf, Serializable {

	private static final long serialVersionUID = -8909421007098534486L;
	private String activity2013Flag;
	private int ckiForOthersFlag;
	private S2cClientADSub pad[];
	private S2cAirPortSearchUpdateSub pairportarray[];
	private String parcflag;
	private long patimestamp;
	private S2cMapbarcontbyxy pmapBarContByxy;
	private String popularizeDesc;
	private String popularizeFlag;
	private String popularizeKey;
	private String popularizeUrl;
	private S2cTripStat ptripstat;
	private S2cTravelSub ptraveldata[];
	private S2cUpgrade pupgrade;
	private S2cUserinfo puserinfo;
	private S2cWeatherSub pweatherarray[];

	/**
	 * Starts the four array fields as zero-length arrays so that a newly built instance can be
	 * looped over without null checks. Every other reference field stays null, and the numeric
	 * fields stay 0 until set.
	 */
	public S2cStartUp() {
		pad = new S2cClientADSub[0];
		pweatherarray = new S2cWeatherSub[0];
		ptraveldata = new S2cTravelSub[0];
		pairportarray = new S2cAirPortSearchUpdateSub[0];
	}

	public String getActivity2013Flag() {
		return activity2013Flag;
	}

	public int getCkiForOthersFlag() {
		return ckiForOthersFlag;
	}

	/**
	 * Returns the live array, not a copy. The setters below can replace it with null, so the
	 * empty-array default holds only until one of them is called.
	 */
	public S2cClientADSub[] getPad() {
		return pad;
	}

	public S2cAirPortSearchUpdateSub[] getPairportarray() {
		return pairportarray;
	}

	public String getParcflag() {
		return parcflag;
	}

	public long getPatimestamp() {
		return patimestamp;
	}

	public S2cMapbarcontbyxy getPmapBarContByxy() {
		return pmapBarContByxy;
	}

	public String getPopularizeDesc() {
		return popularizeDesc;
	}

	public String getPopularizeFlag() {
		return popularizeFlag;
	}

	public String getPopularizeKey() {
		return popularizeKey;
	}

	public String getPopularizeUrl() {
		return popularizeUrl;
	}

	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}

	public S2cTripStat getPtripstat() {
		return ptripstat;
	}

	public S2cUpgrade getPupgrade() {
		return pupgrade;
	}

	public S2cUserinfo getPuserinfo() {
		return puserinfo;
	}

	public S2cWeatherSub[] getPweatherarray() {
		return pweatherarray;
	}

	public void setActivity2013Flag(String activity2013Flag) {
		this.activity2013Flag = activity2013Flag;
	}

	public void setCkiForOthersFlag(int ckiForOthersFlag) {
		this.ckiForOthersFlag = ckiForOthersFlag;
	}

	/**
	 * Like the other array setters, this stores the given reference as it is, with no copy and no
	 * null check.
	 */
	public void setPad(S2cClientADSub pad[]) {
		this.pad = pad;
	}

	public void setPairportarray(S2cAirPortSearchUpdateSub pairportarray[]) {
		this.pairportarray = pairportarray;
	}

	public void setParcflag(String parcflag) {
		this.parcflag = parcflag;
	}

	public void setPatimestamp(long patimestamp) {
		this.patimestamp = patimestamp;
	}

	public void setPmapBarContByxy(S2cMapbarcontbyxy pmapBarContByxy) {
		this.pmapBarContByxy = pmapBarContByxy;
	}

	public void setPopularizeDesc(String popularizeDesc) {
		this.popularizeDesc = popularizeDesc;
	}

	public void setPopularizeFlag(String popularizeFlag) {
		this.popularizeFlag = popularizeFlag;
	}

	public void setPopularizeKey(String popularizeKey) {
		this.popularizeKey = popularizeKey;
	}

	public void setPopularizeUrl(String popularizeUrl) {
		this.popularizeUrl = popularizeUrl;
	}

	public void setPtraveldata(S2cTravelSub ptraveldata[]) {
		this.ptraveldata = ptraveldata;
	}

	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}

	public void setPupgrade(S2cUpgrade pupgrade) {
		this.pupgrade = pupgrade;
	}

	public void setPuserinfo(S2cUserinfo puserinfo) {
		this.puserinfo = puserinfo;
	}

	public void setPweatherarray(S2cWeatherSub pweatherarray[]) {
		this.pweatherarray = pweatherarray;
	}
}
