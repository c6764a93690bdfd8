/*
 * Describes one fare cabin for a flight. It holds the cabin code, the seats left, a recommendation
 * marker, the base price, discount, two fees, the selling price, base-cabin data, and refund,
 * upgrade and change rules with a description. The strings start as "", while the numbers and
 * booleans start at 0 or false. The class only stores and returns these values and derives none of
 * them from another.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 
 * @ClassName: S2cCabinInfo 
 * @Description: 舱位信息 
 *
 */
public class S2cCabinInfo implements S2cParamInf,Serializable{

	private static final long serialVersionUID = 6221657624230287161L;

	private String code="";//舱位代码
	
	private String seatNum="";//余票信息
	
	/**
	 * A single free-text marker; nothing here limits it to the listed kinds or keeps it to one of
	 * them.
	 */
	private String ei="";//推荐，打折，最低价，最后一个座位
	
	/**
	 * price, discount, cn, yq, totalPrice and baseCabinPrice are doubles that default to 0.0, so a
	 * fare that was never set reads as free.
	 */
	private double price;//原价
	
	private double discount;//折扣
	
	private double cn;//基建
	
	private double yq;//燃油
	
	/**
	 * Set on its own, not computed from price, discount, cn or yq in this class, so it holds
	 * whatever the caller stored.
	 */
	private double totalPrice;//销售价
	
	private String baseCabin="";//舱位
	
	private double baseCabinPrice;//底舱价格
	
	/**  退改签提示  **/
	private boolean refundable; //是否可退票
	
	private boolean upgradable;	//是否可升舱
	
	/**
	 * A primitive int that defaults to 0. By the rule in the field's note, an object whose count
	 * was never set therefore reads as not changeable.
	 */
	private int canChangeTimes; //可改签次数，为0表示不可改签
	
	/**  退改签提示  **/
	
	
	
	private String description=""; //"解释",
	
	/**
	 * Starts as "" like the other text fields; it is separate from code and baseCabin.
	 */
	private String curCode="";//舱等
	
	
	public String getBaseCabin() {
		return baseCabin;
	}

	public double getBaseCabinPrice() {
		return baseCabinPrice;
	}

	public int getCanChangeTimes() {
		return canChangeTimes;
	}
	
	public double getCn() {
		return cn;
	}

	public String getCode() {
		return code;
	}
	
	public String getCurCode() {
		return curCode;
	}

	public String getDescription() {
		return description;
	}

	public double getDiscount() {
		return discount;
	}

	public String getEi() {
		return ei;
	}
	
	public double getPrice() {
		return price;
	}

	public String getSeatNum() {
		return seatNum;
	}
	
	public double getTotalPrice() {
		return totalPrice;
	}

	public double getYq() {
		return yq;
	}

	/**
	 * Defaults to false, so an unset cabin reads as non-refundable; upgradable behaves the same
	 * way.
	 */
	public boolean isRefundable() {
		return refundable;
	}

	
	public boolean isUpgradable() {
		return upgradable;
	}

	public void setBaseCabin(String baseCabin) {
		this.baseCabin = baseCabin;
	}

	public void setBaseCabinPrice(double baseCabinPrice) {
		this.baseCabinPrice = baseCabinPrice;
	}

	public void setCanChangeTimes(int canChangeTimes) {
		this.canChangeTimes = canChangeTimes;
	}

	public void setCn(double cn) {
		this.cn = cn;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public void setCurCode(String curCode) {
		this.curCode = curCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setEi(String ei) {
		this.ei = ei;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRefundable(boolean refundable) {
		this.refundable = refundable;
	}

	public void setSeatNum(String seatNum) {
		this.seatNum = seatNum;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUpgradable(boolean upgradable) {
		this.upgradable = upgradable;
	}

	public void setYq(double yq) {
		this.yq = yq;
	}
}
