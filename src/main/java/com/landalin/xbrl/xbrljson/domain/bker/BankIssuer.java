/*
 * Issuer-side bank receipt fields for fastjson mapping. Every field is a string keyed and ordered
 * by @JSONField. Unlike BankReceive, it carries no flags or accounting tuples.
 */
package com.landalin.xbrl.xbrljson.domain.bker;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;

/*
 * 银行电子回单（开具方）
 * */
public class BankIssuer extends EntityDto implements Serializable {

    //银行电子回单号码
    @JSONField(name = "NumberOfBankElectronicReceipt",ordinal = 0)
    private String numberOfBankElectronicReceipt ;
    //收款人名称
    @JSONField(name = "NameOfRecipient",ordinal = 1)
    private String nameOfRecipient ;
    //收款人账号
    @JSONField(name = "AccountNumberOfRecipient",ordinal = 2)
    private String accountNumberOfRecipient ;
    //金额
    @JSONField(name = "Amount",ordinal = 3)
    private String amount ;
    //交易日期
    @JSONField(name = "DateOfTransaction",ordinal = 4)
    private String dateOfTransaction ;

    public String getNumberOfBankElectronicReceipt() {
        return numberOfBankElectronicReceipt;
    }

    public void setNumberOfBankElectronicReceipt(String numberOfBankElectronicReceipt) {
        this.numberOfBankElectronicReceipt = numberOfBankElectronicReceipt;
    }

    public String getNameOfRecipient() {
        return nameOfRecipient;
    }

    public void setNameOfRecipient(String nameOfRecipient) {
        this.nameOfRecipient = nameOfRecipient;
    }

    /**
     * The account number is text, so leading zeros are preserved.
     */
    public String getAccountNumberOfRecipient() {
        return accountNumberOfRecipient;
    }

    public void setAccountNumberOfRecipient(String accountNumberOfRecipient) {
        this.accountNumberOfRecipient = accountNumberOfRecipient;
    }

    /**
     * Amount is kept as text, unlike the BigDecimal amounts of AtrReceive, so no numeric parsing
     * or rounding happens here.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The transaction date is a plain string with no format check.
     */
    public String getDateOfTransaction() {
        return dateOfTransaction;
    }

    public void setDateOfTransaction(String dateOfTransaction) {
        this.dateOfTransaction = dateOfTransaction;
    }
}
