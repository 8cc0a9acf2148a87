/*
 * Callbacks that a tag-selection presenter uses to fill the full and selected tag lists, append
 * one selected tag, and refresh the divider between the two lists.
 */
package com.solrino.room.sound;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;

import java.util.List;

public interface PiaTagView extends BaseView {

    void updateDividerVisibility();

    void addSelectedTag(DataPiaDramaTagInfo newData);

    void showTagLists(List<DataPiaDramaTagInfo> tagList, List<DataPiaDramaTagInfo> selectedList);
}
