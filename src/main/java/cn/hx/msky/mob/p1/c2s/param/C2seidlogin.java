/*
 * Collects six string fields for an eID login request, including the data to sign and the
 * signature information; the other four describe the eID issuer and the eID itself under the names
 * they carry. Each is only stored and returned with no checks, so an unset field reads as null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2seidlogin implements C2sParamInf{
    
    private String dataToSign;
    private String eidIssuer;
    private String eidIssuerSn;
    private String eidSc;
    private String eidSignInfo;
    private String eidSn;

    public String getDataToSign() {
        return dataToSign;
    }

    public String getEidIssuer() {
        return eidIssuer;
    }

    public String getEidIssuerSn() {
        return eidIssuerSn;
    }

    public String getEidSc() {
        return eidSc;
    }

    public String getEidSignInfo() {
        return eidSignInfo;
    }

    public String getEidSn() {
        return eidSn;
    }

    public void setDataToSign(String dataToSign) {
        this.dataToSign = dataToSign;
    }

    public void setEidIssuer(String eidIssuer) {
        this.eidIssuer = eidIssuer;
    }

    public void setEidIssuerSn(String eidIssuerSn) {
        this.eidIssuerSn = eidIssuerSn;
    }

    public void setEidSc(String eidSc) {
        this.eidSc = eidSc;
    }

    public void setEidSignInfo(String eidSignInfo) {
        this.eidSignInfo = eidSignInfo;
    }

    public void setEidSn(String eidSn) {
        this.eidSn = eidSn;
    }
}
