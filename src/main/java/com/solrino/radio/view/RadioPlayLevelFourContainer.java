/*
 * Drives the control layer of the radio drama player page: seek bar, play/next/previous, play
 * mode, speed, danmaku switch, like, comment and gift buttons, a floating live-room guide and an
 * operation/ad strip. The portrait layout is inflated in the constructor, while the landscape bar
 * comes from a ViewStub on first use. The owning page must call bindPlayer with its RadioPlayView
 * before setData and before most clicks, because those paths use that presenter without a null
 * check. setData then fills counts, gift state, live rooms and timers from a DataRadioDramaSet,
 * and applyOrientation swaps layouts by copying seek bar, like and danmaku state from the old
 * widgets to the new ones. Clicks that affect playback go through
 * RadioPlayServiceManager.checkPayState and act in its callbacks; analytics events are sent
 * alongside them.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.skin.SkinManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdvCombine;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.adv.IAdProvider;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.adapter.LiveGuideFloatAdapter;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.play.RadioPlayPresenter3;
import com.solrino.radio.play.RadioPlayToastListener;
import com.solrino.radio.play.RadioPlayView;
import com.solrino.radio.play.RadioRecoverTipsPop;
import com.solrino.radio.play.RadioVideoModeUIAnimHelper;
import com.solrino.radio.play.RenewalVipView;
import com.solrino.radio.play.autobuy.ui.AutoBuyToastView;
import com.solrino.radio.play.forground.RadioPlayModeManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.stick.StickDramaGuideController;
import com.solrino.radio.play.stick.StickDramaGuidePop;
import com.solrino.radio.play.stick.StickDramaView;
import com.solrino.radio.play.stick.StickManager;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPlayLimitManager;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.image.PlayImageView;

import account.ServiceHub;
import advert.AdvertPlanRepository;
import analytics3.AnalyticsUtil;
import app.radio.callback.PlaybackControl;
import app.radio.callback.RefreshCallback;
import app.seekbar.DrawableItem;
import chat.JumpServiceLocator;
import chat.LiveNavigator;
import app.appinit.AppResources;
import skinwear.EventCenter;
import kotlin.jvm.functions.Function0;
import adv.LiveAdvReporter;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import noble.JumpParams;
import uxa.UxaPageProvider;
import radio.RadioPlayReporter;
import ui.click.DebouncedClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * The view serves several roles at once. It is the SeekBar change listener for both orientation
 * bars and the finish callback of MemberPlayToastView. It is the RefreshCallback that
 * bindClickListeners registers with RadioPlayModeManager and onDetachedFromWindow unregisters. It
 * is also the StickManager that StickDramaGuideController, created in bindPlayer, drives through
 * setStickCallback, refresh and release.
 */
public class RadioPlayLevelFourContainer extends RelativeLayout
        implements SeekBar.OnSeekBarChangeListener, MemberPlayToastView.OnToastFinishedListener, RefreshCallback, StickManager {

    private static final String TAG = "RadioPlayLevelFourContainer";
    /**
     * Tolerance in milliseconds for needsSeekBarMaxUpdate: a new duration that differs from the
     * current seek bar max by one second or less does not reset the bar.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int PERCENT_MAX = 100;
    /**
     * Delay in milliseconds before showLiveRunnable reveals the floating live-room guide, posted
     * by setupLiveRoomPager.
     */
    private static final int INITIAL_DELAY_TIME = 10_000;

    /**
     * Collects the landscape views that are faded together when the landscape controls are shown
     * or hidden. The bottom bar is null until initLandscapeViews inflates the stub, so it is
     * skipped until then; tipsAnimGroup is always present because inflateLayout binds it.
     */
    public ArrayList<View> getLandscapeAlphaViewList() {
        ArrayList<View> alphaLandscapeViewList = new ArrayList<>(3);
        if (null != landscapeBottomBar) {
            alphaLandscapeViewList.add(landscapeBottomBar);
        }
        alphaLandscapeViewList.add(tipsAnimGroup);
        return alphaLandscapeViewList;
    }

    /**
     * Portrait counterpart of getLandscapeAlphaViewList: the operate bar, seek bar area, control
     * parent and tips group, all bound in inflateLayout, so none of them is null after
     * construction.
     */
    public ArrayList<View> getPortraitAlphaViewList() {
        ArrayList<View> alphaPortraitViewList = new ArrayList<>(6);
        alphaPortraitViewList.add(playOperateBar);
        alphaPortraitViewList.add(seekBarArea);
        alphaPortraitViewList.add(controlView);// 控制按钮父控件
        alphaPortraitViewList.add(tipsAnimGroup);// Tips动画
        return alphaPortraitViewList;
    }

    /**
     * Pixel sizes computed once in initDimens from the dp value in each field name, so layout code
     * can set margins without converting on every orientation change.
     */
    private int spacing210;
    private int spacing40;
    private int spacing165;
    private int spacing95;
    private int spacing105;
    private int spacing48;
    private int spacing140;
    private int spacing330;
    private int spacing60;
    private int edgeMargin12;
    private int spacing20;
    private int spacing16;
    private int spacing24;
    private int spacing25;
    private int spacing125;
    private int spacing100;
    private int spacing136;
    private int spacing350;
    private int spacing52;

    public RadioPlayLevelFourContainer(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayLevelFourContainer(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayLevelFourContainer(@NonNull Context context,
                                       @androidx.annotation.Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        // The order below matters. initDimens reads this.context, so the field is assigned first.
        // bindClickListeners and setRadioPlayMode use views that inflateLayout looks up. The skin
        // listener is registered last, once both seek bar fields can be read.
        super(context, attrs, defStyleAttr);

        this.context = context;
        initDimens();
        inflateLayout(context);
        bindClickListeners();
        setRadioPlayMode();
        registerSkinListener();
    }

    /**
     * Jump size in milliseconds for the ±15 s buttons; forward15s and rewind15s add it to or
     * subtract it from the current seek bar progress.
     */
    private final int SEEK_STEP_MS = 15000;

    /**
     * Shared by the portrait and landscape play-mode icons. Before setData has stored a set, both
     * ids stay null and changeRadioPlayMode receives nulls.
     */
    private final View.OnClickListener playModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String radioId = null;
            String setId = null;
            if (radioDramaSet != null) {
                radioId = String.valueOf(radioDramaSet.getRadioDramaId());
                setId = String.valueOf(radioDramaSet.getSetId());
            }
            RadioPlayModeManager.getInstance().changeRadioPlayMode(context, radioId, setId);
        }
    };

    // 自动购买提示取消时的回调
    private Function0<Unit> jumpAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            // Runs when the auto-buy toast is cancelled (set in inflateLayout). It turns auto-buy
            // off only when both the presenter and its player controller exist, and returns null
            // as the Kotlin Unit result.
            if (playPresenter != null && playPresenter.getPlayerController() != null) {
                playPresenter.getPlayerController().setAutoBuyEnabled(false);
            }
            return null;
        }
    };

    /**
     * Start offset of the live guide's slide-in, set by animateRovIn and reused by animateRovOut
     * so the guide slides back down by the same distance.
     */
    private int rovTranslationY;

    /**
     * Posted by scheduleVipHide five seconds after the renewal tip is bound, and removed from
     * rootLayout by releaseCallbacks.
     */
    private final Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (renewalVipView != null) {
                renewalVipView.hideWithFade();
            }
        }
    };

    /**
     * Chooses the icon from the service's remote playing state: a playing service shows the stop
     * icon, otherwise the play icon. Orientation switches use it so the newly shown button matches
     * playback.
     */
    private void setPlayImageViewState(PlayImageView playImageView) {
        playImageView.showDrawable(RadioPlayServiceManager.getInstance().isRemotePlaying()
                ? R.drawable.radio_kl_icon_radio_player_page_stop
                : R.drawable.radio_kl_icon_radio_player_page_play);
    }

    /**
     * Applies skin changes of the seek bar type to both seek bars. Any other payload type is
     * ignored, and a bar that is null is skipped.
     */
    private final EventCenter.SkinChangeCallback skinListener = new EventCenter.SkinChangeCallback() {

        @Override
        public void onChanged(@Nullable Object skinBean) {
            if (skinBean instanceof DrawableItem) {
                DrawableItem drawable = (DrawableItem) skinBean;
                if (portraitSeekBar != null) {
                    portraitSeekBar.setSkin(drawable);
                }
                if (landscapeSeekBar != null) {
                    // The landscape bar receives a copy, so the two bars never hold the same
                    // DrawableItem instance.
                    landscapeSeekBar.setSkin(drawable.copy());
                }
            }
        }
    };

    /**
     * Installed on both seek bars. On ACTION_DOWN it asks the pay check whether the gesture may
     * drag the bar, and it returns touchConsumed. A true result makes the touch system treat the
     * event as handled, so the SeekBar itself does not see it.
     */
    private final View.OnTouchListener seekBarTouchListenerView = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The external listener is told of every touch event (down, move and up), not only the
            // start of a gesture.
            if (seekBarTouchListener != null) {
                seekBarTouchListener.onSeekBarTouched();
            }

            // The pay check runs only at the start of a gesture. Each outcome except onPause (unavailable)
            // sets touchConsumed; onPause leaves the previous value.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                RadioPlayServiceManager.getInstance()
                        .checkPayState(new PlaybackControl() {

                            @Override
                            public void onStop() {
                                touchConsumed = true;
                                playPresenter.resetProgress();
                                playPresenter.updateVipState(2);
                            }

                            @Override
                            public void onPause() {
                                playPresenter.showPlayCompleted();
                            }

                            @Override
                            public void onPlay() {
                                touchConsumed = true;
                                playPresenter.hideLoadingView();
                                playPresenter.updateVipState(1);
                            }

                            @Override
                            public void onRelease() {
                                if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                                    RadioPlayLimitManager.getInstance().guideOpenMember(false);
                                    touchConsumed = true;
                                } else {
                                    touchConsumed = false;
                                }
                            }
                        });
            }
            // For move and up events no check runs, so the value left by the last ACTION_DOWN
            // outcome decides whether the rest of the gesture is blocked.
            return touchConsumed;
        }
    };

    /**
     * Shared result of the pay check across one touch gesture; it is written only inside the
     * checkPayState callbacks above.
     */
    boolean touchConsumed = false;

    /**
     * Single debounced handler for most portrait and landscape buttons, dispatching on view id.
     * Ids not listed fall through with no action.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_play || id == R.id.iv_play_landscape) {
                registerPlayCallbacks();
            } else if (id == R.id.iv_previous) {
                resetPlayState();
            } else if (id == R.id.iv_next || id == R.id.iv_next_landscape) {
                enableCollection();
            } else if (id == R.id.iv_setting) {
                openPlayList();
                if (radioDramaSet != null) {
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
                    map.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
                    map.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
                    AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_playing_list_button", map);
                }
            } else if (id == R.id.tv_send) {
                openCommentPanel();
            } else if (id == R.id.iv_more) {
                playPresenter.showMoreActionDialog();
            } else if (id == R.id.iv_download) {
                playPresenter.showDownloadDialog();
            } else if (id == R.id.fl_comment) {
                playPresenter.showCommentInput();
            } else if (id == R.id.iv_gift) {
                playPresenter.showGiftPanel();
            } else if (id == R.id.gift_pic) {
                // Tapping the floating gift picture hides it and its star overlay, stops running
                // gift effects, and opens the gift panel, all in that order.
                giftPic.setAlpha(0f);
                giftPicStar.setAlpha(0f);
                playPresenter.getPlayerController().stopGiftEffects();
                playPresenter.showGiftPanel();
            } else if (id == R.id.cl_like || id == R.id.cl_like_landscape) {
                refreshCollectionState();
            } else if (id == R.id.iv_danmaku_switch_landscape) {
                toggleDanmakuSwitch();
            } else if (id == R.id.tv_send_danmu_landscape) {
                onDanmakuInput();
            } else if (id == R.id.iv_setting_landscape || id == R.id.iv_danmaku_setting_landscape || id == R.id.fl_comment_landscape || id == R.id.iv_gift_landscape) {
                showReturnPortraitTips();
            } else if (id == R.id.iv_more_landscape) {
                showReturnPortraitTips();
            } else if (id == R.id.radio_switch_screen) {
                playPresenter.resetPlayerState();
            }
        }
    };

    /**
     * Progress values reported with fromUser between onStartTrackingTouch and onStopTrackingTouch.
     * It is null before the first drag and is replaced with an empty list at each new drag start.
     */
    private List<Integer> seekDragPositions;

    /**
     * Reanchors the stick guide bubble when it sits in a ConstraintLayout. For the code-14 user
     * type it pins to the parent start with an 18 dp margin; otherwise it centres on the like area
     * with a 3 dp start margin.
     */
    private void updateGuidePopLayout() {
        ViewGroup.LayoutParams layoutParams = stickGuidePop.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) layoutParams;
            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                clParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                clParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                clParams.setMarginStart(DisplayUtils.dpToPxInt(18));
            } else {
                clParams.startToStart = clParams.endToEnd = R.id.cl_like;
                clParams.setMarginStart(DisplayUtils.dpToPxInt(3));
            }
        }
    }

    /**
     * Gives the like area an 8 dp start margin for the code-14 user type and none otherwise; other
     * parent layouts are left untouched.
     */
    private void updateLandscapeLayout() {
        ViewGroup.LayoutParams layoutParams = likeArea.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) layoutParams;
            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                clParams.setMarginStart(DisplayUtils.dpToPxInt(8));
            } else {
                clParams.setMarginStart(0);
            }
        }
    }

    /**
     * Implemented by the owner to hear about any touch on either seek bar; it is set through
     * setOnSeekBarTouchListener and may be left null.
     */
    public interface OnSeekBarTouchListener {
        void onSeekBarTouched();
    }

    private void showReturnPortraitTips() {
        ToastUtils.showResource(R.string.radio_return_portrait_tips);
    }

    /**
     * Must run before setData. It reads the persisted danmaku switch (default on), creates the
     * stick guide controller that setViewEnabledState and the orientation code rely on, stores the
     * presenter, then requests the operation strip and applies the danmaku state.
     */
    public void bindPlayer(RadioPlayView radioPlayView) {
        danmuOn = (Boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_play_danmu_switch", Boolean.TRUE);
        stickPresenter = new StickDramaGuideController(getContext());
        stickPresenter.setGuideView(this);
        playPresenter = radioPlayView;
        getOperationRecommend();
        updateDanmakuState();
    }

    /**
     * Applies a newly loaded set. A null set is ignored and the previous one stays current. The
     * order matters: radioDramaSet is stored first because setFavouriteEnabled,
     * scheduleRenewalCheck and the danmaku count helpers all read it.
     */
    public void setData(DataRadioDramaSet data, boolean loadRecommend) {
        if (data == null) {
            return;
        }
        radioDramaSet = data;
        // playPresenter is used here without a null check, so bindPlayer must have run first.
        RadioPlayPresenter3 radioPlayController = playPresenter.getPlayerController();
        if (radioPlayController != null) {
            radioPlayController.stopGiftEffects();
        }

        setFavouriteEnabled(NetworkUtils2.isNetworkConnected(getContext()));
        // The VIP toast check runs only for the first set this view receives; later calls clear
        // nothing and skip it.
        if (firstLoad) {
            checkVipToast();
        }
        firstLoad = false;
        DataRadioDrama radioDramaResp = data.getRadioDramaResp();

        if (null != radioDramaResp) {
            if (null != radioDramaResp.getRoomAssembleRespList()) {
                // A copy is passed because splitLiveRooms removes non-live entries from the list
                // it receives, and the set's own list must keep them.
                setLiveGuideData(new ArrayList<>(radioDramaResp.getRoomAssembleRespList()));
            }
        }

        if (null != playPresenter && loadRecommend) {
            getOperationRecommend();
        }
        setCommentIcon(data.getNewCommentCount());
        if (null != stickPresenter) {
            stickPresenter.onDataSetLoaded(data);
        }
        setDanmakuCount(data);

        // Reposts the renewal check for this set, replacing any check queued by an earlier set.
        scheduleRenewalCheck();

        setRadioPlayMode();

        // Three gift states. With paid feeding, the gift icon is set, gifts are enabled and the
        // drama's gifts are fetched for the set. With free-gift feeding only, a different icon is
        // shown and gifts are enabled without fetching. Otherwise gifts are disabled and the icon
        // is left as it was.
        if (null != radioPlayController) {
            if (radioPlayController.canFeed()) {
                giftIcon.setImageResource(R.drawable.radio_player_page_gift);
                if (null != landscapeGiftIcon) {
                    landscapeGiftIcon.setImageResource(R.drawable.radio_player_page_gift);
                }
                radioPlayController.setGiftEnabled(true);

                //礼物面板，礼物动画展示
                radioPlayController.showGiftProxy();
                radioPlayController.fetchDramaGift(data.getOriginRadioDramaResp(), data.getSetId());
            } else if (radioPlayController.canFeedFreeGift()) {
                giftIcon.setImageResource(R.drawable.icon_liuzhua);
                if (null != landscapeGiftIcon) {
                    landscapeGiftIcon.setImageResource(R.drawable.icon_liuzhua);
                }
                radioPlayController.setGiftEnabled(true);
            } else {
                radioPlayController.setGiftEnabled(false);
            }
        }
    }

    /**
     * Routes the set's danmaku count to the portrait button or, in landscape, to the landscape
     * count text.
     */
    private void setDanmakuCount(DataRadioDramaSet data) {
        if (isPortrait()) {
            if (danmuButton != null) {
                danmuButton.setBarrageCount(data.getDmCount());
            }
        } else {
            setDanmakuCountLandscape(data.getDmCount());
        }
    }

    /**
     * Shows a danmaku count given directly, on the portrait button or the landscape text.
     */
    public void setDanmakuCount(long count) {
        if (isPortrait()) {
            if (danmuButton != null) {
                danmuButton.setBarrageCount(count);
            }
        } else {
            setDanmakuCountLandscape(count);
        }
    }

    /**
     * Shows count in the landscape text. Whether it is shown is decided by the stored set's own
     * count, not by the count argument: with a stored count of 0 the text is cleared and hidden
     * whatever is passed. With a positive stored count the text follows the danmaku switch.
     */
    private void setDanmakuCountLandscape(long count) {
        if (landscapeDanmakuCountText == null || radioDramaSet == null) {
            return;
        }

        if (radioDramaSet.getDmCount() > 0) {
            landscapeDanmakuCountText.setText(NumberFormatUtil.formatCount(count));
            if (danmuOn) {
                landscapeDanmakuCountText.setVisibility(VISIBLE);
            } else {
                landscapeDanmakuCountText.setVisibility(GONE);
            }
        } else {
            landscapeDanmakuCountText.setText("");
            landscapeDanmakuCountText.setVisibility(GONE);
        }

    }

    /**
     * Lowers the stored count and the portrait button's count. Example: with 5 stored, decrease 2
     * gives 3; decrease 6 would give -1, so nothing changes. The landscape text is not updated
     * here.
     */
    public void decreaseDanmakuCount(int decrease) {
        if (radioDramaSet == null || danmuButton == null) {
            return;
        }

        long count = radioDramaSet.getDmCount();
        long realCount = count - decrease;
        if (realCount < 0) {
            return;
        }

        radioDramaSet.setDmCount(realCount);
        danmuButton.setBarrageCount(realCount);
    }

    /**
     * Forwards the seconds left to the auto-buy toast countdown; nothing happens if the toast view
     * was not found.
     */
    public void updateAutoBuyToast(int second) {
        if (autoBuyToast == null) {
            return;
        }
        autoBuyToast.showCountdown(second);
    }

    private void onDanmakuInput() {
        reportDanmakuInputClick();
        // 未登录时先去登录
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        if (playPresenter != null) {
            // Only the onRelease outcome opens input; the other pay-check outcomes keep the
            // RadioPlayToastListener defaults.
            RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
                @Override
                public void onRelease() {
                    super.onRelease();
                    playPresenter.showCommentInput();
                }
            });
        }
    }

    /**
     * Sends the danmaku-input click event. member_type is added only when an account exists and
     * radio_charge_type only when the drama is loaded. guide_bubble_show is always 0.
     */
    private void reportDanmakuInputClick() {
        if (radioDramaSet == null || playPresenter == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);

        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        map.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(radioDramaSet.getSetId()));
        if (radioDramaSet.getRadioDramaResp() != null) {
            map.put("radio_charge_type", String.valueOf(radioDramaSet.getRadioDramaResp().getChargeType()));
        }
        map.put("guide_bubble_show", String.valueOf(0));
        map.put("color", String.valueOf(playPresenter.getDanmaStyle().getId()));
        map.put("biz_type", String.valueOf(radioDramaSet.getBizType()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_danmaku_input").setEventType("3").setRelationData(map).send();
    }

    /**
     * Hands the gift icon and floating picture views to the player controller; bindPlayer must
     * have run and the controller must exist.
     */
    public void setupGiftAnimationView() {
        playPresenter.getPlayerController().bindGiftViews(giftIcon, giftPic, giftPicStar);
    }

    /**
     * Picks the like view from the presenter's orientation. In landscape this is null until
     * initLandscapeViews has inflated the stub.
     */
    public StickDramaView getCollectionView() {
        if (playPresenter.isPortrait()) {
            return likeView;
        } else {
            return landscapeLikeStick;
        }
    }

    /**
     * Dims view to 40% alpha when the drama allows neither paid nor free gift feeding, or when
     * clicks are disabled. It also sets clickability on view and the floating gift picture, then
     * refreshes the favourite icon. Without a stored set it does nothing.
     */
    private void updateFavouriteView(View view, boolean canClick) {
        if (radioDramaSet == null) {
            return;
        }
        DataRadioDrama dramaResp = radioDramaSet.getOriginRadioDramaResp();
        if (dramaResp != null) {
            view.setAlpha((!dramaResp.isCanFeed() && !dramaResp.isFreeGiftFeed()) || !canClick ? 0.4f : 1f);
            view.setClickable(canClick);
            giftPic.setClickable(canClick);
        }
        DataRadioDrama drama = radioDramaSet.getRadioDramaResp();
        if (drama != null) {
            // For a radio set the favourite flag comes from the drama; otherwise it comes from the
            // set itself.
            setFavouriteIcon(radioDramaSet.isRadioSet() ? drama.getIsFavorite() : radioDramaSet.getIsFavorite(), false);
        }
    }

    /**
     * 设置礼物、喜欢、弹幕、评论等按钮是否可以点击
     */
    public void setFavouriteEnabled(boolean enabled) {
        // Kept so that applyLandscapeState and applyPortraitState can reapply the same enabled
        // state to the widgets they show.
        switchEnabled = enabled;
        setViewEnabledState(getCollectionView(), enabled);
        updateFavouriteView(giftIcon, enabled);
        setViewEnabledState(commentArea, enabled);
        if (playPresenter.isPortrait()) {
            danmuButton.setSwitchEnable(enabled);
        } else {
            setViewEnabledState(landscapeSendDanmuText, enabled);
        }
    }

    /**
     * 设置可点击状态和透明度
     */
    private void setViewEnabledState(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.4f);
        }
        // Any disable also dismisses the stick guide; stickPresenter is created in bindPlayer, so
        // this needs bindPlayer to have run.
        if (!enabled) {
            stickPresenter.onGuideDismissed();
        }
    }

    /**
     * The time text is only refreshed while the floating progress-time layout is visible, so
     * hidden updates are dropped.
     */
    public void updateCurrentTimeText(String playTime) {
        if (playProgressTimeLayout.getVisibility() == VISIBLE) {
            currentPlayerPositionText.setText(playTime);
        }
    }

    /**
     * Only the first call while the layout is hidden sets the colour and total length. Later calls
     * while it is visible leave the total unchanged.
     */
    public void showProgressTime(String totalLen) {
        if (playProgressTimeLayout.getVisibility() == GONE) {
            playProgressTimeLayout.setVisibility(VISIBLE);
            currentPlayerPositionText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_915AF6));
            totalPlayerPositionText.setText(totalLen);
        }
    }

    public void hideProgressTime() {
        if (playProgressTimeLayout.getVisibility() == VISIBLE) {
            playProgressTimeLayout.setVisibility(GONE);
        }
    }

    public RelativeLayout getGiftRootView() {
        return rootLayout;
    }

    public LinearLayout getLlPlayProgressTimeRoot() {
        return giftContainer;
    }

    private List<DataLiveRoomInfo> liveRoomList;

    /**
     * Animates the play button of the current orientation to the stop icon while playing and the
     * play icon otherwise, and shows subtitles only while playing.
     */
    public void updatePlayImage(boolean isPlaying) {
        int resId = isPlaying ? R.drawable.radio_kl_icon_radio_player_page_stop
                : R.drawable.radio_kl_icon_radio_player_page_play;
        getPlayImageView().animateToDrawable(isPlaying, resId);

        if (playPresenter != null) {
            playPresenter.setSubtitleVisible(isPlaying);
        }
    }

    /**
     * Last value passed to setFavouriteEnabled; orientation switches copy it onto the send-danmaku
     * text and the danmaku button.
     */
    private boolean switchEnabled;

    /**
     * Danmaku switch state, loaded from preferences in bindPlayer and written back by
     * setDanmakuOn.
     */
    private boolean danmuOn;

    /**
     * Set by setSeekBarState from the total duration; while false the ±15 s buttons do nothing.
     */
    private boolean seekBarEnabled;

    /**
     * True until the first setData call, which uses it to run checkVipToast once.
     */
    private boolean firstLoad = true;

    private boolean liveGuideEnabled = true;

    /**
     * Skipped until bindPlayer has run and a duration has enabled the seek bar. A limited play
     * shows the VIP toast and stops there. Otherwise the seek target is applied only when the pay
     * check releases, and the click is logged at once either way.
     */
    private void rewind15s() {
        if (playPresenter != null && seekBarEnabled) {
            if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                ToastUtils.postResource(R.string.radio_need_open_vip);
                return;
            }
            RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
                @Override
                public void onRelease() {
                    super.onRelease();
                    // The target is not clamped here: at progress 10000 ms this passes -5000.
                    playPresenter.updateDanmakuSpeed(getSeekBar().getProgress() - SEEK_STEP_MS);
                }
            });
            if (radioDramaSet != null) {
                HashMap<String, String> map = new HashMap<>(4);
                map.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
                map.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
                map.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_15second_button", map);
            }
        }
    }

    /**
     * Top margin for the member toast: 48 dp in portrait, 40 dp in landscape, and 0 until
     * applyOrientation first runs.
     */
    private int topMarginOffset;
    /**
     * Orientation as last set by applyOrientation. Some methods read the presenter's isPortrait
     * instead, for example getSeekBar, getPlayImageView and getCollectionView.
     */
    private boolean portraitMode = true;

    private RadioVideoModeUIAnimHelper.VisibilityListener viewStubInflateListener;

    private OnSeekBarTouchListener seekBarTouchListener;

    /**
     * Play button handler. The pay check picks one of four outcomes, and three of them report a
     * set-play event with play type 2 on stop, 1 on play and 0 on release. The change-play click
     * is logged right away.
     */
    private void registerPlayCallbacks() {
        RadioPlayServiceManager.getInstance()
                .checkPayState(new PlaybackControl() {
                    // Sends nothing unless the hosting context provides page ids and the service
                    // has a current set.
                    private void reportSetPlay(int playType) {
                        if (!(getContext() instanceof UxaPageProvider)) {
                            return;
                        }
                        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
                        if (currentSet == null) {
                            return;
                        }
                        Map<String, String> relationMap = DramaParamUtils.buildSetParams(currentSet,
                                currentSet.getRadioDramaResp(), true);
                        relationMap.put("radioset_scene", String.valueOf(1));
                        Map<String, String> extensionMap = DramaParamUtils.buildNextStepParams(playType);
                        AnalyticsManager.getInstance()
                                .createEventBuilderForPage(context, "consume", "click_radioset_playbutton")
                                .setEventType("1")
                                .setNowPageId(((UxaPageProvider) getContext()).getUxaPageId())
                                .setSourcePageId(((UxaPageProvider) getContext()).getSourcePageId())
                                .setRelationData(relationMap)
                                .setExtension(extensionMap)
                                .send();
                    }

                    @Override
                    public void onStop() {
                        playPresenter.resetProgress();
                        reportSetPlay(2);
                    }

                    @Override
                    public void onPause() {
                        playPresenter.showPlayCompleted();
                    }

                    @Override
                    public void onPlay() {
                        playPresenter.hideLoadingView();
                        reportSetPlay(1);
                    }

                    @Override
                    public void onRelease() {
                        // For a playable set, this branch plays or pauses it (the page's hideSpeedPanel slot).
                        pausePlayback();
                        reportSetPlay(0);
                    }
                });
        if (radioDramaSet != null) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
            map.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
            map.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_change_play_button", map);
        }
    }

    public void pausePlayback() {
        if (playPresenter != null) {
            playPresenter.hideSpeedPanel();
        }
    }

    /**
     * Mirror of rewind15s that adds SEEK_STEP_MS. Its release callback also requires the player
     * controller to exist before applying the target.
     */
    private void forward15s() {
        if (playPresenter != null && seekBarEnabled) {
            if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                ToastUtils.postResource(R.string.radio_need_open_vip);
                return;
            }
            RadioPlayServiceManager.getInstance()
                    .checkPayState(new RadioPlayToastListener() {
                        @Override
                        public void onRelease() {
                            super.onRelease();
                            if (playPresenter.getPlayerController() != null) {
                                playPresenter.updateDanmakuSpeed(getSeekBar().getProgress()
                                        + SEEK_STEP_MS);
                            }
                        }
                    });
            if (radioDramaSet != null) {
                HashMap<String, String> map = new HashMap<>(4);
                map.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
                map.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
                map.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_15second_button", map);
            }
        }
    }

    /**
     * Drives the enabled, clickable and focusable flags of the seek bar for the current
     * orientation only. applyLandscapeState and applyPortraitState copy those flags to the other
     * bar.
     */
    private void setSeekBarState(boolean enabled) {
        seekBarEnabled = enabled;
        getSeekBar().setClickable(seekBarEnabled);
        getSeekBar().setEnabled(seekBarEnabled);
        getSeekBar().setFocusable(seekBarEnabled);
    }

    /**
     * Inflates the renewal tip stub once. The ViewStub can only be inflated once, so later calls
     * return early and reuse the view.
     */
    private void inflateRenewalVip() {
        if (renewalVipView != null) {
            return;
        }
        renewalVipView = renewalVipStub.inflate().findViewById(R.id.renewal_vip_view);
        layoutVipView();
    }

    /**
     * Positions the renewal tip for the current orientation. Portrait uses a 210 dp bottom margin,
     * a 12 dp start margin and a width of 351 dp or the screen width less 24 dp, whichever is
     * smaller. Landscape uses a 105 dp bottom margin, a 25 dp start margin and a fixed 351 dp.
     */
    private void layoutVipView() {
        if (renewalVipView != null && renewalVipView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) renewalVipView.getLayoutParams();
            if (portraitMode) {
                layoutParams.bottomMargin = spacing210;
                layoutParams.setMarginStart(edgeMargin12);
                layoutParams.width = Math.min(DisplayUtils.SCREEN_WIDTH - spacing24, DisplayUtils.dpToPxInt(351));
            } else {
                layoutParams.bottomMargin = spacing105;
                layoutParams.setMarginStart(spacing25);
                layoutParams.width = DisplayUtils.dpToPxInt(351);
            }
        }
    }

    /**
     * Fills the resume tip with the formatted time and drama id, sets what a tap does, and
     * animates it in; nothing happens if the tip view was not found.
     */
    public void showRecoverTips(String playTimeTips, long radioDramaId, Function0<Unit> clickAction) {
        if (null != recoverTipsPop) {
            recoverTipsPop.setRecoverTipsInfo(
                    playTimeTips, radioDramaId
            );
            recoverTipsPop.setOnJumpClickListener(clickAction);
            recoverTipsPop.showWithAnimation();
        }
    }

    public void hideRecoverTips() {
        if (null != recoverTipsPop) {
            recoverTipsPop.hideWithAnimation();
        }
    }

    /**
     * Inflates the tip on demand, binds the tooltip to the current drama and orientation, and
     * queues its hide. Without a stored set nothing is shown.
     */
    public void showRenewalVip(DataTooltipResp tooltipBean) {
        inflateRenewalVip();
        if (renewalVipView != null && radioDramaSet != null) {
            renewalVipView.bindData(tooltipBean, radioDramaSet.getRadioDramaId(), portraitMode);
            scheduleVipHide();
        }
    }

    private RenewalVipView renewalVipView;

    /**
     * Hides the tip five seconds later. Calling it again queues another hide without removing the
     * earlier one.
     */
    private void scheduleVipHide() {
        if (rootLayout != null) {
            rootLayout.postDelayed(hideToastRunnable, 5_000L);
        }
    }

    private void openCommentPanel() {
        if (playPresenter != null) {
            playPresenter.showCommentInput();
        }
    }

    private void openPlayList() {
        if (playPresenter != null) {
            playPresenter.showPlayList();
        }
    }

    /**
     * Next-button handler: it calls setPlaying(true) on the presenter and records the presenter's
     * source page id with the play service. The previous button below does the same with false.
     */
    private void enableCollection() {
        if (playPresenter != null) {
            playPresenter.setPlaying(true);
            RadioPlayServiceManager.getInstance().setSourceId(playPresenter.getSourcePageId());
        }
    }

    private void resetPlayState() {
        if (playPresenter != null) {
            playPresenter.setPlaying(false);
            RadioPlayServiceManager.getInstance().setSourceId(playPresenter.getSourcePageId());
        }
    }

    /**
     * Like-button handler: it hides the control bar, passes the tap to the controller's favourite
     * logic and stops the like view's tip animation.
     */
    private void refreshCollectionState() {
        playPresenter.hideControlBar();
        playPresenter.getPlayerController().onFavoriteClick();
        getCollectionView().stopTipAnimation();
    }

    private Context context;

    /**
     * Switches layouts. It caches the layout params of the gift container, resume tip, living
     * container and member toast, then applies the orientation state. It adjusts the margins and
     * rules in place and finally repositions the renewal tip. Landscape also sends the
     * fullscreen-show events.
     */
    public void applyOrientation(boolean portrait) {
        portraitMode = portrait;
        giftContainerParams = (RelativeLayout.LayoutParams) giftContainer.getLayoutParams();
        popParams = (FrameLayout.LayoutParams) recoverTipsPop.getLayoutParams();
        giftRootParams = (RelativeLayout.LayoutParams) livingContainer.getLayoutParams();
        if (null != memberToastView) {
            memberToastParams = (RelativeLayout.LayoutParams) memberToastView.getLayoutParams();
        }
        if (portrait) {
            applyPortraitState();
            giftContainerParams.bottomMargin = spacing350;
            // Posted rather than run now, so layoutRunnable reads view heights after the new
            // layout has been measured.
            postLayoutRunnable();
            giftRootParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            giftRootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            giftRootParams.setMarginEnd(0);
            giftRootParams.bottomMargin = 0;
            topMarginOffset = spacing48;
            if (null != memberToastParams) {
                memberToastParams.topMargin = topMarginOffset;
            }
            popParams.bottomMargin = spacing136;
        } else {
            reportFullscreenShow();
            applyLandscapeState();
            giftContainerParams.bottomMargin = spacing140;
            postLayoutRunnable();
            giftRootParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            giftRootParams.setMarginEnd(spacing20);
            giftRootParams.bottomMargin = spacing60;
            topMarginOffset = spacing40;
            if (null != memberToastParams) {
                memberToastParams.topMargin = topMarginOffset;
            }
            popParams.bottomMargin = spacing100;
        }
        layoutVipView();
    }

    /**
     * Sends the fullscreen-show event twice, once through AnalyticsManager with radioId keys and
     * once through AnalyticsUtil with Um_Key keys; both need a stored set.
     */
    private void reportFullscreenShow() {
        if (null == radioDramaSet || getContext() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(radioDramaSet.getSetId()));
        map.put("setType", String.valueOf(radioDramaSet.getType()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "radio_fullscreen_show")
                .setRelationData(map)
                .setEventType("3")
                .send();

        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
        paramMap.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
        paramMap.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_fullscreen_show", paramMap);
    }

    /**
     * Fullscreen-click counterpart of reportFullscreenShow, using the same two reporting paths and
     * the same guard.
     */
    public void reportFullscreenClick() {
        if (null == radioDramaSet || getContext() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(radioDramaSet.getSetId()));
        map.put("setType", String.valueOf(radioDramaSet.getType()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radio_fullscreen")
                .setRelationData(map)
                .setEventType("1")
                .send();

        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
        paramMap.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
        paramMap.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_fullscreen", paramMap);
    }

    /**
     * 直播入口展示的上报
     */
    private void reportLiveZoneShow() {
        // Reports only when the host context exposes page ids. The relation and extension maps are
        // attached only when they hold entries.
        if (getContext() instanceof UxaPageProvider) {
            HashMap<String, String> relationMap = new HashMap<>(1);
            HashMap<String, String> extensionMap = new HashMap<>(1);
            if (null != radioDramaSet) {
                relationMap.put("workId", String.valueOf(radioDramaSet.getRadioDramaId()));
                relationMap.put("setId", String.valueOf(radioDramaSet.getSetId()));
            }
            if (null != liveRoomList && liveRoomList.size() > 0) {
                // Joins the room ids with commas, so rooms 7 and 9 give "7,9".
                StringBuilder roomSb = new StringBuilder();
                for (int i = 0; i < liveRoomList.size(); i++) {
                    DataLiveRoomInfo roomInfo = liveRoomList.get(i);
                    if (roomInfo != null) {
                        if (i == (liveRoomList.size() - 1)) {
                            roomSb.append(roomInfo.getId());
                        } else {
                            roomSb.append(roomInfo.getId()).append(",");
                        }
                    }
                }
                extensionMap.put("rooms", roomSb.toString());
            }
            AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                    .createEventBuilderForPage(context,
                            "consume",
                            "radio_play_livezone_show")
                    .setEventType("3");

            if (relationMap.size() > 0) {
                eventBuilder.setRelationData(relationMap);
            }
            if (extensionMap.size() > 0) {
                eventBuilder.setExtension(extensionMap);
            }
            eventBuilder.send();
        }
    }

    /**
     * Keeps only live rooms. With none it returns and leaves any existing guide as it is.
     * Otherwise it inflates the guide views on first use, cancels a pending reveal, rebuilds the
     * pager and reports the rooms.
     */
    private void setLiveGuideData(List<DataRadioDramaRoomAssembleResp> rooms) {
        liveRoomList = splitLiveRooms(rooms);
        if (null == liveRoomList || liveRoomList.size() == 0) {
            return;
        }
        if (null == loopRootView) {
            initRovViews();// 按需加载
        }

        removeCallbacks(showLiveRunnable);
        liveGuideEnabled = true;
        // rooms has been filtered in place by splitLiveRooms, so the pager and the report see live
        // entries plus any null or room-less beans that were skipped.
        setupLiveRoomPager(rooms);
        reportRoomAssemble(rooms);
    }

    private void reportRoomAssemble(List<DataRadioDramaRoomAssembleResp> rovList) {
        if (rovList == null || rovList.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> liveRooms = new ArrayList<>();
        for (DataRadioDramaRoomAssembleResp roomBean : rovList) {
            if (roomBean == null) {
                continue;
            }
            DataLiveRoomInfo dataLiveRoomInfo = roomBean.getRoomResp();
            liveRooms.add(dataLiveRoomInfo);
        }

        if (liveRooms.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(liveRooms, getContext());
    }

    // 只保留状态为 4 或 11 的直播间，其余的从列表中移除
    private List<DataLiveRoomInfo> splitLiveRooms(List<DataRadioDramaRoomAssembleResp> rovList) {
        if (rovList == null || rovList.size() == 0) {
            return null;
        }
        List<DataLiveRoomInfo> liveRooms = new ArrayList<>();
        List<DataRadioDramaRoomAssembleResp> reserveLive = new ArrayList<>();
        for (DataRadioDramaRoomAssembleResp roomBean : rovList) {
            if (roomBean == null) {
                continue;
            }
            DataLiveRoomInfo dataLiveRoomInfo = roomBean.getRoomResp();
            if (dataLiveRoomInfo == null) {
                continue;
            }
            int liveStatus = dataLiveRoomInfo.getStatus();
            if (liveStatus == 4 || liveStatus == 11) {
                liveRooms.add(dataLiveRoomInfo);
            } else {
                reserveLive.add(roomBean);
            }
        }
        rovList.removeAll(reserveLive);
        return liveRooms;
    }

    /**
     * Reveals the live guide after the initial delay: it makes the guide visible, slides it in and
     * reports the exposure. If the guide views were never inflated it does nothing.
     */
    private Runnable showLiveRunnable = new Runnable() {
        @Override
        public void run() {
            if (loopRootView == null) {
                return;
            }
            loopRootView.setVisibility(VISIBLE);
            animateRovIn();
            reportLiveZoneShow();
        }
    };

    /**
     * Inflates the live-guide stub and binds its root, pager and indicator. The root starts GONE
     * until showLiveRunnable runs.
     */
    private void initRovViews() {
        livingGuideStub.inflate();
        loopRootView = findViewById(R.id.ll_loop_root);
        viewPager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.ll_indicator);
        loopRootView.setVisibility(GONE);
    }

    /**
     * Slides the guide up from 125 dp below its place over 500 ms. When the slide ends, a pager
     * with more than one page has its state reset, then auto play starts.
     */
    private void animateRovIn() {
        // 浮窗从下方上移
        rovTranslationY = spacing125;
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(
                loopRootView, "translationY", rovTranslationY, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator);
        animatorSet.setDuration(500L);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (radioListAdapter != null && radioListAdapter.getCount() > 1) {
                    radioListAdapter.resetState();
                }
                notifyAdapterDataChanged();
            }
        });
    }

    private void notifyAdapterDataChanged() {
        if (radioListAdapter != null) {
            radioListAdapter.startAutoPlay();
        }
    }

    /**
     * Shows or hides the operation strip and its close icon together, using INVISIBLE so the space
     * they take is kept.
     */
    private void setRovVisibility(boolean visible) {
        if (!visible) {
            closeRovIcon.setVisibility(INVISIBLE);
            roomOperationView.setVisibility(INVISIBLE);
        } else {
            closeRovIcon.setVisibility(VISIBLE);
            roomOperationView.setVisibility(VISIBLE);
        }
    }

    /**
     * Slides the guide down by the offset used on entry over 500 ms and sets it GONE when the
     * slide ends.
     */
    private void animateRovOut() {
        // 浮窗下移
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(
                loopRootView, "translationY", 0f, rovTranslationY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator);
        animatorSet.setDuration(500L);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loopRootView.setVisibility(GONE);
            }
        });
    }

    /**
     * Replaces any previous adapter. It first detaches the old one as page listener and stops its
     * scrolling so two adapters never scroll the same pager. It then wires a new adapter whose
     * close and item taps slide the guide away.
     */
    private void setupLiveRoomPager(List<DataRadioDramaRoomAssembleResp> rooms) {
        if (null != radioListAdapter) {
            viewPager.removeOnPageChangeListener(radioListAdapter);
            radioListAdapter.stopAutoScroll();
            radioListAdapter = null;
        }
        radioListAdapter = new LiveGuideFloatAdapter(getContext(), viewPager, indicatorLayout);
        viewPager.setAdapter(radioListAdapter);
        viewPager.setOnPageChangeListener(radioListAdapter);
        radioListAdapter.setListener(new LiveGuideFloatAdapter.GuideItemListener() {
            @Override
            public void onCloseClick(int position) {
                animateRovOut();
            }

            @Override
            public void onItemClick(int position, DataLiveRoomInfo roomInfo) {
                if (null == roomInfo) {
                    return;
                }
                LiveNavigator liveJumpService = JumpServiceLocator.getInstance().getLiveJumpService();
                if (null != liveJumpService && null != radioDramaSet) {
                    JumpParams jumpParams = new JumpParams();
                    // The source type differs for radio sets and other sets; the drama id travels
                    // with it.
                    jumpParams.sourceType = radioDramaSet.isRadioSet() ? 22008L : 23008L;
                    jumpParams.radioDramaId = radioDramaSet.getRadioDramaId();

                    DataRoomAdv roomAdv = roomInfo.getRoomAdvCommon();
                    // Advert details are copied into the jump parameters only when the room
                    // carries an advert with a non-zero entry message id.
                    if (roomAdv != null && roomAdv.getEntryMessageId() != 0L) {
                        LiveAdvReporter.Companion.applyAdvToMessage(roomInfo, jumpParams);
                    }

                    liveJumpService.jumpToLiveRoom(getContext(),
                            "Android_RadioFragment",
                            roomInfo.getRoomId(),
                            jumpParams);
                }

                // The guide is dismissed after any item tap that carries room info, whether or not
                // a jump happened.
                animateRovOut();
                if (getContext() instanceof UxaPageProvider) {
                    HashMap<String, String> roomMap = new HashMap<>(8);
                    DataLogin userInfo = roomInfo.getUserInfo();
                    if (userInfo != null) {
                        roomMap.put("user", String.valueOf(userInfo.getId()));
                    }
                    roomMap.put("living_room", String.valueOf(roomInfo.getId()));
                    if (null != radioDramaSet) {
                        roomMap.put("workId", String.valueOf(radioDramaSet.getRadioDramaId()));
                        roomMap.put("setId", String.valueOf(radioDramaSet.getSetId()));
                    }
                    if (null != playPresenter) {
                        RadioPlayReporter.fillCommonParams(roomMap, playPresenter.getCurrentDrama(), radioDramaSet);
                    }
                    AnalyticsTracker.trackWithParams(context,
                            "consume",
                            "radio_play_livezone",
                            "1",
                            roomMap,
                            ((UxaPageProvider) getContext()).getUxaPageId(),
                            ((UxaPageProvider) getContext()).getSourcePageId());
                }
            }
        });
        // Scrolling stays stopped after loading data; animateRovIn starts auto play once the guide
        // has slid in.
        radioListAdapter.setData(rooms);
        radioListAdapter.stopAutoScroll();
        if (liveGuideEnabled) {
            postDelayed(showLiveRunnable, INITIAL_DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending guide reveal and drops the play-mode and skin listeners registered
        // in the constructor. The renewal and hide runnables are removed by releaseCallbacks
        // instead.
        super.onDetachedFromWindow();

        if (showLiveRunnable != null) {
            removeCallbacks(showLiveRunnable);
        }
        RadioPlayModeManager.getInstance().unregisterModeListener(this);
        SkinManager.Companion.getInstance().removeWearListener(1002, skinListener);
    }

    /**
     * Pushes danmaku state to the presenter. With the switch on it calls updateShareCount with the
     * controller's current progress; with it off it clears danmaku. Then it shows or hides the
     * danmaku layer and updates the switch widget of the presenter's orientation.
     */
    private void updateDanmakuState() {
        if (playPresenter != null) {
            RadioPlayPresenter3 radioPlayController = playPresenter.getPlayerController();
            if (radioPlayController != null) {
                if (danmuOn) {
                    playPresenter.updateShareCount(radioPlayController.getCurrentProgress());
                } else {
                    playPresenter.clearDanmaku();
                }
            }
            playPresenter.hideOrShowDanmu(danmuOn);
            if (playPresenter.isPortrait()) {
                danmuButton.setSwitchState(danmuOn, true);
            } else {
                updateLandscapeDanmakuViews(danmuOn);
            }
        }
    }

    /**
     * Landscape danmaku widgets use INVISIBLE when off, so the bar's layout does not shift as the
     * switch flips.
     */
    private void updateLandscapeDanmakuViews(boolean isOn) {
        if (isOn) {
            landscapeSendDanmuText.setVisibility(VISIBLE);
            landscapeDanmakuSettingIcon.setVisibility(VISIBLE);
            landscapeDanmakuCountText.setVisibility(VISIBLE);
            landscapeDanmakuSwitchIcon.setImageResource(R.drawable.radio_icon_player_danmu_open);
        } else {
            landscapeSendDanmuText.setVisibility(INVISIBLE);
            landscapeDanmakuSettingIcon.setVisibility(INVISIBLE);
            landscapeDanmakuCountText.setVisibility(INVISIBLE);
            landscapeDanmakuSwitchIcon.setImageResource(R.drawable.radio_icon_player_danmu_close);
        }
    }

    /**
     * Applies the switch and shows a toast, with an icon only when turning off. It reports the new
     * state (2 for on, 1 for off) and persists it under the same key bindPlayer reads.
     */
    public void setDanmakuOn(boolean danmakuOn) {
        this.danmuOn = danmakuOn;
        updateDanmakuState();
        String danmuTips = danmakuOn ? getContext().getString(R.string.radio_open_danmu) : getContext().getString(R.string.radio_close_danmu);
        int icon = danmakuOn ? 0 : R.drawable.icon_tips_no;
        ToastUtils.showWithIcon(danmuTips, icon, 0);
        reportDanmakuSwitch();

        RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_play_danmu_switch", danmakuOn);
    }

    private void reportDanmakuSwitch() {
        if (radioDramaSet != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("Um_Key_radioID", String.valueOf(radioDramaSet.getRadioDramaId()));
            eventParams.put("Um_Key_setID", String.valueOf(radioDramaSet.getSetId()));
            eventParams.put("Um_Key_setType", String.valueOf(radioDramaSet.getType()));
            eventParams.put("Um_Key_button_type4", danmuOn ? "2" : "1");
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_barrage_button", eventParams);
        }
    }

    public boolean isDanmuOn() {
        return danmuOn;
    }

    /**
     * Layout params cached by applyOrientation and showMemberPlayToast and then changed in place.
     */
    private FrameLayout.LayoutParams popParams;
    private RelativeLayout.LayoutParams giftRootParams;
    private RelativeLayout.LayoutParams memberToastParams;
    private RelativeLayout.LayoutParams giftContainerParams;
    private RelativeLayout.LayoutParams wrapperParams;

    public boolean isPortrait() {
        return portraitMode;
    }

    public void setOnViewStubInflateListener(RadioVideoModeUIAnimHelper.VisibilityListener listener) {
        this.viewStubInflateListener = listener;
    }

    public void setOnSeekBarTouchListener(OnSeekBarTouchListener listener) {
        this.seekBarTouchListener = listener;
    }

    private View controlView;
    private RadioRecoverTipsPop recoverTipsPop;
    private FrameLayout tipsAnimGroup;
    private MemberPlayToastView memberToastView;
    private ConstraintLayout portraitArea;

    /**
     * Shows the landscape bar and copies state from the portrait widgets: times, seek bar range,
     * progress and flags, and like state. It then applies danmaku, play icon, speed and play mode.
     * Comment and danmaku counts are filled only when a set is stored.
     */
    private void applyLandscapeState() {
        if (null == likeView) {
            return;
        }
        // Read before the portrait area is hidden, so a running like-tip animation can be
        // restarted at once on the landscape like view.
        final boolean isAnimating = likeView.isTipAnimating();
        portraitArea.setVisibility(GONE);
        initLandscapeViews();
        landscapeBottomBar.setVisibility(VISIBLE);
        landscapeCurrentTimeText.setText(portraitCurrentTimeText.getText());
        landscapeTotalTimeText.setText(portraitTotalTimeText.getText());
        landscapeSeekBar.setMax(portraitSeekBar.getMax());
        landscapeSeekBar.setProgress(portraitSeekBar.getProgress());
        landscapeSeekBar.setEnabled(portraitSeekBar.isEnabled());
        landscapeSeekBar.setFocusable(portraitSeekBar.isFocusable());
        landscapeSeekBar.setClickable(portraitSeekBar.isClickable());
        landscapeLikeStick.setClickable(likeView.isClickable());
        landscapeLikeStick.setEnabled(likeView.isEnabled());
        landscapeLikeStick.setAlpha(likeView.getAlpha());
        landscapeLikeStick.setCollectState(likeView.getCollectState(), false);
        if (isAnimating) {
            stickPresenter.scheduleGuide(0L);
        }
        setViewEnabledState(landscapeSendDanmuText, switchEnabled);
        updateLandscapeDanmakuViews(danmuOn);
        setPlayImageViewState(landscapePlayImage);
        setSpeedText(landscapePlaySpeedText, RadioPlayServiceManager.getInstance().getPlaySpeed());
        setRadioPlayMode();
        if (null == radioDramaSet) {
            return;
        }
        setLandscapeCommonIcon(radioDramaSet.getNewCommentCount());
        setDanmakuCountLandscape(radioDramaSet.getDmCount());
    }

    /**
     * 横屏区域按需加载
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initLandscapeViews() {
        if (null != landscapeArea) {
            return;
        }
        // The stub is inflated only once; landscapeArea being non-null marks the landscape views
        // as bound.
        landscapeArea = landscapeStub.inflate();

        landscapeBottomBar = landscapeArea.findViewById(R.id.cl_bottom_play_operate_bar);
        landscapePlayImage = landscapeArea.findViewById(R.id.iv_play_landscape);
        landscapeNextIcon = landscapeArea.findViewById(R.id.iv_next_landscape);
        landscapePlayModeIcon = landscapeArea.findViewById(R.id.iv_play_mode_landscape);
        landscapeSettingIcon = landscapeArea.findViewById(R.id.iv_setting_landscape);

        landscapeDanmakuSwitchIcon = landscapeArea.findViewById(R.id.iv_danmaku_switch_landscape);
        landscapeDanmakuSettingIcon = landscapeArea.findViewById(R.id.iv_danmaku_setting_landscape);
        landscapeSendDanmuText = landscapeArea.findViewById(R.id.tv_send_danmu_landscape);

        landscapeLikeStick = landscapeArea.findViewById(R.id.uv_like_landscape);
        landscapeCommentArea = landscapeArea.findViewById(R.id.fl_comment_landscape);
        landscapeCommentIcon = landscapeArea.findViewById(R.id.iv_comment_landscape);
        landscapeCommentCount = landscapeArea.findViewById(R.id.tv_comment_num_landscape);
        landscapeGiftIcon = landscapeArea.findViewById(R.id.iv_gift_landscape);

        landscapeMoreIcon = landscapeArea.findViewById(R.id.iv_more_landscape);
        landscapePlaySpeedText = landscapeArea.findViewById(R.id.tv_play_speed_landscape);
        landscapeForwardIcon = landscapeArea.findViewById(R.id.iv_forward_landscape);
        landscapeRewindIcon = landscapeArea.findViewById(R.id.iv_rewind_landscape);

        landscapeTotalTimeText = landscapeArea.findViewById(R.id.tv_total_time_landscape);
        landscapeCurrentTimeText = landscapeArea.findViewById(R.id.tv_current_play_time_landscape);
        landscapeSeekBar = landscapeArea.findViewById(R.id.seekBar_landscape);
        landscapeDanmakuCountText = landscapeArea.findViewById(R.id.tv_danmaku_count_landscape);
        landscapeLikeArea = landscapeArea.findViewById(R.id.cl_like_landscape);

        landscapePlayImage.setOnClickListener(clickListener);
        landscapeNextIcon.setOnClickListener(clickListener);
        landscapePlayModeIcon.setOnClickListener(playModeClickListener);
        landscapeSettingIcon.setOnClickListener(clickListener);
        landscapeDanmakuSwitchIcon.setOnClickListener(clickListener);
        landscapeDanmakuSettingIcon.setOnClickListener(clickListener);
        landscapeSendDanmuText.setOnClickListener(clickListener);
        landscapeCommentArea.setOnClickListener(clickListener);
        landscapeGiftIcon.setOnClickListener(clickListener);
        landscapeMoreIcon.setOnClickListener(clickListener);
        landscapeLikeArea.setOnClickListener(clickListener);
        landscapeForwardIcon.setOnClickListener(fastSeekClickListener);
        landscapeRewindIcon.setOnClickListener(fastSeekClickListener);
        landscapeSeekBar.setOnSeekBarChangeListener(this);
        landscapeSeekBar.setOnTouchListener(seekBarTouchListenerView);

        initPlayImage(landscapePlayImage);

        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        // For a video-type set while the page is not collapsed, the new bar starts transparent and
        // GONE instead of appearing at once.
        if (!playPresenter.isCollapsed() && null != currentSet && currentSet.isRadioVideoType()) {
            landscapeBottomBar.setAlpha(0f);
            landscapeBottomBar.setVisibility(GONE);
        }
        if (null != viewStubInflateListener) {
            // Lets the video-mode helper know the landscape views now exist so it can include
            // them.
            viewStubInflateListener.onVisibilityChanged();
        }

        // Copies the portrait bar's skin, or clears it, so the new landscape bar matches the
        // portrait one.
        if (portraitSeekBar.getSkin() != null) {
            landscapeSeekBar.setSkin(portraitSeekBar.getSkin().copy());
        } else {
            landscapeSeekBar.setSkin(null);
        }

        final RadioPlayPresenter3 radioPlayController = playPresenter.getPlayerController();
        if (null != radioPlayController) {
            if (radioPlayController.canFeed()) {
                landscapeGiftIcon.setImageResource(R.drawable.radio_player_page_gift);
            } else if (radioPlayController.canFeedFreeGift()) {
                landscapeGiftIcon.setImageResource(R.drawable.icon_liuzhua);
            }
        }
    }

    /**
     * Places the screen-switch icon and the operation container from the screen height once views
     * have their size. In portrait both are measured from the top: the icon is centred vertically
     * and the container sits 25 dp below the centre. Landscape on a large screen centres the icon
     * and pins the container 95 dp from the bottom. Other landscape screens stack the icon above
     * the container.
     */
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            int centerY = DensityUtils.getScreenHeight(getContext()) / 2;
            if (portraitMode) {
                screenSwitchIcon.setImageResource(R.drawable.radio_icon_screen_landscape);
                RelativeLayout.LayoutParams switchParams = (RelativeLayout.LayoutParams) screenSwitchIcon.getLayoutParams();
                switchParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                switchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Centring example: a 2400 px screen gives centerY 1200, and a 120 px icon gets a
                // top margin of 1200 − 60 = 1140.
                switchParams.setMargins(spacing20, centerY - screenSwitchIcon.getHeight() / 2, 0, 0);
                screenSwitchIcon.setLayoutParams(switchParams);
                RelativeLayout.LayoutParams rovParams = (RelativeLayout.LayoutParams) roomContainer.getLayoutParams();
                rovParams.setMargins(0, centerY + spacing25, spacing16, 0);
                rovParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rovParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                roomContainer.setLayoutParams(rovParams);
            } else {
                screenSwitchIcon.setImageResource(R.drawable.radio_icon_screen_portrait);
                if (DeviceUtils.isLargeScreen(getContext())) {
                    RelativeLayout.LayoutParams switchParams = (RelativeLayout.LayoutParams) screenSwitchIcon.getLayoutParams();
                    switchParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    switchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    switchParams.setMargins(spacing20, centerY - screenSwitchIcon.getHeight() / 2, 0, 0);
                    screenSwitchIcon.setLayoutParams(switchParams);
                    RelativeLayout.LayoutParams rovParams = (RelativeLayout.LayoutParams) roomContainer.getLayoutParams();
                    rovParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rovParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rovParams.setMargins(0, 0, spacing16, spacing95);
                    roomContainer.setLayoutParams(rovParams);
                } else {
                    RelativeLayout.LayoutParams switchParams = (RelativeLayout.LayoutParams) screenSwitchIcon.getLayoutParams();
                    switchParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    switchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // The icon's bottom margin is 95 dp plus the container's measured height plus
                    // 16 dp, which places it just above the container.
                    switchParams.setMargins(spacing20, 0, 0,
                            spacing95 + roomContainer.getHeight() + spacing16);
                    screenSwitchIcon.setLayoutParams(switchParams);
                    RelativeLayout.LayoutParams rovParams = (RelativeLayout.LayoutParams) roomContainer.getLayoutParams();
                    rovParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rovParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rovParams.setMargins(0, 0, spacing16, spacing95);
                    roomContainer.setLayoutParams(rovParams);
                }
            }
            // Also refreshes the gift icon's dim state from current connectivity.
            updateFavouriteView(giftIcon, NetworkUtils2.isNetworkConnected(getContext()));
        }
    };

    private void postLayoutRunnable() {
        post(layoutRunnable);
    }

    /**
     * Asks the controller for renewal tooltip info unless the per-account preference already holds
     * today's date, formatted with the app's date-only pattern. An empty stored value also counts
     * as not checked today.
     */
    private final Runnable renewalCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (playPresenter == null) {
                return;
            }
            String savedDate = (String) RadioPrefsUtils.getPrefWithAppContext(
                    "sp_key_renewal_vip" + ServiceHub.getInstance().getAccountService().getAccountId(), "");
            String today = new SimpleDateFormat(AppResources.getInstance().getString(R.string.date_format_without_time))
                    .format(new Date());
            if (TextUtils.isEmpty(savedDate) || !savedDate.equals(today)) {
                RadioPlayPresenter3 controller = playPresenter.getPlayerController();
                if (controller != null) {
                    controller.loadTooltipInfo();
                }
            }
        }
    };

    /**
     * Queues the renewal check only for VIP-free dramas. The delay comes from the room
     * configuration in seconds, or 60 when there is no configuration; a configured 0 turns the
     * check off. For example, 30 gives a delay of 30000 ms.
     */
    private void scheduleRenewalCheck() {
        if (rootLayout == null) {
            return;
        }
        if (radioDramaSet == null || radioDramaSet.getRadioDramaResp() == null) {
            return;
        }

        DataRadioDrama radioDramaResp = radioDramaSet.getRadioDramaResp();
        if (!radioDramaResp.isVipFree()) {
            return;
        }

        DataConfiguration dataConfiguration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        int time = dataConfiguration != null ? dataConfiguration.getCheckExpireMemberTime() : 60;
        if (time == 0) {
            return; // 禁止检查
        }
        // Removing first means repeated setData calls leave only one pending check.
        rootLayout.removeCallbacks(renewalCheckRunnable);
        rootLayout.postDelayed(renewalCheckRunnable, time * 1000L);
    }

    /**
     * Releases the stick guide controller, stops the renewal tip's animators and removes both
     * renewal runnables from rootLayout. The owner calls it when the page is done.
     */
    public void releaseCallbacks() {
        if (stickPresenter != null) {
            stickPresenter.release();
        }
        if (renewalVipView != null) {
            renewalVipView.cancelAnimators();
        }
        if (rootLayout != null) {
            rootLayout.removeCallbacks(renewalCheckRunnable);
            rootLayout.removeCallbacks(hideToastRunnable);
        }
    }

    private ViewStub renewalVipStub;

    /**
     * A set counts as subscribed only when a presenter exists and an id is given; otherwise false.
     */
    @Override
    public boolean isStick(@Nullable Long currentId) {
        if (playPresenter != null && currentId != null) {
            return playPresenter.isSubscribed(currentId);
        }
        return false;
    }

    /**
     * Lock check for the stick guide, with the same null rules as isStick.
     */
    @Override
    public boolean canStick(@Nullable Long currentId) {
        if (playPresenter != null && currentId != null) {
            return playPresenter.isSetLocked(currentId);
        }
        return false;
    }

    /**
     * Sends a no-data request for the presenter's page name when the strip is closed. Both success
     * and failure are ignored.
     */
    public void reportPlayPage() {
        RadioRequests.getInstance().requestNoDataAction(playPresenter.getPageName(),
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onFailure2(Throwable exception) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                    }
                });
    }

    /**
     * Shows the member toast once per install. This needs a KVip account, a VIP-free set, and the
     * preference flag that showMemberPlayToast sets not yet set.
     */
    private void checkVipToast() {
        if (null == radioDramaSet) {
            return;
        }
        boolean isKvip = ServiceHub.getInstance().getAccountService().isKVip();
        boolean isVipFree = radioDramaSet.isVipFree();
        boolean isShow = (Boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_showed_vip_toast", Boolean.FALSE);
        if (isKvip && isVipFree && !isShow) {
            showMemberPlayToast();
        }
    }

    /**
     * Creates the toast on first use. Later calls remove it and add it back so it is the last
     * child and drawn above the rest. It is centred horizontally at the current top offset, with
     * 48 dp used before applyOrientation has set one.
     */
    public void showMemberPlayToast() {
        if (memberToastView == null) {
            memberToastView = new MemberPlayToastView(getContext());
            memberToastView.setmCallbackListener(this);
        } else {
            AppLogger.radioInfo(TAG, "showMemberPlayToast removeView");
            removeView(memberToastView);
        }
        addView(memberToastView);

        memberToastParams = (RelativeLayout.LayoutParams) memberToastView.getLayoutParams();
        if (topMarginOffset == 0) {
            topMarginOffset = spacing48;
        }
        memberToastParams.topMargin = topMarginOffset;
        memberToastParams.addRule(CENTER_HORIZONTAL);
        memberToastView.setLayoutParams(memberToastParams);
        memberToastView.setVisibility(GONE);
        memberToastView.show();
        // Recording the flag here makes checkVipToast skip the toast on later sets.
        RadioPrefsUtils.putPrefWithAppContext("sp_key_showed_vip_toast", Boolean.TRUE);
    }

    /**
     * Removes the member toast from the layout once its animation ends; showMemberPlayToast adds
     * it back when needed.
     */
    @Override
    public void onAnimationFinished() {
        if (memberToastView == null) {
            return;
        }
        AppLogger.radioInfo(TAG, "onHideToast removeView");
        removeView(memberToastView);
    }

    /**
     * Starts a feed ad load from the plan's third-party ad data, when the plan has any.
     */
    public void loadAdvertPlan(DataAdvertPlanBean data) {
        DataAdResp dataAdResp = data.getThirdAdvBeanAssembleResp();
        if (dataAdResp != null) {
            loadFeedAd(dataAdResp.checkSwitchFindAdCode());
        }
    }

    private AdLoader adLoader;

    /**
     * Loads third-party feed ads and merges them into the operation strip at the plan's insert
     * positions. Nothing is loaded without positions or without an AppCompatActivity context.
     */
    private void loadFeedAd(DataAdBean data) {
        if (data == null
                || data.getInsertPositions() == null
                || data.getInsertPositions().isEmpty()
                || !(getContext() instanceof AppCompatActivity)) {
            return;
        }

        // The loader is created once per view and reused on later plans.
        if (adLoader == null) {
            adLoader = AdManager.INSTANCE.loadAd(
                    (AppCompatActivity) getContext(),
                    getContext(),
                    AdPosition.FEED_AD_SINGLE);
        }
        if (adLoader != null) {
            // The count matches the number of insert positions, with a minimum of 1.
            final int advCount = Math.max(1, data.getInsertPositions().size());

            int width = DisplayUtils.dpToPxInt(74);
            int height = DisplayUtils.dpToPxInt(58);
            // The current set id is stored as the request flag so onAdsLoaded can discard results
            // that arrive after the user moved to another set.
            AdRequest request = new AdRequest.AdRequestBuilder()
                    .setCount(advCount)
                    .setCode(data.getCode() != null ? data.getCode() : "")
                    .setSize(new AdSize(
                            DisplayUtils.pxToDpScaled(width),
                            DisplayUtils.pxToDpScaled(height)
                    ))
                    .setLoadType(AdLoadType.LOAD)
                    .setSkipEnabled(true)
                    .setFlag(playPresenter.getRadioSetId())
                    .build();

            Long setId = playPresenter.getRadioSetId();
            DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
            Integer bizType = null != currentSet ? Integer.valueOf(currentSet.getBizType()) : null;
            AdAnalysisParams adAnalysisParams = new AdAnalysisParams.AdAnalysisParamsBuilder()
                    .setSetId(setId)
                    .setBizType(bizType)
                    .build();

            adLoader.load(request, new CsjAdListener(getContext(), data, adAnalysisParams) {
                @Override
                public void onAdRenderFail(@Nullable AdResult thirdAdvBean, @Nullable String error) {
                    super.onAdRenderFail(thirdAdvBean, error);
                    if (thirdAdvBean == null || thirdAdvBean.getView() == null) {
                        return;
                    }

                    // Finds the rendered ad in adList by request id. If found, it removes it and
                    // redraws the strip, so a failed render leaves no empty slot.
                    DataAdvCombine selectAdv = null;
                    for (int i = 0; i < adList.size(); i++) {
                        IAdProvider item = adList.get(i).getThirdAdv();
                        if (item instanceof AdResult) {
                            AdResult advItem = (AdResult) item;
                            if (advItem.getRequestId() != null
                                    && advItem.getRequestId().equals(thirdAdvBean.getRequestId())) {
                                selectAdv = adList.get(i);
                                break;
                            }
                        }
                    }
                    if (selectAdv != null) {
                        adList.remove(selectAdv);
                        refreshAdvView();
                    }
                }

                @Override
                public void onAdClick(@Nullable AdResult thirdAdvBean) {
                    super.onAdClick(thirdAdvBean);
                    // An ad click restarts the strip's auto scroll.
                    if (null != roomOperationView) {
                        roomOperationView.startAutoScroll();
                    }
                }

                @Override
                public void onAdsLoaded(@Nullable List<AdResult> results) {
                    super.onAdsLoaded(results);
                    // Results are dropped when there is no strip, no result, or the strip is not
                    // visible.
                    if (roomOperationView == null
                            || results == null
                            || results.isEmpty()
                            || roomOperationView.getVisibility() != VISIBLE) {
                        return;
                    }

                    // 广告返回时已切换到其他剧集则丢弃
                    AdResult result = results.get(0);
                    if (result.getFlag() instanceof Long) {
                        long flagSetId = (Long) result.getFlag();
                        if (playPresenter == null || playPresenter.getRadioSetId() != flagSetId) {
                            AppLogger.common(TAG, "not same radio");
                            return;
                        }
                    }
                    // Merging and redrawing are posted to the strip's UI thread. They rebuild
                    // adList from the current recommendList with the ads inserted, so plan items
                    // are never duplicated.
                    roomOperationView.post(new Runnable() {
                        @Override
                        public void run() {
                            List<DataAdvCombine> list = new ArrayList<>();
                            for (AdResult adItem : results) {
                                list.add(new DataAdvCombine(null, adItem));
                            }
                            adList.clear();
                            adList.addAll(mergeAdvList(recommendList, list, data.getInsertPositions()));
                            refreshAdvView();
                        }
                    });
                }
            });
        }
    }

    /**
     * True when the seek bar max and the new duration differ by more than one second. With a max
     * of 60000, a duration of 60800 leaves the bar alone, while 61500 updates it.
     */
    private boolean needsSeekBarMaxUpdate(int totalTime) {
        return Math.abs(getSeekBar().getMax() - totalTime) > SECOND_MILLIS;
    }

    /**
     * Writes the formatted duration to the current orientation's text. The seek bar and ±15 s
     * buttons are enabled only when that text is non-empty and does not start with 00:00:00.
     */
    public void updateTotalTime(int totalTime) {
        String timeTotal = DensityUtils.formatTime(totalTime);

        if (playPresenter.isPortrait()) {
            portraitTotalTimeText.setText(timeTotal);
        } else {
            landscapeTotalTimeText.setText(timeTotal);
        }

        setSeekBarState(!timeTotal.isEmpty() && !timeTotal.startsWith("00:00:00"));
    }

    /**
     * Always refreshes the total time text and the seek bar state, but resets the max (and the
     * progress to 0) only when the duration moved by more than a second.
     */
    public void initSeekBar(int totalTime) {
        AppLogger.radioInfo(TAG, "initSeekBar: toTalDuration = " + totalTime);
        updateTotalTime(totalTime);
        if (needsSeekBarMaxUpdate(totalTime)) {
            setSeekBarMax(totalTime);
        }
    }

    /**
     * A positive duration that differs from the bar max reinitialises the bar first. The new
     * progress is then applied after that reset, so the progress is not lost.
     */
    public void updateSeekBarTime(int progress, int duration) {
        if (duration > 0 && needsSeekBarMaxUpdate(duration)) {
            AppLogger.radioInfo(TAG, "updateSeekBarTime mSeekBar.getMax() = 100");
            initSeekBar(duration);
        }
        if (playPresenter.isPortrait()) {
            portraitCurrentTimeText.setText(DensityUtils.formatTime(progress));
        } else {
            landscapeCurrentTimeText.setText(DensityUtils.formatTime(progress));
        }
        getSeekBar().setProgress(progress);
    }

    /**
     * Sets the range and rewinds to 0 on the seek bar of the presenter's orientation.
     */
    public void setSeekBarMax(int max) {
        getSeekBar().setMax(max);
        getSeekBar().setProgress(0);
    }

    /**
     * Picks the bar by the presenter's orientation. In landscape it is null until
     * initLandscapeViews has run.
     */
    public ZoomSeekBar getSeekBar() {
        if (playPresenter.isPortrait()) {
            return portraitSeekBar;
        } else {
            return landscapeSeekBar;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Mirrors the bar's progress into the floating time layout while that layout is shown.
        if (playProgressTimeLayout.getVisibility() == VISIBLE) {
            updateCurrentTimeText(DensityUtils.formatTime(seekBar.getProgress()));
        }
        if (fromUser) {
            if (seekDragPositions != null) {
                seekDragPositions.add(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (playPresenter != null) {
            playPresenter.onSeekStart();
        }
        // A new list per drag, so onStopTrackingTouch sees only this gesture's positions.
        seekDragPositions = new ArrayList<>();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 只有一次进度变化且与当前进度相同，视为点击
        boolean isClick = false;
        if (seekDragPositions != null && seekDragPositions.size() == 1
                && seekDragPositions.get(0) == getSeekBar().getProgress()) {
            isClick = true;
        }
        // Example: a tap that jumps straight to 30000 ms records [30000] and ends at 30000, so
        // isClick is true. A drag records many values and is not a click. Either way danmaku is
        // synced to the final progress before the seek stops.
        if (playPresenter != null) {
            playPresenter.updateDanmakuSpeed(getSeekBar().getProgress());
            playPresenter.onSeekStop(isClick);
        }
    }

    /**
     * Sets the play drawable as the button's default, then shows stop or play from the service's
     * remote playing state.
     */
    private void initPlayImage(PlayImageView playImage) {
        int playResId = R.drawable.radio_kl_icon_radio_player_page_play;
        playImage.setDefaultDrawableId(playResId);
        playImage.showDrawable(RadioPlayServiceManager.getInstance().isRemotePlaying()
                ? R.drawable.radio_kl_icon_radio_player_page_stop
                : playResId);
    }

    private PlayImageView getPlayImageView() {
        if (playPresenter.isPortrait()) {
            return portraitPlayImage;
        } else {
            return landscapePlayImage;
        }
    }

    /**
     * Reverse of applyLandscapeState, guarded for a landscape bar that was never inflated. It
     * restores the portrait area and copies times, seek bar and like state back. It then reapplies
     * danmaku, play icon, speed and mode, and fills counts only when a set is stored.
     */
    private void applyPortraitState() {
        // Read before the landscape bar is hidden, so a running like-tip animation restarts on the
        // portrait like view.
        final boolean isAnimating = null != landscapeLikeStick && landscapeLikeStick.isTipAnimating();
        if (null != portraitArea) {
            portraitArea.setVisibility(View.VISIBLE);
        }
        if (null != landscapeBottomBar) {
            landscapeBottomBar.setVisibility(GONE);
        }
        if (null != landscapeCurrentTimeText) {
            portraitCurrentTimeText.setText(landscapeCurrentTimeText.getText());
        }
        if (null != landscapeTotalTimeText) {
            portraitTotalTimeText.setText(landscapeTotalTimeText.getText());
        }
        if (null != landscapeSeekBar) {
            portraitSeekBar.setMax(landscapeSeekBar.getMax());
            portraitSeekBar.setProgress(landscapeSeekBar.getProgress());
            portraitSeekBar.setEnabled(landscapeSeekBar.isEnabled());
            portraitSeekBar.setFocusable(landscapeSeekBar.isFocusable());
            portraitSeekBar.setClickable(landscapeSeekBar.isClickable());
        }
        if (null != landscapeLikeStick) {
            likeView.setClickable(landscapeLikeStick.isClickable());
            likeView.setEnabled(landscapeLikeStick.isEnabled());
            likeView.setAlpha(landscapeLikeStick.getAlpha());
            likeView.setCollectState(landscapeLikeStick.getCollectState(), false);
        }
        if (isAnimating && null != stickPresenter) {
            stickPresenter.scheduleGuide(0L);
        }
        if (null != danmuButton) {
            danmuButton.setSwitchEnable(switchEnabled);
            danmuButton.setSwitchState(danmuOn, false);
        }
        if (null != portraitPlayImage) {
            setPlayImageViewState(portraitPlayImage);
        }
        setSpeedText(portraitPlaySpeedText, RadioPlayServiceManager.getInstance().getPlaySpeed());
        setRadioPlayMode();
        if (null == radioDramaSet) {
            return;
        }
        setPortraitCommonIcon(radioDramaSet.getNewCommentCount());
        if (null != danmuButton) {
            danmuButton.setBarrageCount(radioDramaSet.getDmCount());
        }
    }

    /**
     * Items the operation strip shows: the plan items, plus any third-party ads merged in by
     * loadFeedAd.
     */
    private final List<DataAdvCombine> adList = new ArrayList<>();

    /**
     * Plan items from the last successful getOperationRecommend, kept apart so each ad load can
     * rebuild adList from them.
     */
    private final List<DataAdvCombine> recommendList = new ArrayList<>();

    /**
     * Converts each dp spacing to pixels with the constructor's context; it must run before
     * inflateLayout's posted layout work reads these fields.
     */
    private void initDimens() {
        edgeMargin12 = DensityUtils.dpToPx(context, 12f);
        spacing16 = DensityUtils.dpToPx(context, 16f);
        spacing20 = DensityUtils.dpToPx(context, 20f);
        spacing24 = DensityUtils.dpToPx(context, 24f);
        spacing25 = DensityUtils.dpToPx(context, 25f);
        spacing40 = DensityUtils.dpToPx(context, 40f);
        spacing48 = DensityUtils.dpToPx(context, 48f);
        spacing52 = DensityUtils.dpToPx(context, 52f);
        spacing60 = DensityUtils.dpToPx(context, 60f);
        spacing95 = DensityUtils.dpToPx(context, 95f);
        spacing100 = DensityUtils.dpToPx(context, 100f);
        spacing105 = DensityUtils.dpToPx(context, 105f);
        spacing125 = DensityUtils.dpToPx(context, 125f);
        spacing136 = DensityUtils.dpToPx(context, 136f);
        spacing140 = DensityUtils.dpToPx(context, 140f);
        spacing165 = DensityUtils.dpToPx(context, 165f);
        spacing210 = DensityUtils.dpToPx(context, 210f);
        spacing330 = DensityUtils.dpToPx(context, 330f);
        spacing350 = DensityUtils.dpToPx(context, 350f);
    }
    /**
     * Redraws the play-mode icon for the current orientation.
     */
    public void onPlayModeChanged() {
        setRadioPlayMode();
    }

    private void registerSkinListener() {
        SkinManager.Companion skinManager = SkinManager.Companion;
        // The listener is added before onWearResChanged is called for the same key 1002 that
        // onDetachedFromWindow uses to remove it.
        skinManager.getInstance().addWearListener(1002, skinListener);
        skinManager.getInstance().onWearResChanged(1002);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        portraitPlayImage.setOnClickListener(clickListener);
        previousIcon.setOnClickListener(clickListener);
        nextIcon.setOnClickListener(clickListener);
        settingIcon.setOnClickListener(clickListener);
        downloadIcon.setOnClickListener(clickListener);
        commentArea.setOnClickListener(clickListener);
        giftIcon.setOnClickListener(clickListener);
        moreIcon.setOnClickListener(clickListener);
        screenSwitchIcon.setOnClickListener(clickListener);
        portraitSeekBar.setOnSeekBarChangeListener(this);
        playModeIcon.setOnClickListener(playModeClickListener);
        giftPic.setOnClickListener(clickListener);
        // Closing the operation strip reports the page and hides the strip and its close icon.
        closeRovIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPlayPage();
                setRovVisibility(false);
            }
        });
        forwardIcon.setOnClickListener(fastSeekClickListener);
        rewindIcon.setOnClickListener(fastSeekClickListener);
        portraitSeekBar.setOnTouchListener(seekBarTouchListenerView);

        RadioPlayModeManager.getInstance().registerModeListener(this);
        danmuButton.setOnClickCallBack(new UxDanmaButton.DanmaClickListener() {
            @Override
            public void onSendClick() {
                onDanmakuInput();
            }

            @Override
            public void onSwitchClick(boolean isOn) {
                toggleDanmakuSwitch();
            }
        });
        likeArea.setOnClickListener(clickListener);
    }

    private UxDanmaButton danmuButton;
    private RelativeLayout rootLayout;
    private LinearLayout giftContainer;
    private ImageView previousIcon, nextIcon, settingIcon, moreIcon;
    private View playOperateBar;
    private PlayImageView portraitPlayImage;
    private ZoomSeekBar portraitSeekBar;
    private View seekBarArea;
    private TextView portraitTotalTimeText;
    private TextView portraitCurrentTimeText;
    private ImageView screenSwitchIcon;

    /**
     * Inflates the level-four layout into this view and binds the portrait widgets and stubs. The
     * landscape widgets stay null until initLandscapeViews.
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_layout_level_four, this);
        seekBarArea = findViewById(R.id.cl_seek_bar);
        playOperateBar = findViewById(R.id.cl_play_operate_bar);
        portraitSeekBar = findViewById(R.id.seekBar);
        portraitTotalTimeText = findViewById(R.id.tv_total_time);
        portraitCurrentTimeText = findViewById(R.id.tv_current_play_time);
        portraitPlayImage = findViewById(R.id.iv_play);
        previousIcon = findViewById(R.id.iv_previous);
        nextIcon = findViewById(R.id.iv_next);
        settingIcon = findViewById(R.id.iv_setting);
        playProgressTimeLayout = findViewById(R.id.ll_play_progress_time);
        currentPlayerPositionText = findViewById(R.id.tv_current_player_position);
        totalPlayerPositionText = findViewById(R.id.tv_total_player_position);
        forwardIcon = findViewById(R.id.iv_forward);
        rewindIcon = findViewById(R.id.iv_rewind);
        rootLayout = findViewById(R.id.rl_root);
        giftContainer = findViewById(R.id.ll_gift_container);
        playModeIcon = findViewById(R.id.iv_play_mode);
        roomOperationView = findViewById(R.id.radio_rov_view);
        closeRovIcon = findViewById(R.id.iv_close_radio_rov_view);
        livingContainer = findViewById(R.id.radio_living_container);
        livingGuideStub = findViewById(R.id.radio_living_guide);// 直播引导锚点
        roomContainer = findViewById(R.id.radio_rov_container);
        recoverTipsPop = findViewById(R.id.pop_recover_tips);
        danmuButton = findViewById(R.id.ub_switch_danmu);
        likeArea = findViewById(R.id.cl_like);
        likeView = findViewById(R.id.uv_like);
        stickGuidePop = findViewById(R.id.stick_drama_guide_pop);
        downloadIcon = findViewById(R.id.iv_download);
        commentArea = findViewById(R.id.fl_comment);
        portraitCommentCount = findViewById(R.id.tv_comment_num);
        portraitCommentIcon = findViewById(R.id.iv_comment);
        giftIcon = findViewById(R.id.iv_gift);
        giftPic = findViewById(R.id.gift_pic);
        giftPicStar = findViewById(R.id.gift_pic_star);
        moreIcon = findViewById(R.id.iv_more);
        portraitPlaySpeedText = findViewById(R.id.tv_play_speed);
        controlView = findViewById(R.id.ll_control_view);
        portraitArea = findViewById(R.id.cl_portrait_area);
        landscapeStub = findViewById(R.id.view_stub_landscape_area);
        screenSwitchIcon = findViewById(R.id.radio_switch_screen);// 全屏切换按钮
        tipsAnimGroup = findViewById(R.id.fl_tips_anim_group);// tips动画
        centerSpace = findViewById(R.id.radio_center_space);
        renewalVipStub = findViewById(R.id.view_stub_renewal_vip);// 续费提示

        autoBuyToast = findViewById(R.id.auto_buy_toast);
        // Cancelling the auto-buy toast runs jumpAction, which turns off auto-buy.
        autoBuyToast.setOnCancelListener(jumpAction);
        initPlayImage(portraitPlayImage);
        // Queues the first icon and container placement for after the first layout.
        postLayoutRunnable();
        danmuButton.setVisibility(VISIBLE);
        likeArea.setVisibility(VISIBLE);
        giftPic.setVisibility(VISIBLE);
        giftIcon.setVisibility(VISIBLE);
        giftPicStar.setVisibility(VISIBLE);
        updateGuidePopLayout();
        updateLandscapeLayout();
        // The context is cast to Activity here, so this view must be created with an Activity
        // context. In multi-window mode the screen-switch icon is hidden.
        if (ScreenUtils.isInMultiWindow((Activity) context)) {
            screenSwitchIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turning danmaku on always goes through setDanmakuOn. Turning it off takes a different path
     * in portrait and in landscape.
     */
    private void toggleDanmakuSwitch() {
        if (!danmuOn) {
            setDanmakuOn(true);  // turn ON
        } else if (isPortrait()) {
            // turn OFF (portrait)
            if (null != playPresenter) {
                playPresenter.showNoNetwork();
            }
        } else {
            // turn OFF (non-portrait)
            setDanmakuOn(false);
        }
    }

    /**
     * Makes the portrait controls and the current collection view unclickable. The other landscape
     * buttons are left as they are.
     */
    public void disableOperateButtons() {
        previousIcon.setClickable(false);
        nextIcon.setClickable(false);
        settingIcon.setClickable(false);
        danmuButton.setClickable(false);
        getCollectionView().setClickable(false);
        downloadIcon.setClickable(false);
        commentArea.setClickable(false);
        portraitCommentIcon.setClickable(false);
        giftIcon.setClickable(false);
        moreIcon.setClickable(false);
    }

    /**
     * Debounces the ±15 s buttons at 500 ms, gives short haptic feedback, then runs the seek for
     * the tapped direction in either orientation.
     */
    DebouncedClickListener fastSeekClickListener = new DebouncedClickListener(500) {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_forward || id == R.id.iv_forward_landscape) {
                RadioExtensionKt.vibrateShort(context);
                forward15s();
            } else if (id == R.id.iv_rewind || id == R.id.iv_rewind_landscape) {
                RadioExtensionKt.vibrateShort(context);
                rewind15s();
            }
        }
    };

    private DataRadioDramaSet radioDramaSet;
    private TextView portraitPlaySpeedText;

    /**
     * The play mode changed (RadioPlayModeManager notifies its listeners): redraw the mode icon.
     */
    @Override
    public void onRefresh() {
        setRadioPlayMode();
    }

    /**
     * Updates the mode icon of the orientation in portraitMode. The icon is hidden when playback
     * comes from voice, INVISIBLE in portrait so the space is kept and GONE in landscape so the
     * row closes up.
     */
    public void setRadioPlayMode() {
        ImageView playModeView = portraitMode ? playModeIcon : landscapePlayModeIcon;
        setRadioPlayModeWithView(playModeView);

        if (playModeView != null) {
            boolean isFromVoice = RadioPlayServiceManager.getInstance().isFromVoice();
            if (portraitMode) {
                playModeView.setVisibility(isFromVoice ? View.INVISIBLE : View.VISIBLE);
            } else {
                playModeView.setVisibility(isFromVoice ? View.GONE : View.VISIBLE);
            }
        }
    }

    private TextView totalPlayerPositionText;
    private View playProgressTimeLayout;
    private TextView currentPlayerPositionText;

    public void setRadioPlayModeWithView(ImageView imageView) {
        if (null == imageView) {
            return;
        }
        // The icon comes from the mode manager's current mode, always requested with false.
        imageView.setImageResource(RadioPlayModeManager.getInstance().getPlayModeIconRes(false));
    }

    private ImageView forwardIcon, rewindIcon;

    /**
     * Writes the speed to the text of the current orientation; setSpeedText blanks it at normal
     * speed.
     */
    public void updatePlayImageViewSpeed(float speed) {
        if (isPortrait()) {
            setSpeedText(portraitPlaySpeedText, speed);
            return;
        }
        setSpeedText(landscapePlaySpeedText, speed);
    }

    private RadioRoomOperationView roomOperationView;

    /**
     * Shows the strip only while the presenter is alive and adList has items. An empty list leaves
     * the strip as it was.
     */
    public void refreshAdvView() {
        if (getContext() != null && null != playPresenter && !playPresenter.isDestoryed()) {
            if (null != adList && adList.size() > 0) {
                roomOperationView.setData(adList, playPresenter.getRadioSetId());
                setRovVisibility(true);
            }
        }
    }

    /**
     * Requests the operation plan for the current set and page. On success the plan items replace
     * both lists and the strip is redrawn. Failure, or a response without data, hides the strip.
     */
    public void getOperationRecommend() {
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        Integer bizType = currentSet != null ? Integer.valueOf(currentSet.getBizType()) : null;
        AdvertPlanRepository.Companion.getInstance().requestAdvertPlan(11, playPresenter.getRadioSetId(),
                playPresenter.getPageName(), bizType, 15, new ApiResponseCallback<DataAdvertPlanResponse>() {
                    @Override
                    public void onFailure2(Throwable exception) {
                        setRovVisibility(false);
                    }

                    @Override
                    public void onSuccess(DataAdvertPlanResponse response) {
                        // Responses arriving after the presenter has detached, or marked
                        // unsuccessful, are ignored.
                        if (playPresenter != null && !playPresenter.isDetached()
                                && response != null && response.isSuccess()) {
                            DataAdvertPlanBean data = response.getData();
                            if (data != null) {
                                List<DataAdvertPlan> plans = data.getData();
                                recommendList.clear();
                                adList.clear();
                                if (plans != null && !plans.isEmpty()) {
                                    for (DataAdvertPlan plan : plans) {
                                        recommendList.add(new DataAdvCombine(plan, null));
                                    }
                                    adList.addAll(recommendList);
                                    refreshAdvView();
                                }
                                AdvertReportHelper.getInstance()
                                        .reportAdGetSuccess(getContext(), plans, String.valueOf(11));
                            } else {
                                setRovVisibility(false);
                            }
                        }
                    }
                });
    }

    private View centerSpace;

    private LiveGuideFloatAdapter radioListAdapter;

    // 将第三方广告按插入位置合入运营位列表
    private List<DataAdvCombine> mergeAdvList(List<DataAdvCombine> planList,
                                              List<DataAdvCombine> thirdAdList,
                                              List<Integer> infoPositions) {
        List<DataAdvCombine> bufferList = new ArrayList<>();
        if (planList != null) {
            bufferList.addAll(planList);
        }

        if (thirdAdList != null && infoPositions != null) {
            // Sorts the caller's position list in place, then pairs the i-th ad with the i-th
            // smallest position and inserts from the last pair down. Example: plans [A,B,C], ads
            // [x,y], positions [2,0] become [0,2]. y goes in at 2, giving [A,B,y,C], then x at 0,
            // giving [x,A,B,y,C]. Ads without a position are dropped, and positions past the end
            // clamp to the current size.
            Collections.sort(infoPositions);
            for (int i = Math.min(thirdAdList.size(), infoPositions.size()) - 1; i >= 0; i--) {
                DataAdvCombine info = thirdAdList.get(i);
                int position = infoPositions.get(i);
                int targetPosition = Math.min(Math.max(position, 0), bufferList.size());
                bufferList.add(targetPosition, info);
            }
        }
        return bufferList;
    }

    private TextView portraitCommentCount;
    private ImageView portraitCommentIcon;
    private ImageView landscapeCommentIcon, landscapeMoreIcon,
            landscapeForwardIcon, landscapeRewindIcon;
    private TextView landscapeCommentCount, landscapePlaySpeedText;
    private ZoomSeekBar landscapeSeekBar;
    private PlayImageView landscapePlayImage;
    private TextView landscapeTotalTimeText, landscapeCurrentTimeText;
    private ImageView landscapePlayModeIcon, landscapeDanmakuSwitchIcon, landscapeDanmakuSettingIcon;
    private TextView landscapeSendDanmuText, landscapeDanmakuCountText;
    private ImageView landscapeNextIcon, landscapeSettingIcon, landscapeGiftIcon;
    private FrameLayout landscapeCommentArea;
    private ConstraintLayout landscapeLikeArea;
    private ConstraintLayout landscapeBottomBar;
    private StickDramaView landscapeLikeStick;
    private ConstraintLayout roomContainer;
    private FrameLayout livingContainer;
    private ViewStub livingGuideStub;
    private View landscapeArea, likeArea, commentArea;
    private ImageView giftPic, downloadIcon, playModeIcon,
            giftIcon, giftPicStar, closeRovIcon;
    private ViewStub landscapeStub;
    private StickDramaView likeView;
    private StickDramaGuidePop stickGuidePop;
    private StickDramaGuideController stickPresenter;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private View loopRootView;
    private AutoBuyToastView autoBuyToast;
    private RadioPlayView playPresenter;

    /**
     * Any non-zero follow value shows the collected state, with or without animation, and tells
     * the stick guide that the set is now a favourite.
     */
    public void setFavouriteIcon(int follow, boolean animVisible) {
        getCollectionView().setCollectState(follow != 0, animVisible);
        if (null != stickPresenter && follow != 0) {
            stickPresenter.markFavorited();
        }
    }

    /**
     * Shows the count and filled icon when count is positive, otherwise hides the text and shows
     * the empty icon. The text's layout params are cast to FrameLayout ones, so it must sit in a
     * FrameLayout.
     */
    public void setCommonIconWithView(TextView textView, ImageView imageView,
                                      long commonCount) {
        textView.setVisibility(commonCount > 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(commonCount > 0
                ? R.drawable.radio_kl_icon_radio_player_page_comment_0
                : R.drawable.radio_kl_icon_radio_player_page_comment_1);

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) textView.getLayoutParams();

        // 按数字位数调整左边距
        if (commonCount > 0 && commonCount < 10) {
            // Margins by digit count: 1–9 gives 8 dp, 10–99 gives 9 dp and 100–999 gives 12 dp.
            // Anything else, including 0 and 1000 and up, gives 15 dp.
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 8f);
        } else if (commonCount >= 10 && commonCount <= 99) {
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 9f);
        } else if (commonCount >= 100 && commonCount <= 999) {
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 12f);
        } else {
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 15f);
        }
        textView.setLayoutParams(layoutParams);

        textView.setText(NumberFormatUtil.formatCount(commonCount));
    }

    /**
     * Stores the count on the set so orientation switches can redraw it, then draws it in the
     * current orientation.
     */
    public void setCommentIcon(long commentCount) {
        if (radioDramaSet != null) {
            radioDramaSet.setNewCommentCount(commentCount);
        }
        if (isPortrait()) {
            setPortraitCommonIcon(commentCount);
            return;
        }
        setLandscapeCommonIcon(commentCount);
    }

    public void setCommentIconFromDanmaku() {
        if (radioDramaSet != null) {
            radioDramaSet.setCommentCount(radioDramaSet.getCommentCount() + 1L);
            setCommentIcon(radioDramaSet.getNewCommentCount() + 1L);
        }
    }

    public void setLandscapeCommonIcon(long commentCount) {
        if (null != landscapeCommentCount && null != landscapeCommentIcon) {
            setCommonIconWithView(landscapeCommentCount, landscapeCommentIcon, commentCount);
        }
    }

    public void setPortraitCommonIcon(long commentCount) {
        setCommonIconWithView(portraitCommentCount, portraitCommentIcon, commentCount);
    }

    @SuppressLint("StringFormatMatches")
    public void setSpeedText(TextView view, float playSpeed) {
        if (view == null) {
            return;
        }
        if (RadioExtensionKt.isFloatOne(playSpeed)) {
            view.setText("");
        } else {
            view.setText(String.format(getContext().getString(R.string.radio_speed_play), playSpeed));
        }
    }

    @Override
    public void setStickCallback(Function0<Unit> stickClickCallback) {
        if (null != getCollectionView()) {
            getCollectionView().showTipAnimation(stickClickCallback);
        }
    }

    @Override
    public void refresh() {
        if (playPresenter.isPortrait() &&
                null != stickGuidePop) {
            stickGuidePop.show();
        }
    }

    @Override
    public void release() {
        if (null != getCollectionView()) {
            getCollectionView().resetCollectViews();
        }
    }
}
