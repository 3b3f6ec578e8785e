/*
 * Groups a non-tax payment document's data into a list of main records and a list of item records;
 * the test reads each through get(0) after binding.
 */
package com.landalin.xbrl.xbrljson.domain.ntrev;

import java.util.List;

/**
 * @description  电子缴款书票据信息
 **/

public class EinvoiceData {
    /**
     * 主要信息
     */
    private List<Main> main;
    /**
     * 详细信息
     */
    private List<Item> item;

    public List<Main> getMain() {
        return main;
    }

    public void setMain(List<Main> main) {
        this.main = main;
    }

    public List<Item> getItem() {
        return item;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }
}
