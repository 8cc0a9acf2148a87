/*
 * Receives the youth-mode age, possibly null, that the presenter fetched.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface YouthModelExplainView extends BaseView {
    void onYouthModeAge(@Nullable Long age);
}
