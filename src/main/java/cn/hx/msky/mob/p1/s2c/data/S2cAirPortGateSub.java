package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirPortGateSub implements Serializable {

	private static final long serialVersionUID = 1837960595076202802L;

	private String ptermname;
	private String ptermpic;

	public String getPtermname() {
		return ptermname;
	}

	public String getPtermpic() {
		return ptermpic;
	}

}
