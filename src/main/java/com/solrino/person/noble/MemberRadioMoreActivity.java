/*
 * Lists the radio dramas of one member block in a three-column grid, loaded page by page through
 * MemberRadioPresenter and shown by MemberRadioAdapter. The static start method packs the block
 * id, title and user data into the Intent. beforeSetContentView reads them back into fields, which
 * setupViews, createAdapter, createPresenter and the analytics code then use. Refresh and
 * load-more requests go to the presenter, which returns results through onListLoaded and
 * onMoreLoaded. An exposure helper attached to the RecyclerView reports which drama ids scrolled
 * into view, tagged with the block id and the user's noble data.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BaseUI;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.analytics.ExposureAnalytics;

import java.util.HashMap;
import java.util.List;

import decoration.GridSpaceItemDecoration;
import report.ReportParamsBuilder;

/**
 * 贵族区域-更多广播剧
 */
public class MemberRadioMoreActivity extends BaseListMVPActivity<MemberRadioPresenter, MemberRadioAdapter>
        implements MemberRadioView {
    public static final String EXTRA_BLOCK_TITLE = "member_block_title";
    public static final String EXTRA_BLOCK_ID = "member_block_Id";
    public static final String EXTRA_USER_DATA = "member_user_data";
    private long blockId;
    private String blockTitle;
    private int itemSpacing;
    private DataLogin userData;
    private ExposureAnalytics analyticsHelper;

    /**
     * userData is put into the Intent as a Serializable extra; beforeSetContentView casts it back
     * only after an instanceof check.
     */
    public static void start(Context context, long blockId, String title, DataLogin userData) {
        Intent intent = new Intent(context, MemberRadioMoreActivity.class);
        intent.putExtra(EXTRA_BLOCK_ID, blockId);
        intent.putExtra(EXTRA_BLOCK_TITLE, title);
        intent.putExtra(EXTRA_USER_DATA, userData);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        ViewGroup.LayoutParams layoutParams = titleBar.getCenterTextView().getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams){
            // 去掉标题的end margin
            ((RelativeLayout.LayoutParams) layoutParams).setMarginEnd(0);
        }
        titleBar.setTiteTextView(blockTitle);
        // Adds the spacing decoration only when none is present, so running this setup a second
        // time does not stack the gaps between the three columns.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, itemSpacing, itemSpacing, true));
        }
        recyclerView.setPadding(0, ScreenUtils.dp2px(this, 10.0F), 0, 0);
        contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFF6EB));
        initAnalytics();
        // Triggers the first page load right after the exposure helper exists, because
        // onListLoaded calls refreshExposure on it.
        onRefresh();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreData();
    }

    @Override
    public void onListLoaded(List<DataRadioDrama> dataList) {
        getAdapter().setData(dataList);
        // Only a full reload resets the exposure reporting; appended pages just extend the
        // adapter.
        analyticsHelper.refreshExposure();
    }

    @Override
    public void onMoreLoaded(List<DataRadioDrama> dataList) {
        getAdapter().addData(dataList);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items the adapter marks as full-span take all 3 columns and other items take 1.
                // For example, a header at position 0 fills the row, and the three items after it
                // share the next row.
                return getBaseUI() != null && getAdapter().isFullSpanItem(position) ?
                        layoutManager.getSpanCount() : 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing block id becomes 0. The title and user data stay null when absent, and
            // userData is set only when the extra really is a DataLogin.
            blockId = intent.getLongExtra(EXTRA_BLOCK_ID, 0);
            blockTitle = intent.getStringExtra(EXTRA_BLOCK_TITLE);
            if (intent.getSerializableExtra(EXTRA_USER_DATA) instanceof DataLogin){
                userData = (DataLogin) intent.getSerializableExtra(EXTRA_USER_DATA);
            }
        }
        // 12dp converted to pixels; the grid decoration uses it for both the horizontal and the
        // vertical spacing.
        itemSpacing = ScreenUtils.dp2px(this, 12.0F);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(contentView)
                .i(R.layout.skeleton_layout_member_radio_more)
                .g(1000)
                .e(0)
                .d();
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected MemberRadioAdapter createAdapter() {
        return new MemberRadioAdapter(userData, blockId);
    }

    @Override
    public String getCurrentPageId() {
        return "member_radio_recommend_details ";
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {

        HashMap<String, String> map = new HashMap<>(6);
        map.put("radioplay_fenqu_id", String.valueOf(blockId));
        // user_noble_id is "0" unless user data with a noble response exists and isNobleUser() is
        // true. Only in that case are the real noble id and name added.
        if (userData != null && userData.getUserNobleResp() != null) {
            if (userData.isNobleUser()) {
                map.put("user_noble_id", String.valueOf(userData.getUserNobleResp().getNobleId()));
                map.put("user_noble_name", userData.getUserNobleResp().getName());
            } else {
                map.put("user_noble_id", "0");
            }
        } else {
            map.put("user_noble_id", "0");
        }
        return map;
    }

    @Override
    protected MemberRadioPresenter createPresenter() {
        return new MemberRadioPresenter(blockId);
    }

    @Override
    protected BaseUI getBaseUI() {
        return this;
    }

    private void initAnalytics() {
        analyticsHelper = new ExposureAnalytics();
        analyticsHelper.setExposureListener(new ExposureAnalytics.ExposureListener() {
            @Override
            public void onExposed(int firstVisibleItem, int lastVisibleItem) {
                // Exposure callbacks may arrive before the adapter exists; in that case nothing is
                // reported.
                if (null == getAdapter()) {
                    return;
                }
                HashMap<String, String> map = ReportParamsBuilder.buildUserParams(userData);
                map.put("radioplay_fenqu_id", String.valueOf(blockId));
                StringBuffer radioIds = new StringBuffer();
                // Joins the ids of the visible, non-null items with "-". For example, visible
                // items with ids 11, 12, a null item and 15 produce "11-12-15", with no leading or
                // doubled dash.
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    DataRadioDrama item = getAdapter().getItem(i);
                    if (item != null) {
                        if (radioIds.length() > 0) {
                            radioIds.append("-");
                        }
                        radioIds.append(item.getRadioDramaId());
                    }

                }
                map.put("radioId", radioIds.toString());
                AnalyticsTracker.getInstance()
                        .createEvent(MemberRadioMoreActivity.this, "consume", "member_radio_recommend_show")
                        .setType("3")
                        .setParams(map)
                        .commit();
            }
        });
        // Attaching to the grid is what makes scrolling produce onExposed callbacks with the
        // visible range.
        analyticsHelper.attachToRecyclerView(recyclerView);
    }
}
