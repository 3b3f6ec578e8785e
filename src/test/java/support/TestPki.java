/*
 * Builds test fixtures in memory: key pairs, X.509 chains, CMS SignedData, PDFs with optional
 * embedded files or a signature, and zip archives. The static block registers the Bouncy Castle
 * provider, which every later lookup by the name "BC" depends on. A typical flow makes a root with
 * rootCert, issues leaf certificates from it, signs content with cms, and then alters that CMS
 * with withContentType or withCrl or wraps it into a PDF through signPdf. Apart from that one
 * provider registration, no state is kept between calls.
 */
package support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureInterface;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.cert.jcajce.JcaCertStore;

/**
 * Shared test helper: keys, certificates, CMS signatures, PDFs (plain, with embedded files, signed)
 * and zip packages, all made on the fly with Bouncy Castle and PDFBox.
 */
public final class TestPki {

    /**
     * The constants are JCA signature algorithm names passed as sigAlg; keyPair compares against
     * SM2 exactly, so any other string, including null, yields RSA keys.
     */
    public static final String SM2 = "SM3withSM2";
    public static final String RSA = "SHA256withRSA";

    static {
        // Checked first so that a provider already installed elsewhere is not added twice;
        // getInstance calls naming "BC" throw NoSuchProviderException if this has not run.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    private TestPki() {
    }

    /** A new key pair for the signature algorithm: SM2 (sm2p256v1) for SM3withSM2, else RSA 2048. */
    public static KeyPair keyPair(String sigAlg) throws Exception {
        if (SM2.equals(sigAlg)) {
            // The named curve sm2p256v1 is resolved by Bouncy Castle, hence the explicit provider
            // here, while RSA below uses the default provider.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "BC");
            generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            return generator.generateKeyPair();
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** A certificate from the test classpath (stubs/resources), read with the BC provider. */
    public static X509Certificate resourceCert(String name) throws Exception {
        try (InputStream in = TestPki.class.getClassLoader().getResourceAsStream(name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509", "BC").generateCertificate(in);
        }
    }

    /** A PKCS#8 PEM private key from src/test/resources. */
    public static PrivateKey resourceKey(String name) throws Exception {
        try (PEMParser parser = new PEMParser(new InputStreamReader(
                TestPki.class.getClassLoader().getResourceAsStream(name), StandardCharsets.US_ASCII))) {
            // The cast accepts only an unencrypted PKCS#8 "PRIVATE KEY" block; a traditional PEM
            // key pair block parses to another type and fails with ClassCastException.
            return new JcaPEMKeyConverter().setProvider("BC").getPrivateKey((PrivateKeyInfo) parser.readObject());
        }
    }

    /** A self-signed CA certificate, with a subject key identifier. */
    public static X509Certificate rootCert(String dn, KeyPair keyPair, String sigAlg) throws Exception {
        // With a null issuer, the issuer name equals the subject and no authority key identifier
        // is added; the key signs its own certificate.
        return issue(dn, keyPair.getPublic(), null, keyPair.getPrivate(), sigAlg, true, 10);
    }

    /** A certificate for subjectKey issued by issuer (signed with issuerKey), valid for ten years. */
    public static X509Certificate issue(String dn, PublicKey subjectKey, X509Certificate issuer,
                                        PrivateKey issuerKey, String sigAlg) throws Exception {
        return issue(dn, subjectKey, issuer, issuerKey, sigAlg, false, 10);
    }

    /** Like issue, but the certificate expired a year ago. */
    public static X509Certificate expired(String dn, PublicKey subjectKey, X509Certificate issuer,
                                          PrivateKey issuerKey, String sigAlg) throws Exception {
        // With years of -1 the validity window runs from two years ago to one year ago, so
        // notBefore still precedes notAfter.
        return issue(dn, subjectKey, issuer, issuerKey, sigAlg, false, -1);
    }

    private static X509Certificate issue(String dn, PublicKey subjectKey, X509Certificate issuer,
                                         PrivateKey issuerKey, String sigAlg, boolean ca, int years) throws Exception {
        // notBefore is backdated two years so issued certificates are valid at once; for years of
        // 10 the window is now minus 2 to now plus 10 years.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.YEAR, -2);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.YEAR, years);
        X500Name subject = new X500Name(dn);
        // The issuer name is copied from the issuer's encoded subject, so its bytes match the
        // issuer certificate exactly for name-based chain matching.
        X500Name issuerName = issuer == null ? subject : X500Name.getInstance(issuer.getSubjectX500Principal().getEncoded());
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName,
                BigInteger.valueOf(System.nanoTime()), from.getTime(), to.getTime(), subject, subjectKey);
        JcaX509ExtensionUtils utils = new JcaX509ExtensionUtils();
        builder.addExtension(Extension.subjectKeyIdentifier, false, utils.createSubjectKeyIdentifier(subjectKey));
        if (issuer != null) {
            // The authority key identifier is derived from the issuer certificate, letting
            // verifiers link child to parent by key id.
            builder.addExtension(Extension.authorityKeyIdentifier, false, utils.createAuthorityKeyIdentifier(issuer));
        }
        if (ca) {
            // CA certificates get critical basicConstraints with cA set and no path length limit,
            // plus keyCertSign and cRLSign usage.
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        } else {
            // End-entity certificates carry no basicConstraints extension at all, only a critical
            // digitalSignature and nonRepudiation key usage.
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
        }
        // sigAlg must suit issuerKey, SM3withSM2 for an SM2 key and SHA256withRSA for an RSA key,
        // or building the content signer fails.
        return new JcaX509CertificateConverter().setProvider("BC").getCertificate(
                builder.build(new JcaContentSignerBuilder(sigAlg).setProvider("BC").build(issuerKey)));
    }

    /**
     * A CMS SignedData (DER) over content, carrying cert. With signedAttributes the standard four
     * signed attributes are added, without them the signature is taken over the content directly.
     */
    public static byte[] cms(byte[] content, boolean attached, boolean signedAttributes,
                             PrivateKey key, X509Certificate cert, String sigAlg) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        // Direct signature is the case without signed attributes, so the flag is inverted from
        // signedAttributes.
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                new JcaDigestCalculatorProviderBuilder().setProvider("BC").build())
                .setDirectSignature(!signedAttributes)
                .build(new JcaContentSignerBuilder(sigAlg).setProvider("BC").build(key), cert));
        // Only the signer's own certificate goes into the certificates set; issuer certificates
        // are not included.
        generator.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
        // With attached false the output has no encapsulated content, so a verifier must be given
        // the original bytes separately.
        return generator.generate(new CMSProcessableByteArray(content), attached).getEncoded("DER");
    }

    /** A one-page PDF. */
    public static byte[] pdf() throws Exception {
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            // Saved inside the try block because the document is closed on leaving it.
            return save(document);
        }
    }

    /** A one-page PDF whose EmbeddedFiles name tree holds the given files. */
    public static byte[] pdfWithFiles(Map<String, byte[]> files) throws Exception {
        return pdfWithFiles(files, false);
    }

    /** As above; with inKid the files lie in a kid of the name tree's root, not in the root. */
    public static byte[] pdfWithFiles(Map<String, byte[]> files, boolean inKid) throws Exception {
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            // LinkedHashMap keeps the caller's iteration order; keys are unique, so no file name
            // appears twice.
            Map<String, PDComplexFileSpecification> names = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                PDEmbeddedFile embedded = new PDEmbeddedFile(document, new java.io.ByteArrayInputStream(file.getValue()));
                // Records the byte length in the embedded file's parameters; the stream itself
                // holds the bytes.
                embedded.setSize(file.getValue().length);
                PDComplexFileSpecification spec = new PDComplexFileSpecification();
                spec.setFile(file.getKey());
                spec.setEmbeddedFile(embedded);
                names.put(file.getKey(), spec);
            }
            PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
            PDEmbeddedFilesNameTreeNode node = tree;
            // With inKid the root gets only a Kids array with one child, and that child holds the
            // Names, so readers must descend into kids to find the files.
            if (inKid) {
                node = new PDEmbeddedFilesNameTreeNode();
                tree.setKids(Collections.singletonList(node));
            }
            node.setNames(names);
            PDDocumentNameDictionary dictionary = new PDDocumentNameDictionary(document.getDocumentCatalog());
            dictionary.setEmbeddedFiles(tree);
            // The name dictionary has to be set on the catalog, or the EmbeddedFiles tree is not
            // reachable from the saved document.
            document.getDocumentCatalog().setNames(dictionary);
            return save(document);
        }
    }

    /**
     * Signs pdf with PDFBox external signing: signer receives the bytes of the signature's byte
     * range and returns the Contents value (e.g. a detached CMS).
     */
    public static byte[] signPdf(byte[] pdf, SignatureInterface signer) throws Exception {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDSignature signature = new PDSignature();
            // With the adbe.pkcs7.detached subfilter, the Contents value is expected to be a
            // detached CMS over the byte-range bytes.
            signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
            signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
            signature.setName("test");
            signature.setSignDate(Calendar.getInstance());
            // This only registers signer; PDFBox calls signer.sign while saveIncremental writes
            // the file, passing the byte-range content.
            document.addSignature(signature, signer);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The incremental save appends a new revision after the unchanged input bytes, and it
            // is the step during which the external signature is produced.
            document.saveIncremental(out);
            return out.toByteArray();
        }
    }

    /** A zip package of the given entries, in order. */
    public static byte[] zip(Map<String, byte[]> entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                // Entries follow the map's iteration order, so a LinkedHashMap gives a fixed order
                // and a HashMap does not.
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        // Read only after the try block, because closing the ZipOutputStream writes the central
        // directory; earlier bytes would be an incomplete archive.
        return out.toByteArray();
    }

    private static byte[] save(PDDocument document) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    /** The CMS with its ContentInfo content type replaced by oid (the SignedData kept as is). */
    public static byte[] withContentType(byte[] cms, String oid) throws Exception {
        org.bouncycastle.asn1.cms.ContentInfo info = org.bouncycastle.asn1.cms.ContentInfo.getInstance(cms);
        // Only the outer content type OID changes and the inner SignedData is rewrapped unchanged;
        // a malformed oid string throws.
        return new org.bouncycastle.asn1.cms.ContentInfo(new org.bouncycastle.asn1.ASN1ObjectIdentifier(oid),
                info.getContent()).getEncoded("DER");
    }

    /** The CMS with an empty CRL of issuer (signed with issuerKey) added to its SignedData. */
    public static byte[] withCrl(byte[] cms, X509Certificate issuer, PrivateKey issuerKey, String sigAlg) throws Exception {
        org.bouncycastle.cms.CMSSignedData signed = new org.bouncycastle.cms.CMSSignedData(cms);
        // The CRL issuer name comes from the issuer's encoded subject; thisUpdate is now, with no
        // nextUpdate and no revoked entries.
        org.bouncycastle.cert.X509v2CRLBuilder builder = new org.bouncycastle.cert.X509v2CRLBuilder(
                X500Name.getInstance(issuer.getSubjectX500Principal().getEncoded()), new java.util.Date());
        org.bouncycastle.cert.X509CRLHolder crl = builder.build(
                new JcaContentSignerBuilder(sigAlg).setProvider("BC").build(issuerKey));
        // Existing certificates and attribute certificates are kept, and any CRLs already present
        // are replaced by this one CRL; signer infos are untouched, so existing signatures still
        // verify.
        return org.bouncycastle.cms.CMSSignedData.replaceCertificatesAndCRLs(signed, signed.getCertificates(),
                signed.getAttributeCertificates(), new org.bouncycastle.util.CollectionStore<>(
                        Collections.singletonList(crl))).getEncoded("DER");
    }
}
