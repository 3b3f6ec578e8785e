/*
 * Holds the main body of a non-tax electronic payment document. This covers its name, type and
 * specimen codes, payment number and code, random number, supervision area, billing date and time,
 * total amount, payment method, business type, people and remarks. Collecting agencies, payers,
 * extension entries and the two parties' seals are held as lists of their own bean types, so each
 * can carry zero, one or many entries, or be null. Each accessor only stores or returns its field;
 * no value is checked, converted or filled by default.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import java.util.List;

/**
 * @description   非税票据：主要信息
 **/

public class Main {
    /**
     * 缴款书名称
     */
    private String einvoiceName;
    /**
     * 电子缴款书种类代码
     */
    private String einvoiceCode;
    /**
     * 非税缴款单号
     */
    private String nonTaxPayNo;
    /**
     * 非税缴款码
     */
    private String nonTaxPayCode;
    /**
     * 随机数
     */
    private String randomNumber;
    /**
     * 电子缴款书样式代码
     */
    private String einvoiceSpecimenCode;
    /**
     * 事后监管区域代码
     */
    private String supervisorAreaCode;
    /**
     * 开票日期
     */
    private String billDate;
    /**
     * 开票时间
     */
    private String billTime;
    /**
     * 合计金额
     */
    private String paidAmt;
    /**
     * 非税票据收款机构信息
     */
    private List<ExecAgencyParty> execAgencyParty;
    /**
     * 非税票据：付款方信息
     */
    private List<PayerParty> payerParty;
    /**
     * 收款方式代码
     */
    private String payInMetCode;
    /**
     * 业务类型代码
     */
    private String bizCode;
    /**
     * 起草人
     */
    private String author;
    /**
     * 备注
     */
    private String remark;
    /**
     * 事后监管备注
     */
    private String supervisorRemark;
    /**
     * 审核人
     */
    private String checker;
    /**
     * 扩展字段
     */
    private List<MainExt> mainExt;
    /**
     * 开票方/销售方印章
     */
    private List<PartySeal> invoicingPartySeal;
    /**
     * 事后监管方印章
     */
    private List<PartySeal> supervisorPartySeal;

    public String getEinvoiceName() {
        return einvoiceName;
    }

    public void setEinvoiceName(String einvoiceName) {
        this.einvoiceName = einvoiceName;
    }

    public String getEinvoiceCode() {
        return einvoiceCode;
    }

    public void setEinvoiceCode(String einvoiceCode) {
        this.einvoiceCode = einvoiceCode;
    }

    public String getNonTaxPayNo() {
        return nonTaxPayNo;
    }

    public void setNonTaxPayNo(String nonTaxPayNo) {
        this.nonTaxPayNo = nonTaxPayNo;
    }

    public String getNonTaxPayCode() {
        return nonTaxPayCode;
    }

    public void setNonTaxPayCode(String nonTaxPayCode) {
        this.nonTaxPayCode = nonTaxPayCode;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getEinvoiceSpecimenCode() {
        return einvoiceSpecimenCode;
    }

    public void setEinvoiceSpecimenCode(String einvoiceSpecimenCode) {
        this.einvoiceSpecimenCode = einvoiceSpecimenCode;
    }

    public String getSupervisorAreaCode() {
        return supervisorAreaCode;
    }

    public void setSupervisorAreaCode(String supervisorAreaCode) {
        this.supervisorAreaCode = supervisorAreaCode;
    }

    /**
     * The billing date and time sit in two separate Strings. Combining them into one point in time
     * is left to callers, and neither format is checked here.
     */
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    /**
     * The total is a String, kept exactly as received, and nothing in this object computes it.
     * Totalling or comparing amounts needs parsing first, for example with BigDecimal.
     */
    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public List<ExecAgencyParty> getExecAgencyParty() {
        return execAgencyParty;
    }

    /**
     * The setter keeps the caller's list reference, so edits made to that list after the call are
     * seen through getExecAgencyParty. The getter hands out that same mutable list.
     */
    public void setExecAgencyParty(List<ExecAgencyParty> execAgencyParty) {
        this.execAgencyParty = execAgencyParty;
    }

    public List<PayerParty> getPayerParty() {
        return payerParty;
    }

    public void setPayerParty(List<PayerParty> payerParty) {
        this.payerParty = payerParty;
    }

    public String getPayInMetCode() {
        return payInMetCode;
    }

    public void setPayInMetCode(String payInMetCode) {
        this.payInMetCode = payInMetCode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The supervision remark is separate from remark, so setting one leaves the other unchanged.
     */
    public String getSupervisorRemark() {
        return supervisorRemark;
    }

    public void setSupervisorRemark(String supervisorRemark) {
        this.supervisorRemark = supervisorRemark;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    /**
     * Extension entries are a list of MainExt, which this class neither reads nor limits.
     */
    public List<MainExt> getMainExt() {
        return mainExt;
    }

    public void setMainExt(List<MainExt> mainExt) {
        this.mainExt = mainExt;
    }

    /**
     * Seals for the invoicing party and for the supervision party are kept in separate lists,
     * matching the two signature lists held by EinvoiceSignature.
     */
    public List<PartySeal> getInvoicingPartySeal() {
        return invoicingPartySeal;
    }

    public void setInvoicingPartySeal(List<PartySeal> invoicingPartySeal) {
        this.invoicingPartySeal = invoicingPartySeal;
    }

    public List<PartySeal> getSupervisorPartySeal() {
        return supervisorPartySeal;
    }

    public void setSupervisorPartySeal(List<PartySeal> supervisorPartySeal) {
        this.supervisorPartySeal = supervisorPartySeal;
    }
}
