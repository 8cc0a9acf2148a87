/*
 * View contract for delivering the loaded tab list and closing any open dialog.
 */
package com.solrino.person.prinolia;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataPrinoLiaTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 摘要：礼物墙
 */
public interface PrinoLiaTabView extends BaseView {
    void showTabs(@Nullable List<DataPrinoLiaTab> tabs);

    void dismissDialog();
}
