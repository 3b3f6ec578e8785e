/*
 * Turns a seal-signature ASN.1 sequence into its model object, chosen by the version given at
 * construction: V1 gives SignedDataV1 and V4 gives SignedDataV4.
 */
package com.selrotra.tool;

import com.selrotra.tool.seal.model.v1.SignedDataV1;
import com.selrotra.tool.seal.model.v4.SignedDataV4;
import com.selrotra.tool.seal.parser.Version;

import org.bouncycastle.asn1.ASN1Sequence;

/**
 * 电子签章数据解析 | Seal signature parser
 */
public final class SignedDataParser {

    /**
     * 签章数据版本 | Seal data version
     */
    public final Version version;

    private final ASN1Sequence sequence;

    public SignedDataParser(Version version, ASN1Sequence sequence) {
        this.version = version;
        this.sequence = sequence;
    }

    /**
     * V1 解析为 SignedDataV1，V4 解析为 SignedDataV4
     */
    public Object parse() {
        // Any other version, V7 included, reaches default and throws IllegalArgumentException;
        // each call parses the sequence afresh.
        switch (version) {
            case V1:
                return new SignedDataV1(sequence);
            case V4:
                return new SignedDataV4(sequence);
            default:
                throw new IllegalArgumentException("未知版本的电子签章");
        }
    }
}
