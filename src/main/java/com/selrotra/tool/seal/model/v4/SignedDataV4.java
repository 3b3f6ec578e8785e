package com.selrotra.tool.seal.model.v4;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;

/**
 * GB/T 38540 电子签章数据 | Seal signature
 *
 * <pre>
 * SES_Signature ::= SEQUENCE {
 *   toSign TBS_Sign,
 *   cert OCTET STRING,
 *   signatureAlgID OBJECT IDENTIFIER,
 *   signature BIT STRING,
 *   timeStamp [0] EXPLICIT BIT STRING OPTIONAL
 * }
 * </pre>
 */
public final class SignedDataV4 {

    /**
     * 待签名数据 | Data to be signed
     */
    public TBSSign signerInfo;

    /**
     * 签章人证书 | Signer certificate
     */
    public ASN1OctetString certificate;

    /**
     * 签名值 | Signature value
     */
    public DERBitString signature;

    public SignedDataV4(ASN1Sequence seq) {
        signerInfo = new TBSSign(ASN1Sequence.getInstance(seq.getObjectAt(0)));
        certificate = ASN1OctetString.getInstance(seq.getObjectAt(1));
        signature = DERBitString.getInstance(seq.getObjectAt(3));
    }

    /**
     * <pre>
     * TBS_Sign ::= SEQUENCE {
     *   version INTEGER,
     *   eseal SESeal,
     *   timeInfo GeneralizedTime,
     *   dataHash BIT STRING,
     *   propertyInfo IA5String,
     *   extDatas [0] EXPLICIT ExtensionDatas OPTIONAL
     * }
     * </pre>
     */
    public static final class TBSSign {

        /**
         * 电子印章(不再解析) | Seal, kept as read
         */
        public ASN1Encodable eseal;

        /**
         * 原文摘要 | Data hash
         */
        public DERBitString digest;

        private final ASN1Sequence sequence;

        public TBSSign(ASN1Sequence seq) {
            sequence = seq;
            eseal = seq.getObjectAt(1);
            digest = DERBitString.getInstance(seq.getObjectAt(3));
        }

        public byte[] getEncoded() throws IOException {
            return sequence.getEncoded();
        }
    }
}
