/*
 * Loads the goods of one novel into the list view and handles the edit, delete and shelve taps
 * passed on by NovelGoodsEditAdapter. initFromIntent must run before loadGoods, because novelId
 * stays 0 until it is read. Delete and shelve each go through a confirmation dialog that is built
 * once and reused. Confirming calls updateGoodsStatus, which sends the new status and reloads the
 * whole list on success.
 */
package com.solrino.novel.write.story.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.bean.response.ResponseNovelStore;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.data.novel.DataNovelStore;
import com.solrino.novel.R;

class NovelGoodsListPresenter extends BasePresenter2<GoodsListView> implements NovelGoodsEditAdapter.OnGoodsEditListener {

    /**
     * Both dialogs are built on first use and reused; their confirm listeners are replaced on each
     * tap.
     */
    private CommonUseDialog shelveDialog;
    private CommonUseDialog deleteDialog;
    private long novelId;

    /**
     * @param goodsStatus 商品状态：1 上架，-1 删除
     */
    private void updateGoodsStatus(long id, int goodsStatus) {
        // The waiting dialog is dismissed on both success and failure, as long as the activity
        // still exists.
        getUI().showWaitingDialog();
        NovelApiClient.getInstance().fetchNoDataByIdAndPage(getUI().getPageName(), id, goodsStatus, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // A full reload, rather than a local change, brings the list back in line with
                    // the server.
                    loadGoods();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    @Override
    public void onDeleteClick(final long id, int position) {
        if (deleteDialog == null) {
            deleteDialog = new CommonUseDialog(getContext())
                    .setTitleIntRes(R.string.delete_novel_goods)
                    .setMessge(R.string.confirm_delete_novel_goods)
                    .setCancelBtnText(R.string.story_delete_content_dialog_buttonleft)
                    .setConfirmBtnText(R.string.confirm);
        }
        // Setting the listener on every tap binds it to this tap's id. Otherwise the cached dialog
        // would keep confirming the first goods it was shown for.
        deleteDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                updateGoodsStatus(id, -1);
            }
        }).show();
    }

    @Override
    public void onEditClick(DataNovelGoods goods, int position) {
        // The presenter's context is cast to Activity, and the edit result comes back to that
        // activity under request code 200.
        NovelGoodsEditActivity.launchForResult((Activity) getContext(), 200, novelId, goods);
    }

    public void loadGoods() {
        // Fetches the store for novelId in one request. A null response, null data, a null list or
        // an empty list all clear the list with showGoods(null) and show the empty view.
        NovelApiClient.getInstance().fetchNovelStore(getUI().getPageName(), novelId, 0, new ApiResponseCallback<ResponseNovelStore>() {
            @Override
            public void onSuccess(ResponseNovelStore data) {
                if (!isActivityDestoryed()) {
                    if (data != null
                            && data.getData() != null
                            && data.getData().getResps() != null
                            && data.getData().getResps().size() != 0) {
                        getUI().showOrHideEmptyView(false);
                        DataNovelStore store = data.getData();
                        getUI().showGoods(store.getResps());
                        return;
                    }
                    getUI().showGoods(null);
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityDestoryed()) {
                    // On failure the empty view is shown and the refresh and load-more indicators
                    // are stopped.
                    getUI().showOrHideEmptyView(true);
                    getUI().overRefreshAndLoadMore();
                }
            }
        });
    }

    public long getNovelId() {
        return novelId;
    }

    public void initFromIntent(Intent intent) {
        // If the extra is missing, novelId stays 0.
        this.novelId = intent.getLongExtra("novel_id", 0);
    }

    @Override
    public void onShelveClick(final long id, final int goodsStatus, int position) {
        if (shelveDialog == null) {
            shelveDialog = new CommonUseDialog(getContext())
                    .setTitleIntRes(R.string.shelves_novel_goods)
                    .setMessge(R.string.confirm_shelves_novel_goods)
                    .setCancelBtnText(R.string.story_delete_content_dialog_buttonleft)
                    .setConfirmBtnText(R.string.confirm);
        }
        // The listener is replaced for the same reason as in onDeleteClick, so it acts on this
        // tap's id.
        shelveDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                updateGoodsStatus(id, 1);
            }
        }).show();
    }
}
