/*
 * Shows recommended radio dramas in a three-column grid. refresh asks GuessYouLikePresenter to
 * load them, and the result comes back through showRecommendations. onAfterCreate sets up the grid
 * spacing, the item click handler and an ExposureTracker attached to the RecyclerView. The tracker
 * passes visible position ranges to reportExposure, which turns them into a dash-joined id string
 * for the presenter and skips ids already marked until refresh resets the marks. Clicks open the
 * detail route using the fromPage value read from the launch intent.
 */
package com.solrino.kilaaudio.main.collection.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uxa.UxaPageProvider;
import com.solrino.base.bean.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.base.FragmentUi;
import com.solrino.base.BasePresenter;
import com.solrino.base.c.ExposureTracker;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.mvp.BaseListMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.view.b.GridSpaceDecoration;
import com.solrino.kilaaudio.R;
import com.solrino.radio.play.a.RadioRouter;
import com.solrino.yocamediaplayer.h.KeyboardUtils;

import java.util.List;

public class GuessYouLikeActivity extends BaseListMVPActivity implements GuessYouLikeView {

    /**
     * Intent extra key for the origin page; when it is absent, fromPage stays 0.
     */
    public static final String FROM_PAGE = "from_page";

    private GuessYouLikeAdapter adapter;
    private int fromPage;
    private ExposureTracker exposureHelper;

    /**
     * The key_source_page extra is added only when the launching context is a UxaPageProvider;
     * other contexts produce an intent without it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GuessYouLikeActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static void startFromPage(Context context, int fromPage) {
        Intent intent = createIntent(context);
        intent.putExtra(FROM_PAGE, fromPage);
        context.startActivity(intent);
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when the inherited source id is null or empty, so a
        // source page id is always available.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

        if (getIntent() != null) {
            fromPage = getIntent().getIntExtra(FROM_PAGE, 0);
        }

        titleBar.setTiteTextView(getResources().getString(R.string.guess_you_like));

        // The padding and spacing are added only when no decoration exists yet, so running this
        // setup again on the same list does not stack them: 12dp side padding and a 10dp gap
        // across three columns.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setPadding(KeyboardUtils.dip2px(this, 12.0F), 0, KeyboardUtils.dip2px(this, 12.0F), 0);
            recyclerView.addItemDecoration(
                new GridSpaceDecoration(3, KeyboardUtils.dip2px(this, 10.0F), 0.0F, false));
        }

        adapter = (GuessYouLikeAdapter) getAdapter();
        // Paging is turned off to match the empty onLoadMore below.
        setLoadMoreEnabled(false);
        adapter.setEmptyEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GuessYouLikeActivity.this.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // 初始化曝光监听
        exposureHelper = new ExposureTracker();
        // The tracker calls back with the first and last visible adapter positions.
        exposureHelper.setExposureListener(this::reportExposure);
        exposureHelper.attach(recyclerView);
    }

    /**
     * 上报曝光（不对外暴露）
     * 在这里把曝光范围转换为剧 ID，并做去重、拼接并调用 presenter
     */
    private void reportExposure(int firstVisiblePosition, int lastVisiblePosition) {
        if (adapter == null) {
            return;
        }
        // 使用 adapter 的数据获取 radioDramaId
        List<DataRadioDrama> data = adapter.getData();
        if (data == null) {
            return;
        }
        int total = data.size();
        StringBuilder idsBuilder = new StringBuilder();
        // The range is clamped to the data size; for example, positions 3 to 8 over 6 items visit
        // only indexes 3, 4 and 5.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition && total > i; i++) {
            DataRadioDrama drama = data.get(i);
            if (drama == null) {
                continue;
            }
            // 去重
            if (exposureHelper.isExposed(drama.getRadioDramaId())) {
                continue;
            }
            exposureHelper.markExposed(drama.getRadioDramaId());
            // Each entry is the id, then an underscore and the recommend source if present, then a
            // dash; ids 15 with source rec and 22 without give "15_rec-22-", trailing dash
            // included.
            idsBuilder.append(drama.getRadioDramaId());
            if (!TextUtils.isEmpty(drama.getRecommendSource())) {
                idsBuilder.append("_").append(drama.getRecommendSource());
            }
            idsBuilder.append("-");
        }
        String ids = idsBuilder.toString();
        // The presenter is called only when this range produced at least one unreported id.
        if (idsBuilder.length() > 0) {
            ((GuessYouLikePresenter) getPresenter()).reportExposure(ids, 2);
        }
    }

    @Override
    protected void onResume() {
        // The presenter is notified on every resume, not only the first.
        super.onResume();
        ((GuessYouLikePresenter) getPresenter()).onPageResume();
    }

    private void onItemClick(int position) {
        if (adapter != null) {
            DataRadioDrama data = adapter.getItem(position);
            if (data != null) {
                // The jump carries the clicked item's id, biz type and recommend source along with
                // the fromPage from the intent.
                DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder().
                        radioDramaId(data.getRadioDramaId())
                        .bizType(data.getBizType())
                        .fromPage(fromPage)
                        .recommendSource(data.getRecommendSource())
                        .build();
                RadioRouter.INSTANCE.openRadioDetail(this, dataRadioDetailJump);

                // 上报点击
                ((GuessYouLikePresenter) getPresenter()).onRecommendClick(data);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own presenter without overriding
        // this base hook.
        return newPresenter();
    }

    protected GuessYouLikePresenter newPresenter() {
        return new GuessYouLikePresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // 使用3列网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Items the adapter flags as full span take all three columns; everything else, including
        // lookups made before the adapter is assigned, takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 全宽项（如果存在）占满三列；否则单列
                if (adapter != null && adapter.isFullSpanItem(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return newAdapter();
    }

    /**
     * Overridable factory used by createAdapter; onAfterCreate casts the result to
     * GuessYouLikeAdapter.
     */
    protected GuessYouLikeAdapter newAdapter() {
        return new GuessYouLikeAdapter(this);
    }

    @Override
    protected int getEmptyIconRes() {
        return com.solrino.kilaaudio.R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextRes() {
        return com.solrino.kilaaudio.R.string.guess_you_like_empty_text;
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected FragmentUi createMvpView() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        return "guess_you_like_page";
    }

    @Override
    public void refresh() {
        // 刷新时重置曝光去重标记
        if (exposureHelper != null) {
            exposureHelper.reset();
        }

        ((GuessYouLikePresenter) getPresenter()).loadData();
    }

    @Override
    public void onLoadMore() {
        // No pagination for guess-you-like currently
    }

    @Override
    public void showRecommendations(List<DataRadioDrama> list) {
        // An empty list, or a missing adapter, shows the empty state instead, and that path also
        // clears the adapter through setEmptyVisible.
        if (adapter != null && list.size() > 0) {
            setEmptyVisible(false);
            adapter.setData(list);
        } else {
            setEmptyVisible(true);
        }
        // 数据设置后再启动曝光监听
        if (exposureHelper != null) {
            exposureHelper.start();
        }
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        super.setEmptyVisible(isVisible);
        // Showing the empty view also drops the adapter's items, so stale dramas do not remain
        // behind it.
        if (adapter != null && isVisible) {
            adapter.clear();
        }
    }
}
