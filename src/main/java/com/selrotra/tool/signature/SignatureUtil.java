/*
 * Checks and reads the parts of signed documents: it verifies the digests of zip entries against
 * an XML reference list, reads zip entries as UTF-8 text, parses ASN.1 and CMS structures,
 * extracts the last signature from a PDF, sorts signature envelopes into known types by their
 * ASN.1 shape, and unpacks gzip data carried as Base64. Each public method is static and works
 * only on its own arguments. No method reads or writes the two instance fields.
 */
package com.selrotra.tool.signature;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.codec.Base64Decoder;
import cn.hutool.core.io.IoUtil;

import com.selrotra.tool.crypto.DigestUtil;
import com.selrotra.tool.sign.asn1.ContentInfo;
import com.selrotra.tool.sign.asn1.SignedDocument;
import com.selrotra.tool.sign.model.SignatureEnvelope;
import com.selrotra.tool.sign.model.SignatureType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DLSet;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.jcajce.provider.asymmetric.x509.CertificateFactory;
import org.bouncycastle.util.Store;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public final class SignatureUtil {

    public String text;
    public byte[] data;

    /**
     * For each Reference under SignedInfo/References, the method digests the zip entry named by
     * FileRef with DigestUtil, Base64-encodes the digest and compares it with the CheckValue text.
     * The first mismatch throws, so a normal return means every listed entry matched. SneakyThrows
     * lets checked parser and IO exceptions escape undeclared.
     */
    @SneakyThrows
    public static void verifyHashes(ZipFile zipFile, String xml) {

        //禁止解析外部实体
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        Element signedInfo = reader.read(new StringReader(xml))
                .getRootElement()
                .element("SignedInfo");

        for (Element reference : signedInfo.element("References").elements("Reference")) {

            // The comparison is exact string equality, so a CheckValue with extra whitespace or
            // line breaks counts as a mismatch.
            String refValue = reference.element("CheckValue").getText();

            // The first character is always dropped, whatever it is. For example
            // "/Doc_0/Content.xml" becomes entry "Doc_0/Content.xml". readEntryText, by contrast,
            // strips only a leading slash.
            String refKey = reference.attribute("FileRef").getValue().substring(1);

            String checkValue = Base64.encode(DigestUtil.digest(IoUtil.readBytes(zipFile.getInputStream(zipFile.getEntry(refKey)))));

            if (!Objects.equals(refValue, checkValue)) {
                throw new RuntimeException("hash 不一致");
            }
        }
    }

    /**
     * Paths with or without a leading slash resolve to the same entry. For example "/OFD.xml" and
     * "OFD.xml" both read "OFD.xml".
     */
    @SneakyThrows
    public static String readEntryText(ZipFile zipFile, String xmlPath) {

        if (xmlPath.startsWith("/")) {
            xmlPath = xmlPath.substring(1);
        }

        return readStream(zipFile.getInputStream(zipFile.getEntry(xmlPath)), StandardCharsets.UTF_8);
    }

    @SneakyThrows
    private static String readStream(InputStream inputStream, Charset charset) {

        // A null stream yields an empty string, not an exception.
        if (inputStream == null) {
            return "";
        }

        StringBuilder out = new StringBuilder(1024 * 4);
        // Try-with-resources closes the reader, and with it the wrapped stream, once all 4096-char
        // chunks are appended.
        try (InputStreamReader in = new InputStreamReader(inputStream, charset)) {
            char[] buffer = new char[1024 * 4];
            int n;
            while (-1 != (n = in.read(buffer))) {
                out.append(buffer, 0, n);
            }
        }

        return out.toString();
    }

    public static ContentInfo readAsn1Object(byte[] bytes) {
        // Only the first ASN.1 object is read, and any bytes after it are ignored. Every failure
        // is rethrown unchecked, keeping the original message and cause.
        try (ByteArrayInputStream input = new ByteArrayInputStream(bytes); ASN1InputStream inputStream = new ASN1InputStream(input)) {
            return ContentInfo.getInstance(inputStream.readObject());
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    public static X509Certificate[] getCertificates(ASN1Set certs) {
        if (certs == null) {
            throw new IllegalArgumentException("未获取到证书信息");
        }

        // The cast requires the concrete DLSet class. A set of any other ASN1Set class throws
        // ClassCastException here.
        DLSet asn1CertificateArray = (DLSet) certs;
        X509Certificate[] certificates = new X509Certificate[asn1CertificateArray.size()];
        for (int index = 0; index < asn1CertificateArray.size(); index++) {
            Certificate certificate = Certificate.getInstance(asn1CertificateArray.getObjectAt(index));
            CertificateFactory certificateFactory = new CertificateFactory();
            try {
                // Each element is re-encoded and turned into a JCA X509Certificate through the
                // BouncyCastle factory. The array keeps the order of the set.
                certificates[index] = (X509Certificate) certificateFactory.engineGenerateCertificate(new ByteArrayInputStream(certificate.getEncoded()));
            } catch (IOException | CertificateException e) {
                e.printStackTrace();
            }
        }

        return certificates;
    }

    @SneakyThrows
    public static byte[] encodeDer(ASN1Encodable asn1Encodable) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The object is written through ASN1OutputStream into memory. The bytes are taken before
        // the stream is closed in finally.
        ASN1OutputStream asn1OutputStream = new ASN1OutputStream(byteArrayOutputStream);
        try {
            asn1OutputStream.writeObject(asn1Encodable);
            return byteArrayOutputStream.toByteArray();
        } finally {
            asn1OutputStream.close();
        }
    }

    //==================================== PDF

    public static SignedDocument loadPdfSignature(byte[] data) {
        // A document without signature dictionaries returns early with hasSignature false and no
        // other fields set. Any failure while loading or reading is rethrown unchecked.
        try (PDDocument document = PDDocument.load(data)) {

            SignedDocument signedDocument = new SignedDocument();
            List<PDSignature> signatures = document.getSignatureDictionaries();
            if (signatures.isEmpty()) {
                signedDocument.hasSignature = false;
                return signedDocument;
            }

            // Only the last signature dictionary is used. With three signatures, index 2 is taken.
            PDSignature pdSignature = signatures.get(signatures.size() - 1);
            byte[] signature;

            try {

                // The raw signature is first read from the file bytes at the signature's byte
                // range. If that fails, the Contents value stored in the dictionary is used
                // instead.
                signature = pdSignature.getContents(data);
            } catch (Exception e) {

                signature = pdSignature.getContents();
            }

            //判断签名内容是否为 Base64 文本
            boolean isBase64;

            // Null or fewer than three bytes is always treated as binary, never decoded.
            if (signature == null || signature.length < 3) {

                isBase64 = false;

            } else {
                boolean eqpad = false;
                boolean canBase64 = true;
                int i = 0;

                // Every byte must be a Base64 alphabet character, '=', or one of NUL, tab, CR, LF
                // or space. Any other byte, for example 0x82, stops the scan and leaves the data
                // as binary.
                for (int len = signature.length; i < len; ++i) {
                    byte b = signature[i];

                    // After the first '=', only further '=' may follow until a zero byte ends
                    // the scan. For example "QUJD==\0\0" passes and "QU=J" does not.
                    if (eqpad) {

                        if (b != 0) {

                            if ('=' != b) {
                                canBase64 = false;
                                break;
                            }
                        } else {

                            break;
                        }
                    }

                    if ('=' == b) {
                        eqpad = true;

                    } else if (!Base64Decoder.isBase64Code(b)) {

                        boolean isWhiteSpace;
                        switch (b) {
                            case '\0':
                            case '\t':
                            case '\n':
                            case '\r':
                            case ' ':
                                isWhiteSpace = true;
                                break;
                            default:
                                isWhiteSpace = false;
                        }

                        if (!isWhiteSpace) {

                            canBase64 = false;
                            break;
                        }
                    }
                }
                isBase64 = canBase64;
            }

            // The contents are decoded only when the whole scan passed. Otherwise the bytes are
            // kept as they were read.
            if (isBase64) {
                signature = Base64.decode(signature);
            }

            // getSignedContent returns the document bytes covered by the signature's byte range,
            // which is the data the signature applies to.
            signedDocument.content = pdSignature.getSignedContent(new ByteArrayInputStream(data));
            signedDocument.signature = signature;
            signedDocument.certificate = data;
            signedDocument.hasSignature = true;
            return signedDocument;
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * 解析电子签章的数据
     * ASN1Sequence: SEQUENCE (2 elem)
     */
    public static SignatureEnvelope parseSignature(byte[] data) {
        //基本数据结构
        ASN1Sequence sequence = null;
        // getInstance throws IllegalArgumentException if the first object is not a sequence. Empty
        // input gives a null sequence, which the check below rejects.
        try (ASN1InputStream inputStream = new ASN1InputStream(data)) {
            sequence = ASN1Sequence.getInstance(inputStream.readObject());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        //判断有效性
        if (Objects.isNull(sequence) || sequence.size() != 2) {
            // Exactly two top-level elements are required. For example a SEQUENCE holding an OID
            // and a tagged SignedData passes, and a three-element sequence is rejected.
            throw new IllegalArgumentException("未识别的签名类型");
        }
        //创建电子签章数据
        return new SignatureEnvelope(detectSignatureType(data, sequence));
    }

    /**
     * 识别电子签章数据的类型
     */
    private static SignatureType detectSignatureType(byte[] data, ASN1Sequence sequence) {
        // The type is decided by the second element. A tagged object is unwrapped to its inner
        // sequence, an integer means P1, and any other element leaves asn1 null and ends in the
        // final exception.
        ASN1Sequence asn1 = null;
        //获取第二个对象
        ASN1Encodable elementAt = sequence.getObjectAt(1);
        //如果是标签表示是P7数据
        if (elementAt instanceof ASN1TaggedObject) {
            asn1 = ASN1Sequence.getInstance(ASN1TaggedObject.getInstance(elementAt).getObject());
        } else if (elementAt instanceof ASN1Integer) {
            //表示是P1数据
            return SignatureType.P1;
        }

        //是否标准CMS数据
        if (asn1 != null && asn1.size() >= 6 && asn1.size() <= 7) {
            //SEQ 的 2号应该是摘要算法 不同的实现可能是序列或是集合
            ASN1Encodable digestAlgorithms = asn1.getObjectAt(1);
            // The inner sequence is checked at index 1 and index 5. When both hold the same set
            // class, both DERSet or both DLSet, the result is GUOKU. A mixed pair such as DERSet
            // with DLSet yields JD.
            ASN1Encodable signerInfos = asn1.getObjectAt(5);
            //2号与6号同为 DERSet 或同为 DLSet
            if ((digestAlgorithms instanceof DERSet && signerInfos instanceof DERSet) ||
                    (digestAlgorithms instanceof DLSet && signerInfos instanceof DLSet)) {
                //获取国库GUOKU数据
                return SignatureType.GUOKU;
            }
            return SignatureType.JD;
        } else if (asn1 != null && asn1.size() == 5) {

            //字节转数据类型
            CMSSignedData signedData = null;
            try {
                // For a five-field inner sequence, the original bytes are parsed again as full
                // CMSSignedData.
                signedData = new CMSSignedData(data);
            } catch (CMSException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            //CMS结构
            ASN1ObjectIdentifier contentType = signedData.toASN1Structure().getContentType();
            //验证结构
            SignerInformation signerInformation = signedData.getSignerInfos().getSigners().iterator().next();
            //签名属性
            AttributeTable signedAttributes = signerInformation.getSignedAttributes();
            //所有证书
            Store certs = signedData.getCertificates();
            //加签证书
            X509CertificateHolder certificate = (X509CertificateHolder) certs.getMatches(signerInformation.getSID())
                    .iterator().next();
            //证书主题
            String subject = certificate.getSubject().toString();

            //特殊情况 浙江
            if (subject.contains("O=12330000470034352M") && subject.contains("CN=浙江省财政票据管理中心")) {
                // The check needs both the organisation substring and the common-name substring in
                // the subject. This check runs before any content-type check.
                return SignatureType.ZHEJIANG;
            }
            // Signed attributes count as unusual only when present and not exactly four. Null
            // attributes never trigger ADDITION.
            boolean unusualAttributeCount = Objects.nonNull(signedAttributes) && signedAttributes.size() != 4;

            // Either the specific content-type OID or an unusual attribute count gives ADDITION.
            // Because this is tested first, plain signedData content reaches JCA only when neither
            // condition holds.
            if ("1.2.156.10197.6.1.4.2.2".equals(contentType.toString()) || unusualAttributeCount) {
                return SignatureType.ADDITION;
            } else if (CMSObjectIdentifiers.signedData.equals(contentType)) {
                return SignatureType.JCA;
            }
        }
        // This exception is reached for tagged sequences of any other size, for non-tagged
        // non-integer elements, and for five-field data whose content type matches neither check.
        throw new IllegalArgumentException("未知的数据结构，无法匹配任何已知版本电子签章数据。");
    }

    public static byte[] gunzipBase64(String source) {

        // Null or empty input returns an empty array without decoding. Base64 decoding errors are
        // not wrapped here, while gzip IO errors are rethrown unchecked.
        if (source != null && source.length() != 0) {

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            try (ByteArrayInputStream in = new ByteArrayInputStream(org.bouncycastle.util.encoders.Base64.decode(source))) {

                try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
                    byte[] buffer = new byte[256];

                    int n;
                    // read returns -1 only at the end of the gzip stream, so the loop copies every
                    // decompressed chunk of up to 256 bytes.
                    while ((n = gunzip.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                    }

                }

            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return out.toByteArray();

        } else {

            return new byte[]{};
        }
    }

}
