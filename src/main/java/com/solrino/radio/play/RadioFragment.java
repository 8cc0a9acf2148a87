/*
 * Drives the radio drama playback page: a presenter-backed fragment (RadioPlayPresenter3) that
 * owns four stacked layer containers plus a bottom danmaku input with a lazily inflated style
 * menu. The presenter calls back through the RadioPlayView methods to update the layers, open
 * dialogs and report analytics, while taps, gestures, seek bar moves and dialog callbacks in the
 * containers are forwarded to the presenter. Most dialogs go through DialogStackManager, which
 * hands back a FragmentManager for a tag before the new dialog is shown. EventBus subscriptions
 * bring gift, share, payment, orientation and unlock events, and most are accepted only when their
 * hash value matches this fragment's hashCode(). Methods share the current and previous drama/set
 * ids, the landscapeMode flag, the chosen danmaku style and the control-panel visibility; views
 * are bound in onCreateViewExecute, and onViewStateRestored starts playback on every creation.
 */
package com.solrino.radio.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.gift.decor.DecorPanelDialog;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.groupgift.GroupGiftPanelDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.shell.ShellMallPanelDialog;
import com.solrino.gift.suit.SuitMallPanelDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.detail.RadioDramaPayDialogFragment;
import com.solrino.radio.detail.list.SingerListDialogFragment;
import com.solrino.radio.down.layer.AudioQualityFragment;
import com.solrino.radio.down.layer.DownLayerPageFragment;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.helper.RightAwayPlayHelper;
import com.solrino.radio.multibuy.RadioMultiBuyManager;
import com.solrino.radio.music.detail.AddMusicPlaylistDialog;
import com.solrino.radio.network.data.DataDanmaStyle;
import com.solrino.radio.network.data.DataDanmaStyleList;
import com.solrino.radio.network.data.DataDmStyle;
import com.solrino.radio.network.data.DataOpenWeekMonthVip;
import com.solrino.radio.play.captions.PlaySeekEvent;
import com.solrino.radio.play.captions.RadioSetUnlockEvent;
import com.solrino.radio.play.danmaku.DanmaStyleMenuView;
import com.solrino.radio.play.danmaku.RadioDanmakuActionFragment;
import com.solrino.radio.play.danmaku.RadioDanmakuSettingFragment;
import com.solrino.radio.play.danmaku.RadioDmListFragment;
import com.solrino.radio.play.dialog.OpenWeekOrMonthVipDialog;
import com.solrino.radio.play.end.RadioEndOfPlayDialogFragment;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.forground.TimingCloseManager;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.listdialog.RadioPlayDialogListFragment;
import com.solrino.radio.play.savecover.RadioSaveCoverFragment;
import com.solrino.radio.play.speed.RadioSpeedFragment;
import com.solrino.radio.poster.PosterDialogFragment;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPlayLimitManager;
import com.solrino.radio.view.RadioMainViewsContainer;
import com.solrino.radio.view.RadioMoreActionFragment;
import com.solrino.radio.view.RadioPlayLevelFourContainer;
import com.solrino.radio.view.RadioPlayLevelOneContainer;
import com.solrino.radio.view.RadioPlayLevelThreeContainer;
import com.solrino.radio.view.RadioPlayLevelTwoContainer;
import com.solrino.radio.view.RadioTimedSelectFragment;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.radio.RadioUnlockUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.ui.dialog.FullSheetDialogFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import app.appinit.AppResources;
import kotlin.jvm.functions.Function0;
import ui.click.DebouncedClickListener;
import event.CommentCountEvent;
import connection.ConnectionListener;
import app.pay.ConsumeReporter;
import events.BuySkinSuccessEvent;
import event.ExitRadioPlayEvent;
import event.PlayEndEvent;
import event.RadioPageEvent;
import event.VipPaySuccessEvent;
import app.eventbus.EventBusHelper;
import app.gift.model.TaskState;
import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import chat.JumpServiceLocator;
import app.log.AppLogger;
import events.MultiBuyEvent;
import net.lanvotro.NetworkUtils;
import orientation.OrientationChangeEvent;
import uxa.UxaPageProvider;
import pay.OpenPayPageEvent;
import app.config7.SchemeUrls;
import account.ServiceHub;
import analytics3.AnalyticsUtil;

/**
 * 广播剧播放页
 */
public class RadioFragment extends BaseMVPFragment<RadioPlayPresenter3> implements RadioPlayView,
        TextView.OnEditorActionListener, ConnectionListener, TextWatcher, IShowGiftPanel,
        RadioDanmakuSettingFragment.DanmakuSettingListener, DanmakuManager.DanmakuListener {
    /**
     * Used as the log tag for every AppLogger.radioInfo call here; LOG_TAG is the same value under
     * a second name.
     */
    public static final String TAG = "Android_RadioFragment";
    /**
     * Argument key written by newInstance and read back by initArguments for the set to play.
     */
    public static final String KEY_RADIO_SET_ID = "radio_set_id";
    /**
     * Argument key written by newInstance and read back by initArguments for the drama id.
     */
    public static final String KEY_RADIO_ID = "radio_id";
    public static final String LOG_TAG = TAG;
    // 返回页面时是否需要刷新弹幕样式
    private boolean resumeRefreshNeeded;
    /**
     * Created anew by each showVipDialog(DataOpenWeekMonthVip) call; the no-argument showVipDialog
     * dereferences it, so its callers check it for null first.
     */
    private OpenWeekOrMonthVipDialog vipDialog;
    // 是否需要在可见的时候重新显示vip弹窗
    private boolean vipDialogPending;
    /**
     * Placeholder layout handed to the style menu's showSkeleton while the style list loads;
     * showLoadingView hides it again.
     */
    private FrameLayout commentSkeletonLayout;
    // 当前的set的Id
    private long radioSetId;
    // 当前的广播剧的ID
    private long radioId;
    /**
     * Comes from the arguments in initArguments; when it is still null, getJumpExtra fills it from
     * the play service's default extra and keeps that value.
     */
    private RadioJumpExtra radioJumpExtra;
    // 下载 dialog
    private DownLayerPageFragment downLayerFragment;
    // 当前海报dialog
    private PosterDialogFragment posterFragment;
    /**
     * The danmaku list dialog most recently opened by onLookListClick; refreshDmList forwards
     * filter and delete changes to it and does nothing while it is null.
     */
    private RadioDmListFragment dmListFragment;
    /**
     * Host callback set through setFragmentListener; while it is null, comment checks return false
     * and the scene checks in showUnlockDialog and resetProgress do not stop those methods.
     */
    private RadioFragmentListener fragmentListener;
    // 上一个广播剧的Id
    private long lastRadioId;
    // 上一个set的Id
    private long lastRadioSetId;
    /**
     * Starts true; toggleControlPanel reads it to decide between hiding and showing,
     * setControlPanelVisible is the only writer, and isCollapsed reports its negation.
     */
    private boolean controlPanelVisible = true;
    /**
     * Holds -1 while no gesture seek is pending; onGestureSeek stores the previewed position and
     * onGestureSeekFinished consumes it and puts -1 back.
     */
    private int gestureSeekPos = -1;
    /**
     * The most recent "set updated" dialog; updateSetStatus dismisses a showing one before
     * building the next, and dismissUpdatedDialog clears it when another set takes over.
     */
    private CommonUseDialog updatedDialog;
    /**
     * Null until a style is chosen or applied; read through getDanmaStyle, which replaces null
     * with an empty DataDanmaStyle so callers never receive null.
     */
    private DataDanmaStyle danmaStyle;
    // 余额不足弹窗
    private CommonUseDialog balanceLowDialog;
    // 一级关卡
    protected RadioPlayLevelOneContainer levelOneContainer;
    // 二级关卡
    protected RadioPlayLevelTwoContainer levelTwoContainer;
    // 三级关卡
    protected RadioPlayLevelThreeContainer levelThreeContainer;
    // 四级关卡
    protected RadioPlayLevelFourContainer levelFourContainer;
    // 评论输入
    private View sendArea;
    /**
     * The danmaku text field; its paint shader and text colour carry the chosen style's colours
     * (see refreshCommentColor).
     */
    private EditText commentEdit;
    private View menuIcon;
    /**
     * Null until initDanmaStyleMenu inflates the view stub; every method that uses the menu checks
     * for null, because the stub can be inflated only once.
     */
    private DanmaStyleMenuView danmaStyleMenu;
    private ViewStub danmaStyleMenuStub;
    /**
     * Set by showCommentInput; showDanmaStyleMenu consumes it, so the presenter is asked to
     * refresh on return only when the menu was opened from an open text input.
     */
    private boolean pendingInputShow;
    private TextView commentSendText;
    private RadioMainViewsContainer mainViewsContainer;
    /**
     * The most recent sound quality dialog; setDialogDismissed and hideSoundQualityPanel close it,
     * and a new one replaces it on every showAudioQualityDialog call.
     */
    private AudioQualityFragment audioQualityFragment;
    /**
     * Passed to level four only inside bindViews, so setSeekBarTouchListener must be called before
     * the view is created for it to reach the container.
     */
    private RadioPlayLevelFourContainer.OnSeekBarTouchListener seekBarTouchListener;
    /**
     * Handed to levels three and four only inside bindViews; set it through
     * setViewStubInflateListener before the view is created.
     */
    private RadioVideoModeUIAnimHelper.VisibilityListener viewStubInflateListener;
    /**
     * Pixel value of 127dp computed in bindViews; refreshCommentColor subtracts it from the screen
     * width for the first argument of the gradient.
     */
    private int keyboardTitleOffset;
    /**
     * Pixel value of 140dp computed in bindViews; refreshCommentColor passes it as the second
     * argument when it builds the gradient.
     */
    private int keyboardOptionOffset;
    /**
     * Starts true and is written only by setLandscapeMode, whose callers pass true when the device
     * is not in landscape (bindViews, multi-window) or when the new configuration is portrait;
     * isPortrait and isDisplayEnabled return it as is.
     */
    private boolean landscapeMode = true;
    // 弹幕开关，默认开启
    private boolean danmaEnabled = true;
    /**
     * Posted 100ms after each orientation switch by setLandscapeMode, so the comment colour, whose
     * gradient width is built from the screen width, is worked out again after the switch.
     */
    private final Runnable passwordChangedRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCommentColor();
        }
    };

    /**
     * Reports the gift effect toggle from the more-actions sheet: button_type7 is "1" when it is
     * switched on and "2" when it is switched off, and nothing is sent while no set is current.
     */
    private void reportGiftEffectClick(boolean isOpen) {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(8);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
            paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
            paramMap.put("Um_Key_button_type7", isOpen ? "1" : "2");
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_gift_effect_button", paramMap);
        }
    }

    /**
     * Same report as reportGiftEffectClick but for the gift music toggle, with its state under
     * button_type6 ("1" on, "2" off).
     */
    private void reportGiftMusicClick(boolean isOpen) {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(8);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
            paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
            paramMap.put("Um_Key_button_type6", isOpen ? "1" : "2");
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_gift_music_button", paramMap);
        }
    }

    /**
     * Installs applyKeyboardInsets on the send area so its bottom padding follows the keyboard;
     * any exception while doing so is only logged, so view binding continues.
     */
    private void bindKeyboardInset() {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(sendArea, (view, insets) -> applyKeyboardInsets(view, insets));
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "KeyboardInset e = " + e);
        }
    }

    /**
     * Sends two show events for the play page: a tracker event with ids, member type and business
     * types, and a second event with the drama id and set type. radioId is the listen-list id when
     * the jump extra marks a listen list and the drama id otherwise, and it is left out when there
     * is no jump extra.
     */
    private void reportPlayingShow() {
        HashMap<String, String> paramMap = new HashMap<>(4);
        paramMap.put("workId", String.valueOf(radioId));
        paramMap.put("setId", String.valueOf(radioSetId));
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            paramMap.put("member_type", String.valueOf(account.getMemberType()));
        }
        RadioJumpExtra extra = radioJumpExtra;
        if (extra != null) {
            if (extra.isListenList()) {
                paramMap.put("radioId", String.valueOf(radioJumpExtra.getListenId()));
            } else {
                paramMap.put("radioId", String.valueOf(radioId));
            }
        }
        if (getPresenter() != null) {
            DataRadioDramaSet set = getPresenter().getCurrentSet();
            if (set != null) {
                paramMap.put("biz_type", String.valueOf(set.getBizType()));
            }
            DataRadioDrama drama = getPresenter().getCurrentDrama();
            if (drama != null) {
                // radio_biz_type comes from the jump extra (or the play service default from
                // getJumpExtra), not from the drama, while the charge type is the drama's own.
                paramMap.put("radio_biz_type", String.valueOf(getJumpExtra().getBizType()));
                paramMap.put("radio_charge_type", String.valueOf(drama.getChargeType()));
            }
        }
        AnalyticsTracker.trackWithParams(getContext(), "default", "radio_play_playing_show", "7", paramMap,
                getCurrentPageId(), getSourcePageId());
        // The second event repeats the drama id and adds the set type only when a current set
        // exists.
        HashMap<String, String> umParamMap = new HashMap<>(2);
        umParamMap.put("Um_Key_radioID", String.valueOf(radioId));
        if (getPresenter().getCurrentSet() != null) {
            umParamMap.put("Um_Key_setType", String.valueOf(getPresenter().getCurrentSet().getType()));
        }
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_play_show", umParamMap);
    }

    /**
     * Builds a centred dialog that shows a singer's avatar, nickname, role and organisation;
     * showSingers uses it for a singer whose user id is zero or below, where no profile page can
     * be opened.
     */
    private void showCvIntroduceDialog(DataCVInfo cvInfo) {
        if (getContext() == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_cv_introduce, null);
        AvatarImageView avatarView = (AvatarImageView) view.findViewById(R.id.av_header);
        // The avatar view takes a DataLogin, so a blank one is filled with just the singer's head
        // URL.
        DataLogin login = new DataLogin();
        login.setHeadPortraitUrl(cvInfo.getCvHeadUrl());
        avatarView.setData(login);
        TextView nameText = (TextView) view.findViewById(R.id.tv_name);
        TextView introduceText = (TextView) view.findViewById(R.id.tv_introduce);
        TextView studioText = (TextView) view.findViewById(R.id.tv_studio);
        nameText.setText(cvInfo.getCvNickname());
        introduceText.setText(cvInfo.getRole());
        studioText.setText(cvInfo.getOrganization());
        // The dialog has no title or buttons, only the close button, so it is closed from that
        // button.
        dialog.setCustomCenterView(view).setCloseBtnVisibility(View.VISIBLE).hideTitleView().hideButtonView().show();
    }

    private void showDanmaStyleMenu() {
        // Inflates the menu on first use; the rest runs only if inflation produced a menu and the
        // presenter exists.
        initDanmaStyleMenu();
        if (danmaStyleMenu != null && getPresenter() != null) {
            // Consumes the flag from showCommentInput so the refresh on return is requested once
            // per input session.
            if (pendingInputShow) {
                pendingInputShow = false;
                getPresenter().setNeedRefreshOnReturn(true);
            }
            // The keyboard is hidden first and the menu is shown 50ms later, as the existing note
            // says; the runnable checks the menu for null again because it runs after the delay.
            hideSoftInput();
            // 添加延迟，等键盘落下后再展示弹幕样式菜单
            danmaStyleMenu.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (danmaStyleMenu != null) {
                        danmaStyleMenu.setVisibility(View.VISIBLE);
                        danmaStyleMenu.showSkeleton(commentSkeletonLayout);
                        // The styles the placeholder stands for until their answer hides it (showLoadingView).
                        loadDanmaStyleList();
                    }
                }
            }, 50L);
        }
    }

    /**
     * Opens the set list dialog for the current drama, passing its id, the set id and the
     * background image, with the presenter as the list listener; nothing opens without a live
     * activity or a current set.
     */
    private void showPlayListDialog() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_radio_play_list");
            DataRadioDramaSet set = getPresenter().getCurrentSet();
            if (set != null) {
                RadioPlayDialogListFragment fragment = RadioPlayDialogListFragment.newInstance(set.getRadioDramaId(),
                        set.getSetId(), set.getBackgroundImgUrl());
                fragment.setPlayListListener(getPresenter());
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(fragment, "tag_radio_play_list");
                transaction.commit();
            }
        }
    }

    /**
     * Hands the activity id to the gift module together with this fragment's hashCode, the same
     * value that the EventBus handlers below compare against.
     */
    private void openActivityPanel(String activityId) {
        ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), activityId, false, getPageName(), hashCode());
    }

    /**
     * Shows the stored VIP dialog only when the presenter says the popup should show and clears
     * the pending flag; callers must have created vipDialog and checked that the activity is
     * present.
     */
    private void showVipDialog() {
        if (getPresenter() != null && getPresenter().shouldShowVipPopup()) {
            vipDialogPending = false;
            vipDialog.showDialog(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Opens the sound quality dialog only after the play service's pre-action check succeeds; the
     * click is reported at once, whatever the check later decides.
     */
    private void onSoundQualityClick() {
        RadioPlayServiceManager.getInstance().checkBeforeAction(new PlayCheckCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                showAudioQualityDialog(getPresenter().getSoundQualities());
            }
        });
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(4);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
            paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_timbre_button", paramMap);
        }
    }

    /**
     * Moves the current ids into the previous ones before taking the new set's ids. Example:
     * playing set 5 of drama 1 and switching to set 6 gives last=(1,5) and current=(1,6), so
     * isSetChanged(6) is true because it compares 6 with 5.
     */
    private void updateCurrentIds(DataRadioDramaSet dramaSet) {
        if (dramaSet == null) {
            return;
        }
        this.lastRadioId = radioId;
        this.lastRadioSetId = radioSetId;
        this.radioId = dramaSet.getRadioDramaId();
        this.radioSetId = dramaSet.getSetId();
        AppLogger.radioInfo(TAG, "updateCurrentID lastRadioDramaSetId = " + lastRadioSetId + "  lastRadioDramaId = " + lastRadioId + "  mRadioSetId = " + radioSetId + "  mRadioId = " + radioId + "  ");
    }

    /**
     * Opens the sleep timer dialog with the current countdown text; with no current set, both ids
     * fall back to 0, and those zeros also go into the click report.
     */
    private void showTimedSelectDialog() {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        long radioDramaId;
        long setId;
        if (set != null) {
            radioDramaId = set.getRadioDramaId();
            setId = set.getSetId();
        } else {
            radioDramaId = 0L;
            setId = 0L;
        }
        FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_time_selected_fragment");
        DialogFragment fragment = RadioTimedSelectFragment.newInstance(TimingCloseManager.getInstance().getCountDownText(),
                radioDramaId, setId);
        // DialogStackManager or newInstance may yield null, and then no dialog is shown but the
        // report is still sent.
        if (manager != null && fragment != null) {
            fragment.show(manager, "tag_time_selected_fragment");
        }
        HashMap<String, String> paramMap = new HashMap<>(4);
        paramMap.put("Um_Key_radioID", String.valueOf(radioDramaId));
        paramMap.put("Um_Key_setID", String.valueOf(setId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_timing_button", paramMap);
    }

    /**
     * After a skin purchase the danmaku styles are reloaded and the presenter's refresh-on-return
     * flag is cleared, since the reload has already been done.
     */
    private void refreshAfterBuy() {
        if (getPresenter() == null) {
            return;
        }
        DanmakuManager.getInstance().loadDmStyles(getPageName());
        getPresenter().setNeedRefreshOnReturn(false);
    }

    /**
     * Inflates the style menu stub once and wires its callbacks; a second call returns early
     * because a ViewStub cannot be inflated twice.
     */
    private void initDanmaStyleMenu() {
        if (danmaStyleMenu != null) {
            // 已经初始化了不再初始化
            return;
        }
        DanmaStyleMenuView menuView = (DanmaStyleMenuView) danmaStyleMenuStub.inflate()
                .findViewById(R.id.view_danma_style_menu);
        danmaStyleMenu = menuView;
        // The listener is attached only when the menu has an adapter; without one the menu is kept
        // but none of its callbacks reach this fragment.
        if (menuView != null && menuView.getDanmaStyleAdapter() != null) {
            danmaStyleMenu.setListener(new DanmaStyleMenuView.OnDanmaStyleChangeListener() {
                @Override
                public void onVipOpened() {
                    markResumeRefresh();
                }

                @Override
                public void onMenuShown() {
                    // When the landscapeMode flag is false and the context is an activity,
                    // showErrorView switches the activity to portrait.
                    if (!isPortrait() && getContext() instanceof Activity) {
                        showErrorView();
                    }
                }

                @Override
                public void onTextSelected(@NotNull String activityId) {
                    openActivityPanel(activityId);
                }

                @Override
                public void onStyleSelected(@Nullable DataDanmaStyle style) {
                    // A null style clears the stored style id and the input's gradient; any other
                    // style is saved by id and the input is recoloured from it.
                    danmaStyle = style;
                    if (style == null) {
                        DanmakuManager.getInstance().resetStyleId();
                        resetCommentInputStyle();
                    } else {
                        DanmakuManager.getInstance().saveStyleId(style.getId());
                        refreshCommentColor();
                    }
                }

                @Override
                public void onStyleReset() {
                    danmaStyle = null;
                    resetCommentInputStyle();
                }

                @Override
                public void onMenuHidden() {
                    // Hiding the menu also closes the comment input, so both disappear together.
                    hideDanmaStyleMenu();
                    hideCommentInput();
                }
            });
        }
    }

    /**
     * Only runs inside RadioStreamActivity. In multi-window the flag follows the current
     * configuration; otherwise it is set to false when the activity reports that it is not
     * portrait, and left alone otherwise.
     */
    private void checkStreamOrientation() {
        if (getContext() instanceof RadioStreamActivity) {
            RadioStreamActivity streamActivity = (RadioStreamActivity) getContext();
            if (ScreenUtils.isInMultiWindow(getActivity())) {
                setLandscapeMode(!DensityUtils.isLandscape(getContext()));
                return;
            }
            if (!streamActivity.isPortrait()) {
                setLandscapeMode(false);
            }
        }
    }

    /**
     * After a VIP payment, runs only if the account now has KVip: play-limit data is cleared, the
     * set info is refreshed (third argument true) and the VIP dialog under "tag_radio_vip" is
     * removed.
     */
    private void onKVipVip() {
        if (ServiceHub.getInstance().getAccountService().isKVip()) {
            RadioPlayLimitManager.getInstance().clearCheckData();
            getPresenter().refreshSetInfo(getRadioSetId(), getRadioDramaId(), true);
            DialogStackManager.getInstance().removeFragment(getActivity(), "tag_radio_vip");
        }
    }

    /**
     * Drops the gradient shader so the plain text colour shows again. Setting the same text again
     * makes the field redraw with the new paint, and because setText moves the caret to the start,
     * the caret is put back at the end when there is text.
     */
    private void resetCommentInputStyle() {
        TextView edit = this.commentEdit;
        if (edit != null) {
            if (edit.getPaint() != null) {
                commentEdit.getPaint().setShader(null);
            }
            commentEdit.setText(commentEdit.getText());
            if (commentEdit.getText() != null && commentEdit.getText().length() != 0) {
                commentEdit.setSelection(commentEdit.getText().length());
            }
            commentEdit.invalidate();
        }
    }

    /**
     * Deletes the downloaded copy of the set and then tells the play service that downloads
     * changed, so lists that show download state can update.
     */
    private void deleteDownloadedSet(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        RadioDownloadHelper.getInstance().deleteDownloadSet(set, null);
        RadioPlayServiceManager.getInstance().notifyDownloadChanged();
    }

    /**
     * Refreshes the whole danmaku list dialog, if it is open.
     */
    public void refreshDanmaList() {
        refreshDmList(true, false, false, false);
    }

    /**
     * Forwards four flags to the open list dialog: whole refresh, blocked word, blocked user and
     * deletion; callers set the one that matches their change.
     */
    private void refreshDmList(boolean refreshAll, boolean blockWord, boolean blockUser, boolean deleted) {
        RadioDmListFragment fragment = this.dmListFragment;
        if (fragment != null) {
            fragment.refreshDanmakuData(refreshAll, blockWord, blockUser, deleted);
        }
    }

    /**
     * Removes the tagged fragment from the child manager and, for a dialog, also dismisses it
     * while allowing state loss; the transaction is committed even when nothing was found.
     */
    private void dismissPanelDialog(String tag) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.commit();
    }

    /**
     * Reports the click and opens the drama detail page; it stops after the report when the
     * presenter has no current drama.
     */
    private void openRadioDetail() {
        if (getContext() != null && getPresenter() != null) {
            DataRadioDramaSet dataRadioDramaSet = getPresenter().getCurrentSet();
            if (dataRadioDramaSet != null) {
                HashMap<String, String> paramMap = new HashMap<>(4);
                paramMap.put("Um_Key_radioID", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
                paramMap.put("Um_Key_setID", String.valueOf(dataRadioDramaSet.getSetId()));
                paramMap.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_describes_button", paramMap);
                DataRadioDrama dramaResp = getPresenter().getCurrentDrama();
                if (dramaResp == null) {
                    return;
                }
                int bizType = dramaResp.getBizType();
                // Voice sets use the set's own business type for the jump; all other sets use the
                // drama's business type.
                int jumpBizType = dataRadioDramaSet.isVoice() ? dataRadioDramaSet.getBizType() : bizType;
                DataRadioDetailJump data = new DataRadioDetailJump.Builder().radioDramaId(dramaResp.getRadioDramaId())
                        .radioSetId(dataRadioDramaSet.getSetId()).bizType(jumpBizType).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), data);
            }
        }
    }

    /**
     * Called from the balance-low dialog's confirm button: the single-set purchase fragment is
     * removed first, then the login dialog opens with the arguments 0 and 14.
     */
    private void openBuySingleSet() {
        // 打开购买单个剧集
        DialogStackManager.getInstance().removeFragment(getActivity(), "RadioBuySingleSetFragment");
        JumpServiceLocator.getInstance().getPersonJumpService().openLoginDialog(getContext(), 0, 14, false);
    }

    /**
     * True only when the set carries drama data whose hasPoster() is true; a null set gives false.
     */
    private boolean hasPoster(DataRadioDramaSet dramaSet) {
        if (dramaSet != null && dramaSet.getRadioDramaResp() != null) {
            DataRadioDrama radioDramaResp = dramaSet.getRadioDramaResp();
            if (radioDramaResp != null && radioDramaResp.hasPoster()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers this fragment for network changes (onConnect and onDisConnect); onDestroy removes
     * it again.
     */
    private void initNetChangeObserver() {
        NetworkStateReceiver.addListener(this);
    }

    private void hideDanmaStyleMenu() {
        View menu = this.danmaStyleMenu;
        if (menu == null) {
            return;
        }
        menu.setVisibility(View.GONE);
    }

    /**
     * Reads the ids and jump extra from the arguments. When the fragment is being restored, the
     * play service's current set takes priority, because playback may have moved on to another
     * set. Without arguments the ids stay 0. The show event is reported in every case.
     */
    private void initArguments(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            radioSetId = arguments.getLong(KEY_RADIO_SET_ID);
            radioId = arguments.getLong(KEY_RADIO_ID);
            radioJumpExtra = RadioExtensionKt.getRadioJumpExtra(arguments);
            if (savedInstanceState != null) {
                DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
                if (set != null) {
                    radioSetId = set.getSetId();
                    radioId = set.getRadioDramaId();
                    AppLogger.radioInfo(TAG, "RadioFragment:  set id = " + radioSetId);
                }
            }
        }
        reportPlayingShow();
    }

    /**
     * Binds all views and wires listeners. The two listener fields must already be set,
     * initArguments must run before the player is bound so the ids are ready, and setLandscapeMode
     * runs last because it touches the containers and the presenter.
     */
    private void bindViews(View rootView, Bundle savedInstanceState) {
        keyboardTitleOffset = DensityUtils.dip2px(getContext(), 127.0F);
        keyboardOptionOffset = DensityUtils.dip2px(getContext(), 140.0F);
        levelOneContainer = (RadioPlayLevelOneContainer) rootView.findViewById(R.id.level_one_container);
        levelTwoContainer = (RadioPlayLevelTwoContainer) rootView.findViewById(R.id.level_two_container);
        levelThreeContainer = (RadioPlayLevelThreeContainer) rootView.findViewById(R.id.level_three_container);
        levelFourContainer = (RadioPlayLevelFourContainer) rootView.findViewById(R.id.level_four_container);
        // Each layer container gets edge-to-edge inset handling of its own.
        EdgeToEdgeKt.applyEdgeInsets(levelOneContainer);
        EdgeToEdgeKt.applyEdgeInsets(levelTwoContainer);
        EdgeToEdgeKt.applyEdgeInsets(levelThreeContainer);
        EdgeToEdgeKt.applyEdgeInsets(levelFourContainer);
        levelThreeContainer.setOnViewStubInflateListener(viewStubInflateListener);
        levelFourContainer.setOnSeekBarTouchListener(seekBarTouchListener);
        levelFourContainer.setOnViewStubInflateListener(viewStubInflateListener);
        sendArea = rootView.findViewById(R.id.fl_send_area);
        commentSkeletonLayout = (FrameLayout) rootView.findViewById(R.id.fl_send_area_skeleton);
        mainViewsContainer = (RadioMainViewsContainer) rootView.findViewById(R.id.root);
        commentEdit = (EditText) rootView.findViewById(R.id.et_radio_comment_new);
        menuIcon = rootView.findViewById(R.id.iv_menu);
        danmaStyleMenuStub = (ViewStub) rootView.findViewById(R.id.view_stub_danma_style_menu);
        // The menu icon toggles the style menu and reports each debounced click, whether it opens
        // or closes the menu.
        menuIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (isDanmaStyleMenuShowing()) {
                    hideDanmaStyleMenu();
                } else {
                    showDanmaStyleMenu();
                }
                reportDanmaColorMenu();
            }
        });
        // Tapping or focusing the text field closes the style menu, so the menu and the keyboard
        // are not shown together.
        commentEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                hideDanmaStyleMenu();
            }
        });
        commentEdit.setOnEditorActionListener(this);
        commentEdit.addTextChangedListener(this);
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    hideDanmaStyleMenu();
                }
            }
        });
        commentSendText = (TextView) rootView.findViewById(R.id.tv_comment_send);
        // The send button goes through the same path as the keyboard's send action, so both trim
        // the text, check phone binding and close the input in the same way.
        commentSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditorAction(commentEdit, EditorInfo.IME_ACTION_SEND, new KeyEvent(0, 0));
            }
        });
        // The main container gets the presenter as its action listener and level three's title bar
        // and option tops as positions.
        mainViewsContainer.setActionListener(getPresenter(), levelThreeContainer.getTitleBarTop(), levelThreeContainer.getOptionTop());
        levelOneContainer.setCallback(this);
        levelTwoContainer.bindPlayController(this);
        levelThreeContainer.setActionListener(this);
        initArguments(savedInstanceState);
        levelFourContainer.bindPlayer(this);
        // The presenter picks up the play service's current state, so the controls match a player
        // that is already running.
        getPresenter().updatePlayState(RadioPlayServiceManager.getInstance().getPlayState());
        DanmakuManager.getInstance().registerListener(this);
        // The flag is true when the device is not in landscape.
        setLandscapeMode(!DensityUtils.isLandscape(getContext()));
        bindKeyboardInset();
    }

    /**
     * Sends the feeding click with the set's parameters; buttonState is 1 when feeding is not
     * allowed, 0 when the gift panel opened and 2 when the pre-action check failed or was
     * cancelled (see showGiftPanel).
     */
    private void reportFeedClick(int buttonState) {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null && set.getRadioDramaResp() != null) {
            Map<String, String> params = DramaParamUtils.buildSetParams(set, set.getOriginRadioDramaResp(), true);
            Map<String, String> extParams = new HashMap<>(2);
            extParams.put("touweibuttonstate", String.valueOf(buttonState));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "pay_gold", "click_radio_touwei").setEventType("1")
                    .setCurrentPage(getUI().getCurrentPageId()).setSourcePage(getUI().getSourcePageId())
                    .setObjectParams(params).setExtension(extParams).report();
        }
    }

    /**
     * True only when a listener exists and it reports comments disabled; stopDanmaku returns early
     * in that case and no end-of-play ranking is fetched.
     */
    private boolean isFragmentListenerActive() {
        RadioFragmentListener listener = fragmentListener;
        return listener != null && !listener.isCommentEnabled();
    }

    private boolean isDanmaStyleMenuShowing() {
        View menu = this.danmaStyleMenu;
        if (menu == null) {
            return false;
        }
        return menu.getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the set has drama data whose isDownload() is true.
     */
    private boolean isDownloadable(DataRadioDramaSet set) {
        if (set != null && set.getRadioDramaResp() != null) {
            DataRadioDrama radioDramaResp = set.getRadioDramaResp();
            if (radioDramaResp != null && radioDramaResp.isDownload()) {
                return true;
            }
        }
        return false;
    }

    // 输入法和导航栏取较大的底部间距
    private static WindowInsetsCompat applyKeyboardInsets(View view, WindowInsetsCompat insets) {
        // Example: keyboard bottom 800px and navigation bar 48px give 800 of padding; with the
        // keyboard closed, 0 and 48 give 48. The insets are returned unconsumed so other listeners
        // still see them.
        int bottom = Math.max(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return insets;
    }

    /**
     * Picks the payment scene for the VIP page: when play is limited and the set is not free for
     * VIP, the pay type is 6 with sub scene "140"; otherwise it is 1 with "22". The sub scene is
     * set on ConsumeReporter before the verify page opens with the presenter's VIP title.
     */
    private void refreshPlayerSettings() {
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        boolean isFree;
        if (currentSet != null) {
            isFree = currentSet.isVipFree();
        } else {
            isFree = false;
        }
        boolean isPlayLimited = RadioPlayLimitManager.getInstance().isPlayLimited();
        int payType = isPlayLimited && !isFree ? 6 : 1;
        String subScene = isPlayLimited && !isFree ? "140" : "22";
        ConsumeReporter.getInstance().setSubScene(subScene);
        JumpServiceLocator.getInstance().getPersonJumpService().openVerifyCode(getContext(), payType, true, subScene, "",
                getPresenter().getVipOpenTitle());
    }

    /**
     * Opens the origin place panel on the child manager with the event's retries value and with
     * its start time as the goods id; it does nothing without an event or a presenter.
     */
    private void showOriginPlaceDialog(TaskState event) {
        if (event == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        long goodsId = event.getStartTime();
        OriginPlacePanel.Companion.showDialog(getChildFragmentManager(), event.getRetries(), goodsId,
                mPresenter.getGiftOperationListener(), this);
    }

    /**
     * The source page id stored here is what getSourcePageId returns. Without an UxaPageProvider
     * context, the empty default is used.
     */
    public static RadioFragment newInstance(Context context, long setId, long radioDramaId, RadioJumpExtra extra) {
        // The ids and jump extra are stored as arguments, so they survive recreation and are read
        // back in initArguments.
        RadioFragment fragment = new RadioFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_RADIO_SET_ID, setId);
        args.putLong(KEY_RADIO_ID, radioDramaId);
        args.putSerializable("data_radio_extra", extra);
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only sets the flag; the style reload happens on the next onResume.
     */
    private void markResumeRefresh() {
        resumeRefreshNeeded = true;
    }

    /**
     * Updates the flag, the four layers and the presenter, reapplies the comment colour after
     * 100ms, and dismisses all multi-buy dialogs with the new mode.
     */
    private void setLandscapeMode(boolean landscape) {
        this.landscapeMode = landscape;
        applyOrientationToLevels(landscape);
        getPresenter().updateScreenOrientation(landscape);
        View edit = this.commentEdit;
        if (edit != null) {
            edit.postDelayed(passwordChangedRunnable, 100L);
        }
        RadioMultiBuyManager.getInstance().dismissAllDialogs(getActivity(), landscape);
    }

    /**
     * Each layer is checked for null because this can run before the containers are bound or after
     * they were cleared.
     */
    private void applyOrientationToLevels(boolean landscape) {
        if (levelOneContainer != null) {
            levelOneContainer.onConfigChanged(landscape);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.updateLayoutForMode(landscape);
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.onOrientationChanged(landscape);
        }
        if (levelFourContainer != null) {
            levelFourContainer.applyOrientation(landscape);
        }
    }

    /**
     * Reports a click on the style menu; "color" is the chosen style's id, or the id of the empty
     * default from getDanmaStyle when nothing was chosen.
     */
    private void reportDanmaColorMenu() {
        HashMap<String, String> paramMap = new HashMap<>(8);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            paramMap.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        if (getPresenter() != null && getPresenter().getCurrentSet() != null) {
            DataRadioDramaSet dataRadioDramaSet = getPresenter().getCurrentSet();
            paramMap.put("radioId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
            paramMap.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
            paramMap.put("biz_type", String.valueOf(dataRadioDramaSet.getBizType()));
            if (dataRadioDramaSet.getRadioDramaResp() != null) {
                paramMap.put("radio_charge_type", String.valueOf(dataRadioDramaSet.getRadioDramaResp().getChargeType()));
            }
        }
        paramMap.put("color", String.valueOf(getDanmaStyle().getId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_danmaku_color_menu")
                .setEventType("1").setObjectParams(paramMap).report();
    }

    /**
     * Gift dialogs live in the child fragment manager, so closing this fragment also takes them
     * away.
     */
    public FragmentManager getGiftFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * Returns 0 until level two is bound.
     */
    @Override
    public long getDanmakuCurrentTime() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.getDanmakuCurrentTime();
        }
        return 0L;
    }

    /**
     * Reloads the current set through the presenter; PlaySeekEvent type 1 also lands here.
     */
    @Override
    public void hideLoadingView() {
        DataRadioDramaSet currentSet = getPresenter().getCurrentSet();
        if (currentSet != null) {
            getPresenter().reloadSet(currentSet);
        }
    }

    public void resetPlayerUi() {
        if (levelFourContainer != null) {
            levelFourContainer.setCommentIconFromDanmaku();
        }
    }

    @Override
    public void onDanmakuDeleted(List<Long> danmakuIds) {
        if (levelTwoContainer != null) {
            levelTwoContainer.removeDanmakuByIds(danmakuIds);
        }
        refreshDmList(false, false, false, true);
        if (levelFourContainer != null) {
            levelFourContainer.decreaseDanmakuCount(danmakuIds.size());
        }
    }

    @Override
    public void hideDanmakuPanel() {
        // Only the style menu is hidden, and only once level three has been bound.
        if (levelThreeContainer != null) {
            hideDanmaStyleMenu();
        }
    }

    public void refreshPlayerState() {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().restorePlayback();
    }

    @Override
    public void applyDanmaStyle(DataDanmaStyle style) {
        this.danmaStyle = style;
        refreshCommentColor();
    }

    @Override
    public DanmakuContext getDanmakuContext() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.getDanmakuContext();
        }
        return null;
    }

    @Override
    public void onFilterWordChanged(@NonNull String word, boolean isAdd) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateBlockingWords(word, isAdd);
        }
        refreshDmList(false, true, false, false);
    }

    @Override
    public void onFilterTypeSet(int type) {
        // 1: a word was blocked together with its sender, 0: the word only.
        refreshDmList(false, true, type == 1, false);
    }

    /**
     * Shows the current play speed; the speed itself is read from the play service.
     */
    @Override
    public void setSpeedText(int speedIndex) {
        if (levelFourContainer != null) {
            levelFourContainer.updatePlayImageViewSpeed(RadioPlayServiceManager.getInstance().getPlaySpeed());
        }
    }

    /**
     * Closes every open panel on level three before hiding the control content.
     */
    @Override
    public void hideControlBar() {
        hideAllPanels();
        setControlPanelVisible(false);
    }

    @Override
    public void showExitGuide() {
        showControlView();
    }

    /**
     * No guide view exists on this page: the control panel, which holds the danmaku switch, is shown.
     */
    @Override
    public void showDanmakuGuide() {
        showControlView();
    }

    @Override
    public void showVipGuide() {
        if (vipDialog != null && getActivity() != null) {
            showVipDialog();
        }
    }

    /**
     * Captions are cleared while playback is paused.
     */
    @Override
    public void setSubtitleVisible(boolean visible) {
        if (!visible) {
            hideSubtitle();
        }
    }

    /**
     * The page's progress bar, level four's seek bar, is always shown. The title and set name are
     * left to the page tap's toggle: level one calls this on each touch of that tap on the disc.
     */
    @Override
    public void showProgressBar() {
    }

    /**
     * 2: playback stopped for want of a purchase, the VIP offer is shown; 1: playing again.
     */
    @Override
    public void updateVipState(int vipUserType) {
        if (vipUserType == 2) {
            showVipGuide();
        }
    }

    /**
     * The presenter is told the control bar is shown; no view changes happen here.
     */
    @Override
    public void showControlBar() {
        getPresenter().onControlBarShow();
    }

    /**
     * Returns the same send area view as getDanmakuInputView.
     */
    @Override
    public View getDanmakuView() {
        return sendArea;
    }

    /**
     * Shows the DNS failure dialog on the UI thread, holding the activity through a SoftReference;
     * nothing happens once the activity is gone or destroyed.
     */
    @Override
    public void refreshDns() {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DnsResolver.getInstance().showDnsFailDialog(new SoftReference<>(getActivity()));
                }
            });
        }
    }

    /**
     * When the current drama has its auto-buy switch on, the play service is sent the previous
     * action; otherwise the presenter fetches buy info for the current set, which may be null.
     * PlaySeekEvent type 2 also lands here.
     */
    @Override
    public void showPlayCompleted() {
        if (getActivity() == null) {
            return;
        }
        if (currentRadioSet() != null && currentRadioSet().getRadioDramaResp() != null
                ? currentRadioSet().getRadioDramaResp().isAutoBuySwitch() : false) {
            RadioPlayServiceManager.getInstance().sendPreviousAction();
        } else {
            getPresenter().fetchSetBuyInfo(currentRadioSet());
        }
    }

    /**
     * 更新弹幕编辑框的颜色
     */
    public void refreshCommentColor() {
        if (commentEdit == null) {
            return;
        }
        DataDmStyle selectedStyle = getDanmaStyle();
        if (selectedStyle == null) {
            return;
        }
        DataDmStyle currentStyle = DanmakuManager.getInstance().getStyleById(selectedStyle.getId());
        if (currentStyle != null && !TextUtils.isEmpty(currentStyle.getWordColor())) {
            String[] arrayColor = currentStyle.getWordColor().split(",");
            if (arrayColor.length == 1) {
                commentEdit.setTextColor(DensityUtils.parseColor(arrayColor[0]));
                resetCommentInputStyle();
            } else if (arrayColor.length >= 2) {
                // The gradient is built from the screen width minus the title offset and from the
                // option offset, together with the full colour string.
                LinearGradient shader = RadioExtensionKt.createGradient(DensityUtils.getScreenWidth(getContext()) - keyboardTitleOffset,
                        keyboardOptionOffset, currentStyle.getWordColor());
                if (commentEdit.getPaint() != null) {
                    commentEdit.getPaint().setShader(shader);
                }
                // The same text is set again so the new shader is drawn, and the caret goes back
                // to the end because setText moves it.
                commentEdit.setText(commentEdit.getText());
                if (commentEdit.getText() != null && commentEdit.getText().length() != 0) {
                    commentEdit.setSelection(commentEdit.getText().length());
                }
                commentEdit.invalidate();
            } else {
                commentEdit.setTextColor(Color.WHITE);
                resetCommentInputStyle();
            }
            return;
        }
        commentEdit.setTextColor(Color.WHITE);
        resetCommentInputStyle();
    }

    @Override
    public void setDialogDismissed() {
        // Closes the last sound quality dialog; it does nothing if none was created.
        DialogFragment fragment = this.audioQualityFragment;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Opens the pay dialog for a locked set. Nothing opens without an activity or set, in scene
     * STATE_ONE, or when the current set has no drama data. The presenter records the set to pay
     * for, and a new dialog is added only when removeTagAndCheck answers false for
     * "tag_radio_pay".
     */
    @Override
    public void showUnlockDialog(DataRadioDramaSet set, LiveRoomPriceData priceData) {
        if (getActivity() == null) {
            return;
        }
        if (set == null) {
            return;
        }
        RadioFragmentListener listener = fragmentListener;
        if (listener != null && listener.getSceneType() == RadioFragmentListener.STATE_ONE) {
            return;
        }
        DataRadioDramaSet currentSet = getPresenter().getCurrentSet();
        if (currentSet != null && currentSet.getRadioDramaResp() != null) {
            DataRadioDrama dramaResp = currentSet.getRadioDramaResp();
            getPresenter().setPaySet(set);
            if (!DialogStackManager.getInstance().removeTagAndCheck(getActivity(), "tag_radio_pay")) {
                // The activity is forced to portrait before the dialog is added.
                RadioExtensionKt.setPortrait(getActivity());
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                RadioDramaPayDialogFragment payDialogFragment = RadioDramaPayDialogFragment.newInstance(priceData,
                        set.getRadioDramaId(), dramaResp.getBizType());
                // The presenter receives both the pay clicks and the dismissal of the dialog.
                payDialogFragment.setAutoRefresh(true);
                payDialogFragment.setRadioData(currentSet, currentSet.getRadioDramaResp());
                payDialogFragment.setPayClickListener(getPresenter());
                payDialogFragment.setDismissListener(getPresenter());
                ft.add(payDialogFragment, "tag_radio_pay");
                ft.commit();
            }
        }
    }

    /**
     * Applies the scale value from the settings sheet to level two.
     */
    public void setDanmakuTextScale(int scale) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setScaleTextSize(scale);
        }
    }

    /**
     * Returns level four's danmaku-on state, or false before level four is bound.
     */
    @Override
    public boolean isPlayerLocked() {
        if (levelFourContainer != null) {
            return levelFourContainer.isDanmuOn();
        }
        return false;
    }

    @Override
    public void resetDanmakuState() {
        getPresenter().clearDanmakuState();
    }

    /**
     * Reports the comment entry click through two trackers and asks the host to open comments;
     * nothing happens without a current set that has original drama data.
     */
    @Override
    public void showTipsView() {
        if (getActivity() != null) {
            DataRadioDramaSet dataRadioDramaSet = getPresenter().getCurrentSet();
            if (dataRadioDramaSet == null) {
                return;
            }
            if (dataRadioDramaSet.getOriginRadioDramaResp() == null) {
                return;
            }
            HashMap<String, String> paramMap = new HashMap<>(8);
            paramMap.put("setId", String.valueOf(dataRadioDramaSet.getSetId()));
            paramMap.put("workId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
            paramMap.put("biz_type", String.valueOf(dataRadioDramaSet.getBizType()));
            paramMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
            AnalyticsTracker.trackWithParams(getContext(), "default", "comment_click", "1", paramMap,
                    getUI().getCurrentPageId(), getUI().getSourcePageId());
            HashMap<String, String> paramMap1 = new HashMap<>(4);
            paramMap1.put("Um_Key_radioID", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
            paramMap1.put("Um_Key_setID", String.valueOf(dataRadioDramaSet.getSetId()));
            paramMap1.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_comment_click", paramMap1);
            RadioFragmentListener listener = fragmentListener;
            if (listener != null) {
                listener.onCommentClick();
            }
        }
    }

    public void setDanmaEnabled(boolean enabled) {
        this.danmaEnabled = enabled;
    }

    @Override
    public void hideTitleBar() {
        setControlPanelVisible(false);
    }

    /**
     * Requests multi-buy data for the current drama with the mode 0; MultiBuyEvent uses 1. Only a
     * BaseActivity host gets the request.
     */
    @Override
    public void updatePlayProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            RadioMultiBuyManager.getInstance().requestMultiBuyData(activity, getRadioDramaId(), 0);
        }
    }

    /**
     * Must be called before the view is created, because bindViews is the only place that hands
     * this listener to level four.
     */
    public void setSeekBarTouchListener(RadioPlayLevelFourContainer.OnSeekBarTouchListener seekBarTouchListener) {
        this.seekBarTouchListener = seekBarTouchListener;
    }

    /**
     * Same timing rule as the seek bar listener: bindViews hands it to levels three and four when
     * the view is created.
     */
    public void setViewStubInflateListener(RadioVideoModeUIAnimHelper.VisibilityListener viewStubInflateListener) {
        this.viewStubInflateListener = viewStubInflateListener;
    }

    @Override
    public void onDataRefresh() {
        showNoNetwork();
    }

    /**
     * Takes the danmakus now visible on level two, passes them through DanmakuManager's filter
     * with all four options on, then opens the list dialog with the drama id, set id and owner id;
     * it needs level two, the presenter and a current set.
     */
    @Override
    public void onLookListClick() {
        if (levelTwoContainer != null && getPresenter() != null && getPresenter().getCurrentSet() != null) {
            List<BaseDanmaku> visibleDanmakus = levelTwoContainer.getCurrentVisibleDanmakus();
            AppLogger.radioInfo(TAG, "showDmListDialog dmList size = "
                    + (visibleDanmakus == null ? "null" : (Object) Integer.valueOf(visibleDanmakus.size())));
            DanmakuManager.getInstance().filterDanmakuList(visibleDanmakus, true, true, true, true);
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_danmu_list");
            dmListFragment = RadioDmListFragment.newInstance();
            dmListFragment.setDanmakuData(visibleDanmakus, getPresenter().getCurrentRadioId(), getPresenter().getCurrentSet().getSetId(),
                    getPresenter().getRadioOwnerId());
            dmListFragment.show(manager, "tag_danmu_list");
        }
    }

    public void setFragmentListener(RadioFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * While the play service is restoring, the layers only get the set's data and the ids stay as
     * they are. Otherwise setChanged is worked out before updateCurrentIds, because afterwards
     * radioSetId already equals the new id and the comparison would always be false.
     */
    @Override
    public void onSetChanged(DataRadioDramaSet set) {
        boolean restoring = RadioPlayServiceManager.getInstance().isRestoring();
        if (restoring) {
            levelOneContainer.setData(set);
            levelThreeContainer.setData(set);
            levelFourContainer.setData(set, false);
            return;
        }
        boolean setChanged = radioSetId != set.getSetId();
        updateCurrentIds(set);
        levelOneContainer.setData(set);
        // Level two's danmaku drawing is switched on for each new set, the comment input is closed
        // and the set's extra info is requested.
        levelTwoContainer.setDanmakuDrawing(true);
        levelThreeContainer.setData(set);
        levelFourContainer.setData(set, setChanged);
        getPresenter().onSetDataChanged();
        hideCommentInput();
        getPresenter().requestSetExtraInfo();
    }

    @Override
    public void onPlayerTouch(MotionEvent event) {
        // Forwards raw touches on the player to level one.
        if (levelOneContainer != null) {
            levelOneContainer.onTouch(event);
        }
    }

    @Override
    public void updateDanmakuSpeed(int speedValue) {
        getPresenter().seekTo(speedValue);
    }

    /**
     * Offers to replace an updated download. A showing dialog is dismissed, and an update for a
     * set other than the one playing is only logged. The title says music for a record set, video
     * for updateType 1 and radio otherwise. Offline play gets a single confirm button that only
     * reports; online, confirm stops playback in restore scene 2, deletes the download and
     * reports.
     */
    @Override
    public void updateSetStatus(int updateType, DataRadioDramaSet updatedSet) {
        Dialog dialog = this.updatedDialog;
        if (dialog != null && dialog.isShowing()) {
            this.updatedDialog.dismiss();
        }
        if (getRadioSetId() != updatedSet.getSetId()) {
            AppLogger.radioInfo(TAG,
                    "radio set id wrong\uff0ccurrent play id:" + getRadioSetId() + " , current query id:" + updatedSet.getSetId());
            return;
        }
        int titleRes = R.string.radio_radio_has_updated;
        if (updatedSet.isRecordSet()) {
            titleRes = R.string.radio_music_has_updated;
        } else if (updateType != 0 && updateType == 1) {
            titleRes = R.string.radio_video_has_updated;
        }
        boolean offline = RadioPlayServiceManager.getInstance().isOfflinePlay();
        int contentRes;
        int confirmRes;
        int cancelRes;
        // A cancel text resource of 0 goes with the offline case, which later keeps only the
        // confirm button.
        if (offline) {
            contentRes = R.string.radio_updated_dialog_content_offline;
            confirmRes = R.string.radio_confirm_text;
            cancelRes = 0;
        } else {
            contentRes = R.string.radio_updated_dialog_content_online;
            confirmRes = R.string.radio_delete_and_play_new;
            cancelRes = R.string.radio_remind_next_time;
        }
        updatedDialog = CommonUseDialog.showCommonDialog(getContext(), titleRes, contentRes, confirmRes, cancelRes, View.GONE,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if (offline) {
                            getPresenter().reportDownloadUpdateClick(updatedSet, true, true);
                            return;
                        }
                        if (RadioPlayServiceManager.getInstance().isRestoreScene2()) {
                            stopPlay();
                        }
                        deleteDownloadedSet(updatedSet);
                        getPresenter().reportDownloadUpdateClick(updatedSet, false, true);
                    }
                }, new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        // The cancel report carries the offline flag and false for "not
                        // confirmed".
                        getPresenter().reportDownloadUpdateClick(updatedSet, offline, false);
                    }
                }, null).setConfirmBtnBgDrawable(R.drawable.radio_selector_btn_bg_purple_alpha_40_sixdp)
                .setConfirmTextSize(13.0F).setCancelTextSize(13.0F);
        if (offline) {
            updatedDialog.justShowConfirmBtn();
        }
        this.updatedDialog.show();
        // The dialog's display is reported after show() each time.
        getPresenter().reportDownloadUpdateShow(updatedSet);
    }

    /**
     * Opens the add-to-playlist dialog with the current set's id (an empty list when none is
     * current) and the value 2; showIfLoggedIn decides whether it appears.
     */
    public void showAddPlaylistDialog() {
        if (getActivity() != null) {
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "AddMusicPlaylistDialog");
            List<Long> setIds = new ArrayList<>();
            if (currentRadioSet() != null) {
                setIds.add(Long.valueOf(currentRadioSet().getSetId()));
            }
            AddMusicPlaylistDialog.Companion.newInstance(setIds, 2).showIfLoggedIn(manager, getContext());
        }
    }

    /**
     * True only when level two is bound and reports its danmaku as prepared.
     */
    @Override
    public boolean isDanmakuEnabled() {
        return levelTwoContainer != null && levelTwoContainer.isDanmakuPrepared();
    }

    /**
     * Opens the sound quality picker only for a non-empty list and a live activity; the second
     * argument is true when playback is not offline, and the presenter listens for the choice and
     * the dismissal.
     */
    public void showAudioQualityDialog(List<DataRadioSoundQuality> qualityList) {
        if (qualityList != null && qualityList.size() > 0 && getActivity() != null) {
            int soundQuality = getPresenter().getSoundQuality();
            audioQualityFragment = AudioQualityFragment.newInstance(true, !RadioPlayServiceManager.getInstance().isOfflinePlay(), qualityList, soundQuality);
            audioQualityFragment.setSelectListener(getPresenter());
            audioQualityFragment.setDismissListener(getPresenter());
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_audio_quality_fragment");
            audioQualityFragment.show(manager, "tag_audio_quality_fragment");
        }
    }

    /**
     * Playback stops through the presenter's closePlayer.
     */
    public void stopPlay() {
        getPresenter().closePlayer();
    }

    @Override
    public void showSpeedPanel() {
        // Only dismisses the balance-low dialog when it is showing.
        Dialog dialog = this.balanceLowDialog;
        if (dialog != null && dialog.isShowing()) {
            this.balanceLowDialog.dismiss();
        }
    }

    @Override
    public void updateVideoProgress(int progress) {
        // Passes the progress value on to level one.
        if (levelOneContainer != null) {
            levelOneContainer.onProgressChanged(progress);
        }
    }

    @Override
    public void updateLikeCount(int count) {
        if (levelFourContainer == null) {
            return;
        }
        levelFourContainer.updateAutoBuyToast(count);
    }

    /**
     * Keeps the "set updated" dialog while setId is the one playing; otherwise a showing dialog is
     * dismissed and the reference cleared.
     */
    public void dismissUpdatedDialog(long setId) {
        if (setId == getRadioSetId()) {
            return;
        }
        Dialog dialog = this.updatedDialog;
        if (dialog != null && dialog.isShowing()) {
            this.updatedDialog.dismiss();
            this.updatedDialog = null;
        }
    }

    @Override
    public void onTextSizeChanged(int scale) {
        setDanmakuTextScale(scale);
        getPresenter().reportDanmakuSizeSet(scale);
    }

    /**
     * Reports the poster click whenever a set is current, then shows the poster dialog when the
     * drama has one, or a toast saying there is none.
     */
    public void showPosterDialog() {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(2);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radioPoster", paramMap);
        }
        if (getActivity() != null) {
            if (hasPoster(set)) {
                DataRadioDrama radioDramaResp = set.getRadioDramaResp();
                FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_poster_fragment");
                posterFragment = PosterDialogFragment.newInstance(radioDramaResp.getDataDramaPosterResp(), radioDramaResp.getRadioDramaId());
                DialogStackManager.getInstance().showDialog(manager, posterFragment, "tag_poster_fragment");
            } else {
                ToastUtils.showText(getString(R.string.radio_drama_no_poster));
            }
        }
    }

    @Override
    public void showPlayList() {
        showPlayListDialog();
    }

    @Override
    public void showSoundQualityPanel() {
        // Only switches level two's danmaku drawing on.
        if (levelTwoContainer != null) {
            levelTwoContainer.setDanmakuDrawing(true);
        }
    }

    @Override
    public void showBreakPointReminder(String tips, long radioDramaId, long setId) {
        if (levelThreeContainer != null) {
            Function0<Unit> callback = setId != 0L ? new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    String playJson = RightAwayPlayHelper.Companion.buildRightAwayPlayJson(radioDramaId, setId);
                    RadioPlaySPProvider.putSpValue(AppResources.getInstance().getContext(), "sp_key_right_away_play_json", playJson);
                    // The current set is read before playSet is called, so switchToSet receives
                    // the set that was current when the tip was tapped.
                    DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
                    RadioJumpExtra extra = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault();
                    if (extra != null) {
                        extra.setRestoreScene(false).setPlayScene(207);
                        RadioPlayServiceManager.getInstance().playSet(setId, set.getRadioDramaId(), extra);
                    }
                    getPresenter().switchToSet(set);
                    return null;
                }
            } : null;
            levelFourContainer.showRecoverTips(tips, radioDramaId, callback);
        }
    }

    @Override
    public void setFavoriteState(boolean isFavorite) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setDanmakuDrawing(isFavorite);
        }
    }

    @Override
    public void onAddOneChanged(boolean isChecked) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setAddOneDanmakuVisible(isChecked);
        }
    }

    @Override
    public void onFilterUserChanged(@NonNull String user, boolean isAdd) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateBlockedUser(user, isAdd);
        }
        refreshDmList(false, false, true, false);
    }

    /**
     * Does nothing while there is no presenter.
     */
    public void updateDanmakuOpacity(int opacity) {
        RadioPlayPresenter3 presenter = getPresenter();
        if (presenter != null) {
            presenter.updateDanmakuOpacity(opacity);
        }
    }

    /**
     * Adds the gift as a local danmaku only when the presenter exists and reports gifts as
     * enabled.
     */
    public void sendGiftForPlay(long backPackGiftId, String productId, long count) {
        RadioPlayPresenter3 presenter = getPresenter();
        if (presenter != null && presenter.isGiftEnabled()) {
            presenter.sendLocalDanmaku(backPackGiftId, productId, count);
        }
    }

    /**
     * Resets level four's seek bar to 0 of 0.
     */
    @Override
    public void resetSeekBar() {
        if (levelFourContainer != null) {
            levelFourContainer.updateSeekBarTime(0, 0);
        }
    }

    @Override
    public void showBigCardGift(long senderUid, long receiveId, int tabId, DataBigCardParam dataBigCardParam) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            GiftBigCardDialogHelper.show(activity, senderUid, receiveId, tabId, dataBigCardParam);
        }
    }

    /**
     * Compares against the previous drama id kept by updateCurrentIds, not the current one.
     */
    public boolean isRadioChanged(long radioDramaId) {
        return lastRadioId != radioDramaId;
    }

    /**
     * Looks two levels up the parent chain for RadioHomeFragment and returns its download
     * animation view; any other nesting gives null.
     */
    @Override
    public View getDownloadLoadingView() {
        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof RadioHomeFragment) {
            return ((RadioHomeFragment) getParentFragment().getParentFragment()).getView()
                    .findViewById(R.id.lottie_download_loading_left);
        }
        return null;
    }

    @Override
    public void showLoadingView() {
        if (danmaStyleMenu != null) {
            danmaStyleMenu.hideSkeleton();
        }
    }

    @Override
    public void updatePlayerSize(int width, int height) {
        if (levelOneContainer != null) {
            levelOneContainer.setVideoSize(width, height);
        }
    }

    /**
     * With one singer, a user id of zero or below opens the intro dialog (jump type 3) and a
     * positive id opens the user page (jump type 2), and then the head click is reported. Several
     * singers open the list dialog and report nothing. Null or empty lists do nothing.
     */
    @Override
    public void showSingers(DataRadioDramaSet set) {
        if (set != null && set.getSingers() != null && !set.getSingers().isEmpty()) {
            if (set.getSingers().size() == 1) {
                DataCVInfo cvInfo = set.getSingers().get(0);
                if (cvInfo == null) {
                    return;
                }
                DataLogin cvResp = cvInfo.getCvResp();
                if (cvResp == null) {
                    return;
                }
                int jumpType;
                if (cvResp.getId() <= 0L) {
                    showCvIntroduceDialog(cvInfo);
                    jumpType = 3;
                } else {
                    RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(cvResp.getId()));
                    jumpType = 2;
                }
                reportCvHeadClick(set.getRadioDramaId(), cvInfo, jumpType, cvResp.getRoomResp());
            } else {
                FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_singer_list");
                SingerListDialogFragment.newInstance(set).show(manager, "tag_singer_list");
            }
        }
    }

    @Override
    public void clearDanmaku() {
        if (levelTwoContainer != null) {
            levelTwoContainer.setDanmakuDrawing(true);
        }
    }

    /**
     * Closes the draw-card dialog and posts PlayEndEvent. It stops there when there is no current
     * set or when the host has comments disabled; otherwise drama ranking type 3 is fetched unless
     * removeTagAndCheck answers true for the end-of-play tag.
     */
    @Override
    public void stopDanmaku() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            DrawCardUtil.dismissDrawCardFragment(getGiftFragmentManager(), getUI().hashCode(), true, true);
            DataRadioDramaSet liveRadioDramaSet = getPresenter().getCurrentSet();
            if (liveRadioDramaSet == null) {
                return;
            }
            EventBusHelper.post(new PlayEndEvent());
            if (isFragmentListenerActive()) {
                return;
            }
            if (!DialogStackManager.getInstance().removeTagAndCheck(getActivity(), "tag_radio_end_of_play")) {
                getPresenter().fetchRadioDramaRank(3, liveRadioDramaSet.getRadioDramaId());
            }
        }
    }

    /**
     * Shows the end-of-play dialog with the recommendations. It first forces portrait, and while
     * the end-of-play tag is not already present, every tagged dialog is dismissed before the new
     * one is shown.
     */
    @Override
    public void showDramaList(List<DataRadioDrama> recommendList) {
        if (getActivity() == null) {
            return;
        }
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set == null) {
            return;
        }
        DataRadioDrama radioDramaResp = set.getRadioDramaResp();
        if (radioDramaResp == null) {
            return;
        }
        showErrorView();
        if (!DialogStackManager.getInstance().removeTagAndCheck(getActivity(), "tag_radio_end_of_play")) {
            DialogStackManager.getInstance().dismissAllTagged(getActivity(), getChildFragmentManager());
            DialogStackManager.getInstance().showFragment(getActivity(), "tag_radio_end_of_play",
                    RadioEndOfPlayDialogFragment.Companion.newInstance(getActivity(), radioDramaResp, recommendList));
        }
    }

    @Override
    public void addDanmaku(BaseDanmaku baseDanmaku) {
        if (levelTwoContainer != null && baseDanmaku != null) {
            levelTwoContainer.addDanmaku(baseDanmaku);
        }
    }

    @Override
    public void setDanmakuVisible(boolean visible) {
        levelTwoContainer.setDanmakuVisible(visible);
    }

    /**
     * Sends with type 1. The style id goes along only when the chosen style is not the default and
     * its activity style is not disabled; otherwise 0 is sent. With no chosen style,
     * getDanmaStyle's empty default decides which branch runs.
     */
    public void checkAndSendDanma(String danmaContent) {
        if (!getDanmaStyle().isDefaultStyle() && !getDanmaStyle().isActiveStyleDisabled()) {
            AppLogger.radioInfo(TAG, "checkAndSendDm: style = " + getDanmaStyle());
            getPresenter().sendDanmaku(danmaContent, 1, getDanmaStyle().getId());
        } else {
            AppLogger.radioInfo(TAG, "checkAndSendDm: not select danma style send danma now");
            getPresenter().sendDanmaku(danmaContent, 1, 0L);
        }
    }

    @Override
    public void onListCleared() {
        if (levelTwoContainer != null) {
            levelTwoContainer.setFilterList();
        }
    }

    @Override
    public void hideStyleMenu() {
        if (levelTwoContainer != null) {
            levelTwoContainer.resumeDanmaku();
        }
    }

    @Override
    public long getRadioDramaId() {
        return radioId;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void showErrorView() {
        RadioExtensionKt.setPortrait(getActivity());
    }

    /**
     * Removes any activity-level fragment with this tag through DialogStackManager.
     */
    public void removeFragment(String tag) {
        DialogStackManager.getInstance().removeFragment(getActivity(), tag);
    }

    /**
     * Compares against the previous set id written by updateCurrentIds and onSetIdChanged.
     */
    public boolean isSetChanged(long setId) {
        return lastRadioSetId != setId;
    }

    @Override
    public void setSoundQuality(DataRadioSoundQuality soundQuality) {
        DownLayerPageFragment fragment = downLayerFragment;
        if (fragment != null) {
            fragment.selectQuality(soundQuality);
        }
    }

    @Override
    public LinearLayout getBottomBar() {
        return levelFourContainer.getLlPlayProgressTimeRoot();
    }

    public void updateDanmakuDensity(int density) {
        getPresenter().updateDanmakuDensity(density);
    }

    @Override
    public void setLoading(boolean show) {
        getPresenter().setLoadingState(show);
    }

    @Override
    public RadioPlayPresenter3 getPlayerController() {
        return getPresenter();
    }

    @Override
    public void dismissDialogs() {
        DialogStackManager.getInstance().dismissAllTagged(getActivity(), getChildFragmentManager());
    }

    @Override
    public void onPlayStart() {
        RadioFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.onPlayStart();
        }
    }

    /**
     * Runs on PlaySeekEvent type 0 and OpenPayPageEvent. Nothing happens without an activity or in
     * scene STATE_ONE. Otherwise it forces portrait; when the common expand service is ready,
     * auto-buy is switched off and the VIP page opens, and when it is not, auto-buy is switched
     * on.
     */
    @Override
    public void resetProgress() {
        if (getActivity() == null) {
            return;
        }
        RadioFragmentListener listener = fragmentListener;
        if (listener != null && listener.getSceneType() == RadioFragmentListener.STATE_ONE) {
            return;
        }
        RadioExtensionKt.setPortrait(getActivity());
        if (ServiceHub.getInstance().getCommonExpandService().isReady()) {
            RadioPlayServiceManager.getInstance().setAutoBuyEnabled(false);
            refreshPlayerSettings();
        } else {
            RadioPlayServiceManager.getInstance().setAutoBuyEnabled(true);
        }
    }

    @Override
    protected RadioPlayPresenter3 createPresenter() {
        return new RadioPlayPresenter3();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        commentSendText.setEnabled(!TextUtils.isEmpty(editable.toString()));
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void showPayGuide() {
        // Forces the activity to landscape.
        RadioExtensionKt.setLandscape(getActivity());
    }

    @Override
    public void pauseDanmaku() {
        if (levelTwoContainer != null) {
            levelTwoContainer.pauseDanmaku();
        }
    }

    public void refreshUi() {
        RadioFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.refreshUi();
        }
    }

    /**
     * Closes every open panel on level three.
     */
    @Override
    public void hideAllPanels() {
        if (levelThreeContainer != null) {
            levelThreeContainer.hideAllPanels();
        }
    }

    /**
     * Opens the danmaku input. The flag lets a later style menu opening know that the input was
     * open. The field takes focus before showSoftInput3, because the input method only opens for a
     * view that has focus. The use is reported to the presenter, and a click event is logged when
     * a set is current.
     */
    @Override
    public void showCommentInput() {
        pendingInputShow = true;
        ActivityUtils.adjustSoftInput(getActivity());
        sendArea.setVisibility(View.VISIBLE);
        commentEdit.requestFocus();
        showSoftInput3();
        getPresenter().reportSendDanmakuUse();
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(4);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
            paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_publish_barrage", paramMap);
        }
    }

    @Override
    public void showAdCard() {
        // Forwards to the host when one is set.
        RadioFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.showAdCard();
        }
    }

    /**
     * Collects the views to fade in landscape: level one's alpha view plus level four's landscape
     * list.
     */
    public ArrayList<View> collectAlphaViews() {
        ArrayList<View> landAlphaViews = new ArrayList<>(8);
        if (levelOneContainer != null) {
            landAlphaViews.add(levelOneContainer.getAlphaView());
        }
        if (levelFourContainer != null) {
            landAlphaViews.addAll(levelFourContainer.getLandscapeAlphaViewList());
        }
        return landAlphaViews;
    }

    @Override
    public DataRadioDrama getCurrentDrama() {
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getCurrentDrama();
    }

    /**
     * Removes a fragment with the given tag from the activity's manager and commits only when one
     * was found.
     */
    public void setTitle2(String tag) {
        if (getActivity() != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void setPlaying(boolean isPlay) {
        getPresenter().onChangeSetClick(isPlay);
    }

    /**
     * Collects the views to fade in portrait: level one's alpha view plus the portrait lists of
     * levels three and four.
     */
    public ArrayList<View> collectPortraitAlphaViews() {
        ArrayList<View> portraitAlphaViews = new ArrayList<>(8);
        if (levelOneContainer != null) {
            portraitAlphaViews.add(levelOneContainer.getAlphaView());
        }
        if (levelThreeContainer != null) {
            portraitAlphaViews.addAll(levelThreeContainer.getPortraitAlphaViewList());
        }
        if (levelFourContainer != null) {
            portraitAlphaViews.addAll(levelFourContainer.getPortraitAlphaViewList());
        }
        return portraitAlphaViews;
    }

    /**
     * Only RadioStreamActivity is finished; in any other host this does nothing.
     */
    public void exitPlayer(boolean fromBackKey) {
        if (getActivity() instanceof RadioStreamActivity) {
            ((RadioStreamActivity) getActivity()).finishWithTransition();
        }
    }

    @Override
    public void showMessage(String message) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setCaptionsContent(message);
        }
    }

    public DataRadioDramaSet currentRadioSet() {
        // Returns null while there is no presenter.
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getCurrentSet();
    }

    @Override
    public void showNoNetwork() {
        if (getActivity() != null) {
            getPresenter().reportDanmakuSettingClick();
            FragmentManager fm = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_danmu_setting");
            RadioDanmakuSettingFragment danmakuSettingFragment = RadioDanmakuSettingFragment.Companion.create();
            if (getPresenter() != null && getPresenter().getCurrentSet() != null) {
                danmakuSettingFragment.setRadioIds(getPresenter().getCurrentRadioId(), getPresenter().getCurrentSet().getSetId());
            }
            danmakuSettingFragment.setListener(this);
            DialogStackManager.getInstance().showDialog(fm, danmakuSettingFragment, "tag_danmu_setting");
        }
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        getPresenter().fillRadioParams(params);
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        getPresenter().setBottomBarVisible(visible);
    }

    @Override
    public void setTimerEnabled(boolean on) {
        if (levelFourContainer != null) {
            levelFourContainer.updatePlayImage(on);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "radio_play_playing";
    }

    @Override
    public String getSourcePageId() {
        // The value newInstance stored; an empty string when the context was not an
        // UxaPageProvider, and the parent's value only when there are no arguments at all.
        if (getArguments() != null) {
            return getArguments().getString("key_source_page", "");
        }
        return super.getSourcePageId();
    }

    @Override
    public void setLikeState(int favouriteState) {
        if (levelFourContainer != null) {
            levelFourContainer.setFavouriteIcon(favouriteState, true);
        }
    }

    /**
     * Fills the style menu with the list, the drama and set ids, the charge type and the chosen
     * style id; a missing set or drama gives 0. Nothing happens before the menu is inflated.
     */
    @Override
    public void setDanmaStyleList(DataDanmaStyleList list) {
        if (danmaStyleMenu != null && getPresenter() != null) {
            long currentSetId = getPresenter().getCurrentSet() != null ? getPresenter().getCurrentSet().getSetId() : 0L;
            int chargeType = getPresenter().getCurrentDrama() != null ? getPresenter().getCurrentDrama().getChargeType() : 0;
            danmaStyleMenu.setData(list, getPresenter().getCurrentRadioId(), currentSetId, chargeType, getDanmaStyle().getId());
        }
    }

    @Override
    public void hideFastBackOrForwardView() {
        if (levelFourContainer != null) {
            levelFourContainer.hideProgressTime();
        }
    }

    @Override
    public void hideOrShowDanmu(boolean isDanmakuOn) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setDanmakuVisible(isDanmakuOn);
        }
    }

    @Override
    public void setVolume(int process) {
        if (levelFourContainer != null) {
            levelFourContainer.updateCurrentTimeText(DensityUtils.formatTime(process));
        }
    }

    @Override
    public boolean isCommentEnabled() {
        RadioFragmentListener listener = fragmentListener;
        return listener != null && listener.isCommentEnabled();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updatePlaySpeed(speed);
        }
        if (levelFourContainer != null) {
            levelFourContainer.updatePlayImageViewSpeed(speed);
        }
    }

    @Override
    public void updateVideoCover(String coverUrl, boolean isVideo) {
        if (levelOneContainer != null) {
            levelOneContainer.loadCover(coverUrl, isVideo);
        }
    }

    public boolean isDanmaEnabled() {
        return danmaEnabled;
    }

    /**
     * Opens the more-actions sheet built from the presenter's current flags, the caption switch
     * and whether the set is a music set. Each listener callback forwards to a method of this
     * fragment or of the presenter, and the opening is reported when a set is current.
     */
    @Override
    public void showMoreActionDialog() {
        if (getActivity() != null) {
            RadioMoreActionFragment fragment = RadioMoreActionFragment.newInstance(getPresenter().getSoundQuality(),
                    getPresenter().isGiftMediaEnabled(), getPresenter().isGiftEffectEnabled(), isDownloadable(getPresenter().getCurrentSet()),
                    hasPoster(getPresenter().getCurrentSet()), RadioCaptionConfig.Companion.isCaptionSwitchOn(),
                    RadioExtensionKt.isMusicSet(getPresenter().getCurrentSet()));
            fragment.setListener(new RadioMoreActionFragment.RadioMoreActionListener() {
                @Override
                public void addOverlayPermissionCallback(ShareActionListener shareActionListener) {
                    // The host handles overlay permission for sharing; nothing happens without a
                    // host.
                    if (fragmentListener != null) {
                        fragmentListener.addOverlayPermissionCallback(shareActionListener);
                    }
                }

                @Override
                public void onDownloadClicked() {
                    showDownloadDialog();
                }

                @Override
                public void onAutoBuyClicked() {
                    AppLogger.radioInfo(TAG, "auto buy switch click !");
                    // The presenter toggles auto-buy for the current set, which may be null.
                    getPresenter().onAutoBuyToggle(currentRadioSet());
                }

                @Override
                public void setGiftEffectEnabled(boolean isOpen) {
                    getPresenter().setGiftEffectEnabled(isOpen);
                    reportGiftEffectClick(isOpen);
                }

                @Override
                public void openUrl(String url) {
                    // Empty URLs and a missing context are ignored.
                    if (!TextUtils.isEmpty(url) && getContext() != null) {
                        RouteUtils.jump(getContext(), url);
                    }
                }

                @Override
                public void setDesktopCaptioning(boolean isOpen) {
                    getPresenter().setDesktopLyricsSwitch(isOpen);
                }

                @Override
                public void onMultiBuyClicked() {
                    // Multi-buy goes through updatePlayProgress, which requests the multi-buy
                    // data.
                    updatePlayProgress();
                }

                @Override
                public void onSpeedClicked() {
                    showSpeedDialog();
                }

                @Override
                public void onAddMusicClicked(String source) {
                    showAddPlaylistDialog();
                    getPresenter().reportAddToPlaylist(source);
                }

                @Override
                public void onDetailClicked() {
                    openRadioDetail();
                }

                @Override
                public void setGiftMediaEnabled(boolean isOpen) {
                    getPresenter().setGiftMediaEnabled(isOpen);
                    reportGiftMusicClick(isOpen);
                }

                @Override
                public void onSavePosterClicked() {
                    showPosterDialog();
                }

                @Override
                public void onTimingClicked() {
                    showTimedSelectDialog();
                }

                @Override
                public void onAudioQualityClicked() {
                    RadioFragment.this.onSoundQualityClick();
                }

                @Override
                public void onDismiss() {}
            });
            // The sheet is added through the same tag that is used to find it again in onConnect
            // and onDisConnect.
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_radio_more_action_fragment");
            DialogStackManager.getInstance().showDialog(manager, fragment, "tag_radio_more_action_fragment");
            DataRadioDramaSet set = getPresenter().getCurrentSet();
            if (set != null) {
                HashMap<String, String> paramMap = new HashMap<>(4);
                paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
                paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
                paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_playing_more_button", paramMap);
            }
        }
    }

    /**
     * Opens the save-cover fragment with the set's picture; in landscape only a tip to return to
     * portrait is shown, and nothing happens without a current set.
     */
    public void showSaveCover() {
        if (getContext() == null) {
            return;
        }
        if (!RadioExtensionKt.isPortrait(getContext())) {
            ToastUtils.showRes(R.string.radio_return_portrait_tips);
            return;
        }
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set == null) {
            return;
        }
        DialogStackManager.getInstance().showFragment(getActivity(), "tag_sava_cover", RadioSaveCoverFragment.newInstance(set.getSetPic()));
    }

    /**
     * Shows the balance-low dialog in portrait. It is built once with a recharge confirm that goes
     * to openBuySingleSet and is reused afterwards, and show() is skipped while it is already
     * showing.
     */
    @Override
    public void closePlayer() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            RadioExtensionKt.setPortrait(getActivity());
            if (balanceLowDialog == null) {
                balanceLowDialog = new CommonUseDialog(getActivity());
                balanceLowDialog.setTitle(ResourceUtils.getString(R.string.regift_tv_balance_low_title))
                        .setMessge(R.string.radio_auto_buy_balance_low_hint)
                        .setConfirmBtnText(R.string.go_recharge)
                        .setConfirmBtnBg(R.drawable.radio_rect_915af6_c6)
                        .setCancelBtnText(R.string.common_cancel)
                        .setClickConfirmDismiss(true)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                openBuySingleSet();
                            }
                        });
            }
            if (!balanceLowDialog.isShowing()) {
                balanceLowDialog.show();
            }
        }
    }

    @Override
    public void keepScreenOn(boolean on) {
        if (getActivity() == null) {
            return;
        }
        if (on) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void updateSetInfo(DataRadioDramaSet radioSet) {
        if (getActivity() == null) {
            return;
        }
        if (radioSet == null) {
            return;
        }
        getPresenter().reloadSet(radioSet);
    }

    /**
     * Never returns null: the first call without a style stores a new empty DataDanmaStyle, and
     * that object is kept until a real style is applied.
     */
    @Override
    public DataDanmaStyle getDanmaStyle() {
        if (danmaStyle == null) {
            danmaStyle = new DataDanmaStyle();
        }
        return danmaStyle;
    }

    /**
     * Sets up the gift animation view on level four.
     */
    public void setupGiftAnimationView() {
        if (levelFourContainer != null) {
            levelFourContainer.setupGiftAnimationView();
        }
    }

    @Override
    public void updateShareCount(int position) {
        if (levelTwoContainer != null) {
            levelTwoContainer.seekDanmakuTo(position);
        }
    }

    public void collapseDanmaStyleMenu() {
        // Checks the menu for null before hiding it, as hideDanmaStyleMenu does on its own.
        if (danmaStyleMenu != null) {
            hideDanmaStyleMenu();
        }
    }

    /**
     * Opens the download sheet when the drama can be downloaded, otherwise shows a toast. In a
     * listen list, the jump extra's business type and listen id replace the drama's own values.
     * The click is reported to two trackers, and the download sheet is stored so setSoundQuality
     * can reach it.
     */
    @Override
    public void showDownloadDialog() {
        if (getActivity() != null) {
            DataRadioDramaSet set = getPresenter().getCurrentSet();
            if (set == null) {
                return;
            }
            DataRadioDrama radioDramaResp = set.getRadioDramaResp();
            if (radioDramaResp != null && radioDramaResp.isDownload()) {
                boolean isListenList = RadioPlayServiceManager.getInstance().isListenList();
                int bizType = isListenList ? getJumpExtra().getBizType() : radioDramaResp.getBizType();
                long downloadId = isListenList ? getJumpExtra().getListenId() : set.getRadioDramaId();
                FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_download_fragment");
                downLayerFragment = new DownLayerPageFragment();
                downLayerFragment.setWindowMode(true);
                downLayerFragment.setRadioArguments(downloadId, bizType, false, 2);
                downLayerFragment.setRadioDramaSetListener(getPresenter());
                downLayerFragment.setSoundQualityListener(getPresenter());
                downLayerFragment.show(manager, "tag_download_fragment");
                HashMap<String, String> paramMap = new HashMap<>(4);
                paramMap.put("biz_type", String.valueOf(radioDramaResp.getBizType()));
                paramMap.put("workId", String.valueOf(radioDramaResp.getRadioDramaId()));
                paramMap.put("setType", String.valueOf(set.getType()));
                AnalyticsTracker.trackWithParams(getContext(), "default", "download_click", "1", paramMap,
                        getUI().getCurrentPageId(), getUI().getSourcePageId());
                HashMap<String, String> umParamMap = new HashMap<>(4);
                umParamMap.put("Um_Key_radioID", String.valueOf(radioDramaResp.getRadioDramaId()));
                umParamMap.put("Um_Key_setID", String.valueOf(getRadioSetId()));
                umParamMap.put("Um_Key_setType", String.valueOf(set.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_play_download_click", umParamMap);
            } else {
                ToastUtils.showText(getString(R.string.radio_drama_can_not_download));
            }
        }
    }

    /**
     * Opens the keyboard for the comment field; callers give the field focus first.
     */
    public void showSoftInput3() {
        if (getContext() == null) {
            return;
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentEdit, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Maps the event type: 0 runs resetProgress, 1 hideLoadingView and 2 showPlayCompleted; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptionLockClick(PlaySeekEvent event) {
        int type = event.getType();
        if (type == 0) {
            resetProgress();
        } else if (type == 1) {
            hideLoadingView();
        } else if (type == 2) {
            showPlayCompleted();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag is true for a portrait configuration.
        setLandscapeMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Tells the presenter, asks the play service to query the play page again for the current ids,
     * and switches an open more-actions sheet to its connected state.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType netType) {
        getPresenter().onNetworkConnected();
        // 检测网络变化之后，查询一下播放界面
        RadioPlayServiceManager.getInstance().queryRadioPlayUi(getRadioSetId(), getRadioDramaId(), true);
        Fragment fragment = DialogStackManager.getInstance().findFragment(getActivity(), "tag_radio_more_action_fragment");
        if (fragment instanceof RadioMoreActionFragment) {
            // 网络连接，刷新弹窗数据
            ((RadioMoreActionFragment) fragment).updateItemsForState(true);
        }
    }

    /**
     * Inflates without a parent, binds views, registers for network changes and checks the stream
     * orientation, in that order; auto-buy is set up only for a BaseActivity host.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.radio_layout_fragment, null);
        bindViews(rootView, savedInstanceState);
        initNetChangeObserver();
        checkStreamOrientation();
        if (getActivity() instanceof BaseActivity) {
            getPresenter().initAutoBuy((BaseActivity) getActivity());
        }
        return rootView;
    }

    /**
     * Unregisters network and danmaku listeners, releases levels four and three, and dismisses a
     * showing balance-low dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.removeListener(this);
        DanmakuManager.getInstance().clearListener();
        if (levelFourContainer != null) {
            levelFourContainer.release();
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.onRelease();
        }
        Dialog dialog = this.balanceLowDialog;
        if (dialog != null && dialog.isShowing()) {
            this.balanceLowDialog.dismiss();
            this.balanceLowDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears DialogStackManager's tags once the view is gone, and level one drops its render
        // view.
        DialogStackManager.getInstance().clearTags();
        if (levelOneContainer != null) {
            levelOneContainer.removeRenderView();
        }
    }

    /**
     * Pauses the play UI, disables the favourite control and switches an open more-actions sheet
     * to its disconnected state; the disconnect toast is shown only when the current set is not
     * downloaded.
     */
    @Override
    public void onDisConnect() {
        getPresenter().pausePlaybackUi();
        if (levelFourContainer != null) {
            levelFourContainer.setFavouriteEnabled(false);
        }
        Fragment fragment = DialogStackManager.getInstance().findFragment(getActivity(), "tag_radio_more_action_fragment");
        if (fragment instanceof RadioMoreActionFragment) {
            // 网络断开，更新弹窗数据
            ((RadioMoreActionFragment) fragment).updateItemsForState(false);
        }
        DataRadioDramaSet liveRadioDramaSet = getPresenter().getCurrentSet();
        if (liveRadioDramaSet != null && !getPresenter().isDownloaded(liveRadioDramaSet.getSetId(), liveRadioDramaSet.getRadioDramaId())) {
            showToast(R.string.radio_disconnect_network);
        }
    }

    /**
     * Only the send action acts. The text is trimmed and line breaks are removed, e.g. " hi\nthere
     * " becomes "hithere"; nothing is sent when the text is empty or the bind-phone guard opens.
     * The input closes either way, and false is returned so the editor's own handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String danmaText = commentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(danmaText) && !BindPhoneGuard.launchBindIfNeeded(getContext())) {
                checkAndSendDanma(danmaText.replaceAll("\r", "").replaceAll("\n", ""));
            }
            hideCommentInput();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioPageEvent event) {}

    /**
     * Only the back key is consumed, and it goes to exitPlayer; all other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        exitPlayer(true);
        return true;
    }

    /**
     * Level one follows the fragment's pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (levelOneContainer != null) {
            levelOneContainer.onPause();
        }
    }

    /**
     * Level one resumes, a pending style reload runs once, a start from push switches auto-buy off
     * and opens the VIP page, and restore scene 2 makes the play service post all status actions.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (levelOneContainer != null) {
            levelOneContainer.onResume();
        }
        if (resumeRefreshNeeded) {
            resumeRefreshNeeded = false;
            DanmakuManager.getInstance().loadDmStyles(getPageName());
        }
        if (RadioPlayServiceManager.getInstance().isFromPush()) {
            RadioPlayServiceManager.getInstance().setAutoBuyEnabled(false);
            refreshPlayerSettings();
        }
        if (RadioPlayServiceManager.getInstance().isRestoreScene2()) {
            RadioPlayServiceManager.getInstance().postAllStatusActions();
        }
    }

    /**
     * Saves the orientation flag and the play service's progress, which onViewStateRestored reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("radio_screen_orientation", landscapeMode);
            outState.putInt("radio_play_last_progress", RadioPlayServiceManager.getInstance().getCurrentProgress());
        }
    }

    /**
     * 分享回调监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus event) {
        if (!isDetached() && event.getErrorCode() == hashCode()) {
            int type = event.getStatus();
            if (type != 100) {
                if (type != 101) {
                    if (type == 200) {
                        if (getPresenter() != null) {
                            DataRadioDramaSet dramaSet = getPresenter().getCurrentSet();
                            if (dramaSet != null) {
                                DataRadioDrama radioDramaResp = dramaSet.getRadioDramaResp();
                                if (radioDramaResp != null) {
                                    DynamicCommentHelper.sendComment(21, radioDramaResp.getRadioDramaId(),
                                            radioDramaResp.getBizType(), 0, getPageName());
                                }
                            }
                        }
                        AppLogger.radioInfo(TAG,
                                "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getRetryCount() + " " + event.getErrorCode());
                        ToastUtils.showMessage(getString(ShareMessageHelper.getShareResultText(event)));
                    }
                } else {
                    AppLogger.radioInfo(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL " + event.getRetryCount() + " ");
                    ToastUtils.showMessage(getString(R.string.share_cancel));
                }
            } else {
                AppLogger.radioInfo(TAG,
                        "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + event.getRetryCount() + " " + event.getErrorMessage());
                ToastUtils.showMessage(getString(R.string.share_fail));
            }
        }
    }

    /**
     * Acts only when the event has an unlock type and a presenter exists: 1 unlocks captions, 2
     * unlocks them for the event's set id and 4 is reported as a caption unlock; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockCaption(RadioSetUnlockEvent unlockEvent) {
        if (unlockEvent.getUnlockType() != null && getPresenter() != null) {
            int unlockType = unlockEvent.getUnlockType();
            if (unlockType == 1) {
                getPresenter().unlockCaption();
            } else if (unlockType == 2) {
                getPresenter().unlockCaptionWith(unlockEvent.getUnlockSetId());
            } else if (unlockType == 4) {
                getPresenter().onCaptionUnlock();
            }
        }
    }

    /**
     * On recreation, the orientation flag is applied only when it differs from the current one,
     * the seek bar shows a saved progress above 0, and the jump extra is marked as a restore. The
     * play service's delete list is cleared with true only when not restoring. Playback of the
     * current ids then starts in every case, including the first creation.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean landscape = savedInstanceState.getBoolean("radio_screen_orientation");
            if (landscape != this.landscapeMode) {
                setLandscapeMode(landscape);
            }
            if (levelFourContainer != null) {
                int progress = savedInstanceState.getInt("radio_play_last_progress");
                if (progress > 0) {
                    levelFourContainer.updateSeekBarTime(progress, RadioPlayServiceManager.getInstance().getDuration());
                }
            }
            getJumpExtra().setRestoreScene(true);
            AppLogger.radioInfo(TAG, "restore radio player fragment onViewStateRestored");
        }
        RadioPlayServiceManager.getInstance().clearDeleteList(!getJumpExtra().isRestoreScene());
        getPresenter().playRadioSet(getRadioSetId(), getRadioDramaId(), radioJumpExtra);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Opens the actions dialog for a tapped danmaku. Its second argument is true when the drama
     * owner id equals the account id, and -1 stands in when there is no account service. Its
     * callbacks mark a style refresh, force portrait, open activity panels or send a "+1" danmaku
     * with type 3.
     */
    @Override
    public void showDanmaku(RadioDanmakuData danmakuData) {
        if (getActivity() != null && danmakuData != null && getPresenter() != null) {
            getPresenter().reportDanmakuClick(danmakuData);
            FragmentManager fm = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_danmu_action");
            if (fm != null) {
                RadioDanmakuActionFragment actionFragment = RadioDanmakuActionFragment.newInstance(danmakuData,
                        getPresenter().getRadioOwnerId() == (ServiceHub.getInstance().getAccountService() != null
                                ? ServiceHub.getInstance().getAccountService().getAccountId() : -1L));
                actionFragment.setRadioDramaSet(getPresenter().getCurrentSet());
                actionFragment.setListener(new RadioDanmakuActionFragment.DanmakuActionListener() {
                    @Override
                    public void onTipsClick() {
                        markResumeRefresh();
                    }

                    @Override
                    public void onActiveClick() {
                        if (!isPortrait() && getContext() instanceof Activity) {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onTopicClick(@NotNull String activityId) {
                        openActivityPanel(activityId);
                    }

                    @Override
                    public void onSendDanmaku(@NonNull String content, long danmaId) {
                        AppLogger.radioInfo(TAG, "sendDanmaku: send danma +1  content = " + content + ",danmaId:" + danmaId);
                        getPresenter().sendDanmakuInternal(content, 3, 0L, danmaId);
                    }
                });
                DialogStackManager.getInstance().showDialog(fm, actionFragment, "tag_danmu_action");
            }
        }
    }

    @Override
    public void updateVideoLayout(int width, int height) {
        if (levelOneContainer != null) {
            levelOneContainer.setVideoSizeIfChanged(width, height);
        }
    }

    @Override
    public RadioJumpExtra getJumpExtra() {
        if (radioJumpExtra == null) {
            radioJumpExtra = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault();
        }
        return radioJumpExtra;
    }

    /**
     * Hides the keyboard and then the send area; the send area is only touched when it is not
     * already gone.
     */
    @Override
    public void hideCommentInput() {
        hideSoftInput();
        if (sendArea.getVisibility() != View.GONE) {
            sendArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDanmakuSwitchClick() {
        levelFourContainer.setDanmakuOn(false);
    }

    /**
     * The presenter is asked for the styles with true; its answer comes back through
     * setDanmaStyleList and showLoadingView.
     */
    public void loadDanmaStyleList() {
        if (getPresenter() != null) {
            getPresenter().fetchDanmakuStyles(true);
        }
    }

    public boolean isSetReady() {
        // Asks the presenter whether the player is ready.
        return getPresenter().isPlayerReady();
    }

    @Override
    public RelativeLayout getGiftRootView() {
        return levelFourContainer.getGiftRootView();
    }

    /**
     * Does nothing before level four is bound.
     */
    public void setDanmakuCount(int count) {
        if (levelFourContainer != null) {
            levelFourContainer.setDanmakuCount(count);
        }
    }

    @Override
    public void prepareRadioVideoView() {
        if (levelOneContainer != null) {
            AppLogger.radioInfo(TAG, "prepare addRadioVideoView");
            levelOneContainer.postHideMask();
        }
    }

    /**
     * Builds a new VIP dialog for the data. It is shown at once when the fragment is visible to
     * the user, or marked pending for setUserVisibleHint to show later.
     */
    @Override
    public void showVipDialog(DataOpenWeekMonthVip vipData) {
        if (getActivity() != null && vipData != null) {
            vipDialog = new OpenWeekOrMonthVipDialog();
            vipDialog.setData(vipData, new OpenWeekOrMonthVipDialog.Companion.OnSchemeClickListener() {
                @Override
                public void onSchemeClicked(@Nullable String url) {
                    // When the landscapeMode flag is false, the activity is forced to portrait
                    // before any non-empty URL is opened.
                    if (!landscapeMode) {
                        RadioExtensionKt.setPortrait(getActivity());
                    }
                    if (!TextUtils.isEmpty(url)) {
                        RouteUtils.jump(getContext(), url);
                    }
                }
            });
            if (isVisibleToUser()) {
                showVipDialog();
            } else {
                vipDialogPending = true;
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return getPresenter().getPlayerState() == RadioPlayServiceManager.PLAY_STATUS_PLAYING;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // The flag decides the direction of level one's scale animation.
        if (levelOneContainer != null) {
            if (fullScreen) {
                levelOneContainer.startScaleAnimation(true);
            } else {
                levelOneContainer.startScaleAnimation(false);
            }
        }
    }

    /**
     * Closes the keyboard using the comment field's window token; nothing happens without a
     * context.
     */
    public void hideSoftInput() {
        if (getContext() == null) {
            return;
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }

    @Override
    public void hideLockButton() {
        commentEdit.setText("");
    }

    @Override
    public void hideBottomBar() {
        if (levelTwoContainer != null) {
            hideDanmakuSettings();
        }
    }

    /**
     * A VIP dialog left pending while hidden is shown the first time the fragment becomes visible
     * with an activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && vipDialogPending && vipDialog != null && getActivity() != null) {
            showVipDialog();
        }
    }

    /**
     * Moves the current set id into the previous one, like updateCurrentIds, but leaves the drama
     * ids alone.
     */
    @Override
    public void onSetIdChanged(long setId) {
        this.lastRadioSetId = radioSetId;
        this.radioSetId = setId;
    }

    @Override
    public void onSeekGestureStart() {
        showControlView();
    }

    @Override
    public View getDanmakuInputView() {
        return sendArea;
    }

    /**
     * Hidden content is shown again; visible content first closes every panel, then hides.
     */
    @Override
    public void toggleControlPanel() {
        if (controlPanelVisible) {
            hideAllPanels();
            setControlPanelVisible(false);
        } else {
            showControlView();
        }
    }

    @Override
    public void showControlView() {
        setControlPanelVisible(true);
    }

    /**
     * The only writer of controlPanelVisible; level three's content follows it when bound.
     */
    private void setControlPanelVisible(boolean visible) {
        controlPanelVisible = visible;
        if (levelThreeContainer != null) {
            levelThreeContainer.setContentVisible(visible);
        }
    }

    @Override
    public void resumeDanmaku() {
        if (levelTwoContainer != null) {
            levelTwoContainer.resumeDanmaku();
        }
    }

    @Override
    public void clearDanmakuInput() {
        if (commentEdit != null) {
            commentEdit.setText("");
        }
    }

    @Override
    public void refreshPlayPanel() {
        refreshTitleBar();
        if (levelFourContainer != null) {
            levelFourContainer.refresh();
        }
    }

    @Override
    public LinearLayout getGiftMediaContainer() {
        return levelFourContainer.getLlPlayProgressTimeRoot();
    }

    @Override
    public boolean isGestureLocked() {
        return sendArea != null && sendArea.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDanmakuLayerTouched() {
        hideCommentInput();
    }

    @Override
    public void onDanmakuLayerClicked() {
        toggleControlPanel();
    }

    @Override
    public void onGestureAction(int value) {
        getPresenter().onDirectionChanged(null, value);
    }

    /**
     * Stores the previewed position, starts the presenter's seek preview and shows the formatted
     * time on level four; nothing seeks until onGestureSeekFinished.
     */
    @Override
    public void onGestureSeek(int seekPos) {
        gestureSeekPos = seekPos;
        getPresenter().startSeekPreview();
        if (levelFourContainer != null) {
            levelFourContainer.updateCurrentTimeText(DensityUtils.formatTime(seekPos));
        }
    }

    /**
     * Returns when no gesture seek is pending. The position is read and the field reset to -1
     * before seeking, so a second finish call does nothing.
     */
    @Override
    public void onGestureSeekFinished() {
        if (gestureSeekPos < 0) {
            return;
        }
        int seekPos = gestureSeekPos;
        gestureSeekPos = -1;
        getPresenter().seekTo(seekPos);
        getPresenter().onSeekTo(seekPos);
    }

    @Override
    public void onSeekStart() {
        getPresenter().startSeekPreview();
    }

    /**
     * Seeks to level four's seek bar progress; a click on the bar also reports the click before
     * the seek.
     */
    @Override
    public void onSeekStop(boolean isClick) {
        if (levelFourContainer == null) {
            return;
        }
        int progress = levelFourContainer.getSeekBar().getProgress();
        if (isClick) {
            getPresenter().onSeekBarClick(progress);
        }
        getPresenter().seekTo(progress);
        getPresenter().onSeekTo(progress);
    }

    @Override
    public void hideTopBar() {
        setControlPanelVisible(false);
    }

    @Override
    public void hideComments() {
        hideCommentInput();
    }

    @Override
    public void hideSubtitle() {
        if (levelTwoContainer != null) {
            levelTwoContainer.clearCaptions();
        }
    }

    @Override
    public void showFastBackOrForwardView(String speed) {
        if (levelFourContainer != null) {
            levelFourContainer.showProgressTime(speed);
        }
    }

    /**
     * When neither paid nor free gifts can be given, a toast for a radio set or for other sets
     * appears and the click is reported with state 1. Otherwise, with a live activity, the gift
     * panel opens after the play service's pre-action check (state 0), failure or cancel reports
     * 2, and the play UI pauses. The feeding button click is logged in every case when a set is
     * current.
     */
    @Override
    public void showGiftPanel() {
        if (!getPresenter().canFeed() && !getPresenter().canFeedFreeGift()) {
            DataRadioDramaSet set = getPresenter().getCurrentSet();
            if (set != null) {
                if (set.isRadioSet()) {
                    ToastUtils.showText(getString(R.string.radio_can_not_feed_hint));
                } else {
                    ToastUtils.showText(getString(R.string.radio_set_can_not_feed_hint));
                }
            }
            reportFeedClick(1);
        } else if (getActivity() != null && !getActivity().isDestroyed()) {
            RadioPlayServiceManager.getInstance().checkBeforeAction(new PlayCheckCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    reportFeedClick(2);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    reportFeedClick(2);
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    getPresenter().openGiftPanel(getChildFragmentManager());
                    reportFeedClick(0);
                }
            });
            getPresenter().pausePlaybackUi();
        }
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set != null) {
            HashMap<String, String> paramMap = new HashMap<>(4);
            paramMap.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
            paramMap.put("Um_Key_setID", String.valueOf(set.getSetId()));
            paramMap.put("Um_Key_setType", String.valueOf(set.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_feeding_button", paramMap);
        }
    }

    /**
     * Pre-selects the gift tab and goods, opens the gift panel once the pre-action check succeeds,
     * and pauses the play UI at once.
     */
    @Override
    public void showGiftPanelLocateGift(long receiverUid, long goodsId, int tabId, int fromType) {
        AppLogger.info("tabId:" + tabId + " goodsId:" + goodsId + " receiverUid:" + receiverUid + " fromType:" + fromType);
        RadioPlayServiceManager.getInstance().checkBeforeAction(new PlayCheckCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(tabId, goodsId, false);
                getPresenter().openGiftPanel(getChildFragmentManager());
            }
        });
        getPresenter().pausePlaybackUi();
    }

    @Override
    public void updateCommentCount(int count) {
        if (levelFourContainer != null) {
            levelFourContainer.setCommentIcon(count);
        }
    }

    /**
     * Shows the presenter's duration with the progress clamped to it. With a duration of 0 or
     * less, progress becomes 0; e.g. duration 300000 and progress 305000 show 300000. The timeText
     * argument is not read.
     */
    @Override
    public void updateSeekBarTime(int progress, String timeText) {
        if (levelFourContainer != null) {
            int duration = getPresenter().getDuration();
            if (duration <= 0) {
                progress = 0;
                DensityUtils.formatTime(0);
            }
            int current = progress > duration ? duration : progress;
            levelFourContainer.updateSeekBarTime(current, duration);
        }
    }

    @Override
    public void showBuyDialog(DataRadioDramaSet set, LiveRoomPriceData priceData) {
        showUnlockDialog(set, priceData);
    }

    /**
     * When the activity requests portrait, it is switched to landscape and the fullscreen click is
     * reported; otherwise it is switched to portrait. Nothing happens without an activity.
     */
    @Override
    public void resetPlayerState() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            showPayGuide();
            if (levelFourContainer != null) {
                levelFourContainer.reportFullscreenClick();
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public boolean isPortrait() {
        return landscapeMode;
    }

    @Override
    public void showTooltip(DataTooltipResp tooltipResp) {
        if (levelFourContainer == null) {
            return;
        }
        levelFourContainer.showRenewalVip(tooltipResp);
    }

    public void updateRadioState() {
        // Asks the presenter to refresh the playing state when one exists.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().refreshPlaying();
    }

    @Override
    public void refreshTitleBar() {
        if (levelThreeContainer != null) {
            levelThreeContainer.refreshTitleBar();
        }
    }

    @Override
    public long getRadioSetId() {
        return radioSetId;
    }

    @Override
    public long getSetId() {
        return radioSetId;
    }

    @Override
    public long getRadioId() {
        return radioId;
    }

    /**
     * Reports a tap on a singer's head: cvId and userId when known, the jump type (2 profile, 3
     * intro), the live room id when present, and the drama id.
     */
    public void reportCvHeadClick(long radioDramaId, DataCVInfo cvInfo, int jumpType, DataLiveRoomInfo roomInfo) {
        HashMap<String, String> paramMap = new HashMap<>(8);
        if (cvInfo != null) {
            paramMap.put("cvId", String.valueOf(cvInfo.getCvId()));
            DataLogin cvResp = cvInfo.getCvResp();
            if (cvResp != null) {
                paramMap.put("userId", String.valueOf(cvResp.getUid()));
            }
        }
        paramMap.put("user_jump_type", String.valueOf(jumpType));
        if (roomInfo != null) {
            paramMap.put("living_room", String.valueOf(roomInfo.getId()));
        }
        paramMap.put("workId", String.valueOf(radioDramaId));
        AnalyticsTracker.trackWithParams(getContext(), "default", "cv_userhead_click", "1", paramMap,
                getUI().getCurrentPageId(), getUI().getSourcePageId());
    }

    public void showDiskNoSpaceToast() {
        ToastUtils.showLong(getString(R.string.radio_drama_toast_disk_no_space));
    }

    @Override
    public boolean isDisplayEnabled() {
        return isPortrait();
    }

    @Override
    public void setVideoVisible(boolean visible) {
        if (levelOneContainer != null && visible) {
            levelOneContainer.hideCover();
        }
    }

    @Override
    public void showSpeedDialog() {
        if (getActivity() != null) {
            FragmentManager manager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "tag_multiple_play");
            DialogFragment fragment = RadioSpeedFragment.newInstance();
            if (manager != null) {
                fragment.show(manager, "tag_multiple_play");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEndEvent event) {
        if (isAdded()) {
            hideCommentInput();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitRadioPlayEvent event) {
        exitPlayer(false);
    }

    /**
     * The home page's share button: shares the set that is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateListenPresenter event) {
        // Shares the playing set through the presenter.
        if (getPresenter() != null) {
            getPresenter().shareCurrentSet();
        }
    }

    /**
     * 打开打赏界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent giftPanel) {
        // Only the panel request aimed at this fragment's hashCode opens the gift panel.
        if (giftPanel.getSyncPageHashCode() == hashCode()) {
            showGiftPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCountEvent event) {
        if (event != null && levelFourContainer != null && !isDestoryed()) {
            levelFourContainer.setCommentIcon(event.getCount());
        }
    }

    /**
     * 打赏皮肤购买回调监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuySkinSuccessEvent event) {
        AppLogger.radioInfo(TAG, "get BuySkinSuccessEvent");
        // Purchases arriving after destruction are only logged.
        if (isDestoryed()) {
            AppLogger.radioInfo(TAG, "get BuySkinSuccessEvent but isDestroyed");
            return;
        }
        refreshAfterBuy();
    }

    /**
     * Handles only events for this fragment: closes the decoration panel in the child manager,
     * then opens the suit mall with a report bean of ids, business type and style id. The tag
     * stays registered until the dialog's dismiss listener removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent event) {
        if (getActivity() != null && event != null && event.getHashCode() == hashCode()) {
            dismissPanelDialog(DecorPanelDialog.TAG);
            // getCurrentSet() is dereferenced here, so this assumes a current set exists.
            DataSuitMallRadioReportBean suitMallReportBean = new DataSuitMallRadioReportBean(radioId, radioSetId,
                    getPresenter().getCurrentSet().getBizType(), getDanmaStyle().getId());
            FullSheetDialogFragment suitMallPanelDialog = SuitMallPanelDialog.show(getActivity().getSupportFragmentManager(),
                    event.getSuitId(), suitMallReportBean);
            if (suitMallPanelDialog != null) {
                DialogStackManager.getInstance().addTag("SuitMallPanelDialog");
                suitMallPanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogStackManager.getInstance().removeTag("SuitMallPanelDialog");
                    }
                });
            }
        }
    }

    /**
     * Opens the shell mall for events aimed at this fragment and keeps its tag registered until
     * the dialog is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent event) {
        if (getActivity() != null && event.getHashCode() == hashCode()) {
            FullSheetDialogFragment shellMallPanelDialog = ShellMallPanelDialog.show(getActivity().getSupportFragmentManager(),
                    event.getShellPageId());
            if (shellMallPanelDialog != null) {
                DialogStackManager.getInstance().addTag("ShellMallPanelDialog");
                shellMallPanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogStackManager.getInstance().removeTag("ShellMallPanelDialog");
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VipPaySuccessEvent event) {
        // Refreshes for KVip first, then tells the presenter about the purchase.
        onKVipVip();
        getPresenter().onBuySuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshPlayInfoEvent event) {
        resetDanmakuState();
    }

    /**
     * Acts for events aimed at this page. Only for draw-card gifts with goods, each non-null goods
     * is reported to the gift listener as sent, with its count as both amounts and the current
     * ids. Then the draw card is hidden and a favourite event of type 2 is posted for the drama.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        if (event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        List<DataGoods> goodsList = event.getDataGoods();
        if (event.isFromDrawCardGift() && goodsList != null && goodsList.size() > 0) {
            for (DataGoods goods : goodsList) {
                if (goods != null) {
                    getPresenter().getGiftOperationListener()
                            .onGiftOrderSendSuccess(goods, goods.getCount(), goods.getCount(),
                                    System.currentTimeMillis(), false, false, -1L, false, true, 0L, 0,
                                    getRadioDramaId(), getRadioSetId());
                }
            }
            getPresenter().drawCardHide();
            EventBusHelper.post(new RadioFavoriteEvent(2, getPresenter().getCurrentRadioId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        // Opens the refining dialog in the child manager and registers its tag; unlike the mall
        // panels, no dismiss listener removes that tag here.
        if (event.getSyncPageHashCode() == hashCode()) {
            GiftRefiningDialog.show(getGiftFragmentManager(), event.getPageType(), event.getRaceType(), event.getSourceType());
            DialogStackManager.getInstance().addTag(DialogStackManager.GIFT_REFINING_TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        // Opens the decoration panel in the child manager for events aimed at this fragment.
        if (event.getHashCode() == hashCode()) {
            DecorPanelDialog.show(getChildFragmentManager(), event.getTabId(), event.getSubPageId(), hashCode());
        }
    }

    /**
     * Opens the gift rank sheet and registers both rank tags, and both are removed together when
     * it is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        if (getActivity() != null && event != null && event.getHashCode() == hashCode()) {
            FullSheetDialogFragment giftRankPanelDialog = GiftRankNavigator.showGiftRankDialog(getChildFragmentManager(),
                    event.getType(), event.getGoodsId(), event.getReceiveId(), event.getSourceType());
            if (giftRankPanelDialog != null) {
                DialogStackManager.getInstance().addTag("GiftRankFragment");
                DialogStackManager.getInstance().addTag("GiftRankFragmentLastWeek");
                giftRankPanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogStackManager.getInstance().removeTag("GiftRankFragment");
                        DialogStackManager.getInstance().removeTag("GiftRankFragmentLastWeek");
                    }
                });
            }
        }
    }

    /**
     * Opens the tarot panel for events aimed at this fragment and keeps its tag registered until
     * it is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent event) {
        if (event.getHashCode() == hashCode()) {
            FullSheetDialogFragment tarotPanelDialog = TarotPanelDialog.show(getChildFragmentManager(), event.getTarotData(), hashCode());
            if (tarotPanelDialog != null) {
                DialogStackManager.getInstance().addTag("TarotPanelDialog");
                tarotPanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogStackManager.getInstance().removeTag("TarotPanelDialog");
                    }
                });
            }
        }
    }

    /**
     * Opens the group gift panel with the page type the gift module picks for the event's host,
     * and keeps its tag registered until it is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent groupGift) {
        if (groupGift.getSyncPageHashCode() == hashCode()) {
            int pageType = ServiceHub.getInstance().getGiftModuleService().showGroupGiftPageType(groupGift.getPageHost());
            GroupGiftPanelDialog dialog = GroupGiftPanelDialog.Companion.newInstance(pageType,
                    groupGift.getSerialNumber(), groupGift.getGroupActivityId(), groupGift.getSourceType());
            dialog.show(getChildFragmentManager());
            DialogStackManager.getInstance().addTag("GroupGiftPanelDialog");
            dialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DialogStackManager.getInstance().removeTag("GroupGiftPanelDialog");
                }
            });
        }
    }

    /**
     * 设备方向改变监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrientationChangeEvent orientationEvent) {
        // Acts only while the landscapeMode flag is false.
        if (!isPortrait()) {
            resetPlayerState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState event) {
        if (event.getKind() != hashCode()) {
            return;
        }
        if (event.getPosition() == 3) {
            showOriginPlaceDialog(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenPayPageEvent event) {
        resetProgress();
    }

    /**
     * A purchase for oneself refreshes the set info even while the page is stopped; the multi-buy
     * data is requested again (mode 1) only while it is not stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MultiBuyEvent event) {
        if (event == null) {
            return;
        }
        if (event.isBuyForSelf()) {
            getPresenter().refreshSetInfo(getRadioSetId(), getRadioDramaId(), false);
        }
        if (getUI().isStopped()) {
            return;
        }
        RadioMultiBuyManager.getInstance().requestMultiBuyData(getContext(), event.getRadioDramaId(), 1);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {}

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    /**
     * Implemented by the page hosting the player.
     */
    public interface RadioFragmentListener {
        /**
         * Scene value for which showUnlockDialog and resetProgress return without acting.
         */
        int STATE_ONE = 1;
        int STATE_ZERO = 0;

        void onCommentClick();

        void addOverlayPermissionCallback(ShareActionListener shareActionListener);

        void onPlayStart();

        void refreshUi();

        void showAdCard();

        /**
         * A false answer makes stopDanmaku skip the end-of-play ranking; a true one is what
         * isCommentEnabled reports.
         */
        boolean isCommentEnabled();

        int getSceneType();
    }

    /**
     * Passed through to the host by the more-actions sheet's overlay permission callback.
     */
    public interface ShareActionListener {
        void onAction();
    }

    /**
     * The set list listeners are told again, so the lists show the sound quality now chosen.
     */
    @Override
    public void refreshSetList() {
        RadioPlayServiceManager.getInstance().sendPlayListRefresh();
    }

    /**
     * Closes the danmaku settings sheet opened under "tag_danmu_setting".
     */
    @Override
    public void hideDanmakuSettings() {
        if (getActivity() != null) {
            DialogStackManager.getInstance().removeFragment(getActivity(), "tag_danmu_setting");
        }
    }

    /**
     * Plays or pauses the set (the presenter's playOrPause): the slot the play button calls for a set that may be played.
     */
    @Override
    public void hideSpeedPanel() {
        getPresenter().playOrPause();
    }

    @Override
    public void hideSoundQualityPanel() {
        DialogFragment fragment = this.audioQualityFragment;
        if (fragment != null && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setProgress(int currentTime, int totalTime) {
        if (levelFourContainer != null) {
            levelFourContainer.updateSeekBarTime(currentTime, totalTime);
        }
    }

    @Override
    public void setCollected(boolean collected) {
        if (levelFourContainer != null && levelFourContainer.getCollectionView() != null) {
            levelFourContainer.getCollectionView().setCollectState(collected, false);
        }
    }

    /**
     * A notice is shown as a toast unless the caller asks for the screen tip to stay hidden.
     */
    @Override
    public void showNotice(String notice, boolean hide) {
        if (!hide && !TextUtils.isEmpty(notice)) {
            ToastUtils.showToast(notice);
        }
    }

    /**
     * The drama counts as subscribed when it is the one playing and is in the user's favourites.
     */
    @Override
    public boolean isSubscribed(long radioId) {
        DataRadioDrama drama = getPresenter() == null ? null : getPresenter().getCurrentDrama();
        return drama != null && drama.getRadioDramaId() == radioId && drama.isFavorite();
    }

    /**
     * Only the set playing now is known here: it is locked while it is not unlocked for the user.
     */
    @Override
    public boolean isSetLocked(long setId) {
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        return set != null && set.getSetId() == setId && !RadioUnlockUtils.isSetUnlocked(set);
    }

    /**
     * The play page counts as collapsed while its control panel is hidden.
     */
    @Override
    public boolean isCollapsed() {
        return !controlPanelVisible;
    }
}
