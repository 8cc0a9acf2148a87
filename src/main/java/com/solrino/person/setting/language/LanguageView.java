/*
 * View contract for showing a language change with its non-null locale and an optional description
 * text.
 */
package com.solrino.person.setting.language;

import com.solrino.base.baseclass.BaseView;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LanguageView extends BaseView {
    void showLanguageChange(boolean isChanged, @NotNull Locale locale, @Nullable String desc);
}
