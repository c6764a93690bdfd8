package cn.hx.msky.mob.p1.s2c.inf;

import java.io.Serializable;

/**
 * Marks a response data class: ResponseParser fills one from "pdata" and hands it on in a Bundle.
 */
public interface S2cParamInf extends Serializable {
}
