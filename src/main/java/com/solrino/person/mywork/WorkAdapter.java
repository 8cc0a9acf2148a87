/*
 * Lists a user's works with a work-specific inner view per content type. `getViewType` maps raw
 * item codes to view types. `createItemViewHolder` makes the common view itself the item view,
 * attaching the inner view and the click callback. `bindItemClickListeners` casts `itemView` back
 * to the class for that type and fills it. `playingId`, set through `setPlayingId`, reaches only
 * play-set radio rows. Unlike the history list, code 109 and audio items fall through to the live
 * room type.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.MultiWorkHolder;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

public class WorkAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    /**
     * Radio rows created through the two-argument `RadioPlayerCommonView` constructor and bound
     * together with `playingId`.
     */
    public static final int TYPE_RADIO_PLAY_SET = 99;
    public static final int TYPE_RADIO = 100;
    public static final int TYPE_NOVEL = 101;
    public static final int TYPE_RESERVED_102 = 102;
    public static final int TYPE_RESERVED_103 = 103;
    public static final int TYPE_VIDEO_RECTANGLE = 104;
    public static final int TYPE_VIDEO_SQUARE = 106;
    public static final int TYPE_LIVE_ROOM = 105;

    private Context context;
    private EventCallback2 itemClickListener8;

    /**
     * Read only when a `TYPE_RADIO_PLAY_SET` row is bound, so a new value shows only after those
     * rows are bound again; it is 0 until set.
     */
    private long playingId;

    public WorkAdapter(EventCallback2 itemClickListener8) {
        this.itemClickListener8 = itemClickListener8;
    }

    public void setPlayingId(long playingId) {
        this.playingId = playingId;
    }

    /**
     * There is no super call, so only the binding below runs for each row.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder,
                                          int adapterPosition,
                                          int rawPosition) {
        TimelineItemResp dataResp = getItem(rawPosition);
        if (null == dataResp) {
            return;
        }
        // The type is recomputed from the same `getViewType` used at creation, which makes the
        // direct casts below match. If the item changed type between creation and binding, a cast
        // would throw `ClassCastException`.
        int itemType = getViewType(rawPosition);
        switch (itemType) {
            case TYPE_VIDEO_SQUARE:
                // The common view is the holder's root view, so it is cast directly instead of
                // being looked up by id.
                VideoSquareCommonView squareView = (VideoSquareCommonView) holder.itemView;
                squareView.setAvatarNickLayoutVisible(View.GONE);
                squareView.setData(dataResp);
                View videoIDiffrent = squareView.getDifferentView();
                if (videoIDiffrent instanceof VideoWorkView) {
                    VideoWorkView videoWorkView = (VideoWorkView) videoIDiffrent;
                    videoWorkView.setData(dataResp);
                    // Inner views receive the work list's tag as their request page.
                    videoWorkView.setRequestPage(WorkListActivity.TAG);
                }
                break;
            case TYPE_VIDEO_RECTANGLE:
                VideoRectangleCommonView rectangleView = (VideoRectangleCommonView) holder.itemView;
                rectangleView.setAvatarNickLayoutVisible(View.GONE);
                rectangleView.setData(dataResp);
                View videoIDiffrent2 = rectangleView.getDifferentView();
                if (videoIDiffrent2 instanceof VideoWorkView) {
                    VideoWorkView videoWorkView = (VideoWorkView) videoIDiffrent2;
                    videoWorkView.setData(dataResp);
                    videoWorkView.setRequestPage(WorkListActivity.TAG);
                }
                break;
            case TYPE_LIVE_ROOM:
                LiveRoomCommonView liveRoomCommonView = (LiveRoomCommonView) holder.itemView;
                liveRoomCommonView.setAvatarNickLayoutVisible(View.GONE);
                // Live and novel rows use the two-argument `setData` with true, unlike the video
                // rows.
                liveRoomCommonView.setData(dataResp.getRoomResp(), true);
                View livelDifferent = liveRoomCommonView.getDifferentView();
                if (livelDifferent instanceof LiveWorkView) {
                    LiveWorkView liveWorkView = (LiveWorkView) livelDifferent;
                    liveWorkView.setRequestPage(WorkListActivity.TAG);
                    liveWorkView.setData(dataResp);
                }
                // Called after `setData`, so this setting applies last for the row.
                liveRoomCommonView.setTvGoldVisible(false);
                break;
            case TYPE_NOVEL:
                NovelCommonView novelCommonView = (NovelCommonView) holder.itemView;
                novelCommonView.setAvatarNickLayoutVisible(View.GONE);
                novelCommonView.setData(dataResp.getNovelResp(), true);
                View novelIDifferent = novelCommonView.getDifferentView();
                if (novelIDifferent instanceof NovelWorkView) {
                    NovelWorkView novelWorkView = (NovelWorkView) novelIDifferent;
                    novelWorkView.setData(dataResp);
                    novelWorkView.setRequestPage(WorkListActivity.TAG);
                }
                novelCommonView.setTvGoldVisible(false);
                break;
            // Both radio view types share one binder, which branches on `itemType`.
            case TYPE_RADIO_PLAY_SET:
            case TYPE_RADIO:
                bindRadioItem(itemType,holder,dataResp);
                break;

            default:

                break;
        }
    }

    /**
     * Play-set rows pass the current `playingId` along with the item; plain radio rows pass only
     * the item.
     */
    private void bindRadioItem(int itemType,RecyclerView.ViewHolder holder, TimelineItemResp dataResp) {
        RadioPlayerCommonView radioCommonView = (RadioPlayerCommonView) holder.itemView;
        radioCommonView.setAvatarNickLayoutVisible(View.GONE);
        if(itemType==TYPE_RADIO_PLAY_SET){
            radioCommonView.setData(dataResp,playingId);
        }else{
            radioCommonView.setData(dataResp);
        }
        View radioIDifferent = radioCommonView.getDifferentView();
        if (radioIDifferent instanceof RadioPlayerWorkView) {
            RadioPlayerWorkView radioWorkView = (RadioPlayerWorkView) radioIDifferent;
            radioWorkView.setData(dataResp);
            radioWorkView.setRequestPage(WorkListActivity.TAG);
        }
        radioCommonView.setTvGoldVisible(false);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Refreshed from the parent on every call and handed to the views created below.
        context = parent.getContext();
        View view = null;
        switch (viewType) {
            case TYPE_RADIO_PLAY_SET:
                // Each case builds the common view, attaches the work inner view and
                // `itemClickListener8`, then returns at once. Only the play-set case passes true
                // to the constructor.
                view = new RadioPlayerCommonView(context,true);
                ((RadioPlayerCommonView) view).setDifferentView(new RadioPlayerWorkView(context));
                ((RadioPlayerCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            case TYPE_RADIO:
                view = new RadioPlayerCommonView(context);
                ((RadioPlayerCommonView) view).setDifferentView(new RadioPlayerWorkView(context));
                ((RadioPlayerCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            case TYPE_VIDEO_RECTANGLE:
                view = new VideoRectangleCommonView(context);
                ((VideoRectangleCommonView) view).setDifferentView(new VideoWorkView(context));
                ((VideoRectangleCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            case TYPE_VIDEO_SQUARE:
                view = new VideoSquareCommonView(context);
                ((VideoSquareCommonView) view).setDifferentView(new VideoWorkView(context));
                ((VideoSquareCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            case TYPE_LIVE_ROOM:
                view = new LiveRoomCommonView(context);
                ((LiveRoomCommonView) view).setDifferentView(new LiveWorkView(context));
                ((LiveRoomCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            case TYPE_NOVEL:
                view = new NovelCommonView(context);
                ((NovelCommonView) view).setDifferentView(new NovelWorkView(context));
                ((NovelCommonView) view).setOnItemClickListener(itemClickListener8);
                return new MultiWorkHolder(view);
            // Reached only for view types `getViewType` does not define, such as the base
            // adapter's type for a null item; binding returns early on null items.
            default:
                view = new View(context);
                return new DefaultHolder(view);
        }
    }

    @Override
    protected int getViewType(int position) {
        TimelineItemResp itemResp = getItem(position);
        if (null != itemResp) {
            int itemType = itemResp.getItemType();
            // Codes 12, 13, 4 and 107 are videos: 1280x720 is wide, so rectangle, while 720x1280
            // or a null video gives square.
            if (itemType == 12
                    || itemType == 13
                    || itemType == 4
                    || itemType == 107
                    || itemType == 107) {
                DataHomeVideoContent videoResp = itemResp.getVideoResp();
                if (null != videoResp
                        && videoResp.getWidth() >= videoResp.getHeight()) {
                    return TYPE_VIDEO_RECTANGLE;
                } else {
                    return TYPE_VIDEO_SQUARE;
                }
            } else if (itemType == 1
                    || itemType == 7) {
                return TYPE_LIVE_ROOM;

            } else if (itemType == 23 || itemType == 8) {
                return TYPE_NOVEL;
            } else if (itemType == 105) {
                return TYPE_RADIO_PLAY_SET;
            } else if (itemType == 106) {
                return TYPE_RADIO;
            }
            // Any unmatched non-null code falls back to the live room layout.
            return TYPE_LIVE_ROOM;
        }
        return super.getItemViewType(position);
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(View itemView) {
            super(itemView);
        }
    }
}
