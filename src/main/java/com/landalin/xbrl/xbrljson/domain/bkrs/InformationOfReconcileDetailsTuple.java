/*
 * Holds one reconciliation detail row of transaction date, summary, debit amount, credit amount
 * and balance, all as plain text. The fastjson annotations give each field its JSON key. They also
 * give it an ordinal, which fixes key order on output, with the date first and the balance last.
 * Bkrs keeps a list of these rows, and the test reads a row back after an XBRL tuple has been
 * bound to it.
 */
package com.landalin.xbrl.xbrljson.domain.bkrs;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @ClassName InformationOfReconcileDetailsTuple
 * @Description 对账明细信息元组
 **/
public class InformationOfReconcileDetailsTuple {

    //交易日期
    @JSONField(name = "DateOfTransaction",ordinal = 0)
    private String dateOfTransaction ;
    //摘要
    @JSONField(name = "SummaryOfTransaction",ordinal = 1)
    private String summaryOfTransaction ;
    //借方发生额
    @JSONField(name = "AmountOfDebit",ordinal = 2)
    private String amountOfDebit ;
    //贷方发生额
    @JSONField(name = "AmountOfCredit",ordinal = 3)
    private String amountOfCredit ;
    //余额
    @JSONField(name = "Balance",ordinal = 4)
    private String balance ;

    public String getDateOfTransaction() {
        return dateOfTransaction;
    }

    public void setDateOfTransaction(String dateOfTransaction) {
        this.dateOfTransaction = dateOfTransaction;
    }

    public String getSummaryOfTransaction() {
        return summaryOfTransaction;
    }

    public void setSummaryOfTransaction(String summaryOfTransaction) {
        this.summaryOfTransaction = summaryOfTransaction;
    }

    public String getAmountOfDebit() {
        return amountOfDebit;
    }

    public void setAmountOfDebit(String amountOfDebit) {
        this.amountOfDebit = amountOfDebit;
    }

    public String getAmountOfCredit() {
        return amountOfCredit;
    }

    public void setAmountOfCredit(String amountOfCredit) {
        this.amountOfCredit = amountOfCredit;
    }

    /**
     * Returns the balance text unchanged. Nothing here parses it as a number, so a value such as
     * "20.00" keeps its two decimals, as the test expects.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
