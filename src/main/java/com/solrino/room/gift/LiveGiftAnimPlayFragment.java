/*
 * Plays a big gift animation inside a live or playback room and reports its start, end and failure
 * to analytics. newInstance packs the goods, room info and music flag into the fragment arguments,
 * and initData reads the room info back after the base initData runs. The overrides adapt the
 * layout to the host activity and screen orientation, and clear the containers on dismiss. While
 * the fragment exists, it sets a show-gift flag on the gift module service between onCreate and
 * onDestroy.
 */
package com.solrino.room.gift;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.quavivio.view.GiftQuaviVioView;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.HashMap;
import java.util.List;

import account.GiftPanelService;
import account.ServiceHub;

/**
 * 直播间礼物动画播放 Fragment
 */
public class LiveGiftAnimPlayFragment extends BaseGiftAnimPlayFragment {

    private static final String TAG = "LiveGiftAnimPlayFragment";
    /**
     * newInstance writes under this key and initData reads from it, so both must use the same
     * string.
     */
    private static final String ROOM_INFO_KEY = "room_info";

    /**
     * Stays null until initData runs, or stays null if no room info was passed. In that case the
     * start and failure reports return early and the end report leaves out room_id.
     */
    private DataLiveRoomInfo roomInfo;

    /**
     * Because the values go into the fragment arguments, they are restored when the fragment is
     * recreated, and initData reads them from there.
     */
    public static LiveGiftAnimPlayFragment newInstance(GiftAnimPlayDataGoods data,
                                                       DataLiveRoomInfo roomInfo,
                                                       boolean isPlayGiftMusic) {
        LiveGiftAnimPlayFragment fragment = new LiveGiftAnimPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_goods", data);
        args.putSerializable(ROOM_INFO_KEY, roomInfo);
        args.putBoolean("play_gift_music", isPlayGiftMusic);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Takes the value from the host activity. Any host other than the two room activities returns
     * false.
     */
    @Override
    public boolean getIsOnLowMemory() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveStreamingActivity) {
            return ((LiveStreamingActivity) activity).isOnLowMemory;
        } else if (activity instanceof PlayerActivity) {
            return ((PlayerActivity) activity).isAlive;
        }
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The room info is read from the arguments rather than kept from newInstance, so a
            // recreated fragment still gets it.
            roomInfo = (DataLiveRoomInfo) bundle.getSerializable(ROOM_INFO_KEY);
        }
    }

    @Override
    public void startGiftAnim(FrameLayout containerLayout) {
        super.startGiftAnim(containerLayout);

        // Only the playback activity shifts the animation view's bottom margin. The null check
        // covers the case where the base class created no view.
        if (getActivity() instanceof PlayerActivity && mGiftQuaviVioView != null) {
            mGiftQuaviVioView.changeBottomMargin(80);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Without a container nothing is on screen, so there is no layout to resize.
        if (mContainerLayout == null) {
            return;
        }

        // An MP4 animation that is already playing is not laid out again on rotation. Instead the
        // fragment is dismissed and the listener gets onBigGiftAnimEnd with the current gift data.
        if (mContainerLayout.getChildCount() > 0) {
            View mGiftQuaviVio = mContainerLayout.getChildAt(0);
            if (mGiftQuaviVio instanceof GiftQuaviVioView && ((GiftQuaviVioView) mGiftQuaviVio).isCurrentMp4Type()) {
                dismissFragment();
                if (mListener != null) {
                    mListener.onBigGiftAnimEnd(mPlayGiftAnimData);
                }
                return;
            }
        }

        // Other animations keep playing, and the container is resized. Width is scaled in
        // landscape and the full screen width in portrait; height is the full screen height in
        // both.
        ViewGroup.LayoutParams layoutParams = mContainerLayout.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = DialogSizeUtils.getScaledWidth(getContext());
        } else {
            layoutParams.width = DensityUtils.getScreenWidth(getContext());
        }
        layoutParams.height = DensityUtils.getScreenHeight(getContext());
        mContainerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void giftAnimStartReport() {
        // Needs both the gift data and the room. isSelf compares the gift's getOid with the
        // current account id.
        if (mPlayGiftAnimData == null || roomInfo == null) {
            return;
        }

        boolean isSelf = mPlayGiftAnimData.getOid() == ServiceHub.getInstance().getAccountService().getAccountId();
        DownloadEvent event = LiveLottieGiftBuriedPointUtils.sendGetLottieGiftBuriedPoint(
                mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()),
                roomInfo.getRoomId(), roomInfo.getStatus(), isSelf
        );
        // Result "1" here, against "2" plus an error message in giftAnimFailedReport, separates
        // start from failure. The resource id reported depends on whether MP4 playback is
        // currently allowed.
        if (event != null) {
            event.setResult("1");
            LottieDownloadManager.getInstance().getReportManagerInstance()
                    .reportEvent("gift_display_result", mPlayGiftAnimData
                            .getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        }

    }

    @Override
    public void giftAnimEndReport() {
        // Only combined animations with more than one goods are reported. Example: main level
        // above NORMAL, goods at levels main, main and lower gives highLevel 2 and lowLevel 1. If
        // the main type is NORMAL, both counts stay 0, and goods above the main level are counted
        // in neither.
        if (mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() > 1) {
            int mainGiftAnimLevel = mGiftAnimGoods.getMainGiftAnimType().level;
            int mainGiftSum = 0;
            int vagueAnimSum = 0;
            if (mainGiftAnimLevel > GiftAnimType.NORMAL.level) {
                List<DataGoods> listGoods = mGiftAnimGoods.getGiftDataGoodsList();
                for (DataGoods itemData : listGoods) {
                    if (GoodsAnimUtil.getGiftAnimType(itemData).level == mainGiftAnimLevel) {
                        mainGiftSum++;
                    } else if (GoodsAnimUtil.getGiftAnimType(itemData).level < mainGiftAnimLevel) {
                        vagueAnimSum++;
                    }
                }
            }

            // goodid and room_id are left out when their source is null. isCombine is always 1
            // because only multi-goods animations reach this point.
            HashMap<String, String> params = new HashMap<>(8);
            if (mPlayGiftAnimData != null) {
                params.put("goodid", String.valueOf(mPlayGiftAnimData.getId()));
            }
            if (roomInfo != null) {
                params.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            params.put("highLevel", String.valueOf(mainGiftSum));
            params.put("lowLevel", String.valueOf(vagueAnimSum));
            params.put("isCombine", String.valueOf(1));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "gift_combined_info")
                    .setEventType("8")
                    .setParams(params)
                    .build();
        }
    }

    @Override
    public void giftAnimFailedReport(String reason) {
        // Follows giftAnimStartReport but marks result "2" and adds the reason to a fixed prefix.
        // For example, reason timeout becomes 4_android_incomplete_timeout.
        if (mPlayGiftAnimData == null || roomInfo == null) {
            return;
        }

        boolean isSelf = mPlayGiftAnimData.getOid() == ServiceHub.getInstance().getAccountService().getAccountId();
        DownloadEvent event = LiveLottieGiftBuriedPointUtils.sendGetLottieGiftBuriedPoint(
                mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()),
                roomInfo.getRoomId(), roomInfo.getStatus(), isSelf
        );
        if (event != null) {
            event.setResult("2");
            event.setErrorMessage("4_android_incomplete_" + reason);
            LottieDownloadManager.getInstance().getReportManagerInstance()
                    .reportEvent("gift_display_result", mPlayGiftAnimData.getCurrentSceneResourceId
                            (AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        }
    }

    @Override
    public void dismissFragment() {
        // isAdded stops a detached fragment from touching its views. Views are cleared before the
        // finishing check, so the animation is removed even while the host closes, but the
        // listener is told only while the activity is still alive.
        if (!isAdded()) {
            return;
        }

        mContainerLayout.removeAllViews();
        if (mTwiceContainer != null) {
            mTwiceContainer.removeAllViews();
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        // The flag is set only when the service needs a pack guide. onDestroy clears it under the
        // same condition, so a set and a clear happen in pairs.
        if (service != null && service.isNeedPackGuide()) {
            service.setShowGift(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        if (service != null && service.isNeedPackGuide()) {
            service.setShowGift(false);
        }
    }
}
