/*
 * Checks an 18-character ID number step by step and returns the message of the first rule that
 * fails: length, digit pattern, region prefix, birth date, then the check character. Each step
 * assumes the earlier ones passed, so their order matters.
 */
package com.veldator.dazhu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验 (18 位)
 */
public class IDCardUtil {
    /**
     * Allowed values of the first two digits; any other prefix fails with the region message.
     */
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
    /**
     * Weight i is 2^(17-i) mod 11; for example, the first digit gets 2^17 mod 11 = 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 expects '1', and remainder 2 expects 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /** "" when the number is valid, else the reason. */
    public static String IDCardValidate(String idCard) {
        // Trimming and upper-casing let a padded number, or one ending in a lowercase 'x', pass; a
        // null idCard throws here.
        String id = idCard.trim().toUpperCase();
        if (id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return "身份证号码前17位应为数字，最后一位应为数字或X";
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return "身份证号码地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 19990231 instead of rolling them over
        // into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            // The date sits at characters 7 to 14. The year is compared as text, which works
            // because both sides have four digits.
            if (birthday.after(new Date()) || id.substring(6, 10).compareTo("1900") < 0) {
                return "身份证号码出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only digits reach this loop, because the pattern allowed X at position 18 alone.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (id.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码校验位错误";
        }
        return "";
    }
}
