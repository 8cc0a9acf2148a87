/*
 * Maps each kind of number the screens show onto one of a few NumberFormatUtil formatters. Most
 * count methods, such as play, like, comment and member counts, end in formatCount(long), so
 * changing that one call changes all of them. Amounts, gold, diamonds and long balances share
 * formatGrouped, and double values share formatDoubleTrim. A few methods use String.valueOf
 * directly and so get no grouping or unit. The class holds no state.
 */
package com.solrino.base.utils;

/**
 * Counts, scores and amounts as the screens show them, on the formats of {@link NumberFormatUtil}:
 * counts in plain digits below ten thousand and with the ten-thousand (or hundred-million) unit
 * above; amounts grouped in threes; prices and scores with at most two decimals.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatCount(long count) {
        return NumberFormatUtil.formatUnitsCapped(count);
    }

    public static String formatCount(int count) {
        // Widening int to long loses nothing, so int and long counts format the same way.
        return formatCount((long) count);
    }

    public static String formatCount(Long count) {
        // A null count is shown as 0 rather than failing on unboxing.
        return formatCount(count == null ? 0L : count);
    }

    public static String format(long count) {
        return formatCount(count);
    }

    /**
     * With isDecimal, counts above 9999 take the thousand unit with one decimal.
     */
    public static String formatCount(long count, boolean isDecimal) {
        return NumberFormatUtil.formatOptionalCompact(count, isDecimal);
    }

    public static String format(long count, boolean isDecimal) {
        return formatCount(count, isDecimal);
    }

    public static String formatRefCount(long count) {
        return formatCount(count);
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String formatNumber(int count) {
        return formatCount((long) count);
    }

    public static String formatNumber(double value) {
        return NumberFormatUtil.formatDoubleTrim(value);
    }

    public static String formatPlayCount(long count) {
        return formatCount(count);
    }

    public static String formatCommentCount(long count) {
        return formatCount(count);
    }

    public static String formatLikeCount(long count) {
        return formatCount(count);
    }

    public static String formatHotScore(long score) {
        return formatCount(score);
    }

    public static String formatMemberCount(long count) {
        return formatCount(count);
    }

    public static String formatTenThousands(long value) {
        return NumberFormatUtil.formatTenThousandUnit(value);
    }

    public static String formatHundredMillions(long value) {
        return NumberFormatUtil.formatHundredMillionFloat(value);
    }

    /**
     * Digits grouped in threes, without a unit.
     */
    public static String formatPlain(long value) {
        return NumberFormatUtil.formatGrouped(value);
    }

    public static String formatAmount(long value) {
        return NumberFormatUtil.formatGrouped(value);
    }

    public static String formatGoldCount(long value) {
        return NumberFormatUtil.formatGrouped(value);
    }

    public static String formatDiamond(long value) {
        return NumberFormatUtil.formatGrouped(value);
    }

    public static String formatBalance(long value) {
        return NumberFormatUtil.formatGrouped(value);
    }

    public static String formatBalance(double value) {
        return NumberFormatUtil.formatDoubleTrim(value);
    }

    public static String formatPrice(double price) {
        // A zero price returns "0" without reaching the formatter. Since -0.0 also equals 0 here,
        // it too prints "0", while NaN goes on to formatDoubleTrim.
        return price == 0 ? "0" : NumberFormatUtil.formatDoubleTrim(price);
    }

    public static String formatPrice(long price) {
        // Long prices get plain digits and are not passed through formatGrouped as formatAmount
        // values are.
        return String.valueOf(price);
    }

    public static String formatFeedScore(Long score) {
        // A null score prints "0"; any other value prints its plain digits, so 12345 gives
        // "12345".
        return score == null ? "0" : String.valueOf(score);
    }

    public static String formatFeedScore(double score) {
        // Uses the same zero shortcut as formatPrice(double), so 0.0 and -0.0 both print "0".
        return score == 0 ? "0" : NumberFormatUtil.formatDoubleTrim(score);
    }

    public static String formatRank(int rank) {
        // Ranks skip the count formatter, so they never take a unit.
        return String.valueOf(rank);
    }

    /**
     * Above 999 in thousands with one decimal.
     */
    public static String getAdaptNumberForThousand(long count) {
        return NumberFormatUtil.formatThousandUnit(count);
    }
}
