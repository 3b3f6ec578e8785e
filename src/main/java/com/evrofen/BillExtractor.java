/*
 * Reads electronic bills delivered as PDF or OFD files. It pulls an embedded XML or XBRL payload
 * out of a PDF, gathers resource text from an OFD zip, and checks a PDF's last signature against a
 * CA certificate loaded from the classpath. verify cuts the PDF into its signature bytes and
 * signed bytes and hands both to verifyWithMyCrypto. pdfToXml walks the embedded-file name tree
 * through extractFiles and getEmbeddedFile. All methods are static and share no state.
 */
package com.evrofen;

import com.evrofen.util.CertExtendedKeyUsageEnum;
import com.evrofen.util.CertInfo;
import com.evrofen.util.CertKeyUsageEnum;
import com.evrofen.util.DateUtil;
import com.evrofen.util.ZipUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.CollectionStore;

public class BillExtractor {
    /**
     * Manual entry point: loads one fixed local PDF, extracts its payload and prints it using the
     * platform default charset.
     */
    public static void main(String[] args) throws Exception {
        File file1 = new File("d:/11/33993023-4453024829.pdf");
        byte[] xmlBytes = pdfToXml(Files.readAllBytes(file1.toPath()));
        System.out.println(new String(xmlBytes));
    }

    /**
     * Returns two flags. Index 0 is set when the signer certificate has the expected subject, is
     * signed by the CA and is within its validity; index 1 is set when the CMS signature over the
     * signed bytes verifies. Both stay false when the document has no signature.
     */
    public static boolean[] verify(byte[] pdfByte) throws Exception {
        try (PDDocument doc = PDDocument.load(pdfByte)) {
            List<PDSignature> signatureDictionaries = doc.getSignatureDictionaries();
            if (signatureDictionaries.isEmpty()) {
                return new boolean[2];
            }
            // Only the last signature dictionary is checked, so any earlier signatures are
            // ignored.
            int signatureIndex = signatureDictionaries.size() - 1;
            PDSignature signature = signatureDictionaries.get(signatureIndex);
            int[] byteRange = signature.getByteRange();
            // The byte range must start at offset 0 and its second segment must end exactly at the
            // file end, so the signature spans the whole file; e.g. [0, 1000, 1500, 500] on a
            // 2000-byte file passes since 1500 + 500 = 2000. The long cast keeps that sum from
            // overflowing int.
            if (byteRange == null || byteRange.length != 4 || byteRange[0] != 0
                    || (long) byteRange[2] + byteRange[3] != pdfByte.length) {
                return new boolean[2];
            }
            byte[] signatureAsBytes = signature.getContents(pdfByte);// 对应CMS格式签章数据
            byte[] signedContentAsBytes = signature.getSignedContent(pdfByte);// 被签章的内容字节数组
            return verifyWithMyCrypto(signatureAsBytes, signedContentAsBytes);
        }
    }

    /**
     * 将PDF文件中提取xml附件内容
     *
     * @param pdfFile PDF文件
     * @return 附件内容，读取失败时为null
     */
    public static byte[] pdfToXml(byte[] pdfFile) {
        // An IOException from loading or reading yields null, as does a document without an
        // embedded-files tree.
        try (PDDocument doc = PDDocument.load(pdfFile)) {
            PDDocumentNameDictionary nameDictionary = new PDDocumentNameDictionary(doc.getDocumentCatalog());
            PDEmbeddedFilesNameTreeNode efTree = nameDictionary.getEmbeddedFiles();
            // PdfInvoiceParser.getNames turns the tree into the name-to-file-spec map that
            // extractFiles searches.
            return efTree == null ? null : extractFiles(PdfInvoiceParser.getNames(efTree));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 将OFD zip格式转xbrl
     *
     * @param ofdFile
     * @return
     */
    public static byte[] ofdToXbrl(byte[] ofdFile) {
        File file = null;
        ZipFile zf = null;
        InputStream in = null;
        try {
            // The bytes are staged in a randomly named .zip in the working directory so ZipFile
            // can open them; the finally block deletes it after both success and failure.
            file = new File(UUID.randomUUID().toString() + ".zip");
            FileOutputStream fout = new FileOutputStream(file);
            BufferedOutputStream bout = new BufferedOutputStream(fout);
            bout.write(ofdFile);
            bout.close();
            fout.close();
            StringBuffer content = new StringBuffer();
            zf = new ZipFile(file);
            in = new BufferedInputStream(new FileInputStream(file));
            ZipInputStream zin = new ZipInputStream(in);
            ZipEntry ze;
            // Entries are listed through the ZipInputStream but read through ZipFile by entry;
            // only entries whose path contains Doc_0/Res/zj contribute, in archive order.
            while ((ze = zin.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                } else if (ze.getName().indexOf("Doc_0/Res/zj") != -1) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(zf.getInputStream(ze), StandardCharsets.UTF_8));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // readLine drops line terminators, so each line is re-terminated with \n;
                        // the output always uses \n regardless of the source line endings.
                        content.append(line).append("\n");
                    }
                    br.close();
                }
            }
            zf.close();
            in.close();
            zin.closeEntry();
            // Yields an empty array when no entry matches, while any exception returns null
            // instead.
            return content.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            // Closes again quietly so the handles are released when an exception skipped the
            // closes in the try block.
            IOUtils.closeQuietly(zf, in);
            if (file != null) {
                file.delete();
            }
        }

    }

    /**
     * Reads the CA certificate from ca.cer on the classpath; if it can't be loaded, both flags
     * come back false. Only the first signer in the CMS structure is examined.
     */
    private static boolean[] verifyWithMyCrypto(byte[] signedData, byte[] plainData) {
        boolean[] signCertVerify = new boolean[2];
        X509Certificate caCert = null;
        String ca = "ca.cer";
        try (InputStream inputStream = BillExtractor.class.getClassLoader().getResourceAsStream(ca)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            caCert = (X509Certificate) cf.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("=========fail to get ca cert=========");
            System.err.println(e.getMessage());
            return signCertVerify;
        }
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter().
                setProvider(new BouncyCastleProvider());
        // load certificates
        try {
            // The signature is detached: plainData is supplied as the signed content so that
            // signerInformation.verify can hash it.
            CMSSignedData cms = new CMSSignedData(new CMSProcessableByteArray(plainData), signedData);
            CollectionStore<X509CertificateHolder> store = (CollectionStore<X509CertificateHolder>) cms.getCertificates();
            Iterator<X509CertificateHolder> it = store.iterator();
            List<X509Certificate> certList = new ArrayList<>();
            while (it.hasNext()) {
                X509CertificateHolder cert = it.next();
                X509Certificate certificate = converter.getCertificate(cert);
                certList.add(certificate);
            }
            SignerInformationStore signers = cms.getSignerInfos();
            Iterator<SignerInformation> signInfoIt = signers.getSigners().iterator();
            if (signInfoIt.hasNext()) {
                SignerInformation signerInformation = signInfoIt.next();
                // Finds the signer's certificate among those embedded in the CMS by its signer
                // identifier.
                Collection<X509CertificateHolder> certCollection = store.getMatches(signerInformation.getSID());
                if (certCollection.isEmpty()) {
                    throw new Exception("no matching certificate");
                }
                X509CertificateHolder certHolder = certCollection.iterator().next();
                X509Certificate cert = converter.getCertificate(certHolder);
                // Builds a name-to-value map by splitting the subject DN on commas and then on
                // equal signs; the certificate is accepted only when O and CN equal the hard-coded
                // values.
                String[] keys = cert.getSubjectDN().getName().split(",");
                Map<String, String> map = new HashMap<>();
                String[] values;
                for (String v : keys) {
                    values = v.split("=");
                    map.put(values[0], values[1]);
                }
                if ("12330000470034352M".equals(map.get("O")) && "浙江省财政票据管理中心".equals(map.get("CN"))) {
                    // verify and checkValidity throw on failure, which jumps to the outer catch
                    // with both flags still false; flag 0 is set only after both pass.
                    cert.verify(caCert.getPublicKey());
                    cert.checkValidity();
                    signCertVerify[0] = true;
                    try {
                        // A failure here leaves flag 1 false while flag 0 stays true.
                        signCertVerify[1] = signerInformation.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                throw new Exception("no signatureInfo");
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller sees only the flags set before
            // the failure.
            e.printStackTrace();
        }
        return signCertVerify;
    }

    /**
     * 提取pdf中嵌入的文件
     *
     * @param names 文件名和文件本身
     * @throws IOException
     */
    private static byte[] extractFiles(Map<String, PDComplexFileSpecification> names)
            throws IOException {
        // Entries are scanned in the map's iteration order, and the first one named hidexml.zip or
        // voucher_issuer.xbrl decides the result; null if neither appears.
        for (Map.Entry<String, PDComplexFileSpecification> entry : names.entrySet()) {
            PDComplexFileSpecification fileSpec = entry.getValue();
            PDEmbeddedFile embeddedFile = getEmbeddedFile(fileSpec);
            if ("hidexml.zip".equals(entry.getKey())) {
                // hidexml.zip is unpacked by ZipUtil to return its hidexml.xml member, while the
                // XBRL file is returned as stored.
                return ZipUtil.getFileByPath(embeddedFile.toByteArray(), "hidexml.xml");

            } else if ("voucher_issuer.xbrl".equals(entry.getKey())) {
                return embeddedFile.toByteArray();
            }

        }
        return null;
    }


    /**
     * 获取pdf中的文件（包含压缩文件）
     *
     * @param fileSpec
     * @return
     */
    private static PDEmbeddedFile getEmbeddedFile(
            PDComplexFileSpecification fileSpec) {
        // Returns null for a null spec or when no stream is attached; otherwise it returns the
        // first one found in the order Unicode, DOS, Mac, Unix, then the generic entry.
        PDEmbeddedFile embeddedFile = null;
        // search for the first available alternative of the embedded file
        if (fileSpec != null) {
            embeddedFile = fileSpec.getEmbeddedFileUnicode();
            if (embeddedFile == null) {
                embeddedFile = fileSpec.getEmbeddedFileDos();
            }
            if (embeddedFile == null) {
                embeddedFile = fileSpec.getEmbeddedFileMac();
            }
            if (embeddedFile == null) {
                embeddedFile = fileSpec.getEmbeddedFileUnix();
            }
            if (embeddedFile == null) {
                embeddedFile = fileSpec.getEmbeddedFile();
            }
        }
        return embeddedFile;
    }

    /**
     * Summarises a certificate into CertInfo: the first CN and O of subject and issuer, validity
     * bounds formatted by DateUtil, and one list holding key usage and extended key usage
     * descriptions. Subject and issuer must each carry CN and O, since taking index 0 of an empty
     * RDN array throws.
     */
    private static CertInfo getCertInfo(X509Certificate certificate) throws CertificateParsingException, IOException, CertificateEncodingException {
        X500Name subjectDN = new JcaX509CertificateHolder(certificate).getSubject();
        RDN cn = subjectDN.getRDNs(BCStyle.CN)[0];
        String subjectName = IETFUtils.valueToString(cn.getFirst().getValue());
        RDN o = subjectDN.getRDNs(BCStyle.O)[0];
        String subjectCode = IETFUtils.valueToString(o.getFirst().getValue());

        X500Name issuerDN = new JcaX509CertificateHolder(certificate).getIssuer();
        RDN icn = issuerDN.getRDNs(BCStyle.CN)[0];
        String issuerName = IETFUtils.valueToString(icn.getFirst().getValue());
        RDN io = issuerDN.getRDNs(BCStyle.O)[0];
        String issuerCode = IETFUtils.valueToString(io.getFirst().getValue());

        String notBefore = DateUtil.ZoneSimpleFormat(certificate.getNotBefore());
        String notAfter = DateUtil.ZoneSimpleFormat(certificate.getNotAfter());

        boolean[] keyUsage = certificate.getKeyUsage();
        List<String> keyUsageList = new ArrayList<>();
        if (keyUsage != null) {
            // Each set bit's index maps to a CertKeyUsageEnum by position; indexes with no enum
            // entry are skipped.
            for (int i = 0; i < keyUsage.length; i++) {
                if (keyUsage[i]) {
                    CertKeyUsageEnum keyUsg = CertKeyUsageEnum.getByNumber(i);
                    if (keyUsg != null) {
                        keyUsageList.add(keyUsg.getDescription());
                    }
                }
            }
        }

        // Extended key usage OIDs are appended after the key usage names; unknown OIDs are
        // dropped, and a certificate without the extension returns null here.
        List<String> extendedKeyUsages = certificate.getExtendedKeyUsage();
        if (extendedKeyUsages != null) {
            for (String oid : extendedKeyUsages) {
                CertExtendedKeyUsageEnum extKeyUsg = CertExtendedKeyUsageEnum.getByOid(oid);
                if (extKeyUsg != null) {
                    keyUsageList.add(extKeyUsg.getDescription());
                }
            }
        }

        return new CertInfo(subjectName, subjectCode, issuerName, issuerCode, notBefore, notAfter, keyUsageList);
    }
}
