/*
 * Holds three text values describing a signature (a reference, an algorithm and a format) as a
 * plain mutable bean whose setters store each value as given, null included, and whose getters
 * return it unchanged.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

public class SignedInfo {
    private String reference;
    private String signatureAlgorithm;
    private String signatureFormat;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public String getSignatureFormat() {
        return signatureFormat;
    }

    public void setSignatureFormat(String signatureFormat) {
        this.signatureFormat = signatureFormat;
    }
}
