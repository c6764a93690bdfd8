/*
 * Declares a serializable S2cParamInf type that has no fields or methods.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class fWeather implements S2cParamInf,Serializable {
}
