/*
 * Maps a certificate-source key to the classpath file name of its certificate, matching enum
 * constant names case-insensitively and returning null when no constant matches.
 */
package com.calvaren;

enum CertificateSource {

    rsaPrivate("RSA(private).cer"),
    rsaFinance("rsa-finance.cer"),
    sm2Private("SM2(private).cer"),
    sm2Finance("sm2-finance.cer");

    private String fileName;

    CertificateSource(String fileName) {
        this.fileName = fileName;
    }

    public static String getFileName(String signAlg) {
        for (CertificateSource source : CertificateSource.values()) {
            if (source.name().equalsIgnoreCase(signAlg)) {
                return source.fileName;
            }
        }
        return null;
    }
}
