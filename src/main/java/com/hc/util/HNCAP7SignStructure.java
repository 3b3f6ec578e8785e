/*
 * Parses PKCS#7 bytes through SignatureUtil and keeps three strings. The signed content is encoded
 * as Base64, and the signature is kept as SignatureUtil.getSign() returns it. The first signer's
 * certificate is found by matching that signer's ID against the embedded certificates and is
 * encoded as Base64.
 */
package com.hc.util;

import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.util.encoders.Base64;

/**
 * HNCA PKCS#7签名结构：原文、第一个签名者的签名值及其证书，均为Base64
 */
public class HNCAP7SignStructure {
    private String srcStr;
    private String signature;
    private String certStr;

    private HNCAP7SignStructure() {
    }

    /**
     * 解析失败时各值为null，由调用方的验签得出false
     */
    public static HNCAP7SignStructure getInstanceFromByte(byte[] p7) {
        // The instance exists before parsing starts, so fields filled before a failure stay set
        // and later ones stay null.
        HNCAP7SignStructure structure = new HNCAP7SignStructure();
        try {
            SignatureUtil signatureUtil = new SignatureUtil(p7);
            if (signatureUtil.getSrc() != null) {
                structure.srcStr = Base64.toBase64String(signatureUtil.getSrc());
            }
            structure.signature = signatureUtil.getSign();
            //签名者证书
            SignerInformation signer = signatureUtil.getCmsSignedData().getSignerInfos().getSigners().iterator().next();
            Collection<X509CertificateHolder> certs = signatureUtil.getCmsSignedData().getCertificates()
                    .getMatches(signer.getSID());
            structure.certStr = Base64.toBase64String(certs.iterator().next().getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return structure;
    }

    public String getSrcStr() {
        return srcStr;
    }

    public String getSignature() {
        return signature;
    }

    public String getCertStr() {
        return certStr;
    }
}
