/*
 * Holds the goods being edited, read from the launching Intent, and runs its save flow. loadPrices
 * fills priceList from the server, picking the price range by whether the goods is paid. saveGoods
 * checks the name, the description and the caller's price flag in that order, and shows a toast
 * for the first one that is missing. It then fills in the novel id if the goods lacks one, submits
 * the goods, and calls onGoodsSaved on the view when the server accepts it.
 */
package com.solrino.novel.write.story.goods;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.data.novel.DataNovelGoodsPriceRange;
import com.solrino.novel.R;
import com.solrino.novel.network.response.ResponseNovelGoodsPrice;

import java.util.ArrayList;
import java.util.List;

class NovelGoodsEditPresenter extends BasePresenter2<GoodsEditView> {

    private DataNovelGoods goods;
    private long novelId;
    private List<Long> priceList;


    /**
     * A null intent leaves goods null and novelId at 0, and every saveGoods call then returns at
     * once.
     */
    public NovelGoodsEditPresenter(@Nullable Intent intent) {
        if (intent != null) {
            this.goods = (DataNovelGoods) intent.getSerializableExtra("goods_novel_goods");
            this.novelId = intent.getLongExtra("novel_id", 0);
        }

        // Created up front so getPriceList never returns null, even before loadPrices has
        // finished.
        priceList = new ArrayList<>();
    }

    public DataNovelGoods getGoods() {
        return goods;
    }

    public List<Long> getPriceList() {
        return priceList;
    }


    public long getNovelId2() {
        return novelId;
    }

    /**
     * Type 1 counts as paid; with no goods the result is false.
     */
    public boolean isPaidGoods() {
        if (goods == null) {
            return false;
        }
        return goods.getType() == 1;
    }

    /**
     * Each successful call appends to priceList without clearing it first, and a failed call
     * leaves the list unchanged.
     */
    public void loadPrices() {
        NovelApiClient.getInstance().fetchNovelGoodsPrice(getUI().getPageName(), isPaidGoods() ? 1 : 0, new ApiResponseCallback<ResponseNovelGoodsPrice>() {
            @Override
            public void onSuccess(ResponseNovelGoodsPrice data) {
                // Responses that arrive after the activity is gone are ignored.
                if (isActivityExist() && data != null && data.isSuccess()) {
                    DataNovelGoodsPriceRange range = data.getData();
                    if (range != null) {
                        priceList.addAll(range.getResps());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * The price is typed into the view rather than stored here, so the caller reports through
     * hasInputPrice whether one was entered. Checks stop at the first failure, so only one toast
     * is shown per attempt.
     */
    public void saveGoods(boolean hasInputPrice) {
        if (getGoods() == null) {
            return;
        }
        if (TextUtils.isEmpty(getGoods().getGoodsName())){
            ToastUtils.show4(getString(R.string.please_edit_goods_name));
            return;
        }
        if (TextUtils.isEmpty(getGoods().getDesc())){
            ToastUtils.show4(getString(R.string.please_edit_goods_desc));
            return;
        }
        if (!hasInputPrice){
            ToastUtils.show4(getString(R.string.please_edit_goods_price));
            return;
        }

        // A goods without a positive novel id takes the id from the launching Intent before it is
        // submitted.
        if (getGoods().getNovelId() <= 0) {
            getGoods().setNovelId(getNovelId2());
        }

        if (getGoods() == null) {
            return;
        }
        NovelApiClient.getInstance().submitNovelGoods(getUI().getPageName(), getGoods(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isActivityExist()) {
                    getUI().onGoodsSaved();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
