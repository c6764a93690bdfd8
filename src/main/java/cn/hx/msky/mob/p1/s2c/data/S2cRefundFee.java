/*
 * Holds the refund amounts for an air ticket as strings. They are filled field by field, through
 * the five-argument constructor, or by parsing one space-separated line of five values. Parsing
 * either fills all five amounts or clears all five, and it never touches the refund rule text.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 机票退票费用
 * */
public class S2cRefundFee implements S2cParamInf{

    private static final long serialVersionUID = 3679601380139833735L;
    
    /**退票费用总计*/
    private String sGrossRefund;
    
    /**退票净额*/
    private String sNetRefund;
    
    /**其他扣费*/
    private String sOtherDeduction;
    
    /**机建*/
    private String sTaxCN;
    
    /**燃油*/
    private String sTaxYQ;
    
    /**退票规则*/
    private String sRefundRule;

    /**
     * Clears the five amounts explicitly; sRefundRule keeps its default null.
     */
    public S2cRefundFee(){
        this.sGrossRefund = null;
        this.sNetRefund = null;
        this.sOtherDeduction = null;
        this.sTaxCN = null;
        this.sTaxYQ = null;
    }
    
    /**
     * Delegates to setpRefundFeeSet, so a null or malformed line yields an object with every
     * amount null.
     */
    public S2cRefundFee(String sContent) {
        this.setpRefundFeeSet(sContent);
    }
    
    /**
     * Parameters follow the parsed line's order (sGrossRefund, sTaxCN, sTaxYQ, sOtherDeduction,
     * sNetRefund), not the order the fields are declared in.
     */
    public S2cRefundFee(
            String sGrossRefund, String sTaxCN, String sTaxYQ, String sOtherDeduction, String sNetRefund){
        this.sGrossRefund = sGrossRefund;
        this.sNetRefund = sNetRefund;
        this.sOtherDeduction = sOtherDeduction;
        this.sTaxCN = sTaxCN;
        this.sTaxYQ = sTaxYQ;
    }

    public String getsGrossRefund() {
        return sGrossRefund;
    }

    public String getsNetRefund() {
        return sNetRefund;
    }

    public String getsOtherDeduction() {
        return sOtherDeduction;
    }

    public String getsRefundRule() {
        return sRefundRule;
    }

    public String getsTaxCN() {
        return sTaxCN;
    }

    public String getsTaxYQ() {
        return sTaxYQ;
    }

    /** 解析以空格分隔的五项：总计 机建 燃油 其他扣费 净额 */
    public void setpRefundFeeSet(String sContent) {
        if(null == sContent){
            this.sGrossRefund = null;
            this.sNetRefund = null;
            this.sOtherDeduction = null;
            this.sTaxCN = null;
            this.sTaxYQ = null;
        }else{
            // Splits on a single space, so "1200 50 110 0 1040" gives five tokens: gross 1200,
            // sTaxCN 50, sTaxYQ 110, other deduction 0, net 1040. A doubled space adds an empty
            // token, which makes six and clears everything.
            String[] tArray = sContent.split(" ");
            // Tokens are not checked for being numeric or for adding up; any count other than five
            // clears the amounts.
            if(tArray.length == 5){
                this.sGrossRefund = tArray[0];
                this.sTaxCN = tArray[1];
                this.sTaxYQ = tArray[2];
                this.sOtherDeduction = tArray[3];
                this.sNetRefund = tArray[4];
            }else{
                this.sGrossRefund = null;
                this.sNetRefund = null;
                this.sOtherDeduction = null;
                this.sTaxCN = null;
                this.sTaxYQ = null;
            }
        }
    }

    public void setsGrossRefund(String sGrossRefund) {
        this.sGrossRefund = sGrossRefund;
    }

    public void setsNetRefund(String sNetRefund) {
        this.sNetRefund = sNetRefund;
    }

    public void setsOtherDeduction(String sOtherDeduction) {
        this.sOtherDeduction = sOtherDeduction;
    }

    public void setsRefundRule(String sRefundRule) {
        this.sRefundRule = sRefundRule;
    }

    public void setsTaxCN(String sTaxCN) {
        this.sTaxCN = sTaxCN;
    }

    public void setsTaxYQ(String sTaxYQ) {
        this.sTaxYQ = sTaxYQ;
    }
}
