/*
 * Enumerates bill and voucher sources, each pairing a source code with a readable Chinese
 * description, mostly in issuer and receiver pairs.
 */
package com.landalin.xbrl.xbrljson.enums;

public enum TicketSourceEnum {
    inv_ord_issuer("inv_ord_issuer", "增值税电子普通发票（开具方）"),
    inv_ord_receiver("inv_ord_receiver", "增值税电子普通发票（接收方）"),
    inv_spcl_issuer("inv_spcl_issuer", "增值税电子专用发票（开具方）"),
    inv_spcl_receiver("inv_spcl_receiver", "增值税电子专用发票（接收方）"),
    inv_tlf_issuer("inv_tlf_issuer", "收费公路通行费增值税电子普通发票（开具方）"),
    inv_tlf_receiver("inv_tlf_receiver", "收费公路通行费增值税电子普通发票（接收方）"),
    ntrev_gpm_issuer("ntrev_gpm_issuer", "电子非税收入一般缴款书（开具方）"),
    ntrev_gpm_receiver("ntrev_gpm_receiver", "电子非税收入一般缴款书（接收方）"),
    rai_issuer("rai_issuer", "电子发票（铁路电子客票）（开具方）"),
    rai_receiver("rai_receiver", "电子发票（铁路电子客票）（接收方）"),
    atr_issuer("atr_issuer", "电子发票（航空运输电子客票行程单）（开具方）"),
    atr_receiver("atr_receiver", "电子发票（航空运输电子客票行程单）（接收方）"),
    bker_issuer("bker_issuer", "银行电子回单（开具方）"),
    bker_receiver("bker_receiver", "银行电子回单（接收方）"),
    einv_ord_receiver("einv_ord_receiver", "全面数字化的电子发票-普通发票（接收方）"),
    einv_spcl_receiver("einv_spcl_receiver", "全面数字化的电子发票-增值税专用发票（接收方）"),
    efi("efi", "财政电子票据"),
    bkrs("bkrs", "银行电子对账单"),
    /**
     * This constant's code differs from its name, so lookups by code must compare sourceCode
     * rather than use name() or valueOf.
     */
    ctp_receiver("ecf_receiver", "会计电子凭证（接收方）")
    ;
    /**
     * Set once by the constructor and read through the getters; the code string is what identifies
     * a source outside the enum.
     */
    private String sourceCode;
    private String sourceDesc;

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    TicketSourceEnum(String sourceCode, String sourceDesc) {
        this.sourceCode = sourceCode;
        this.sourceDesc = sourceDesc;
    }
}
