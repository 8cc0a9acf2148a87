/*
 * Shows a mixed list of TimelineItemResp entries in which each server item type is mapped to a
 * view type, and only the radio and novel types get real rows. createItemViewHolder builds a
 * common row view with a RadioPlayerCollectView or NovelCollectView inside it and attaches the
 * shared callback. bindItemClickListeners later fills that same row with the item. It works out
 * the view type again, so its casts match the view that was built. Every other view type gets an
 * empty placeholder view.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.purchase.MultiWorkHolder;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

public class ColectionAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    public static final int TYPE_RADIO_PLAYER = 100;//电台
    public static final int TYPE_NOVEL = 101;//小说
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_LANDSCAPE_VIDEO = 104;//横版视频
    public static final int TYPE_VIDEO = 105;//短视频
    public static final int TYPE_PORTRAIT_VIDEO = 106;// 竖版视频

    private Context context;
    /**
     * The same callback instance is given to every radio and novel row that is created.
     */
    private EventCallback2 listener;

    public ColectionAdapter(EventCallback2 listener) {
        this.listener = listener;
    }

    @Override
    protected int getViewType(int position) {
        TimelineItemResp resp = getItem(position);
        if (resp != null) {
            switch (resp.getItemType()) {
                case 12:
                case 13:
                case 4:
                case 107: {
                    DataHomeVideoContent videoContent = resp.getVideoResp();
                    // A 1280x720 video counts as landscape and a 720x1280 video as portrait. A
                    // square video counts as landscape, and an item with no video data falls to
                    // portrait.
                    boolean isLandscape = videoContent != null && videoContent.getWidth() >= videoContent.getHeight();
                    return isLandscape ? TYPE_LANDSCAPE_VIDEO : TYPE_PORTRAIT_VIDEO;
                }
                case 1:
                case 7:
                    return TYPE_VIDEO;
                case 23:
                case 8:
                    // 小说
                    return TYPE_NOVEL;
                case 106:
                case 105:
                    // 电台
                    return TYPE_RADIO_PLAYER;
                default:
                    return TYPE_VIDEO;
            }
        }
        // A missing item falls back to the base class's type for this position.
        return super.getItemViewType(position);
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int listPosition, int dataPosition) {
        TimelineItemResp timelineItemResp = getItem(dataPosition);
        if (timelineItemResp != null) {
            // The type is derived again from the same item, so the casts below match the view that
            // createItemViewHolder built for it. Despite the method's name, this pushes data into
            // the row rather than attaching listeners.
            int type = getViewType(dataPosition);
            switch (type) {
                case TYPE_RADIO_PLAYER://电台
                    RadioPlayerCommonView playerView = (RadioPlayerCommonView) holder.itemView;
                    playerView.setCollectionData(timelineItemResp);
                    View playDifferentView = playerView.getDifferentView();
                    // The instanceof check covers a row whose inner view is not the collection
                    // variant; in that case only the outer view gets the data.
                    if (playDifferentView instanceof RadioPlayerCollectView) {
                        RadioPlayerCollectView playerCollectView = (RadioPlayerCollectView) playDifferentView;
                        playerCollectView.setData(timelineItemResp);
                        playerCollectView.setRequestPage(ColectionActivity.PAGE_ID);
                    }
                    break;
                case TYPE_NOVEL://小说
                    NovelCommonView novelCommonView = (NovelCommonView) holder.itemView;
                    novelCommonView.setData(timelineItemResp);
                    View noveDifferentView = novelCommonView.getDifferentView();
                    if (noveDifferentView instanceof NovelCollectView) {
                        NovelCollectView novelCollectView = (NovelCollectView) noveDifferentView;
                        novelCollectView.setData(timelineItemResp);
                        novelCollectView.setRequestPage(ColectionActivity.PAGE_ID);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                           int viewType) {
        // The context is taken from the parent on each call and stored in a field.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_RADIO_PLAYER:
                RadioPlayerCommonView playerView = new RadioPlayerCommonView(context);
                playerView.setDifferentView(new RadioPlayerCollectView(context));
                playerView.setOnItemClickListener(listener);
                viewHolder = new MultiWorkHolder(playerView);
                break;
            case TYPE_NOVEL:

                NovelCommonView noveCommonView = new NovelCommonView(context);
                noveCommonView.setDifferentView(new NovelCollectView(context));
                noveCommonView.setOnItemClickListener(listener);
                viewHolder = new MultiWorkHolder(noveCommonView);
                break;
            default:
                // Video types and every other type land here and get a bare View, so those rows
                // show no content.
                viewHolder = new DefaultHolder(new View(context));
                break;
        }
        return viewHolder;
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(View itemView) {
            super(itemView);
        }
    }
}
