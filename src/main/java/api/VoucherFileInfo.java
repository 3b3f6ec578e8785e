/*
 * Read-only holder pairing the path where extracted XBRL was written with the detected voucher
 * type code, which is null when no configured namespace matched.
 */
package api;

/**
 * 电子凭证提取结果
 *
 */
public class VoucherFileInfo {
    /**
     * 提取出的XBRL文件路径
     */
    private String xbrlFilePath;

    /**
     * 凭证类型编码（TicketSourceEnum的sourceCode），无法识别时为null
     */
    private String voucherType;

    public VoucherFileInfo(String xbrlFilePath, String voucherType) {
        this.xbrlFilePath = xbrlFilePath;
        this.voucherType = voucherType;
    }

    public String getXbrlFilePath() {
        return xbrlFilePath;
    }

    public String getVoucherType() {
        return voucherType;
    }
}
