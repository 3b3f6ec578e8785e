/*
 * Converts bytes to uppercase hex; for example, {0x0f, 0xa0} becomes "0FA0".
 */
package com.hc.util;

import org.bouncycastle.util.encoders.Hex;

/**
 * 国密相关的通用工具
 */
public class GMUtils {

    /**
     * 字节数组转十六进制字符串（大写）
     */
    public static String bytesToHex(byte[] bytes) {
        return Hex.toHexString(bytes).toUpperCase();
    }
}
