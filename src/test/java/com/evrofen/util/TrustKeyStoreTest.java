/*
 * Tests the trust store file that TrustKeyStore.init creates and then reopens. The first test runs
 * it from the test classpath; the second runs it from a class copied into a temporary jar. Both
 * tests use the same file location and start with the file absent. The @After hook deletes the
 * file so certificates saved in one test are not seen in the next. The first test follows one
 * certificate through add, save, reload in a fresh instance, and removal; the second checks where
 * the store is written when the class comes from a jar.
 */
package com.evrofen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.TestPki;

public class TrustKeyStoreTest {

    /** TrustKeyStore 把库文件写在类路径根目录下 */
    private final File file = new File(TrustKeyStore.class.getClassLoader().getResource("").getPath(), "truststore");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void deleteStore() {
        file.delete();
    }

    @Test
    public void certificatesAreAddedSavedLoadedAndRemoved() throws Exception {
        // Deleted first so init has to create the file, and this first instance reports isExisted
        // as false.
        file.delete();
        TrustKeyStore created = new TrustKeyStore();
        created.init();
        assertTrue(file.isFile());
        assertFalse(created.isExisted());

        X509Certificate cert = TestPki.resourceCert("SM2(private).cer");
        String subject = cert.getSubjectX500Principal().toString();
        // A second instance on the same path now finds the file that the first one created, so
        // isExisted is true.
        TrustKeyStore store = new TrustKeyStore();
        store.init();
        assertTrue(store.isExisted());
        store.addCert(cert);
        assertEquals(cert, store.getCertBySubject(subject));
        // Saving with this password is what lets the third instance, which reads only from disk,
        // still find the certificate by subject.
        store.saveKeyStore("mychain".toCharArray());

        TrustKeyStore loaded = new TrustKeyStore();
        loaded.init();
        assertEquals(cert, loaded.getCertBySubject(subject));
        // Removal is checked only in memory and is never saved; the @After hook deletes the file
        // anyway.
        loaded.removeCert(subject);
        assertNull(loaded.getCertBySubject(subject));
    }

    /** 从jar包加载时，库文件写在jar包所在目录 */
    @Test
    public void fromAPackagedJarTheStoreLiesBesideTheJar() throws Exception {
        File jar = tmp.newFile("lib.jar");
        // Only TrustKeyStore's own class file goes into the jar, so everything else it needs must
        // come from the other URLs below.
        String entry = TrustKeyStore.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = TrustKeyStore.class.getClassLoader().getResourceAsStream(entry)) {
            out.putNextEntry(new JarEntry(entry));
            IOUtils.copy(in, out);
        }
        // 先登记本类加载器的BC，隔离加载的类不再登记它自己的
        Security.addProvider(new BouncyCastleProvider());
        // With a null parent, the loader sees only these three locations and not the test
        // classpath. TrustKeyStore therefore resolves its location from the jar's URL rather than
        // from the classes directory.
        URL[] urls = {jar.toURI().toURL(), location(FileUtils.class), location(BouncyCastleProvider.class)};
        try (URLClassLoader loader = new URLClassLoader(urls, null)) {
            Class<?> type = loader.loadClass(TrustKeyStore.class.getName());
            // The method is called by reflection because a class from the isolated loader is a
            // different type from the test's own TrustKeyStore.
            type.getMethod("init").invoke(type.newInstance());
        }
        assertTrue(new File(tmp.getRoot(), "truststore").isFile());
    }

    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
