/*
 * Verifies a signed document in two stages and extracts embedded documents from PDF or OFD files.
 * verifyEmbeddedSignature checks the CMS signature over the document content and collects the CMS
 * certificates. It then passes the document's certificate bytes, parsed as a PDF, and the
 * sm2Private root resource to verifyPdfSignatures. That method checks each collected certificate
 * and every PDF signature field against the root. Before reading signatures it adds SM3 and SM2
 * names to iText's static algorithm maps by reflection, and those maps are shared by the whole
 * JVM. extractEmbeddedDocument picks a Base64 attachment from a PDF catalog or an XML entry from
 * an OFD zip.
 */
package com.calvaren;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.security.DigestAlgorithms;
import com.itextpdf.text.pdf.security.EncryptionAlgorithms;
import com.itextpdf.text.pdf.security.PdfPKCS7;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.selrotra.tool.sign.asn1.SignedDocument;
import lombok.SneakyThrows;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.CollectionStore;

/**
 * PDF签字验证工具类
 */
public class SignatureVerifier {

    static {
        // Registering Bouncy Castle at class load lets loadCertificate ask for provider "BC" by
        // name; without it CertificateFactory.getInstance would throw NoSuchProviderException.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * 电子凭证签名验证
     */
    public static boolean verifyEmbeddedSignature(SignedDocument signedDocument){
        try {
            // The signature is handled as detached CMS: the content bytes are supplied separately,
            // so each signer's digest is recomputed over them.
            byte[] signatureBytes = signedDocument.signature;
            byte[] originalData = signedDocument.content;
            // 解析CMS签名中的证书
            CMSSignedData signedData = new CMSSignedData(new CMSProcessableByteArray(originalData), signatureBytes);
            // getMatches is called on this same store later, so the cast to CollectionStore is
            // kept rather than using the generic Store type.
            CollectionStore<X509CertificateHolder> certs = (CollectionStore<X509CertificateHolder>) signedData.getCertificates();
            Iterator<X509CertificateHolder> certIt = certs.iterator();
            // Every certificate carried in the CMS, not only the signers', is collected, and each
            // must later chain directly to the root.
            List<Certificate> signCertList = new ArrayList<>();
            JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider());
            while (certIt.hasNext()) {
                Certificate signCert = converter.getCertificate(certIt.next());
                signCertList.add(signCert);
            }
            // 校验CMS签名与原文
            SignerInformationStore signerInfos = signedData.getSignerInfos();
            Collection<SignerInformation> signers = signerInfos.getSigners();
            // An empty signer set counts as failure instead of passing vacuously.
            if (signers.isEmpty()) {
                return false;
            }
            for (SignerInformation signer : signers) {
                // Certificates are matched by the signer identifier, and the first match is used.
                Collection<X509CertificateHolder> matches = certs.getMatches(signer.getSID());
                if (matches.isEmpty()) {
                    return false;
                }
                X509CertificateHolder signerCert = matches.iterator().next();
                // Any single signer failing ends the check with false; all must pass before the
                // PDF stage runs.
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(signerCert))) {
                    return false;
                }
            }
            // The root resolves through CertificateSource to "SM2(private).cer".
            return verifyPdfSignatures(new ByteArrayInputStream(signedDocument.certificate),CertificateSource.getFileName("sm2Private"),signCertList);
        } catch (Exception e) {
            // Every failure, including malformed CMS or PDF bytes, reaches the caller as an
            // unchecked exception rather than false.
            throw new RuntimeException(e);
        }
    }


    /**
     * PDF签名验证
     */
    @SneakyThrows
    private static boolean verifyPdfSignatures(InputStream pdfStream, String cerPath,List<Certificate> signCertList) {
        // The reader is closed on each exit path below: the certificate-check catch, the finally
        // block, and an early false return inside the try.
        PdfReader reader = new PdfReader(pdfStream);
        //使用Java反射修改国密1.2.156.10197.1.401 需要SM3的算法
        Field digestNamesField = DigestAlgorithms.class.getDeclaredField("digestNames");
        digestNamesField.setAccessible(true);
        HashMap<String,String> digestNames = (HashMap<String, String>) digestNamesField.get(null);
        synchronized (digestNames) {
            digestNames.put(GMObjectIdentifiers.sm3.getId(),"SM3");
        }
        //使用Java反射修改国密1.2.156.10197.1.501 需要SM2的算法
        Field algorithmNamesField = EncryptionAlgorithms.class.getDeclaredField("algorithmNames");
        algorithmNamesField.setAccessible(true);
        HashMap<String,String> algorithmNames = (HashMap<String, String>) algorithmNamesField.get(null);
        synchronized (algorithmNames) {
            algorithmNames.put(GMObjectIdentifiers.sm2sign_with_sm3.getId(),"SM2");
        }

        AcroFields acroFields = reader.getAcroFields();

        List<String> signatureNames = acroFields.getSignatureNames();
        //校验证书
        try{
            // For each CMS certificate, the root and then the certificate must be within validity,
            // and the certificate must be signed by the root key. If the list is empty, this loop
            // is skipped.
            for(Certificate certificate : signCertList){
                X509Certificate signCert = (X509Certificate) certificate;
                // The root is reloaded from the classpath on each pass.
                X509Certificate rootCert = loadCertificate(cerPath);
                try {
                    rootCert.checkValidity();
                } catch (Exception e) {
                    throw new RuntimeException("根证书不在有效期内！" + e.getMessage());
                }

                try {
                    signCert.checkValidity();
                } catch (Exception e) {
                    throw new RuntimeException("签名证书不在有效期内！" + e.getMessage());
                }

                try {
                    signCert.verify(rootCert.getPublicKey());
                } catch (Exception e) {
                    throw new RuntimeException("签名证书不合法！" + e.getMessage());
                }
            }
         }catch (Exception e){
            // The finally block below covers only the second try, so the reader is closed here
            // before rethrowing.
            reader.close();
            throw new RuntimeException(e);
        }

        Iterator<String> iterator = signatureNames.iterator();
        // If the PDF has no signature fields, this stays false. The && below then short-circuits,
        // so get(size - 1) is never evaluated on an empty list.
        boolean verified = false;

        try {
            while(iterator.hasNext()){
                String signatureName = iterator.next();
                try{
                    // verifySignature builds the PKCS#7 for the field, and verify() checks its
                    // digest and signature. A null result or a failed check returns false at once.
                    PdfPKCS7 pdfPKCS7 = acroFields.verifySignature(signatureName);
                    if(pdfPKCS7 == null || !pdfPKCS7.verify()){
                        return false;
                    }
                    // 每个签名的证书都须由根证书签发
                    pdfPKCS7.getSigningCertificate().verify(loadCertificate(cerPath).getPublicKey());
                    verified = true;
                }catch (Exception e){
                    throw new RuntimeException("签名名称：" + signatureName + "验证失败！",e);
                }
            }
            // 最后的签名须覆盖整个文档，签名后不得再有修订
            verified = verified && acroFields.signatureCoversWholeDocument(signatureNames.get(signatureNames.size() - 1));
        } finally {
            reader.close();
        }
        return verified;
    }




    @SneakyThrows
    private static X509Certificate loadCertificate(String certPath) {
        // The path is looked up as a classpath resource, so it is a file name like
        // "SM2(private).cer", not a filesystem path.
        try (InputStream inStream = SignatureVerifier.class.getClassLoader().getResourceAsStream(certPath)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509", "BC").generateCertificate(inStream);
        } catch (Exception e) {
            // The message carries the path and the exception text, but the original exception is
            // not attached as cause.
            throw new RuntimeException(certPath + "解析签名证书失败！" + e);
        }
    }

    /**
     *  提取内嵌文档
     */
    public static byte[] extractEmbeddedDocument(byte[] fileBytes, String fileType) {
        // Matching is case-insensitive. A null or other type falls through to the exception.
        if("pdf".equalsIgnoreCase(fileType)){
            return extractPdfAttachment(fileBytes);
        }else if("ofd".equalsIgnoreCase(fileType)){
            return extractOfdDocument(fileBytes);
        }else {
            throw new RuntimeException("不支持的文件类型！");
        }
    }

    /**
     * 提取PDF附件
     */
    private static byte[] extractPdfAttachment(byte[] pdfBytes) {
        PDDocument document = null;
        try {
            // The catalog is read from a custom "Attachment" dictionary whose "AttachmentData"
            // string holds the Base64 payload.
            document = PDDocument.load(pdfBytes);
            // 获取文档目录
            COSDictionary catalog = document.getDocumentCatalog().getCOSObject();
            // 获取附件字典
            COSDictionary attachments = (COSDictionary) catalog.getDictionaryObject(COSName.getPDFName("Attachment"));
            if (attachments == null) {
                throw new RuntimeException("未发现嵌入文档");
            }
            // 获取附件数据
            String base64EncodedValue = attachments.getString("AttachmentData");
            // 使用 Base64 解码器将字符串值解码为字节数组
            return Base64.getDecoder().decode(base64EncodedValue);
        } catch (IOException e) {
            // Only IOException is wrapped here; the missing-attachment exception passes through
            // unchanged.
            throw new RuntimeException("PDF文件加载失败",e);
        } finally {
            // 确保PDDocument被关闭
            if (document != null) {
                try {
                    document.close();
                } catch (IOException e) {
                    // A close failure is printed and swallowed, so the already-decoded bytes are
                    // still returned.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提取OFD附件
     */
    private static byte[] extractOfdDocument(byte[] ofdBytes) {
        ZipFile zipFile = null;
        File ofdFile = null;
        byte[] xmlBytes;
        try {
            // ZipFile needs a file, so the bytes are written to a temporary file first.
            ofdFile = File.createTempFile("temp", ".ofd");
            ofdFile.deleteOnExit(); // 确保程序结束时删除临时文件
            Files.write(ofdFile.toPath(), ofdBytes);
            zipFile = new ZipFile(ofdFile);
            // Only this fixed entry path is read; an OFD without it is rejected.
            ZipEntry zipEntry = zipFile.getEntry("Doc_0/EVoucher.xml");
            if (zipEntry == null) {
                throw new RuntimeException("OFD文件格式错误");
            }
            try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
                // 读取文件内容
                String xmlContent = readStreamText(inputStream);
                // The content is empty only when the entry has no lines at all; a blank line still
                // yields "\n".
                if (xmlContent.isEmpty()) {
                    throw new RuntimeException("未发现嵌入文档");
                }
                xmlBytes = xmlContent.getBytes("GBK");
            }

        } catch (IOException e) {
            throw new RuntimeException("OFD文件加载失败！",e);
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
                if (ofdFile != null && ofdFile.exists()) {
                    // The zip is closed before the temporary file is deleted, so no open handle
                    // remains on the file.
                    ofdFile.delete();
                }
            } catch (IOException e) {
                // Cleanup failures are printed, not rethrown, so a successful read still returns
                // its bytes.
                e.printStackTrace();
            }
        }
        return xmlBytes;
    }

    /**
     * 读取流的文本内容
     */
    @SneakyThrows
    private static String readStreamText(InputStream stream) {
        // Closing the BufferedReader also closes the supplied stream.
        StringBuilder sb = new StringBuilder();
        // 明确指定字符编码
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("GBK")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips terminators and each line gets "\n", so input without a final
                // newline gains one.
                sb.append(line).append("\n");
            }
        }
        return sb.toString();
    }
}
