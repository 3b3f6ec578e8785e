/*
 * Reads the XBRL file named by the first argument as UTF-8 and passes its text to
 * VoucherFileUtil.xbrl2JsonString. It then prints the detected type and the entity as
 * pretty-printed JSON.
 */
import api.VoucherFileUtil;

import com.alibaba.fastjson.JSON;
import com.landalin.xbrl.xbrljson.domain.ResultDto;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 示例：读取XBRL文件，识别凭证类型并转换为对应实体后打印
 * 用法：java -cp ... example/XbrlExample.java example/sample.xbrl
 */
public class XbrlExample {
    public static void main(String[] args) throws Exception {
        String xbrl = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        ResultDto result = VoucherFileUtil.xbrl2JsonString(xbrl);
        // A UTF-8 stream with autoflush prints Chinese values as UTF-8, whatever the platform's
        // default encoding is.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        out.println("type:   " + result.getType());
        out.println("entity: " + JSON.toJSONString(result.getEntityDto(), true));
    }
}
