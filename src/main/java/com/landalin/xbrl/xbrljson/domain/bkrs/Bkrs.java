/*
 * Bank statement header for fastjson mapping. The account number and name are strings, followed by
 * a list of reconcile detail tuples, ordered by @JSONField ordinals 0 to 2.
 */
package com.landalin.xbrl.xbrljson.domain.bkrs;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;

import java.io.Serializable;
import java.util.List;

/*
 * 银行电子对账单
 * */
public class Bkrs extends EntityDto implements Serializable {

    //账号
    @JSONField(name = "AccountNumber",ordinal = 0)
    private String accountNumber ;
    //户名
    @JSONField(name = "NameOfAccount",ordinal = 1)
    private String nameOfAccount ;
    //对账明细信息元组
    @JSONField(name = "InformationOfReconcileDetailsTuple",ordinal = 2)
    private List<InformationOfReconcileDetailsTuple> informationOfReconcileDetailsTuple ;

    /**
     * The account number is text, so leading zeros are kept.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    /**
     * A list, so repeated detail tuples bind in document order, each as one entry of the JSON
     * array. JsonToXbrl writes them back as repeated elements.
     */
    public List<InformationOfReconcileDetailsTuple> getInformationOfReconcileDetailsTuple() {
        return informationOfReconcileDetailsTuple;
    }

    public void setInformationOfReconcileDetailsTuple(List<InformationOfReconcileDetailsTuple> informationOfReconcileDetailsTuple) {
        this.informationOfReconcileDetailsTuple = informationOfReconcileDetailsTuple;
    }
}
