/*
 * Declares the callbacks through which the presenter updates the tag search screen: search
 * results, joined groups, the two empty states and the load-more switch.
 */
package com.solrino.sharedbox.select.tag;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroupTagList;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface SearchSelectTagView extends BaseView {
    void showRecommendTags(List<DataTag> tags);
    void showMyGroups(DataGroupTagList groups);
    void showEmptyState(boolean empty);
    void setJoinedGroupsVisible(boolean hasItems);
    void setLoadMoreEnable(boolean enable);
}
