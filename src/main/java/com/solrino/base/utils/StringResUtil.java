package com.solrino.base.utils;

import android.content.Context;

import app.appinit.AppConfig;
import app.appinit.AppResources;

import java.util.Locale;

public class StringResUtil {
    public static String getString(int strRes) {
        Context context = AppResources.getInstance().getContext();
        String result = getString(context, strRes);
        return result;
    }


    /**
     * Arguments are formatted with the app locale from AppConfig, not the device default, so
     * digits and decimal marks follow the app setting.
     */
    public static String formatString(int strRes, Object... params) {
        Locale locale = AppConfig.getLocale();
        return String.format(locale, getString(strRes), params);
    }

    /**
     * A null context falls back to the application context.
     */
    public static String getFormattedString(int strRes, Object... params) {
        return formatString(strRes, params);
    }

    /**
     * The price format (such as R.string.group_product_price) filled with the currency unit and
     * the price.
     */
    public static String formatPrice(String priceFormat, String currencyUnit, Object price) {
        return format(priceFormat, currencyUnit, price);
    }

    public static String getString(int strRes, Object... params) {
        return formatString(strRes, params);
    }

    public static String getFormatString(int strRes, Object... params) {
        return formatString(strRes, params);
    }

    public static String getStringById(int strRes, Object... params) {
        return formatString(strRes, params);
    }

    public static String format(int strRes, Object... params) {
        return formatString(strRes, params);
    }

    public static String getString(Context context, int strRes) {
        if (context == null) {
            context = AppResources.getInstance().getContext();
        }
        return context.getResources().getString(strRes);
    }

    /**
     * The text as HTML source for Html.fromHtml: line breaks become <br>, null becomes "".
     */
    public static String formatHtml(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    public static String format(String format, Object... params) {
        return String.format(AppConfig.getLocale(), format, params);
    }

    /**
     * The text of the app's string resource whose entry name is the given text (such as
     * "constellation_leo"); text that names no string resource is returned as it is, and null as "".
     * A null context falls back to the application context.
     */
    public static String resolveText(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (context == null) {
            context = AppResources.getInstance().getContext();
        }
        int id = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return id != 0 ? context.getResources().getString(id) : text;
    }

    public static String[] getStringArray(Context context, int strRes) {
        if (context == null) {
            context = AppResources.getInstance().getContext();
        }
        return context.getResources().getStringArray(strRes);
    }

}
