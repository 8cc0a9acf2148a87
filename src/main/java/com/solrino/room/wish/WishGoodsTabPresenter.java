/*
 * Loads the wish-list goods tab setup from the server for a WishSelectView and keeps the result
 * for later lookups. loadGoodsTab hides the skeleton, then either shows the empty view or hands
 * the tab list and default count to the view. Until a response has been stored, the getters fall
 * back to built-in defaults.
 */
package com.solrino.room.wish;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataWishGoodsTab;
import com.solrino.room.network.response.ResponseWishGoodsTab;

import java.util.List;

public class WishGoodsTabPresenter extends BasePresenter2<WishSelectView> {
    private static final int MAX_NUMBER = 9999;
    private static final int DEFAULT_NUMBER = 10;
    private DataWishGoodsTab goodsTab;

    public WishGoodsTabPresenter() {

    }

    public DataWishGoodsTab getGoodsTab() {
        return goodsTab;
    }

    /**
     * A missing setup or a server value of 0 falls back to 10, so this never returns 0.
     */
    public int getDefaultNumber2() {
        return goodsTab == null || goodsTab.getDefaultNumber() == 0 ? DEFAULT_NUMBER : goodsTab.getDefaultNumber();
    }

    /**
     * Same fallback rule as the default count: no setup or a limit of 0 gives 9999, while a server
     * limit of 50 is returned as 50.
     */
    public int getNumberLimit() {
        return goodsTab == null || goodsTab.getNumberLimit() == 0 ? MAX_NUMBER : goodsTab.getNumberLimit();
    }

    /**
     * Gives an empty string until a setup has been stored.
     */
    public String getNumberList() {
        if (goodsTab == null) {
            return "";
        }
        return goodsTab.getNumberList();
    }

    public void loadGoodsTab() {
        ApiLiveModel.getDefault()
                .wishListGoodsTab(getUI().getPageName(), new ApiResponseCallback<ResponseWishGoodsTab>() {

                    @Override
                    public void onSuccess(ResponseWishGoodsTab data) {
                        // The response is applied only while isActivityExist holds; otherwise it
                        // is dropped.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            if (data == null || !data.isSuccess() || data.getData() == null) {
                                getUI().showEmptyView(true);
                                return;
                            }
                            // The setup is kept even when its tab list turns out empty, so the
                            // getters use the server values in either case.
                            goodsTab = data.getData();
                            List<DataPanelTab> panelTabs = goodsTab.getTabList();
                            if (panelTabs == null || panelTabs.size() <= 0) {
                                getUI().showEmptyView(true);
                            } else {
                                getUI().setPanelTabs(panelTabs);
                                getUI().setGiftNum(goodsTab.getDefaultNumber());
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().showEmptyView(true);
                        }
                    }
                });
    }

}
