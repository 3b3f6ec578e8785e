/*
 * Holds one extension field of a non-tax document as a name/value pair of Strings, with no check
 * on either.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

/**
 * @description  非税票据：扩展字段
 **/

public class MainExt {
    /**
     * 扩展字段名称
     */
    private String name;
    /**
     * 扩展字段值
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
