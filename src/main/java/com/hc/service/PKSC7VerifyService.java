/*
 * Verifies PKCS#7-style SM2 signatures by checking the embedded signer certificate against a
 * registry of root certificates, then checking the content signature with that certificate's key.
 * Roots are keyed by the hex form of their subject key identifier in a static concurrent map,
 * filled at class load from four built-in Base64 certificates and extendable at runtime through
 * addRootCertBase64. Verification first finds the root whose key matches the signer certificate's
 * getRootCertFP value and checks the signer certificate against it. Only if that passes is the
 * content signature checked. Every public verify path returns false rather than throwing.
 */
package com.hc.service;

import com.hc.pojo.CertParser;
import com.hc.util.GMUtils;
import com.hc.util.HNCAP7SignStructure;
import com.hc.util.SM2Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.util.encoders.Base64;

/**
 * PKCS#7类型签名验签
 *
 */
public class PKSC7VerifyService {
    private PKSC7VerifyService() {
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, and class
     * initialization makes this thread-safe without locking.
     */
    private static class HolderClass {
        private final static PKSC7VerifyService instance = new PKSC7VerifyService();
    }

    public static PKSC7VerifyService getInstance() {
        return PKSC7VerifyService.HolderClass.instance;
    }
    /**
     * Static fields initialize in textual order, so this map exists before the static block below
     * adds to it; moving the block above it would throw a NullPointerException at class load. The
     * map is shared by every caller, and the concurrent map lets roots be added while
     * verifications read it.
     */
    private static Map<String, String> rootMap = new ConcurrentHashMap<>();

    static {
        List<String> list = new ArrayList<String>();
        String xaca = "MIIC3jCCAoOgAwIBAgIQVXNHldKu7NuQWjrzLxXm+zAMBggqgRzPVQGDdQUAMC4xCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEPMA0GA1UEAwwGUk9PVENBMB4XDTE2MDMwMjAzMzUxM1oXDTM2MDIyNjAzMzUxM1owgYoxCzAJBgNVBAYTAkNOMQ4wDAYDVQQIDAVIZU5hbjESMBAGA1UEBwwJWmhlbmdaaG91MTcwNQYDVQQKDC5IZU5hbiBQcm92aW5jZSBJbmZvcm1hdGlvbiBEZXZlbG9wbWVudCBDby4gTHRkMQ8wDQYDVQQLDAZITlhBQ0ExDTALBgNVBAMMBFhBQ0EwWTATBgcqhkjOPQIBBggqgRzPVQGCLQNCAARaQQq0FZ9spqY+M3jOGjKtGTKwXjnXh/GH1qbKVxNtjYilWva8U3U8WJ1dsdtM1EJOb4jB9XvuKwwRdLLGoKXko4IBIjCCAR4wHwYDVR0jBBgwFoAUTDKxl9kzG8SmBcHG5YtiW/CXdlgwDwYDVR0TAQH/BAUwAwEB/zCBugYDVR0fBIGyMIGvMEGgP6A9pDswOTELMAkGA1UEBhMCQ04xDjAMBgNVBAoMBU5SQ0FDMQwwCgYDVQQLDANBUkwxDDAKBgNVBAMMA2FybDAqoCigJoYkaHR0cDovL3d3dy5yb290Y2EuZ292LmNuL2FybC9hcmwuY3JsMD6gPKA6hjhsZGFwOi8vbGRhcC5yb290Y2EuZ292LmNuOjM4OS9DTj1hcmwsT1U9QVJMLE89TlJDQUMsQz1DTjAOBgNVHQ8BAf8EBAMCAQYwHQYDVR0OBBYEFGzzTThKvwmyE7ZvprxLXJI4gVpbMAwGCCqBHM9VAYN1BQADRwAwRAIgVLJO299JRy/g8iSlr9ULwZY7+B8EqxYpELWgeR/0CoQCIAqLgCQXgkfNlKWmGmO8PnyrDEeawUxRoFYVujjXULeT";

        String hnca = "MIICujCCAl6gAwIBAgIQTH8N39siWijpxaBrVMPQ+jAMBggqgRzPVQGDdQUAMC4xCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEPMA0GA1UEAwwGUk9PVENBMB4XDTEzMDEyMDAyMjMyM1oXDTMzMDExNTAyMjMyM1owZjELMAkGA1UEBhMCQ04xDjAMBgNVBAgMBUhlTmFuMRIwEAYDVQQHDAlaaGVuZ1pob3UxJDAiBgNVBAoMG0hlTmFuIENlcnRpZmljYXRlIEF1dGhvcml0eTENMAsGA1UEAwwESE5DQTBZMBMGByqGSM49AgEGCCqBHM9VAYItA0IABEobkq+7L8gZ6VxIrMp92LoXX8a+WGXIm7yDpwSwBfFLOOZyEF/51lijyszCgJSOwYEHHzBAhmUhEIX86gXfFH2jggEiMIIBHjAfBgNVHSMEGDAWgBRMMrGX2TMbxKYFwcbli2Jb8Jd2WDAPBgNVHRMBAf8EBTADAQH/MIG6BgNVHR8EgbIwga8wQaA/oD2kOzA5MQswCQYDVQQGEwJDTjEOMAwGA1UECgwFTlJDQUMxDDAKBgNVBAsMA0FSTDEMMAoGA1UEAwwDYXJsMCqgKKAmhiRodHRwOi8vd3d3LnJvb3RjYS5nb3YuY24vYXJsL2FybC5jcmwwPqA8oDqGOGxkYXA6Ly9sZGFwLnJvb3RjYS5nb3YuY246Mzg5L0NOPWFybCxPVT1BUkwsTz1OUkNBQyxDPUNOMA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQUhekiQo5iGdsElgMSMdwRkN8OxrUwDAYIKoEcz1UBg3UFAANIADBFAiEA1x5QKzptmleXXwlPbNEMHPkiTO58TQSBvzl3Uht3RF8CIH0/53wGT0M0+rIEJNw3K137xDjRP7estRzh81l0BGMF";

        String szca = "MIIC1zCCAnugAwIBAgIQOb98H4Fw/QHUY36nJnCF1TAMBggqgRzPVQGDdQUAMC4xCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEPMA0GA1UEAwwGUk9PVENBMB4XDTEzMDcyODA3MzU0MFoXDTMzMDcyMzA3MzU0MFowgYIxCzAJBgNVBAYTAkNOMRIwEAYDVQQIDAlHdWFuZ2RvbmcxETAPBgNVBAcMCFNoZW56aGVuMScwJQYDVQQKDB5TaGVuWmhlbiBDZXJ0aWZpY2F0ZSBBdXRob3JpdHkxDTALBgNVBAsMBHN6Y2ExFDASBgNVBAMMC1NaQ0EgU00yIENBMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEzRUY/KZuM5HfDtcTJjFFHVgNzCLNWWJYEu3Z3EhlE6xaLrV1l9UCtDN8RwwTQIgJRUuQToFRssW8pJLthgzsjqOCASIwggEeMB8GA1UdIwQYMBaAFEwysZfZMxvEpgXBxuWLYlvwl3ZYMA8GA1UdEwEB/wQFMAMBAf8wgboGA1UdHwSBsjCBrzBBoD+gPaQ7MDkxCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEMMAoGA1UECwwDQVJMMQwwCgYDVQQDDANhcmwwKqAooCaGJGh0dHA6Ly93d3cucm9vdGNhLmdvdi5jbi9hcmwvYXJsLmNybDA+oDygOoY4bGRhcDovL2xkYXAucm9vdGNhLmdvdi5jbjozODkvQ049YXJsLE9VPUFSTCxPPU5SQ0FDLEM9Q04wDgYDVR0PAQH/BAQDAgEGMB0GA1UdDgQWBBSKe0ZazhFl2FO5UXpC70c9Coy46DAMBggqgRzPVQGDdQUAA0gAMEUCIQD+CsKp4bIWZwlF73iuDKjtTIHvqGyA8KrNGBxFpTIU0gIgCedgwc+Dkwf8CjlY8itWwJLyY1PqpBY3rT6NWUHW4yc=";

        String bjca = "MIIClzCCAjygAwIBAgIQdd/IVUqMA6s1z1nouGE7njAMBggqgRzPVQGDdQUAMC4xCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEPMA0GA1UEAwwGUk9PVENBMB4XDTEzMDExNjExMDczMVoXDTMzMDExMTExMDczMVowRDELMAkGA1UEBhMCQ04xDTALBgNVBAoMBEJKQ0ExDTALBgNVBAsMBEJKQ0ExFzAVBgNVBAMMDkJlaWppbmcgU00yIENBMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEioqqRw0qmjPYUF+6SWgWI1JzDHPGO0iTjSa5m0MuR/QB83yLBknccZ3T1qwdgv27e3qqKMdA3U3ipZkz6qxVk6OCASIwggEeMB8GA1UdIwQYMBaAFEwysZfZMxvEpgXBxuWLYlvwl3ZYMA8GA1UdEwEB/wQFMAMBAf8wgboGA1UdHwSBsjCBrzBBoD+gPaQ7MDkxCzAJBgNVBAYTAkNOMQ4wDAYDVQQKDAVOUkNBQzEMMAoGA1UECwwDQVJMMQwwCgYDVQQDDANhcmwwKqAooCaGJGh0dHA6Ly93d3cucm9vdGNhLmdvdi5jbi9hcmwvYXJsLmNybDA+oDygOoY4bGRhcDovL2xkYXAucm9vdGNhLmdvdi5jbjozODkvQ049YXJsLE9VPUFSTCxPPU5SQ0FDLEM9Q04wDgYDVR0PAQH/BAQDAgEGMB0GA1UdDgQWBBQf5s/Uj8UiKpdKKYoV5xbJkjTEtjAMBggqgRzPVQGDdQUAA0cAMEQCIFiMoH1BR7I3DmlPk5uhui/W2cX6iPAdnXI4LSPUg9T9AiB06XDp+wsPScMBYzRuY5xBC7IiC+nj+ehMDmkLD4mXKg==";
        list.add(xaca);
        list.add(hnca);
        list.add(szca);
        list.add(bjca);
        // Each built-in root is registered through the same path as runtime additions, and any
        // status codes it returns are ignored here.
        addRootCerts(list);
    }

    private static void addRootCerts(List<String> list) {
        for (String s : list) {
            PKSC7VerifyService.addRootCertBase64(s);
        }
    }

    /**
     * Returns 0 on success, -1 if the certificate cannot be parsed, -3 if it lacks a subject key
     * identifier, and -2 on any exception, such as a malformed encoding. A root whose identifier
     * is already stored replaces the earlier entry.
     */
    public static long addRootCertBase64(String rootCertBase64) {
        try {
            CertParser rootCert = CertParser.getInstance(rootCertBase64);
            if (rootCert == null) {
                return -1;
            }
            // subject key identifier of the root cert, used as the map key
            byte[] extbuf = rootCert.getCert().getExtensionValue(Extension.subjectKeyIdentifier.getId());
            if (extbuf == null || extbuf.length <= 0) {
                return -3;
            }
            // The JCA extension value is itself a DER OCTET STRING wrapping the extension's
            // encoding, so two layers are unwrapped: first this outer string, then the
            // KeyIdentifier OCTET STRING inside it.
            byte[] octets = ASN1OctetString.getInstance(extbuf).getOctets();
            if (octets == null || octets.length <= 0)
                return -3;

            // If the inner encoding is not an octet string, the cast fails and the catch block
            // returns -2.
            DEROctetString derOStr = (DEROctetString) DEROctetString.fromByteArray(octets);
            byte[] keyIdentifier = derOStr.getOctets();
            String rootCertFP = GMUtils.bytesToHex(keyIdentifier);
            rootMap.put(rootCertFP, rootCertBase64);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * The signed content is carried inside the structure as Base64. It is decoded and passed to
     * verifyDettach, so the same root and signature checks apply. A decoding failure is caught and
     * yields false.
     */
    public boolean verifyAttach(byte[] p7Sign) {
        HNCAP7SignStructure p7Structure = HNCAP7SignStructure.getInstanceFromByte(p7Sign);
        String src = p7Structure.getSrcStr();
        try {
            return this.verifyDettach(p7Sign, Base64.decode(src));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The content signature is checked only after rootCertVerify accepts the embedded certificate.
     * The certificate string is Base64-decoded and passed as the key source. A status of 0 from
     * SM2Utils.Verify means the signature is valid, and any other status gives false.
     */
    public boolean verifyDettach(byte[] p7Sign, byte[] src) {
        HNCAP7SignStructure p7Structure = HNCAP7SignStructure.getInstanceFromByte(p7Sign);
        String sign = p7Structure.getSignature();
        String certStr = p7Structure.getCertStr();
        boolean flag = false;
        try {
            if (this.rootCertVerify(certStr)) {
                // The raw signature is put through SM2Utils.subSignature, and the Base64 string it
                // returns is decoded again before verification.
                String hncasignbase64 = SM2Utils.subSignature(Base64.decode(sign));
                long verify = SM2Utils.Verify(src, Base64.decode(hncasignbase64), Base64.decode(certStr));
                if (verify == 0) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Returns false when no registered root matches the certificate's getRootCertFP value, when
     * validity fails, when the signature check returns nonzero, or when parsing throws.
     */
    private boolean rootCertVerify(String certStr) {
        boolean flag = false;
        try {
            CertParser cert = CertParser.getInstance(certStr);
            String rootCertFP = cert.getRootCertFP();
            String rootCert = rootMap.get(rootCertFP);
            if (rootCert != null) {
                // 签名证书须在有效期内，否则抛出异常，结果为false
                cert.getCert().checkValidity();
                byte[] certSign = cert.getCert().getSignature();
                // This repeats the signature conversion used for content signatures, here on the
                // certificate's own signature over its TBS bytes.
                String hncasignbase64 = SM2Utils.subSignature(certSign);
                byte[] certSrc = cert.getCert().getTBSCertificate();
                // Only the single signature of the signer certificate over its TBS part is checked
                // against the root's key; there is no chain deeper than one level.
                long verify = SM2Utils.Verify(certSrc, Base64.decode(hncasignbase64), Base64.decode(rootCert));
                if (verify == 0) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns the embedded certificate without any root or validity check, so callers that need
     * trust must also call a verify method.
     */
    public CertParser getCertInfo(byte[] p7Sign) {
        HNCAP7SignStructure p7Structure = HNCAP7SignStructure.getInstanceFromByte(p7Sign);
        String certStr = p7Structure.getCertStr();
        return CertParser.getInstance(certStr);
    }
}
