/*
 * Receiving-side bank receipt fields for fastjson mapping, in @JSONField ordinal order. It shares
 * the receipt number key with BankIssuer. It adds a claim flag, the accounting entity's code and
 * name, and a list of accounting document tuples.
 */
package com.landalin.xbrl.xbrljson.domain.bker;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.util.List;

/*
 * 银行电子回单（接收方）
 * */
public class BankReceive extends EntityDto implements Serializable {

    //银行电子回单号码
    @JSONField(name = "NumberOfBankElectronicReceipt",ordinal = 0)
    private String numberOfBankElectronicReceipt ;
    //是否已认领
    @JSONField(name = "WhetherInvoiceHasBeenClaimed",ordinal = 1)
    private Boolean whetherInvoiceHasBeenClaimed ;
    //入账主体统一社会信用代码
    @JSONField(name = "UnifiedSocialCreditCodeOfAccountingEntity",ordinal = 2)
    private String unifiedSocialCreditCodeOfAccountingEntity ;
    //入账主体名称
    @JSONField(name = "NameOfAccountingEntity",ordinal = 3)
    private String nameOfAccountingEntity ;
    //记账单据信息元组
    @JSONField(name = "InformationOfAccountingDocumentsTuple",ordinal = 4)
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple ;
    //占位字段
    @JSONField(name = "temp",ordinal = 5)
    private InformationOfAccountingDocumentsTuple temp ;

    /**
     * The key NumberOfBankElectronicReceipt is the same as in BankIssuer, so both sides of one
     * receipt carry the same JSON key for its number.
     */
    public String getNumberOfBankElectronicReceipt() {
        return numberOfBankElectronicReceipt;
    }

    public void setNumberOfBankElectronicReceipt(String numberOfBankElectronicReceipt) {
        this.numberOfBankElectronicReceipt = numberOfBankElectronicReceipt;
    }

    /**
     * A nullable Boolean keeps an absent claim flag as null, distinct from false.
     */
    public Boolean getWhetherInvoiceHasBeenClaimed() {
        return whetherInvoiceHasBeenClaimed;
    }

    public void setWhetherInvoiceHasBeenClaimed(Boolean whetherInvoiceHasBeenClaimed) {
        this.whetherInvoiceHasBeenClaimed = whetherInvoiceHasBeenClaimed;
    }

    /**
     * The entity code and name are separate strings, and nothing here ties them together.
     */
    public String getUnifiedSocialCreditCodeOfAccountingEntity() {
        return unifiedSocialCreditCodeOfAccountingEntity;
    }

    public void setUnifiedSocialCreditCodeOfAccountingEntity(String unifiedSocialCreditCodeOfAccountingEntity) {
        this.unifiedSocialCreditCodeOfAccountingEntity = unifiedSocialCreditCodeOfAccountingEntity;
    }

    public String getNameOfAccountingEntity() {
        return nameOfAccountingEntity;
    }

    public void setNameOfAccountingEntity(String nameOfAccountingEntity) {
        this.nameOfAccountingEntity = nameOfAccountingEntity;
    }

    /**
     * The list matches the array XbrlToJson produces for tuple elements, so even one tuple arrives
     * as a one-item array. JsonToXbrl writes each item back as a repeated element.
     */
    public List<InformationOfAccountingDocumentsTuple> getInformationOfAccountingDocumentsTuple() {
        return informationOfAccountingDocumentsTuple;
    }

    /**
     * The list is stored without copying, and a null list is allowed and left null.
     */
    public void setInformationOfAccountingDocumentsTuple(List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple) {
        this.informationOfAccountingDocumentsTuple = informationOfAccountingDocumentsTuple;
    }

    /**
     * A single tuple object rather than a list, serialized last at ordinal 5.
     */
    public InformationOfAccountingDocumentsTuple getTemp() {
        return temp;
    }

    public void setTemp(InformationOfAccountingDocumentsTuple temp) {
        this.temp = temp;
    }
}
