/*
 * Flattens group-find sections into one list for the find page and picks a holder for each entry.
 * buildItems turns each section into its DataGroup followed by its timeline items, and stamps each
 * item with that group. replaceData and appendData feed the result to the base adapter.
 * getViewType picks a type from each entry's class and item kind, createItemViewHolder builds the
 * matching holder, and bindItemClickListeners hands the item to that holder's bindData. Two header
 * rows come before the data, and the group and live holders subtract that same count when they
 * look up their item by adapter position.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import com.solrino.group.network.data.DataGroupFind;
import com.solrino.group.network.data.GroupFindTimeline;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子展示列表adapter
 */
public class GroupFindAdapter extends BaseListRecyclerAdapter<BaseData> {

    /**
     * View types returned by getViewType and switched on in createItemViewHolder; any other type
     * value gets the empty fallback holder.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_NOVEL = 3;
    public static final int TYPE_RADIO_ALBUM = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_IMGTXT = 6;
    private Context context;
    /**
     * Source tag handed to the live, novel and radio-album holders only.
     */
    private final String sourceTag;

    public GroupFindAdapter(String source) {
        this.sourceTag = source;
    }

    @Override
    public int getHeaderCount() {
        // Two header rows precede the data; GroupFindItemGroupHolder and GroupFindItemLiveHolder
        // each subtract their own HEADER_COUNT of 2 from the adapter position, so those constants
        // must stay equal to this value.
        return 2;
    }

    @Override
    protected int getViewType(int position) {
        BaseData data = getItem(position);
        int viewType;
        // For timeline items the first matching kind wins, in the order room, radio album, novel,
        // image-text, video; an item matching none gets whatever type the base class assigns.
        if (data instanceof TimelineItemResp) {
            TimelineItemResp dataTimelineItem = (TimelineItemResp) data;
            if (dataTimelineItem.isItemTypeRoom()) {
                viewType = TYPE_LIVE;
            } else if (dataTimelineItem.isItemTypeRadioAlbum()) {
                viewType = TYPE_RADIO_ALBUM;
            } else if (dataTimelineItem.isItemTypeNovel()) {
                viewType = TYPE_NOVEL;
            } else if (dataTimelineItem.isItemTypeImgtxt()) {
                viewType = TYPE_IMGTXT;
            } else if (dataTimelineItem.isItemTypeVideo()) {
                viewType = TYPE_VIDEO;
            } else {
                viewType = super.getViewType(position);
            }
        } else if (data instanceof DataGroup) {
            viewType = TYPE_GROUP;
        } else {
            viewType = super.getViewType(position);
        }
        return viewType;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        // Only BaseViewHolder subclasses receive data, and a null item leaves the holder as it
        // was.
        if (holder instanceof BaseViewHolder) {
            BaseData item = getItem(position);
            if (null != item) {
                BaseViewHolder baseHolder = (BaseViewHolder) holder;
                baseHolder.bindData(item);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent,
                                                           int viewType) {
        // The parent's context is kept only to build the fallback view below.
        context = parent.getContext();
        switch (viewType) {
            case TYPE_GROUP:
                return new GroupFindItemGroupHolder(inflater, parent, this);
            case TYPE_LIVE:
                return new GroupFindItemLiveHolder(inflater, parent, this, sourceTag);
            case TYPE_NOVEL:
                return new NovelViewHolder(inflater, parent, this, sourceTag);
            case TYPE_RADIO_ALBUM:
                return new RadioDramaViewHolder(inflater, parent, this, sourceTag);
            case TYPE_VIDEO:
                return new GroupVideoHolder(inflater, parent, this);
            case TYPE_IMGTXT:
                return new ImgTxtViewHolder(inflater, parent, this);
            default:
                break;
        }
        // An unrecognised view type still gets a holder, wrapping a bare empty View, so nothing is
        // drawn for that row.
        return new BaseHolder<>(new View(context));
    }

    /**
     * An empty or null list makes buildItems return null, so the current contents are kept rather
     * than cleared.
     */
    public void replaceData(List<DataGroupFind> list) {
        List<BaseData> data = buildItems(list);
        if (data != null) {
            setData2(data);
        }
    }

    /**
     * Adds the new entries after the existing ones; empty or null input adds nothing.
     */
    public void appendData(List<DataGroupFind> list) {
        List<BaseData> data = buildItems(list);
        if (data != null) {
            addAllItems(data);
        }
    }

    /**
     * Example: section A with items a1 and a2, then section B with an empty timeline list, gives
     * [A, a1, a2]. B is dropped entirely, with its group entry too. If every section is dropped,
     * the result is an empty list rather than null, so replaceData then sets empty data.
     */
    private List<BaseData> buildItems(List<DataGroupFind> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<BaseData> data = new ArrayList<>();
        int outSize = list.size();
        for (int outIndex = 0; outIndex < outSize; outIndex++) {
            DataGroupFind tagData = list.get(outIndex);
            if (tagData != null) {
                DataGroup dataTag = tagData.getTagResp();
                List<GroupFindTimeline> timelineList = tagData.getTimelineItemRespList();
                if (dataTag != null && timelineList != null && timelineList.size() != 0) {
                    data.add(dataTag);
                    int innerSize = timelineList.size();
                    for (int innerIndex = 0; innerIndex < innerSize; innerIndex++) {
                        TimelineItemResp item = timelineList.get(innerIndex);
                        if (item != null) {
                            // Null items are skipped here but still copied into the list by addAll
                            // below.
                            item.setTimelineTag(dataTag);
                        }
                    }
                    data.addAll(timelineList);
                }
            }
        }
        return data;
    }

}
