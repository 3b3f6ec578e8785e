/*
 * Wraps an X.509 certificate parsed from Base64 DER through the Bouncy Castle provider, which is
 * registered when the class loads if it is absent. Any parsing failure becomes a null instance.
 * The authority key identifier is unwrapped from its extension octet string and rendered as
 * uppercase hex through GMUtils.
 */
package com.hc.pojo;

import com.hc.util.GMUtils;

import java.io.ByteArrayInputStream;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

/**
 * 证书解析，SM2证书由BC解析
 */
public class CertParser {
    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    private X509Certificate cert;

    private CertParser(X509Certificate cert) {
        this.cert = cert;
    }

    /**
     * 解析Base64编码的DER证书，无法解析时返回null
     */
    public static CertParser getInstance(String base64Der) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509", BouncyCastleProvider.PROVIDER_NAME);
            return new CertParser((X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(Base64.decode(base64Der))));
        } catch (Exception e) {
            // Bad Base64, non-certificate bytes and provider errors all land here, so callers must
            // test the result for null.
            return null;
        }
    }

    public X509Certificate getCert() {
        return cert;
    }

    /**
     * 颁发者密钥标识（授权密钥标识扩展），与根证书的使用者密钥标识同一格式；没有时返回null
     */
    public String getRootCertFP() {
        byte[] extbuf = cert.getExtensionValue(Extension.authorityKeyIdentifier.getId());
        if (extbuf == null) {
            return null;
        }
        // getExtensionValue returns the extension wrapped in a DER octet string, so it is
        // unwrapped once before the identifier is parsed.
        byte[] keyId = AuthorityKeyIdentifier.getInstance(ASN1OctetString.getInstance(extbuf).getOctets())
                .getKeyIdentifier();
        // For example, key identifier bytes 0x1a 0x2b become "1A2B". An extension that carries no
        // key identifier yields null.
        return keyId == null ? null : GMUtils.bytesToHex(keyId);
    }
}
