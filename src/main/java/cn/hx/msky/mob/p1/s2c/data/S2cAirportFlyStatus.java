package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cAirportFlyStatus implements S2cParamInf {

	private static final long serialVersionUID = 3578808382002596087L;

	private List<S2cAirportFlyStatusSub> flyStatus;
	private int page;
	private int pageSize;

	public List<S2cAirportFlyStatusSub> getFlyStatus() {
		return flyStatus;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

}
