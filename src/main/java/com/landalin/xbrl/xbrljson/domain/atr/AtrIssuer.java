/*
 * Bean for an air transport electronic ticket itinerary that fastjson maps to JSON. It extends the
 * empty EntityDto, so an instance can be placed in ResultDto's entityDto field. Each of its 28
 * fields has a capitalized JSON key, and ordinals 0 to 27 fix the output order. Every value,
 * including amounts, rates and dates, is a string, except one key that holds a nested list of
 * ticket detail objects. The accessors store and return values exactly as given, with no
 * validation or computation.
 */
package com.landalin.xbrl.xbrljson.domain.atr;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;
import java.util.List;

/*
 * 航空运输电子客票行程单
 * */
public class AtrIssuer extends EntityDto implements Serializable {

    /**
     * Ordinals start at 0 and rise by one per field. Inserting a field in the middle means
     * renumbering the ones after it, or the JSON key order will stop matching the declaration
     * order.
     */
    @JSONField(name = "PassengerName", ordinal = 0)
    private String passengerName;
    @JSONField(name = "ValidIdNumber", ordinal = 1)
    private String validIdNumber;
    @JSONField(name = "Endorsement", ordinal = 2)
    private String endorsement;
    @JSONField(name = "NumberOfGpOrder", ordinal = 3)
    private String numberOfGpOrder;

    /**
     * Serialized as a JSON array placed between NumberOfGpOrder and Fare, because its ordinal is
     * 4.
     */
    @JSONField(name = "DetailInformationOfAirTicketTuple", ordinal = 4)
    private List<DetailInformationOfAirTicketTuple> detailInformationOfAirTicketTuple;

    /**
     * The money fields from Fare through TotalAmount are independent strings, and the bean derives
     * none from another. With a fare of "1000" and a fuel surcharge of "50", the total still has
     * to be set by the caller.
     */
    @JSONField(name = "Fare", ordinal = 5)
    private String fare;
    @JSONField(name = "FuelSurcharge", ordinal = 6)
    private String fuelSurcharge;
    /**
     * As text, the rate keeps whatever form the caller uses, such as "9%" or "0.09", unchanged in
     * the JSON.
     */
    @JSONField(name = "VatRate", ordinal = 7)
    private String vatRate;
    @JSONField(name = "VatTaxAmount", ordinal = 8)
    private String vatTaxAmount;
    @JSONField(name = "CivilAviationDevelopmentFund", ordinal = 9)
    private String civilAviationDevelopmentFund;
    @JSONField(name = "OtherTaxes", ordinal = 10)
    private String otherTaxes;
    @JSONField(name = "TotalAmount", ordinal = 11)
    private String totalAmount;
    /**
     * The JSONField name pins the key to "ETicketNumber", whatever property name bean
     * introspection would derive from the lowercase-e field and accessors.
     */
    @JSONField(name = "ETicketNumber", ordinal = 12)
    private String eTicketNumber;
    @JSONField(name = "VerificationCode", ordinal = 13)
    private String verificationCode;
    @JSONField(name = "QrCode", ordinal = 14)
    private String qrCode;
    @JSONField(name = "PromptInformation", ordinal = 15)
    private String promptInformation;
    @JSONField(name = "Insurance", ordinal = 16)
    private String insurance;
    @JSONField(name = "AgentCode", ordinal = 17)
    private String agentCode;
    @JSONField(name = "IssueParty", ordinal = 18)
    private String issueParty;
    /**
     * Held as a String, so fastjson applies no date formatting and writes whatever format the
     * producer supplied.
     */
    @JSONField(name = "IssueDate", ordinal = 19)
    private String issueDate;
    @JSONField(name = "IssuingStatus", ordinal = 20)
    private String issuingStatus;
    @JSONField(name = "MarkingOfDomesticOrInternational", ordinal = 21)
    private String markingOfDomesticOrInternational;
    @JSONField(name = "NameOfPurchaser", ordinal = 22)
    private String nameOfPurchaser;
    @JSONField(name = "ReasonOfRushRed", ordinal = 23)
    private String reasonOfRushRed;
    @JSONField(name = "ElectronicInvoiceAirTransportReceiptNumber", ordinal = 24)
    private String electronicInvoiceAirTransportReceiptNumber;
    @JSONField(name = "NameOfSeller", ordinal = 25)
    private String nameOfSeller;
    @JSONField(name = "UnifiedSocialCreditCodeOfPurchaser", ordinal = 26)
    private String unifiedSocialCreditCodeOfPurchaser;
    /**
     * This is the last key, at ordinal 27; a field appended after it needs ordinal 28 to stay at
     * the end of the JSON object.
     */
    @JSONField(name = "OriginalElectronicInvoiceAirTransportReceiptNumber", ordinal = 27)
    private String originalElectronicInvoiceAirTransportReceiptNumber;

    /**
     * The accessor pairs follow field declaration order, but fastjson takes the output order from
     * the ordinals, not from these methods.
     */
    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getValidIdNumber() {
        return validIdNumber;
    }

    public void setValidIdNumber(String validIdNumber) {
        this.validIdNumber = validIdNumber;
    }

    public String getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(String endorsement) {
        this.endorsement = endorsement;
    }

    public String getNumberOfGpOrder() {
        return numberOfGpOrder;
    }

    public void setNumberOfGpOrder(String numberOfGpOrder) {
        this.numberOfGpOrder = numberOfGpOrder;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * any later serialization.
     */
    public List<DetailInformationOfAirTicketTuple> getDetailInformationOfAirTicketTuple() {
        return detailInformationOfAirTicketTuple;
    }

    /**
     * Stores the caller's list reference rather than a copy, so the caller and this bean share the
     * same list.
     */
    public void setDetailInformationOfAirTicketTuple(List<DetailInformationOfAirTicketTuple> detailInformationOfAirTicketTuple) {
        this.detailInformationOfAirTicketTuple = detailInformationOfAirTicketTuple;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getFuelSurcharge() {
        return fuelSurcharge;
    }

    public void setFuelSurcharge(String fuelSurcharge) {
        this.fuelSurcharge = fuelSurcharge;
    }

    public String getVatRate() {
        return vatRate;
    }

    public void setVatRate(String vatRate) {
        this.vatRate = vatRate;
    }

    public String getVatTaxAmount() {
        return vatTaxAmount;
    }

    public void setVatTaxAmount(String vatTaxAmount) {
        this.vatTaxAmount = vatTaxAmount;
    }

    public String getCivilAviationDevelopmentFund() {
        return civilAviationDevelopmentFund;
    }

    public void setCivilAviationDevelopmentFund(String civilAviationDevelopmentFund) {
        this.civilAviationDevelopmentFund = civilAviationDevelopmentFund;
    }

    public String getOtherTaxes() {
        return otherTaxes;
    }

    public void setOtherTaxes(String otherTaxes) {
        this.otherTaxes = otherTaxes;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Under JavaBeans rules, "geteTicketNumber" gives the property eTicketNumber. A name whose
     * first two letters are uppercase keeps its case, so renaming this to getETicketNumber would
     * yield the property ETicketNumber.
     */
    public String geteTicketNumber() {
        return eTicketNumber;
    }

    public void seteTicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPromptInformation() {
        return promptInformation;
    }

    public void setPromptInformation(String promptInformation) {
        this.promptInformation = promptInformation;
    }

    /**
     * Insurance is a string like the other amounts, so "0" and an absent value stay distinct: one
     * is written and the other, if null, is omitted by default.
     */
    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getIssueParty() {
        return issueParty;
    }

    public void setIssueParty(String issueParty) {
        this.issueParty = issueParty;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getIssuingStatus() {
        return issuingStatus;
    }

    public void setIssuingStatus(String issuingStatus) {
        this.issuingStatus = issuingStatus;
    }

    public String getMarkingOfDomesticOrInternational() {
        return markingOfDomesticOrInternational;
    }

    public void setMarkingOfDomesticOrInternational(String markingOfDomesticOrInternational) {
        this.markingOfDomesticOrInternational = markingOfDomesticOrInternational;
    }

    public String getNameOfPurchaser() {
        return nameOfPurchaser;
    }

    public void setNameOfPurchaser(String nameOfPurchaser) {
        this.nameOfPurchaser = nameOfPurchaser;
    }

    /**
     * Stored and returned as given, like every other string field in this bean.
     */
    public String getReasonOfRushRed() {
        return reasonOfRushRed;
    }

    public void setReasonOfRushRed(String reasonOfRushRed) {
        this.reasonOfRushRed = reasonOfRushRed;
    }

    public String getElectronicInvoiceAirTransportReceiptNumber() {
        return electronicInvoiceAirTransportReceiptNumber;
    }

    public void setElectronicInvoiceAirTransportReceiptNumber(String electronicInvoiceAirTransportReceiptNumber) {
        this.electronicInvoiceAirTransportReceiptNumber = electronicInvoiceAirTransportReceiptNumber;
    }

    public String getNameOfSeller() {
        return nameOfSeller;
    }

    public void setNameOfSeller(String nameOfSeller) {
        this.nameOfSeller = nameOfSeller;
    }

    public String getUnifiedSocialCreditCodeOfPurchaser() {
        return unifiedSocialCreditCodeOfPurchaser;
    }

    public void setUnifiedSocialCreditCodeOfPurchaser(String unifiedSocialCreditCodeOfPurchaser) {
        this.unifiedSocialCreditCodeOfPurchaser = unifiedSocialCreditCodeOfPurchaser;
    }

    public String getOriginalElectronicInvoiceAirTransportReceiptNumber() {
        return originalElectronicInvoiceAirTransportReceiptNumber;
    }

    /**
     * Like every setter here, it accepts null, and fastjson then leaves this key out of the JSON
     * by default.
     */
    public void setOriginalElectronicInvoiceAirTransportReceiptNumber(String originalElectronicInvoiceAirTransportReceiptNumber) {
        this.originalElectronicInvoiceAirTransportReceiptNumber = originalElectronicInvoiceAirTransportReceiptNumber;
    }
}
