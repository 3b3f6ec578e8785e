package com.selrotra.tool.sign.verify;

import com.selrotra.tool.BossVoucherFileUtil;
import com.selrotra.tool.crypto.DigestUtil;
import com.selrotra.tool.sign.asn1.SignedData;
import com.selrotra.tool.sign.asn1.SignedDocument;
import com.selrotra.tool.sign.model.SignatureEnvelope;
import com.selrotra.tool.signature.SignatureUtil;
import com.hc.service.PKSC7VerifyService;
import com.evrofen.PdfInvoiceParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;
import org.bouncycastle.asn1.DLTaggedObject;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.util.Store;
import org.bouncycastle.util.encoders.Base64;

/**
 * 签名验签工具类 | Signature Verifier Utility
 * <p>
 * <p><b>功能说明 | Functionality:</b>
 * <ul>
 *   <li>解析PDF签名信息 | Parse PDF signature information</li>
 *   <li>支持多种签名类型验签 | Supports verification for multiple signature types</li>
 *   <li>提供统一的验证接口 | Provides unified verification interface</li>
 * </ul>
 * <p>
 * <p><b>支持的签名类型 | Supported Signature Types:</b>
 * <ul>
 *   <li>JCA签名 - 使用标准Java加密体系验签 | JCA signature - Standard Java cryptographic verification</li>
 *   <li>浙江签名 | Zhejiang signature</li>
 *   <li>附加签名 | Addition signature</li>
 *   <li>国库签名 | Treasury signature</li>
 *   <li>京东签名 | JD signature</li>
 *   <li>无PDF签名时验证内嵌XML中的签名值 | Without a PDF signature, the signature values in the embedded XML are verified</li>
 * </ul>
 */
public final class SignatureVerifier {
    /**
     * 数字签名值提取正则 | Digital signature value extraction regex
     * <p>用于从XML中提取数字签名值 | Used to extract digital signature values from XML
     */
    private static final Pattern SIGNATURE_VALUE_PATTERN =
            Pattern.compile("<SignatureValue>(.*?)</SignatureValue>");

    /**
     * 验证签名 | Verify
     *
     * <p>根据签名类型自动选择对应的验签逻辑 | Automatically selects verification logic based on signature type
     *
     * @param pdf PDF文档字节数组 | PDF document byte array
     * @return 验签结果：true-验签通过，false-验签失败 | Verification result: true-passed, false-failed
     */
    @SneakyThrows
    public static boolean verify(byte[] pdf) {
        //解析pdf 获取到签名数据集合
        SignedDocument doc = SignatureUtil.loadPdfSignature(pdf);
        if (doc.hasSignature) {
            // 1. 提取并校验签名 | Extract and verify signature
            byte[] content = doc.content;
            byte[] signature = doc.signature;


            Objects.requireNonNull(content, "原文不能为空");
            Objects.requireNonNull(signature, "签名不能为空");

            //根据签名类型选择不同的验签逻辑

            SignatureEnvelope spec = SignatureUtil.parseSignature(signature);

            switch (spec.type) {
                case ZHEJIANG:
                    boolean[] doubleSignaturesResult = PdfInvoiceParser.verifyLastSignature(doc.certificate);
                    if (!(doubleSignaturesResult[0] && doubleSignaturesResult[1])) {
                        return false;
                    }
                    break;
                case JCA:
                    return verifyJca(doc);//原文和签名
                case ADDITION:
                    return verifyCms(doc);//原文和签名
                case GUOKU:
                    return com.calvaren.SignatureVerifier.verifyEmbeddedSignature(doc);
                case JD:
                    SignedData cms = SignatureUtil.readAsn1Object(doc.signature).signedData;  //读到签名对象
                    X509Certificate[] certificates = SignatureUtil.getCertificates(cms.certificates);//获取证书
                    //签名者信息
                    byte[] signerInfosDer = SignatureUtil.encodeDer(cms.signerInfos);  //提取签名者信息 编码

                    byte[] encapContentDer = cms.encapContent.toSequence().getEncoded();
                    byte[] crlsDer = null;
                    int totalLength = encapContentDer.length;
                    if (cms.crls != null) {
                        crlsDer = SignatureUtil.encodeDer(new DLTaggedObject(true, 1, cms.crls));
                        totalLength += crlsDer.length;
                    }

                    byte[] signedBytes = new byte[totalLength];
                    System.arraycopy(encapContentDer, 0, signedBytes, 0, encapContentDer.length);
                    if (crlsDer != null) {
                        System.arraycopy(crlsDer, 0, signedBytes, encapContentDer.length, crlsDer.length);
                    }

                    byte[] signerDigest = DigestUtil.digest(signedBytes);//得到签名数据的摘要
                    byte[] originalPdfDigest = DigestUtil.digest(content);//原文摘要
                    //原文摘要在前，签名数据摘要在后
                    byte[] digest = new byte[signerDigest.length + originalPdfDigest.length];
                    System.arraycopy(originalPdfDigest, 0, digest, 0, originalPdfDigest.length);
                    System.arraycopy(signerDigest, 0, digest, originalPdfDigest.length, signerDigest.length);

                    return DigestUtil.verifySignature(signerInfosDer, certificates[0].getEncoded(), digest);
                case P1:
                    throw new RuntimeException("当前验证的为P1签名结构，缺少对应证书！");
                default:
                    throw new IllegalArgumentException("未知签名结构");
            }

            return true;
        } else {
            //验证内嵌XML中的签名值
            String xmlStr = new String(BossVoucherFileUtil.extractXMLFromPDF(pdf), StandardCharsets.UTF_8);
            if (xmlStr.contains("<EInvoiceTag>CZ-EI-41</EInvoiceTag>")) {
                Matcher matcher = SIGNATURE_VALUE_PATTERN.matcher(xmlStr);
                // 没有签名值时不通过
                boolean result = matcher.find();
                matcher.reset();
                while (matcher.find()) {
                    String signatureValue = matcher.group(1);
                    result = result & PKSC7VerifyService.getInstance().verifyAttach(Base64.decode(signatureValue));
                }
                return result;
            } else {
                throw new IllegalArgumentException("文档不包含数字签名");
            }
        }
    }

    /**
     * CMS/PKCS#7 签名验证 | CMS Signature Verification
     *
     * <p>用匹配证书对原文验签 | Verifies the content with the matching certificates
     *
     * @param signedDocument 已签名文档对象 | Signed document object
     * @return 验签结果：true-通过，false-失败 | Verification result: true-passed, false-failed
     */
    private static boolean verifyCms(SignedDocument signedDocument) {
        //signedDocument.signature中获得signature
        //signedDocument.content中获得签名原文
        byte[] signature = signedDocument.signature;
        byte[] content = signedDocument.content;

        //1从signature获取证书，表示为certs
        CMSSignedData origin;
        try {
            origin = new CMSSignedData(new CMSProcessableByteArray(content), signature);
        } catch (CMSException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        Store<X509CertificateHolder> certificates = origin.getCertificates(); //get certificates

        //2从signature中解析签名者，表示为[Signer1]
        Iterator<SignerInformation> iterator = origin.getSignerInfos().getSigners().iterator();
        if (iterator.hasNext()) {
            SignerInformation sig = iterator.next();
            //3在[certs]查找证书 [Cert1]
            Collection<X509CertificateHolder> matchingCertificates = certificates.getMatches(sig.getSID());
            if (matchingCertificates.isEmpty()) {
                throw new IllegalArgumentException("未找到匹配证书");
            }
            //4获取到签名[Signed1]，sig1.getSignature()
            //5用[Cert1]验签
            boolean isVerified = true;
            for (X509CertificateHolder sigCert : matchingCertificates) {
                byte[] encoded;
                try {
                    encoded = sigCert.getEncoded();
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage(), e);
                }
                boolean result = DigestUtil.verifySignature(sig.getSignature(), encoded, content);
                isVerified = isVerified & result;
            }
            //6返回验签结果
            return isVerified;
        } else {
            throw new IllegalArgumentException("无签名信息");
        }
    }

    /**
     * JCA签名验证 | JCA Signature Verification
     *
     * <p>用匹配证书构建的JCA验证器验签 | Verifies with JCA verifiers built from the matching certificates
     *
     * @param signedDocument 已签名文档对象 | Signed document object
     * @return 验签结果：true-通过，false-失败 | Verification result: true-passed, false-failed
     */
    private static boolean verifyJca(SignedDocument signedDocument) {
        //signedDocument.signature中获得signature
        //signedDocument.content中获得签名原文
        byte[] signature = signedDocument.signature;
        byte[] content = signedDocument.content;

        //1从signature获取证书，表示为certs
        try {
            CMSSignedData origin = new CMSSignedData(new CMSProcessableByteArray(content), signature);
            Store<X509CertificateHolder> certificates = origin.getCertificates(); //get certificates

            //2从signature中解析签名者，表示为[Signer1]
            Iterator<SignerInformation> iterator = origin.getSignerInfos().getSigners().iterator();
            if (iterator.hasNext()) {
                SignerInformation sig = iterator.next();
                //3在[certs]查找证书 [Cert1]
                Collection<X509CertificateHolder> matchingCertificates = certificates.getMatches(sig.getSID());
                if (matchingCertificates.isEmpty()) {
                    throw new IllegalArgumentException("未找到匹配证书");
                }
                //4用[Cert1]验签
                boolean isVerified = true;
                for (X509CertificateHolder sigCert : matchingCertificates) {
                    boolean result = sig.verify(new JcaSimpleSignerInfoVerifierBuilder().build(sigCert));
                    isVerified = isVerified & result;
                }
                return isVerified;
            } else {
                throw new IllegalArgumentException("无签名信息");
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
