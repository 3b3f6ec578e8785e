package com.landalin.xbrl.xbrljson.domain.inv;

/*
 * 增值税电子专用发票 受票方：字段与收费发票受票方相同
 * */
public class InvSpclReceive extends InvTlfReceive {
}
