package com.veldator.dazhu.utils;

/**
 * 银行卡号校验
 */
public class BankIDCheck {
    /** "true" when the number passes the Luhn check, else the reason. */
    public static String luhmCheck(String cardNo) {
        if (!cardNo.matches("\\d+")) {
            return "银行卡号只能是数字";
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = cardNo.charAt(i) - '0';
            if (k % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0 ? "true" : "银行卡号有误，请检查";
    }
}
