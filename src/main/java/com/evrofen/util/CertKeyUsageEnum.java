/*
 * Labels the nine key usage flags, numbered by bit position, so index i of the boolean array from
 * X509Certificate.getKeyUsage() maps to getByNumber(i).
 */
package com.evrofen.util;

public enum CertKeyUsageEnum {
    digitalSignature(0, "数字签名"),
    nonRepudiation(1, "不可否认"),
    keyEncipherment(2, "密钥加密"),
    dataEncipherment(3, "数据加密"),
    keyAgreement(4, "密钥协议"),
    keyCertSign(5, "证书签名"),
    cRLSign(6, "CRL签名"),
    encipherOnly(7, "加密计算"),
    decipherOnly(8, "解密计算");

    private int number;

    private String description;

    private CertKeyUsageEnum(int number, String description) {
        this.number = number;
        this.description = description;
    }

    public int getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Numbers outside 0 to 8 find no constant and return null.
     */
    public static CertKeyUsageEnum getByNumber(int number) {
        for (CertKeyUsageEnum keyUsage : CertKeyUsageEnum.values()) {
            if (number == keyUsage.getNumber()) {
                return keyUsage;
            }
        }
        return null;
    }

}
