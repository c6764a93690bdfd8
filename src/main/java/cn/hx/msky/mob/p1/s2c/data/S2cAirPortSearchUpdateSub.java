package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirPortSearchUpdateSub implements Serializable {

	private static final long serialVersionUID = 8172429965101026875L;

	// Nothing in the tree reads a field of it, so none is declared.

}
