/*
 * Reads invoice PDFs given as byte arrays in two independent ways. verifyLastSignature loads the
 * document, takes its last signature and hands the CMS blob and the signed byte ranges to
 * verifySignedData, which checks the signer certificate against a bundled root and then the
 * signature itself. extractXml flattens the embedded-file name tree with getNames, and
 * findXmlEntry returns the first attachment whose name is a known invoice XML name. The only
 * shared state is the compiled file-name pattern.
 */
package com.evrofen;

import cn.hutool.core.io.IoUtil;

import com.evrofen.util.ZipUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.CollectionStore;

public class PdfInvoiceParser {

    /**
     * Matches names made of eight digits, a dash, ten digits and an xml suffix, e.g.
     * 12345678-0123456789.xml; the ^ and $ anchors make find() a whole-name match.
     */
    private static Pattern xmlNamePattern = Pattern.compile("^\\d{8}-\\d{10}.xml$");

    /**
     * 验证签名有效性
     *
     * @param bytes pdf二进制
     * @return 证书有效性、签名结果
     */
    public static boolean[] verifyLastSignature(byte[] bytes) {
        PDDocument doc = null;
        try {
            // 读取pdf文档
            doc = PDDocument.load(bytes);
            // 查找签名，选择最后的签名
            List<PDSignature> signatures = doc.getSignatureDictionaries();
            // The last entry is the one checked; a PDF with no signatures makes get(-1) throw, and
            // the catch below rethrows it wrapped.
            PDSignature lastSignature = signatures.get(signatures.size() - 1);
            // 验证电子发票
            return verifySignedData(lastSignature.getContents(bytes), lastSignature.getSignedContent(bytes));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            IoUtil.close(doc);
        }
    }

    /**
     * 提取xml文件
     *
     * @param bytes pdf二进制
     * @return xml二进制
     */
    @SneakyThrows
    public static byte[] extractXml(byte[] bytes) {
        // A load failure yields null instead of an exception because the IOException catch returns
        // null; the RuntimeExceptions thrown inside still propagate.
        try (PDDocument doc = PDDocument.load(bytes)) {
            // 从PDF文档中获取文件名词典-嵌入文件
            PDEmbeddedFilesNameTreeNode efTree = new PDDocumentNameDictionary(doc.getDocumentCatalog())
                    .getEmbeddedFiles();
            if (Objects.isNull(efTree)) {
                throw new RuntimeException("未发现嵌入文档");
            }
            // getNames flattens the tree first because embedded files may sit in kid nodes rather
            // than in the root.
            return findXmlEntry(getNames(efTree));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 验证文件签名
     *
     * @param signData    签名数据
     * @param signContent 原文
     * @return 证书有效性、签名结果
     */
    private static boolean[] verifySignedData(byte[] signData, byte[] signContent) {
        // Index 0 means the signer certificate was signed by the root and is currently valid,
        // index 1 that the CMS signature verifies; each stays false until its check passes, so
        // every early exit returns the partial result.
        boolean[] booleans = new boolean[2];
        X509Certificate caCertificate;
        // 读取ca根证书
        try (InputStream caIn = PdfInvoiceParser.class.getClassLoader().getResourceAsStream("ca.cer")) {
            caCertificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(caIn);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(
                new BouncyCastleProvider());
        try {
            // The signature is detached: signContent is the byte-range data the CMS blob signs, so
            // both must come from the same signature dictionary.
            CMSSignedData cmsSignedData = new CMSSignedData(new CMSProcessableByteArray(signContent), signData);
            CollectionStore<X509CertificateHolder> certificates = (CollectionStore<X509CertificateHolder>) cmsSignedData.getCertificates();
            // 获取证书列表
            Iterator<X509CertificateHolder> certIterator = certificates.iterator();
            List<X509Certificate> certList = new ArrayList<X509Certificate>();
            while (certIterator.hasNext()) {
                certList.add(converter.getCertificate(certIterator.next()));
            }
            // 取第一个签名人
            Iterator<SignerInformation> it = cmsSignedData.getSignerInfos().getSigners().iterator();
            // Only the first signer is examined; any further signers are ignored.
            if (it.hasNext()) {
                SignerInformation si = it.next();
                // 获取签名证书
                Collection<X509CertificateHolder> certCollection = certificates.getMatches(si.getSID());
                if (!certCollection.isEmpty()) {
                    X509CertificateHolder certHolder = certCollection.iterator().next();
                    X509Certificate cert = converter.getCertificate(certHolder);
                    // 根据SubjectDn判断签名证书的持有机构
                    X500Name subject = certHolder.getSubject();
                    // The certificate must carry exactly these organization and common-name
                    // values; getRdnValue gives null for an absent or repeated attribute, which
                    // fails the match and returns both flags false.
                    if (!("12330000470034352M".equals(getRdnValue(subject, BCStyle.O)) &&
                            "浙江省财政票据管理中心".equals(getRdnValue(subject, BCStyle.CN)))) {
                        return booleans;
                    }
                    // 验证证书有效性
                    cert.verify(caCertificate.getPublicKey());
                    cert.checkValidity();
                    // cert.verify throws on a bad root signature and checkValidity outside the
                    // certificate's validity period, so this flag is set only after both succeed.
                    booleans[0] = true;
                    // 验证签名有效性
                    try {
                        // A verification exception is printed and leaves index 1 false while index
                        // 0 stays true.
                        booleans[1] = si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both IllegalArgumentExceptions land in the outer catch, so a missing
                    // certificate or signer gives {false, false} rather than an error.
                    throw new IllegalArgumentException("未找到证书");
                }
            } else {
                throw new IllegalArgumentException("无签名者信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return booleans;
    }

    /**
     * Returns the text value only when the name holds exactly one single-valued RDN of that type,
     * otherwise null; a subject with two CN entries yields null.
     */
    private static String getRdnValue(X500Name name, ASN1ObjectIdentifier oid) {
        RDN[] rdns = name.getRDNs(oid);
        if (rdns == null || rdns.length != 1 || rdns[0].isMultiValued()) {
            return null;
        }
        return IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    /**
     * 名称树节点及其各级子节点中的全部文件
     */
    static Map<String, PDComplexFileSpecification> getNames(PDNameTreeNode<PDComplexFileSpecification> node) throws IOException {
        // LinkedHashMap keeps tree order: this node's names first, then each kid depth-first; a
        // name repeated in a later kid replaces the value but keeps its first position.
        Map<String, PDComplexFileSpecification> names = new LinkedHashMap<>();
        if (node.getNames() != null) {
            names.putAll(node.getNames());
        }
        if (node.getKids() != null) {
            for (PDNameTreeNode<PDComplexFileSpecification> kid : node.getKids()) {
                names.putAll(getNames(kid));
            }
        }
        return names;
    }

    @SneakyThrows
    private static byte[] findXmlEntry(Map<String, PDComplexFileSpecification> map) {
        for (Map.Entry<String, PDComplexFileSpecification> m : map.entrySet()) {
            PDEmbeddedFile pdEmbeddedFile = null;
            PDComplexFileSpecification complexFileSpecification = m.getValue();
            if (complexFileSpecification != null) {
                // Takes the first non-null stream in the order Unicode, DOS, Mac, Unix, then falls
                // back to the generic embedded file.
                if ((pdEmbeddedFile = complexFileSpecification.getEmbeddedFileUnicode()) == null &&
                        (pdEmbeddedFile = complexFileSpecification.getEmbeddedFileDos()) == null &&
                        (pdEmbeddedFile = complexFileSpecification.getEmbeddedFileMac()) == null &&
                        (pdEmbeddedFile = complexFileSpecification.getEmbeddedFileUnix()) == null) {
                    pdEmbeddedFile = complexFileSpecification.getEmbeddedFile();
                }
            }
            // 按附件名匹配xml文件
            final String key = m.getKey();
            // Entries are checked in map order and the first match returns; for the hidexml pair
            // the bytes go to ZipUtil.getFileByPath with the path hidexml.xml.
            if (StringUtils.equalsAny(key, "hidexml", "hidexml.zip")) {
                byte[] bytes = pdEmbeddedFile.toByteArray();
                return ZipUtil.getFileByPath(bytes, "hidexml.xml");
            }
            if (StringUtils.equalsAny(key, "xbrl", "hidexml.xml", "voucher_issuer.xbrl")) {
                return pdEmbeddedFile.toByteArray();
            }
            if (xmlNamePattern.matcher(key).find()) {
                return pdEmbeddedFile.toByteArray();
            }
        }
        // Reached when no key matches, including an empty tree.
        throw new RuntimeException("未识别到匹配的xml附件");
    }

}
