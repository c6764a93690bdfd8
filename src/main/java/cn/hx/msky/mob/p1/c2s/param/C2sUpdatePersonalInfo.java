package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUpdatePersonalInfo implements C2sParamInf {

	private static final long serialVersionUID = 7108384961301050026L;
	/**
	 * Every field is a String, including gender and ageGroup, so any value passes through
	 * unchecked. A field that is never set stays null.
	 */
	private String nickName;
	private String gender;
	private String workUnit;
	private String occupation;
	private String oftenFlyCity;
	private String city;
	private String ageGroup;
	private String label;
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * @return the workUnit
	 */
	public String getWorkUnit() {
		return workUnit;
	}
	/**
	 * @return the occupation
	 */
	public String getOccupation() {
		return occupation;
	}
	/**
	 * @return the oftenFlyCity
	 */
	public String getOftenFlyCity() {
		return oftenFlyCity;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @return the ageGroup
	 */
	public String getAgeGroup() {
		return ageGroup;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * @param workUnit the workUnit to set
	 */
	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}
	/**
	 * @param occupation the occupation to set
	 */
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	/**
	 * @param oftenFlyCity the oftenFlyCity to set
	 */
	public void setOftenFlyCity(String oftenFlyCity) {
		this.oftenFlyCity = oftenFlyCity;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @param ageGroup the ageGroup to set
	 */
	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	
}
