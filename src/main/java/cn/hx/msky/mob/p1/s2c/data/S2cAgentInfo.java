package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAgentInfo implements Serializable {

	private static final long serialVersionUID = 3178264968082778978L;

	// Nothing in the tree reads a field of it, so none is declared.

}
