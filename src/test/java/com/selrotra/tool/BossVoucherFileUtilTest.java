/*
 * Tests BossVoucherFileUtil's signature checks and XML extraction on OFD, zip and PDF packages
 * built in memory, along with the matching extractors in PdfInvoiceParser and BillExtractor. The
 * ofd helper writes a minimal signed OFD package. Its SignedValue.dat comes from a Seal applied to
 * the exact Signature.xml bytes, and v4, v1 and an inline CMS lambda supply the three seal
 * formats. write saves each package to the temporary folder because ofdVerify and zipVerify take
 * file paths. PDFs are made either by editing a blank TestPki PDF through edited, or by embedding
 * files with TestPki.pdfWithFiles.
 */
package com.selrotra.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.ZipUtil;
import cn.hutool.crypto.SmUtil;

import com.evrofen.BillExtractor;
import com.evrofen.PdfInvoiceParser;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.TestPki;

public class BossVoucherFileUtilTest {

    /**
     * Spliced into each OFD root element so the ofd: prefix resolves in every XML part.
     */
    private static final String NS = " xmlns:ofd=\"http://www.ofdspec.org/2016\"";
    private static final String XML = "<voucher><No>20240001</No></voucher>";
    /**
     * Shared seal header placed in both the v4 and v1 to-be-signed sequences.
     */
    private static final DERSequence ESEAL = new DERSequence(new DERIA5String("ESeal"));

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Turns the Signature.xml bytes into the SignedValue.dat bytes, so every seal format signs
     * exactly the same input.
     */
    private interface Seal {
        byte[] sign(byte[] signatureXml) throws Exception;
    }

    @Test
    public void ofdVerifyAcceptsEachSealVersionAndRejectsBadOnes() throws Exception {
        KeyPair keys = TestPki.keyPair(TestPki.SM2);
        // Self-signed from keys, so the seal certificate matches the signing key; otherCert has a
        // public key from a different pair.
        X509Certificate cert = TestPki.rootCert("CN=seal", keys, TestPki.SM2);
        X509Certificate otherCert = TestPki.rootCert("CN=other", TestPki.keyPair(TestPki.SM2), TestPki.SM2);

        // V4、V7 的 BaseLoc 与 SignedValue 用相对路径，V1 用全路径
        assertTrue(BossVoucherFileUtil.ofdVerify(ofd(false, v4(keys, cert), null)));
        assertTrue(BossVoucherFileUtil.ofdVerify(ofd(true, v1(keys, cert), null)));
        // Third seal form: a CMS over the SM3 digest of Signature.xml rather than over the XML
        // itself, with its content type replaced by the given OID.
        assertTrue(BossVoucherFileUtil.ofdVerify(ofd(false, xml -> TestPki.withContentType(
                TestPki.cms(SmUtil.sm3().digest(xml), false, false, keys.getPrivate(), cert, TestPki.SM2),
                "1.2.156.10197.6.1.4.2.2"), null)));
        // 证书与签名密钥不符
        assertFalse(BossVoucherFileUtil.ofdVerify(ofd(false, v4(keys, otherCert), null)));
        // 验签后不再占用OFD文件
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        // The cast needs a JVM on a Unix-like system. The package is written before the count is
        // read, so creating it does not affect the comparison; an equal or lower count afterwards
        // means ofdVerify closed what it opened.
        String signed = ofd(false, v4(keys, cert), null);
        long open = os.getOpenFileDescriptorCount();
        assertTrue(BossVoucherFileUtil.ofdVerify(signed));
        assertTrue(os.getOpenFileDescriptorCount() <= open);

        // Content.xml is replaced after its SM3 CheckValue was computed over "<Page/>", so the
        // reference check must throw with this message.
        assertThrows("hash 不一致", ofd(false, v4(keys, cert), "<Page>changed</Page>"));
        // OFD.xml has no Signatures element, so verification has nothing to follow and is expected
        // to throw.
        Map<String, byte[]> unsigned = Collections.singletonMap("OFD.xml",
                ("<ofd:OFD" + NS + "><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>")
                        .getBytes(StandardCharsets.UTF_8));
        assertThrows("文档不包含数字签名", write(TestPki.zip(unsigned)));
    }

    @Test
    public void zipVerifyChecksTheDetachedSignatureOfTheXml() throws Exception {
        KeyPair keys = TestPki.keyPair(TestPki.SM2);
        X509Certificate cert = TestPki.rootCert("CN=zip", keys, TestPki.SM2);
        byte[] xml = XML.getBytes(StandardCharsets.UTF_8);
        byte[] p7s = TestPki.cms(xml, false, true, keys.getPrivate(), cert, TestPki.SM2);

        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("voucher.xml", xml);
        // The detached signature sits beside the XML under the same name plus ".p7s".
        entries.put("voucher.xml.p7s", p7s);
        assertTrue(BossVoucherFileUtil.zipVerify(write(TestPki.zip(entries))));
        // Putting an existing key into a LinkedHashMap keeps its place, so the zip changes only in
        // the XML bytes, while the old p7s no longer matches them.
        entries.put("voucher.xml", "<voucher><No>20249999</No></voucher>".getBytes(StandardCharsets.UTF_8));
        assertFalse(BossVoucherFileUtil.zipVerify(write(TestPki.zip(entries))));
    }

    @Test
    public void extractXmlFromPdfMetadataAttachmentAndEmbeddedFiles() throws Exception {
        byte[] xml = XML.getBytes(StandardCharsets.UTF_8);

        // First hiding place: the XML is gzipped, Base64-encoded and stored as the custom Info
        // entry hidexml.
        byte[] hidden = edited(doc -> doc.getDocumentInformation()
                .setCustomMetadataValue("hidexml", Base64.encode(ZipUtil.gzip(xml))));
        assertArrayEquals(xml, BossVoucherFileUtil.extractXMLFromPDF(hidden));

        // Second hiding place: plain Base64 under AttachmentData in a catalog dictionary named
        // Attachment.
        byte[] attached = edited(doc -> {
            COSDictionary attachment = new COSDictionary();
            attachment.setString("AttachmentData", Base64.encode(xml));
            doc.getDocumentCatalog().getCOSObject().setItem(COSName.getPDFName("Attachment"), attachment);
        });
        assertArrayEquals(xml, BossVoucherFileUtil.extractXMLFromPDF(attached));

        // Third hiding place: embedded files, either a zip holding hidexml.xml or an .xbrl file
        // named directly.
        byte[] zipped = TestPki.pdfWithFiles(Collections.singletonMap("hidexml.zip",
                TestPki.zip(Collections.singletonMap("hidexml.xml", xml))));
        byte[] xbrl = TestPki.pdfWithFiles(Collections.singletonMap("voucher_issuer.xbrl", xml));
        assertArrayEquals(xml, BossVoucherFileUtil.extractXMLFromPDF(zipped));
        assertArrayEquals(xml, PdfInvoiceParser.extractXml(xbrl));
        assertArrayEquals(xml, BillExtractor.pdfToXml(zipped));
        assertArrayEquals(xml, BillExtractor.pdfToXml(xbrl));
        // The same embedded xbrl built with TestPki's extra true flag must still be found by both
        // extractors.
        byte[] inKid = TestPki.pdfWithFiles(Collections.singletonMap("voucher_issuer.xbrl", xml), true);
        assertArrayEquals(xml, PdfInvoiceParser.extractXml(inKid));
        assertArrayEquals(xml, BillExtractor.pdfToXml(inKid));
        // With nothing embedded, BillExtractor returns null, whereas BossVoucherFileUtil throws
        // with the message checked below.
        assertNull(BillExtractor.pdfToXml(TestPki.pdf()));
        try {
            BossVoucherFileUtil.extractXMLFromPDF(TestPki.pdf());
            fail();
        } catch (RuntimeException e) {
            assertEquals("未发现嵌入文档", e.getMessage());
        }
    }

    @Test
    public void extractXmlFromOfdAndZipPackages() throws Exception {
        Charset gbk = Charset.forName("GBK");
        // GBK bytes that are decoded with GBK below, so the result matches only if extraction
        // keeps the entry's encoding.
        byte[] evoucher = "<v>电子凭证</v>".getBytes(gbk);
        Map<String, byte[]> ofd = new LinkedHashMap<>();
        ofd.put("OFD.xml", "<ofd/>".getBytes(StandardCharsets.UTF_8));
        ofd.put("Doc_0/EVoucher.xml", evoucher);
        // 按行读取，每行后补换行符
        assertEquals("<v>电子凭证</v>\n", new String(BossVoucherFileUtil.extractXMLFromOFD(TestPki.zip(ofd)), gbk));

        // Entry order is Res/zj1, Document, Res/zj2. The expected output holds only the two Res
        // entries, in that order, each followed by a newline, with zj1's own inner newline kept.
        Map<String, byte[]> bill = new LinkedHashMap<>();
        bill.put("Doc_0/Res/zj1.xml", "<a>\n票据</a>".getBytes(StandardCharsets.UTF_8));
        bill.put("Doc_0/Document.xml", "<doc/>".getBytes(StandardCharsets.UTF_8));
        bill.put("Doc_0/Res/zj2.xml", "<b/>".getBytes(StandardCharsets.UTF_8));
        assertEquals("<a>\n票据</a>\n<b/>\n", new String(BillExtractor.ofdToXbrl(TestPki.zip(bill)), StandardCharsets.UTF_8));

        // readme.txt comes first and voucher.xml comes before other.xml; the expected result is
        // exactly voucher.xml's bytes.
        Map<String, byte[]> zip = new LinkedHashMap<>();
        zip.put("readme.txt", "x".getBytes(StandardCharsets.UTF_8));
        zip.put("voucher.xml", XML.getBytes(StandardCharsets.UTF_8));
        zip.put("other.xml", "<other/>".getBytes(StandardCharsets.UTF_8));
        assertEquals(XML, new String(BossVoucherFileUtil.extractXBRLFromZip(TestPki.zip(zip)), StandardCharsets.UTF_8));
        // Leaves only readme.txt, so no XML entry is left and an IllegalArgumentException is
        // expected.
        zip.remove("voucher.xml");
        zip.remove("other.xml");
        try {
            BossVoucherFileUtil.extractXBRLFromZip(TestPki.zip(zip));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Passes only if ofdVerify throws a RuntimeException whose message contains the given text;
     * any return value, true or false, fails the test.
     */
    private static void assertThrows(String message, String ofdPath) {
        try {
            BossVoucherFileUtil.ofdVerify(ofdPath);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    /**
     * OFD包：OFD.xml → Signatures.xml → Signature.xml(引用Content.xml) → SignedValue.dat；
     * absolute 时 BaseLoc 与 SignedValue 写全路径，否则相对于所在文件；content 非空时签名后改动 Content.xml
     */
    private String ofd(boolean absolute, Seal seal, String content) throws Exception {
        // An empty dir gives relative references ("Sign_0/Signature.xml" and "SignedValue.dat");
        // otherwise both start at /Doc_0/Signs/Sign_0/.
        String dir = absolute ? "/Doc_0/Signs/Sign_0/" : "";
        byte[] page = "<Page/>".getBytes(StandardCharsets.UTF_8);
        // This exact string is both the stored Signature.xml and the seal's input. Its CheckValue
        // is Base64 of the SM3 digest of the original page, fixed before content may replace that
        // page.
        String signatureXml = "<ofd:Signature" + NS + "><ofd:SignedInfo><ofd:Provider ProviderName=\"电子签章\"/>"
                + "<ofd:References CheckMethod=\"1.2.156.10197.1.401\">"
                + "<ofd:Reference FileRef=\"/Doc_0/Pages/Page_0/Content.xml\"><ofd:CheckValue>"
                + Base64.encode(SmUtil.sm3().digest(page)) + "</ofd:CheckValue></ofd:Reference></ofd:References>"
                + "</ofd:SignedInfo><ofd:SignedValue>" + dir + "SignedValue.dat</ofd:SignedValue></ofd:Signature>";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("OFD.xml", ("<ofd:OFD" + NS + "><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot>"
                + "<ofd:Signatures>/Doc_0/Signs/Signatures.xml</ofd:Signatures></ofd:DocBody></ofd:OFD>").getBytes(StandardCharsets.UTF_8));
        // In the relative case, "Sign_0/Signature.xml" resolves against Doc_0/Signs/, the folder
        // holding Signatures.xml.
        entries.put("Doc_0/Signs/Signatures.xml", ("<ofd:Signatures" + NS + "><ofd:Signature ID=\"1\" BaseLoc=\""
                + (absolute ? dir : "Sign_0/") + "Signature.xml\"/></ofd:Signatures>").getBytes(StandardCharsets.UTF_8));
        entries.put("Doc_0/Signs/Sign_0/Signature.xml", signatureXml.getBytes(StandardCharsets.UTF_8));
        entries.put("Doc_0/Signs/Sign_0/SignedValue.dat", seal.sign(signatureXml.getBytes(StandardCharsets.UTF_8)));
        // A non-null content replaces the page after its digest was already written into
        // Signature.xml.
        entries.put("Doc_0/Pages/Page_0/Content.xml", content == null ? page : content.getBytes(StandardCharsets.UTF_8));
        return write(TestPki.zip(entries));
    }

    /** GB/T 38540：SEQUENCE { TBS_Sign, cert, signatureAlgID, signature(DER) } */
    private static Seal v4(KeyPair keys, X509Certificate cert) {
        return xml -> {
            // TBS fields: version 4, the seal header, the signing time, the SM3 digest of
            // Signature.xml as a bit string, and the literal "ofd".
            DERSequence tbs = new DERSequence(new ASN1Encodable[]{new ASN1Integer(4), ESEAL,
                    new DERGeneralizedTime(new Date()), new DERBitString(SmUtil.sm3().digest(xml)), new DERIA5String("ofd")});
            // The certificate goes in as DER inside an octet string, and the signature stays in
            // the DER form that the Signature provider returns.
            return new DERSequence(new ASN1Encodable[]{tbs, new DEROctetString(cert.getEncoded()),
                    new ASN1ObjectIdentifier("1.2.156.10197.1.501"), new DERBitString(sm2(keys, tbs.getEncoded()))}).getEncoded();
        };
    }

    /** GM/T 0031：SEQUENCE { TBS_Sign(含证书), signature(r||s 64字节) } */
    private static Seal v1(KeyPair keys, X509Certificate cert) {
        return xml -> {
            // Version 1 with a one-byte bit string after the header; unlike v4, the certificate
            // and algorithm OID sit inside the TBS itself.
            DERSequence tbs = new DERSequence(new ASN1Encodable[]{new ASN1Integer(1), ESEAL,
                    new DERBitString(new byte[]{1}), new DERBitString(SmUtil.sm3().digest(xml)), new DERIA5String("ofd"),
                    new DEROctetString(cert.getEncoded()), new ASN1ObjectIdentifier("1.2.156.10197.1.501")});
            // The provider returns DER, so rsAsn1ToPlain converts it to the plain form this layout
            // carries.
            byte[] raw = SmUtil.rsAsn1ToPlain(sm2(keys, tbs.getEncoded()));
            return new DERSequence(new ASN1Encodable[]{tbs, new DERBitString(raw)}).getEncoded();
        };
    }

    /**
     * Uses TestPki.SM2 through the "BC" provider, which must already be registered; returns the
     * DER signature over data.
     */
    private static byte[] sm2(KeyPair keys, byte[] data) throws Exception {
        Signature signature = Signature.getInstance(TestPki.SM2, "BC");
        signature.initSign(keys.getPrivate());
        signature.update(data);
        return signature.sign();
    }

    private interface Edit {
        void apply(PDDocument document) throws Exception;
    }

    /**
     * Loads a fresh blank PDF, applies the edit and saves a full copy; try-with-resources closes
     * the document even if the edit throws.
     */
    private static byte[] edited(Edit edit) throws Exception {
        try (PDDocument document = PDDocument.load(TestPki.pdf())) {
            edit.apply(document);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private String write(byte[] bytes) throws Exception {
        // newFile creates a distinct empty file on every call, so several packages in one test
        // never overwrite each other.
        File file = tmp.newFile();
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }
}
