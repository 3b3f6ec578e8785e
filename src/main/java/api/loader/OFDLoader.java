/*
 * Opens an OFD file as a zip archive and returns the bytes of the first matching attachment in
 * archive order. A matching attachment is a non-directory entry under an Attachs/ path whose
 * lowercased name ends with the requested suffix; the Attachments.xml index is skipped. XBRL bytes
 * go to PDFTool.saveXbrl, which saves them and detects the type, while XML bytes are decoded as
 * UTF-8.
 */
package api.loader;

import api.VoucherFileInfo;
import api.tools.PDFTool;

import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * OFD电子凭证附件读取
 * OFD为zip包，附件位于Attachs目录（如Doc_0/Attachs/）下
 *
 */
public class OFDLoader {

    /**
     * 提取OFD附件中的XBRL文件
     *
     * @param filePath   OFD文件路径
     * @param outputFile XBRL文件保存路径，为空时写入临时目录
     * @return 提取的XBRL文件信息
     */
    public VoucherFileInfo extractAttach(String filePath, String outputFile) throws IOException {
        return PDFTool.saveXbrl(readAttach(filePath, ".xbrl"), outputFile);
    }

    /**
     * 读取OFD附件中的原始XML
     *
     * @param filePath OFD文件路径
     * @return XML文本
     */
    public String extractOriginalXML(String filePath) throws IOException {
        return new String(readAttach(filePath, ".xml"), StandardCharsets.UTF_8);
    }

    /**
     * 读取Attachs目录下第一个以suffix结尾的附件，跳过附件列表Attachments.xml
     */
    private byte[] readAttach(String filePath, String suffix) throws IOException {
        try (ZipFile zipFile = new ZipFile(filePath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only the name is lowercased, so the suffix must be passed in lowercase. The
                // Attachs/ test and the Attachments.xml exclusion stay case-sensitive, and the
                // exclusion is what stops a '.xml' request from returning the index file.
                if (!entry.isDirectory() && name.contains("Attachs/") && name.toLowerCase().endsWith(suffix)
                        && !name.endsWith("/Attachments.xml")) {
                    // Returning inside try-with-resources reads the bytes before the archive is
                    // closed.
                    return IoUtil.readBytes(zipFile.getInputStream(entry));
                }
            }
        }
        // Reached when no entry matches, including an archive with no Attachs/ entries at all.
        throw new IllegalArgumentException("OFD文件中未找到" + suffix + "附件");
    }
}
