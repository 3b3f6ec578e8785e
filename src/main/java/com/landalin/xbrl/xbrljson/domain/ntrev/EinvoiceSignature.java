/*
 * Groups the signature lists of one electronic payment document: one list of PartySignature
 * entries for the invoicing party and one for the post-supervision party. The accessors store and
 * return the list references as given, and either list is null until set.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import java.util.List;

/**
 * @description 电子缴款书签名信息
 **/

public class EinvoiceSignature {
    /**
     * 开票方/销售方签名
     */
    private List<PartySignature> invoicingPartySignature;
    /**
     * 事后监管方签名
     */
    private List<PartySignature> supervisorPartySignature;

    public List<PartySignature> getInvoicingPartySignature() {
        return invoicingPartySignature;
    }

    public void setInvoicingPartySignature(List<PartySignature> invoicingPartySignature) {
        this.invoicingPartySignature = invoicingPartySignature;
    }

    public List<PartySignature> getSupervisorPartySignature() {
        return supervisorPartySignature;
    }

    public void setSupervisorPartySignature(List<PartySignature> supervisorPartySignature) {
        this.supervisorPartySignature = supervisorPartySignature;
    }
}
