package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirportVisibilitySub implements Serializable {

	private static final long serialVersionUID = 6366091865226897587L;

	// Nothing in the tree reads a field of it, so none is declared.

}
