package com.selrotra.tool.sign.asn1;

/**
 * 签名文档模型 | Signed Document Model
 *
 * <p><b>设计说明 | Design Notes:</b>
 * <ul>
 *   <li>内容(content)和签名(signature)均为原始字节数组 | Raw byte arrays for content and signature</li>
 * </ul>
 */
public final class SignedDocument {
    /**
     * 文档原始内容 | Raw document content
     */
    public byte[] content;  //原文

    /**
     * 签名数据 | Signature data
     * <p>存储为原始字节数组 | Stored as raw bytes
     */
    public byte[] signature;

    /**
     * 签名证书数据 | Signing certificate data
     * <p>浙江签名结构验签时使用 | Used when verifying the Zhejiang signature structure
     */
    public byte[] certificate;

    /**
     * 是否有签名 默认无
     */
    public boolean hasSignature=false;
}
