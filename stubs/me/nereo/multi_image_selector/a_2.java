// Stand-in for the multi-image-selector's locale wrapper (a_2.a(base, locale)): a context whose
// configuration uses the given locale.
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class a_2 {

    public static Context a(Context base, Locale locale) {
        if (base == null || locale == null) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public static Context a(Context base, String languageTag) {
        return languageTag == null || languageTag.isEmpty() ? base : a(base, Locale.forLanguageTag(languageTag));
    }
}
