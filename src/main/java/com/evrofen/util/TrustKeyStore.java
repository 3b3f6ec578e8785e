package com.evrofen.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.apache.commons.io.FileUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Wraps a BKS trust store file kept next to the classpath root, loading it or creating an empty
 * one.
 */
public class TrustKeyStore {

    private KeyStore keyStore;

    private String keyStorePath;

    static {
        //整个虚拟机范围内生效，设置Bouncy Castle作为安全提供者
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Uses the classpath root directory; loaded from a packaged jar, the jar's directory.
     */
    private String filePath = classpathRoot() + File.separator + "truststore";
    private String pass = "mychain";
    private boolean verifyRoot = true;
    private boolean existed;
    /**
     * 初始化 - 加载信任证书库，加载失败时新建
     *
     * @throws KeyStoreException        证书存储异常
     * @throws NoSuchProviderException  提供者不存在
     * @throws NoSuchAlgorithmException 算法不存在
     * @throws CertificateException     证书异常
     * @throws IOException              IO读取异常
     */
    public void init() throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, NoSuchProviderException {
        // With verifyRoot false, keyStore stays null and every cert method throws
        // NullPointerException.
        if (verifyRoot) {
            try {
                keyStore = KeyStore.getInstance("BKS", "BC");

                keyStorePath = filePath;
                try (InputStream fis = FileUtils.openInputStream(new File(filePath.replace('/', File.separatorChar)))) {
                    keyStore.load(fis, pass.toCharArray());
                }
                // existed is set only when the file loads; the creation path leaves it false.
                existed = true;
            } catch (Exception e) {
                // Any load failure, including a wrong password, overwrites the file with an empty
                // store.
                try (FileOutputStream fos = FileUtils.openOutputStream(new File(filePath.replace('/', File.separatorChar)))) {
                    this.createKeyStore(fos, pass.toCharArray());
                }
            }
        }
    }

    /**
     * 类路径根目录；从jar包加载时（无目录形式的根）为jar包所在目录
     */
    private static String classpathRoot() {
        URL root = TrustKeyStore.class.getClassLoader().getResource("");
        if (root != null && "file".equals(root.getProtocol())) {
            return root.getPath();
        }
        return new File(TrustKeyStore.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getParent();
    }

    /**
     * 获取keystore
     */
    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * 文件是否存在
     */
    public boolean isExisted() {
        return existed;
    }

    /**
     * Create KeyStore
     *
     * @param outputStream the output stream
     * @param password     the password
     */
    public TrustKeyStore createKeyStore(FileOutputStream outputStream,
                                        char[] password) throws NoSuchProviderException, KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException {
        // Loading with null initialises an empty store before it is written out.
        keyStore.load(null, null);
        keyStore.store(outputStream, password);
        return this;
    }

    /**
     * Save KeyStore
     *
     * @param password the password
     * @throws IOException              Io error
     * @throws CertificateException     certificate error
     * @throws KeyStoreException        error
     * @throws NoSuchAlgorithmException security algorithm error
     */
    public void saveKeyStore(char[] password) throws IOException,
            CertificateException, NoSuchAlgorithmException,
            KeyStoreException {

        // Requires init to have run; before it keyStorePath is null and this throws.
        try (FileOutputStream fos = FileUtils.openOutputStream(new File(keyStorePath.replace('/', File.separatorChar)))) {
            this.saveKeyStore(fos, password);
        }
    }

    /**
     * Save KeyStore
     *
     * @param fos      the file output stream
     * @param password the password
     * @throws IOException              Io error
     * @throws CertificateException     certificate error
     * @throws KeyStoreException        error
     * @throws NoSuchAlgorithmException security algorithm error
     */
    public void saveKeyStore(FileOutputStream fos, char[] password)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException,
            IOException {
        // A null keyStore means nothing is written, but the stream is still left open.
        if (keyStore != null) {
            keyStore.store(fos, password);
        }
    }

    /**
     * 添加证书
     *
     * @param certificate certificate
     */
    public TrustKeyStore addCert(X509Certificate certificate) throws KeyStoreException {
        // The alias is the subject DN string, so a second certificate with the same subject
        // replaces the first.
        return addCert(certificate.getSubjectX500Principal().toString(), certificate);
    }

    /**
     * Add certificate
     *
     * @param certificate the certificate
     */
    public TrustKeyStore addCert(String subject, X509Certificate certificate) throws KeyStoreException {
        keyStore.setCertificateEntry(subject, certificate);
        return this;
    }

    /**
     * 移除证书
     *
     * @param subject subject
     * @throws KeyStoreException 异常
     */
    public TrustKeyStore removeCert(String subject) throws KeyStoreException {
        keyStore.deleteEntry(subject);
        return this;
    }

    /**
     * 获取证书
     *
     * @param subject subject
     * @return 获取证书
     * @throws KeyStoreException 异常
     */
    public Certificate getCertBySubject(String subject) throws KeyStoreException {
        return keyStore.containsAlias(subject) ? keyStore.getCertificate(subject) : null;
    }
}
