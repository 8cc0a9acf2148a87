/*
 * Renders a user's works as a mixed list of timeline items. getItemType2 maps each item's server
 * type code to one of this adapter's view types, and createViewHolder builds a matching item view
 * in code, wired to the shared click callback. Binding then casts holder.itemView back to the
 * expected class and fills it. Rows for TYPE_WORK_COMMON and TYPE_WORK_COMMON_ALT come from the
 * IVoiceService found at /collect/voice, and any type that yields no view gets a bare empty
 * holder. Payload binds refresh only the status or the item of TYPE_WORK_COMMON rows.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.voice.IVoiceService;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.mywork.RadioPlayerWorkView;
import com.solrino.person.mywork.VideoWorkView;
import com.solrino.person.mywork.WorkPlayLetItemView;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.sharedbox.radio.SortTypeListener;
import com.solrino.sharedbox.radio.WorkCommonItemView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import app.event.EventCallback2;
import router.UxRouter;

public class PersonalWorksAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    /**
     * These view type ids share a range with the item type codes but follow a different mapping.
     * For example, item type 109 maps to view type 108, while view type 109 is the play-let video
     * row.
     */
    public static final int TYPE_RADIO_HEADER = 99;
    public static final int TYPE_RADIO_ALT = 100;
    public static final int TYPE_RADIO_COMMON = 103;
    public static final int TYPE_VIDEO_RECTANGLE = 104;
    public static final int TYPE_VIDEO_SQUARE = 106;
    public static final int TYPE_WORK_COMMON = 107;
    public static final int TYPE_WORK_COMMON_ALT = 108;
    private static final int TYPE_PLAY_LET = 109;
    /**
     * Both sizes are 120 and are passed as the two arguments of setCoverImageViewSize for the
     * video rows and plain radio rows. The header radio row keeps the view's own size.
     */
    private static final int COVER_SIZE_A = 120;
    private static final int COVER_SIZE_B = 120;
    /**
     * Only header radio rows use uid, passing it to setData; it stays 0 until setUid is called.
     */
    private long uid;
    private EventCallback2 itemClickListener9;
    private FragmentManager fragmentManager;
    private SortTypeListener sortTypeListener;
    /**
     * refreshPartialItem compares payloads against these strings: PAYLOAD_PLAY_UI rebinds only the
     * timeline status, and PAYLOAD_PLAYLIST_UI rebinds the timeline item. Any other payload
     * changes nothing there.
     */
    public static final String PAYLOAD_PLAY_UI = "PAYLOAD_REFRESH_PLAY_UI";
    public static final String PAYLOAD_PLAYLIST_UI = "PAYLOAD_REFRESH_PLAYLIST_UI";
    /**
     * One LayoutParams instance is shared by every work row and play-let row, giving them full
     * width and wrapped height.
     */
    private final ConstraintLayout.LayoutParams itemLayoutParams;
    // 是否展示自然发布标签
    private boolean showNatureLabel = true;

    public PersonalWorksAdapter(EventCallback2 itemClickListener) {
        this(itemClickListener, true);
    }

    /**
     * Assigned from the parent on each createViewHolder call and read by createWorkView and
     * createEmptyHolder, so those run only after it is set.
     */
    private Context context;

    public PersonalWorksAdapter(EventCallback2 itemClickListener, boolean showNatureLabel) {
        super();
        this.itemClickListener9 = itemClickListener;
        itemLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.showNatureLabel = showNatureLabel;
    }

    @Override
    protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        // A null item falls back to the base adapter's view type.
        if (item == null) return super.getItemViewType(position);
        int type = item.getItemType();
        switch (type) {
            case 105:
                return TYPE_RADIO_HEADER;
            case 12:
            case 13:
            case 4:
            case 107:
                // Item types 12, 13, 4 and 107 are videos. A play-let sub type wins first, then
                // width at least equal to height picks the rectangle row, and anything else,
                // including a null video, gets the square row. For example, 1280x720 is a
                // rectangle, 720x1280 is a square, and equal sides count as a rectangle.
                DataHomeVideoContent video = item.getVideoResp();
                if (video != null && video.isPlayLetVideoBySubType()) {
                    return TYPE_PLAY_LET;
                }
                if (video != null && video.getWidth() >= video.getHeight()) {
                    return TYPE_VIDEO_RECTANGLE;
                }
                return TYPE_VIDEO_SQUARE;
            case 106:
                return TYPE_RADIO_COMMON;
            case 62:
                return TYPE_WORK_COMMON;
            case 109:
                return TYPE_WORK_COMMON_ALT;
            default:
                // -1 becomes an empty holder in createViewHolder, and bindItemClick has no case
                // for it.
                return -1;
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int section, int position) {
        // The view type is recomputed from the item, so the casts below rely on getItemType2
        // giving the same answer it gave when the holder was created.
        TimelineItemResp item = getItem(position);
        if (item == null) return;
        final int type = getItemType2(position);
        switch (type) {
            case TYPE_RADIO_HEADER:
            case TYPE_RADIO_COMMON:
                bindRadioItem(type, holder, item);
                break;
            // Both video rows hide the avatar and nickname layout and fill the common view. When
            // the different view is a VideoWorkView, it also receives the item and the request
            // page tag.
            case TYPE_VIDEO_RECTANGLE: {
                VideoRectangleCommonView commonView = (VideoRectangleCommonView) holder.itemView;
                commonView.setAvatarNickLayoutVisible(View.GONE);
                commonView.setData(item);
                View differentView = commonView.getDifferentView();
                if (differentView instanceof VideoWorkView) {
                    VideoWorkView videoWorkView = (VideoWorkView) differentView;
                    videoWorkView.setData(item);
                    videoWorkView.setRequestPage("Android_PersonalWorksListFragment");
                }
                break;
            }
            case TYPE_VIDEO_SQUARE: {
                VideoSquareCommonView commonView = (VideoSquareCommonView) holder.itemView;
                commonView.setAvatarNickLayoutVisible(View.GONE);
                commonView.setData(item);
                View differentView = commonView.getDifferentView();
                if (differentView instanceof VideoWorkView) {
                    VideoWorkView videoWorkView = (VideoWorkView) differentView;
                    videoWorkView.setData(item);
                    videoWorkView.setRequestPage("Android_PersonalWorksListFragment");
                }
                break;
            }
            case TYPE_WORK_COMMON: {
                // This check skips the empty holder that createViewHolder returns when the voice
                // service or its view is missing.
                if (!(holder.itemView instanceof WorkCommonItemView)) break;
                WorkCommonItemView workCommonItemView = (WorkCommonItemView) holder.itemView;
                workCommonItemView.setLayoutParams(itemLayoutParams);
                workCommonItemView.setData(item);
                break;
            }
            // Bound the same way as TYPE_WORK_COMMON; the two types differ only in which voice
            // service view createWorkView built.
            case TYPE_WORK_COMMON_ALT: {
                if (!(holder.itemView instanceof WorkCommonItemView)) break;
                WorkCommonItemView workCommonItemView = (WorkCommonItemView) holder.itemView;
                workCommonItemView.setLayoutParams(itemLayoutParams);
                workCommonItemView.setData(item);
                break;
            }
            case TYPE_PLAY_LET: {
                // No instanceof check is needed, because createViewHolder always builds a
                // WorkPlayLetItemView for this type.
                WorkPlayLetItemView workPlayLetItemView = (WorkPlayLetItemView) holder.itemView;
                workPlayLetItemView.setRequestPage("Android_PersonalWorksListFragment");
                workPlayLetItemView.setLayoutParams(itemLayoutParams);
                workPlayLetItemView.setData(item);
                break;
            }
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int section, int position, List<Object> payloads) {
        // The base bind runs first. Each payload is then applied in turn, and rows other than
        // TYPE_WORK_COMMON get no partial refresh.
        super.bindItemClickWithPayloads(holder, section, position, payloads);
        for (Object payload : payloads) {
            TimelineItemResp item = getItem(position);
            if (item == null) continue;
            int type = getItemType2(position);
            switch (type) {
                case TYPE_WORK_COMMON:
                    if (!(holder.itemView instanceof WorkCommonItemView)) break;
                    WorkCommonItemView itemView = (WorkCommonItemView) holder.itemView;
                    refreshPartialItem(itemView, payload, item);
                    break;
            }
        }
    }

    private void refreshPartialItem(WorkCommonItemView itemView, Object payload, TimelineItemResp item) {
        if (PAYLOAD_PLAY_UI.equals(payload)) {
            itemView.bindTimelineStatus(item);
        } else if (PAYLOAD_PLAYLIST_UI.equals(payload)) {
            itemView.bindTimelineItem(item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The context is stored on every call, because createWorkView and createEmptyHolder read
        // it from the field.
        context = parent.getContext();
        switch (viewType) {
            case TYPE_RADIO_HEADER: {
                // The header radio row is built with the extra true flag and no cover size call.
                RadioPlayerCommonView view = new RadioPlayerCommonView(context, true);
                view.setDifferentView(new RadioPlayerWorkView(context));
                view.setOnItemClickListener(itemClickListener9);
                viewHolder = new CommonViewHolder(view);
                break;
            }
            case TYPE_VIDEO_RECTANGLE: {
                VideoRectangleCommonView view = new VideoRectangleCommonView(context);
                view.setCoverImageViewSize(COVER_SIZE_A, COVER_SIZE_B);
                view.setDifferentView(new VideoWorkView(context));
                view.setOnItemClickListener(itemClickListener9);
                viewHolder = new CommonViewHolder(view);
                break;
            }
            case TYPE_VIDEO_SQUARE: {
                VideoSquareCommonView view = new VideoSquareCommonView(context);
                view.setCoverImageViewSize(COVER_SIZE_A, COVER_SIZE_B);
                view.setDifferentView(new VideoWorkView(context));
                view.setOnItemClickListener(itemClickListener9);
                viewHolder = new CommonViewHolder(view);
                break;
            }
            case TYPE_RADIO_COMMON: {
                RadioPlayerCommonView view = new RadioPlayerCommonView(context);
                view.setCoverImageViewSize(COVER_SIZE_A, COVER_SIZE_B);
                view.setDifferentView(new RadioPlayerWorkView(context));
                view.setOnItemClickListener(itemClickListener9);
                viewHolder = new CommonViewHolder(view);
                break;
            }
            case TYPE_WORK_COMMON:
            case TYPE_WORK_COMMON_ALT: {
                // A null result from the voice service yields an empty holder, so binding still
                // finds a holder.
                WorkCommonItemView itemView = createWorkView(viewType);
                if (itemView == null) {
                    viewHolder = createEmptyHolder();
                } else {
                    // fragmentManager and sortTypeListener are read at creation, so
                    // setFragmentManager and setSortTypeListener must be called before holders are
                    // created for these views to receive them.
                    itemView.setFragmentManager(fragmentManager);
                    itemView.setOnItemClickListener(itemClickListener9);
                    itemView.setGetSortTypeListener(sortTypeListener);
                    viewHolder = new CommonViewHolder(itemView);
                }
                break;
            }
            case TYPE_PLAY_LET: {
                WorkPlayLetItemView itemView = new WorkPlayLetItemView(context);
                itemView.setOnItemClickListener(itemClickListener9);
                viewHolder = new CommonViewHolder(itemView);
                break;
            }
            // Any other view type, including -1 from getItemType2, gets an empty View.
            default:
                viewHolder = createEmptyHolder();
                break;
        }
        return viewHolder;
    }

    private WorkCommonItemView createWorkView(int viewType) {
        // The voice service is looked up by router path on every call; when it is absent, the
        // caller falls back to an empty holder.
        IVoiceService service = (IVoiceService) UxRouter.getInstance().findProviderByPath("/collect/voice");
        if (null == service) return null;
        if (viewType == TYPE_WORK_COMMON) {
            WorkCommonItemView itemView = service.createVoiceCommonView(context);
            if (itemView != null) {
                // Only the common view gets the nature label flag; the view from
                // createSingleCommonView does not.
                itemView.setShowNatureLabel(showNatureLabel);
            }
            return itemView;
        } else if (viewType == TYPE_WORK_COMMON_ALT) {
            return service.createSingleCommonView(context);
        }
        return null;
    }

    private EmptyViewHolder createEmptyHolder() {
        return new EmptyViewHolder(new View(context));
    }

    /**
     * Header rows pass the adapter's uid along with the item, while plain radio rows pass only the
     * item. Both hide the avatar and nickname and, once data is set, the gold text.
     */
    private void bindRadioItem(int viewType, RecyclerView.ViewHolder holder, TimelineItemResp item) {
        RadioPlayerCommonView commonView = (RadioPlayerCommonView) holder.itemView;
        commonView.setAvatarNickLayoutVisible(View.GONE);
        if (viewType == TYPE_RADIO_HEADER) {
            commonView.setData(item, uid);
        } else {
            commonView.setData(item);
        }
        View differentView = commonView.getDifferentView();
        if (differentView instanceof RadioPlayerWorkView) {
            ((RadioPlayerWorkView) differentView).setData(item);
            ((RadioPlayerWorkView) differentView).setRequestPage("Android_PersonalWorksListFragment");
        }
        commonView.setTvGoldVisible(false);
    }

    /**
     * Reaches only work rows created after this call.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setSortTypeListener(SortTypeListener sortTypeListener) {
        this.sortTypeListener = sortTypeListener;
    }

    /**
     * Must be set before header radio rows bind for them to carry this uid.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Holds the bare placeholder View. bindItemClick leaves it untouched, because its type either
     * has no case or fails the instanceof check.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
