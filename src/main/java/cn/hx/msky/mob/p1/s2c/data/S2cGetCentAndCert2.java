/*
 * Groups the result of a points-and-certificates lookup: text flags about validation and about
 * what the user may change, an authentication status, a points/English-name object and a
 * certificate-list object. The flags are plain strings that are never parsed or checked here, so
 * any text can be set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 获得积分以及证件列表结果集实体类
 * 
 * 
 */
public class S2cGetCentAndCert2 implements S2cParamInf {

	/**
	 * A serialVersionUID is declared even though this class's own implements clause names only
	 * S2cParamInf.
	 */
	private static final long serialVersionUID = 8414464863170007083L;

	/**
	 * hasValidate and isNeedValidateCode have no initialiser and start null, while the documented
	 * flags below start empty. Comparing with the constant on the left, as in
	 * "1".equals(getHasValidate()), handles both cases without throwing.
	 */
	private String hasValidate;

	private String isNeedValidateCode;

	/**
	 * 返回用户信息是否开启会员认证 0：未开启、1：已开启
	 */
	private String isOpenCertValidate = "";

	/**
	 * 返回用户是否允许可填写中文名 0：否、1：是
	 */
	private String allowChangeChnName = "";

	/**
	 * 返回用户是否允许修改英文名 0：否、1：是
	 */
	private String allowChangeEngName = "";

	/**
	 * 返回用户是否能够添加证件信息 0：否、1：是
	 */
	private String allowChangeIdCard = "";

	/**
	 * 会员认证标志 1：未认证、2：认证提交中、3：已认证、4：认证失败
	 */
	private String authStatus = "";

	/**
	 * Both nested objects start null and are shared by reference. S2cGetCert2 sets its own inner
	 * array to empty, but that only helps once this field has been set.
	 */
	private S2cGetCentAndEngName s2cGetCentAndEngName;

	private S2cGetCert2 s2cGetCert;

	public String getAllowChangeChnName() {
		return allowChangeChnName;
	}

	public String getAllowChangeEngName() {
		return allowChangeEngName;
	}

	public String getAllowChangeIdCard() {
		return allowChangeIdCard;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public String getHasValidate() {
		return hasValidate;
	}

	public String getIsNeedValidateCode() {
		return isNeedValidateCode;
	}

	public String getIsOpenCertValidate() {
		return isOpenCertValidate;
	}

	public S2cGetCentAndEngName getS2cGetCentAndEngName() {
		return s2cGetCentAndEngName;
	}

	public S2cGetCert2 getS2cGetCert() {
		return s2cGetCert;
	}

	public void setAllowChangeChnName(String allowChangeChnName) {
		this.allowChangeChnName = allowChangeChnName;
	}

	public void setAllowChangeEngName(String allowChangeEngName) {
		this.allowChangeEngName = allowChangeEngName;
	}

	public void setAllowChangeIdCard(String allowChangeIdCard) {
		this.allowChangeIdCard = allowChangeIdCard;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}

	public void setHasValidate(String hasValidate) {
		this.hasValidate = hasValidate;
	}

	public void setIsNeedValidateCode(String isNeedValidateCode) {
		this.isNeedValidateCode = isNeedValidateCode;
	}

	public void setIsOpenCertValidate(String isOpenCertValidate) {
		this.isOpenCertValidate = isOpenCertValidate;
	}

	public void setS2cGetCentAndEngName(
			S2cGetCentAndEngName s2cGetCentAndEngName) {
		this.s2cGetCentAndEngName = s2cGetCentAndEngName;
	}

	public void setS2cGetCert(S2cGetCert2 s2cGetCert) {
		this.s2cGetCert = s2cGetCert;
	}

}
