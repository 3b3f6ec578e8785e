/*
 * Bean for one accounting document record that fastjson writes with fixed JSON keys, in the order
 * set by each JSONField ordinal. The four header values are plain strings, and the last key holds
 * a list of debit/credit entry beans, so one document serializes as an object containing an array
 * of entry objects. The accessors only store and return the references they are given, with no
 * checks or conversion.
 */
package com.landalin.xbrl.xbrljson.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @ClassName InformationOfAccountingDocumentsTuple
 * @Description 记账单据信息元组
 **/
public class InformationOfAccountingDocumentsTuple {
    
    /**
     * The capitalized key names are set explicitly and differ from the Java field names. Ordinals
     * 0 to 4 make fastjson emit the keys in declaration order, for example
     * {"NumberOfAccountingDocuments":…,"PostingDate":…,…}.
     */
    @JSONField(name="NumberOfAccountingDocuments",ordinal=0)
    private String numberOfAccountingDocuments;

    @JSONField(name="PostingDate",ordinal=1)
    private String postingDate;

    @JSONField(name="AccountingPeriod",ordinal=2)
    private String accountingPeriod;

    @JSONField(name="SummaryOfAccountingDocuments",ordinal=3)
    private String summaryOfAccountingDocuments;

    /**
     * The list is kept as given, so a null list stays null, and fastjson by default omits the key
     * rather than writing an empty array.
     */
    @JSONField(name="InformationOfDebitAndCreditEntryTuple",ordinal=4)
    private List<InformationOfDebitAndCreditEntryTuple> informationOfDebitAndCreditEntryTuple;


    public String getNumberOfAccountingDocuments() {
        return numberOfAccountingDocuments;
    }

    public void setNumberOfAccountingDocuments(String numberOfAccountingDocuments) {
        this.numberOfAccountingDocuments = numberOfAccountingDocuments;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public String getAccountingPeriod() {
        return accountingPeriod;
    }

    public void setAccountingPeriod(String accountingPeriod) {
        this.accountingPeriod = accountingPeriod;
    }

    public String getSummaryOfAccountingDocuments() {
        return summaryOfAccountingDocuments;
    }

    public void setSummaryOfAccountingDocuments(String summaryOfAccountingDocuments) {
        this.summaryOfAccountingDocuments = summaryOfAccountingDocuments;
    }

    public List<InformationOfDebitAndCreditEntryTuple> getInformationOfDebitAndCreditEntryTuple() {
        return informationOfDebitAndCreditEntryTuple;
    }

    public void setInformationOfDebitAndCreditEntryTuple(List<InformationOfDebitAndCreditEntryTuple> informationOfDebitAndCreditEntryTuple) {
        this.informationOfDebitAndCreditEntryTuple = informationOfDebitAndCreditEntryTuple;
    }


}
