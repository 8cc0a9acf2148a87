package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.live.LiveRoomSource;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.bottomctrl.BottomCtrlBarViewerFragment;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataQuickBarrageResp;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.TransTextView;
import java.util.List;

import account.ServiceHub;

import app.log.AppLogger;

import hj.UserCardClickListener;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements LiveGiftAnimManager.GiftAnimListener,
                LiveGiftAnimManager.GoWallAnimListener,
                LiveGiftAnimManager.VipIconClickListener,
                RoomHostInfoView.OnFollowClickListener,
                RoomHostInfoView.OnHeadClickListener,
                View.OnClickListener,
                RoomHostRankView.OnRankViewClickListener,
                RoomHostInfoView.OnKVipClickListener,
                LiveRoomGuardRankView.LiveRoomGuardRankListener,
                LiveAnchorPanelDialog.SupportClickListener,
                UserCardClickListener,
                UserMedalView.UserMedalClickListener,
                RoomHostInfoView.FansGroupCallback,
                RoomHostInfoView.OnGuardGiftClickListener {

    private LiveRoomView mUi;

    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private BottomCtrlBarViewer mCustomBottomCtrl;

    private Context mContext;
    private boolean mIsLowRAMDevice;

    private RoomHostInfoView mHostInfoView;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;

    private GuardGroupView mGuardGroupViewNormal;

    private LiveGiftLoadingView viewGiftDownload;

    private RoomHostRankView mHostRankView;
    private boolean mIsHost;

    private RelativeLayout mChatListContainer;
    private RecyclerView mRvChatList;
    private LiveChatMsgAdapter mChatAdapter;

    private BottomControlView mTvUnReadPerMsgViewer;

    private BottomControlView mBtnHostPerMsg;

    private UserIdentificationInfoLayout uiilUserIdentifier;

    private TransTextView tvSystemMsg;

    private LinearLayout llSystemMsg;

    /**
     * Created lazily on the first enter message and reused after that.
     */
    private AnimatorSet mLowLevelEnterAnim;
    /**
     * Stays null on low-RAM devices.
     */
    private ObjectAnimator mLowLevelScaleYAnim;
    private View llEnterSystemMsg;
    private TextView tvEnterSystemMsgContent;
    private ImageView ivEnterSystemMsgFollow;
    private ImageView ivSystemMsg;
    private TextView tvSystemMsgLevel;

    private View llPrivilegerAddMsg;
    private View mClNobleAdd;
    private View mClNoblePicture;
    private ImageView mDecorationTopIm;
    private ImageView mDecorationDownIm;

    private TextView mTvSynWeiBo;
    private boolean isPicBtnShow;
    private boolean isPicBtnLight;
    /**
     * True between the first progress value of 1..100 and either -1 or the delayed hide after 100.
     */
    private boolean isMicerUploadingPicVideo;

    /**
     * Milliseconds, taken from the response's vanishing time in seconds.
     */
    private int HIDDEN_QUICK_BARRAGE_DELAY;


    /**
     * Clears the red point on the button matching the current role, then opens the list. It
     * returns silently if the UI or activity is missing.
     */
    public void showPersonalMsgList() {
        if (mUi == null) {
            return;
        }
        FragmentActivity activity = mUi.getActivityContext();
        if (activity == null) {
            return;
        }
        if (mIsHost) {
            if (mBtnHostPerMsg != null) {
                mBtnHostPerMsg.setRedPointVisibility(false);
            }
        } else {
            if (mTvUnReadPerMsgViewer != null) {
                mTvUnReadPerMsgViewer.setRedPointVisibility(false);
            }
        }
        ServiceHub.getInstance().getIMService().openPersonalMsgList(activity);
    }


    public void showQuickBarrageResp(DataQuickBarrageResp quickBarrageResp) {
        if (mCustomBottomCtrl == null) {
            return;
        }
        // Quick barrage is shown only for the traffic-card source subtype. This check runs before
        // the response is even inspected.
        if (! isTrafficCardSourceSubtype()) {
            return;
        }
        if (quickBarrageResp == null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","quickBarrageResp is null");
            return;
        }
        List<String> barrage = quickBarrageResp.getQuickBarrageList();
        if (barrage == null || barrage.size() == 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","quickBarrageList is null");
            return ;
        }
        // A vanishing time of zero or less drops the whole response, so no barrage data is set. A
        // value of 3 becomes a 3000 ms hide delay.
        int delayTimes = quickBarrageResp.getVanishingTime();
        if (delayTimes <= 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","getVanishingTime is 0");
            return;
        }
        // vanishing time is given in seconds
        HIDDEN_QUICK_BARRAGE_DELAY = delayTimes * 1000;
        mCustomBottomCtrl.setQuickBarrageData(barrage);
        tryShowQuickBarrageView();
    }

    public void showScreenRecordFragment() {
        if (mUi.getActivityContext() != null) {
                mUi.showVolumeTip();
                FragmentManager fragmentManager = mUi.getActivityContext().getSupportFragmentManager();
                final FragmentTransaction ft = fragmentManager.u();
                // The same "screen_record" tag is used for the lookup and the add, so the two must
                // change together.
                Fragment prev = fragmentManager.findFragmentByTag("screen_record");
                if (prev != null) {
                    ft.B(prev);
                }
                ScreenRecordFragment fragment = new ScreenRecordFragment();
                fragment.setCallback(getPresenter());
                Bundle bundle = new Bundle();
                // is_living is true only when the room status equals 4.
                bundle.putBoolean("is_living", getPresenter().getDataLiveRoomInfo().getStatus() == 4);

                fragment.setArguments(bundle);
                ft.add(fragment, "screen_record");
                ft.r();
                // The recording flag is set only after the fragment has been added, and only when
                // an activity exists.
                getPresenter().setInRecodScreen(true);
            }
    }


    public void stopAllAnimation() {
        // Only viewers run the follow guide animation, so the host has nothing to stop.
        if (!mIsHost) {
            mHostInfoView.stopFollowGuideAnim();
        }
    }

    public void toggleLiveStateUi(boolean showLive) {
        mHostInfoView.setRechargingState(showLive);
    }

    public void unbindRoomWatchNum() {
        mLiveRoomGuardRankView.removeWatchView();
    }

    /**
     * INVISIBLE keeps the container's layout space while hidden.
     */
    public void upadtaChatContainerVisable(boolean show) {
        mChatListContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void updateBottomMicStatus(boolean turnOn) {
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setMicStatus(turnOn);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout.
     */
    public void updateChatListVisible(boolean showChatList) {
        mRvChatList.setVisibility(showChatList ? View.VISIBLE : View.INVISIBLE);
    }


    public void updateFansGroupView() {
        mHostInfoView.refreshFollowState();
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp resp) {
        mHostInfoView.updateGuardGiftData2(resp);
    }

    public void updateGuardGiftViewVisible(boolean bGiftViewGone) {
        mHostInfoView.setGuardGiftEnded(bGiftViewGone);
    }

    /**
     * The host always counts as a fans group member.
     */
    public void updateGuardGroupName(int level, String name) {
        mLiveRoomGuardRankView.setHasJoinFansGroup(getPresenter().isJoinFansGroup() || mIsHost);
        mLiveRoomGuardRankView.setGuardGroupName(level, name);
        mChatAdapter.setFansGroupName2(name);
    }

    public void updateGuardGroupViewShineAnim(boolean startShine) {
        mLiveRoomGuardRankView.setGuardGroupAnimating(startShine);
    }

    public void updateHostDiamonds(long diamonds) {
        mHostRankView.setScoreText(diamonds);
    }

    public void updateHostInfoView() {
        if (mUi == null) {
            return;
        }
        if (getPresenter().getDataLiveRoomInfo() != null) {
            mHostInfoView.bindUserInfo(getPresenter().getDataLiveRoomInfo().getUserInfo());
        }
    }

    public void updateHostLiveTime(boolean reset, long times) {
        mHostInfoView.setHostLiveTime(reset, times);
    }

    public void updateHostNickName(String nickName) {
        mHostInfoView.setNickName(nickName);
    }

    /**
     * In OBS video and PC room types the picture button is marked hidden whatever the highlight
     * value. Otherwise isPicBtnLight records the state even when the fragment is not visible to
     * restyle.
     */
    public void updateMicerImageStyle(boolean hilight) {
        if (hilight) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                    || LiveSdkDelegate.getInstance().isPCRoomType()) {
                isPicBtnShow = false;
            } else {
                isPicBtnLight = true;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setPicBtnBackgroundImage(
                            R.drawable.live_icon_bro_connect_picture_n);
                }
            }
        } else {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                    || LiveSdkDelegate.getInstance().isPCRoomType()) {
                isPicBtnShow = false;
            } else {
                isPicBtnLight = false;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setPicBtnBackgroundImage(
                            R.drawable.live_icon_live_figure_prohibit_n);
                }
            }
        }
    }

    /**
     * Only -1 and 1..100 are handled; 0 and other values are ignored. -1 hides the progress at
     * once. 42 shows "42%". 100 shows just "%" and hides it after 1000 ms.
     */
    public void updateMicerUploadProgress(int uploadProgress) {
        if (uploadProgress == -1) {
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.showOrHideMicerUploadProgress(false);
            }
            isMicerUploadingPicVideo = false;
        } else if (uploadProgress > 0 && uploadProgress <= 100) {
            String progressStr = "";
            if (uploadProgress < 100 && uploadProgress != 0) {
                progressStr = String.valueOf(uploadProgress);
            }
            if (uploadProgress > 0) {
                progressStr += "%";
            }

            isMicerUploadingPicVideo = true;

            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.showOrHideMicerUploadProgress(true);
                mBottomCtrlBarFragment.setMicerUploadProgress(progressStr);
            }

            if (uploadProgress == 100) {
                // This is posted on mCustomBottomCtrl, so that view must exist when progress
                // reaches 100. If the fragment is hidden by then, only the flag is cleared.
                mCustomBottomCtrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                            mBottomCtrlBarFragment.showOrHideMicerUploadProgress(false);
                        }
                        isMicerUploadingPicVideo = false;
                    }
                }, 1000);
            }
        }
    }

    public void updateNextDownloadLoading(long endRoomId) {
        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.removeDownloadIcon(endRoomId);
    }

    public void updateRoomIndex(DataFeedIndex indexBean) {
        mHostRankView.setFeedIndex(indexBean);
    }

    public void updateRoomWatchNum(int watchNum, DataAdvWarmPackResp warmPackResp, boolean isOpen) {
        mLiveRoomGuardRankView.showWatchView(watchNum, warmPackResp, isOpen);
    }

    public void updateScrollVerticalStatus(boolean hasNewDynamic) {
        // The instanceof check already rules out null, so the null test adds nothing to the
        // condition.
        if (mBottomCtrlBarFragment instanceof BottomCtrlBarViewerFragment
                && mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            ((BottomCtrlBarViewerFragment) mBottomCtrlBarFragment).setLiveCanScrollVerticalSwitch(hasNewDynamic);
        }
    }

    public void updateSyncWeiboStatus(boolean isSynced) {
        Drawable drawable;
        if (isSynced) {
            drawable = getResources().getDrawable(R.drawable.button_live_share2_highlight);
        } else {
            drawable = getResources().getDrawable(R.drawable.button_live_share2);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
        // nothing is drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvSynWeiBo.setCompoundDrawables(drawable, null, null, null);
    }

    public void updateSystemMsgOfAdd(final LiveChatBean message, long duration, boolean toUserInfoPage) {
        inflateEnterSystemMsgViews();
        // Only one banner is meant to be visible at a time, so the enter banner hides the
        // privilege, anchor and noble views.
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() != View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.VISIBLE);
        }
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(View.INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(View.INVISIBLE);
        }

        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE) {
            mClNobleAdd.setVisibility(View.GONE);
        }

        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE) {
            mClNoblePicture.setVisibility(View.GONE);
        }
        String messageStr;
        if (message.enterRoomInfo != null && !TextUtils.isEmpty(message.enterRoomInfo.getMessage())) {
            messageStr = message.enterRoomInfo.getMessage();
        } else {
            messageStr = getString(LiveRoomSource.DEFAULT_MESSAGE);
        }
        String systemMsg = message.name + " " + messageStr;
        // long messages keep only the first five characters of the name
        if (systemMsg.length() > 18 && message.name.length() > 5) {
            // Example: an 8-character name plus a 12-character message gives 21 characters.
            // Trimming the name to 5 brings it down to 18.
            systemMsg = message.name.substring(0, 5) + " " + messageStr;
        }
        tvEnterSystemMsgContent.setText(systemMsg);

        // Levels of zero or less are raised to 1 on the passed message itself, before the
        // identification info is built from it.
        if (message.level <= 0) {
            message.level = 1;
        }
        // When the guard group view is shown, the follow icon is left as it was.
        boolean isShowGuard = isShowGuardGroupView(mGuardGroupViewNormal, message.fansGroupInfo);
        if (!isShowGuard) {
            if (message.enterRoomInfo != null
                    && message.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                ivEnterSystemMsgFollow.setVisibility(View.VISIBLE);
            } else {
                ivEnterSystemMsgFollow.setVisibility(View.GONE);
            }
        }

        uiilUserIdentifier.setShowLevel(true);
        final UserIdentificationInfo identificationInfo = new UserIdentificationInfo.Builder()
                .setUid(message.uid)
                .setLevel(message.level)
                .setUsertype(message.vip)
                .setMemberType(message.vt)
                .setManager(message.isManager)
                .setYearUseAnim(true)
                .setBuyFansGroup(false)
                .setFansGroupName(message.fansGroupName)
                .setStyleId(1)
                .setFansGroupLevel(0)
                .setUpGradeInFiveMinute(0)
                .setFromRoom(true)
                .setNoble(message.userNoble)
                .build();
        LiveRoomPresenter presenter = getPresenter();
        if (presenter != null) {
            uiilUserIdentifier.bindUserIdentification(identificationInfo, toUserInfoPage, presenter.isFansGroupMedalGray(),
                    presenter.getIsWeeklyDone(), presenter.isGuardUpgrade());
        }

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the view take
        // its content size. Measuring here gives a real height for the pivot before layout has
        // run.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        uiilUserIdentifier.measure(widthMeasureSpec, heightMeasureSpec);
        // Pivoting at the bottom edge makes the scaleY pulse grow upward from the baseline.
        uiilUserIdentifier.setPivotY(uiilUserIdentifier.getMeasuredHeight());
        // The set is built only on the first call, so the duration passed then fixes the slide and
        // fade timing for every later call. The views it targets are also fixed at that point.
        // With a duration of 3000 ms, the slide runs 0–3000 ms, the fade-in 0–500 ms and the
        // fade-out 2500–3000 ms.
        if (mLowLevelEnterAnim == null) {
            mLowLevelEnterAnim = new AnimatorSet();
            mLowLevelEnterAnim.setInterpolator(new LinearInterpolator());
            // The pulse runs only while the set runs. Ending the set cancels the pulse and asks
            // the presenter for the next system message, which keeps the queue moving.
            mLowLevelEnterAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (mLowLevelScaleYAnim != null) {
                        mLowLevelScaleYAnim.start();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mLowLevelScaleYAnim != null) {
                        mLowLevelScaleYAnim.cancel();
                    }
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                }
            });

            ObjectAnimator animatorFromRight =
                    ObjectAnimator.ofFloat(llEnterSystemMsg, "translationX", DensityUtils.dpToPx(getContext(), 25.0F), 0);
            animatorFromRight.setDuration(duration);


            ObjectAnimator animatorAlphaIn = ObjectAnimator.ofFloat(llEnterSystemMsg, "alpha", 0.0F, 1.0F);
            animatorAlphaIn.setDuration(500L);

            ObjectAnimator animatorAlphaOut = ObjectAnimator.ofFloat(llEnterSystemMsg, "alpha", 1.0F, 0.0F);
            animatorAlphaOut.setDuration(500L).setStartDelay(duration - 500L);

            mLowLevelEnterAnim.playTogether(animatorFromRight, animatorAlphaIn, animatorAlphaOut);
        }
        // Low-RAM devices never create the pulse, so both listener callbacks check it for null.
        if (mLowLevelScaleYAnim == null&& !mIsLowRAMDevice) {
            // Scales 1 → 1.1 → 1 over 800 ms and repeats until the enter set ends.
            mLowLevelScaleYAnim = ObjectAnimator.ofFloat(uiilUserIdentifier, "scaleY", 1F, 1.1F, 1F);
            mLowLevelScaleYAnim.setDuration(800L);
            mLowLevelScaleYAnim.setRepeatMode(ValueAnimator.RESTART);
            mLowLevelScaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        mLowLevelEnterAnim.start();
    }

    public void updateSystemMsgOfAnchor(LiveChatBean message, long duration) {
        if (null != llEnterSystemMsg && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (llSystemMsg.getVisibility() != View.VISIBLE) {
            llSystemMsg.setVisibility(View.VISIBLE);
        }
        llSystemMsg.setBackgroundResource(R.drawable.rect_gradient_330000_1a0000_angle0);
        // The name is shortened with ellipsizeText at 12 before the content is appended.
        String preStr11 = DensityUtils.ellipsizeText(12, message.name);
        String msg = preStr11 + ":" + message.content;
        tvSystemMsg.setText(msg);
        tvSystemMsg.setTextColor(Color.parseColor("#FCB932"));
        LinearLayout.LayoutParams lParams;
        // When the text is wider than the screen, the TextView gets its full text width so the
        // scroll can move across the whole message. Otherwise it fills the parent.
        if (tvSystemMsg.getTextWidth() > DensityUtils.getScreenWidth(mContext)) {
            lParams = new LinearLayout.LayoutParams(tvSystemMsg.getTextWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        tvSystemMsg.setLayoutParams(lParams);
        tvSystemMsg.startScroll();
        ivSystemMsg.setVisibility(View.VISIBLE);
        tvSystemMsgLevel.setVisibility(View.GONE);
        ivSystemMsg.setImageResource(R.drawable.icon_live_main_speak);
        if (nextSystemMsgRunnable == null) {
            nextSystemMsgRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                }
            };
        }
        // The next message is requested once the scroll animation's duration has passed. The
        // runnable is created once and reused on every call.
        tvSystemMsg.postDelayed(nextSystemMsgRunnable, tvSystemMsg.getAnimationDuration());
    }

    /**
     * Shared by every anchor message, so at most one instance is created.
     */
    private Runnable nextSystemMsgRunnable;

    /**
     * Banners become INVISIBLE and keep their layout space, while the decorations become GONE.
     * Each view is null-checked because some are inflated lazily.
     */
    public void updateSystemMsgOfEmpty() {
        if (null != llSystemMsg && llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (null != llEnterSystemMsg && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (null != llPrivilegerAddMsg && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(View.INVISIBLE);
        }
        if (null != mDecorationTopIm) {
            mDecorationTopIm.setVisibility(View.GONE);
        }

        if (null != mDecorationDownIm) {
            mDecorationDownIm.setVisibility(View.GONE);
        }
    }

}
