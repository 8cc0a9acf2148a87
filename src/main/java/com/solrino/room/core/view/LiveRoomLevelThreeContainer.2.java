package com.solrino.room.core.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.e2_2;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.RoomLottieView;
import com.solrino.room.wish.view.WishListContainer;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.identify.UserMarkLevelView;
import app.log.AppLogger;
import app.room.layout.RoomLayoutHolder;
import ui.click.DebouncedClickListener;
import java.util.List;

/**
 * Keep retains this class when the build shrinks code. Many widgets here sit in ViewStubs and are
 * inflated on first use, so their fields stay null until the matching inflate method has run.
 */
@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements
        LiveGiftAnimManager.GiftAnimListener, LiveGiftAnimManager.GoWallAnimListener, LiveGiftAnimManager.VipIconClickListener, RoomHostInfoView.OnFollowClickListener,
        RoomHostInfoView.OnHeadClickListener, View.OnClickListener,
        RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener, LiveRoomGuardRankView.LiveRoomGuardRankListener, LiveAnchorPanelDialog.SupportClickListener, hj.UserCardClickListener, UserMedalView.UserMedalClickListener, RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {

    private TextView viewLiveRoomNotice;
    private LiveGiftLoadingView viewGiftDownload;
    private RoomHostInfoView mHostInfoView;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;
    private ImageView mDecorationTopIm;
    private ImageView mDecorationDownIm;
    private Guideline mGuidelineTop;
    private GuardGroupView mGuardGroupViewHighLevel;
    private GuardGroupView mGuardGroupViewNormal;
    private RoomHostRankView mHostRankView;
    private BottomControlView mTvUnReadPerMsgViewer;
    private ImageView mIvPrivilegedFollowIconNobel;
    private BottomControlView mBtnHostConnectMic;
    private BottomControlView mBtnHostPerMsg;
    private ImageView ivEnterSystemMsgFollow;
    private TextView tvEnterSystemMsgContent;
    private ImageView ivPrivilegerMsgIcon;
    private TextView tvPrivilegerMsgUserLevel;
    private TextView tvPrivilegerAddMsg;
    private ImageView ivAvatarFlower;
    private AvatarImageView aivAvatar;
    private ImageView ivPrivilegerMsgFollow;
    private ImageView ivAperture;
    private ViewGroup relaAvatar;
    private GuardGroupView mGuardGroupViewNobel;
    private View llEnterSystemMsg;
    private View llMsgContainer;
    private View llPrivilegerAddMsg;
    private UserIdentificationInfoLayout uiilUserIdentifier;
    private LottieAnimationView lottieMeteor;

    private RoomLottieView mLvNobleAdd;
    private TextView mTvOneNobleAdd;
    private TextView mTvTwoNobleAdd;

    private ImageView mBgNoblePicture;

    private WishListContainer mWishListContainer;
    private UserMarkLevelView mUserMarkLevelTagView;
    private UserMedalView mUserMedalView;
    private ImageView mHeadNoblePicture;
    private TextView mMsgNoblePicture;
    private TextView mLevelNoblePicture;
    private ImageView mIvPrivilegedFollowIconNobelPicture;
    private GuardGroupView mGuardGroupViewNobelPicture;
    private CrownEntryTagView mCrownEntryTagView;

    private RoomLayoutHolder mTopAreaCustomView;
    private FrameLayout mParentShoppingCart;

    private View mClNoblePicture;
    private View mClNobleAdd;
    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private LiveChatMsgAdapter mChatAdapter;
    private LiveRoomView mUi;
    /**
     * A new view is inflated for every notice shown, and this field always points at the latest
     * one.
     */
    private View mPKNoticeView;
    private FansGroupGuideView mFansGroupGuideView;

    private ViewStub viewStubPrivilegerAddMsg;
    private ViewStub viewStubNobleLottie;
    private ViewStub viewStubEnterSystemMsg;
    private ViewStub viewStubNoblePicture;

    private boolean isShowWishTag;
    private boolean isShowMusicTag;
    private boolean isShowWinCrownTag;

    /**
     * Chooses between the host and viewer bottom controls in clearPerUnReadMsg and
     * initConnectMicQuestionAndSendStatus.
     */
    private boolean mIsHost;
    private boolean mIsLiveNoticeShown;
    private boolean isPicBtnLight;

    private Context mContext;


    private BottomCtrlBarViewer mCustomBottomCtrl;

    private void changeToPortrait() {
        if (mUi != null) {
            mUi.checkRotatePortrait();
        }
    }

    /**
     * The host and viewers show unread private messages on different buttons, so only the one for
     * the current role is cleared.
     */
    private void clearPerUnReadMsg() {
        if (mIsHost) {
            mBtnHostPerMsg.setRedPointVisibility(false);
        } else {
            mTvUnReadPerMsgViewer.setRedPointVisibility(false);
        }
    }

    /**
     * Returns true when sliding has to be blocked: for the host, while on mic, during a request,
     * while recording the screen, or during an active or matching PK. With no presenter, the mic
     * and recording checks count as false.
     */
    private boolean disabledSlid() {
        LiveRoomPresenter presenter = getPresenter();
        boolean mySelfOnMic = false, inRecodScreen = false;
        if (null != presenter) {
            mySelfOnMic = presenter.isMySelfOnMic();
            inRecodScreen = presenter.isInRecodScreen();
        }
        boolean mPkActive = false;
        boolean mPkMatching = false;
        if (mUi != null) {
            mPkActive = mUi.isPkActive();
            mPkMatching = mUi.isPkMatching();
        }
        return mIsHost || mySelfOnMic || LiveRoomPresenter.isInRequest() || inRecodScreen || mPkActive || mPkMatching;
    }

    /**
     * A PK notice shows only for viewers, only while no live notice or fans-group guide is
     * visible, and only if no earlier PK notice is still on screen.
     */
    private boolean couldShowPKNotice() {
        if (mIsHost) {
            return false;
        }
        if (mIsLiveNoticeShown) {
            return false;
        }
        if (mFansGroupGuideView != null && mFansGroupGuideView.getVisibility() == VISIBLE) {
            return false;
        }
        return mPKNoticeView == null || !mPKNoticeView.isShown();
    }

    /**
     * Empty content shows nothing and schedules no dismiss message.
     */
    private void doShowPKNotice(String content, final int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mPKNoticeView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_pk_notice, null);
        if (mUi != null) {
            // When chat is enabled, the notice is added but stays GONE.
            mPKNoticeView.setVisibility(mUi.isChatEnabled() ? GONE : VISIBLE);
        }
        TextView tv = mPKNoticeView.findViewById(R.id.live_pk_content);
        tv.setText(content);
        // The empty listener takes taps on the text, so they do not reach the outer dismiss
        // listener below.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPKNoticeView.setLayoutParams(lp);
        mPKNoticeView.setClickable(true);
        mPKNoticeView.setFocusable(true);
        mPKNoticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPKNotice();
            }
        });
        // Puts the notice just under the host info view. With the host view at screen (20, 100),
        // height 60 and 3 px per dp, the margins are left 20 + 24 = 44 and top 100 + 60 - 12 =
        // 148.
        int[] location = new int[2];
        mHostInfoView.getLocationOnScreen(location);
        // The params object was already set on the view, so changing its margins here still
        // applies when addView runs.
        lp.setMargins(location[0] + DensityUtils.dp2px(mContext, 8), location[1] + mHostInfoView.getHeight() - DensityUtils.dp2px(mContext, 4), 0, 0);
        addView(mPKNoticeView);

        startPKAnimation();

        // Message 107 is sent to the presenter's handler after the display time. A duration of 0
        // or less falls back to 3 seconds, so 5 gives 5000 ms and 0 gives 3000 ms.
        Message msg = Message.obtain();
        msg.what = 107;
        int showDuration = duration <= 0 ? 3 : duration;
        getPresenter().sendMessageToHandler(msg, showDuration * 1000);
    }

    private void expandRankView(boolean isZhiBo) {
        expandRankView(isZhiBo, true);
    }

    private CrownEntryTagView generateCrownView() {
        CrownEntryTagView crownEntryTagView = new CrownEntryTagView(mContext);
        RelativeLayout.LayoutParams lpAH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        crownEntryTagView.updateAnchorLayout(isShowWishTag, lpAH);

        // The debounced listener ignores repeated taps. The click does nothing once mUi is gone.
        crownEntryTagView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mUi == null) {
                    return;
                }
                mUi.setBeautyLevel(0);
                reportCrownClickEvent(crownEntryTagView.getCurrentStatus());
            }
        });
        // The timer is attached only if mUi exists when the view is created.
        if (mUi != null) {
            crownEntryTagView.setLiveMainTimer(mUi.getTimerManager());
        }
        return crownEntryTagView;
    }

    /**
     * A null view gives null params.
     */
    private ViewGroup.LayoutParams getCustomViewLayoutParams(View customView) {
        if (customView == null) {
            return null;
        }
        return customView.getLayoutParams();
    }

    /**
     * Measuring is posted so the cart icon has been laid out; before layout its width, height and
     * position may read as 0.
     */
    private void getParentShoppingCartIconPosition(DataCartBindInfo dataCartBindInfo) {
        if (mUi != null && mParentShoppingCart != null) {
            mParentShoppingCart.post(new Runnable() {
                @Override
                public void run() {
                    // mUi or the cart container can be cleared before the posted task runs, so
                    // they are checked again. In that case the recommend view is hidden and
                    // nothing is shown.
                    if (mUi == null || mParentShoppingCart == null) {
                        AppLogger.common("LiveRoomLevelThreeContainer", "getParentShoppingCartIconPosition run mUi is null");
                        setCartGoodsRecommendView(false);
                        return;
                    }
                    int width = mParentShoppingCart.getWidth();
                    int height = mParentShoppingCart.getHeight();

                    int[] location = new int[2];
                    mParentShoppingCart.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    mUi.showCartBind(width, height, left, top, dataCartBindInfo);
                }
            });
        } else {
            AppLogger.common("LiveRoomLevelThreeContainer", "getParentShoppingCartIconPosition mUi is null");
            setCartGoodsRecommendView(false);
        }
    }

    /**
     * Returns null when no mUi is attached, so callers must check the result.
     */
    private LiveRoomPresenter getPresenter() {
        if (mUi == null) {
            return null;
        }
        return (LiveRoomPresenter) mUi.obtainPresenter();
    }

    /**
     * Reports false when there is no custom bottom bar.
     */
    private boolean getQuickBarrageViewShow(){
        BottomCtrlBarViewer barViewer = mCustomBottomCtrl;
        if (barViewer == null) {
            return false;
        } else {
            return barViewer.getQuickBarrageVisibility() == View.VISIBLE;
        }
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * The float slot takes the wish list first, then the music tag, then the medal view. It stays
     * null when none applies. The crown slot is filled only while the crown tag is enabled.
     */
    private RoomLayoutHolder getTopAreaCustomView() {
        View floatView = null;
        if (isShowWishTag) {
            floatView = mWishListContainer;
        } else if (isShowMusicTag) {
            floatView = mUserMarkLevelTagView;
        } else {
            if (mUserMedalView != null) {
                floatView = mUserMedalView;
            }
        }

        View crownEntryTagView = null;
        if (isShowWinCrownTag) {
            crownEntryTagView = mCrownEntryTagView;
        }

        // The download view is inflated first so that its layout params are not null here.
        inflateDownloadLoadingView();

        ViewGroup.LayoutParams paramsTip = getCustomViewLayoutParams(viewLiveRoomNotice);
        ViewGroup.LayoutParams paramsDownloadLoadingView = getCustomViewLayoutParams(viewGiftDownload);
        ViewGroup.LayoutParams hostInfo = getCustomViewLayoutParams(mHostInfoView);
        ViewGroup.LayoutParams guardRank = getCustomViewLayoutParams(mLiveRoomGuardRankView);
        ViewGroup.LayoutParams hostRank = getCustomViewLayoutParams(mHostRankView);
        ViewGroup.LayoutParams floatParams = getCustomViewLayoutParams(floatView);
        ViewGroup.LayoutParams crownParams = getCustomViewLayoutParams(crownEntryTagView);

        // The first call builds the holder with all seven views. Later calls replace only the
        // float and crown views and their params, so the other five stay as they were at the first
        // call.
        if (mTopAreaCustomView == null) {
            mTopAreaCustomView = new RoomLayoutHolder(viewLiveRoomNotice, viewGiftDownload, mHostInfoView, mLiveRoomGuardRankView, mHostRankView, floatView, crownEntryTagView);
            mTopAreaCustomView.setLayoutParams(paramsTip, paramsDownloadLoadingView, hostInfo, guardRank, hostRank, floatParams, crownParams);
        } else {
            mTopAreaCustomView.setViews(floatView, crownEntryTagView);
            mTopAreaCustomView.setFooterParams(floatParams, crownParams);
        }
        return mTopAreaCustomView;
    }

    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so the field guards
     * against a second lookup and inflate.
     */
    private void inflateDownloadLoadingView() {
        if (viewGiftDownload != null) {
            return;
        }

        ViewStub vsDownload = findViewById(R.id.vs_download_loading);
        viewGiftDownload = (LiveGiftLoadingView) vsDownload.inflate();
        viewGiftDownload.setCallback(() -> onGiftDownloadFinished());
        e2_2.w(viewGiftDownload, true);
    }


    /**
     * Inflates the stub only on first use. If the result is null, the call only logs, and the
     * child fields stay null.
     */
    private void inflateEnterSystemMsgViews() {
        if (llEnterSystemMsg == null) {
            llEnterSystemMsg = viewStubEnterSystemMsg.inflate();
            if (llEnterSystemMsg == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "llEnterSystemMsg is null");
                return;
            }
            ivEnterSystemMsgFollow = llEnterSystemMsg.findViewById(R.id.iv_enter_follow_icon);
            tvEnterSystemMsgContent = llEnterSystemMsg.findViewById(R.id.tv_enter_content);
            uiilUserIdentifier = llEnterSystemMsg.findViewById(R.id.uiil_enter_user_identifier);
            mGuardGroupViewNormal = llEnterSystemMsg.findViewById(R.id.guard_group_view_normal);
        }
    }

    /**
     * Inflates only once. The animation width is fixed at 318.75 dp, and the cast expects a
     * ConstraintLayout parent.
     */
    private void inflateNobleLottie() {
        if (mClNobleAdd == null) {
            mClNobleAdd = viewStubNobleLottie.inflate();
            if (mClNobleAdd == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "mClNobleAdd == null");
                return;
            }
            mLvNobleAdd = mClNobleAdd.findViewById(R.id.lottie_noble);
            mTvOneNobleAdd = mClNobleAdd.findViewById(R.id.tv_user_name);
            mTvTwoNobleAdd = mClNobleAdd.findViewById(R.id.tv_user_noble_msg);
            mGuardGroupViewNobel = mClNobleAdd.findViewById(R.id.guard_group_view_nobel);
            mIvPrivilegedFollowIconNobel = mClNobleAdd.findViewById(R.id.iv_privileged_follow_icon_nobel);
            if (mLvNobleAdd != null) {
                int modifyWidth = DensityUtils.dp2px(mContext, 318.75F);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mLvNobleAdd.getLayoutParams();
                if (lp != null) {
                    lp.width = modifyWidth;
                    mLvNobleAdd.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Nothing is inflated without mUi, or once it is detached.
     */
    private void inflateNoblePicture() {
        if (mUi != null) {
            if (!mUi.isDetached() && mClNoblePicture == null) {
                mClNoblePicture = viewStubNoblePicture.inflate();
                if (mClNoblePicture == null) {
                    AppLogger.liveInfo("LiveRoomLevelThreeContainer", "mClNoblePicture == null");
                    return;
                }

                mHeadNoblePicture = mClNoblePicture.findViewById(R.id.head_noble_picture);
                mBgNoblePicture = mClNoblePicture.findViewById(R.id.bg_noble_picture);
                mMsgNoblePicture = mClNoblePicture.findViewById(R.id.msg_noble_picture);
                mLevelNoblePicture = mClNoblePicture.findViewById(R.id.level_noble_picture);
                mIvPrivilegedFollowIconNobelPicture = mClNoblePicture.findViewById(R.id.iv_privileged_follow_icon_nobel_picture);
                mGuardGroupViewNobelPicture = mClNoblePicture.findViewById(R.id.guard_group_view_nobel_picture);
                int modifyWidth = DensityUtils.dp2px(mContext, 318.75F);
                // The background keeps a fixed shape: the height comes from the 318.75 dp width
                // with a ratio of 3.4.
                int modifyHeight = (int) DensityUtils.calcHeightByRatio(3.4F, modifyWidth);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mBgNoblePicture.getLayoutParams();
                lp.width = modifyWidth;
                lp.height = modifyHeight;
                mBgNoblePicture.setLayoutParams(lp);
            }
        }
    }

    /**
     * Inflates only once. If the result is null, the call only logs, and every child field stays
     * null.
     */
    private void inflatePrivilegerAddMsg() {
        if (llPrivilegerAddMsg == null) {
            llPrivilegerAddMsg = viewStubPrivilegerAddMsg.inflate();
            if (llPrivilegerAddMsg == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "llPrivilegerAddMsg is null");
                return;
            }
            llMsgContainer = llPrivilegerAddMsg.findViewById(R.id.ll_user_add_msg);
            ivPrivilegerMsgIcon = llPrivilegerAddMsg.findViewById(R.id.iv_user_avatar_icon);
            tvPrivilegerMsgUserLevel = llPrivilegerAddMsg.findViewById(R.id.tv_user_level);
            tvPrivilegerAddMsg = llPrivilegerAddMsg.findViewById(R.id.tv_user_add_msg);

            relaAvatar = llPrivilegerAddMsg.findViewById(R.id.rela_avatar);
            ivAvatarFlower = llPrivilegerAddMsg.findViewById(R.id.iv_avatar_flower);
            aivAvatar = llPrivilegerAddMsg.findViewById(R.id.aiv_avatar);
            lottieMeteor = llPrivilegerAddMsg.findViewById(R.id.lottie_150);
            ivAperture = llPrivilegerAddMsg.findViewById(R.id.iv_aperture);
            ivPrivilegerMsgFollow = llPrivilegerAddMsg.findViewById(R.id.iv_privileged_follow_icon);
            mDecorationTopIm = llPrivilegerAddMsg.findViewById(R.id.iv_decoration_top);
            mDecorationDownIm = llPrivilegerAddMsg.findViewById(R.id.iv_decoration_down);
            mGuidelineTop = llPrivilegerAddMsg.findViewById(R.id.guide_line_top);
            mGuardGroupViewHighLevel = llPrivilegerAddMsg.findViewById(R.id.guard_group_view);
        }
    }

    private void initConnectMicQuestionAndSendStatus(DataLiveRoomInfo dataLiveInfo) {
        if (dataLiveInfo != null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "initConnectMicQuestionAndSendStatus: current user is host? "
                    + mIsHost + "\ncurrent room functype is: " + dataLiveInfo.getFuncType());
            // Type 1 only dims the picture button for viewers. Types 5, 16, 6 and 17 also set the
            // grey connect-mic image, on the host button or on the viewer bar depending on role.
            // Other types change nothing.
            switch (dataLiveInfo.getFuncType()) {
                case 1:
                    if (!mIsHost) {
                        isPicBtnLight = false;
                    }
                    break;
                case 5:
                case 16:
                    // Connect-mic button is shown greyed out
                    if (mIsHost) {
                        mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    } else {
                        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    }
                    isPicBtnLight = false;
                    break;
                case 6:
                case 17:
                    if (mIsHost) {
                        mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    } else {
                        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    }
                    isPicBtnLight = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the medal ids with commas and skips null entries. Null, empty or all-null lists give
     * "". Ids 3 and 7 give "3,7".
     */
    @NonNull
    private String initConvertMedalIdToStr(List<DataUserMedal> list) {
        String medalIdsStr = "";
        if (list == null || list.size() < 1) {
            return medalIdsStr;
        }
        StringBuffer buffer = new StringBuffer();
        for (DataUserMedal dataUserMedal : list) {
            if (dataUserMedal != null) {
                buffer.append(dataUserMedal.getId() + ",");
            }
        }
        // Drops the trailing comma added after the last id.
        if (buffer != null && buffer.length() >= 1) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return medalIdsStr;
    }
}
