/*
 * Converts SM2 signatures between DER and raw r||s form through Hutool's SmUtil, and verifies a
 * raw signature against certificate DER through DigestUtil.
 */
package com.hc.util;

import cn.hutool.crypto.SmUtil;

import com.selrotra.tool.crypto.DigestUtil;

import org.bouncycastle.util.encoders.Base64;

/**
 * SM2签名工具（SM3摘要，默认用户ID）
 */
public class SM2Utils {
    /**
     * DER编码的签名转为r||s裸签名（64字节），返回Base64
     */
    public static String subSignature(byte[] derSignature) {
        return Base64.toBase64String(SmUtil.rsAsn1ToPlain(derSignature));
    }

    /**
     * 用证书公钥验证r||s裸签名，0为验证通过，1为不通过，-1为异常
     */
    public static long Verify(byte[] src, byte[] rawSignature, byte[] certificateDer) {
        try {
            // The raw signature is turned back into DER before verification. Any exception from
            // conversion or verification maps to -1.
            return DigestUtil.verifySignature(SmUtil.rsPlainToAsn1(rawSignature), certificateDer, src) ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
