/*
 * Hosts a gift animation on top of the shared base fragment. It is built from serialized gift data
 * plus a flag for local audio, and it normalizes each gift entry before playback. It reports
 * display outcomes to the download report manager. Start and failure reports look up the download
 * event by the scene resource id for the current MP4 permission, and tag it by whether the
 * logged-in account sent the gift. Dismissal removes the fragment and then tells the listener.
 */
package com.solrino.gift.quavivio;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

import java.util.List;

import account.ServiceHub;

public class CommonGiftAnimPlayFragment extends BaseGiftAnimPlayFragment {

    public static final String TAG = "CommonGiftAnimPlayFragment";

    /**
     * create instance method.
     *
     * @param goods         礼物数据模型
     * @param shouldPlayNms 是否需要本地播放音频 true 需要
     * @return CommonGiftAnimPlayFragment instance.
     */
    public static CommonGiftAnimPlayFragment newInstance(GiftAnimPlayDataGoods goods, boolean shouldPlayNms) {
        CommonGiftAnimPlayFragment giftAnimPlayFragment = new CommonGiftAnimPlayFragment();
        Bundle bundle = new Bundle();
        // The goods object goes into the arguments as a Serializable under "data_goods", and the
        // audio flag goes in under "play_gift_music".
        bundle.putSerializable("data_goods", goods);
        bundle.putBoolean("play_gift_music", shouldPlayNms);
        giftAnimPlayFragment.setArguments(bundle);
        return giftAnimPlayFragment;
    }


    @Override
    public void dismissFragment() {
        // Each guard covers a state in which no transaction can be started on a live host, and in
        // those cases the listener is not notified either.
        if (!isAdded() || getActivity() == null || getActivity().isDestroyed() || getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where commit() would throw; the removal can then be lost if that saved state is
        // restored.
        transaction.commitAllowingStateLoss();
        // The listener hears of the dismissal only after the removal has been queued.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void giftAnimStartReport() {
        if (null == mPlayGiftAnimData) {
            return;
        }
        // The resource id depends on whether MP4 playback is allowed, so the flag is read again
        // for both the lookup and the report; if no event was recorded for that id, nothing is
        // reported.
        DownloadEvent downloadEvent = LottieDownloadManager.getInstance().getReportManagerInstance()
                .findEvent(mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        if (null != downloadEvent) {
            // The oid compared here is the one initData copies from each gift's sending user, and
            // a match with the current account id selects the first sender-type code.
            boolean isSelfSendedGift = mPlayGiftAnimData.getOid() == ServiceHub.getInstance().getAccountService().getAccountId();
            downloadEvent.setStatus("1");
            downloadEvent.setType("2");
            downloadEvent.setSenderType(isSelfSendedGift?"12":"13");
            LottieDownloadManager.getInstance().getReportManagerInstance().reportEvent("gift_display_result",mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        }
    }



    @Override
    public void giftAnimFailedReport(String errorReason) {
        if (null == mPlayGiftAnimData) {
            return;
        }
        DownloadEvent downloadEvent = LottieDownloadManager.getInstance().getReportManagerInstance()
                .findEvent(mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        if (null != downloadEvent) {
            boolean isSelfSendedGift = mPlayGiftAnimData.getOid() == ServiceHub.getInstance().getAccountService().getAccountId();
            downloadEvent.setStatus("2");
            downloadEvent.setType("2");
            // The failure reason is appended to a fixed prefix; for example, a reason of "timeout"
            // gives "4_android_incomplete_timeout".
            downloadEvent.setErrorMessage("4_android_incomplete_" + errorReason);
            downloadEvent.setSenderType(isSelfSendedGift?"12":"13");
            LottieDownloadManager.getInstance().getReportManagerInstance().reportEvent("gift_display_result",mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        }
    }

    @Override
    public void giftAnimEndReport() {
    }

    @Override
    public void initData() {
        super.initData();
        // This runs after the base setup so the goods list is read from the restored data; null
        // entries are skipped and stay in the list.
        if (mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() > 0) {
            List<DataGoods> goodsList = mGiftAnimGoods.getGiftDataGoodsList();
            for (DataGoods goods : goodsList) {
                if (null != goods) {

                    DataLogin sendUser = goods.getSendUser();
                    if (null != sendUser) {
                        long uid = sendUser.getId();
                        String name = sendUser.getNickname();
                        // The sender's id and nickname are copied into the flat oid and oname
                        // fields, which the report methods compare against the account id.
                        goods.setOid(uid);
                        goods.setOname(name);
                    }
                    DataLogin receiveUser = goods.getReceiveUser();
                    if (null != receiveUser) {
                        goods.setGiftReceiverName(receiveUser.getNickname());
                    }
                    // A count of zero is treated as a single gift, so 0 becomes 1, while 3 stays 3
                    // and a negative count is left as it is.
                    if (goods.getCount() == 0) {
                        goods.setCount(1);
                    }

                }
            }
        }
    }

    /**
     * 用户自己去送出的礼物
     */
    public boolean hasSelfSentGift() {
        if (mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() > 0) {
            List<DataGoods> goodsList = mGiftAnimGoods.getGiftDataGoodsList();
            for (DataGoods goods : goodsList) {
                // Returns on the first gift the user sent; an absent or empty list gives false.
                if (goods.isMySelfSendGift()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean getIsOnLowMemory() {
        // Always reports that no low-memory condition applies.
        return false;
    }
}
