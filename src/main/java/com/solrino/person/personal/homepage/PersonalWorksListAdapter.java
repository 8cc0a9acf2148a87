/*
 * Shows a user's works timeline in a RecyclerView. Each TimelineItemResp's item type is mapped to
 * a view type, createItemViewHolder builds a matching custom view, and bindItemClickListeners
 * fills it. Video items split into play-let, rectangle or square views. Voice and single work
 * views come from an IVoiceService found through UxRouter. Unknown types get an empty
 * DefaultHolder. bindPartialItem applies two payload strings to refresh voice common items in
 * part. The fragment manager, sort provider and click listener are handed to views only when they
 * are created, and the user id is read when a header item is bound.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.voice.IVoiceService;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.mywork.RadioPlayerWorkView;
import com.solrino.person.mywork.VideoWorkView;
import com.solrino.person.mywork.WorkPlayLetItemView;
import com.solrino.person.purchase.MultiWorkHolder;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.person.purchase.VideoRectangleCommonView;
import com.solrino.person.purchase.VideoSquareCommonView;
import com.solrino.sharedbox.radio.SortTypeListener;
import com.solrino.sharedbox.radio.WorkCommonItemView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import router.UxRouter;
import app.event.EventCallback2;

/**
 * 作品列表的适配器，可以适配 音频、视频作品
 */
public class PersonalWorksListAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    public static final int VIEW_TYPE_ALT_100 = 100;
    public static final int VIEW_TYPE_RADIO_PLAYER = 103;
    public static final int VIEW_TYPE_VIDEO_RECTANGLE = 104;
    public static final int VIEW_TYPE_VIDEO_SQUARE = 106;
    public static final int VIEW_TYPE_WORK_COMMON = 107;
    public static final int VIEW_TYPE_WORK_COMMON_ALT = 108;
    private static final int VIEW_TYPE_PLAY_LET = 109;
    public static final int VIEW_TYPE_RADIO_PLAYER_HEADER = 99;
    /**
     * Passed as both width and height to setCoverImageViewSize for the radio and video views.
     * Units are whatever those views interpret.
     */
    private static final int DEFAULT_COVER_SIZE = 120;
    private static final int COVER_SIZE = DEFAULT_COVER_SIZE;
    /**
     * Payloads for partial rebinds. PLAY_UI rebinds only the play status, and PLAYLIST_UI rebinds
     * the whole timeline item.
     */
    public static final String PAYLOAD_PLAY_UI = "PAYLOAD_REFRESH_PLAY_UI";
    public static final String PAYLOAD_PLAYLIST_UI = "PAYLOAD_REFRESH_PLAYLIST_UI";
    private EventCallback2 itemClickListener9;
    /**
     * One instance, match_parent by wrap_content, is set on every WorkCommonItemView and
     * WorkPlayLetItemView at bind time.
     */
    private final ConstraintLayout.LayoutParams itemLayoutParams;
    private FragmentManager fragmentManager;
    /**
     * Taken from the parent in each createItemViewHolder call. createWorkView and
     * createDefaultHolder read it, so they only work after that assignment.
     */
    private Context context;
    private SortTypeListener sortTypeProvider;
    private long userId;

    /**
     * Defaults to true. Only the VIEW_TYPE_WORK_COMMON voice view receives it.
     */
    private boolean showNatureLabel = true;

    public PersonalWorksListAdapter(EventCallback2 listener) {
        this(listener, true);
    }

    public PersonalWorksListAdapter(EventCallback2 listener, boolean showNatureLabel) {
        super();
        itemClickListener9 = listener;
        itemLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.showNatureLabel = showNatureLabel;
    }

    @Override
    protected int getViewType(int position) {
        // Item types 12, 13, 4 and 107 are videos, and 62, 105, 106 and 109 map one-to-one to the
        // other types. For example, a 1920x1080 video gives VIEW_TYPE_VIDEO_RECTANGLE, and a
        // 720x1280 one gives VIEW_TYPE_VIDEO_SQUARE.
        TimelineItemResp data = getItem(position);
        if (data != null) {
            int itemType = data.getItemType();
            if (itemType == 12
                    || itemType == 13
                    || itemType == 4
                    || itemType == 107) {
                DataHomeVideoContent videoContent = data.getVideoResp();
                // Checked before the aspect test, so a play-let video never gets a rectangle or
                // square view whatever its size.
                if (videoContent != null && videoContent.isPlayLetVideoBySubType()) {
                    return VIEW_TYPE_PLAY_LET;
                }
                // A null video payload fails this test and falls to the square view. Equal width
                // and height count as rectangle.
                if (videoContent != null && videoContent.getWidth() >= videoContent.getHeight()) {
                    return VIEW_TYPE_VIDEO_RECTANGLE;
                } else {
                    return VIEW_TYPE_VIDEO_SQUARE;
                }
            } else if (itemType == 62) {
                return VIEW_TYPE_WORK_COMMON;
            } else if (itemType == 105) {
                return VIEW_TYPE_RADIO_PLAYER_HEADER;
            } else if (itemType == 106) {
                return VIEW_TYPE_RADIO_PLAYER;
            } else if (itemType == 109) {
                return VIEW_TYPE_WORK_COMMON_ALT;
            }
            // Any other item type returns -1, which createItemViewHolder's default branch turns
            // into an empty DefaultHolder.
            return -1;
        }
        // Only a null item at this position falls back to the base adapter's type.
        return super.getItemViewType(position);
    }


    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int pos, int position) {
        TimelineItemResp dataTimelineItemResp = getItem(position);
        if (dataTimelineItemResp != null) {
            // Recomputed from the current item. The casts below assume the holder was created for
            // this same view type.
            int viewType = getViewType(position);
            if (viewType == VIEW_TYPE_RADIO_PLAYER_HEADER || viewType == VIEW_TYPE_RADIO_PLAYER) {
                RadioPlayerCommonView view = (RadioPlayerCommonView) holder.itemView;
                view.setAvatarNickLayoutVisible(View.GONE);
                // Only the header variant receives userId, so setUserId must be called before
                // header items are bound.
                if (viewType == VIEW_TYPE_RADIO_PLAYER_HEADER) {
                    view.setData(dataTimelineItemResp, userId);
                } else {
                    view.setData(dataTimelineItemResp);
                }
                // The different view is the RadioPlayerWorkView attached in createItemViewHolder.
                // It is filled separately and tagged with the request page.
                View differentview = view.getDifferentView();
                if (differentview instanceof RadioPlayerWorkView) {
                    RadioPlayerWorkView differenviewt = (RadioPlayerWorkView) differentview;
                    differenviewt.setData(dataTimelineItemResp);
                    differenviewt.setRequestPage("Android_PersonalWorksListFragment");
                }
                view.setTvGoldVisible(false);
            } else {
                switch (viewType) {
                    case VIEW_TYPE_VIDEO_RECTANGLE:
                        VideoRectangleCommonView rectangleViewView = (VideoRectangleCommonView) holder.itemView;
                        rectangleViewView.setAvatarNickLayoutVisible(View.GONE);
                        rectangleViewView.setData(dataTimelineItemResp);
                        View tempView = rectangleViewView.getDifferentView();
                        if (tempView instanceof VideoWorkView) {
                            VideoWorkView videoRectangleView = (VideoWorkView) tempView;
                            videoRectangleView.setData(dataTimelineItemResp);
                            videoRectangleView.setRequestPage("Android_PersonalWorksListFragment");
                        }
                        break;
                    case VIEW_TYPE_VIDEO_SQUARE:
                        VideoSquareCommonView videoSquareCommonView = (VideoSquareCommonView) holder.itemView;
                        videoSquareCommonView.setAvatarNickLayoutVisible(View.GONE);
                        videoSquareCommonView.setData(dataTimelineItemResp);
                        View view = videoSquareCommonView.getDifferentView();
                        if (view instanceof VideoWorkView) {
                            VideoWorkView videoWorkView = (VideoWorkView) view;
                            videoWorkView.setData(dataTimelineItemResp);
                            videoWorkView.setRequestPage("Android_PersonalWorksListFragment");
                        }
                        break;
                    case VIEW_TYPE_WORK_COMMON:
                    case VIEW_TYPE_WORK_COMMON_ALT:
                        // createItemViewHolder falls back to a DefaultHolder when the voice
                        // service or its view is unavailable. This check keeps such holders from
                        // being cast.
                        if (!(holder.itemView instanceof WorkCommonItemView)) {
                            break;
                        }
                        WorkCommonItemView multiWorkCommonView = (WorkCommonItemView) holder.itemView;
                        multiWorkCommonView.setLayoutParams(itemLayoutParams);
                        multiWorkCommonView.setData(dataTimelineItemResp);
                        break;
                    // Sets the request page before setData, the reverse of the video branches.
                    case VIEW_TYPE_PLAY_LET:
                        WorkPlayLetItemView playLetItemView = (WorkPlayLetItemView) holder.itemView;
                        playLetItemView.setRequestPage("Android_PersonalWorksListFragment");
                        playLetItemView.setLayoutParams(itemLayoutParams);
                        playLetItemView.setData(dataTimelineItemResp);
                    default:
                }
            }
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int pos, int position, List<Object> payloads) {
        // The base class handles the payloads first. This adapter then applies each payload on
        // top.
        super.bindPartialItem(holder, pos, position, payloads);
        for (Object payload : payloads) {
            TimelineItemResp dataTimelineItemResp = getItem(position);
            // Only VIEW_TYPE_WORK_COMMON items take partial refreshes. VIEW_TYPE_WORK_COMMON_ALT
            // items ignore payloads here.
            if (dataTimelineItemResp != null && getViewType(position) == VIEW_TYPE_WORK_COMMON
                    && holder.itemView instanceof WorkCommonItemView) {
                refreshPayload((WorkCommonItemView) holder.itemView, payload, dataTimelineItemResp);
            }
        }
    }

    private void refreshPayload(WorkCommonItemView holder, Object payload, TimelineItemResp dataTimelineItemResp) {
        // Payloads other than the two known strings are ignored.
        if (PAYLOAD_PLAY_UI.equals(payload)) {
            holder.bindTimelineStatus(dataTimelineItemResp);
        } else if (PAYLOAD_PLAYLIST_UI.equals(payload)) {
            holder.bindTimelineItem(dataTimelineItemResp);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType
    ) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_RADIO_PLAYER_HEADER:
                // The header variant uses the two-argument constructor and gets no cover size,
                // unlike the regular radio view.
                RadioPlayerCommonView viewHeader = new RadioPlayerCommonView(context, true);
                viewHeader.setDifferentView(new RadioPlayerWorkView(context));
                viewHeader.setOnItemClickListener(itemClickListener9);
                holder = new MultiWorkHolder(viewHeader);
                break;
            case VIEW_TYPE_RADIO_PLAYER:
                RadioPlayerCommonView view = new RadioPlayerCommonView(context);
                view.setCoverImageViewSize(COVER_SIZE, COVER_SIZE);
                view.setDifferentView(new RadioPlayerWorkView(context));
                view.setOnItemClickListener(itemClickListener9);
                holder = new MultiWorkHolder(view);
                break;
            case VIEW_TYPE_VIDEO_RECTANGLE:
                VideoRectangleCommonView rectangleView = new VideoRectangleCommonView(context);
                rectangleView.setCoverImageViewSize(COVER_SIZE, COVER_SIZE);
                rectangleView.setDifferentView(new VideoWorkView(context));
                rectangleView.setOnItemClickListener(itemClickListener9);
                holder = new MultiWorkHolder(rectangleView);
                break;
            case VIEW_TYPE_VIDEO_SQUARE:
                VideoSquareCommonView squareCommonView = new VideoSquareCommonView(context);
                squareCommonView.setCoverImageViewSize(COVER_SIZE, COVER_SIZE);
                squareCommonView.setDifferentView(new VideoWorkView(context));
                squareCommonView.setOnItemClickListener(itemClickListener9);
                holder = new MultiWorkHolder(squareCommonView);
                break;
            case VIEW_TYPE_WORK_COMMON:
            case VIEW_TYPE_WORK_COMMON_ALT:
                // Returns null when the router has no voice service or the service yields no view.
                // A placeholder holder is used instead.
                WorkCommonItemView workCommonItemView = createWorkView(viewType);
                if (workCommonItemView != null) {
                    workCommonItemView.setFragmentManager(fragmentManager);
                    workCommonItemView.setOnItemClickListener(itemClickListener9);
                    workCommonItemView.setGetSortTypeListener(sortTypeProvider);
                    holder = new MultiWorkHolder(workCommonItemView);
                } else {
                    holder = createDefaultHolder();
                }
                break;
            case VIEW_TYPE_PLAY_LET:
                WorkPlayLetItemView playLetItemView = new WorkPlayLetItemView(context);
                playLetItemView.setOnItemClickListener(itemClickListener9);
                holder = new MultiWorkHolder(playLetItemView);
                break;
            default:
                holder = createDefaultHolder();
                break;
        }
        return holder;
    }

    private WorkCommonItemView createWorkView(int viewType) {
        // Looked up on every call through the "/collect/voice" router path. A null result makes
        // the method return null.
        IVoiceService radioService =
                (IVoiceService) UxRouter.getInstance().findProviderByPath("/collect/voice");
        if (radioService == null) {
            return null;
        }
        if (viewType == VIEW_TYPE_WORK_COMMON) {
            WorkCommonItemView view = radioService.createVoiceCommonView(context);
            if (view != null) {
                // Applied only to the common voice view. The single view built below never
                // receives showNatureLabel.
                view.setShowNatureLabel(showNatureLabel);
            }
            return view;
        } else if (viewType == VIEW_TYPE_WORK_COMMON_ALT) {
            return radioService.createSingleCommonView(context);
        }
        return null;
    }

    private RecyclerView.ViewHolder createDefaultHolder() {
        // A bare View with no size or content, so unrecognised items take up no visible space.
        return new DefaultHolder(new View(context));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setSortTypeProvider(SortTypeListener sortTypeProvider) {
        this.sortTypeProvider = sortTypeProvider;
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(View v) {
            super(v);
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
