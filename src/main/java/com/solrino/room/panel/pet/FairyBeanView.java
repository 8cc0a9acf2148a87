/*
 * Declares what a fairy bean record screen must do: toggle loading, show a non-null message, show
 * a non-null page of records with an end flag, and switch load-more on or off.
 */
package com.solrino.room.panel.pet;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataFairyBeanRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Pet fairy bean records view.
 */
public interface FairyBeanView extends BaseView {

    void showLoading(boolean displayLoading);

    void showMessage(@NotNull String msg);

    void showFairyBeanRecords(boolean isEnd, @NotNull List<DataFairyBeanRecord> list);

    void setLoadMoreEnable(boolean enable);
}
