package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirportFlyStatusSub implements Serializable {

	private static final long serialVersionUID = 4061331467628246363L;

	private String flyNo;
	private String city;
	private String ptd;
	private String atd;
	private String pta;
	private String ata;
	private String schDate;
	private String status;

	public String getAta() {
		return ata;
	}

	public String getAtd() {
		return atd;
	}

	public String getCity() {
		return city;
	}

	public String getFlyNo() {
		return flyNo;
	}

	public String getPta() {
		return pta;
	}

	public String getPtd() {
		return ptd;
	}

	public String getSchDate() {
		return schDate;
	}

	public String getStatus() {
		return status;
	}

}
