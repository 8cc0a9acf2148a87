/*
 * Callback through which the ending setting screen reports a saved ending and whether the save
 * succeeded.
 */
package com.solrino.novel.write.story.ending;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelEnding;

interface NovelEndingSettingView extends BaseView {
    void onSaveResult(boolean success, DataNovelEnding dataNovelEnding);
}
