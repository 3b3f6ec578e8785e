/*
 * Maps extended key usage object identifiers to labels, one constant per purpose from server
 * authentication to IPsec user; a caller turns an OID string read from a certificate into a
 * constant via getByOid.
 */
package com.evrofen.util;

public enum CertExtendedKeyUsageEnum {
    serverAuth("1.3.6.1.5.5.7.3.1", "服务端认证"),
    clientAuth("1.3.6.1.5.5.7.3.2", "客户端认证"),
    codeSigning("1.3.6.1.5.5.7.3.3", "控件签署证书"),
    emailProtection("1.3.6.1.5.5.7.3.4", "电子邮件保护"),
    timeStamping("1.3.6.1.5.5.7.3.8", "时间戳"),
    ocspSigning("1.3.6.1.5.5.7.3.9", "OCSP签名"),
    ipsecEndSystem("1.3.6.1.5.5.7.3.5", "IP security end system"),
    ipsecTunnel("1.3.6.1.5.5.7.3.6", "IP security tunnel termination"),
    ipsecUser("1.3.6.1.5.5.7.3.7", "IP security user");

    private String oid;

    private String description;

    private CertExtendedKeyUsageEnum(String oid, String description) {
        this.oid = oid;
        this.description = description;
    }

    public String getOid() {
        return oid;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan over all constants; an unknown or null oid returns null rather than throwing.
     */
    public static CertExtendedKeyUsageEnum getByOid(String oid) {
        for (CertExtendedKeyUsageEnum extendedKeyUsage : CertExtendedKeyUsageEnum.values()) {
            if (extendedKeyUsage.getOid().equals(oid)) {
                return extendedKeyUsage;
            }
        }
        return null;
    }
}
