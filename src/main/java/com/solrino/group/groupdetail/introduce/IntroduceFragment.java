/*
 * Shows a group's introduction as a RecyclerView list inside a pull-to-refresh layout. newInstance
 * packs the group details, id, refresh flag and background colour into the arguments.
 * onCreateViewExecute inflates the layout, initView reads those arguments and builds
 * GroupIntroduceAdapter, and initData asks GroupIntroducePresenter for the detail. onDetailLoaded
 * either clears the list and shows the empty view or hands the detail and the passed-in group
 * details to the adapter. Pull-to-refresh and onReload repeat the same request.
 */
package com.solrino.group.groupdetail.introduce;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.group.R;
import com.solrino.group.groupdetail.PageLifecycle;
import com.solrino.group.groupdetail.ReloadCallback;
import com.solrino.group.network.data.DataGroupDetails;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.MaterialResp;

import java.util.HashMap;
import java.util.List;

public class IntroduceFragment extends BaseMVPFragment<GroupIntroducePresenter> implements
        IntroduceView, SwipeRefreshListener, ReloadCallback {
    public static final String PAGE_ID = "Android_IntroduceFragment";
    public static final String SOURCE_PAGE_ARGS_KEY = "KEY_SOURCE_PAGE_ARGS";

    private int bgColor;

    private SwipeToLoadLayout swipeLayout;

    private RecyclerView recyclerView;

    private GroupIntroduceAdapter adapter;

    private long groupId;
    private DataGroupDetails groupDetails;//搭载过来的数据
    private View emptyView;

    /**
     * Read from the arguments in initView. When false it disables the pull gesture, though
     * onReload can still reload.
     */
    private boolean refreshEnabled;//是否支持下拉刷新
    /**
     * Starts true and is updated by setUserVisibleHint; onPause and onResume touch the banner only
     * while it is true.
     */
    private boolean userVisible = true;

    /**
     * newInstance does not set this. Only setSourcePageArgs writes it into the arguments, and
     * initView reads it once when the view is built.
     */
    private Bundle sourcePageArgs; // 详情页来源PAGE

    /**
     * Requests the detail for groupId, so initView must already have read it from the arguments;
     * otherwise it is still 0.
     */
    private void initData() {
        getPresenter().loadIpDetail(PAGE_ID, groupId);
    }

    private void initView(View rootView) {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.stl_group_introduce);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyView = rootView.findViewById(R.id.empty_view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupDetails = (DataGroupDetails) bundle.getSerializable("dataGroupDetails");
            groupId = bundle.getLong("groupId");
            refreshEnabled = bundle.getBoolean("refresh");
            bgColor = bundle.getInt("color");
            sourcePageArgs = bundle.getBundle(SOURCE_PAGE_ARGS_KEY);
        }

        // bgColor is treated as a colour resource id and resolved through ContextCompat. The value
        // 0, which is the default when no colour was passed, keeps the layout's own background.
        if (bgColor > 0) {
            rootView.findViewById(R.id.root).setBackgroundColor(ContextCompat.getColor(getActivity(), bgColor));
        }

        swipeLayout.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only when the refresh argument was true, and load-more is
        // always off.
        swipeLayout.setRefreshEnabled(refreshEnabled);
        swipeLayout.setLoadMoreEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this page's id and the source page args, so those args must be in
        // the arguments before this runs.
        adapter = new GroupIntroduceAdapter(getActivity(), getCurrentPageId(), sourcePageArgs);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The detail counts as empty only when every checked field is empty: a blank introduction, a
     * null idol, fan group, user and leader, and null or empty tag, banner, ad, material and
     * contributor lists. Any one filled field means the list is shown. data must be non-null.
     */
    private boolean isDetailEmpty(DataInfoIpDetail data) {
        List<DataAdv> advBannerInfoList = data.getAdvBannerInfoList();
        DataLogin groupLeaderUserResp = data.getGroupLeaderUserResp();
        DataLogin idolUserResp = data.getIdolUserResp();
        GuardianGroupResp fansGroupInfoResp = data.getFansGroupInfoResp();
        String groupBriefIntroduce = data.getGroupBriefIntroduce();
        DataLogin userResp = data.getUserResp();
        List<DataGroup> tagRespList = data.getTagRespList();
        List<DataAdv> advInfoRespList = data.getAdvInfoRespList();
        List<MaterialResp> materialRespList = data.getMaterialRespList();
        List<ContributorRespSimpleInfo> coserContributorsInfoResp = data.getCoserContributorsRespList();

        return TextUtils.isEmpty(groupBriefIntroduce)
                && idolUserResp == null
                && fansGroupInfoResp == null
                && userResp == null
                && (tagRespList == null || tagRespList.size() == 0)
                && groupLeaderUserResp == null
                && (advBannerInfoList == null || advBannerInfoList.size() == 0)
                && (advInfoRespList == null || advInfoRespList.size() == 0)
                && (materialRespList == null || materialRespList.size() == 0)
                && (coserContributorsInfoResp == null || coserContributorsInfoResp.size() == 0);
    }

    /**
     * Stores the arguments that initView reads back under the same keys; the source page args are
     * added later through setSourcePageArgs.
     */
    public static IntroduceFragment newInstance(DataGroupDetails dataGroupDetails,
                                                long groupId, boolean refresh, int bgColor) {
        IntroduceFragment introduceFragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataGroupDetails", dataGroupDetails);
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("refresh", refresh);
        bundle.putInt("color", bgColor);
        introduceFragment.setArguments(bundle);
        return introduceFragment;
    }

    /**
     * A reload from the host goes through onRefresh, so it also does nothing without a presenter.
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onDetailLoaded(DataInfoIpDetail data) {
        // Clears the adapter so rows from an earlier load do not remain behind the empty view.
        if (isDetailEmpty(data)) { // 整个详情数据都为空，展示空页面
            if (adapter != null) {
                adapter.clear();
            }
            showEmptyView();
        } else {
            // Hides any empty view left by an earlier empty result before the list is filled.
            emptyView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setData(data, groupDetails);
            }
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("group", String.valueOf(groupId));
        return map;
    }

    @Override
    public String getCurrentPageId() {
        return "group_page_introduce";
    }

    @Override
    protected GroupIntroducePresenter createPresenter() {
        return new GroupIntroducePresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.group_skeleton_layout_introduce)
                .d();
    }

    public void setSourcePageArgs(Bundle sourcePageArgs) {
        // Does nothing when the arguments or the bundle are null. For the adapter to see the
        // bundle, this must be called before the view is created, because initView reads the key
        // only once.
        if (getArguments() != null && sourcePageArgs != null) {
            getArguments().putBundle(SOURCE_PAGE_ARGS_KEY, sourcePageArgs);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.group_layout_introduce_fragment, null);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && userVisible) {
            adapter.resumeBanner();
        }
    }

    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().loadIpDetail(PAGE_ID, groupId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && userVisible) {
            adapter.pauseBanner();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (adapter != null) {
            if (isVisibleToUser) {
                adapter.pauseBanner();
            } else {
                adapter.resumeBanner();
            }
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showEmptyView() {
        // Only makes the empty view visible; onDetailLoaded clears the adapter itself before
        // calling this.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyHost() {
        // The host is notified only if the activity implements PageLifecycle; any other host is
        // skipped.
        if (getActivity() instanceof PageLifecycle) {
            ((PageLifecycle) getActivity()).onViewReady();
        }
    }
}
