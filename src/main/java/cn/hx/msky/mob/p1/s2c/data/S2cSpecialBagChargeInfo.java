/*
 * Fee record for one special baggage item: a commercial name with Chinese and English forms, a
 * currency code, a fee amount and a first excess occurrence code. All six are strings defaulting
 * to "", so the fee is text and must be parsed together with currencyCode before any arithmetic.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 特殊行李费用信息
 */
public class S2cSpecialBagChargeInfo implements S2cParamInf,Serializable {

  /**
   * An id of 1 still pins the class version; changing it stops instances serialized with the old
   * value from reading back.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 商品名
   */
  private String commercialName = "";

  /**
   * 中文名
   */
  private String commercialNameCN = "";

  /**
   * 英文名
   */
  private String commercialNameEN = "";

  /**
   * 币种
   */
  private String currencyCode = "";

  /**
   * 费用
   */
  private String feeAmount = "";

  /**
   * 超运行李收费的首次发生代码
   */
  private String firstExcessOccurrence = "";

  public String getCommercialName() {
    return commercialName;
  }

  public String getCommercialNameCN() {
    return commercialNameCN;
  }

  public String getCommercialNameEN() {
    return commercialNameEN;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public String getFeeAmount() {
    return feeAmount;
  }

  public String getFirstExcessOccurrence() {
    return firstExcessOccurrence;
  }

  public void setCommercialName(String commercialName) {
    this.commercialName = commercialName;
  }

  public void setCommercialNameCN(String commercialNameCN) {
    this.commercialNameCN = commercialNameCN;
  }

  public void setCommercialNameEN(String commercialNameEN) {
    this.commercialNameEN = commercialNameEN;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  /**
   * No number check: any string, "" included, is stored as the amount.
   */
  public void setFeeAmount(String feeAmount) {
    this.feeAmount = feeAmount;
  }

  public void setFirstExcessOccurrence(String firstExcessOccurrence) {
    this.firstExcessOccurrence = firstExcessOccurrence;
  }
}
