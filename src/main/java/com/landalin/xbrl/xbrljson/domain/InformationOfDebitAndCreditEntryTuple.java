/*
 * Bean for one debit or credit entry line, carried in the accounting document bean's entry list.
 * fastjson writes its four string fields under the capitalized keys, in the 0 to 3 order that each
 * JSONField sets.
 */
package com.landalin.xbrl.xbrljson.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @ClassName InformationOfDebitAndCreditEntryTuple
 * @Description 借贷分录信息元组
 **/
public class InformationOfDebitAndCreditEntryTuple {
	
    /**
     * The side is a free string; nothing here limits it to two values.
     */
    @JSONField(name="DebitOrCredit",ordinal=0)
    private String debitOrCredit;

    @JSONField(name="NameOfGeneralLedgerSubject",ordinal=1)
    private String nameOfGeneralLedgerSubject;


    @JSONField(name="NameOfSubsidiaryLedgerSubject",ordinal=2)
    private String nameOfSubsidiaryLedgerSubject;

    /**
     * The amount is kept as text, so fastjson copies the exact string without numeric parsing or
     * rounding; "100.50" comes back as "100.50", not 100.5.
     */
    @JSONField(name="RecordedAmount",ordinal=3)
    private String recordedAmount;



    public String getDebitOrCredit() {
        return debitOrCredit;
    }

    public void setDebitOrCredit(String debitOrCredit) {
        this.debitOrCredit = debitOrCredit;
    }

    public String getNameOfGeneralLedgerSubject() {
        return nameOfGeneralLedgerSubject;
    }

    public void setNameOfGeneralLedgerSubject(String nameOfGeneralLedgerSubject) {
        this.nameOfGeneralLedgerSubject = nameOfGeneralLedgerSubject;
    }

    public String getNameOfSubsidiaryLedgerSubject() {
        return nameOfSubsidiaryLedgerSubject;
    }

    public void setNameOfSubsidiaryLedgerSubject(String nameOfSubsidiaryLedgerSubject) {
        this.nameOfSubsidiaryLedgerSubject = nameOfSubsidiaryLedgerSubject;
    }

    public String getRecordedAmount() {
        return recordedAmount;
    }

    public void setRecordedAmount(String recordedAmount) {
        this.recordedAmount = recordedAmount;
    }
}
