/*
 * Callbacks through which CreateAnimePresenter reports a finished create or edit back to the page.
 */
package com.solrino.video.anime.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.video.DataAnimeInfo;

public interface CreateAnimeView extends BaseView {

    /**
     * 创建剧集成功
     *
     * @param animeInfo 剧集信息
     */
    void onCreateSuccess(DataAnimeInfo animeInfo);

    /**
     * 编辑剧集成功
     */
    void onEditSuccess();
}
