package com.garmetor.partner.util;

import java.math.BigDecimal;

/**
 * The input checks of the older screens, as StringValidator makes them.
 */
public class FormValidator {

    public static boolean isPhoneNumber(String phone) {
        return StringValidator.isPhoneNumber(phone);
    }

    public static boolean isIdentityCard(String idCard) {
        return StringValidator.isIdCardNumber(idCard);
    }

    public static boolean isValidIdCard(String idCard) {
        return StringValidator.isIdCardNumber(idCard);
    }

    public static boolean matches(String regExp, String value) {
        return value != null && StringValidator.matchesPattern(regExp, value);
    }

    /**
     * A number was typed (DateUtils.toNumber gives null otherwise).
     */
    public static boolean isValid(BigDecimal number) {
        return number != null;
    }
}
