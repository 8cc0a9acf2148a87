/*
 * Callbacks for showing the loaded tag lists or the error state when they can't be shown.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.sound.data.DataPiaDramaTagsList;

public interface PiaDramaTagsView extends BaseView {
    /**
     * 展现标签列表
     */
    void showTags(DataPiaDramaTagsList dataPiaDramaTagsList);

    /**
     * 展现标签列表异常状态
     */
    void showTagsError();
}
