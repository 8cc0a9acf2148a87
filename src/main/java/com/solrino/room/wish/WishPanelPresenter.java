/*
 * Holds the goods a host picks for a wish list and drives the wish-list server calls. Picked goods
 * sit in a SparseArray keyed by slot position; setGoods and initGoodsFromPage fill it, removeGoods
 * drops a slot, and each change recomputes the total price for the view. startWish turns the
 * selection into a request, loadWishHomePage clears it when a new page arrives, and the report
 * methods send analytics events. The auto-open status is cached from the home page and flipped by
 * toggleAutoOpenStatus only after the server accepts the change.
 */
package com.solrino.room.wish;

import android.util.SparseArray;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataWishGoods;
import com.solrino.room.network.data.DataWishGoodsRequest;
import com.solrino.room.network.data.DataWishHomePage;
import com.solrino.room.network.response.ResponseWishHomePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishPanelPresenter extends BasePresenter2<WishPanelView> {

    private static final String TAG = "WishPanelPresenter";
    /**
     * Keys are slot positions on the host's start card, not goods ids; the array is created lazily
     * by setGoods.
     */
    private SparseArray<DataWishGoods> selectedGoods;
    /**
     * Taken from the last loaded home page and changed afterwards only by a successful toggle.
     */
    private int autoOpenStatus;

    /**
     * Read only by isSetGift and by the open_wish report, which sends it as "1" or "0".
     */
    private boolean setGift = false;

    //=============================== 基础方法 ===============================

    private long goodsKey(DataGoods goods) {
        // Identity used to match goods: draw-card goods are matched by item id, all others by id,
        // and null gives 0.
        if (goods == null) {
            return 0L;
        }
        if (goods.isDrawCardType()) {
            // 抽卡类商品取 itemId
            return goods.getItemId();
        }
        return goods.getId();
    }

    /**
     * Linear search over the slots for an entry with the same goodsKey. It returns that slot's
     * key, which is its position, not the array index, or -1 when nothing matches or the inputs
     * are missing. For example, with goods id 7 in slot 2, a new item whose goods id is 7 yields
     * 2.
     */
    private int findGoodsIndex(DataWishGoods goods) {
        if (selectedGoods == null || goods == null || goods.getGoodsResp() == null) {
            return -1;
        }
        long id = goodsKey(goods.getGoodsResp());
        int size = selectedGoods.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                return -1;
            }
            int keyAt = selectedGoods.keyAt(i);
            DataWishGoods dataWishGoods = selectedGoods.get(keyAt);
            if (dataWishGoods != null
                    && dataWishGoods.getGoodsResp() != null
                    && id == goodsKey(dataWishGoods.getGoodsResp())) {
                return keyAt;
            }
            ++i;
        }
    }

    /**
     * Builds the request payload: one new DataWishGoods per slot carrying only the goods key, type
     * id and total count, in ascending slot order. Slots without goods data are skipped, and null
     * comes back when nothing is selected.
     */
    private List<DataWishGoods> buildGoodsList() {
        if (selectedGoods == null || selectedGoods.size() == 0) {
            return null;
        }

        List<DataWishGoods> goodsList = new ArrayList<>();
        int size = selectedGoods.size();
        for (int i = 0; i < size; i++) {
            int keyAt = selectedGoods.keyAt(i);
            DataWishGoods dataWishGoods = selectedGoods.get(keyAt);
            if (dataWishGoods == null || dataWishGoods.getGoodsResp() == null) {
                continue;
            }

            DataGoods goods = dataWishGoods.getGoodsResp();
            DataWishGoods wishGoods = new DataWishGoods();
            wishGoods.setId(goodsKey(goods));
            wishGoods.setType(goods.getTypeId());
            wishGoods.setNum(dataWishGoods.getTotalNum());
            goodsList.add(wishGoods);
        }

        return goodsList;
    }

    //=============================== 外部调用方法 ===============================

    public void loadWishHomePage(long pageType, long giftId, int loadType, boolean startWish) {
        // startWish is sent as 1 or 0. On a successful page the local selection is cleared and
        // autoOpenStatus refreshed before the view is called; loadType 1 is passed on to the view
        // as a boolean.
        ApiLiveModel.getDefault().queryWishHomePage(getUI().getPageName(),
                pageType,
                giftId,
                loadType,
                startWish ? 1 : 0,
                new ApiResponseCallback<ResponseWishHomePage>() {
                    @Override
                    public void onSuccess(ResponseWishHomePage data) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (data != null && data.isSuccess()) {
                            DataWishHomePage homePage = data.getData();
                            if (homePage != null) {
                                if (selectedGoods != null) {
                                    selectedGoods.clear();
                                }
                                autoOpenStatus = homePage.getAutoOpenStatus();
                                // A restart reports through reStartWishSuccess; any other load
                                // goes to updateWishHomePageInfo.
                                if (startWish) {
                                    getUI().reStartWishSuccess(homePage);
                                } else {
                                    getUI().updateWishHomePageInfo(homePage, loadType == 1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    /**
     * index is the slot key used by setGoods, because SparseArray.remove works by key; the price
     * is recomputed even with no selection, which gives 0.
     */
    public void removeGoods(int index) {
        if (selectedGoods != null) {
            selectedGoods.remove(index);
        }
        getUI().updateHostStartPrice(calculateTotalPrice());
    }

    // 上报愿望单开关点击
    public void reportSwitchClick(int eventType) {
        Map<String, String> params = new HashMap<>(2);
        params.put("switchType", String.valueOf(eventType));
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "click_wishlist_switch")
                .withParams(params)
                .setType("1")
                .setModule("live_room_living")
                .report();
    }

    /**
     * Sends close_wish with the caller's fromType as closewishpageType and event type 8.
     */
    public void reportCloseWish(int fromType) {
        Map<String, String> params = new HashMap<>(2);
        params.put("closewishpageType", String.valueOf(fromType));
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "close_wish")
                .withParams(params)
                .setType("8")
                .setModule("live_room_living")
                .report();

    }

    /**
     * Builds semicolon-terminated lists of ids and counts, e.g. goods with ids 5 and 9 and counts
     * 1 and 3 give goodid "5;9;" and giftnum "1;3;". A null list sends nothing and null entries
     * are skipped; giftamount comes from the view, not from the list.
     */
    public void reportOpenWish(int fromType, List<DataWishGoods> goods) {
        if (goods == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        StringBuilder goodId = new StringBuilder();
        StringBuilder goodNumber = new StringBuilder();
        for (DataWishGoods goodsData : goods) {
            if (goodsData != null) {
                goodId.append(goodsData.getId());
                goodId.append(";");
                goodNumber.append(goodsData.getNum());
                goodNumber.append(";");
            }
        }

        params.put("fromType", String.valueOf(fromType));
        params.put("goodid", goodId.toString());
        params.put("giftnum", goodNumber.toString());
        params.put("giftamount", String.valueOf(getUI().getTotalRedBeans()));
        params.put("setgift", setGift ? "1" : "0");

        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "open_wish")
                .withParams(params)
                .setType("8")
                .setModule("live_room_living")
                .report();

    }

    // 上报愿望单展示事件
    public void reportWishListShow(int fromType, boolean creatorMic, int wishPageType) {
        Map<String, String> params = new HashMap<>(2);
        // A creator on mic is reported as userType 0, everyone else as 1.
        params.put("userType", (creatorMic ? "0" : "1"));
        params.put("fromType", String.valueOf(fromType));
        params.put("wishlistpageType", String.valueOf(wishPageType));
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default",
                        "wishlist_show")
                .withParams(params)
                .setType("7")
                .setModule("live_room_living")
                .report();
    }

    public boolean isSetGift() {
        return setGift;
    }

    public void setSetGift(boolean setGift) {
        this.setGift = setGift;
    }

    public void toggleAutoOpenStatus() {
        // The report carries the status before the flip. The new value is 0 when the current one
        // is 1 and 1 for anything else, so 1 becomes 0 while 0 or 2 become 1; it is stored only
        // after a successful response.
        reportSwitchClick(autoOpenStatus);
        final int newStatus = autoOpenStatus == 1 ? 0 : 1;
        ApiLiveModel.getDefault()
                .wishAutoOpenStatus(getUI().getPageName(),
                        newStatus,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                if (isActivityExist() && data != null && data.isSuccess()) {
                                    autoOpenStatus = newStatus;
                                    getUI().updateAutoOpenStatus(autoOpenStatus);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {

                            }
                        });
    }

    public void startWish(int fromType, long pageId) {
        List<DataWishGoods> goodsList = buildGoodsList();
        // An empty selection shows a toast and sends no request.
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.postResource(R.string.live_wish_start_limit);
            return;
        }
        DataWishGoodsRequest request = new DataWishGoodsRequest();
        request.setWishListGoodsReqs(goodsList);
        request.setRoomId(pageId);
        ApiLiveModel.getDefault()
                .wishListStart(getUI().getPageName(), request,
                        new ApiResponseCallback<ResponseWishHomePage>() {
                            @Override
                            public void onSuccess(ResponseWishHomePage data) {
                                if (isActivityExist() && data != null && data.isSuccess()) {
                                    getUI().startWishSuccess(data.getData());
                                    ToastUtils.postResource(R.string.live_wish_start_success);
                                    // The report uses the list that was sent, so its ids are
                                    // goodsKey values and its counts are total counts.
                                    reportOpenWish(fromType, request.getWishListGoodsReqs());
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                            }
                        });

    }

    /**
     * type and pageId go straight to the status update call; the close event is reported and the
     * view told only after a successful response.
     */
    public void closeWish(final int fromType, int type, long pageId) {
        ApiLiveModel.getDefault()
                .wishStatusUpdate(getUI().getPageName(),
                        type,
                        pageId,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                if (isActivityExist() && data != null && data.isSuccess()) {
                                    reportCloseWish(fromType);
                                    getUI().closeWishSuccess();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                            }
                        });

    }

    /**
     * If the same goods, by goodsKey, already sits in some slot, the new item replaces it there
     * and position is ignored, so one goods never fills two slots. For example, with goods A in
     * slot 0, setGoods(3, A) updates slot 0 and its card. Otherwise the item goes into position,
     * replacing whatever was there, and in both cases the card and total price are refreshed.
     */
    public void setGoods(int position, DataWishGoods item) {
        if (selectedGoods == null) {
            selectedGoods = new SparseArray<>();
        }

        int index = findGoodsIndex(item);
        if (index == -1) {
            selectedGoods.put(position, item);
            getUI().updateHostStartWishCard(position, item);
            getUI().updateHostStartPrice(calculateTotalPrice());
        } else {
            selectedGoods.put(index, item);
            getUI().updateHostStartWishCard(index, item);
            getUI().updateHostStartPrice(calculateTotalPrice());
        }
    }

    /**
     * Page goods go into slots 0, 1, 2 and onward in list order; a repeated goods lands through
     * setGoods in the slot of its first occurrence.
     */
    public void initGoodsFromPage(DataWishHomePage page) {
        if (page == null
                || page.getGoodsList() == null
                || page.getGoodsList().size() <= 0) {
            return;
        }

        List<DataWishGoods> goodsList = page.getGoodsList();
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            setGoods(i, goodsList.get(i));
        }
    }

    /**
     * Sums count times price over the filled slots in a double and truncates to long, e.g. 3 at 10
     * plus 2 at 5 gives 40. Slots without goods data add nothing, and no selection gives 0.
     */
    public long calculateTotalPrice() {
        if (selectedGoods == null) {
            return 0;
        }

        double sum = 0;
        int size = selectedGoods.size();
        for (int i = 0; i < size; i++) {
            int keyAt = selectedGoods.keyAt(i);
            DataWishGoods dataWishGoods = selectedGoods.get(keyAt);
            if (dataWishGoods == null || dataWishGoods.getGoodsResp() == null) {
                continue;
            }

            DataGoods goods = dataWishGoods.getGoodsResp();
            sum += dataWishGoods.getTotalNum() * goods.getPrice();
        }
        return (long) sum;
    }

    /**
     * Same count-times-price sum for a caller-supplied list, accumulated in a long; a null or
     * empty list gives 0 and entries without goods data are skipped.
     */
    public long calculateListPrice(List<DataWishGoods> wishGoods) {
        long goodsPrice = 0;
        if (wishGoods != null && wishGoods.size() > 0) {
            int size = wishGoods.size();
            for (int i = 0; i < size; i++) {
                DataWishGoods dataWishGoods = wishGoods.get(i);
                if (dataWishGoods != null) {
                    DataGoods goodsData = dataWishGoods.getGoodsResp();
                    if (goodsData != null) {
                        goodsPrice += dataWishGoods.getTotalNum() * goodsData.getPrice();
                    }
                }
            }
        }
        return goodsPrice;
    }

    /**
     * Maps home page status 1 to 22 and status 2 to 23; any other status or a null page gives 0.
     */
    public int getWishStatusCode(DataWishHomePage data) {
        if (data != null) {
            if (data.getStatus() == 1) {
                return 22;
            } else if (data.getStatus() == 2) {
                return 23;
            }
        }
        return 0;
    }

}
