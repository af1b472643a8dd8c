/*
 * Checks strings against a mobile-number pattern and an email pattern. A null argument never
 * matches.
 */
package cn.calnefen.utils;

import java.util.regex.Pattern;

/**
 * 格式校验工具类
 */
public class FormatCheckUtils {

    /**
     * 手机号：1开头的11位数字
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 校验手机号
     */
    public static boolean checkMobileNumberValid(String mobile) {
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * 校验邮箱
     */
    public static boolean checkEmailValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }
}
