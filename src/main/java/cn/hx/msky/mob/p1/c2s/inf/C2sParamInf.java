/*
 * Marker interface with no methods; every request parameter class implements it and so becomes
 * Serializable.
 */
package cn.hx.msky.mob.p1.c2s.inf;

import java.io.Serializable;

public interface C2sParamInf extends Serializable {

}
