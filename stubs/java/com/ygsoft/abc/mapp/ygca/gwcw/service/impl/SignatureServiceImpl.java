// Stand-in for the third-party signing SDK's zip verification, used by BossVoucherFileUtil.zipVerify.
package com.ygsoft.abc.mapp.ygca.gwcw.service.impl;

import cn.hutool.core.io.IoUtil;

import com.ygsoft.abc.mapp.ygca.gwcw.service.ISignatureService;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SignatureServiceImpl implements ISignatureService {
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    @Override
    public boolean verifyZip(byte[] zipBytes) {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zipBytes))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    entries.put(entry.getName(), IoUtil.readBytes(zin, false));
                }
            }
            boolean signed = false;
            for (Map.Entry<String, byte[]> xml : entries.entrySet()) {
                if (xml.getKey().endsWith(".xml")) {
                    byte[] p7s = entries.get(xml.getKey() + ".p7s");
                    if (p7s == null || !verifyDetached(xml.getValue(), p7s)) {
                        return false;
                    }
                    signed = true;
                }
            }
            return signed;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 分离式签名：每个签名者用包内的签名证书验证
     */
    private static boolean verifyDetached(byte[] data, byte[] p7s) throws Exception {
        CMSSignedData signedData = new CMSSignedData(new CMSProcessableByteArray(data), p7s);
        Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
        if (signers.isEmpty()) {
            return false;
        }
        for (SignerInformation signer : signers) {
            Collection<X509CertificateHolder> certs = signedData.getCertificates().getMatches(signer.getSID());
            if (certs.isEmpty() || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(PROVIDER)
                    .build(certs.iterator().next()))) {
                return false;
            }
        }
        return true;
    }
}
