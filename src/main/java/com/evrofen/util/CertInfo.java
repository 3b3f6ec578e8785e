/*
 * Value holder for certificate fields, all set once through the constructor: subject and issuer
 * names and codes, validity bounds kept as strings, and a list of key usages.
 */
package com.evrofen.util;

import java.util.List;

/**
 * 证书信息
 */
public class CertInfo {

    /**
     * 使用者名称（CN）
     */
    private String subjectName;

    /**
     * 使用者机构代码（O）
     */
    private String subjectCode;

    /**
     * 颁发者名称（CN）
     */
    private String issuerName;

    /**
     * 颁发者机构代码（O）
     */
    private String issuerCode;

    /**
     * 有效期起
     */
    private String notBefore;

    /**
     * 有效期止
     */
    private String notAfter;

    /**
     * 密钥用法及扩展密钥用法
     */
    private List<String> keyUsageList;

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through
     * getKeyUsageList.
     */
    public CertInfo(String subjectName, String subjectCode, String issuerName, String issuerCode,
                    String notBefore, String notAfter, List<String> keyUsageList) {
        this.subjectName = subjectName;
        this.subjectCode = subjectCode;
        this.issuerName = issuerName;
        this.issuerCode = issuerCode;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.keyUsageList = keyUsageList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    /**
     * Validity bounds come back as the same strings given to the constructor, with no date parsing
     * here.
     */
    public String getNotBefore() {
        return notBefore;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public List<String> getKeyUsageList() {
        return keyUsageList;
    }
}
