/*
 * User card dialog that adds a decoration to the base card. After the base setUserInfo, it picks
 * one decoration from the login's profile card list at random. It shows a jump button when that
 * decoration has a url, and loads a Lottie animation plus frame and top pictures from the
 * decoration's downloaded resource directory. The card show event is reported with card class 3
 * and the chosen goods id.
 */
package com.solrino.room.usercard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.decor.card.DataCardDecorBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UserCardDecorDialog extends UserCardDialog {

    public static final String TAG = "com.solrino.room.usercard.a";

    private TextView jumpButton;
    private LocalLottieAnimationView lottieView;
    private ImageView topDecorView;
    private ImageView bottomFrameView;
    /**
     * Id of the chosen decoration, used in this dialog's events; it stays 0 until bindDecor picks
     * one.
     */
    private int goodsId;
    /**
     * Null until a decoration is bound; the jump click checks it before use.
     */
    private DataCardDecorBean decorBean = null;

    private void trackEvent(String eventKey, String eventType) {
        HashMap<String, String> reportMap = new HashMap<>(2);
        reportMap.put("goodid", String.valueOf(goodsId));
        Analytics.getInstance().createEventBuilderForPage(context, "default", eventKey)
                .setEventType(eventType)
                .setRelationData(reportMap)
                .send();
    }

    public UserCardDecorDialog(Context context,  boolean canShowNext, boolean showReport) {
        super(context,canShowNext,showReport);
    }

    /**
     * Only this constructor fixes the card width at 342 dp. When the root has no layout params,
     * wrap-content params are created first so the width can be set.
     */
    public UserCardDecorDialog(Context context, int style, boolean canShowNext, boolean showReport) {
        super(context, style, canShowNext, showReport);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = DensityUtils.dpToPx(getContext(), 342);
        rootView.setLayoutParams(layoutParams);
    }


    /**
     * Returns before touching any view when the login or its profile card list is null or empty,
     * leaving the previous decoration visible.
     */
    private void bindDecor(DataLogin dataLogin) {
        if (null == dataLogin) {
            return;
        }
        List<DataCardDecorBean> list = dataLogin.getProfileCardRespList();
        if(list == null || list.size() == 0){
            return;
        }
        int totalSize = list.size();
        if (totalSize == 1) {
            decorBean = list.get(0);
        } else {
            // Math.random() is in [0,1), so the index runs from 0 to totalSize - 1. For example,
            // size 3 and 0.7 give 2.1, which truncates to 2.
            int position = (int) (Math.random() * totalSize);
            decorBean = list.get(position);
        }
        goodsId = decorBean.getId();
        if(!TextUtils.isEmpty(decorBean.getJumpUrl())){
            jumpButton.setVisibility(View.VISIBLE);
            // The exclusive-show event is sent only when the jump button becomes visible.
            trackEvent("Information_card_zhuanshushow", "3");
        }else {
            jumpButton.setVisibility(View.GONE);
        }
        long lottieResId = decorBean.getLottieId();
        // When the resource is not yet downloaded the path is empty: the jump button state is
        // already set, but no Lottie or pictures load.
        String lottiePath = LottieDownloadManager.getInstance().getLottieJsonPath(lottieResId);
        if(TextUtils.isEmpty(lottiePath)){
            return;
        }

        // 低内存 显示低分辨率图
        if (!DeviceUtils.isMemoryLow()) {
            lottieView.playLocalLottie(lottieResId, null, true);
        } else {
            if (!TextUtils.isEmpty(lottiePath)) {
                File mFile = new File(lottiePath, "low_pic.png");
                if (mFile.exists()) {
                    UxinImageLoader.getInstance().displayUrl(lottieView, mFile.getPath());
                } else {
                    AppLogger.liveInfo(TAG, "low res not exit");
                }
            }
        }
        // The frame and top pictures load in both memory states; the top one uses a circle border.
        if(!TextUtils.isEmpty(lottiePath)){
            File mFile = new File(lottiePath, "card_bottom_frame.png");
            if (mFile.exists()) {
                UxinImageLoader.getInstance().displayUrl(bottomFrameView, mFile.getPath());
            } else {
                AppLogger.liveInfo(TAG, "bottom frame res not exit");
            }

            File mFile1 = new File(lottiePath, "card_top_pic.png");
            if (mFile1.exists()) {
                UxinImageLoader.getInstance().displayUrlWithOptions(topDecorView, mFile1.getPath(),
                        ImageLoadOptions.create().enableCircleBorder());
            } else {
                AppLogger.liveInfo(TAG, "top decor res not exit");
            }
        }
    }

    @Override
    public void setUserInfo(DataLogin dataLogin, boolean isLiving) {
        super.setUserInfo(dataLogin, isLiving);
        // Runs after the base binding so the decoration is applied on top of the filled-in card.
        bindDecor(dataLogin);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_decor_userinfo_card_layout;
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The url is read from the decoration bound at click time, and the click event is
                 // sent only when a listener handles it.
                 if(null != decorBean&& getListener() != null){
                    getListener().onBannerLinkClick(decorBean.getJumpUrl());
                    trackEvent(" Information_card_zhuanshuclick", "1");
                }
            }
        });
    }

    @Override
    protected void initViews(boolean showMicItem, boolean showFollowItem) {
        super.initViews(showMicItem, showFollowItem);
        lottieView = rootView.findViewById(R.id.lv_card_top);
        topDecorView = rootView.findViewById(R.id.iv_top_decor);
        bottomFrameView = rootView.findViewById(R.id.iv_card_frame);
        jumpButton = rootView.findViewById(R.id.btn_decor_inter);
    }

    @Override
    public void trackCardShow(String pageId, boolean showReport, boolean isSpeaker,
                              boolean isAttention) {
        // Set before calling super so the base show event carries card class 3 and this dialog's
        // goods id.
        cardClass = 3;
        goodId = goodsId;
        super.trackCardShow(pageId,showReport,isSpeaker,isAttention);
    }

    @Override
    protected void adjustWidth() {

    }

    @Override
    public void showForLevel(final int level) {
        // The level is not used. The context must be an Activity, or the cast throws. Showing is
        // skipped if the activity is finishing or the dialog is already up.
        if (!((Activity) context).isFinishing()&& !this.isShowing()) {
            applyWindowAnimation();
            show();
        }
    }
}
