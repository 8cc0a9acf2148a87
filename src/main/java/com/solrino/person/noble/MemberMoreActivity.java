/*
 * Shows a member block's recommended items in a paged grid and reports which items are visible.
 * launch passes the block id, title and user data, and beforeSetContentView reads them before the
 * presenter and adapter are created with the block id. onAfterCreate styles the page, attaches
 * preloading and the scroll listener, then refreshes. The presenter's setTabIndex sets the content
 * type, which selects 4 columns for novels or 3 otherwise and rebuilds the spacing decoration.
 * After a fresh list is shown and whenever scrolling stops, the visible range is reported as a
 * radio or novel event according to that type.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics5.NobleParams;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.network.BaseData;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.utils.BookExposureTracker;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.utils.RecyclerviewPreloadUtil;
import com.solrino.sharedbox.utils.UserTypeChecker;
import decoration.GridSpaceDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 大会员-更多页面
 */
public class MemberMoreActivity extends BaseListMVPActivity<NobleDramaListPresenter, NobleRecommendAdapter> implements NobleRecommendView {

    /**
     * Novel content uses 4 columns and every other type uses 3.
     */
    public static final int SPAN_COUNT_NOVEL = 4;
    public static final int SPAN_COUNT_NORMAL = 3;

    public static final String BLOCK_ID_KEY = "member_block_Id";
    public static final String BLOCK_TITLE_KEY = "member_block_title";
    public static final String USER_DATA_KEY = "member_user_data";
    private long blockId;
    private String blockTitle;
    private DataLogin userData;
    private int horizontalSpacing;
    private int verticalSpacing;

    private ScrollExposureTracker exposureTracker;
    private int bizType;

    public static void launch(Context context, long blockId, String blockTitle, DataLogin userData) {
        Intent intent = new Intent(context, MemberMoreActivity.class);
        intent.putExtra(BLOCK_ID_KEY, blockId);
        intent.putExtra(BLOCK_TITLE_KEY, blockTitle);
        intent.putExtra(USER_DATA_KEY, userData);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        View mTitleCenter = titleBar.getCenterTextView();
        ViewGroup.LayoutParams lp = mTitleCenter.getLayoutParams();
        // Removes the title's end margin only when the title sits in a RelativeLayout.
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).setMarginEnd(0);
        }
        titleBar.setTiteTextView(blockTitle);

        // The first decoration uses the horizontal spacing in both directions with 3 columns;
        // setupLayoutManager replaces it once the content type is known.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(SPAN_COUNT_NORMAL, horizontalSpacing, horizontalSpacing, true));
        }
        recyclerView.setPadding(0, DensityUtils.dip2px(this, 10), 0, 0);
        centerContainer.setBackgroundResource(R.color.color_FFF6EB);


        RecyclerviewPreloadUtil.Companion.setup(recyclerView, swipeToLoadLayout);
        setupScrollListener();

        // Loads explicitly here because canAutoRefresh returns false.
        onRefresh();
    }

    /**
     * 延迟 1s 计算并上报可视范围
     */
    private void scheduleVisibleReport() {
        // Waits 1000 ms so the newly set items are laid out before the visible range is read.
        recyclerView.postDelayed(this::reportVisibleItems, 1000);
    }

    /**
     * 在线程池中计算并上报当前可视范围
     */
    private void reportVisibleItems() {
        // Runs on a pool thread. It reads the first and last visible positions, which are -1 when
        // nothing is visible, and reports nothing in that case or for types other than radio drama
        // and novel.
        ThreadPoolManager.getInstance().postTask(() -> {
            if (getAdapter() == null || recyclerView == null) {
                return;
            }
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int start = -1, end = -1;
            // GridLayoutManager extends LinearLayoutManager, so the grid installed by
            // setupLayoutManager passes this check.
            LinearLayoutManager llm = (lm instanceof LinearLayoutManager) ? (LinearLayoutManager) lm : null;
            if (llm != null) {
                start = llm.findFirstVisibleItemPosition();
                end = llm.findLastVisibleItemPosition();
            }
            if (start == -1 || end == -1) {
                return;
            }
            if (bizType == BizType.RADIO_DRAMA.getCode()) {
                reportRadioRecommend(start, end);
            } else if (bizType == BizType.CH_NOVEL.getCode()) {
                reportNovelShow(start, end);
            }
        });
    }

    /**
     * Routes ranges from a ScrollExposureTracker through the same type dispatch that
     * reportVisibleItems uses.
     */
    private void setupExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener((start, end) -> {
            if (getAdapter() == null) {
                return;
            }
            if (bizType == BizType.RADIO_DRAMA.getCode()) {
                reportRadioRecommend(start, end);
            } else if (bizType == BizType.CH_NOVEL.getCode()) {
                reportNovelShow(start, end);
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滑动停止时，重新计算可视条目并上报
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setupLayoutManager() {
        // A bizType equal to the CH_NOVEL code gives 4 columns, so the footer spans 4; any other
        // code gives 3.
        int spanCount = SPAN_COUNT_NORMAL;
        if (bizType == BizType.CH_NOVEL.getCode()) {
            spanCount = SPAN_COUNT_NOVEL;
        }

        int finalSpanCount = spanCount;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, finalSpanCount);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row takes the full width and every other item takes one column.
                if (createPageView() != null) {
                    if (getAdapter().isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                }
                return 1;
            }
        });
        // 应用到 RecyclerView
        recyclerView.setLayoutManager(gridLayoutManager);
        // Removes the earlier spacing decoration so that only one applies, then adds one with the
        // new column count and the separate vertical spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpaceDecoration(finalSpanCount, horizontalSpacing, verticalSpacing, true));

    }

    @Override
    public <T extends BaseData> void showRecommendList(List<T> datas) {
        getAdapter().setItems(datas);
        // Only a fresh list schedules the delayed report; appended pages are reported when
        // scrolling stops.
        scheduleVisibleReport();
    }

    @Override
    public <T extends BaseData> void appendRecommendList(List<T> datas) {
        getAdapter().addAllItems(datas);
    }

    @Override
    public void setTabIndex(int type) {
        // bizType must be set before setupLayoutManager, which reads it to choose the column
        // count.
        this.bizType = type;
        setupLayoutManager();
        getAdapter().setContentType(type);
    }

    @Override
    protected boolean canAutoRefresh() {
        // Turns off the base list's automatic refresh, since onAfterCreate calls onRefresh itself.
        return false;
    }

    @Override
    protected NobleDramaListPresenter createPresenter() {
        return new NobleDramaListPresenter(blockId);
    }

    @Override
    protected NobleRecommendAdapter createAdapter() {
        return new NobleRecommendAdapter(userData, blockId);
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Initial 3-column grid, replaced when setTabIndex runs.
        return new GridLayoutManager(this, SPAN_COUNT_NORMAL);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        Intent intent = getIntent();
        if (intent != null) {
            blockId = intent.getLongExtra(BLOCK_ID_KEY, 0);
            blockTitle = intent.getStringExtra(BLOCK_TITLE_KEY);
            // userData stays null unless the extra is a DataLogin.
            if (intent.getSerializableExtra(USER_DATA_KEY) instanceof DataLogin dataLogin) {
                userData = dataLogin;
            }
        }
        // Spacings are converted from dp here, before onAfterCreate and setupLayoutManager use
        // them.
        horizontalSpacing = DensityUtils.dip2px(this, 12);
        verticalSpacing = DensityUtils.dip2px(this, 18);
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> pageData = new HashMap<>(6);
        pageData.put("radioplay_fenqu_id", String.valueOf(blockId));
        // A noble user gets the noble id as user_noble_id plus user_noble_name. A non-noble user
        // or missing noble data gets "0" and no name; for example, block 7 with a non-noble user
        // gives radioplay_fenqu_id "7" and user_noble_id "0".
        if (userData != null && userData.getUserNobleResp() != null) {
            if (userData.isNobleUser()) {
                pageData.put("user_noble_id", String.valueOf(userData.getUserNobleResp().getNobleId()));
                pageData.put("user_noble_name", userData.getUserNobleResp().getName());
            } else {
                pageData.put("user_noble_id", "0");
            }
        } else {
            pageData.put("user_noble_id", "0");
        }
        return pageData;
    }

    @Override
    public String getCurrentPageId() {
        return "member_radio_recommend_details ";
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Uses the book-grid skeleton when either UserTypeChecker code check is true, otherwise
        // the member radio skeleton.
        int index = UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode802() ?
                R.layout.layout_skeleton_book_grid : R.layout.skeleton_layout_member_radio_more;

        final SkeletonParams skeletonParams = new SkeletonParams.a_2()
                .j(centerContainer)
                .i(index)
                .g(1000)
                .e(0)
                .d();
        return skeletonParams;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadData();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    private void reportNovelShow(int start, int end) {
        // Any exception while building or sending the novel event is swallowed, so a failed report
        // never reaches the caller or the pool thread.
        try {
            HashMap<String, Object> commonParams = BookExposureTracker.getCommonParams();
            // The block id is added to the book exposure parameters as module_id.
            commonParams.put("module_id", blockId);
            HashMap<String, String> novelData = new HashMap<>(4);
            novelData.put("novels", BookExposureTracker.buildBookExposure(getAdapter().getItems(), start, end));
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "novel_show").setType("3").setPageData(novelData).setPmObject(commonParams).build();
        } catch (Exception e) {
            // 静默
        }
    }

    //大会员-更多上报
    private void reportRadioRecommend(int start, int end) {
        // Visible ids are joined by "-", with separators only between drama items. For example,
        // positions 0–2 with ids 11, 12 and 13 give "11-12-13".
        HashMap<String, String> paramsMap = NobleParams.buildNobleParams(userData);
        paramsMap.put("radioplay_fenqu_id", String.valueOf(blockId));
        // 拼接可见 radioId 列表（以 - 分隔）
        StringBuffer radioIds = new StringBuffer();
        // end is inclusive, and items that are not DataRadioDrama add nothing to the list.
        for (int i = start; i <= end; i++) {
            var item = getAdapter().getItem(i);
            if (item instanceof DataRadioDrama dataRadioDrama) {
                if (radioIds.length() > 0) {
                    radioIds.append("-");
                }
                radioIds.append(dataRadioDrama.getRadioDramaId());
            }
        }
        // An empty string is sent when the range holds no drama.
        paramsMap.put("radioId", radioIds.toString());
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "consume", "member_radio_recommend_show")
                .setType("3")
                .setPageData(paramsMap)
                .build();
    }
}
