/*
 * Holds the data of one received invoice as a fastjson-mapped bean. It adds invoice status flags,
 * the accounting entity's identity, linked accounting documents, and accrual and pre-tax deduction
 * periods to what it inherits from EntityDto. Each field carries a @JSONField that sets its exact
 * JSON key and its position in serialized output, so the annotations, not the field or method
 * order, define the JSON shape. Getters and setters only read and assign: no value is checked,
 * converted or defaulted, and every field is null until set.
 */
package com.landalin.xbrl.xbrljson.domain.inv;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.util.List;

public class InvTlfReceive extends EntityDto implements Serializable {
    /**
     * The ordinals follow declaration order with no gaps or repeats. fastjson writes keys in
     * ascending ordinal, so a new field needs an ordinal that places it where it belongs.
     * Renumbering moves every later key in the output.
     */
    @JSONField(
            name = "UniqueCodeOfInvoice",
            ordinal = 0
    )
    private String uniqueCodeOfInvoice;
    /**
     * The flags are Boolean wrappers rather than boolean, so each can be true, false or null.
     * Under fastjson's default settings a null flag is left out of the written JSON rather than
     * written as false.
     */
    @JSONField(
            name = "WhetherInvoiceIsRedInvoice",
            ordinal = 1
    )
    private Boolean whetherInvoiceIsRedInvoice;
    @JSONField(
            name = "WhetherInvoiceHasBeenChecked",
            ordinal = 2
    )
    private Boolean whetherInvoiceHasBeenChecked;
    @JSONField(
            name = "WhetherInvoiceUsageHasBeenConfirmed",
            ordinal = 3
    )
    private Boolean whetherInvoiceUsageHasBeenConfirmed;
    @JSONField(
            name = "WhetherInvoiceHasBeenBooked",
            ordinal = 4
    )
    private Boolean whetherInvoiceHasBeenBooked;
    @JSONField(
            name = "WhetherInputVatHasBeenTransferredOut",
            ordinal = 5
    )
    private Boolean whetherInputVatHasBeenTransferredOut;
    @JSONField(
            name = "UnifiedSocialCreditCodeOfAccountingEntity",
            ordinal = 6
    )
    private String unifiedSocialCreditCodeOfAccountingEntity;
    @JSONField(
            name = "NameOfAccountingEntity",
            ordinal = 7
    )
    private String nameOfAccountingEntity;
    /**
     * The accounting documents are held as a list under the key
     * InformationOfAccountingDocumentsTuple. The setter stores the caller's list reference itself,
     * so later changes to that list show through this object.
     */
    @JSONField(
            name = "InformationOfAccountingDocumentsTuple",
            ordinal = 8
    )
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple;
    /**
     * A single InformationOfAccountingDocumentsTuple is kept apart from the list above and written
     * under the literal key temp at ordinal 9, between the list and the accrual period fields.
     * Nothing in this class ties it to the list.
     */
    @JSONField(
            name = "temp",
            ordinal = 9
    )
    private InformationOfAccountingDocumentsTuple temp;

    /**
     * The period bounds are plain Strings, so no date format is checked or parsed here. Whatever
     * text is set is written out unchanged, and a beginning later than an end is not rejected.
     */
    @JSONField(
            name = "BeginningOfExpenditurePeriodUnderAccrualBasis",
            ordinal = 10
    )
    private String beginningOfExpenditurePeriodUnderAccrualBasis;

    @JSONField(
            name = "EndOfExpenditurePeriodUnderAccrualBasis",
            ordinal = 11
    )
    private String endOfExpenditurePeriodUnderAccrualBasis;

    @JSONField(
            name = "WhetherPreTaxDeductionOfIncomeTaxHasBeenCompleted",
            ordinal = 12
    )
    private Boolean whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted;

    /**
     * The deduction-year bounds are free text like the accrual bounds. Nothing links them to
     * whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted, so the flag and the years can be set
     * independently.
     */
    @JSONField(
            name = "BeginningOfPreTaxDeductionYearOfIncomeTax",
            ordinal = 13
    )
    private String beginningOfPreTaxDeductionYearOfIncomeTax;

    @JSONField(
            name = "EndOfPreTaxDeductionYearOfIncomeTax",
            ordinal = 14
    )
    private String endOfPreTaxDeductionYearOfIncomeTax;

    public String getUniqueCodeOfInvoice() {
        return uniqueCodeOfInvoice;
    }

    public void setUniqueCodeOfInvoice(String uniqueCodeOfInvoice) {
        this.uniqueCodeOfInvoice = uniqueCodeOfInvoice;
    }

    public Boolean getWhetherInvoiceIsRedInvoice() {
        return whetherInvoiceIsRedInvoice;
    }

    public void setWhetherInvoiceIsRedInvoice(Boolean whetherInvoiceIsRedInvoice) {
        this.whetherInvoiceIsRedInvoice = whetherInvoiceIsRedInvoice;
    }

    public Boolean getWhetherInvoiceHasBeenChecked() {
        return whetherInvoiceHasBeenChecked;
    }

    public void setWhetherInvoiceHasBeenChecked(Boolean whetherInvoiceHasBeenChecked) {
        this.whetherInvoiceHasBeenChecked = whetherInvoiceHasBeenChecked;
    }

    public Boolean getWhetherInvoiceHasBeenBooked() {
        return whetherInvoiceHasBeenBooked;
    }

    public void setWhetherInvoiceHasBeenBooked(Boolean whetherInvoiceHasBeenBooked) {
        this.whetherInvoiceHasBeenBooked = whetherInvoiceHasBeenBooked;
    }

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

    public List<InformationOfAccountingDocumentsTuple> getInformationOfAccountingDocumentsTuple() {
        return informationOfAccountingDocumentsTuple;
    }

    public void setInformationOfAccountingDocumentsTuple(List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple) {
        this.informationOfAccountingDocumentsTuple = informationOfAccountingDocumentsTuple;
    }

    /**
     * The accessors appear in a different order from the fields; this pair, for example, comes
     * after the document list. That order has no effect on output, which fastjson arranges by
     * ordinal.
     */
    public Boolean getWhetherInputVatHasBeenTransferredOut() {
        return whetherInputVatHasBeenTransferredOut;
    }

    public void setWhetherInputVatHasBeenTransferredOut(Boolean whetherInputVatHasBeenTransferredOut) {
        this.whetherInputVatHasBeenTransferredOut = whetherInputVatHasBeenTransferredOut;
    }

    public Boolean getWhetherInvoiceUsageHasBeenConfirmed() {
        return whetherInvoiceUsageHasBeenConfirmed;
    }

    public void setWhetherInvoiceUsageHasBeenConfirmed(Boolean whetherInvoiceUsageHasBeenConfirmed) {
        this.whetherInvoiceUsageHasBeenConfirmed = whetherInvoiceUsageHasBeenConfirmed;
    }

    public Boolean getWhetherPreTaxDeductionOfIncomeTaxHasBeenCompleted() {
        return whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted;
    }

    public void setWhetherPreTaxDeductionOfIncomeTaxHasBeenCompleted(Boolean whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted) {
        this.whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted = whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted;
    }

    public String getBeginningOfPreTaxDeductionYearOfIncomeTax() {
        return beginningOfPreTaxDeductionYearOfIncomeTax;
    }

    public void setBeginningOfPreTaxDeductionYearOfIncomeTax(String beginningOfPreTaxDeductionYearOfIncomeTax) {
        this.beginningOfPreTaxDeductionYearOfIncomeTax = beginningOfPreTaxDeductionYearOfIncomeTax;
    }

    public String getEndOfPreTaxDeductionYearOfIncomeTax() {
        return endOfPreTaxDeductionYearOfIncomeTax;
    }

    public void setEndOfPreTaxDeductionYearOfIncomeTax(String endOfPreTaxDeductionYearOfIncomeTax) {
        this.endOfPreTaxDeductionYearOfIncomeTax = endOfPreTaxDeductionYearOfIncomeTax;
    }

    public String getBeginningOfExpenditurePeriodUnderAccrualBasis() {
        return beginningOfExpenditurePeriodUnderAccrualBasis;
    }

    public void setBeginningOfExpenditurePeriodUnderAccrualBasis(String beginningOfExpenditurePeriodUnderAccrualBasis) {
        this.beginningOfExpenditurePeriodUnderAccrualBasis = beginningOfExpenditurePeriodUnderAccrualBasis;
    }

    public String getEndOfExpenditurePeriodUnderAccrualBasis() {
        return endOfExpenditurePeriodUnderAccrualBasis;
    }

    public void setEndOfExpenditurePeriodUnderAccrualBasis(String endOfExpenditurePeriodUnderAccrualBasis) {
        this.endOfExpenditurePeriodUnderAccrualBasis = endOfExpenditurePeriodUnderAccrualBasis;
    }

    public InformationOfAccountingDocumentsTuple getTemp() {
        return temp;
    }

    public void setTemp(InformationOfAccountingDocumentsTuple temp) {
        this.temp = temp;
    }
}
