/*
 * Holds one received invoice as a flat data record, with seller details, amounts, flags for its
 * state, accounting-entity identity, attached accounting-document entries and accrual and
 * income-tax deduction periods. Each field carries a fastjson @JSONField that fixes its JSON key
 * and its place in the output, so the JSON shape is set by annotations, not by the Java names. No
 * method checks or derives anything: the getters return the stored value and the setters replace
 * it. Any checks on the values are left to whatever code fills and reads the record.
 */
package com.landalin.xbrl.xbrljson.domain.inv;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape;
 * adding, removing or retyping a field changes it, and streams written before the change will no
 * longer deserialize.
 */
public class InvOrdReceive extends EntityDto implements Serializable {

    /**
     * The name attribute sets the JSON key and ordinal sets the order fastjson writes keys in, so
     * TotalAmountExcludingTax (3) always comes out before TotalTaxAmount (4) whatever the field
     * order; ordinals run 0 to 24 without gaps, and a new field takes 25 to keep that order
     * unambiguous.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "UniqueCodeOfInvoice", ordinal = 0)
    private String uniqueCodeOfInvoice;
    @com.alibaba.fastjson.annotation.JSONField(name = "NameOfSeller", ordinal = 1)
    private String nameOfSeller;
    @JSONField(name = "TaxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller", ordinal = 2)
    private String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    /**
     * The three amounts are kept independently: nothing here checks that
     * TaxIncludedAmountInFigures equals the other two added, so 100.00 and 13.00 are stored as
     * given whatever the third holds.
     */
    @JSONField(name = "TotalAmountExcludingTax", ordinal = 3)
    private BigDecimal totalAmountExcludingTax;
    @JSONField(name = "TotalTaxAmount", ordinal = 4)
    private BigDecimal totalTaxAmount;
    @JSONField(name = "TaxIncludedAmountInFigures", ordinal = 5)
    private BigDecimal taxIncludedAmountInFigures;
    /**
     * Dates are plain strings with no format or parsing applied, so whatever text is set is
     * written out unchanged.
     */
    @JSONField(name = "DateOfIssue", ordinal = 6)
    private String dateOfIssue;
    @JSONField(name = "ContractNumber", ordinal = 7)
    private String contractNumber;
    @JSONField(name = "MatchingStateBetweenBusinessDocumentsAndVatEInvoice", ordinal = 8)
    private String matchingStateBetweenBusinessDocumentsAndVatEInvoice;
    @JSONField(name = "DepreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets", ordinal = 9)
    private String depreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets;
    @JSONField(name = "WhetherInvoiceHasBeenFactoredSoldOrSecuritized", ordinal = 10)
    private Boolean whetherInvoiceHasBeenFactoredSoldOrSecuritized;
    @JSONField(name = "WhetherInvoiceIsRedInvoice", ordinal = 11)
    private Boolean whetherInvoiceIsRedInvoice;
    @JSONField(name = "WhetherInvoiceHasBeenChecked", ordinal = 12)
    private Boolean whetherInvoiceHasBeenChecked;
    @JSONField(name = "WhetherInvoiceHasBeenBooked", ordinal = 13)
    private Boolean whetherInvoiceHasBeenBooked;
    @JSONField(name = "WhetherInvoiceHasBeenPaid", ordinal = 14)
    private Boolean whetherInvoiceHasBeenPaid;
    @JSONField(name = "NumberOfBankElectronicReceipt", ordinal = 15)
    private String numberOfBankElectronicReceipt;
    @JSONField(name = "UnifiedSocialCreditCodeOfAccountingEntity", ordinal = 16)
    private String unifiedSocialCreditCodeOfAccountingEntity;
    @JSONField(name = "NameOfAccountingEntity", ordinal = 17)
    private String nameOfAccountingEntity;
    @JSONField(name = "InformationOfAccountingDocumentsTuple", ordinal = 18)
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple;
    @JSONField(name = "temp", ordinal = 19)
    private InformationOfAccountingDocumentsTuple temp;

    @JSONField(name = "BeginningOfExpenditurePeriodUnderAccrualBasis", ordinal = 20)
    private String beginningOfExpenditurePeriodUnderAccrualBasis; //权责发生制支出期间(起)
    @JSONField(name = "EndOfExpenditurePeriodUnderAccrualBasis", ordinal = 21)
    private String endOfExpenditurePeriodUnderAccrualBasis;// 权责发生制支出期间(止)
    @JSONField(name = "WhetherPreTaxDeductionOfIncomeTaxHasBeenCompleted", ordinal = 22)
    private Boolean whetherPreTaxDeductionOfIncomeTaxHasBeenCompleted;// 所得税金是否已完成税前扣除
    @JSONField(name = "BeginningOfPreTaxDeductionYearOfIncomeTax", ordinal = 23)
    private String beginningOfPreTaxDeductionYearOfIncomeTax;// 所得税税税前扣除年度(起)
    @JSONField(name = "EndOfPreTaxDeductionYearOfIncomeTax", ordinal = 24)
    private String endOfPreTaxDeductionYearOfIncomeTax;// 所得税税税前扣除年度(止)

    /**
     * fastjson works through the public getters and setters and matches each one to its field by
     * property name to find the annotation, so renaming one side of a pair loses its JSON key.
     */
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

    /**
     * Returns the stored list itself, not a copy, so a caller who edits it edits this record; null
     * if never set.
     */
    public List<InformationOfAccountingDocumentsTuple> getInformationOfAccountingDocumentsTuple() {
        return informationOfAccountingDocumentsTuple;
    }

    /**
     * Stores the given reference directly; passing null clears the entries and leaves an empty
     * JSON key out under fastjson defaults.
     */
    public void setInformationOfAccountingDocumentsTuple(List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple) {
        this.informationOfAccountingDocumentsTuple = informationOfAccountingDocumentsTuple;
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

    /**
     * Returns the same tuple object held in the field, so changes a caller makes to it show in
     * this record.
     */
    public InformationOfAccountingDocumentsTuple getTemp() {
        return temp;
    }

    public void setTemp(InformationOfAccountingDocumentsTuple temp) {
        this.temp = temp;
    }

    public String getNameOfSeller() {
        return nameOfSeller;
    }

    public void setNameOfSeller(String nameOfSeller) {
        this.nameOfSeller = nameOfSeller;
    }

    public String getTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller() {
        return taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    }

    public void setTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller(String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller) {
        this.taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller = taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    }

    /**
     * BigDecimal is immutable, so returning the stored instance lets no caller change the amount
     * held here; it is null until set.
     */
    public BigDecimal getTotalAmountExcludingTax() {
        return totalAmountExcludingTax;
    }

    /**
     * The value keeps whatever scale it arrives with, so 100 and 100.00 are stored and written as
     * given.
     */
    public void setTotalAmountExcludingTax(BigDecimal totalAmountExcludingTax) {
        this.totalAmountExcludingTax = totalAmountExcludingTax;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public BigDecimal getTaxIncludedAmountInFigures() {
        return taxIncludedAmountInFigures;
    }

    public void setTaxIncludedAmountInFigures(BigDecimal taxIncludedAmountInFigures) {
        this.taxIncludedAmountInFigures = taxIncludedAmountInFigures;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getMatchingStateBetweenBusinessDocumentsAndVatEInvoice() {
        return matchingStateBetweenBusinessDocumentsAndVatEInvoice;
    }

    public void setMatchingStateBetweenBusinessDocumentsAndVatEInvoice(String matchingStateBetweenBusinessDocumentsAndVatEInvoice) {
        this.matchingStateBetweenBusinessDocumentsAndVatEInvoice = matchingStateBetweenBusinessDocumentsAndVatEInvoice;
    }

    public String getDepreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets() {
        return depreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets;
    }

    public void setDepreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets(String depreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets) {
        this.depreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets = depreciationMethodsOfFixedAssetsAndAmortizationMethodsOfIntangibleAssets;
    }

    /**
     * Returns null when unset, so using the result directly in a condition unboxes it and throws
     * NullPointerException in that case.
     */
    public Boolean getWhetherInvoiceHasBeenFactoredSoldOrSecuritized() {
        return whetherInvoiceHasBeenFactoredSoldOrSecuritized;
    }

    public void setWhetherInvoiceHasBeenFactoredSoldOrSecuritized(Boolean whetherInvoiceHasBeenFactoredSoldOrSecuritized) {
        this.whetherInvoiceHasBeenFactoredSoldOrSecuritized = whetherInvoiceHasBeenFactoredSoldOrSecuritized;
    }

    public Boolean getWhetherInvoiceHasBeenPaid() {
        return whetherInvoiceHasBeenPaid;
    }

    /**
     * Storing null here differs from storing false: the first drops the key from default fastjson
     * output, the second writes false.
     */
    public void setWhetherInvoiceHasBeenPaid(Boolean whetherInvoiceHasBeenPaid) {
        this.whetherInvoiceHasBeenPaid = whetherInvoiceHasBeenPaid;
    }

    /**
     * Kept as a string, so any leading zeros in the receipt number survive.
     */
    public String getNumberOfBankElectronicReceipt() {
        return numberOfBankElectronicReceipt;
    }

    public void setNumberOfBankElectronicReceipt(String numberOfBankElectronicReceipt) {
        this.numberOfBankElectronicReceipt = numberOfBankElectronicReceipt;
    }
}
