package com.solrino.room.utils;

import java.text.MessageFormat;

public class SignedNumberFormat {

    public static final String PLUS_SIGN = "+";
    public static final String MINUS_SIGN = "-";
    private static final String SIGN_PATTERN = "{0}{1}";

    /**
     * @param number 数值
     * @return 如果number是正数，return "+" + number；
     *                number是0，return "-"+ 0；
     *                number是负数，return number 的String
     */
    public static String formatSignedInt(int number) {
        String prefix;
        String valueFormatted;
        if (number > 0) {
            prefix = PLUS_SIGN;
            // The value is passed as a String so MessageFormat does not group digits, giving "+1234".
            // Negatives from String.valueOf stay ungrouped, as in "-1234".
            valueFormatted = MessageFormat.format(SIGN_PATTERN, prefix, String.valueOf(number));
        } else if (number == 0) {
            // Zero takes the minus sign, giving "-0".
            prefix = MINUS_SIGN;
            valueFormatted = MessageFormat.format(SIGN_PATTERN, prefix, number);
        } else {
            String numberStr = String.valueOf(number);
            valueFormatted = numberStr;
        }
        return valueFormatted;
    }

    /**
     * @param number 数值
     * @return 如果number是非负数，return "+" + number；
     *                number是负数，return number 的String
     */
    public static String formatNonNegative(int number) {
        String prefix;
        String valueFormatted;
        // Unlike formatSignedInt, zero here gives "+0".
        if (number >= 0) {
            prefix = PLUS_SIGN;
            valueFormatted = MessageFormat.format(SIGN_PATTERN, prefix, String.valueOf(number));
        } else {
            String numberStr = String.valueOf(number);
            valueFormatted = numberStr;
        }
        return valueFormatted;
    }
}
