/*
 * Fields for fastjson mapping. Each field's @JSONField fixes its JSON key and serialization order.
 * Amounts are BigDecimal, flags are nullable Boolean, and accounting documents are a list of
 * tuples. The class extends EntityDto and is Serializable.
 */
package com.landalin.xbrl.xbrljson.domain.atr;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/*
 * 电子发票（航空运输电子客票行程单）（接收方）
 * */
public class AtrReceive extends EntityDto implements Serializable {

    //电子发票航空运输客票电子行程单号码
    @JSONField(name = "ElectronicInvoiceAirTransportReceiptNumber",ordinal = 0)
    private String electronicInvoiceAirTransportReceiptNumber ;
    //开票日期
    @JSONField(name = "DateOfIssue",ordinal = 1)
    private String dateOfIssue ;
    //不含税金额
    @JSONField(name = "TotalAmountExcludingTax",ordinal = 2)
    private BigDecimal totalAmountExcludingTax ;
    //财务处理税率
    @JSONField(name = "TaxRate",ordinal = 3)
    private String taxRate ;
    //财务处理税额
    @JSONField(name = "TaxAmount",ordinal = 4)
    private BigDecimal taxAmount ;
    //是否为红票
    @JSONField(name = "WhetherInvoiceIsRedInvoice",ordinal = 5)
    private Boolean whetherInvoiceIsRedInvoice ;
    //票据是否已入账
    @JSONField(name = "WhetherInvoiceHasBeenBooked",ordinal = 6)
    private Boolean whetherInvoiceHasBeenBooked ;
    //票据是否已抵扣
    @JSONField(name = "WhetherInvoiceHasBeenDeducted",ordinal = 7)
    private Boolean whetherInvoiceHasBeenDeducted ;
    //发票抵扣所属税期
    @JSONField(name = "TaxPeriodOfInvoiceDeduction",ordinal = 8)
    private String taxPeriodOfInvoiceDeduction ;
    //入账主体统一社会信用代码
    @JSONField(name = "UnifiedSocialCreditCodeOfAccountingEntity",ordinal = 9)
    private String unifiedSocialCreditCodeOfAccountingEntity ;
    //入账主体名称
    @JSONField(name = "NameOfAccountingEntity",ordinal = 10)
    private String nameOfAccountingEntity ;
    //记账单据信息元组
    @JSONField(name = "InformationOfAccountingDocumentsTuple",ordinal = 11)
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple ;
    //占位字段
    @JSONField(name = "temp",ordinal = 12)
    private InformationOfAccountingDocumentsTuple temp ;

    public String getElectronicInvoiceAirTransportReceiptNumber() {
        return electronicInvoiceAirTransportReceiptNumber;
    }

    public void setElectronicInvoiceAirTransportReceiptNumber(String electronicInvoiceAirTransportReceiptNumber) {
        this.electronicInvoiceAirTransportReceiptNumber = electronicInvoiceAirTransportReceiptNumber;
    }

    /**
     * The issue date is a plain string; no format is checked or converted here.
     */
    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    /**
     * BigDecimal keeps decimal amounts exact, so a value such as 100.10 keeps its scale of two
     * instead of becoming a binary double approximation.
     */
    public BigDecimal getTotalAmountExcludingTax() {
        return totalAmountExcludingTax;
    }

    public void setTotalAmountExcludingTax(BigDecimal totalAmountExcludingTax) {
        this.totalAmountExcludingTax = totalAmountExcludingTax;
    }

    /**
     * Unlike the two amounts, the rate is text, so it is kept exactly as written with no numeric
     * parsing.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * The tax amount is BigDecimal for the same exactness as the amount excluding tax.
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * A wrapper Boolean lets a missing flag stay null instead of defaulting to false, so absence
     * and false remain distinct. The same holds for the booked and deducted flags.
     */
    public Boolean getWhetherInvoiceIsRedInvoice() {
        return whetherInvoiceIsRedInvoice;
    }

    public void setWhetherInvoiceIsRedInvoice(Boolean whetherInvoiceIsRedInvoice) {
        this.whetherInvoiceIsRedInvoice = whetherInvoiceIsRedInvoice;
    }

    public Boolean getWhetherInvoiceHasBeenBooked() {
        return whetherInvoiceHasBeenBooked;
    }

    public void setWhetherInvoiceHasBeenBooked(Boolean whetherInvoiceHasBeenBooked) {
        this.whetherInvoiceHasBeenBooked = whetherInvoiceHasBeenBooked;
    }

    public Boolean getWhetherInvoiceHasBeenDeducted() {
        return whetherInvoiceHasBeenDeducted;
    }

    public void setWhetherInvoiceHasBeenDeducted(Boolean whetherInvoiceHasBeenDeducted) {
        this.whetherInvoiceHasBeenDeducted = whetherInvoiceHasBeenDeducted;
    }

    /**
     * The deduction tax period is text like the issue date, with no format check.
     */
    public String getTaxPeriodOfInvoiceDeduction() {
        return taxPeriodOfInvoiceDeduction;
    }

    public void setTaxPeriodOfInvoiceDeduction(String taxPeriodOfInvoiceDeduction) {
        this.taxPeriodOfInvoiceDeduction = taxPeriodOfInvoiceDeduction;
    }

    /**
     * The entity code and name are separate strings, and nothing here checks that they belong
     * together.
     */
    public String getUnifiedSocialCreditCodeOfAccountingEntity() {
        return unifiedSocialCreditCodeOfAccountingEntity;
    }

    public void setUnifiedSocialCreditCodeOfAccountingEntity(String unifiedSocialCreditCodeOfAccountingEntity) {
        this.unifiedSocialCreditCodeOfAccountingEntity = unifiedSocialCreditCodeOfAccountingEntity;
    }

    public String getNameOfAccountingEntity() {
        return nameOfAccountingEntity;
    }

    public void setNameOfAccountingEntity(String nameOfAccountingEntity) {
        this.nameOfAccountingEntity = nameOfAccountingEntity;
    }

    /**
     * A list matches the array that XbrlToJson builds for tuple elements, even for a single tuple.
     * JsonToXbrl writes each item back as its own element.
     */
    public List<InformationOfAccountingDocumentsTuple> getInformationOfAccountingDocumentsTuple() {
        return informationOfAccountingDocumentsTuple;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through.
     */
    public void setInformationOfAccountingDocumentsTuple(List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple) {
        this.informationOfAccountingDocumentsTuple = informationOfAccountingDocumentsTuple;
    }

    /**
     * Holds one tuple object rather than a list, and is serialized last because of ordinal 12.
     */
    public InformationOfAccountingDocumentsTuple getTemp() {
        return temp;
    }

    public void setTemp(InformationOfAccountingDocumentsTuple temp) {
        this.temp = temp;
    }
}
