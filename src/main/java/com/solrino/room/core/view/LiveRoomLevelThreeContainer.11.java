package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.common.utils.Pair;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.LiveRoomSource;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.RoomLottieView;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;

import hj.UserCardClickListener;

import app.log.AppLogger;

/**
 * The three entry banners (noble lottie, noble picture and privileged user) share this container,
 * and each call replaces whichever banner is showing.
 */
@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements
        LiveGiftAnimManager.GiftAnimListener,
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

    private LottieAnimationView lottieMeteor;
    private LinearLayout llSystemMsg;

    private RoomLottieView mLvNobleAdd;
    private TextView mTvOneNobleAdd,mTvTwoNobleAdd;
    private ImageView mBgNoblePicture,mHeadNoblePicture;
    private TextView mMsgNoblePicture,mLevelNoblePicture;
    //贵族进房上车
    private  View mClNobleAdd,mClNoblePicture;

    private View llEnterSystemMsg;

    //特殊等级进入直播间提示
    private TextView tvPrivilegerMsgUserLevel;
    private View llPrivilegerAddMsg;
    private ImageView ivPrivilegerMsgIcon,ivPrivilegerMsgFollow;
    private TextView tvPrivilegerAddMsg;
    //迎宾粉丝亲密度 贵族迎宾FansGroupInfo（房主提示）
    private GuardGroupView mGuardGroupViewHighLevel;
    private GuardGroupView mGuardGroupViewNobel;
    private GuardGroupView mGuardGroupViewNobelPicture;

    private View llMsgContainer;
    private AvatarImageView aivAvatar;
    private ImageView ivAperture;
    private ViewGroup relaAvatar;

    private ImageView mIvPrivilegedFollowIconNobelPicture;
    private ImageView mIvPrivilegedFollowIconNobel;

    private ImageView ivAvatarFlower;

    /**
     * When true, the fade, the meteor effect, the aperture rotation and the scale pulse are all
     * skipped.
     */
    private boolean mIsLowRAMDevice;//低内存手机

    /**
     * These three slide animators are created lazily and reused, one per banner type.
     */
    private ObjectAnimator rightInTranslationAnim,rightNobleInTranslationAnim,rightPictureNobleAnim;
    private Interpolator mInterpolator;
    /**
     * Only one entry banner is on screen at a time, so each update method shows its own view and
     * hides the others. Null data still asks the presenter for the next message, so the queue does
     * not stall.
     */
    public void updateSystemMsgOfLottie(LiveChatBean data, boolean isNoble, long mDuration) {
        if (data == null) {
            if (getPresenter() != null)
                getPresenter().showNextSystemMsg();
            return;
        }
        inflateNobleLottie();
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.VISIBLE)
            mClNobleAdd.setVisibility(View.VISIBLE);
        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE)
            mClNoblePicture.setVisibility(View.GONE);
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(INVISIBLE);
        }
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (!isShowGuardGroupView(mGuardGroupViewNobel, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                //是房间粉丝团团员，显示团徽
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, false);
                this.mIvPrivilegedFollowIconNobel.setImageResource(fansDetailResource);
                this.mIvPrivilegedFollowIconNobel.setVisibility(View.VISIBLE);
            } else {
                this.mIvPrivilegedFollowIconNobel.setVisibility(View.GONE);
            }
        }
        // Built only on the first call and reused after that. The target view, the listener and
        // the duration all come from that first call, so a different mDuration on a later call has
        // no effect.
        if (rightNobleInTranslationAnim == null) {
            // Slides from a positive offset to its negative, moving across from right to left over
            // mDuration.
            rightNobleInTranslationAnim = ObjectAnimator.ofFloat(mClNobleAdd, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightNobleInTranslationAnim.setDuration(mDuration);
            rightNobleInTranslationAnim.setInterpolator(mInterpolator);
            // The end of the slide is what moves the queue on. Nothing else here asks the
            // presenter for the next message, so this listener must reach showNextSystemMsg.
            rightNobleInTranslationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                    if (lottieMeteor != null && lottieMeteor.isAnimating()) {
                        lottieMeteor.cancelAnimation();
                        com.airbnb.lottie.g_2.c(getContext());
                    }
                    if (rotate != null)
                        rotate.cancel();
                    if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
                        mClNobleAdd.setVisibility(View.GONE);
                    if (mLvNobleAdd != null && mLvNobleAdd.isAnimating()) {
                        mLvNobleAdd.cancelAnimation();
                    }
                }
            });
        }
        rightNobleInTranslationAnim.start();
        // This stays 0 when the matching noble or decor data is absent.
        long durationId = 0;
        if (isNoble) {
            DataIMNoble userNoble = data.userNoble;
            if (userNoble != null) {
                setNobleTxt(data, userNoble, mTvOneNobleAdd, mTvTwoNobleAdd);
                durationId = userNoble.getEnterLottieId();
            }
        } else {
            DataIMDecor userDecor = data.userDecor;
            if (userDecor != null) {
                setEnterTxt(data, mTvOneNobleAdd, mTvTwoNobleAdd);
                durationId = userDecor.getDecorLottieId();
            }
        }
        if (mLvNobleAdd != null)
            mLvNobleAdd.D(durationId, null, 0l, "", data.uid, data.pic);
        else
            AppLogger.common("LiveRoomLevelThreeContainer", "mLvNobleAdd is null");
    }

    /**
     * data is dereferenced without a check, so callers must pass a non-null value.
     */
    public void updateSystemMsgOfPicture(LiveChatBean data, boolean isNoble, long mDuration) {
        inflateNoblePicture();
        if (mClNoblePicture.getVisibility() != View.VISIBLE)
            mClNoblePicture.setVisibility(View.VISIBLE);
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
            mClNobleAdd.setVisibility(View.GONE);
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(INVISIBLE);
        }
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (!isShowGuardGroupView(mGuardGroupViewNobelPicture, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, false);
                this.mIvPrivilegedFollowIconNobelPicture.setImageResource(fansDetailResource);
                this.mIvPrivilegedFollowIconNobelPicture.setVisibility(View.VISIBLE);
            } else {
                this.mIvPrivilegedFollowIconNobelPicture.setVisibility(View.GONE);
            }
        }
        if (rightPictureNobleAnim == null) {
            rightPictureNobleAnim = ObjectAnimator.ofFloat(mClNoblePicture, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightPictureNobleAnim.setDuration(mDuration);
            rightPictureNobleAnim.setInterpolator(mInterpolator);
            rightPictureNobleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null)
                        getPresenter().showNextSystemMsg();
                    if (mClNoblePicture.getVisibility() != View.GONE)
                        mClNoblePicture.setVisibility(View.GONE);
                    // The background image is released once the banner is gone. The next call sets
                    // it again.
                    mBgNoblePicture.setImageDrawable(null);
                }
            });
        }
        rightPictureNobleAnim.start();
        UxinImageLoader.getInstance().displayWithOptions(this.mHeadNoblePicture, data.pic,
                ImageLoadOptions.create().setImageSize(R.drawable.pic_me_avatar).setRoundedCorners(50));
        if (isNoble) {
            DataIMNoble userNoble = data.userNoble;
            if (userNoble != null) {
                setNobleTxt(data, userNoble, mMsgNoblePicture, mLevelNoblePicture);
                this.mBgNoblePicture.setImageResource(NobleResourceUtil.getNobleEnterRoomRes(userNoble.getLevel()));
            }
        } else {
            DataIMDecor userDecor = data.userDecor;
            if (userDecor != null) {
                setEnterTxt(data, mMsgNoblePicture, mLevelNoblePicture);
                String json= LottieDownloadManager.getInstance().getLottieJsonPath(userDecor.getDecorLottieId());
                if(!TextUtils.isEmpty(json)){
                    // The decor background is the low_pic.png file inside the decor's lottie
                    // directory. If the path is empty or the file is missing, no background is
                    // loaded here.
                    File jsonFile = new File(json,"low_pic.png");
                    if(jsonFile.exists()){
                        UxinImageLoader.getInstance().displayUrlWithOptions(this.mBgNoblePicture, jsonFile.getPath(),
                                ImageLoadOptions.create().enableCircleBorder());
                    }
                }
            }
        }
    }
    private ObjectAnimator mHighLevelEnterAlphaAnim, mHighLevelEnterScaleYAnim, rotate;
    private Context mContext;

    /**
     * Null data returns here without asking the presenter for the next message.
     */
    public void updateSystemMsgOfPrivilegerAdd(LiveChatBean data, long mDuration) {
        if (data == null) return;
        inflatePrivilegerAddMsg();

        if (llPrivilegerAddMsg.getVisibility() != View.VISIBLE)
            llPrivilegerAddMsg.setVisibility(View.VISIBLE);
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
            mClNobleAdd.setVisibility(View.GONE);
        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE)
            mClNoblePicture.setVisibility(View.GONE);

        // The alpha animator ends at 0, so the alpha is reset first. When the fade does not run
        // (low-RAM device or hidden user), the banner stays fully visible for the whole slide.
        llPrivilegerAddMsg.setAlpha(1f);
        // This background is set only while the slide runs. The end listener clears it with
        // resource 0.
        llMsgContainer.setBackgroundResource(R.drawable.bg_privileger_add_msg_level_above70);
        if (rightInTranslationAnim == null) {
            rightInTranslationAnim = ObjectAnimator.ofFloat(llPrivilegerAddMsg, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightInTranslationAnim.setDuration(mDuration);
            rightInTranslationAnim.setInterpolator(mInterpolator);
            rightInTranslationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                    if (lottieMeteor != null && lottieMeteor.isAnimating()) {
                        lottieMeteor.cancelAnimation();
                        com.airbnb.lottie.g_2.c(getContext());
                    }
                    // The scale pulse and the aperture rotation repeat forever, so they must be
                    // cancelled here or they keep running after the banner has left.
                    if (mHighLevelEnterScaleYAnim != null)
                        mHighLevelEnterScaleYAnim.cancel();
                    if (mHighLevelEnterAlphaAnim != null)
                        mHighLevelEnterAlphaAnim.cancel();
                    if (rotate != null)
                        rotate.cancel();
                    llMsgContainer.setBackgroundResource(0);
                }
            });
        }
        rightInTranslationAnim.start();

        // A cloaked user gets no level text, no fade and no rotation, and the hidden variants of
        // the icons.
        boolean isHidden = data.up == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING;
        if (!isHidden) {
            if (!mIsLowRAMDevice) {
                if (mHighLevelEnterAlphaAnim == null) {
                    // The alpha goes 0, 1, 0 over the same duration as the slide, so the banner
                    // fades in and then back out.
                    mHighLevelEnterAlphaAnim = ObjectAnimator.ofFloat(llPrivilegerAddMsg, "alpha", 0, 1f, 0);
                    mHighLevelEnterAlphaAnim.setInterpolator(mInterpolator);
                    mHighLevelEnterAlphaAnim.setDuration(mDuration);
                }
                mHighLevelEnterAlphaAnim.start();
            }
            tvPrivilegerMsgUserLevel.setVisibility(VISIBLE);
            tvPrivilegerMsgUserLevel.setText(String.valueOf(data.level));
            int enterColor =LevelResources.getInstance().getEnterColor(data.level);
            tvPrivilegerMsgUserLevel.setTextColor(mContext.getResources().getColor(enterColor));
        } else {
            tvPrivilegerMsgUserLevel.setVisibility(GONE);
        }
        String message;
        if (data.enterRoomInfo != null && !TextUtils.isEmpty(data.enterRoomInfo.getMessage())) {
            message = data.enterRoomInfo.getMessage();
        } else {
            message = getString(LiveRoomSource.DEFAULT_MESSAGE);
        }
        String enterContent = data.name + " " + message;
        // The name is cut to its first 5 characters only when both limits are passed. For example,
        // a 10-character name plus a space plus an 8-character message gives 19 characters, which
        // is over 18, so the result is 5 + 1 + 8 = 14 characters.
        if (enterContent.length() > 18 && data.name.length() > 5) {
            enterContent = data.name.substring(0, 5) + " " + message;
        }
        tvPrivilegerAddMsg.setText(enterContent);

        // a() is the icon shown on the avatar or as the grade icon; b() is passed to
        // updatePrivilegerBg.
        Pair<Integer, Integer> drawables = LevelResources.getInstance().getInsideGradeIconsOrHidden(data.level, isHidden);
        // Level 150 and above shows the avatar with the rotating aperture and the meteor effect.
        // Lower levels show the grade icon with the scale pulse instead.
        if (data.level >= 150) {
            if (!isHidden) {
                relaAvatar.setVisibility(VISIBLE);
                ivPrivilegerMsgIcon.setVisibility(GONE);
                if (!mIsLowRAMDevice) {
                    lottieMeteor.setAnimation("enterRoomDynamicEffectImages.json");
                    lottieMeteor.setImageAssetsFolder("images");
                    lottieMeteor.setVisibility(VISIBLE);
                    // The animation is cancelled before it is played, so every entry starts from
                    // the first frame.
                    lottieMeteor.cancelAnimation();
                    lottieMeteor.playAnimation();
                }

                ivAvatarFlower.setImageResource(drawables.a());

                DataLogin dataLogin=new DataLogin();
                dataLogin.setHeadPortraitUrl(AvatarUrlUtils.resolveAvatarUrl(data.uid,data.pic));
                dataLogin.setGender(data.gender);
                aivAvatar.setData(dataLogin);

                if (!mIsLowRAMDevice) {
                    // A new animator is made on every call: one full turn per mDuration,
                    // restarting forever. The linear interpolator keeps the speed constant.
                    rotate = ObjectAnimator.ofFloat(ivAperture, "rotation", 0.0F, 360.0F);//这两个参数是旋转的开始角度和旋转结束的角度值
                    rotate.setDuration(mDuration);
                    rotate.setRepeatMode(ValueAnimator.RESTART);
                    rotate.setRepeatCount(ValueAnimator.INFINITE);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.start();
                }
            } else {
                ivPrivilegerMsgIcon.setVisibility(VISIBLE);
                ivPrivilegerMsgIcon.setImageResource(drawables.a());
                relaAvatar.setVisibility(GONE);
                lottieMeteor.setVisibility(GONE);

                // Here a fan-group entry that is not a bought group also counts as following. The
                // check used for the background further down looks at isFollow only.
                boolean hasFollow = (data.enterRoomInfo != null && data.enterRoomInfo.isFollow()) || (data.fansGroupInfo != null && !data.fansGroupInfo.isBuyGroup());
                updateFollowMarginIfNeed(hasFollow,isHidden);
            }
        } else {
            ivPrivilegerMsgIcon.setVisibility(VISIBLE);
            relaAvatar.setVisibility(GONE);
            // The effect is loaded but left invisible and is not played on this path.
            lottieMeteor.setAnimation("enterRoomDynamicEffectImages.json");
            lottieMeteor.setImageAssetsFolder("images");
            lottieMeteor.setVisibility(INVISIBLE);
            ivPrivilegerMsgIcon.setImageResource(drawables.a());

            boolean hasFollow = (data.enterRoomInfo != null && data.enterRoomInfo.isFollow()) || (data.fansGroupInfo != null && !data.fansGroupInfo.isBuyGroup());
            updateFollowMarginIfNeed(hasFollow,isHidden);

            if (!isHidden) {
                // Measured by hand with the largest size a MeasureSpec can hold ((1 << 30) - 1)
                // because the icon may not be laid out yet. The pivot then sits at its bottom
                // edge, so the scale pulse grows upward.
                int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                ivPrivilegerMsgIcon.measure(widthSpec, heightSpec);
                ivPrivilegerMsgIcon.setPivotY(ivPrivilegerMsgIcon.getMeasuredHeight());
                if (!mIsLowRAMDevice) {
                    if (mHighLevelEnterScaleYAnim == null) {
                        // This is an 800 ms pulse from 1 to 1.1 and back, independent of
                        // mDuration. It loops until the slide's end listener cancels it.
                        mHighLevelEnterScaleYAnim = ObjectAnimator.ofFloat(ivPrivilegerMsgIcon, "scaleY", 1F, 1.1F, 1F);
                        mHighLevelEnterScaleYAnim.setDuration(800);
                        // Animation.RESTART and Animation.INFINITE have the same values as the
                        // ValueAnimator constants, so the repeat settings work as intended.
                        mHighLevelEnterScaleYAnim.setRepeatMode(Animation.RESTART);
                        mHighLevelEnterScaleYAnim.setRepeatCount(Animation.INFINITE);
                    }
                    mHighLevelEnterScaleYAnim.start();
                }
            }
        }

        // When isShowGuardGroupView returns false, the follow icon is decided here. Unlike the
        // other two banners, isHidden is passed to getFansIcon.
        if (!isShowGuardGroupView(mGuardGroupViewHighLevel, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                //是房间粉丝团团员，显示团徽
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, isHidden);
                this.ivPrivilegerMsgFollow.setImageResource(fansDetailResource);
                this.ivPrivilegerMsgFollow.setVisibility(View.VISIBLE);
            } else {
                this.ivPrivilegerMsgFollow.setVisibility(View.GONE);
            }
        }

        // Only enterRoomInfo.isFollow counts here, and a missing enterRoomInfo means false.
        boolean hasFollow = data.enterRoomInfo != null ? data.enterRoomInfo.isFollow() : false;
        updatePrivilegerBg(drawables.b(), hasFollow);
        updateLevelText(data.level);
        updateGuidelindeIfNeed(data.level,isHidden);
    }
}
