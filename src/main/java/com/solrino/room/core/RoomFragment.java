package com.solrino.room.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.ui.layout.LiveMainViewsContainer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import guard.GuardGroupView2;
import me.nereo.multi_image_selector.MultiImageSelector;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import ui.click.DebouncedClickListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.forbid.ShutUpRangeListSelectDialog;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.FileHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataMultiRate;
import com.solrino.gift.advanced.AdvancedUnlockTipsHelper;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.guard.GuardGroupUpgradeFragment;
import com.solrino.room.guide.VisitorLuckyCatGuideFragment;
import com.solrino.room.videorate.VideoMultiRateSelectFragment;
import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.factory.EnterViewPool;
import app.gift.model.TaskState;
import noble.LiveRoomListener;
import java.io.IOException;
import java.io.Serializable;
import android.os.BaseBundle;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.room.core.model.LiveRoomStatus;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.network.data.DataLivePKDialogParam;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.panel.more.LiveRoomLandscapePlaySelectFragment;
import com.solrino.room.panel.pk.LivePKInfoDialog;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.view.PlayLandSelectDialogFragment;
import uxa.UxaPageProvider;
import java.lang.ref.WeakReference;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.rank.hourly.HourlyRankDialogFragment;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.room.core.data.DataForceEndWarn;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.view.LivePKLineBgView;
import com.solrino.room.createlive.LiveRoomNoticeDialogFragment;
import com.solrino.room.createlive.ReserveListener;
import com.solrino.room.dialog.manager.PermissionMenuDialog;
import com.solrino.room.pk.ForceEndDialog;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.part.HelpUsListener;
import java.net.URI;
import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import app.gift.queue.DynamicEffectGiftQueue;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.room.core.view.RoomGuideView;
import com.solrino.room.panel.pet.PetDialog;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.layout.EdgeRelativeLayout;
import android.bluetooth.BluetoothHeadset;
import android.content.IntentFilter;
import androidx.annotation.Nullable;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.collect.forbid.ShutUpAndAddBlackPanelDialog;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.group.DataGroup;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.liveinteract.LiveInteractDialogFragment;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataAdvWarmResp;
import com.solrino.room.network.data.DataLiveActionCorridor;
import com.solrino.room.network.data.DataTrafficCardHomePage;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.pk.PKDurationSelectDialog;
import com.solrino.room.pk.friend.PKFriendSearchFragment;
import com.solrino.room.pk.part.view.IPkCardContainer;
import com.solrino.room.receiver.HeadsetPlugReceiver;
import com.solrino.room.trafficcard.TrafficCardEffectGuestPanelDialog;
import com.solrino.room.trafficcard.TrafficCardGuestPanelDialog;
import com.solrino.room.trafficcard.TrafficCardHostPanelDialog;
import com.solrino.room.utils.ClickUtils;
import com.solrino.room.video.LiveRoomUploadVideoActivity;
import com.solrino.room.wish.data.DataWishGiftTask;
import app.event2.CountHolderR;
import app.eventbus.EventBusHelper;
import org.jetbrains.annotations.NotNull;
import android.text.Editable;
import android.view.SurfaceView;
import android.widget.ImageView;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.data.im.UnReadMsg;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.crown.WinCrownDialog;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.dialog.manager.LiveManageText;
import com.solrino.room.gift.member.GiftGroupMemberDialog;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.pk.friend.PKFriendStartPKDialog;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.voiceconnect.VoiceConnectInvitationDialog;
import com.solrino.room.voiceconnect.VoiceConnectRefreshable;
import com.solrino.room.voiceconnect.VoiceConnectingPanelFragment;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import chat.JumpServiceLocator;
import android.app.Activity;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.room.core.bean.DataHourlyRankMsgBean;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.utils.DanmuSendFailReporter;
import account.GiftPanelService;
import app.tallalio.InterParamTag;
import noble.JumpParams;
import com.solrino.sharedbox.live.LiveRoomHost;
import android.os.Message;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import com.solrino.collect.strategy.ApiUrlProvider;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.view.PkBubbleTipsView;
import account.UserSession;
import app.mic.MicConnectType;
import android.view.MotionEvent;
import com.solrino.basemodule.view.PulseAnimationController;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.giftcollect.GiftCollectBookDialog;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.room.end.audience.AudienceLiveEndFragment;
import com.solrino.room.manager.DewdropAnimManager;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.pk.pkanim.PkBattleAnimator;
import com.solrino.room.pk.setting.PkSettingsFragment;
import com.solrino.room.question.QuestionListPresenter;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.usercard.VisitorUserCardDialog;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.config6.PrefsKeys;
import app.event2.TextHolder;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import app.event2.GoodsSelection;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteBgEffect;
import com.solrino.room.network.data.DataWriteImage;
import com.solrino.room.network.data.DataWriteQuestion;
import com.solrino.room.voiceconnect.VoiceConnectManager;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog.OnUnlockTipsListener;
import com.solrino.data.gift.DataAtlasArc;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.gift.groupgift.GroupGiftPanelDialog;
import com.solrino.gift.page.aciton.ActivityPanelDialog;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.panelpage.atlastask.AtlasTaskDialog;
import com.solrino.gift.panelpage.atlastask.confirmdialog.MultiGiftSendConfirmDialogFragment;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.gift.atlas.GiftAtlasFragment;
import com.solrino.room.melbenix.GuardianJoinCallback;
import com.solrino.room.melbenix.MelbeNixPanelDialog;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataQuickBarrageResp;
import com.solrino.room.panel.cart.LiveCartPanelDialog;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog;
import android.text.SpannableString;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.pk.friend.ReceiveFriendPKInviteDialog;
import com.solrino.room.sound.LiveSoundFragment;
import app.event2.CountHolder;
import com.solrino.basemodule.manage.PermissionGuard;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.live.DataMicMuteInfo;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.room.guard.gift.GuardGiftActivitiesDialog;
import com.solrino.room.guard.gift.GuardGiftActivitiesPageCallBack;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.pk.PKFriendSettingDialog;
import com.solrino.room.pk.PkInvitationDialog;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.room.view.BottomControlView;
import com.solrino.sharedbox.ext.ViewUtils;
import org.json.JSONObject;
import app.event2.RoomExitEvent;
import app.event2.IntPoint;
import app.event2.PausedHolder;
import events.QueryNewRoomEvent;
import events.RoomBgChangeEvent;
import android.util.ArrayMap;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.gift.decor.DecorPanelDialog;
import com.solrino.gift.event.SendDrawCardEvent;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.UseGoWallOrBroadcastEvent;
import com.solrino.gift.shell.ShellMallPanelDialog;
import com.solrino.gift.suit.SuitMallPanelDialog;
import com.solrino.response.ResponseIsForbid;
import com.solrino.room.event.JoinFansGroupStateChangedEvent;
import com.solrino.room.event.SDKCloseLiveRoomEvent;
import com.solrino.room.network.ApiLiveModel;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import app.chat.room.ChatRoomController;
import app.event2.ActiveTimestamp;
import app.event2.GenericRefreshEvent;
import liveevent.ImDisconnectEvent;
import liveevent.LiveEndEvent;
import app.event2.ModeHolder;
import app.event2.MutedHolder;
import app.event2.PollingState;
import app.event2.ToggleHolder;
import liveevent.UnReadRedEvent;
import liveevent.UnreadClearEvent;
import app.gift.model.FlagState;
import app.gift.model.OptionalMessage;
import giftevent.QuitLiveRoomEvent;
import giftevent.ResumeLiveRoomEvent;
import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import liveroom.LiveChatHolder;
import usercard.UserCardDismissEvent;
import refresh.RefreshEvent;
import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.event.ShowWinCrownEvent;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.wish.WishPanelDialog;
import app.event2.ErrorResult;
import app.event2.ExpireTimeHolder;
import app.event2.GoodsItem;
import app.gift.model.CodeHolder;
import app.gift.model.GridRange;
import app.gift.model.LevelExpiry;
import app.gift.model.OrderDetail;
import app.gift.model.PushRefreshEvent;
import giftevent.ShoppingCartEvent;
import app.gift.model.TypedTimestamp;
import model.flag.BoolFlag;
import flag.ResetEvent;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, com.solrino.room.dialog.manager.PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    //添加浮层
    public void addOverlayView(View view) {

        if (null == view) {
            return;
        }

        // The flag is set for every non-null view, before it is attached; a null view returns
        // early and leaves the flag as it was.
        isOverlayAdded = true;
        // A view can have only one parent, so it is detached from any previous container first;
        // adding it while still attached throws IllegalStateException.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 1 puts the overlay just above the first child of liveMainViews, so the container
        // must already hold at least one child, or addView throws.
        liveMainViews.addView(view, 1, params);

    }

    private void startScreenRecord() {
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    // While a recording is in progress, a toast is shown and the storage check is
                    // not started.
                    if (ScreenRecordManager.getInstance().isBusy()) {
                        ToastUtils.show4(StringResUtil.getString(R.string.toast_sceen_record_dealing));
                    } else {
                        //判断是否打开SD卡
                        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()), true, new PermissionCallback() {
                            @Override
                            public void granted() {
                                AppLogger.liveInfo("ScreenRecordFragment", "onScreenRecordClick() check screen record granted");
                                String sdState = Environment.getExternalStorageState();
                                // When storage is not mounted, no toast is shown and recording
                                // does not start.
                                if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                                    long aviSize = DeviceFeatureUtils.getAvailableStorageSize(AppResources.getInstance().getContext());
                                    // The size is divided by 1024 * 1024 before the check. For
                                    // example, 419,430,400 gives 400.0, which passes; a result of
                                    // exactly 300 is rejected.
                                    double aviGB = (double) aviSize / (1024 * 1024);
                                    if (aviGB > 300) {
                                        hideBottomMenu();
                                        showScreenRecordFragment();
                                    } else {
                                        ToastUtils.show4(StringResUtil.getString(R.string.toast_sceen_record_sdcard_not_available));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    private void bindViewListeners() {
        // Each view may be absent, so it is bound only when present. The fragment itself receives
        // the editor, text, tab and click callbacks.
        if (liveMainViews != null) {
            liveMainViews.setActionDownUpListener(getPresenter());
        }
        if (null != etLiveComment) {
            etLiveComment.setOnEditorActionListener(this);
            etLiveComment.addTextChangedListener(this);
        }
        if (sendTabTitle != null) {
            sendTabTitle.setOnCheckedChangeListener(this);
        }
        if (mBroadcastQaView != null) {
            mBroadcastQaView.setOnClickListener(this);
        }
    }

    /**
     * Looks up the views of layout_room_fragment (and its included send area) that the fragment
     * keeps in fields. bindViewListeners attaches their listeners later, from initData.
     */
    private void bindViews(RelativeLayout root) {
        roomRootLayout = root;
        edgeLayout = (EdgeRelativeLayout) root;
        liveMainViews = (LiveMainViewsContainer) root.findViewById(R.id.rl_live_main_views_container);
        levelOneContainer = (LiveRoomLevelOneContainer) root.findViewById(R.id.level_one_container);
        levelTwoContainer = (LiveRoomLevelTwoContainer) root.findViewById(R.id.level_two_container);
        levelThreeContainer = (LiveRoomLevelThreeContainer) root.findViewById(R.id.level_three_container);
        levelFourContainer = (LiveRoomLevelFourContainer) root.findViewById(R.id.level_four_container);
        containerLayout = (LinearLayout) root.findViewById(R.id.view_enter_container);
        contentContainer = (FrameLayout) root.findViewById(R.id.fl_gift_container);
        barrageInputView = root.findViewById(R.id.include_live_send_area);
        contentView = (FrameLayout) root.findViewById(R.id.fl_quick_danmu_area);
        etLiveComment = (EditText) root.findViewById(R.id.et_live_comment_new);
        inputEditText = etLiveComment;
        hintTextView = (TextView) root.findViewById(R.id.tv_send);
        sendTabTitle = (RadioGroup) root.findViewById(R.id.rg_send_tab_title);
        tabRadioGroup = sendTabTitle;
        mBroadcastQaView = root.findViewById(R.id.ll_broadcast_qa);
        broadcastRadioButton = (RadioButton) root.findViewById(R.id.rb_global_broadcast_title);
        goWallRadioButton = (RadioButton) root.findViewById(R.id.rb_go_wall_title);
    }

    /**
     * Builds the landscape controller on fl_landscape_container. Repeat calls reuse it, and
     * initRootContainer only refreshes an existing root container.
     */
    private void initLandscapeController() {
        if (landscapeView == null) {
            landscapeView = new LandscapeRoomController(getPresenter(),
                    (ViewGroup) rootLayout.findViewById(R.id.fl_landscape_container), this);
        }
        landscapeView.initRootContainer(isHost, getContext(), this);
    }

    /**
     * Portrait keeps the room content below the status bar; landscape is full screen and drops
     * that top padding.
     */
    private void applyContentPadding(boolean withStatusBar) {
        if (rootLayout == null) {
            return;
        }
        int top = withStatusBar ? DensityUtils.getStatusBarHeight(getContext()) : 0;
        rootLayout.setPadding(rootLayout.getPaddingLeft(), top, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
    }

    /**
     * Level four's banners and animations stop while the fragment is paused (the presenter
     * stops the room animations from onUIPause).
     */
    private void onRoomPause() {
        if (levelFourContainer != null) {
            levelFourContainer.pauseViews();
        }
    }

    private void onRoomResume() {
        if (levelFourContainer != null) {
            levelFourContainer.resumeViews();
        }
    }

    /**
     * The soft keyboard is closed when the room goes out of sight with the input bar open.
     */
    private void handleStop() {
        if (barrageInputView != null && barrageInputView.getVisibility() == View.VISIBLE
                && inputEditText != null && context != null) {
            hideKeyboardAndRestoreScroll();
        }
    }

    /**
     * Detaches the fragment from the activity it registered with in onAttach-time setup.
     */
    private void destroyRoomResources() {
        if (getActivity() instanceof LiveStreamingActivity) {
            ((LiveStreamingActivity) getActivity()).unRegisterFragmentTouchListener(this);
        }
    }

    /**
     * Tears down the landscape root container and drops the big gift player; the presenter
     * releases the engines itself in onUIDestory.
     */
    private void releaseLiveResources() {
        if (landscapeView != null) {
            landscapeView.destroy();
            landscapeView = null;
        }
        bigGiftFragment = null;
    }

    /**
     * A live web action carries the floating operation that level four shows as its activities
     * view (LiveChatFactory parses it once, so it is read here as is).
     */
    private void handleActionCorridor(DataLiveActionCorridor corridor) {
        if (corridor.isLiveWebAction() && levelFourContainer != null) {
            levelFourContainer.showRoomActivitiesView(corridor.getDataOperationRecommend());
        }
    }

    /**
     * Guide rows of the chat list (LiveChatMsgAdapter.bindGuideMsg): 53 share, 54 ask a question.
     * The follow guide (52) has no arrow and no action.
     */
    private void handleActionClick(int actionType) {
        if (actionType == 53) {
            getPresenter().shareLiveRoom(false);
        } else if (actionType == 54) {
            onAskQuestionClick();
        }
    }

    private void handleSelectResult(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
        if (checkImageList(imageList)) {
            uploadPicturePaths(imageList, false);
        }
    }

    private void reportShellMallClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "2");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "shellmall_enterclick")
                .setEventType("1")
                .setExtraParams(map)
                .build();
    }

    /**
     * The hourly rank popup is not shown in landscape (showHourlyRankResultDialog), so one that
     * is open goes away when the screen turns.
     */
    private void dismissHourlyRankDialog(boolean isLandscape) {
        if (isLandscape && hourlyRankDialog != null) {
            hourlyRankDialog.dismissAllowingStateLoss();
            hourlyRankDialog = null;
        }
    }


    private boolean isHost;

    private Context context;


    private EditText etLiveComment;

    private boolean isFullScreenMode;



    private UserCardManager mUserCardController;

    private VisitorUserCardDialog userCardDialog;

    private DataLiveRoomInfo roomInfo;


    private LandscapeRoomController landscapeView;


    private void onOrientationChanged(int orientation) {
        int screenOrientation = orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // isAdded guards the activity and presenter calls below.
            if (isAdded()) {
                initLandscapeController();
                LivePlayRoomManager.getInstance().setKeepScreenOn(true);
                // roomInfo must be non-null here; it is dereferenced without a check.
                getPresenter().checkIsFollow(roomInfo.getUid());
                ActivityUtils.setFullScreen(getActivity());

                // The send control is toggled only when image zoom is off; when it is on, its
                // state is left unchanged.
                if (!displayImgZoomable) {
                    setSendEnabled(false);
                }

                applyContentPadding(false);
                //全屏处理
                LivePlayRenderView playRenderView = getPresenter().getRenderView();
                // Returning here also skips the pager-scroll change below, so with no render view
                // the vertical pager keeps its previous scroll state.
                if (playRenderView == null) {
                    return;
                }
                // The host does not get the landscape controller or the landscape chat.
                if (!isHost) {
                    showLandscapeView(playRenderView);
                    if (null != landscapeView) {
                        // This runs after showLandscapeView so the gift root and global screen
                        // container are taken from the landscape controller that call just set up.
                        levelThreeContainer.setFullScreenGiftRootView(landscapeView.getGiftBombContainer());
                        landscapeView.setGlobalScreenContainer(containerLayout);
                    }
                    changeLandscapeChat();
                }
            }
            // This sits outside the isAdded check and runs even when the fragment is detached; the
            // portrait branch only re-enables scrolling while added.
            setCanScrollVerticalViewPager(false);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isAdded()) {
                ActivityUtils.cancelFullScreen(getActivity());
                LivePlayRoomManager.getInstance().setKeepScreenOn(false);
                levelFourContainer.updateLikesAniView();
                levelThreeContainer.setFullScreenGiftRootView(getGiftAnimContainer());
                if (!displayImgZoomable) {
                    setSendEnabled(true);
                }
                // The pending guard-group upgrade is shown on the return to portrait. The flag is
                // not cleared here, so it is shown again on every later portrait change until
                // cleared elsewhere.
                if (isGuardGroupPending) {
                    if (getRoomInfo () != null) {
                        showGuardGroupUpgradePage(GuardUtils.getInstance().getGuardGroupInfo(getRoomInfo().getId()));
                    }

                }

                // Audio rooms skip the render-view handling: only the host or a user who is on the
                // mic stops the remote preview, and the level-two layout is restored.
                if (roomInfo.isPhoneAudioRoomType()) {
                    if (isHost || getPresenter().isMySelfOnMic()) {
                        LiveSdkDelegate.getInstance().stopRemotePreview();
                        AppLogger.liveInfo("RoomFragment", "recreateSurfaceViewToEngin orientation " + orientation);
                    }
                    if (levelTwoContainer != null) {
                        levelTwoContainer.setLandscapeLayout(false);
                    }
                } else {

                    // The landscape controller is torn down before the gift layout and chat are
                    // moved back to the portrait containers.
                    if (null != landscapeView) {
                        landscapeView.destroy();
                    }
                    levelThreeContainer.setGiftLayout();
                    //竖屏处理
                    LivePlayRenderView playRenderView = getPresenter().getRenderView();
                    if (playRenderView == null) {
                        // Returning here skips resetChatContainer and re-enabling the pager
                        // scroll.
                        return;
                    }
                    // The render view is returned to the level-two container only for viewers
                    // after loading has finished.
                    if (!isHost && hasLoaded) {
                        addLevelTwoView(playRenderView);
                    }

                    resetChatContainer();
                }

                setCanScrollVerticalViewPager(true);
            }
        }
    }




    private void reportTaozhuangSaleClick() {

        // The initial capacity of 2 is only a sizing hint; one entry is stored.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "2");

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangsale_enterclick")
                .setEventType("1")
                .setExtraParams(map)
                .build();
    }

    private void dismissAllPanelFragments() {
        // getActivity() must be non-null, so this must only be called while the fragment is
        // attached.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment multirateFragment = manager.findFragmentByTag("multirate_select");
        if (null != multirateFragment) {
            transaction.remove(multirateFragment);
        }
        Fragment moreFragment = manager.findFragmentByTag("landscape_more");
        if (null != moreFragment) {
            transaction.remove(moreFragment);
        }
        Fragment playSelectFragment = manager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != playSelectFragment) {
            transaction.remove(playSelectFragment);
        }
        // All three tags share one transaction, which is committed even when none of them is
        // found.
        transaction.commitAllowingStateLoss();
    }

    private void dismissLandscapePlaySelect() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment playSelectFragment = manager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != playSelectFragment) {
            transaction.remove(playSelectFragment);
        }

        transaction.commitAllowingStateLoss();
    }


    private void changeLandscapeChat() {
        if (null != landscapeView) {
            levelThreeContainer.changeChat(landscapeView.getLandscapeChatAndEnterContainer());
            landscapeView.updateChatListVisibility();
        }
    }

    /**
     * 恢复聊天容器
     */
    private void resetChatContainer() {
        levelThreeContainer.resetChatContainer();
    }


    private LiveRoomLevelTwoContainer levelTwoContainer;

    private RadioGroup sendTabTitle;
    private boolean isOverlayAdded;
    private File cacheFile;
    private LiveMainViewsContainer liveMainViews;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private LinearLayout containerLayout;
    private boolean isGuardGroupPending;
    private boolean displayImgZoomable = false;
    private boolean hasLoaded = false;

    /**
     * The normal tab is the default, so clearing before any tab change clears the normal draft.
     */
    private int currentTabId = R.id.rb_normal_tab_title;

    private CommonUseDialog commonDialog;

    private View mBroadcastQaView;


    /**
     * Each send tab keeps its own draft text, and currentTabId selects which one applies.
     */
    private String mInputText = "";

    private String broadcastDraft = "";

    private String goWallDraft = "";

    private void clearInputContent() {
        AppLogger.liveInfo("RoomFragment", "clearInputContent()");
        // Only the draft of the current tab is cleared; the other tabs keep theirs. The edit text
        // is emptied in every case and must be non-null.
        if (currentTabId == R.id.rb_normal_tab_title) {
            mInputText = "";
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            broadcastDraft = "";
        } else if (currentTabId == R.id.rb_go_wall_title) {
            goWallDraft = "";
        }
        etLiveComment.setText("");
    }


    private void openLiveCommentInput(int type) {
        if (null == etLiveComment) {
            AppLogger.liveInfo("RoomFragment", "openEtLiveComment etLiveComment is null");
            return;
        }
        // The quick input is opened after 100 ms and the tab is switched after 250 ms, so the tab
        // group already exists when it is checked. Types other than 5 and 6 keep the current tab.
        etLiveComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                showQuickBarrageInput();
            }
        }, 100);
        etLiveComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tab group is read again inside the delayed task because it may be null by
                // the time the task runs.
                if (null == sendTabTitle) {
                    AppLogger.liveInfo("RoomFragment", "openEtLiveComment mSendTabTitle is null");
                    return;
                }
                // 5: global broadcast tab, 6: go-wall tab
                if (type == 5) {
                    sendTabTitle.check(R.id.rb_global_broadcast_title);
                } else if (type == 6) {
                    sendTabTitle.check(R.id.rb_go_wall_title);
                }
            }
        }, 250);
    }


    private void noOp() {
    }

    private boolean checkImageList(ArrayList<String> imageList) {
        // Images are accepted unless the room is in the special state, the list is non-empty and
        // the host activity is LiveStreamingActivity. In that case the choice index is reset and
        // the activity decides.
        if (isInSpecialState() && imageList != null && imageList.size() > 0) {
            if (getActivity() instanceof LiveStreamingActivity) {
                resetChooseIndex();//重置选择
                return ((LiveStreamingActivity) getActivity()).checkImageSpec(imageList);
            }
        }
        return true;
    }

    private void openImageSelector(boolean single) {
        MultiImageSelector selector = MultiImageSelector.h();

        if (single) {
            selector.t(false)
                    .b(3)
                    .w()
                    .g(1)
                    .l(true)
                    .c()
                    .b(4);
        } else {
            selector.t(false)
                    .b(4)
                    .n()
                    .o(true)
                    .C(StringResUtil.getString(R.string.select_img_title))
                    .l(true)
                    .c().g(9);
        }

        ImagePickerHelper.pickImages(selector, getActivity(), 2);
    }

    /**
     * The fragment is added to the caller's transaction, and a DialogFragment is also dismissed
     * right away allowing state loss. The caller still has to commit the transaction. A missing
     * tag is ignored.
     */
    private void dismissFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            transaction.remove(fragment);
        }
        if (fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismissAllowingStateLoss();
        }

    }

    /**
     * A batch check is made only when the receiver list has more than one user. Otherwise, a
     * single-user check is made only if isRefreshAnchorGuardian is true, so with zero or one
     * receiver and no refresh, nothing is requested.
     */
    private void checkUserBatchBuyFans(boolean isRefreshAnchorGuardian, boolean checkFansSelf) {
        boolean isContains = false;
        AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans: isRefreshAnchorGuardian " + isRefreshAnchorGuardian);
        // getRoomInfo() must be non-null here; it is read without a check.
        DataReGiftUsers dataReGiftUsers = ServiceHub.getInstance().getGiftModuleService().getGiftReceiverList(getRoomInfo().getRoomId());
        if (dataReGiftUsers != null && dataReGiftUsers.getUsers() != null && dataReGiftUsers.getUsers().size() > 1) {
            isContains = true;
            // The result callback is passed only when the guardian should be refreshed. Without a
            // refresh the batch request is sent with null.
            ServiceHub.getInstance().getGiftModuleService().checkUserBatchBuyFans("Android_RoomFragment", getRoomInfo().getRoomId(), ServiceHub.getInstance().getAccountService().getAccountId() , isRefreshAnchorGuardian ? new GuardGroupView2() {
                @Override
                public void showGroups(List<DataUserGuardGroupInfo> groups) {
                    if (getRoomInfo() != null) {
                        DataUserGuardGroupInfo groupInfo = null;
                        if (groups != null) {
                            for (DataUserGuardGroupInfo data : groups) {
                                // The first group whose anchor matches this room's owner is used;
                                // any later matches are ignored.
                                if (data.getAnchorId() == getRoomInfo().getUid()) {
                                    groupInfo = data;
                                    break;
                                }
                            }
                        }

                        if (getPresenter() != null) {
                            if (groupInfo != null) {
                                getPresenter().checkUserBuyFansSuccess(getRoomInfo().getRoomId(), groupInfo, checkFansSelf);
                                FansGroupTaskManager.getInstance().mergeTaskRespList(getRoomInfo().getRoomId(), groupInfo.getTaskRespList(), null);
                            } else {
                                // If no group in the list belongs to this anchor, it falls back to
                                // the single-user check.
                                getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
                                AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultSuccess exception");
                            }


                        }

                    }
                    AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultSuccess");
                }

                @Override
                public void clearGroups() {
                    if (getPresenter() != null && isRefreshAnchorGuardian) {
                        getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
                    }
                    AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultError");
                }
            } : null);
        }
        if (!isContains && isRefreshAnchorGuardian) {
            getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
        }
    }

    private void reportNobleIconClick() {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // No event is sent when the context or the account is missing.
        if (null != context && null != userInfo) {
            // With no room info, the anchor uid is reported as 0.
            long anchorUid = null != getRoomInfo() ? getRoomInfo().getUid() : 0;
            String nobleName = getResources().getString(R.string.value_noble_normal);
            long uid = userInfo.getUid();
            // -2 marks a user who is neither noble nor VIP, and -1 marks a VIP. A noble user whose
            // noble data is null keeps -2 and the normal name.
            long nobleId = -2;
            if (userInfo.isNobleUser()) {
                DataNoble nobleLevel = userInfo.getUserNobleResp();
                if (null != nobleLevel) {
                    nobleId = nobleLevel.getNobleId();
                    nobleName = nobleLevel.getName();
                }
            } else if (userInfo.isKVipUser()) {
                nobleId = -1;
                nobleName = getResources().getString(R.string.value_noble_member);
            }

            Map<String, String> reportMap = new HashMap<>(4);
            reportMap.put("anchor_uid", String.valueOf(anchorUid));
            reportMap.put("uid", String.valueOf(uid));
            reportMap.put("user_noble_id", String.valueOf(nobleId));
            reportMap.put("user_noble_name", nobleName);
            AnalyticsUtil.logEventWithParams(context, "click_noble_icon", reportMap);
        }
    }


    /**
     * These package-level helpers let other classes in the package set private state or call
     * private methods of a given fragment.
     */
    static int getCurrentTabId(RoomFragment fragment) {
        return fragment.currentTabId;
    }

    static long getLastRoomId(RoomFragment fragment) {
        return fragment.lastRoomId;
    }

    static LiveRoomLevelThreeContainer getLevelThreeContainer(RoomFragment fragment) {
        return fragment.levelThreeContainer;
    }

    static void setHourlyRankDialog(RoomFragment fragment, HourlyRankDialogFragment dialog) {
        fragment.hourlyRankDialog = dialog;
    }

    static void setPendingFile(RoomFragment fragment, File cacheFile) {
        fragment.cacheFile = cacheFile;
    }

    static void setCommonUseDialog(RoomFragment fragment, CommonUseDialog commonUseDialog) {
        fragment.commonDialog = commonUseDialog;
    }

    static void setUserCardController(RoomFragment fragment, UserCardManager userCardController) {
        fragment.mUserCardController = userCardController;
    }

    static void setFullScreenMode(RoomFragment fragment, boolean mode) {
        fragment.isFullScreenMode = mode;
    }

    static void dispatchGiftOrderSuccess(RoomFragment fragment, DataGoods goods, String content) {
        fragment.handleGiftOrderSuccess(goods, content);
    }

    static void requestOpenLiveCommentInput(RoomFragment fragment, int type) {
        fragment.openLiveCommentInput(type);
    }

    static void applyRoomTimeUpdate(RoomFragment fragment, long remainTime) {
        fragment.playEnterPetAnim(remainTime);
    }

    public static RoomFragment newInstance(Bundle bundle) {
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    static LandscapeRoomController getLandscapeController(RoomFragment fragment) {
        return fragment.landscapeView;
    }

    static void dispatchLuckyCatGuide(RoomFragment fragment) {
        fragment.showVisitorLuckyCatGuide();
    }

    static void dispatchShotDialog(RoomFragment fragment) {
        fragment.showShotDialog();
    }


    /**
     * When true, the close dialog offers the follow checkbox, pre-checked.
     */
    private boolean mIsSwitching = false;
    private View closeRoomView;
    private LinearLayout bottomLayout;
    private CheckBox closeFollowCheckBox;
    private TextView closeFollowDescribe;
    private FrameLayout contentContainer;
    private AudiencePanelDialog audiencePanelDialog;

    private TextView mTabTitleView;
    private HorizontalScrollView mTabScrollView;
    private FrameLayout contentView;

    private RecyclerView mRecycler;
    private com.solrino.room.core.adapter.QuickBarrageAdapter mAdapter;
    private TextView hintTextView;
    private EditText inputEditText;

    private List<String> tagList;

    //关闭直播间dialog相关
    private CommonUseDialog closeRoomDialog, commonDialog2;
    /**
     * Supplies the tab tip texts when room status is 4. It may be null, and then fallback strings
     * are used.
     */
    private DataBroadcastOrWall broadcastOrWall;
    private void buildCloseRoomDialog() {
        if (closeRoomView == null) {
            closeRoomView = View.inflate(context, R.layout.layout_close_room_follow, null);
            bottomLayout = (LinearLayout) closeRoomView.findViewById(R.id.ll_room_follow);
            closeFollowCheckBox = (CheckBox) closeRoomView.findViewById(R.id.cb_room_follow);
            closeFollowDescribe = (TextView) closeRoomView.findViewById(R.id.tv_room_follow_describe);
        }
        // The same closeRoomView is reused by every new dialog. A view that still has a parent
        // cannot be added again (Android throws IllegalStateException), so it is detached from the
        // previous dialog first.
        if (closeRoomView.getParent() != null) {
            ((ViewGroup) closeRoomView.getParent()).removeView(closeRoomView);
        }
        // A new dialog is created on each build, while the centre view is shared across them.
        closeRoomDialog = new CommonUseDialog(context);
        closeRoomDialog.setTitle(StringResUtil.getString(R.string.close_live_room));
        closeRoomDialog.setCustomCenterView(closeRoomView);
        closeRoomDialog.setCancelBtnText(StringResUtil.getString(R.string.close_room));
        closeRoomDialog.setCloseBtnVisibility(View.VISIBLE);
        closeRoomDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                getTipsDialog(RoomFragment.this).dismiss();
                getPresenter().closeLiveRoom();
                if (getUI() != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                    map.put("user", String.valueOf(getRoomInfo().getUid()));
                    String currentPageSourceId="";
                    // The source page id stays empty unless the context implements
                    // UxaPageProvider.
                    if(getContext() instanceof uxa.UxaPageProvider){
                        currentPageSourceId=((uxa.UxaPageProvider)getContext()).getSourcePageId();
                    }
                    AnalyticsManager.getInstance()
                            .event(getRoomContext(RoomFragment.this),
                                    "default",
                                    "click_live_room_quit")
                            .setEventType("1")
                            .setCurrentPage("live_room_living")
                            .setParams(map)
                            .setSourcePage(currentPageSourceId)
                            .send();
                    analytics3.AnalyticsUtil.onEvent(getRoomContext(RoomFragment.this), "click_live_room_quit");
                }
                lastRoomId = System.currentTimeMillis();
                // The difference is in milliseconds and is reported only above 2 * 60 * 1000 =
                // 120000. It is sent as whole minutes, for example 330000 / 60000 = 5.
                if (getLastRoomId(RoomFragment.this) - enterTime > 2 * 60 * 1000) {
                    ServiceHub.getInstance().getCommonExpandService()
                            .reportProgress("live",
                                    getRoomInfo().getRoomId(),
                                    getRoomInfo().getTitle(),
                                    ((getLastRoomId(RoomFragment.this) - enterTime) / (60 * 1000)));
                }
                // Following on leave requires both isFollowOnLeave and the checked box. Room info
                // is null-checked because the uid comes from it.
                if (followOnLeave && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }
                }
                setPkInviteEnabled(false, true);
                // Runs after finishing so the mini player visibility reflects the closed room.
                com.solrino.collect.miniplayer.MiniPlayerManager.getInstance().checkCurrentPlayerVisibility();
            }
        });

        closeRoomDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getTipsDialog(RoomFragment.this).dismiss();
                LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(true);
                getPresenter().viewerClickCloseAction();

                if (getUI() != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));

                    AnalyticsManager.getInstance()
                            .event(getRoomContext(RoomFragment.this),
                                    "consume",
                                    "click_live_room_minimize")
                            .setEventType("1")
                            .setCurrentPage("live_room_living")
                            .setParams(map)
                            .send();
                    analytics3.AnalyticsUtil.onEvent(getRoomContext(RoomFragment.this), "click_live_room_minimize");
                }
                if (followOnLeave && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }

                }
                setPkInviteEnabled(true, false);
            }
        });
        closeRoomDialog.setConfirmBtnText(StringResUtil.getString(R.string.min));
        //开关相关
        boolean isLiveEnable = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.MinimizeRoom.INSTANCE);
        View confirmBtn = closeRoomDialog.getConfirmBtn();
        // The button may be null, and then the styling is left unchanged.
        if (confirmBtn != null) {
            if (!isLiveEnable) {
                confirmBtn.setVisibility(View.GONE);
                closeRoomDialog.setCancelBtnText(ResourceUtils.getString(R.string.live_confirm_exit));
                closeRoomDialog.setCancelBtnColor(ResourceUtils.getColor(R.color.color_text_white));
                closeRoomDialog.setCancelBtnBg(R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp);
            }
        }
    }

    /**
     * 展示推荐列表
     */
    private void showSuggestList(List<String> tips) {
        // The list is built once. Later calls only replace the items and scroll back to the first
        // one.
        if (mRecycler == null) {
            mRecycler = new RecyclerView(context);
            mRecycler.setNestedScrollingEnabled(false);
            mRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecycler.addItemDecoration(new decoration.SpaceItemDecoration(30, 0, 30, 0, 30, 0));
            mAdapter = new com.solrino.room.core.adapter.QuickBarrageAdapter();
            mRecycler.setAdapter(mAdapter);

            mAdapter.setFooterListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
                    String content = (String) adapter.getItem(position);
                    // Empty or null items do not open a tip.
                    if (!TextUtils.isEmpty(content)) {
                        showUrlTip(content, 1);
                    }
                }
            });

        }
        mAdapter.setItems(tips);
        mRecycler.scrollToPosition(0);
        refreshTabContainer();
    }

    /**
     * 根据选中的tab显示对应的提示文字
     *
     * @param tabId 要显示的tab view 在组内的id
     */
    private void updateTipText(int tabId) {
        // A tab id matching neither title leaves the tip empty.
        String tipText = "";
        if (tabId == R.id.rb_global_broadcast_title) {
            // With room status 4, the description from broadcastOrWall is preferred when present;
            // otherwise the PK fallback string is used.
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                if (broadcastOrWall != null && !TextUtils.isEmpty(broadcastOrWall.getWplaceDesc())) {
                    tipText = broadcastOrWall.getWplaceDesc();
                } else {
                    tipText = getString(R.string.live_global_broadcast_pk_tips);
                }
            } else {
                tipText = getString(R.string.live_global_broadcast_tips);
            }
        } else if (tabId == R.id.rb_go_wall_title) {
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                if (broadcastOrWall != null && !TextUtils.isEmpty(broadcastOrWall.getBplaceDesc())) {
                    tipText = broadcastOrWall.getBplaceDesc();
                } else {
                    tipText = getString(R.string.live_go_wall_pk_tips);
                }
            } else {
                tipText = getString(R.string.live_go_wall_tips);
            }

        }
        if (mTabTitleView == null) {
            mTabTitleView = new TextView(context);
            mTabTitleView.setTextSize(14);
            mTabTitleView.setTextColor(ContextCompat.getColor(context,R.color.color_B3FFFFFF));
            mTabTitleView.setSingleLine(true);
            mTabTitleView.setCursorVisible(false);
            mTabTitleView.setFocusable(false);
            mTabTitleView.setBackgroundColor(Color.TRANSPARENT);
            mTabTitleView.setBackground(null);
            // Horizontal padding is 12dp, but the top padding of 10 is in raw pixels.
            mTabTitleView.setPadding(DisplayUtils.dpToPxInt(12), 10, DisplayUtils.dpToPxInt(12), 0);

            mTabScrollView = new HorizontalScrollView(context);
            mTabScrollView.setHorizontalScrollBarEnabled(false);
            mTabScrollView.addView(mTabTitleView);
        }
        mTabTitleView.setText(tipText);
        // Resets the scroll to the start so new tip text is not shown mid-scroll.
        mTabScrollView.fullScroll(View.FOCUS_LEFT);
        // mTabScrollView is created once and reused. Clearing contentView first keeps only this
        // strip and avoids adding the same scroll view twice. The height is 100 raw pixels, not
        // dp.
        contentView.removeAllViews();
        contentView.addView(mTabScrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
    }

    private void refreshCloseState() {
        openCamera();
    }

    private void showCloseRoomDialog() {
        // Skipped when the fragment has no activity or the activity is destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // The dialog is rebuilt on every show unless one is already showing, so listeners and
            // the capability check are applied fresh each time.
            if (closeRoomDialog == null || !closeRoomDialog.isShowing()) {
                buildCloseRoomDialog();
                // Only while mIsSwitching is the follow checkbox shown and pre-checked. Otherwise
                // it is hidden and unchecked, so the follow branch in both dialog listeners cannot
                // fire.
                if (mIsSwitching) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    closeFollowCheckBox.setChecked(true);
                    closeFollowDescribe.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            getCloseFollowCheckBox(RoomFragment.this).setChecked(!getCloseFollowCheckBox(RoomFragment.this).isChecked());
                        }
                    });
                    if (getUI() != null) {
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));

                        AnalyticsManager.getInstance()
                                .event(context,
                                        "default",
                                        "close_checkbox_show")
                                .setEventType("3")
                                .setCurrentPage("live_room_living")
                                .setSourcePage(getSourcePageId())
                                .setParams(map)
                                .send();
                        analytics3.AnalyticsUtil.onEvent(getContext(), "close_checkbox_show");
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    closeFollowCheckBox.setChecked(false);

                }
                closeRoomDialog.show();
            }
        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    private Fragment findRequestMicFragment() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getSupportFragmentManager().findFragmentByTag("request_mic_list");
    }

    private void playEnterPetAnim(long uId) {
        // Nothing is played without a presenter or when the presenter declines this uid.
        if (getPresenter() != null && getPresenter().isNeedShowEnterPet(uId)) {
            int bottom = levelThreeContainer.getEnterViewBottomLocation();
            int petLocation = levelFourContainer.getPetViewLocation();
            // For example, an enter view bottom of 800 and a pet location of 600 give startY =
            // 200.
            int startY = bottom - petLocation;
            int endY = levelFourContainer.getPetViewLocation();
            getPresenter().getPetAnimProcessController().startPetAnim(PetAnimationType.ENTER_WELCOME, startY, endY);
        }
    }

    /**
     * Cached until dismissed. The dismiss listener clears the reference, so the next call builds a
     * new panel with the current room info.
     */
    private AudiencePanelDialog getAudiencePanelDialog() {
        if (audiencePanelDialog == null) {
            audiencePanelDialog = AudiencePanelDialog.newInstance(getRoomInfo(), 0);
            audiencePanelDialog.setShowUserCardClickListener(this);
            audiencePanelDialog.setPanelCallback(new AudiencePanelDialog.PanelCallback() {
                @Override
                public void onPanelDataUpdated(DataGoods data, String text) {
                    dispatchGiftOrderSuccess(RoomFragment.this, data, text);

                }

                @Override
                public void guardGiftToUrl(String url) {
                    if (getPresenter() == null) {
                        return;
                    }
                    getPresenter().jumpMiniProgram(url);
                }

                @Override
                public void openSendArea() {
                    // Without an input field the request is ignored.
                    if (inputEditText == null) {
                        return;
                    }
                    // Delayed by 100 ms. In landscape the screen is switched to portrait before
                    // the quick input is shown.
                    inputEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLandscape()) {
                                checkRotatePortrait();
                            }
                            showQuickBarrageInput();

                        }
                    }, 100);
                }

                @Override
                public void showDrawCard(DataGoods goodsInfo) {
                    showDrawCardDialog(1, goodsInfo);
                }

                @Override
                public void showGiftPanel(int index, int giftSinglePrice,int position) {
                    if (getPresenter() == null) {
                        return;
                    }
                    getPresenter().showGiftPanel(index, giftSinglePrice,position);

                }

                @Override
                public void showGuardSealDialog(String url) {
                    if (getUI() != null) {
                        ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), url, true, getPageName(), getUI().hashCode());
                    }
                }
            });
            audiencePanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    audiencePanelDialog = null;
                }
            });
        }
        return audiencePanelDialog;
    }


    /**
     * The landscape controller is created lazily on first use.
     */
    private void showLandscapeView(View view) {
        if (landscapeView == null) {
            initLandscapeController();
        }
        landscapeView.addCenteredView(view);
    }




    /**
     * 处理聊天记录
     */
    private SpannableStringBuilder buildChatMessage(LiveChatBean chatBean) {
        String content = chatBean.content, whole;
        // Content longer than 40 characters is cut to its first 39 plus "...". For example, a
        // 50-character message becomes 42 characters.
        if (!TextUtils.isEmpty(content) && content.length() > 40) {
            content = content.substring(0, 39) + "...";
        }
        if (chatBean.name == null) {
            chatBean.name = "";
        }
        whole = chatBean.name + "：" + content;
        // The six characters of "bitmap" are only a placeholder for the level image span set on
        // 0..6. If building the spans fails, only the text built so far is returned, at least
        // "bitmap".
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        try {
            @DrawableRes int resId = LevelResources.getInstance().getChatListHead(app.appinit.AppResources.getInstance().getContext(), chatBean.uid);
            Context mContext = app.appinit.AppResources.getInstance().getContext();
            Drawable drawable = mContext.getResources().getDrawable(resId);
            // The bounds run from 8dp to 23dp horizontally and 0 to 19dp vertically, so the image
            // is 15dp wide and 19dp high, offset 8dp from the left.
            drawable.setBounds(DensityUtils.dip2px(mContext, 8), 0, DensityUtils.dip2px(mContext, 23),
                    DensityUtils.dip2px(mContext, 19));
            ssb.setSpan(new com.solrino.ui.span.CenteredImageSpan(drawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("  " + whole);
            ssb.append("  ");
            // The grey span covers "bitmap" (6), the two spaces (2), the name and the full-width
            // colon (1), so it ends at 9 + name length. For example, the name "Ann" gives the
            // range 0..12. The name must be non-null by now, which is why it was defaulted to ""
            // above.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#C7C7C7")), 0, 9 + chatBean.name.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssb;
    }


    /**
     * 展示通用提示条
     */
    private void showLevelTwoView(View view) {
        if (view == null) {
            return;
        }
        if (levelTwoContainer == null) {
            return;
        }
        // A view can have only one parent, so it is detached before being handed to the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        levelTwoContainer.addVideoView(view);
        // The tip is always added, but it is shown only while the PK timer is not running.
        if (!isPkTimerRunning()) {
            levelTwoContainer.showVideoView();
        } else {
            levelTwoContainer.hideVideoView();
        }
    }

    /**
     * Same as showLevelTwoView, but leaves the tip's visibility untouched.
     */
    private void addLevelTwoView(View view) {
        if (view == null) {
            return;
        }
        if (levelTwoContainer == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        levelTwoContainer.addVideoView(view);
    }


    private void dismissOverlayFragments() {
        String[] tags = new String[]{
                "personal_msg_list",
                "request_mic_list",
                "question_list",
                "image_list_fragment"
        };
        for (String tag : tags) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Every view found under these tags must be a DialogFragment, or the cast throws.
            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
            if (dialog != null) {
                // Allowing state loss lets this run even after the activity state has been saved.
                dialog.dismissAllowingStateLoss();
                transaction.remove(dialog);
                transaction.commitAllowingStateLoss();
            }
        }
        // Runs whether or not any overlay was found.
        showHostOrCustomBottomCtrl();
    }


    private void reportLivingDuration() {
        // Reported only when roomInfo is set, the host is LiveStreamingActivity, and it is not a
        // slide room.
        if (roomInfo != null && getActivity() instanceof LiveStreamingActivity && !((LiveStreamingActivity) getActivity()).isSlideRoom()) {
            // Milliseconds since the enter time. For example, entering at 1000000 and reporting at
            // 1600000 sends "600000". The enter time is then reset to now, so the next report
            // counts only from this point.
            long livingTime = System.currentTimeMillis() - ((LiveStreamingActivity) getActivity()).getEnterRoomTime();
            HashMap<String, String> map = new HashMap<>(2);
            map.put("user", String.valueOf(roomInfo.getUid()));
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            HashMap<String, String> extraMap = new HashMap<>(2);
            extraMap.put("living_duration", String.valueOf(livingTime));//此处记录直播时间
            String currentPageSourceId = getSourcePageId();
            AnalyticsTracker.trackWithBothMaps(context, "consume", "live_living_duration", "1", map, extraMap, "live_room_living",
                    currentPageSourceId);
            ((LiveStreamingActivity) getActivity()).setEnterRoomTime(System.currentTimeMillis());
        }
    }

    private void addSystemMessage(LiveChatBean chatBean, long uid, boolean isAddData) {
        if (chatBean == null) {
            return;
        }
        // Noble users get a lottie or picture message, depending on lottie support for their enter
        // effect. Others get the add or privileger message chosen by isAddData.
        if (chatBean.isNobleUser()) {
            if (NobleResourceUtil.isSupportLottie2(chatBean.userNoble.getEnterLottieId())) {
                levelThreeContainer.updateSystemMsgOfLottie(chatBean, true, uid);
            } else {
                levelThreeContainer.updateSystemMsgOfPicture(chatBean, true, uid);
            }
            if (getPresenter() != null) {
                getPresenter().reportMyselfEnterRoom(chatBean.uid, 2, 0);
            }
        } else {
            if(isAddData) {
                // The last argument is true when the message's uid equals the room owner's uid.
                levelThreeContainer.updateSystemMsgOfAdd(chatBean, uid, getRoomInfo().getUid() == chatBean.uid);
            }else{
                levelThreeContainer.updateSystemMsgOfPrivilegerAdd(chatBean, uid);
            }
            if (getPresenter() != null) {
                getPresenter().reportMyselfEnterRoom(chatBean.uid, 1, 0);
            }
        }
    }

    /**
     * Static accessors read the fields at call time, so the anonymous listeners see the current
     * values, such as the checkbox created in buildCloseRoomDialog.
     */
    static CommonUseDialog getCommonDialog2(RoomFragment fragment) {
        return fragment.commonDialog2;
    }

    static CheckBox getCloseFollowCheckBox(RoomFragment fragment) {
        return fragment.closeFollowCheckBox;
    }

    /** 皇冠弹窗的直播间回调, 第一次打开皇冠弹窗时创建 */
    private com.solrino.room.crown.CrownController crownController;

    static com.solrino.room.crown.CrownController getCrownController(RoomFragment fragment) {
        if (fragment.crownController == null) {
            fragment.crownController = new com.solrino.room.crown.CrownController(fragment,
                    fragment.getPresenter(), fragment.levelThreeContainer);
        }
        return fragment.crownController;
    }

    static DataLiveRoomInfo getLiveRoomInfo(RoomFragment fragment) {
        return fragment.roomInfo;
    }

    static EditText getInputEditText(RoomFragment fragment) {
        return fragment.inputEditText;
    }

    static FrameLayout getContentContainer(RoomFragment fragment) {
        return fragment.contentContainer;
    }

    /**
     * This is static, so it holds one value for every RoomFragment instance for as long as the
     * class is loaded.
     */
    private static boolean isVisitorGuideShown;

    private LiveGiftAnimPlayFragment bigGiftFragment;

    // 是否开启礼物面板
    private boolean isPendingSetup;

    private View rootView;

    private long mLeadId;

    private EnterViewPool enterFactory;

    private long mHostId;

    private long mUserId;

    private int groupId;

    private String pushFlow;

    private long mLastUpdateTime;

    private int deepLinkType;

    private String mPendingText;

    private Dialog dialog;

    private long planId;

    private int mRetryCount;

    private long lastSendTime;

    private DataSlideParams slideParams;

    private boolean hasPendingSendGoods;

    private ArrayList<DataGoods> mSelectedGoods;

    private MultiSendGoodsParams multiSendGoodsParams;

    private boolean followOnLeave;

    /**
     * The handler is bound to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    private int chooseIndex = -1;

    private boolean autoFollow = false;

    private void showCloseRoomDialog(String dialogTitle) {
        // Bail out when the activity is gone or destroyed, because showing a dialog on a destroyed
        // activity's window fails.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        closeRoomDialog = new CommonUseDialog(context);
        closeRoomDialog.hideTitleView();
        closeRoomDialog.setMessge(dialogTitle);
        closeRoomDialog.setCancelBtnText(StringResUtil.getString(R.string.live_experience_member_close_room));
        closeRoomDialog.setCloseBtnVisibility(View.GONE);
        closeRoomDialog.setCancelClickListener(v -> {
            getTipsDialog(this).dismiss();
            getPresenter().closeLiveRoom();
            if (getUI() != null) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                AnalyticsManager.getInstance().createEventBuilderForPage(getRoomContext(this), "consume", "click_live_room_living_get_vip_task_leave_inquery_still_leave")
                        .withParams(map).setEventType("1")
                        .setCurrentPageId(getUI().getCurrentPageId()).report();
            }

            lastRoomId = System.currentTimeMillis();

            // 停留超过两分钟才上报停留时长（分钟）
            if (getLastRoomId(this) - enterTime > 120000L) {
                // The duration is reported in whole minutes by integer division. A difference of
                // 179999 ms reports 2, and exactly 120000 ms reports nothing because the check is
                // strictly greater.
                ServiceHub.getInstance().getCommonExpandService().reportProgress("live", getRoomInfo().getRoomId(),
                        getRoomInfo().getTitle(), (getLastRoomId(this) - enterTime) / 60000L);
            }
            // A follow is requested only when followOnLeave is set and the close checkbox exists
            // and is checked. It is sent before exitRoom runs.
            boolean requestFollowChecked = followOnLeave && getCloseFollowCheckBox(this) != null && getCloseFollowCheckBox(this).isChecked();
            if (requestFollowChecked && getLiveRoomInfo(this) != null) {
                getPresenter().onClickFollow(getLiveRoomInfo(this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
            }

            // The room is left before the mini player is closed.
            setPkInviteEnabled(false, true);
            MiniPlayerManager.getInstance().stopCurrentPlayer(null);
        });
        closeRoomDialog.setConfirmClickListener(v -> {
            getTipsDialog(this).dismiss();
            getPresenter().openExperienceMemberDialog(false);
            if (getUI() != null) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                AnalyticsManager.getInstance().createEventBuilderForPage(getRoomContext(this), "consume", "click_live_room_living_get_vip_task_leave_inquery_go_to_light")
                        .withParams(map).setEventType("1")
                        .setCurrentPageId(getUI().getCurrentPageId()).report();
            }
        });
        closeRoomDialog.setConfirmBtnText(StringResUtil.getString(R.string.live_experience_member_open_member));
        closeRoomDialog.show();
        // The flag is set only after the dialog has been shown.
        getPresenter().setIsShowExperienceMemberTaskNotFinishDialog(true);
        if (getUI() != null) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
            map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "live_room_living_get_vip_task_leave_inquery_show")
                    .withParams(map).setEventType("3").setCurrentPageId(getUI().getCurrentPageId()).report();
        }
    }

    private void showHostManageMenu(final String roomId, final long uid, final long userId, final boolean isAdmin, boolean isShutDown, final boolean isManger, boolean isBlack, boolean shutDownVisible) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        final CommonDialog hostManageDialog = new CommonDialog(getActivity());
        AnimationHelper.setupBottomSheetWindow(hostManageDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_host_manage_menu, null);
        final TextView tvAddAdmin = (TextView) view.findViewById(R.id.tv_remove_user_from_managerlist);

        final View tvManageList = view.findViewById(R.id.tv_managers_list);
        final View tvBlack = view.findViewById(R.id.tv_add_black);
        final TextView tvShutUp = (TextView) view.findViewById(R.id.tv_shut_down);


        // In the admin branch, the shut-up and blacklist rows keep the visibility set in the
        // layout. Only the non-admin branch toggles them.
        if (isAdmin) {
            if (isManger) {
                tvAddAdmin.setText(R.string.live_manage_permission_setting);
            } else {
                tvAddAdmin.setText(R.string.host_manage_menu_add_manager);
            }
            // For an existing manager this opens permission settings; otherwise it adds the user
            // as a manager.
            tvAddAdmin.setOnClickListener(view1 -> {
                if (isManger) {
                    getPresenter().queryManagerPermission(roomId,  uid, userId, "Android_RoomFragment");
                } else {
                    getPresenter().addManager(uid,  roomId);
                }
                hostManageDialog.dismiss();
            });
            tvManageList.setOnClickListener(view12 -> {
                getPresenter().showRoomManagerList();
                hostManageDialog.dismiss();
            });
            HashMap<String, String> map = new HashMap<>(2);
            // page is "1" for an existing manager and "0" otherwise.
            map.put("page", isManger ? "1" : "0");
            getPresenter().uxaEventWithObject("default",
                    "adminMenu_show",
                    "7",
                    map);
        } else {
            tvAddAdmin.setVisibility(View.GONE);

            View line1 = view.findViewById(R.id.divide_line1);
            View line2 = view.findViewById(R.id.divide_line2);
            View line3 = view.findViewById(R.id.divide_line3);
            line1.setVisibility(View.GONE);
            tvManageList.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            // The third divider shows only when both the shut-up and blacklist rows are visible.
            if (shutDownVisible && isBlack) {
                line3.setVisibility(View.VISIBLE);
            } else {
                line3.setVisibility(View.GONE);
            }

            if (shutDownVisible) {
                tvShutUp.setVisibility(View.VISIBLE);
            } else {
                tvShutUp.setVisibility(View.GONE);
            }

            if (isBlack) {
                tvBlack.setVisibility(View.VISIBLE);
            } else {
                tvBlack.setVisibility(View.GONE);
            }

        }

        tvBlack.setOnClickListener(v -> {
            // The menu is passed to showShareDialog and then dismissed here.
            showShareDialog(roomId, uid, hostManageDialog, isManger);
            hostManageDialog.dismiss();
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(),
                    "click_usercard_adminmenu_defriend");
        });
        if (isShutDown) {
            tvShutUp.setText(R.string.live_shut_down_close);
        } else {
            tvShutUp.setText(R.string.live_shut_down_open);
        }

        // isShutDown is captured when the menu is built, so the click acts on that state even if
        // it has changed since.
        tvShutUp.setOnClickListener(view13 -> {
            if (isShutDown) {
                getPresenter().onClickRemoveShutUpUser(uid);
                AppLogger.liveInfo("RoomFragment", "user click remove shut up " + uid);
            } else {
                DataConfigurationSub config = LoginInfoManager.getInstance().getDataConfigurationSub();
                ArrayList data = config != null ? config.getBanPanelOptions() : null;

                // The config may be null, in which case the range list gets null data. The menu is
                // dismissed right away. The shut-up is only sent after the user picks a range and
                // confirms, using that range's index.
                ShutUpRangeListSelectDialog.showRangeList(getChildFragmentManager(), data, (name, index) ->
                        RoomDialogs.showShutDownConfirmDialog(getContext(), roomId, name,
                                v -> {
                                    getPresenter().onClickShutUpUser(uid, index);
                                    AppLogger.liveInfo("RoomFragment", "user click shut up " + uid + ":" + index);
                                })
                );
            }
            hostManageDialog.dismiss();
        });

        hostManageDialog.setCustomContent(view);
        hostManageDialog.setCanceledOnTouchOutside(true);
        hostManageDialog.show();
    }

    private void parseBundleArguments(boolean isRestart) {
        // With no arguments nothing is read, and every field keeps its prior value.
        if (null != mData) {
            String pushFlow = mData.getString("pushFlow");
            // A blank value leaves the previous pushFlow in place rather than clearing it.
            if (!StringUtils.isBlank(pushFlow)) {
                this.pushFlow = pushFlow;
            }
            DataEnterRoomInfoMessageNew enterInfoMessage = (DataEnterRoomInfoMessageNew) mData.getSerializable("enterRoomInfoMessageNew");
            getPresenter().setEnterRoomInfoMessageNew(enterInfoMessage);


            // On restart, roomInfo keeps its current value instead of being replaced from the
            // arguments.
            if (!isRestart) {
                roomInfo = (DataLiveRoomInfo) mData.getSerializable("dataLiveRoomInfo");
            }

            this.isPendingSetup = mData.getBoolean("showGift", false);

            // 需要判断是否直接打开送礼窗口
            hasPendingSendGoods = mData.getBoolean("isShowSendGiftDialog", false);
            // When the flag is off, both selections are cleared. When it is on but an extra is
            // missing or of another type, the earlier value is kept.
            if (hasPendingSendGoods) {
                Serializable serializableAppraiseGoods = mData.getSerializable("sendGoodsList");
                if (serializableAppraiseGoods instanceof ArrayList) {
                    mSelectedGoods = (ArrayList<DataGoods>) serializableAppraiseGoods;
                }
                Serializable serializableMultiSendGoodsParams = mData.getSerializable("multi_send_goods_params");
                if (serializableMultiSendGoodsParams instanceof MultiSendGoodsParams) {
                    multiSendGoodsParams = (MultiSendGoodsParams) serializableMultiSendGoodsParams;
                }
            } else {
                mSelectedGoods = null;
                multiSendGoodsParams = null;
            }
            // lead defaults to 1 when absent, while the other ids default to 0.
            this.mLeadId = mData.getLong("lead", 1L);
            this.mHostId = mData.getLong("recommend_id", 0L);
            this.groupId = mData.getInt("group", 0);
            this.mUserId = mData.getLong("workId", 0L);
            this.mLastUpdateTime = mData.getLong("source_type", 0L);
            this.deepLinkType = mData.getInt("isDeepLink", 0);
            this.mPendingText = mData.getString("push_msg_id");

            liveFromType = mData.getInt("live_from_Type");
            planId = mData.getLong("plan_id");
            this.mRetryCount = mData.getInt("warmAdvPos");
            // The int stored under "location" is widened to long here.
            this.lastSendTime = mData.getInt("location");

            Serializable slideSerializable = mData.getSerializable("key_slide_params");
            if (slideSerializable instanceof DataSlideParams) {
                this.slideParams = (DataSlideParams) slideSerializable;
            }

            Serializable channelExtra = mData.getSerializable("channel_extra");
            if (channelExtra instanceof LiveRoomListener) {
                getPresenter().setRecommendationExtra((LiveRoomListener) channelExtra);
            }

            getPresenter().setSlideToggleRoom(mData.getBoolean("isSlideToggleRoom", false));
            getPresenter().setMiniPlayerEnterRoom(mData.getBoolean("is_mini_player_enter_room", false));
            autoFollow = mData.getBoolean("BUNDLE_AUTO_FOLLOW_EXTRA",false);
            // The log labels planId as mPlanId, and labels mLastUpdateTime, which is read from
            // "source_type", as mSourceSubtype.
            AppLogger.liveInfo("RoomFragment", "getDataFromBundle: mPlanId = " + this.planId + ", mSourceSubtype = " + this.mLastUpdateTime);
        }
    }

    private void showVisitorLuckyCatGuide() {
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        // The guide is only for logged-out visitors, and it needs room info to pass the uid and
        // room id.
        if (!isLogin) {
            DataLiveRoomInfo liveRoomInfo = getRoomInfo();
            if (liveRoomInfo == null) {
                return;
            }
            // The flag is set before show is called, so it is true from this point whether or not
            // the guide appears.
            isVisitorGuideShown = true;

            VisitorLuckyCatGuideFragment.Companion.show(R.id.fl_below_gift_container, getPresenterFragmentManager(),
                    liveRoomInfo.getUid(), liveRoomInfo.getRoomId());
        }
    }

    private void queryUnlockInfoAndShowDialog(){
        checkRotatePortrait();
        AdvancedUnlockTipsHelper.getInstance().queryAndShowDialog(R.id.fl_advanced_unlock_dialog, getActivity(), this);
    }

    private BaseEnterView getEnterView(int type) {
        // The pool is created lazily on first use, and this fragment keeps one pool for its
        // lifetime.
        if (enterFactory == null) {
            enterFactory = new EnterViewPool();
        }
        return enterFactory.getView(context, type);
    }

    private void showMultiRateSelect() {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = fm.findFragmentByTag("multirate_select");
        if (fragment != null) {
            ft.remove(fragment);
        }
        // roomInfo is dereferenced without a null check, so this must only run once roomInfo is
        // set.
        VideoMultiRateSelectFragment frag = VideoMultiRateSelectFragment.newInstance(roomInfo.getMutiRatePlayUrlResp());
        frag.setRateListener(new VideoMultiRateSelectFragment.OnRateSelectListener() {
            @Override
            public void onRateSelected(DataMultiRate dataMultiRate) {
                // A null selection is logged and ignored, with no waiting dialog and no rate
                // change.
                if (dataMultiRate == null) {
                    AppLogger.liveInfo("RoomFragment", "onChangedSd dataMultiRate null");
                    return;
                }

                showWaitingDialog();

                if (getPresenter() != null) {
                    getPresenter().setLivePlayMultiRate(dataMultiRate);
                }

                // The definition label changes only for a non-empty description and only when a
                // landscape controller exists.
                if (!TextUtils.isEmpty(dataMultiRate.getDesc()) && getLandscapeController(RoomFragment.this) != null) {
                    getLandscapeController(RoomFragment.this).setDefinitionText(dataMultiRate.getDesc());
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        ft.add(frag, "multirate_select");
        ft.commitAllowingStateLoss();
    }

    private void refreshTabContainer() {
        if (mRecycler == null) {
            return;
        }
        if (currentTabId == R.id.rb_normal_tab_title) {
            // removeAllViews runs first so that mRecycler is detached if contentView already holds
            // it. Adding a view that still has a parent throws IllegalStateException. Other tabs
            // leave the container untouched, and contentView must be set whenever mRecycler is.
            contentView.removeAllViews();
            contentView.addView(mRecycler);
        }
    }

    private void showGuardGroupUpgradePage(DataUserGuardGroupInfo guardGroupInfo) {
        // This is cleared before any of the early returns, so a pending upgrade request is
        // consumed even when nothing is shown.
        isGuardGroupPending = false;

        if (!isAdded() || isDestoryed()) {
            AppLogger.common("RoomFragment", "showGuardGroupUpgradePage() fragment not added or destoryed, return");
            return;
        }

        if (guardGroupInfo == null) {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : data is null");
            return;
        }

        if (isStopped()) {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : page is stop");
            return;
        }

        if (guardGroupInfo.isBuyFansGroup()) {
            final String guardGroupFragmentTag = "guard_group_upgrade_fragment_tag";

            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fgGuardGroup = fm.findFragmentByTag(guardGroupFragmentTag);
            // Only one upgrade page is shown at a time. If a fragment already sits under this tag,
            // this request is dropped, not queued.
            if (fgGuardGroup instanceof GuardGroupUpgradeFragment) {
                AppLogger.liveLog("GuardGroupUpgradeFragment already showing,abandon this time ...");
                return;
            }

            GuardGroupUpgradeFragment guardGroupUpgradeFragment = GuardGroupUpgradeFragment.Companion.createFragment();
            guardGroupUpgradeFragment.setGuardGroupInfo(guardGroupInfo);
            // The tag given here must stay equal to the one looked up above, since that lookup is
            // the only duplicate check.
            ft.add(R.id.fl_above_gift_container, guardGroupUpgradeFragment, guardGroupFragmentTag);
            ft.commitAllowingStateLoss();
        } else {
            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradePage : isBuyFansGroup is false");
        }
    }

    private void showOriginPlaceDialog(final TaskState taskState){
        if (taskState == null){
            return;
        }
        if (mPresenter == null) {
            return;
        }

        checkRotatePortrait();

        final long hostUid;
        long startTime = taskState.getStartTime();
        if (startTime > 0) {
            // A positive start time from the task state is used as the host uid. Zero or a
            // negative value falls back to the presenter's host id, so startTime 0 gives
            // mPresenter.getHostId().
            hostUid = startTime;
        } else {
            hostUid = mPresenter.getHostId();
        }

        if (handler!=null) {
            // The panel is posted instead of shown directly, so it appears on a later pass of the
            // handler's looper, after checkRotatePortrait has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OriginPlacePanel.Companion.showDialog(getChildFragmentManager(), taskState.getRetries(), hostUid,
                            mPresenter.getOnSimpleGiftOperationListener(),RoomFragment.this);
                }
            });
        }
    }

    private void showShotDialog() {

        if (getActivity() == null) {
            return;
        }

        // The dialog is built once and cached. Later calls reuse it, so roomInfo and the landscape
        // flag are the values current when it was first created.
        if (dialog == null) {
            dialog = ServiceHub.getInstance().getShareService()
                    .createShareDialog(getActivity(), roomInfo, hashCode(), isLandscape(), null);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    private void openCamera() {
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                // A denied permission ends here with no message.
                if (granted) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // If no app handles the capture intent, a toast is shown and nothing starts.
                    if (intent.resolveActivity(getRoomContext(RoomFragment.this).getPackageManager()) != null) {
                        // The temp file is chosen before the intent is built, because its URI is
                        // where the camera writes.
                        if (StorageManager.getInstance().refreshStoragePermission()) {
                            try {
                                localFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(getRoomContext(RoomFragment.this));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            localFile = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
                        }
                        // The "output" extra makes the camera app write the full-size image to
                        // this URI.
                        intent.putExtra("output", FileHelper.getUriForFile(getContext(), localFile));
                        if (Build.VERSION.SDK_INT >= 24) {
                            // setFlags replaces any flags already on the intent rather than adding
                            // to them.
                            intent.setFlags(3);
                        }
                        // The result comes back through onActivityResult with request code 100.
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtils.show4(StringResUtil.getString(R.string.mis_msg_no_camera));
                    }
                }
            }
        });
    }

    /**
     * Static, so the value is shared by every instance and survives the fragment.
     */
    public static boolean isLiving;

    public static boolean isFinishing;

    private RoomLandManager orientationHelper;

    private LiveRoomLevelOneContainer levelOneContainer;

    private View locationView;

    private View barrageInputView;

    private RelativeLayout rootLayout;// 布局view

    private DataLogin loginData;

    private boolean isRoomVisible;

    private long roomId;

    private int liveFromType;

    private boolean chatEnabled = false;

    private long lastRoomId;

    private CommonUseDialog enterChatRoomDialog;

    private DataRoomPkResp pkResp;

    private boolean isOtherHostPkPaused;

    /**
     * Runnable for a delayed chat send. It holds the fragment only weakly, so a pending post does
     * not keep the fragment alive. The send is skipped if the fragment was collected or has no
     * room info by the time it runs.
     */
    private static class CustomMessageTask implements Runnable {
        WeakReference<RoomFragment> fragmentRef;
        String message;

        public CustomMessageTask(RoomFragment fragment, String inputMsg) {
            this.fragmentRef = new WeakReference<>(fragment);
            message = inputMsg;
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                return;
            }
            RoomFragment roomFragment = fragmentRef.get();
            if (roomFragment != null && roomFragment.roomInfo != null) {
                // The message is built with the room id read at run time, so it goes to whatever
                // room the fragment holds then, not the room it held when posted.
                String msgContent = LiveChatFactory.buildTextInputMessage(message,
                        roomFragment.roomInfo.getRoomId());
                roomFragment.getPresenter().sendCustomMessage(1, msgContent);
            }
        }
    }

    /**
     * Static accessors that expose private fields to code holding a fragment reference.
     */
    static CommonUseDialog getCloseRoomDialog(RoomFragment fragment) {
        return fragment.closeRoomDialog;
    }

    static Context getRoomContext(RoomFragment fragment) {
        return fragment.context;
    }

    static DataRoomPkResp getPkRespOf(RoomFragment fragment) {
        return fragment.pkResp;
    }

    static long getLastSendTime(RoomFragment fragment) {
        return fragment.lastSendTime;
    }

    static CommonUseDialog getTipsDialog(RoomFragment fragment) {
        return fragment.enterChatRoomDialog;
    }

    static LiveRoomLevelTwoContainer getLevelTwoContainer(RoomFragment fragment) {
        return fragment.levelTwoContainer;
    }

    /**
     * Both bottom panels are dismissed by their tags.
     */
    protected void dismissBottomFragments() {
        dismissFragmentByTag("bottom_bar");
        dismissFragmentByTag("landscape_more");
    }

    /**
     * The room is stored on the fragment, the presenter's static field and the SDK delegate before
     * any presenter query runs.
     */
    public void updateRestModeBanner(DataLiveRoomInfo roomInfo, int roomShareType, int fromType) {
        liveFromType = fromType;
        this.roomInfo = roomInfo;
        LiveRoomPresenter.dataLiveRoomInfo = roomInfo;
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);
        getPresenter().updateHostChooseShareType(roomShareType);
        if (getPresenter().isNeedShareBeforeEnterAvRoom()) {
            AppLogger.liveInfo("RoomFragment", "updateRestModeBanner() create preview live room" +
                    " also isNeedShareBeforeEnterAvRoom()");

            getPresenter().hostTryShareRoomAfterEnterChatRoom();
        }
        getPresenter().queryRestRoomBannerInfo();
        getPresenter().queryRoomTags2Bg();
        if (levelOneContainer != null) {
            // -1 is both the default and the "nothing saved" marker. Only a saved effect id is
            // applied to the background.
            int selectSkinId = (int) SpUtils.get(getContext(),
                    "last_select_live_effect_id", -1);
            if (selectSkinId != -1) {
                levelOneContainer.setBgEffect(selectSkinId);
            }
        }
    }

    @Override
    public void updateMicSeat(DataMicBean dataMicBean) {
        if (levelTwoContainer != null) {
            levelTwoContainer.addQueueMic(dataMicBean);
        }
    }

    @Override
    public void showMicUser(DataMicBean micBean) {
        updateMicSeat(micBean);
    }

    @Override
    public void onDataChanged(Object data) {
        // An exact class match is required, so subclasses of LiveChatBean are ignored.
        if (data != null && data.getClass() == LiveChatBean.class) {
            LiveChatBean liveChatBean = (LiveChatBean) data;
            DataGlobalBroadcast dataGlobalBroadcast =
                    liveChatBean.dataGlobalBroadcast;
            int type = liveChatBean.type;
            if (type == 651 && dataGlobalBroadcast != null) {
                long sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
                String commentAreaContent = dataGlobalBroadcast.getCommentAreaContent();
                // Only broadcasts whose source is this room and whose comment-area text is
                // non-empty are cached. The chat content is replaced by that text.
                if (sourceRoomId == roomInfo.getRoomId() && !TextUtils.isEmpty(commentAreaContent)) {
                    liveChatBean.content = commentAreaContent;
                    getPresenter().cacheMsgChat(liveChatBean);
                }
            }
        }
    }

    @Override
    public int getCalendarRequestType() {
        return liveFromType;
    }

    @Override
    public void hideGiftPanel() {
        levelThreeContainer.updateFansGroupView();
    }

    /**
     * Persists the level under the same key that updateRestModeBanner reads back, then updates the
     * background and notifies the level-two container.
     */
    @Override
    public void setBarrageCount(int level) {
        if (getContext() != null) {
            SpUtils.put(getContext(),
                    "last_select_live_effect_id", level);
        }
        if (levelOneContainer != null) {
            levelOneContainer.setBgEffect(level);
        }
        if (null != levelTwoContainer){
            levelTwoContainer.onBgEffectChanged();
        }
    }

    @Override
    public View getTopBarView() {
        if (locationView == null) {
            locationView = rootLayout.findViewById(R.id.view_for_location);
        }
        return locationView;
    }

    @Override
    public View getBottomBarView() {
        return barrageInputView;
    }

    @Override
    public void showCountDownTip(String name, String type) {
        HashMap<String, String> countDownParams = new HashMap<>(5);
        if (roomInfo != null) {
            countDownParams.put("living_room", String.valueOf(roomInfo.getId()));
            countDownParams.put("user", String.valueOf(roomInfo.getUid()));
        }
        // watchType is "1" in landscape and "0" otherwise.
        countDownParams.put("watchType", isLandscape() ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(context, name, type)
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setEventType("1").setParams(countDownParams).send();
    }

    public void showQuestionBean(Object result) {
        if (null == result) {
            return;
        }
        if (result instanceof DataQuestionBean) {
            DataQuestionBean bean = (DataQuestionBean) result;
            // Only DataQuestionBean results are shown. Null and other types are ignored.
            levelTwoContainer.notifyQuestionChanged(bean);
        }
    }

    /**
     * Checks run in order: rest mode, then OBS room type, then the login guard. A true result from
     * the guard means the user was redirected, so nothing else runs.
     */
    public void onAskQuestionClick() {
        if ((roomInfo != null) && roomInfo.isInRestModeInLive()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_rest_mode_forbidden_question_viewer));
            return;
        }
        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
            return;
        }

        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        getPresenter().onClickQuestionCtrl(getActivityContext());
        getPresenter().checkUserIsForbided();
        //提问
        AnalyticsUtil.logPageStart(context, "click_liveroom_audience_checkquestion");
    }

    /**
     * 4 while the screen is being recorded: the bottom control bar goes away (the presenter shows
     * it again with showCtrlArea when the recording ends, together with status 0).
     */
    @Override
    public void setLiveStatus(int status) {
        if (status == 4) {
            hideHostOrCustomBottomCtrl();
        }
    }

    /**
     * The gift list asks for this in landscape after a draw changed the backpack.
     */
    public void refreshRoomState() {
        refreshRoomView();
    }

    /**
     * Start live failed: the dialog that waits on it is closed.
     */
    @Override
    public void dismissInviteDialog() {
        dismissWaitingDialogIfShowing();
    }

    /**
     * On a tap of the main view: level four shows its follow or fans group banner when due.
     */
    @Override
    public void showFansGuide() {
        if (levelFourContainer != null) {
            levelFourContainer.tryShowFollowOrFansGroupBanner();
        }
    }

    /**
     * Going live: the cart goods recommendation left from the preview is taken down.
     */
    @Override
    public void resetCartView() {
        setCartGoodsRecommendView(false);
    }

    /**
     * The user card's chat button: " @name " goes into the input at the cursor and the input
     * opens, as a tap on a chat row does.
     */
    @Override
    public void showUserTip(long uid, String nickName) {
        if (inputEditText == null || TextUtils.isEmpty(nickName)) {
            return;
        }
        inputEditText.getText().insert(inputEditText.getSelectionStart(), " @" + nickName + " ");
        if (isLandscape()) {
            ActivityUtils.cancelFullScreen(getActivity());
        }
        showQuickBarrageInput();
    }

    @Override
    public View getGuideView() {
        return guideView;
    }

    /**
     * A viewer's mic is gone: the mic seats of level two are emptied.
     */
    @Override
    public void clearOnMicViews() {
        if (levelTwoContainer != null) {
            levelTwoContainer.removeAllMicers();
        }
    }

    /**
     * Going live: the room dialogs that LiveRoomDialogManager keeps are closed.
     */
    @Override
    public void hideAllDialogs() {
        if (getActivity() != null) {
            LiveRoomDialogManager.getInstance().dismissAll(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void hideNoticeView() {
        if (levelThreeContainer != null) {
            levelThreeContainer.hideLiveRoomNoticeView();
        }
    }

    /**
     * A pia script is chosen: the button that changes the script shows.
     */
    @Override
    public void onPiaScriptSelected(boolean isPiaRepeat) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showOrHideChangePiaScriptBtn(true);
        }
    }

    /**
     * The PK panel (PkSettingsFragment, added under its class name) closes.
     */
    @Override
    public void hidePkPanel() {
        dismissFragmentByTag("PkSettingsFragment");
    }

    /**
     * The effect guest panel hands back a reloaded home page once distributing has ended: the
     * traffic card panel that fits it opens.
     */
    @Override
    public void onHomePageLoaded(int enterId, @Nullable DataTrafficCardHomePage data) {
        showTrafficCard(enterId, data);
    }

    /**
     * The host panel's buy button: the traffic card home page is requested again for that entry.
     */
    @Override
    public void onLoadFailed(int enterId) {
        setScreenMode(enterId);
    }

    /**
     * A traffic card panel opened from the gift panel reopens it when it closes (source 26).
     */
    @Override
    public void onItemSelected(int dataId) {
        onGiftCtrlClick(dataId);
    }

    /**
     * Level three's PK button: requestPkMatch opens the PK tab of the interact config, or fetches
     * the running match.
     */
    @Override
    public void onPkBtnStatusChange(int pkType) {
        requestPkMatch(pkType);
    }

    /**
     * Level three's finish PK button: the sheet with end / exit PK opens.
     */
    @Override
    public void onCloseRequested() {
        showFriendStartPkDialog();
    }

    public void hideHostOrCustomBottomCtrl() {
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(false);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(false);
        }
    }

    @Override
    public boolean isMicAllowed() {
        return orientationHelper != null && orientationHelper.isLandVideo();
    }

    /**
     * The follow state always goes to the PK view. The pause flag changes only in an Agora room
     * during the current two-side PK, and only for the other host's uid. Unfollowing marks that
     * host as paused, and following clears it.
     */
    public void updateFollowState(long pkId, boolean isFollow, long uid) {
        if(levelTwoContainer != null){
            levelTwoContainer.updatePkFollowState(pkId,isFollow,uid);
        }
        if (roomInfo != null && roomInfo.isAgoraRoomType()
                && pkResp != null) {
            if (pkId == pkResp.getPkId() && pkResp.isTwoPKType()) {
                DataPkBattlesResp otherHostInfo =
                        pkResp.getOtherHostInfoOf2PkSceneByRoomId(roomInfo.getRoomId());
                if (otherHostInfo != null && uid == otherHostInfo.getUid()) {
                    isOtherHostPkPaused = !isFollow;
                }
            }
        }
    }

    /**
     * Offline in a non-Agora room shows only a toast. Every other case builds a retry-or-exit
     * dialog on the handler thread. Confirm retries entering the room, and cancel finishes the
     * fragment.
     */
    @Override
    public void showErrorTip(final String message) {
        if (!DensityUtils.isNetworkConnected(
                AppResources.getInstance().getContext()) && !LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            showToast(R.string.publish_live_net_disconnect);
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideMicAndQuestionPanel();
                    enterChatRoomDialog = new CommonUseDialog(getRoomContext(RoomFragment.this));
                    getTipsDialog(RoomFragment.this)
                            .hideTitleView()
                            .setMessge(message)
                            .setConfirmBtnText(R.string.common_again)
                            .setCancelBtnText(R.string.common_exit)
                            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    if (getPresenter() != null) {
                                        getPresenter().hostEnterRoomRetry();
                                    }
                                }
                            })
                            .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    finishMySelf();
                                }
                            })
                            .show();
                }
            });

        }
    }

    public void selectTab(int pageIndex) {

    }

    /**
     * Builds the landscape line-select dialog under a fixed tag. Any fragment already found under
     * that tag is handled in the same transaction before the new dialog is added. A chosen line
     * goes to the landscape controller when one exists, otherwise to the presenter.
     */
    @Override
    public void bindActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment f = fragmentManager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != f) {
            transaction.remove(f);
        }
        PlayLandSelectDialogFragment dialog = LiveRoomLandscapePlaySelectFragment.newInstance(roomInfo);
        dialog.setOnLineSelectListener(
                new PlayLandSelectDialogFragment.OnLineSelectListener() {
                    @Override
                    public void onLineSelected(PlayerSourceData data) {
                        LandscapeRoomController controller = getLandscapeController(RoomFragment.this);
                        if (controller != null) {
                            controller.setPlayerSource(data);
                        } else {
                            if (getPresenter() != null) {
                                getPresenter().changePlayLand(data);
                            }
                        }
                    }
                }
        );
        transaction.add(dialog, "LiveRoomLandscapePlaySelectFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setCurrentPage(int pageIndex) {
        if (null != levelTwoContainer) {
            levelTwoContainer.setCurrentPage(pageIndex);
        }
    }

    @Override
    public void showPkStart(int pkStatus, int tabIndex, long pkId, long hostOneId,
                            long hostTwoId, boolean isHostSide, String pkTabs,
                            int source, long showUid) {
        // The sponsor is whichever id matches the presenter's host. With hostOne 7, hostTwo 9 and
        // host 9, the sponsor is 9 and the opponent 7. If neither id matches, the pair is still
        // swapped, so hostTwo becomes the sponsor.
        long sponsorId = hostOneId;
        long opponentId = hostTwoId;
        if (sponsorId != getPresenter().getHostId()) {
            sponsorId = hostTwoId;
            opponentId = hostOneId;
        }

        DataLivePKDialogParam param = new DataLivePKDialogParam();
        param.setPkStatus(pkStatus);
        param.setTabIndex(tabIndex);
        param.setHost(isHostSide);
        param.setSponsorUid(sponsorId);
        param.setOpponentUid(opponentId);
        param.setPkId(pkId);
        param.setSourcePage(getSourcePageId());
        param.setPattern(getPkPattern());
        param.setPkTabs(pkTabs);
        param.setSource(source);
        param.setShowUid(showUid);

        LivePKInfoDialog infoDialog = LivePKInfoDialog.newInstance(param);
        infoDialog.setShowUserCardClickListener(this);
        infoDialog.setOnPkInfoDialogCallBack(new LivePKInfoDialog.PkInfoDialogCallback() {
            @Override
            public void onWallBarrage() {
                openLiveCommentInput(6);
            }

            @Override
            public void showGiftPanel() {
                RoomFragment.this.showGiftPanel(10);
            }
        });
        infoDialog.show(getChildFragmentManager());
    }

    @Override
    public void setPkInviteEnabled(boolean needFinish, boolean forceFinish) {
        if (getActivity() != null && getActivity() instanceof LiveStreamingActivity) {
            ((LiveStreamingActivity) getActivity()).finishLivAct(needFinish, forceFinish);
        }
        // Cleared after the activity finish request, whether or not the activity is a
        // LiveStreamingActivity.
        isFinishing = false;
    }

    @Override
    public boolean isMicOpened() {
        return levelTwoContainer.isVideoMode();
    }

    public void updateRequestMicList(long uid) {
        Fragment fragment = findRequestMicFragment();
        // Assumes any fragment returned here is a RequestMicListFragment.
        if (fragment != null) {
            ((RequestMicListFragment) fragment).markUserConnecting(uid);
        }
    }

    private void handleGiftOrderSuccess(DataGoods dataGoods, String successTips) {
        if (null == getPresenter()) {
            return;
        }
        if (dataGoods == null) {
            AppLogger.liveInfo("RoomFragment", "onGiftOrderSendSuccess goods is null");
            return;
        }
        DataLiveRoomInfo roomInfo = getPresenter().getDataLiveRoomInfo();
        if (roomInfo != null) {
            getPresenter().getOnSimpleGiftOperationListener().onGiftOrderSendSuccess(dataGoods,
                    dataGoods.getCount(), dataGoods.getCount(), System.currentTimeMillis(), false,
                    false, -1L, false, false, 0L, 0,
                    roomInfo.getId(), 0L);

        }

        if (TextUtils.isEmpty(successTips)) {
            return;
        }
        // The success tip is sent as a type-1 text message 1200 ms after the gift callback, and
        // only when the tip is non-empty and the presenter exists.
        handler.postDelayed(new CustomMessageTask(RoomFragment.this, successTips), 1200L);
    }

    /**
     * Clicking your own uid opens no card.
     */
    private void showUserCard2(long clickedUid, String remark) {
        if (ServiceHub.getInstance().getAccountService().getAccountId() != clickedUid) {
            getPresenter().showUserCardFragment(clickedUid, roomInfo.getUid(), remark,
                    null);
        }
    }

    /**
     * Follow state and latest messages are fetched only for viewers. When not living, a room in
     * rest mode queries its banner, and any other room binds its status. When living, the rest
     * banner is hidden and the live state refreshed.
     */
    private void initRoomViewState() {
        showCtrlArea();
        if (!isHost) {
            getPresenter().checkIsFollow(roomInfo.getUid());
            getPresenter().getLatestMsg(roomInfo.getRoomId());
        }
        getPresenter().getMicHangUpDuration();
        if (!isLiving) {
            if (roomInfo.isInRestModeInLive()) {
                getPresenter().queryRestRoomBannerInfo();
            } else {
                levelTwoContainer.addRoomPreviewView(roomInfo, isLiving);
            }
        } else {
            if (levelTwoContainer != null) {
                levelTwoContainer.removeRestModeView();
                levelTwoContainer.refreshLiveState();
            }
        }
    }

    /**
     * Resolves the bundle to use. The existing mData is kept only when it carries "switchRoom" set
     * to true. Otherwise the fragment arguments replace it. A null bundle or a null parsed room
     * finishes the fragment.
     */
    private void initRoomData() {
        BaseBundle mData = this.mData;
        boolean isSwitchRoom;
        if (mData != null) {
            isSwitchRoom = mData.getBoolean("switchRoom");
            this.mData = isSwitchRoom ? this.mData : getArguments();
        } else {
            this.mData = getArguments();
            isSwitchRoom = false;
        }
        if (this.mData == null) {
            finishMySelf();
            return;
        }
        parseBundleArguments(true);
        if (roomInfo == null) {
            finishMySelf();
            return;
        }
        LivePlayRoomManager.getInstance().setRoomInfo(roomInfo);
        long liveStartTime = roomInfo.getLiveStartTime();
        // An immediate-start room runs its timer from 0 instead of the stored live start time.
        if (roomInfo.isImmeStart()) {
            liveStartTime = 0L;
        }
        roomId = roomInfo.getRoomId();
        isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
        // The host counts as living for an immediate start with any nonzero status, or for status
        // 4. Viewers count as living only at status 4. Host chat is enabled only at status 4.
        if (isHost) {
            setCanScrollVerticalViewPager(false);
            getPresenter().updateHostChooseShareType(this.mData.getInt("CREATE_LIVE_SHARE_WAY"));
            isLiving = roomInfo.isImmeStart() && roomInfo.getStatus() != 0;
            if (!isLiving) {
                isLiving = roomInfo.getStatus() == 4;
            }
            chatEnabled = roomInfo.getStatus() == 4;
        } else {
            isLiving = roomInfo.getStatus() == 4;
        }
        // All four containers must exist. If any is null, nothing is initialised and the fragment
        // finishes.
        LiveRoomLevelOneContainer container = levelOneContainer;
        if (container != null && levelTwoContainer != null && levelThreeContainer != null
                && levelFourContainer != null) {
            container.bindRoomInfo(this, isHost, roomInfo, isSwitchRoom);
            levelTwoContainer.bindRoom(this, isHost, roomInfo);
            levelThreeContainer.init(this, isHost, this, this);
            levelThreeContainer.setNetworkDelayStatus(-1, 0);
            levelFourContainer.onRoomBound(this, isHost);
            LiveSdkDelegate instance = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
            DataLiveRoomInfo dataLiveRoomInfo;
            // Background playback is reused only when it is playing this same room id. In any
            // other case the enter-room IM flag is cleared, earlier resources are released, the
            // room is set on the delegate, the room is entered anew and hasEnteredRoom is reset.
            if (LiveSdkDelegate.isBackgroundPlaying()) {
                dataLiveRoomInfo = instance.getDataLiveRoomInfo();
            } else {
                dataLiveRoomInfo = null;
            }
            // a different room (or none) is playing in the background: start this room from scratch
            if (dataLiveRoomInfo == null || roomInfo.getRoomId() != dataLiveRoomInfo.getRoomId()) {
                getPresenter().setHasSendEnterRoomIMMsg(false);
                getPresenter().releasePreviousAllResources();
                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true, true);
                updateRankState(liveStartTime, false);
                LiveRoomStatus.hasEnteredRoom = false;
            }
            return;
        }
        finishMySelf();
    }

    /**
     * Null entries are dropped. The list itself must be non-null.
     */
    private List<DataWriteMicInfo> toWriteMicInfoList(List<DataMicBean> list) {
        List<DataWriteMicInfo> writeMicInfoList = new ArrayList<>();
        for (DataMicBean bean : list) {
            if (bean != null) {
                writeMicInfoList.add(new DataWriteMicInfo(bean));
            }
        }
        return writeMicInfoList;
    }

    /**
     * Hides the quick barrage and drops its pending hide runnable, so the runnable cannot act
     * after the hide.
     */
    public void hideQuickBarrage() {
        if (null != levelThreeContainer) {
            levelThreeContainer.setQuickBarrageVisibility(View.GONE);
            levelThreeContainer.removeHideQuickBarrageRunnable();
        }
    }

    /**
     * Sends by the selected tab. Normal sends a type-2 custom message, clears the input, restores
     * the bottom controls and logs analytics. Broadcast and go-wall each create a server request.
     */
    private void sendComment(String customData, String content, int giftId) {
        AppLogger.liveInfo("RoomFragment", "handleSend() sendCheckedId: " + currentTabId +
                ",content: " + content);
        if (currentTabId == R.id.rb_normal_tab_title) {
            getPresenter().sendCustomMessage(2, customData, true, giftId);
            clearInputContent();
            hideKeyboardAndRestoreScroll();
            showHostOrCustomBottomCtrl();
            String userId = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
            HashMap<String, String> item = new HashMap<>(4);
            item.put("userid", userId);
            // The order id joins the uid and the current millis. Uid 42 at millis 1000 gives
            // "421000".
            item.put("orderid", userId + System.currentTimeMillis());
            item.put("item", getContext().getResources().getString(R.string.send_bullet_chat));
            item.put("amount", "0");
            AnalyticsUtil.logEventWithMap(getContext(), "__finish_payment", item);

            HashMap<String, String> countDownParams = new HashMap<>(3);
            countDownParams.put("living_room", String.valueOf(roomInfo.getRoomId()));
            countDownParams.put("user", String.valueOf(roomInfo.getUid()));
            //上报barrage_send_click
            AnalyticsManager.getInstance().createEventBuilder("default", "barrage_send_click")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1").setParams(countDownParams).send();
            getPresenter().trackEventTorleLia("live_comment_send");
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            // The flag is set before the request and blocks repeat broadcast or go-wall sends
            // while true. This method never clears it.
            if (isRoomVisible) {
                return;
            }
            isRoomVisible = true;
            getPresenter().createBroadcast(roomInfo.getRoomId(), content, 0L);
            HashMap<String, String> metaInfo = new HashMap<>(2);
            metaInfo.put("living_room", String.valueOf(roomInfo.getRoomId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                    "pay_gold", "click_guangbo_send")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1")
                    .setParams(metaInfo)
                    .send();
            AnalyticsUtil.onEvent(context, "click_guangbo_send");
        } else if (currentTabId == R.id.rb_go_wall_title) {
            if (isRoomVisible) {
                return;
            }
            isRoomVisible = true;
            // The bubble data is used without a null check, so the presenter must have one ready
            // when this tab is selected.
            DataLiveBubble dataLiveBubble = getPresenter().getSendBubbleData();
            getPresenter().createGoWall(roomInfo.getRoomId(), content, dataLiveBubble.getPendantId(), dataLiveBubble.getGoodsId());
            HashMap<String, String> metaInfo = new HashMap<>(2);
            metaInfo.put("living_room", String.valueOf(roomInfo.getRoomId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(context,
                    "pay_gold", "click_shangqiang_send")
                    .setCurrentPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1")
                    .setParams(metaInfo)
                    .send();
            AnalyticsUtil.onEvent(context, "click_shangqiang_send");
        }

        //发送评论打点
        trackConsumeEvent("comment_send_click", giftId, content);
    }

    private HourlyRankDialogFragment hourlyRankDialog;

    private PermissionMenuDialog dialogManager;

    private FrameLayout contentFrameLayout;

    private boolean hasOpenedBroadcastQa;

    private RadioGroup tabRadioGroup;

    private DataPlayerPkInfo mPlayerPkInfo;

    private int selectedIndex = -1;

    public void handleFileUri(Uri uri) {
        // The choose index is reset before the null check, so it is cleared even when no file
        // arrives.
        resetChooseIndex();
        if (uri == null) {
            return;
        }
        try {
            // File(URI) accepts only an absolute hierarchical file: URI. Other schemes such as
            // content: throw here, get printed, and nothing is uploaded.
            URI uri1 = new URI(uri.toString());
            File img = new File(uri1);
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(img.getPath());
            uploadPicturePaths(pathList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPkInfo(DataPlayerPkInfo dataPlayerPkInfo, List<DataPkBattlesResp> dataPkBattlesResps, DataPkSettings dataPkSettings, Integer pkMode) {
        // Kept so that showPkMatch can put the same info into its own bundle. Until this runs,
        // that bundle entry is null.
        mPlayerPkInfo = dataPlayerPkInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pk_info", dataPlayerPkInfo);
        if (dataPkBattlesResps != null){
            // The cast needs the runtime list to be Serializable, as ArrayList is. Any other list
            // type throws ClassCastException here.
            bundle.putSerializable("key_pk_multi_info", (Serializable) dataPkBattlesResps);
        }
        bundle.putSerializable("key_pk_setting", dataPkSettings);
        if (pkMode != null){
            bundle.putInt("key_pk_biz_type", pkMode);
        }
        // 1 marks a match started from this side.
        PkMatchFragment.matchState = 1;
        PkMatchFragment.showFragment(getActivityContext(), bundle, this);
    }

    @Override
    public int getMicCount() {
        return mRetryCount;
    }

    public void setLevelTwoVisible(boolean isShow) {
        levelTwoContainer.setContainerVisible(isShow);
    }

    @Override
    public void updateMicList(boolean showTopic, List<DataMicBean> leaderOnMics, int isVisible, List<DataMicBean> onMicUserBeans) {
        if (levelTwoContainer != null) {
            levelTwoContainer.notifyMicersChanged(showTopic, leaderOnMics, isVisible, onMicUserBeans);
        }
    }

    public boolean isContainerEmpty() {
        // A null container counts as not empty.
        return containerLayout != null && containerLayout.getChildCount() == 0;
    }

    @Override
    public void setRoomVisible(boolean showRoomView) {
        isRoomVisible = showRoomView;
    }

    @Override
    public void showPkRoomInfo(DataRoomPkResp dataRollPkResultResp) {
        if (dataRollPkResultResp == null) {
            return;
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.updatePkLineView(dataRollPkResultResp.getPkBattlesResp());
        }
    }

    @Override
    public void onRoomModeChanged(boolean isFullMode) {
        openImageSelector(true);
    }

    @Override
    public void setWeiboSyncVisible(boolean isOpen) {
        levelThreeContainer.setSynWeiBoVisibility(isOpen);
    }

    public boolean isLevelTwoShowing() {
        // Assumes levelTwoContainer is already set. Unlike updateMicLists, there is no null check
        // here.
        if (levelTwoContainer.isShowing()) {
            return true;
        }
        return false;
    }

    public void showPcOperateTip() {
        try {
            // The dialog needs an attached fragment. Any error while showing it is swallowed.
            if (getContext() == null || !isAdded()) {
                return;
            }
            new CommonUseDialog(getContext()).hideTitleView().setMessge(R.string.toast_pc_cannot_operate)
                    .justShowConfirmBtn().setConfirmBtnText(R.string.btn_exit_live_room)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View clickView) {
                            // The room is closed through the presenter first, then this screen
                            // finishes.
                            getPresenter().closeLiveRoom();
                            finishMySelf();
                        }
                    }).show();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void showRequestMicList(boolean isHost, int fromSource) {
        // The field this.isHost, not the parameter, decides whether a PC room blocks the list. The
        // parameter only chooses which toast text is shown.
        if (this.isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            if (isHost) {
                ToastUtils.show(StringResUtil.format(getString(R.string.toast_pc_click_mic), getString(R.string.app_name)));
            } else {
                ToastUtils.show(StringResUtil.format(R.string.toast_pc_click_show_mic_list, getString(R.string.app_name)));
            }
            return;
        }
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("request_mic_list");
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
            RequestMicListFragment micListFragment = new RequestMicListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomId", roomId);
            bundle.putSerializable("isHost", this.isHost);
            bundle.putSerializable("is_self_on_mic", getPresenter().isMySelfOnMic());
            if (loginData != null) {
                bundle.putSerializable("host_uid", loginData.getId());
            }
            List<String> onMicUids = getPresenter().getCurrentOnMicIds();
            // Only the first on-mic uid is passed on.
            if (onMicUids.size() > 0) {
                bundle.putSerializable("onMic_uids", onMicUids.get(0));
            }

            List<String> requestMicIds = getPresenter().getRequestMicIds();
            if (requestMicIds.size() > 0) {
                String requestMicUid = requestMicIds.get(0);
                // The uid is stored before the communicate id is looked up. If the wait-connect
                // map has no entry for it, the bundle keeps the uid without the id. A non-numeric
                // uid leaves both out. The count below is set either way.
                try {
                    bundle.putLong("host_confirm_loading_uid", Long.parseLong(requestMicUid));
                    bundle.putLong("host_confirm_loading_communicate_id",
                            getPresenter().getWaitConnectBeans().get(requestMicUid).getCommunicateId());
                } catch (Exception e) {
                }
                bundle.putInt("current_conmic_num", requestMicIds.size());
            }
            bundle.putBoolean("user_beforbided_comment", getPresenter().isAddBlack());
            bundle.putInt("from_source", fromSource);
            micListFragment.setArguments(bundle);
            // The presenter serves as both the list listener and the room holder.
            micListFragment.setMicListListener(getPresenter());
            micListFragment.setLiveRoomHolder(getPresenter());
            fragmentTransaction.add(micListFragment, "request_mic_list");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void bindPkLine(@NonNull DataRoomPkResp roomPkResp,
                                 LivePKLineBgView.OnEndListener onEndListener,
                                 HelpUsListener pkResultCallback) {
        // Video rooms hand the result to the callback, and other rooms draw it in the level-two
        // container. Both paths then show the finish-PK button, close the bottom bar and hide the
        // keyboard.
        if (getPresenter().isVideoRoom()) {
            if (null != pkResultCallback) {
                pkResultCallback.onHelpUsDone();
            }
        } else {
            levelTwoContainer.addPkLineView(roomPkResp.getPkBattlesResp(), onEndListener);
        }
        setFinishPkBtnVisibility(roomPkResp.getPattern(), true);
        setBottomCtrlBarFragmentDisMiss();
        showHostOrCustomBottomCtrl();
        KeyboardUtils.hideKeyboard(context, barrageInputView);
    }

    @Override
    public void refreshMicApplyList() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).clearPendingUid();
        }
    }

    @Override
    public int getSourceType() {
        return deepLinkType;
    }

    @Override
    public void showForceEndWarn(final DataForceEndWarn dataForceEndWarn) {
        // dataForceEndWarn must be non-null, since its fields are read without a check.
        if (getActivity() == null) {
            return;
        }
        final ForceEndDialog forceEndDialog = new ForceEndDialog(getActivity());
        forceEndDialog.setTitle(StringResUtil.getString(R.string.pk_force_end));
        forceEndDialog.setMessge(StringResUtil.getString(R.string.hang_up_before_time_des));
        forceEndDialog.setLoseScore(String.valueOf(dataForceEndWarn.getLoseScore()));
        forceEndDialog.setWarnData(dataForceEndWarn);
        forceEndDialog.setVitalityValue(dataForceEndWarn.getVitalityValue());
        forceEndDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View clickView) {
                // The PK response is read when the button is clicked, not when the dialog is
                // built, so a PK that has ended meanwhile only closes the dialog.
                if (pkResp == null) {
                    AppLogger.liveInfo("ForceEndDialog onConfirmClick mCurrentPkResp is null");
                    forceEndDialog.dismiss();
                    return;
                }
                getPresenter().forceEndPk(pkResp.getPkId(),
                        pkResp.getState(),
                        pkResp.getPattern());
                forceEndDialog.dismiss();
                AnalyticsUtil.logPageStart(RoomFragment.this.getContext(), "click_confirmEnd_pk1");
            }
        });
        forceEndDialog.show();
    }

    @Override
    public void showRestLoopPlay(DataRestLoopPlay restLoopPlay) {
        if (null == levelTwoContainer)
            return;

        levelTwoContainer.updateRestLoopPlay(restLoopPlay);
    }

    @Override
    public void resetRequestMicList() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).showNoMicState();
        }
    }

    public boolean isInRequestState() {
        return LiveRoomPresenter.isInRequest();
    }

    @Override
    public int getPkPattern() {
        // -1 means no PK response is held.
        if (pkResp == null) {
            return -1;
        }
        return pkResp.getPattern();
    }

    @Override
    public List<DataLogin> getConnectedUsers() {
        ArrayList<DataLogin> list = new ArrayList<>();
        // Index 0 always holds loginData, even when it is null. The current on-mic users follow
        // it, if the conversion returns a list.
        list.add(loginData);
        List<DataLogin> mics = DataMicBean.micBeanTransToDataLogin(getPresenter().getCurrentOnMicBeans());
        if (null != mics) {
            list.addAll(mics);
        }
        return list;
    }

    public boolean isSelfOnMic() {
        return getPresenter().isMySelfOnMic();
    }

    @Override
    public void trackConsumeEvent(String common, int type, String quickStr) {
        int pos = 0;
        // Tab to position: the normal tab is 0, go-wall is 1 and global broadcast is 2. Any other
        // tab id also falls back to 0.
        if(currentTabId != R.id.rb_normal_tab_title){
            if(currentTabId == R.id.rb_global_broadcast_title){
                pos = 2;
            }else if(currentTabId == R.id.rb_go_wall_title){
                pos = 1;
            }
        }

        HashMap<String, String> map = new HashMap<>(7);
        // quickQuery is only added for type 1.
        if (type == 1) {
            map.put("quickQuery", quickStr);
        }
        // Without room info, the living_room and user keys are absent from the event.
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        map.put("position", String.valueOf(pos));
        map.put("watchType", isLandscape() ? "1" : "0");
        // context must implement UxaPageProvider, otherwise the cast throws ClassCastException.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", common)
                .setPageId(((UxaPageProvider) context).getUxaPageId()).setEventType("1").setParams(map).report();
    }

    public void showCreateLiveRoomDialog() {
        AppLogger.info("RoomFragment", "showCreateLiveRoomDialog");
        // Network state is read with the application context, so the check does not depend on this
        // fragment being attached. When offline, only a toast is shown.
        if (DensityUtils.isNetworkConnected(AppResources.getInstance().getContext())) {
            // The Handler field is bound to the looper of the thread that created this fragment,
            // so the dialog is built later on that thread. Attachment is rechecked inside because
            // the fragment may detach before the task runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshRoomView();
                        if (RoomFragment.this.getContext() != null && RoomFragment.this.isAdded()) {
                            enterChatRoomDialog = new CommonUseDialog(RoomFragment.getRoomContext(RoomFragment.this));
                            enterChatRoomDialog.hideTitleView()
                                    .setMessge(StringResUtil.getString(R.string.enter_av_room_again))
                                    .setConfirmBtnText(StringResUtil.getString(R.string.common_again))
                                    .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View clickView) {
                                            getPresenter().startLiveNow();
                                        }
                                    }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View clickView) {
                                    finishMySelf();
                                }
                            }).show();
                        }
                    } catch (Throwable throwable) {
                        // Any failure while building the dialog is logged as a crash instead of
                        // escaping the posted task.
                        AppLogger.crash("showCreateLiveRoomDialog", throwable);
                    }
                }
            });
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }

    }

    public void refreshLevelFour() {
        if (levelFourContainer != null) {
            levelFourContainer.refreshView();
        }
    }

    /**
     * 匹配到pk的回调
     */
    @Override
    public void showPkBattle(int pkMode, DataPkPlayerUserInfo sponsorInfo, List<DataPkBattlesResp> dataKPlayerPkInfos) {
        if (getActivity() == null) {
            return;
        }
        PkMatchFragment pkMatchFragment = (PkMatchFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PkMatchFragment");
        if (pkMatchFragment != null) {
            // An open match page gets the result directly. When none is open, only the host opens
            // a new page and viewers are ignored.
            pkMatchFragment.onMatchFound(pkMode, sponsorInfo, dataKPlayerPkInfos);
        } else if(isHost) {
            dismissOverlayFragments();
            Bundle bundle = new Bundle();
            // A pkMode of 0 or below leaves the biz type out of the bundle.
            if (pkMode > 0){
                bundle.putInt("key_pk_biz_type", pkMode);
            }
            // The multi-battle list wins over the sponsor. The sponsor's voice message is toasted
            // only when no list came.
            if (dataKPlayerPkInfos != null) {
                bundle.putSerializable("key_pk_multi_info", (Serializable) dataKPlayerPkInfos);
            } else if (sponsorInfo != null) {
                bundle.putSerializable("key_pk_sponsor_info", sponsorInfo);
                if (!TextUtils.isEmpty(sponsorInfo.getVoiceMsg())){
                    showToast(sponsorInfo.getVoiceMsg());
                }
            }
            bundle.putSerializable("key_pk_info", mPlayerPkInfo);
            // 2 marks a page opened because a match was found, as opposed to the 1 set in
            // startPkMatch.
            PkMatchFragment.matchState = 2;
            PkMatchFragment.show(getActivity(), bundle);
        }
    }

    @Override
    public void onMicConnectChanged() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).removeOnMicItem();
        }
    }

    public void onMicStatusUpdated(long onMicUid) {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).setOnMicUid(onMicUid);
        }
    }

    @Override
    public void showHourlyRankResultDialog(LiveChatBean bean) {
        // Clear-screen and phone-landscape states skip the popup on purpose and log why. These
        // checks run before the null-data check.
        if (isClearLayoutVisibility()) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog clear state not showing hourly rank dialog");
            return;
        }
        if (isPhoneLandscape()) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog full state not showing hourly rank dialog");
            return;
        }
        if (bean == null) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog error, data is null");
            return;
        }

        if (getActivity() == null) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog error, getActivity is null");
            return;
        }

        AppLogger.info("RoomFragment", "showHourlyRankResultDialog showing add");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only one popup is kept under this tag. A previous instance found under it goes into the
        // same transaction before the new one is added.
        Fragment fragment = fragmentManager.findFragmentByTag("hourly_rank_fragment_tag");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        hourlyRankDialog = HourlyRankDialogFragment.newInstance(bean.hourlyRankPopMsgBean);
        hourlyRankDialog.setUserCardListener(this);
        // The field is cleared on dismiss, so hourlyRankDialog is non-null only while a popup is
        // showing.
        hourlyRankDialog.setDismissListener(new HourlyRankDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                RoomFragment.setHourlyRankDialog(RoomFragment.this, null);
            }
        });
        transaction.add(hourlyRankDialog, "hourly_rank_fragment_tag");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setPkPanelShown(boolean shown) {
        isFullScreenMode = shown;
    }

    public boolean isPackGuideShowing() {
        // The gift module is queried on every call, even when the container guide is already
        // showing.
        boolean isAtlasPackGuide = ServiceHub.getInstance().getGiftModuleService().isOnPackGuide();
        return (levelFourContainer != null && levelFourContainer.isGuideShowing()) || isAtlasPackGuide;
    }

    @Override
    public void showLiveRoomNoticeDialog(float y, int height, long liveRoomId, long linkUid, int noticeType) {
        // Checks run in order: destroyed, zero link uid, missing room info. Only the first two are
        // logged.
        if (isDestoryed()) {
            AppLogger.info("RoomFragment", "showLiveRoomNoticeDialog: isDestoryed = true");
            return;
        }
        // A zero link uid means there is no notice target, so nothing is shown.
        if (linkUid == 0L) {
            AppLogger.info("RoomFragment", "showLiveRoomNoticeDialog: liveRoomUid = 0");
            return;
        }
        if (null == roomInfo)
            return;
        // The notice-shown flag is set before the dialog exists. The dismiss listener below is the
        // only place here that sets it back to false.
        levelThreeContainer.setmIsLiveNoticeShown(true);
        levelThreeContainer.checkAndDismissPKNotice();
        // The child fragment manager ties this dialog to this fragment's lifecycle, unlike the
        // activity-level dialogs elsewhere in this class.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag("LiveRoomNoticeDialogFragment");
        if (null != fragment) {
            transaction.remove(fragment);
        }

        DataLiveRoomInfo
                preLiveRoomInfo = getPresenter() != null ? getPresenter().getPreLiveRoomInfo() : null;

        LiveRoomNoticeDialogFragment dialogFragment = LiveRoomNoticeDialogFragment.newInstance(
                liveRoomId,
                linkUid,
                y,
                height,
                R.drawable.base_bg_room_notice_right,
                isLandscape(),
                noticeType, false, roomInfo.getStatus(), preLiveRoomInfo);

        dialogFragment.setDismissListener(new LiveRoomNoticeDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                RoomFragment.getLevelThreeContainer(RoomFragment.this).setmIsLiveNoticeShown(false);
                if (RoomFragment.getLandscapeController(RoomFragment.this) != null) {
                    RoomFragment.getLandscapeController(RoomFragment.this).onNoticeDismiss();
                }
            }
        });

        dialogFragment.setReserveListener(new ReserveListener() {
            @Override
            public void onReserveChanged(long liveRoomId, boolean isSubscible, int userSubscribleCount) {
                if (getPresenter() == null) {
                    return;
                }
                getPresenter().editPreLiveRoomInfo(isSubscible, userSubscribleCount);
                if (RoomFragment.getLevelTwoContainer(RoomFragment.this) != null) {
                    RoomFragment.getLevelTwoContainer(RoomFragment.this)
                            .onLiveRestScheduleChanged(liveRoomId, isSubscible, userSubscribleCount);
                }
                // The follow dialog reads the pre-live info after editPreLiveRoomInfo has updated
                // it, so it sees the new subscription state.
                if (isSubscible) {
                    showScheduleFollowDialogDialog(getPresenter().getPreLiveRoomInfo(), 1);
                }
            }
        });
        transaction.add(dialogFragment, "LiveRoomNoticeDialogFragment");
        transaction.commitAllowingStateLoss();
        // The landscape controller is told of the show here and of the dismiss in the listener
        // above, which keeps both calls paired.
        if (null != landscapeView)
            landscapeView.onNoticeShow();
        AnalyticsUtil.logEventSimple(context, "click_noticeBubble_enter");
    }

    @Override
    public void showQuickBarrageInput() {
        hideBottomMenu();
        getPresenter().getQuickBarrageData();
        showSuggestList(null);
        barrageInputView.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        // The tab resets to normal only when neither the balance-short flow nor broadcast QA
        // opened the input. Both flags are cleared afterwards, so the next plain open resets the
        // tab.
        if (!getPresenter().isShowBalanceNotEnoughing() && !hasOpenedBroadcastQa) {
            tabRadioGroup.check(R.id.rb_normal_tab_title);
        }
        hasOpenedBroadcastQa = false;
        getPresenter().setShowBalanceNotEnoughing(false);
        showKeyboard();
    }

    private RoomGuideView guideView;

    private EdgeRelativeLayout edgeLayout;

    /**
     * True while a big-gift fragment is playing. It is reset by onDismiss or by a clearQueue call.
     */
    private boolean inVideoRoom;

    private boolean interactEnabled;

    @Override
    public void setHotTags(List<String> tags) {
        tagList = tags;
        showSuggestList(tags);
    }

    public void resetLevelFourContainer() {
        if (levelFourContainer != null) {
            levelFourContainer.reset();
        }
    }

    public boolean hasPkRoomState() {
        return levelTwoContainer != null
                && levelTwoContainer.hasPkRoomState();
    }

    public void updateLastPkRoomState(int lastPkState) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setLastPkRoomState(lastPkState);
        }
    }

    @Override
    public void onPkEnded() {
        // Dialog work is moved to the UI thread because this callback may arrive from elsewhere.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused. Its message, buttons and listeners are
                // set again on every call, replacing the earlier ones.
                if (commonDialog == null) {
                    commonDialog = new CommonUseDialog(getContext());
                }

                commonDialog.hideTitleView();
                commonDialog.setMessge(VipTextHelper.replaceVipWithNoble(StringResUtil.getString(R.string.user_handle_vip_to_manager_dialog_msg)));
                commonDialog.setConfirmBtnText(StringResUtil.getString(R.string.confirm_buy_vip_dialog));
                commonDialog.setCancelBtnText(StringResUtil.getString(R.string.cancel));

                commonDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ConsumeReporter.getInstance().setSubScene("33");
                        RouteUtils.jump(getContext(), SchemeUrls.vipRechargeUrl());
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });

                commonDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });

                commonDialog.show();
            }
        });

    }

    public boolean isInSpecialState() {
        return chooseIndex == 7 || chooseIndex == 4;
    }

    @Override
    public void reportFollowRelation(String type, String sourcePageId) {
        // The map holds at most two entries. It stays empty when there is no room info, and the
        // event is still committed.
        HashMap<String, String> map = new HashMap<>(3);
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "relation", type)
                .setSourcePageId(TextUtils.isEmpty(sourcePageId) ? getUI().getSourcePageId() : sourcePageId)
                .setCurrentPageId(getUI().getCurrentPageId())
                .setExtras(map)
                .setEventType("1")
                .commit();
    }

    public void refreshLevelOneContainer() {
        levelOneContainer.refresh();
    }

    @Override
    public void setRoomTitle(String msg) {
        AppLogger.info("RoomFragment", "showRetryHungupDialog");
        // When offline, only a toast is shown and no retry dialog is created.
        boolean isNetConnected = DensityUtils.isNetworkConnected(AppResources.getInstance().getContext());
        if (isNetConnected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideMicPanel();
                    // Each call builds a new dialog and overwrites the field. dismissTipDialog can
                    // therefore close only the most recent one.
                    enterChatRoomDialog = new CommonUseDialog(context);
                    enterChatRoomDialog.hideTitleView()
                            .setMessge(msg)
                            .setConfirmBtnText(StringResUtil.getString(R.string
                                    .common_again))
                            .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    // The retry re-enters the AV room with the current room id,
                                    // host flag and push flow.
                                    getPresenter().enterAvRoom(roomInfo.getRoomId(), isHost, roomInfo.getPushFlow());
                                }
                            })
                            .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    finishMySelf();
                                }
                            }).show();
                }
            });
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }
    }

    @Override
    public void updateNetworkDelay(int quality, int delay) {
        // While not living, the delay is always reported as 0 and only the quality is passed
        // through.
        int networkDelay = isLiving ? delay : 0;
        levelThreeContainer.setNetworkDelayStatus(quality, networkDelay);
    }

    @Override
    public void updatePkResult(DataRoomPkResp realPkResp) {
        if (realPkResp == null)
            return;
        if (levelTwoContainer != null) {
            levelTwoContainer.updatePkRoomInfo(realPkResp);
        }
    }

    @Override
    public boolean isInPk() {
        return levelTwoContainer != null
                && levelTwoContainer.isPkShowing();
    }

    @Override
    public void showEnterRoomMessage(LiveChatBean dataChatInfo, long enterCount) {
        if (levelThreeContainer != null) {
            if (dataChatInfo.hasDecor()) {
                DataIMDecor decorInfo = dataChatInfo.userDecor;
                boolean isResourceExists = LottieDownloadManager.getInstance().isLottieResourceValid(decorInfo.getDecorLottieId());
                // A decor animation plays only when its Lottie file is already downloaded, and
                // low-performance devices get the picture form instead. Otherwise a download is
                // registered and a plain system message is shown this time.
                if (isResourceExists) {
                    //文件存在，直接播放
                    if (!DeviceUtils.isLowPerformance()) {
                        levelThreeContainer.updateSystemMsgOfLottie(dataChatInfo, false, enterCount);
                    } else {
                        levelThreeContainer.updateSystemMsgOfPicture(dataChatInfo, false, enterCount);
                    }
                } else {
                    //不存在，需要绑定依赖关系
                    LottieDownloadManager.getInstance().enqueueDecorationDownload(decorInfo.getDecorLottieId(),
                            LottieDownloadManager.getInstance().createReport(AppResources.getInstance().getContext(), decorInfo.getDecorLottieId(),
                                    "", "0", "0"));
                    addSystemMessage(dataChatInfo, enterCount, true);
                }

                if (getPresenter() != null) {
                    getPresenter().reportMyselfEnterRoom(dataChatInfo.uid, 3, decorInfo.getGoodsId());
                }
            } else {
                addSystemMessage(dataChatInfo, enterCount, true);
            }
        }

        if (levelFourContainer != null) {
            levelFourContainer.showLiveRoomCar(dataChatInfo);
        }

        if (dataChatInfo != null && levelFourContainer != null) {
            // Posting to the container runs the time update on the UI thread after the current
            // message handling, once the entry has been added.
            levelFourContainer.post(new Runnable() {
                @Override
                public void run() {
                    applyRoomTimeUpdate(RoomFragment.this, dataChatInfo.uid);
                }
            });
        }
    }

    @Override
    public void updatePermission(long uid, long roomId, int operationType, DataUserPermission content) {
        if (dialogManager != null) {
            dialogManager.updatePermission(uid, roomId
                    , operationType, content);
        }
    }

    @Override
    public void hideLivePreviewView() {

        AppLogger.info("RoomFragment", "hideLivePreviewView2LiveModeView");

        if (levelTwoContainer != null) {
            levelTwoContainer.removePreviewView();
            levelTwoContainer.showLiveModeView();
        }
    }

    @Override
    public void handleExitRoom() {
        // A one-time guide may replace the normal exit flow for this room status. The saved flag
        // is written before the guide is shown, so it appears at most once per install of the
        // stored preference.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            int isFirstCloseRoom = 0;
            Object at = LiveSharedPreferencesUtils.getParam(
                    getContext(), "is_first_close_room", 0);
            // Stored values are read through instanceof checks, so a missing or differently typed
            // entry keeps the default.
            if (at instanceof Integer) {
                isFirstCloseRoom = (int) at;
            }

            // Sliding defaults to on and is turned off only when a configuration exists and
            // disables it. A locally stored value then overrides that default.
            DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
            boolean isRoomSlide = true;
            if (configuration != null && !configuration.isRoomSlideSwitch()) {
                isRoomSlide = false;
            }
            boolean isOpen = isRoomSlide;
            Object a = SpUtils.get(context, "live_room_up_and_down_switch", isRoomSlide);
            if (a instanceof Boolean) {
                isOpen = (Boolean) a;
            }

            if (isFirstCloseRoom == 0
                    && edgeLayout != null
                    && isOpen) {
                LiveSharedPreferencesUtils.setParam(getContext(), "is_first_close_room", 1);
                guideView = new RoomGuideView(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                guideView.setLayoutParams(layoutParams);
                edgeLayout.addView(guideView);
                guideView.fadeIn();
                guideView.setOnRoomGuideViewDismiss(new RoomGuideView.RoomGuideDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (guideView != null) {
                            guideView.release();
                            edgeLayout.removeView(guideView);
                            guideView = null;
                        }
                        getPresenter().exitLiveCheckMemberTaskIsFinish();
                    }
                });
                AnalyticsTracker.trackWithParams(getContext(), "consume", "live_room_updownGuide_show",
                        "7", null,
                        getCurrentPageId(), getSourcePageId());
                // Returning here defers the member-task check to the guide's dismiss listener.
                // That check then runs exactly once, when the guide closes.
                return;
            }
        }

        // For logged-in users, mIsSwitching is true only when the level-three container exists,
        // the anchor is not followed, and either a reservation or a fans-group join holds.
        // Logged-out users leave it unchanged.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
                DataLiveRoomInfo behindOne = getPresenter().getPreLiveRoomInfo();
                boolean isFollowedNow = false;
                if (behindOne != null && behindOne.getRoomReserveResp() != null) {
                    isFollowedNow = behindOne.getRoomReserveResp().isReserve();
                }
                boolean isJoinedFansGroup = false;
                if (levelFourContainer != null && levelFourContainer.isFansGroupJoined()) {
                    isJoinedFansGroup = true;
                }
                boolean shouldShowVipCard = isFollowedNow || isJoinedFansGroup;
                mIsSwitching = (levelThreeContainer != null)
                        && !isFollowedAnchor()
                        && shouldShowVipCard;
            }
            //直播结束点击退出直播间，先检查是否达到任务标准
            getPresenter().exitLiveCheckMemberTaskIsFinish();
        } else {
            // For any other status, or with no room info, the close is reported and the screen
            // finishes at once, with no task check.
            getPresenter().viewerClickCloseAction();
            finishMySelf();
        }
    }

    public void updateMicList(List<DataMicBean> permissionMicList) {
        // Without a presenter there is no mic model or queue top three, so the update is skipped.
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        levelTwoContainer.notifyMicersChanged(permissionMicList, presenter.getCurrentMicModel(), presenter.getQueueMicTop3());
    }

    public int getLayoutMode() {
        return getRoomStatus();
    }

    @Override
    public void refreshMicList() {
        levelThreeContainer.updateHostInfoView();
    }

    public void showUnsupportMusicDialog() {
        String msg = StringResUtil.getString(R.string.current_sdkversion_unsupport_music);
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.hideTitleView()
                .setMessge(msg)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void showRemovedManagerDialog() {
        String msg = StringResUtil.getString(R.string.beremoved_manager_msg);
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.hideTitleView()
                .setMessge(msg)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void showPkBattles(List<DataPkBattlesResp> resp) {
        if (getActivity() == null) {
            return;
        }

        AppLogger.log("updateMultiPkMatch");

        PkMatchFragment matchFragment = (PkMatchFragment) (getActivity().getSupportFragmentManager().findFragmentByTag("PkMatchFragment"));
        // Nothing is created when no match fragment is returned for the tag. Match updates only
        // reach an open fragment.
        if (matchFragment != null) {
            //匹配信息实时
            matchFragment.updateMatchedUsers(resp);
        }

    }

    public void refreshLevelFourData(long uid) {
        if (levelFourContainer != null) {
            levelFourContainer.refreshData(uid);
        }
    }

    @Override
    public void clearChatList() {
        levelThreeContainer.clearChatList();
    }

    @Override
    public void requestPkInfo(DataPkSettings pkSetting, Integer gameId) {
            if (getPresenter() != null) {
                getPresenter().getPkInfo(pkSetting, gameId);
            }
    }

    public void dismissTipDialog() {
        if (enterChatRoomDialog != null && enterChatRoomDialog.isShowing()) {
            enterChatRoomDialog.dismiss();
            enterChatRoomDialog = null;
        }
    }

    @Override
    public void setFinishPkBtnVisibility(int visible, boolean finished) {
        levelThreeContainer.setBtnFinishPkVisibility(visible, finished);
    }

    @Override
    public boolean isPkRunning() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.isPkShowing();
        }

        return false;
    }

    @Override
    public void onClickWatchLive() {
        if (getContext() == null) {
            return;
        }
        checkRotatePortrait();
        AudiencePanelDialog audiencePanelDialog = getAudiencePanelDialog();
        audiencePanelDialog.show(getChildFragmentManager(), 2, isLiving, 0);
        reportNobleIconClick();
        AnalyticsUtil.onEvent(context, "click_viewer_enter");
    }

    public void showRoomMenu() {
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(1);
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }

    }

    @Override
    public void updateVoiceSwitchUIStatus(long uid, boolean isOpen, long value) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateVoiceUserStatus(uid, isOpen, value);
        }
    }

    @Override
    public void updateCommunicateMaxNum(int maxNum) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setMicMaxCount(maxNum);
        }
    }

    @Override
    public void showWriteMicList(List<DataWriteMicInfo> list) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateMicStatusList(list);
        }
    }

    @Override
    public void playGiftAnim(DynamicEffectGiftQueue giftQueue, GiftAnimPlayDataGoods dataGoods, String tag, boolean clearQueue) {
        // The reset happens before the null and attach checks. A clearQueue call therefore always
        // lets the next accepted gift replace a playing fragment, even when this call returns
        // early.
        if (clearQueue) {
            inVideoRoom = false;
        }
        if (dataGoods == null || !isAdded()) {
            AppLogger.warn("RoomFragment", "showBigGiftAnim() dataGoods is null or is not added");
            return;
        }

        // When the landscape manager reports big gifts as disabled, nothing plays and the playing
        // flag keeps its value.
        if (orientationHelper != null && !orientationHelper.canShowLandscapeGift()) {
            return;
        }

        AppLogger.warn("RoomFragment", "showBigGiftAnim() from = " + tag + " isShowBigGift = " + inVideoRoom + ", gift id = " + dataGoods.getGiftId());
        //若已有一个特级礼物，则只进此礼物序列
        if (bigGiftFragment == null || !inVideoRoom) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Any fragment still registered under "big_gift_fragment" is passed to the same
            // transaction that adds the new one, so both changes share one commit.
            Fragment fragment = fragmentManager.findFragmentByTag("big_gift_fragment");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            // The flag is set before the fragment plays. Later gifts skip creation until onDismiss
            // clears it, or until a caller passes clearQueue.
            inVideoRoom = true;
            bigGiftFragment = LiveGiftAnimPlayFragment.newInstance(dataGoods, roomInfo, !isHost);
            bigGiftFragment.setListener(new BaseGiftAnimPlayFragment.OnGiftAnimPlayEventListener() {
                @Override
                public void onGiftAnimPlayStart(DataGoods dataSpecialGift) {
                    if (dataSpecialGift != null) {
                        int sizeType = dataSpecialGift.getSizeType();
                        PetAnimationType animationType = PetAnimationType.Companion.getPetAnimationType((dataSpecialGift.getMessageType() == 617), sizeType);
                        AppLogger.info("RoomFragment", "showGiftAnim: sizeType=" + sizeType + ", animSceneType=" + animationType);
                        getPresenter().getPetAnimProcessController().playPetAnim(animationType, levelFourContainer.getPetAnimView());
                    }
                }

                @Override
                public void onPlayErrorDownloadAnimResAndPlay(long animId, int animType, DataGoods curDataGoods) {
                    // Missing goods or a non-positive animation id ends the retry here, so the
                    // presenter never sees such requests.
                    if (curDataGoods == null || animId <= 0) {
                        AppLogger.warn("RoomFragment", "onPlayErrorDownloadAnimResAndPlay() goods is null or animResId <= 0, return");
                        return;
                    }
                    if (getPresenter() != null) {
                        getPresenter().onPlayErrorDownloadAnimResAndPlay(animId, animType, curDataGoods);
                    }
                }

                @Override
                public void onBigGiftAnimEnd(DataGoods dataSpecialGift) {
                    if (getPresenter() != null) {
                        getPresenter().onBigGiftAnimEnd();
                    }
                }

                @Override
                public void onDismiss() {
                    // Dropping the field and resetting the flag here lets the next gift build a
                    // fresh fragment rather than reuse a dismissed one.
                    if (bigGiftFragment != null) {
                        FragmentManager manager = getChildFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.remove(bigGiftFragment);
                        transaction.commitAllowingStateLoss();
                        bigGiftFragment = null;
                    }
                    contentContainer.removeAllViews();

                    inVideoRoom = false;
                }
            });
            transaction.replace(R.id.fl_gift_container, bigGiftFragment, "big_gift_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showGuardTip(long uid, int isShow, Long effectTime) {
        checkRotatePortrait();
        // A uid of 0 stands for the host. It is replaced by the presenter's host id when a
        // presenter exists, and otherwise stays 0.
        if (uid == 0L && mPresenter != null) {
            uid = mPresenter.getHostId();
        }
        PetDialog.Companion.showInternal(getChildFragmentManager(), uid, isShow, effectTime);
    }

    /**
     * The dismissed permission menu no longer calls back into this fragment.
     */
    private void clearDialogCallback(DialogInterface dialog) {
        if (dialogManager != null && dialogManager == dialog) {
            dialogManager.setListener(null);
            dialogManager = null;
        }
    }

    @Override
    public void setManagerState(String name, long anchorId, long roomId, DataIsManager manager) {
        if (getContext() == null) {
            return;
        }
        if (manager == null) {
            return;
        }
        // A null or empty permission list shows no dialog at all.
        if (manager.getUserPermissionResp() == null || manager.getUserPermissionResp().size() == 0) {
            AppLogger.info("RoomFragment", "showManagerPermissionDialog: permission lis is null");
            return;
        }
        // Only one permission menu is kept. The old one loses its callback before dismissal, so it
        // can no longer call back into this fragment.
        if (dialogManager != null && dialogManager.isShowing()) {
            dialogManager.setListener(null);
            dialogManager.dismiss();
        }
        dialogManager = new PermissionMenuDialog(getContext());
        dialogManager.setOnDismissListener(dialog -> clearDialogCallback(dialog));
        dialogManager.setListener(this);
        dialogManager.bindData(name, anchorId, roomId
                , manager.getUserPermissionResp());
        dialogManager.setCanceledOnTouchOutside(true);

        dialogManager.show();
        if (getPresenter() != null) {
            // The show event is reported only after the dialog is displayed and only if a
            // presenter exists.
            getPresenter().uxaEventWithObject("default", "adminPermissionMenu_show", "7", null);
        }

    }

    private long leadId;

    private HeadsetPlugReceiver headsetPlugReceiver;

    private ScreenShotManager dynamicManager;

    private boolean hiddenBySwitch;

    private String mPlanId;

    /**
     * Chooses one of three traffic card panels. A null home page or presenter is logged and
     * nothing is shown.
     */
    @Override
    public void showTrafficCard(int homePageType, DataTrafficCardHomePage trafficCardHomePage) {
        if (trafficCardHomePage == null) {
            AppLogger.info("RoomFragment", "showTrafficCardDialog：trafficCardHomePage is null");
            return;
        }
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "showTrafficCardDialog：presenter is null");
            return;
        }
        DataAdvWarmResp advWarmResp = trafficCardHomePage.getAdvWarmResp();
        if (advWarmResp != null && advWarmResp.isDistributing()) {
            // While distribution is active, a viewer who is neither the host nor the creator gets
            // the effect guest panel. The host or the creator gets the host panel instead.
            if (!isHost && advWarmResp.getCreateUid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                TrafficCardEffectGuestPanelDialog
                        .Companion.show(
                                getPresenterFragmentManager(),
                                homePageType,
                                getPresenter().getRoomId(),
                                getPresenter().getHostData(),
                                trafficCardHomePage,
                                this);
            } else {
                TrafficCardHostPanelDialog.Companion.showDialog(
                        getPresenterFragmentManager(),
                        homePageType,
                        getPresenter().getRoomId(),
                        advWarmResp,
                        trafficCardHomePage.getRuleText(),
                        trafficCardHomePage.getExplainText(),
                        this);
            }
        } else {
            // The guest panel needs the host nickname from room info. Without room info it logs
            // and returns instead of showing a panel.
            if (getPresenter().getRoomInfo() == null) {
                AppLogger.common("show guest traffic card dialog error");
                return;
            }
            TrafficCardGuestPanelDialog.Companion
                    .newInstance(
                            homePageType,
                            getPresenter().getRoomId(),
                            getPresenter().getHostId(),
                            getPresenter().getRoomInfo().getNickName(),
                            isRoomLiving(),
                            trafficCardHomePage,
                            this)
                    .show(getPresenterFragmentManager());
        }
    }

    @Override
    public void showWishTask(DataWishGiftTask wishGiftTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateWishGiftStatusFromIm(roomInfo, wishGiftTask);
        }
    }

    @Override
    public ViewGroup getVideoContainer() {
        return levelFourContainer != null ? levelFourContainer.getPkPetGuideContainer() : null;
    }

    @Override
    public void showMicTip() {
        if (levelFourContainer != null) {
            levelFourContainer.dismissRedPacketPop();
        }
    }

    @Override
    public boolean isChatEnabled() {
        return hiddenBySwitch;
    }

    @Override
    public void stopPkTimer() {
        if (getActivity() == null) {
            return;
        }
        // Looks up the match dialog by its tag. It is dismissed allowing state loss, so this also
        // works after the activity state has been saved.
        DialogFragment fragment = (PkMatchFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("PkMatchFragment");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            // The static match state is reset only when a dialog was actually found and dismissed.
            PkMatchFragment.matchState = 0;
        }
    }

    @Override
    public void setPkLevel(int level) {
        if (orientationHelper != null) orientationHelper.rotateScreen(level);
    }

    @Override
    public void onLiveEnd() {
        // Screenshot watching starts only when no "screen_record" fragment is attached, so it does
        // not run alongside a recording.
        if (dynamicManager != null
                && findFragmentByTag("screen_record") == null) {
            dynamicManager.startWatching();
            dynamicManager.setOnShotListener(this);
        }
    }

    @Override
    public void setKeyboardVisible(boolean isShow) {
        // Only the presenter is checked here. Every level container below is dereferenced without
        // a null check.
        if (mPresenter == null) return;
        levelThreeContainer.initFollowBtnStatus(isShow);
        if (isShow) {
            levelTwoContainer.setReservationVisibility(View.GONE);
            // The landscape controller gets panel index 4 while the keyboard is shown and 0 once
            // it is hidden.
            if (landscapeView != null) {
                landscapeView.onPanelIndexChanged(4);
            }
        } else {
            levelTwoContainer.setReservationVisibility(View.VISIBLE);
            if (landscapeView != null) {
                landscapeView.onPanelIndexChanged(0);
            }
        }
        levelFourContainer.refreshFollowView();
        levelTwoContainer.updateFollowStatus(mPresenter.getHostId(), isShow);
        // Auto-follow fires only when the keyboard closes, autoFollow is set and roomInfo is
        // known. It also reports follow analytics with true.
        if (!isShow && autoFollow && roomInfo != null) {
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_BOY_FRIEND_AUTO);
            getPresenter().followAnalytics(true);
        }
    }

    @Override
    public void showMsgToast(String imageUrl) {
        levelOneContainer.setDisplayImg(imageUrl);
    }

    @Override
    public void addChatMessage(LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            AppLogger.info("RoomFragment", "updateLiveActionHideShowView data null");
            return;
        }
        DataLiveActionCorridor dataLiveActionCorridor;

        // Only the action corridor payload is handled here. Beans without it are ignored.
        if ((dataLiveActionCorridor = liveChatBean.dataLiveActionCorridor) != null) {
            handleActionCorridor(dataLiveActionCorridor);
        }
    }

    @Override
    @NotNull
    public IPkCardContainer getPkView() {
        // The NotNull contract depends on levelTwoContainer already existing, since there is no
        // null check.
        return levelTwoContainer.getPKCardContainer();
    }

    @Override
    public void showPkEndAnim() {
        if (levelFourContainer != null) {
            levelFourContainer.stopLikesAnimation();
        }
    }

    @Override
    public void setMicCardWaitNum(int count) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setMicCardWaitNum(count);
        }
    }

    @Override
    public void showFansGroup(DataGroup mDataGroup) {
        if (levelFourContainer != null) {
            levelFourContainer.showLiveEndAttentionView(mDataGroup);
        }
    }

    @Override
    public void showBigGiftBanner(boolean isSelf, boolean isRoomList, BigGiftBannerBean giftBannerBean) {
        if (containerLayout != null && giftBannerBean != null) {
            // The banner view is chosen by gift flag. When no view exists for the flag, the banner
            // is logged and dropped.
            BaseEnterView baseEnterView = getEnterView(giftBannerBean.getGiftFlag());
            if (baseEnterView == null) {
                AppLogger.info("RoomFragment", "updateBigGiftMsg  view is null");
                return;
            }
            AppLogger.info("RoomFragment", "updateBigGiftMsg");
            baseEnterView.setOurLiveChatBean(isSelf, isRoomList);
            if (getPresenter() != null) {
                baseEnterView.setPetAnimManager(getPresenter().getPetAnimProcessController());
            }
            // Compact mode follows the current orientation, so landscape banners use the compact
            // layout.
            baseEnterView.bind(roomId, giftBannerBean).setClickListener(this).setEnterListener(this)
                    .setCompactMode(isLandscape())
                    .startTranslationAnimation();
            // The container holds at most one banner, so a new one always replaces the one shown
            // before.
            containerLayout.removeAllViews();
            containerLayout.addView(baseEnterView);
        } else {
            AppLogger.info("RoomFragment", "updateBigGiftMsg  all floating screen view = "
                    + containerLayout + ", giftBannerBean = " + giftBannerBean);
        }
    }

    @Override
    public boolean isVideoShowing() {
        return isOtherHostPkPaused;
    }

    @Override
    public void showWriteMic(DataWriteMic dataWriteMic, DataWritePia dataWritePia) {
        List<DataMicBean> list = new ArrayList<>();
        List<DataMicBean> waitList = new ArrayList<>();
        // When dataWriteMic is null, model 1 is used and both lists stay empty. Null entries in
        // either source list are skipped.
        int micModel = 1;
        if (dataWriteMic != null) {
            List<DataWriteMicInfo> onGoingMicList = dataWriteMic.getMicList();
            if (onGoingMicList != null && !onGoingMicList.isEmpty()) {
                for (DataWriteMicInfo bean : onGoingMicList) {
                    if (bean != null) {
                        DataMicBean data = new DataMicBean(bean);
                        list.add(data);
                    }
                }
            }
            List<DataWriteMicInfo> waitingMicList = dataWriteMic.getWaitingMicList();
            if (waitingMicList != null && !waitingMicList.isEmpty()) {
                for (DataWriteMicInfo bean : waitingMicList) {
                    if (bean != null) {
                        DataMicBean bean1 = new DataMicBean(bean);
                        waitList.add(bean1);
                    }
                }
            }
            micModel = dataWriteMic.getModel();
        }
        // The pia variant is used only when dataWritePia is present. Otherwise the plain mic
        // update is sent.
        if (dataWritePia == null) {
            levelTwoContainer.notifyMicersChanged(list, micModel, waitList);
        } else {
            levelTwoContainer.notifyPiaStart(dataWritePia, list, micModel, waitList);
        }
    }

    @Override
    public void startLiveInteract(LiveInteractArgs interactArgs) {
        if (interactArgs != null && getPresenter() != null) {
            // The args are handed to the presenter even when the panel is then skipped for having
            // no tabs.
            getPresenter().configLiveInteractArgs(interactArgs);
            if (interactArgs.isEmptyShowTab()) {
                AppLogger.info("RoomFragment", "showLiveInteractPanel show tab empty");
                return;
            }
            LiveInteractDialogFragment.Companion.showDialog(getPresenterFragmentManager(), interactArgs.buildBundle(), this);
        }
    }

    @Override
    public void updateGuardGroup(long uid, DataUserGuardGroupInfo dataUserGuardGroupInfo, boolean isGroupMember) {
        if (dataUserGuardGroupInfo == null) {
            return;
        }
        levelThreeContainer.updateGuardGroupName(dataUserGuardGroupInfo.getStyleId(),
                dataUserGuardGroupInfo.getFansGroupName());
        levelThreeContainer.updateFansGroupView();
        levelThreeContainer.updateGuardGiftData(
                dataUserGuardGroupInfo.getGuardianGiftModelResp());

        levelFourContainer.updateFansGroupState(isFollowedAnchor(), dataUserGuardGroupInfo.isBuyFansGroup());
        // Only a non-host who bought the fans group fetches daily tasks. Hosts and non-buyers
        // instead turn off the guard brand report and the fans group view animation.
        if (!isHost && dataUserGuardGroupInfo.isBuyFansGroup()) {
            getPresenter().getFansGroupDailyTask();
        } else {
            getPresenter().reportGuardBrandShow(false);
            getPresenter().setNeedShowFansGroupViewAnim(false);
        }

        // For group members, the follow button stays on once the group was bought or it was
        // already on.
        if (isGroupMember) {
            levelThreeContainer.initFollowBtnStatus(dataUserGuardGroupInfo.isBuyFansGroup()
                    || levelThreeContainer.getBtnFollowStatus());
        }
    }

    @Override
    public void showPkSettings(@Nullable DataPkSettings dataRes) {
        PKDurationSelectDialog
                .Companion.newInstance(dataRes, this)
                .show(getPresenterFragmentManager());
    }

    @Override
    public void showMicSeats(List<DataMicBean> onGoingMicList) {
        // A null list is ignored. An empty list still updates the mic seats.
        if (onGoingMicList == null) {
            return;
        }
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        levelTwoContainer.notifyMicersChanged(true, onGoingMicList, presenter.getCurrentMicModel(),
                presenter.getQueueMicTop3());
    }

    @Override
    public void onPermissionCleared(long uid) {
        if (getPresenter() != null) {
            getPresenter().removeManagerFromList(uid, true);
        }
    }

    protected void openHomeIfNeeded() {
        // Home opens only for a logged-in user while the collect module is not active.
        if (ServiceHub.getInstance().getLoginService().isLogin() && !CollectModule.getInstance().isActive()) {
            RouteUtils.open(getContext(), SchemeUrls.homeUrl());
        }
    }

    @Override
    public void showNetworkError() {
        String sButton = StringResUtil.getString(R.string.user_beadded_manager_list);
        new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(sButton)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void setGiftCount(int count) {
        String sTips = getString(count);
        new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(sTips)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void showTagList(List<String> urlList, int adIndex) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateVoiceConnectUsers(urlList, adIndex);
        }
    }

    public boolean isLandscapeLock() {
        // True only when the helper exists and reports phone portrait.
        return orientationHelper != null && orientationHelper.isPhonePortrait();
    }

    @Override
    public long getAnchorId() {
        return leadId;
    }

    @Override
    public void hideGiftBar() {
        // getResources throws on a fragment that is not attached, hence the isAdded and isDetached
        // checks.
        if(levelTwoContainer != null && isAdded() && !isDetached()){
            levelTwoContainer.setBackgroundColor(getResources().getColor(R.color.color_80000000));
        }
    }

    @Override
    public void hideBottomBar() {
        // Clears the stored PK response and the paused flag together so they stay consistent.
        pkResp = null;
        isOtherHostPkPaused = false;
    }

    public void clearLandscapeContainer() {
        if (landscapeView != null) {
            landscapeView.clearRootContainer();
        }
    }

    /**
     * 注册耳机插拔广播
     */
    public void registerHeadsetReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both wired headset plug events and Bluetooth headset connection changes.
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ReceiverUtils.registerReceiver(getContext(), headsetPlugReceiver, intentFilter);
    }

    @Override
    public void showFollowGuide() {
        // Nothing happens without room info. The upload screen opens only from the granted
        // callback, with the room id and the live-start flag.
        if (roomInfo == null) return;
        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()),
                true, new PermissionCallback() {
            @Override
            public void granted() {
                LiveRoomUploadVideoActivity.start(RoomFragment.this.getContext(),
                        RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(),
                        isLiving);
            }
        });

    }

    @Override
    public void hideFollowGuide() {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragman = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragman.beginTransaction();
        // Only a fragment already attached under "image_list_fragment" is affected.
        Fragment fragment = fragman.findFragmentByTag("image_list_fragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setTitleVisible(boolean isShow, String text) {
        // isShow true opens the close dialog without text. false passes the given text.
        if (isShow) {
            showCloseRoomDialog();
        } else {
            showCloseRoomDialog(text);
        }
    }

    @Override
    public String getRoomTitle() {
        return mPlanId;
    }

    @Override
    public void setGiftPosition(int x, int y) {
        if (levelFourContainer != null) {
            levelFourContainer.handleRedPacketPopTouch(x, y);
        }
    }

    @Override
    public boolean isRecording() {
        return levelTwoContainer.isPiaMode();
    }

    @Override
    public void setRecording(boolean recording) {
        if (!recording && levelTwoContainer != null) {
            levelTwoContainer.stopPia();
        }
    }

    @Override
    public void showPkCountdown(@Nullable DataPkSettings dataRes, int celebrityPkCount, int starPkCount) {
        // Reads roomInfo once into a local. A null value means no dialog is shown.
        DataLiveRoomInfo dataLiveRoomInfo = roomInfo;
        if (dataLiveRoomInfo == null) {
            return;
        }
        // The factory takes starPkCount before celebrityPkCount, which is the reverse of this
        // method's parameter order.
        PKFriendSearchFragment.Companion.newInstance(dataRes, this, starPkCount, celebrityPkCount,
                        dataLiveRoomInfo.getFuncType())
                .show(getPresenterFragmentManager());
    }

    @Override
    public void startCountDown() {
        if (landscapeView != null) {
            landscapeView.clearRootContainer();
        }
        if (landscapeView != null && isLandscape()) {
            setPkLevel(6);
        }
        if (landscapeView != null) {
            landscapeView.destroy();
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.reset();
        }
        if (levelOneContainer != null) {
            levelOneContainer.reset();
        }
        if (levelFourContainer != null) levelFourContainer.clearRedPacketQueue();

        if (isClearLayoutVisibility() && levelThreeContainer != null) {
            levelThreeContainer.showOrHideAllUi();
        }
        // This is a static flag on the activity, so it is shared by every instance, not just this
        // fragment.
        LiveStreamingActivity.shouldCountDown = true;
        if (getPresenter() != null) {
            if (getPresenter().getLiveEngineDelegate() != null) {
                getPresenter().getLiveEngineDelegate().resetEngine();
            }
            getPresenter().updateCurrentPiaScript(null);
        }
    }

    @Override
    public void setPkMode(int type) {
        levelOneContainer.setBgEffect(type);
    }

    @Override
    public boolean isPkTimerRunning() {
        return levelTwoContainer.isQuestionMode();
    }

    @Override
    public void showRestBanner(DataRestRoomBannerInfo dataRestRoomBannerInfo) {
        levelTwoContainer.addRestModeView(dataRestRoomBannerInfo, roomInfo);
        // dataRestRoomBannerInfo is dereferenced without a null check, so callers must pass a
        // non-null value. Rest loop data is set when rest play exists and cleared otherwise.
        if (dataRestRoomBannerInfo.hasRestRoomPlay()) {
            LivePlayRoomManager.getInstance().setRestLoopData(dataRestRoomBannerInfo.getRestRoomPlay(), true);
            CountHolderR holder = new CountHolderR(501);
            EventBusHelper.postSticky(holder);
        } else {
            LivePlayRoomManager.getInstance().setRestLoopData(null, false);
        }
    }

    @Override
    public boolean isMicOn() {
        return levelFourContainer != null && levelFourContainer.isFloatingShowing();
    }

    @Override
    public boolean isFullScreen() {
        // True only when the container exists, the PK card is showing and the PK pattern is 4.
        return levelTwoContainer != null && levelTwoContainer.isPkShowing() && getPkPattern() == 4;
    }

    @Override
    public void setScreenMode(int homeType) {
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "ShowTrafficCardDialogEvent: getPresenter is null");
            return;
        }

        // Repeated fast calls are dropped before any rotation or request happens.
        if (ClickUtils.INSTANCE.isFastClick()) {
            return;
        }
        // Returns to portrait before the home page is requested and the click is reported.
        checkRotatePortrait();

        getPresenter().getTrafficCardHomePage(homeType);
        getPresenter().reportTrafficCardEnterClick(homeType);
    }

    @Override
    public void dismissPkBanner() {
        if (orientationHelper != null) {
            // Rotates back to portrait before remote preview starts.
            orientationHelper.rotateToPortraitIfSensed();
        }
        AppLogger.info("RoomFragment", "onViewerStartTalkSuccessOnLandTypePC() recreateSurfaceViewToEngin"
                + " Viewer connection mic success");
        LiveSdkDelegate.getInstance().startRemotePreview();
    }

    @Override
    public void hideSettings() {
        clearInputContent();
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();

        // The follow tip appears only when the anchor is not already followed.
        if (levelFourContainer != null && !isFollowedAnchor()) {
            levelFourContainer.tryImmediatelyShowFollowView();
        }
        // The daily task send-message step runs only for fans group buyers, and only when roomInfo
        // is known.
        if (roomInfo != null && isBuyFansGroup()) {
            FansGroupTaskManager.getInstance().
                    setDailyTaskSendMsg("Android_RoomFragment", roomInfo.getRoomId(), roomInfo.getUid(),
                            getCurrentPageId(), getSourcePageId());
        }

    }

    public void showMultiSendGiftConfirmIfNeeded(boolean flag, List<DataGoods> giftList,
            MultiSendGoodsParams multiSendParams) {
        // The confirm dialog is shown only when flag is set and the list is non-empty. The
        // presenter is not null-checked here.
        if (flag && giftList != null && giftList.size() > 0) {
            showMultiSendGiftConfirmDialog(getPresenter().getHostData(), giftList, multiSendParams);
        }
    }

    @Override
    public void bindRoomInfo(DataLiveRoomInfo roomInfo) {
        // Tears down the previous room's UI through startCountDown before the new data is stored.
        // roomInfo must be non-null, because getPushFlow is read from it. The bundle marks the
        // switch with "switchRoom" = true.
        startCountDown();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataLiveRoomInfo", roomInfo);
        bundle.putString("pushFlow", roomInfo.getPushFlow());
        bundle.putBoolean("switchRoom", true);
        this.mData = bundle;

        LiveStreamingActivity activity = (LiveStreamingActivity) getActivity();
        if (activity != null && getPresenter() != null) {
            activity.setNewDataLiveRoomInfo(roomInfo);
            // mData is replaced even when the activity or presenter is missing. In that case the
            // new room info is stored but onUICreate is not re-run.
            getPresenter().onUICreate(null);
        }
    }

    @Override
    public void hideEndAnim() {
        // Shows the toast first, then clears input, hides the keyboard and restores the bottom
        // controls.
        ToastUtils.postResource(R.string.underage_ban_consumption);
        clearInputContent();
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();
    }

    @Override
    public void onPkStart() {
        if (roomInfo == null) return;
        // The rest moon is visible only while the live room is in rest mode.
        levelThreeContainer.setRestMoonVisibility(roomInfo.isInRestModeInLive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSmallWindow() {
        if (roomInfo == null) {
            return;
        }
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        ShutUpAndAddBlackPanelDialog.show(getChildFragmentManager(),
                roomInfo.getRoomId(), accountInfo != null && accountInfo.isManager(), this);
        getPresenter().sendClickBlackListAnalysis(false);
    }

    @Override
    public void setAudienceMode(boolean isUserGaming) {
        if (levelThreeContainer == null) {
            return;
        }
        // The select-picture and mute-mic controls are always toggled together.
        if (isUserGaming) {
            levelThreeContainer.setCusstomSelectPicVisible(true);
            levelThreeContainer.setCusstomMuteMicVisible(true);
        } else {
            levelThreeContainer.setCusstomSelectPicVisible(false);
            levelThreeContainer.setCusstomMuteMicVisible(false);
        }
    }

    public int mDisplayMode = 4;

    private int mPkScoreLimit = 25;

    private long liveUid;

    private int imageListPosition = 0;

    private GiftGroupMemberDialog giftGroupMemberDialog;

    private int currentMicCount = 0;

    public void reportSlideNextRoom() {
        if (slideParams == null) {
            return;
        }
        if (!slideParams.getScrollStateChange()) {
            return;
        }
        // Reports only when slide parameters exist, the scroll state changed, and a direction was
        // set. Direction 1 logs the pull-up event; any other non-zero value logs the drop-down
        // event.
        if (slideParams.getSlideDirection() == 0) {
            return;
        }

        HashMap<String, String> reportMap = new HashMap<>(4);
        reportMap.put("living_room", String.valueOf(roomId));
        reportMap.put("next_room_type", String.valueOf(slideParams.getRoomSourceCode()));
        reportMap.put("form_type", String.valueOf(slideParams.getFromType()));
        // The source_module key carries mLastUpdateTime.
        reportMap.put("source_module", String.valueOf(mLastUpdateTime));
        if (roomInfo != null) {
            DataLogin userResp = roomInfo.getUserResp();
            // The user key is added only when both the room info and its user response exist.
            if (userResp != null) {
                reportMap.put("user", String.valueOf(userResp.getUid()));
            }
        }

        String reportEventKey;
        if (slideParams.getSlideDirection() == 1) {
            reportEventKey = "live_room_living_pullup_nextroom";
        } else {
            reportEventKey = "live_room_dropdown_nextroom";
        }
        AnalyticsUtil.logEventSimple(getContext(), reportEventKey);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", reportEventKey)
                .setEventType("4").setCurrentPageId("live_room_living")
                .setSourcePageId(getUI().getSourcePageId())
                .setParams(reportMap)
                .report();
    }

    @Override
    public void onPermissionGranted(String nickName, long roomId, long currentUserId, DataUserPermission permission) {
        // A null permission produces neither the toast nor the update message.
        if (permission == null) {
            return;
        }
        String toast = LiveManageText.getToast(permission.getTypeId());
        String b;
        if (permission.isHasPermission()) {
            b = StringResUtil.formatString(R.string.live_anchor_add_operate_permission, nickName
                    , toast);
        } else {
            b = StringResUtil.formatString(R.string.live_anchor_remove_operate_permission, nickName, toast);
        }
        showToast(b);

        if (getPresenter() != null) {
            getPresenter().sendUpdateManagerPermissionsMsg(currentUserId, roomId, permission);
        }
    }

    @Override
    public void addSystemChat(LiveChatBean chatBean) {
        addChatListData(Collections.singletonList(chatBean));
    }

    @Override
    public boolean isGiftPanelShowing() {
        // JumpGiftPanelManager adds the panel under this tag, the one tryHidePortFragment removes
        // from the child manager.
        return isAdded() && getChildFragmentManager().findFragmentByTag("BaseGiftPanelFragment") != null;
    }

    @Override
    public void addChatListData(List<LiveChatBean> list) {
        if (levelThreeContainer != null) {
            levelThreeContainer.addChatListData(list);
        }
    }

    public boolean isLevelTwoContainerVisible() {
        // Assumes levelTwoContainer is already set; there is no null check here or in
        // isConnectSmallVideo and resetLevelTwoLayout.
        return levelTwoContainer.isContainerVisible();
    }

    public void onScreenStateChanged(boolean isScreenOpen) {
    }

    @Override
    public boolean isConnectSmallVideo() {
        return levelTwoContainer.isInPkOrVoiceConnect();
    }

    public void showPkBubble() {
        Context context = getContext();
        if (context != null) {
            getPkBubbleTipsView(context).show();
        }
    }

    public void rollPollingData() {
        if (getPresenter() != null) {
            getPresenter().rollPolling();
        }
    }

    public void reportAndroidRoomEvent(long roomId, String errorMessage) {
        ServiceHub.getInstance().getChatService().showPanelWithUid(getActivity(), "Android_RoomFragment", roomId, errorMessage);
    }

    public void onAudienceEnterForbidden() {
        // Order: toast, then leave background playback, then close the page.
        showToast(StringResUtil.getString(R.string.audience_enter_forbidden));
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
        finishMySelf();
    }

    /**
     * 添加远端的视图
     */
    @Override
    public void addRemoteSurfaceView(SurfaceView surfaceView) {
        // A viewer shows the remote view as the main player. Otherwise it goes to the level-two
        // container and the mic state is updated with false.
        if (isWatching()) {
            levelOneContainer.setPlayView(surfaceView);
        } else {
            levelTwoContainer.addVideoView(surfaceView);
            setBottomMicStatus(false);
        }
    }

    @Override
    public void addTextureViewOfBigSize(View view, int width, int height) {
        // hasLoaded is false after the big view is added and true after the small view.
        hasLoaded = false;
        if (levelThreeContainer != null) {
            int editTextTopMargin = levelThreeContainer.configChatListMarginTop(false);
            // The chat list top uses the larger of the configured margin and the temporary one.
            // For example, a configured 120 and a temporary 200 give 200.
            editTextTopMargin = Math.max(levelThreeContainer.getTemporaryChatListMarginTop(), editTextTopMargin);
            levelThreeContainer.setChatListTopLocation(editTextTopMargin);
        }

        if (levelOneContainer != null) {
            levelOneContainer.addPlayView(view, width, height);
        }

        if (orientationHelper != null) {
            orientationHelper.applyRotationRequest(false);
        }

        // Layouts are swapped here without a configuration change, so if the device is already
        // landscape the landscape layout is reapplied by hand.
        checkVideoOrientation();

        AppLogger.videoLive("addTextureViewOfBigSize()");
    }

    @Override
    public void chooseMultiImage(boolean isClose, int index) {
        chooseIndex = index;
        // The chosen index also becomes the display mode before the selector opens.
        mDisplayMode = index;
        openImageSelector(isClose);
    }

    @Override
    public void addTextureViewOfSmallSize(View view) {
        hasLoaded = true;

        if (levelThreeContainer != null) {
            levelThreeContainer.configChatListMarginTop(true);
        }

        boolean landscape = isLandscape();
        // In landscape the small view goes to the landscape controller instead of the level-two
        // container.
        if (landscape) {
            showLandscapeView(view);
        } else {
            showLevelTwoView(view);
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.setVideoPKAndConnectAndParams();
        }

        if (orientationHelper != null) {
            orientationHelper.applyRotationRequest(true);
        }

        checkVideoOrientation();

        AppLogger.videoLive("addTextureViewOfSmallSize isLandscape:" + landscape);
    }

    @Override
    public DataRoomPkResp getPkInfo() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.getlastRoomPkInfo();
        }
        return null;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void clickGuideMsg(int actionType) {
        handleActionClick(actionType);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextWatcher callbacks can still arrive after the fragment is detached; the early return
        // keeps hintTextView and inputEditText from being touched then.
        if (!isAdded()) {
            return;
        }
        int length = s.toString().length();
        // The send hint is enabled from the untrimmed length, so text made only of spaces still
        // enables it.
        if (length == 0) {
            hintTextView.setEnabled(false);
            hintTextView.setOnClickListener(null);
        } else {
            hintTextView.setEnabled(true);
            hintTextView.setOnClickListener(RoomFragment.this);
        }

        String trim = s.toString().trim();
        if (currentTabId == R.id.rb_normal_tab_title) {
            // The normal tab trims first, so cutting at 300 characters also drops leading and
            // trailing spaces. The setText below fires afterTextChanged again; on that pass the
            // trimmed length is at most 300, so it stops.
            if (s.toString().trim().length() > 300) {
                trim = trim.substring(0, 300);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            if (broadcastOrWall != null) {
                mPkScoreLimit = broadcastOrWall.getBtextNum();
            }
            // The limit comes from broadcastOrWall when present; otherwise the last limit set
            // stays in force, starting at 25. Here the raw length is compared, not the trimmed
            // one. For example, with a limit of 25 and 30 typed characters, the first 25 are kept,
            // spaces included. The re-entrant call then sees exactly 25 and leaves the text alone.
            // The limit must not be negative, or substring throws.
            if (length > mPkScoreLimit) {
                trim = s.toString().substring(0, mPkScoreLimit);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        } else if (currentTabId == R.id.rb_go_wall_title) {
            if (broadcastOrWall != null) {
                mPkScoreLimit = broadcastOrWall.getWtextNum();
            }
            if (length > mPkScoreLimit) {
                trim = s.toString().substring(0, mPkScoreLimit);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        }
    }

    public long getLiveUid() {
        return liveUid;
    }

    @Override
    public void resetImageListPosition() {
        // The position is reset before the lifecycle checks, so it is cleared even when the list
        // fragment cannot be reached.
        imageListPosition = 0;
        if (isDestoryed()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ImageAndVideoFragment imageVideoListFragment = (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
        if (imageVideoListFragment != null) {
            imageVideoListFragment.showUploadProgress(currentMicCount, imageListPosition);
            AnalyticsUtil.logPageStart(context, "load_liveroom");
        }
    }

    public void showFriendStartPkDialog() {
        if (pkResp == null) {
            AppLogger.liveInfo("RoomFragment", "showFriendStartPKDialog: mCurrentPkResp is null");
            return;
        }
        // funcType stays -1 without room info, and isInitiator stays false without a presenter.
        int funcType = -1;
        if (roomInfo != null) {
            funcType = roomInfo.getFuncType();
        }
        boolean isInitiator = false;
        if (mPresenter != null) {
            isInitiator = pkResp.isInitiator(mPresenter.getHostId());
        }
        PKFriendStartPKDialog.Companion.newInstance(pkResp.getPkId(), pkResp.isMultiPKFull(), funcType, isInitiator, getRoomStatus(),
                getPkPattern(), this)
                .show(getPresenterFragmentManager());
    }

    @Override
    public void showFeedRank(List<DataRoomFeedRank> feedRankList) {
        if (levelFourContainer == null) {
            return;
        }
        // Status 4 passes the list through unchanged. Other states filter it through the
        // presenter, and without a presenter nothing is set.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            levelFourContainer.setAnchorFeedRankInfo(feedRankList);
        } else if (getPresenter() != null) {
            List<DataRoomFeedRank> dataRoomFeedRanks = getPresenter().resetRoomFilterFeedRankData(feedRankList);
            levelFourContainer.setAnchorFeedRankInfo(dataRoomFeedRanks);
        }
    }

    @Override
    public void showVoiceConnectPanel(VoiceConnectRefreshable refreshable) {
        DataLiveRoomInfo roomInfo2 = getRoomInfo();
        int funcType = -1;
        if (roomInfo2 != null) {
            funcType = roomInfo2.getFuncType();
        }
        VoiceConnectingPanelFragment.show(getChildFragmentManager(), funcType, refreshable, this);
    }

    @Override
    public void requestPkConfig(int type, int isInit, long uid, long curRoomId, long pkId, boolean isHostPk, long curPkUid) {
        getPresenter().getPKConfigData(type, isInit, uid, curRoomId,
                pkId, isHostPk, 0, curPkUid);
    }

    @Override
    public void resetLevelTwoLayout() {
        levelTwoContainer.resetLayout();
    }

    @Override
    public void showWinCrownTask(DataWinCrownTask crownTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateWinCrownStatusFromIm(roomInfo, crownTask);
        }
        WinCrownDialog.Companion.updateTask(getChildFragmentManager(), crownTask);

    }

    @Override
    public void cartGoodsJumpMiniProgram(@NonNull String jumpCode) {
        getPresenter().jumpMiniProgram(jumpCode);
    }

    @Override
    public void showWishAndCrownTask(DataWishGiftTask wishGiftTask, DataWinCrownTask crownTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateTagViewFromApi(roomInfo, wishGiftTask, crownTask);
        }
    }

    @Override
    public void initRotatePortraitHelper() {
        if (orientationHelper != null) {
            // Any existing helper is released before a new one is made, so two helpers never act
            // at once; reaching this branch is logged as a repeated init.
            orientationHelper.release();
            orientationHelper = null;
            AppLogger.liveInfo("RoomFragment", "init repeat error");
        }
        orientationHelper = new RoomLandManager(context, this, mPresenter);
        ImageView switchImageView = null;
        if (levelFourContainer != null) {
            switchImageView = (ImageView) levelFourContainer.findViewById(R.id.iv_switch_screen);
        }
        // switchImageView stays null when levelFourContainer is not set yet.
        orientationHelper.setupSwitchButton(isHost, switchImageView);
    }

    @Override
    public boolean checkRotatePortrait() {
        if (orientationHelper != null) {
            return orientationHelper.tryRotateToPortrait();
        }
        return false;
    }

    @Override
    public void changeBigVideoRemoveSmallVideoView() {
        AppLogger.liveInfo("RoomFragment", "changeBigVideoRemoveSmallVideoView(): change video，remove small video view，mLevelTwoContainer = " + levelTwoContainer);
        if (isLandscape()) {
            // In landscape the PK level is set before the small video view is removed.
            setPkLevel(7);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.removeVideoMode();
        }
    }

    @Override
    public void updateUnReadMsg(UnReadMsg unReadMsg, String str) {
        if (unReadMsg == null) {
            return;
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(unReadMsg.getPersonalMsgCount());
        }
        if (landscapeView != null) {
            // The landscape red point is turned on for every non-null update, whatever the count.
            landscapeView.setMessageRedPointShown(true);
        }
    }

    public void checkVideoOrientation() {
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        // onConfigurationChanged is replayed only when the current configuration is landscape.
        // Portrait keeps the layout the caller just built.
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(configuration);
        }
    }

    @Override
    public void clickDialogGuardGroup(int actionType) {
        if (getContext() != null) {
            JumpServiceLocator.getInstance().getLiveJumpService().roomToGuardGroup(getContext(), getRoomInfo(), actionType);
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume"
                    , "click_guide_join_guard")
                    .setCurrentPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
        }
    }

    @Override
    public void clickGuardGroup() {
        if (getContext() != null) {
            // Each guard entry rotates back to portrait before opening the audience panel. The
            // group and ranking entries differ only in the first argument to show.
            checkRotatePortrait();
            getAudiencePanelDialog().show(getChildFragmentManager(), 0, isLiving, 0);
            levelThreeContainer.updateGuardGroupViewShineAnim(false);
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume"
                    , "click_guide_join_guard")
                    .setCurrentPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
            AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_shouhuranklist");
        }
    }

    @Override
    public void clickGuardRanking() {
        if (getContext() != null) {
            checkRotatePortrait();
            getAudiencePanelDialog().show(getChildFragmentManager(), 1, isLiving, 0);
            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_shouhuranklist");
        }
    }

    @Override
    public void clickRedPacketGift(long giftId) {
        // Rotates to portrait before launching. Requires roomInfo to be non-null.
        checkRotatePortrait();
        SendRedPacketActivity.launch(getActivity(), giftId, roomInfo.getUid(), getSeatCount());
    }

    @Override
    public void onMatchTimeoutNotice() {
        if (getActivity() == null) {
            return;
        }
        PkMatchFragment matchFragment = (PkMatchFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PkMatchFragment");
        if (matchFragment != null) {
            matchFragment.onMatchTimeoutNotice();
        } else {
            PkMatchFragment.matchState = 0;
        }
    }

    public void resetChooseIndex() {
        this.chooseIndex = -1;
    }

    /**
     * 群名更改
     */
    @Override
    public void onGuardGroupNameChanged(int guardType, String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            if (getActivity() != null) {
                // The name change may arrive off the main thread, so the view and GuardUtils are
                // updated on the UI thread. Empty names are ignored, and the update is dropped
                // when there is no activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomFragment.getLevelThreeContainer(RoomFragment.this).updateGuardGroupName(guardType, groupName);
                        if (getPresenter() != null) {
                            GuardUtils.getInstance().updateGroupName(getPresenter().getRoomId(), guardType, groupName);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showVoiceConnectOpposite(DataLogin roomVO, DataVCOppositeInfo oppositeInfo) {
        dismissPanelDialog("LiveInteractDialogFragment");
        // The interact panel and every managed dialog are closed first, so the invitation is the
        // only dialog left. This cast requires context to be a FragmentActivity.
        LiveRoomDialogManager.getInstance().dismissAll(((FragmentActivity) context).getSupportFragmentManager());
        VoiceConnectInvitationDialog voiceConnectInvitationDialog = new VoiceConnectInvitationDialog(getActivityContext());
        // Neither touching outside nor back closes the invitation; it ends only through the
        // callback.
        voiceConnectInvitationDialog.setCanceledOnTouchOutside(false);
        voiceConnectInvitationDialog.setCancelable(false);
        voiceConnectInvitationDialog.bindInvitation(roomVO, oppositeInfo);
        voiceConnectInvitationDialog.setCallback(new VoiceConnectInvitationDialog.Callback2() {
            @Override
            public void onAccept() {
                if (getPresenter() != null && getPresenter().getDataLiveRoomInfo() != null) {
                    if (getPresenter().getDataLiveRoomInfo().isAgoraRoomType()) {
                        // The identity is set before reporting and entering the AV room, so both
                        // calls see the updated value.
                        oppositeInfo.setIdentity("2");
                        getPresenter().reportCrossVoiceConnect(oppositeInfo);
                        getPresenter().voiceConnectEnterAvRoom(oppositeInfo);
                    } else {
                        // Room types that do not pass isAgoraRoomType switch to full screen and
                        // poll instead.
                        RoomFragment.setFullScreenMode(RoomFragment.this, true);
                        getPresenter().rollPolling();
                    }
                }
            }

            @Override
            public void onSetting() {
                // The settings callback can come after the fragment is destroyed; the check keeps
                // the presenter from being called then.
                if (isDestoryed()) {
                    return;
                }
                getPresenter().getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.LINE)
                        .setFromSetting(true));
            }
        });
    }

    public void setDisplayImgZoomable(boolean zoomable) {
        displayImgZoomable = zoomable;
        // The flag is always stored, but only viewers push it to the display container.
        if (!isHost) {
            levelOneContainer.setDisplayImgZoomable(zoomable);
        }
    }

    @Override
    public void updateRoomWatchNum(int clubCount, DataAdvWarmPackResp resp) {
        // Skipped when there is no room info, the fragment is detached, or the live room is in
        // rest mode.
        if (roomInfo != null && isAdded() && !roomInfo.isInRestModeInLive()) {
            NumberFormatUtil.formatCount(clubCount);
            levelThreeContainer.updateRoomWatchNum(clubCount, resp, isHost);
            levelThreeContainer.toggleLiveStateUi(true);
            levelThreeContainer.updateHostLiveTime(true, roomInfo.getActualTime());
        }
    }

    @Override
    public void dismissFragmentByTag(String tag) {
        if (getActivity() != null) {
            // Uses the activity's fragment manager, unlike dismissPanelDialog, which uses the
            // child manager.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismissGiftGroupMemberDialog() {
        if (giftGroupMemberDialog != null) {
            giftGroupMemberDialog.dismiss();
            // Clearing the reference makes a repeated call a no-op.
            giftGroupMemberDialog = null;
        }
    }

    /**
     * 隐藏PK推荐窗
     */
    @Override
    public void dismissPKNotice() {
        if (levelThreeContainer != null) {
            levelThreeContainer.dismissPKNotice();
        }
    }

    /**
     * 隐藏DialogFragment
     */
    @Override
    public void dismissPanelDialog(String tag) {
        // Looks up tags in the child fragment manager, so only panels shown through
        // getChildFragmentManager are found here.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // dismissAllowingStateLoss lets the dialog close even after the host state has been saved,
        // instead of throwing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismissGiftAtlasDialog() {
        dismissPanelDialog("GiftAtlasDialog");
    }

    @Override
    public void dismissGiftCollectBookDialog() {
        // The collect-book dialog is looked up in the presenter's fragment manager, not the child
        // manager.
        FragmentManager fragmentManager = getPresenterFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("GiftCollectBookDialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    public void closeMic() {
        getPresenter().closeMic();
    }

    @Override
    public void setShoppingCartIconPosition(int left, int top, int right, int bottom, DataCartBindInfo cartBindInfo) {
        if (levelFourContainer != null) {
            levelFourContainer.setShoppingCartIconPosition(left, top, right, bottom, cartBindInfo);
        }
    }

    protected DataUploadInfo uploadInfo;

    private DataLogin loginUser;

    public void showBuyRoomDialog(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        // An open buy dialog is dismissed before a new one replaces it, so only one is on screen.
        if (commonDialog2 != null && commonDialog2.isShowing()) {
            commonDialog2.dismiss();
        }
        commonDialog2 = new CommonUseDialog(getContext());
        commonDialog2.setTitle(StringResUtil.getString(R.string.dialog_buy_room_title));
        commonDialog2.setMessge(
                String.format(
                        StringResUtil.getString(R.string.dialog_buy_room_content), info.getTitle()));
        commonDialog2.setCancelBtnText(StringResUtil.getString(R.string.dialog_buy_room_cancel));
        commonDialog2.setConfirmBtnText(StringResUtil.getString(R.string.dialog_buy_room_goto_pay));
        commonDialog2.setCloseBtnVisibility(View.VISIBLE);
        // Confirm does not dismiss the dialog. It stays open while queryAndJumpToRoom runs with
        // the room id taken from info.
        commonDialog2.setClickConfirmDismiss(false);
        commonDialog2.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                AnalyticsUtil.logEvent(getContext(), "feelive_start_popup", "0");

                // Cancel and close both close the live room and finish the fragment; only cancel
                // reports the quit events.
                commonDialog2.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();
                AnalyticsManager.getInstance()
                        .event(context, "default", "feelive_start_popup_quit")
                        .setPage("live_room")
                        .type("1")
                        .report();
            }
        });

        commonDialog2.setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view) {
                commonDialog2.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();
            }
        });
        commonDialog2.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                AnalyticsUtil.logEvent(getContext(), "feelive_start_popup", "1");
                AnalyticsManager.getInstance()
                        .event(context, "pay_amount", "feelive_start_popup_goon")
                        .setPage("live_room")
                        .type("1")
                        .report();

                LiveRoomUtil.queryAndJumpToRoom(
                        getContext(), getPageName(), info.getRoomId(), 18007L);
            }
        });
        commonDialog2.show();
    }

    /** 判断是否需要开启预览页的摄像头 */
    @Override
    public void prepareLiveView() {
        if (roomInfo == null) {
            AppLogger.liveInfo("prepareLiveView: dataLiveRoomInfo is null");
            return;
        }

        // This runs before the phone video check, so any non-audio room loses the level two mask
        // even when no camera preview is started.
        if (!roomInfo.isAudioRoomType()) {
            removeLevelTwoMask();
        }

        // The camera preview starts only when all of these hold: a phone video room, this user is
        // the host, isLiving is true, the presenter exists and the activity is a
        // LiveStreamingActivity.
        if (!roomInfo.isPhoneVideoRoomType()) {
            AppLogger.liveInfo("prepareLiveView: " + roomInfo.getFuncType());
            return;
        }
        if (!isHost) {
            AppLogger.liveInfo("prepareLiveView: isHost is false");
            return;
        }

        if (!isLiving) {
            AppLogger.liveInfo("prepareLiveView: isLiving is false");
            return;
        }

        if (getPresenter() == null) {
            AppLogger.liveInfo("presenter is null");
            return;
        }

        LiveEngineDelegate aEngineDelegate = getPresenter().getLiveEngineDelegate();
        if (aEngineDelegate != null) {
            // The preview view is added to the room before startPreview is called on the same
            // engine delegate.
            if (getActivity() instanceof LiveStreamingActivity) {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) getActivity();
                // 把摄像头的预览页视图添加进直播间
                addOverlayView(aEngineDelegate.createEnginePreview(
                        liveStreamingActivity, AgoraEngineHelper.getInstance().isFrontCamera()));
                aEngineDelegate.startPreview(liveStreamingActivity);    // 开始预览
            }
        }
    }

    // 点击观众端的关闭按钮触发
    public void viewerClickClose(){

        getPresenter().viewerClickCloseAction();
    }

    @Override
    public void onSelfSendCustomMessageFailed(String text, int code, String message) {
        AppLogger.infoWithTag(
                "RoomFragment", "selfSendCustomMessageFailed() msg: " + text);
        // The failed text is put back in the input with the cursor at its end so it can be resent.
        // Null or empty text leaves the input untouched.
        if (!TextUtils.isEmpty(text) && inputEditText != null) {
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
        }

        // "-1" is reported for room and user when roomInfo is not yet set.
        String roomId = "-1";
        String uid = "-1";
        if (roomInfo != null) {
            roomId = String.valueOf(roomInfo.getRoomId());
            uid = String.valueOf(roomInfo.getUid());
        }
        // 上报自定义消息发送失败
        DanmuSendFailReporter.getInstance().postFailure(getCurrentPageId(), code, text, roomId, uid);
        // Failure code 9158 additionally hides the quick barrage.
        if (code == 9158) {
            hideQuickBarrage();
        }
    }

    @Override
    public void showQuestion(DataQuestionBean question) {
        // A null question is ignored; levelTwoContainer is assumed to be set.
        if(question == null){
            return;
        }
        levelTwoContainer.notifyQuestionChanged(question);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        // A null map is ignored, but roomInfo is read unguarded, so it must be set before this is
        // called.
        params.put("living_room", String.valueOf(roomInfo.getRoomId()));
    }

    @Override
    public Fragment findFragmentByTag(String fragmentTag) {
        if ("big_gift_fragment".equals(fragmentTag)) {
            // getChildFragmentManager() throws when the fragment is not attached, hence the
            // isAdded() check. Big gift fragments are looked up only in the child manager, all
            // other tags in the activity's manager.
            if (isAdded()) { // 避免 big gift fragment 的 NullPointException 异常
                return getChildFragmentManager().findFragmentByTag(fragmentTag);
            }

            return null;
        }

        // Without an activity there is no manager to search, so null is returned.
        if (getActivity() == null) { // 解决 Can't find fragment with tag
            return null;
        }

        return getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void finishMySelf() {
        setPkInviteEnabled(false, false);
        MiniPlayerManager.getInstance().resetMiniViewEnabled();
    }

    @Override
    public DataBroadcastOrWall getBroadcastOrWall() {
        return broadcastOrWall;
    }

    @Override
    public void showRedPacket(DataRedPacketInfo dataRedPacketInfo) {
        levelFourContainer.onReceiveRedPacket(dataRedPacketInfo);
    }

    @Override
    public void showPkNotice(String notice, int sec) {
        if (levelThreeContainer != null){
            levelThreeContainer.showPKNotice(notice, sec);
        }
    }

    @Override
    public String getSourcePageKey() {
        return mPendingText;
    }

    @Override
    public int getChatListCount() {
        // Reports 0 while the container is not yet created.
        if (levelThreeContainer == null) {
            return 0;
        } else {
            return levelThreeContainer.getChatListCount();
        }
    }

    @Override
    public View getChatListView() {
        return levelThreeContainer.getChatListView();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(4);
        // Room and user keys appear only when roomInfo is set, and plan_id only when planId is
        // non-zero. location is always present.
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        if (getPresenter() != null) {
            // source_module carries mLastUpdateTime through getSourceSubtype and is added only
            // when the presenter exists.
            map.put("source_module", String.valueOf(getSourceSubtype()));
        }

        if (planId != 0L) {
            map.put("plan_id", String.valueOf(planId));
        }
        map.put("location", String.valueOf(lastSendTime));
        return map;
    }

    @Override
    public String getCurrentPageId() {
        if (roomInfo != null) {
            // Status 4 maps to the living page id and 1 to the preview page id. Any other status,
            // or no roomInfo, gives "live_room".
            if (roomInfo.getStatus() == 4) {
                return "live_room_living";
            } else if (roomInfo.getStatus() == 1) {
                return "live_room_preview";
            }
        }
        return "live_room";
    }

    @Override
    public int getCurrentSendImageType() {
        return mDisplayMode;
    }

    @Override
    public DataUploadInfo getDataUploadInfo() {
        return uploadInfo;
    }

    @Override
    public RelativeLayout getGiftAnimContainer() {
        return levelFourContainer.getRlContainer();
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public ImageAndVideoFragment getImageAndVideoFragment() {
        // Returns null when no fragment carries the "image_list_fragment" tag; getActivity() is
        // used without a check.
        return (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
    }

    @Override
    public View getJoinFansGuideView() {
        return levelThreeContainer.getJoinFansGuide();
    }

    @Override
    public int getLastChatListMarginTop() {
        if (levelThreeContainer != null) {
            return levelThreeContainer.getLastChatListMarginTop();
        }
        return 0;
    }

    @Override
    public InterParamTag getLiveInterParamTag() {
        InterParamTag tag = null;
        if (roomInfo != null) {
            tag = roomInfo.getLiveInterParamTag();
        }
        return tag;
    }

    public LiveRoomHost getLiveRoomCallBack() {
        return mPresenter;
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public String getSourcePageId() {
        // Falls back to the current page id when the inherited id is null or empty.
        String id = super.getSourcePageId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return getCurrentPageId();
    }

    @Override
    public long getSourceSubtype() {
        return mLastUpdateTime;
    }

    @Nullable
    @Override
    public List<DataPkBattlesResp> getVoiceConnectJoinedUserList() {
        // Returns null, not an empty list, when the level two container is missing.
        if (levelTwoContainer == null) {
            return null;
        }

        return levelTwoContainer.getVoiceConnectJoinedUserList();
    }

    public void startVideoShot() {
        if (roomInfo == null) {
            return;
        }
        // 点击分享隐藏键盘
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();
        // Phone audio rooms show the shot dialog at once. A pure video room waits until the render
        // view's shot callback fires; other rooms show it immediately.
        if (roomInfo.isPhoneAudioRoomType()) {
            showShotDialog();
        } else { // 视频直播，需要把视频截图弹框中
            // 纯视频直播间，添加渲染视图回调
            if (getPresenter().isVideoRoom()) {
                getPresenter()
                        .getRenderView()
                        .setVideoShot2backgroundListener(
                                new LivePlayRenderView.ShotCallback() {
                                    @Override
                                    public void onShot() {
                                        showShotDialog();
                                    }
                                });
            } else {
                showShotDialog();
            }
        }
    }

    public boolean isInVideoRoom() {
        return inVideoRoom;
    }

    public void showScriptSearch() {
        getPresenter().showScriptSearchFragment();
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    public void showEnterChatRoomDialog() {
        AppLogger.infoWithTag("RoomFragment", "showEnterChatRoomDialog");
        Activity activity = getActivity();
        // The dialog is never shown once the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Without a network connection only a toast is shown and no dialog is built.
        if (DensityUtils.isNetworkConnected(AppResources.getInstance().getContext())){
            dismissTipDialog();
            enterChatRoomDialog = new CommonUseDialog(context);
            enterChatRoomDialog.hideTitleView()
                    .setMessge(StringResUtil.getString(R.string.enter_av_room_again))
                    .setConfirmBtnText(StringResUtil.getString(R.string.common_again))
                    .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // Retrying reads roomInfo, so it must still be set when confirm is
                            // clicked.
                            updateRankState(roomInfo.getLiveStartTime(), true);
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            getPresenter().closeLiveRoom();
                            finishMySelf();
                        }
                    }).show();
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }
    }

    @Override
    public void hideJoinFansGroupGuide() {
        if (levelThreeContainer != null) {
            levelThreeContainer.hideJoinGroupGuideView();
        }
        GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
        // The gift module service may be absent. The guard guide flag is set only when a pack
        // guide is needed.
        if (giftModuleService == null) {
            return;
        }
        if (giftModuleService.isNeedPackGuide()) {
            giftModuleService.setOnGuardGuide(true);
        }
    }

    @Override
    public void hideLottieDownloadLoading() {
        if (levelThreeContainer == null){
            return;
        }
        levelThreeContainer.hideLottieDownloadLoading();
    }

    @Override
    public void hideMicAndQuestion() {
        levelTwoContainer.viewerRemoveAllCards();
    }

    public void jumpHostUserCard(long uid, long lotteryId) {
        if(levelTwoContainer != null){
            levelTwoContainer.showUserCard(uid, lotteryId, null);
            // The jump event is reported only when the user card is actually shown.
            getPresenter().reportHostUserCardJumpRoomEvent(pkResp);
        }
    }

    @Override
    public void onDataReceived(Object data) {
        // 主播自己点击不处理
        if (isHost || getPresenter().isMySelfOnMic()) {
            return;
        }
        // 连屏请求时不可点击
        if (LiveRoomPresenter.isInRequest()) {
            return;
        }

        // 录屏中不可点击
        if (getPresenter().isInRecodScreen()) {
            return;
        }

        // 横屏展开聊天列表情况不可点击
        if (landscapeView != null && landscapeView.isChatListShowing()){
            landscapeView.onPanelRefresh();
            return;
        }

        // 横屏时先切回竖屏
        checkRotatePortrait();

        if (data == null) {
            return;
        }
        long sourceRoomId = 0L;
        JumpParams params = null;
        // Classes are matched with getClass() ==, so a subclass of any of these beans matches no
        // branch. It leaves sourceRoomId at 0, which ends the method without a jump.
        if (data.getClass() == BigGiftBannerBean.class) {
            BigGiftBannerBean bigGiftBannerBean = (BigGiftBannerBean) data;
            sourceRoomId = bigGiftBannerBean.getSkipRoomId();
            AppLogger.infoWithTag("RoomFragment", "onWholeGiftClick bigGiftBannerBean: " + bigGiftBannerBean);
        } else if (data.getClass() == DataBackpackCompoundGift.class) {
            DataBackpackCompoundGift backpackCompoundGift = (DataBackpackCompoundGift) data;
            sourceRoomId = backpackCompoundGift.getSourceRoomId();
            AppLogger.infoWithTag("RoomFragment", "onWholeGiftClick backpackCompoundGift: " + backpackCompoundGift);
        } else if (data.getClass() == DataGlobalBroadcast.class) {
            DataGlobalBroadcast dataGlobalBroadcast = (DataGlobalBroadcast) data;
            // Jump parameters are built only for hot card broadcasts. planId and warmAdvPos stay
            // unset when the broadcast has no room advert.
            if (dataGlobalBroadcast.isHotCardType()) {
                params = new JumpParams();
                params.pageId = "241001";
                DataRoomAdv roomAdv = dataGlobalBroadcast.getRoomAdvCommon();
                if (roomAdv != null) {
                    params.planId = roomAdv.getPlanId();
                    params.warmAdvPos = roomAdv.getWarmAdvPos();
                }
            }
            sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
        } else if (data.getClass() == DataCommonMsgBean.class) {
            DataCommonMsgBean dataCommonMsgBean = (DataCommonMsgBean) data;
            // Only the schema is opened, and only when it is non-empty; this type never reaches
            // the room jump.
            if (!TextUtils.isEmpty(dataCommonMsgBean.getSchemaURL())) {
                RouteUtils.openSchema(getContext(), dataCommonMsgBean.getSchemaURL());
            }
            return;
        } else if (data.getClass() == DataGroupGiftMsgBean.class) {
            // 跳转团体礼物购买界面
            DataGroupGiftMsgBean groupGiftMsgBean = (DataGroupGiftMsgBean) data;
            long groupPurchaseId = groupGiftMsgBean.getGroupPurchaseId();
            long shipNo = groupGiftMsgBean.getShipNo();
            // Both ids must be positive to open the purchase panel. The log and return happen
            // either way, so this type never leads to a room jump.
            if (groupPurchaseId > 0 && shipNo > 0) {
                ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(
                        getContext(),
                        SchemeUrls.groupGiftBookDetailsUrl(groupPurchaseId, shipNo, true),
                        false,
                        getPageName(),
                        hashCode());
            }
            AppLogger.infoWithTag("RoomFragment", "DataGroupGiftMsgBean: getGroupPurchaseId"
                    + groupPurchaseId + " shipNo " + shipNo);
            return;
        } else if (data.getClass() == LiveChatBean.class) {
            LiveChatBean chatBean = (LiveChatBean) data;
            // 中、小喇叭跳转
            if (chatBean.type == 651
                    || chatBean.type == 617) {
                DataGlobalBroadcast dataGlobalBroadcast = chatBean.dataGlobalBroadcast;
                if (dataGlobalBroadcast != null) {
                    sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
                }
            } else if (chatBean.type == 661) {
                // A fromRoomId that does not parse leaves sourceRoomId at 0. A positive room id in
                // the hourly rank bean then overrides either value: "abc" gives 0, then a rank
                // room of 123 gives 123.
                try {
                    sourceRoomId = Long.parseLong(chatBean.fromRoomId);
                } catch (NumberFormatException ex) {
                    sourceRoomId = 0L;
                    ex.printStackTrace();
                }
                // 小时榜消息优先使用榜单中的房间
                DataHourlyRankMsgBean hourlyRankMsgBean = chatBean.hourlyRankMsgBean;
                if (hourlyRankMsgBean != null && hourlyRankMsgBean.getRoomId() > 0) {
                    sourceRoomId = hourlyRankMsgBean.getRoomId();
                }
            } else if (chatBean.type == 678) {
                // 进场动画跳转
                DataCommonMsgBean dataCommonMsgBean = chatBean.dataCommonMsgBean;
                if (dataCommonMsgBean != null) {
                    sourceRoomId = dataCommonMsgBean.getRoomId();
                }

                // 进场动画，若在同一个房间则不跳转，否则跳转
                if (sourceRoomId != 0 && sourceRoomId != roomInfo.getRoomId()
                        && !TextUtils.isEmpty(dataCommonMsgBean.getSchemaURL())) {
                    getPresenter().showNoticeDialogOrJumpByEnterViewClick(dataCommonMsgBean.getSchemaURL(), sourceRoomId);
                    return;
                }
            }
        }

        // 不跳转同一个房间
        if (sourceRoomId != 0 && sourceRoomId != roomInfo.getRoomId()) {
            // The clicked item is stored in the shared upload model before the room query is
            // started.
            LiveRoomVideoUploadModel.getInstance().setPendingData(data);
            if (params == null) {
                params = new JumpParams();
                params.pageId = "11005";
            }
            getPresenter().queryRoomInfo(sourceRoomId, params);
        }
    }

    @Override
    public void updateGlobalBroadcastMsg(boolean fromCard, boolean isSentByMe, Object data) {
        if (containerLayout == null || data == null) {
            AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg  all floating screen view = " + containerLayout + ", dataGlobalBroadcast = " + data);
            return;
        }

        BaseEnterView enterView;
        // 根据不同类型的公屏广播类型获取对应的 View
        int type = 0;
        // Data that is not a DataGlobalBroadcast keeps type 0 and gets the same view as any type
        // other than 1.
        if (data instanceof DataGlobalBroadcast){
            // Type 1 is a red packet broadcast (EnterViewPool.TYPE_RED_PACKET view).
            type = ((DataGlobalBroadcast)data).isRedPacketType() ? 1 : 0;
        }
        if (type == 1){
            enterView = getEnterView(6);
        } else {
            enterView = getEnterView(5);
        }

        if (enterView == null) {
            AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg  view is null");
            return;
        }
        AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg");
        enterView.setOurLiveChatBean(fromCard, isSentByMe);
        if (getPresenter() != null){
            enterView.setPetAnimManager(getPresenter().getPetAnimProcessController());
        }
        // The view is bound and its animation started before it is added to the container; compact
        // mode follows landscape orientation.
        enterView
                .bind(roomId, data)
                .setClickListener(this)
                .setEnterListener(this)
                .setCompactMode(isLandscape())
                .startTranslationAnimation();

        // The container holds one floating view at a time, so a new broadcast replaces the current
        // one.
        containerLayout.removeAllViews();
        containerLayout.addView(enterView);
    }

    @Override
    public long getCoinCount() {
        return planId;
    }

    public void onClick2(View view) {
        hideShareDialog();
    }

    private boolean isFullScreenEnabled;

    private boolean roomLocked;

    private boolean speakerOn;

    private boolean canInteract;

    private DataQuestionBean currentQuestion;

    private CommonUseDialog commonDialog3;

    // 游客引导的延时消息
    private final LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                showVisitorLuckyCatGuide();
            }
            return false;
        }
    });

    @Override
    public void initData() {
        bindViewListeners();
        boolean fromNormalLive = false;
        // A bundle built by showRoomInfo carries "switchRoom" true and is kept as the room source.
        // Any other bundle is replaced by the fragment arguments, so stale data from an earlier
        // entry is not reused.
        if (mData != null) {
            fromNormalLive = mData.getBoolean("switchRoom");
            mData = fromNormalLive ? mData : getArguments();
        } else {
            mData = getArguments();
        }
        if (mData != null) {
            parseBundleArguments(false);
        } else {
            // With no bundle there is no room to parse, so the page closes before any presenter or
            // SDK work starts.
            finishMySelf();
            return;
        }
        if (null != mPresenter && null != levelTwoContainer) {
            levelTwoContainer.setPKLevelTwo(getPresenter().getPkPresenter());
        }
        // The room info is handed to the presenter before the null check, so the presenter may
        // receive null just before the page finishes.
        getPresenter().saveDataRoomInfo(roomInfo);
        if (roomInfo == null) {
            finishMySelf();
        } else {
            LivePlayRoomManager.getInstance().sendRoomInfo(roomInfo);
            // The live start time is passed to updateRankState. For an immediate start it becomes
            // 0, so those rooms are treated as having no earlier start.
            long lastLoadTime = 0;
            if (roomInfo != null) {
                lastLoadTime = roomInfo.getLiveStartTime();
                if (roomInfo.isImmeStart()) {
                    lastLoadTime = 0L;
                }
            }
            roomId = roomInfo.getRoomId();
            // The current user is the host only when the logged-in account id equals the room
            // owner's uid.
            isHost = roomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
            if (isHost) {
                setCanScrollVerticalViewPager(false);
                getPresenter().updateHostChooseShareType(mData.getInt("CREATE_LIVE_SHARE_WAY"));
                // A host counts as living when the room started immediately with a nonzero status,
                // or otherwise when the status is 4. A viewer counts as living only at status 4.
                // Chat opens only at status 4.
                isLiving = roomInfo.isImmeStart() && roomInfo.getStatus() != 0;
                if (!isLiving) {
                    isLiving = (roomInfo.getStatus() == 4);
                }
                chatEnabled = (roomInfo.getStatus() == 4);
                if (isLiving) {
                    getPresenter().updateSyncWeiboFlag(false);
                }
            } else {
                isLiving = (roomInfo.getStatus() == 4);
            }
            prepareLiveView();
            // All four layers must exist. If any is missing, the page finishes before the SDK, IM
            // or reporting are touched.
            if (null != levelOneContainer && null !=  levelTwoContainer && null != levelThreeContainer && null != levelFourContainer) {
                levelOneContainer.bindRoomInfo(this, isHost, roomInfo, fromNormalLive);
                levelTwoContainer.bindRoom(this, isHost, roomInfo);
                levelThreeContainer.init(this, isHost, this, this);
                levelThreeContainer.setNetworkDelayStatus(-1, 0);
                levelFourContainer.onRoomBound(this, isHost);
            } else {
                finishMySelf();
                return;
            }
            AppLogger.imMessage("LiveRoomIM", "userUid = " + ServiceHub.getInstance().getAccountService().getAccountId());
            AppLogger.imMessage("LiveRoomIM", "anchorUid = " + roomInfo.getUid() + " , roodId = " + roomInfo.getRoomId());
            LiveSdkDelegate liveSdkDelegate = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
            DataLiveRoomInfo oldInfo = null;
            // The previous room info is read only while the SDK is playing in the background. A
            // match on room id then means the same session is being reopened, for example from the
            // small player.
            if (LiveSdkDelegate.isBackgroundPlaying()) {
                oldInfo = liveSdkDelegate.getDataLiveRoomInfo();
            }
            if (getPresenter() != null) {
                getPresenter().setLiveRoomAdvData();
            }
            // Same room: the existing SDK session is kept and nothing is released. The enter-room
            // IM flag is the inverse of the SDK's isSendEnterRoomMsg, and the rank state is
            // refreshed only when the SDK is not in an AV room.
            if (oldInfo != null && roomInfo.getRoomId() == oldInfo.getRoomId()) {
                getPresenter().setHasSendEnterRoomIMMsg(!LiveSdkDelegate.getInstance().isSendEnterRoomMsg());
                if (!LiveSdkDelegate.getInstance().isInAvRoom()) {
                    updateRankState(lastLoadTime, false);
                }
                getPresenter().refreshRoomExtraUi(roomInfo);
                // The gift-effect switch saved for the small player is applied once. It is then
                // reset to null so a different room does not inherit it.
                if(LiveGiftEffectSwitcher.effectEnabled != null) {
                    getPresenter().isViewerGiftEffectSwitcherOpen = LiveGiftEffectSwitcher.effectEnabled;
                    AppLogger.common("RoomFragment","small player enter ，init switche value "+getPresenter().isViewerGiftEffectSwitcherOpen);
                    LiveGiftEffectSwitcher.effectEnabled = null;
                }
                getPresenter().setReportWatchCount(true);
            } else {
                // New room: earlier resources are released before this room is registered with the
                // SDK. Static gift-effect, upload and guide data are reset so nothing carries over
                // from the previous room.
                getPresenter().setHasSendEnterRoomIMMsg(false);
                getPresenter().releasePreviousAllResources();
                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);
                updateRankState(lastLoadTime, false);
                // The enter report is sent only by a viewer of a room that is live. On success,
                // the nonzero or zero live start time (lastLoadTime) picks between the two
                // presenter reports.
                if (!isHost && isLiving) {
                    final long enterLoadTime = lastLoadTime;
                    LiveRoomUtil.roomEnterReport(roomInfo.getRoomId(), "Android_RoomFragment",
                            new LiveRoomUtil.RoomEnterCallback() {

                                @Override
                                public void onSuccess() {
                                    if (enterLoadTime != 0) {
                                        getPresenter().reportAdvErtnterRoom();
                                    } else {
                                        getPresenter().reportEnterRoomSuccess();
                                    }
                                }
                            },getLiveInterParamTag());
                }
                reportSlideNextRoom();
                LiveRoomVideoUploadModel.sEnabled = false;
                LiveGiftEffectSwitcher.effectEnabled = null;
                LiveSdkDelegate.getInstance().clearGiftGuideFloatData();
                LiveSdkDelegate.getInstance().clearShopCartRecommendData();
            }
            if (roomInfo.getStatus() == 4) {
                setWeiboSyncVisible(false);
            }
            getPresenter().emptyCurrentOnMicBean();
            refreshRoomView();
            updateRoomHeader(roomInfo);
            // The room guide is queried only for viewers, when the status is 1 or the room is in
            // rest mode, and not during a room switch. Both delayed tasks run 1000 ms later.
            if (handler != null && !isHost && (roomInfo.getStatus() == 1 || roomInfo.isInRestModeInLive())
                    && !getPresenter().isSwitchRoom()) {
                handler.postDelayed(new RoomGuideRunnable(this), 1000);
            }
            if (handler != null) {
                handler.postDelayed(new MicerSwitchStatusRunnable(this), 1000);
            }
            getPresenter().preloadGiftList(roomInfo != null ? roomInfo.getUid() : 0);

            //查询pk
            getPresenter().getPkSetting();
            if (isHost && isLiving) {
                registerHeadsetIfNeeded();
            }

            getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(),
                    ServiceHub.getInstance().getAccountService().getAccountId(), new LiveRoomPresenter.FansBuyCallback() {
                        @Override
                        public void onResult(boolean isBuyFans) {
                            if (isBuyFans){
                                HashMap<String, String> params = new HashMap<>(2);
                                params.put("anchor_uid", String.valueOf(getLiveRoomInfo(RoomFragment.this).getUid()));
                                params.put("is_join", String.valueOf(getPresenter().isJoinFansGroup() ? 1 : 0));
                                params.put("source_type", "1");
                                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                                        "fans_group_enter_living_room")
                                        .setCurrentPageId(getCurrentPageId()).setEventType("3").withParams(params).build();
                            }
                        }
                    });
            setSpeakerOn(speakerOn);
            // Goods queued before the room was ready are sent once here. The flag and arguments
            // are then cleared so a later initData does not send them again.
            if (hasPendingSendGoods) {
                showMultiSendGiftConfirmIfNeeded(true,
                        mSelectedGoods,
                        multiSendGoodsParams);
                hasPendingSendGoods = false;
                mSelectedGoods = null;
                multiSendGoodsParams = null;
            }
            // The mini player is told that live playback is active only while the status is 4.
            if (roomInfo.getStatus() == 4){
                MiniPlayerManager.getInstance().setLivePlaybackActive(true);
            }else {
                MiniPlayerManager.getInstance().setLivePlaybackActive(false);
            }
        }
    }

    @Override
    public boolean isBuyFansGroup() {
        return getPresenter().isJoinFansGroup();
    }

    @Override
    public boolean isClearLayoutVisibility() {
        return levelThreeContainer.isClearLayoutVisibility();
    }

    @Override
    public boolean isFollowedAnchor() {
        return levelThreeContainer.getBtnFollowStatus();
    }

    @Override
    public boolean isLandscape() {
        return orientationHelper != null && orientationHelper.isLandscapeMode();
    }

    @Override
    public boolean isMultiConnecting() {
        return levelTwoContainer != null && levelTwoContainer.isMultiVoiceConnecting();
    }

    @Override
    public boolean isPhoneLandscape() {
        return this.orientationHelper != null && this.orientationHelper.isPhoneLandscape();
    }

    @Override
    public boolean isShowLiveRoomNoticeView() {
        return levelThreeContainer != null && levelThreeContainer.isShowLiveRoomNoticeView();
    }

    public void setShowCart(boolean showCart) {
        levelThreeContainer.setShowCart(showCart);
    }

    public void setShowUnlock(boolean showUnlock) {
        // canInteract mirrors the unlock flag shown in layers two and four.
        this.canInteract = showUnlock;
        levelTwoContainer.setShowUnlock(showUnlock);
        levelFourContainer.updateBannerVisibility(showUnlock);
    }

    public void uploadPicturePaths(ArrayList<String> files, boolean isMic) {
        // A null or empty list does nothing. Otherwise only the host, or a viewer whose account id
        // is among the current on-mic ids, may upload. Everyone else gets a toast.
        if (files != null && files.size() > 0) {
            currentMicCount = files.size();
            boolean isOnMic = getPresenter().getCurrentOnMicIds().contains(String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            if (isHost || (getPresenter().getCurrentOnMicBeans() != null
                    && getPresenter().getCurrentOnMicBeans().size() > 0
                    && isOnMic)) {
                currentMicCount = files.size();
                getPresenter().queryUploadInfo(files, isMic);
                StringBuilder path = new StringBuilder();
                for (String str : files) {
                    path.append(str).append("\n");
                }
                AppLogger.imMessage("image path", path.toString());
                if (!isHost) {
                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "caller_sendpicture_done");
                }
            } else {
                ToastUtils.show4(StringResUtil.getString(R.string.toast_not_on_mic_cannot_upload_pic));
            }

        }
    }

    @Override
    public void updateRankCount(long roomId, long uid) {
        // The dialog is created on first use and reused afterwards, and its texts and listeners
        // are reset on every call.
        if (commonDialog3 == null) {
            commonDialog3 = new CommonUseDialog(getContext());
        }
        commonDialog3.hideTitleView();
        commonDialog3.setMessge(VipTextHelper.replaceVipWithNoble(StringResUtil.getString(R.string.normal_managers_limit_dialog_msg)));
        commonDialog3.setConfirmBtnText(StringResUtil.getString(R.string.normal_managers_limit_dialog_confirm_btn));
        commonDialog3.setCancelBtnText(StringResUtil.getString(R.string.cancel));
        commonDialog3.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // The C2C room message is sent only for a positive uid. The room panel dialog is
                // dismissed by either button.
                if (uid > 0) {
                    getPresenter().sendCustomMessageC2C(uid + "", LiveChatFactory.roomMessage(roomId));
                    if (audiencePanelDialog != null) {
                        audiencePanelDialog.dismiss();
                    }
                }
            }
        });
        commonDialog3.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                if (audiencePanelDialog != null) {
                    audiencePanelDialog.dismiss();
                }
            }
        });
        commonDialog3.show();
    }

    @Override
    public void showPkMatch(DataGetPkMatchInfo dataGetPkMatchInfo) {
        if (getActivity() == null || dataGetPkMatchInfo == null) {
            return;
        }
        // Only a match still in progress leads to a PK info query.
        if (dataGetPkMatchInfo.isMatching()) {
            getPresenter().getPkInfo(null, dataGetPkMatchInfo.getBizType(), dataGetPkMatchInfo.getPkBattlesResp());
        }
    }

    @Override
    public void setFullScreenMode(boolean enabled) {
        this.isFullScreenEnabled = enabled;
    }

    @Override
    public void showRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        // Without new room info, the page closes instead of switching.
        if (dataLiveRoomInfo == null) {
            AppLogger.info("RoomFragment", "switchToRestLiveRoom: dataLiveRoomInfo is null");
            finishMySelf();
            return;
        }
        dismissTipDialog();
        // This bundle is marked "switchRoom" so that a later initData keeps it rather than
        // reverting to the fragment arguments.
        Bundle toRestLiveRoom = new Bundle();
        toRestLiveRoom.putString("pushFlow", dataLiveRoomInfo.getPushFlow());
        toRestLiveRoom.putBoolean("switchRoom", true);
        toRestLiveRoom.putLong("source_type", 18017L);
        mData = toRestLiveRoom;
        if (getActivity() instanceof LiveStreamingActivity) {
            LiveStreamingActivity activity = (LiveStreamingActivity) getActivity();
            activity.setNewDataLiveRoomInfo(dataLiveRoomInfo);
            activity.dismissWaitingDialogIfShowing();
        }
        if (getPresenter() == null) {
            AppLogger.info("RoomFragment", "switchToRestLiveRoom: Presenter is null");
            return;
        }
        // The old room id is read before the new info is saved, so switchToRestLiveRoom receives
        // both the new room and the one being left.
        final long oldRoomId = getPresenter().getRoomId();
        roomInfo = dataLiveRoomInfo;
        getPresenter().saveDataRoomInfo(roomInfo);
        AppLogger.info("RoomFragment", "toRestLiveRoom: userUid = " + ServiceHub.getInstance().getAccountService().getAccountId());
        AppLogger.info("RoomFragment", "toRestLiveRoom: anchorUid = " + roomInfo.getUid() + " , roodId = " + roomInfo.getRoomId());
        initRoomData();
        getPresenter().switchToRestLiveRoom(roomInfo, oldRoomId);
        getPresenter().emptyCurrentOnMicBean();
        showCtrlArea();
        getPresenter().getUnReadMicNumSuccess(0);
        updateRoomHeader(roomInfo);
        // The host gets the start-live button state for rest mode. A viewer instead triggers the
        // feed-rank update for the new room id.
        if (isHost) {
            setBtnStartLiveShow(roomInfo.isInRestModeInLive());
        } else {
            getPresenter().audienceSwitchRestRoomToUpdateFeedRank(dataLiveRoomInfo.getRoomId());
        }
    }

    public void hideMicPanel() {
        dismissMicPanel();
    }

    /**
     * Closes the mic request panel ("request_mic_list") if it is open.
     */
    private void dismissMicPanel() {
        Fragment fragment = findRequestMicFragment();
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void answerQuestion(DataQuestionBean questionBean) {
        if (questionBean == null) {
            return;
        }
        System.currentTimeMillis();
        currentQuestion = questionBean;
        // The question goes to showQuestionBean while anyone is on mic, and to showQuestion
        // otherwise.
        if (getPresenter().getCurrentOnMicBeans() != null
                && getPresenter().getCurrentOnMicBeans().size() > 0) {
            showQuestionBean(questionBean);
        } else {
            showQuestion(questionBean);
        }
    }

    public boolean isMicMuted() {
        // This reports true while this page's dialog or the pack guide is showing.
        return (dialog != null && dialog.isShowing()) || isPackGuideShowing();
    }

    @Override
    public void setWatchCount(long watchCount) {
        // A zero watch count schedules nothing.
        if (watchCount == 0) {
            return;
        }

        // A logged-in user gets the preference set to true, which stops the visitor guide from
        // being scheduled later on this device.
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            LiveSharedPreferencesUtils.setParam(
                    context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", true
            );
        } else if (!isVisitorGuideShown && !isLandscape()) {
            Object codeValue = LiveSharedPreferencesUtils.getParam(
                    context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", false);
            if (codeValue instanceof Boolean) {
                if (!((Boolean) codeValue)) {
                    weakHandler.sendEmptyMessageDelayed(100, watchCount * 1000 );
                }
            }
        }
    }

    @Override
    public boolean isRoomLocked() {
        return roomLocked;
    }

    @Override
    public void showFeedIndex(DataFeedIndex dataFeedIndex) {
        levelThreeContainer.updateRoomIndex(dataFeedIndex);
    }

    @Override
    public void showCompoundGift(boolean needShowInLive, boolean needShowInLiveChat, DataBackpackCompoundGift compoundGift) {
        if (isDestoryed()) {
            return;
        }
        if (containerLayout == null || compoundGift == null) {
            AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg  all floating screen view = "
                    + containerLayout + ", compoundGift = " + compoundGift);
            return;
        }
        BaseEnterView view;
        // A special gashapon gift uses enter view type 4, and every other gift uses type 3.
        if (compoundGift.isSpecialGashaponType()) {
            view = getEnterView(4);
        } else {
            view = getEnterView(3);
        }
        if (view == null) {
            AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg  view is null");
            return;
        }
        AppLogger.info("RoomFragment", "updateBackpackCompoundGiftMsg");
        view.setOurLiveChatBean(needShowInLive, needShowInLiveChat);
        if (getPresenter() != null) {
            view.setPetAnimManager(getPresenter().getPetAnimProcessController());
        }
        view.bind(roomId, compoundGift)
                .setClickListener(this)
                .setEnterListener(this)
                .setCompactMode(isLandscape())
                .startTranslationAnimation();
        // The container holds a single floating view, and a new gift replaces the one showing.
        containerLayout.removeAllViews();
        containerLayout.addView(view);
    }

    @Override
    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    @Override
    public void setCartGoodsList(List<String> goodsList) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setMicNames(goodsList);
        }
    }

    @Override
    public void hideCartPanel() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            // The fragment found here is cast to RequestMicListFragment without a type check.
            RequestMicListFragment micListFragment = (RequestMicListFragment) fragment;
            micListFragment.hideLoading();
        }
    }

    @Override
    public void hideGiftList() {
        getPresenter().onClickGiftCtrl();
    }

    @Override
    public void setCartVisible(boolean show) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateVoiceCardsMute(show);
        }
    }

    @Override
    public void onUserCardClick(long uid, String k, String order) {
        if (roomInfo != null) {
            getPresenter().showUserCardFragment(uid, roomInfo.getUid(), k, null, order);
        }
    }

    public void showSendBarrage() {
        LiveRoomPresenter currentPresenter = getPresenter();
        if (null == currentPresenter) {
            return;
        }
        List<DataMicBean> dataMicBeans = currentPresenter.getCurrentOnMicBeans();
        levelTwoContainer.showSendBarrage(dataMicBeans, 1, null);
    }

    @Override
    public void updatePkSettings(@Nullable DataPkSettings dataPkSettings) {
        startLiveInteract(LiveInteractArgs.create().setSelectedTab(InteractLineType.PK).setDataPkSetting(dataPkSettings));
    }

    /**
     * Holds the fragment weakly so the 1000 ms delayed post does not keep a closed page alive. A
     * cleared reference skips the query.
     */
    private static class RoomGuideRunnable implements Runnable {
        WeakReference<RoomFragment> weakReference;

        public RoomGuideRunnable(RoomFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            RoomFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryRoomGuide();
        }
    }

    /**
     * Weak holder for the same reason, used for the delayed query of the mic publish picture and
     * video switch status.
     */
    private static class MicerSwitchStatusRunnable implements Runnable {
        WeakReference<RoomFragment> weakReference;

        public MicerSwitchStatusRunnable(RoomFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            RoomFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryMicerPublishPicVideoSwitcherStatus();
        }
    }

    private RadioButton broadcastRadioButton;

    private RadioButton goWallRadioButton;

    private MainTimer mTimer;

    private PkBubbleTipsView mPkBubbleTipsView;

    /**
     * Strips CR and LF from typed or pasted text on the broadcast and wall tabs. Returning null
     * tells the EditText to accept the input unchanged.
     */
    public static class MessageInputFilter implements InputFilter {

        /**
         * A weak reference, so this filter, held by the EditText, does not keep the fragment
         * reachable. Once the fragment is collected, every input passes through unchanged.
         */
        private WeakReference<RoomFragment> fragmentRef;

        public MessageInputFilter(RoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            RoomFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            // The tab is read on every call, so the same filter behaves differently per tab.
            if (RoomFragment.getCurrentTabId(fragment) == R.id.rb_normal_tab_title) {
                return null;
            }

            // Example: pasting "ab\r\ncd" on the wall tab inserts "abcd". Input without line
            // breaks returns null and is kept as typed.
            if (source.toString().contains("\n") || source.toString().contains("\r")) {
                String str = source.toString().replace("\n", "");
                return str.replace("\r", "");
            }
            return null;
        }
    }

    @Override
    public void showBroadcastOrWall(DataBroadcastOrWall dataOrWall) {
        if (dataOrWall != null) {
            this.broadcastOrWall = dataOrWall;
            boolean isSwitchBroadcastOpen = dataOrWall.isBswitcher();
            if (isSwitchBroadcastOpen){
                if (broadcastRadioButton != null){
                    broadcastRadioButton.setVisibility(View.VISIBLE);
                }

                // The QA entry is shown when either the broadcast or the wall switch is on.
                if (mBroadcastQaView != null){
                    mBroadcastQaView.setVisibility(View.VISIBLE);
                }
            }
            boolean isSwitchWallOpen = dataOrWall.isWswitcher();
            if (isSwitchWallOpen){
                if (goWallRadioButton != null){
                    goWallRadioButton.setVisibility(View.VISIBLE);
                }

                if (mBroadcastQaView != null){
                    mBroadcastQaView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public MainTimer getTimerManager() {
        // Created lazily on first request. Later calls return the same instance.
        if (mTimer == null) {
            mTimer = new MainTimer();
        }
        return mTimer;
    }

    @Override
    public void hideSendGift() {
        if (levelFourContainer != null) {
            levelFourContainer.startLikesAnimation();
        }
    }

    /**
     * Whether the gift panel is to open once the room is set up: the "showGift" flag the arguments
     * carry, set again by LiveStreamingActivity when a new intent reuses this fragment.
     */
    public void setShowGift(boolean showGift) {
        this.isPendingSetup = showGift;
    }

    @Override
    public void setGiftEnabled(boolean enabled) {
        // Gifts and the gravity sensor are toggled together, and only in video rooms. Other rooms
        // and a missing helper leave both unchanged.
        if (orientationHelper == null) return;
        if (orientationHelper.isVideoRoom()) {
            if (enabled) {
                levelTwoContainer.setGiftEnabled(true);
                orientationHelper.enableGravitySensor(1);
            } else {
                levelTwoContainer.setGiftEnabled(false);
                orientationHelper.disableGravitySensor(1);
            }
        }
    }

    @Override
    public void showGoodsDetail(int index,DataGoods dataGoods) {
        showDrawCardDialog(index,dataGoods);
    }

    public void hideFollowButton() {
        if (levelFourContainer != null) {
            levelFourContainer.clearExperienceMemberState();
        }
    }

    @Override
    public void updateMicState(long userId, boolean mute, int muteType) {
        getPresenter().onClickFollow(userId, mute, muteType);
    }

    public void showKeyboard() {
        // Uses the application context to get the input service. Vertical pager scrolling stays
        // off while the keyboard is up.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
        setCanScrollVerticalViewPager(false);
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        // The gift module is told about the keyboard only while its pack guide is pending.
        if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
            giftPanelService.setOnKeyboard(true);
        }
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setAdvanceCalendarNoticeVisible(enabled);
        }

    }

    /**
     * 显示写麦任务
     *
     * @param dataWriteMicInfos
     */
    @Override
    public void showWriteMicInfos(List<DataWriteMicInfo> dataWriteMicInfos) {
        levelTwoContainer.onMicDiamondsChanged(dataWriteMicInfos);
    }

    public  PkBubbleTipsView getPkBubbleTipsView(Context context) {
        // Created on first request with the caller's context. Later calls reuse it and ignore the
        // context passed.
        if (mPkBubbleTipsView == null) {
            mPkBubbleTipsView = new PkBubbleTipsView(context);
        }
        return mPkBubbleTipsView;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return getPresenter();
    }

    @Override
    public void hideSuperMenu() {
        levelTwoContainer.hideSuperMenu();
    }

    @Override
    public void updateAnchorLevel(long userId) {
        // Only acts when the request-mic list fragment is present.
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).markUserIdle(userId);
        }
    }

    @Override
    public void updateRedPacket(DataRedPacketInfo data) {
        levelFourContainer.removeRedPacketFromQueue(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are routed only by request code. A code with a non-OK result does nothing in its
        // branch except for 100.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                handleSelectResult(data);
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (cacheFile != null) {
                    // Uploads the single captured file as a one-element path list.
                    ArrayList<String> currentUploadList = new ArrayList<>();
                    currentUploadList.add(cacheFile.getAbsolutePath());
                    uploadPicturePaths(currentUploadList, false);
                }
            } else {
                // Deletes the temporary file so a discarded result leaves nothing behind. The
                // reference is cleared only after a delete reports success.
                if (cacheFile != null && cacheFile.exists()) {
                    if (cacheFile.delete()) {
                        cacheFile = null;
                    }
                }
                // A cancelled or failed result for this code returns here. The share service is
                // then notified once, not again by the call at the end.
                ServiceHub.getInstance().getShareService().handleResult( requestCode,  resultCode,  data);
                return;
            }
        } else if (requestCode == 250) {
            if (resultCode == Activity.RESULT_OK) {
                // isLiving is static, so it reflects the last value set by any instance, not just
                // this fragment.
                if (isLiving) {
                    hideCartPanel();
                } else {
                    Fragment fragment = findRequestMicFragment();
                    if (fragment != null) {
                        ((RequestMicListFragment) fragment).requestMicList();
                    }
                }
                DataCommunicateConfig config;
                // From API 33 the typed getSerializableExtra is used, since the untyped form is
                // deprecated there. On RESULT_OK, data must be non-null or this line throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    config = data.getSerializableExtra("intent_config", DataCommunicateConfig.class);
                } else {
                    config = (DataCommunicateConfig) data.getSerializableExtra("intent_config");
                }
                getPresenter().reportUpdateMicSetting(config);
            }
        } else if (requestCode == 252) {
            if (resultCode == Activity.RESULT_OK) {
                hideCartPanel();
            }
        } else if (requestCode == 251) {
            if (resultCode == Activity.RESULT_OK) {
                hideCartPanel();
                getPresenter().onClickRequestMicListRequestSuccessViewer(null);
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ServiceHub.getInstance().getChatService().handleActivityResult(getActivity(),requestCode,resultCode,data);

            }
        } else {
            ServiceHub.getInstance().getShareService().handleActivityResult(requestCode, resultCode, data, getActivity());
        }
        // Every result except the non-OK 100 path reaches this call, including codes already
        // handled above. Unmatched codes also went through handleActivityResult first.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be a LiveStreamingActivity, or this cast throws. It registers
        // this fragment for touch callbacks.
        if (getActivity() != null) {
            ((LiveStreamingActivity) getActivity()).registerFragmentTouchListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab keeps its own draft. Switching tabs swaps the field's text, hint and filters.
        if (currentTabId == R.id.rb_normal_tab_title) {
            mInputText = inputEditText.getText().toString();
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            broadcastDraft = inputEditText.getText().toString();
        } else if (currentTabId == R.id.rb_go_wall_title) {
            goWallDraft = inputEditText.getText().toString();
        }
        // Drafts are saved under the tab being left, so this update must come after the save
        // above. Assigning it first would file the old text under the new tab.
        currentTabId = checkedId;
        if (checkedId == R.id.rb_normal_tab_title) {
            inputEditText.setHint(getString(R.string.live_tv_send_msg_hint));
            inputEditText.setText(mInputText);
            // setText runs while the previous tab's filters are still installed. Coming from the
            // broadcast or wall tab, the 25-character length filter can cut a longer chat draft.
            // mInputText.length() can then exceed the text, and the catch keeps setSelection from
            // crashing.
            try {
                inputEditText.setSelection(mInputText.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chat tab has no length limit. Its MessageInputFilter lets line breaks through
            // because the tab check returns null first.
            InputFilter[] filters = {new MessageInputFilter(this)};
            inputEditText.setFilters(filters);
            refreshTabContainer();
            // Quick barrage data is requested only while no tags are loaded, so each switch to
            // chat does not refetch.
            if (tagList == null || tagList.size() == 0) {
                getPresenter().getQuickBarrageData();
            }
            AppLogger.common("click_send_danmu");
        } else if (checkedId == R.id.rb_global_broadcast_title) {
            if (broadcastOrWall != null) {
                inputEditText.setHint(broadcastOrWall.getBplaceHolder());
            }
            inputEditText.setText(broadcastDraft);
            inputEditText.setSelection(broadcastDraft.length());
            // The broadcast tab strips line breaks and caps input at mPkScoreLimit characters (25
            // unless changed). Filters are set after setText, so the restored draft is limited by
            // the previous tab's filters.
            InputFilter[] filters = {new MessageInputFilter(this), new InputFilter.LengthFilter(mPkScoreLimit)};

            inputEditText.setFilters(filters);

            HashMap<String, String> map = new HashMap<>(3);
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("watchType", String.valueOf(isLandscape() ? 1 : 0));
            // The context must implement UxaPageProvider, or this cast throws. roomInfo must be
            // non-null whenever the broadcast or wall tab is selected.
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_guangbo")
                    .setNowPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1").setExtras(map).commit();

            AnalyticsUtil.logEventSimple(getContext(), "click_guangbao");
            AppLogger.common("click_guangbo");

            updateTipText(R.id.rb_global_broadcast_title);
        } else if (checkedId == R.id.rb_go_wall_title) {
            if (broadcastOrWall != null) {
                inputEditText.setHint(broadcastOrWall.getWplaceHolder());
            }
            inputEditText.setText(goWallDraft);
            inputEditText.setSelection(goWallDraft.length());
            InputFilter[] filters = {new MessageInputFilter(this), new InputFilter.LengthFilter(mPkScoreLimit)};
            inputEditText.setFilters(filters);
            HashMap<String, String> map = new HashMap<>(3);
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("watchType", String.valueOf(isLandscape() ? 1 : 0));
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_shangqiang")
                    .setNowPageId(((UxaPageProvider) context).getUxaPageId())
                    .setEventType("1").setExtras(map).commit();

            AnalyticsUtil.logEventSimple(context, "click_shangqiang");
            AppLogger.common("click_shangqiang");
            updateTipText(R.id.rb_go_wall_title);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.live_item_viewer) {
            DataLogin item = (DataLogin) v.getTag();
            if (item != null) {
                showUserCard2(item.getUid(), item.getNickname());
                if (!isHost) {
                    AnalyticsUtil.logPageStart(context, "click_liveroom_audience_groupavatar");
                } else {
                    AnalyticsUtil.logPageStart(context, "click_liveroon_anchor_groupavatar");
                }
            }
        } else if (i == R.id.et_live_comment_new) {
            showKeyboard();
        } else if (i == R.id.tv_send) {
            // Builds a synthetic send action so the send button and the keyboard's send key share
            // one path.
            onEditorAction(
                    inputEditText,
                    EditorInfo.IME_ACTION_SEND,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
            if (isHost) {
                AnalyticsUtil.logPageStart(context, "click_liveroom_anchor_chatsuccess");

            } else {
                AnalyticsUtil.logPageStart(context, "click_liveroom_audience_chatsuccess");

            }
        } else if (i == R.id.tv_land_comment) {
            // Visitors are redirected to login and nothing else happens, including the analytics
            // event.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                return;
            }
            // Leaves full screen first so the input can be shown.
            if (isLandscape()) {
                ActivityUtils.cancelFullScreen(getActivity());
            }
            showQuickBarrageInput();
            showCountDownTip("interact", "comment_click");
            if (isHost) {
                AnalyticsUtil.logPageStart(context, "click_liveroom_anchor_chat");
            } else {
                getPresenter().checkUserIsForbided();
                AnalyticsUtil.logPageStart(context, "click_liveroom_audience_chat");
            }
        } else if (i == R.id.iv_land_gift || i == R.id.btn_gift_viewers
                || i == R.id.iv_land_gift_single) {//横屏礼物图标
            getPresenter().checkUserIsForbided();
            getPresenter().onClickGiftCtrl(0);
        } else if (i == R.id.live_room_landscape_btn_share_container) {
            getPresenter().setCanStopUploadScreenRecord(false);
            AnalyticsUtil.logPageStart(context, "click_liveroom_share");
            getPresenter().shareLiveRoom(true);
            getPresenter().reportShare(true);
        } else if (i == R.id.live_room_landscape_btn_record_container) {
            startScreenRecord();
            getPresenter().sendRecordAnalysis(true);
        } else if (i == R.id.iv_room_video_full_screen) {
            setPkLevel(3);
        } else if (i == R.id.iv_back_land) {
            Activity activity = getActivity();
            // A requested orientation of 1 is SCREEN_ORIENTATION_PORTRAIT. In portrait, back
            // closes the room; otherwise it makes the same call as the full-screen button.
            if (activity != null && activity.getRequestedOrientation() == 1) {
                closeRoom();
            } else {
                setPkLevel(3);
            }
        } else if (i == R.id.tv_chat_click_share) {
            // 分享直播间
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_liveroom_shareIM");
            getPresenter().shareLiveRoom(false);
        } else if (i == R.id.tv_land_multi_rate) {
            showMultiRateSelect();
        } else if (i == R.id.ll_broadcast_qa) {
            RouteUtils.openUrl(context, "https://live.example/Forapp/gachaintrowall.html");
            // Recorded after the QA page is opened from the entry view.
            hasOpenedBroadcastQa = true;
        } else if (i == R.id.btn_landscape_personal_msg_viewers) {
            levelThreeContainer.reportPrivateOrConnectHostAnalytics(roomInfo, "click_live_room_private_message");
            checkRotatePortrait();
            levelThreeContainer.showPersonalMsgList();
        } else if (i == R.id.live_room_landscape_btn_report_container) {
            checkRotatePortrait();
            if (!isHost) {
                getPresenter().reportLiveRoom();
            }
            getPresenter().sendReportAnalysis(true);
        } else if (i == R.id.live_room_landscape_btn_blacklist_container) {
            checkRotatePortrait();
            hideSmallWindow();
            getPresenter().sendClickBlackListAnalysis(true);
        } else if (i == R.id.live_room_landscape_btn_ask_container) {
            checkRotatePortrait();
            onAskQuestionClick();
            getPresenter().reportQuestionClick();
        } else if (i == R.id.live_room_landscape_btn_hong_bao_container) {
            UserSession userSession = ServiceHub.getInstance().getAccountService();
            // Minors get a toast instead of the red packet screen. The click is reported in both
            // cases.
            if (userSession != null && userSession.checkIsMinor()) {
                ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption);
            } else {
                checkRotatePortrait();
                DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
                // Without room info the screen is not launched, but the click is still reported.
                if (dataLiveRoomInfo != null) {
                    SendRedPacketActivity.launch(getActivity(),
                            dataLiveRoomInfo.getRoomId(),
                            dataLiveRoomInfo.getUid(),
                            getSeatCount());
                }
            }
            getPresenter().reportRedPacketClick();
        } else if (i == R.id.live_room_landscape_gift_atlas_container) {
            DataMorePanel marketPanelData = getPresenter().getMorePanelData();
            // Without more-panel data the click ends here, with no rotation and no report.
            if (marketPanelData == null) {
                return;
            }
            checkRotatePortrait();
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    marketPanelData.getGiftPicbookUrl(), false, getPageName(), hashCode());
            getPresenter().reportClickGiftAtlasEvent();
        } else if (i == R.id.live_room_landscape_gift_atlas_task_container) {
            DataMorePanel marketPanelData = getPresenter().getMorePanelData();
            if (marketPanelData == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    marketPanelData.getAtlasTaskUrl(), false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_btn_refine_container) {
            checkRotatePortrait();
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGiftRefineUrl(), false, getPageName(), hashCode());
            getPresenter().reportGiftRefineClick(true);
        } else if (i == R.id.live_room_landscape_btn_decoration_container) {
            checkRotatePortrait();
            // The rotation above happens even when the login guard then stops the click.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getDecorationUrl(), false, getPageName(), hashCode());
            getPresenter().reportDecorationClick(true);
        } else if (i == R.id.btn_landscape_connect_mic_viewers) {
            // Rotation and the mic request happen only if the capability is granted. The clicked
            // view is captured for the later callback.
            CapabilityGuard.INSTANCE.check(new CapabilityRequest.MicRequest(MicConnectType.BOTTOM_CONNECT_MIC),
                    new CapabilityCallback() {
                        @Override
                        public void onAllowed() {
                            checkRotatePortrait();
                            getPresenter().viewerClickMic(v);
                        }
                    });
        } else if (i == R.id.live_room_landscape_btn_play_land_container) {
            bindActivity(getActivityContext());
        } else if (i == R.id.live_room_landscape_suit_mall_container) {
            checkRotatePortrait();
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getSuitMallUrl(), false, getPageName(), hashCode());
            reportTaozhuangSaleClick();
        } else if (i == R.id.live_room_landscape_shell_mall_container) {
            checkRotatePortrait();
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getShellMallUrl(), false, getPageName(), hashCode());
            reportShellMallClick();
        } else if (i == R.id.live_room_landscape_wish_container) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getWishListUrl(), false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_tarot_book_container) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getTarotPicBookUrl(), false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_btn_traffic_container) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getAdvWarmPackUrl(), false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_group_gift_button) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGroupGiftUrl(), false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_pet_button_view_id) {
            // Guards against a click arriving after the presenter is gone.
            if (getPresenter() == null) return;
            String url = getPresenter().getPetUrl();
            // The pet page gets source 3 while living and 4 otherwise, appended to its URL.
            int fromSource = 4;
            if(getPresenter().isLiving()){
                fromSource =  3;
            }
            url = SchemeUrls.appendFromSource(url,fromSource);
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    url, false, getPageName(), hashCode());
        } else if (i == R.id.live_room_landscape_btn_feedback_container) {
            RouteUtils.openUrl(getContext(), ApiUrlProvider.INSTANCE.getFeedbackUrl());
        }
    }

    @Override
    public void onClickMuteMicFromLevel2Menu() {
        levelThreeContainer.onClickMuteMicFromLevel2Menu();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes go to the helper only once it exists.
        if (orientationHelper != null) {
            orientationHelper.handleConfigurationChanged(newConfig);
        }
    }

    private DewdropAnimManager mRoomManager;

    private long enterTime;

    @Override
    protected View onCreateViewExecute(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        // Any Throwable during setup is logged and the fragment finishes itself. rootLayout is
        // still returned, and it may be null if the inflate itself failed.
        try {
            // With no parent passed, the layout params on the root element of the layout are not
            // applied.
            rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_room_fragment, null);
            // This static flag is shared by every instance. It is true from view creation until
            // onDestroyView, which resets it before calling super.
            isFinishing = true;
            context = getContext();
            bindViews(rootLayout);
            dynamicManager = ScreenShotManager.create(getActivity());
            AppLogger.liveInfo("RoomFragment", "init mini video play data from roomfragment");
            RoomPicAndVideoManager.getInstance().resizeFrameBuffer(960, 540);
            ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
            enterTime = System.currentTimeMillis();
        } catch (Throwable ex) {
            AppLogger.crash("RoomFragment", ex);
            finishMySelf();
        }

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only for the host, and the field is cleared so it is never
        // unregistered twice.
        if (headsetPlugReceiver != null && isHost) {
            getContext().unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }
        if (isHost) {
            // This reads the stored headset switch before the reset further down clears it. Voice
            // backwards is turned off only if the switch was on and a headset is still connected.
            boolean isEnable = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
            if (isEnable && DeviceFeatureUtils.isHeadsetConnected(getContext()))
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(false);
        }
        LiveRoomVideoUploadModel.getInstance().release();
        destroyRoomResources();
        RoomPicAndVideoManager.getInstance().reset();
        // These reset the global headset state so the next room starts with the switch off.
        PrefsKeys.isPlugHead = false;
        SpUtils.put(getContext(), "is_head_set_open", false);
        ServiceHub.getInstance().getGiftModuleService().releaseGiftMedia();
        if (commonDialog2 != null && commonDialog2.isShowing()) {
            commonDialog2.dismiss();
        }
        if (dynamicManager != null) {
            dynamicManager.release();
            dynamicManager = null;
        }

        if (containerLayout != null) {
            containerLayout.removeAllViews();
        }

        if (enterFactory != null) {
            enterFactory.release();
        }

        if (levelFourContainer != null) {
            levelFourContainer.releaseResources();
        }
        if (closeRoomDialog != null && closeRoomDialog.isShowing()) {
            closeRoomDialog.dismiss();
        }

        if (guideView != null) {
            guideView.release();
            if (edgeLayout != null) {
                edgeLayout.removeView(guideView);
            }
            if (getActivity() instanceof LiveStreamingActivity) {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) getActivity();
                liveStreamingActivity.setFromType(0);
            }
            guideView = null;
        }
        ServiceHub.getInstance().getGiftModuleService().completeGuide();
        // Pending posts on this handler are removed here and again in onDetach.
        handler.removeCallbacksAndMessages(null);
        if (tabRadioGroup != null) {
            tabRadioGroup.setOnCheckedChangeListener(null);
        }
        LiveBubbleLoader.getInstance().release();
        // The shut-up entry is deleted only when room info exists.
        if (getRoomInfo() != null) {
            ServiceHub.getInstance().getGiftModuleService().deleteShutUp(getRoomInfo().getRoomId());
        }
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
        if (orientationHelper != null) {
            orientationHelper.release();
        }
        releaseLiveResources();
        LivePlayRoomManager.getInstance().reset();


        if (mRoomManager != null) {
            mRoomManager.clearAnimations();
        }

        // The listener is detached before dismissing. The field is cleared whether or not the
        // dialog was showing.
        if (dialogManager != null && dialogManager.isShowing()) {
            dialogManager.setListener(null);
            dialogManager.dismiss();
        }
        dialogManager = null;

        PkBattleAnimator.INSTANCE.cancelAllRunning();

        // This detaches the callback that handles message 100 once the fragment is destroyed.
        if (weakHandler != null) {
            weakHandler.setCallback(null);
        }
    }

    @Override
    public void onDestroyView() {
        isFinishing = false;
        super.onDestroyView();
        QuestionListPresenter.resetQuestionStatus();
        if (levelThreeContainer != null) {
            levelThreeContainer.destroy();
        }
        // These static defaults are restored so the next room opens in the same starting state.
        PkSettingsFragment.savedStackSize = 0;
        BaseGiftPanelFragment.defaultCheckId = 1;
        PkMatchFragment.matchState = 0;
        dismissPanelDialog("LiveEndDialogAnchorFragment");
        dismissPanelDialog(AudienceLiveEndFragment.Companion.getFragmentTag());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This cast assumes the host activity is always a LiveStreamingActivity.
        if (getActivity() != null) {
            ((LiveStreamingActivity) getActivity()).unRegisterFragmentTouchListener(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action from this input is handled. The event may be null for soft keyboard
        // actions. Returning false lets default editor handling continue.
        if (v == inputEditText && actionId == EditorInfo.IME_ACTION_SEND) {
            if (event != null) {
                AppLogger.liveInfo("RoomFragment", "onEditorAction() action事件为:" + event.getAction());
            }
            // The text is trimmed, so whitespace-only input counts as empty and shows a toast
            // instead of being sent.
            String result = inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(result)) {
                // 发送文本消息
                showUrlTip(result, 0);
                getPresenter().reportClickSend(isLandscape());
            } else {
                // 消息内容为空
                ToastUtils.show4(StringResUtil.getString(R.string.send_msg_empty));
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        // Empty text leaves the introduction unchanged. This assumes roomInfo is already set when
        // the event arrives.
        if (!TextUtils.isEmpty(holder.text)) {
            roomInfo.setIntroduce(holder.text);
        }
        AppLogger.imMessage("RoomFragment", "ModifyLiveDescEvent");
    }

    /**
     * 关注返回成功刷新视图
     */
    @Override
    public void onFollowSuccess(int relation) {
        // These containers are assumed to exist once a follow succeeds.
        levelThreeContainer.onFollowSuccess(relation);
        levelThreeContainer.updateFansGroupView();
        levelThreeContainer.getBtnFollowStatus();
        levelFourContainer.updateAttentionFloatView(true, isBuyFansGroup());
        if (roomInfo != null) {
            DynamicEvent following = new DynamicEvent();
            following.setFollowed(true);
            following.setAction(100);
            following.setUid(roomInfo.getUid());
            following.setSourceHashCode(getUI().hashCode());
            following.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
            // The event is sticky and tagged with this UI's hash code, so a page registered later
            // still receives it and can tell where it came from.
            EventBusHelper.postSticky(following);
            mPresenter.setPKCardHostFollowStatus(true, roomInfo.getUid());
            levelTwoContainer.setMicUserFollowStatus(roomInfo.getUid(), true);
        }
        // The follow status is set even when roomInfo is null.
        mPresenter.setFollowAnchorStatus(1);
    }

    /**
     * fragment touch事件透传给 levelThreeContainer 处理
     */
    @Override
    public void onFragmentTouchEvent(MotionEvent ev) {

        if (levelThreeContainer != null) {
            levelThreeContainer.onFragmentTouchEvent(ev);
        }
    }

    /**
     * 长按聊天消息会在输入框插入 @昵称
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // A long press does nothing in phone landscape or when logged out.
        if (isPhoneLandscape()) {
            return;
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }

        LiveChatMsgAdapter adapter = levelThreeContainer.getChatListAdapter();
        if (adapter != null) {
            // Mentions are inserted only on the normal tab and only for entries whose uid is not
            // -1. For the name "A", " @A " is inserted at the cursor.
            if (currentTabId == R.id.rb_normal_tab_title) {
                LiveChatBean chatBean = adapter.getItem(position);
                if (chatBean != null && chatBean.uid != -1) {
                    int index = inputEditText.getSelectionStart();
                    Editable editable = inputEditText.getText();
                    editable.insert(index, " @" + chatBean.name + " ");
                    // Landscape leaves full screen before the input view is shown.
                    if (isLandscape()) {
                        ActivityUtils.cancelFullScreen(getActivity());
                    }
                    showQuickBarrageInput();
                }
            }
        }
        // The message view is tagged even when no mention was inserted.
        if (view != null) {
            View msgInfo = view.findViewById(R.id.msg_info);
            if (msgInfo != null) {
                msgInfo.setTag(true);
            }
        }
    }

    /**
     * 返回键拦截处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, back rotates the screen instead of closing the room. Back always
                // returns true, so the activity never handles it itself.
                if (orientationHelper != null && orientationHelper.isLandscapeMode()) {
                    orientationHelper.rotateScreen(5);
                    return true;
                }
                closeRoom();
                return true;

            default:
                return false;

        }
    }

    @Override
    public void onLightUpGift(long userId, int place, String giftId) {
        dismissGiftAtlasDialog();
        // A non-empty gift id opens the activity panel instead of the gift panel, and the mic id
        // is left unchanged.
        if (!TextUtils.isEmpty(giftId)) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), giftId, false, "", hashCode());
            return;
        }
        getPresenter().setCurrentMicId(userId);
        getPresenter().showGiftPanel(place, 0, 20);
    }

    @Override
    public void onPause() {
        super.onPause();
        onRoomPause();
        if (orientationHelper != null) {
            orientationHelper.disableGravitySensor(2);
        }
        PulseAnimationController.getInstance().pause();
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        // The share flag is set on pause and cleared on resume, both only when the pack guide is
        // needed.
        if (service != null && service.isNeedPackGuide()) {
            service.setOnShare(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activities are shown on resume and hidden again in onStop.
        if (levelFourContainer != null) {
            levelFourContainer.setActivitiesVisibility(View.VISIBLE);
        }
        onRoomResume();
        if (orientationHelper != null) {
            orientationHelper.enableGravitySensor(2);
        }
        if (interactEnabled && isHost) {
            boolean isOpen = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
            if (isOpen) {
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(true);
            }
        }

        PulseAnimationController.getInstance().resume();

        // The input view reopens after a 100 ms delay posted on the input field.
        if (hasOpenedBroadcastQa) {
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuickBarrageInput();
                }
            }, 100);
        }
        // This flag is cleared on every resume.
        GiftConstant.SHOW_FULLSCREEN_WEBVIEW = false;
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        if (service != null && service.isNeedPackGuide()) {
            service.setFirstCharge(false);
            service.setOnShare(false);
        }
        String nowPage = this.getCurrentPageId();
        String sourcePage = this.getSourcePageId();
        // The capacity of 2 matches the two entries added.
        HashMap<String, String> mapDurationNotButton = new HashMap<>(2);
        mapDurationNotButton.put("Um_Key_NowPage", nowPage);
        mapDurationNotButton.put("Um_Key_SourcePage", sourcePage);
        AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_live_room_living_show", mapDurationNotButton);

        refreshFansGroupDiscount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus status) {
        // Only results tagged 0 or with this activity's hash code are handled. Results meant for
        // another page return early, and then the pending live start below is also skipped. This
        // assumes the fragment is still attached to an activity.
        if (status.getErrorCode() != 0 && status.getErrorCode() != getActivity().hashCode()) {
            return;
        }
        switch (status.getStatus()) {
            case 200:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_SUCCESS " + status.getRetryCount() + " " + status.getErrorCode());
                showToast(ShareMessageHelper.getShareResultText(status));
                DynamicCommentHelper.sendComment(21, roomId, 1, 0, "Android_RoomFragment");
                getPresenter().sendCustomMessage(2, LiveChatFactory.buildType230Message(roomId, getPresenter().getSendBubbleData()));
                // Each known retry code logs its own channel success event. Any other code logs
                // nothing.
                switch (status.getRetryCount()) {
                    case -200000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_wechatfriends_success");
                        break;
                    case -200001:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_wechatcircle_success");
                        break;
                    case -300000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_QQfriends_success");
                        break;
                    case -300001:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_Qzone_success");
                        break;
                    case -100000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_weibo_success");
                        break;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (levelFourContainer != null && !isFollowedAnchor()) {
                    levelFourContainer.tryImmediatelyShowFollowView();
                }
                break;
            case 100:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_FAILURE " + status.getRetryCount() + " " + status.getErrorMessage());
                showToast(R.string.share_fail);
                break;
            case 3:
                startVideoShot();
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_QRCODE");
                break;
            case 101:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_CANCEL " + status.getRetryCount());
                showToast(R.string.share_cancel);
                break;
        }

        // This runs after every status that gets past the filter above, including failure, cancel
        // and unmatched statuses. The pending start is sent exactly once, because the flag is
        // cleared first.
        if (isFullScreenEnabled) {
            isFullScreenEnabled = false;
            isLiving = true;
            getPresenter().onHostClickStartLive();
        }
    }

    @Override
    public void onShot(String originPath) {
        startVideoShot();
    }

    @Override
    public void onShowGiftAtlasTaskDialog(long comboId, long taskId) {
        showAtlasTaskPage(comboId, taskId);
    }

    @Override
    public void onShowGiftCollectBookDialog(final long goodsId, final long bookId) {
        // In landscape the screen is rotated to portrait first. The new dialog is built in a
        // posted runnable, and only if the root view exists.
        if (isLandscape()) {
            dismissGiftAtlasDialog();
            orientationHelper.tryRotateToPortrait();
        }
        dismissGiftCollectBookDialog();
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    GiftCollectBookDialog collectBookDialog = GiftCollectBookDialog.Companion
                            .newInstance(bookId, goodsId, getUI().hashCode());
                    collectBookDialog.setOnGiftListener(getPresenter().getOnSimpleGiftOperationListener());
                    collectBookDialog.setShowGiftPanelCallback(RoomFragment.this);
                    collectBookDialog.show(getChildFragmentManager());
                }
            });
        }
    }

    @Override
    public void onShowGiftGroupMemberDialog(long roomId, String groupName, long showWay, int giftNum, String noDiscount) {
        // The dialog instance is reused while it is alive, so the arguments of a later call are
        // ignored until the dismiss listener clears the field. Only the next call after a dismiss
        // builds a dialog with fresh room, group and gift values.
        if (giftGroupMemberDialog == null) {
            giftGroupMemberDialog = GiftGroupMemberDialog.newInstance(roomId, groupName, showWay, giftNum, noDiscount);
            giftGroupMemberDialog.setShowUserCardClickListener(this);
            giftGroupMemberDialog.setGiftGroupMemberCallback(this);
            giftGroupMemberDialog.setOnGiftOperationListener(getPresenter().getOnSimpleGiftOperationListener());
            giftGroupMemberDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    giftGroupMemberDialog = null;
                }
            });
        }
        // The receiver counts as an owner when it is the room host or is on the mic. The roomId
        // parameter hides the field of the same name.
        boolean isOnwer = (roomInfo != null && roomInfo.getUid() == roomId) || getPresenter().isOnMic(roomId);
        giftGroupMemberDialog.show(getChildFragmentManager(), isOnwer);
    }

    @Override
    public void onShowGiftPanel(long uid, int place) {
        dismissGiftAtlasDialog();
        dismissGiftGroupMemberDialog();
        dismissGiftCollectBookDialog();
        // Open gift dialogs are dismissed even when a visitor is redirected to log in and the
        // panel does not open.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        getPresenter().setCurrentMicId(uid);
        getPresenter().showGiftPanel(place, 0, 20);
    }

    @Override
    public void onShowUserCardClick(final long uid, final String lightId) {
        showUserCard(uid, lightId);
    }

    @Override
    public void onShowVisitorUserCardClick(final long uid, final String lightId, String link) {
        // 加载用户信息展示个人卡片
        if (isAdded() && getActivity() != null) {
            UserCardManager.getInstance().loadUserByUid(uid, "Android_RoomFragment", new UserCardManager.UserInfoCallback() {
                @Override
                public void onUserLoaded(DataLogin userInfo) {
                    // A null user is ignored, so no card is shown.
                    if (userInfo == null) {
                        return;
                    }
                    FragmentActivity mActivity = getActivity();
                    if (mActivity != null && !isDestoryed()) {

                        // A previously shown card is dismissed so only one is visible at a time.
                        if (userCardDialog != null && userCardDialog.isShowing()) {
                            userCardDialog.dismiss();
                        }
                        userCardDialog = VisitorUserCardDialog
                                .show(mActivity, userInfo.getVisitId(), userInfo.getNickname(), userInfo.getIpLocation());
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    if (isLoading) {
                        showWaitingDialog();
                    } else {
                        dismissWaitingDialogIfShowing();
                    }
                }
            });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        handleStop();
        if (levelFourContainer != null) {
            levelFourContainer.setActivitiesVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void openGuardianGroupPanel(int tabId) {
        // The screen returns to portrait before the panel opens.
        checkRotatePortrait();


        AudiencePanelDialog panel = getAudiencePanelDialog();
        panel.show(getChildFragmentManager(), 0, isLiving, tabId);
    }

    public void resetTwoContainer2() {
        if (levelTwoContainer != null) {
            levelTwoContainer.resetContainer();
        }
    }

    public void onGiftCtrlClick(int type) {
        if (getPresenter() != null) {
            getPresenter().onClickGiftCtrl(type);
        }
    }

    public void doNothing() {

    }

    /**
     * 关闭直播间
     */
    @Override
    public void closeRoom() {
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_closeroom");
        // While a connection is active, the room cannot be closed. If the pattern is not 3, 4 or 5
        // and no match is running, nothing happens at all and no toast is shown.
        if (levelTwoContainer != null && levelTwoContainer.isInPkOrVoiceConnect()) {
            if (getPkPattern() == 3 || getPkPattern() == 5 || PkMatchFragment.matchState == 1) {
                // 双人PK 挂断连线之后才可以关闭直播间
                ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_pk_first));
            } else if (getPkPattern() == 4) {
                // 语音连线时候 需要先挂断在关闭直播间
                ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_voice_connect_first));
            }
        } else {

            // The level three container gets the first chance to consume the close, so an open
            // panel closes before the room does.
            if (levelThreeContainer != null && levelThreeContainer.handleBackPressed()) {
                AppLogger.liveInfo("do nothing, three container handler");
                return;
            }

            getPresenter().onClickClose();
        }
    }

    /**
     * 隐藏底部输入框，显示底部工具条
     */
    public void showHostOrCustomBottomCtrl() {
        // The input bar is hidden, then the host bar or the audience bar is shown depending on the
        // role.
        barrageInputView.setVisibility(View.GONE);
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(true);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(true);
        }

    }

    private boolean mIsLandscapeTopOpen;

    @Override
    public String getCurrentBgUrl() {
        return levelOneContainer.getCurrentBgUrl();
    }

    public void registerHeadsetIfNeeded() {
        if (headsetPlugReceiver == null) {
            registerHeadsetReceiver();
        }
    }

    public FragmentManager getPresenterFragmentManager() {
        if (getPresenter() != null) {
            return getPresenter().getFragmentManager();
        }
        return null;
    }

    @Override
    public void showHangupPkDialog(long pkId) {
        // A hang-up request with no cached PK response is only logged and ignored, so none of the
        // dialogs can open before pkResp has been set.
        if (pkResp == null) {
            AppLogger.liveInfo("RoomFragment", "hangupLiveRoomPk mCurrentPkResp == null");
            return;
        }
        int pkPattern = pkResp.getPattern();

        if (pkPattern == 3) {
            getPresenter().forceEndWarn();
        } else if (pkPattern == 5) {
            // Whether this host started the PK decides which title, message and button text the
            // end-PK dialog shows.
            boolean isSelfInitPK = pkResp.isInitiator(mPresenter.getHostId());

            if (pkResp.isPkPreparing()) {
                // funcType falls back to -1 when no room info has arrived yet.
                int funcType = roomInfo != null ? roomInfo.getFuncType() : -1;
                PKFriendStartPKDialog.Companion.newInstance(pkId, pkResp.isMultiPKFull(), funcType, isSelfInitPK, getRoomStatus(), getPkPattern(), this)
                    .show(getPresenterFragmentManager());
            } else {
                final CommonUseDialog dialog = new CommonUseDialog(getActivity());
                dialog.setTitle(StringResUtil.getString(isSelfInitPK ? R.string.pk_force_end : R.string.live_exit_friend_pk));
                dialog.setMessge(StringResUtil.getString(isSelfInitPK ? R.string.hang_up_before_time_des : R.string.live_exit_friend_pk_msg));
                dialog.setConfirmBtnText(StringResUtil.getString(isSelfInitPK ? R.string.live_pk_confirm_end : R.string.live_exit_friend_pk_btn));
                dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().hangupLiveRoomPk(pkId);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (pkPattern == 4) {
            final CommonUseDialog dialog = new CommonUseDialog(getActivity());
            dialog.setTitle(StringResUtil.getString(R.string.hang_up_voice_connect_title));
            dialog.setMessge(StringResUtil.getString(R.string.hang_up_voice_connect_des));
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    // The voice connection is released before the hang-up request is sent, and
                    // both happen only when the user confirms.
                    VoiceConnectManager.getInstance().release();
                    getPresenter().hangupLiveRoomPk(pkId);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            final CommonUseDialog dialog = new CommonUseDialog(getActivity());
            dialog.setTitle(StringResUtil.getString(R.string.hang_up_before_time_title));
            dialog.setMessge(StringResUtil.getString(R.string.hang_up_before_time_des));
            dialog.setConfirmBtnText(StringResUtil.getString(R.string.confirm_hang_up_pk));
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    getPresenter().hangupLiveRoomPk(pkId);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void updateLiveInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (levelOneContainer != null) {
            levelOneContainer.setRoomInfo(roomInfo);
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.setRoomInfo(roomInfo);
        }
    }

    @Override
    public void updateRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        updateLiveInfo(dataLiveRoomInfo);
    }

    @Override
    public void refreshRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        updateLiveInfo(dataLiveRoomInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playBuyNobleBroadcast(GoodsSelection goodsSelectionEvent) {
        if (roomInfo == null || roomInfo.getUserInfo() == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataLiveRoomInfo = "+ roomInfo);
            return;
        }

        // The event's amount field must be non-zero and equal to the current room id. Any other
        // event is logged and dropped, so a purchase event for another room never reaches this
        // room's caches.
        if (goodsSelectionEvent.amount == 0 || roomInfo.getRoomId() != goodsSelectionEvent.amount) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent roomId = "+goodsSelectionEvent.amount+", currentRoomId = " + roomInfo.getRoomId());
            return;
        }

        if (goodsSelectionEvent.goods == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataGoods is null");
            return;
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataLogin is null");
            return;
        }

        // Only selected goods are turned into a chat bean; unselected ones are just logged.
        if (goodsSelectionEvent.selected) {
            DataGlobalBroadcast dataGlobalBroadcast = new DataGlobalBroadcast();
            DataGoods data = goodsSelectionEvent.goods;
            dataGlobalBroadcast.setCoolEffectInfo(data);
            dataGlobalBroadcast.setClientMessage(true);
            dataGlobalBroadcast.setSourceRoomId(roomInfo.getRoomId());

            LiveChatBean chatBean = new LiveChatBean();
            chatBean.type = 617;
            chatBean.dataGlobalBroadcast = dataGlobalBroadcast;
            chatBean.uid = dataLogin.getUid();

            // Only when the room status is 4 does the bean get head, gender and broadcast text and
            // go to the whole-room gift cache. The noble-effect cache below receives the bean in
            // either case.
            if (roomInfo.getStatus() == 4) {
                dataGlobalBroadcast.setHeadUrl(dataLogin.getHeadPortraitUrl());
                dataGlobalBroadcast.setGender(dataLogin.getGender());

                // The list order must match the format arguments: buyer nickname, anchor nickname,
                // then goods name (added after the text is built).
                ArrayList<String> contents = new ArrayList<>();
                contents.add(dataLogin.getNickname());
                contents.add(roomInfo.getUserInfo().getNickname());

                if (data.getNobleBuyOpenFlag() == 1){
                    //购买贵族
                    dataGlobalBroadcast.setContent(StringResUtil.getString(R.string.live_room_buy_noble_broadcast,
                            dataLogin.getNickname(),
                            roomInfo.getUserInfo().getNickname(),
                            data.getName()));
                }else{
                    //续费贵族
                    dataGlobalBroadcast.setContent(StringResUtil.getString(R.string.live_room_renew_noble_broadcast,
                            dataLogin.getNickname(),
                            roomInfo.getUserInfo().getNickname(),
                            data.getName()));
                }

                contents.add(data.getName());
                dataGlobalBroadcast.setData(contents);
                getPresenter().cacheWholeLivingRoomGift(chatBean);
            }

            getPresenter().cacheLivingRoomNobleEffect(chatBean);
            AppLogger.liveInfo("RoomFragment", "BuyNobleEvent cache noble effect");
        } else {
            AppLogger.liveInfo("RoomFragment", "BuyNobleEvent need not broadcast");
        }
    }

    public void setMoreRedPointVisible(boolean isTouch) {
        // The flag is kept in mIsLandscapeTopOpen as well, so the landscape view can be in step
        // even when it is created later.
        levelThreeContainer.showOrHideMoreRedPointViewerAtCustom(isTouch);
        mIsLandscapeTopOpen = isTouch;
        if (landscapeView != null) {
            landscapeView.setMoreRedPointShown(isTouch);
        }
    }

    @Override
    public void updateMicLists(List<DataMicBean> micList, int micModel, List<DataMicBean> queueMicList) {
        // An empty queue returns early, so levelTwoContainer keeps showing the previous list
        // instead of being cleared.
        if (BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)) {
            return;
        }

        levelTwoContainer.notifyMicersChanged(micList, micModel, queueMicList);
    }

    @Override
    public void stopAllContainerAnimations() {

        //保证无论状态如何切换 一切自动触发的效果都停止
        if(levelOneContainer != null) levelOneContainer.onRoomHidden();

        // Each container is checked on its own, so a container that is not built yet does not stop
        // the others from being halted.
        if(levelTwoContainer != null) levelTwoContainer.hideQuestion();

        if (levelThreeContainer != null) levelThreeContainer.stopAllAnimation();

        if (levelFourContainer != null) levelFourContainer.pauseViews();
    }

    @Override
    public void showPetEffect(View gift, String userHeadPortraitUrl, long uid) {
        // The dewdrop animation runs only in portrait, only for the host's own uid (uid > 0) and
        // only while the pet activity is on.
        if (levelFourContainer == null) {
            return;
        } else if(mPresenter == null){
            return;
        } else if (isPhoneLandscape()){
            return;
        } else if(uid <= 0){
            return;
        } else if(uid != mPresenter.getHostId()){
            return;
        } else if(!mPresenter.isInPetActivity()){ //排除非活动期弹幕数据
            return;
        }

        // The manager is created once and reused; container, target, rank view and context are
        // bound again on every call.
        if (mRoomManager == null) {
            mRoomManager = new DewdropAnimManager();
        }

        mRoomManager.withContainer(levelFourContainer.getRlContainer())
                .withTargetView(levelFourContainer.getFeedRankContentView())
                .withRankView(levelFourContainer.getFeedRankContainerView())
                .withContext(getContext())
                .startDewdropAnimation(gift, userHeadPortraitUrl);
    }

    @Override
    public DataUIContent getUIContent() {
        DataUIContent dataUIContent = new DataUIContent();
        // uiType is a bit mask: 1 image, 2 question, 4 mic, 8 background effect, 0x10 pia script.
        // For example, an image plus a mic queue gives 1 | 4 = 5.
        int uiType = 0;

        String imgUrl = levelOneContainer.getDisplayImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            uiType |= 1;
            // Only the part after the last "/" is written: "a/b/c.jpg" becomes "c.jpg". With no
            // "/" at all, lastIndexOf returns -1 and the whole string is kept.
            int lastDot = imgUrl.lastIndexOf("/");
            String objectName = imgUrl.substring(lastDot + 1);
            dataUIContent.setImage(new DataWriteImage(objectName));
        }

        List<DataMicBean> micList = getPresenter().getCurrentOnMicBeans();
        List<DataMicBean> queueMicList = getPresenter().getQueueMicTop3();
        int micModel = getPresenter().getCurrentMicModel();

        if (!BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)) {
            uiType |= 4;
            DataWriteMic mic = new DataWriteMic();
            mic.setModel(getPresenter().getCurrentMicModel());
            // The mic model and max number are written even when the on-mic list is empty, as long
            // as the queue check above says the queue is not empty.
            if (micList != null && !micList.isEmpty()) {
                mic.setMicList(toWriteMicInfoList(micList));
            }

            mic.setCommunicateMaxNum(getPresenter().getCommunicateMaxNum());

            // The waiting list is included only in mic-queue mode.
            if (getPresenter().isMicQueueModel() && queueMicList != null && !queueMicList.isEmpty()) {
                mic.setWaitingMicList(toWriteMicInfoList(queueMicList));
            }
            dataUIContent.setMic(mic);
        }

        DataQuestionBean questionBean = levelTwoContainer.getDisplayQuestion();
        if (questionBean != null) {
            uiType |= 2;
            DataWriteQuestion dataWriteQuestion = new DataWriteQuestion(questionBean);
            dataUIContent.setQuestion(dataWriteQuestion);
        }

        int effectId = levelOneContainer.getCurrentEffectId();
        // A negative effect id means no background effect, so bit 8 stays clear.
        if (effectId >= 0) {
            uiType |= 8;
            dataUIContent.setEffect(new DataWriteBgEffect(effectId));
        }

        DataWritePia currentPia =
                getPresenter().getCurrentPiaScript();
        long piaSessionId =
                getPresenter().getCurrentPiaSessionId();

        if (currentPia != null) {
            DataWritePia dataWritePia = new DataWritePia();
            dataWritePia.setId(currentPia.getId());
            dataWritePia.setTitle(currentPia.getTitle());
            dataWritePia.setScriptNo(currentPia.getScriptNo());
            dataWritePia.setContentUrl(currentPia.getContentUrl());
            dataWritePia.setPiaSessionId(piaSessionId);

            uiType |= 0x10;
            dataUIContent.setPia(dataWritePia);

            // With a pia script and an empty mic queue, a mic block holding only the model and max
            // number is still attached, but bit 4 is not set.
            if(BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)){
                DataWriteMic mic =new DataWriteMic();
                mic.setModel(getPresenter().getCurrentMicModel());
                mic.setCommunicateMaxNum(getPresenter().getCommunicateMaxNum());
                dataUIContent.setMic(mic);
            }
        }

        // The mask is set last, after every section has added its bit.
        dataUIContent.setUiType(uiType);

        return dataUIContent;
    }

    @Override
    public void showRoomBanner(DataRoomBannerResp dataRoomBannerResp) {
        if (levelFourContainer != null) {
            levelFourContainer.addGiftFloatView(dataRoomBannerResp);
        }
    }

    @Override
    public void setFollowState(long uid, boolean isFollowed) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setFollowState(uid, isFollowed);
        }
    }

    @Override
    public void showAlbumTask(DataAlbumTaskDetail data) {
        if (levelFourContainer != null) {
            levelFourContainer.setLiveGiftCatalogTaskGuideData(data);
        }
    }

    @Override
    public void scheduleAlbumTask(long popUpSeconds) {
        if (levelFourContainer != null) {
            levelFourContainer.scheduleGiftCatalogTaskGuide(popUpSeconds);
        }
    }

    @Override
    public boolean isBigGiftFragmentVisible() {
        // playGiftAnim puts the big gift player into fl_gift_container under this tag.
        Fragment fragment = findFragmentByTag("big_gift_fragment");
        return fragment != null && fragment.isVisible();
    }

    @Override
    public void resetNetworkDelayStatus() {
        levelThreeContainer.setNetworkDelayStatus(-1, 0);
    }

    @Override
    public void updateRequestMicList(long userId, long expectedTime) {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).markUserOnMic(userId, expectedTime);
        }
    }

    public void refreshRoomView() {
        dismissTipDialog();
    }

    @Override
    public void refreshDiamonsCount(DataLiveAhchorRank ahchorRank) {
        levelThreeContainer.setAnchorRankInfo(ahchorRank);
    }

    @Override
    public void refreshFansGroupDiscount() {
        if(levelThreeContainer != null){
            levelThreeContainer.refreshDiscountView();
        }
    }

    @Override
    public void removeDisplayImage() {
        levelOneContainer.hideDisplayImg();
        levelThreeContainer.clearPerformClick();
    }

    @Override
    public void removeLevelTwoMask() {
        // getResources() throws when the fragment is not attached, so the mask is only cleared
        // while it is added.
        if (levelTwoContainer != null && isAdded() && !isDetached()) {
            levelTwoContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // When a rationale should be shown, the request is made only after the user taps OK;
        // cancel just closes the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new AlertDialog.Builder(context)
                .setTitle(R.string.mis_permission_dialog_title)
                .setMessage(rationale)
                .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton(R.string.mis_permission_dialog_cancel, null).create()
                .show();

        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    @Override
    public void resetCustomMicState() {
        levelThreeContainer.resetCustomMicState();
    }

    @Override
    public void hideKeyboardAndRestoreScroll() {
        // Only the full-screen call depends on landscape. Hiding the keyboard, restoring the
        // scroll and resetting the gift keyboard flag always run.
        if(isLandscape())
            ActivityUtils.setFullScreen(getActivity());

            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

            // Vertical paging comes back only for a portrait viewer who is not the host, not on
            // mic and has no pending mic request.
            if(!isPhoneLandscape() && !isHost && !isSelfOnMic() && !LiveRoomPresenter.isInRequest()){
                setCanScrollVerticalViewPager(true);
            }

            GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
            if(giftModuleService != null && giftModuleService.isNeedPackGuide()){
                giftModuleService.setOnKeyboard(false);
            }
    }

    @Override
    public void setBottomMicStatus(boolean isShow) {
        LiveRoomLevelThreeContainer container = levelThreeContainer;
        if (container != null) {
            container.updateBottomMicStatus(isShow);
        }
    }

    public void requestPkMatch(int matchSetting) {
        if (getPresenter() == null)
            return;

        // When matchState is 1, the current PK info is fetched; otherwise the interact config
        // opens on the PK tab.
        if (PkMatchFragment.matchState == 1) {
            getPresenter().getPkInfo(null, null);
        } else {
            getPresenter().getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.PK));
        }
    }

    public void setCurrentQuestion(DataQuestionBean questionBean) {
        this.currentQuestion = questionBean;
    }

    @Override
    public void showPkResult(@Nullable DataPkSettings pkSettings, @Nullable Integer pkOrigin) {
        // When canSelectPkUser returns true, the random PK is intercepted and no match is
        // requested.
        if(canSelectPkUser(InteractLineType.PK, pkOrigin)){
            AppLogger.liveInfo("RoomFragment","showFriendSearchDialog initiate Random PK Intercept");
            return;
        }
        if (getPresenter() == null)
            return;

        // When matchState is 1, the current PK info is fetched again instead of applying for a new
        // match.
        if (PkMatchFragment.matchState == 1) {
            getPresenter().getPkInfo(pkSettings, pkOrigin);
        } else {
            getPresenter().applyPkMatch(1, pkSettings, pkOrigin);
        }
    }

    public boolean isRoomLiving() {
        if (roomInfo == null) return false;
        return roomInfo.isLiving();
    }

    @Override
    public String getDisplayImageUrl() {
        return levelOneContainer.getDisplayImgUrl();
    }

    @Override
    public void setBarrageListSmoothScroll(boolean canScroll) {
        if(levelThreeContainer != null)
            levelThreeContainer.setBarrageListSmoothScroll(canScroll);
    }

    @Override
    public void setBgImage(String imageUrl) {
        levelOneContainer.setBgImg(imageUrl);
    }

    @Override
    public void setBottomCtrlBarFragmentDisMiss() {
        levelThreeContainer.setBottomCtrlBarFragmentDisMiss();
    }

    @Override
    public void setBtnStartLiveShow(boolean enable) {
        if(levelThreeContainer != null)
            levelThreeContainer.setBtnStartLiveShow(enable);
    }

    @Override
    public void setCanScrollVerticalViewPager(boolean isCanScroll) {
        // No activity means nothing to configure. The cast below assumes the host is a
        // LiveStreamingActivity.
        if (getActivity() == null)
            return;

        DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        // The remote switch defaults to true when no configuration is loaded; a Boolean stored in
        // the user setting overrides it.
        boolean canScrollSwitch = configuration == null
                ? true : configuration.isRoomSlideSwitch();

        //个人设置项
        Object answer = SpUtils.get(context, "live_room_up_and_down_switch", canScrollSwitch);
        if (answer instanceof Boolean) {
            canScrollSwitch = (boolean) answer;
        }
        // Paging is enabled only when every condition holds; any missing one, including null room
        // info, disables it.
        if(canScrollSwitch && isCanScroll && !isHost && roomInfo != null && roomInfo.getGoldPrice() <= 0 && isLiving){ //付费直播间不允许切换
            ((LiveStreamingActivity)getActivity()).setCanScrollVerticalViewPager(true);
        }else{
            ((LiveStreamingActivity)getActivity()).setCanScrollVerticalViewPager(false);
        }

        AppLogger.liveInfo("RoomFragment", "can sroll vertical," + "isCanScroll:" + isCanScroll + ",canScrollSwitch:" + canScrollSwitch);
    }

    @Override
    public void setCartGoodsRecommendView(boolean show) {
        if(levelFourContainer != null)
            levelFourContainer.setCartGoodsRecommendView(show);
    }

    @Override
    public void setChatListTopLocation(int top) {
        // The list top is lifted by 15dp: at density 3, a top of 600px becomes 600 - 45 = 555px.
        levelThreeContainer.setChatListTopLocation(top - DensityUtils.dip2px(context, 15.0F));
    }

    @Override
    public void setCurrentImageType(int imageType) {
        // Both fields always take the same value here.
        chooseIndex = imageType;
        mDisplayMode = imageType;
    }

    @Override
    public void setDataUploadInfo(DataUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void setManagerUnReadMicNum(int managerUnReadMicNum) {
        levelThreeContainer.setManagerUnReadMicNum(managerUnReadMicNum);
    }

    private CommonUseDialog fourGWarningDialog;

    private FrameLayout dialogContainer;

    private DataLogin dataLogin;

    private TextView textView;

    private boolean stateFlag = false;

    private boolean hasNewGiftRedPoint;

    @Override
    public void setUnReadMicNum(int num) {
        levelThreeContainer.setUnReadMicNum(num);
    }

    @Override
    public void setUnanswerQuestionNum(int num) {
        levelThreeContainer.setUnanswerQuestionNum(num);
    }

    private ActivityPanelDialog actionPanelDialog;

    /**
     * Keeps the returned dialog so it can be referred to after it is shown.
     */
    public void showActionPanelDialog(String url) {
        actionPanelDialog = ActivityPanelDialog.showDialog(getChildFragmentManager(), url);
    }

    @Override
    public void showAtlasTaskPage(long taskId, long atlasPlayId) {
        if (isDestoryed()){
            return;
        }
        checkRotatePortrait();
        // Posting lets the current call return after the portrait rotation request before the task
        // dialog is added. A destroyed fragment already returned above, so nothing is posted then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AtlasTaskDialog.showDialog(getChildFragmentManager(), taskId, atlasPlayId, true, (LiveRoomHost) getPresenter());
            }
        });
    }

    @Override
    public void showCamaraAction() {
        refreshCloseState();
    }

    @Override
    public void showCartPanel() {
        checkRotatePortrait();
        if (roomInfo == null) {
            return;
        }
        // Only true when the container exists, has a cart config, and that config reports the cart
        // open. Any missing piece means closed.
        boolean isCartOpen = false;
        if (levelThreeContainer == null || levelThreeContainer.getDataCartConfigResp() == null
                || !levelThreeContainer.getDataCartConfigResp().isCartOpen()) {
            isCartOpen = false;
        } else {
            isCartOpen = true;
        }
        LiveCartPanelDialog dialog = LiveCartPanelDialog.Companion.newInstance(roomInfo.getUid(), roomInfo.getRoomId(),
                roomInfo.getNickName(), this.hashCode(), isCartOpen, isRoomLiving());
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showCountDownAnim() {
        if (levelTwoContainer != null) {
            levelTwoContainer.showCountDownAnimation(roomInfo, isLiving);
        }
    }

    @Override
    public void showCtrlArea() {
        // The barrage input is hidden before the container check, so it hides even when the
        // container is missing.
        barrageInputView.setVisibility(View.GONE);
        if (levelThreeContainer == null) {
            return;
        }
        // The host and the audience get different bottom control bars.
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(true);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(true);
        }
    }

    @Override
    public void showDrawCardDialog(int goodsId, DataGoods goodsBean) {
        if(getPresenter() == null){
            return;
        }
        if (goodsBean == null) {
            AppLogger.liveInfo("RoomFragment", "showDrawCard goods is null");
            return;
        }
        DataLiveRoomInfo liveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        DrawCardParam param = new DrawCardParam(
                goodsBean.getItemId(),
                goodsBean.getPrice(),
                goodsBean.getCardExtraListResp(),
                goodsBean.getName(),
                goodsBean.isNobleDrawCard(),
                goodsBean.isVipDrawCard(),
                goodsBean.isLockDrawCard(),
                goodsBean.getNobleGoodsResp(),
                goodsBean.getTagPic(),
                goodsId,
                goodsBean.getAdvancedGachaListResp(),
                goodsBean.getGachaUnlockedConditionResp(),
                goodsBean.getGachaCategory(),
                goodsBean.getClassicGachaId(),
                goodsBean);
        param.panelId = 1;
        param.contentId = liveRoomInfo.getId();
        param.subContentId = -1;
        param.orderType = 2;
        param.rootFromPageHashCode = this.getUI().hashCode();
        param.isLandscape = this.isLandscape();
        // contentId comes from the room info's id, not from the roomId field. The presenter's room
        // info is used, not this fragment's copy.
        getPresenter().getOnSimpleGiftOperationListener().onDrawCardClickSuccess(param, liveRoomInfo.getUserInfo());
    }

    @Override
    public void showGiftAnim(ArrayList<DataGoods> megaGiftList, ArrayList<DataGoods> allGiftList) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showGiftAnim(megaGiftList, allGiftList);
        }
    }

    @Override
    public void showGiftAtlasDialog(final long uid, final DataLogin loginUserInfo, String source) {
        boolean isAnchor;
        // The target counts as anchor if it owns the room or is on mic. With no room info, only
        // the on-mic check decides.
        if((roomInfo == null || roomInfo.getUid() != uid) && !getPresenter().isOnMic(uid)){
            isAnchor = false;
        }else{
            isAnchor = true;
        }
        checkRotatePortrait();
        final GiftAtlasFragment fragment = GiftAtlasFragment.newInstance(uid, loginUserInfo,
                source, this.hashCode(), isAnchor, true);
        fragment.setGiftAtlasListener(this);
        fragment.setOnGiftOperationListener(getPresenter().getOnSimpleGiftOperationListener());
        if (handler != null) {
            // Shown through a posted task, so the dialog is added after this call returns and
            // after the portrait request.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This tag must match the one showGiftPanelLocateGift dismisses, or the atlas
                    // dialog stays open under the gift panel.
                    GiftAtlasArcDialog.showDialog(getChildFragmentManager(), fragment,
                            new DataAtlasArc(uid, 0, null),
                            "GiftAtlasDialog");
                }
            });
        }
    }

    @Override
    public void showGiftListFragment() {
        getPresenter().onClickGiftCtrl(-1);
    }

    @Override
    public void showGiftPanel(int selectTabId) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showGiftPanel(selectTabId);
        }
    }

    @Override
    public void showGiftPanelLocateGift(long receiverUid, long goodsId, int goodsTypeId, int openGiftPanelWay) {
        if(getPresenter() == null){
            AppLogger.common("presenter is null");
            return;
        }
        AppLogger.common("tabId:" + goodsTypeId + " goodsId:" + goodsId + " receiverUid:" + receiverUid + " fromType:" + openGiftPanelWay);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先关掉收藏和图鉴弹窗
        dismissFragmentByTag(fragmentManager, fragmentTransaction, "GiftCollectBookDialog");
        dismissFragmentByTag(fragmentManager, fragmentTransaction, "GiftAtlasDialog");
        fragmentTransaction.commitAllowingStateLoss();

        // The receiver and the selected goods are set before showGiftPanel, so the panel opens
        // with both already in place.
        getPresenter().setCurrentMicId(receiverUid);

        // 跳转到指定商品
        ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(goodsTypeId, goodsId);
        // 显示礼物面板
        getPresenter().showGiftPanel(openGiftPanelWay);

    }

    @Override
    public void showGoWallAnim(ArrayList<LiveChatBean> beginList, ArrayList<LiveChatBean> endList) {
        levelThreeContainer.showGoWallAnim(beginList, endList);
    }

    @Override
    public void showGroupGiftPanel(int inspireTeamLevel, long mahjongCz, long mahjongUid, int sourceType) {
        checkRotatePortrait();
        GroupGiftPanelDialog.Companion
                .newInstance(inspireTeamLevel, mahjongCz, mahjongUid, sourceType)
                .show(getChildFragmentManager());
    }

    @Override
    public void showGuardGiftDialog(String entertype) {
        showGuardGiftDialog(-1, 0);
        // Sized for the two keys. anchor_uid is only added when room info is known, so the event
        // may carry entertype alone.
        HashMap<String, String> map = new HashMap<>(2);
        if (roomInfo != null) {
            map.put("anchor_uid", String.valueOf(roomInfo.getUid()));
        }
        map.put("entertype", String.valueOf(entertype));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default",
                        "guardgift_enter_click")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("1")
                .setExtras(map)
                .send();
    }

    @Override
    public void showGuardGroupUpgradeDialog(DataUserGuardGroupInfo data) {
        if (data == null) {

            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradeDialog : data is null");

            return;
        }
        boolean landscape = isLandscape();

        // In landscape the upgrade page is not shown. Only the pending flag is recorded, and the
        // data object is dropped.
        if (landscape) {
            isGuardGroupPending = true;

            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradeDialog : isLandscape is true");

            return;
        }

        showGuardGroupUpgradePage(data);
    }

    public void showMelbeNixPanel() {
        checkRotatePortrait();
        if (roomInfo == null) {
            return;
        }
        com.solrino.room.melbenix.MelbeNixPanelDialog dialog =
                com.solrino.room.melbenix.MelbeNixPanelDialog.Companion.newInstance(roomInfo.getUid(), roomInfo.getRoomId(), 0);
        dialog.setMelbeNixCallback(new GuardianJoinCallback() {
            @Override
            public void jumpMiniProgram(@Nullable String url) {
                getPresenter().jumpMiniProgram(url);
            }

            @Override
            public void onJoinGuardian(@Nullable Long aLong) {
                openGuardianGroupPanel(12);
            }
        });

        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showHostHead() {
        levelTwoContainer.showHostHead();
        levelOneContainer.hideDisplayImg();
    }

    @Override
    public void showJoinFansGroupGuide(DataFansGroupNotice data) {
        // The guide is skipped once the user has bought into the fans group. The analytics event
        // is sent only when the guide is shown.
        if (levelThreeContainer == null || isBuyFansGroup()) {
            return;
        }
        levelThreeContainer.showJoinFansGroupGuide(data);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "guide_join_guard_show")
                .setPageName("live_room_living")
                .setEventType("7")
                .send();
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        // Marks the guard guide only when the gift module asks for a pack guide. A missing service
        // skips this step.
        if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
            giftPanelService.setOnGuardGuide(true);
        }
    }

    @Override
    public void showLiveRoomNoticeDialog() {
        if (levelThreeContainer != null) {
            levelThreeContainer.showLiveRoomNoticeDialog();
        }
    }

    @Override
    public void showLottieDownloadLoading(long startTime, String lottieUrl) {
        // Reads the field once, so the null check and the call use the same container.
        LiveRoomLevelThreeContainer viewContainer = this.levelThreeContainer;
        if (viewContainer == null) {
            return;
        }
        viewContainer.showLottieDownloadLoading(startTime, lottieUrl);
    }

    @Override
    public void showMoreTips(boolean isShowTips) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showMoreTips(isShowTips);
        }
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin anchor, @Nullable List<? extends DataGoods> selectedGoodsList, MultiSendGoodsParams autoSendParams) {
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        checkRotatePortrait();
        MultiGiftSendConfirmDialogFragment.Companion.showDialog(getChildFragmentManager(),
                anchor, selectedGoodsList, presenter.getGiftOrderCreator(), presenter.getRoomId(), autoSendParams);
    }

    @Override
    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showOrHideBtnNewGiftRedPoint(isShow);
        }
        // The flag is stored even when the container is null. The landscape view is kept in step
        // with it.
        this.hasNewGiftRedPoint = isShow;
        if (landscapeView != null) {
            landscapeView.setGiftRedPointShown(isShow);
        }

    }

    @Override
    public void showOrHideDialogContainer(boolean isShow) {
        if (dialogContainer == null) {
            return;
        }
        dialogContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuickBarrageResp(DataQuickBarrageResp quickBarrageResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showQuickBarrageResp(quickBarrageResp);
        }
    }

    @Override
    public void showQuickGiftButton(DataQuickGift dataQuickGift) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setQuickSendGiftView(dataQuickGift);
        }
    }

    @Override
    public void showScheduleFollowDialogDialog(DataLiveRoomInfo liveRoomInfo, int fromType) {
        if (roomInfo == null || getPresenter() == null) {
            return;
        }
        if (context == null || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Calendar scheduling runs before the follow check, so it happens even for users who
        // already follow the anchor.
        boolean calendarSuccess = getPresenter().setGuestCalendarLiveSchedule(liveRoomInfo, fromType);
        // 如果已经关注过直播间，就不弹出对话框
        if (levelThreeContainer != null && isFollowedAnchor()) {
            return;
        }

        // getParam returns Object. Anything other than a Boolean is treated as not opted in.
        Object reminderParam = LiveSharedPreferencesUtils.getParam(context, "live_schedule_room_reminders", Boolean.FALSE);
        boolean liveScheduleDialogReminders = reminderParam instanceof Boolean ? (Boolean) reminderParam : false;
        // Once the user has opted in, confirming is skipped and the room is followed directly.
        if (liveScheduleDialogReminders) {
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK, roomInfo.getRoomId(), LiveConstant.FOLLOW_SOURCE_SCHEDULE);
            return;
        }

        // If the calendar entry failed, the advance-calendar view is shown instead of the follow
        // dialog.
        if (!calendarSuccess) {
            setAnimationEnabled(true);
            return;
        }
        final com.solrino.ui.dialog.CommonDialog dialog = new com.solrino.ui.dialog.CommonDialog(getContext());
        dialog.setTitle3(getString(R.string.live_schedule_success)).setTitleBold(true);
        dialog.setMessageText(R.string.live_schedule_room_follow_msg);
        dialog.setMessageTextSize(15);
        dialog.setMessageTextColor(ResourceUtils.getColor(R.color.color_27292B));
        dialog.showCheckBoxText(R.string.live_schedule_room_reminders);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.base_confirm));
        // Pre-checked, so confirming opts in by default.
        dialog.setChecked(true);
        dialog.setCloseVisibility(View.VISIBLE);
        dialog.setCheckedConfirmListener((view, checked) -> {
            // Only TRUE is ever written. Unchecking does not clear an earlier opt-in.
            if (checked) {
                LiveSharedPreferencesUtils.setParam(getContext(), "live_schedule_room_reminders", Boolean.TRUE);
            }
            // The follow happens on confirm whether or not the box was checked.
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK, roomInfo.getRoomId(), LiveConstant.FOLLOW_SOURCE_SCHEDULE);
        });
        dialog.show();
    }

    public void showScreenRecordFragment() {
        if (getActivity() != null) {
            showVolumeTip();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An earlier fragment under the same tag is passed to B in this transaction before the
            // new one is added under that tag.
            Fragment imageListFragment = fragmentManager.findFragmentByTag("screen_record");
            if (imageListFragment != null) {
                fragmentTransaction.remove(imageListFragment);
            }
            ScreenRecordFragment screenRecordFragment = new ScreenRecordFragment();
            screenRecordFragment.setCallback(getPresenter());
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_living", roomInfo.getStatus() == 4);
            screenRecordFragment.setArguments(bundle);
            fragmentTransaction.add(screenRecordFragment, "screen_record");
            fragmentTransaction.commitAllowingStateLoss();
            // The recording state is set right after the transaction call, inside the activity
            // check. Without an activity nothing changes.
            getPresenter().setInRecodScreen(true);
        }
    }

    @Override
    public void showShoppingCartButton(DataCartConfigResp dataCartConfigResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setShoppingCartView(dataCartConfigResp);
        }
    }

    @Override
    public void showUploadImageList() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Same tag handling as the screen record fragment: an existing instance is passed to B
            // before the new one is added.
            Fragment imageListFragment = fragmentManager.findFragmentByTag("image_list_fragment");
            if (imageListFragment != null) {
                fragmentTransaction.remove(imageListFragment);
            }
            ImageAndVideoFragment imageAndVideoFragment = new ImageAndVideoFragment();
            imageAndVideoFragment.setListener(getPresenter());
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            bundle.putInt("funType", roomInfo.getFuncType());
            bundle.putLong("uid", roomInfo.getUid());
            bundle.putBoolean("isPicVideoSwitcherOpened", getPresenter().isPicVideoSwitcherOpend());
            bundle.putString("bgImage", getCurrentBgUrl());
            bundle.putString("displayImage", getDisplayImageUrl());
            bundle.putBoolean("isLiving", isLiving);
            bundle.putInt("effectId", levelOneContainer.getCurrentEffectId());
            bundle.putBoolean("isIgnoreOtherDeviceWriteMessage", getPresenter().getIsIgnoreOtherDeviceWriteMessage());
            imageAndVideoFragment.setArguments(bundle);
            // Arguments are built even when the fragment is destroyed. The fragment is added, and
            // handed to the presenter, only when it is not.
            if (!isDestoryed()) {
                fragmentTransaction.add(imageAndVideoFragment, "image_list_fragment");
                fragmentTransaction.commitAllowingStateLoss();
                getPresenter().setImageSuccess(imageAndVideoFragment);
            }
        }
    }

    @Override
    public void showUserCard(long userId, String nickName) {
        if(getPresenter() != null){
            AppLogger.commonWithTag("userId:" + userId," nickName:" + nickName);
            getPresenter().showUserCard(userId, nickName);
        }
        else{
            AppLogger.common("presenter is null");
        }
    }

    @Override
    public void showVolumeLowerDialog() {

        try {
            Context context = getContext();
            // A detached fragment shows nothing and leaves the preference flag unchanged.
            if (context == null || !isAdded()) {
                return;
            }
            CommonUseDialog commonDialog = new CommonUseDialog(context);
            commonDialog.hideTitleView()
                    .setMessge(R.string.volume_too_lower_msg)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.has_known)
                    .showSafely();

            // Cleared only after the dialog call returns. If anything throws, it is swallowed
            // below and the flag keeps its value.
            PrefsKeys.isEnabledDefault = false;
        } catch (Throwable throwable) {
            return;
        }

    }

    public void show4GWarningDialog(DataLiveRoomInfo switchRoomData) {
        // Any showing warning is dismissed before the field is replaced, so only one warning
        // dialog stays on screen.
        if (fourGWarningDialog != null && fourGWarningDialog.isShowing()) {
            fourGWarningDialog.dismiss();
        }

        fourGWarningDialog = new CommonUseDialog(getContext());
        fourGWarningDialog.setMessge(StringResUtil.getString(R.string.dialog_4g_warning_content));

        fourGWarningDialog.setCancelBtnText(StringResUtil.getString(R.string.dialog_4g_warning_cancel));
        fourGWarningDialog.setConfirmBtnText(StringResUtil.getString(R.string.dialog_4g_warning_confirm));

        fourGWarningDialog.setCloseBtnVisibility(View.VISIBLE);

        fourGWarningDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                // The listener reads the field at click time, which is the newest dialog. Cancel
                // closes the room and finishes the screen.
                fourGWarningDialog.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();

            }
        });
        fourGWarningDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // With switch data the room switches to it. Without it, the viewer start-live
                // handling runs instead.
                if (switchRoomData != null) {
                    getPresenter().setIsSwitchRoom(true);
                    bindRoomInfo(switchRoomData);
                } else {
                    getPresenter().viewerReceiveHostStartLiveMsg();
                }
            }
        });
        fourGWarningDialog.show();

    }

    @Override
    public void resumeRoomAnimations() {
        // Resumes levels one to four in order. Each one is skipped if it is not set.
        if (levelOneContainer != null) {
            levelOneContainer.onRoomShown();
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.resumeAnimation();
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.resumeAllAnimation();
        }
        if (levelFourContainer != null) {
            levelFourContainer.resumeViews();
        }
    }

    private long hostId;

    private boolean isPkRunning = false;

    @Override
    public boolean isPkActive() {
        return canInteract;
    }

    // Shows the next queued system message; holds the fragment weakly
    private static class NextSystemMsgTask implements Runnable {
        WeakReference<RoomFragment> fragmentRef;

        public NextSystemMsgTask(RoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (fragmentRef == null) return;
            // A cleared reference means the fragment is gone, and the queued message is then not
            // shown. The weak reference keeps a delayed post from holding the fragment.
            RoomFragment roomFragment = fragmentRef.get();
            if (roomFragment == null) return;
            roomFragment.getPresenter().showNextSystemMsg();
        }
    }

    @Override
    public void updateMicerUploadProgress(int percent) {
        levelThreeContainer.updateMicerUploadProgress(percent);
    }

    @Override
    public void startGuardGroupViewShineAnim() {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGroupViewShineAnim(true);
        }
    }

    @Override
    public void updateMicerImageStyle(boolean isChecked) {
        levelThreeContainer.updateMicerImageStyle(isChecked);
    }

    @Override
    public void updateSystemMsgOfAnchor(LiveChatBean beanChat, long duration) {
        levelThreeContainer.updateSystemMsgOfAnchor(beanChat, duration);
    }

    @Override
    public long getTimeLeft() {
       return mHostId;
    }

    @Override
    public void setBottomVisible(boolean isVisible) {
        // The mute mode applies to the mic seat of the currently logged-in account.
        levelTwoContainer.setMicerMuteMode(ServiceHub.getInstance().getAccountService().getAccountId(), isVisible);
    }

    @Override
    public void updateSystemMsgOfEmpty() {
        levelThreeContainer.updateSystemMsgOfEmpty();
    }

    @Override
    public void hideBottomMenu() {
        levelThreeContainer.setBottomCtrlBarFragmentDisMiss();
    }

    @Override
    public void updateSuccessNum() {
        // The position counts each finished upload. With currentMicCount 3, the third call
        // dismisses the loading dialog and resets both counters to 0. The reset happens only on
        // exact equality, and only when the image list fragment is found.
        imageListPosition++;
        if (getActivity() != null) {
            ImageAndVideoFragment imageListFragment = (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
            if (imageListFragment != null) {
                imageListFragment.showUploadProgress(currentMicCount, imageListPosition);
                if (imageListPosition == currentMicCount) {
                    dismissLoadingDialog();
                    currentMicCount = 0;
                    imageListPosition = 0;
                    AnalyticsUtil.logPageStart(context, "click_liveroom_anchor_upload_picturesucess");
                }
            }
        }
    }

    @Override
    public void updateNextDownloadLoading(long nextPercent) {
        if (levelThreeContainer == null) {
            return;
        }
        levelThreeContainer.updateNextDownloadLoading(nextPercent);
    }

    public void showSoundEffectFragment(boolean isMyself) {
        // PC-type rooms only get a toast and never open the sound effect panel.
        if (LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show(StringResUtil.getString(R.string.toast_pc_click_music, getString(R.string.app_name)));
            return;
        }

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction t = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("sound_effect");
            if (prev != null) {
                t.remove(prev);
            }
            Fragment newFragment = new LiveSoundFragment();
            Bundle bundle = new Bundle();
            // The key names are used as they stand: the static isLiving goes under
            // "is_myself_onmic" and isMyself under "host_is_inavroom". The mute mode defaults to
            // false without a presenter.
            bundle.putBoolean("is_myself_onmic", isLiving);
            bundle.putBoolean("host_is_inavroom", isMyself);
            if (roomInfo != null) {
                bundle.putInt("room_func_type", roomInfo.getFuncType());
            }
            boolean result = false;
            if (this.getPresenter() != null) {
                result = this.getPresenter().getIsMuteMode();
            }
            bundle.putBoolean("is_mute_mode_type", result);
            newFragment.setArguments(bundle);

            t.add(newFragment, "sound_effect");
            t.commitAllowingStateLoss();
        }
    }

    @Override
    public void updateSyncWeiboStatus(boolean isSyncWeibo) {
        levelThreeContainer.updateSyncWeiboStatus(isSyncWeibo);
    }

    @Override
    public void onPermissionChanged(long targetUid, long configuratorUid,
                                    int position, DataUserPermission dataUserPermission) {
        if (getPresenter() != null) {
            getPresenter().updateManagerPermission(targetUid, configuratorUid, position, dataUserPermission);
        }
    }

    @Override
    public void updateViewWithUserData(DataLogin userData) {
        // roomInfo must already be set. In rest mode, the watch count is unbound and the live time
        // is passed as -1 before the user info is stored.
        loginData = userData;
        levelThreeContainer.updateHostNickName(userData.getNickname());
        levelThreeContainer.setRestMoonVisibility(roomInfo.isInRestModeInLive() ? View.VISIBLE : View.GONE);
        if (roomInfo.isInRestModeInLive()) {
            levelThreeContainer.unbindRoomWatchNum();
            levelThreeContainer.toggleLiveStateUi(false);
            levelThreeContainer.updateHostLiveTime(false, -1);
        }
        roomInfo.setUserInfo(userData);
    }

    /**
     * 重置底部界面
     */
    protected void tryHidePortFragment() {
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getChildFragmentManager(), "BaseGiftPanelFragment");
        DrawCardUtil.dismissDrawCardFragment(getChildFragmentManager(), hashCode(), true, true);
        GiftRefiningDialog.remove(getChildFragmentManager());
        dismissFragmentByTag("gashapon_dialog");
        dismissFragmentByTag("request_mic_list");
        dismissFragmentByTag("question_list");
        dismissFragmentByTag("bottom_bar");
        dismissFragmentByTag("multirate_select");
        dismissGiftAtlasDialog();
        dismissGiftCollectBookDialog();
        dismissGiftGroupMemberDialog();
        TarotPanelDialog.remove(getChildFragmentManager());
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "WISH_PANEL_DIALOG_TAG");
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "LiveCartPanelDialog");
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "MelbeNixPanelDialog");
        ServiceHub.getInstance().getChatService().dismissDialog(getActivity(), "personal_msg_list");
        ServiceHub.getInstance().getChatService().dismissDialog(getActivity(), "personal_msg_chat_session");
        UserCardManager.getInstance().dismissCardSafely();
        // levelThreeContainer must be non-null here.
        levelThreeContainer.hideFansGroupGuideView();
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        // The guard guide flag is cleared only when the gift service exists and still needs the
        // pack guide.
        if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
            giftPanelService.setOnGuardGuide(false);
        }

        showHostOrCustomBottomCtrl();
        hideKeyboardAndRestoreScroll();
        LiveRoomDialogManager.getInstance().dismissAll(getPresenterFragmentManager());
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "GroupGiftPanelDialog");
    }

    @Override
    public void updateRankState(long liveRoomId, boolean bCount) {
        AppLogger.liveInfo("RoomFragment", "enterLiveRoomFirst() isHost: " + isHost + "; isLiving: " + isLiving);
        // The third enterLiveRoom argument is true only for a host already live with bCount set,
        // or for a viewer while isLiving is true; every other case passes false. roomInfo must be
        // non-null here.
        if (isHost) {
            if (!isLiving) {
                getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
            } else {
                if (bCount) {
                    getPresenter().enterLiveRoom(roomId + "", isHost, true, roomInfo.getPushFlow());
                } else {
                    getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
                }
            }
        } else {
            if (isLiving) {
                getPresenter().enterLiveRoom(roomId + "", isHost, true, roomInfo.getPushFlow());
            } else {
                getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMusicStatus(CountHolder holder) {
        // Only the host's flag changes: a count of exactly 1 sets it, and any other count or a
        // null holder clears it.
        if (isHost) {
            if (holder != null && holder.count == 1) {
                isPkRunning = true;
            } else {
                isPkRunning = false;
            }
        }
    }

    @Override
    public void updateSystemMsgOfPrivilegerAdd(LiveChatBean chat, long duration) {
        if (levelThreeContainer != null) {
            // Cloaked users always take the plain privilege path and never show a decor.
            if (chat.up != DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                if (chat.hasDecor()) {
                    DataIMDecor decor = chat.userDecor;
                    boolean downloaded = LottieDownloadManager.getInstance().isLottieResourceValid(decor.getDecorLottieId());
                    // A downloaded Lottie decor is shown as animation, or as a picture when memory
                    // is low. If it is not yet downloaded, the download starts and this entry
                    // falls back to a plain system message.
                    if (downloaded) {
                        if (!DeviceUtils.isMemoryLow()) {
                            levelThreeContainer.updateSystemMsgOfLottie(chat, false, duration);
                        } else {
                            levelThreeContainer.updateSystemMsgOfPicture(chat, false, duration);
                        }
                    } else {
                        LottieDownloadManager.getInstance().enqueueDecorationDownload(decor.getDecorLottieId(),
                                LottieDownloadManager.getInstance().createReport(AppResources.getInstance().getContext(),
                                        decor.getDecorLottieId(), "", "0", "0"));
                        addSystemMessage(chat, duration, false);
                    }
                    // The enter report with type 3 and the decor's goods id is sent whether or not
                    // the animation was available.
                    if (getPresenter() != null) {
                        getPresenter().reportMyselfEnterRoom(chat.uid, 3, decor.getGoodsId());
                    }
                } else {
                    addSystemMessage(chat, duration, false);
                }
            } else {
                levelThreeContainer.updateSystemMsgOfPrivilegerAdd(chat, duration);
            }
        }

        if (levelFourContainer != null) {
            levelFourContainer.showLiveRoomCar(chat);
        }

        if (chat == null || levelFourContainer == null) {
            return;
        }
        // The room-time update runs later, from levelFourContainer's message queue, not inside
        // this call.
        levelFourContainer.post(new Runnable() {
            @Override
            public void run() {
                RoomFragment.applyRoomTimeUpdate(RoomFragment.this, chat.uid);
            }
        });

    }

    @Override
    public void updateGuardGiftData(DataGuardianGiftModelResp giftModelResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGiftData(giftModelResp);
        }
    }

    @Override
    public void updateGuardGiftViewVisible(boolean isShow) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGiftViewVisible(isShow);
        }
    }

    @Override
    public boolean isGiftRankEnabled() {
        if (getPresenter() == null) {
            return false;
        }
        return getPresenter().isCanJumpOutOfRoom();
    }

    @Override
    public void updateSystemMsg(LiveChatBean liveChatBean, long duration) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateSystemMsgOfQuestion(liveChatBean, getRoomInfo().getUid() == liveChatBean.uid);
        }

        // The next system message is scheduled even when the container is null, so the queue keeps
        // advancing. Each bean's duration in milliseconds is the gap before the next one is shown.
        handler.postDelayed(new NextSystemMsgTask(this), duration);
    }

    // 开始直播
    public void startLiveWithRoomInfo(final DataLiveRoomInfo roomInfo, int chosenShareType) {
        // The room info is published to the fragment, the presenter's static field and the SDK
        // delegate before any presenter call.
        this.roomInfo = roomInfo;
        LiveRoomPresenter.dataLiveRoomInfo = roomInfo;
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);

        getPresenter().updateHostChooseShareType(chosenShareType);
        // Full screen is enabled only on the path that shares before entering the AV room.
        if (getPresenter().isNeedShareBeforeEnterAvRoom()) {
            isFullScreenEnabled = true;
            AppLogger.liveInfo("RoomFragment", "startRestModeLive(), hostTryShareRoomAfterEnterChatRoom()");
            getPresenter().hostTryShareRoomAfterEnterChatRoom();
        } else {
            isFullScreenEnabled = false;
            getPresenter().onHostClickStartLive();
        }
    }

    @Override
    public boolean canSelectPkUser(InteractLineType type, Integer status) {
        if (mPresenter == null){
            AppLogger.liveInfo("RoomFragment", "initiatePKIntercept: mPresenter is null");
            return true;
        }

        if (status == 1) {
            return false;
        }

        final boolean isInteractMicing = status == 2;
        final boolean isPiaing = status == 100;
        final boolean isPkPrepare = pkResp != null && pkResp.isPkPreparing(); // 当前pk处于准备中
        final boolean isPkMicing = mPresenter.getLiveEngineDelegate() != null
                && mPresenter.getLiveEngineDelegate().isInPKVoiceConnected();
        final boolean isPkPatterning = isPkRunning();

        // The checks run in order and the first match shows its toast. The first covers non-queue
        // mode with a waiting or connected mic. The second covers queue mode. The third covers
        // recording, and only that one also treats status 100 as blocking.
        if (!mPresenter.isMicQueueModel() &&
                (mPresenter.isHasMicWaiting() || mPresenter.isHasMicConnecting()) &&
                (isInteractMicing || (isPkPrepare && isPkMicing) || isPkPatterning)) {
            showToast(R.string.live_room_mic_connec_tips);
            return true;
        }

        if (mPresenter.isMicQueueModel() && (isInteractMicing || (isPkPrepare && isPkMicing) || isPkPatterning)) {
            showToast(R.string.live_room_mic_queue_tips);
            return true;
        }

        if (isRecording() && (isInteractMicing || isPiaing || isPkPatterning)) {
            showToast(R.string.live_room_pia_tips);
            return true;
        }

        return false;
    }

    @Override
    public void showInviteFriend(DataLogin loginBean, DataInviteFriendPK dataInviteFriendPK) {
        if (getActivity() == null) {
            AppLogger.log("ReceiveFriendPKInviteDialog show fail");
            return;
        }
        dismissPanelDialog("LiveInteractDialogFragment");
        // The context field must be a FragmentActivity for this cast.
        LiveRoomDialogManager.getInstance().dismissAll(((FragmentActivity)context).getSupportFragmentManager());

        ReceiveFriendPKInviteDialog dialog = new ReceiveFriendPKInviteDialog(getActivity());
        // The invite dialog can be closed neither by an outside touch nor by the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.bindData(loginBean, dataInviteFriendPK);
        dialog.setListener(new ReceiveFriendPKInviteDialog.InviteListener() {
            @Override
            public void onAccept() {
            }
        });
    }

    @Override
    public void showPopTip(View view, String tip) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Text between the "^^" markers is highlighted in the given color.
        SpannableString spannableString = DensityUtils.getHighlightText(tip, "^^", "^^",
                androidx.core.content.res.ResourcesCompat.getColor(context.getResources(), R.color.color_FF8383, null));
        getPkBubbleTipsView(context).show(levelThreeContainer, view, spannableString);
    }

    @Override
    public void hideSearchView() {
        // Any exception while removing the PK info dialog is printed and not rethrown.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction t = fragmentManager.beginTransaction();
            Fragment search = fragmentManager.findFragmentByTag(LivePKInfoDialog.TAG);

            if (search != null) {
                t.remove(search);
                t.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchView() {
        long pkId = 0;
        long selfPKScore = 0;
        long otherPKScore = 0;
        long zipid2 = getPresenter() != null ? getPresenter().getHostId() : 0;
        long selfUid = getPresenter() != null ? getPresenter().getHostId() : 0;
        int pkType = 0;

        // Real PK values replace the defaults only for random or friend PKs that include the local
        // host, have at least two battle entries, and are in the PKing, end or voice state.
        // Otherwise the call is getPKConfigData(0, 3, 0, 0, 0, true, 1, hostId).
        if (pkResp != null && (pkResp.isRandomPkType() || pkResp.isFriendPkType()) && pkResp.isLocalHostExistMultiModel(selfUid)
                && pkResp.getPkBattlesResp() != null && pkResp.getPkBattlesResp().size() >= 2
                && (pkResp.isPKingState() || pkResp.isPKEndState() || pkResp.isPKVoiceState())) {
            pkType = pkResp.getState();
            pkId = pkResp.getPkId();
            selfPKScore = pkResp.getCurrentHostOf2PkUid();
            otherPKScore = pkResp.getOtherHostOf2PkUid();
            // In that case the last argument becomes selfPKScore for a multi-PK count, and 0
            // otherwise.
            zipid2 = pkResp.isMultiPkNum() ? selfPKScore : 0;
        }
        getPresenter().getPKConfigData(pkType, 3, pkId, selfPKScore, otherPKScore, true, 1, zipid2);
    }

    @Override
    public void showLiveStartInfo(String userName, long timeLeft, long hostId, boolean isLiving, boolean isHost , boolean isManager, boolean isReconnection, boolean isHorizontalScreen) {
        showHostManageMenu(userName,timeLeft,hostId,isLiving,isHost, isManager,isReconnection,isHorizontalScreen);
    }

    @Override
    public void showPkResultInfo(DataRoomPkResp resp) {
        if (mPresenter == null || levelTwoContainer == null) {
            AppLogger.liveInfo("RoomFragment", "updateRoomPkInfo mPresenter == null :" + (mPresenter == null) + "mLevelTwoContainer is null :" + (levelTwoContainer == null));
            return;
        }

        boolean isLocalHostExist = resp.isLocalHostExistMultiModel(mPresenter.getHostId());

       boolean isMultiFriendPkPeopleNumIllegal = resp.isMultiFriendPkPeopleNumIllegal();
        // When the local host is not part of the PK, or the multi-friend head count is illegal,
        // the PK view is torn down and the method returns before pkResp is replaced, so pkResp
        // keeps the previous response.
        if (!isLocalHostExist || isMultiFriendPkPeopleNumIllegal) {
            AppLogger.liveInfo("RoomFragment", "execute voice connect 、pk hangup process , localHostNotExist : " + !isLocalHostExist + " isMultiFriendPkPeopleNumIllegal : " + isMultiFriendPkPeopleNumIllegal);

            // Pattern 4 skips the hang-up call here; every other pattern runs it before the view
            // is reset.
            if (resp.getPattern() != 4) {
                mPresenter.handlePkHangupProcess(resp);
            }

            levelTwoContainer.resetPkView();
            hideBottomBar();

            return;
        }

        this.pkResp = resp;

        // 先判断是否是两方
        // 再判断是否是声音互通
        if (roomInfo != null && roomInfo.isAgoraRoomType() && resp.isTwoPKType()) {
            // The other host counts as paused when it has no entry in this response, or when its
            // voice switch or voice intercommunication is off. This check runs only for Agora
            // rooms in a two-party PK; every other case resets the flag to false.
            DataPkBattlesResp otherHostInfo = resp.getOtherHostInfoOf2PkSceneByRoomId(roomInfo.getRoomId());
            isOtherHostPkPaused = otherHostInfo == null || !otherHostInfo.isVoiceSwitchOn() || !otherHostInfo.isVoiceIntercommunicate();
        } else {
            isOtherHostPkPaused = false;
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.setPkType(getPkPattern());
            DataRoomPkResp lastRoomPkInfo = levelTwoContainer.getlastRoomPkInfo();

            if (getPkPattern() == 4) {
                // Before a new voice PK is shown, the previous one is hung up using the last
                // stored response, but only if the container is still in a voice PK.
                if (levelTwoContainer.isMultiVoiceConnecting() && lastRoomPkInfo != null) {
                    getPresenter().handlePkHangupProcess(lastRoomPkInfo, false);
                }

                levelTwoContainer.updatePkRoomInfo(resp);
            } else {
                // Voice mode is left only when the new response is not in the voice state;
                // otherwise it is kept through the poll update.
                if (levelTwoContainer.isPkVoiceMode() && !resp.isPKVoiceState()) {
                    levelTwoContainer.switchPkVoiceMode(false);
                }

                getPresenter().rollPollingUpdatePkPresenterInfo(resp);
                levelTwoContainer.showPkView();
            }
        }
    }

    public void hidePkResult() {
        levelTwoContainer.hidePkResult(true);
    }

    @Override
    public boolean isMicConnected() {
        return levelTwoContainer != null && levelTwoContainer.isMicMode();
    }

    private RelativeLayout roomRootLayout;

    private boolean isSoundEffectOn;

    private View restViewPager;

    private File localFile;

    /**
     * Checks run in order: visitors are stopped first, then the comment level limit (skipped for
     * type 2), then the blacklist (the host is exempt), and only then the room info. Each failure
     * returns without sending.
     */
    @Override
    public void showUrlTip(String url, int type) {
        if (ServiceHub.getInstance().getAccountService().isVisitor()) {
            ToastUtils.show4(getContext().getString(R.string.system_defend_can_not_publish));
            return;
        }
        if (type != 2) {
            int barrageLevel = ServiceHub.getInstance().getAccountService().getCommentLevelLimit();
            if (!PermissionGuard.checkAuthenticationWithLevel(getActivity(), "Android_RoomFragment",
                    String.format(getString(R.string.comment_level_limit), barrageLevel), barrageLevel)) {
                return;
            }
        }

        if (getPresenter().isAddBlack() && !isHost) {
            showToast(R.string.user_be_forbided_comment);
            return;
        }
        if (roomInfo == null) {
            AppLogger.liveInfo("RoomFragment", "sendMessage() dataLiveRoomInfo is null");
            return;
        }

        // Type 2 always goes out from the normal tab, so it also gets the bubble data picked up
        // below.
        if (type == 2) {
            currentTabId = R.id.rb_normal_tab_title;
        }
        AppLogger.liveInfo("RoomFragment", "sendMessage()  SendCheckedId: " + currentTabId
                + " barrageType: " + type + ", content: " + url);
        DataLiveBubble dataLiveBubble = null;
        if (currentTabId == R.id.rb_normal_tab_title) {
            dataLiveBubble = getPresenter().getSendBubbleData();
        }
        // planId and sourceSubtype start at -1 so that, with no advert object, the plain builder
        // is used. org.json's optLong returns 0 for a missing key, so an object without these keys
        // still picks the full builder, with 0 as the value.
        int styleType = RoomStyleUtils.normalizeType(type);
        // 如果是普通聊天，并且有计划id和来源，则将计划id、来源带上发出；其他情况，不带该信息
        long planId = -1;
        long sourceSubtype = -1;
        JSONObject obj = null;
        if (mPresenter != null) {
            obj = mPresenter.getLiveRoomAdvJSONObject(roomInfo.getRoomId());
        }
        if (obj != null) {
            planId = obj.optLong("planId");
            sourceSubtype = obj.optLong("sourceSubtype");
        }
        // The full message carrying planId and sourceSubtype is built only for type 0 and only
        // when both ids differ from -1. Every other case uses the shorter builder.
        String message = type == 0
                && planId != -1 && sourceSubtype != -1
                ? LiveChatFactory.buildBubbleTextMessageWithExtras(
                        url,
                        roomInfo.getRoomId(),
                        dataLiveBubble,
                        styleType,
                        planId,
                        sourceSubtype)
                : LiveChatFactory.buildBubbleTextMessageWithMst(
                        url,
                        roomInfo.getRoomId(),
                        dataLiveBubble,
                        styleType);

        sendComment(message, url, type);
    }

    @Override
    public void showPkStatus(int state) {
        updateLastPkRoomState(state);
    }

    @Override
    public int getRoomStatus() {
        // -1 means no PK response has been received yet. Otherwise this is the state of the last
        // cached response.
        if (pkResp == null) {
            return -1;
        }
        return pkResp.getState();
    }

    @Override
    public boolean isScreenLocked() {
        return  isPkRunning;
    }

    @Override
    public int getSeatCount() {
        return getPresenter().getRoomUserType();
    }

    @Override
    public boolean isVoiceOn() {
        return isFullScreenMode;
    }

    /**
     * The presenter's paused flag: set when the room stops, cleared when it resumes.
     */
    @Override
    public boolean isInBackground() {
        return getPresenter() != null && LiveRoomPresenter.isRoomInPause(getPresenter());
    }

    /**
     * A voice connect started (true) or ended (false). The state is the flag isVoiceOn answers,
     * which the accepted-invitation path of non-Agora rooms also sets.
     */
    @Override
    public void setVoiceEnabled(boolean voiceEnabled) {
        isFullScreenMode = voiceEnabled;
    }

    @Override
    public void showMicAndQuestion(final DataMicAndQuestionBean dataMicAndQuestionBean) {
        if (dataMicAndQuestionBean == null) return;
        levelTwoContainer.notifyMicAndQuestion(dataMicAndQuestionBean);
    }

    public void hideMicAndQuestionPanel() {
        dismissTipDialog();
    }

    public void showShareDialog(String name, long userId, CommonDialog commonDialog, boolean isBlack) {

        new CommonUseDialog(context)
                .hideTitleView()
                .setMessge(String.format(StringResUtil.getString(R.string.add_to_backlist_msg), name))
                .setConfirmBtnText(StringResUtil.getString(R.string.common_confirm))
                .setCancelBtnText(StringResUtil.getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().onClickAddBlockUser(userId);
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                        AnalyticsUtil.logPageStart(getRoomContext(RoomFragment.this), "add_blacklist_windowshow_click");
                    }
                }).show();

    }

    @Override
    public void hideShareDialog() {
        if (levelTwoContainer != null) {
            levelTwoContainer.hidePanel();
        }
        hideBottomBar();
    }

    @Override
    public void showRoomTip(String largeMsg, String smallMsg) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null) {
            accountService.checkAuthLevelLimit(getContext(), largeMsg, smallMsg);
        }
    }

    /**
     * True only for PC, VR or phone video rooms that have not loaded yet. A null room info gives
     * false.
     */
    @Override
    public boolean isWatching() {
       if(roomInfo == null) return false;
       return (roomInfo.isPCVideoRoomType() || roomInfo.isVRVideoRoomType() || roomInfo.isPhoneVideoRoomType()) && !hasLoaded;
    }

    public boolean handleBackPressed() {
        if (levelThreeContainer != null) {
            return levelThreeContainer.handleBackPressed();
        }
        return false;
    }

    @Override
    public void updateRoomHeader(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        // Only a positive diamond count updates the header, so 0 leaves the previous value on
        // screen.
        if (roomInfo.getDiamonds() > 0) {
            levelThreeContainer.updateHostDiamonds(roomInfo.getDiamonds());
        }
        // The host's live room info is refreshed only while live and when no share is required
        // before entering the AV room.
        if (isLiving && isHost && !getPresenter().isNeedShareBeforeEnterAvRoom()) {
            levelTwoContainer.setRoomInfo(roomInfo);
        }

        loginData = roomInfo.getUserInfo();
        // Without embedded user info, it is fetched by the room's uid. The view is updated only
        // when the data is already present.
        if (loginData == null) {
            getPresenter().getUserInfo(roomInfo.getUid());
        } else {
            updateViewWithUserData(loginData);
        }
    }

    public void setSpeakerOn(boolean isSpeakerOn) {
        if (isSpeakerOn && levelThreeContainer != null){
            levelThreeContainer.performGiftClick();
        }
    }

    @Override
    public void setVolume(int volume) {

        AppLogger.liveInfo("RoomFragment", "selfSendCustomMessageSuccess() send danmu success");

        // For type 2, the follow prompt and the fans-group daily message task are skipped. The
        // quick barrage is hidden in every case.
        if (volume != 2) {
            if (levelFourContainer != null && !isFollowedAnchor()) {
                levelFourContainer.tryImmediatelyShowFollowView();
            }

            if (roomInfo != null && isBuyFansGroup()) {
                // The daily task is counted only when room info exists and the fans group has been
                // bought.
                FansGroupTaskManager.getInstance().setDailyTaskSendMsg("Android_RoomFragment", roomInfo.getRoomId(), roomInfo.getUid(), getCurrentPageId(), getSourcePageId());
            }
        }
        hideQuickBarrage();
    }

    @Override
    public void showPkUser(@Nullable DataPkSettings dataPkSetting, @Nullable DataPkUser dataPkUser, long pkId) {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (getRoomInfo() == null || dataPkUser == null || userInfo == null) {
            return;
        }
        List pkBattle = null;
        // Battle data is attached only when the cached PK response belongs to the same pkId. For
        // any other pkId the message is sent with a null battle list.
        if (pkResp != null && pkResp.getPkId() == pkId) {
            pkBattle = pkResp.getPkBattlesResp();
        }
        // The first argument 1 and the opponent room id are passed through unchanged to
        // sendCustomMessageC2C.
        getPresenter().sendCustomMessageC2C(
                1,
                String.valueOf(dataPkUser.getUid()),
                dataPkUser.getOpponentRoomId(),
                LiveChatFactory.pkMessage(getRoomInfo().getRoomId(), pkId, pkBattle));
    }

    @Override
    public void showVolumeTip() {
        // The listener is cleared after watching stops, so no screenshot callback reaches this
        // fragment afterwards.
        if (dynamicManager != null) {
            dynamicManager.stopWatching();
            dynamicManager.setOnShotListener(null);
        }
    }

    /**
     * The portrait check runs first, and the dialog is posted to the handler so it opens on a
     * later pass of the message loop. Room id and uid are read again inside the runnable.
     */
    @Override
    public void setBeautyLevel(int level) {
        if (roomInfo == null) {
            return;
        }
        checkRotatePortrait();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                        WinCrownDialog.Companion.show(
                                getChildFragmentManager(),
                                getLiveRoomInfo(RoomFragment.this).getRoomId(),
                                getLiveRoomInfo(RoomFragment.this).getUid(),
                                level,
                                getCrownController(RoomFragment.this));
                }
            });
        }
    }

    /**
     * This returns early when the fragment has no context or is not added, so the activity calls
     * below never get a null activity. The screen is kept on only in landscape.
     */
    protected void applyScreenOrientation(boolean isScreenLandscape) {
        if (getContext() == null || !isAdded()) {
            return;
        }
        LivePlayRoomManager.getInstance().setKeepScreenOn(isScreenLandscape);
        //全屏
        if (isScreenLandscape) {
            ActivityUtils.setFullScreen(getActivity());
        } else {
            ActivityUtils.cancelFullScreen(getActivity());
        }

        if (levelOneContainer != null) {
            levelOneContainer.adjustWidth(isScreenLandscape);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.setLandscapeLayout(isScreenLandscape);
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.onScreenOrientationChange(isScreenLandscape);
        }
        if (levelFourContainer != null) {
            levelFourContainer.onLandscapeChanged(isScreenLandscape);
        }

        dismissPanelDialog("LiveRoomNoticeDialogFragment");
        dismissLandscapePlaySelect();
    }

    @Override
    public LandscapeRoomController getLandscapeView() {
        return landscapeView;
    }

    /**
     * The adapter's own list is cleared in place, and the adapter is notified so it stops showing
     * removed rows.
     */
    @Override
    public void resetVideoView() {
        LiveChatMsgAdapter chatAdapter = levelThreeContainer.getChatListAdapter();
        if (chatAdapter != null) {
            chatAdapter.getChatList().clear();
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Enter views are removed before the presenter check, so the container is cleared even when no
     * presenter is attached.
     */
    @Override
    public void onEnterStateChanged(boolean isEnd, View enterView) {
        if (containerLayout == null) {
            AppLogger.common("RoomFragment", "onAnimationEnd  mEnterViewContainer is null");
            return;
        }

        containerLayout.removeAllViews();
        if (getPresenter() == null) {
            return;
        }
        boolean isNextShow = getPresenter().showNextBigGiftMsg(isEnd);

        if (isEnd) {
            PetAnimProcessController processController = getPresenter().getPetAnimProcessController();
            PetAnimationType type = processController.getCurrentAnimType();
            processController.removePetView(enterView);
            // The float-screen animation is stopped only when the ended view was a float-screen
            // one and showNextBigGiftMsg reported that nothing follows. Otherwise the next message
            // reuses it.
            if (type == PetAnimationType.FLOAT_SCREEN && !isNextShow) {
                processController.stopAnim(PetAnimationType.FLOAT_SCREEN);
                processController.setCurrentType(PetAnimationType.FLOAT_SCREEN);
            }
        }
    }

    @Override
    public void showGuardRanking(List<DataGuardRanking> guardRankingList, int count) {
        levelThreeContainer.showGuardRankingAvatarsTop3(guardRankingList);
    }

    @Override
    public View getChatBottomView() {
        // The lookup result is also stored in restViewPager, so every call refreshes that field.
        // It is null when no view carries the tag.
        return restViewPager = roomRootLayout.findViewWithTag("LiveRestContainerView#ViewPager");
    }

    /**
     * While the landscape chat list is showing, orientation is locked and the whole change is
     * skipped, including the gift module update.
     */
    public void changeOrientation(int orientation) {
        if (landscapeView != null && landscapeView.isChatListShowing()) {
            AppLogger.liveInfo("RoomFragment", "It's landscape lock status, not change");
            return;
        }

        // The gift module service receives the orientation before the containers react to it.
        onOrientationChanged(orientation);
        ServiceHub.getInstance().getGiftModuleService().setOrientation(orientation);
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        levelThreeContainer.onConfigurationChanged(isLandscape, landscapeView);
        levelFourContainer.onLandscapeChanged(isLandscape);
        dismissAllPanelFragments();
        dismissHourlyRankDialog(isLandscape);

        // The content container is made visible again only when the helper allows landscape gifts.
        // Otherwise its current visibility is kept.
        if (orientationHelper != null&&orientationHelper.canShowLandscapeGift()) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMicMuteInfos(List<DataMicMuteInfo> micMuteInfos) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateMicMuteInfos(micMuteInfos);
        }
    }

    /**
     * The overlay flag is cleared before reset, so the level one container is reset only once per
     * added overlay.
     */
    @Override
    public void hideMicMuteTip() {
        if (isOverlayAdded) {
            isOverlayAdded = false;
            levelOneContainer.reset();
        }
        if (getPresenter() != null) {
            LiveEngineDelegate mLiveEngineDelegate = getPresenter().getLiveEngineDelegate();
            if (mLiveEngineDelegate != null) {
                // Preview is stopped before the stream, and neither happens without a presenter
                // and engine delegate.
                mLiveEngineDelegate.stopPreview();
                mLiveEngineDelegate.stopUgoLiveStream();
            }
        }
    }

    @Override
    public void showPkInvite(@Nullable DataPkSettings dataPkSettings) {

        PKFriendSettingDialog.Companion.createWithSettings(
                dataPkSettings,
                this)
                .show(getPresenterFragmentManager());
    }

    /**
     * hiddenBySwitch follows the flag even when a container is still null. In that case no view is
     * changed.
     */
    @Override
    public void setSendEnabled(boolean enable) {
        AppLogger.liveInfo("RoomFragment", "current room is Show? " + enable);
        hiddenBySwitch = !enable;
        // true为前台展示
        if (enable) {
            if (levelTwoContainer != null && levelThreeContainer != null && levelFourContainer != null
                    && containerLayout != null && contentContainer != null) {
                levelTwoContainer.onShowInForeground();
                levelTwoContainer.setVisibility(View.VISIBLE);
                levelThreeContainer.setNoneLayoutVisibility(true);
                levelFourContainer.setVisibility(View.VISIBLE);
                levelFourContainer.updateLikesAniView();
                containerLayout.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                // The small player is moved back into level two only in portrait, and only when
                // the room is both a small-video size type and a small-video room type.
                if (getPresenter() != null && getPresenter().isSmallVideoSizeType() &&
                        !isLandscape() && getPresenter().isSmallVideoRoomType()) {
                    // 将直播间小窗播放器搬回聊天框
                    LivePlayRenderView roomPlayView = getPresenter().getRenderView();
                    if (levelOneContainer != null) {
                        levelOneContainer.removeSmallVideoView();
                    }
                    addLevelTwoView(roomPlayView);
                }
            }
            // false为后台展示
        } else {
            if (levelTwoContainer != null && levelThreeContainer != null && levelFourContainer != null
                    && containerLayout != null && contentContainer != null) {
                levelTwoContainer.setVisibility(View.GONE);
                levelThreeContainer.setNoneLayoutVisibility(false);
                levelFourContainer.setVisibility(View.GONE);
                levelFourContainer.removeLikesAniView();
                levelThreeContainer.setClearBtnBackBg();
                containerLayout.setVisibility(View.GONE);
                contentContainer.setVisibility(View.GONE);
                // In the background the same player goes into the level one container. The
                // conditions match the foreground branch, so the player moves back and forth
                // between the two containers.
                if (getPresenter() != null && getPresenter().isSmallVideoSizeType() &&
                        !isLandscape() && getPresenter().isSmallVideoRoomType()) {
                    // 加载直播间小窗视频范围
                    LivePlayRenderView roomPlayView = getPresenter().getRenderView();
                    if (levelOneContainer != null && roomPlayView != null) {
                        levelOneContainer.addSmallVideoView(roomPlayView);
                    }
                }
            }
        }
    }

    @Override
    public boolean isBannerShowing() {
        // Mode 0 of the level two container counts as the banner showing.
        return levelTwoContainer.getCurrentMode() == 0;
    }

    /**
     * The invitation cannot be dismissed by touching outside or by back. Accepting closes the PK
     * settings fragment and restarts polling.
     */
    @Override
    public void showUserDialog(DataLogin innerUser, long roomId, String innerRoomId) {
        PkInvitationDialog dialog = new PkInvitationDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.showInvitation(innerUser, roomId, innerRoomId);
        dialog.setListener(new PkInvitationDialog.InvitationAcceptListener() {
            @Override
            public void onInvitationAccepted() {
                if (getPresenter() != null) {
                    dismissFragmentByTag("PkSettingsFragment");
                    getPresenter().rollPolling();
                }
            }
        });
    }

    @Override
    public boolean isPkMatching() {
        // PK matching is read from the visibility of the barrage input view. A null view gives
        // false.
        return barrageInputView != null && ViewUtils.isVisible(barrageInputView);
    }

    public void queryMicHangUpDuration() {
        if (getPresenter() != null) {
            getPresenter().getMicHangUpDuration();
        }
    }

    @Override
    public void hideMenuPanel() {
        // getGiftIconView is checked here before it is stored, so the local null check below
        // always passes.
        if(levelThreeContainer == null || levelThreeContainer.getGiftIconView() == null) return;

        BottomControlView giftIconView = levelThreeContainer.getGiftIconView();
        if(giftIconView != null){
             //使用post，以待view绘制完成后，才可获得其中坐标
            giftIconView.post(new Runnable() {
                @Override
                public void run() {
                    int width = giftIconView.getWidth();
                    int height = giftIconView.getHeight();
                    int[] intArray = new int[2];
                    giftIconView.getLocationOnScreen(intArray);

                    if(levelFourContainer != null){
                        boolean isShow = levelFourContainer.showLuckyCatGuide(width, height, intArray[0], intArray[1]);
                        // The guide status is updated and reported only when showLuckyCatGuide
                        // says it was actually shown.
                        if(getPresenter() != null && isShow){
                            //上报/更改引导引导状态
                            getPresenter().updateShowLuckyCatStatus(true);
                            getPresenter().reportCompleteShowLucyCat();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isGuardShowing() {
       return displayImgZoomable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntPoint point) {
        // The low and high fields of the point are passed to the presenter in that order.
        getPresenter().questionPaySuccess(point.low, point.high);
    }

    @Override
    public void showUserCard(long uid, LiveChatBean chat) {
        getPresenter().onClickMsgList(uid, chat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomBgChangeEvent event) {
        getPresenter().updateBg();
    }

    /**
     * 打开直播礼物面板
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent event) {
        // Only the fragment instance whose hashCode the event carries opens the gift panel. Other
        // room fragments on the bus ignore it.
        if(event.getSyncPageHashCode() == hashCode()) {  // 页面唯一标识匹配才响应
            showGiftListFragment();
        }
    }

    /**
     * 显示守护礼物弹框
     *
     * @param activityId
     * @param activityType
     */
    private void showGuardGiftDialog(int activityId, int activityType) {
        // A null user info blocks the dialog even though only room id and uid are passed to it.
        if (roomInfo == null || roomInfo.getUserInfo() == null) {
            return;
        }
        GuardGiftActivitiesDialog dialog = GuardGiftActivitiesDialog.Companion
                .newInstanceWithPageType(roomInfo.getRoomId(),
                        roomInfo.getUid(),
                        activityId,
                        activityType);
        dialog.setMGuardGiftActivitiesPageCallBack(new GuardGiftActivitiesPageCallBack() {
                    @Override
                    public void jumpMiniProgram(@Nullable String appId) {
                       // On the overseas GP channel the mini program jump is never made.
                       if(getPresenter() != null && !CollectModule.getInstance().isOverseasGPChannel()) {
                           getPresenter().jumpMiniProgram(appId);
                       }
                    }
                    @Override
                    public void onClose() {

                    }
                });
        dialog.show(getPresenterFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryNewRoomEvent event) {
        getPresenter().setShouldQueryNewRoom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomExitEvent event) {
       finishMySelf();
    }

    /**
     * isSoundEffectOn makes the monitor open and the toast show once per paused period. Repeated
     * paused events are ignored until an unpaused event closes the monitor and clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PausedHolder eventHolder) {
        if (eventHolder != null && isAdded() && eventHolder.isPaused() && !isSoundEffectOn) {
            getPresenter().openHeadSetMonitor();
            ToastUtils.show4(StringResUtil.getString(R.string.musical_sound_effect_is_open));
            isSoundEffectOn = true;
        } else if (eventHolder != null && isAdded() && !eventHolder.isPaused()) {
            isSoundEffectOn = false;
            getPresenter().closeHeadSetMonitor();
        }
    }

    private int dialogShowingCount = 0;//弹窗弹起标识

    /**
     * A new intent reuses this fragment for another room (LiveStreamingActivity.onNewIntent): the
     * per-room helper state is cleared before that room is set up.
     */
    public void resetRoomState() {
        dialogShowingCount = 0;
        mIsSwitching = false;
        hasPendingSendGoods = false;
        mSelectedGoods = null;
        followOnLeave = false;
        autoFollow = false;
        mRetryCount = 0;
        mPendingText = null;
    }

    /** In portrait the room stays in portrait while the gift panel is open (RoomLandManager). */
    public boolean isPortraitSwitchBlocked() {
        return isGiftPanelShowing();
    }

    /** No rotation while a room dialog is up or the room view is hidden. */
    public boolean isRotateDisabled() {
        return dialogShowingCount > 0 || !isRoomVisible;
    }

    /** Phones keep their orientation while the room's music/PK play runs (setPlaying). */
    public boolean isPhoneRotateDisabled() {
        return isPkRunning;
    }

    /**
     * Starts as true, so a first event that reports the foreground state is ignored as no change.
     */
    private boolean isForeground = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }
        // The follow is reported before the self-source check below. A follow made from this page
        // is reported too.
        if (event.isFollowed()) {
            //关注事件上报
            getPresenter().trackEventTorleLia("live_follow");
        }
        // Events that this page posted itself are skipped from here on. This keeps the page from
        // redoing its own follow update.
        if (event.getSourceHashCode() == getUI().hashCode()) {
            return;
        }

        // Host-specific views change only when the followed user is this room's host. The PK card
        // and video-area updates below run for any uid.
        if (roomInfo != null && roomInfo.getUid() == event.getUid()) {
            levelThreeContainer.initFollowBtnStatus(event.isFollowed());
            if (event.isNeedSendIm() && event.isFollowed() && getPresenter() != null) {
                getPresenter().sendFollowHostIM();
            }
            if (getPresenter() != null) {
                getPresenter().setFollowAnchorStatus(event.isFollowed() ? 1 : 0);
            }

            levelFourContainer.updateAttentionFloatView(event.isFollowed(), isBuyFansGroup());
            // In landscape, a follow switches to panel 4 and an unfollow switches back to panel 0.
            if (event.isFollowed()) {
                if (landscapeView != null) {
                    landscapeView.onPanelIndexChanged(4);
                }
            } else {
                if (landscapeView != null) {
                    landscapeView.onPanelIndexChanged(0);
                }
            }
        }
        mPresenter.setPKCardHostFollowStatus(event.isFollowed(), event.getUid());
        levelTwoContainer.updateFollowStatus(event.getUid(), event.isFollowed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle vip success event, check is room manager");
        getPresenter().checkIsRoomManager(getRoomInfo().getRoomId(),
                getRoomInfo().getUid(),
                ServiceHub.getInstance().getAccountService().getAccountId(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericRefreshEvent event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle open vip/noble event");
        if (event != null) {
            queryUnlockInfoAndShowDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadClearEvent event) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(-1);
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleHolder event) {
        // Acts only when the foreground state actually changes. Repeated events with the same
        // value are dropped.
        if (isForeground == event.isToggled()) {
            return;
        }
        isForeground = event.isToggled();
        // Only the host of a VR or phone video room with status 4 broadcasts the state and pauses
        // or resumes recording.
        if (isHost && roomInfo != null
                && (roomInfo.isVRVideoRoomType() || roomInfo.isPhoneVideoRoomType())
                && roomInfo.getStatus() == 4) {
            String roomStateMessage = LiveChatFactory.buildRoomStateMessage(isForeground, roomInfo.getRoomId());
            getPresenter().sendCustomMessage(2, roomStateMessage, true, 0);
            LiveEngineDelegate liveEngineDelegate = getPresenter().getLiveEngineDelegate();
            if (liveEngineDelegate != null) {
                // The two branches mirror each other. Returning to the foreground resumes
                // recording before music, and going to the background interrupts music before
                // pausing recording.
                if (isForeground) {
                    liveEngineDelegate.resumeRecording();
                    LiveSdkDelegate.getInstance().interruptResumeMusic();
                } else {
                    LiveSdkDelegate.getInstance().interruptMusic();
                    liveEngineDelegate.pauseRecording();
                }
            }

            AppLogger.liveInfo("RoomFragment", "isForeground : " + isForeground);
        }
    }

    /**
     * 通知更新按钮的红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MutedHolder mutedHolder) {
        showOrHideBtnNewGiftRedPoint(mutedHolder.isMuted());
    }

    /**
     * 直播聊天云信断开的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImDisconnectEvent event) {
        getPresenter().isLiveIMDisconnect = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnReadRedEvent event) {
        ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
        if (levelThreeContainer != null) {
            if (!chatRoomController.checkPermission(getActivity())) {
                if (!chatRoomController.hasPermission(getActivity())) {
                    levelThreeContainer.setPerMsgUnReadNum(0);
                }
            }
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }
        AppLogger.liveInfo("RoomFragment", "UnReadRedEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveChatHolder event) {
        if (null != event) {
            LiveChatBean liveChatBean = event.chatBean;
            if (null != liveChatBean) {
                try {
                    // The content arrives URL-encoded. It is decoded as UTF-8 before being placed
                    // into the string resource. If decoding throws, the message is not cached.
                    liveChatBean.content = AppResources.getInstance().getContext().getString(com.solrino.room.R.string.send_go_wall_for_anchor, URLDecoder.decode(liveChatBean.content, "UTF-8"));
                    getPresenter().cacheMsgChat(liveChatBean);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UseGoWallOrBroadcastEvent event) {
        if (event != null) {
            openLiveCommentInput(event.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagState event) {
        if (event.selected) {
            ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
        }
    }

    /**
     * 直播结束发送的Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveEndEvent event) {
        // The host ends the live and a viewer closes the room. Both then finish this page.
        if (isHost) {
            getPresenter().hostEndLive(true);
        } else {
            getPresenter().closeLiveRoom();
        }

        finishMySelf();
    }

    /**
     * 抽取的隐藏礼物展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        // Only the page whose UI hash matches the event replays the gifts. Other room pages ignore
        // it.
        if (event == null || event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        List<DataGoods> dataGoodsList = event.getDataGoods();
        ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap = event.getGoodsExtraRespMap();
        if (dataGoodsList != null && dataGoodsList.size() > 0) {
            DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
            boolean isFromDrawCard = event.isFromDrawCardGift();
            for (DataGoods dataGoods : dataGoodsList) {
                if (dataGoods == null) {
                    continue;
                }
                if (goodsExtraRespMap != null) {
                    // Extras are looked up by goods id. A goods with no entry gets a null extra.
                    dataGoods.setGoodsExtraResp(goodsExtraRespMap.get(dataGoods.getId()));
                }
                // Each goods is replayed as a successful send. Its count is used for both count
                // arguments and the time is the current time.
                getPresenter().getOnSimpleGiftOperationListener().onGiftOrderSendSuccess(dataGoods, dataGoods.getCount(), dataGoods.getCount(), System.currentTimeMillis(),
                        false, false, -1, false, isFromDrawCard, 0, 0, dataLiveRoomInfo.getId(), 0);
            }
        }
    }

    /**
     * 主动触发展示礼物精炼面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        // Here the match is against this fragment's own hash, not the UI hash used by the gashapon
        // event.
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }

        checkRotatePortrait();
        GiftRefiningDialog.show(getChildFragmentManager(), event.getPageType(), event.getRaceType(), event.getSourceType());
    }

    /**
     * 展示活动面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowActivityPanelEvent event) {
        showActionPanelDialog(event.url);
    }

    /**
     * 加入或者退出粉丝团后刷新数据Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModeHolder event) {
        // Hosts ignore fans-group changes. For viewers, membership is recorded before the view
        // check, so it is kept even without a container.
        if (isHost || getPresenter() == null) {
            return;
        }
        //记录用户是否是粉丝团成员
        getPresenter().setIsJoinFansGroup(event.isFlagged());
        if (levelThreeContainer == null) {
            return;
        }
        // On mode 2 the button is redrawn from its current follow status. On mode 1 it is forced
        // to the followed state. Other modes leave it unchanged.
        if (event.getMode() == 2) {
            //exit group
            levelThreeContainer.initFollowBtnStatus(levelThreeContainer.getBtnFollowStatus());
        } else if (event.getMode() == 1) {
            //join group
            levelThreeContainer.initFollowBtnStatus(true);
        }
    }

    /**
     * 操作开通粉丝团boolean标识
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActiveTimestamp flag) {
        if (getRoomInfo() == null) {
            return;
        }

        // The value from getTimestamp() is compared with user ids in this method.
        long receiveId = flag.getTimestamp();
        boolean isBuyByHost = false;
        if (receiveId == getRoomInfo().getUid()) {
            isBuyByHost = true;
        }
        //不是主播本人 判断是否是批量购买中的主播
        DataReGiftUsers dataReGiftUsers = ServiceHub.getInstance().getGiftModuleService().getGiftReceiverList(getRoomInfo().getRoomId());
        boolean isBuyByMulti = false;
        // The receiver list is searched only when it has more than one user. A single receiver
        // relies on the direct check above.
        if (dataReGiftUsers != null && dataReGiftUsers.getUsers() != null && dataReGiftUsers.getUsers().size() > 1) {
            List<DataLogin> dataLogins = dataReGiftUsers.getUsers();
            int size = dataLogins.size();
            for (int i = 0; i < size; i++) {
                DataLogin tempUser = dataLogins.get(i);
                if (tempUser != null && tempUser.getId() == flag.getTimestamp()) {
                    // The first matching receiver decides the result: the host sets the host flag,
                    // and any other receiver sets the multi flag.
                    if (tempUser.getId() == getRoomInfo().getUid()) {
                        isBuyByHost = true;
                    } else {
                        isBuyByMulti = true;
                    }
                    break;
                }
            }
        }

        if (isBuyByHost || isBuyByMulti) {
            checkUserBatchBuyFans(isBuyByHost, true);
            // Runs only when the purchase concerned the host or a batch receiver. Otherwise
            // nothing is refreshed.
            LoginInfoManager.getInstance().setHasJointFansGroup(true);
            refreshFansGroupDiscount();
        }
    }

    /**
     * 抽卡事件，粉丝团成员上报抽卡任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendDrawCardEvent event) {
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }
        AppLogger.liveInfo("RoomFragment", "SendDrawCardEvent：getDrawCardId is " + event.getDrawCardId() + " getReceiveId is " + event.getReceiveId());
        if (getRoomInfo() == null) {
            AppLogger.liveInfo("RoomFragment", "SendDrawCardEvent： getRoomInfo is null");
            return;
        }
        if (getPresenter() != null && getPresenter().isJoinFansGroup(event.getReceiveId())) {
            FansGroupTaskManager.getInstance().setDailyTaskDrawCard("Android_RoomFragment", getRoomInfo().getRoomId(), getRoomInfo().getUid(),
                    event.getReceiveId(), event.getDrawCardId(), getUI().getCurrentPageId(), getUI().getSourcePageId());
        }
    }

    /**
     * 重新加载观众的直播间状态，主播本人直接退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Drops any queued chat-state reset so it cannot run after the room reloads.
        weakHandler.removeMessages(100);
        LiveSharedPreferencesUtils.setParam(context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", true);
        VisitorLuckyCatGuideFragment.Companion.dismiss();
        //用户本人直接结束返回
        if (LoginInfoManager.getInstance().getDataLogin().getUid() == getRoomInfo().getUid()) {
            finishMySelf();
            return;
        }
        //判断和主播是否有关注关系
        getPresenter().checkIsFollow(getRoomInfo().getUid());
        checkUserBatchBuyFans(true, false);
        // Uses the same bubble-list argument as the FlagState handler.
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
        //请求用户的vip和贵族等级
        getPresenter().queryViewerInfo();
        //进入直播间预加载一次礼物数据
        getPresenter().preloadGiftList(roomInfo == null ? 0 : roomInfo.getUid());
        getPresenter().checkIsNeedGetLuckyCat();
        //查询是否是固定房间
        getPresenter().queryPermanentStatus();
        getPresenter().queryRoomConfiguration();
        getPresenter().setReportWatchCount(false);
        getPresenter().rollPolling();
        // The rest-mode banner is queried only when isLiving is false.
        if (!isLiving && roomInfo.isInRestModeInLive()) {
            getPresenter().queryRestRoomBannerInfo();
        }

        // Cleared so the enter-room IM message is sent again after the reload.
        getPresenter().setHasSendEnterRoomIMMsg(false);
        if (levelFourContainer != null){
            levelFourContainer.getRedPacketInfo();
        }
    }

    /**
     * 通知关闭直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SDKCloseLiveRoomEvent event) {
        finishMySelf();
    }

    /**
     * 观众查询禁言和拉黑状态后重新进入直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResumeLiveRoomEvent event) {
        if (LoginInfoManager.getInstance().getDataLogin() == null) {
            AppLogger.common("RoomFragment", "user had been logout");
            return;
        }
        long uid = LoginInfoManager.getInstance().getDataLogin().getUid();
        // The host does not go through the forbid check or re-enter.
        if (uid == getRoomInfo().getUid()) {
            return;
        }
        // A failed check still re-enters the room. A success with no data neither re-enters nor
        // finishes.
        ApiLiveModel.getDefault().checkIsForbid(roomInfo.getRoomId(), uid, "Android_RoomFragment", new ApiResponseCallback<ResponseIsForbid>() {
            @Override
            public void onFailure2(Throwable e) {
                // The response can arrive after the page is detached, so the UI is checked before
                // anything touches the presenter.
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                boolean bLiving = isLiving;
                getPresenter().enterLiveRoom("" + RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(), isLiving, bLiving, RoomFragment.getLiveRoomInfo(RoomFragment.this).getRtmpPlayUrl());
            }

            @Override
            public void onSuccess(ResponseIsForbid response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    boolean isForbid = response.getData().isForbid();
                    if (isForbid) {
                        finishMySelf();
                    } else {
                        // In this branch isForbid is always false, so this clears the blacklist
                        // flag.
                        getPresenter().setAddBlack(isForbid);
                        boolean isSilence = response.getData().isSilence();
                        getPresenter().setShutUp(isSilence);

                        boolean bLiving = isLiving;
                        getPresenter().enterLiveRoom("" + RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(), isLiving, bLiving, RoomFragment.getLiveRoomInfo(RoomFragment.this).getRtmpPlayUrl());
                    }
                }
            }
        });
    }

    /**
     * 观众退出直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitLiveRoomEvent event) {
        if (LoginInfoManager.getInstance().getDataLogin() == null) {
            return;
        }
        // The host is never sent through the viewer quit path.
        if (LoginInfoManager.getInstance().getDataLogin().getUid() == getRoomInfo().getUid()) {
            return;
        }
        getPresenter().quiteLiveRoom();
    }

    /**
     * 关闭个人信息卡片和观众面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardDismissEvent event) {
        checkRotatePortrait();
        UserCardManager.getInstance().dismissCard();
        // The user card is always dismissed. The audience panel stays open while its group view is
        // shown.
        if (audiencePanelDialog == null || audiencePanelDialog.isGroupShow()) {
            return;
        }
        audiencePanelDialog.dismissPanel();
    }

    /**
     * 装饰墙展示Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        DecorPanelDialog.show(getChildFragmentManager(), event.getTabId(), event.getSubPageId(), hashCode());
    }

    /**
     * 强制展示排行榜面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        // The collect-book dialog is closed before the rank dialog is shown.
        dismissGiftCollectBookDialog();
        GiftRankNavigator.showGiftRankDialog(getChildFragmentManager(), event.getType(), event.getGoodsId(), event.getReceiveId(), event.getSourceType());
    }

    /**
     * 按指定美勾ID弹出美勾面板Event
     *
     * @param event 包含美勾Id的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent event) {
        // The presenter is required because it supplies the room id. The decoration panel is
        // closed before the suit panel opens.
        if (event.getHashCode() != hashCode() || this.getPresenter() == null) {
            return;
        }
        // Closing the decoration panel first keeps it from staying open under the suit panel.
        dismissPanelDialog(DecorPanelDialog.TAG);
        SuitMallPanelDialog.show(getChildFragmentManager(), event.getSuitId(), getPresenter().getRoomId());
    }

    /**
     * 贝壳商城面板展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        ShellMallPanelDialog.show(getChildFragmentManager(), event.getShellPageId(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalMessage event) {
        if (event == null) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        // Counts the live-room dialogs that are open: a success event adds one, any other event
        // takes one away. While the count is above zero, container animations stay stopped and the
        // presenter is told a dialog is showing.
        if (event.isSuccess()) {
            dialogShowingCount++;
        } else {
            dialogShowingCount--;
        }
        // Extra close events must not push the count below zero, or a later open would not pause
        // the animations. Example: two opens and then three closes give 2, 1, 0, and then -1,
        // which is clamped to 0. Animations resume once the count reaches 0.
        if (dialogShowingCount < 0) {
            dialogShowingCount = 0;
        }
        getPresenter().setShowingLiveRoomDialog(dialogShowingCount > 0);
        if (dialogShowingCount > 0) {
            stopAllContainerAnimations();
        } else {
            resumeRoomAnimations();
        }

        // Pending tags follow the same open and close pairing as the counter. A message is added
        // on open and removed on close.
        if (event.hasMessage()) {
            String message = event.getMessage();
            if (event.isSuccess()) {
                LiveRoomDialogManager.getInstance().addPendingTag(message);
            } else {
                LiveRoomDialogManager.getInstance().removePendingTag(message);
            }
        }
    }

    /**
     * 粉丝团开通状态变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinFansGroupStateChangedEvent event) {
        if (null != levelThreeContainer) {
            levelThreeContainer.refreshDiscountView();
        }
    }

    /**
     * 主动触发展示塔罗牌
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }

        checkRotatePortrait();
        TarotPanelDialog.show(getChildFragmentManager(), event.getTarotData(), hashCode());
    }

    private Context mContext;

    private DataLiveRoomInfo mLiveRoomInfo;

    private TextView mHintTextView;

    private AudiencePanelDialog mAudiencePanelDialog;

    private LandscapeRoomController mLandscapeRoom;

    private long mRoomIdLong;

    private long mRoomIdLong_GetAdvancedUnlockInfo;

    private EdgeRelativeLayout rl_land_root;

    private Handler mainHandler = new Handler();

    private File mShareImage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GridRange event) {
        // Acts only on events whose columns field equals this fragment's hashCode().
        if (event.getColumns() == hashCode()) {
            checkRotatePortrait();
            // A zero start time or end time means the current room. They fall back to the room id
            // and anchor uid of mLiveRoomInfo.
            long rid = event.getStartTime() == 0 ? mLiveRoomInfo.getRoomId() : event.getStartTime();
            long uid = event.getEndTime() == 0 ? mLiveRoomInfo.getUid() : event.getEndTime();
            int sceneType = event.getRows();
            if (mainHandler != null) {
                // The wish panel opens in a later main-thread message, after checkRotatePortrait()
                // has run in this one. rid, uid and sceneType are captured as locals for the
                // runnable.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WishPanelDialog.show(getChildFragmentManager(), rid, uid, sceneType)
                                .setOnWishGuestCardClickListener(getPresenter().getOnWishGuestCardClickListener());
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowWinCrownEvent event) {
        if (event == null) {
            return;
        }
        // Events for another fragment instance are dropped, as are null events above.
        if (event.getHasCode() != hashCode()) {
            return;
        }
        setBeautyLevel(event.getFormType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShoppingCartEvent event) {
        if (event.getHashCode() == hashCode()) {
            showCartPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TypedTimestamp event) {
        if (event.getType() == hashCode()) {
            showMelbeNixPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGuardGiftEvent event) {
        if (event == null) {
            return;
        }
        // The audience panel is dismissed before the portrait check, and the guard gift dialog
        // opens after it.
        if (event.getHideGuardGroup() && mAudiencePanelDialog != null) {
            mAudiencePanelDialog.dismissPanel();
        }
        checkRotatePortrait();
        showGuardGiftDialog(event.getGearId(), event.getPageType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpireTimeHolder event) {
        if (getRoomInfo() == null) {
            return;
        }
        long anchorId = getRoomInfo().getUid();
        // The expire time field carries an anchor uid here. Events for another anchor are logged
        // and dropped.
        long eventAnchorId = event.getExpireTime();
        if (anchorId != eventAnchorId) {
            AppLogger.liveInfo("RoomFragment", "guard upgrade: anchorId = " + getRoomInfo().getUid() + " , event.uid = " + event.getExpireTime());
            return;
        }
        AppLogger.liveInfo("RoomFragment", "GuardGroupUpgrade event");
        if (getPresenter() != null) {
            getPresenter().queryGuardGroupShowUpgradeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeHolder event) {
        if (event.getCode() == hashCode()) {
            setScreenMode(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelExpiry event) {
        if (event.getLevel() == hashCode()) {
            showSearchView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState event) {
        if (event.getKind() != hashCode()) {
            return;
        }
        // Position picks the dialog. Values 1 to 5 each open a different panel, and any other
        // value is ignored.
        switch (event.getPosition()) {
            case 1:
                onShowGiftCollectBookDialog(event.getStartTime(), event.getEndTime());
                break;
            case 2:
                showGuardTip(event.getStartTime(), event.getRetries(), event.getPendingId());
                break;
            case 3:
                showOriginPlaceDialog(event);
                break;
            case 4:
                // With no room info or no anchor user, uid stays 0 and null anchor info is passed
                // on.
                long uid = 0L;
                DataLiveRoomInfo roomInfo = getRoomInfo();
                DataLogin anchorInfo = roomInfo != null ? roomInfo.getUserInfo() : null;
                if (anchorInfo != null) {
                    uid = anchorInfo.getUid();
                }
                showGiftAtlasDialog(uid, anchorInfo, String.valueOf(event.getRetries()));
                break;
            case 5:
                if (mPresenter == null) return;
                // A start time of 0 or less falls back to the presenter's host id.
                long id = event.getStartTime();
                showAtlasTaskPage(id > 0 ? id : mPresenter.getHostId(), 0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent event) {
        if (event.getSyncPageHashCode() == hashCode()) {
            int type = ServiceHub.getInstance().getGiftModuleService().showGroupGiftPageType(event.getPageHost());
            showGroupGiftPanel(type, event.getSerialNumber(), event.getGroupActivityId(), event.getSourceType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsItem event) {
        if (getRoomInfo() == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Duration is compared with the anchor uid, so orders for other anchors are ignored.
        if (event.getDuration() != getRoomInfo().getUid()) {
            return;
        }
        handleGiftOrderSuccess(event.getGoods(), event.getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderDetail event) {
        if (event.getOrderType() == hashCode()) {
            onShowGiftGroupMemberDialog(event.getPayTime(), event.getOrderNo(), event.getAmount(), event.getStatus(), event.getRemark());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetEvent event) {
        // The reset applies only in landscape while the landscape chat list is showing.
        if (mLandscapeRoom != null && mLandscapeRoom.isChatListShowing() && isLandscape()) {
            mLandscapeRoom.onPanelReset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoolFlag event) {
        if (event.isFlag()) {
            finishMySelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushRefreshEvent event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle level upgrade event");
        // The log line is written even for a null event, but only a non-null event triggers the
        // unlock query.
        if (event != null) {
            queryUnlockInfoAndShowDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorResult error) {
        String ipParamValue = error.getDetail();
        // The error detail is matched against the room id by substring, so room 123 also matches a
        // detail containing "91234". On a match the toast shows first, then background play is
        // quit and the fragment finishes. Otherwise only a log line is written.
        if (!TextUtils.isEmpty(ipParamValue) && ipParamValue.contains(String.valueOf(mRoomIdLong))) {
            String mErrorMessage = error.getMessage();
            if (!TextUtils.isEmpty(mErrorMessage)) {
                showToast(mErrorMessage);
            }

            LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
            finishMySelf();
        } else {
            AppLogger.common("RoomFragment", "EventFinishLiveRoomForNet error, interParamValue = " + ipParamValue + ", mRoomIdLong = " + mRoomIdLong);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean disWaitDialogOnBackPressed() {
        return true;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void setRecordEnabled(boolean enabled, boolean withMusic) {
        LiveEngineDelegate liveEngineDelegate = getPresenter().getLiveEngineDelegate();
        if (liveEngineDelegate == null) {
            return;
        }
        if (enabled) {
            liveEngineDelegate.resumeRecording();
            if (withMusic) {
                LiveSdkDelegate.getInstance().interruptResumeMusic();
            }
        } else {
            if (withMusic) {
                LiveSdkDelegate.getInstance().interruptMusic();
            }
            liveEngineDelegate.pauseRecording();
        }
    }

    @Override
    public void setRecordEnabled(boolean isMuteMode) {
        LiveEngineDelegate liveEngineDelegate = getPresenter().getLiveEngineDelegate();
        if (liveEngineDelegate != null) {
            liveEngineDelegate.muteEngineVoice(isMuteMode);
        }
    }

    @Override
    public long getFansCount() {
        return mUserId;
    }

    @Override
    public void updateCoinCount(long roomId, long followNeeds) {
        LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", roomId, new JumpParams());
    }

    @Override
    public boolean isSettingShowing() {
        return barrageInputView != null && barrageInputView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void dismissGuardDialog() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment fgGuardGroup = fm.findFragmentByTag("guard_group_upgrade_fragment_tag");
        if (fgGuardGroup != null) {
            fm.beginTransaction().remove(fgGuardGroup).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideTitle() {
        clearInputContent();
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();
    }

    @Override
    public void onReceiveHangUpAll() {
        if (levelTwoContainer != null) {
            levelTwoContainer.removeAllMicers(true);
        }
    }

    @Override
    public void onHostHangUpAll() {
        if (levelTwoContainer != null) {
            levelTwoContainer.removeAllMicers();
        }
    }

    @Override
    public void onAllMicClosed() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).showNoMicState();
        }
    }

    @Override
    public void onPraiseCompleted() {
        if (levelFourContainer == null) {
            return;
        }
        // startLikesAnimation plays the portrait likes, stopLikesAnimation the landscape ones.
        if (isLandscape()) {
            levelFourContainer.stopLikesAnimation();
        } else {
            levelFourContainer.startLikesAnimation();
        }
    }

    @Override
    public String getPkModel() {
        return levelOneContainer != null ? levelOneContainer.getCurrentBgUrl() : null;
    }

    @Override
    public void clearPkView() {
        if (levelTwoContainer != null) {
            levelTwoContainer.resetPkView();
        }
    }

    @Override
    public void onVoiceConnectStart() {
        if (!isAdded()) {
            return;
        }
        Fragment panel = getChildFragmentManager().findFragmentByTag("VoiceConnectingPanelFragment");
        if (panel instanceof DialogFragment) {
            ((DialogFragment) panel).dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isVoiceCardShown() {
        return levelTwoContainer != null && levelTwoContainer.isMiniCardShowing();
    }

    @Override
    public void setPlaying(boolean playing) {
        isPkRunning = playing;
    }

    @Override
    public void onPiaStateChanged(boolean isShown) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setMicNames(isShown ? getPresenter().getCurrentOnMicIds() : new ArrayList<String>());
        }
    }

    @Override
    public int getPkTimeLeft() {
        if (getPresenter() == null || getPresenter().getPkPresenter() == null) {
            return -1;
        }
        return getPresenter().getPkPresenter().getPkStatus();
    }

    @Override
    public void setTopBarStyle(int style) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setVideoPkStyle(style != 0);
        }
    }
}
