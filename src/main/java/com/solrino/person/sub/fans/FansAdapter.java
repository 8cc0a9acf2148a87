/*
 * Shows a user's fans or followed users in a RecyclerView, with an optional strip of live rooms as
 * the very first item. The item list holds plain Object values: at most one DataRoomAssembleList,
 * kept at index 0, followed by DataFansBean entries. The view type picks which holder is built,
 * and bindItemClick passes each holder to its own binder. Follow button taps send analytics and,
 * on success, flip the bean's local follow flag. The room strip has a nested horizontal adapter
 * whose visible items are reported through a ScrollExposureTracker. FansClickListener receives
 * user, room and "more" clicks and must be set before items are bound.
 */
package com.solrino.person.sub.fans;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.event2.UserInfoHolder;
import app.eventbus.EventBusHelper;
import app.feed.ClickHandler;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import adv.LiveAdvReporter;

/**
 * 我(他人)的粉丝/关注
 */
public class FansAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Used both as the view type for the room header and as the layout inflated for it, so
     * createViewHolder can compare the type directly with this value.
     */
    private static final int ROOM_ITEM_LAYOUT = R.layout.person_layout_living_corridor;
    /**
     * Number of rooms shown in the strip before the "more" entry is offered; see
     * updateMoreVisibility.
     */
    private static final int PREVIEW_COUNT = 3;

    private final Context context;
    /**
     * Read when holders are bound and when clicks happen, so a listener set after binding is only
     * seen by views bound later.
     */
    private FansClickListener listener;
    /**
     * Read once when the adapter is built: on low-memory devices a static live icon replaces the
     * frame animation.
     */
    private boolean useStaticLivingIcon = DeviceUtils.isMemoryLow();

    /**
     * Shared by every room header holder; created lazily in setupRoomExposure and flushed from the
     * activity through flushExposure.
     */
    private ScrollExposureTracker exposureTracker;

    public FansAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        if (holder instanceof RoomAssembleViewHolder) {
            bindRoomItem((RoomAssembleViewHolder) holder, position);
            return;
        }
        if (holder instanceof FansViewHolder) {
            bindFansItem((FansViewHolder) holder, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // Any type other than ROOM_ITEM_LAYOUT produces a fan row, so all non-header positions
        // share the same holder class.
        return type == ROOM_ITEM_LAYOUT ? new RoomAssembleViewHolder(inflater.inflate(type, parent, false)) : new FansViewHolder(inflater.inflate(R.layout.group_activity_my_fans_item, parent, false));
    }

    @Override
    protected int getItemType2(int position) {
        // Only index 0 can be the room header, matching how setFansList and updateRoomHeader keep
        // it at the front; every other position uses the base class type.
        if (position == 0 && getItemAt(0) instanceof DataRoomAssembleList) {
            return ROOM_ITEM_LAYOUT;
        }
        return super.getItemType2(position);
    }


    /**
     * Holds the views of one fan row; the identification layout's click routes are wired once here
     * rather than on every bind.
     */
    class FansViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout bgLayout;
        ImageView roomStatusIcon;
        TextView nameView;
        TextView detailView;
        AttentionButton followButton;
        View dividerView;
        UserIdentificationInfoLayout levelLayout;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_fans_head);
            bgLayout = itemView.findViewById(R.id.fl_bg);
            roomStatusIcon = itemView.findViewById(R.id.iv_room_status);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            detailView = itemView.findViewById(R.id.tv_fans_detail);
            followButton = itemView.findViewById(R.id.tv_item_status);
            dividerView = itemView.findViewById(R.id.view_divider);
            levelLayout = itemView.findViewById(R.id.level_layout);
            // Guard-group and level taps open the matching pages with the application context;
            // medal taps open the medal list URL built from the user's uid and nickname, and only
            // when a user is supplied.
            levelLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onGuardGroupClick(long guardGroupId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(AppResources.getInstance().getContext(), guardGroupId, false, -1);
                }

                @Override
                public void onLevelClick(long uid) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openUserDetail(AppResources.getInstance().getContext(), uid);
                }

                @Override
                public void onMedalClick(Context context, DataLogin user) {
                    if (null != user) {
                        RouteUtils.openUrl(context, SchemeUrls.userMedalListUrl(user.getUid(), user.getNickname()));
                    }
                }

                @Override
                public void onKClick() {
                }
            });
        }
    }

    /**
     * Hosts the horizontal strip of recommended rooms and its "more" entry, created once per
     * holder and refilled on each bind.
     */
    private class RoomAssembleViewHolder extends RecyclerView.ViewHolder {

        private View moreView;
        private RoomRecommendAdapter roomAdapter;

        public RoomAssembleViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * 绑定事件
         */
        private void bindActions() {
            if (null != moreView) {
                // Debounced so rapid taps on "more" produce one onMoreClicked call.
                moreView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (null != listener) {
                            listener.onMoreClicked();
                        }
                    }
                });
            }
            if (roomAdapter != null) {
                // Room taps inside the strip go to the same FansClickListener, which also acts as
                // the nested adapter's FansCallback; this uses the listener present when the
                // holder is created.
                roomAdapter.setRoomClickListener(listener);
            }

        }

        /**
         * 初始化
         *
         * @param contentView contentView
         */
        private void initViews(View contentView) {
            // The other initViews steps need the inflated header view, so a null view leaves
            // moreView and roomAdapter unset, and the null checks elsewhere in the holder then
            // skip their work.
            if (null == contentView) {
                return;
            }
            moreView = contentView.findViewById(R.id.tv_more);
            RecyclerView roomRecyclerView = contentView.findViewById(R.id.rv_content);
            roomRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            roomAdapter = new RoomRecommendAdapter();
            roomRecyclerView.setAdapter(roomAdapter);
            // Actions are bound after roomAdapter exists so the room click listener can be handed
            // to it.
            bindActions();
            setupRoomExposure(roomRecyclerView, roomAdapter);
        }

        public void updateMoreVisibility(List<DataRoomAssemble> rooms) {
            if (null == moreView) {
                return;
            }
            // With PREVIEW_COUNT 3, four rooms show "more" and three or fewer hide it; a null list
            // hides it.
            boolean showMore = rooms != null && rooms.size() > PREVIEW_COUNT;
            moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }

        public void bindRooms(List<DataRoomAssemble> rooms) {
            // A null or empty list leaves the strip's previous rooms in place rather than clearing
            // them.
            if (roomAdapter != null && rooms != null && !rooms.isEmpty()) {
                roomAdapter.setRooms(rooms);
            }
        }
    }

    /**
     * Reports the rooms visible in the horizontal strip. The tracker is built only on the first
     * call, so later header holders are not attached to it.
     */
    private void setupRoomExposure(RecyclerView roomRecyclerView, RoomRecommendAdapter roomAdapter) {
        if (exposureTracker == null) {
            // A single list reused by every callback; it is cleared before each report, so it only
            // carries the current visible range.
            List<DataLiveRoomInfo> roomList = new ArrayList<>();
            exposureTracker = new ScrollExposureTracker();
            exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onVisibleRangeChanged(int first, int last) {
                    if(roomAdapter == null){
                        return;
                    }
                    List<DataRoomAssemble> rooms = roomAdapter.getRooms();
                    int totalCount = rooms.size();
                    roomList.clear();
                    // Walks the visible range and stops at the end of the room list; for example,
                    // first 1, last 4 and three rooms report indexes 1 and 2 only.
                    for (int i = first; i <= last; i++) {
                        if (totalCount <= i) {
                            break;
                        }
                        DataRoomAssemble item = rooms.get(i);
                        if (item != null) {
                            DataLiveRoomInfo roomResp = item.getRoomResp();
                            if (roomResp != null) {
                                // Each reported room is stamped with its index in the strip before
                                // it is added to the report.
                                roomResp.setLocation(i);
                                roomList.add(roomResp);
                            }
                        }
                    }
                    LiveAdvReporter.Companion.reportHeatingShowList(roomList, context);
                }
            });
            exposureTracker.attachRecyclerView(roomRecyclerView);
        }
    }

    /**
     * Bounds-checked lookup that returns null for an empty list or an out-of-range position, so
     * callers can test with instanceof and skip missing rows.
     */
    private Object getItemAt(int position) {
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    private void bindFansItem(FansViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        // Looks up the row without getItemAt's bounds check and binds only DataFansBean rows that
        // carry a user.
        Object data = this.getItemList().get(position);
        if (data instanceof DataFansBean) {
            DataFansBean dataFansBean = (DataFansBean) data;
            DataLogin dataLogin = dataFansBean.getUser();
            if (dataLogin != null) {

                //等级
                holder.levelLayout.bindLoginDefault(dataLogin);

                //头像
                holder.avatarView.setData(dataLogin);
                holder.avatarView.setGenderInnerBorder(dataLogin.getGender(), DensityUtils.dpToPx(context, 2.5f));
                // A non-empty remark name is shown in place of the nickname.
                String name = TextUtils.isEmpty(dataLogin.getRemarkName())
                        ? dataLogin.getNickname()
                        : dataLogin.getRemarkName();
                holder.nameView.setText(name);

                //简介
                String description = TextUtils.isEmpty(dataLogin.getIntroduction())
                        ? context.getResources().getString(R.string.user_defualt_introduction)
                        : dataLogin.getIntroduction();
                holder.detailView.setText(description);

                //关注按钮
                bindFollowButton(holder.followButton, dataFansBean.isFollow(), dataLogin.getId(), position);

                //直播状态
                DataLiveRoomInfo dataLiveRoomInfo = dataLogin.getRoomResp();
                // The live badge is shown only when the user's room has status 4, matching the
                // check onRoomClicked makes in the activity; every other case hides it.
                if (dataLiveRoomInfo != null
                        && dataLiveRoomInfo.getStatus() == 4) {
                    holder.bgLayout.setVisibility(View.VISIBLE);
                    if (useStaticLivingIcon) {
                        holder.roomStatusIcon.setImageResource(R.drawable.living_status_01);
                    } else {
                        // The animated path expects the icon's background to be an
                        // AnimationDrawable and starts it on each bind.
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.roomStatusIcon.getBackground();
                        animationDrawable.start();
                    }
                    holder.bgLayout.setOnClickListener(new DebouncedClickListener() {

                        @Override
                        public void onDebouncedClick(View v) {
                            if (null != listener) {
                                listener.onRoomClicked(dataLiveRoomInfo, dataLogin.getUid());
                            }
                        }
                    });
                } else {
                    holder.bgLayout.setVisibility(View.GONE);
                }

                if (null != listener) {
                    // Uses the position captured at bind time, which is reported with the uid on
                    // tap.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUserClicked(position, dataLogin.getUid());
                        }
                    });
                }
            }
        }
    }

    private void bindRoomItem(RoomAssembleViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        Object data = getItemAt(position);
        // Passes the header's room list to the holder, which decides on the "more" entry and
        // refills the strip.
        if (data instanceof DataRoomAssembleList) {
            List<DataRoomAssemble> rooms = ((DataRoomAssembleList) data).getRoomAssembleList();
            holder.updateMoreVisibility(rooms);
            holder.bindRooms(rooms);
        }
    }

    /**
     * Binds one follow button. The click callback only sends analytics; the follow request's
     * result is delivered through the FollowCallback, which changes the stored state.
     */
    private void bindFollowButton(AttentionButton button, boolean isFollow, long uid, int position) {
        button.setFollowed(isFollow);
        button.setTag(position);
        button.setClickCallback(new AttentionButton.ClickCallback() {
            @Override
            public void onFollowClick(AttentionButton attentionButton, boolean isFollow) {
                Object data = getItemAt(position);
                if (data instanceof DataFansBean) {
                    DataFansBean dataFansBean = (DataFansBean) data;
                    // The event carries the fan's user id under "user" when the bean has a user;
                    // otherwise the map is sent empty.
                    HashMap<String, String> eventMap = new HashMap<>(2);
                    if (null != dataFansBean.getUser()) {
                        eventMap.put("user", String.valueOf(dataFansBean.getUser().getId()));
                    }
                    // The isFollow passed to the click callback is the state before the tap, so a
                    // followed user yields "unfollow_click" and an unfollowed one yields
                    // "follow_click".
                    AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                            .createEventBuilder(
                                    "relation",
                                    isFollow ? "unfollow_click" : "follow_click"
                            )
                            .setRelationData(eventMap)
                            .setEventType("1");
                    // Page ids are added only when the hosting context provides them.
                    if (context instanceof UxaPageProvider) {
                        builder.setNowPageId(((UxaPageProvider) context).getUxaPageId())
                                .setSourcePageId(((UxaPageProvider) context).getSourcePageId());
                    }
                    builder.send();
                }
            }
        });
        button.bindFollow(uid, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean isFollow, boolean success) {
                // A failed request leaves the bean unchanged; onFollowError does nothing.
                if (success) {
                    toggleFollow(position);
                }
            }

            @Override
            public void onFollowError(boolean isFollow) {

            }

            @Override
            public String getRequestPage() {
                return "Android_MyFansListActivity";
            }
        });
    }

    /**
     * Flips the stored follow flag so a later rebind shows the new state, without calling any
     * notify method; the sticky UserInfoHolder event is posted so subscribers can refresh user
     * info.
     */
    private void toggleFollow(int position) {
        Object data = getItemAt(position);
        if (data instanceof DataFansBean) {
            DataFansBean dataFansBean = (DataFansBean) data;
            dataFansBean.setFollow(!dataFansBean.isFollow());
            EventBusHelper.postSticky(new UserInfoHolder());
        }
    }

    public void setFansList(List<DataFansBean> fansList) {
        // Keeps an existing room header at index 0 across a full reload of fans; null or empty
        // input leaves only the header, if there was one.
        Object item = getItemAt(0);
        items.clear();
        if (item instanceof DataRoomAssembleList) {
            items.add(item);
        }
        if (fansList != null && !fansList.isEmpty()) {
            items.addAll(fansList);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes any current header, then inserts the new one at index 0 only when it has rooms, so
     * null or empty data clears the header.
     */
    public void updateRoomHeader(DataRoomAssembleList data) {
        if (getItemAt(0) instanceof DataRoomAssembleList) {
            items.remove(0);
        }
        if (data != null && !data.isRoomAssembleListEmpty()) {
            items.add(0, data);
        }
        notifyDataSetChanged();
    }

    public void flushExposure(){
        // Asks the strip's tracker to report its current exposure; does nothing before a room
        // header holder has been built.
        if(exposureTracker != null){
            exposureTracker.reportExposure();
        }
    }

    public boolean isEmpty() {
        return super.getDataCount() <= 0;
    }

    public void setOnFansClickListener(FansClickListener listener) {
        this.listener = listener;
    }

    /**
     * FansCallback supplies the room-tap callback used inside the strip; these three cover row
     * taps, the "more" entry and the live badge.
     */
    public interface FansClickListener extends FansCallback {
        void onUserClicked(int pos, long uid);

        void onMoreClicked();

        void onRoomClicked(DataLiveRoomInfo dataLiveRoomInfo, long uid);
    }

}
