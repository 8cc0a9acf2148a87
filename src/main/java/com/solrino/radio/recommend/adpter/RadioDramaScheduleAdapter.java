/*
 * Feeds a schedule list with four row kinds chosen by each item's type: drama rows (1), a
 * horizontal lane of live rooms (2), live booking cards (3) and time headers (4, also the
 * fallback). createViewHolder builds each holder and sets up a lane's nested horizontal list once,
 * when the lane holder is created. bindItemClick then dispatches by type to a bind method that
 * reads the item again by position. Lane scroll offsets are saved on recycle and restored on bind
 * through a map keyed by adapter position, and setItems empties that map. Booking-card holders are
 * collected so the host can resume or pause them together, and follow changes reach them as a
 * Boolean payload from updateFollowState.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.data.radio.DataRadioDramaTimeItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.recommend.view.ScheduleRoomCard;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;

import decoration.SpaceItemDecoration;
import image.ImageScaleMode;
import adv.LiveAdvReporter;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排期列表的适配器，包含剧集、直播通道、直播预约卡片与时间标题四种条目
 */
public class RadioDramaScheduleAdapter extends BaseRecyclerAdapter<DataRadioDramaTimeItem> {
    /** 是否是低内存的手机 */
    private final boolean lowRamPhone = DeviceUtils.isMemoryLow();

    /** 标题图片加载options */
    private final ImageLoadOptions titleImageOptions;
    /** 剧集角标图片的加载options */
    private final ImageLoadOptions markImageOptions;
    /** 通知每项的onShow onHide 事件 */
    private final ArrayList<LiveScheduleViewHolder> scheduleCardHolders =
            new ArrayList<>();
    /** context */
    private final Context context;
    private final int coverSizePx;
    /** 宫格间距 */
    private final int laneSpacingStartPx;

    /**
     * End spacing between lane items, 12dp; it is also passed as the fifth SpaceItemDecoration
     * argument in setupLivingLane.
     */
    private final int laneSpacingEndPx;
    /**
     * 180dp converted with the context's density; getFooterStyle returns this value.
     */
    private final int liveCardWidthPx;
    /** 直播间条目宽度，为屏幕宽度的 0.336 */
    private final int liveCoverHeightPx;
    /** 直播通道列表的 layoutState，按位置保存以恢复横向滚动位置 */
    private final Map<Integer, Parcelable> layoutStates;
    /**
     * Read once at construction. It selects static cover loading and the hot style of lane
     * adapters.
     */
    private boolean lowRamMode;
    /** 直播间卡片的点击通知上层 */
    private LiveRoomAdapter.OnRoomClickListener roomClickListener;
    /**
     * Only one tracker exists at a time: each lane bind replaces it, so only the most recently
     * bound lane keeps reporting exposure.
     */
    private ScrollExposureTracker exposureTracker;

    /**
     * Every size is converted once here; the lane item width follows screen width, so a
     * 1080px-wide screen gives (int)(1080 × 0.336) = 362px.
     */
    public RadioDramaScheduleAdapter(Context context) {
        this.context = context;
        // 剧集信息的封面大小
        coverSizePx = DisplayUtils.dpToPxInt(72);
        laneSpacingStartPx = DisplayUtils.dpToPxInt(10);
        laneSpacingEndPx = DisplayUtils.dpToPxInt(12);
        liveCardWidthPx = DensityUtils.dpToPx(context, 180.0F);
        liveCoverHeightPx = (int) (DensityUtils.getScreenWidth(context) * 0.336);
        layoutStates = new HashMap<>();
        lowRamMode = DeviceUtils.isMemoryLow();

        titleImageOptions =
                ImageLoadOptions.create()
                        .setResizeSizeDp(140, 60)
                        .setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT);

        // Options for the drama mark: a 16 ms fade-in.
        markImageOptions = ImageLoadOptions.create().setFadeDuration(16).setFitXY(true);
    }

    /**
     * A missing item falls back to the base class's type; any value other than 1 to 3 ends in the
     * default time-header branch of createViewHolder.
     */
    @Override
    protected int getItemType2(int position) {
        final DataRadioDramaTimeItem item = getItem(position);
        if (item == null) {
            return super.getItemType2(position);
        }

        return item.getItemType();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // These numbers must match the getItemType values that bindItemClick and updateFollowState
        // test, or rows get the wrong holder and are skipped at bind.
        switch (type) {
            case 1:
                return new DramaViewHolder(
                        inflater.inflate(R.layout.radio_item_drama_schedule, parent, false));

            case 2:
                LivingLaneViewHolder livingLaneViewHolder =
                        new LivingLaneViewHolder(
                                inflater.inflate(
                                        R.layout.radio_item_drama_schedule_living_lane,
                                        parent,
                                        false));
                // Lane setup runs once per created holder, not on every bind, so the inner adapter
                // and decoration are reused across rebinds.
                setupLivingLane(livingLaneViewHolder);
                return livingLaneViewHolder;
            case 3:
                LiveScheduleViewHolder scheduleViewHolder =
                        new LiveScheduleViewHolder(
                                inflater.inflate(
                                        R.layout.radio_item_live_scheduke, parent, false));
                scheduleViewHolder.scheduleCardView.setIsLowRamPhone(lowRamPhone);
                // Holders stay in this list after recycling and it only grows until
                // clearScheduleCards, so resumeCards and pauseCards also reach cards that are off
                // screen.
                scheduleCardHolders.add(scheduleViewHolder);
                return scheduleViewHolder;
            case 4:
            default:
                return new TimeViewHolder(
                        inflater.inflate(R.layout.radio_item_schedule_time, parent, false));
        }
    }

    /**
     * Empties the collected booking-card holders; cards created afterwards are collected again
     * starting from an empty list.
     */
    public void clearScheduleCards() {
        scheduleCardHolders.clear();
    }

    @Override
    protected int getFooterStyle() {
        return liveCardWidthPx;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int index, int position) {
        // The type is read again by position and the holder goes to the matching bind method; each
        // bind method also checks the holder class and returns on a mismatch or a null item.
        super.bindItemClick(holder, index, position);

        int type = getItemType2(position);
        switch (type) {
            case 1:
                bindDramaItem(holder, position);
                break;
            case 2:
                bindLivingLane(holder, position);
                break;
            case 3:
                bindLiveScheduleCard(holder, position);
                break;
            case 4:
                bindTimeItem(holder, index, position);
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindItemClickWithPayloads(
            RecyclerView.ViewHolder holder, int index, int position, List<Object> payloads) {
        // Only booking cards take partial binds: a first payload that is a Boolean, as sent by
        // updateFollowState, updates just the follow state; with no payload nothing is done here.
        if (holder instanceof LiveScheduleViewHolder) {
            LiveScheduleViewHolder liveScheduleViewHolder = (LiveScheduleViewHolder) holder;
            if (payloads.size() == 0) {
                return;
            }
            Object object = payloads.get(0);
            if (object instanceof Boolean) {
                boolean isFollowed = (Boolean) object;
                liveScheduleViewHolder.scheduleCardView.setFollowState(isFollowed);
            }
        }
    }

    /**
     * Scans every item instead of stopping at the first match, so each booking card of that user
     * is updated. Only type-3 items with a full response chain are checked, and a notify is sent
     * only when the stored state differs; for example, uid 42 switching from false to true sets
     * the user object and calls notifyItemChanged(i, true).
     */
    public void updateFollowState(long uid, boolean isFollowed) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            DataRadioDramaTimeItem data = items.get(i);
            if (data.getItemType() == 3) {
                DataRadioDramaTime dataRadioDramaTime = data.getDataRadioDramaTime();
                if (dataRadioDramaTime == null
                        || dataRadioDramaTime.getRoomTimeResp() == null
                        || dataRadioDramaTime.getRoomTimeResp().getUserResp() == null) {
                    continue;
                }
                DataLogin userResp = dataRadioDramaTime.getRoomTimeResp().getUserResp();
                if (userResp.getUid() == uid && userResp.isFollowed() != isFollowed) {
                    userResp.setFollowed(isFollowed);
                    notifyItemChanged(i, isFollowed);
                }
            }
        }
    }

    /**
     * When index is 0 the header shows the dot, hides the top spacer and uses the
     * radio_shape_schedule_line_r100 line; any other index hides the dot, shows the top spacer and
     * uses the _bottom variant.
     */
    private void bindTimeItem(RecyclerView.ViewHolder holder, int index, int position) {
        if (!(holder instanceof TimeViewHolder)) {
            return;
        }
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        DataRadioDramaTimeItem item = getItem(position);
        if (item == null) {
            return;
        }
        ImageLoader.getInstance()
                .displayWithOptions(timeViewHolder.timeIconView, item.getTitleUrl(), titleImageOptions);
        if (index == 0) {
            timeViewHolder.dotView.setVisibility(View.VISIBLE);
            timeViewHolder.topSpacer.setVisibility(View.GONE);
            timeViewHolder.lineView.setBackgroundResource(R.drawable.radio_shape_schedule_line_r100);
        } else {
            timeViewHolder.dotView.setVisibility(View.GONE);
            timeViewHolder.topSpacer.setVisibility(View.VISIBLE);
            timeViewHolder.lineView.setBackgroundResource(
                    R.drawable.radio_shape_schedule_line_r100_bottom);
        }
    }

    /** 绑定直播预约卡片 */
    private void bindLiveScheduleCard(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof LiveScheduleViewHolder)) {
            return;
        }
        LiveScheduleViewHolder liveScheduleViewHolder = (LiveScheduleViewHolder) holder;
        DataRadioDramaTimeItem item = getItem(position);

        if (item == null) {
            return;
        }

        DataRadioDramaTime dataRadioDramaTime = item.getDataRadioDramaTime();
        if (dataRadioDramaTime == null) {
            return;
        }
        liveScheduleViewHolder.scheduleCardView.setData(dataRadioDramaTime);
    }

    private void bindLivingLane(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof LivingLaneViewHolder)) {
            return;
        }

        DataRadioDramaTimeItem item = getItem(position);
        if (item == null) {
            return;
        }

        List<DataLiveRoomInfo> liveRoomInfoList = item.getLiveRoomInfoList();
        // A null or empty room list returns before any view is touched, so the lane keeps the
        // rooms and title it last showed.
        if (liveRoomInfoList == null || liveRoomInfoList.size() <= 0) {
            return;
        }

        LivingLaneViewHolder livingLaneViewHolder = (LivingLaneViewHolder) holder;
        // The identity check skips the work when the same list instance is bound again, which
        // keeps the current scroll offset and exposure tracker; a new list object with equal
        // contents still rebinds.
        if (livingLaneViewHolder.getLiveRooms() == liveRoomInfoList) {
            // 如果设置了相同的实体信息 不再处理
            return;
        }

        livingLaneViewHolder.setLiveRooms(liveRoomInfoList);
        livingLaneViewHolder.titleView.setText(item.getTitle());
        // The inner adapter created in setupLivingLane receives the new rooms.
        LiveRoomAdapter adapter = (LiveRoomAdapter) livingLaneViewHolder.laneView.getAdapter();
        if (adapter != null) {
            adapter.setRooms(liveRoomInfoList);
        }
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) livingLaneViewHolder.laneView.getLayoutManager();
        if (layoutManager != null) {
            // The key is this holder's adapter position, the same key onViewRecycled stores under,
            // so a lane scrolled sideways comes back at that offset when it returns into view.
            int pos = holder.getAdapterPosition();
            Parcelable layoutState = layoutStates.get(pos);
            if (layoutState != null) {
                layoutManager.onRestoreInstanceState(layoutState);
            }
        }
        // Exposure tracking restarts for this lane each time it binds a new room list.
        trackLivingRoomExposure(livingLaneViewHolder, liveRoomInfoList);
    }

    /** 绑定剧集 */
    private void bindDramaItem(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof DramaViewHolder)) {
            return;
        }

        DramaViewHolder dramaViewHolder = (DramaViewHolder) holder;
        DataRadioDramaTimeItem item = getItem(position);
        if (item == null) {
            return;
        }

        final DataRadioDramaTime dataRadioDramaTime = item.getDataRadioDramaTime();
        if (dataRadioDramaTime == null) {
            return;
        }
        dramaViewHolder.updateSetView.setText(dataRadioDramaTime.getUpdateSetTitle());
        DataRadioDrama radioDramaResp = dataRadioDramaTime.getRadioDramaResp();
        if (radioDramaResp != null) {
            dramaViewHolder.titleView.setText(radioDramaResp.getTitle());
            dramaViewHolder.recommendView.setText(radioDramaResp.getRecommendReason());
            if (!TextUtils.isEmpty(radioDramaResp.getMarkUrl())) {
                dramaViewHolder.markView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .displayWithOptions(
                                dramaViewHolder.markView, radioDramaResp.getMarkUrl(), markImageOptions);
            } else {
                dramaViewHolder.markView.setVisibility(View.GONE);
            }
            // Cover options are built on every bind; lowRamMode forces a static image for the
            // cover.
            ImageLoader.getInstance()
                    .displayWithOptions(
                            dramaViewHolder.coverView,
                            radioDramaResp.getCoverPic(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                    .setResizeSizeDp(72, 72)
                                    .setForceStaticImage(lowRamMode));
        } else {
            // Clearing the texts and hiding the mark stops a recycled row from showing another
            // drama's title and mark.
            dramaViewHolder.markView.setVisibility(View.GONE);
            dramaViewHolder.titleView.setText("");
            dramaViewHolder.recommendView.setText("");
        }
        // The two flags join dramas that share one time into a single block on the timeline.
        boolean hasSameTimeBefore = dataRadioDramaTime.hasSameTimeBefore();
        boolean hasSameTimeAfter = dataRadioDramaTime.hasSameTimeAfter();
        // Only a drama with no same-time item before it shows the time, so a run of three
        // same-time dramas shows it once, on the top row.
        if (hasSameTimeBefore) {
            dramaViewHolder.timeGroup.setVisibility(View.GONE);
        } else {
            dramaViewHolder.timeGroup.setVisibility(View.VISIBLE);
            String workUpdateTimeFormat = dataRadioDramaTime.getWorkUpdateTimeFormat();
            if (!TextUtils.isEmpty(workUpdateTimeFormat)) {
                // With a positive update time the first two characters are drawn at 20dp and the
                // rest keep the view's size, so the text needs at least two characters; otherwise
                // the whole text is drawn at 17dp.
                if (dataRadioDramaTime.getWorkUpdateTime() > 0) {
                    SpannableString spannableString = new SpannableString(workUpdateTimeFormat);
                    spannableString.setSpan(
                            new AbsoluteSizeSpan(20, true),
                            0,
                            2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dramaViewHolder.timeView.setText(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(workUpdateTimeFormat);
                    spannableString.setSpan(
                            new AbsoluteSizeSpan(17, true),
                            0,
                            workUpdateTimeFormat.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dramaViewHolder.timeView.setText(spannableString);
                }
            } else {
                dramaViewHolder.timeView.setText("");
            }
        }

        // With items on both sides the plain radio_shape_schedule_line is used, with only a
        // following item the _r100_top variant, with only a preceding item the _r100_bottom
        // variant, and with neither the _r100 variant. The spacer shows only when no same-time
        // item follows, leaving a gap at the end of each run.
        if (hasSameTimeAfter) {
            if (hasSameTimeBefore) {
                dramaViewHolder.lineView.setBackgroundResource(
                        R.drawable.radio_shape_schedule_line);
            } else {
                dramaViewHolder.lineView.setBackgroundResource(
                        R.drawable.radio_shape_schedule_line_r100_top);
            }
            dramaViewHolder.spacerView.setVisibility(View.GONE);
        } else {
            if (hasSameTimeBefore) {
                dramaViewHolder.lineView.setBackgroundResource(
                        R.drawable.radio_shape_schedule_line_r100_bottom);
            } else {
                dramaViewHolder.lineView.setBackgroundResource(
                        R.drawable.radio_shape_schedule_line_r100);
            }
            dramaViewHolder.spacerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls onShow on every collected booking card in creation order; pauseCards does the same
     * with onHide.
     */
    public void resumeCards() {
        final int size = scheduleCardHolders.size();
        for (int i = 0; i < size; i++) {
            scheduleCardHolders.get(i).resumeCard();
        }
    }

    public void pauseCards() {
        final int size = scheduleCardHolders.size();
        for (int i = 0; i < size; i++) {
            scheduleCardHolders.get(i).pauseCard();
        }
    }

    private void setupLivingLane(LivingLaneViewHolder livingLaneViewHolder) {
        if (livingLaneViewHolder == null) {
            return;
        }
        // A horizontal UnableScrollVerticalLinearLayoutManager, with nested scrolling turned off
        // on the inner list.
        LinearLayoutManager layoutManager =
                new UnableScrollVerticalLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        livingLaneViewHolder.laneView.setLayoutManager(layoutManager);
        livingLaneViewHolder.laneView.setNestedScrollingEnabled(false);
        LiveRoomAdapter adapter = new LiveRoomAdapter(context);
        // Lane items take the screen-based liveCoverHeightPx as their width.
        adapter.setItemWidth(liveCoverHeightPx);
        adapter.setHotStyle(lowRamMode);
        // The listener is copied into the inner adapter at this point, so setRoomClickListener
        // must run before lanes are created for room taps to reach it; the more button below reads
        // the field at click time instead.
        adapter.setClickListener(roomClickListener);
        // The count check keeps a reused RecyclerView from getting a second decoration stacked on
        // the first.
        if (livingLaneViewHolder.laneView.getItemDecorationCount() == 0) {
            livingLaneViewHolder.laneView.addItemDecoration(
                    new SpaceItemDecoration(
                            laneSpacingStartPx, laneSpacingEndPx, 0, 0, laneSpacingEndPx, 0));
        }
        livingLaneViewHolder.laneView.setAdapter(adapter);
        livingLaneViewHolder.moreView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomClickListener != null) {
                            // The more button is reported through onRoomClick as a freshly created
                            // room whose id is -1, with 0L as the last argument, and it only fires
                            // while a listener is set.
                            DataLiveRoomInfo dataLiveRoomInfo = new DataLiveRoomInfo();
                            dataLiveRoomInfo.setRoomId(-1L);
                            roomClickListener.onRoomClick(dataLiveRoomInfo, v, 0L);

                            HashMap<String, String> idMap = new HashMap<>(4);
                            idMap.put("module_name", "corridor");
                            idMap.put("module_index", "0");
                            idMap.put("module_id", "0");

                            // The context must implement UxaPageProvider, or this cast throws
                            // ClassCastException when the button is clicked.
                            Analytics.getInstance()
                                    .createEvent("consume", "live_corridor_more_click")
                                    .setEventType("1")
                                    .setCurrentPage("recommend_timelist_details")
                                    .setSourcePage(((UxaPageProvider) context).getSourcePageId())
                                    .setModuleParams(idMap)
                                    .report();
                        }
                    }
                });
    }

    /**
     * Call before lane holders are created; see setupLivingLane for why the order matters.
     */
    public void setRoomClickListener(LiveRoomAdapter.OnRoomClickListener listener) {
        this.roomClickListener = listener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof LivingLaneViewHolder) {
            RecyclerView.LayoutManager layoutManager =
                    ((LivingLaneViewHolder) holder).laneView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            // Saves the lane's scroll state when its holder is recycled so bindLivingLane can
            // restore it at the same adapter position.
            Parcelable layoutState = layoutManager.onSaveInstanceState();
            if (layoutState != null) {
                layoutStates.put(holder.getAdapterPosition(), layoutState);
            }
        }
    }

    @Override
    public void setItems(List<DataRadioDramaTimeItem> list) {
        super.setItems(list);
        // Positions now point at new items, so saved lane offsets are discarded after the base
        // class takes the list.
        layoutStates.clear();
    }

    private void trackLivingRoomExposure(
            LivingLaneViewHolder livingLaneViewHolder, List<DataLiveRoomInfo> liveRooms) {
        int size = liveRooms.size();
        // The previous tracker's listener is cleared and its scroll listeners detached before it
        // is replaced, so it stops reporting for the lane it watched.
        if (exposureTracker != null) {
            exposureTracker.clearListener();
            exposureTracker.detachScrollListeners();
        }
        exposureTracker = new ScrollExposureTracker();

        exposureTracker.setListener(
                new ScrollExposureTracker.ExposureListener() {
                    @Override
                    public void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
                        // size and liveRooms are captured when the tracker is created, and the
                        // range is clamped to the list size: a visible range of 0 to 3 over two
                        // rooms reports only indices 0 and 1.
                        for (int i = firstVisibleItem;
                             i <= lastVisibleItem && size > i && liveRooms != null;
                             i++) {
                            DataLiveRoomInfo dataLiveRoomInfo = liveRooms.get(i);
                            if (dataLiveRoomInfo != null) {
                                // Each reported room records its index as its location before the
                                // heating report and the live_room_show event.
                                dataLiveRoomInfo.setLocation(i);

                                LiveAdvReporter.Companion.reportSingleHeatingShow(dataLiveRoomInfo, context);
                                // 直播间曝光
                                HashMap<String, String> map1 = new HashMap<>(4);
                                map1.put(
                                        "living_room",
                                        String.valueOf(dataLiveRoomInfo.getRoomId()));
                                map1.put(
                                        "user",
                                        String.valueOf(dataLiveRoomInfo.getUid()));

                                HashMap<String, String> idMap = new HashMap<>(6);
                                idMap.put("module_name", "corridor");
                                idMap.put("module_index", "0");
                                idMap.put("module_id", "0");
                                idMap.put(
                                        "room_source_type",
                                        String.valueOf(dataLiveRoomInfo.getRoomSourceCode()));
                                idMap.put("room_index", String.valueOf(i));
                                Analytics.getInstance()
                                        .createEvent("consume", "live_room_show")
                                        .setEventType("3")
                                        .setCurrentPage("recommend_timelist_details")
                                        .setSourcePage(((UxaPageProvider) context).getSourcePageId())
                                        .setEventParams(map1)
                                        .setModuleParams(idMap)
                                        .report();
                            }
                        }
                    }
                });
        exposureTracker.detachScrollListeners();
        exposureTracker.attachRecyclerView(livingLaneViewHolder.laneView);
        // One second after binding, whatever tracker the field holds at that moment reports; if
        // another lane was bound in between, that newer tracker reports instead.
        livingLaneViewHolder.laneView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (exposureTracker == null) {
                            return;
                        }
                        exposureTracker.reportExposure();
                    }
                },
                1000L);
    }

    /**
     * Views of a drama row; timeGroup is hidden as one unit when an earlier row already shows the
     * same time.
     */
    static class DramaViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView recommendView;
        public TextView updateSetView;
        public ImageView coverView;
        public ImageView markView;
        public View lineView;
        public Group timeGroup;
        public View spacerView;

        public DramaViewHolder(@NonNull View view) {
            super(view);
            lineView = view.findViewById(R.id.view_line);
            timeView = view.findViewById(R.id.tv_time);
            titleView = view.findViewById(R.id.tv_title);
            recommendView = view.findViewById(R.id.tv_recommend);
            updateSetView = view.findViewById(R.id.tv_newest_set);
            coverView = view.findViewById(R.id.iv_cover);
            markView = view.findViewById(R.id.iv_symbol);
            timeGroup = view.findViewById(R.id.time_group);
            spacerView = view.findViewById(R.id.space_12);
        }
    }

    /**
     * Views of a time header, toggled by bindTimeItem according to index.
     */
    static class TimeViewHolder extends RecyclerView.ViewHolder {
        public ImageView timeIconView;
        public View dotView;
        public View lineView;
        public Space topSpacer;
        public View spacerView;

        public TimeViewHolder(@NonNull View view) {
            super(view);
            dotView = view.findViewById(R.id.view_dot);
            lineView = view.findViewById(R.id.view_line);
            spacerView = view.findViewById(R.id.space_12);
            timeIconView = view.findViewById(R.id.iv_time);
            topSpacer = view.findViewById(R.id.space_top);
        }
    }

    /**
     * Wraps one booking card and forwards show and hide calls to it, skipping them when the layout
     * lookup returned null.
     */
    static class LiveScheduleViewHolder extends RecyclerView.ViewHolder {
        public ScheduleRoomCard scheduleCardView;

        public LiveScheduleViewHolder(@NonNull View view) {
            super(view);
            scheduleCardView = view.findViewById(R.id.live_schedule_view);
        }

        public void resumeCard() {
            if (scheduleCardView != null) {
                scheduleCardView.onShow();
            }
        }

        public void pauseCard() {
            if (scheduleCardView != null) {
                scheduleCardView.onHide();
            }
        }
    }

    static class LivingLaneViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView laneView;
        public TextView titleView;
        public TextView moreView;
        /**
         * Remembers the list last bound so bindLivingLane can skip rebinding the same instance.
         */
        private List<DataLiveRoomInfo> liveRooms;

        public LivingLaneViewHolder(@NonNull View view) {
            super(view);
            laneView = view.findViewById(R.id.rv_living_lane);
            titleView = view.findViewById(R.id.tv_title);
            moreView = view.findViewById(R.id.tv_more);
        }

        public List<DataLiveRoomInfo> getLiveRooms() {
            return liveRooms;
        }

        public void setLiveRooms(List<DataLiveRoomInfo> liveRooms) {
            this.liveRooms = liveRooms;
        }
    }
}
