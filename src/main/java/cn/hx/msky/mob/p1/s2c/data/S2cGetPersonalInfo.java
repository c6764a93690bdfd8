/*
 * Holds the user's profile as shown to others: labels, nickname, age group, gender, city,
 * occupation, work unit and frequently flown city. Every field is a string that starts empty. No
 * setter checks its input, so limits such as the five-label cap are left to the caller.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetPersonalInfo
    implements S2cParamInf
{

    private static final long serialVersionUID = -4528199490425778707L;

    // 标签,最多五个，多个展示之间用英文分号
    private String label = "";

    // 昵称
    private String nickName = "";

    // 年龄段
    private String ageGroup = "";

    // 性别 0:女; 1:男
    private String gender = "";

    // 城市
    private String city = "";

    // 职业
    private String occupation = "";

    // 工作单位
    private String workUnit = "";

    // 常飞城市
    private String oftenFlyCity = "";

    public String getAgeGroup()
    {
        return ageGroup;
    }

    public String getCity()
    {
        return city;
    }

    /**
     * Returns a string, not a number: "0" for female and "1" for male per the field comment, and
     * the empty default matches neither.
     */
    public String getGender()
    {
        return gender;
    }

    /**
     * Multiple labels come back as one string separated by semicolons, so callers must split it
     * themselves.
     */
    public String getLabel()
    {
        return label;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getOccupation()
    {
        return occupation;
    }

    public String getOftenFlyCity()
    {
        return oftenFlyCity;
    }

    public String getWorkUnit()
    {
        return workUnit;
    }

    public void setAgeGroup(String ageGroup)
    {
        this.ageGroup = ageGroup;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setOccupation(String occupation)
    {
        this.occupation = occupation;
    }

    public void setOftenFlyCity(String oftenFlyCity)
    {
        this.oftenFlyCity = oftenFlyCity;
    }

    public void setWorkUnit(String workUnit)
    {
        this.workUnit = workUnit;
    }

}
