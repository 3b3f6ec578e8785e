/*
 * Parses a DER SignedData sequence by position into public fields that the verifier reads. The
 * constructor walks the sequence with one enumeration. At each point where an optional
 * context-tagged element may appear, it calls readTagged. That method stores [0] and [1] contents
 * as a side effect and reports whether it consumed the element. certificates and crls stay null
 * when their tag never appears.
 */
package com.selrotra.tool.sign.asn1;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * PKCS#7 SignedData 数据结构解析
 * <p>
 * <p><b>解析顺序 | Parse Order:</b>
 * <pre>
 * SEQUENCE {
 *   version,
 *   [tagged] OPTIONAL,
 *   algorithm SEQUENCE,
 *   algorithm SEQUENCE,
 *   SignerInfoHeader,
 *   [tagged] OPTIONAL,
 *   signerInfos SEQUENCE,
 *   [tagged] ...
 * }
 * </pre>
 * 标签字段：[0] 证书集合，[1] 证书吊销列表，[2] 八位组串（忽略）
 */
public final class SignedData implements ASN1Encodable, PKCSObjectIdentifiers {

    /**
     * 证书集合(可选) | Certificate set (optional)
     */
    public ASN1Set certificates;

    /**
     * 证书吊销列表(可选) | Certificate revocation lists (optional)
     */
    public ASN1Sequence crls;

    /**
     * 签名者信息集合 | Signer information set
     */
    public ASN1Sequence signerInfos;

    /**
     * 封装内容信息 | Encapsulated content information
     */
    public SignerInfoHeader encapContent;

    public SignedData(ASN1Sequence seq) {
        Enumeration<?> objects = seq.getObjects();

        // 1. 跳过版本号 | Skip version number
        objects.nextElement();

        // 2. 摘要算法标识 | Digest algorithm identifiers
        Object digestObj = objects.nextElement();
        ASN1Sequence digestSeq;
        // A tagged element here is absorbed by readTagged, so the digest-algorithm sequence is the
        // next element; otherwise the current element is that sequence.
        if (!readTagged(digestObj)) {
            digestSeq = (ASN1Sequence) digestObj;
        } else {
            digestSeq = (ASN1Sequence) objects.nextElement();
        }

        ASN1ObjectIdentifier digestAlgOID =
                (ASN1ObjectIdentifier) digestSeq.getObjectAt(0);

        AlgorithmIdentifier digestAlgorithm =
                new AlgorithmIdentifier(digestAlgOID);

        // 3. 第二个算法标识 | Second algorithm identifier
        Object signerObj = objects.nextElement();
        // No optional tag is checked at this position, so an element of any other type fails the
        // cast with ClassCastException.
        ASN1Sequence signerSeq = (ASN1Sequence) signerObj;
        ASN1ObjectIdentifier oid =
                (ASN1ObjectIdentifier) signerSeq.getObjectAt(0);

        AlgorithmIdentifier signerId = new AlgorithmIdentifier(oid);

        // 4. 封装内容信息 | Encapsulated content information
        encapContent = SignerInfoHeader.getInstance(objects.nextElement());

        // 5. 解析剩余字段 | Parse remaining fields
        Object obj = objects.nextElement();
        boolean tagged = false;

        // When obj is the final element, it is cast straight to signerInfos without a tag check.
        // E.g. [header, A] gives signerInfos=A, while [header, [1]crls, B, [0]certs] stores crls,
        // makes B signerInfos, and the loop then stores the certificates.
        if (objects.hasMoreElements()) {
            tagged = readTagged(obj);
        }

        if (!tagged) {
            signerInfos = (ASN1Sequence) obj;
        } else {
            signerInfos = (ASN1Sequence) objects.nextElement();
        }

        // 6. 解析可选字段 | Parse optional fields
        while (objects.hasMoreElements()) {
            // A repeated tag number overwrites the field set by the earlier one.
            readTagged(objects.nextElement());
        }
    }

    private boolean readTagged(Object obj) {
        ASN1Object lead = (ASN1Object) obj;
        if (lead instanceof ASN1TaggedObject) {
            ASN1TaggedObject taggedObject = (ASN1TaggedObject) lead;
            switch (taggedObject.getTagNo()) {
                case 0:
                    // Implicit tagging: the [0] content is read directly as a SET of certificate
                    // entries.
                    this.certificates = ASN1Set.getInstance(taggedObject, false);
                    return true;
                case 1:
                    // Unlike tag 0, the inner object is taken as it is and must already be a
                    // sequence.
                    this.crls = ASN1Sequence.getInstance(taggedObject.getObject());
                    return true;
                case 2:
                    // Checks that the element parses as an implicitly tagged octet string, then
                    // discards it; nothing is stored.
                    ASN1OctetString.getInstance(taggedObject, false);
                    return true;
                default:
                    // Any tag number above 2 aborts parsing of the whole structure.
                    throw new IllegalArgumentException("unknown tag value " + taggedObject.getTagNo());
            }
        } else {
            return false;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return null;
    }


}
