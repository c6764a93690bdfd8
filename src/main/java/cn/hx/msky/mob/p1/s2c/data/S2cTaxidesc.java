/*
 * Holds one description string, null until setDesc is called, behind a plain getter and setter.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTaxidesc implements S2cParamInf
{

	String desc;

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

}
