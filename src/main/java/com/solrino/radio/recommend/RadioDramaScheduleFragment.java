/*
 * Shows a drama schedule timeline as a refreshable, pageable list: a RadioDramaTimePresenter loads
 * the items, and showTimeItems hands them to RadioDramaScheduleAdapter. newInstance puts the
 * calendar, the search type and the source page into one bundle, and onPreCreateView passes that
 * bundle to the presenter before any view exists. onPostCreateView adds the item decorations and
 * the click handlers, starts the first load, and then attaches a ScrollExposureTracker that turns
 * each visible position range into analytics and ad-heating reports. EventBus events update follow
 * state or reload the list, and scroll state changes resume or pause the adapter's cards.
 */
package com.solrino.radio.recommend;

import radio.RadioKeys;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.radio.DataRadioDramaTimeItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.recommend.adpter.RadioDramaScheduleAdapter;
import com.solrino.radio.recommend.presenter.RadioDramaTimePresenter;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.live.LiveRoomAdapter;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import noble.JumpParams;

import refresh.RefreshEvent;

import uxa.UxaPageProvider;

import ui.view.RadioDramaTimeView;

import adv.LiveAdvReporter;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 剧单时间表详情页面
 */
public class RadioDramaScheduleFragment
        extends BaseListMVPFragment<RadioDramaTimePresenter, RadioDramaScheduleAdapter>
        implements RadioDramaTimeView, LiveRoomAdapter.OnRoomClickListener {

    /**
     * Argument key for the serializable calendar. The bundle holding it is passed to the presenter
     * in onPreCreateView.
     */
    public static final String RADIO_DRAMA_TIME_CALENDAR_KEY = "Radio_Drama_Time_Calendar";

    public static final String CALENDAR_SEARCH_TYPE_KEY = "calendar_search_type";

    /**
     * The instance returned by createAdapter, kept so the DynamicEvent handler can reach it. It
     * stays null until createAdapter runs, and the handler checks for that.
     */
    private RadioDramaScheduleAdapter adapter5;

    /**
     * Top gap in pixels for the first row. It is computed from 18dp in onPostCreateView before the
     * decoration that reads it is added.
     */
    private int headerOffset;

    /** * 曝光上报辅助 */
    private ScrollExposureTracker exposureHelper;

    /**
     * The same bundle goes to both setData and setArguments. The source page id is added only when
     * the context implements UxaPageProvider.
     */
    public static RadioDramaScheduleFragment newInstance(
            Context context, DataRadioDramaTimeCalendar calendar, int searchType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RADIO_DRAMA_TIME_CALENDAR_KEY, calendar);
        bundle.putInt(CALENDAR_SEARCH_TYPE_KEY, searchType);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            bundle.putString("key_source_page", pageProvider.getSourcePageId());
        }
        RadioDramaScheduleFragment einkRecommendPageFragment =
                new RadioDramaScheduleFragment();
        einkRecommendPageFragment.setData(bundle);
        einkRecommendPageFragment.setArguments(bundle);
        return einkRecommendPageFragment;
    }


    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        // The first load is started explicitly by onPostCreateView instead.
        return false;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    public void onRoomClick(DataLiveRoomInfo item, View view, long liveStatus) {
        if (item == null) {
            return;
        }
        // A room id of -1 marks an entry that closes the host activity and opens the live home
        // instead of a room.
        if (item.getRoomId() == -1) {
            getActivity().finish();
            JumpServiceLocator.getInstance().getAppJumpService().jumpToLiveHome(getActivity());
            return;
        }

        JumpParams jumpParams = new JumpParams();
        // LiveAdvReporter fills jumpParams from the room item before they are passed to
        // jumpToLiveRoom.
        LiveAdvReporter.Companion.applyAdvToMessage(item, jumpParams);
        JumpServiceLocator.getInstance()
                .getLiveJumpService()
                .jumpToLiveRoom(getContext(), getPageName(), item.getRoomId(), jumpParams);
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("Um_Key_roomID", String.valueOf(item.getRoomId()));
        AnalyticsUtil.logEventWithParams(
                getActivity(), "Um_Event_live_work_click", eventMap);
    }


    @Override
    protected RadioDramaScheduleAdapter createAdapter() {
        adapter5 = new RadioDramaScheduleAdapter(getContext());
        return adapter5;
    }

    @Override
    protected RadioDramaTimePresenter createPresenter() {
        return new RadioDramaTimePresenter();
    }

    @Override
    protected RadioDramaTimeView createView() {
        return this;
    }


    /**
     * The search type is set first so that the reload started by triggerRefresh queries the newly
     * chosen day.
     */
    public void selectDay(int searchType) {
        getPresenter().setSearchType(searchType);
        triggerRefresh();
    }

    @Override
    public String getCurrentPageId() {
        return "recommend_timelist_details";
    }

    /**
     * Reports one timeline exposure per visible live schedule entry, with the system-room flag
     * sent as "1" or "0".
     */
    private void trackLiveTimeline(long uid, long startTimestamp, boolean isSystem) {
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("user", String.valueOf(uid));
        eventMap.put("time_stamp", String.valueOf(startTimestamp));
        eventMap.put(RadioKeys.ROOM_SOURCE_TYPE, isSystem ? "1" : "0");
        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "live_timeline_show")
                .pageId(getCurrentPageId())
                .eventType("3")
                .params(eventMap)
                .report();
    }

    /** * 上报日志 */
    private void trackCorridorShow() {
        // The same "0" serves as both module index and module id. This is called once for every
        // visible item that has a room list, so one range can send several identical events.
        String labelValue = "0";
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("module_name", "corridor");
        eventMap.put("module_index", labelValue);
        eventMap.put("module_id", labelValue);

        Analytics.getInstance()
                .createEventBuilder(
                        "consume",
                        "live_corridor_show")
                .eventType("3")
                .setNowPageId("recommend_timelist_details")
                .setSourcePageId(getSourcePageId())
                .setExtras(eventMap)
                .report();
    }

    /**
     * Adds uid and member type only when an account is logged in. radioIds is the dash-joined id
     * string built by the exposure listener.
     */
    private void trackRadioShow(String radioIds) {
        HashMap<String, Object> eventMap = new HashMap<>(4);
        DataLogin loginData = ServiceHub.getInstance().getAccountService().getAccount();
        if (loginData != null) {
            eventMap.put("uid", String.valueOf(loginData.getUid()));
            eventMap.put("member_type", String.valueOf(loginData.getMemberType()));
        }
        eventMap.put("radioId", radioIds);
        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "radio_show")
                .eventType("3")
                .setPmObject(eventMap)
                .report();
    }

    /**
     * The listener gets an inclusive position range, walks the adapter's items in it, and sends
     * per-item timeline and corridor events plus one batched radio event and one batched heating
     * report per range.
     */
    private void setupExposureTracking() {
        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(
                new ScrollExposureTracker.ExposureListener() {
                    @Override
                    public void onVisibleRangeChanged(int firstPosition, int lastPosition) {
                        RadioDramaScheduleAdapter adapter =
                                getAdapter();
                        List<DataRadioDramaTimeItem> dramaTimeItemList = adapter.getItems();
                        if (dramaTimeItemList == null) {
                            return;
                        }
                        int size = dramaTimeItemList.size();
                        StringBuilder radioIds = new StringBuilder();
                        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
                        for (int i = firstPosition; i <= lastPosition; i++) {
                            // Tracker positions can run past the current item count. For example,
                            // range 3..7 over 5 items stops after index 4.
                            if (size <= i) {
                                break;
                            }
                            DataRadioDramaTimeItem dataItem = dramaTimeItemList.get(i);
                            if (dataItem == null) {
                                continue;
                            }
                            List<DataLiveRoomInfo> roomInfolist =
                                    dataItem.getLiveRoomInfoList();
                            // A non-null room list triggers a corridor event even when that list
                            // is empty.
                            if (roomInfolist != null) {
                                trackCorridorShow();
                            }
                            DataRadioDramaTime dataRadioDramaTime = dataItem.getDataRadioDramaTime();
                            if (dataRadioDramaTime == null) {
                                continue;
                            }
                            if (dataRadioDramaTime.getRoomTimeResp() != null) {
                                DataLiveScheduleTime liveScheduleTime = dataRadioDramaTime.getRoomTimeResp();
                                // A timeline event needs the schedule's user. The room is
                                // collected separately below, so a schedule without a user can
                                // still be in the heating report.
                                if (dataRadioDramaTime.getRoomTimeResp().getUserResp() != null) {
                                    DataLogin dataLogin = liveScheduleTime.getUserResp();
                                    long uid = dataLogin.getUid();
                                    long startTime = liveScheduleTime.getStartTime();
                                    boolean isSystem = liveScheduleTime.isRoomSourceSystem();
                                    trackLiveTimeline(uid, startTime, isSystem);
                                }
                                if (liveScheduleTime.getRoomResp() != null) {
                                    roomInfoList.add(liveScheduleTime.getRoomResp());
                                }
                            }

                            if (dataRadioDramaTime.getRadioDramaResp() != null) {
                                String radioId = String.valueOf(dataRadioDramaTime.getRadioDramaResp().getRadioDramaId());
                                // Each id is followed by "-", and the trailing dash is removed
                                // below. For example, ids 12 and 34 give "12-34-" and then
                                // "12-34".
                                radioIds.append(radioId);
                                radioIds.append("-");
                            }
                        }
                        // Any appended id adds at least two characters (a digit and a dash), so a
                        // length above 1 means at least one id was found.
                        if (radioIds.length() > 1) {
                            radioIds.deleteCharAt(radioIds.length() - 1);
                            trackRadioShow(radioIds.toString());
                        }
                        if (roomInfoList.size() > 0) {
                            LiveAdvReporter.Companion.reportHeatingShowList(roomInfoList, getContext());
                        }
                    }
                });
        // Attaching needs recyclerView, which exists once super.onPostCreateView has run.
        // onPostCreateView calls this method last.
        exposureHelper.attachRecyclerView(recyclerView);
    }

    @Override
    public void showTimeItems(List<DataRadioDramaTimeItem> info) {
        final RadioDramaScheduleAdapter adapter = getAdapter();
        // Items are set even when recyclerView is null. The exposure pass is only scheduled when
        // the list view exists.
        adapter.setItems(info);
        if (recyclerView == null) {
            return;
        }
        exposureHelper.scheduleReport();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // The skeleton builder is given centerContainer and the schedule skeleton layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.radio_skeleton_layout_radio_drama_schedule_fragment)
                .d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getAdapter() != null) {
            // Clears the adapter's schedule cards when the fragment is destroyed, guarded because
            // the adapter may not exist.
            getAdapter().clearScheduleCards();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Follow state is updated by target id in the adapter. The event is dropped if it arrives
        // before createAdapter has run.
        if (adapter5 != null && event != null) {
            adapter5.updateFollowState(event.getTargetId(), event.isFollow());
        }
    }


    @Override
    public void onLoadMore() {
        // Paging and refreshing go to separate presenter calls: loadCurrentPage for more items,
        // refreshTimeList for a full reload.
        getPresenter().loadCurrentPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshTimeList();
    }


    @Override
    protected void onPostCreateView(ViewGroup view, Bundle savedInstanceState) {
        super.onPostCreateView(view, savedInstanceState);
        // Removes the root view's background so whatever is behind it shows through.
        rootView.setBackground(null);
        headerOffset = DensityUtils.dpToPx(getContext(), 18.0F);
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only adapter position 0 gets the header gap. Every other row is set to a
                        // gap of zero.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = headerOffset;
                        } else {
                            outRect.top = 0;
                        }
                    }
                });

        // Bottom spacing is 100dp while the mini player is showing and 250dp otherwise. It is read
        // once, when the view is created, so later mini player changes do not alter it.
        SpacingItemDecoration decoration =
                new SpacingItemDecoration(DensityUtils.dpToPx(getContext(), isMiniShowing() ? 100.0F : 250.0F));
        recyclerView.addItemDecoration(decoration);

        getAdapter()
                .setOnItemClickListener2(
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                // The click position indexes the presenter's item list, not the
                                // adapter's. Nothing happens if that list is empty or the entry
                                // has no drama.
                                List<DataRadioDramaTimeItem> dramaTimeItemList = getPresenter().getItems();
                                if (dramaTimeItemList == null || dramaTimeItemList.size() <= 0) {
                                    return;
                                }
                                DataRadioDramaTimeItem dataItem = dramaTimeItemList.get(position);
                                if (dataItem == null) {
                                    return;
                                }
                                DataRadioDramaTime dataRadioDramaTime = dataItem.getDataRadioDramaTime();
                                if (dataRadioDramaTime == null) {
                                    return;
                                }
                                DataRadioDrama dataRadioDrama = dataRadioDramaTime.getRadioDramaResp();
                                if (dataRadioDrama == null) {
                                    return;
                                }

                                // The click is reported before jumping to the drama detail page,
                                // which is built from the drama id and biz type.
                                getPresenter().reportDramaClick(dataRadioDrama);
                                DataRadioDetailJump radioDetailJump = new DataRadioDetailJump.Builder()
                                        .radioDramaId(dataRadioDrama.getRadioDramaId())
                                        .bizType(dataRadioDrama.getBizType())
                                        .build();
                                RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), radioDetailJump);

                            }

                            @Override
                            public void onItemLongClick(View itemView, int position) {
                            }
                        });
        // Room clicks inside rows are routed to onRoomClick.
        getAdapter().setRoomClickListener(this);
        // The first load starts here, before exposure tracking is attached.
        onRefresh();
        setupExposureTracking();
    }


    @Override
    protected void onPreCreateView(ViewGroup view, Bundle savedInstanceState) {
        super.onPreCreateView(view, savedInstanceState);
        // Arguments are handed over before the view is built, so the presenter already has the
        // calendar and search type when onPostCreateView triggers the first refresh.
        getPresenter().readArguments(getData(), getArguments());
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_no_update_content;
    }

    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onRecyclerScrollStateChanged(recyclerView, newState);
        if (getAdapter() == null) {
            return;
        }
        // Dragging resumes the adapter's cards and idle pauses them. Settling leaves them
        // unchanged.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            getAdapter().resumeCards();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            getAdapter().pauseCards();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getActivity() == null) {
            return;
        }
        // Only a RefreshEvent that matches this host activity's hashCode reloads the list. Nothing
        // happens while the fragment has no activity.
        if (event.matches(getActivity().hashCode())) {
            onRefresh();
        }
    }
}
