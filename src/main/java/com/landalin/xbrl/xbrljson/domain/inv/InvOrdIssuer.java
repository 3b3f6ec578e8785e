package com.landalin.xbrl.xbrljson.domain.inv;

/*
 * 增值税电子普通发票 开票方：版式与专用发票开票方相同
 * */
public class InvOrdIssuer extends InvSpclIssuer {
}
