package com.selrotra.tool.sign.asn1;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * PKCS#7 内容信息（ContentInfo） | PKCS#7 Content Information
 *
 * <p><b>数据结构 | Data Structure:</b>
 * <pre>
 * ContentInfo ::= SEQUENCE {
 *   contentType OBJECT IDENTIFIER,
 *   content [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL
 * }
 * </pre>
 *
 * <p>内容只按SignedData处理 | Content is handled as SignedData only
 */
public final class ContentInfo implements ASN1Encodable, PKCSObjectIdentifiers {

    /**
     * 已签名数据 | Signed data
     */
    public SignedData signedData;

    private ContentInfo(ASN1Sequence seq) {
        Enumeration<?> e = seq.getObjects();

        // 跳过 contentType
        e.nextElement();

        // 取出 [0] 标签内的内容并解析为SignedData
        ASN1Primitive contentObj = ((ASN1TaggedObject) e.nextElement()).getObject();
        if (contentObj instanceof ASN1Sequence) {
            //当前仅处理SignedData
            signedData = new SignedData((ASN1Sequence) contentObj);
        } else {
            throw new IllegalArgumentException(
                    "unknown object in factory: " + contentObj);
        }
    }

    public static ContentInfo getInstance(Object o) {
        if (o instanceof ASN1Sequence) {
            return new ContentInfo((ASN1Sequence) o);
        }
        throw new IllegalArgumentException(
                "unknown object in factory: " + o);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return null;
    }
}
