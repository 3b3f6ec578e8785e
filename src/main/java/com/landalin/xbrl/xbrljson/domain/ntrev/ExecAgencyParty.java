/*
 * Plain bean for the collecting agency of a non-tax bill, holding its code and name plus the
 * receiving account's type, name, number and bank. Every value is a String with no checks, so
 * codes and account numbers keep leading zeros and their exact text.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  非税票据收款机构信息
 **/

public class ExecAgencyParty {

    /**
     * 收款机构代码
     */
    private String execAgencyCode;
    /**
     * 收款机构名称
     */
    private String execAgencyName;
    /**
     * 收款账户类型
     */
    private String recAcctType;
    /**
     * 收款账户名称
     */
    private String payeeAcctName;
    /**
     * 收款账户账号
     */
    private String payeeAcctNo;
    /**
     * 收款账户开户银行
     */
    private String payeeAcctBankName;

    public String getExecAgencyCode() {
        return execAgencyCode;
    }

    public void setExecAgencyCode(String execAgencyCode) {
        this.execAgencyCode = execAgencyCode;
    }

    public String getExecAgencyName() {
        return execAgencyName;
    }

    public void setExecAgencyName(String execAgencyName) {
        this.execAgencyName = execAgencyName;
    }

    public String getRecAcctType() {
        return recAcctType;
    }

    public void setRecAcctType(String recAcctType) {
        this.recAcctType = recAcctType;
    }

    public String getPayeeAcctName() {
        return payeeAcctName;
    }

    public void setPayeeAcctName(String payeeAcctName) {
        this.payeeAcctName = payeeAcctName;
    }

    public String getPayeeAcctNo() {
        return payeeAcctNo;
    }

    /**
     * The account number stays text, so it is never rounded or reformatted. Compare it as a
     * string, not as a number.
     */
    public void setPayeeAcctNo(String payeeAcctNo) {
        this.payeeAcctNo = payeeAcctNo;
    }

    public String getPayeeAcctBankName() {
        return payeeAcctBankName;
    }

    public void setPayeeAcctBankName(String payeeAcctBankName) {
        this.payeeAcctBankName = payeeAcctBankName;
    }
}
