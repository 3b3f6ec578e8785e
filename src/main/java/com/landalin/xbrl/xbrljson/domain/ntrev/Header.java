/*
 * Plain bean for the header of an electronic payment document: its tag, its document ID and a
 * version string. All three are Strings, stored and returned as set with no parsing or validation.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  电子缴款书头部信息
 **/

public class Header {

    /**
     * 电子缴款书标签
     */
    private String einvoiceTag;
    /**
     * 电子缴款书ID
     */
    private String einvoiceId;
    /**
     * 版本号
     */
    private String version;

    public String getEinvoiceTag() {
        return einvoiceTag;
    }

    public void setEinvoiceTag(String einvoiceTag) {
        this.einvoiceTag = einvoiceTag;
    }

    public String getEinvoiceId() {
        return einvoiceId;
    }

    public void setEinvoiceId(String einvoiceId) {
        this.einvoiceId = einvoiceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
