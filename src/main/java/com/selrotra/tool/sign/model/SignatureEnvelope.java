package com.selrotra.tool.sign.model;

/**
 * 签名信封
 * <p>
 * 表示已解析签名的类型信息。
 */
public final class SignatureEnvelope {
    /**
     * 签名类型
     * <p>标识当前签名信封对应的签名结构类型，决定使用哪种验证逻辑。
     */
    public final SignatureType type;

    /**
     * 构造签名信封
     *
     * @param type 签名类型
     */
    public SignatureEnvelope(SignatureType type) {
        this.type = type;
    }
}
