/*
 * Lays out a timeline of works in which each TimelineItemResp becomes one of several row kinds:
 * novel, radio drama, radio-drama set, live room, portrait video or landscape video. getItemType2
 * maps the item's type code, and for videos its aspect ratio, to a view type constant.
 * createViewHolder switches on that constant to build a common view with a type-specific work view
 * plugged in through setDifferentView. bindItemClick recomputes the same type so its casts match
 * the built view. The click callback given to the constructor is shared by every row, and
 * selectedSetId reaches only radio-set rows.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventCallback2;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.unitydata.TimelineItemResp;

/**
 * <p>
 * 作品列表
 */
public class TimelineWorkAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * These constants are the view type values that getItemType2 returns and createViewHolder
     * switches on.
     */
    public static final int VIEW_TYPE_RADIO_SET = 99;//广播剧-剧集

    public static final int VIEW_TYPE_RADIO = 100;//广播剧

    public static final int VIEW_TYPE_NOVEL = 101;//小说

    public static final int VIEW_TYPE_RESERVED_102 = 102;

    // 预留
    public static final int VIEW_TYPE_RESERVED_103 = 103;

    /**
     * Returned for video items whose width is at least their height; backs
     * VideoRectangleCommonView rows.
     */
    public static final int VIEW_TYPE_RESERVED_104 = 104;

    // 直播
    public static final int VIEW_TYPE_LIVE = 105;

    /**
     * Returned for video items that are taller than wide or that carry no video data; backs
     * VideoSquareCommonView rows.
     */
    public static final int VIEW_TYPE_VIDEO_SQUARE = 106;

    /**
     * Handed to every common view that createViewHolder builds, so all row kinds report clicks to
     * the same callback.
     */
    private EventCallback2 itemClickListener8;

    /**
     * Taken from the parent in createViewHolder, so it is only set once a holder has been created.
     */
    private Context context;

    /**
     * Passed only to radio-set rows in bindRadioItem; it stays 0 until setSelectedSetId is called.
     */
    private long selectedSetId;

    public TimelineWorkAdapter(EventCallback2 itemClickListener8) {
        this.itemClickListener8 = itemClickListener8;
    }

    /**
     * Wraps a bare View for any view type createViewHolder does not handle; bindItemClick leaves
     * it untouched through its default branch.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected int getItemType2(final int position) {
        TimelineItemResp dataResponse = getItem(position);
        if (dataResponse != null) {
            int type = dataResponse.getItemType();
            // These item type codes are all shown as video rows, split below by aspect ratio.
            if (type == 12
                    || type == 13
                    || type == 4
                    || type == 107
                    || type == 107) {
                DataHomeVideoContent videoResp = dataResponse.getVideoResp();
                // e.g. a 1920x1080 video maps to VIEW_TYPE_RESERVED_104 and a 720x1280 one to
                // VIEW_TYPE_VIDEO_SQUARE. A square video counts as landscape because the test is
                // >=.
                if (videoResp != null && videoResp.getWidth() >= videoResp.getHeight()) {
                    return VIEW_TYPE_RESERVED_104;
                } else {
                    return VIEW_TYPE_VIDEO_SQUARE;
                }
            } else if (type == 1 || type == 7) {
                return VIEW_TYPE_LIVE;
            } else if (type == 105) {
                return VIEW_TYPE_RADIO_SET;
            } else if (type == 106) {
                return VIEW_TYPE_RADIO;
            } else if (type == 23 || type == 8) {
                return VIEW_TYPE_NOVEL;
            } else {
                // Any unlisted code falls back to the live-room layout.
                return VIEW_TYPE_LIVE;
            }
        } else {
            // Only a null item defers to the base adapter's type.
            return super.getItemViewType(position);
        }

    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, int position, final int dataPosition) {
        final TimelineItemResp dataResponse = getItem(dataPosition);
        if (dataResponse == null) {
            return;
        }
        // The type is computed again from the same item so that each cast below matches the view
        // createViewHolder built for this type. This relies on the item at this position keeping
        // its type between creation and binding.
        int viewType = getItemType2(dataPosition);
        switch (viewType) {
            case VIEW_TYPE_NOVEL:
                NovelCommonView radioPlayerCommonView1 = (NovelCommonView) holder.itemView;
                // Every row kind hides the avatar and nickname block, since all rows in this list
                // share one owner.
                radioPlayerCommonView1.setAvatarNickLayoutVisible(View.GONE);
                radioPlayerCommonView1.setData(dataResponse.getNovelResp(), true);
                View differentView1 = radioPlayerCommonView1.getDifferentView();
                // The instanceof check only feeds work-specific data when the plugged view is the
                // one createViewHolder installed.
                if (differentView1 instanceof NovelWorkView) {
                    NovelWorkView novelWorkView = (NovelWorkView) differentView1;
                    novelWorkView.setData(dataResponse);
                    novelWorkView.setRequestPage(WorkListActivity.TAG);
                }
                radioPlayerCommonView1.setTvGoldVisible(false);
                break;
            case VIEW_TYPE_VIDEO_SQUARE:
                //视频'方'
                VideoSquareCommonView commonView2 = (VideoSquareCommonView) holder.itemView;
                commonView2.setAvatarNickLayoutVisible(View.GONE);
                commonView2.setData(dataResponse);
                View differentView2 = commonView2.getDifferentView();
                if (differentView2 instanceof VideoWorkView) {
                    VideoWorkView view = (VideoWorkView) differentView2;
                    view.setData(dataResponse);
                    view.setRequestPage(WorkListActivity.TAG);
                }
                break;
            case VIEW_TYPE_LIVE:
                //直播
                LiveRoomCommonView commonView3 = (LiveRoomCommonView) holder.itemView;
                commonView3.setAvatarNickLayoutVisible(View.GONE);
                commonView3.setData(dataResponse.getRoomResp(), true);
                View view2 = commonView3.getDifferentView();
                if (view2 instanceof LiveWorkView) {
                    LiveWorkView workView = (LiveWorkView) view2;
                    workView.setRequestPage(WorkListActivity.TAG);
                    workView.setData(dataResponse);
                }
                commonView3.setTvGoldVisible(false);
                break;
            case VIEW_TYPE_RADIO:
            // Both radio kinds share one binder, which tells them apart by viewType.
            case VIEW_TYPE_RADIO_SET:
                bindRadioItem(viewType, holder, dataResponse);
                break;
            case VIEW_TYPE_RESERVED_104:
                VideoRectangleCommonView videoRectangleCommonView = (VideoRectangleCommonView) holder.itemView;
                videoRectangleCommonView.setAvatarNickLayoutVisible(View.GONE);
                videoRectangleCommonView.setData(dataResponse);
                View differentView = videoRectangleCommonView.getDifferentView();
                if (differentView instanceof VideoWorkView) {
                    VideoWorkView view = (VideoWorkView) differentView;
                    view.setData(dataResponse);
                    view.setRequestPage(WorkListActivity.TAG);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Both radio kinds use RadioPlayerCommonView; only the set kind also receives selectedSetId,
     * so the set row can tell which set is selected.
     */
    private void bindRadioItem(int viewType, RecyclerView.ViewHolder holder, TimelineItemResp dataResponse) {
        RadioPlayerCommonView radioPlayerCommonView1 = (RadioPlayerCommonView) holder.itemView;
        radioPlayerCommonView1.setAvatarNickLayoutVisible(View.GONE);
        if (viewType == VIEW_TYPE_RADIO_SET) {
            radioPlayerCommonView1.setData(dataResponse, selectedSetId);
        } else {
            radioPlayerCommonView1.setData(dataResponse);
        }
        View differentView1 = radioPlayerCommonView1.getDifferentView();
        if (differentView1 instanceof RadioPlayerWorkView) {
            RadioPlayerWorkView radioPlayerWorkView = (RadioPlayerWorkView) differentView1;
            radioPlayerWorkView.setData(dataResponse);
            radioPlayerWorkView.setRequestPage(WorkListActivity.TAG);
        }
        radioPlayerCommonView1.setTvGoldVisible(false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final LayoutInflater inflater,
                                                             @NonNull final ViewGroup parentView,
                                                             final int position) {
        // Refreshed on every creation, so the field follows the current parent's context.
        context = parentView.getContext();
        RecyclerView.ViewHolder holder;
        // Despite its name, this parameter holds a view type value from getItemType2, not an
        // adapter position.
        switch (position) {
            case VIEW_TYPE_NOVEL:
                NovelCommonView radioPlayerCommonView1 = new NovelCommonView(context);
                radioPlayerCommonView1.setDifferentView(new NovelWorkView(context));
                radioPlayerCommonView1.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(radioPlayerCommonView1);
                break;
            case VIEW_TYPE_RADIO:
                RadioPlayerCommonView radioPlayerCommonView = new RadioPlayerCommonView(context);
                radioPlayerCommonView.setDifferentView(new RadioPlayerWorkView(context));
                radioPlayerCommonView.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(radioPlayerCommonView);
                break;
            case VIEW_TYPE_RADIO_SET:
                // The true argument builds the set variant of the radio row, which pairs with the
                // selectedSetId binding in bindRadioItem.
                RadioPlayerCommonView radioPlayerCommonView2 = new RadioPlayerCommonView(context, true);
                radioPlayerCommonView2.setDifferentView(new RadioPlayerWorkView(context));
                radioPlayerCommonView2.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(radioPlayerCommonView2);
                break;
            case VIEW_TYPE_VIDEO_SQUARE:
                //视频'竖'方
                VideoSquareCommonView commonView2 = new VideoSquareCommonView(context);
                commonView2.setDifferentView(new VideoWorkView(context));
                commonView2.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(commonView2);
                break;
            case VIEW_TYPE_LIVE:
                //直播
                LiveRoomCommonView commonView4 = new LiveRoomCommonView(context);
                commonView4.setDifferentView(new LiveWorkView(context));
                commonView4.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(commonView4);
                break;
            case VIEW_TYPE_RESERVED_104:
                //视频'横'方
                VideoRectangleCommonView videoRectangleCommonView = new VideoRectangleCommonView(context);
                videoRectangleCommonView.setDifferentView(new VideoWorkView(context));
                videoRectangleCommonView.setOnItemClickListener(itemClickListener8);
                holder = new CommonViewHolder(videoRectangleCommonView);
                break;
            default:
                // A placeholder so an unknown type still yields a holder instead of failing.
                holder = new EmptyViewHolder(new View(context));
                break;
        }
        return holder;
    }

    /**
     * Affects only rows bound after the call; rows already shown keep the old id until they are
     * bound again.
     */
    public void setSelectedSetId(long selectedSetId) {
        this.selectedSetId = selectedSetId;
    }
}
