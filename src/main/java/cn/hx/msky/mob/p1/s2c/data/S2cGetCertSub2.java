/*
 * Holds one identity certificate record as a serializable bean: type, number, validity date,
 * primary marker, credit flag bits, import marker, verification state and three timestamps. String
 * fields start as empty strings and the three Date fields start as null. A fresh object therefore
 * reads as unverified (certflag 0) with no credit bits set (validFlag 0). No method checks or
 * converts a value; each setter stores exactly what it is given.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;
import java.util.Date;

public class S2cGetCertSub2
    implements Serializable
{
    /**
     * Fixed version identifier for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -2855847908101296107L;

    /**
     * Starts empty rather than null, like the other string fields, so it can be read before any
     * setter runs without a null check.
     */
    private String id = "";

    /** 证件类型，1：身份证,2:护照,3：军官证,4： 台湾通行证,5:港澳通行证 */
    private String certType = "";

    /** 证件号码 */
    private String certNo = "";

    /** 证件有效期 */
    private String validDate = "";

    /** 证件是否为主证件 用户在一个证件类别下关联多个证件时使用 */
    private String primaryIdFlag = "";

    /** 对应的信用度标识，当非0时代表其能享受到该flag中对应位置信用积分 */
    private long validFlag;

    /** 是否为信用卸机时导入的证件 */
    private String importFlag = "";

    /** 证件当前的认证状态，为0表示还未通过 */
    private int certflag;

    /** 上传证件信息图片的时间，为空表示还未上传图片 */
    private Date uploadImgTime;

    /** 保存时间 */
    private Date addCertTime;

    /** 修改时间 */
    private Date modifyTime;

    public Date getAddCertTime()
    {
        return addCertTime;
    }

    public String getCertNo()
    {
        return certNo;
    }

    public String getCertType()
    {
        return certType;
    }

    public int getCertflag()
    {
        return certflag;
    }

    public String getId()
    {
        return id;
    }

    public String getImportFlag()
    {
        return importFlag;
    }

    public Date getModifyTime()
    {
        return modifyTime;
    }

    public String getPrimaryIdFlag()
    {
        return primaryIdFlag;
    }

    public Date getUploadImgTime()
    {
        return uploadImgTime;
    }

    public String getValidDate()
    {
        return validDate;
    }

    /**
     * Returns the raw bit set unchanged; going by the field comment, a nonzero value means some
     * credit score positions apply.
     */
    public long getValidFlag()
    {
        return validFlag;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that object also change this
     * record; the other two Date setters behave the same.
     */
    public void setAddCertTime(Date addCertTime)
    {
        this.addCertTime = addCertTime;
    }

    public void setCertNo(String certNo)
    {
        this.certNo = certNo;
    }

    public void setCertType(String certType)
    {
        this.certType = certType;
    }

    public void setCertflag(int certflag)
    {
        this.certflag = certflag;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImportFlag(String importFlag)
    {
        this.importFlag = importFlag;
    }

    public void setModifyTime(Date modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public void setPrimaryIdFlag(String primaryIdFlag)
    {
        this.primaryIdFlag = primaryIdFlag;
    }

    public void setUploadImgTime(Date uploadImgTime)
    {
        this.uploadImgTime = uploadImgTime;
    }

    public void setValidDate(String validDate)
    {
        this.validDate = validDate;
    }

    public void setValidFlag(long validFlag)
    {
        this.validFlag = validFlag;
    }

}
