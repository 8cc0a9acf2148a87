/*
 * A screen showing recommended radio dramas in a three-column grid, with load-more turned off.
 * onAfterCreate sets the title and grid spacing, sends item clicks to openDramaDetail, starts the
 * first load through onRefresh and then attaches a ScrollExposureTracker. That tracker reports
 * each newly visible drama id once. The presenter fills the grid through showDramas, which also
 * asks the tracker to schedule a report. The showOrHideEmptyView override clears the adapter
 * whenever the empty view is shown. onRefresh forgets exposed ids so reloaded items are reported
 * again, and onResume sends a page-exposure event each time the screen returns to the foreground.
 */
package com.solrino.radio.library.drama.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.radio.library.drama.guess.GuessAdapter;
import com.solrino.radio.library.drama.guess.GuessPresenter;
import com.solrino.radio.library.drama.guess.GuessView;
import uxa.UxaPageProvider;
import decoration.GridSpaceDecoration;

import java.util.List;

public class GuessYouLikeActivity extends BaseListMVPActivity<GuessPresenter, GuessAdapter> implements GuessView {

    /**
     * Int extra read in onAfterCreate (default 0) and passed on as fromPage when opening a detail
     * page.
     */
    public static final String FROM_PAGE_KEY = "from_page";

    private ScrollExposureTracker analyticsHelper;
    private GuessAdapter adapter;
    private int fromPage;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GuessYouLikeActivity.class);
        // The source page id is attached only when the launching context implements
        // UxaPageProvider; otherwise getSourcePageId falls back to this page's own id.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        return intent;
    }

    public static void launchFromPage(Context context, int fromPage) {
        Intent intent = createIntent(context);
        intent.putExtra(FROM_PAGE_KEY, fromPage);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        if (getIntent() != null) {
            fromPage = getIntent().getIntExtra(FROM_PAGE_KEY, 0);
        }
        titleBar.setTiteTextView(getResources().getString(R.string.radio_guess_you_like));
        //设置列表区域space
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setPadding(DisplayUtils.dp2px(this, 12.0F), 0, DisplayUtils.dp2px(this, 12.0F), 0);
            recyclerView.addItemDecoration(new GridSpaceDecoration(3, DisplayUtils.dp2px(this, 10.0F), 0.0F, false));
        }

        adapter = getAdapter();
        // Load-more is turned off on both the page and the adapter, so there is no more data to
        // fetch.
        setLoadMoreEnable(false);
        adapter.setHasMore(false);
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDramaDetail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // This runs before analyticsHelper is created below, which is why onRefresh checks it for
        // null.
        onRefresh();

        analyticsHelper = new ScrollExposureTracker();
        analyticsHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int first, int last) {
                if (adapter == null) {
                    return;
                }
                List<DataRadioDrama> items = adapter.getItems();
                if (items == null) {
                    return;
                }
                int size = items.size();
                StringBuilder idsBuilder = new StringBuilder();
                // Visits first..last inclusive but stops at the list size. For example, first=0
                // and last=5 with 4 items checks indexes 0 to 3.
                for (int i = first; i <= last && size > i; i++) {
                    DataRadioDrama dataRadioDrama = items.get(i);
                    if (dataRadioDrama == null) {
                        continue;
                    }
                    // Each id is reported once until clearExposedIds. Entries take the form
                    // id[_source]- ; for example, id 101 with source "2" and id 205 without a
                    // source build "101_2-205-", and reportExposure trims the final "-".
                    if (!analyticsHelper.isExposed(dataRadioDrama.getRadioDramaId())) {
                        analyticsHelper.addExposedId(dataRadioDrama.getRadioDramaId());
                        idsBuilder.append(dataRadioDrama.getRadioDramaId());
                        if (!TextUtils.isEmpty(dataRadioDrama.getRecommendSource())) {
                            idsBuilder.append("_").append(dataRadioDrama.getRecommendSource());
                        }
                        idsBuilder.append("-");
                    }
                }

                String commaIds = idsBuilder.toString();
                if (idsBuilder.length() > 0) {
                    // Exposure source 2 is sent as the "position" extension; nothing is sent when
                    // no new id was found.
                    getPresenter().reportExposure(commaIds, 2);
                }
            }
        });
        analyticsHelper.attachRecyclerView(recyclerView);
    }

    @Override
    protected GuessPresenter createPresenter() {
        return new GuessPresenter();
    }

    @Override
    public void showDramas(List<DataRadioDrama> dramas) {
        // The presenter calls this only with a non-empty list; the size check also covers a null
        // adapter by showing the empty view.
        if (adapter != null && dramas.size() > 0) {
            showOrHideEmptyView(false);
            adapter.setItems(dramas);
        } else {
            showOrHideEmptyView(true);
        }
        if (analyticsHelper != null) {
            // The tracker can be null if this runs before onAfterCreate creates it.
            analyticsHelper.scheduleReport();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) {
                    return 1;
                }
                // Footer rows span all 3 columns; every drama takes one cell.
                return adapter.isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_guess_you_like_empty_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "guess_you_like_page";
    }

    @Override
    public String getSourcePageId() {
        // An empty or missing source page id falls back to this page's id, so analytics always
        // gets a value.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.skeleton_layout_h1_1_c6_vertical_line_one)
                .d();
    }

    @Override
    public void onRefresh() {
        if (analyticsHelper != null) {
            // Forgets the reported ids so items shown again after a reload are reported again.
            analyticsHelper.clearExposedIds();
        }
        getPresenter().requestRankList();
    }

    @Override
    public void onLoadMore() {
        // no loadMore
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to the screen reports another
        // page exposure.
        getPresenter().reportPageExpose();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void showOrHideEmptyView(boolean isShow) {
        super.showOrHideEmptyView(isShow);
        // Showing the empty view also removes the items. A failed request after a successful one
        // therefore leaves an empty grid rather than the old items.
        if (adapter != null && isShow) {
            adapter.clearItems();
        }
    }

    private void openDramaDetail(int clickPosition) {
        if (adapter != null) {
            // The position comes from the adapter's click callback; a missing item opens nothing
            // and reports nothing.
            DataRadioDrama dataRadioDrama = adapter.getItem(clickPosition);
            if (dataRadioDrama == null) {
                return;
            }
            // The detail jump gets the drama's id, biz type and recommend source plus the fromPage
            // extra; the click is reported after navigation is started.
            DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder().radioDramaId(dataRadioDrama.getRadioDramaId())
                    .bizType(dataRadioDrama.getBizType()).fromPage(fromPage).recommendSource(dataRadioDrama.getRecommendSource()).build();
            RadioDramaJumper.INSTANCE.jumpToRadioDetail(this, dataRadioDetailJump);
            getPresenter().reportItemClick(dataRadioDrama);
        }
    }

    @Override
    protected GuessAdapter createAdapter() {
        return new GuessAdapter(this);
    }
}
