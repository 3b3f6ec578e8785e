// Stand-in for the third-party signing SDK's file utility, used by BossVoucherFileUtil.zipVerify.
package com.ygsoft.abc.mapp.ygca.gwcw.util;

import cn.hutool.core.io.FileUtil;

public class IOUtil {

    /**
     * 读取文件全部内容
     */
    public static byte[] readFile(String path) {
        return FileUtil.readBytes(path);
    }
}
