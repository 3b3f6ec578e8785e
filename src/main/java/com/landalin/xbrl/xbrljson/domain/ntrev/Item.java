/*
 * Plain bean for one detail line of a non-tax bill: revenue item and project codes, item name,
 * quantity, charge standard with its unit and name, line amount and remark. All nine fields are
 * Strings held exactly as set. Nothing here parses them, checks them against each other, or
 * derives the amount from quantity and standard.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  非税票据：详细信息
 **/

public class Item {

    /**
     * 非税收入项目编码
     */
    private String nonTaxCode;
    /**
     * 项目编码
     */
    private String nonTaxProjCode;
    /**
     * 非税收入项目名称
     */
    private String nonTaxName;
    /**
     * 数量
     */
    private String payNumber;
    /**
     * 收费标准单位
     */
    private String chargeStandUnit;
    /**
     * 收费标准名称
     */
    private String chargeStandName;
    /**
     * 收费标准
     */
    private String chargeStand;
    /**
     * 明细金额
     */
    private String paidDetailAmt;
    /**
     * 明细备注
     */
    private String itemRemark;

    public String getNonTaxCode() {
        return nonTaxCode;
    }

    public void setNonTaxCode(String nonTaxCode) {
        this.nonTaxCode = nonTaxCode;
    }

    public String getNonTaxProjCode() {
        return nonTaxProjCode;
    }

    public void setNonTaxProjCode(String nonTaxProjCode) {
        this.nonTaxProjCode = nonTaxProjCode;
    }

    public String getNonTaxName() {
        return nonTaxName;
    }

    public void setNonTaxName(String nonTaxName) {
        this.nonTaxName = nonTaxName;
    }

    /**
     * The quantity is text, so arithmetic needs parsing first. An empty or non-numeric value is
     * kept as is.
     */
    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getChargeStandUnit() {
        return chargeStandUnit;
    }

    public void setChargeStandUnit(String chargeStandUnit) {
        this.chargeStandUnit = chargeStandUnit;
    }

    public String getChargeStandName() {
        return chargeStandName;
    }

    public void setChargeStandName(String chargeStandName) {
        this.chargeStandName = chargeStandName;
    }

    public String getChargeStand() {
        return chargeStand;
    }

    public void setChargeStand(String chargeStand) {
        this.chargeStand = chargeStand;
    }

    /**
     * The line amount is also text. Parsing it with BigDecimal rather than double keeps decimal
     * amounts exact when lines are totalled.
     */
    public String getPaidDetailAmt() {
        return paidDetailAmt;
    }

    public void setPaidDetailAmt(String paidDetailAmt) {
        this.paidDetailAmt = paidDetailAmt;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }
}
