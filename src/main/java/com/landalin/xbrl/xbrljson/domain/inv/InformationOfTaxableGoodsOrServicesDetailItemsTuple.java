/*
 * Describes one line of taxable goods or services on an invoice: name, specification, unit,
 * quantity, unit price, amount, tax rate and tax amount. All eight values are Strings, so figures
 * keep their written form. Nothing here checks that the amount equals quantity times unit price,
 * or that the tax amount follows from the rate. Unlike the annotated tuples, these fields carry no
 * JSON key. The test still expects the fact NameOfTaxableGoodsOrServices to come back through
 * getNameOfTaxableGoodsOrServices on the first entry of an invoice issuer's item list.
 */
package com.landalin.xbrl.xbrljson.domain.inv;

/*
 * 应税货物或服务明细信息元组
 * */
public class InformationOfTaxableGoodsOrServicesDetailItemsTuple {
    //货物或应税劳务、服务名称
    private String nameOfTaxableGoodsOrServices;
    //规格型号
    private String specificationAndModel;
    //单位
    private String unitOfMeasurement;
    //数量
    private String quantity;
    //单价
    private String unitPrice;
    //金额
    private String amount;
    //税率
    private String taxRate;
    //税额
    private String taxAmount;

    public String getNameOfTaxableGoodsOrServices() {
        return nameOfTaxableGoodsOrServices;
    }

    public void setNameOfTaxableGoodsOrServices(String nameOfTaxableGoodsOrServices) {
        this.nameOfTaxableGoodsOrServices = nameOfTaxableGoodsOrServices;
    }

    public String getSpecificationAndModel() {
        return specificationAndModel;
    }

    public void setSpecificationAndModel(String specificationAndModel) {
        this.specificationAndModel = specificationAndModel;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }
}
