/*
 * Home screen view that receives a nullable title to display.
 */
package com.solrino.collect.voice.ui.discover.home;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface HomeView extends BaseView {
    void showTitle(@Nullable String title);
}
