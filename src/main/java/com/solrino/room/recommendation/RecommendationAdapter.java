/*
 * Turns a list of RecommendItem values into rows of a live-recommendation list, choosing a holder
 * class from the item's type and filling it in bindItemClick. Every holder it creates is
 * remembered, so pauseAll and resumeAll can stop and restart cover status animations, and
 * onFollowChangedAll can update the follow buttons of rows showing a given anchor. Title
 * right-text and anchor-area clicks go to the View.OnClickListener passed to the constructor. Room
 * and more clicks go to the OnRecommendationActionListener set through setActionListener. Follow
 * state is kept in each DataLiveRoomInfo as 1 or 0 and is written back when a follow button
 * changes it.
 */
package com.solrino.room.recommendation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataLiveAssembleBean;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.utils.device.DeviceUtils;
import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.ui.tag.StringTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendationAdapter extends BaseRecyclerAdapter<RecommendItem> {
    private static final String TAG = "d";
    private static final int FOLLOWING_VIEW_TYPE = 0;

    private View.OnClickListener clickListener;
    /**
     * Read once at construction from DeviceUtils.isMemoryLow and passed to the cover of every
     * holder built afterwards.
     */
    private boolean isLowRamPhone;
    // Every created holder is kept so pause/resume and follow updates reach them.
    private ArrayList<BaseRecommendationViewHolder> viewHolders;
    /**
     * Read when a click happens, not when a row is bound, so a listener set after binding still
     * reaches rows already on screen.
     */
    private OnRecommendationActionListener actionListener;

    public RecommendationAdapter(View.OnClickListener clickListener) {
        setHasMore(false);
        viewHolders = new ArrayList<>();
        this.clickListener = clickListener;
        isLowRamPhone = DeviceUtils.isMemoryLow();
    }

    @Override
    protected int getItemType2(int position) {
        if (items == null) {
            return -1;
        }
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        return items.get(position).getType();
    }

    @Override
    protected int getFooterStyle() {
        return 0;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // Binding happens here, after the base click binding. The cast holds for every holder
        // createViewHolder builds, since all of them extend BaseRecommendationViewHolder.
        super.bindItemClick(holder, adapterPosition, position);
        RecommendItem item = getItem(position);
        ((BaseRecommendationViewHolder) holder).bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Types 0 and 7 are following and recommended live rooms, 1 and 2 share the title row, 3
        // is the more row, 4 is a following drama, 5 a live notice, 8 the empty hint and 6 a
        // replay. Any other type, including -1, leaves vh null and returns null.
        BaseRecommendationViewHolder vh = null;
        if (viewType == FOLLOWING_VIEW_TYPE) {
            vh =
                    new FollowingLiveViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_following_live_layout,
                                    parent,
                                    false));
        } else if (viewType == 7) {
            vh =
                    new RecommendedLiveViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_recommended_live_layout,
                                    parent,
                                    false));
        } else if (viewType == 1
                || viewType == 2) {
            vh =
                    new TitleViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_title_layout, parent, false));
        } else if (viewType == 3) {
            vh =
                    new MoreViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_more_layout, parent, false));
        } else if (viewType == 4) {
            vh =
                    new FollowingDramaViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_following_drama_layout,
                                    parent,
                                    false));
        } else if (viewType == 5) {
            vh =
                    new LiveNoticeViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_live_notice, parent, false));
        } else if (viewType == 8) {
            vh =
                    new EmptyViewHolder(
                            inflater.inflate(
                                    R.layout.layout_live_recommendation_empty_view, parent, false));
        } else if (viewType == 6) {
            // Replay rows reuse the following-drama layout and differ only in what
            // ReplayDramaViewHolder.bind changes on the cover.
            vh =
                    new ReplayDramaViewHolder(
                            inflater.inflate(
                                    R.layout.live_recommendation_following_drama_layout,
                                    parent,
                                    false));
        }

        // A null vh fails instanceof, so only built holders are kept. The list grows with every
        // holder the RecyclerView creates and is emptied only by clearViewHolders.
        if (vh instanceof BaseRecommendationViewHolder) {
            viewHolders.add(vh);
        }
        return vh;
    }

    /**
     * Once cleared, pauseAll, resumeAll and onFollowChangedAll reach none of the existing holders
     * until new ones are created.
     */
    public void clearViewHolders() {
        viewHolders.clear();
    }

    /**
     * Gives 0 when there are no items or the position is negative, 2 for any position at or past
     * the end, and otherwise the item's sub type. For example, with 5 items position 5 yields 2,
     * and position 4 yields items.get(4).getSubType().
     */
    public int getItemCategory(int position) {
        if (items == null) {
            return 0;
        }
        if (position < 0) {
            return 0;
        }
        if (position >= items.size()) {
            return 2;
        }
        return items.get(position).getSubType();
    }

    /**
     * Only FollowingLiveViewHolder, with its subclass RecommendedLiveViewHolder, and
     * FollowingDramaViewHolder stop a cover animation. Every other holder, including
     * ReplayDramaViewHolder, does nothing here.
     */
    public void pauseAll() {
        for (int i = 0; i < viewHolders.size(); i++) {
            viewHolders.get(i).pause();
        }
    }

    /**
     * Mirrors pauseAll and restarts the same cover animations.
     */
    public void resumeAll() {
        for (int i = 0; i < viewHolders.size(); i++) {
            viewHolders.get(i).resume();
        }
    }

    public void setActionListener(OnRecommendationActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each holder compares uid with the anchor it currently shows. Only the drama, replay and
     * live-notice holders override onFollowChanged, so only their follow buttons change.
     */
    public void onFollowChangedAll(long uid, boolean isFollowed) {
        for (int i = 0; i < viewHolders.size(); i++) {
            BaseRecommendationViewHolder vh = viewHolders.get(i);
            if (vh != null) {
                vh.onFollowChanged(uid, isFollowed);
            }
        }
    }

    /**
     * The empty default hooks let the adapter's loops call every stored holder without checking
     * its type.
     */
    private class BaseRecommendationViewHolder extends RecyclerView.ViewHolder {

        public BaseRecommendationViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void pause() {}

        public void resume() {}

        public void bind(RecommendItem item) {}

        public void onFollowChanged(long uid, boolean isFollowed) {}
    }

    private class TitleViewHolder extends BaseRecommendationViewHolder {

        private TextView titleView;
        private LinearLayout rightTextContainer;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.radio_recommendation_title);
            rightTextContainer =
                    itemView.findViewById(R.id.live_recommendation_title_rightText);
            // The shared clickListener receives rightTextContainer itself, so it can tell this
            // view apart from the anchor containers it also handles.
            rightTextContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(rightTextContainer);
                            }
                        }
                    });
        }

        @Override
        public void bind(RecommendItem item) {
            titleView.setText(item.getLabel());
            // Items where isTypeOne is true hide the right-hand text. Setting visibility on every
            // bind keeps a recycled title row from carrying over the previous item's state.
            rightTextContainer.setVisibility(item.isTypeOne() ? View.GONE : View.VISIBLE);
        }
    }

    private class MoreViewHolder extends BaseRecommendationViewHolder {
        private View moreContainer;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            moreContainer = itemView.findViewById(R.id.live_recommendation_more_container);
        }

        @Override
        public void bind(RecommendItem item) {
            // The handler is attached only when a clickListener was given, but the click itself
            // goes to actionListener. The item's timestamp fills the tabId argument of
            // onMoreClick.
            if (clickListener != null) {
                moreContainer.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionListener != null) {
                                    actionListener.onMoreClick(
                                            item.getIndex(),
                                            item.getRank(),
                                            item.getSourceText(),
                                            item.getTimestamp());
                                }
                            }
                        });
            }
        }
    }

    private class FollowingLiveViewHolder extends BaseRecommendationViewHolder {
        protected LiveRoomRecommendationCover cover;

        private TextView titleView;
        /**
         * Sent as sourceFlag in onRoomClick: 1 for this holder and 0 once
         * RecommendedLiveViewHolder overwrites it.
         */
        protected long sourceType;

        public FollowingLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            cover =
                    itemView.findViewById(
                            R.id.radio_recommendation_following_live_cover);
            // The null check lets the constructor finish when the inflated layout has no view with
            // this id. RecommendedLiveViewHolder replaces cover right after this constructor
            // returns.
            if (cover != null) {
                cover.setBackgroundResource(R.drawable.shape_corner_5);
                cover.setClipToOutline(true);
                cover.setLowRAMPhoneFlag(isLowRamPhone);
            }

            titleView =
                    itemView.findViewById(R.id.radio_recommendation_following_live_title);
            sourceType = 1L;
        }

        @Override
        public void pause() {
            if (cover != null) {
                cover.stopStatusAnimation();
            }
        }

        @Override
        public void resume() {
            if (cover != null) {
                cover.startStatusAnimation();
            }
        }

        @Override
        public void bind(RecommendItem item) {
            // A null bean returns before any view is touched.
            DataLiveAssembleBean assembleBean = item.getLiveBean();
            if (assembleBean == null) {
                return;
            }
            cover.hideStatusImage();
            DataLiveRoomInfo roomInfo = assembleBean.getRoomResp();
            if (roomInfo != null) {
                cover.setRoomData(roomInfo);
                // The listener captures this bind's roomInfo and item, so a recycled holder
                // reports the room it shows now. One click sends onRoomClick and then
                // onRoomExposed, with the room title as recommendFrom.
                cover.setOnClickListener(
                        new DebouncedClickListener() {

                            @Override
                            public void onDebouncedClick(View v) {
                                if (actionListener != null) {
                                    actionListener.onRoomClick(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            sourceType,
                                            assembleBean);
                                    actionListener.onRoomExposed(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            assembleBean,
                                            item.getSortOrder(),
                                            roomInfo.getTitle());
                                }
                            }
                        });
                titleView.setText(roomInfo.getTitle());
            } else {
                // Clearing the handler and title keeps a recycled row from opening or showing the
                // previous room.
                cover.setOnClickListener(null);
                titleView.setText("");
            }
        }
    }

    private class RecommendedLiveViewHolder extends FollowingLiveViewHolder {

        public RecommendedLiveViewHolder(@NonNull View itemView) {
            super(itemView);
            // The super constructor has already run its lookup and setup. Here cover is pointed at
            // the recommended-cover view and given the same rounded background, outline clipping
            // and low-RAM flag.
            cover =
                    itemView.findViewById(
                            R.id.radio_recommendation_recommended_live_cover);
            cover.setBackgroundResource(R.drawable.shape_corner_5);
            cover.setClipToOutline(true);
            cover.setLowRAMPhoneFlag(isLowRamPhone);
            // 0 marks recommended rooms in onRoomClick, in place of the 1 used by followed ones.
            sourceType = 0L;
        }
    }

    private class FollowingDramaViewHolder extends BaseRecommendationViewHolder {
        protected LiveRoomRecommendationCover cover;
        private TextView titleView;
        private AvatarImageView anchorAvatar;
        private TextView anchorName;
        private AppointmentButton followButton;

        private ViewGroup anchorContainer;
        /**
         * Uid of the anchor now shown, matched by onFollowChanged. bind resets it to 0 and sets it
         * only when the room has user info.
         */
        private long anchorUid;

        public FollowingDramaViewHolder(@NonNull View itemView) {
            super(itemView);
            // Rounded corners are applied to the whole row container here, not only to the cover.
            View container = itemView.findViewById(R.id.ll_following_parent);
            container.setBackgroundResource(R.drawable.shape_corner_5);
            container.setClipToOutline(true);

            cover =
                    itemView.findViewById(
                            R.id.radio_recommendation_following_drama_cover);
            cover.setmShowAnchorName(false);
            cover.setLowRAMPhoneFlag(isLowRamPhone);

            titleView =
                    itemView.findViewById(R.id.radio_recommendation_following_drama_title);
            anchorAvatar =
                    itemView.findViewById(
                            R.id.radio_recommendation_following_drama_anchor_avatar);
            anchorAvatar.setShowKLogo(false);
            anchorAvatar.setShowNobleIcon(false);

            anchorName =
                    itemView.findViewById(
                            R.id.radio_recommendation_following_drama_anchor_name);

            followButton =
                    itemView.findViewById(R.id.radio_recommendation_following_drama_follow);

            anchorContainer =
                    itemView.findViewById(
                            R.id.live_recommendation_following_drama_anchor_container);
        }

        @Override
        public void pause() {
            if (cover != null) {
                cover.stopStatusAnimation();
            }
        }

        @Override
        public void resume() {
            if (cover != null) {
                cover.startStatusAnimation();
            }
        }

        public void onFollowChanged(long uid, boolean isFollowed) {
            if (uid == anchorUid) {
                followButton.setFollowed(isFollowed);
            }
        }

        @Override
        public void bind(RecommendItem item) {
            DataLiveAssembleBean assembleBean = item.getLiveBean();
            if (assembleBean == null) {
                return;
            }
            // Reset first, so that when the new room has no user info, this holder no longer
            // matches the previous anchor in onFollowChanged.
            anchorUid = 0;
            cover.hideStatusImage();
            cover.setmShowAnchorName(false);
            // The title is the bean's source text, not the room title. The same text is sent as
            // recommendFrom when the cover is clicked.
            titleView.setText(assembleBean.getSourceText());
            DataLiveRoomInfo roomInfo = assembleBean.getRoomResp();
            if (roomInfo != null) {
                cover.setRoomData(roomInfo);
                cover.setOnClickListener(
                        new DebouncedClickListener() {

                            @Override
                            public void onDebouncedClick(View v) {
                                if (actionListener != null) {
                                    // sourceFlag is always 0 for drama rows.
                                    actionListener.onRoomClick(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            0,
                                            assembleBean);
                                    actionListener.onRoomExposed(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            assembleBean,
                                            item.getSortOrder(),
                                            assembleBean.getSourceText());
                                }
                            }
                        });

                // A followed room hides the button. Otherwise the button is shown and bound to the
                // room's uid. For example, with isFollowed 0 the button is visible; after a
                // follow, the callback stores 1, so the next bind of the same room hides it.
                if (isRoomFollowed(roomInfo)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setFollowed(isRoomFollowed(roomInfo));
                    followButton.bindFollow(
                            roomInfo.getUid(),
                            new AttentionButton.FollowCallback() {
                                @Override
                                public void onFollowStatusChanged(boolean isFollow, boolean showtoast) {
                                    setRoomFollowed(roomInfo, isFollow);
                                }

                                @Override
                                public void onFollowError(boolean followed) {}

                                @Override
                                public String getRequestPage() {
                                    // Always yields "Android_RecommendationAdapter".
                                    return "Android_" + RecommendationAdapter.class.getSimpleName();
                                }
                            });
                }

                DataLogin userInfo = roomInfo.getUserInfo();
                if (userInfo != null) {
                    anchorUid = userInfo.getUid();
                    anchorAvatar.setVisibility(View.VISIBLE);
                    anchorAvatar.setData(userInfo);
                    anchorName.setText(userInfo.getNickname());

                    // The container's tag carries the anchor uid to the shared clickListener. Both
                    // the tag and the listener are cleared when the room has no user info.
                    anchorContainer.setTag(userInfo.getUid());
                    anchorContainer.setOnClickListener(clickListener);
                } else {
                    anchorAvatar.setVisibility(View.GONE);
                    anchorName.setText("");
                    anchorContainer.setTag(null);
                    anchorContainer.setOnClickListener(null);
                }
            } else {
                cover.setOnClickListener(null);
            }
        }
    }

    /**
     * Empty pause and resume overrides mean pauseAll and resumeAll never touch the status
     * animation of replay covers.
     */
    private class ReplayDramaViewHolder extends FollowingDramaViewHolder {

        public ReplayDramaViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void pause() {}

        @Override
        public void resume() {}

        @Override
        public void bind(RecommendItem item) {
            // super.bind must run first, because it calls setmShowAnchorName(false). The two calls
            // after it then switch to the replay image and turn the anchor name back on.
            super.bind(item);
            cover.setImageHit(R.drawable.icon_feed_card_live_replay);
            cover.setmShowAnchorName(true);
        }
    }

    private class LiveNoticeViewHolder extends BaseRecommendationViewHolder {

        private LiveRoomRecommendationCover cover;
        private TextView titleView;
        private TextView timeView;
        private TextView peopleView;
        private AvatarImageView anchorAvatar;
        private TextView anchorName;
        private AppointmentButton followButton;
        private ViewGroup anchorContainer;
        /**
         * Same role as in FollowingDramaViewHolder: matched by onFollowChanged and reset on each
         * bind.
         */
        private long anchorUid;

        public LiveNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            cover =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_cover);
            // On this cover the hot figure and anchor name are off, and the image hint is set on
            // every bind.
            cover.setmShowHot(false);
            cover.setmShowAnchorName(false);
            cover.setBackgroundResource(R.drawable.shape_corner_5);
            cover.setClipToOutline(true);
            cover.setLowRAMPhoneFlag(isLowRamPhone);

            titleView =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_title);
            timeView =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_time);
            peopleView =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_people);
            anchorAvatar =
                    itemView.findViewById(
                            R.id.radio_recommendation_live_notice_anchor_avatar);
            anchorAvatar.setShowKLogo(false);
            anchorAvatar.setShowNobleIcon(false);

            anchorName =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_anchor_name);
            followButton =
                    itemView.findViewById(R.id.radio_recommendation_live_notice_follow);
            anchorContainer =
                    itemView.findViewById(
                            R.id.live_recommendation_live_notice_anchor_container);
        }

        public void onFollowChanged(long uid, boolean isFollowed) {
            if (uid == anchorUid) {
                followButton.setFollowed(isFollowed);
            }
        }

        @Override
        public void bind(RecommendItem item) {
            // Here the reset comes before the null-bean return, so even a bind that stops early
            // ends follow updates for the previous anchor.
            anchorUid = 0;
            DataLiveAssembleBean assembleBean = item.getLiveBean();
            if (assembleBean == null) {
                return;
            }
            cover.setImageHit(R.drawable.icon_feed_card_live_foreshow);
            // The start-time text is the bean's time string inserted into the resource pattern
            // with String.format.
            timeView.setText(
                    String.format(
                            timeView.getContext().getString(R.string.live_recommendation_live_start_time),
                            assembleBean.getTimeStr()));

            // Falls back to 0 when the room or its reserve data is missing. The count goes through
            // NumberFormatUtil.formatCount before filling the reserved-people text.
            int reserveUserCount = 0;
            if (assembleBean.getRoomResp() != null
                    && assembleBean.getRoomResp().getRoomReserveResp() != null) {
                reserveUserCount = assembleBean.getRoomResp().getRoomReserveResp().getUserCount();
            }
            peopleView.setText(
                    peopleView
                            .getContext()
                            .getString(
                                    R.string.live_reserved_people,
                                    NumberFormatUtil.formatCount(reserveUserCount)));
            DataLiveRoomInfo roomInfo = assembleBean.getRoomResp();
            if (roomInfo != null) {
                cover.setRoomData(roomInfo);
                titleView.setText(roomInfo.getTitle());

                cover.setOnClickListener(
                        new DebouncedClickListener() {

                            @Override
                            public void onDebouncedClick(View v) {
                                if (actionListener != null) {
                                    // Like the drama rows, this sends sourceFlag 0 and the bean's
                                    // source text as recommendFrom.
                                    actionListener.onRoomClick(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            0,
                                            assembleBean);
                                    actionListener.onRoomExposed(
                                            roomInfo.getRoomId(),
                                            item.getTimestamp(),
                                            assembleBean,
                                            item.getSortOrder(),
                                            assembleBean.getSourceText());
                                }
                            }
                        });

                if (isRoomFollowed(roomInfo)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    // Uses the same rule as isRoomFollowed, where only 1 counts as followed.
                    followButton.setFollowed(roomInfo.getIsFollowed() == 1);
                    followButton.bindFollow(
                            roomInfo.getUid(),
                            new AttentionButton.FollowCallback() {
                                @Override
                                public void onFollowStatusChanged(boolean isFollow, boolean showtoast) {
                                    setRoomFollowed(roomInfo, isFollow);
                                }

                                @Override
                                public void onFollowError(boolean followed) {}

                                @Override
                                public String getRequestPage() {
                                    return "Android_"
                                            + RecommendationAdapter.class
                                                    .getSimpleName();
                                }
                            });
                }

                DataLogin userInfo = roomInfo.getUserInfo();
                if (userInfo != null) {
                    anchorUid = userInfo.getUid();
                    anchorAvatar.setVisibility(View.VISIBLE);
                    anchorAvatar.setData(userInfo);
                    anchorName.setText(userInfo.getNickname());

                    // The anchor uid travels in the tag to the shared clickListener, as in the
                    // drama rows.
                    anchorContainer.setOnClickListener(clickListener);
                    anchorContainer.setTag(userInfo.getUid());
                } else {
                    anchorAvatar.setVisibility(View.GONE);
                    anchorName.setText("");
                    anchorContainer.setOnClickListener(null);
                    anchorContainer.setTag(null);
                }
            } else {
                // Without room info only the click handler and title are cleared. The time and
                // people texts set above stay in place.
                cover.setOnClickListener(null);
                titleView.setText("");
            }
        }
    }

    private class EmptyViewHolder extends BaseRecommendationViewHolder {
        private TextView hintView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.live_recommendation_hint);
        }

        @Override
        public void bind(RecommendItem item) {
            // A null item leaves the hint unchanged; otherwise the hint shows the item's recommend
            // reason.
            if (item == null) {
                return;
            }
            hintView.setText(item.getRecommendReason());
        }
    }

    // Falls back to the area, or a "no tag" text, when there are no tags.
    private void bindTags(StringTagAdapter adapter, List<String> tags, String area) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // A non-null empty list is filled in place, so the caller's own list gains the fallback
        // entry. For example, [] with area "Music" becomes ["Music"], and [] with an empty area
        // becomes the single live_list_no_tag string.
        if (tags.size() <= 0) {
            if (TextUtils.isEmpty(area)) {
                // The string comes from the application context held by AppResources, since this
                // method has no view to read it from.
                Context context = AppResources.getInstance().getContext();
                tags.add(context.getString(R.string.live_list_no_tag));
            } else {
                tags.add(area);
            }
        }
        adapter.setItems(tags);
    }

    /**
     * Only the value 1 counts as followed; 0 or any other value does not.
     */
    private boolean isRoomFollowed(DataLiveRoomInfo roomInfo) {
        return roomInfo.getIsFollowed() == 1;
    }

    /**
     * Writes back 1 or 0 on the shared room object, so the next bind of that room reads the new
     * state and shows or hides its follow button.
     */
    private void setRoomFollowed(DataLiveRoomInfo roomInfo, boolean isFollowed) {
        roomInfo.setIsFollowed(isFollowed ? 1 : 0);
    }

    /**
     * Callbacks for row actions. onRoomClick receives sourceFlag 1 from following-live rows and 0
     * from all other rows. Each room click sends onRoomExposed right after onRoomClick, with the
     * item's sort order and a recommendFrom text. onMoreClick receives the more item's index,
     * rank, source text and timestamp.
     */
    public interface OnRecommendationActionListener {
        void onRoomClick(
                long roomId, long timestamp, long sourceFlag, DataLiveAssembleBean assembleBean);

        void onRoomExposed(
                long roomId,
                long timestamp,
                DataLiveAssembleBean assembleBean,
                int sortOrder,
                String recommendFrom);

        void onMoreClick(int index, int rank, String attachText, long tabId);
    }
}
