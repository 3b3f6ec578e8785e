/*
 * Describes one seal of a non-tax document by its identifier, name and hash, each kept as a
 * String. Nothing here computes the hash or compares it with any seal data.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  印章信息
 **/

public class PartySeal {
    /**
     * 印章编号
     */
    private String sealId;
    /**
     * 印章名称
     */
    private String sealName;
    /**
     * 印章哈希值
     */
    private String sealHash;

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getSealHash() {
        return sealHash;
    }

    public void setSealHash(String sealHash) {
        this.sealHash = sealHash;
    }
}
