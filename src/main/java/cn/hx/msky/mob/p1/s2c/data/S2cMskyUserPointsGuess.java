/*
 * Holds the state of a flight-delay guessing game for one flight: the user's total and current
 * bean counts, the rule text, a time limit, origin and destination codes, departure timestamp,
 * flight date and number, a participant cap, the per-minute bean grant, the next refresh time, a
 * result bar and an introduction text. It has no logic; each field is set and read independently
 * through its accessor pair.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cMskyUserPointsGuess implements S2cParamInf {
	private static final long serialVersionUID = 8582140646463099264L;
	
	/**
	 * 豆子总数
	 */
	private long bean_init;
	
	/**
	 * 当前竞猜豆子数
	 */
	private long bean_num;
	
	/**
	 * 延误竞猜规则
	 */
	private String delayGuessRule;
	
	/**
	 * 竞猜时间限制
	 */
	private long delayTime;
	
	/**
	 * 出发三字码
	 */
	private String deptCityCode;
	
	/**
	 * 起飞时间戳
	 */
	private long deptTimeStamp;
	
	/**
	 * 到达三字码
	 */
	private String destCityCode;
	
	/**
	 * 是否需要重新竞猜的标识
	 */
	private int flag;
	
	/**
	 * 航班日期
	 */
	private String flightDate;
	
	/**
	 * 航班号
	 */
	private String flightNo;
	
	/**
	 * 限制竞猜人数
	 */
	private long limitedNum;
	
	/**
	 * 每分钟送豆量
	 */
	private int numPerMin;
	

	/**
	 * 下次刷新时间
	 */
	private int refreshTime;
	
	/**
	 * 竞猜结果条
	 */
	private String resultBar;
	
	/**
	 * 豆豆介绍
	 */
	private String beanIntroduction;

	/**
	 * Accessors here pass values straight through; nothing ties bean_num to bean_init, so a
	 * current count above the total is not rejected.
	 */
	public String getBeanIntroduction() {
		return beanIntroduction;
	}
	
	public void setBeanIntroduction(String beanIntroduction) {
		this.beanIntroduction = beanIntroduction;
	}

	public long getBean_init() {
		return bean_init;
	}

	public void setBean_init(long bean_init) {
		this.bean_init = bean_init;
	}

	public long getBean_num() {
		return bean_num;
	}

	public void setBean_num(long bean_num) {
		this.bean_num = bean_num;
	}

	public String getDelayGuessRule() {
		return delayGuessRule;
	}

	public void setDelayGuessRule(String delayGuessRule) {
		this.delayGuessRule = delayGuessRule;
	}

	public long getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	public String getDeptCityCode() {
		return deptCityCode;
	}

	public void setDeptCityCode(String deptCityCode) {
		this.deptCityCode = deptCityCode;
	}

	public long getDeptTimeStamp() {
		return deptTimeStamp;
	}

	public void setDeptTimeStamp(long deptTimeStamp) {
		this.deptTimeStamp = deptTimeStamp;
	}

	public String getDestCityCode() {
		return destCityCode;
	}

	public void setDestCityCode(String destCityCode) {
		this.destCityCode = destCityCode;
	}

	/**
	 * flag is a plain int; nothing here restricts it to particular values, so its meaning as a
	 * re-guess marker rests with the code that sets and reads it.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public long getLimitedNum() {
		return limitedNum;
	}

	public void setLimitedNum(long limitedNum) {
		this.limitedNum = limitedNum;
	}

	/**
	 * numPerMin and refreshTime are int while the bean counts are long, so a per-minute grant
	 * beyond Integer.MAX_VALUE cannot be represented.
	 */
	public int getNumPerMin() {
		return numPerMin;
	}

	public void setNumPerMin(int numPerMin) {
		this.numPerMin = numPerMin;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getResultBar() {
		return resultBar;
	}

	public void setResultBar(String resultBar) {
		this.resultBar = resultBar;
	}

}
