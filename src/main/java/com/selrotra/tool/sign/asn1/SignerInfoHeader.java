package com.selrotra.tool.sign.asn1;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1UTCTime;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DLTaggedObject;

/**
 * 签名信息头 | Signer Info Header
 *
 * <p><b>数据结构 | Data Structure:</b>
 * <pre>
 * SignerInfoHeader ::= SEQUENCE {
 *   version INTEGER,
 *   digest [0] OCTET STRING OPTIONAL,
 *   signingTime UTCTime OPTIONAL
 * }
 * </pre>
 *
 * <p><b>用途 | Usage:</b>
 * <ul>
 *   <li>签名验证时解析签名信息 | Used during signature verification</li>
 *   <li>作为DER编码后进行摘要计算的基础 | Used as base for digest calculation after DER encoding</li>
 * </ul>
 */
public final class SignerInfoHeader extends DERSequence {

    /**
     * 版本号 | Version number
     */
    private ASN1Integer version;

    /**
     * [0]标签的八位组串(可选) | [0] tagged octet string (optional)
     */
    private ASN1OctetString digest;

    /**
     * 签名时间(可选) | Signing time (optional)
     */
    private ASN1UTCTime signingTime;

    private SignerInfoHeader(ASN1Sequence seq) {
        Enumeration<?> e = seq.getObjects();

        version = (ASN1Integer) e.nextElement();

        if (e.hasMoreElements()) {
            // 尝试解析为 [0] 标签 | Try to parse as [0] tagged object
            Object obj = e.nextElement();
            try {
                ASN1TaggedObject taggedObj = (ASN1TaggedObject) obj;
                digest = ASN1OctetString.getInstance(taggedObj.getObject());
            } catch (ClassCastException ex) {
                // 如果不是标签对象，则可能是签名时间 | If not tagged object, might be signing time
                signingTime = ASN1UTCTime.getInstance(obj);
            }
        }

        if (e.hasMoreElements()) {
            signingTime = ASN1UTCTime.getInstance(e.nextElement());
        }
    }

    public static SignerInfoHeader getInstance(Object o) {
        if (o instanceof SignerInfoHeader) {
            return (SignerInfoHeader) o;
        } else if (o instanceof ASN1Sequence) {
            return new SignerInfoHeader((ASN1Sequence) o);
        }
        throw new IllegalArgumentException(
                "unknown object in factory: " + o);
    }

    /**
     * 转换为DER编码序列 | Convert to DER encoded sequence
     */
    public ASN1Sequence toSequence() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(version);

        if (digest != null) {
            // 使用 [0] 标签包装 | Wrap with [0] tag
            v.add(new DLTaggedObject(true, 0, digest));
        }

        if (signingTime != null) {
            v.add(signingTime);
        }

        return new DERSequence(v);
    }

    @Override
    public ASN1Primitive toASN1Object() {
        return toSequence();
    }
}
