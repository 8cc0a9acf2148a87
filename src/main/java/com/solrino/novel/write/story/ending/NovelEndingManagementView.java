/*
 * Callbacks the management presenter uses to push list data, empty state, and save or delete
 * outcomes back to the screen.
 */
package com.solrino.novel.write.story.ending;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelEnding;

import java.util.List;

interface NovelEndingManagementView extends BaseView {
     void showEndingList(List<DataNovelEnding> datas);
     void showOrHideEmptyView(boolean show);
     void onSaveResult(boolean success);
     void onDeleteResult(boolean success, int position);
}
