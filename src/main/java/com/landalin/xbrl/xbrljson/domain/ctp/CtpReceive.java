/*
 * Models the receiver side of an accounting voucher: the accounting entity's unified social credit
 * code and name, plus a list of accounting-document tuples, on top of whatever EntityDto carries.
 * The annotations map each field to its JSON key and order the output as code, name, then the
 * tuple list. Being Serializable, an instance can go through Java serialization only if the
 * inherited fields and the tuple type allow it.
 */
package com.landalin.xbrl.xbrljson.domain.ctp;

import com.alibaba.fastjson.annotation.JSONField;
import com.landalin.xbrl.xbrljson.domain.EntityDto;
import com.landalin.xbrl.xbrljson.domain.InformationOfAccountingDocumentsTuple;

import java.io.Serializable;
import java.util.List;

/*
 * 会计电子凭证（接收方）
 * */
public class CtpReceive extends EntityDto implements Serializable {

    //入账主体统一社会信用代码
    @JSONField(name = "UnifiedSocialCreditCodeOfAccountingEntity",ordinal = 0)
    private String unifiedSocialCreditCodeOfAccountingEntity ;
    //入账主体名称
    @JSONField(name = "NameOfAccountingEntity",ordinal = 1)
    private String nameOfAccountingEntity ;
    //记账单据信息元组
    @JSONField(name = "InformationOfAccountingDocumentsTuple",ordinal = 2)
    private List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple ;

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
     * Returns the held list itself, not a copy, so the caller's changes show through; it stays
     * null until set.
     */
    public List<InformationOfAccountingDocumentsTuple> getInformationOfAccountingDocumentsTuple() {
        return informationOfAccountingDocumentsTuple;
    }

    public void setInformationOfAccountingDocumentsTuple(List<InformationOfAccountingDocumentsTuple> informationOfAccountingDocumentsTuple) {
        this.informationOfAccountingDocumentsTuple = informationOfAccountingDocumentsTuple;
    }
}
