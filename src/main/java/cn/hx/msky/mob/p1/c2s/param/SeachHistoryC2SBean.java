/*
 * Bundles one search history entry: an airline record, a start and a destination map point, and
 * two request objects, one for a ticket search and one for an international schedule search. It
 * implements no parameter interface, and every setter stores the reference it receives, so the
 * bean shares these objects with whoever built them and any of them may be null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.AirCorpData;

public class SeachHistoryC2SBean {
	
	private AirCorpData aircorp;
	
	private C2sInternationalSchedule c2sInternationalSchedule;
	
	private C2sSearchTk c2sSearchTk;

	private MapPoint citydst;
	
	private MapPoint citystart;
	
	
	public AirCorpData getAircorp() {
		return aircorp;
	}

	public C2sInternationalSchedule getC2sInternationalSchedule() {
		return c2sInternationalSchedule;
	}

	public C2sSearchTk getC2sSearchTk() {
		return c2sSearchTk;
	}

	public MapPoint getCitydst() {
		return citydst;
	}

	public MapPoint getCitystart() {
		return citystart;
	}

	public void setAircorp(AirCorpData aircorp) {
		this.aircorp = aircorp;
	}

	public void setC2sInternationalSchedule(
			C2sInternationalSchedule c2sInternationalSchedule) {
		this.c2sInternationalSchedule = c2sInternationalSchedule;
	}

	public void setC2sSearchTk(C2sSearchTk c2sSearchTk) {
		this.c2sSearchTk = c2sSearchTk;
	}

	public void setCitydst(MapPoint citydst) {
		this.citydst = citydst;
	}

	public void setCitystart(MapPoint citystart) {
		this.citystart = citystart;
	}

	
}
