/*
 * Null-tolerant helpers that lowercase, and optionally trim, strings. They use a fixed English
 * locale so the result does not vary with the device language.
 */
package text;

import java.util.Locale;

/**
 * 接收字符串→返回统一格式字符串（小写、去空格等）
 */
public final class StringNormalizer {

    // 把字符串转成小写
    public static String toLowerSafe(String input) {
        // Null becomes an empty string instead of throwing. Locale.ENGLISH avoids
        // language-specific case mappings.
        return input != null ? input.toLowerCase(Locale.ENGLISH) : "";
    }

    // 把字符串转成小写 → 并去除前后空格
    public static String trimLower(String input) {
        // Trimming happens after lowercasing, and a null input still returns an empty string.
        return toLowerSafe(input).trim();
    }
}
