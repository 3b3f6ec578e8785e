package com.hc.util;

import cn.hutool.crypto.SmUtil;

import java.io.ByteArrayInputStream;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

/**
 * SM2签名工具（SM3摘要，默认用户ID）
 */
public class SM2Utils {
    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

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
            Signature signature = Signature.getInstance("SM3withSM2", BouncyCastleProvider.PROVIDER_NAME);
            // 只取公钥：根证书的密钥用法不含数字签名
            signature.initVerify(CertificateFactory.getInstance("X.509", BouncyCastleProvider.PROVIDER_NAME)
                    .generateCertificate(new ByteArrayInputStream(certificateDer)).getPublicKey());
            signature.update(src);
            return signature.verify(SmUtil.rsPlainToAsn1(rawSignature)) ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
