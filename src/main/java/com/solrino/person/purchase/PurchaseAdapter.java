/*
 * Turns purchase timeline items into RecyclerView rows, where each row is a shared host view for a
 * live room, radio, novel or category, with a purchase-specific view placed inside it.
 * getItemType2 maps each item's numeric item type to one of the TYPE_ constants. createViewHolder
 * builds the matching host and inserts its purchase view, and bindItemClick fills both from the
 * item. Row clicks go to the EventCallback2 given to the constructor, while radio return and novel
 * cancel-auto-pay clicks go to the PurchaseClickListener set through setClickListener.
 * clearAutoPayStatus changes an item's novel data and triggers a partial rebind that only hides
 * the novel cancel control.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventCallback2;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class PurchaseAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    /**
     * Taken from the parent in createViewHolder and used to build every host and purchase view; it
     * stays null until the first holder is created.
     */
    private Context mContext;
    /**
     * View type values returned by getItemType2 and switched on in both createViewHolder and
     * bindItemClick, so a value added here needs a branch in both.
     */
    public static final int TYPE_RADIO = 100;
    public static final int TYPE_NOVEL = 101;
    public static final int TYPE_CATEGORY = 102;
    public static final int TYPE_EXTRA = 103;
    public static final int TYPE_HORIZONTAL_VIDEO = 104;
    public static final int TYPE_LIVE_ROOM = 105;
    public static final int TYPE_VERTICAL_VIDEO = 106;
    /**
     * Row click callback handed to every host view in createViewHolder; it comes only from the
     * constructor, so every row shares it.
     */
    private EventCallback2 itemClickListener10;
    /**
     * Payload marker that clearAutoPayStatus passes to notifyItemChanged and that
     * bindItemClickWithPayloads looks for to run its partial novel update.
     */
    private static final int PAYLOAD_AUTO_PAY_STATUS = 10;

    /**
     * The radio and novel callbacks read the clickListener field at click time, not at bind time,
     * so it can be set or replaced after rows are bound; while it is null those clicks do nothing.
     */
    public void setClickListener(PurchaseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private PurchaseClickListener clickListener;

    public PurchaseAdapter(EventCallback2 itemClickListener10) {
        this.itemClickListener10 = itemClickListener10;
    }

    @Override
    protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        // A null item falls back to the base class's view type instead of one of the TYPE_
        // constants.
        if (item != null){
            int itemType = item.getItemType();
            if (itemType == 1) {
                return TYPE_LIVE_ROOM;
            } else if (itemType == 7) {
                return TYPE_CATEGORY;
            } else if (itemType == 8 || itemType == 23) {
                return TYPE_NOVEL;
            } else if (itemType == 4 || itemType == 12 || itemType == 13 || itemType == 107) {
                // Orientation comes from the video size: 1280 by 720 or a square 720 by 720 gives
                // TYPE_HORIZONTAL_VIDEO, while 720 by 1280 or a missing video gives
                // TYPE_VERTICAL_VIDEO.
                DataHomeVideoContent videoResp = item.getVideoResp();
                if (videoResp != null && videoResp.getWidth() >= videoResp.getHeight()) {
                    return TYPE_HORIZONTAL_VIDEO;
                } else {
                    return TYPE_VERTICAL_VIDEO;
                }
            } else if (itemType == 105 || itemType == 106) {
                return TYPE_RADIO;
            } else {
                // Any item type not listed above is shown as a live room.
                return TYPE_LIVE_ROOM;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        TimelineItemResp item = getItem(position);
        if (item == null){
            return;
        }
        // The type is recomputed from the item so that each cast below matches the host built for
        // that view type in createViewHolder; the two video types have no case here, so their
        // placeholder rows get no data.
        int itemType2 = getItemType2(position);
        switch (itemType2){
            case TYPE_LIVE_ROOM:
                LiveRoomCommonView liveRoomView = (LiveRoomCommonView) holder.itemView;
                liveRoomView.setData(item.getRoomResp());
                View differentView2 = liveRoomView.getDifferentView();
                // Only a LiveRoomPurchaseView receives the whole item; any other different view is
                // left as it is.
                if (differentView2 instanceof LiveRoomPurchaseView) {
                    ((LiveRoomPurchaseView) differentView2).setData(item);
                }
                break;
            case TYPE_RADIO:
                RadioPlayerCommonView radioPlayerView = (RadioPlayerCommonView) holder.itemView;
                radioPlayerView.setData(item);
                radioPlayerView.setFoxVolumeExchangeInfo(item);
                View differentView = radioPlayerView.getDifferentView();
                if (differentView instanceof RadioPurchaseView) {
                    RadioPurchaseView differentView1 = (RadioPurchaseView) differentView;
                    differentView1.setData(item);
                    // A new listener is attached on every bind, forwarding the drama chosen in the
                    // purchase view to clickListener.
                    differentView1.setOnClickReturnBeanListener(new RadioPurchaseView.OnReturnBeanListener() {
                        @Override
                        public void onReturnBean(DataRadioDrama dataRadioDrama) {
                            if (clickListener != null) {
                                clickListener.onRadioReturnClick(dataRadioDrama);
                            }
                        }
                    });
                }
                break;
            case TYPE_NOVEL:
                NovelCommonView novelCommonView = (NovelCommonView) holder.itemView;
                novelCommonView.setData(item.getNovelResp());
                View differentView3 = novelCommonView.getDifferentView();
                if (differentView3 instanceof NovelPurchaseView) {
                    NovelPurchaseView differentView1 = (NovelPurchaseView) differentView3;
                    differentView1.setData(item);
                    // The cancel callback captures this bind's position and item, so
                    // onNovelCancelAutoPay receives the row index as it was when the row was last
                    // bound.
                    differentView1.setOnClickCancle(new NovelPurchaseView.CancelListener() {
                        @Override
                        public void onCancel() {
                            if (clickListener != null) {
                                clickListener.onNovelCancelAutoPay(position, item.getNovelResp());
                            }
                        }
                    });
                }
                break;
            case TYPE_CATEGORY:
                CategoryRoomCommonView categoryRoomCommonView = (CategoryRoomCommonView) holder.itemView;
                categoryRoomCommonView.setData(item.getCategoryResp());
                View differentView4 = categoryRoomCommonView.getDifferentView();
                if (differentView4 instanceof CategoryPurchaseView) {
                    ((CategoryPurchaseView) differentView4).setData(item);
                }
                break;
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int position, List<Object> payloads) {
        // With no payloads the base class does a full rebind. With payloads, only
        // PAYLOAD_AUTO_PAY_STATUS is acted on, every other payload is ignored, and no full rebind
        // happens.
        if (payloads == null || payloads.isEmpty()) {
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads);
        } else {
            for (Object o : payloads) {
                if (o instanceof Integer) {
                    if (((int) o) == PAYLOAD_AUTO_PAY_STATUS) {
                        TimelineItemResp item = getItem(position);
                        // Only the cancel control of a novel row is hidden; the rest of the row
                        // keeps its current content.
                        if (holder instanceof CommonViewHolder && item != null) {
                            View itemView = holder.itemView;
                            if (itemView instanceof NovelCommonView) {
                                View differentView = ((NovelCommonView) itemView).getDifferentView();
                                if (differentView instanceof NovelPurchaseView) {
                                    NovelPurchaseView differentView1 = (NovelPurchaseView) differentView;
                                    differentView1.setTvCancleAutoUnlockVisible(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each host gets a new purchase view and the shared row click callback before it is
        // wrapped in a holder.
        mContext = parent.getContext();
        switch (viewType){
            case TYPE_LIVE_ROOM:
                LiveRoomCommonView roomCommonView = new LiveRoomCommonView(mContext);
                roomCommonView.setDifferentView(new LiveRoomPurchaseView(mContext));
                roomCommonView.setOnItemClickListener(itemClickListener10);
                holder = new CommonViewHolder(roomCommonView);
                break;
            case TYPE_RADIO:
                RadioPlayerCommonView radioPlayerCommonView = new RadioPlayerCommonView(mContext);
                radioPlayerCommonView.setDifferentView(new RadioPurchaseView(mContext));
                radioPlayerCommonView.setOnItemClickListener(itemClickListener10);
                holder = new CommonViewHolder(radioPlayerCommonView);
                break;
            case TYPE_NOVEL:
                NovelCommonView novelCommonView = new NovelCommonView(mContext);
                novelCommonView.setDifferentView(new NovelPurchaseView(mContext));
                novelCommonView.setOnItemClickListener(itemClickListener10);
                holder = new CommonViewHolder(novelCommonView);
                break;
            case TYPE_CATEGORY:
                CategoryRoomCommonView categoryRoomCommonView = new CategoryRoomCommonView(mContext);
                categoryRoomCommonView.setDifferentView(new CategoryPurchaseView(mContext));
                categoryRoomCommonView.setOnItemClickListener(itemClickListener10);
                holder = new CommonViewHolder(categoryRoomCommonView);
                break;
            // The two video types and any other view type get an empty plain View, so those rows
            // show nothing.
            default:
                View v = new View(mContext);
                holder = new PurchaseViewHolder(v);
                break;
        }
        return holder;
    }

    public void clearAutoPayStatus(int position) {
        // Negative positions, missing items and novels that are not auto-paid are ignored.
        // Otherwise the item's next-chapter auto-pay status is set to 0 and the row is notified
        // with the payload, which hides the cancel control without rebinding the whole row.
        if (position >= 0) {
            TimelineItemResp item = getItem(position);
            if (item != null) {
                DataNovelDetailWithUserInfo novelResp = item.getNovelResp();
                if (novelResp != null && novelResp.isNovelAutoPaid()) {
                    novelResp.setNextChapterAutoPayStatus(0);
                    notifyItemChanged(position, PAYLOAD_AUTO_PAY_STATUS);
                }
            }
        }
    }

    /**
     * Holder for the empty placeholder rows made by createViewHolder's default branch.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder{

        public PurchaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the purchase-specific actions that bindItemClick wires from the radio and novel
     * purchase views.
     */
    public interface PurchaseClickListener{
        void onNovelCancelAutoPay(int position,DataNovelDetailWithUserInfo dataNovel);
        void onRadioReturnClick(DataRadioDrama dataRadioDrama);
    }
}
