/*
 * View contract for a paged music list. Through it, a caller can append or replace MusicUIData
 * items, show live and advert content, signal that loading has finished, and toggle refresh and
 * load-more. Every list or data argument may be null.
 */
package com.solrino.radio.play.music;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.radio.network.data.DataMusicLive;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MusicListView extends BaseView {

    void appendData(@Nullable List<? extends MusicUIData> list);

    void updateData(@Nullable List<? extends MusicUIData> list);

    void showLiveInfo(@Nullable DataMusicLive live);

    void onLoadFinished();

    void setLoadMoreEnabled(boolean loadMoreEnabled);

    void setRefreshEnabled(boolean refreshEnabled);

    void showAdvertPlans(@Nullable List<? extends DataAdvertPlan> items);
}
