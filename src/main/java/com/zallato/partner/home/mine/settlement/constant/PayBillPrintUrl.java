/*
 * Base address of the bill print page; callers append an id after the trailing id=.
 */
package com.zallato.partner.home.mine.settlement.constant;

public class PayBillPrintUrl {

    public static final String PAY_BILL_PRINT_URL = "https://h5.app.example/deliveryPrint/payBillPrint.html?id=";


}
