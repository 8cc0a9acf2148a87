package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.utils.Pair2;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.bottomctrl.BottomCtrlBarHostFragment;
import com.solrino.room.bottomctrl.BottomCtrlBarViewerFragment;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.RoomLottieView;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.log.AppLogger;
import app.time.PluralUtils;
import java.lang.ref.WeakReference;
import java.util.List;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements LiveGiftAnimManager.GiftAnimListener, LiveGiftAnimManager.GoWallAnimListener, LiveGiftAnimManager.VipIconClickListener, RoomHostInfoView.OnFollowClickListener, RoomHostInfoView.OnHeadClickListener, View.OnClickListener, RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener, LiveRoomGuardRankView.LiveRoomGuardRankListener, LiveAnchorPanelDialog.SupportClickListener, hj.UserCardClickListener, UserMedalView.UserMedalClickListener, RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {

    private Context mContext;
    private static final String TAG = "LiveRoomLevelThreeContainer";

    private Runnable mShowQuickBarrageRunnable;
    private BottomCtrlBarFragment mBottomCtrlBarFragment;

    private BottomControlView mBtnCustomQuickGift;//快捷礼物按钮
    private LiveRoomView mUi;
    private int mDp5;
    private ImageView mIvShoppingCart;
    private ValueAnimator mIvShoppingCartScaleYAnim;
    private int mIvShoppingCartHeight;
    private boolean isShowMusicTag;
    private LeakSafeHandler weakHandler;
    private RoomLottieView mLvNobleAdd;


    private ObjectAnimator mHighLevelEnterScaleYAnim;
    private ObjectAnimator mHighLevelEnterAlphaAnim;
    private ObjectAnimator mLowLevelScaleYAnim;

    private LiveChatMsgAdapter mChatAdapter;
    private RecyclerView mRvChatList;
    private View mMsgPrompt;
    private TextView mMsgPromptTv;


    private int mQuestionNum;
    private boolean isPicBtnShow;
    private boolean isPicBtnLight;
    private boolean isMuteBtnShowViewer;

    private boolean mIsHost;

    private View mPKNoticeView;
    private boolean mIsPKAnimationStart;

    private TextView tvPrivilegerMsgUserLevel;
    private ImageView ivPrivilegerMsgFollow;
    private TextView tvPrivilegerAddMsg;
    private View llMsgContainer;

    private View llPrivilegerAddMsg;

    private Guideline mGuidelineTop;
    private ImageView mDecorationTopIm;
    private ImageView mDecorationDownIm;
    private DataCartConfigResp mDataCartConfigResp;

    public interface ContainerCallback {

        void onCloseRequested();

        void onPkBtnStatusChange(int btnStatus);
    }


    /**
     * 持有容器弱引用，延迟展示快捷弹幕
     */
    private static class QuickBarrageRunnable implements Runnable {

        /**
         * Held weakly so a pending delayed post does not keep the container alive; once it is
         * collected, run() only logs and returns.
         */
        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public QuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo(TAG, "ShowQuickBarrageRunnable reference is null.");
                return;
            }
            container.showQuickBarrageIfNecessary();
        }
    }

    /**
     * Does nothing without an activity context or room info. Any fragment found under the
     * "bottom_bar" tag goes to B on the same transaction as the new bar, which is added under that
     * tag, so repeated opens keep one bar.
     */
    private void showBottomCtrlBarFragment() {
        if (mUi.getActivityContext() == null || getPresenter().getDataLiveRoomInfo() == null) {
            return;
        }
        FragmentManager fm = mUi.getActivityContext().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.u();
        Fragment prev = fm.s0("bottom_bar");
        if (prev != null) {
            fragmentTransaction.B(prev);
        }
        boolean isOwner = mIsHost;
        if (isOwner) {
            mBottomCtrlBarFragment = new BottomCtrlBarHostFragment();
        } else {
            mBottomCtrlBarFragment = new BottomCtrlBarViewerFragment();
        }
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        Bundle bundle = new Bundle();
        bundle.putLong("live_room_id", dataLiveRoomInfo.getRoomId());
        bundle.putLong("live_user_id", dataLiveRoomInfo.getUid());
        bundle.putBoolean("is_living", dataLiveRoomInfo.getStatus() == 4);
        bundle.putBoolean("is_host", mIsHost);
        bundle.putBoolean("is_music_playing", mUi.isScreenLocked());
        bundle.putBoolean("is_mute_mode", getPresenter().getIsMuteMode());
        bundle.putBoolean("is_is_in_avroom", getPresenter().getIsInRoom());
        bundle.putBoolean("is_myself_onmic", getPresenter().isMySelfOnMic());
        bundle.putBoolean("isPicBtnShow", isPicBtnShow);//图片按钮
        bundle.putBoolean("isPicBtnLight", isPicBtnLight);//图片按钮
        bundle.putBoolean("viewer_gift_effect_state", getPresenter() != null ? getPresenter().isViewerGiftEffectSwitcherOpen : true);//礼物光效开关
        bundle.putInt("current_room_functype", mUi.getRoomInfo() == null ? 0 : mUi.getRoomInfo().getFuncType());//直播间类型
        bundle.putBoolean("is_rest_mode", dataLiveRoomInfo.isInRestModeInLive());
        bundle.putBoolean("is_voice_connect", getPresenter().isGlobalVoiceConnectOpen());
        // While matchState is 1, -100 is sent instead of the PK state. Without PK info, the state
        // is 1 only when the time left equals 1, otherwise 0.
        if (PkMatchFragment.matchState == 1) {
            bundle.putInt("current_pk_state", -100);
        } else {
            bundle.putInt("current_pk_state", mUi.getPkInfo() == null ? (mUi.getPkTimeLeft() == 1 ? 1 : 0) : mUi.getPkInfo().getState());//当前pk的状态
        }
        // A fixed 4 is sent while voice is on; otherwise the fans group level is sent.
        bundle.putInt("type_pattern", !mUi.isVoiceOn() ? mUi.getFansGroupLevel() : 4);
        bundle.putBoolean("type_pk", getPresenter().getPkType() == 3);
        bundle.putBoolean("is_in_pia", mUi.isRecording());
        bundle.putInt("QUESTION_NUM", mQuestionNum);
        bundle.putBoolean("isMuteBtnShowViewer", isMuteBtnShowViewer);
        bundle.putString("gift_refine_url", getPresenter().getGiftRefineUrl());
        bundle.putString("decoration_url", getPresenter().getDecorationUrl());
        bundle.putString("suit_mall_url", getPresenter().getSuitMallUrl());
        bundle.putString("shell_mall_url", getPresenter().getShellMallUrl());
        bundle.putString("wish_list_url", getPresenter().getWishListUrl());
        bundle.putString("crown_url", getPresenter().getCrownUrl());
        bundle.putString("tarot_list_url", getPresenter().getTarotPicBookUrl());
        bundle.putString("carnival_activity_url", getPresenter().getCarnivalActivityUrl());
        bundle.putString("traffic_card_url", getPresenter().getAdvWarmPackUrl());
        bundle.putInt("intent_user_room_type", mUi.getSeatCount());
        bundle.putInt("intent_communicate_max_num", getPresenter().getCommunicateMaxNum());
        bundle.putString("group_gift_url", getPresenter().getGroupGiftUrl());
        bundle.putString("intent_pet_url", getPresenter().getPetUrl());
        DataMorePanel morePanelData = getPresenter().getMorePanelData();
        // The key is absent, not null, when there is no more-panel data.
        if (morePanelData != null)
            bundle.putSerializable("intent_url_data", morePanelData);
        mBottomCtrlBarFragment.setArguments(bundle);
        mBottomCtrlBarFragment.setOnClickListener(this);
        // Clearing the field on dismiss keeps it non-null only while a bar is showing.
        mBottomCtrlBarFragment.setOnDismissListener(new BottomCtrlBarFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBottomCtrlBarFragment = null;
            }
        });
        fragmentTransaction.k(mBottomCtrlBarFragment, "bottom_bar");
        fragmentTransaction.r();
        reportWatchEvent(0, "click_more_button");
    }

    /**
     * The host never gets the button. For viewers, it shows only with isShow, non-null data whose
     * isShowButton is true, and no cart button. The icon is still set when the cart hides it.
     */
    private void showCustomQuickGiftButton(boolean isShow, DataQuickGift dataQuickGift) {
        if (mBtnCustomQuickGift != null) {
            if (!mIsHost) {
                if (isShow && dataQuickGift != null && dataQuickGift.isShowButton()) {
                    mBtnCustomQuickGift.setImageResourceAndBackground(dataQuickGift.getIcon(), R.drawable.shape_gift_bg);
                    if (isShowCartButton(mDataCartConfigResp)){
                        mBtnCustomQuickGift.setVisibility(GONE);
                    }else {
                        mBtnCustomQuickGift.setVisibility(VISIBLE);
                    }
                } else {
                    mBtnCustomQuickGift.setVisibility(GONE);
                }
            } else {
                //如果是主播自己则不显示快捷礼物按钮
                mBtnCustomQuickGift.setVisibility(GONE);
            }
        }
    }

    private void showIvShoppingCartAnim() {
        if (mDataCartConfigResp == null ||
                mDataCartConfigResp.getRecommendGiftResp() == null) {
            AppLogger.liveInfo(TAG,"showIvShoppingCartAnim dataCartBindInfo is null");
            return;
        }

        if (!isShowShoppingCartRecommend()) {
            return;
        }

        // No bounce while the mic is on.
        if (mUi != null && mUi.isMicOn()){
            return ;
        }

        // Height goes H, 0.75H, H once over 500 ms by rewriting the layout height each frame; for
        // H = 120 px that is 120, 90, 120.
        mIvShoppingCartScaleYAnim = ValueAnimator.ofFloat(mIvShoppingCartHeight, mIvShoppingCartHeight * 0.75f, mIvShoppingCartHeight);
        mIvShoppingCartScaleYAnim.setDuration(500);
        mIvShoppingCartScaleYAnim.setRepeatCount(0);
        mIvShoppingCartScaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (mIvShoppingCart != null) {
                    mIvShoppingCart.getLayoutParams().height = (int) animatedValue;
                    mIvShoppingCart.requestLayout();
                }
            }
        });
        // Both cancel and normal end reposition the parent icon. ValueAnimator.cancel() also
        // delivers onAnimationEnd, so a cancelled run reaches the repositioning twice.
        mIvShoppingCartScaleYAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                getParentShoppingCartIconPosition(mDataCartConfigResp.getRecommendGiftResp());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getParentShoppingCartIconPosition(mDataCartConfigResp.getRecommendGiftResp());
            }
        });

        mIvShoppingCartScaleYAnim.start();
        // The recommend view is shown as the bounce starts, not when it ends.
        setCartGoodsRecommendView(true);
    }

    private void showVoiceConnectFragment() {
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) return;
        presenter.getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.LINE).setFromSetting(false));
    }

    private void startPKAnimation() {
        // The flag is set in onAnimationStart and cleared in onAnimationEnd, so calls during a
        // running grow are ignored.
        if (mIsPKAnimationStart) {
            return;
        }
        if (mPKNoticeView == null) {
            return;
        }
        // A pivot at the top-left corner makes the notice grow from that corner as scale runs 0 to
        // 1 over 200 ms.
        mPKNoticeView.setPivotY(0);
        mPKNoticeView.setPivotX(0);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f, 1.0f).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The view may be cleared while the animation runs.
                if (mPKNoticeView == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                mPKNoticeView.setScaleX(value);
                mPKNoticeView.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsPKAnimationStart = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsPKAnimationStart = true;
            }
        });
        valueAnimator.start();
    }


    /**
     * Shown only for the traffic-card source subtype while the room is living. One runnable
     * instance is reused, so removeCallbacks matches it and repeated calls restart a single 5000
     * ms (1000 * 5) countdown instead of queuing several.
     */
    private void tryShowQuickBarrageView() {
        if (!isTrafficCardSourceSubtype()) {
            return;
        }
        if (getPresenter() == null) {
            AppLogger.liveInfo(TAG, "tryShowQuickBarrageView getPresenter null");
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (dataLiveRoomInfo == null || !dataLiveRoomInfo.isLiving()) {
            AppLogger.liveInfo(TAG, "tryShowQuickBarrageView !dataLiveRoomInfo.isLiving()");
            return;
        }
        if (weakHandler == null) {
            weakHandler = new LeakSafeHandler();
        }

        if (mShowQuickBarrageRunnable == null) {
            mShowQuickBarrageRunnable = new QuickBarrageRunnable(this);
        }

        weakHandler.removeCallbacks(mShowQuickBarrageRunnable);
        weakHandler.postDelayed(mShowQuickBarrageRunnable, 1000 * 5l);
    }

    /**
     * With the privilege message, the follow icon sits at 44dp and the text 5dp after it; without
     * follow, the text takes the 44dp slot. Without the message, both use 5dp. The follow icon is
     * moved only when openIntimacy is on.
     */
    private void updateFollowMarginIfNeed(boolean isShowFollow, boolean isShowPrivilegerMsg) {
        if (isShowPrivilegerMsg) {
            if (isShowFollow && LiveSwitchConfigData.openIntimacy) {
                updateLeftMargin(DisplayUtils.dpToPx(44), ivPrivilegerMsgFollow);
                updateLeftMargin(DisplayUtils.dpToPx(5), tvPrivilegerAddMsg);
            } else {
                updateLeftMargin(DisplayUtils.dpToPx(44), tvPrivilegerAddMsg);
            }
        } else {
            if (isShowFollow && LiveSwitchConfigData.openIntimacy) {
                updateLeftMargin(DisplayUtils.dpToPx(5), ivPrivilegerMsgFollow);
            }
            updateLeftMargin(DisplayUtils.dpToPx(5), tvPrivilegerAddMsg);
        }
    }

    /**
     * Decorations show only at level 270 or more with follow hidden. c becomes 0.47 from level 300
     * and 0.39 below it; level 285 gives 0.39.
     */
    private void updateGuidelindeIfNeed(int liveRoomLevel, boolean isShowFollow) {
        if (liveRoomLevel >= 270 && !isShowFollow) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuidelineTop.getLayoutParams();
            mDecorationTopIm.setVisibility(VISIBLE);
            mDecorationDownIm.setVisibility(VISIBLE);
            Pair2<Integer, Integer> levelIconPair = LevelResources.getInstance().getDecorationPair(liveRoomLevel);
            if (liveRoomLevel >= 300) {
                layoutParams.c = 0.47f;
            } else {
                layoutParams.c = 0.39f;
            }
            mGuidelineTop.setLayoutParams(layoutParams);
            mDecorationTopIm.setImageResource(levelIconPair.getFirst());
            mDecorationDownIm.setImageResource(levelIconPair.getSecond());
        } else {
            mDecorationTopIm.setVisibility(GONE);
            mDecorationDownIm.setVisibility(GONE);
        }
    }

    /**
     * The view's layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    private void updateLeftMargin(int margin, View view) {
        LinearLayout.LayoutParams leftParames = (LinearLayout.LayoutParams) view.getLayoutParams();
        leftParames.leftMargin = margin;
        view.setLayoutParams(leftParames);
    }

    /**
     * Margin by level: below 170 is 44dp, 170 to 239 is 54dp, 240 to 299 is 57dp, 300 and up is
     * 59dp.
     */
    private void updateLevelText(int liveRoomLevel) {
        LinearLayout.LayoutParams levelTextParams = (LinearLayout.LayoutParams) tvPrivilegerMsgUserLevel.getLayoutParams();
        if (liveRoomLevel < 170) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 44f);
        } else if (liveRoomLevel < 240) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 54f);
        } else if (liveRoomLevel < 300) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 57f);
        } else {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 59f);
        }
        tvPrivilegerMsgUserLevel.setLayoutParams(levelTextParams);
    }

    /**
     * A musician or user mark wins over the medal. The other tags are removed first so only one
     * shows, and isShowMusicTag records which one.
     */
    private void updateMusicOrMedalTagView(DataLogin dataLogin) {
        if (dataLogin == null) {
            AppLogger.common(TAG, "updateMusicOrMedalTagView dataLogin is null");
            return;
        }
        DataBaseMarkLevel musician = dataLogin.getUserMarkOrMusician();
        if (musician != null) {
            isShowMusicTag = true;
            removeWishTagView();
            removeUserMedalView();
            removeCrownEntryTagView();
            addUserMarkLevelTagView(musician);
        } else {
            isShowMusicTag = false;
            removeWishTagView();
            removeUserMarkLevelTagView();
            setUserMedalData(dataLogin);
        }
    }

    /**
     * Inflation runs before llMsgContainer and llPrivilegerAddMsg are read. Their params must be
     * RelativeLayout and ConstraintLayout params, or the casts throw.
     */
    private void updatePrivilegerBg(int resId, boolean invisibleFollow) {
        inflatePrivilegerAddMsg();
        llMsgContainer.setBackgroundResource(resId);
        // Left, top and bottom padding are zeroed; right padding is kept.
        llMsgContainer.setPadding(0, 0, llMsgContainer.getPaddingRight(), 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPrivilegerAddMsg.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) llMsgContainer.getLayoutParams();
        // Example: screen 1080 px, right margin 30, left margin 20 gives maxWidth 1030.
        int maxWidth = DensityUtils.getScreenWidth(getContext()) - layoutParams.rightMargin - layoutParams1.leftMargin;
        int textWidth = (int) tvPrivilegerAddMsg.getPaint().measureText(tvPrivilegerAddMsg.getText().toString());
        // Text wider than half the screen pins the width to maxWidth, 16dp narrower when follow is
        // shown. Shorter text wraps; 600 px on a 1080 px screen is pinned.
        if (textWidth > DensityUtils.getScreenWidth(getContext()) / 2) {
            if (invisibleFollow) {
                layoutParams1.width = maxWidth;
            } else {
                layoutParams1.width = maxWidth - DensityUtils.dip2px(getContext(), 16f);
            }
        } else {
            layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        llMsgContainer.setLayoutParams(layoutParams1);
    }

    /**
     * Null, empty or destroyed state returns early, and nothing happens unless the list uses a
     * LinearLayoutManager.
     */
    public void addChatListData(List<LiveChatBean> chatCaches) {
        if (mChatAdapter == null || mUi == null || mUi.isDestoryed() || chatCaches == null || chatCaches.size() <= 0) {
            AppLogger.liveInfo(TAG, "chatAdapter == null || isDestoryed() || chatCaches == null || chatCaches.size() <= 0");
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRvChatList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int visiblePos = llm.findLastVisibleItemPosition();
            int itemCount = mChatAdapter.getItemCount();
            // Auto-scroll stays on once set, or turns on when the last item is visible. Only then
            // is the batch appended and the prompt hidden.
            if (mChatAdapter.isAutoScroll() || visiblePos == (itemCount - 1)) {
                mChatAdapter.setAutoScroll(true);
                mChatAdapter.addChatData(chatCaches);
                mMsgPrompt.setVisibility(View.GONE);
            } else {
                mMsgPrompt.setVisibility(View.VISIBLE);
                // The prompt counts only this batch; more than 99 shows as "99+".
                int size = chatCaches.size();
                String chatText = PluralUtils.getQuantityStringInt(mContext, R.plurals.new_msg_count, size);
                if (size > 99) {
                    mMsgPromptTv.setText(String.format("99+%s", chatText));
                } else {
                    mMsgPromptTv.setText(StringResUtil.format("%d%s", size, chatText));
                }
            }
        }
    }

}
