/*
 * Shows a paged list of timeline items for one label, opened either from a label tap or from a
 * group, and reports which radio dramas are seen and tapped. The factory methods put the label id,
 * type and either the group id or the from-label flag into the arguments, which onBeforeInflate
 * hands to the presenter before any view exists. onListViewCreated then wires item clicks, starts
 * the first refresh only for the label entry, and attaches the exposure tracker. The presenter
 * sends results back through showLabelsAndItems, which fills the adapter, schedules an exposure
 * report and forwards the labels to the host activity when it implements OnLabelsListener.
 */
package com.solrino.group.labelDetail;

import android.os.Bundle;
import android.view.ViewGroup;

import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.analysis.DataAnalysisRadioDramaSet;
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.group.R;
import com.solrino.group.groupdetail.PageLifecycle;
import com.solrino.group.groupdetail.ReloadCallback;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.DataCategoryLabels;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签详情列表
 */
public class LabelDetailFlowFragment extends BaseListLazyLoadMVPFragment<LabelDetailPresenter, LabelDetailAdapter>
        implements LabelDetailView, SwipeRefreshListener, OnLoadMoreListener, ReloadCallback {

    /**
     * Argument key written only by newInstanceForGroup; the presenter receives it through
     * readArguments, and getGroupId reads it back from there.
     */
    public static final String GROUP_ID_KEY = "group_id";
    /**
     * 是否是从标签点击进入（而不是圈子页面进入）
     */
    public static final String FROM_LABEL_KEY = "from_label";
    /**
     * Set in onListViewCreated only when the host activity implements OnLabelsListener; otherwise
     * it stays null and loaded labels are not passed on.
     */
    private OnLabelsListener labelsListener;
    /**
     * Last value given to setRefreshEnable, starting as true; overRefreshAndLoadMore applies it
     * again after the base class finishes a refresh or load-more.
     */
    private boolean userVisible = true;
    /**
     * Stays null until setupExposureTracking runs at the end of onListViewCreated, which is why
     * showLabelsAndItems checks it before scheduling a report.
     */
    private ScrollExposureTracker exposureTracker = null;

    /**
     * 设置曝光追踪
     */
    private void setupExposureTracking() {
        // A new tracker is built on each call and bound to the current recyclerView, so each
        // created list view gets its own tracker.
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setScrollState(3);
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                Map<String, String> eventMap = new HashMap<>(3);
                BaseRecyclerAdapter adapter = getAdapter();
                // Without an adapter there are no items to read, so nothing is reported for this
                // range.
                if (adapter == null) {
                    return;
                }
                StringBuilder exposeRadioIds = new StringBuilder();
                List<DataAnalysisRadioDramaSet> exposeRadioSets = new ArrayList<>();
                // Both ends are inclusive adapter positions, and items without a radio drama are
                // skipped. For example, with range 2..4 where position 3 has no drama, the ids
                // become "A-C" and the sets get locations 3 and 5.
                for (int position = firstVisible; position <= lastVisible; position++) {
                    TimelineItemResp item = (TimelineItemResp) adapter.getItem(position);
                    if (item == null) {
                        continue;
                    }
                    DataRadioDrama radioDrama = item.getRadioDramaResp();
                    if (radioDrama == null) {
                        continue;
                    }
                    // The hyphen goes in only before the second and later ids, so the joined
                    // string has no leading separator.
                    if (exposeRadioIds.length() != 0) {
                        exposeRadioIds.append("-");
                    }
                    exposeRadioIds.append(radioDrama.getRadioDramaId());
                    DataAnalysisRadioDramaSet radioDramaSet = new DataAnalysisRadioDramaSet();
                    // Location is one-based, so the item at adapter position 0 is reported as 1.
                    radioDramaSet.setLocation(position + 1);
                    radioDramaSet.setRadioId(radioDrama.getRadioDramaId());
                    exposeRadioSets.add(radioDramaSet);
                }
                // The report is still built and sent when no visible item has a radio drama; it
                // then carries an empty list and an empty id string.
                DataAnalysisRadioDramaSetList exposePageListData = new DataAnalysisRadioDramaSetList();
                exposePageListData.setRadios(exposeRadioSets);
                // The per-item sets are sent as JSON under "radios", while the same ids also go
                // into the pm object as the hyphen-joined string.
                eventMap.put("radios",
                        GsonUtil.toJsonWithClass(exposePageListData, DataAnalysisRadioDramaSetList.class));
                Map<String, Object> mapForExposePlay = new HashMap<>(5);
                DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                // member_type is added only when login data exists, and tag_id only while a
                // presenter exists.
                if (dataLogin != null) {
                    mapForExposePlay.put("member_type", dataLogin.getMemberType());
                }
                if (getPresenter() != null) {
                    mapForExposePlay.put("tag_id", getPresenter().getLabelId());
                }
                mapForExposePlay.put("radioId", exposeRadioIds.toString());
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                                "consume", "expose_radioplay")
                        .setEventType("3")
                        .setPmObject(mapForExposePlay)
                        .setParams(eventMap)
                        .report();
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /**
     * 通过标签点击进入详情的方式创建实例
     */
    public static LabelDetailFlowFragment newInstanceFromLabel(int labelId, int labelType) {
        LabelDetailFlowFragment fragment = new LabelDetailFlowFragment();
        Bundle args = new Bundle();
        args.putInt("label_id", labelId);
        args.putInt("label_type", labelType);
        // Only this factory sets the flag; newInstanceForGroup leaves the key out.
        args.putBoolean(FROM_LABEL_KEY, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 通过圈子点击进入详情的方式创建实例
     */
    public static LabelDetailFlowFragment newInstanceForGroup(int labelId, int labelType, int groupId) {
        LabelDetailFlowFragment fragment = new LabelDetailFlowFragment();
        Bundle args = new Bundle();
        args.putInt("label_id", labelId);
        args.putInt("label_type", labelType);
        // Without the from-label flag, onListViewCreated skips its own initial refresh.
        args.putInt(GROUP_ID_KEY, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListPageView createPageView() {
        // The fragment is its own page view, so the page name used by the adapter and by novel
        // clicks comes from this class.
        return this;
    }

    @Override
    public void showLabelsAndItems(List<TimelineItemResp> items, DataCategoryLabels labels) {
        // Null or empty items leave the adapter's current contents in place and schedule no
        // exposure report, but the labels are still forwarded, even when null.
        if (getAdapter() != null && items != null && items.size() > 0) {
            getAdapter().setItems(items);
            if (exposureTracker != null) {
                // A report is scheduled after new items are set, so the first visible range of
                // fresh data is reported without the user scrolling.
                exposureTracker.scheduleReport();
            }
        }
        if (labelsListener != null) {
            labelsListener.onLabelsLoaded(labels);
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(centerContainer)
                .i(R.layout.skeleton_layout_rect_horizontal_line_three).d();
    }

    @Override
    protected void autoRefresh2() {
        // Routes this base-class hook to the same presenter refresh used by pull-to-refresh and
        // onReload.
        onRefresh();
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    protected LabelDetailPresenter createPresenter() {
        return new LabelDetailPresenter();
    }

    @Override
    protected LabelDetailAdapter createAdapter() {
        // The page name comes from createPageView, which returns this fragment.
        return new LabelDetailAdapter(getContext(), createPageView().getPageName());
    }

    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle savedViewState) {
        super.onBeforeInflate(container, savedViewState);
        // The arguments go to the presenter before inflation, so the label id, type and group id
        // are already there when onListViewCreated checks isFromLabel.
        getPresenter().readArguments(getArguments());
    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.group_label_list_empty;
    }

    /**
     * Host activities implementing this receive the labels from each showLabelsAndItems call,
     * including when they are null.
     */
    public interface OnLabelsListener {
        void onLabelsLoaded(DataCategoryLabels labels);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        super.setRefreshEnable(enable);
        // Kept so overRefreshAndLoadMore can apply the same setting again later.
        userVisible = enable;
    }

    public void setTagIdAndReload(int labelId) {
        getPresenter().setLabelType(labelId);
        // 刷新列表
        getPresenter().refresh();
    }

    @Override
    protected void onListViewCreated(ViewGroup container, Bundle savedViewState) {
        super.onListViewCreated(container, savedViewState);
        if (getActivity() instanceof OnLabelsListener) {
            labelsListener = (OnLabelsListener) getActivity();
        }
        getAdapter().setItemClickListener(new LabelDetailAdapter.ItemClickListener() {
            @Override
            public void onNovelClick(DataNovelDetailWithUserInfo novelDetail) {
                if (novelDetail != null) {
                    // A null novel is ignored; otherwise the detail page opens with this
                    // fragment's page name.
                    JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(getActivity(), createPageView().getPageName(), novelDetail);
                }
            }

            @Override
            public void onRadioClick(DataRadioDrama dataRadioDrama, TimelineItemResp timelineItemResp) {
                if (dataRadioDrama != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService()
                            .openRadioEpisode(getActivity(), dataRadioDrama.getRadioDramaId(),
                                    dataRadioDrama.getBizType());
                    // The click is tracked only for a non-null drama, and only after the episode
                    // jump has been requested.
                    trackRadioDramaClick(dataRadioDrama, timelineItemResp);
                }
            }
        });
        // Only the label entry triggers a refresh here, and only when swipeToLoadLayout exists.
        if (getPresenter().isFromLabel()) {
            if (swipeToLoadLayout != null) {
                onRefresh();
            }
        }
        // 初始化曝光追踪
        setupExposureTracking();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(2);
        // The group parameter is added only for a positive id; getGroupId returns 0 when there is
        // no presenter, so the map is then empty.
        if (getGroupId() > 0) {
            map.put("group", String.valueOf(getGroupId()));
        }
        return map;
    }

    @Override
    public String getCurrentPageId() {
        return "label_page";
    }

    public int getGroupId() {
        return null != getPresenter() ? getPresenter().getGroupId() : 0;
    }

    public int getTagId() {
        return null != getPresenter() ? getPresenter().getLabelId() : 0;
    }

    @Override
    public void onLoadMore() {
        // Load-more is delegated to the presenter's loadLabels.
        getPresenter().loadLabels();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is notified on every resume, not only the first.
        getPresenter().onUiReady();
    }

    @Override
    public void overRefreshAndLoadMore() {
        super.overRefreshAndLoadMore();
        // The stored setting is applied first; then a host activity implementing PageLifecycle is
        // told after every finished refresh or load-more.
        setRefreshEnable(userVisible);
        if (getActivity() instanceof PageLifecycle) {
            ((PageLifecycle) getActivity()).onViewReady();
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    private void trackRadioDramaClick(final DataRadioDrama dataRadioDrama, final TimelineItemResp timelineItemResp) {
        Map<String, String> eventMap = new HashMap<>(4);
        // The group key comes from the tapped item's tag response id and is left out when the item
        // or its tag is null; the tag id falls back to 0 without a presenter.
        if (timelineItemResp != null && timelineItemResp.getTagResp() != null) {
            // 圈子id
            eventMap.put("group", String.valueOf(timelineItemResp.getTagResp().getId()));
        }
        // 标签id
        eventMap.put("group_item_tag_click", String.valueOf(getTagId()));
        // 点击播剧id
        eventMap.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "group_radioplay_click")
                .setPageId(getCurrentPageId()).setEventType("1").setParams(eventMap).report();
        //Umeng统计
        if (getPresenter() != null) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("Um_Key_radioID", String.valueOf(dataRadioDrama.getRadioDramaId()));
            map.put("Um_Key_labelID", String.valueOf(getPresenter().getLabelId()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_label_radio", map);
        }
    }

}
