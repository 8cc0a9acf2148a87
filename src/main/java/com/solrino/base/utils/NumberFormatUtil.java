/*
 * Turns counts and amounts into display strings. Below a per-method threshold a number is shown as
 * is or with grouping separators. Above it, the number is divided by a unit, printed with one or
 * two decimals and followed by a unit string resource. Past some caps a fixed resource text
 * replaces the number. Many methods read AppConfig.isUnitThousand() to choose thousand-based
 * divisors (1,000, 1,000,000, 1,000,000,000) over ten-thousand-based ones (10,000, 100,000,000).
 * The scaled branches read unit strings through AppResources or ResourceUtils, several methods
 * chain into one another, and the last group only forwards to NumberFormatUtils or to methods here
 * under other names.
 */
package com.solrino.base.utils;

import android.content.Context;

import app.appinit.AppConfig;
import app.appinit.AppResources;

import com.solrino.base.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 数字处理工具类
 */
public class NumberFormatUtil {
    /** 1000 */
    public static final int THOUSAND = 1000;

    /** 9999 */
    public static final int LIMIT_9999 = 9999;

    /** 10000 */
    public static final int TEN_THOUSAND = 10000;

    /** 100000 */
    public static final int HUNDRED_THOUSAND = 100000;

    /** 99999 */
    public static final int LIMIT_99999 = 99999;

    /** 1000000 */
    public static final int MILLION = 1000000;

    /** 999 */
    public static final int LIMIT_999 = 999;

    /** 999999 */
    public static final int LIMIT_999999 = 999999;

    /** 99999999 */
    public static final int LIMIT_99999999 = 99999999;

    /** 100000000 */
    public static final int HUNDRED_MILLION = 100000000;

    /** 999999999 */
    public static final int LIMIT_999999999 = 999999999;

    /** billion */
    public static final int BILLION = 1000000000;

    /**
     * Groups digits in threes with the default locale's separator and no fraction digits, so
     * 1234567 gives "1,234,567" in an English locale.
     */
    public static String formatGrouped(long value) {
        return new DecimalFormat(",###").format(value);
    }

    public static String formatGroupedInt(int value) {
        return new DecimalFormat(",###").format(value);
    }

    public static String formatGroupedDouble(double value) {
        // DecimalFormat rounds half-even here, so 2.5 gives "2" and 3.5 gives "4".
        return new DecimalFormat(",###").format(value);
    }


    /**
     * Values up to 99999 are shown as is. Larger values are multiplied by 0.001 or 0.0001
     * depending on the unit mode and printed with one decimal, rounded half-up, in the default
     * locale: 123456 gives "123.5" or "12.3" before the unit string.
     */
    public static String formatPlainUnit(long value) {
        if (value <= LIMIT_99999) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0f * 0.001) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0f * 0.0001) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }


    public static String formatUnitsCapped(long value) {
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        // Values from 10000 up to just below 100,000,000 get one unit level. Beyond that, thousand
        // mode divides by a million and the other mode by a hundred million, and both append the
        // hundred_million string: 250,000,000 gives "250.0" or "2.5".
        if (value < HUNDRED_MILLION) {
            //百万换算成万
            if (AppConfig.isUnitThousand()) {
                // Locale.CHINA fixes the decimal separator as a dot whatever the device locale is.
                return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
            }
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
        }
        //亿级别
        if (AppConfig.isUnitThousand()) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / MILLION) + AppResources.getInstance().getContext().getString(R.string.hundred_million);
        }
        return String.format(Locale.CHINA, "%.1f", value * 1.0 / HUNDRED_MILLION) + AppResources.getInstance().getContext().getString(R.string.hundred_million);
    }


    /**
     * Same tiers as formatUnitsCapped, except that values up to 99999 keep all digits with
     * grouping. So 12345 gives "12,345", where formatUnitsCapped would scale it.
     */
    public static String formatUnitsLocalized(long value) {
        if (value <= LIMIT_99999) {
            return formatGrouped(value);
        }
        if (value < HUNDRED_MILLION) {
            //百万换算成万
            if (AppConfig.isUnitThousand()) {
                return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
            }
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
        }
        //亿级别
        if (AppConfig.isUnitThousand()) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / MILLION) + AppResources.getInstance().getContext().getString(R.string.hundred_million);
        }
        return String.format(Locale.CHINA, "%.1f", value * 1.0 / HUNDRED_MILLION) + AppResources.getInstance().getContext().getString(R.string.hundred_million);
    }

    /** 阅读数格式化，整万、整亿使用单独的文案 */
    public static String formatNovelReadCount(long value) {
        // Negative values also land here and are shown as is.
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        // Exactly 10,000 and exactly 100,000,000 use their own resource texts instead of "1.0"
        // plus a unit. For example, 150,000 gives "15.0" followed by the ten_thousand string.
        if (value == TEN_THOUSAND) {
            return ResourceUtils.getString(R.string.base_novel_read_num_ten_thousand_exactly);
        }
        if (value < HUNDRED_MILLION) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + ResourceUtils.getString(R.string.ten_thousand);
        }
        if (value == HUNDRED_MILLION) {
            return ResourceUtils.getString(R.string.base_novel_read_num_hundred_million_exactly);
        }
        // The comparison is strict, so 999,999,999 itself and anything larger return the
        // base_novel_read_num_billion text.
        if (value < LIMIT_999999999) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / HUNDRED_MILLION) + ResourceUtils.getString(R.string.hundred_million);
        }
        return ResourceUtils.getString(R.string.base_novel_read_num_billion);
    }



    /**
     * Values up to 99999 are grouped. From 100000 the value is scaled one level by the unit mode
     * with no further tiers, so 300,000,000 gives "30000.0" plus the ten_thousand string.
     */
    public static String formatTenThousandUnit(long value) {
        if (value <= LIMIT_99999) {
            return formatGrouped(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }

    public static String formatTenThousandWithThreshold(long value) {
        // The comparison is strict, so 99999 itself takes the scaled branch. It gives "100.0" in
        // thousand mode or "10.0" otherwise, where formatTenThousandUnit shows "99,999".
        if (value < LIMIT_99999) {
            return formatGrouped(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }

    public static String formatTenThousandInt(int value) {
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        // From 10,000 to 999,999 the value is shown in ten-thousands whatever the unit mode, e.g.
        // 250,000 gives "25.0". From one million on, the base_more_million text replaces the
        // number.
        if (value < MILLION) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) +  ResourceUtils.getString(R.string.ten_thousand);
        }

        return ResourceUtils.getString(R.string.base_more_million);
    }


    /**
     * Long form of formatTenThousandInt with the same thresholds; formatParsedString depends on
     * it.
     */
    public static String formatTenThousandLong(long value) {
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        if (value < MILLION) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + ResourceUtils.getString(R.string.ten_thousand);
        }

        return ResourceUtils.getString(R.string.base_more_million);
    }

    /**
     * No Locale is passed, so the decimal separator follows the device default, unlike the
     * Locale.CHINA variants.
     */
    public static String formatTenThousandSimple(long value) {
        if (value < TEN_THOUSAND) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }

    /**
     * Always uses the thousand unit whatever AppConfig says, so 1500 gives "1.5" plus the
     * one_thousand string.
     */
    public static String formatThousandUnit(long value) {
        if (value <= LIMIT_999) {
            return String.valueOf(value);
        }
        return String.format("%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
    }

    /**
     * Int version with a lower threshold: 9999 stays plain, while 10000 gives "10.0" or "1.0"
     * depending on the unit mode.
     */
    public static String formatIntUnit(int value) {
        if (value <= LIMIT_9999) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }

    public static String formatThousandTruncated(long value) {
        if (value <= LIMIT_999) {
            return String.valueOf(value);
        }
        // ROUND_DOWN truncates instead of rounding, so 1999 gives "1.9" where formatThousandUnit
        // gives "2.0". BigDecimal.toString always writes a dot.
        return BigDecimal.valueOf(value * 1.0f * 0.001).setScale(1, BigDecimal.ROUND_DOWN).toString() + AppResources.getInstance().getContext().getString(R.string.one_thousand);
    }

    /**
     * Values up to 99999 are grouped; larger values are truncated to one decimal in the chosen
     * unit, so 129,999 gives "129.9" or "12.9".
     */
    public static String formatTruncatedUnit(long value) {
        if (value <= LIMIT_99999) {
            return formatGrouped(value);
        }
        if (AppConfig.isUnitThousand()) {
            return BigDecimal.valueOf(value * 1.0f * 0.001).setScale(1, BigDecimal.ROUND_DOWN).toString() + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return BigDecimal.valueOf(value * 1.0f * 0.0001).setScale(1, BigDecimal.ROUND_DOWN).toString() + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }

    /**
     * Below one million the full grouped number is shown. From one million, formatPlainUnit always
     * takes its scaled branch because its plain limit is 99999.
     */
    public static String formatMillionAware(long value) {
        if (value >= MILLION) {
            return formatPlainUnit(value);
        }
        return formatGrouped(value);
    }

    /**
     * Every value from 100000 up is past formatLongUnit's 99999 limit, so this branch always
     * yields a scaled result.
     */
    public static String formatHundredThousandAware(long value) {
        if (value >= HUNDRED_THOUSAND) {
            return formatLongUnit(value);
        }
        return formatGrouped(value);
    }

    /**
     * Uses the default locale for the scaled form and shows values up to 99999 without grouping.
     */
    public static String formatLongUnit(long value) {
        if (value <= LIMIT_99999) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);

    }

    public static String formatIntUnitUpTo99999(int value) {
        if (value <= LIMIT_99999) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);

    }

    /**
     * Does not read the unit mode itself. Below 100000 up to fifteen fraction digits are kept, so
     * 1234.5 gives "1,234.5". Higher values are divided by a thousand, a million or a billion,
     * e.g. 2,500,000 gives "2.5" plus the hundred_million string.
     */
    public static String formatDoubleUnit(double value) {
        if (value  < HUNDRED_THOUSAND) {
            return new DecimalFormat(",###.###############").format(value);
        }
        if (value < MILLION) {
            return String.format("%.1f", value / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        if (value < BILLION) {
            return String.format("%.1f", value / MILLION) + AppResources.getInstance().getContext().getString(R.string.hundred_million);
        }
        return String.format("%.1f", value / BILLION) + AppResources.getInstance().getContext().getString(R.string.billion);
    }

    /**
     * Always appends the hundred_million string, with two decimals computed in float. 123,456,789
     * gives "1.23", or "123.46" in thousand mode.
     */
    public static String formatHundredMillionFloat(long value) {
        if (AppConfig.isUnitThousand()) {
            return String.format("%.2f%s", value / (float) MILLION,AppResources.getInstance().getContext().getString(R.string.hundred_million));
        }
        return String.format("%.2f%s", value / (float) HUNDRED_MILLION,AppResources.getInstance().getContext().getString(R.string.hundred_million));
    }

    public static String formatDoubleFallback(double value) {
        // Outside thousand mode the value is rounded half-even to a whole grouped number and never
        // scaled.
        if (!AppConfig.isUnitThousand()) {
            return new DecimalFormat(",###").format(value);
        }
        return formatDoubleUnit(value);
    }


    public static String formatGroupedHash(long value) {
        return new DecimalFormat("#,###").format(value);
    }

    /**
     * Passing null makes formatCompactContext fall back to the application context.
     */
    public static String formatCompactNoContext(long value) {
        return formatCompactContext(null, value);
    }

    public static String formatCompactContext(Context context, long value) {
        // The comparison is strict, so 9999 itself takes the scaled branch and gives "10.0" or
        // "1.0". formatCompactWithContext sends 9999 and below to formatGrouped before reaching
        // here.
        if (value < LIMIT_9999) {
            return String.valueOf(value);
        }
        // An explicit context wins, then the one held by AppResources. With neither, the plain
        // number is returned and no resource lookup is attempted.
        Context actualContext = context != null ? context : AppResources.getInstance().getContext() != null ? AppResources
                .getInstance().getContext() : null;
        if (actualContext == null) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0 / THOUSAND) + actualContext.getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0 / TEN_THOUSAND) + actualContext.getString(R.string.ten_thousand);
    }

    /**
     * Values up to 9,999,999 are shown in full without grouping. Above that one unit level
     * applies, so 12,345,678 gives "1234.6" in ten-thousands.
     */
    public static String formatTenMillionCap(long value) {
        if (value <= 9999999L) {
            return String.valueOf(value);
        }
        if (AppConfig.isUnitThousand()) {
            return String.format("%.1f", value * 1.0 / THOUSAND) + AppResources.getInstance().getContext().getString(R.string.one_thousand);
        }
        return String.format("%.1f", value * 1.0 / TEN_THOUSAND) + AppResources.getInstance().getContext().getString(R.string.ten_thousand);
    }


    /** 判断区间 **/
    public static String formatRange(long value) {
        // Zero and negative values give an empty string and 1 to 999 are shown as is. 1000 to 9999
        // give common_below_thousand, and 10000 or more give common_above_ten_thousand.
        if (value <= 0) {
            return "";
        }
        if (value < THOUSAND) {
            return String.valueOf(value);
        }
        if (value < TEN_THOUSAND) {
            return AppResources.getInstance().getContext().getString(R.string.common_below_thousand);
        }
        return AppResources.getInstance().getContext().getString(R.string.common_above_ten_thousand);
    }


    /** 判断区间 **/
    public static String formatRangeLevels(long value) {
        // Unlike formatRange, zero is shown as "0". The upper bounds are inclusive, so exactly
        // 10,000 still gives base_less_thousand and exactly 100,000 gives base_more_ten_thousand.
        if (value < 0) {
            return "";
        }
        if (value <= LIMIT_999) {
            return String.valueOf(value);
        }
        if (value <= TEN_THOUSAND) {
            return AppResources.getInstance().getContext().getString(R.string.base_less_thousand);
        }
        if (value <= HUNDRED_THOUSAND) {
            return AppResources.getInstance().getContext().getString(R.string.base_more_ten_thousand);
        }
        return AppResources.getInstance().getContext().getString(R.string.base_more_hundred_thousand);
    }


    public static String formatDoubleTrim(double value) {
        //如果算出来是空的时候,不需要
        if (value == 0) {
            return "";
        }
        // Going through Double.toString makes the BigDecimal match the printed decimal, so 3.999
        // truncates to 3.99. ROUND_DOWN moves toward zero, so -1.237 gives -1.23.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        double result = bd.doubleValue();
        // Whole results drop the fraction: 5.004 truncates to 5.00, whose double 5.0 prints as "5"
        // rather than "5.0".
        if (Math.round(result) - result == 0) {
            return String.format("%.0f", result);
        } else {
            return String.valueOf(result);
        }
    }

    /**
     * Pads to at least two digits: 7 gives "07", while 123 and -5 are printed unchanged.
     */
    public static String padTwoDigits(int value) {
        return String.format("%02d", value);
    }


    public static String padTwoDigitsLong(long value) {
        return String.format("%02d", value);
    }

    public static double divideToDouble(long dividend, long divisor, int displayCount) {
        // Rounds the quotient to displayCount decimal places before converting to double, so 1 and
        // 3 with displayCount 2 give 0.33. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        double result = new BigDecimal(dividend).divide(new BigDecimal(divisor), displayCount, 4).doubleValue();
        return result;
    }


    public static String formatParsedString(String source) {
        // Any parse failure, including null, empty or non-numeric text, gives "0". "12345" gives
        // "1.2" plus the ten_thousand string through formatTenThousandLong.
        try {
            return formatTenThousandLong(Long.parseLong(source));
        } catch (Exception e) {
            return "0";
        }
    }


    /**
     * Counts up to 9999 appear as digits; from 10000 on, the str_num_more_9999 text is shown.
     */
    public static String formatUpToNineThousand(long value) {
        if (value < 10000) {
            return value + "";
        } else {
            return AppResources.getInstance().getContext().getString(R.string.str_num_more_9999);
        }
    }

    /**
     * Grouped below one million; from one million on, the str_num_more_999999 text is shown.
     */
    public static String formatMillionCap(long value) {
        if (value < MILLION) {
                return formatGrouped(value);
        } else {
           return AppResources.getInstance().getContext().getString(R.string.str_num_more_999999);
        }
    }

    public static String formatProduct(int value) {
        return formatProductScaled(1, value);
    }

    public static String formatProductScaled(int factor, int value) {

        // If either argument is zero, the result is an empty string before any division.
        if (factor == 0 || value == 0) {
            return "";
        }

        // The product is taken in int arithmetic, widened to double and divided by 1000, so factor
        // 3 and value 1234 give 3.702.
        double num = factor * value * 1.0 / 1000;

        // Results below 0.01, including every negative one, also give an empty string.
        if (num < 0.01) {
            return "";
        }

        BigDecimal bd = new BigDecimal(Double.toString(num));
        // Truncates to two places as formatDoubleTrim does: 3.702 becomes 3.70 and prints as
        // "3.7", while 2.000 prints as "2".
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        double result = bd.doubleValue();
        if (Math.round(result) - result == 0) {
            return String.format("%.0f", result);
        } else {
            return String.valueOf(result);
        }
    }

    /**
     * Values up to 99 appear as digits, and 100 and above as the str_num_more_99 text.
     */
    public static String formatUpTo99(int value) {
        if (value < 100) {
            return value + "";
        } else {
            return AppResources.getInstance().getContext().getString(R.string.str_num_more_99);
        }
    }

    public static double scaledValue(int factor, int value) {

        // Returns 0 wherever formatProductScaled returns an empty string; a negative factor also
        // returns 0 at once here.
        if (factor <= 0 || value == 0) {
            return 0;
        }

        double num = factor * value * 1.0 / 1000;

        if (num < 0.01) {
            return 0;
        }

        // Truncated, not rounded: factor 1 and value 1999 give 1.999 and return 1.99.
        BigDecimal bd = new BigDecimal(Double.toString(num));
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return bd.doubleValue();
    }

    /**
     * Digits up to 999; the str_num_more_999 text beyond that.
     */
    public static String formatNineHundredCap(long value) {
        if (value <= LIMIT_999) {
            return value + "";
        }
        return AppResources.getInstance().getContext().getString(R.string.str_num_more_999);
    }


    /**
     * Same threshold as formatCapAtHundredThousand; the two differ only in the resource text shown
     * from 100000 on.
     */
    public static String formatCapTextHundredThousand(long value) {
        if (value >= HUNDRED_THOUSAND) {
            return ResourceUtils.getString(R.string.base_hundred_thousand);
        } else {
            return NumberFormatUtil.formatGrouped(value);
        }
    }


    public static String formatCapAtHundredThousand(long value) {

        if (value >= HUNDRED_THOUSAND) {
            return ResourceUtils.getString(R.string.base_more_hundred_thousand);
        } else {
            return NumberFormatUtil.formatGrouped(value);
        }
    }


    /**
     * When forcePlainUnits is true, values up to 9999 are grouped (1234 gives "1,234"); otherwise
     * they are plain. 10000 to 99999 get one unit level, and 100000 or more give the
     * base_hundred_thousand text.
     */
    public static String formatWithUnitFlag(long value, boolean forcePlainUnits) {
        if (value <= LIMIT_9999) {
            return forcePlainUnits ? formatGrouped(value) : String.valueOf(value);
        }
        if (value <= LIMIT_99999) {
            if (AppConfig.isUnitThousand()) {
                return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources
                        .getInstance().getContext().getString(R.string.one_thousand);
            }
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources
                    .getInstance().getContext().getString(R.string.ten_thousand);
        }
        return AppResources.getInstance().getContext().getString(R.string.base_hundred_thousand);
    }


    public static String formatWithDefault(int value) {
        return formatWithUnitFlag(value, false);
    }


    /**
     * Up to 9999 the int is grouped. Larger values go to formatCompactNoContext, which scales them
     * because they are past its limit.
     */
    public static String formatIntCompact(int value) {
        return value <= LIMIT_9999 ? formatGroupedInt(value) : formatCompactNoContext(value);
    }

    public static String formatCompact(long value) {
        return formatCompactWithContext(null, value);
    }

    public static String formatCompactWithContext(Context context, long value) {
        return value <= LIMIT_9999 ? formatGrouped(value) : formatCompactContext(context, value);
    }

    public static String formatWithEnglishUnits(long value) {
        if (value <= LIMIT_9999) {
            return new DecimalFormat(",###").format(value);
        }
        // Only thousand mode uses these Locale.US tiers: thousands up to 999,999, millions with
        // the hundred_million string up to 999,999,999, and billions beyond, so 1,500,000 gives
        // "1.5". The other mode goes to formatCompact, which scales by ten thousand.
        if (AppConfig.isUnitThousand()) {
            if (value <= LIMIT_999999) {
                return String.format(Locale.US, "%.1f", value * 1.0 / THOUSAND) + AppResources
                        .getInstance().getContext().getString(R.string.one_thousand);
            }
            if (value <= LIMIT_999999999) {
                return String.format(Locale.US, "%.1f", value * 1.0 / MILLION) + AppResources
                        .getInstance().getContext().getString(R.string.hundred_million);
            }
            return String.format(Locale.US, "%.1f", value * 1.0 / BILLION) + AppResources.getInstance()
                    .getContext().getString(R.string.billion);
        }
        return formatCompact(value);
    }


    public static String formatWithNameSuffix(long value) {
        // Below 9999 the grouped number gets the literal suffix. 9999 itself and values up to
        // 99999 are scaled without it, and larger values give the base_hundred_thousand text.
        if (value < LIMIT_9999) {
            return formatGrouped(value) + "名";
        }
        if (value <= LIMIT_99999) {
            if (AppConfig.isUnitThousand()) {
                return String.format(Locale.CHINA, "%.1f", value * 1.0 / THOUSAND) + AppResources
                        .getInstance().getContext().getString(R.string.one_thousand);
            }
            return String.format(Locale.CHINA, "%.1f", value * 1.0 / TEN_THOUSAND) + AppResources
                    .getInstance().getContext().getString(R.string.ten_thousand);
        }
        return AppResources.getInstance().getContext().getString(R.string.base_hundred_thousand);
    }

    public static String formatOptionalThousand(long value, boolean isDecimal) {
        // With isDecimal, values above 99999 use thousands through formatThousandUnit whatever the
        // unit mode is. Otherwise formatLongUnit applies the mode. Values up to 99999 come out
        // plain either way.
        return (isDecimal && value > LIMIT_99999) ? formatThousandUnit(value) : formatLongUnit(value);
    }


    public static String formatOptionalCompact(long value, boolean isDecimal) {
        // Same switch with a 9999 threshold: 10000 with isDecimal gives "10.0" plus the
        // one_thousand string.
        return (isDecimal && value > LIMIT_9999) ? formatThousandUnit(value) : formatCompactNoContext(value);
    }

    public static String formatOptionalHundredThousand(long value, boolean isDecimal) {
        // Below 100000 the value is grouped; from there the isDecimal choice in
        // formatOptionalThousand applies.
        return (value >= HUNDRED_THOUSAND) ? formatOptionalThousand(value, isDecimal) : formatGrouped(value);
    }

    // The names callers use for the formats of NumberFormatUtils.
    public static String formatCount(long value) { return NumberFormatUtils.formatCount(value); }
    public static String formatCount(Long value) { return NumberFormatUtils.formatCount(value); }
    public static String format(long value) { return NumberFormatUtils.format(value); }
    public static String formatNumber(long value) { return NumberFormatUtils.formatNumber(value); }
    public static String formatNumber(double value) { return NumberFormatUtils.formatNumber(value); }
    public static String formatAmount(long value) { return NumberFormatUtils.formatAmount(value); }
    public static String formatDiamond(long value) { return NumberFormatUtils.formatDiamond(value); }
    public static String formatPrice(long value) { return NumberFormatUtils.formatPrice(value); }
    public static String formatPrice(double value) { return NumberFormatUtils.formatPrice(value); }
    /**
     * The string is parsed here instead of forwarded, so bad text gives "0" as in
     * formatParsedString.
     */
    public static String format(String value) { return formatParsedString(value); }
    public static String formatCount(long value, boolean isDecimal) { return NumberFormatUtils.formatCount(value, isDecimal); }
    /**
     * Forwards to formatCount with the flag, not to a formatNumber overload.
     */
    public static String formatNumber(long value, boolean isDecimal) { return NumberFormatUtils.formatCount(value, isDecimal); }
    public static String formatNumberWithUnit(long value) { return NumberFormatUtils.formatCount(value); }
    public static String formatGolds(long value) { return NumberFormatUtils.formatGoldCount(value); }
    public static String formatGoldPrice(long value) { return NumberFormatUtils.formatGoldCount(value); }
    public static String formatCountWithUnit(long value) { return NumberFormatUtils.formatCount(value); }
    public static String formatWithDecimals(long value, boolean isShowDecimal) { return formatOptionalThousand(value, isShowDecimal); }
    public static String formatInt(int value) { return formatGroupedInt(value); }
    public static String formatLong(long value) { return formatGrouped(value); }
    /**
     * formatExp(long) goes through format(long) to NumberFormatUtils, while formatExp(String) goes
     * through formatParsedString.
     */
    public static String formatExp(long value) { return format(value); }
    public static String formatExp(String value) { return format(value); }
    public static String formatIntimacy(int value) { return formatProduct(value); }
    public static String formatIntimacy(int count, int intimacy) { return formatProductScaled(count, intimacy); }
    public static String formatTotalIntimacy(double value) { return formatDoubleTrim(value); }
    /**
     * Returns the same truncated product as scaledValue.
     */
    public static double multiply(int count, int intimacy) { return scaledValue(count, intimacy); }
    /**
     * The int widens to long, so formatCount(long) is chosen over the boxed Long overload.
     */
    public static String formatScore(int value) { return formatCount(value); }
    public static String formatValue(long value) { return formatCount(value); }
    public static String formatGold(long value) { return formatGolds(value); }
    /**
     * The cast is needed to select formatPrice(double); an int alone would widen to long and pick
     * formatPrice(long).
     */
    public static String formatPriceWithDecimal(int value) { return formatPrice((double) value); }
}
