/*
 * Holds one issued invoice as a flat record: invoice identifiers, purchaser and seller details,
 * amounts, signatory names, a list of line items and an accrual income period. Every field is a
 * String apart from that list, so amounts and dates are stored as text with no parsing or
 * arithmetic. The getters return the stored value and the setters replace it, without any checks.
 * With no JSON annotations, any mapping from JSON keys or to them has to go by the Java property
 * names.
 */
package com.landalin.xbrl.xbrljson.domain.inv;

import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; any field change alters
 * it and older serialized forms stop loading.
 */
public class InvSpclIssuer extends EntityDto implements Serializable {
    /**
     * The type, unique code, location, code and number are separate strings; nothing ties them
     * together or checks their format.
     */
    private String typeOfInvoice;
    private String uniqueCodeOfInvoice;
    private String locationOfInvoice;
    private String codeOfInvoice;
    private String numberOfInvoice;
    /**
     * Stored as text, so two spellings of one date compare unequal as strings.
     */
    private String dateOfIssue;
    private String identifyingCode;
    private String numberOfInvoiceMachine;
    private String nameOfPurchaser;
    private String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser;
    private String addressPhoneNumberOfPurchaser;
    private String depositBankAndAccountNumberOfPurchaser;
    /**
     * Held as an opaque string and returned unchanged by its getter.
     */
    private String securityCode;
    /**
     * Amounts are strings, so "100.00" and "100" are different values under equals and any sum
     * needs converting them first; no check ties the three amounts together.
     */
    private String totalAmountExcludingTax;
    private String totalTaxAmount;
    /**
     * The amount in words and the amount in figures are set separately, and nothing checks that
     * they state the same sum.
     */
    private String taxIncludedAmountInWords;
    private String taxIncludedAmountInFigures;
    /**
     * Line items are kept as the caller's list reference; the class itself never reads or changes
     * the entries.
     */
    private List<InformationOfTaxableGoodsOrServicesDetailItemsTuple> informationOfTaxableGoodsOrServicesDetailItemsTuple;
    private String nameOfSeller;
    private String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    private String addressPhoneNumberOfSeller;
    private String depositBankAndAccountNumberOfSeller;
    /**
     * Payee, reviewer and issuer are free-text names with no link to the other party fields.
     */
    private String payee;
    private String reviewer;
    private String issuer;
    /**
     * Start and end of the income period are independent strings; either may be null and no order
     * between them is checked.
     */
    private String beginningOfIncomePeriodUnderAccrualBasis;
    private String endOfIncomePeriodUnderAccrualBasis;

    public String getTypeOfInvoice() {
        return typeOfInvoice;
    }

    public void setTypeOfInvoice(String typeOfInvoice) {
        this.typeOfInvoice = typeOfInvoice;
    }

    public String getUniqueCodeOfInvoice() {
        return uniqueCodeOfInvoice;
    }

    public void setUniqueCodeOfInvoice(String uniqueCodeOfInvoice) {
        this.uniqueCodeOfInvoice = uniqueCodeOfInvoice;
    }

    public String getLocationOfInvoice() {
        return locationOfInvoice;
    }

    public void setLocationOfInvoice(String locationOfInvoice) {
        this.locationOfInvoice = locationOfInvoice;
    }

    public String getCodeOfInvoice() {
        return codeOfInvoice;
    }

    public void setCodeOfInvoice(String codeOfInvoice) {
        this.codeOfInvoice = codeOfInvoice;
    }

    public String getNumberOfInvoice() {
        return numberOfInvoice;
    }

    public void setNumberOfInvoice(String numberOfInvoice) {
        this.numberOfInvoice = numberOfInvoice;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getIdentifyingCode() {
        return identifyingCode;
    }

    public void setIdentifyingCode(String identifyingCode) {
        this.identifyingCode = identifyingCode;
    }

    public String getNumberOfInvoiceMachine() {
        return numberOfInvoiceMachine;
    }

    public void setNumberOfInvoiceMachine(String numberOfInvoiceMachine) {
        this.numberOfInvoiceMachine = numberOfInvoiceMachine;
    }

    public String getNameOfPurchaser() {
        return nameOfPurchaser;
    }

    public void setNameOfPurchaser(String nameOfPurchaser) {
        this.nameOfPurchaser = nameOfPurchaser;
    }

    public String getAddressPhoneNumberOfPurchaser() {
        return addressPhoneNumberOfPurchaser;
    }

    public void setAddressPhoneNumberOfPurchaser(String addressPhoneNumberOfPurchaser) {
        this.addressPhoneNumberOfPurchaser = addressPhoneNumberOfPurchaser;
    }

    public String getDepositBankAndAccountNumberOfPurchaser() {
        return depositBankAndAccountNumberOfPurchaser;
    }

    public void setDepositBankAndAccountNumberOfPurchaser(String depositBankAndAccountNumberOfPurchaser) {
        this.depositBankAndAccountNumberOfPurchaser = depositBankAndAccountNumberOfPurchaser;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * Returns the text as stored; a caller wanting a number must parse it and deal with null or
     * non-numeric text itself.
     */
    public String getTotalAmountExcludingTax() {
        return totalAmountExcludingTax;
    }

    public void setTotalAmountExcludingTax(String totalAmountExcludingTax) {
        this.totalAmountExcludingTax = totalAmountExcludingTax;
    }

    public String getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public String getTaxIncludedAmountInWords() {
        return taxIncludedAmountInWords;
    }

    public void setTaxIncludedAmountInWords(String taxIncludedAmountInWords) {
        this.taxIncludedAmountInWords = taxIncludedAmountInWords;
    }

    public String getTaxIncludedAmountInFigures() {
        return taxIncludedAmountInFigures;
    }

    public void setTaxIncludedAmountInFigures(String taxIncludedAmountInFigures) {
        this.taxIncludedAmountInFigures = taxIncludedAmountInFigures;
    }

    public String getNameOfSeller() {
        return nameOfSeller;
    }

    public void setNameOfSeller(String nameOfSeller) {
        this.nameOfSeller = nameOfSeller;
    }

    public String getAddressPhoneNumberOfSeller() {
        return addressPhoneNumberOfSeller;
    }

    public void setAddressPhoneNumberOfSeller(String addressPhoneNumberOfSeller) {
        this.addressPhoneNumberOfSeller = addressPhoneNumberOfSeller;
    }

    public String getDepositBankAndAccountNumberOfSeller() {
        return depositBankAndAccountNumberOfSeller;
    }

    public void setDepositBankAndAccountNumberOfSeller(String depositBankAndAccountNumberOfSeller) {
        this.depositBankAndAccountNumberOfSeller = depositBankAndAccountNumberOfSeller;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this record; null
     * until set.
     */
    public List<InformationOfTaxableGoodsOrServicesDetailItemsTuple> getInformationOfTaxableGoodsOrServicesDetailItemsTuple() {
        return informationOfTaxableGoodsOrServicesDetailItemsTuple;
    }

    /**
     * Keeps the given reference, not a copy; later changes to the caller's list appear here.
     */
    public void setInformationOfTaxableGoodsOrServicesDetailItemsTuple(List<InformationOfTaxableGoodsOrServicesDetailItemsTuple> informationOfTaxableGoodsOrServicesDetailItemsTuple) {
        this.informationOfTaxableGoodsOrServicesDetailItemsTuple = informationOfTaxableGoodsOrServicesDetailItemsTuple;
    }

    public String getTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser() {
        return taxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser;
    }

    public void setTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser(String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser) {
        this.taxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser = taxpayerIdentificationNumberUnifiedSocialCreditCodeOfPurchaser;
    }

    public String getTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller() {
        return taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    }

    public void setTaxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller(String taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller) {
        this.taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller = taxpayerIdentificationNumberUnifiedSocialCreditCodeOfSeller;
    }

    public String getBeginningOfIncomePeriodUnderAccrualBasis() {
        return beginningOfIncomePeriodUnderAccrualBasis;
    }

    public void setBeginningOfIncomePeriodUnderAccrualBasis(String beginningOfIncomePeriodUnderAccrualBasis) {
        this.beginningOfIncomePeriodUnderAccrualBasis = beginningOfIncomePeriodUnderAccrualBasis;
    }

    public String getEndOfIncomePeriodUnderAccrualBasis() {
        return endOfIncomePeriodUnderAccrualBasis;
    }

    /**
     * Setting null clears the end of the period without touching its start.
     */
    public void setEndOfIncomePeriodUnderAccrualBasis(String endOfIncomePeriodUnderAccrualBasis) {
        this.endOfIncomePeriodUnderAccrualBasis = endOfIncomePeriodUnderAccrualBasis;
    }
}
