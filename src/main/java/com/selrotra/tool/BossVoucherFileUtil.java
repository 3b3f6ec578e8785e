/*
 * Verifies signatures on voucher files in three formats (zip, PDF, OFD) and pulls embedded XML or
 * XBRL out of PDF, OFD and zip payloads. Most methods hand the work to other services: the shared
 * signatureService, SignatureVerifier or VoucherFileUtil. ofdVerify does the work itself. It walks
 * OFD.xml to the signature list, then to the signature XML, then to the binary signed value. It
 * checks the referenced hashes, digests the signature XML and picks a signed-data version from the
 * ASN.1 shape. It then checks the digest and verifies the signature against the signer
 * certificate. Checked exceptions are either wrapped in unchecked ones or rethrown undeclared
 * through @SneakyThrows.
 */
package com.selrotra.tool;

import api.VoucherFileInfo;
import api.VoucherFileUtil;

import cn.hutool.core.io.IoUtil;
import cn.hutool.crypto.SmUtil;

import com.alibaba.fastjson.JSONObject;
import com.selrotra.tool.crypto.DigestUtil;
import com.selrotra.tool.sign.verify.SignatureVerifier;
import com.selrotra.tool.signature.SignatureUtil;
import com.selrotra.tool.seal.model.v1.SignedDataV1;
import com.selrotra.tool.seal.model.v4.SignedDataV4;
import com.selrotra.tool.seal.parser.Version;
import com.ygsoft.abc.mapp.ygca.gwcw.factory.SignatureServiceFactory;
import com.ygsoft.abc.mapp.ygca.gwcw.service.ISignatureService;
import com.ygsoft.abc.mapp.ygca.gwcw.util.IOUtil;
import com.evrofen.PdfInvoiceParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.util.Store;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class BossVoucherFileUtil {
    /**
     * Obtained once when the class loads and shared by every caller; only zipVerify uses it.
     */
    public static final ISignatureService signatureService = SignatureServiceFactory.getInstance();

    /**
     * No instances: every member is static.
     */
    private BossVoucherFileUtil() {
    }

    /**
     * zip压缩包验证
     * @param zipFilePath
     * @return
     */
    public static boolean zipVerify(String zipFilePath) {
        // The whole archive is read into memory, and the result is simply the signature service's
        // verdict on those bytes.
        byte[] zipBytes = IOUtil.readFile(zipFilePath);
        return signatureService.verifyZip(zipBytes);
    }

    /**
     * PDF文件签名验证
     *
     * @param pdfFilePath
     * @return
     */
    public static boolean pdfVerify(String pdfFilePath) {
        try {
            File file = new File(pdfFilePath);
            // The whole PDF is loaded into memory; any failure, including a missing file, is
            // rethrown as a RuntimeException that keeps the original message and cause.
            byte[] pdfBytes = Files.readAllBytes(file.toPath());
            return SignatureVerifier.verify(pdfBytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 解析XML文本，禁止加载外部实体
     */
    private static Document parseXml(String xml) throws DocumentException, SAXException {
        // The features are set before read() so they apply to this parse; ofdVerify routes every
        // XML step through this method.
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return reader.read(new StringReader(xml));
    }

    /**
     * OFD文件签名验证
     *
     * @param ofdPath
     * @return
     */
    public static boolean ofdVerify(String ofdPath) {
        ZipFile zipFile = null;
        try {
            File ofdFile = new File(ofdPath);
            zipFile = new ZipFile(ofdFile);
            Element signatures = parseXml(SignatureUtil.readEntryText(zipFile, "OFD.xml"))
                    .getRootElement().element("DocBody").element("Signatures");
            // A null Signatures element means the document declares no signature, which is
            // reported as an IllegalArgumentException and then wrapped by the catch below.
            if (signatures == null) {
                zipFile.close();
                throw new IllegalArgumentException("文档不包含数字签名");
            }
            // todo: 文档中可能有包含多个签名信息的情况
            String signaturePath = signatures.getText();
            // The prefix is the first path segment with its leading slash, e.g.
            // "/Doc_0/Signs/Signatures.xml" gives indexOf("/", 1) = 6 and the prefix "/Doc_0".
            String prefix = signaturePath.substring(0, signaturePath.indexOf("/", 1));
            String signatureXmlPath = parseXml(SignatureUtil.readEntryText(zipFile, signaturePath))
                    .getRootElement().element("Signature").attribute("BaseLoc").getValue();

            // A BaseLoc without the prefix is treated as relative to the folder of the signature
            // list, e.g. "Sign_0/Signature.xml" becomes "/Doc_0/Signs/Sign_0/Signature.xml".
            if (!signatureXmlPath.contains(prefix)) {
                signatureXmlPath = signaturePath.substring(0, signaturePath.lastIndexOf("/")) + "/" + signatureXmlPath;
            }
            String signatureXml = SignatureUtil.readEntryText(zipFile, signatureXmlPath);
            String signedInfoPath = parseXml(signatureXml)
                    .getRootElement().element("SignedValue").getText();
            // SignedValue is resolved the same way against the signature XML's folder, e.g.
            // "SignedValue.dat" becomes "/Doc_0/Signs/Sign_0/SignedValue.dat".
            if (!signedInfoPath.contains(prefix)) {
                signedInfoPath = signatureXmlPath.substring(0, signatureXmlPath.lastIndexOf("/")) + "/" + signedInfoPath;
            }
            String innerSignedValuePath = signedInfoPath;
            // Zip entry names carry no leading slash, so an absolute OFD path must lose it before
            // getEntry can find the entry.
            if (innerSignedValuePath.startsWith("/")) {
                innerSignedValuePath = innerSignedValuePath.substring(1);
            }
            ZipEntry zipEntry = zipFile.getEntry(innerSignedValuePath);
            byte[] signature = IoUtil.readBytes(zipFile.getInputStream(zipEntry));

            // The SignatureUtil instance only holds the signature XML text and the raw
            // signed-value bytes for the steps below.
            SignatureUtil signatureEntry = new SignatureUtil();
            signatureEntry.text = signatureXml;
            signatureEntry.data = signature;

            // This runs on the zip and the signature XML text before any signed-data parsing, so
            // it happens ahead of the signature check.
            SignatureUtil.verifyHashes(zipFile, signatureEntry.text);

            // Each version branch compares its stored digest, or its messageDigest attribute,
            // against this digest of the signature XML's UTF-8 bytes.
            byte[] digest = DigestUtil.digest(signatureEntry.text.getBytes(StandardCharsets.UTF_8));
            ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(signatureEntry.data);
            Version version = null;
            // 判断签名数据版本
            if (asn1Sequence.size() >= 4 && asn1Sequence.size() <= 5) {
                version = Version.V4;
            } else if (asn1Sequence.size() == 2) {
                // V7 或 V1
                ASN1Encodable firstObject = asn1Sequence.getObjectAt(0);
                if (firstObject instanceof ASN1ObjectIdentifier) {
                    ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) firstObject;
                    if ("1.2.156.10197.6.1.4.2.2".equals(oid.toString())) {
                        version = Version.V7;
                    }
                } else {
                    version = Version.V1;
                }
            }

            if (version == null) {
                throw new IllegalArgumentException("未知的数据结构，无法匹配任何已知版本电子签章数据。");
            }
            // The parser gets both the version and the sequence, and the switch reads the version
            // back from it; parse() returns the object type that each branch casts to.
            SignedDataParser signedDataParser = new SignedDataParser(version, asn1Sequence);
            switch (signedDataParser.version) {
                case V1: {
                    SignedDataV1 signedDataV1 = (SignedDataV1) signedDataParser.parse();
                    // In V1 both the digest and the certificate sit inside signerInfo, whereas V4
                    // keeps the certificate at the top level of the signed data.
                    if (!Arrays.equals(digest, signedDataV1.signerInfo.digest.getBytes())) {
                        throw new IllegalArgumentException("摘要计算不一致");
                    }

                    byte[] certBytes = signedDataV1.signerInfo.certificate.getOctets();
                    if (certBytes != null) {
                        // The signature covers the DER encoding of signerInfo, so that encoding is
                        // what gets verified.
                        byte[] signedData = signedDataV1.signerInfo.getEncoded();
                        byte[] signedBytes = signedDataV1.signature.getBytes();
                        // A 64-byte value is taken as raw r and s, 32 bytes each, and DER-encoded
                        // by SmUtil.rsPlainToAsn1; a value of any other length is passed on
                        // unchanged.
                        if (signedBytes.length == 64) {
                            //签名值转为ASN.1格式
                            signedBytes = SmUtil.rsPlainToAsn1(signedBytes);
                        }
                        return DigestUtil.verifySignature(signedBytes, certBytes, signedData);
                    } else {
                        throw new IllegalArgumentException("未找到证书");
                    }
                }
                case V4: {
                    SignedDataV4 signedDataV4 = (SignedDataV4) signedDataParser.parse();
                    if (!Arrays.equals(digest, signedDataV4.signerInfo.digest.getBytes())) {
                        throw new RuntimeException("hash 不一致");
                    }
                    byte[] certBytes = signedDataV4.certificate.getOctets();
                    if (certBytes != null) {
                        byte[] signedData = signedDataV4.signerInfo.getEncoded();
                        byte[] signedBytes = signedDataV4.signature.getBytes();
                        if (signedBytes.length == 64) {
                            //签名值转为ASN.1格式
                            signedBytes = SmUtil.rsPlainToAsn1(signedBytes);
                        }
                        return DigestUtil.verifySignature(signedBytes, certBytes, signedData);
                    } else {
                        throw new IllegalArgumentException("未找到证书");
                    }
                }
                case V7: {
                    // V7 data is parsed as CMS SignedData, and only the first signer returned is
                    // checked.
                    CMSSignedData cmsSignedData = new CMSSignedData(signatureEntry.data);
                    Store certificates = cmsSignedData.getCertificates();

                    SignerInformationStore signers = cmsSignedData.getSignerInfos();
                    SignerInformation signerInformation = signers.getSigners().iterator().next();

                    byte[] signedData = digest;
                    // Without signed attributes the signature is checked directly over the digest.
                    // With them, the messageDigest attribute must equal the digest, and the
                    // signature is checked over the DER-encoded attribute set.
                    if (signerInformation.getSignedAttributes() != null) {
                        signedData = signerInformation.getEncodedSignedAttributes();
                        Attribute messageDigestAttribute = signerInformation.getSignedAttributes().get(CMSAttributes.messageDigest);
                        ASN1Encodable encodable = messageDigestAttribute.getAttributeValues()[0];
                        DEROctetString octetString = (DEROctetString) encodable;
                        if (!Arrays.equals(digest, octetString.getOctets())) {
                            throw new RuntimeException("hash 不一致");
                        }
                    }
                    SignerId signerId = signerInformation.getSID();
                    // The certificate is chosen by matching the signer's SID against the
                    // certificates embedded in the CMS data, and the first match is used.
                    X509CertificateHolder matchCert = (X509CertificateHolder) certificates.getMatches(signerId).iterator().next();
                    byte[] encoded = matchCert.getEncoded();
                    return DigestUtil.verifySignature(signerInformation.getSignature(), encoded, signedData);

                }
                default: {
                    throw new IllegalArgumentException("未知版本的电子签章");
                }
            }

        } catch (Exception e) {
            // Every failure above, including the IllegalArgumentExceptions, surfaces as a
            // RuntimeException, so false can only come from DigestUtil.verifySignature.
            throw new RuntimeException(e.getMessage(),e);
        } finally {
            // The finally block closes the zip on every exit path, including early returns.
            IoUtil.close(zipFile);
        }
    }

    /**
     * 提取OFD文件中的 XBRL 信息
     * ofd所在路径
     *
     * @param ofdFile 待提取的OFD文件路径
     * @return XBRL信息
     */
    @SneakyThrows
    public static VoucherFileInfo extractXBRLFromOFD(String ofdFile) {
        // @SneakyThrows lets checked exceptions from the delegate escape without being declared.
        return VoucherFileUtil.extractXBRLFromOFD(ofdFile);
    }

    /**
     * 提取OFD版xml文件保存在指定路径下
     *
     * @param ofdFile       待提取的OFD文件路径
     * @param outputXmlPath 提取的xml文件保存路径
     * @return
     */
    @SneakyThrows
    public static VoucherFileInfo extractXBRLFromOFD(String ofdFile, String outputXmlPath) {
        return VoucherFileUtil.extractXBRLFromOFD(ofdFile, outputXmlPath);
    }

    /**
     * 提取PDF文件中的 XBRL 信息
     *
     * @param pdfFile PDF文件的路径
     * @return 包含 XBRL 信息的 VoucherFileInfo 数结构
     */
    public static VoucherFileInfo extractXBRLFromPDF(String pdfFile) {
        // This is a pass-through; any exceptions come from VoucherFileUtil unchanged.
        return VoucherFileUtil.extractXBRLFromPDF(pdfFile);
    }

    /**
     * 提取PDF版xml文件保存在指定路径下
     *
     * @param pdfFile       待提取的PDF文件路径
     * @param outputXmlPath 提取的xml文件保存路径
     * @return
     */
    public static VoucherFileInfo extractXBRLFromPDF(String pdfFile, String outputXmlPath) {
        return VoucherFileUtil.extractXBRLFromPDF(pdfFile, outputXmlPath);
    }

    /**
     * 将XBRL 转换为JSON对象
     *
     * @param xbrl
     * @param configId
     * @return
     */
    public static JSONObject xbrl2Json(String xbrl, String configId) {
        // configId is passed as given to VoucherFileUtil, which alone decides how the conversion
        // is done.
        return VoucherFileUtil.xbrl2Json(xbrl,configId);
    }

    /**
     * 将Json 转换为XBRL
     * @param jsonValue
     * @param configId
     * @return
     */
    @SneakyThrows
    public static String json2Xbrl(String jsonValue, String configId) {
        return VoucherFileUtil.json2Xbrl(jsonValue,configId);
    }

    /**
     * 将xml文件转JSONObject对象
     *
     * @param xbrl
     * @return
     */
    public static JSONObject xml2Json(String xbrl) {
        return VoucherFileUtil.xml2Json(xbrl);
    }

    /**
     * 提取PDF版xml文件的byte[]
     *
     * @param pdfFile
     * @param outputXmlPath
     * @return
     */
    public static byte[] extractXMLAttachFromPDF(String pdfFile, String outputXmlPath) {
        // The delegate writes the XML under outputXmlPath, and the bytes are then read back from
        // the file path recorded in the returned info.
        VoucherFileInfo voucherFileInfo = VoucherFileUtil.extractXBRLFromPDF(pdfFile, outputXmlPath);

        try {
            return Files.readAllBytes(Paths.get(voucherFileInfo.getXbrlFilePath()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 提取PDF文件中的xml文件
     *
     * @param pdfBytes
     * @return
     */
    @SneakyThrows
    public static byte[] extractXMLFromPDF(byte[] pdfBytes) {
        try (ByteArrayInputStream pdfInputStream = new ByteArrayInputStream(pdfBytes)) {

            try (PDDocument document = PDDocument.load(pdfInputStream)) {
                // 优先提取hidexml
                String signatureXml = document.getDocumentInformation().getCustomMetadataValue("hidexml");
                if (signatureXml != null && !signatureXml.isEmpty()) {
                    return SignatureUtil.gunzipBase64(signatureXml);
                }
                // 提取XML附件
                PDDocumentCatalog catalog = document.getDocumentCatalog();
                // Only the presence of an "Attachment" key in the catalog is checked. That choice
                // selects the extractor, and both extractors receive the original byte array
                // rather than the loaded document.
                COSDictionary embeddedFiles = (COSDictionary) catalog.getCOSObject().getDictionaryObject(COSName.getPDFName("Attachment"));

                if (embeddedFiles != null) {
                    return com.calvaren.SignatureVerifier.extractEmbeddedDocument(pdfBytes, "pdf");
                } else {
                    // 没有附件时使用其他方式提取
                    return PdfInvoiceParser.extractXml(pdfBytes);
                }
            }
        } catch (IOException e) {
            // An IOException, such as bytes that are not a loadable PDF, is rethrown as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] extractXMLFromOFD(byte[] ofdBytes) {
        // The same embedded-document extractor as the PDF attachment route, given the type "ofd".
        return com.calvaren.SignatureVerifier.extractEmbeddedDocument(ofdBytes, "ofd");
    }

    /**
     * 提取zip包中的xml报文byte[]
     *
     * @param zippedXbrlBytes 传入的zip
     * @return
     */
    @SneakyThrows
    public static byte[] extractXBRLFromZip(byte[] zippedXbrlBytes) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(zippedXbrlBytes);
        ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream);

        // Entries are scanned in archive order, and the first whose name ends in "xml"
        // (case-sensitive) wins. Copying stops at the end of the current entry, so only that
        // entry's bytes are returned.
        ZipEntry xbrlEntry = zipInputStream.getNextEntry();
        while (xbrlEntry != null) {
            if (xbrlEntry.getName().endsWith("xml")) {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                IoUtil.copy(zipInputStream, bs);
                return bs.toByteArray();
            }
            xbrlEntry = zipInputStream.getNextEntry();
        }

        zipInputStream.close();
        // This is reached only when no entry name matches, including an empty archive.
        throw new IllegalArgumentException("压缩包中未找到xml后缀的文件");
    }
}
