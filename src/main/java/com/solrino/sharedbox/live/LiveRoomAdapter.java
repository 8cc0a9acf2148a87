/*
 * Backs a RecyclerView of live-room cards plus an optional "more" card, choosing the card layout
 * per item by the room's id. The host sets the room list, module metadata and click listener;
 * onCreateViewHolder wires click handlers once per holder, and onBindViewHolder fills the views
 * and records cover URLs and sizes in each holder. Clicks read the holder's current room at click
 * time, pass it to the listener and then report analytics tagged with the module fields. Each room
 * holder created is kept in a list so covers can later be swapped to placeholders and reloaded in
 * bulk, until release drops both lists.
 */
package com.solrino.sharedbox.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.utils.DisplayUtils;
import chat.JumpServiceLocator;
import app.time.PluralUtils;
import app.time.TimeUtils;
import date.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 直播房间列表，支持各种类型 */
public class LiveRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TYPE_TILE = "tile";
    public static final String TYPE_CORRIDOR = "corridor";
    public static final int NO_INDEX = -1;
    public static final String DEFAULT_ID = "0";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SINGLE = 1;
    /**
     * Holds the caller's list itself, not a copy, so setRooms, getRooms and release all act on
     * that same list; null means no items.
     */
    List<DataLiveRoomInfo> rooms;
    private OnRoomClickListener clickListener;
    private Context context;
    private Drawable beanIcon;

    /**
     * Layout resource ids double as view-type values: getItemViewType returns one of these and
     * onCreateViewHolder inflates the viewType directly.
     */
    private int itemLayoutRes = R.layout.search_item_live_lane, moreLayoutRes = R.layout.search_item_live_lane_more;
    private int coverWidth;
    private int coverHeight;
    /**
     * When true, onBindViewHolder leaves each item's layout width as inflated instead of forcing
     * coverWidth.
     */
    private boolean widthFixed;
    private long moduleId;
    private int moduleIndex = 0;
    /**
     * Reported as module_name in both click events; defaults to the corridor type until
     * setModuleName overrides it.
     */
    private String moduleName = TYPE_CORRIDOR;
    private int moduleType;
    /**
     * Switches the live badge to a static icon instead of the animated one and forces static cover
     * images.
     */
    private boolean hotStyle;

    /**
     * Every LiveRoomHolder made by onCreateViewHolder, including ones now sitting in the recycle
     * pool, since entries are never removed one by one; release clears the whole list.
     */
    private List<LiveRoomHolder> holders = new ArrayList<>();

    public LiveRoomAdapter(Context context) {
        this.context = context;
        // Default card width is 44% of the screen, e.g. a 1080 px screen gives 475 px wide and 267
        // px tall covers when the 300 dp cap is not reached.
        setItemWidth(
                (int) (DensityUtils.getScreenWidth(context) * 0.44));
        beanIcon = context.getResources().getDrawable(R.drawable.base_icon_white_bean_small);

        // Bounds are set to the drawable's intrinsic size because a Drawable drawn directly draws
        // nothing until it has bounds.
        if (null != beanIcon) {
            beanIcon.setBounds(
                    0,
                    0,
                    beanIcon.getIntrinsicWidth(),
                    beanIcon.getIntrinsicHeight()); // 设置边界
        }
    }

    /**
     * Sets the status badge background and its text from the room status, then lets a paid room
     * replace the text.
     */
    private void updateCoverAndStatus(
            DataLiveRoomInfo data, ImageView statusIcon, TextView statusText) {
        int status = data.getStatus();
        int number = data.getWatchNumber();

        // 4 直播中，1 预告，其余为回放
        if (status == 4) {
            if (hotStyle) {
                statusIcon.setBackgroundResource(R.drawable.icon_live_hot_white_a);
            } else {
                // The cast assumes anim_live_hot inflates to an AnimationDrawable; start() is
                // needed because an animation-list background does not run on its own.
                statusIcon.setBackgroundResource(R.drawable.anim_live_hot);
                ((AnimationDrawable) statusIcon.getBackground()).start();
            }
            statusText.setText(NumberFormatUtil.formatNumber(number));
        } else if (status == 1) {
            statusIcon.setBackgroundResource(R.drawable.icon_cover_live_trailer);
            // Trailers show how far the start time is from now instead of a viewer count.
            String inFor = TimeUtils.formatRelativeStart(context, data.getLiveStartTime(),DateFormatter.currentTimeMillis());
            statusText.setText(inFor);
        } else {
            statusIcon.setBackgroundResource(R.drawable.base_icon_cover_live_playback);
            statusText.setText(NumberFormatUtil.formatNumber(number));
        }

        // Applied after the status branch, so any room with a gold price shows its buyer count
        // instead, e.g. a live room with 120 viewers and 3 buyers shows the purchase label for 3.
        if (data.getGoldPrice() > 0) {
            statusText.setText(
                    PluralUtils.getQuantityStringInt(context, R.plurals.live_playback_num_buy_label,
                            data.getPayNumber(),
                            NumberFormatUtil.formatNumber(data.getPayNumber())));
        }
    }

    /**
     * Installed once per holder at creation, so the handlers look up the holder's current room
     * when clicked rather than capturing the room bound at that moment.
     */
    private void bindRoomClick(LiveRoomHolder holder) {
        if (holder == null) {
            return;
        }

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataLiveRoomInfo data = holder.getRoomInfo();
                        // onBindViewHolder stores null for a null entry, which makes the card
                        // ignore clicks.
                        if (data == null) {
                            return;
                        }
                        data.setUserInfo(data.getUserResp());
                        // Analytics are reported only when a listener is set, and after it has
                        // handled the click.
                        if (clickListener != null) {
                            clickListener.onRoomClick(data, holder.itemView, moduleId);
                            // 主播点击事件埋点
                            HashMap<String, String> anchorExtMap = new HashMap<>(8);
                            anchorExtMap.put("living_room", String.valueOf(data.getRoomId()));
                            anchorExtMap.put("user", String.valueOf(data.getUid()));

                            HashMap<String, String> searchMap = new HashMap<>(8);

                            searchMap.put("module_name", getModuleName());
                            searchMap.put("module_index",
                                    String.valueOf(getModuleIndex()));
                            searchMap.put("module_id", String.valueOf(moduleId));
                            searchMap.put("module_type", String.valueOf(moduleType));
                            searchMap.put("room_source_type",
                                    String.valueOf(data.getRoomSourceCode()));
                            // Read at click time; RecyclerView returns NO_POSITION (-1) while the
                            // holder's position is not yet settled by layout.
                            searchMap.put("room_index",
                                    String.valueOf(holder.getAdapterPosition()));
                            // Source code 19 is reported through the ad analytics API with plan
                            // and idea ids; every other source goes through the general analytics
                            // manager.
                            if (19L == data.getRoomSourceCode()) {
                                anchorExtMap.put("adv_type",
                                        String.valueOf(19L));
                                anchorExtMap.put("plan_id",
                                        String.valueOf(data.getPlanId()));
                                anchorExtMap.put("idea_id",
                                        String.valueOf(data.getIdeaId()));

                                AdvAnalyticsApi.getInstance()
                                        .createPageEvent(context, "adv", "live_corridor_click")
                                        .setEventType("1")
                                        .setExtras(anchorExtMap).setModuleParams(searchMap)
                                        .report();
                            } else {
                                String sourceType;
                                // A non-zero plan id marks the room as an ad placement even
                                // outside source 19, adding the plan id and advType under
                                // warmAdvPos.
                                if (data.getPlanId() != 0) {
                                    sourceType = "adv";
                                    anchorExtMap.put("plan_id",
                                            String.valueOf(data.getPlanId()));
                                    anchorExtMap.put(
                                            "warmAdvPos",
                                            String.valueOf(data.getAdvType()));
                                } else {
                                    sourceType = "consume";
                                }


                                AnalyticsManager.getInstance().createEvent(context,
                                        sourceType, "live_corridor_click")
                                        .setEventType("1").setExtras(anchorExtMap).setModuleParams(searchMap)
                                        .report();
                            }
                        }
                    }
                });
        holder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title reuses the cover's handler so both targets give the same
                        // listener call and analytics.
                        holder.coverImage.performClick();
                    }
                });
    }

    /**
     * The more card carries no room, so the listener gets a fresh DataLiveRoomInfo whose roomId is
     * -1 as a marker, and the event has no room-level extras.
     */
    private void bindMoreClick(MoreHolder holder) {
        if (holder == null) {
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            DataLiveRoomInfo data = new DataLiveRoomInfo();
                            data.setRoomId(-1L);
                            clickListener.onRoomClick(data, holder.itemView, moduleId);
                            // 更多点击事件埋点
                            HashMap<String, String> searchMap = new HashMap<>(8);

                            searchMap.put("module_name", moduleName);
                            searchMap.put("module_index", String.valueOf(getModuleIndex()));
                            searchMap.put("module_id", String.valueOf(moduleId));
                            searchMap.put("module_type", String.valueOf(moduleType));

                            AnalyticsManager.getInstance().createEvent(
                                        context,
                                        "consume", "live_corridor_more_click")
                                    .setEventType("1").setModuleParams(searchMap)
                                    .report();
                        }
                    }
                });
    }

    /**
     * Stops onBindViewHolder from overriding item widths; cover sizes still come from coverWidth
     * and coverHeight.
     */
    public void disableItemWidth() {
        widthFixed = true;
    }

    /**
     * Clears the room list in place, which also empties the list the caller passed to setRooms,
     * then nulls both references; afterwards the bulk cover methods do nothing and getItemCount
     * returns 0.
     */
    public void release() {
        if (holders != null) {
            holders.clear();
            holders = null;
        }
        if (rooms != null) {
            rooms.clear();
            rooms = null;
        }
    }

    /**
     * Re-requests each tracked holder's cover from the URL and size saved by bindHolderData;
     * holders with no URL keep whatever they show.
     */
    public void loadCoverImages() {
        if (holders != null && holders.size() > 0) {
            for (LiveRoomHolder holder : holders) {
                if (holder != null && !TextUtils.isEmpty(holder.coverUrl)) {
                    ImageLoader.getInstance()
                            .displayWithOptions(
                                    holder.coverImage,
                                    holder.coverUrl,
                                    ImageLoadOptions.create()
                                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                            .setResizeSizePx(holder.coverWidth, holder.coverHeight)
                                            .setForceStaticImage(hotStyle));
                }
            }
        }
    }

    /**
     * Shows the placeholder on every tracked cover without touching the saved URL, so
     * loadCoverImages can restore them later.
     */
    public void resetCoverImages() {
        if (holders != null && holders.size() > 0) {
            for (LiveRoomHolder holder : holders) {
                if (holder != null) {
                    holder.coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
                }
            }
        }
    }

    /**
     * Records what loadCoverImages needs; a null argument or a zero size returns early and keeps
     * the holder's previous values. The room's background picture wins, then the host's head
     * portrait, else null.
     */
    public void bindHolderData(
            LiveRoomHolder holder, DataLiveRoomInfo info, int width, int height) {
        if (holder == null || info == null || width == 0 || height == 0) {
            return;
        }

        holder.coverWidth = width;
        holder.coverHeight = height;
        String backPic = info.getBackPic();

        if (!TextUtils.isEmpty(backPic)) {
            holder.coverUrl = backPic;
        } else {
            holder.coverUrl = null == info.getUserResp() ? null : info.getUserResp().getHeadPortraitUrl();
        }
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Stores the reference without copying and refreshes every item.
     */
    public void setRooms(List<DataLiveRoomInfo> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    /**
     * Width is capped at 300 dp, while height is 0.5625 (9/16) of the width passed in, e.g. 400 px
     * gives 400 by 225 when under the cap.
     */
    public void setItemWidth(int width) {
        this.coverWidth = Math.min(width, DisplayUtils.dpToPxInt(300));
        this.coverHeight = (int) (width * 0.5625);
    }

    public void setHotStyle(boolean showHotStyle) {
        this.hotStyle = showHotStyle;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setClickListener(OnRoomClickListener l) {
        this.clickListener = l;
    }

    public List<DataLiveRoomInfo> getRooms() {
        return rooms;
    }

    @Override
    public int getItemCount() {
        return null == rooms ? 0 : rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataLiveRoomInfo room = rooms.get(position);

        // An item whose id is -1 renders as the more card; null rooms and all others use the room
        // card layout.
        if (room != null && room.getId() == -1) {
            return moreLayoutRes;
        }
        return itemLayoutRes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder originHolder, int position) {
        // Forces the item width to coverWidth on every bind unless disableItemWidth was called, by
        // changing the existing LayoutParams in place.
        if (!widthFixed) {
            originHolder.itemView.getLayoutParams().width = coverWidth;
        }

        if (originHolder instanceof LiveRoomHolder) {
            LiveRoomHolder holder = (LiveRoomHolder) originHolder;
            DataLiveRoomInfo room = rooms.get(position);

            // A null entry clears the stored room so clicks do nothing, but the views keep the
            // previous room's text and images.
            if (room == null) {
                holder.setRoomInfo(null);
                return;
            }

            holder.setRoomInfo(room);
            DataLogin login = room.getUserResp();

            // The cast requires the adapter's context to be an Activity, otherwise binding throws
            // ClassCastException.
            LiveRoomViewBinder.setCoverImageProgressive((Activity) this.context, room, holder.coverImage,
                    coverWidth,
                    coverHeight, hotStyle);

            // Saved after the direct load so later bulk reloads use the same URL and size.
            bindHolderData(holder, room, coverWidth, coverHeight);

            if (login != null) {
                holder.hostNameText.setText(login.getNickname());
            } else {
                holder.hostNameText.setText("");
            }

            // A new listener per bind captures this bind's host; with no host the click does
            // nothing.
            holder.hostNameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (login != null) {
                                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(
                                        v.getContext(),
                                        login.getId());
                            }
                        }
                    });

            holder.statusLayout.setVisibility(View.VISIBLE);

            // Empty text is set explicitly so a recycled view never keeps an earlier room's title.
            if (!TextUtils.isEmpty(room.getTitle())) {
                holder.titleText.setText(room.getTitle());
            } else {
                holder.titleText.setText("");
            }

            updateCoverAndStatus(room, holder.statusIcon, holder.viewCountText);
            holder.tagView.setTagData(room.getCornerMarkResp(), room.isRecommendLiving());

            // Only the value 1 shows the follow label; any other value hides it.
            if (room.getIsFollowed() == 1) {
                holder.followText.setVisibility(View.VISIBLE);
            } else {
                holder.followText.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // viewType is a layout id here, so comparing it with moreLayoutRes picks the holder class.
        if (viewType == moreLayoutRes) {
            MoreHolder moreHolder = new MoreHolder(itemView);
            bindMoreClick(moreHolder);
            return moreHolder;
        }

        LiveRoomHolder roomHolder = new LiveRoomHolder(itemView);
        // Tracked for loadCoverImages and resetCoverImages.
        holders.add(roomHolder);
        bindRoomClick(roomHolder);
        return roomHolder;
    }

    public long getModuleId() {
        return moduleId;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Receives either a real room or the roomId -1 marker from the more card, along with the
     * clicked item view and the adapter's module id.
     */
    public interface OnRoomClickListener {
        void onRoomClick(DataLiveRoomInfo room, View view, long moduleId);
    }

    private static class LiveRoomHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by bindHolderData and read by loadCoverImages; kept per holder, apart from the
         * adapter's own size fields.
         */
        String coverUrl;
        int coverWidth, coverHeight;
        ImageView coverImage;
        LiveRoomCardTagView tagView;
        TextView hostNameText, followText, titleText, viewCountText;
        // 直播状态与人数布局
        LinearLayout statusLayout;
        ImageView statusIcon;
        View liveLane;
        View itemRootView;
        /**
         * Set on every bind and read by the click handlers, which were attached once at creation.
         */
        DataLiveRoomInfo roomInfo;

        LiveRoomHolder(View itemView) {
            super(itemView);
            itemRootView = itemView;
            coverImage = itemView.findViewById(R.id.bg_cover_iv);
            titleText = itemView.findViewById(R.id.tv_room_title);
            hostNameText = itemView.findViewById(R.id.tv_host_nick);
            statusIcon = itemView.findViewById(R.id.iv_room_status);
            viewCountText = itemView.findViewById(R.id.tv_view_number);
            statusLayout = itemView.findViewById(R.id.ll_live_status_and_num);
            liveLane = itemView.findViewById(R.id.live_lane);
            tagView = itemView.findViewById(R.id.tag_view);
            followText = itemView.findViewById(R.id.tv_attention);
            // Clips this view's drawing to its outline as given by its outline provider.
            liveLane.setClipToOutline(true);
        }

        private void setRoomInfo(DataLiveRoomInfo room) {
            this.roomInfo = room;
        }

        private DataLiveRoomInfo getRoomInfo() {
            return roomInfo;
        }
    }

    /**
     * Holds no views; its click handler is attached in bindMoreClick.
     */
    private static class MoreHolder extends RecyclerView.ViewHolder {
        public MoreHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
