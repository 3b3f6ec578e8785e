/*
 * Checks PKSC7VerifyService on detached SM2 CMS signatures that TestPki builds with fresh keys. A
 * signer issued under a new root is accepted only after that root is added through
 * addRootCertBase64. A root certificate that lacks a subject key identifier extension is refused
 * with its own return code.
 */
package com.hc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

import support.TestPki;

public class PKSC7VerifyServiceTest {

    @Test
    public void detachedSm2SignatureVerifiesUnderAnAddedRoot() throws Exception {
        KeyPair rootKeys = TestPki.keyPair(TestPki.SM2);
        X509Certificate root = TestPki.rootCert("CN=HNCA Test Root,O=HNCA,C=CN", rootKeys, TestPki.SM2);
        KeyPair signerKeys = TestPki.keyPair(TestPki.SM2);
        // The signer is issued by root, so trust in it depends only on whether root has been
        // registered with the service.
        X509Certificate signer = TestPki.issue("CN=signer,O=HNCA,C=CN", signerKeys.getPublic(), root,
                rootKeys.getPrivate(), TestPki.SM2);
        byte[] src = "<voucher>1</voucher>".getBytes(StandardCharsets.UTF_8);
        byte[] p7 = TestPki.cms(src, false, false, signerKeys.getPrivate(), signer, TestPki.SM2);
        // The order of the checks below matters: the first verify must run before the root is
        // added, or it would not show the untrusted case.
        PKSC7VerifyService service = PKSC7VerifyService.getInstance();

        // 根证书未登记时不信任
        assertFalse(service.verifyDettach(p7, src));
        // 0 is the code expected for a successful add; the argument is the root's DER encoding in
        // Base64.
        assertEquals(0, PKSC7VerifyService.addRootCertBase64(Base64.toBase64String(root.getEncoded())));
        assertTrue(service.verifyDettach(p7, src));
        // The same signature over other bytes must fail, which shows that the detached content
        // really is hashed.
        assertFalse(service.verifyDettach(p7, "<voucher>2</voucher>".getBytes(StandardCharsets.UTF_8)));
        // getCertInfo takes the signer certificate from the P7 itself, so it must equal the issued
        // signer.
        assertEquals(signer, service.getCertInfo(p7).getCert());

        // Same subject, key and issuer as the valid signer, so only the validity period differs,
        // and that alone must make verification fail.
        X509Certificate expired = TestPki.expired("CN=signer,O=HNCA,C=CN", signerKeys.getPublic(), root,
                rootKeys.getPrivate(), TestPki.SM2);
        assertFalse(service.verifyDettach(TestPki.cms(src, false, false, signerKeys.getPrivate(), expired, TestPki.SM2), src));
    }

    @Test
    public void rootWithoutSubjectKeyIdentifierIsRejected() throws Exception {
        KeyPair keys = TestPki.keyPair(TestPki.SM2);
        X500Name name = new X500Name("CN=No SKI Root");
        // Self-signed and valid from now for one day (86400000 ms). JcaX509v3CertificateBuilder
        // adds no extensions unless asked, so the key identifier is the only thing missing.
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), name, keys.getPublic());
        byte[] root = builder.build(new JcaContentSignerBuilder(TestPki.SM2).setProvider("BC").build(keys.getPrivate()))
                .getEncoded();
        // -3 is the code this test expects when a root has no subject key identifier.
        assertEquals(-3, PKSC7VerifyService.addRootCertBase64(Base64.toBase64String(root)));
    }
}
