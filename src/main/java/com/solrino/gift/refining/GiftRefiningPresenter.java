/*
 * Loads the list of race refining entries and the goods for each race, and hands them to a
 * GiftRefiningView. loadData picks the endpoint by login state: logged-in users get the backpack
 * variant, which also sets the synthesis ratio and can run as a silent refresh. Both responses
 * pass through applyRaceRefiningList, which moves the all-race entry out of the list into its own
 * field. The view and the lookup methods then read those fields. Goods per race are cached by race
 * id, so only the first successful request for a race goes to the network. onUIDestory drops all
 * of this state.
 */
package com.solrino.gift.refining;

import android.content.Context;
import android.util.LongSparseArray;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataGiftRaceRefiningList;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.network.response.ResponseGiftRaceRefiningList;
import com.solrino.gift.network.response.ResponseRefiningGoodsList;
import com.solrino.gift.utils.GiftRefineUtil;

import java.util.List;

import app.log.AppLogger;

public class GiftRefiningPresenter extends BasePresenter2<GiftRefiningView> {
    public final String TAG = "GiftRefiningPresenter";
    /**
     * Entry flagged as all-race, taken out of the list; it keeps its earlier value if a later list
     * has no such entry.
     */
    private DataGiftRaceRefining allRaceRefining;
    /**
     * The same list object is passed to the view, so changes here, such as the clear in
     * onUIDestory, reach it too.
     */
    private List<DataGiftRaceRefining> raceRefiningList;
    /**
     * Created lazily by getCachedGoods or cacheGoods, and set back to null on destroy.
     */
    private LongSparseArray<DataRefiningGoodsList> refiningGoodsCache;

    public GiftRefiningPresenter() {
    }

    /**
     * Logged-in users read getRaceTypeSorted and others read getResult. A null response or null
     * list leaves both fields as they were.
     */
    private void applyRaceRefiningList(DataGiftRaceRefiningList data) {
        if (data == null) {
            return;
        }
        List<DataGiftRaceRefining> list = null;
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            list = data.getRaceTypeSorted();
        } else {
            list = data.getResult();
        }
        if (list == null) {
            return;
        }
        // The all-race entry is taken out of the list and kept on its own
        int size = list.size();
        // Stays -1 when no entry is all-race. Only the first match is removed, so [A, All, B]
        // gives allRaceRefining = All and raceRefiningList = [A, B].
        int rightIndex = -1;
        for (int i = 0; i < size; i++) {
            DataGiftRaceRefining item = list.get(i);
            if (item.isAllRaceType()) {
                rightIndex = i;
                break;
            }
        }
        if (rightIndex >= 0) {
            this.allRaceRefining = list.remove(rightIndex);
            this.raceRefiningList = list;
        } else {
            this.raceRefiningList = list;
        }
    }

    /**
     * Returns null on a miss, which also covers a race cached with null data, so such a race is
     * fetched again.
     */
    private DataRefiningGoodsList getCachedGoods(long raceId) {
        if (refiningGoodsCache == null) {
            refiningGoodsCache = new LongSparseArray<>();
        }
        DataRefiningGoodsList data = refiningGoodsCache.get(raceId);
        return data;
    }

    private void cacheGoods(long raceId, DataRefiningGoodsList data) {
        if (refiningGoodsCache == null) {
            refiningGoodsCache = new LongSparseArray<>();
        }
        refiningGoodsCache.put(raceId, data);
    }

    /**
     * Path for users who are not logged in. A failure only closes the dialog. On success the
     * fields are filled before the view reads them, and handleJumpToPage runs before
     * setGiftRaceRefiningData.
     */
    private void loadRaceRefiningList() {
        GiftApiModel.getDefault().ResponseGiftRaceRefiningList(getUI().getPageName(),
                new ApiCallback<ResponseGiftRaceRefiningList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseGiftRaceRefiningList data) {
                        if (isActivityExist() == false) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data == null || data.isSuccess() == false || data.getData() == null) {
                            return;
                        }
                        DataGiftRaceRefiningList result = data.getData();
                        applyRaceRefiningList(result);
                        getUI().handleJumpToPage(allRaceRefining, raceRefiningList);
                        getUI().setGiftRaceRefiningData(raceRefiningList);

                        getUI().setSynthesisEntrance(result.getSynthesisEntrance());
                    }
                });
    }

    /**
     * Path for logged-in users. With refresh true the view gets updateRaceRefiningDebrisData
     * instead of a page jump.
     */
    private void loadBackpackRaceRefining(final boolean refresh) {
        GiftApiModel.getDefault().getBackpackGiftRaceRefiningData(getUI().getPageName(),
                new ApiCallback<ResponseGiftRaceRefiningList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.log(TAG,
                                "getBackpackGiftRaceRefiningData\uff1aisRefreshDebris = " + refresh);

                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }

                    }

                    @Override
                    public void onSuccess(ResponseGiftRaceRefiningList data) {
                        if (isActivityExist() == false) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data == null || data.isSuccess() == false || data.getData() == null) {
                            return;
                        }
                        DataGiftRaceRefiningList result = data.getData();
                        // The ratio is stored in GiftRefineUtil before applyRaceRefiningList and
                        // every view call that follows.
                        GiftRefineUtil.setRate(result.getSynthesisRatio());
                        applyRaceRefiningList(result);
                        List<DataGiftRaceRefining> list = getRaceRefiningList();
                        if (refresh) {
                            getUI().updateRaceRefiningDebrisData();
                        } else {
                            getUI().handleJumpToPage(allRaceRefining, list);
                        }
                        getUI().setSynthesisEntrance(result.getSynthesisEntrance());
                        getUI().setGiftRaceRefiningData(list);
                    }
                });
    }

    /**
     * Passes false, so this is a full load with a waiting dialog and a page jump, not the silent
     * refresh path.
     */
    public void refreshData() {
        loadData(false);
    }

    /**
     * refresh true skips the waiting dialog. Logged-out users have no refresh path, so
     * loadData(true) sends no request for them.
     */
    public void loadData(boolean refresh) {
        if (refresh == false) {
            getUI().showWaitingDialog();
        }
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            loadBackpackRaceRefining(refresh);
        } else {
            if(refresh){
                return;
            }
            loadRaceRefiningList();
        }
    }

    /**
     * Returns 0 both for a match at the first position and when nothing matches or no list is
     * loaded. The all-race entry is never found here, since it was removed from the list.
     */
    public int findRaceIndexById(long id) {
        if (getRaceRefiningList() != null) {
            int size = getRaceRefiningList().size();
            for (int i = 0; i < size; i++) {
                DataGiftRaceRefining item = getRaceRefiningList().get(i);
                if (item.getId() == id) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns null when the list is not loaded or has no entry with this id, including the
     * all-race entry's id.
     */
    public DataGiftRaceRefining findRaceById(long id) {
        if (getRaceRefiningList() != null) {
            for (DataGiftRaceRefining item : getRaceRefiningList()) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<DataGiftRaceRefining> getRaceRefiningList() {
        return this.raceRefiningList;
    }

    public DataGiftRaceRefining getAllRaceRefining() {
        return this.allRaceRefining;
    }


    /**
     * A cache hit calls setRefiningGoodsList at once, with no dialog or request. On a miss, only a
     * successful response is cached, so after a failure the next call tries again.
     */
    public void requestRefiningGoods(final long raceId,final DataGiftRaceRefining data) {
        DataRefiningGoodsList dataRefiningGoodsList = getCachedGoods(raceId);
        if (dataRefiningGoodsList != null) {
            getUI().setRefiningGoodsList(dataRefiningGoodsList,data);
            return;
        }
        getUI().showWaitingDialog();
        GiftApiModel.getDefault().getRefiningGoodsList(getUI().getPageName(),
                raceId, new ApiCallback<ResponseRefiningGoodsList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRefiningGoodsList response) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().dismissWaitingDialogIfShowing();
                            if (response.isSuccess()) {
                                DataRefiningGoodsList dataRefiningGoodsList = response.getData();
                                // Stored under raceId even when getData is null; getCachedGoods
                                // reads that back as a miss.
                                cacheGoods(raceId, dataRefiningGoodsList);
                                getUI().setRefiningGoodsList(dataRefiningGoodsList,data);
                            }
                        }
                    }
                });
    }

    /**
     * Sends no event when no context is available.
     */
    public void trackTimeLimitGiftClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "crafting_timelimitgift_click")
                .setType("1")
                .commit();
    }

    /**
     * Clears the list before dropping it, which also empties the list object the view was given.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (allRaceRefining != null) {
            this.allRaceRefining = null;
        }
        if (raceRefiningList != null) {
            raceRefiningList.clear();
            raceRefiningList = null;
        }
        if (refiningGoodsCache != null) {
            refiningGoodsCache.clear();
            refiningGoodsCache = null;
        }
    }
}
