/*
 * View contract for a suit detail screen: shows nullable details, an empty state, the goods of an
 * item position with a source tag, an error status, and a live-room check.
 */
package com.solrino.collect.decor.suit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.decor.DataSuitDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuitDetailView extends BaseView {

    void showSuitDetail(@Nullable DataSuitDetail detail);

    void showEmpty();

    void showSuitItems(int position, @Nullable List<Long> goodsList, @NotNull String from);

    void showSuitError(int status);

    boolean isLiveRoom();

}
