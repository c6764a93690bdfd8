package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirPortSearchUpdateSub implements Serializable {

	private static final long serialVersionUID = 8172429965101026875L;

	// One changed airport of the server's airport list, as AirportDao.updateAirPorts stores it.
	private String pcode;// IATA airport code
	private String pname;// short Chinese airport name
	private String pcitycode;// IATA city code
	private String pcityname;
	private int pisdomestic;// 1 = domestic
	private String platitude;
	private String plongitude;
	private int pdelflag;// 1 = airport withdrawn, its row is deleted

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPcitycode() {
		return pcitycode;
	}

	public void setPcitycode(String pcitycode) {
		this.pcitycode = pcitycode;
	}

	public String getPcityname() {
		return pcityname;
	}

	public void setPcityname(String pcityname) {
		this.pcityname = pcityname;
	}

	public int getPisdomestic() {
		return pisdomestic;
	}

	public void setPisdomestic(int pisdomestic) {
		this.pisdomestic = pisdomestic;
	}

	public String getPlatitude() {
		return platitude;
	}

	public void setPlatitude(String platitude) {
		this.platitude = platitude;
	}

	public String getPlongitude() {
		return plongitude;
	}

	public void setPlongitude(String plongitude) {
		this.plongitude = plongitude;
	}

	public int getPdelflag() {
		return pdelflag;
	}

	public void setPdelflag(int pdelflag) {
		this.pdelflag = pdelflag;
	}

}
