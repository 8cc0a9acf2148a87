/*
 * Shows the play-history list as RecyclerView rows, one row kind per content kind, with an
 * optional multi-select mode. getItemType2 maps each TimelineItemResp's raw item type to one of
 * the TYPE_ constants. createViewHolder builds a shared row shell holding the matching common view
 * and its history subview under the id item_multi_choose_id. bindItemClick fills that view and
 * draws the check box. Selection state lives in mSelectMode, mSelectAll and mSelectedIds. The
 * toggle methods only change that state, so a row shows the change only when it is bound again.
 */
package com.solrino.person.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.person.purchase.AudioCommonView;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.PurchaseDifferentViewHost;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * View-type values returned by getItemType2 and switched on in createViewHolder; they must
     * stay distinct from each other.
     */
    public static final int TYPE_RADIO = 100;

    public static final int TYPE_NOVEL = 101;

    /**
     * No branch of getItemType2 returns 102 or 103; createViewHolder gives them a bare View with
     * no content.
     */
    public static final int TYPE_RESERVED_102 = 102;

    public static final int TYPE_RESERVED_103 = 103;

    // 视频横屏
    public static final int TYPE_VIDEO_RECTANGLE = 104;

    // 视频竖屏
    public static final int TYPE_VIDEO_SQUARE = 106;

    // 音频
    public static final int TYPE_AUDIO = 107;

    /**
     * Also the fallback for any unknown raw type that is not audio.
     */
    public static final int TYPE_LIVE_ROOM = 105;

    /**
     * Holds boxed Long ids, and its meaning flips with mSelectAll: when false it lists checked
     * rows, when true it lists rows left out of the all-selection. Ids from different content
     * kinds share this one list, so equal numbers count as one entry.
     */
    private List mSelectedIds = new ArrayList();

    /**
     * When false, bindCheckState hides the btn_choose box on every row it binds.
     */
    boolean mSelectMode;

    boolean mSelectAll = false;

    /**
     * Taken from the parent in createViewHolder, so it is null until the first holder is made.
     */
    private Context mContext;

    private EventCallback2 mListener;

    public HistoryListAdapter(EventCallback2 mListener) {
        this.mListener = mListener;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Raw types 12, 13, 4 and 107 are video. A video whose width is at least its height is
     * rectangle: 1920x1080 gives TYPE_VIDEO_RECTANGLE, while 720x1280 gives TYPE_VIDEO_SQUARE. A
     * missing video payload also falls to square.
     */
    @Override
    protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        if (null != item) {
            int itemType = item.getItemType();
            switch (itemType) {
                case 12:
                case 13:
                case 4:
                case 107:
                    DataHomeVideoContent videoResp = item.getVideoResp();
                    if (videoResp != null) {
                        int videoWidth = videoResp.getWidth();
                        int videoHeight = videoResp.getHeight();
                        // Equal sides, such as 1080x1080, count as rectangle.
                        if (videoWidth >= videoHeight) {
                            return TYPE_VIDEO_RECTANGLE;
                        }
                    }
                    return TYPE_VIDEO_SQUARE;
                case 1:
                case 7:
                    return TYPE_LIVE_ROOM;
                case 23:
                case 8:
                    return TYPE_NOVEL;
                case 106:
                case 105:
                case 109:
                    return TYPE_RADIO;
                // Any other raw type is audio when the item says so, else it is drawn as a live
                // room.
                default:
                    if (item.isItemTypeAudio()) {
                        return TYPE_AUDIO;
                    } else {
                        return TYPE_LIVE_ROOM;
                    }
            }
        }
        // A null item gets the base adapter's view type instead of one of the TYPE_ constants.
        return super.getItemViewType(position);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Reads and types the item by innerPosition, the index into the data list, not by the adapter
     * position. The type is computed again rather than read from the holder. The content view is
     * then cast by class, so a computed type that does not match the built view skips binding
     * without error.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int innerPosition) {
        super.bindItemClick(holder, position, innerPosition);
        TimelineItemResp item = getItem(innerPosition);
        if (item == null) {
            return;
        }
        int type = getItemType2(innerPosition);
        View itemHost = holder.itemView.findViewById(R.id.item_multi_choose_id);
        // Rows whose content is a plain View, as built for 102, 103 and unknown types, are not
        // hosts and stop here unbound.
        if (!(itemHost instanceof PurchaseDifferentViewHost)) {
            return;
        }
        ((PurchaseDifferentViewHost) itemHost).getDifferentView();
        switch (type) {
            default:
                break;
            case TYPE_LIVE_ROOM:
                if (itemHost instanceof LiveRoomCommonView) {
                    LiveRoomCommonView liveRoomCommonView = (LiveRoomCommonView) itemHost;
                    liveRoomCommonView.setData(item.getRoomResp());
                    View different = liveRoomCommonView.getDifferentView();
                    if (different instanceof LivelHistoryView) {
                        ((LivelHistoryView) different).setData(item);
                    }
                    // Without room data there is no id, so bindCheckState is skipped and
                    // btn_choose keeps whatever state the recycled row last had.
                    if (item.getRoomResp() != null) {
                        bindCheckState(holder, item.getRoomResp().getRoomId());
                    }
                }
                break;
            case TYPE_NOVEL:
                if (itemHost instanceof NovelCommonView) {
                    NovelCommonView novelCommonView = (NovelCommonView) itemHost;
                    novelCommonView.setData(item.getNovelResp());
                    View different = novelCommonView.getDifferentView();
                    if (different instanceof NovelHistoryView) {
                        ((NovelHistoryView) different).setData(item);
                    }
                    if (item.getNovelResp() != null) {
                        bindCheckState(holder, item.getNovelResp().getNovelId());
                    }
                }
                break;
            case TYPE_RADIO:
                if (itemHost instanceof RadioPlayerCommonView) {
                    RadioPlayerCommonView radioPlayerCommonView = (RadioPlayerCommonView) itemHost;
                    radioPlayerCommonView.setData(item.getRadioDramaSetResp());

                    View different = radioPlayerCommonView.getDifferentView();
                    if (different instanceof RadioPalyerHistoryView) {
                        ((RadioPalyerHistoryView) different).setData(item);
                    }
                    // A single-episode item is checked by its set id, any other radio item by its
                    // origin radio id.
                    if (item.getRadioDramaSetResp() != null) {
                        bindCheckState(holder, item.isItemTypeSingle()
                                ? item.getRadioDramaSetResp().getSetId()
                                : item.getRadioDramaSetResp().getOriginRadioId());
                    }
                }
                break;
            case TYPE_VIDEO_RECTANGLE:
                if (itemHost instanceof VideoRectangleCommonView) {
                    VideoRectangleCommonView videoRectangleCommonView
                            = (VideoRectangleCommonView) itemHost;
                    videoRectangleCommonView.setData(item);
                    View different = videoRectangleCommonView.getDifferentView();
                    if (different instanceof VideoHistoryView) {
                        ((VideoHistoryView) different).setData(item);
                    }
                    // Video rows always have an id to check, so the box is drawn even without
                    // extra guards.
                    bindCheckState(holder, item.getVideoResId());
                }
                break;
            case TYPE_VIDEO_SQUARE:
                if (itemHost instanceof VideoSquareCommonView) {
                    VideoSquareCommonView videoSquareCommonView
                            = (VideoSquareCommonView) itemHost;
                    videoSquareCommonView.setData(item);
                    View different = videoSquareCommonView.getDifferentView();
                    if (different instanceof VideoHistoryView) {
                        ((VideoHistoryView) different).setData(item);
                    }
                    bindCheckState(holder, item.getVideoResId());
                }
                break;

            case TYPE_AUDIO:
                if (itemHost instanceof AudioCommonView) {
                    AudioCommonView audioCommonView
                            = (AudioCommonView) itemHost;
                    audioCommonView.setData(item);
                    View different = audioCommonView.getDifferentView();
                    if (different instanceof AudioHistoryView) {
                        ((AudioHistoryView) different).setData(item);
                    }
                    bindCheckState(holder, item.getAudioResId());
                }
                break;
        }
    }

    /**
     * Draws the btn_choose box for one row id. In select-all mode the id list is an exclusion set:
     * an absent id shows checked and a present one shows unchecked. Otherwise a present id means
     * checked. Example: after toggleSelectAll then toggleItemSelection(42), row 42 shows unchecked
     * and every other row checked.
     */
    private void bindCheckState(RecyclerView.ViewHolder holder, long id) {
        if (mSelectMode) {
            holder.itemView.findViewById(
                    R.id.btn_choose).setVisibility(
                    View.VISIBLE);
            if (mSelectAll) {
                if (!mSelectedIds.contains(id)) {
                    ((ImageView) holder.itemView.findViewById(
                            R.id.btn_choose)).setImageResource(
                            R.drawable.kl_icon_radio_personage_second_download_check);
                } else {
                    ((ImageView) holder.itemView.findViewById(
                            R.id.btn_choose)).setImageResource(
                            R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            } else {
                if (mSelectedIds.contains(id)) {
                    ((ImageView) holder.itemView.findViewById(
                            R.id.btn_choose)).setImageResource(
                            R.drawable.kl_icon_radio_personage_second_download_check);
                } else {
                    ((ImageView) holder.itemView.findViewById(
                            R.id.btn_choose)).setImageResource(
                            R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            }
        } else {
            holder.itemView.findViewById(
                    R.id.btn_choose).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Inflates down_list_layout as the shell and adds a content view for the view type into its
     * fl_desc container. Each common view gets its history subview through setDifferentView, which
     * bindItemClick later reads back with getDifferentView. Both video shapes use
     * VideoHistoryView.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View root = View.inflate(mContext, R.layout.down_list_layout, null);
        ViewGroup contentGroup = root.findViewById(R.id.fl_desc);
        View contentView;

        switch (viewType) {
            case TYPE_RADIO:
                contentView = new RadioPlayerCommonView(mContext);
                ((RadioPlayerCommonView) contentView).setDifferentView(new RadioPalyerHistoryView(mContext));
                break;
            case TYPE_RESERVED_102:
            case TYPE_RESERVED_103:
                contentView = new View(mContext);
                break;
            case TYPE_VIDEO_RECTANGLE:
                contentView = new VideoRectangleCommonView(mContext);
                ((VideoRectangleCommonView) contentView).setDifferentView(new VideoHistoryView(mContext));
                break;
            case TYPE_LIVE_ROOM:
                contentView = new LiveRoomCommonView(mContext);
                ((LiveRoomCommonView) contentView).setDifferentView(new LivelHistoryView(mContext));
                break;
            case TYPE_NOVEL:
                contentView = new NovelCommonView(mContext);
                ((NovelCommonView) contentView).setDifferentView(new NovelHistoryView(mContext));
                break;
            case TYPE_VIDEO_SQUARE:
                contentView = new VideoSquareCommonView(mContext);
                ((VideoSquareCommonView) contentView).setDifferentView(new VideoHistoryView(mContext));
                break;
            case TYPE_AUDIO:
                contentView = new AudioCommonView(mContext);
                ((AudioCommonView) contentView).setDifferentView(new AudioHistoryView(mContext));
                break;
            default:
                contentView = new View(mContext);
                break;
        }
        // bindItemClick finds the content view only by this id, so every branch, the plain View
        // included, gets it.
        contentView.setId(R.id.item_multi_choose_id);
        contentGroup.addView(contentView);
        return new CommonViewHolder(root);
    }

    /**
     * 切换编辑模式
     */
    public void toggleSelectMode() {
        // Leaving select mode drops the chosen ids; entering it keeps the list as it is.
        mSelectMode = !mSelectMode;
        if (!mSelectMode) {
            mSelectedIds.clear();
        }
    }

    /**
     * 清空所有选择
     */
    public void clearSelection() {
        if (null != mSelectedIds) {
            mSelectedIds.clear();
        }
        // With the list empty and select-all off, every row draws unchecked.
        mSelectAll = false;
    }

    /**
     * Each flip empties the id list, so earlier per-row picks or exclusions are dropped.
     */
    public void toggleSelectAll() {
        mSelectedIds.clear();
        if (mSelectAll) {
            mSelectAll = false;
        } else {
            mSelectAll = true;
        }
    }

    // 切换单项的选中状态
    public void toggleItemSelection(long id) {
        // In select-all mode, adding an id marks it as left out rather than picked.
        if (!mSelectedIds.contains(id)) {
            // Boxing explicitly makes remove act on the value, never on a list index.
            mSelectedIds.add(Long.valueOf(id));
        } else {
            mSelectedIds.remove(Long.valueOf(id));
        }
    }

}
