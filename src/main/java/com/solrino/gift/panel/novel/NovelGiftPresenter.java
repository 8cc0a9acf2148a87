/*
 * Presenter for the novel gift panel that answers the base presenter's hooks with fixed values:
 * panel id 2, order type 2 and VIP request type -2. It also sends the sender-side permission
 * checks down fixed branches. initArguments runs the base parsing first and then keeps the anchor
 * id from the fragment's bundle. A failed order keeps the base handling and adds a toast, but only
 * while the activity still exists.
 */
package com.solrino.gift.panel.novel;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.gift.panel.radio.RadioGiftView;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

public class NovelGiftPresenter extends BaseGiftPresenter<RadioGiftView> {

    /**
     * Filled in initArguments from NovelGiftFragment.ARG_ANCHOR_ID, and 0 when the bundle lacks
     * that key.
     */
    private long anchorId2;

    @Override
    public int getPanelId() {
        return 2;
    }

    @Override
    public void handleFansGroupGift() {

    }

    @Override
    public void onGiftOrderFail(DataGoods dataGoods, String toast) {
        super.onGiftOrderFail(dataGoods, toast);
        if (isActivityExist()) {
            ToastUtils.showToast(getString(R.string.toast_send_regift_fail));
        }
    }

    @Override
    protected DownloadEvent getLottieAnalytics(long goodId) {
        LottieDownloadManager manager = LottieDownloadManager.getInstance();
        Context context = getContext();
        // The source id and source type are both "0" and the entrance is empty, whereas the radio
        // presenter reports the drama id and type "2".
        String sourceId = String.valueOf(0);
        String sourceType = "0";
        return manager.createReport(context, goodId, sourceId, sourceType, "");
    }

    @Override
    protected int getVipRequestType() {
        return -2;
    }

    @Override
    protected int getOrderType() {
        return 2;
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void initArguments(Bundle params) {
        // The base arguments are parsed before the anchor id is read from the same bundle.
        super.initArguments(params);
        anchorId2 = params.getLong(NovelGiftFragment.ARG_ANCHOR_ID);
    }

    @Override
    protected boolean canSendOriginPlace() {
        return true;
    }

    @Override
    protected boolean isUnderage() {
        return false;
    }
}
