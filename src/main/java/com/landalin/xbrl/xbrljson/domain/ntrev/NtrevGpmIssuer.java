/*
 * Top-level issuer-side bean for non-tax payment documents, holding lists of Header, EinvoiceData
 * and EinvoiceSignature on top of what it inherits from EntityDto. It has no @JSONField
 * annotations, so its JSON keys follow the property names header, einvoiceData and
 * einvoiceSignature.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;
import java.util.List;

public class NtrevGpmIssuer extends EntityDto implements Serializable {

    private List<Header> header;

    private List<EinvoiceData> einvoiceData;

    private List<EinvoiceSignature> einvoiceSignature;

    public List<Header> getHeader() {
        return header;
    }

    public void setHeader(List<Header> header) {
        this.header = header;
    }

    public List<EinvoiceData> getEinvoiceData() {
        return einvoiceData;
    }

    public void setEinvoiceData(List<EinvoiceData> einvoiceData) {
        this.einvoiceData = einvoiceData;
    }

    public List<EinvoiceSignature> getEinvoiceSignature() {
        return einvoiceSignature;
    }

    public void setEinvoiceSignature(List<EinvoiceSignature> einvoiceSignature) {
        this.einvoiceSignature = einvoiceSignature;
    }
}
