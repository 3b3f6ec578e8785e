/*
 * Receive-side fastjson bean for a non-tax payment document, on top of what it inherits from
 * EntityDto. It combines the document's ID, billing date and paid amount with invoice status
 * flags, the accounting entity and linked accounting documents. The @JSONField ordinals put
 * EINVOICE_ID, BILL_DATE and PAID_AMT first, then the flags, then the entity and document fields,
 * whatever the field order. Accessors only store and return values, so every field is null until
 * set.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NtrevGpmReceive extends EntityDto implements Serializable {

    /**
     * The ordinals in this class run 3, 4, 5, 7, 8, 9, leaving 6 unused. fastjson only compares
     * ordinals to order the keys, so the gap adds no empty key.
     */
    @JSONField(
            name = "WhetherInvoiceIsRedInvoice",
            ordinal = 3
    )
    private Boolean whetherInvoiceIsRedInvoice;
    @JSONField(
            name = "WhetherInvoiceHasBeenChecked",
            ordinal = 4
    )
    private Boolean whetherInvoiceHasBeenChecked;
    @JSONField(
            name = "WhetherInvoiceHasBeenBooked",
            ordinal = 5
    )
    private Boolean whetherInvoiceHasBeenBooked;
    @JSONField(
            name = "UnifiedSocialCreditCodeOfAccountingEntity",
            ordinal = 7
    )
    private String unifiedSocialCreditCodeOfAccountingEntity;
    @JSONField(
            name = "NameOfAccountingEntity",
            ordinal = 8
    )
    private String nameOfAccountingEntity;
    @JSONField(
            name = "InformationOfAccountingDocumentsTuple",
            ordinal = 9
    )
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple;

    /**
     * temp takes ordinal 8, the same as nameOfAccountingEntity. The ordinal alone therefore does
     * not decide which of those two keys is written first.
     */
    @JSONField(
            name = "temp",
            ordinal = 8
    )
    private InformationOfAccountingDocumentsTuple temp;

    /**
     * Upper-case field names with explicit keys make the JSON keys exactly EINVOICE_ID, BILL_DATE
     * and PAID_AMT. These three lead the output at ordinals 0 to 2.
     */
    @JSONField(
            name = "EINVOICE_ID",
            ordinal = 0
    )
    private String EINVOICE_ID;

    /**
     * BILL_DATE stays a String, so the date is not parsed or normalised here.
     */
    @JSONField(
            name = "BILL_DATE",
            ordinal = 1
    )
    private String BILL_DATE;

    /**
     * The paid amount is a BigDecimal, unlike the String amounts in Main, so it keeps exact
     * decimal digits and scale. A value such as 12.50 keeps its trailing zero.
     */
    @JSONField(
            name = "PAID_AMT",
            ordinal = 2
    )
    private BigDecimal PAID_AMT;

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

    public InformationOfAccountingDocumentsTuple getTemp() {
        return temp;
    }

    public void setTemp(InformationOfAccountingDocumentsTuple temp) {
        this.temp = temp;
    }

    public String getEINVOICE_ID() {
        return EINVOICE_ID;
    }

    public void setEINVOICE_ID(String EINVOICE_ID) {
        this.EINVOICE_ID = EINVOICE_ID;
    }

    public String getBILL_DATE() {
        return BILL_DATE;
    }

    public void setBILL_DATE(String BILL_DATE) {
        this.BILL_DATE = BILL_DATE;
    }

    public BigDecimal getPAID_AMT() {
        return PAID_AMT;
    }

    public void setPAID_AMT(BigDecimal PAID_AMT) {
        this.PAID_AMT = PAID_AMT;
    }
}
