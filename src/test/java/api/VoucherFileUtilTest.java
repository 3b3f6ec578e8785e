/*
 * Builds every input in memory: XBRL instances through f and xbrl, and OFD zips and PDFs with
 * embedded files through TestPki. It then checks JSON/XBRL conversion, attachment extraction and
 * typed entity binding against those inputs. Input files are written to the TemporaryFolder root,
 * beside the scratch folder rather than inside it, so the scratch file counts see only what the
 * library leaves. Namespace URIs come from VoucherType.properties, keyed by voucher type name.
 */
package api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.landalin.xbrl.xbrljson.domain.ResultDto;
import com.landalin.xbrl.xbrljson.domain.atr.AtrIssuer;
import com.landalin.xbrl.xbrljson.domain.atr.AtrReceive;
import com.landalin.xbrl.xbrljson.domain.bker.BankIssuer;
import com.landalin.xbrl.xbrljson.domain.bker.BankReceive;
import com.landalin.xbrl.xbrljson.domain.bkrs.Bkrs;
import com.landalin.xbrl.xbrljson.domain.inv.InvOrdIssuer;
import com.landalin.xbrl.xbrljson.domain.inv.InvOrdReceive;
import com.landalin.xbrl.xbrljson.domain.inv.InvSpclIssuer;
import com.landalin.xbrl.xbrljson.domain.inv.InvSpclReceive;
import com.landalin.xbrl.xbrljson.domain.inv.InvTlfIssuer;
import com.landalin.xbrl.xbrljson.domain.ntrev.Main;
import com.landalin.xbrl.xbrljson.domain.ntrev.NtrevGpmIssuer;
import com.landalin.xbrl.xbrljson.domain.ntrev.NtrevGpmReceive;
import com.landalin.xbrl.xbrljson.domain.rai.RaiIssuer;
import com.landalin.xbrl.xbrljson.domain.rai.RaiReceive;
import com.selrotra.tool.BossVoucherFileUtil;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import support.TestPki;

/**
 * The XBRL and JSON jobs of VoucherFileUtil, on OFD packages, PDFs and XBRL documents made here.
 * java.io.tmpdir points at a fresh folder during each test, so the library's temporary files land
 * there and can be checked.
 */
public class VoucherFileUtilTest {
    /**
     * Read-only after the static block. xbrl looks up each type's namespace here, and the
     * round-trip test checks that json2Xbrl writes the same URI.
     */
    private static final Properties NS = new Properties();

    static {
        // A missing resource gives a null stream, which load rejects. Any failure becomes
        // IllegalStateException, which fails class initialisation and so stops every test.
        try (InputStream in = VoucherFileUtilTest.class.getClassLoader().getResourceAsStream("VoucherType.properties")) {
            NS.load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JUnit creates this folder before each test and deletes it, with everything under it,
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String tmpdir;
    private File scratch;

    @Before
    public void redirectTmpdir() throws Exception {
        // Saved so that restoreTmpdir can put the JVM-wide property back; otherwise later test
        // classes would point at a deleted folder.
        tmpdir = System.getProperty("java.io.tmpdir");
        scratch = tmp.newFolder("tmpdir");
        System.setProperty("java.io.tmpdir", scratch.getPath());
    }

    @After
    public void restoreTmpdir() {
        // Runs even when the test fails, so the redirected property never leaks past this test.
        System.setProperty("java.io.tmpdir", tmpdir);
    }

    /** A fact, or a tuple when given child facts. */
    private static String f(String name, String... content) {
        // For example, f("A", f("B", "1")) gives <v:A><v:B>1</v:B></v:A>. Every element uses the v
        // prefix, which xbrl binds to the type's namespace.
        return "<v:" + name + ">" + String.join("", content) + "</v:" + name + ">";
    }

    /** An XBRL instance of the type: its namespace, a schemaRef and a context, then the facts. */
    private static String xbrl(String type, String... facts) {
        // The xbrli, link and xlink prefixes are fixed, and only the v namespace varies, taken
        // from NS. The schemaRef and the single context c are identical in every instance, which
        // lets the round-trip test show that they add nothing to the JSON.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<xbrli:xbrl xmlns:xbrli=\"http://www.xbrl.org/2003/instance\" xmlns:link=\"http://www.xbrl.org/2003/linkbase\""
                + " xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:v=\"" + NS.getProperty(type) + "\">"
                + "<link:schemaRef xlink:type=\"simple\" xlink:href=\"voucher.xsd\"/>"
                + "<xbrli:context id=\"c\"><xbrli:entity><xbrli:identifier scheme=\"s\">1</xbrli:identifier></xbrli:entity>"
                + "<xbrli:period><xbrli:instant>2024-01-01</xbrli:instant></xbrli:period></xbrli:context>"
                + String.join("", facts) + "</xbrli:xbrl>";
    }

    /** An OFD package whose Doc_0/Attachs folder holds the attachment list and the given files. */
    private static byte[] ofd(Map<String, String> attachs) throws Exception {
        // A LinkedHashMap keeps insertion order, so OFD.xml, then the attachment list, then the
        // given files reach TestPki.zip in that order.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("OFD.xml", "<ofd:OFD xmlns:ofd=\"http://www.ofdspec.org/2016\"/>".getBytes(UTF_8));
        // The attachment list stays empty even when files are added. The extraction tests still
        // expect the XBRL under Doc_0/Attachs to be found.
        entries.put("Doc_0/Attachs/Attachments.xml", "<ofd:Attachments xmlns:ofd=\"http://www.ofdspec.org/2016\"/>".getBytes(UTF_8));
        for (Map.Entry<String, String> attach : attachs.entrySet()) {
            entries.put("Doc_0/Attachs/" + attach.getKey(), attach.getValue().getBytes(UTF_8));
        }
        return TestPki.zip(entries);
    }

    private static Map<String, String> files(String... nameAndText) {
        Map<String, String> files = new LinkedHashMap<>();
        // Reads the arguments as name/text pairs, so files("a", "x", "b", "y") gives {a=x, b=y}. A
        // repeated name keeps its last text, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nameAndText.length; i += 2) {
            files.put(nameAndText[i], nameAndText[i + 1]);
        }
        return files;
    }

    private static byte[] pdf(Map<String, String> files) throws Exception {
        Map<String, byte[]> bytes = new LinkedHashMap<>();
        for (Map.Entry<String, String> file : files.entrySet()) {
            bytes.put(file.getKey(), file.getValue().getBytes(UTF_8));
        }
        return TestPki.pdfWithFiles(bytes);
    }

    /**
     * Writes into the TemporaryFolder root, outside scratch, so input files never count as
     * leftovers.
     */
    private File write(String name, byte[] data) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), UTF_8);
    }

    /**
     * Only IllegalArgumentException is caught. The AssertionError from fail, or any other
     * exception from the call, passes through and fails the test.
     */
    private static void assertIllegalArgument(Callable<?> call) throws Exception {
        try {
            call.call();
            fail("IllegalArgumentException expected");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    @Test
    public void json2XbrlThenXbrl2JsonGivesBackTheJsonWithItsTuples() throws Exception {
        // The first accounting tuple holds two debit/credit entries and the second holds none,
        // which covers nested lists and a tuple without children.
        String json = "{\"ElectronicInvoiceRailwayETicketNumber\":\"24319100000000000001\",\"NameOfAccountingEntity\":\"某公司\","
                + "\"InformationOfAccountingDocumentsTuple\":[{\"NumberOfAccountingDocuments\":\"记-1\",\"InformationOfDebitAndCreditEntryTuple\":"
                + "[{\"DebitOrCredit\":\"借\",\"RecordedAmount\":\"100.00\"},{\"DebitOrCredit\":\"贷\",\"RecordedAmount\":\"100.00\"}]},"
                + "{\"NumberOfAccountingDocuments\":\"记-2\"}]}";
        // The type name is passed explicitly, and the next line checks that the quoted namespace
        // URI for that type appears in the output.
        String xbrl = VoucherFileUtil.json2Xbrl(json, "rai_receiver");
        assertTrue(xbrl, xbrl.contains("\"" + NS.getProperty("rai_receiver") + "\""));
        // Comparing against the exact input string means the round trip must keep key order, tuple
        // nesting and every value as written.
        assertEquals(json, VoucherFileUtil.xbrl2Json(xbrl, "rai_receiver").toJSONString());
        // schemaRef and context carry no data
        assertEquals("{\"TrainNumber\":\"G1\"}", VoucherFileUtil.xbrl2Json(xbrl("rai_issuer", f("TrainNumber", "G1")), "rai_issuer").toJSONString());

        // An unknown type name is expected to be refused in both directions.
        assertIllegalArgument(() -> VoucherFileUtil.json2Xbrl(json, "no_such_type"));
        assertIllegalArgument(() -> VoucherFileUtil.xbrl2Json(xbrl, "no_such_type"));
    }

    @Test
    public void extractsTheXbrlAttachmentOfAnOfd() throws Exception {
        String xbrl = xbrl("rai_issuer", f("TrainNumber", "G1"), f("Name", "张三"));
        byte[] ofd = ofd(files("voucher.xbrl", xbrl));
        File file = write("voucher.ofd", ofd);

        // Without an output path the library picks where to write the XBRL; the test reads that
        // file back and expects the exact instance text.
        VoucherFileInfo info = VoucherFileUtil.extractXBRLFromOFD(file.getPath());
        assertEquals("rai_issuer", info.getVoucherType());
        assertEquals(xbrl, read(info.getXbrlFilePath()));
        String out = new File(tmp.getRoot(), "out.xbrl").getPath();
        // Given an output path, the returned info must report that exact path, and the file there
        // must hold the same text.
        assertEquals(out, VoucherFileUtil.extractXBRLFromOFD(file.getPath(), out).getXbrlFilePath());
        assertEquals(xbrl, read(out));
        // The bytes form returns the attachment itself instead of a file.
        assertArrayEquals(xbrl.getBytes(UTF_8), VoucherFileUtil.extractXbrlFromOFDBytes(ofd));

        // This package holds original.xml but no XBRL attachment, so both the path form and the
        // bytes form must refuse it.
        byte[] bare = ofd(files("original.xml", "<a/>"));
        assertIllegalArgument(() -> VoucherFileUtil.extractXBRLFromOFD(write("bare.ofd", bare).getPath()));
        assertIllegalArgument(() -> VoucherFileUtil.extractXbrlFromOFDBytes(bare));
        // the bytes methods leave no temporary OFD or XBRL file: only the first extraction's file stays
        assertEquals(1, scratch.list().length);
    }

    @Test
    public void extractsTheEmbeddedIssuerXbrlOfAPdf() throws Exception {
        String xbrl = xbrl("atr_issuer", f("NumberOfGpOrder", "GP1"), f("PassengerName", "张三"));
        // readme.txt is embedded ahead of the voucher, so simply taking the first embedded file
        // would not pass; the expected result is the file named voucher_issuer.xbrl.
        byte[] pdf = pdf(files("readme.txt", "not it", "voucher_issuer.xbrl", xbrl));
        File file = write("voucher.pdf", pdf);

        VoucherFileInfo info = VoucherFileUtil.extractXBRLFromPDF(file.getPath());
        assertEquals("atr_issuer", info.getVoucherType());
        assertEquals(xbrl, read(info.getXbrlFilePath()));
        String out = new File(tmp.getRoot(), "out.xbrl").getPath();
        assertEquals("atr_issuer", VoucherFileUtil.extractXBRLFromPDF(file.getPath(), out).getVoucherType());
        assertEquals(xbrl, read(out));
        assertArrayEquals(xbrl.getBytes(UTF_8), VoucherFileUtil.extractXbrlFromPDFBytes(pdf));
        String boss = new File(tmp.getRoot(), "boss.xbrl").getPath();
        // Given an output path, BossVoucherFileUtil is expected to return the same attachment
        // bytes.
        assertArrayEquals(xbrl.getBytes(UTF_8), BossVoucherFileUtil.extractXMLAttachFromPDF(file.getPath(), boss));

        // A PDF whose only XBRL is named voucher_receiver.xbrl must be refused by both the path
        // form and the bytes form.
        byte[] bare = pdf(files("voucher_receiver.xbrl", xbrl));
        assertIllegalArgument(() -> VoucherFileUtil.extractXBRLFromPDF(write("bare.pdf", bare).getPath()));
        assertIllegalArgument(() -> VoucherFileUtil.extractXbrlFromPDFBytes(bare));
        assertEquals(1, scratch.list().length);
    }

    @Test
    public void extractAttachFromPdfWritesEveryEmbeddedFileUnderItsName() throws Exception {
        File pdf = write("voucher.pdf", pdf(files("voucher_issuer.xbrl", "<x/>", "发票.xml", "<发票/>")));
        File folder = tmp.newFolder("attachs");
        // Every embedded file, XBRL or not, is expected in the folder under its own name, and a
        // Chinese file name must survive intact.
        VoucherFileUtil.extractAttachFromPDF(pdf.getPath(), folder.getPath());
        String[] names = folder.list();
        // File.list has no fixed order, so the names are sorted first. In String order ASCII
        // letters come before CJK characters, which gives the expected list.
        Arrays.sort(names);
        assertEquals(Arrays.asList("voucher_issuer.xbrl", "发票.xml"), Arrays.asList(names));
        assertEquals("<x/>", read(new File(folder, "voucher_issuer.xbrl").getPath()));
        assertEquals("<发票/>", read(new File(folder, "发票.xml").getPath()));
    }

    @Test
    public void originalXmlOfAnOfdAsJsonWithStringValues() throws Exception {
        // The leading zero in 0123 and the trailing zero in 100.50 show that values stay text. The
        // repeated Item elements must become an array.
        String xml = "<Invoice><Code>0123</Code><Amount>100.50</Amount><Item><Name>笔</Name></Item><Item><Name>纸</Name></Item></Invoice>";
        // An empty bkrs instance sits beside original.xml, and extractJSONFromOFD is expected to
        // convert the original XML so that the result equals xml2Json exactly.
        File file = write("voucher.ofd", ofd(files("voucher.xbrl", xbrl("bkrs"), "original.xml", xml)));

        JSONObject json = VoucherFileUtil.extractJSONFromOFD(file.getPath());
        assertEquals(VoucherFileUtil.xml2Json(xml), json);
        JSONObject invoice = json.getJSONObject("Invoice");
        assertEquals("0123", invoice.get("Code"));
        assertEquals("100.50", invoice.get("Amount"));
        assertEquals("纸", invoice.getJSONArray("Item").getJSONObject(1).get("Name"));
    }

    /**
     * Runs type detection on a built instance and fails unless the detected type is the one the
     * instance was built for.
     */
    private static ResultDto typed(String type, String... facts) {
        ResultDto result = VoucherFileUtil.xbrl2JsonString(xbrl(type, facts));
        assertEquals(type, result.getType());
        return result;
    }

    /**
     * Builds a receiver-side accounting tuple with one debit entry of 100.00, reused by each
     * receiver type below.
     */
    private static String accountingTuple(String number) {
        return f("InformationOfAccountingDocumentsTuple", f("NumberOfAccountingDocuments", number),
                f("InformationOfDebitAndCreditEntryTuple", f("DebitOrCredit", "借"), f("RecordedAmount", "100.00")));
    }

    @Test
    public void xbrl2JsonStringTellsEachTypeAndBindsItsEntity() throws Exception {
        // The two repeated air-ticket tuples must become a two-element list in document order;
        // get(1) reads the second one.
        AtrIssuer atr = (AtrIssuer) typed("atr_issuer", f("NumberOfGpOrder", "GP1"), f("PassengerName", "张三"),
                f("DetailInformationOfAirTicketTuple", f("FlightNumber", "CA1501")),
                f("DetailInformationOfAirTicketTuple", f("FlightNumber", "CA1502"))).getEntityDto();
        assertEquals("张三", atr.getPassengerName());
        assertEquals("CA1502", atr.getDetailInformationOfAirTicketTuple().get(1).getFlightNumber());
        AtrReceive atrReceive = (AtrReceive) typed("atr_receiver", f("ElectronicInvoiceAirTransportReceiptNumber", "A1"),
                accountingTuple("记-1")).getEntityDto();
        assertEquals("A1", atrReceive.getElectronicInvoiceAirTransportReceiptNumber());
        assertEquals("借", atrReceive.getInformationOfAccountingDocumentsTuple().get(0)
                .getInformationOfDebitAndCreditEntryTuple().get(0).getDebitOrCredit());
        RaiIssuer rai = (RaiIssuer) typed("rai_issuer", f("TrainNumber", "G1"), f("DepartureStation", "上海虹桥")).getEntityDto();
        assertEquals("上海虹桥", rai.getDepartureStation());
        RaiReceive raiReceive = (RaiReceive) typed("rai_receiver", f("ElectronicInvoiceRailwayETicketNumber", "R1"),
                f("TaxAmount", "6.00"), accountingTuple("记-2")).getEntityDto();
        // BigDecimal.equals also compares scale, so this passes only if "6.00" is bound with scale
        // 2 rather than as 6 or 6.0.
        assertEquals(new BigDecimal("6.00"), raiReceive.getTaxAmount());
        assertEquals("记-2", raiReceive.getInformationOfAccountingDocumentsTuple().get(0).getNumberOfAccountingDocuments());

        Bkrs bkrs = (Bkrs) typed("bkrs", f("AccountNumber", "6222"), f("AccountNumberOfRecipient", "6333"),
                f("InformationOfReconcileDetailsTuple", f("Balance", "10.00")),
                f("InformationOfReconcileDetailsTuple", f("Balance", "20.00"))).getEntityDto();
        assertEquals("20.00", bkrs.getInformationOfReconcileDetailsTuple().get(1).getBalance());
        BankIssuer bank = (BankIssuer) typed("bker_issuer", f("AccountNumberOfRecipient", "6333"), f("Amount", "5.00")).getEntityDto();
        assertEquals("5.00", bank.getAmount());
        BankReceive bankReceive = (BankReceive) typed("bker_receiver", f("WhetherInvoiceHasBeenClaimed", "true"),
                accountingTuple("记-3")).getEntityDto();
        // The text "true" must bind to Boolean.TRUE, and further down "false" must bind to
        // Boolean.FALSE.
        assertEquals(Boolean.TRUE, bankReceive.getWhetherInvoiceHasBeenClaimed());
        assertEquals("记-3", bankReceive.getInformationOfAccountingDocumentsTuple().get(0).getNumberOfAccountingDocuments());

        String items = f("InformationOfTaxableGoodsOrServicesDetailItemsTuple", f("NameOfTaxableGoodsOrServices", "*办公用品*笔"));
        // The cast works because InvOrdIssuer extends InvSpclIssuer; the next assertion checks the
        // exact runtime class.
        InvSpclIssuer ord = (InvSpclIssuer) typed("inv_ord_issuer", f("TypeOfInvoice", "增值税电子普通发票"), f("NumberOfInvoice", "001"), items).getEntityDto();
        assertEquals(InvOrdIssuer.class, ord.getClass());
        assertEquals("*办公用品*笔", ord.getInformationOfTaxableGoodsOrServicesDetailItemsTuple().get(0).getNameOfTaxableGoodsOrServices());
        // getClass is compared with equals, so a subclass of InvSpclIssuer would not pass here.
        assertEquals(InvSpclIssuer.class, typed("inv_spcl_issuer", f("TypeOfInvoice", "增值税电子专用发票")).getEntityDto().getClass());
        InvSpclIssuer tlf = (InvSpclIssuer) typed("inv_tlf_issuer", f("TypeOfInvoice", "收费公路通行费增值税电子普通发票"), f("NumberOfInvoice", "002")).getEntityDto();
        assertEquals(InvTlfIssuer.class, tlf.getClass());
        assertEquals("002", tlf.getNumberOfInvoice());
        InvSpclReceive spclReceive = (InvSpclReceive) typed("inv_spcl_receiver", f("UniqueCodeOfInvoice", "U1"),
                f("WhetherInputVatHasBeenTransferredOut", "false"), accountingTuple("记-4")).getEntityDto();
        assertEquals(Boolean.FALSE, spclReceive.getWhetherInputVatHasBeenTransferredOut());
        assertEquals("记-4", spclReceive.getInformationOfAccountingDocumentsTuple().get(0).getNumberOfAccountingDocuments());

        // Each nested element binds to a list even when it appears once, so every level is read
        // through get(0).
        NtrevGpmIssuer ntrev = (NtrevGpmIssuer) typed("ntrev_gpm_issuer", f("HEADER", f("EINVOICE_ID", "E1")),
                f("EINVOICE_DATA", f("MAIN", f("EINVOICE_NAME", "一般缴款书"), f("BILL_DATE", "2024-01-02"),
                        f("PAYER_PARTY", f("PAYER_PARTY_NAME", "某公司"))), f("ITEM", f("NON_TAX_NAME", "罚没收入"))),
                f("EINVOICE_SIGNATURE", f("INVOICING_PARTY_SIGNATURE", f("SIGNATURE_VALUE", "c2ln")))).getEntityDto();
        assertEquals("E1", ntrev.getHeader().get(0).getEinvoiceId());
        Main main = ntrev.getEinvoiceData().get(0).getMain().get(0);
        assertEquals("2024-01-02", main.getBillDate());
        assertEquals("某公司", main.getPayerParty().get(0).getPayerPartyName());
        assertEquals("罚没收入", ntrev.getEinvoiceData().get(0).getItem().get(0).getNonTaxName());
        assertEquals("c2ln", ntrev.getEinvoiceSignature().get(0).getInvoicingPartySignature().get(0).getSignatureValue());
        NtrevGpmReceive ntrevReceive = (NtrevGpmReceive) typed("ntrev_gpm_receiver", f("EINVOICE_ID", "E1"),
                f("BILL_DATE", "2024-01-02"), f("PAID_AMT", "100.00"), accountingTuple("记-5")).getEntityDto();
        assertEquals(new BigDecimal("100.00"), ntrevReceive.getPAID_AMT());
        assertEquals("记-5", ntrevReceive.getInformationOfAccountingDocumentsTuple().get(0).getNumberOfAccountingDocuments());

        // Both einv receiver types are expected to be recognised while binding no entity, which
        // leaves getEntityDto null.
        assertNull(typed("einv_spcl_receiver", f("RequestTime", "2024-01-02 10:00:00"),
                f("WhetherEinvoiceUsageHasBeenConfirmed", "true")).getEntityDto());
        assertNull(typed("einv_ord_receiver", f("RequestTime", "2024-01-02 10:00:00")).getEntityDto());

        // An instance in the bkrs namespace whose only fact is AccountNumber is expected to be
        // refused with this message. The bkrs instances that pass also carry
        // AccountNumberOfRecipient or a reconcile tuple.
        try {
            VoucherFileUtil.xbrl2JsonString(xbrl("bkrs", f("AccountNumber", "6222")));
            fail("no type expected");
        } catch (IllegalArgumentException e) {
            assertEquals("无此票据类型", e.getMessage());
        }
    }

    @Test
    public void jsonStringFromOfdAndPdfBytesLeavesNoTemporaryFiles() throws Exception {
        // This OFD exists only in memory, so any file that appears in scratch afterwards comes
        // from the library.
        ResultDto fromOfd = VoucherFileUtil.extractJsonStringFromOFDBytes(ofd(files("voucher.xbrl",
                xbrl("rai_receiver", f("ElectronicInvoiceRailwayETicketNumber", "R1"), accountingTuple("记-1")))));
        assertEquals("rai_receiver", fromOfd.getType());
        assertEquals("记-1", ((RaiReceive) fromOfd.getEntityDto()).getInformationOfAccountingDocumentsTuple().get(0)
                .getNumberOfAccountingDocuments());
        // Unlike the path form without an output, the bytes form must leave the scratch folder
        // empty.
        assertEquals(0, scratch.list().length);

        // A bkrs instance sits in a file named voucher_issuer.xbrl, and the reported type must
        // still be bkrs.
        ResultDto fromPdf = VoucherFileUtil.extractJsonStringFromPDFBytes(pdf(files("voucher_issuer.xbrl",
                xbrl("bkrs", f("AccountNumber", "6222"), f("InformationOfReconcileDetailsTuple", f("Balance", "10.00"))))));
        assertEquals("bkrs", fromPdf.getType());
        assertEquals("10.00", ((Bkrs) fromPdf.getEntityDto()).getInformationOfReconcileDetailsTuple().get(0).getBalance());
        assertEquals(0, scratch.list().length);

        // Bytes that are neither an OFD nor a PDF must raise IllegalArgumentException rather than
        // some other exception.
        assertIllegalArgument(() -> VoucherFileUtil.extractJsonStringFromOFDBytes("no ofd".getBytes(UTF_8)));
        assertIllegalArgument(() -> VoucherFileUtil.extractJsonStringFromPDFBytes("no pdf".getBytes(UTF_8)));
    }

    @Test
    public void sortJsonPropertiesCopiesTheFirstTupleIntoTempAndOrdersTheKeys() {
        // The keys are given in an order different from the expected one, and the tuple list has
        // two entries, so copying only the first is visible.
        String json = "{\"InformationOfAccountingDocumentsTuple\":[{\"NumberOfAccountingDocuments\":\"记-1\"},"
                + "{\"NumberOfAccountingDocuments\":\"记-2\"}],\"NameOfAccountingEntity\":\"某公司\",\"TotalTaxAmount\":\"6.00\","
                + "\"UniqueCodeOfInvoice\":\"U1\"}";
        String sorted = VoucherFileUtil.sortJsonProperties(json, "inv_ord_receiver");

        // temp holds the first tuple. If it were written as the same object, fastjson's reference
        // detection would emit a {"$ref": ...} pointer instead of the values.
        assertFalse(sorted.contains("\"$ref\""));
        // OrderedField keeps the written key order for the check below, and
        // DisableSpecialKeyDetect stops the parser from resolving $ref keys.
        JSONObject object = JSON.parseObject(sorted, Feature.OrderedField, Feature.DisableSpecialKeyDetect);
        // The expected order puts temp last, after the tuple list it copies from.
        assertEquals(Arrays.asList("UniqueCodeOfInvoice", "TotalTaxAmount", "NameOfAccountingEntity",
                "InformationOfAccountingDocumentsTuple", "temp"), Arrays.asList(object.keySet().toArray()));
        assertEquals("记-1", object.getJSONObject("temp").getString("NumberOfAccountingDocuments"));
        // Binding to InvOrdReceive checks that temp maps onto that entity's temp property with the
        // first tuple's number.
        assertEquals("记-1", JSON.parseObject(sorted, InvOrdReceive.class).getTemp().getNumberOfAccountingDocuments());
    }
}
