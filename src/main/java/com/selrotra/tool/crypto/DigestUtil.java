/*
 * Provides SM3 hashing and SM3withSM2 signature checking on top of Bouncy Castle. The static block
 * registers the Bouncy Castle provider if it is absent. verifySignature needs that provider
 * because it asks for both the certificate factory and the signature by the provider's name.
 */
package com.selrotra.tool.crypto;

import java.io.ByteArrayInputStream;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import lombok.SneakyThrows;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 国密摘要与验签工具 | SM3 digest and SM2 signature verification
 */
public final class DigestUtil {

    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    private DigestUtil() {
    }

    /**
     * SM3摘要 | SM3 hash
     */
    public static byte[] digest(byte[] data) {
        SM3Digest sm3 = new SM3Digest();
        sm3.update(data, 0, data.length);
        // The buffer is sized from the digest, 32 bytes for SM3. doFinal fills it and resets the
        // digest, which is local to each call.
        byte[] hash = new byte[sm3.getDigestSize()];
        sm3.doFinal(hash, 0);
        return hash;
    }

    /**
     * 用证书公钥验证SM3withSM2签名 | Verifies a DER SM2 signature over data with the certificate's key
     *
     * @param signature   DER编码的签名值
     * @param certificate DER编码的证书
     * @param data        原文
     */
    @SneakyThrows
    public static boolean verifySignature(byte[] signature, byte[] certificate, byte[] data) {
        // Because of @SneakyThrows, a certificate that fails to parse, a missing algorithm or an
        // unusable key escapes as its checked exception without a throws clause. Only a
        // SignatureException raised by verify is turned into false.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", BouncyCastleProvider.PROVIDER_NAME)
                .generateCertificate(new ByteArrayInputStream(certificate));
        Signature verifier = Signature.getInstance("SM3withSM2", BouncyCastleProvider.PROVIDER_NAME);
        verifier.initVerify(cert.getPublicKey());
        verifier.update(data);
        try {
            return verifier.verify(signature);
        } catch (SignatureException e) {
            // 签名值格式错误视为验签失败
            return false;
        }
    }
}
