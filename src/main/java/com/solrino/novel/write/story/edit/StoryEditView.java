/*
 * Callbacks a story-editing presenter uses to drive its screen: showing, clearing and highlighting
 * content items, popping up per-item menus, enabling items, and reporting that editing has
 * finished.
 */
package com.solrino.novel.write.story.edit;

import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataStoryContentItemBean;

import java.util.ArrayList;

public interface StoryEditView extends BaseView {
    void showStoryContents(ArrayList<DataStoryContentItemBean> contentItemBeans);

    void showItemMenu(View contentItemView, View lastFocused, int contentPosition, int parentPosition, int viewType);

    void updateItemState(boolean highLight, int contentPosition, DataStoryContentItemBean dataStoryContentItemBean);

    StoryContentAdapter getStoryPresenter();

    void clearStoryContent();

    void setItemEnabled(boolean checked, int adapterPosition);

    void showEmptyView();

    void onStoryEditDone();
}
