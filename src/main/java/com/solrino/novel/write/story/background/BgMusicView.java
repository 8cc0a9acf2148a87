/*
 * Callbacks the music presenter drives: the whole flattened list after changes, and each deleted
 * entry.
 */
package com.solrino.novel.write.story.background;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.common.DataMediaRes;

import java.util.List;

public interface BgMusicView extends ListPageView {
    void showMusicList(List<DataMediaRes> musicList);

    void onMusicRemoved(DataMediaRes media);
}
