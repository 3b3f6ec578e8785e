/*
 * Turns electronic voucher files (OFD or PDF) into typed voucher objects through a fixed pipeline.
 * The embedded XBRL attachment is extracted to a file, its text is read, and the voucher type code
 * is either sniffed from element names and invoice titles in that text or taken from the PDF
 * extraction result. That code then picks the XBRL-to-JSON conversion config and the EntityDto
 * subclass the JSON is bound to. The byte-array entry points write the input to a randomly named
 * temp file first and delete both the temp file and the extracted XBRL afterwards. A static
 * initialiser prepares the "VoucherType" property map once, before any of these calls run.
 */
package api;

import api.loader.OFDLoader;
import api.tools.PDFTool;

import cn.hutool.core.io.FileUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.landalin.xbrl.xbrljson.convert.DomToJson;
import com.landalin.xbrl.xbrljson.convert.JsonToXbrl;
import com.landalin.xbrl.xbrljson.convert.XbrlToJson;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.ResultDto;
import com.landalin.xbrl.xbrljson.domain.atr.AtrIssuer;
import com.landalin.xbrl.xbrljson.domain.atr.AtrReceive;
import com.landalin.xbrl.xbrljson.domain.bker.BankIssuer;
import com.landalin.xbrl.xbrljson.domain.bker.BankReceive;
import com.landalin.xbrl.xbrljson.domain.bkrs.Bkrs;
import com.landalin.xbrl.xbrljson.domain.ctp.CtpReceive;
import com.landalin.xbrl.xbrljson.domain.inv.InvOrdIssuer;
import com.landalin.xbrl.xbrljson.domain.inv.InvOrdReceive;
import com.landalin.xbrl.xbrljson.domain.inv.InvSpclIssuer;
import com.landalin.xbrl.xbrljson.domain.inv.InvSpclReceive;
import com.landalin.xbrl.xbrljson.domain.inv.InvTlfIssuer;
import com.landalin.xbrl.xbrljson.domain.inv.InvTlfReceive;
import com.landalin.xbrl.xbrljson.domain.ntrev.NtrevGpmIssuer;
import com.landalin.xbrl.xbrljson.domain.ntrev.NtrevGpmReceive;
import com.landalin.xbrl.xbrljson.domain.rai.RaiIssuer;
import com.landalin.xbrl.xbrljson.domain.rai.RaiReceive;
import com.landalin.xbrl.xbrljson.enums.TicketSourceEnum;
import com.landalin.xbrl.xbrljson.util.PropUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 电子凭证工具类
 *
 */
public class VoucherFileUtil {
    /**
     * Shared logger; the byte-array methods log the original exception here before replacing it
     * with an IllegalArgumentException.
     */
    private static Log log = LogFactory.getLog(VoucherFileUtil.class);

    /**
     * Attachment name passed to PDFTool when pulling XBRL out of a PDF via the two-argument
     * extractXBRLFromPDF.
     */
    private static String DEFAULT_ISSUER_XBRL_FILENAME = "voucher_issuer.xbrl";

    /**
     * Each element name below is kept in a lowerCamel and an UpperCamel form, and getConfigId
     * tests both because String.contains is case-sensitive.
     */
    private static final String numberOfGpOrder = "numberOfGpOrder";

    private static final String NumberOfGpOrder = "NumberOfGpOrder";

    private static final String electronicInvoiceAirTransportReceiptNumber = "electronicInvoiceAirTransportReceiptNumber";
    private static final String ElectronicInvoiceAirTransportReceiptNumber = "ElectronicInvoiceAirTransportReceiptNumber";

    private static final String trainNumber = "trainNumber";
    private static final String TrainNumber = "TrainNumber";
    private static final String electronicInvoiceRailwayETicketNumber = "electronicInvoiceRailwayETicketNumber";
    private static final String ElectronicInvoiceRailwayETicketNumber = "ElectronicInvoiceRailwayETicketNumber";
    private static final String accountNumberOfRecipient = "accountNumberOfRecipient";
    private static final String AccountNumberOfRecipient = "AccountNumberOfRecipient";
    private static final String whetherInvoiceHasBeenClaimed = "whetherInvoiceHasBeenClaimed";
    private static final String WhetherInvoiceHasBeenClaimed = "WhetherInvoiceHasBeenClaimed";
    private static final String informationOfReconcileDetailsTuple = "informationOfReconcileDetailsTuple";
    private static final String InformationOfReconcileDetailsTuple = "InformationOfReconcileDetailsTuple";
    /**
     * The three invoice-title strings are matched as literal text in the XBRL by getConfigId,
     * unlike the element-name pairs.
     */
    private static final String inv_ord_issuer = "增值税电子普通发票";
    private static final String inv_spcl_issuer = "增值税电子专用发票";
    private static final String inv_tlf_issuer = "收费公路通行费增值税电子普通发票";
    private static final String whetherInputVatHasBeenTransferredOut = "whetherInputVatHasBeenTransferredOut";
    private static final String WhetherInputVatHasBeenTransferredOut = "WhetherInputVatHasBeenTransferredOut";
    private static final String nameOfSeller = "nameOfSeller";
    private static final String NameOfSeller = "NameOfSeller";
    private static final String requestTime = "requestTime";
    private static final String RequestTime = "RequestTime";
    private static final String whetherEinvoiceUsageHasBeenConfirmed = "whetherEinvoiceUsageHasBeenConfirmed";
    private static final String WhetherEinvoiceUsageHasBeenConfirmed = "WhetherEinvoiceUsageHasBeenConfirmed";
    private static final String HEADER = "HEADER";
    private static final String BILL_DATE = "BILL_DATE";
    static {
        // Runs once at class load, so this setup happens before any public conversion method can
        // be reached.
        PropUtil.initFileMap("VoucherType");
    }

    /**
     * 从本地OFD电子凭证文件中解析出XBRL格式的文件内容
     * 自动提取附加文件列表中的xbrl xml文件
     *
     * @param filePath
     * @return
     */
    public static VoucherFileInfo extractXBRLFromOFD(String filePath) throws Exception {
        // Delegates with an empty output path to the two-argument overload.
        return extractXBRLFromOFD(filePath, "");
    }

    public static VoucherFileInfo extractXBRLFromOFD(String filePath, String outputFile) throws Exception {
        // A new OFDLoader is created per call, so no loader state is shared between calls.
        return new OFDLoader().extractAttach(filePath, outputFile);
    }

    @Deprecated
    public static VoucherFileInfo extractXBRLFromPDF(String filePath) {
        // Delegates with an empty output path; the extraction itself is done by the two-argument
        // overload.
        return extractXBRLFromPDF(filePath, "");
    }

    /**
     * 以默认文件名voucher_issuer.xbrl从PDF中提取XBRL附件
     */
    @Deprecated
    public static VoucherFileInfo extractXBRLFromPDF(String filePath, String outputFile) {
        // The returned VoucherFileInfo carries both the extracted file path and a voucher type,
        // which extractJsonStringFromPDFBytes uses instead of sniffing the XML.
        return PDFTool.extractXBRLFileFromPDF(filePath, DEFAULT_ISSUER_XBRL_FILENAME, outputFile);
    }

    /**
     * 从电子凭证文件中提取附加文件
     *
     * @param filePath   电子凭证文件路径
     * @param outputPath 输出路径
     */
    public static void extractAttachFromPDF(String filePath, String outputPath) {
        // Extracts every attachment to outputPath and returns nothing, so there is no
        // VoucherFileInfo to clean up or convert.
        PDFTool.extractAttachFromPDF(filePath, outputPath);

    }


    /**
     * 提取OFD的原始XML数据将其转换为Json
     *
     * @param filePath
     * @return
     * @throws Exception
     */
    public static JSONObject extractJSONFromOFD(String filePath) throws Exception {
        // Reads the OFD's original XML rather than the XBRL attachment, and converts it with the
        // generic DOM converter, so no voucher type code is involved.
        String xmlValue = new OFDLoader().extractOriginalXML(filePath);
        return xml2Json(xmlValue);
    }

    /**
     * 把XBRL xml字符串转化为 Json
     *
     * @param xmlValue
     * @return
     */
    public static JSONObject xbrl2Json(String xmlValue, String configId) {
        // configId selects the conversion mapping; callers obtain it from getConfigId or from the
        // PDF extraction result.
        return new XbrlToJson().convertXbrlJsonData(xmlValue, configId);
    }

    /**
     * 把XBRL JSON字符串转化为 XML字符串
     *
     * @param jsonValue
     * @return
     * @throws Exception
     */
    public static String json2Xbrl(String jsonValue, String configId) throws Exception {
        // Reverse of xbrl2Json; the same configId must describe the voucher type of the JSON.
        return new JsonToXbrl().convertXbrlXml(jsonValue, configId);
    }


    /**
     * 把XML字符串转化为 Json
     *
     * @param xmlValue
     * @return
     */
    public static JSONObject xml2Json(String xmlValue) {
        // Generic conversion with no voucher-type config, used for the raw OFD XML.
        return new DomToJson().convertXmlJsonData(xmlValue);
    }


    /**
     * 从OFD文件流中解析出XBRL格式的文件内容（Bytes形式）
     *
     * @param bytes
     * @return
     * @throws IllegalArgumentException
     */
    public static byte[] extractXbrlFromOFDBytes(byte[] bytes) throws IllegalArgumentException {
        // Both locals start null so the finally block can tell how far the try got before a
        // failure.
        File file = null;
        VoucherFileInfo voucherFileInfo = null;
        try {
            // A random UUID file name in the system temp directory keeps concurrent calls from
            // overwriting each other's input.
            file = FileUtil.writeBytes(bytes, System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID() + ".ofd");
            voucherFileInfo = extractXBRLFromOFD(file.getPath());
            // The extracted XBRL file is read as UTF-8 and re-encoded as UTF-8, so the bytes
            // returned match the file's text.
            String xbrlString = FileUtil.readUtf8String(voucherFileInfo.getXbrlFilePath());
            return xbrlString.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Any failure, including the write, extraction or read, becomes an
            // IllegalArgumentException carrying only a fixed message; the cause is only visible in
            // the log entry above.
            throw new IllegalArgumentException("从OFD文件中读取 XBRL 文件内容并返回 Json 异常");
        } finally {
            // Runs on success and failure alike, removing the temp OFD and the extracted XBRL
            // file.
            deleteTempFiles(file, voucherFileInfo);
        }
    }
    /**
     * Same pipeline as extractJsonStringFromOFDBytes, but starting from XBRL text in memory, so no
     * files are created or deleted; an unrecognised document makes getConfigId throw
     * IllegalArgumentException.
     */
    public static ResultDto xbrl2JsonString(String xbrlXml){
        ResultDto resultDto = new ResultDto();
        String configId = getConfigId(xbrlXml);
        JSONObject jsonObject = xbrl2Json(xbrlXml, configId);
        // The converter's JSONObject is serialised back to a string so fastjson can bind it to the
        // EntityDto subclass chosen by configId; the result is null if parse has no class for that
        // code.
        EntityDto entityDto = parse(jsonObject.toJSONString(), configId);
        resultDto.setEntityDto(entityDto);
        resultDto.setType(configId);
        return resultDto;
    }

    /**
     * 从PDF文件流中解析出XBRL文件内容（Bytes形式）
     *
     * @param bytes
     * @return
     * @throws IllegalArgumentException
     */
    public static byte[] extractXbrlFromPDFBytes(byte[] bytes) throws IllegalArgumentException {
        // Mirrors extractXbrlFromOFDBytes, with a .pdf temp file and the PDF extraction path.
        File file = null;
        VoucherFileInfo voucherFileInfo = null;
        try {
            // The .pdf suffix is written on the temp file name; the same tmpdir-plus-UUID scheme
            // as the OFD variant applies.
            file = FileUtil.writeBytes(bytes, System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID() + ".pdf");
            voucherFileInfo = extractXBRLFromPDF(file.getPath());
            String xbrlString = FileUtil.readUtf8String(voucherFileInfo.getXbrlFilePath());

            return xbrlString.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalArgumentException("从OFD文件中读取 XBRL 文件内容并返回 Json 异常");
        } finally {
            deleteTempFiles(file, voucherFileInfo);
        }
    }



    /**
     * 提取OFD的附加数据将其转换为Json
     *
     * @param bytes
     * @return
     * @throws IllegalArgumentException
     */
    public static ResultDto extractJsonStringFromOFDBytes(byte[] bytes) throws IllegalArgumentException {
        // Full OFD pipeline: temp file, XBRL extraction, type sniffing, conversion, binding to a
        // typed entity, then cleanup.
        File file = null;
        VoucherFileInfo voucherFileInfo = null;
        try {
            ResultDto resultDto = new ResultDto();
            file = FileUtil.writeBytes(bytes, System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID() + ".ofd");
            voucherFileInfo = extractXBRLFromOFD(file.getPath());
            String xbrlXml = FileUtil.readUtf8String(voucherFileInfo.getXbrlFilePath());
            // The type is inferred from the XBRL text itself; if nothing matches, getConfigId
            // throws, which the catch below turns into the generic IllegalArgumentException.
            String configId = getConfigId(xbrlXml);
            JSONObject jsonObject = xbrl2Json(xbrlXml, configId);
            EntityDto entityDto = parse(jsonObject.toJSONString(), configId);
            resultDto.setEntityDto(entityDto);
            resultDto.setType(configId);
            return resultDto;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalArgumentException("从OFD文件中读取 XBRL 文件内容并返回 Json 异常");
        } finally {
            deleteTempFiles(file, voucherFileInfo);
        }
    }

    /**
     * 提取PDF附加数据将其转换为Json
     *
     * @param bytes
     * @return
     * @throws IllegalArgumentException
     */
    public static ResultDto extractJsonStringFromPDFBytes(byte[] bytes) throws IllegalArgumentException {
        // PDF counterpart of extractJsonStringFromOFDBytes, but the voucher type comes from the
        // extraction result rather than from getConfigId.
        File file = null;
        VoucherFileInfo voucherFileInfo = null;
        try {
            ResultDto resultDto = new ResultDto();
            file = FileUtil.writeBytes(bytes, System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID() + ".pdf");
            voucherFileInfo = extractXBRLFromPDF(file.getPath());
            String xbrlXml = FileUtil.readUtf8String(voucherFileInfo.getXbrlFilePath());
            // The same type code drives both the conversion config and the entity class, and is
            // also reported as the result type.
            JSONObject jsonObject = xbrl2Json(xbrlXml, voucherFileInfo.getVoucherType());
            EntityDto entityDto = parse(jsonObject.toJSONString(), voucherFileInfo.getVoucherType());
            resultDto.setEntityDto(entityDto);
            resultDto.setType(voucherFileInfo.getVoucherType());
            return resultDto;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalArgumentException("从OFD文件中读取 XBRL 文件内容并返回 Json 异常");
        } finally {
            deleteTempFiles(file, voucherFileInfo);
        }
    }

    /**
     * 删除临时的凭证文件及从中提取的XBRL文件
     */
    private static void deleteTempFiles(File file, VoucherFileInfo voucherFileInfo) {
        // Called from finally blocks, so file may still be null when the write itself failed.
        FileUtil.del(file);
        // voucherFileInfo stays null when extraction threw, in which case there is no extracted
        // XBRL path to delete.
        if (voucherFileInfo != null) {
            FileUtil.del(voucherFileInfo.getXbrlFilePath());
        }
    }

    /**
     * File-based variant of the conversion: reads the extracted XBRL, converts it, and deletes the
     * XBRL file before binding, so the file is consumed and the caller's VoucherFileInfo path no
     * longer exists afterwards.
     */
    private static ResultDto parse(VoucherFileInfo voucherFileInfo, String configId) {
        ResultDto resultDto = new ResultDto();
        String xbrlXml = FileUtil.readUtf8String(voucherFileInfo.getXbrlFilePath());
        JSONObject jsonObject = xbrl2Json(xbrlXml, configId);
        FileUtil.del(voucherFileInfo.getXbrlFilePath());
        EntityDto entityDto = parse(jsonObject.toJSONString(), configId);
        resultDto.setEntityDto(entityDto);
        resultDto.setType(configId);
        return resultDto;
    }

    /**
     * Maps a type code to its EntityDto subclass and binds the JSON with fastjson; the first
     * matching code wins, and any other code, including null, returns null rather than throwing.
     */
    private static EntityDto parse(String jsonString, String configId) {
        if (TicketSourceEnum.inv_ord_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvOrdIssuer.class);//普通发票开票方
        }
        if (TicketSourceEnum.inv_ord_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvOrdReceive.class);//普通发票受票方
        }
        if (TicketSourceEnum.inv_spcl_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvSpclIssuer.class);//专用发票开票方
        }
        if (TicketSourceEnum.inv_spcl_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvSpclReceive.class);//专用发票受票方
        }
        if (TicketSourceEnum.inv_tlf_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvTlfIssuer.class);//收费发票开票方
        }
        if (TicketSourceEnum.inv_tlf_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, InvTlfReceive.class);//收费发票受票方
        }
        if (TicketSourceEnum.ntrev_gpm_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, NtrevGpmIssuer.class);//地方企业所得税(核定)电子缴款书
        }
        if (TicketSourceEnum.ntrev_gpm_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, NtrevGpmReceive.class);//地方企业所得税(核定)电子缴款书  受票方
        }
        if (TicketSourceEnum.rai_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, RaiIssuer.class);//铁路车票开票方
        }
        if (TicketSourceEnum.rai_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, RaiReceive.class);//铁路车票   受票方
        }
        if (TicketSourceEnum.atr_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, AtrIssuer.class);//民用航空运输电子客票行程单开票方
        }
        if (TicketSourceEnum.atr_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, AtrReceive.class);//民用航空运输电子客票行程单    受票方
        }
        if (TicketSourceEnum.bker_issuer.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, BankIssuer.class);//银行电子承兑汇票  出票方
        }
        if (TicketSourceEnum.bker_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, BankReceive.class);//银行电子承兑汇票   收票方
        }
        if (TicketSourceEnum.bkrs.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, Bkrs.class);//银行电子回单
        }
        if (TicketSourceEnum.ctp_receiver.getSourceCode().equals(configId)) {
            return JSONObject.parseObject(jsonString, CtpReceive.class);//出租车发票
        }
        return null;
    }



    /**
     * Infers the voucher type code from plain substring tests on the whole XBRL text, so a name
     * also matches if it appears inside a value. Branch order decides ties: text containing both
     * trainNumber and electronicInvoiceRailwayETicketNumber yields rai_issuer because the train
     * test comes first. Text with RequestTime and WhetherEinvoiceUsageHasBeenConfirmed but none of
     * the earlier markers yields einv_spcl_receiver. Text matching nothing throws
     * IllegalArgumentException, and null text throws NullPointerException.
     */
    private static String getConfigId(String xbrlXml) {
        String configId = "";
        if ((xbrlXml.contains(NumberOfGpOrder) || xbrlXml.contains(numberOfGpOrder))) {//民用航空运输电子客票行程单    开票方
            configId = TicketSourceEnum.atr_issuer.getSourceCode();
        } else if ((xbrlXml.contains(ElectronicInvoiceAirTransportReceiptNumber) || xbrlXml.contains(electronicInvoiceAirTransportReceiptNumber)) &&
                !(xbrlXml.contains(NumberOfGpOrder) || xbrlXml.contains(numberOfGpOrder))) {//民用航空运输电子客票行程单    受票方
            configId = TicketSourceEnum.atr_receiver.getSourceCode();
        } else if ((xbrlXml.contains(TrainNumber)) || xbrlXml.contains(trainNumber)) {//铁路车票 开票方
            configId = TicketSourceEnum.rai_issuer.getSourceCode();
        } else if ((xbrlXml.contains(ElectronicInvoiceRailwayETicketNumber) || xbrlXml.contains(electronicInvoiceRailwayETicketNumber)) &&
                !(xbrlXml.contains(TrainNumber) || xbrlXml.contains(trainNumber))) {//铁路车票   受票方
            configId = TicketSourceEnum.rai_receiver.getSourceCode();
        } else if ((xbrlXml.contains(InformationOfReconcileDetailsTuple)) || xbrlXml.contains(informationOfReconcileDetailsTuple)) {//银行电子回单
            configId = TicketSourceEnum.bkrs.getSourceCode();
        } else if (xbrlXml.contains(AccountNumberOfRecipient) || xbrlXml.contains(accountNumberOfRecipient)) {//银行电子承兑汇票 开票方
            configId = TicketSourceEnum.bker_issuer.getSourceCode();
        } else if (xbrlXml.contains(WhetherInvoiceHasBeenClaimed) || xbrlXml.contains(whetherInvoiceHasBeenClaimed)) {//银行电子承兑汇票    受票方
            configId = TicketSourceEnum.bker_receiver.getSourceCode();
        } else if (xbrlXml.contains(inv_tlf_issuer)) {//收费公路通行费增值税发票 开票方
            configId = TicketSourceEnum.inv_tlf_issuer.getSourceCode();
        } else if (xbrlXml.contains(inv_ord_issuer)) {//增值税普通发票 开票方
            configId = TicketSourceEnum.inv_ord_issuer.getSourceCode();
        } else if (xbrlXml.contains(inv_spcl_issuer)) {//增值税专用发票 开票方
            configId = TicketSourceEnum.inv_spcl_issuer.getSourceCode();
        } else if ((xbrlXml.contains(WhetherInputVatHasBeenTransferredOut) || xbrlXml.contains(whetherInputVatHasBeenTransferredOut)) && !(xbrlXml.contains(NameOfSeller) || xbrlXml.contains(nameOfSeller))) {//专用发票受票方
            configId = TicketSourceEnum.inv_spcl_receiver.getSourceCode();
        } else if ((xbrlXml.contains(RequestTime) || xbrlXml.contains(requestTime)) && (xbrlXml.contains(WhetherEinvoiceUsageHasBeenConfirmed) || xbrlXml.contains(whetherEinvoiceUsageHasBeenConfirmed))) {//电子专用发票受票方
            configId = TicketSourceEnum.einv_spcl_receiver.getSourceCode();
        } else if ((xbrlXml.contains(RequestTime) || xbrlXml.contains(requestTime)) && !(xbrlXml.contains(WhetherEinvoiceUsageHasBeenConfirmed) || xbrlXml.contains(whetherEinvoiceUsageHasBeenConfirmed))) {//电子普通发票受票方
            configId = TicketSourceEnum.einv_ord_receiver.getSourceCode();
        } else if (xbrlXml.contains(HEADER)) {//地方企业所得税(核定)电子缴款书
            configId = TicketSourceEnum.ntrev_gpm_issuer.getSourceCode();
        } else if (xbrlXml.contains(BILL_DATE) && !(xbrlXml.contains(HEADER))) {//地方企业所得税(核定)电子缴款书受票方
            configId = TicketSourceEnum.ntrev_gpm_receiver.getSourceCode();
        } else {
            throw new IllegalArgumentException("无此票据类型");
        }
        return configId;
    }

    /**
     * Maps an already-bound entity back to its type code by exact class equality, so subclasses
     * and types outside the eight listed return an empty string. The tests are independent ifs,
     * and a null obj throws NullPointerException.
     */
    private static String getConfigId(Object obj) {
        String configId = "";
        if (obj.getClass().equals(InvOrdIssuer.class)) {
            configId = TicketSourceEnum.inv_ord_issuer.getSourceCode();
        }
        if (obj.getClass().equals(InvOrdReceive.class)) {
            configId = TicketSourceEnum.inv_ord_receiver.getSourceCode();
        }
        if (obj.getClass().equals(InvSpclIssuer.class)) {
            configId = TicketSourceEnum.inv_spcl_issuer.getSourceCode();
        }
        if (obj.getClass().equals(InvSpclReceive.class)) {
            configId = TicketSourceEnum.inv_spcl_receiver.getSourceCode();
        }
        if (obj.getClass().equals(InvTlfIssuer.class)) {
            configId = TicketSourceEnum.inv_tlf_issuer.getSourceCode();
        }
        if (obj.getClass().equals(InvTlfReceive.class)) {
            configId = TicketSourceEnum.inv_tlf_receiver.getSourceCode();
        }
        if (obj.getClass().equals(NtrevGpmIssuer.class)) {
            configId = TicketSourceEnum.ntrev_gpm_issuer.getSourceCode();
        }
        if (obj.getClass().equals(NtrevGpmReceive.class)) {
            configId = TicketSourceEnum.ntrev_gpm_receiver.getSourceCode();
        }
        return configId;
    }

    /**
     * 给json字符串排序
     * 受票方类型会把第一个会计凭证信息元组设置到temp中
     *
     * @param jsonValue
     */
    public static String sortJsonProperties(String jsonValue, String configId) {

        // For each receiver type below, the JSON is bound to its class, the first
        // accounting-documents tuple is copied into temp when the list is non-empty, and the
        // object is serialised again. Binding to the class also drops any JSON properties the
        // class does not declare.
        if (TicketSourceEnum.bker_receiver.getSourceCode().equals(configId)) {
            BankReceive bankReceive = JSONObject.parseObject(jsonValue, BankReceive.class);
            if (bankReceive.getInformationOfAccountingDocumentsTuple() != null && bankReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                bankReceive.setTemp(bankReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            // temp and the first list element are the same object, so circular-reference detection
            // is disabled to keep fastjson from writing the second occurrence as a "$ref"
            // reference instead of the full tuple.
            jsonValue = JSONObject.toJSONString(bankReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.atr_receiver.getSourceCode().equals(configId)) {
            AtrReceive atrReceive = JSONObject.parseObject(jsonValue, AtrReceive.class);
            if (atrReceive.getInformationOfAccountingDocumentsTuple() != null && atrReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                atrReceive.setTemp(atrReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(atrReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.rai_receiver.getSourceCode().equals(configId)) {
            RaiReceive raiReceive = JSONObject.parseObject(jsonValue, RaiReceive.class);
            if (raiReceive.getInformationOfAccountingDocumentsTuple() != null && raiReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                raiReceive.setTemp(raiReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(raiReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.bkrs.getSourceCode().equals(configId)) {
            // Bank receipts have no temp tuple; the typed round trip alone reshapes the JSON, with
            // default serializer features.
            jsonValue = JSONObject.toJSONString(JSONObject.parseObject(jsonValue, Bkrs.class));
        }
        if (TicketSourceEnum.inv_ord_receiver.getSourceCode().equals(configId)) {
            InvOrdReceive invOrdReceive = JSONObject.parseObject(jsonValue, InvOrdReceive.class);
            if (invOrdReceive.getInformationOfAccountingDocumentsTuple() != null && invOrdReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                invOrdReceive.setTemp(invOrdReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(invOrdReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.inv_spcl_receiver.getSourceCode().equals(configId)) {
            InvSpclReceive invSpclReceive = JSONObject.parseObject(jsonValue, InvSpclReceive.class);
            if (invSpclReceive.getInformationOfAccountingDocumentsTuple() != null && invSpclReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                invSpclReceive.setTemp(invSpclReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(invSpclReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.inv_tlf_receiver.getSourceCode().equals(configId)) {
            InvTlfReceive invTlfReceive = JSONObject.parseObject(jsonValue, InvTlfReceive.class);
            if (invTlfReceive.getInformationOfAccountingDocumentsTuple() != null && invTlfReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                invTlfReceive.setTemp(invTlfReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(invTlfReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (TicketSourceEnum.ntrev_gpm_receiver.getSourceCode().equals(configId)) {
            NtrevGpmReceive ntrevGpmReceive = JSONObject.parseObject(jsonValue, NtrevGpmReceive.class);
            if (ntrevGpmReceive.getInformationOfAccountingDocumentsTuple() != null && ntrevGpmReceive.getInformationOfAccountingDocumentsTuple().size() > 0) {
                ntrevGpmReceive.setTemp(ntrevGpmReceive.getInformationOfAccountingDocumentsTuple().get(0));
            }
            jsonValue = JSONObject.toJSONString(ntrevGpmReceive, SerializerFeature.DisableCircularReferenceDetect);
        }
        // For codes not listed above, the input string comes back unchanged.
        return jsonValue;
    }
}
