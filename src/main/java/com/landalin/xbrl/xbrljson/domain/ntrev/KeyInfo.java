/*
 * Plain bean naming a certificate by its serial number and issuer name. Both are Strings, so a
 * long serial number keeps every digit without numeric conversion.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description 证书/密钥
 **/

public class KeyInfo {
    /**
     * 证书序列号
     */
    private String serialNumber;
    /**
     * 证书颁发者名称
     */
    private String x509issuerName;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getX509issuerName() {
        return x509issuerName;
    }

    public void setX509issuerName(String x509issuerName) {
        this.x509issuerName = x509issuerName;
    }
}
