/*
 * Shows a viewing-history list with selection checkboxes. `getViewType` turns each
 * `TimelineItemResp` item code into one of six adapter view types. `createItemViewHolder` places a
 * matching common content view, paired with a history inner view, inside a wrapper layout.
 * `bindItemClickListeners` fills both views from the item and then redraws the choose button
 * through `updateChooseState`. The selection fields `editMode`, `selectAll` and `selectedIds` are
 * changed only by the public toggle methods and read only while binding, so a change shows only
 * when rows are bound again.
 */
package com.solrino.person.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.person.purchase.AudioCommonView;
import com.solrino.person.purchase.PurchaseDifferentViewHost;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.MultiWorkHolder;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import app.event.EventCallback2;

public class HistoryAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    /**
     * These values are adapter view types, not raw item codes, though the numbers overlap: raw
     * code 105 maps to `TYPE_RADIO` in `getViewType`, while view type 105 is `TYPE_LIVE_ROOM`.
     */
    public static final int TYPE_RADIO = 100;
    public static final int TYPE_NOVEL = 101;
    public static final int TYPE_RESERVED_102 = 102;
    public static final int TYPE_RESERVED_103 = 103;
    public static final int TYPE_VIDEO_RECTANGLE = 104;
    public static final int TYPE_VIDEO_SQUARE = 106;
    public static final int TYPE_AUDIO = 107;
    public static final int TYPE_LIVE_ROOM = 105;

    /**
     * Set from the parent on every `createItemViewHolder` call, so it stays null until the first
     * row is created.
     */
    private Context context;
    private EventCallback2 itemClickListener6;

    public HistoryAdapter(EventCallback2 itemClickListener6) {
        this.itemClickListener6 = itemClickListener6;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int rawPosition) {
        // The base adapter's binding runs first, and the content for this row is filled in after
        // it.
        super.bindItemClickListeners(holder, adapterPosition, rawPosition);
        // The item is looked up by `rawPosition`; a null item leaves the row's views as the
        // recycled holder last had them.
        TimelineItemResp dataResp = getItem(rawPosition);
        if (null == dataResp) {
            return;
        }
        int itemType = getViewType(rawPosition);
        // `createItemViewHolder` gave the content view this id, so this finds the view placed
        // inside `fl_desc`. The blank `View` made for unknown types fails the `instanceof` check
        // and is skipped.
        View convertView = holder.itemView.findViewById(R.id.item_multi_choose_id);
        if (convertView instanceof PurchaseDifferentViewHost) {
            PurchaseDifferentViewHost homeCommonItemView = (PurchaseDifferentViewHost) convertView;
            homeCommonItemView.getDifferentView();
            // Every case follows one pattern: confirm the view class matches the type, bind the
            // common view, bind its history inner view with the whole item, then redraw the choose
            // button keyed by that content's id.
            switch (itemType) {
                case TYPE_VIDEO_SQUARE:
                    if (homeCommonItemView instanceof VideoSquareCommonView) {
                        VideoSquareCommonView videoSquareCommonView = (VideoSquareCommonView) homeCommonItemView;
                        videoSquareCommonView.setData(dataResp);
                        View videoIDifferent = videoSquareCommonView.getDifferentView();
                        if (videoIDifferent instanceof VideoHistoryView) {
                            VideoHistoryView videoHistoryView = (VideoHistoryView) videoIDifferent;
                            videoHistoryView.setData(dataResp);
                        }
                        // Both video shapes key selection by `getVideoResId`, so a selected video
                        // stays selected whether it is laid out as square or rectangle.
                        updateChooseState(holder, dataResp.getVideoResId());
                    }
                    break;
                case TYPE_AUDIO:
                    if (homeCommonItemView instanceof AudioCommonView) {
                        AudioCommonView audioCommonView = (AudioCommonView) homeCommonItemView;
                        audioCommonView.setData(dataResp);
                        View audioIDifferent = audioCommonView.getDifferentView();
                        if (audioIDifferent instanceof AudioHistoryView) {
                            AudioHistoryView audioHistoryView = (AudioHistoryView) audioIDifferent;
                            audioHistoryView.setData(dataResp);
                        }
                        updateChooseState(holder, dataResp.getAudioResId());
                    }
                    break;
                case TYPE_VIDEO_RECTANGLE:
                    if (homeCommonItemView instanceof VideoRectangleCommonView) {
                        VideoRectangleCommonView videoRectangleCommonView = (VideoRectangleCommonView) homeCommonItemView;
                        videoRectangleCommonView.setData(dataResp);
                        View videoIDifferent = videoRectangleCommonView.getDifferentView();
                        if (videoIDifferent instanceof VideoHistoryView) {
                            VideoHistoryView videoHistoryView = (VideoHistoryView) videoIDifferent;
                            videoHistoryView.setData(dataResp);
                        }
                        updateChooseState(holder, dataResp.getVideoResId());
                    }
                    break;
                case TYPE_LIVE_ROOM:
                    if (homeCommonItemView instanceof LiveRoomCommonView) {
                        LiveRoomCommonView liveRoomCommonView = (LiveRoomCommonView) homeCommonItemView;
                        // The common view gets only the room sub-object, while the inner history
                        // view gets the whole item.
                        liveRoomCommonView.setData(dataResp.getRoomResp());
                        View liveIDifferent = liveRoomCommonView.getDifferentView();
                        if (liveIDifferent instanceof LivelHistoryView) {
                            LivelHistoryView liveHistoryView = (LivelHistoryView) liveIDifferent;
                            liveHistoryView.setData(dataResp);
                        }
                        // Without a room there is no id, so `updateChooseState` is skipped and the
                        // choose button keeps its state from the row's previous binding.
                        if (dataResp.getRoomResp() != null) {
                            updateChooseState(holder, dataResp.getRoomResp().getRoomId());
                        }
                    }
                    break;
                case TYPE_NOVEL:
                    if (homeCommonItemView instanceof NovelCommonView) {
                        NovelCommonView novelCommonView = (NovelCommonView) homeCommonItemView;
                        novelCommonView.setData(dataResp.getNovelResp());
                        View novelIDifferent = novelCommonView.getDifferentView();
                        if (novelIDifferent instanceof NovelHistoryView) {
                            NovelHistoryView novelHistoryView = (NovelHistoryView) novelIDifferent;
                            novelHistoryView.setData(dataResp);
                        }
                        if (dataResp.getNovelResp() != null) {
                            updateChooseState(holder, dataResp.getNovelResp().getNovelId());
                        }
                    }
                    break;
                case TYPE_RADIO:
                    if (homeCommonItemView instanceof RadioPlayerCommonView) {
                        RadioPlayerCommonView radioPlayerCommonView = (RadioPlayerCommonView) homeCommonItemView;
                        radioPlayerCommonView.setData(dataResp.getRadioDramaSetResp());
                        View radioIDifferent = radioPlayerCommonView.getDifferentView();
                        if (radioIDifferent instanceof RadioPalyerHistoryView) {
                            RadioPalyerHistoryView radioPalyerHistoryView = (RadioPalyerHistoryView) radioIDifferent;
                            radioPalyerHistoryView.setData(dataResp);
                        }
                        if (dataResp.getRadioDramaSetResp() != null) {
                            // Single items are keyed by set id and the rest by origin radio id.
                            // All rows sharing an origin radio therefore toggle together.
                            updateChooseState(holder, dataResp.isItemTypeSingle() ? dataResp.getRadioDramaSetResp()
                                    .getSetId() : dataResp.getRadioDramaSetResp().getOriginRadioId());
                        }
                    }
                    break;

                // Unknown view types carry the blank `View` and bind nothing.
                default:

                    break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root means the root's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.down_list_layout, null);
        ViewGroup itemLayout = view.findViewById(R.id.fl_desc);
        View commonView = null;
        // Each type pairs a common view with its history-specific inner view through
        // `setDifferentView`; both video shapes reuse `VideoHistoryView`.
        switch (viewType) {
            case TYPE_RADIO:
                commonView = new RadioPlayerCommonView(context);
                ((RadioPlayerCommonView) commonView).setDifferentView(new RadioPalyerHistoryView(context));
                break;
            case TYPE_NOVEL:
                commonView = new NovelCommonView(context);
                ((NovelCommonView) commonView).setDifferentView(new NovelHistoryView(context));
                break;
            case TYPE_VIDEO_RECTANGLE:
                commonView = new VideoRectangleCommonView(context);
                ((VideoRectangleCommonView) commonView).setDifferentView(new VideoHistoryView(context));
                break;
            case TYPE_VIDEO_SQUARE:
                commonView = new VideoSquareCommonView(context);
                ((VideoSquareCommonView) commonView).setDifferentView(new VideoHistoryView(context));
                break;
            case TYPE_AUDIO:
                commonView = new AudioCommonView(context);
                ((AudioCommonView) commonView).setDifferentView(new AudioHistoryView(context));
                break;
            case TYPE_LIVE_ROOM:
                commonView = new LiveRoomCommonView(context);
                ((LiveRoomCommonView) commonView).setDifferentView(new LivelHistoryView(context));
                break;
            default:
                // A blank view keeps the holder valid for unknown types; binding later skips it.
                commonView = new View(context);
                break;
        }
        // This id is what `bindItemClickListeners` searches for to reach the content view.
        commonView.setId(R.id.item_multi_choose_id);
        itemLayout.addView(commonView);
        return new MultiWorkHolder(view);
    }

    @Override
    protected int getViewType(int position) {
        // Video codes 12, 13, 4 and 107 pick a shape by width against height. For example,
        // 1920x1080 gives 1920 >= 1080, so `TYPE_VIDEO_RECTANGLE`. A 720x1280 video, or a null
        // video, gives `TYPE_VIDEO_SQUARE`. Equal sides count as rectangle.
        TimelineItemResp itemResp = getItem(position);
        if (null != itemResp) {
            int itemType = itemResp.getItemType();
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
            } else if ((itemType == 106)||(itemType == 105)||(itemType == 109)) {
                return TYPE_RADIO;
            } else if (itemResp.isItemTypeAudio()) {
                return TYPE_AUDIO;
            }
            // Any unmatched non-null item falls back to the live room layout.
            return TYPE_LIVE_ROOM;
        }
        // A null item defers to the base adapter's view type.
        return super.getItemViewType(position);
    }

    /**
     * Hides the choose button outside edit mode. In edit mode the meaning of `selectedIds` flips
     * with `selectAll`: normally it lists the checked ids, but under select-all it lists the
     * unchecked ones. For example, with `selectAll` true and ids {5}, item 5 shows unchecked and
     * item 6 checked.
     */
    private void updateChooseState(RecyclerView.ViewHolder holder, long itemId){
        if(editMode){
            // This assumes the wrapper layout contains `btn_choose` as an `ImageView`; the casts
            // below depend on it.
            holder.itemView.findViewById(R.id.btn_choose).setVisibility(View.VISIBLE);
            if(selectAll){
                if(!selectedIds.contains(itemId)){
                    ((ImageView)holder.itemView.findViewById(R.id.btn_choose)).setImageResource(R.drawable.kl_icon_radio_personage_second_download_check);
                }else{
                    ((ImageView)holder.itemView.findViewById(R.id.btn_choose)).setImageResource(R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            }else{
                if(selectedIds.contains(itemId)){
                    ((ImageView)holder.itemView.findViewById(R.id.btn_choose)).setImageResource(R.drawable.kl_icon_radio_personage_second_download_check);
                }else{
                    ((ImageView)holder.itemView.findViewById(R.id.btn_choose)).setImageResource(R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            }
        }else{
            holder.itemView.findViewById(R.id.btn_choose).setVisibility(View.GONE);
        }
    }


    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Package-private and false by default, so rows start with the choose button hidden.
     */
    boolean editMode;
    boolean selectAll = false;
    /**
     * The raw list holds boxed `Long` values. `contains(itemId)` boxes the `long` argument, so
     * matching is by value.
     */
    private List selectedIds = new ArrayList();;
    /**
     * Leaving edit mode empties `selectedIds` but leaves `selectAll` unchanged, so a select-all
     * state carries into the next edit session.
     */
    public void toggleEditMode(){
        // 改变编辑Mode
        editMode = !editMode;
        // 清空选择状态
        if(!editMode)selectedIds.clear();
    }

    public void clearSelection(){
        // The null check governs only the `clear` call; `selectAll = false` runs either way
        // because it is a separate statement.
        if(null!=selectedIds)selectedIds.clear();selectAll=false;
    }

    /**
     * Clearing first means switching select-all on leaves every row checked, and switching it off
     * leaves every row unchecked.
     */
    public void toggleSelectAll(){
        // 清空选择状态
        selectedIds.clear();
        selectAll = !selectAll;
    }

    /**
     * The meaning of membership follows `selectAll`: this marks an item selected normally, but
     * excluded under select-all.
     */
    public void toggleSelected(long selectId){
        if(!selectedIds.contains(selectId)){
            selectedIds.add(selectId);
        }else{
            // With a `long` argument, overload resolution picks `remove(Object)` through boxing
            // rather than `remove(int)`, so this removes by value, not by index.
            selectedIds.remove(selectId);
        }
    }
}
