/*
 * Scans zip bytes in memory entry by entry and returns the content of the first entry whose name
 * equals the given name exactly, or null if none does.
 */
package com.evrofen.util;

import cn.hutool.core.io.IoUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * 读取zip中指定条目的内容
     *
     * @param zip       zip二进制
     * @param entryName 条目名，如hidexml.xml
     * @return 条目内容，没有该条目时为null
     */
    public static byte[] getFileByPath(byte[] zip, String entryName) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.getName().equals(entryName)) {
                    // Reading stops at the end of the current entry, and the false flag leaves the
                    // stream for try-with-resources to close.
                    return IoUtil.readBytes(zin, false);
                }
            }
        }
        return null;
    }
}
