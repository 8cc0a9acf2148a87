/*
 * Lets the presenter add episode pages at either end, clear them, and read the count that picks
 * its request anchor.
 */
package com.solrino.video.anime;

import com.solrino.base.baseclass.ListPageView;

import java.util.List;

/**
 * 动漫选择
 */
public interface AnimeChooseView extends ListPageView {

    void clearAnimes();

    void appendAnimes(List<AnimeChooseAdapter.ChooseItem> videos);

    void prependAnimes(List<AnimeChooseAdapter.ChooseItem> videos);

    int getAnimeCount();
}
