/*
 * Plain JUnit checks of IDCardUtil.IDCardValidate and BankIDCheck.luhmCheck. IDCardValidate
 * returns "" for a valid 18-character ID number and otherwise the message for the rule that
 * failed. luhmCheck returns the string "true" for a valid card number and otherwise a message.
 */
package com.veldator.dazhu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ID-card and bank-card rules that the real-name and bank-card screens rest on. */
public class CardCheckTest {

    @Test
    public void idCardValidate() {
        assertEquals("", IDCardUtil.IDCardValidate("11010519491231002X"));
        // A lowercase x as the last character passes just like an uppercase X.
        assertEquals("", IDCardUtil.IDCardValidate("11010519491231002x"));
        // 29 February 2000 is accepted, while the same day in 2001 is rejected below, so the date
        // check knows 2000 is a leap year.
        assertEquals("", IDCardUtil.IDCardValidate("440304200002291236"));
        assertEquals("身份证号码长度应为18位", IDCardUtil.IDCardValidate("110105194912310"));
        assertEquals("身份证号码前17位应为数字，最后一位应为数字或X", IDCardUtil.IDCardValidate("1101051949123100A2"));
        assertEquals("身份证号码地区编码错误", IDCardUtil.IDCardValidate("991105194912310021"));
        assertEquals("身份证号码出生日期无效", IDCardUtil.IDCardValidate("440304200102291236"));
        // A birth date in 2099 is rejected as invalid.
        assertEquals("身份证号码出生日期无效", IDCardUtil.IDCardValidate("110105209901010021"));
        assertEquals("身份证号码校验位错误", IDCardUtil.IDCardValidate("110105194912310021"));
    }

    @Test
    public void bankCardLuhn() {
        assertEquals("true", BankIDCheck.luhmCheck("4111111111111111"));
        assertEquals("true", BankIDCheck.luhmCheck("6222020200112233446"));
        // This number differs from the one above only in its last digit, so only the Luhn check
        // digit fails.
        assertEquals("银行卡号有误，请检查", BankIDCheck.luhmCheck("6222020200112233445"));
        assertEquals("银行卡号只能是数字", BankIDCheck.luhmCheck("6222 0202"));
    }
}
