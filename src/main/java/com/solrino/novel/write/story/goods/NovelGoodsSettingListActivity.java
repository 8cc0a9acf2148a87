/*
 * Lists a novel's goods for setting up its store, with a help link in the title bar and a fixed
 * bottom button that opens a template dialog for adding goods. The presenter is initialised from
 * the launch intent, also acts as the adapter's listener, and hands its results back through
 * showGoods. Pull to refresh and a RESULT_OK for REQUEST_ADD_GOODS both call loadGoods again, and
 * load-more is turned off.
 */
package com.solrino.novel.write.story.goods;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;

import java.util.List;

import app.config7.SchemeUrls;

public class NovelGoodsSettingListActivity extends BaseListMVPActivity<NovelGoodsListPresenter, NovelGoodsEditAdapter> implements GoodsListView {

    /**
     * A RESULT_OK coming back with this request code makes the list reload; EXTRA_NOVEL_ID is the
     * key launch uses to pass the novel id.
     */
    static final int REQUEST_ADD_GOODS = 200;
    static final String EXTRA_NOVEL_ID = "novel_id";

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    public static void launch(Context context, long novelId) {
        Intent intent = new Intent(context, NovelGoodsSettingListActivity.class);
        intent.putExtra(NovelGoodsSettingListActivity.EXTRA_NOVEL_ID, novelId);
        context.startActivity(intent);
    }

    /**
     * The presenter must be initialised from the intent before the screen is used, because the add
     * button reads getNovelId from it; it is then set as the adapter's listener so row actions
     * reach it.
     */
    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // Load-more is disabled, and onLoadMore is left empty to match.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        titleBar.setTiteTextView(getString(R.string.setting_novel_store));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getString(R.string.help));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.openUrl(NovelGoodsSettingListActivity.this, SchemeUrls.novelUrl(1, 2471381545011L, 2471382339625L));
            }
        });
        addAddGoodsButton();
        getPresenter().initFromIntent(getIntent());
        getAdapter().setListener(getPresenter());
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.plz_add_your_1st_googs;
    }

    /**
     * Builds the add button in code: full width, 44dp tall, with 12dp bottom, left and right
     * margins, placed through setBottomView. Tapping it opens the goods template dialog for the
     * presenter's novel id and this page's name.
     */
    private void addAddGoodsButton() {
        TextView addBtn = new TextView(this);
        addBtn.setText(R.string.add_novel_goods);
        addBtn.setTextSize(15);
        addBtn.setGravity(Gravity.CENTER);
        addBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        addBtn.setBackgroundResource(R.drawable.rect_ff8383_c6);
        addBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                NovelGoodsTemplateDialogFragment.show(getSupportFragmentManager(), getPresenter().getNovelId(), getPageName());
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 44.0F));
        lp.bottomMargin = lp.leftMargin = lp.rightMargin = DensityUtils.dip2px(this, 12.0F);
        setBottomView(addBtn, lp);
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected NovelGoodsListPresenter createPresenter() {
        return new NovelGoodsListPresenter();
    }

    @Override
    protected NovelGoodsEditAdapter createAdapter() {
        return new NovelGoodsEditAdapter();
    }

    @Override
    public void showGoods(List<DataNovelGoods> goodsList) {
        // A null list clears the adapter instead of keeping the old rows; the refresh indicator is
        // stopped in both cases.
        if (goodsList == null) {
            getAdapter().clearItems();
        } else {
            getAdapter().setItems(goodsList);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_ADD_GOODS triggers a reload; other results are left
        // to the base class.
        if (requestCode == REQUEST_ADD_GOODS && resultCode == RESULT_OK) {
            getPresenter().loadGoods();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().loadGoods();
    }

    /**
     * Intentionally empty, since load-more is disabled in onAfterCreate.
     */
    @Override
    public void onLoadMore() {
    }
}
