/*
 * Receives the full anime list, possibly null or empty, and stops the refresh or load-more
 * indicator.
 */
package com.solrino.video.anime;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.video.DataAnimeInfo;

import java.util.List;

public interface SelectAnimeView extends BaseView {

    void showAnimes(List<DataAnimeInfo> animes);

    void finishRefreshAndLoad();
}
