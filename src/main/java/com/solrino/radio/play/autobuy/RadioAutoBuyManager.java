/*
 * Runs one page's purchase flow for drama sets. bind stores the activity, page name and callback,
 * and every request after that sends the page name. fetchSetBuyInfo loads the buy info and opens
 * the single-set dialog, whose listener leads either to createSetOrder or to switchAutoBuy. The
 * dialog shown last is kept in buyDialog, so a successful order can dismiss it and an auto-buy
 * answer can update its switch. Each answer is checked for success before anything changes, and
 * failures are only logged.
 */
package com.solrino.radio.play.autobuy;

import android.text.TextUtils;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataAutoBuySwitch;
import com.solrino.radio.network.data.DataRadioDramaSetBuyInfo;
import com.solrino.radio.network.response.ResponseRadioDramaAutoBuy;
import com.solrino.radio.network.response.ResponseRadioDramaSetBuyInfo;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.dialog.RadioBuySinglePaySetFragment;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import app.log.AppLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 广播剧分集购买: fetches a set's buy info (radio/drama/set/buyInfo), shows the single-set purchase
 * dialog with it, creates the set order the dialog asks for and hands the bought set ids to the
 * page's callback; also switches the drama's automatic purchase (radio/drama/auto/buy).
 * The play page, the drama detail page and the album page each bind one to their activity.
 */
public class RadioAutoBuyManager {

    private static final String TAG = "RadioAutoBuyManager";
    /** 红豆支付 (the pay channel the play page's drama order uses as well). */
    private static final int PAY_CHANNEL = 4;

    /**
     * Null until bind is called. Until then isActivityAlive reports the page as gone, so
     * fetchSetBuyInfo sends nothing.
     */
    private BaseActivity activity;
    private String pageName;
    private Function1<List<Long>, Unit> buyCallback;
    private RadioBuySinglePaySetFragment buyDialog;

    /**
     * Call this before fetchSetBuyInfo. A second call replaces all three values, and answers that
     * arrive later read the new activity and callback.
     */
    public void bind(BaseActivity activity, String pageName, Function1<List<Long>, Unit> buyCallback) {
        this.activity = activity;
        this.pageName = pageName;
        this.buyCallback = buyCallback;
    }

    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing() && !activity.isDestoryed();
    }

    /**
     * 获取分集购买信息并弹出购买弹窗.
     *
     * @param set         the set to buy (with its drama)
     * @param popupScene  the scene the dialog is opened from, sent as popupScene
     */
    public void fetchSetBuyInfo(DataRadioDramaSet set, int popupScene) {
        // A null set or a finished activity stops here, so no request is sent.
        if (set == null || !isActivityAlive()) {
            return;
        }
        RadioRequests.getInstance().fetchSetBuyInfo(pageName, set.getSetId(), set.getRadioDramaId(), popupScene,
                new ApiResponseCallback<ResponseRadioDramaSetBuyInfo>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaSetBuyInfo response) {
                        // The page is checked again because the answer arrives later and the page
                        // may have finished in the meantime; an unsuccessful or empty answer shows
                        // nothing.
                        if (!isActivityAlive() || response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        showBuyDialog(response.getData());
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        // Only logged: no dialog opens and the callback is not called.
                        AppLogger.radioInfo(TAG, "fetchSetBuyInfo failure " + e.getMessage());
                    }
                });
    }

    private void showBuyDialog(DataRadioDramaSetBuyInfo buyInfo) {
        // When no manager is returned, the dialog is neither created nor shown.
        FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(activity, RadioBuySinglePaySetFragment.TAG);
        if (manager == null) {
            return;
        }
        RadioBuySinglePaySetFragment dialog = RadioBuySinglePaySetFragment.FragmentFactory.newInstance(buyInfo);
        dialog.setBuyListener(new RadioBuySinglePaySetFragment.BuyListener() {
            @Override
            public void onAutoBuySwitchClick() {
                // Flips against buyInfo.isOpenAutoBuy, which switchAutoBuy updates from each
                // answer. If the state is false the tap sends 1, and once the server reports true
                // the next tap sends 0.
                switchAutoBuy(buyInfo.getRadioDramaId(), !buyInfo.isOpenAutoBuy(), buyInfo);
            }

            @Override
            public void onBuyRequested(long radioDramaId, Integer bizType, List<Long> selectedSetIds, Integer autoBuy, long price) {
                // The price the dialog reports is not passed on; bizType and autoBuy go to the
                // order as its type and its buy type.
                createSetOrder(radioDramaId, bizType, selectedSetIds, autoBuy);
            }
        });
        // Kept so that a successful order and the auto-buy answer can reach this dialog.
        buyDialog = dialog;
        DialogStackManager.getInstance().showDialog(manager, dialog, RadioBuySinglePaySetFragment.TAG);
    }

    private void createSetOrder(long radioDramaId, Integer orderType, List<Long> setIds, Integer buyType) {
        // Null ids are dropped, so [12, null, 15] joins to "12,15", and a null list sends no ids.
        // The callback later gets this same list, so the page learns the ids it asked for, not ids
        // taken from the answer.
        final List<Long> boughtIds = new ArrayList<>();
        if (setIds != null) {
            for (Long id : setIds) {
                if (id != null) {
                    boughtIds.add(id);
                }
            }
        }
        // The arguments go in this order: page name, drama id, order type, joined ids, buy type
        // and pay channel.
        RadioRequests.getInstance().requestNoDataWithIntegers(pageName, radioDramaId, orderType,
                TextUtils.join(",", boughtIds), buyType, PAY_CHANNEL, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // An unsuccessful answer leaves the dialog open and skips the callback.
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        // The dialog closes even if the page has finished, but the callback runs
                        // only while the page is alive.
                        dismissBuyDialog();
                        if (isActivityAlive() && buyCallback != null) {
                            buyCallback.invoke(boughtIds);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.radioInfo(TAG, "createSetOrder failure " + e.getMessage());
                    }
                });
    }

    private void dismissBuyDialog() {
        // Setting the field to null makes a second call do nothing and keeps later auto-buy
        // answers from touching a dismissed dialog.
        if (buyDialog != null) {
            buyDialog.dismissAllowingStateLoss();
            buyDialog = null;
        }
    }

    /**
     * 切换剧集所属广播剧的自动购买开关.
     */
    public void toggleAutoBuySwitch(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        DataRadioDrama drama = set.getRadioDramaResp();
        // A set without its drama counts as off, so the request turns auto-buy on. No buy info is
        // passed, so only a dialog that is still held gets updated.
        boolean isOn = drama != null && drama.isAutoBuySwitch();
        switchAutoBuy(set.getRadioDramaId(), !isOn, null);
    }

    private void switchAutoBuy(final long radioDramaId, final boolean open, final DataRadioDramaSetBuyInfo buyInfo) {
        // The wanted state is sent as 1 for on and 0 for off.
        RadioRequests.getInstance().fetchRadioDramaAutoBuy(pageName, radioDramaId, open ? 1 : 0,
                new ApiResponseCallback<ResponseRadioDramaAutoBuy>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaAutoBuy response) {
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        DataAutoBuySwitch data = response.getData();
                        // The state the server reports is used, not the one that was asked for. It
                        // is stored in the player first, and then the buy info and the dialog
                        // follow it.
                        boolean isAutoBuy = data.isAutoBuy();
                        RadioPlayServiceManager.getInstance().setAutoBuyForRadio(radioDramaId, isAutoBuy);
                        if (buyInfo != null) {
                            buyInfo.setOpenAutoBuy(isAutoBuy);
                        }
                        // Updates any dialog still held, also when the switch came from
                        // toggleAutoBuySwitch.
                        if (buyDialog != null) {
                            buyDialog.setAutoBuySelected(isAutoBuy);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        // Only logged; the player, the buy info and the dialog keep their old
                        // state.
                        AppLogger.radioInfo(TAG, "switchAutoBuy failure " + e.getMessage());
                    }
                });
    }

    /**
     * The player's auto-buy flag (RadioPlayServiceManager), which the play page turns off and on.
     */
    public void setAutoBuyEnabled(boolean enabled) {
        // Only passes the flag on; this manager keeps no copy of it.
        RadioPlayServiceManager.getInstance().setAutoBuyEnabled(enabled);
    }
}
