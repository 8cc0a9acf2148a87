/*
 * Produces a Context whose resources resolve in a chosen locale, choosing the platform call by API
 * level. createLocalizedContext takes a language code. From API 25 it builds a new context from a
 * copy of the current configuration and leaves the given context unchanged. Below 25 it rewrites
 * the existing resources' configuration and returns the same context. createContextForLocale takes
 * a Locale and splits at API 24 the same way. Its API 24 path also replaces the process-wide
 * default locale list.
 */
package com.solrino.base.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import java.util.Locale;

public class LocaleContextUtil {

    public static Context createLocalizedContext(Context context, String langCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return createLocalizedContextApi25(context, langCode);
        }
        return createLocalizedContextLegacy(context, langCode);
    }

    private static void updateLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static Context createLocalizedContextApi25(Context context, String langCode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Only the language is set, so a code such as "en" gives a locale with no country.
        Locale locale = new Locale(langCode);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public static Context createContextForLocale(Context context, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContextApi24(context, locale);
        }
        updateLocale(context, locale);
        return context;
    }

    private static Context createLocalizedContextLegacy(Context context, String langCode) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(langCode);
        // This path runs only below API 25, so the LocaleList branch covers API 24 alone and older
        // versions set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContextApi24(Context context, Locale locale) {
        // Unlike the API 25 path, this works on the configuration object returned by
        // getConfiguration itself, not on a copy.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // Sets the default locale list for the whole process, not only for the returned context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        return context.createConfigurationContext(configuration);
    }
}
