/*
 * Carries the issuer-side data of a railway electronic ticket invoice as a flat bean that fastjson
 * turns into JSON. Each field's @JSONField annotation fixes both its JSON key and its place in the
 * output. ETicketNumber at ordinal 0 comes first, then ordinals 1 through 39 in rising order,
 * regardless of the order in which the fields are declared. Every value, amounts and dates
 * included, is held as a String, so nothing here parses, validates or converts. Setters store what
 * they receive, null included, and getters hand the same reference back. The fields are
 * per-instance state only, and no call order is required.
 */
package com.landalin.xbrl.xbrljson.domain.rai;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;

/**
 * Extends EntityDto and implements Serializable. Every field declared here is a String, so these
 * fields put no extra requirement on Java serialization. A fresh instance has every field null
 * until a setter fills it.
 */
public class RaiIssuer extends EntityDto implements Serializable {

    //发票抬头
    @JSONField(name = "IssueParty",ordinal = 1)
    private String issueParty ;
    //开票日期
    @JSONField(name = "DateOfIssue",ordinal = 2)
    private String dateOfIssue ;
    //出发站
    @JSONField(name = "DepartureStation",ordinal = 3)
    private String departureStation ;
    //出发站拼音首字母
    @JSONField(name = "PhonicsOfDepartureStation",ordinal = 4)
    private String phonicsOfDepartureStation ;
    //到达站
    @JSONField(name = "DestinationStation",ordinal = 5)
    private String destinationStation ;
    //到达站拼音首字母
    @JSONField(name = "PhonicsOfDestinationStation",ordinal = 6)
    private String phonicsOfDestinationStation ;
    //车次
    @JSONField(name = "TrainNumber",ordinal = 7)
    private String trainNumber ;
    //乘车日期
    @JSONField(name = "TravelDate",ordinal = 8)
    private String travelDate ;
    //乘车时间
    @JSONField(name = "DepartureTime",ordinal = 9)
    private String departureTime ;
    //备注
    @JSONField(name = "Remarks",ordinal = 10)
    private String remarks ;
    //购买方名称
    @JSONField(name = "NameOfPurchaser",ordinal = 11)
    private String nameOfPurchaser ;
    //购买方地址电话
    @JSONField(name = "AddressPhoneNumberOfPurchaser",ordinal = 12)
    private String addressPhoneNumberOfPurchaser ;
    //购买方开户银行账号
    @JSONField(name = "DepositBankAndAccountNumberOfPurchaser",ordinal = 13)
    private String depositBankAndAccountNumberOfPurchaser ;
    //税率
    @JSONField(name = "TaxRate",ordinal = 14)
    private String taxRate ;
    //增值税额
    @JSONField(name = "TaxAmount",ordinal = 15)
    private String taxAmount ;
    //金额
    @JSONField(name = "TotalAmountExcludingTax",ordinal = 16)
    private String totalAmountExcludingTax ;
    //空调
    @JSONField(name = "AirConditioningCharacteristics",ordinal = 17)
    private String airConditioningCharacteristics ;
    //座位等级
    @JSONField(name = "SeatLevel",ordinal = 18)
    private String seatLevel ;
    //车厢
    @JSONField(name = "Carriage",ordinal = 19)
    private String carriage ;
    //座位
    @JSONField(name = "Seat",ordinal = 20)
    private String seat ;
    //票价
    @JSONField(name = "Fare",ordinal = 21)
    private String fare ;
    //铁路车票种类
    @JSONField(name = "TypeOfRailwayTicket",ordinal = 22)
    private String typeOfRailwayTicket ;
    //乘车人身份证号码
    @JSONField(name = "IdNumber",ordinal = 23)
    private String idNumber ;
    //乘车人名称
    @JSONField(name = "Name",ordinal = 24)
    private String name ;
    //电子发票铁路电子客票号码
    @JSONField(name = "ElectronicInvoiceRailwayETicketNumber",ordinal = 25)
    private String electronicInvoiceRailwayETicketNumber ;
    //开票单位代码
    @JSONField(name = "IssuePartyCode",ordinal = 26)
    private String issuePartyCode ;
    //经营范围
    @JSONField(name = "TypeOfBusiness",ordinal = 27)
    private String typeOfBusiness ;
    //购买方信息_统一社会信用代码/纳税人识别号)
    @JSONField(name = "UnifiedSocialCreditCodeOfPurchaser",ordinal = 28)
    private String unifiedSocialCreditCodeOfPurchaser ;
    //销售方信息_名称
    @JSONField(name = "NameOfSeller",ordinal = 29)
    private String nameOfSeller ;
    //销售方信息_统一社会信用代码/纳税人识别号
    @JSONField(name = "UnifiedSocialCreditCodeOfSeller",ordinal = 30)
    private String unifiedSocialCreditCodeOfSeller ;
    //销售方信息_地址电话
    @JSONField(name = "AddressPhoneNumberOfSeller",ordinal = 31)
    private String addressPhoneNumberOfSeller ;
    //销售方信息_开户银行及账号
    @JSONField(name = "DepositBankAndAccountNumberOfSeller",ordinal = 32)
    private String depositBankAndAccountNumberOfSeller ;
    //凭票种类
    @JSONField(name = "TypeOfVoucher",ordinal = 33)
    private String typeOfVoucher ;
    //优惠等其他标识
    @JSONField(name = "DiscountMark",ordinal = 34)
    private String discountMark ;
    //已退金额
    @JSONField(name = "AmountRefunded",ordinal = 35)
    private String amountRefunded ;
    //原发票车票票价
    @JSONField(name = "FareOfOriginalRailwayTicket",ordinal = 36)
    private String fareOfOriginalRailwayTicket ;
    //原发票车票出发车站
    @JSONField(name = "DepartureStationOfOriginalRailwayTicket",ordinal = 37)
    private String departureStationOfOriginalRailwayTicket ;
    //原发票车票到达车站
    @JSONField(name = "DestinationStationOfOriginalRailwayTicket",ordinal = 38)
    private String destinationStationOfOriginalRailwayTicket ;

    /**
     * Declared after ordinal 38 but given ordinal 0, so the ETicketNumber key is written before
     * IssueParty and every other key. Moving the declaration would not change the output order,
     * but changing the ordinal would. It is a separate field from
     * ElectronicInvoiceRailwayETicketNumber at ordinal 25, with its own value.
     */
    @JSONField(name = "ETicketNumber",ordinal = 0)
    private String eTicketNumber  ;
    //原始票据号码
    @JSONField(name = "NumberOfOriginalInvoice",ordinal = 39)
    private String numberOfOriginalInvoice ;

    /**
     * Every getter in this class returns the stored String as it is, or null when nothing was set.
     * Every setter overwrites the value without checks, so blank or malformed values pass straight
     * through to the JSON output.
     */
    public String getIssueParty() {
        return issueParty;
    }

    public void setIssueParty(String issueParty) {
        this.issueParty = issueParty;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    /**
     * The departure station name and its initial-letter field are stored separately. Setting one
     * never fills the other, so a caller that needs both must set both.
     */
    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getPhonicsOfDepartureStation() {
        return phonicsOfDepartureStation;
    }

    public void setPhonicsOfDepartureStation(String phonicsOfDepartureStation) {
        this.phonicsOfDepartureStation = phonicsOfDepartureStation;
    }

    public String getDestinationStation() {
        return destinationStation;
    }

    public void setDestinationStation(String destinationStation) {
        this.destinationStation = destinationStation;
    }

    public String getPhonicsOfDestinationStation() {
        return phonicsOfDestinationStation;
    }

    public void setPhonicsOfDestinationStation(String phonicsOfDestinationStation) {
        this.phonicsOfDestinationStation = phonicsOfDestinationStation;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    /**
     * Travel date and departure time are kept in two separate text fields, TravelDate and
     * DepartureTime, and no format is enforced here. Any combining or parsing of the two has to
     * happen in the caller.
     */
    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNameOfPurchaser() {
        return nameOfPurchaser;
    }

    public void setNameOfPurchaser(String nameOfPurchaser) {
        this.nameOfPurchaser = nameOfPurchaser;
    }

    /**
     * Address and phone number share one String, as do bank and account number in the next pair.
     * Any splitting into parts is left to whoever reads the value.
     */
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

    /**
     * Tax rate, tax amount, amount excluding tax and fare are all text here, whereas RaiReceive
     * stores TotalAmountExcludingTax and TaxAmount as BigDecimal. Copying between the two needs an
     * explicit conversion, for example new BigDecimal("12.34") from the string "12.34". That
     * constructor throws NumberFormatException on a blank or non-numeric value.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmountExcludingTax() {
        return totalAmountExcludingTax;
    }

    public void setTotalAmountExcludingTax(String totalAmountExcludingTax) {
        this.totalAmountExcludingTax = totalAmountExcludingTax;
    }

    public String getAirConditioningCharacteristics() {
        return airConditioningCharacteristics;
    }

    public void setAirConditioningCharacteristics(String airConditioningCharacteristics) {
        this.airConditioningCharacteristics = airConditioningCharacteristics;
    }

    public String getSeatLevel() {
        return seatLevel;
    }

    public void setSeatLevel(String seatLevel) {
        this.seatLevel = seatLevel;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getTypeOfRailwayTicket() {
        return typeOfRailwayTicket;
    }

    public void setTypeOfRailwayTicket(String typeOfRailwayTicket) {
        this.typeOfRailwayTicket = typeOfRailwayTicket;
    }

    /**
     * The passenger's identity number, and the name in the next pair, are kept exactly as
     * supplied. Nothing here masks or trims them, so they reach the JSON output in full under
     * IdNumber and Name.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the same JSON key as the RaiReceive field of this name, but sits at ordinal 25 here
     * against ordinal 0 there. The two outputs therefore list it in different positions.
     */
    public String getElectronicInvoiceRailwayETicketNumber() {
        return electronicInvoiceRailwayETicketNumber;
    }

    public void setElectronicInvoiceRailwayETicketNumber(String electronicInvoiceRailwayETicketNumber) {
        this.electronicInvoiceRailwayETicketNumber = electronicInvoiceRailwayETicketNumber;
    }

    public String getIssuePartyCode() {
        return issuePartyCode;
    }

    public void setIssuePartyCode(String issuePartyCode) {
        this.issuePartyCode = issuePartyCode;
    }

    public String getTypeOfBusiness() {
        return typeOfBusiness;
    }

    public void setTypeOfBusiness(String typeOfBusiness) {
        this.typeOfBusiness = typeOfBusiness;
    }

    /**
     * Purchaser fields sit at ordinals 11 to 13, with the purchaser credit code added later at 28,
     * while the seller group runs 29 to 32. The two parties are therefore not laid out alike in
     * the output.
     */
    public String getUnifiedSocialCreditCodeOfPurchaser() {
        return unifiedSocialCreditCodeOfPurchaser;
    }

    public void setUnifiedSocialCreditCodeOfPurchaser(String unifiedSocialCreditCodeOfPurchaser) {
        this.unifiedSocialCreditCodeOfPurchaser = unifiedSocialCreditCodeOfPurchaser;
    }

    public String getNameOfSeller() {
        return nameOfSeller;
    }

    public void setNameOfSeller(String nameOfSeller) {
        this.nameOfSeller = nameOfSeller;
    }

    public String getUnifiedSocialCreditCodeOfSeller() {
        return unifiedSocialCreditCodeOfSeller;
    }

    public void setUnifiedSocialCreditCodeOfSeller(String unifiedSocialCreditCodeOfSeller) {
        this.unifiedSocialCreditCodeOfSeller = unifiedSocialCreditCodeOfSeller;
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

    public String getTypeOfVoucher() {
        return typeOfVoucher;
    }

    public void setTypeOfVoucher(String typeOfVoucher) {
        this.typeOfVoucher = typeOfVoucher;
    }

    public String getDiscountMark() {
        return discountMark;
    }

    public void setDiscountMark(String discountMark) {
        this.discountMark = discountMark;
    }

    /**
     * AmountRefunded and the three OfOriginalRailwayTicket fields at ordinals 35 to 38 are
     * independent of the current-ticket fields above. For example, setting
     * FareOfOriginalRailwayTicket does not touch Fare, and each stays null unless set.
     */
    public String getAmountRefunded() {
        return amountRefunded;
    }

    public void setAmountRefunded(String amountRefunded) {
        this.amountRefunded = amountRefunded;
    }

    public String getFareOfOriginalRailwayTicket() {
        return fareOfOriginalRailwayTicket;
    }

    public void setFareOfOriginalRailwayTicket(String fareOfOriginalRailwayTicket) {
        this.fareOfOriginalRailwayTicket = fareOfOriginalRailwayTicket;
    }

    public String getDepartureStationOfOriginalRailwayTicket() {
        return departureStationOfOriginalRailwayTicket;
    }

    public void setDepartureStationOfOriginalRailwayTicket(String departureStationOfOriginalRailwayTicket) {
        this.departureStationOfOriginalRailwayTicket = departureStationOfOriginalRailwayTicket;
    }

    public String getDestinationStationOfOriginalRailwayTicket() {
        return destinationStationOfOriginalRailwayTicket;
    }

    public void setDestinationStationOfOriginalRailwayTicket(String destinationStationOfOriginalRailwayTicket) {
        this.destinationStationOfOriginalRailwayTicket = destinationStationOfOriginalRailwayTicket;
    }

    /**
     * The accessor names keep the field's lowercase e after get and set, matching the field
     * eTicketNumber. The JSON key ETicketNumber comes from the field annotation, not from these
     * method names.
     */
    public String geteTicketNumber() {
        return eTicketNumber;
    }

    public void seteTicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    /**
     * NumberOfOriginalInvoice has the highest ordinal, 39, so it is the last key written. A new
     * field meant to come after it needs ordinal 40 or higher.
     */
    public String getNumberOfOriginalInvoice() {
        return numberOfOriginalInvoice;
    }

    public void setNumberOfOriginalInvoice(String numberOfOriginalInvoice) {
        this.numberOfOriginalInvoice = numberOfOriginalInvoice;
    }
}
