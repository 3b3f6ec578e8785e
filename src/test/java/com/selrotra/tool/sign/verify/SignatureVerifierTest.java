/*
 * Exercises SignatureVerifier.verify on PDFs signed here through TestPki.signPdf, each test
 * building one signature structure through a Contents callback. The callback receives the signed
 * byte range and returns the bytes placed in the signature. tamper changes a covered byte in
 * place, while revised appends an uncovered update, so each test can check a good and a broken
 * case. The cases cover plain CMS, CMS with a replaced content type, signers chained to the
 * bundled roots, the jd layout, a bare SM2 signature, and an unsigned PDF whose embedded voucher
 * carries its own P7. Results from BossVoucherFileUtil, PdfInvoiceParser, BillExtractor and
 * PKSC7VerifyService are checked along the way.
 */
package com.selrotra.tool.sign.verify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evrofen.BillExtractor;
import com.evrofen.PdfInvoiceParser;
import com.hc.service.PKSC7VerifyService;
import com.selrotra.tool.BossVoucherFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.cms.CMSSignerDigestMismatchException;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.TestPki;

/**
 * SignatureVerifier.verify over each signature type that SignatureUtil.parseSignature tells apart,
 * on PDFs signed here with PDFBox external signing.
 */
public class SignatureVerifierTest {

    private static final String SM2 = TestPki.SM2;
    private static final String RSA = TestPki.RSA;
    /**
     * Subject the zhejiang signer carries; the expired certificate reuses it so that only the
     * dates differ.
     */
    private static final String ZHEJIANG_DN = "O=12330000470034352M,CN=浙江省财政票据管理中心";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void jcaCmsPassesThroughPdfVerifyAndFailsOnAChangedByte() throws Exception {
        KeyPair key = TestPki.keyPair(RSA);
        X509Certificate cert = TestPki.rootCert("CN=jca", key, RSA);
        byte[] pdf = signed(content -> TestPki.cms(content, false, true, key.getPrivate(), cert, RSA));
        File file = folder.newFile("jca.pdf");
        Files.write(file.toPath(), pdf);

        // The same bytes written to disk must also pass the path-based verify in
        // BossVoucherFileUtil.
        assertTrue(BossVoucherFileUtil.pdfVerify(file.getPath()));
        try {
            SignatureVerifier.verify(tamper(pdf));
            fail("a changed signed byte must not pass");
        } catch (RuntimeException expected) {
            // For this structure a digest mismatch is not a false result: it comes back as the
            // cause of a RuntimeException.
            assertTrue(expected.getCause() instanceof CMSSignerDigestMismatchException);
        }
    }

    @Test
    public void additionSm2SignatureOverTheContentWithoutSignedAttributes() throws Exception {
        KeyPair key = TestPki.keyPair(SM2);
        X509Certificate cert = TestPki.rootCert("CN=addition", key, SM2);
        // Same CMS builder as the other tests, but with the content type swapped for the given
        // OID. Here tampering must give false instead of an exception.
        byte[] pdf = signed(content -> TestPki.withContentType(
                TestPki.cms(content, false, false, key.getPrivate(), cert, SM2), "1.2.156.10197.6.1.4.2.2"));

        assertTrue(SignatureVerifier.verify(pdf));
        assertFalse(SignatureVerifier.verify(tamper(pdf)));
    }

    @Test
    public void zhejiangSignerMustBeIssuedUnderTheBundledRoot() throws Exception {
        X509Certificate ca = TestPki.resourceCert("ca.cer");
        // ca.cer and ca.key are the bundled root pair, so the issued zhejiang signer chains to it.
        byte[] pdf = zhejiang(ca, TestPki.resourceKey("ca.key"));

        assertTrue(SignatureVerifier.verify(pdf));
        // Both flags are true for a good signature; new boolean[2] below is the all-false result
        // expected for the expired signer.
        assertArrayEquals(new boolean[]{true, true}, PdfInvoiceParser.verifyLastSignature(pdf));
        assertArrayEquals(new boolean[]{true, true}, BillExtractor.verify(pdf));

        KeyPair other = TestPki.keyPair(RSA);
        // The signer has the zhejiang subject but chains to a fresh root, so verify must return
        // false.
        assertFalse(SignatureVerifier.verify(zhejiang(TestPki.rootCert("CN=other", other, RSA), other.getPrivate())));
        KeyPair key = TestPki.keyPair(RSA);
        // Issued by the bundled root with the zhejiang subject, so the expired period is the only
        // thing that can cause the false results.
        X509Certificate expired = TestPki.expired(ZHEJIANG_DN, key.getPublic(), ca, TestPki.resourceKey("ca.key"), RSA);
        byte[] expiredPdf = signed(content -> TestPki.cms(content, false, true, key.getPrivate(), expired, RSA));
        assertFalse(SignatureVerifier.verify(expiredPdf));
        assertArrayEquals(new boolean[2], PdfInvoiceParser.verifyLastSignature(expiredPdf));
        assertArrayEquals(new boolean[2], BillExtractor.verify(expiredPdf));
        try {
            PdfInvoiceParser.verifyLastSignature(TestPki.pdf());
            fail("an unsigned PDF has no last signature");
        } catch (RuntimeException expected) {
            // An unsigned PDF has no last signature; the expected cause is an
            // IndexOutOfBoundsException wrapped in a RuntimeException.
            assertTrue(expected.getCause() instanceof IndexOutOfBoundsException);
        }
    }

    @Test
    public void guokuSm2CmsWithCrlsMustChainToTheTreasuryRoot() throws Exception {
        X509Certificate root = TestPki.resourceCert("SM2(private).cer");
        PrivateKey rootKey = TestPki.resourceKey("sm2-root.key");
        // guoku adds, next to the CMS, a CRL issued by the same root.
        byte[] pdf = guoku(TestPki.pdf(), root, rootKey);
        assertTrue(SignatureVerifier.verify(pdf));
        // a revision added after the signature is not covered by it
        assertFalse(SignatureVerifier.verify(revised(pdf)));

        KeyPair other = TestPki.keyPair(SM2);
        // The signer chains to a fresh root, so verify must throw with the message below rather
        // than return false.
        byte[] stranger = guoku(TestPki.pdf(), TestPki.rootCert("CN=other", other, SM2), other.getPrivate());
        try {
            SignatureVerifier.verify(stranger);
            fail("a signer under another root must not pass");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("签名证书不合法"));
        }
        try {
            // Adds a valid second signature over the stranger PDF. Verify must still reach the
            // first signature and fail with a message containing 验证失败.
            SignatureVerifier.verify(guoku(stranger, root, rootKey));
            fail("an earlier signer under another root must not pass");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("验证失败"));
        }
    }

    @Test
    public void jdSignatureOverBothDigestsFailsOnAChangedByte() throws Exception {
        KeyPair key = TestPki.keyPair(SM2);
        X509Certificate cert = TestPki.rootCert("CN=jd", key, SM2);
        // Tampering changes SM3 of the content, so the signed pair of digests no longer matches
        // and verify must return false.
        byte[] pdf = signed(content -> jd(content, key.getPrivate(), cert));

        assertTrue(SignatureVerifier.verify(pdf));
        assertFalse(SignatureVerifier.verify(tamper(pdf)));
    }

    @Test
    public void p1SignatureIsRejected() throws Exception {
        KeyPair key = TestPki.keyPair(SM2);
        // Contents holds only a raw SM2 signature with no certificate, so verify throws with the
        // exact message checked below.
        byte[] pdf = signed(content -> sm2(key.getPrivate(), content));
        try {
            SignatureVerifier.verify(pdf);
            fail("a bare P1 signature carries no certificate");
        } catch (RuntimeException expected) {
            assertEquals("当前验证的为P1签名结构，缺少对应证书！", expected.getMessage());
        }
    }

    @Test
    public void withoutPdfSignatureTheVoucherXmlSignatureValueIsVerified() throws Exception {
        KeyPair rootKey = TestPki.keyPair(SM2);
        X509Certificate root = TestPki.rootCert("CN=hnca root", rootKey, SM2);
        // The voucher path chains the P7 to roots registered in PKSC7VerifyService, so this root
        // is added before verifying; 0 means it was accepted.
        assertEquals(0, PKSC7VerifyService.addRootCertBase64(Base64.toBase64String(root.getEncoded())));
        KeyPair key = TestPki.keyPair(SM2);
        X509Certificate cert = TestPki.issue("CN=hnca signer", key.getPublic(), root, rootKey.getPrivate(), SM2);
        byte[] content = "EINVOICE-0001".getBytes(StandardCharsets.UTF_8);
        byte[] p7 = TestPki.cms(content, true, false, key.getPrivate(), cert, SM2);

        assertTrue(SignatureVerifier.verify(voucherPdf(p7, true)));

        KeyPair unknown = TestPki.keyPair(SM2);
        X509Certificate unknownRoot = TestPki.rootCert("CN=unknown root", unknown, SM2);
        // Same subject and key as the trusted signer but issued by an unregistered root, so only
        // the chain differs.
        X509Certificate stranger = TestPki.issue("CN=hnca signer", key.getPublic(), unknownRoot, unknown.getPrivate(), SM2);
        assertFalse(SignatureVerifier.verify(voucherPdf(
                TestPki.cms(content, true, false, key.getPrivate(), stranger, SM2), true)));

        // A tagged voucher with no SignatureValue must give false rather than an exception.
        assertFalse(SignatureVerifier.verify(TestPki.pdfWithFiles(Collections.singletonMap("hidexml.xml",
                "<EInvoice><EInvoiceTag>CZ-EI-41</EInvoiceTag></EInvoice>".getBytes(StandardCharsets.UTF_8)))));
        // This relies on the content being carried inside p7, since indexOf throws if it is
        // absent. Flipping the low bit of its first byte makes the carried content differ from
        // what was signed.
        p7[indexOf(p7, content)] ^= 1;
        assertFalse(SignatureVerifier.verify(voucherPdf(p7, true)));
        try {
            // Without the CZ-EI-41 tag the voucher path is not taken, so a PDF with no signature
            // is rejected with IllegalArgumentException.
            SignatureVerifier.verify(voucherPdf(p7, false));
            fail("no PDF signature and no CZ-EI-41 voucher");
        } catch (IllegalArgumentException expected) {
            assertEquals("文档不包含数字签名", expected.getMessage());
        }
    }

    private interface Contents {
        byte[] make(byte[] signedContent) throws Exception;
    }

    /** A one-page PDF signed with the Contents made from its signed byte range. */
    private static byte[] signed(Contents contents) throws Exception {
        return signed(TestPki.pdf(), contents);
    }

    /**
     * The callback gets the signed ranges as a stream and is allowed to throw IOException, so
     * checked exceptions from Contents are wrapped in one.
     */
    private static byte[] signed(byte[] pdf, Contents contents) throws Exception {
        return TestPki.signPdf(pdf, in -> {
            try {
                return contents.make(IOUtils.toByteArray(in));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
    }

    /** The PDF with one signed byte changed: the page width 612 becomes 613. */
    private static byte[] tamper(byte[] pdf) {
        // Works on a clone, so the caller's PDF stays intact and can still be verified.
        byte[] copy = pdf.clone();
        // +2 points at the '2' of the first "612" found. For example, if "612" starts at offset
        // 100, byte 102 becomes '3'.
        copy[indexOf(copy, "612".getBytes(StandardCharsets.US_ASCII)) + 2] = '3';
        return copy;
    }

    /** The PDF with an unsigned incremental update that sets its title. */
    private static byte[] revised(byte[] pdf) throws Exception {
        try (PDDocument document = PDDocument.load(pdf)) {
            document.getDocumentInformation().setTitle("revised");
            // saveIncremental writes only objects flagged as needing update, so without this flag
            // the new title would not be appended.
            document.getDocumentInformation().getCOSObject().setNeedToBeUpdated(true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Appends after the signed bytes, so the existing signature's byte range no longer
            // reaches the end of the file.
            document.saveIncremental(out);
            return out.toByteArray();
        }
    }

    /**
     * Returns the first offset where part occurs; the bound stops before a match could run past
     * the end. For data "a612" and part "612" it returns 1, and an empty part returns 0.
     */
    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new IllegalArgumentException("not found");
    }

    /**
     * A fresh RSA signer with the zhejiang subject, issued by root, signs a new PDF with plain
     * CMS.
     */
    private static byte[] zhejiang(X509Certificate root, PrivateKey rootKey) throws Exception {
        KeyPair key = TestPki.keyPair(RSA);
        X509Certificate cert = TestPki.issue(ZHEJIANG_DN, key.getPublic(), root, rootKey, RSA);
        return signed(content -> TestPki.cms(content, false, true, key.getPrivate(), cert, RSA));
    }

    /** The PDF with one more signature, whose signer is issued under root. */
    private static byte[] guoku(byte[] pdf, X509Certificate root, PrivateKey rootKey) throws Exception {
        KeyPair key = TestPki.keyPair(SM2);
        X509Certificate cert = TestPki.issue("CN=guoku", key.getPublic(), root, rootKey, SM2);
        // withCrl attaches to the CMS a CRL issued by root and signed with rootKey.
        return signed(pdf, content -> TestPki.withCrl(
                TestPki.cms(content, false, true, key.getPrivate(), cert, SM2), root, rootKey, SM2));
    }

    /**
     * The JD structure: ContentInfo { oid, [0] EXPLICIT SEQUENCE { version, digest algorithm,
     * signature algorithm, header { version, [0] EXPLICIT digest, UTCTime }, [0] IMPLICIT
     * certificates, SM2 signature } }, signed over SM3(content) followed by SM3(header).
     */
    private static byte[] jd(byte[] content, PrivateKey key, X509Certificate cert) throws Exception {
        // The header holds version 1, the content digest under an explicit [0] tag, and the
        // current time.
        DERSequence header = new DERSequence(new ASN1Encodable[]{new ASN1Integer(1),
                new DERTaggedObject(true, 0, new DEROctetString(sm3(content))), new DERUTCTime(new Date())});
        byte[] contentDigest = sm3(content);
        byte[] headerDigest = sm3(header.getEncoded());
        // Two SM3 digests of 32 bytes each give a 64-byte buffer, with the content digest first
        // and the header digest after it.
        byte[] digests = new byte[contentDigest.length + headerDigest.length];
        System.arraycopy(contentDigest, 0, digests, 0, contentDigest.length);
        System.arraycopy(headerDigest, 0, digests, contentDigest.length, headerDigest.length);
        // The certificate goes in as an implicit [0] SET. The DER signature is parsed back into an
        // ASN.1 object, so it is embedded as a sequence rather than wrapped in an octet string.
        DERSequence signedData = new DERSequence(new ASN1Encodable[]{new ASN1Integer(1),
                new DERSequence(GMObjectIdentifiers.sm3), new DERSequence(GMObjectIdentifiers.sm2sign_with_sm3), header,
                new DERTaggedObject(false, 0, new DERSet(ASN1Primitive.fromByteArray(cert.getEncoded()))),
                ASN1Primitive.fromByteArray(sm2(key, digests))});
        return new DERSequence(new ASN1Encodable[]{CMSObjectIdentifiers.signedData,
                new DERTaggedObject(true, 0, signedData)}).getEncoded();
    }

    private static byte[] sm3(byte[] data) throws Exception {
        return MessageDigest.getInstance("SM3", "BC").digest(data);
    }

    private static byte[] sm2(PrivateKey key, byte[] data) throws Exception {
        Signature signature = Signature.getInstance(SM2, "BC");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    /** An unsigned PDF whose embedded hidexml.xml holds the P7 as SignatureValue. */
    private static byte[] voucherPdf(byte[] p7, boolean tagged) throws Exception {
        // tagged adds the CZ-EI-41 marker; the tests expect the voucher path to be taken only when
        // it is present.
        String xml = "<EInvoice>" + (tagged ? "<EInvoiceTag>CZ-EI-41</EInvoiceTag>" : "")
                + "<SignatureValue>" + Base64.toBase64String(p7) + "</SignatureValue></EInvoice>";
        return TestPki.pdfWithFiles(Collections.singletonMap("hidexml.xml", xml.getBytes(StandardCharsets.UTF_8)));
    }
}
