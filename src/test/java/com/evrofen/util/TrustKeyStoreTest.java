package com.evrofen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.cert.X509Certificate;

import org.junit.After;
import org.junit.Test;

import support.TestPki;

public class TrustKeyStoreTest {

    /** TrustKeyStore 把库文件写在类路径根目录下 */
    private final File file = new File(TrustKeyStore.class.getClassLoader().getResource("").getPath(), "truststore");

    @After
    public void deleteStore() {
        file.delete();
    }

    @Test
    public void certificatesAreAddedSavedLoadedAndRemoved() throws Exception {
        file.delete();
        TrustKeyStore created = new TrustKeyStore();
        created.init();
        assertTrue(file.isFile());
        assertFalse(created.isExisted());

        X509Certificate cert = TestPki.resourceCert("SM2(private).cer");
        String subject = cert.getSubjectX500Principal().toString();
        TrustKeyStore store = new TrustKeyStore();
        store.init();
        assertTrue(store.isExisted());
        store.addCert(cert);
        assertEquals(cert, store.getCertBySubject(subject));
        store.saveKeyStore("mychain".toCharArray());

        TrustKeyStore loaded = new TrustKeyStore();
        loaded.init();
        assertEquals(cert, loaded.getCertBySubject(subject));
        loaded.removeCert(subject);
        assertNull(loaded.getCertBySubject(subject));
    }
}
