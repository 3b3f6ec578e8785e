/*
 * Holds a party's signature on a non-tax document: a list of signed-information entries, the
 * signature value as text, and a list of key or certificate entries. Nothing here decodes the
 * signature value or verifies it against the key entries; each list is stored and returned as the
 * same reference.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import java.util.List;

/**
 * @description  签名信息
 **/

public class PartySignature {
    /**
     * 签名原文信息
     */
    private List<SignedInfo> signedInfo;
    /**
     * 签名值
     */
    private String signatureValue;
    /**
     * 证书/密钥
     */
    private List<KeyInfo> keyInfo;

    public List<SignedInfo> getSignedInfo() {
        return signedInfo;
    }

    public void setSignedInfo(List<SignedInfo> signedInfo) {
        this.signedInfo = signedInfo;
    }

    public String getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }

    public List<KeyInfo> getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(List<KeyInfo> keyInfo) {
        this.keyInfo = keyInfo;
    }
}
