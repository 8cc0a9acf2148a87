/*
 * Forwards a chosen locale and its description to the view, always flagged as changed; a null
 * locale or a missing view does nothing.
 */
package com.solrino.person.setting.language;

import com.solrino.base.baseclass.mvp.BasePresenter2;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public final class LanguagePresenter extends BasePresenter2<LanguageView> {
    public final void applyLocale(@Nullable Locale locale, @Nullable String str) {
        if (locale == null) {
            return;
        }
        LanguageView ui = getUI();
        if (ui != null) {
            ui.showLanguageChange(true, locale, str);
        }
    }
}
