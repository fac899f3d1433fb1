/*
 * Static pass-throughs that read amount strings from a CreditInfo and return them unchanged.
 * Passing null throws NullPointerException.
 */
package com.zallato.partner.pub.util;

import com.zallato.partner.credit.entity.CreditInfo;

public class CreditAmounts {
    public static String getRemainingPaymentAmount(CreditInfo info) {
        return info.getRemainingPaymentAmount();
    }

    public static String getApplyAmount(CreditInfo info) {
        return info.getApplyAmount();
    }

    public static String getNoPaidAmount(CreditInfo info) {
        return info.getNoPaidAmount();
    }

}
