/*
 * Keeps the app's language choice in shared preferences and turns it into a Locale applied to
 * resources and the JVM default. The saved value is a supported language code, the KEY_SYSTEM
 * marker for following the system, or empty for the AppConfig default. getCurrentLocale and
 * getLanguageLocale resolve a saved value against SUPPORTED_LOCALES, falling back to the system
 * locale when its language is supported and otherwise to the default. changeLanguage saves and
 * applies a new choice, while onSystemConfigChanged re-saves and reapplies after a system
 * configuration change.
 */
package com.solrino.sharedbox.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.solrino.base.utils.SpUtils;

import app.appinit.AppConfig;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class LocaleManager {

    public static final String TAG = "LocalManager";

    public static String KEY_LANGUAGE = "local_language";

    public static String KEY_SYSTEM = "local_system";

    //todo 新增多语言必须在此类下进行注册，否则应用切换语言不会生效
    private static final HashMap<String, Locale> SUPPORTED_LOCALES = new HashMap<String, Locale>(4) {
        {
            // Keys are language codes, so lookups by "en", "ja" or "zh" succeed; "zh" maps to the
            // China locale, which carries a country as well.
            put(Locale.ENGLISH.getLanguage(), Locale.ENGLISH);
            put(Locale.JAPANESE.getLanguage(), Locale.JAPANESE);
            put(Locale.CHINA.getLanguage(), Locale.CHINA);

        }
    };

    public static String getSavedLanguage(Context context) {
        // Returns the empty string when nothing was saved.
        return SpUtils.get(context,KEY_LANGUAGE, "");
    }

    /**
     * 获取当前语言下的locale
     */
    public static Locale getCurrentLocale(Context context) {
        Locale localeValue = null;
        String currentLanguage = getSavedLanguage(context);
        // Resolution order: an exact supported code wins, an empty value gives the AppConfig
        // default, and anything else, including the KEY_SYSTEM marker, tries the system locale.
        if (SUPPORTED_LOCALES.containsKey(currentLanguage)) {
            localeValue = SUPPORTED_LOCALES.get(currentLanguage);
        } else {
            if (TextUtils.isEmpty(currentLanguage)) {
                //如果为空就设置默认语言
                localeValue = AppConfig.getLocale();
            } else {
                //如果包含可以将子语言转换为父语言的情况
                Locale systemLocale = getSystemLocale();
                Set<String> keys = SUPPORTED_LOCALES.keySet();
                boolean isOtherlanguage = false;
                // Since the keys are the values' languages, this loop amounts to checking whether
                // the system language is supported. On a match, the system locale is kept whole,
                // so a zh_TW system yields zh_TW rather than the China locale.
                for (String key : keys) {
                    Locale tmpLoc = SUPPORTED_LOCALES.get(key);
                    if (tmpLoc == null) {
                        continue;
                    }
                    //判断父语言
                    boolean languageMatch = TextUtils.equals(tmpLoc.getLanguage(), systemLocale.getLanguage());
                    if (languageMatch) {
                        localeValue = systemLocale;
                        isOtherlanguage = true;
                        break;
                    }
                }
                //否则设置默认语言
                if (!isOtherlanguage) {
                    // An unsupported system language, such as French, falls back to the AppConfig
                    // default.
                    localeValue = AppConfig.getLocale();
                }
            }
        }
        return localeValue;
    }

    private static Locale getLanguageLocale(Context context, String language) {
        Locale localeValue = null;
        if (SUPPORTED_LOCALES.containsKey(language)) {
            //完全匹配
            localeValue = SUPPORTED_LOCALES.get(language);
        } else {
            // Unlike getCurrentLocale, only the KEY_SYSTEM marker consults the system locale here;
            // any other unsupported value goes straight to the default. This reads the saved
            // preference, not the language argument, so changeLanguage must save before calling
            // it.
            if (isFollowingSystem(context)) {
                //如果选择了跟随系统，按系统语言的父语言进行局部匹配
                Locale systemLocale = getSystemLocale();
                AppLogger.common(TAG, "getLanguageLocale: " + systemLocale.getLanguage());
                Set<String> keys = SUPPORTED_LOCALES.keySet();
                boolean isOtherlanguage = false;
                for (String key : keys) {
                    Locale tmpLoc = SUPPORTED_LOCALES.get(key);
                    if (tmpLoc == null) {
                        continue;
                    }
                    boolean languageMatch = TextUtils.equals(tmpLoc.getLanguage(), systemLocale.getLanguage());
                    if (languageMatch) {
                        localeValue = systemLocale;
                        isOtherlanguage = true;
                        break;
                    }
                }
                if (!isOtherlanguage) {
                    localeValue = AppConfig.getLocale();
                }
            } else {
                localeValue = AppConfig.getLocale();
            }

        }
        return localeValue;
    }

    /**
     * 根据language获取对应的locale
     */
    private static Locale getLocaleForLanguage(String language) {
        Locale result;
        // No system fallback here: an unsupported code maps to the default, and "zh" gives the
        // registered China locale even on a zh_TW system.
        if (SUPPORTED_LOCALES.containsKey(language)) {
            result = SUPPORTED_LOCALES.get(language);
        } else {
            result = AppConfig.getLocale();
        }
        return result;
    }

    /**
     * 系统locale
     * <p>
     * Returns the system locale, which might have a country code that is
     * not supported by our app.
     *
     * @return The system locale.
     */
    public static Locale getSystemLocale() {
        // Takes the first entry of the system resources' locale list rather than the app's own
        // configuration.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * is english
     */
    public static boolean isEnglish(Context context) {
        // Compares against the resolved locale's language code, so a saved KEY_SYSTEM on a
        // Japanese system makes isJapanese true.
        return getCurrentLocale(context).getLanguage().equals("en");
    }

    /**
     * is japanese
     */
    public static boolean isJapanese(Context context) {
        return getCurrentLocale(context).getLanguage().equals("ja");
    }

    /**
     * checks whether the current locale is the follow system locale
     */
    public static boolean isFollowingSystem(Context context) {
        // Only the exact marker counts; an empty saved value does not mean following the system.
        return getSavedLanguage(context).equals(KEY_SYSTEM);
    }


    /**
     * is chinese
     */
    public static boolean isChinese(Context context) {
        return getCurrentLocale(context).getLanguage().equals("zh");
    }

    /**
     * 将用户选择的语言写入缓存
     *
     * @param context  context
     * @param language language
     */
    public static void saveLanguage(Context context, String language) {
        SpUtils.put(context,KEY_LANGUAGE, language);
    }

    /**
     * 为应用设置当前的locale
     *
     * @param context       context
     * @param currentLocale currentLocale
     */
    private static void applyLocale(Context context, Locale currentLocale) {
        Configuration configuration = context.getResources().getConfiguration();
        // API 24 and later take a LocaleList; older versions set the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(currentLocale));
        } else {
            configuration.setLocale(currentLocale);
        }
        AppLogger.common(TAG, "updateApplicationLocale: " + currentLocale.getLanguage());
        AppConfig.INSTANCE.setLocale(currentLocale);
        Context newContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the configuration goes through a configuration context and is
            // copied back into the given context's resources with updateConfiguration; older
            // versions update from the context itself.
            newContext = context.createConfigurationContext(configuration);
        } else {
            newContext = context;
        }
        context.getResources()
                .updateConfiguration(newContext.getResources().getConfiguration(), newContext.getResources().getDisplayMetrics());
        // Setting the JVM default last makes locale-sensitive formatting follow the same choice.
        Locale.setDefault(currentLocale);
    }

    /**
     * 切换到当前选择的语言
     *
     * @param context  上下文
     * @param locale   切换的语言
     * @param language 语言简称
     */
    public static void changeLanguage(Context context, Locale locale, String language) {
        // Read before saving, so it reflects the previous choice.
        Locale currentLocale = getCurrentLocale(context);
        AppLogger.common(TAG, "updateApplicationLocale: currentLocale " + currentLocale.getLanguage());
        // Saved before resolving, because getLanguageLocale reads the saved value to decide
        // whether to follow the system.
        saveLanguage(context, language);
        Locale nextLocale = getLanguageLocale(context, language);
        AppLogger.common(TAG, "updateApplicationLocale: newLocale " + nextLocale.getLanguage());
        //修改locale规则
        if (locale.getLanguage().equals(currentLocale.getLanguage())) {
            AppLogger.common(TAG, "updateApplicationLocale: return no need update language");
            return;
        } else {
            applyLocale(context, nextLocale);
        }
    }


    /**
     * on system config changed, check
     */
    public static void onSystemConfigChanged(Configuration newConfig, Context context) {
        // API 24 and later read the first locale of the new list; older versions read the single
        // locale field.
        Locale nextLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? newConfig.getLocales().get(0) : newConfig.locale;
        boolean isSystem = isFollowingSystem(context);
        String nextLanguage;
        // Following the system keeps the marker saved and maps the new system language to its
        // registered locale or the default; for example, a switch to Japanese applies
        // Locale.JAPANESE.
        if (isSystem) {
            nextLanguage = KEY_SYSTEM;
            nextLocale = getLocaleForLanguage(nextLocale.getLanguage());
        } else {
            // Otherwise, the saved choice is resolved again and stored as a plain language code,
            // so an empty value becomes the default's code from here on.
            nextLocale = getCurrentLocale(context);
            nextLanguage = nextLocale.getLanguage();
        }
        saveLanguage(context, nextLanguage);
        applyLocale(context, nextLocale);
    }

}
