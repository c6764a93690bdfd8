/*
 * Carries a request to move an account from an old mobile number to a new one, together with a
 * password and a verification code, as four independent strings. Setters only store and getters
 * only return, so an unset field reads as null and nothing here ties the old number to the new
 * one.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUserforgetmobile implements C2sParamInf{

    private static final long serialVersionUID = 1787646913879248380L;

    /** 旧的手机号 */
    private String oldMobile;

    /** 新的手机号 */
    private String newMobile;
    /** 密码 */
    private String passWord;
    /** 验证码 */
    private String validateCode;

    /***
     * 返回旧的手机号
     */
    public String getOldMobile() {
        return oldMobile;
    }

    /**
     * 设置：new手机号
     */
    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    /**
     * 设置： 旧的手机号
     */
    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    /***
     * 返回 new 手机号
     */
    public String getNewMobile() {
        return newMobile;
    }

    /**
     * 获取： 密码
     */

    public String getPassWord() {
        return passWord;
    }

    /**
     * 设置：密码
     */
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * 获取： 验证码
     */
    public String getValidateCode() {
        return validateCode;
    }

    /**
     * 设置：验证码
     */
    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

}
