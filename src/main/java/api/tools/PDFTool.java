/*
 * Loads a PDF with PDFBox, walks its embedded-files name tree recursively and collects the
 * attachments into an insertion-ordered map from name to bytes. One entry point picks a single
 * attachment by name and passes it to saveXbrl, and another writes every attachment into a
 * directory. saveXbrl writes the bytes to a file and picks the voucher type by looking for a
 * quoted namespace value from the VoucherType properties. OFDLoader also calls saveXbrl.
 */
package api.tools;

import api.VoucherFileInfo;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.util.StrUtil;

import com.landalin.xbrl.xbrljson.util.CleanPathUtil;
import com.landalin.xbrl.xbrljson.util.PropUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

/**
 * PDF电子凭证附件工具类
 *
 */
public class PDFTool {

    /**
     * 从PDF中提取指定名称的XBRL附件
     *
     * @param filePath       PDF文件路径
     * @param attachmentName 附件名称
     * @param outputFile     XBRL文件保存路径，为空时写入临时目录
     * @return 提取的XBRL文件信息
     */
    public static VoucherFileInfo extractXBRLFileFromPDF(String filePath, String attachmentName, String outputFile) {
        // The whole tree is read even though only one name is used, and the name lookup is exact
        // and case-sensitive.
        byte[] xbrl = readAttachments(filePath).get(attachmentName);
        if (xbrl == null) {
            throw new IllegalArgumentException("PDF文件中未找到附件：" + attachmentName);
        }
        return saveXbrl(xbrl, outputFile);
    }

    /**
     * 把PDF中的全部附件以原文件名写入输出目录
     *
     * @param filePath   PDF文件路径
     * @param outputPath 输出目录
     */
    public static void extractAttachFromPDF(String filePath, String outputPath) {
        for (Map.Entry<String, byte[]> entry : readAttachments(filePath).entrySet()) {
            // Each attachment name is appended to the output directory and passed through
            // CleanPathUtil.cleanString before writing. Map keys are unique, so no two attachments
            // share a target name.
            FileUtil.writeBytes(entry.getValue(), CleanPathUtil.cleanString(outputPath + File.separator + entry.getKey()));
        }
    }

    /**
     * 保存XBRL内容，并按其声明的命名空间（VoucherType.properties）识别凭证类型
     *
     * @param xbrl       XBRL内容
     * @param outputFile 保存路径，为空时写入临时目录
     * @return XBRL文件信息
     */
    public static VoucherFileInfo saveXbrl(byte[] xbrl, String outputFile) {
        if (StrUtil.isEmpty(outputFile)) {
            // Without a target path, a random UUID file name in java.io.tmpdir gives each call its
            // own file.
            outputFile = System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID() + ".xbrl";
        }
        FileUtil.writeBytes(xbrl, outputFile);
        String text = new String(xbrl, StandardCharsets.UTF_8);
        Properties voucherTypes = PropUtil.getProperties("VoucherType");
        // Property names come back in no defined order, so if the text holds two configured
        // namespaces, which type is returned is not fixed.
        for (String type : voucherTypes.stringPropertyNames()) {
            // 连同引号一起匹配，避免命名空间互为前缀时误判
            String namespace = voucherTypes.getProperty(type);
            // With namespace value N, the text must contain "N" or 'N'. An attribute holding N2
            // does not match N.
            if (text.contains("\"" + namespace + "\"") || text.contains("'" + namespace + "'")) {
                return new VoucherFileInfo(outputFile, type);
            }
        }
        // When nothing matches, the file is still saved and its path is returned with a null type.
        return new VoucherFileInfo(outputFile, null);
    }

    /**
     * 读取PDF嵌入文件名称树中的全部附件
     */
    private static Map<String, byte[]> readAttachments(String filePath) {
        // LinkedHashMap keeps traversal order; a name repeated in another node keeps its first
        // position but takes the last bytes.
        Map<String, byte[]> attachments = new LinkedHashMap<>();
        try (PDDocument doc = PDDocument.load(new File(filePath))) {
            // A PDF without an embedded-files tree yields an empty map.
            PDEmbeddedFilesNameTreeNode efTree = new PDDocumentNameDictionary(doc.getDocumentCatalog()).getEmbeddedFiles();
            if (efTree != null) {
                collect(efTree, attachments);
            }
        } catch (IOException e) {
            // Load and read failures are rethrown unchecked as IORuntimeException.
            throw new IORuntimeException(e);
        }
        return attachments;
    }

    /**
     * Depth-first: a node's own names are added before its kids are visited. The Unicode embedded
     * file is preferred over the plain one, and specifications with neither are skipped.
     */
    private static void collect(PDNameTreeNode<PDComplexFileSpecification> node, Map<String, byte[]> attachments) throws IOException {
        if (node.getNames() != null) {
            for (Map.Entry<String, PDComplexFileSpecification> entry : node.getNames().entrySet()) {
                PDEmbeddedFile file = entry.getValue().getEmbeddedFileUnicode();
                if (file == null) {
                    file = entry.getValue().getEmbeddedFile();
                }
                if (file != null) {
                    attachments.put(entry.getKey(), file.toByteArray());
                }
            }
        }
        if (node.getKids() != null) {
            for (PDNameTreeNode<PDComplexFileSpecification> kid : node.getKids()) {
                collect(kid, attachments);
            }
        }
    }
}
