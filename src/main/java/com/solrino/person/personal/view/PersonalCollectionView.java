/*
 * Shows a user's collected content as a titled sliding list, reports which collected items come
 * into view, and handles clicks on items and on the list header. The constructor first builds the
 * adapter, the list, its spacing and the exposure tracker, then binds click listeners; that order
 * matters because binding dereferences the adapter and list. Callers pass a page source and home
 * user id through setInitData, then supply content through setUserData or setCollectionList, which
 * fills the adapter and asks the tracker to report. On each visible-range change, visible items
 * are grouped by biz type into comma-joined ids and one analytics event is sent per type. A click
 * on an item opens content chosen by its item type and then logs a collection-click event.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.my.collect.MyCollectActivity;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import router.UxRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCollectionView extends FrameLayout
        implements PersonalWidgetSlidingListView.OnSlidingListClickListener, OnItemClickListener {

    private Context context;
    private PersonalWidgetSlidingListView slidingListView;
    private HerTimelineAdapter collectionAdapter;
    private DataHomeUser homeUser;

    /**
     * Page source forwarded to background drama playback and to novel detail opening; it stays
     * null until setInitData runs.
     */
    private String pageSource;
    /**
     * Profile owner id; the header click does nothing unless this is positive, so it is inert
     * until setInitData supplies a positive id.
     */
    private long homeUserId;
    private ScrollExposureTracker exposureTracker;

    /**
     * Every shorter constructor chains down to the four-argument one, so initialisation happens in
     * one place.
     */
    public PersonalCollectionView(Context context) {
        this(context, null);
    }

    public PersonalCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalCollectionView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor is available from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
        bindListeners();
    }

    /**
     * Runs at the end of initViews, after slidingListView exists, so the tracker can attach to its
     * RecyclerView.
     */
    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setScrollState(3);
        exposureTracker.setListener(
                new ScrollExposureTracker.ExposureListener() {
                    @Override
                    public void onVisibleRangeChanged(int firstVisiblePosition,
                                                      int lastVisiblePosition) {
                        // Exposure callbacks are ignored until the adapter exists.
                        if (collectionAdapter == null) {
                            return;
                        }
                        Map<String, StringBuilder> map = new HashMap<>(10);
                        // Both bounds are inclusive, so a range of 2 to 4 examines three items;
                        // null items are skipped.
                        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                            TimelineItemResp data = collectionAdapter.getItem(i);
                            if (data == null) {
                                continue;
                            }
                            String bizType = String.valueOf(data.getBizType());
                            StringBuilder sb = map.get(bizType);
                            // A builder created for this item is new, so no separator is needed
                            // before its first id.
                            boolean isAppend = true;
                            if (sb == null) {
                                sb = new StringBuilder();
                                map.put(bizType, sb);
                                isAppend = false;
                            }
                            // The length check also covers a builder that was created but left
                            // empty when the previous item of that type had no drama data; for two
                            // visible drama items with ids 11 and 12 of the same type, the content
                            // becomes "11,12".
                            String separator = (isAppend && sb.length() > 0) ? "," : "";

                            // Bizt ypes are compared as strings because the map key is the string
                            // form of the item's biz type; drama and record items contribute their
                            // drama id.
                            if (bizType.equals(String.valueOf(BizType.RADIO_DRAMA.getCode()))
                                    || bizType
                                    .equals(String.valueOf(BizType.RECORD.getCode()))) {
                                DataRadioDrama radioDramaResp = data.getRadioDramaResp();
                                if (radioDramaResp == null) {
                                    // The item is skipped, but the empty builder already put in
                                    // the map remains and is still reported, with empty content.
                                    continue;
                                }
                                sb.append(separator).append(radioDramaResp.getRadioDramaId());
                            }
                            // Record-set and voice items contribute their set id; items of any
                            // other biz type leave an empty builder that is reported with empty
                            // content.
                            if (bizType.equals(String.valueOf(BizType.RECORD_SET.getCode()))
                                    || bizType
                                    .equals(String.valueOf(BizType.VOICE.getCode()))) {
                                DataRadioDramaSet radioDramaSetResp =
                                        data.getRadioDramaSetResp();
                                if (radioDramaSetResp != null) {
                                    sb.append(separator).append(radioDramaSetResp.getSetId());
                                }
                            }
                        }

                        // One exposure event is sent per distinct biz type seen in the visible
                        // range.
                        for (Map.Entry<String, StringBuilder> entry : map.entrySet()) {
                            String key = entry.getKey();
                            StringBuilder value = entry.getValue();
                            HashMap<String, String> maps = new HashMap<>(4);
                            maps.put("content", value.toString());
                            maps.put("biz_type", key);

                            HashMap<String, Object> analyticsMap = new HashMap<>(4);
                            // The member type is attached only when login data is available;
                            // otherwise the event carries an empty object map.
                            DataLogin dataLogin =
                                    LoginInfoManager.getInstance().getDataLogin();
                            if (dataLogin != null) {
                                analyticsMap
                                        .put("member_type",
                                                dataLogin.getMemberType());
                            }
                            AnalyticsManager.getInstance()
                                    .newEvent(getContext(),
                                            "consume",
                                            "profile_collection_content")
                                    .setEventType("3")
                                    .setPmObject(analyticsMap)
                                    .setParams(maps)
                                    .report();
                        }
                    }
                });

        if (slidingListView != null) {
            exposureTracker.attachRecyclerView(slidingListView.getRecyclerView());
        }
    }

    private void bindListeners() {
        collectionAdapter.setOnItemClickListener(this);
        slidingListView.setSlidingListClickListener(this);
    }

    /**
     * Builds the adapter before the list because the list is constructed around it.
     */
    private void initViews() {
        collectionAdapter = new HerTimelineAdapter(context);

        slidingListView = new PersonalWidgetSlidingListView(context, collectionAdapter);
        slidingListView.setBottomLineVisibility(GONE);
        slidingListView.setTitleBottomMargin(15);
        slidingListView.setTitleTopMargin(13);
        // 12 dp converted to pixels for the current screen density, used as the spacing passed to
        // the item decoration.
        int itemSpacing = DensityUtils.dip2px(context, 12.0F);
        VisibleItemSpacing spacing =
                new VisibleItemSpacing(itemSpacing, 0, itemSpacing, 0, itemSpacing, 0);
        slidingListView.getRecyclerView().addItemDecoration(spacing);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the list.
        addView(slidingListView, new FrameLayout.LayoutParams(-1, -2));
        initExposureTracker();
    }

    /**
     * 小说点击事件
     */
    private void trackNovelClick(String type, String key, String pageType, long novelId) {
        // The novel parameter is added only for a non-zero id, so an id of 0 produces an event
        // with no params.
        HashMap<String, String> map = new HashMap<>(2);
        if (novelId != 0L) {
            map.put("novel", String.valueOf(novelId));
        }
        AnalyticsManager.getInstance()
                .newEvent(context, type, key)
                .setEventType(pageType)
                .setParams(map)
                .report();
    }

    @Override
    public void onSlidingListClick() {
        // The header opens the full collection screen only for a positive home user id; a zero or
        // negative id neither opens nor logs.
        if (homeUserId > 0) {
            MyCollectActivity.Companion.start(context, homeUserId, 0);
            AnalyticsManager.getInstance()
                    .newEvent(context, "default",
                            "his_collection_list")
                    .setEventType("1")
                    .report();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against positions with no item, such as stale positions after the adapter's items
        // change.
        if (collectionAdapter == null || collectionAdapter.getItem(position) == null) {
            return;
        }
        TimelineItemResp data = collectionAdapter.getItem(position);
        int itemType = data.getItemType();
        // Item types 8 and 23 open a novel, 109 plays a set, 105 and 106 open a radio episode, and
        // 62 opens voice detail; any other type only logs the click below.
        switch (itemType) {
            // 小说
            case 8:
            case 23:
                DataNovelDetailWithUserInfo novelResp = data.getNovelResp();
                if (novelResp != null) {
                    openNovel(novelResp);
                    trackNovelClick("consume",
                            "novel_work_click", "1", novelResp.getNovelId());
                }
                break;
            // 剧集
            case 109:
                DataRadioDramaSet radioDramaSetResp = data.getRadioDramaSetResp();
                if (radioDramaSetResp != null) {
                    // Playback is given a one-element list containing just the clicked set,
                    // together with that same set as the starting one.
                    List<DataRadioDramaSet> list = new ArrayList<>();
                    list.add(radioDramaSetResp);
                    ServiceHub.getInstance()
                            .getRadioModuleService()
                            .playDramaInBackground(
                                    this.getContext(),
                                    this.pageSource,
                                    list,
                                    radioDramaSetResp,
                                    false,
                                    true,
                                    true);
                }
                break;
            // 广播剧
            case 105:
            case 106:
                DataRadioDrama radioDramaResp = data.getRadioDramaResp();
                if (null != radioDramaResp) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context,
                            radioDramaResp.getRadioDramaId(), radioDramaResp.getBizType());
                }
                break;
            // 声音详情
            case 62:
                DataRadioDramaSet dataRadioDramaSet = data.getRadioDramaSetResp();
                if (dataRadioDramaSet != null) {
                    UxRouter.getInstance().buildPostcard("/voice/voice_detail")
                            .withLong("radioDramaId", dataRadioDramaSet.getRadioDramaId())
                            .withLong("radioDramaSetId", dataRadioDramaSet.getSetId())
                            .navigation();
                }
                break;
            default:
                break;
        }

        // This click event is logged for every non-null item, including unhandled types and items
        // whose nested data was null.
        HashMap<String, String> maps = new HashMap<>(4);
        maps.put("content", String.valueOf(data.getRealId()));
        maps.put("biztype", String.valueOf(data.getBizType()));

        AnalyticsManager.getInstance()
                .newEvent(context,
                        "consume",
                        "his_collection_click")
                .setEventType("1")
                .setParams(maps)
                .report();
    }

    /**
     * Opens novel detail with the current page source and logs a page start; a null novel does
     * nothing.
     */
    public void openNovel(DataNovelDetailWithUserInfo data) {
        if (null != data) {
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(context,
                    pageSource, data);
            AnalyticsUtil.logPageStart(context,
                    "click_article");
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Should be called before the user can click, since both the header and drama playback read
     * these values.
     */
    public void setInitData(String pageSource, long homeUserId) {
        this.pageSource = pageSource;
        this.homeUserId = homeUserId;
    }

    public void setUserData(DataHomeUser dataHomeUser) {
        // A missing user or a missing collection list hides the whole view; the user is stored
        // only when non-null.
        if (dataHomeUser == null) {
            setVisibility(View.GONE);
            return;
        }
        this.homeUser = dataHomeUser;
        List<TimelineItemResp> userCollectionList = dataHomeUser.getUserCollectionList();
        if (null == userCollectionList) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setCollectionList(userCollectionList, dataHomeUser.getUserCollectionCount());
        }
    }

    /**
     * The list must be non-null, because its size is read without a check; an empty list hides the
     * view.
     */
    public void setCollectionList(List<TimelineItemResp> list, int userCollectionCount) {
        // For a non-empty list the visibility is left unchanged; setUserData makes the view
        // visible before calling this.
        if (list.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        slidingListView.setTitleFontSize(18);
        // The header shows the localised collection title in white with the total collection
        // count, which can differ from the number of items passed in.
        slidingListView.setTitleContent(Color.WHITE,
                context.getString(R.string.person_data_collection), true, userCollectionCount);
        slidingListView.setGroupTitleBold();
        slidingListView.setIvGroupIconVisible(View.GONE);
        collectionAdapter.setItems(list);
        // Schedules an exposure report so the items just loaded are reported without waiting for a
        // scroll.
        if (exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }
}
