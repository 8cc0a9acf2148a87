/*
 * Shows a group's posts in a lazily loaded list with pull-to-refresh and load-more, both driven by
 * the presenter for the current group id. onActivityCreated reads the arguments and binds the
 * exposure timer through initData. It then adds an empty-state view as an adapter header. The
 * presenter sends pages back through setTimelineItems and appendTimelineItems, and operation
 * results come back through onSuccess and onError. Item clicks are routed by view id to the
 * operation dialog, the detail page or the media pages. PublishDraft events on EventBus update a
 * matching post in place.
 */
package com.solrino.group.groupdetail.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.config6.PrefsKeys;
import app.feed.FeedPageType;
import app.publish.PublishDraft;
import account.ServiceHub;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.group.groupdetail.ReloadCallback;
import com.solrino.group.groupdetail.PageLifecycle;
import com.solrino.group.groupdetail.dynamic.operation.DynamicMoreDialog;
import com.solrino.group.groupdetail.dynamic.operation.DynamicOperator;
import com.solrino.group.groupdetail.dynamic.operation.OperationCallback;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子-精选界面
 */
public class GroupSelectedFragment extends BaseListLazyLoadMVPFragment<GroupDynamicPresenter, DynamicTimelineAdapter>
        implements GroupDynamicView, OnAdapterItemClickListener, OperationCallback, ReloadCallback {

    /**
     * 圈子id
     */
    public static final String KEY_GROUP_ID = "groupId";

    /**
     * 最新或者最热
     */
    public static final String KEY_NEW_OR_HOT = "newOrHot";

    public static final String KEY_IS_LEADER = "isLeader";

    /**
     * 跳转详情
     */
    public static final int REQUEST_CODE_DETAIL = 140;

    /**
     * 界面名称
     */
    public static final String TAG_PAGE_NAME = "groupDynamic";

    /**
     * 精选
     */
    public static final int TYPE_HOT = 0;

    /**
     * 最新
     */
    public static final int TYPE_NEW = 1;

    /**
     * idou id
     */
    public static final String KEY_IDOU_ID = "idou_id";

    private int groupId;

    private int newOrHot;

    private boolean isLeader;

    /**
     * 是否为特殊页面，影响页面编码
     */
    private boolean isSpecialPage;

    /**
     * Header wrapper inflated in onActivityCreated; the inherited emptyView field points to the
     * empty-view child inside it.
     */
    private View emptyView2;

    private DynamicOperator operationListener;

    private DynamicMoreDialog operationDialog;

    /**
     * Created on first use in initData or setTimelineItems, bound to the list in initData, and
     * cancelled in onDestroy.
     */
    private ExposureTimer analyticsTracker;

    /**
     * Forwards to the group jump service. isForReply is true for comment clicks and false for
     * clicks on the whole card.
     */
    private void openDynamicDetail(Activity activity, TimelineItemResp item, long pageCode, FeedPageType flowType,
            int groupId, int sortType, int requestCode, boolean isForReply) {
        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineItemDefault(
                activity, item, pageCode, flowType,
                groupId, sortType, requestCode, isForReply);
    }

    /**
     * Packs the settings into the arguments Bundle so they survive when the fragment is recreated;
     * initData reads them back.
     */
    public static GroupSelectedFragment newInstance(int groupId, int newOrHot, boolean isLeader, long idouId) {
        GroupSelectedFragment fragment = new GroupSelectedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GROUP_ID, groupId);
        bundle.putInt(KEY_NEW_OR_HOT, newOrHot);
        bundle.putBoolean(KEY_IS_LEADER, isLeader);
        bundle.putLong(KEY_IDOU_ID, idouId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GroupSelectedFragment newDefaultInstance(int groupId, boolean isLeader, long idouId) {
        // Starts on the featured sort (TYPE_HOT).
        return GroupSelectedFragment.newInstance(groupId, TYPE_HOT, isLeader, idouId);
    }

    /**
     * Sets the pinned flag only for VideoContentWriter models and redraws that row; other models
     * are left unchanged.
     */
    private void setTop(int isTop, TimelineItemResp resp, int position) {
        if (getAdapter() == null || resp == null || resp.getDynamicModel() == null) {
            return;
        }
        com.solrino.unitydata.DynamicModel dynamicModel = resp.getDynamicModel();
        if (dynamicModel instanceof com.solrino.unitydata.VideoContentWriter) {
            ((com.solrino.unitydata.VideoContentWriter) dynamicModel).setIsTop(isTop);
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * 动态为空的时候下移距离
     */
    private void adjustEmptyViewMargin() {
        // The cast to LinearLayout.LayoutParams relies on the parent check. The empty view is
        // pushed down by 80 dp, converted to pixels.
        if (emptyView != null && emptyView.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) emptyView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 80.0F);
            emptyView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs after the base onActivityCreated so recyclerView and the adapter exist when the timer
     * is bound. The idou id in the arguments is not read here.
     */
    private void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            groupId = argument.getInt(KEY_GROUP_ID);
            newOrHot = argument.getInt(KEY_NEW_OR_HOT);
            isLeader = argument.getBoolean(KEY_IS_LEADER);
        }

        // 初始化公共曝光埋点
        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTimer();
        }
        analyticsTracker.bind(recyclerView, getAdapter(), getPageName());
    }

    @Override
    protected void autoRefresh2() {
        onRefresh();
    }

    @Override
    public void setContentVisible(boolean isContentVisible) {
        // Only load-more is switched; refreshing stays as it is.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(isContentVisible);
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    protected boolean canAutoRefresh() {
        // The base class does no automatic refresh for this page.
        return false;
    }

    @Override
    public void onSuccess(int position, int type) {
        // Handles pin (100), unpin (101) and removal (103 to 105). Other codes, including 102,
        // change nothing.
        if (getAdapter() == null || getAdapter().getItem(position) == null) {
            return;
        }
        TimelineItemResp item = getAdapter().getItem(position);
        switch (type) {
            // 置顶
            case 100:
                setTop(1, item, position);
                break;
            // 取消置顶
            case 101:
                setTop(0, item, position);
                break;
            // 从列表移除
            case 103:
            case 104:
            case 105:
                getAdapter().removeItemByPosition(position);
                int count = getAdapter().getItems().size();
                if (count <= 0) {
                    // Showing the empty view also clears the adapter (see showOrHideEmptyView),
                    // and load-more is turned off.
                    showOrHideEmptyView(true);
                    setContentVisible(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isTopContainerShown() {
        // This page does not show the base top container.
        return false;
    }

    @Override
    protected DynamicTimelineAdapter createAdapter() {
        return new DynamicTimelineAdapter(getContext());
    }

    @Override
    public void onError(int position, int errorCode, int type) {
        // Only a failed pin (type 100) with error code 138 shows the limit dialog; other failures
        // are ignored.
        if (type == 100 && errorCode == 138) {
            CommonDialogUtils.showConfirmDialog(getContext(),
                    String.format(getString(R.string.group_stick_dynamic_top_error), PrefsKeys.STICK_TOP_LIMIT),
                    getString(R.string.common_confirm), null);
        }
    }

    @Override
    protected GroupDynamicPresenter createPresenter() {
        return new GroupDynamicPresenter();
    }

    /**
     * Sort 1 (TYPE_NEW) gives GROUP_DETAILS_DYNAMIC_NEW; any other value, such as 0, gives
     * GROUP_DETAILS_DYNAMIC_HOT.
     */
    public FeedPageType getPageType() {
        if (newOrHot == TYPE_NEW) {
            return FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
        }
        return FeedPageType.GROUP_DETAILS_DYNAMIC_HOT;
    }

    /**
     * Returns 17006 for a special page and 17004 otherwise; it is passed along when a detail page
     * opens.
     */
    public long getPageCode() {
        long code;
        if (isSpecialPage) {
            code = 17006L;
            return code;
        } else {
            code = 17004L;
        }
        return code;
    }

    public void setOperationListener(DynamicOperator operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
        if (baseRecyclerAdapter == null || view == null) {
            return;
        }
        TimelineItemResp item = (TimelineItemResp) baseRecyclerAdapter.getItem(position);
        if (item == null || getContext() == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_setting_dynamic) {
            // The dialog is built once and reused; each click sets the leader flag, item and
            // position on it and shows it only if it is not already showing.
            if (operationDialog == null) {
                operationDialog = new DynamicMoreDialog(getContext(), groupId, newOrHot);
                operationDialog.setListeners(operationListener, this);
            }
            operationDialog.setData(isLeader, item, position);
            if (!operationDialog.isShowing()) {
                operationDialog.show();
            }
        } else if (id == R.id.iv_comment_num_dynamic || id == R.id.tv_comment_num_dynamic) {
            //评论回复
            openDynamicDetail(getActivity(), item, getPageCode(), getPageType(), groupId, newOrHot, REQUEST_CODE_DETAIL,
                    true);
        } else if (id == R.id.iv_cover_dynamic) {
            //视频或者音频封面
            if (item.isItemTypeVideo()) {
                // Only video and audio covers open a page; clicks on covers of other item types do
                // nothing.
                JumpServiceLocator.getInstance().getVideoJumpService().openContentStats(getContext(), item, 30);
            } else if (item.isItemTypeAudio()) {
                ServiceHub.getInstance().getAudioModuleService().openAudioDetail(getContext(), item, getPageType(), groupId, newOrHot);
            }
        } else if (id == R.id.parent_dynamic) {
            //跳详情
            openDynamicDetail(getActivity(), item, getPageCode(), getPageType(), groupId, newOrHot, REQUEST_CODE_DETAIL,
                    false);
            // Only a click on the whole card reports a content click, and it is sent after the
            // detail page has been requested.
            getPresenter().reportContentClick("default",
                    "content_consume_click", "1",
                    getCurrentPageId(), item);
        }
    }

    @Override
    public void appendTimelineItems(List<TimelineItemResp> list) {
        // Null or empty pages are ignored, so an empty load-more page adds nothing.
        if (getAdapter() == null || list == null || list.size() <= 0) {
            return;
        }
        getAdapter().addAllItems(list);
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("group", String.valueOf(groupId));
        return hashMap;
    }

    @Override
    public String getCurrentPageId() {
        // This list always reports the same page id.
        String pageId = "group_page_dynamic_top";
        return pageId;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Skeleton placeholder settings are built from centerContainer and the post-card skeleton
        // layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.group_skeleton_layout_post_card)
                .d();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData needs the list from the base setup, and emptyView must be
        // assigned before adjustEmptyViewMargin reads its parent.
        initData();
        getAdapter().setFooterListener(this);
        emptyView2 = View.inflate(getContext(), R.layout.include_empty_view, null);
        // The empty view lives inside the list as a header, hidden until showOrHideEmptyView shows
        // it.
        getAdapter().addHeader(emptyView2);
        emptyView = emptyView2.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        adjustEmptyViewMargin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the exposure timer when the fragment is destroyed.
        if (analyticsTracker != null) {
            analyticsTracker.cancel();
        }
    }

    /**
     * Delivered on the main thread because isBindEventBus returns true. It updates the first post
     * whose real id matches the draft id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishDraft publishDraft) {
        if (getAdapter() == null || getAdapter().getItemList() == null) {
            return;
        }
        if (publishDraft == null) {
            return;
        }
        List<TimelineItemResp> items = getAdapter().getItemList();
        // Only image-text and video posts have their fields replaced; a matching post of another
        // type is still redrawn.
        for (int i = 0; i < items.size(); i++) {
            TimelineItemResp resp = items.get(i);
            if (resp == null || resp.getRealId() != publishDraft.getDraftId()) {
                continue;
            }
            if (resp.isItemTypeImgtxt()) {
                DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
                if (imgTxtResp != null) {
                    imgTxtResp.setTitle(publishDraft.getTitle());
                    imgTxtResp.setDynamicTitle(publishDraft.getContent());
                    imgTxtResp.setImgList(publishDraft.getImages());
                    imgTxtResp.setBindDramaResp(publishDraft.getRadioDrama());
                    imgTxtResp.setIntroduce(publishDraft.getCoverUrl());
                    imgTxtResp.setGroupActivityResp(publishDraft.getParty());
                }
            } else if (resp.isItemTypeVideo()) {
                DataHomeVideoContent videoResp = resp.getVideoResp();
                if (videoResp != null) {
                    videoResp.setTitle(publishDraft.getTitle());
                    videoResp.setDynamicTitle(publishDraft.getContent());
                    videoResp.setBindDramaResp(publishDraft.getRadioDrama());
                    videoResp.setIntroduce(publishDraft.getCoverUrl());
                    videoResp.setGroupActivityResp(publishDraft.getParty());
                }
            }
            // The adapter position adds the header count to the list index. For example, with 1
            // header, list index 2 is redrawn at position 3. The method stops after the first
            // match.
            getAdapter().notifyItemChanged(i + getAdapter().getHeaderCount());
            return;
        }
    }

    @Override
    public void onLoadMore() {
        // Each page request carries only the group id.
        getPresenter().loadDynamicPage(groupId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshDynamicList(groupId);
        // Load-more is turned back on after any refresh, even if it was turned off for an empty
        // list.
        setLoadMoreEnable(true);
    }

    @Override
    public void overRefreshAndLoadMore() {
        // When a load finishes, the skeleton is hidden and a host activity that implements
        // PageLifecycle is told the page is ready.
        super.overRefreshAndLoadMore();
        hideSkeleton();
        if (getActivity() instanceof PageLifecycle) {
            ((PageLifecycle) getActivity()).onViewReady();
        }
    }

    @Override
    public void showOrHideEmptyView(boolean isShow) {
        // Showing the empty state also clears the list; hiding it leaves the items in place.
        if (isShow && getAdapter() != null) {
            getAdapter().clearItems();
        }
        super.showOrHideEmptyView(isShow);
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers this fragment with EventBus, so it receives the PublishDraft events.
        return true;
    }

    @Override
    protected ListPageView createPageView() {
        // This fragment serves as its own list page view.
        return this;
    }

    @Override
    public void setTimelineItems(List<TimelineItemResp> list) {
        // Replaces all items, then schedules exposure detection. If the timer is created here
        // because it did not exist yet, it is bound to the list only in initData.
        getAdapter().setItems(list);

        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTimer();
        }
        // 触发曝光检测
        analyticsTracker.scheduleExposure(true);
    }
}
