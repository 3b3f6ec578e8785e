/*
 * Holds the payer of a non-tax document: the payer's code and name, the account number, and the
 * bank holding that account, all as Strings. Each value is taken as text with no format check, so
 * an account number keeps any leading zeros. Values that are never set stay null.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  非税票据：付款方信息
 **/

public class PayerParty {
    /**
     * 付款方代码
     */
    private String payerPartyCode;
    /**
     * 付款方名称
     */
    private String payerPartyName;
    /**
     * 付款账户账号
     */
    private String payerAcctNo;
    /**
     * 付款账户开户银行
     */
    private String payerAcctBankName;

    public String getPayerPartyCode() {
        return payerPartyCode;
    }

    public void setPayerPartyCode(String payerPartyCode) {
        this.payerPartyCode = payerPartyCode;
    }

    public String getPayerPartyName() {
        return payerPartyName;
    }

    public void setPayerPartyName(String payerPartyName) {
        this.payerPartyName = payerPartyName;
    }

    public String getPayerAcctNo() {
        return payerAcctNo;
    }

    public void setPayerAcctNo(String payerAcctNo) {
        this.payerAcctNo = payerAcctNo;
    }

    public String getPayerAcctBankName() {
        return payerAcctBankName;
    }

    public void setPayerAcctBankName(String payerAcctBankName) {
        this.payerAcctBankName = payerAcctBankName;
    }
}
