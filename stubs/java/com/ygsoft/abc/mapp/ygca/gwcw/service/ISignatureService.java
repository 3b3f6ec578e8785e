// Stand-in for the third-party signing SDK's service interface, used by BossVoucherFileUtil.zipVerify.
package com.ygsoft.abc.mapp.ygca.gwcw.service;

/**
 * 签名服务
 */
public interface ISignatureService {

    /**
     * 验证zip凭证包：每个.xml条目须有同名加".p7s"的分离式PKCS#7签名，且全部验证通过
     */
    boolean verifyZip(byte[] zipBytes);
}
