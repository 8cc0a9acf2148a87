/*
 * A FrameLayout overlay for a replayed live room: it inflates the host header, rank, guard and
 * fans group views, the chat list, the gift animation area and the bottom button row, and forwards
 * their clicks to the attached PlaybackView and its PlayerPresenter. Construction only finds
 * views, loads the gift icon and applies the capability rule. attachPlayback must be called before
 * most methods do anything: it creates the LiveGiftAnimManager, reads the room's host data into
 * loginData and the mark or medal badge, and binds the click listeners. State shared across
 * methods includes loginData, anchorRankInfo, the lazily built chat adapter, the chat list top
 * offsets, and the pendingDownload flag that links the VIP dialog to a later download retry.
 */
package com.solrino.room.playback.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.music.DataMusician;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataUserMedal;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.core.view.UserMedalView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.manager.PetAnimHelper;
import com.solrino.sharedbox.live.PetAnimController;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.playback.PlaybackView;
import com.solrino.room.playback.PlayerPresenter;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.sharedbox.identify.identify.UserMarkLevelView;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.customer.BadgeView;
import com.solrino.ui.dialog.FullSheetDialogFragment;

import ui.click.DebouncedClickListener;

import app.config7.SchemeUrls;

import app.eventbus.EventBusHelper;

import app.log.AppLogger;

import app.pay.ConsumeReporter;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import hj.UserCardClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uxa.UxaPageProvider;

/**
 * 播放器等级3的显示层.
 */
public class PlayBackLevelThreeContainer extends FrameLayout
        implements
            LiveGiftAnimManager.GiftAnimListener,
            LiveGiftAnimManager.GoWallAnimListener,
            View.OnClickListener,
            RoomHostInfoView.OnHeadClickListener,
            RoomHostInfoView.OnFollowClickListener,
            RoomHostRankView.OnRankViewClickListener,
            LiveRoomGuardRankView.LiveRoomGuardRankListener,
            LiveAnchorPanelDialog.SupportClickListener,
            UserCardClickListener,
            UserMedalView.UserMedalClickListener,
            RoomHostInfoView.FansGroupCallback,
            RoomHostInfoView.OnGuardGiftClickListener {
    private static final String TAG = "PlayBackLevelThreeContainer";
    private static final String ZERO_STRING = "0";
    private Context context;
    private RelativeLayout rootLayout;
    private RelativeLayout closeLayout;
    private LinearLayout giftContainer;
    private RecyclerView chatRecyclerView;
    /**
     * Created lazily by the first addChatMessage call, so it stays null until a chat message
     * arrives.
     */
    private com.solrino.room.core.adapter.LiveChatMsgAdapter chatAdapter;
    /**
     * Red dot over the gift button, created the first time showOrHideBtnNewGiftRedPoint(true)
     * runs.
     */
    BadgeView newGiftBadge;
    /**
     * Created in attachPlayback; every use checks it for null because it is absent before attach,
     * or when its setup throws.
     */
    private LiveGiftAnimManager giftAnimManager;
    private RelativeLayout chatListLayout;
    /**
     * Last top offset computed by setChatListTopLocation, in pixels; setChatListLandscapeMode
     * reuses it when returning to portrait, and it stays 0 until the first placement.
     */
    private int portraitChatListTop;
    /**
     * Top of the chat list in pixels: DEFAULT_TOP_DP or EXPANDED_TOP_DP converted to pixels plus
     * the status bar height. computeChatListTop rewrites it, and setChatListTopLocation uses it
     * when called with 0.
     */
    private int defaultChatListTop;
    private static final int ONE_VALUE = 1;
    private int chatListTopMargin;
    private RoomHostInfoView hostInfoView;
    private LinearLayout bottomAreaLayout;
    private ImageView danmuView, progressDotView, screenRecordView, shareView, downloadView;
    /**
     * Host fragment set by attachPlayback; getPresenter and most click handlers depend on it.
     */
    private PlaybackView playbackFragment;
    private UserMarkLevelView markLevelView;
    private ImageView giftButton;
    private FrameLayout quickGiftLayout;
    private ImageView quickGiftView;
    private FrameLayout shoppingCartLayout;
    private ImageView shoppingCartView;
    private RelativeLayout seekbarDotLayout;
    private DataLogin loginData; // 主播信息
    /**
     * Copied from the presenter's room info in refreshLiveRoomInfo.
     */
    private long roomId;
    private RoomHostRankView hostRankView;
    private TextView liveNoticeView;
    private PopupWindow rankTipPopup;
    /**
     * Kept so that an anchor panel opened later starts with the latest rank data.
     */
    private DataLiveAhchorRank anchorRankInfo;
    private CommonUseDialog vipDialog;
    private View downloadLayout;
    private LiveAnchorPanelDialog anchorPanelDialog;
    private UserMedalView medalView;
    private LiveGiftLoadingView lottieLoadingView;
    private FansGroupGuideView fansGroupGuide;
    private LiveRoomGuardRankView guardRankView;
    /**
     * Set when the user confirms the buy-VIP dialog; dismissDialogsAndDownload consumes it to
     * retry the download once.
     */
    private boolean pendingDownload;
    /**
     * Cached by showShoppingCartButton even when the cart views are missing, so
     * getDataCartConfigResp returns the last non-null config received.
     */
    private DataCartConfigResp cartConfigResp;
    /**
     * dp offsets for the chat list top: DEFAULT_TOP_DP (95) is the normal position and
     * EXPANDED_TOP_DP (385) is used when computeChatListTop is asked for the expanded position.
     */
    private final int DEFAULT_TOP_DP;
    private final int EXPANDED_TOP_DP;

    public PlayBackLevelThreeContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayBackLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the dp constants are set before initViews needs them.
     */
    public PlayBackLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DEFAULT_TOP_DP = 95;
        EXPANDED_TOP_DP = 385;
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with attachToRoot true, so the layout's views become children of this container
        // and findViewById below resolves against it.
        LayoutInflater.from(context).inflate(R.layout.container_play_back_level_3, this, true);
        rootLayout = findViewById(R.id.rl_container);
        EdgeToEdgeKt.detachEdgeView(findViewById(R.id.view_live_room_info_host));
        giftContainer = findViewById(R.id.llayout_gift_container);
        chatRecyclerView = findViewById(R.id.live_chat_view);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a fixed 10dp gap below every chat item.
        chatRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtils.dip2px(getContext(), 10f);
            }
        });
        chatListLayout = findViewById(R.id.play_back_chat_list);
        // For example, at density 2 with a 50px status bar this is 95 × 2 + 50 = 240px.
        defaultChatListTop = DensityUtils.dip2px(getContext(), DEFAULT_TOP_DP) + DensityUtils.getStatusBarHeight(getContext());
        // playbackFragment is still null during construction, so this call returns early; the chat
        // list is placed by later calls made once a playback view is attached.
        setChatListTopLocation();
        hostInfoView = findViewById(R.id.host_info_play_room_level_3);
        bottomAreaLayout = findViewById(R.id.live_playback_bottom_group);
        danmuView = findViewById(R.id.live_playback_progress_danmu);
        progressDotView = findViewById(R.id.live_playback_progress_dot);
        screenRecordView = findViewById(R.id.live_playback_screen_record);
        shareView = findViewById(R.id.live_playback_share);
        downloadView = findViewById(R.id.live_playback_download);
        giftButton = findViewById(R.id.btn_gift);
        quickGiftLayout = findViewById(R.id.live_playback_quick_gift_fl);
        quickGiftView = findViewById(R.id.live_playback_quick_gift);
        shoppingCartLayout = findViewById(R.id.live_playback_shopping_cart_fl);
        shoppingCartView = findViewById(R.id.live_playback_shopping_cart);
        seekbarDotLayout = findViewById(R.id.rl_seekbar_dot);
        hostRankView = findViewById(R.id.host_rank_view_play_room_level_3);
        downloadLayout = findViewById(R.id.live_playback_download_rl);
        fansGroupGuide = findViewById(R.id.view_fans_group_guide);
        guardRankView = findViewById(R.id.view_live_room_guard_rank);
        liveNoticeView = findViewById(R.id.view_live_room_notice);
        closeLayout = findViewById(R.id.layout_live_playback_close);
        loadGiftButtonIcon();
        // Runs at construction only, so later capability changes do not update these buttons.
        applyCapabilityVisibility();
    }

    /**
     * A null config hides the button. The host sees it whenever the config's show flag is set; any
     * other viewer, including the case with no playback view yet, also needs the cart to be open.
     */
    private boolean isCartButtonVisible(DataCartConfigResp cartConfigResp) {
        if (cartConfigResp == null) {
            return false;
        }
        if (playbackFragment != null && playbackFragment.isHost()) {
            return cartConfigResp.isShowCartButton();
        } else {
            return cartConfigResp.isShowCartButton() && cartConfigResp.isCartOpen();
        }
    }

    /**
     * 动态修改直播间信息数据
     */
    private void refreshLiveRoomInfo() {
        if (getPresenter() != null && getPresenter().getRoomInfo() != null) {
            DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getRoomInfo();
            roomId = dataLiveRoomInfo.getRoomId();
            DataLogin userInfo = dataLiveRoomInfo.getUserInfo();
            if (userInfo != null) {
                loginData = userInfo;
                hostInfoView.bindUserInfo(userInfo);
                hostInfoView.setRechargingState(true);
                DataBaseMarkLevel dataBaseMarkLevel = userInfo.getUserMarkOrMusician();
                if (dataBaseMarkLevel != null) {
                    removeMedalView();
                    showMarkLevel(dataBaseMarkLevel);
                } else {
                    removeMarkLevelView();
                    setUserMedalData(userInfo);
                }
            }
        }
    }

    /**
     * Detaches the mark level view but keeps the field, so showMarkLevel can reuse the same
     * instance later.
     */
    private void removeMarkLevelView() {
        if (markLevelView != null && markLevelView.getParent() != null) {
            ((ViewGroup) markLevelView.getParent()).removeView(markLevelView);
        }
    }

    /**
     * Clears the field after removing it, so ensureMedalView builds a new medal view next time.
     */
    private void removeMedalView() {
        if (rootLayout != null && medalView != null) {
            rootLayout.removeView(medalView);
            medalView = null;
        }
    }

    /**
     * Called from attachPlayback, so none of these buttons react before a playback view is
     * attached.
     */
    private void bindListeners() {
        if (giftAnimManager != null) {
            giftAnimManager.setGiftListener(this);
        }
        if (giftAnimManager != null) {
            giftAnimManager.setGoWallListener(this);
        }
        danmuView.setOnClickListener(this);
        progressDotView.setOnClickListener(this);
        screenRecordView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        hostInfoView.setOnHeadClickListener(this);
        hostInfoView.setOnFollowClickListener(this);
        hostInfoView.setViewCallBack(this);
        hostInfoView.setOnGuardGiftClickListener(this);
        hostRankView.setOnViewClickListener(this);
        liveNoticeView.setOnClickListener(this);
        guardRankView.setLiveRoomGuardRankListener(this);
        closeLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
        // Sends and reports the presenter's current quick gift; DebouncedClickListener filters
        // rapid repeat taps so one tap does not send the gift twice.
        quickGiftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getPresenter() != null) {
                    AppLogger.liveInfo(TAG, "user click quick gift button");
                    getPresenter().sendQuickGift(getPresenter().getCurrentGoods());
                    getPresenter().reportQuickGiftClick(getPresenter().getCurrentGoods());
                }
            }
        });
    }

    /**
     * Opens the anchor panel with the given starting and selected tabs. When loginData is missing,
     * the anchor id is 0 and the viewer counts as a non-host.
     */
    private void showAnchorPanel2(int initTab, int currentTab) {
        long anchorId = 0;
        boolean isHost = false;
        if (loginData != null) {
            anchorId = loginData.getId();
            // The viewer counts as host only when the logged-in account id equals the anchor id.
            isHost = anchorId == ServiceHub.getInstance().getAccountService().getAccountId();
        }
        anchorPanelDialog = new LiveAnchorPanelDialog();
        anchorPanelDialog.setCurrentSelectTab(currentTab);
        anchorPanelDialog.setAnchorRankInfo(anchorRankInfo);
        anchorPanelDialog.setAnchorMedalInfo(anchorId);
        anchorPanelDialog.setmIsHost(isHost);
        anchorPanelDialog.setIsLiveRoom(true);
        anchorPanelDialog.setmSupportClickedListener(this);
        anchorPanelDialog.setShowUserCardClickListener(this);
        anchorPanelDialog.setmInitTabIndex(initTab);
        anchorPanelDialog.setmIsLiveroomClickable(true);
        anchorPanelDialog.showAnchorPanel(playbackFragment.getChildrenFragmentManager());
        // Clearing the field on dismiss lets setAnchorRankInfo and onLiveAnchorRankSupportClicked
        // tell whether a panel is still open.
        anchorPanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchorPanelDialog = null;
            }
        });
    }

    /**
     * The dialog instance is reused and reconfigured on each call; it cannot be cancelled by back
     * or outside touch, so the user must pick one of its buttons.
     */
    private void showBuyVipDialog() {
        if (getContext() == null) {
            return;
        }
        if (vipDialog == null) {
            vipDialog = new CommonUseDialog(getContext());
        }
        vipDialog.hideTitleView();
        String msg = getContext().getString(R.string.msg_buy_vip_dialog);
        msg = VipTextHelper.replaceVipWithNoble(msg);
        vipDialog.setMessge(msg);
        vipDialog.setCancelBtnText(getContext().getString(R.string.cancel));
        vipDialog.setConfirmBtnText(getContext().getString(R.string.confirm_buy_vip_dialog));
        vipDialog.setMessageGravity(Gravity.CENTER);
        vipDialog.setCancelable(false);
        vipDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Tags the consume report with a sub scene before opening the VIP recharge page.
                ConsumeReporter.getInstance().setSubScene("14");
                String rechargeVipUrl = SchemeUrls.vipRechargeUrl();
                RouteUtils.open(getContext(), rechargeVipUrl);
                // Remembers the pending download so dismissDialogsAndDownload can retry it when
                // the user returns.
                pendingDownload = true;
            }
        });
        vipDialog.show();
    }

    /**
     * Shows a popup under v with the rank tip. A part of msg wrapped in "^^" markers is coloured:
     * for "ab^^cd^^ef", starIndex is 2 and endIndex is 6; the markers are removed to give
     * "abcdef", and the span runs from 2 to 6 - 2 = 4, colouring "cd".
     */
    private void showRankTips(View v, final int rank, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        View popViewTemp = View.inflate(getContext(), R.layout.pop_window_for_rank_tips, null);
        TextView tips = popViewTemp.findViewById(R.id.tv_live_ahchor_rank_tips);
        int starIndex = msg.indexOf("^^");
        int endIndex = msg.lastIndexOf("^^");
        // With one marker or none, starIndex equals endIndex, so no span is applied and the tips
        // view keeps its inflated content.
        if (endIndex > starIndex) {
            msg = msg.replace("^^", "");
            SpannableString sp = new SpannableString(msg);
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383)),
                    starIndex, endIndex - "^^".length() - starIndex + starIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setTextColor(Color.BLACK);
            tips.setText(sp);
        }

        rankTipPopup = new PopupWindow(popViewTemp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景为透明
        rankTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dims the activity window behind the popup by setting the window alpha to 0.5; the
        // dismiss listener below sets it back to 1.
        WindowManager.LayoutParams params = playbackFragment.getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        playbackFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        playbackFragment.getActivity().getWindow().setAttributes(params);

        rankTipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = playbackFragment.getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                playbackFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                playbackFragment.getActivity().getWindow().setAttributes(params);
            }
        });

        TextView checkAnchorRankDetail = popViewTemp.findViewById(R.id.tv_user_check_rank_at_room);
        checkAnchorRankDetail.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Opens the rank page with one less than the given rank, for example 2 for rank 3,
                // and then closes the popup.
                RouteUtils.open(getContext(), SchemeUrls.anchorRankUrl(rank - 1));
                rankTipPopup.dismiss();
            }
        });
        rankTipPopup.showAsDropDown(v);
    }

    /**
     * Looked up through the fragment on each call rather than cached; it returns null until
     * attachPlayback has run.
     */
    private PlayerPresenter getPresenter() {
        return playbackFragment != null ? (PlayerPresenter) playbackFragment.obtainPresenter() : null;
    }

    /**
     * The room's pet animation controller, or null without a presenter or when the room has none.
     */
    public PetAnimController getPetAnimController() {
        PlayerPresenter presenter = getPresenter();
        return presenter != null ? presenter.getPetAnimController() : null;
    }

    /**
     * Creates the badge on the first call, sized for the data passed then and placed after the
     * rank view, aligned to its bottom. Later calls only update its data, so the width is computed
     * once. Either way it is detached and re-added, so the root layout holds at most one copy.
     */
    private void showMarkLevel(DataBaseMarkLevel dataBaseMarkLevel) {
        if (context == null || rootLayout == null) {
            return;
        }
        if (markLevelView == null) {
            markLevelView = new UserMarkLevelView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    markLevelView.calculateWidthPx(dataBaseMarkLevel),
                    markLevelView.getHeightPx());
            layoutParams.setMarginStart(DensityUtils.dip2px(context, 8));
            layoutParams.addRule(RelativeLayout.END_OF, R.id.host_rank_view_play_room_level_3);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_rank_view_play_room_level_3);
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 2f);
            markLevelView.setLayoutParams(layoutParams);
            markLevelView.setData(dataBaseMarkLevel);
            // The click reports an analytics event and posts a sticky event that opens the badge's
            // H5 page; it does nothing when the view has no H5 url.
            markLevelView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (markLevelView != null && !TextUtils.isEmpty(markLevelView.getH5Url())) {
                        String eventId;
                        // The event id depends on the level object passed when the view was first
                        // created: a musician or any other type gives click_musician, and an
                        // entertainment level gives click_funnyman.
                        if (dataBaseMarkLevel instanceof DataMusician) {
                            eventId = "click_musician";
                        } else if (dataBaseMarkLevel instanceof DataEntertainmentMarkLevel) {
                            eventId = "click_funnyman";
                        } else {
                            eventId = "click_musician";
                        }
                        HashMap<String, String> params = new HashMap<>(2);
                        if (playbackFragment != null) {
                            params.put("watchType", String.valueOf(playbackFragment.isLandscape() ? 1 : 0));
                        }
                        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                                        "default", eventId)
                                .setEventType("1")
                                .setParams(params)
                                .commit();
                        EventBusHelper.postSticky(new ShowActivityPanelEvent(markLevelView.getH5Url()));
                    }
                }
            });
        } else {
            markLevelView.setData(dataBaseMarkLevel);
        }
        removeMarkLevelView();
        rootLayout.addView(markLevelView);
    }

    /**
     * Creates the medal view only when none exists, laid out after the rank view and aligned to
     * its top and bottom edges, and adds it to the root layout.
     */
    private void ensureMedalView() {
        if (medalView == null) {
            medalView = new UserMedalView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(DensityUtils.dip2px(context, 8));
            layoutParams.addRule(RelativeLayout.END_OF, R.id.host_rank_view_play_room_level_3);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.host_rank_view_play_room_level_3);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_rank_view_play_room_level_3);
            medalView.setLayoutParams(layoutParams);
            if (medalView.getParent() != null) {
                ((ViewGroup) medalView.getParent()).removeView(medalView);
            }
            rootLayout.addView(medalView);
        }
    }

    private void applyCapabilityVisibility() {
        // Hides download, share and screen record when the playback media option is not allowed;
        // INVISIBLE keeps their space, so the rest of the bottom row does not shift.
        boolean allowed = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.PlaybackMediaOption.INSTANCE);
        if (!allowed) {
            downloadView.setVisibility(INVISIBLE);
            shareView.setVisibility(INVISIBLE);
            screenRecordView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the host's medal row or removes it. A null user or an empty medal list removes the
     * view. An existing view that already has children is thrown away and rebuilt, then a show
     * event reports the joined medal ids.
     */
    private void setUserMedalData(DataLogin dataLogin) {
        if (dataLogin == null) {
            removeMedalView();
            return;
        }
        List<DataUserMedal> medalInfoRespList = dataLogin.getUserMedalInfoResp();
        if (medalInfoRespList == null || medalInfoRespList.size() < ONE_VALUE) {
            removeMedalView();
            return;
        }
        if (medalView != null && medalView.getChildCount() > 0) {
            removeMedalView();
        }
        ensureMedalView();
        medalView.setUserMedalData(medalInfoRespList);
        medalView.setMedalClickListener(this);
        String medalIds = buildMedalIdsString(medalInfoRespList);
        if (!TextUtils.isEmpty(medalIds)) {
            trackMedalEvent("anchorInfo_medal_show", medalIds, 1);
        }
    }

    /**
     * A ViewStub can be inflated only once, so a non-null lottieLoadingView means it has already
     * been inflated and this returns at once.
     */
    private void showDownloadLoading() {
        if (lottieLoadingView != null) {
            return;
        }
        ViewStub vsScreenRecord = findViewById(R.id.vs_download_loading);
        lottieLoadingView = (LiveGiftLoadingView) vsScreenRecord.inflate();
        // Lets the loading view close the room notice dialog through the fragment.
        lottieLoadingView.setCallback(this::dismissNoticeDialog);
        ViewKt.setVisible(lottieLoadingView, true);
    }

    /**
     * Joins the non-null medal ids with commas, for example ids 3 and 7 give "3,7". The trailing
     * comma is cut off, and a null or empty list, or one holding only nulls, gives "".
     */
    private String buildMedalIdsString(List<DataUserMedal> medalList) {
        if (medalList == null || medalList.size() < ONE_VALUE) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (DataUserMedal medal : medalList) {
            if (medal != null) {
                stringBuffer.append(medal.getId() + ",");
            }
        }
        String medalIds = "";
        if (stringBuffer.length() >= ONE_VALUE) {
            medalIds = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return medalIds;
    }

    /**
     * Only the click and show event ids are sent, with event types "1" and "7"; any other id sends
     * nothing. Page ids come from the context when it implements UxaPageProvider and are empty
     * otherwise.
     */
    private void trackMedalEvent(String eventId, String medalIds, int enterFrom) {
        HashMap<String, String> eventMap = new HashMap<>(ONE_VALUE);
        String uxaPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        if (TextUtils.equals(eventId, "anchorInfo_medal_click")) {
            eventMap.put("medalid", medalIds);
            AnalyticsTracker.trackWithParams(context, "default", "anchorInfo_medal_click", "1", eventMap, uxaPageId, sourcePageId);
        } else if (TextUtils.equals(eventId, "anchorInfo_medal_show")) {
            eventMap.put("medalid", medalIds);
            AnalyticsTracker.trackWithParams(context, "default", "anchorInfo_medal_show", "7", eventMap, uxaPageId, sourcePageId);
        }
    }

    private void dismissNoticeDialog() {
        if (playbackFragment == null) {
            return;
        }
        playbackFragment.dismissPanelDialog("LiveRoomNoticeDialogFragment");
    }

    public void updateRoomInfo(boolean isHost, DataLiveRoomInfo dataLiveRoomInfo, String familyHeadUrl) {
        if (dataLiveRoomInfo != null)
            hostInfoView.setRoomInfo(isHost, dataLiveRoomInfo, familyHeadUrl);
    }

    public void addChatMessage(LiveChatBean liveChatBean, com.solrino.room.core.adapter.LiveChatMsgAdapter.ChatActionListener listener) {
        //对 老房间数据适配
        if (getPresenter() != null && getPresenter().isOfflineMode()) {
            if (!TextUtils.isEmpty(liveChatBean.pic) && !liveChatBean.pic.startsWith("http")) {
                liveChatBean.pic = "file://" + DownloadPlayBackManager.getInstance().getRoomDirForType(getPresenter().isLocalUrlExternalStorage(), getPresenter().getRoomInfo()) + '/' + liveChatBean.pic;
            }
        }

        // The first message builds the adapter and sets its listener and anchor data; later calls
        // only append, so a listener passed after the first call is ignored.
        if (chatAdapter == null) {
            chatAdapter = new com.solrino.room.core.adapter.LiveChatMsgAdapter(getContext(), chatRecyclerView, false);
            chatAdapter.addMessage(liveChatBean);
            chatAdapter.setActionListener(listener);
            if (loginData != null) {
                long anchorId = loginData.getId();
                chatAdapter.setAnchorUid(anchorId);
                boolean isHost = anchorId == ServiceHub.getInstance().getAccountService().getAccountId();
                chatAdapter.setHost(isHost);
            }
            chatRecyclerView.setAdapter(chatAdapter);
        } else {
            chatAdapter.addMessage(liveChatBean);
        }
        // Scrolls to the newest item after every append.
        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    public void setLandscapeChatMode(boolean isLandscapeMode) {
        setChatListLandscapeMode(isLandscapeMode);
    }

    public void refreshGuardRank() {
        if (guardRankView != null) {
            guardRankView.updateDiscountTip();
        }
    }

    /**
     * Makes the chat list visible and moves it back into its own container.
     */
    public void showLandChatList() {
        setLandChatListShow(true);
        moveChatListTo(chatListLayout);
    }

    /**
     * Skips the queue when the fragment is not added to its activity.
     */
    public void addGoWallList(ArrayList<LiveChatBean> goWallBeanList) {
        if (!playbackFragment.isAdded()) {
            return;
        }
        if (giftAnimManager != null) {
            giftAnimManager.showGoWallQueue(goWallBeanList);
        }
    }

    public void updateGuardRankData(boolean isAnchor, DataLiveRoomInfo dataLiveRoomInfo,
                                    List<String> topThreeAvatars) {
        guardRankView.showTopThreeAvatars(isAnchor, dataLiveRoomInfo, topThreeAvatars);
    }

    public void refreshHostInfo() {
        hostInfoView.refreshFollowState();
    }

    public void updateGiftAnimRoom(DataLiveRoomInfo roomInfo) {
        if (giftAnimManager != null) {
            giftAnimManager.setRoomInfo(roomInfo);
        }
    }

    /**
     * The guard rank view shows the group as joined when the presenter reports a purchase or
     * isHasJoin is true.
     */
    public void updateFansGroupState(int level, String groupName, boolean isHasJoin) {
        guardRankView.setHasJoinFansGroup(getPresenter().isBuyFansGroup() || isHasJoin);
        guardRankView.setGuardGroupName(level, groupName);
    }

    public void setGuardGroupAnimating(boolean showAnim) {
        guardRankView.setGuardGroupAnimating(showAnim);
    }

    public void loadHostAvatar(String userLogo) {
        hostInfoView.loadHostAvatar(userLogo);
    }

    public void setFollowButtonState(boolean isFollow) {
        hostInfoView.setFollowed(isFollow);
    }

    public void setHostNickname(String nickname) {
        hostInfoView.setNickName(nickname);
    }

    public boolean getBtnFollowStatus() {
        return hostInfoView.getFollowStatus();
    }

    public DataCartConfigResp getDataCartConfigResp() {
        return cartConfigResp;
    }

    @Override
    public boolean getIsBuyFansGroup() {
        if (playbackFragment == null) {
            return false;
        }
        return playbackFragment.isBuyFansGroup();
    }

    public View getJoinFansGuide() {
        return fansGroupGuide;
    }

    public View getLiveRoomNoticeView() {
        return liveNoticeView;
    }

    public RelativeLayout getSeekbarDotView() {
        return seekbarDotLayout;
    }

    public void hideLottieDownloadLoading() {
        if (lottieLoadingView == null) {
            return;
        }
        lottieLoadingView.hideLoading();
    }

    /**
     * Reparents the chat RecyclerView into layout, filling it. It does nothing when the list is
     * already there. A null layout means the default chatListLayout, and the list is made visible.
     */
    public void moveChatListTo(RelativeLayout layout) {
        if (chatRecyclerView.getParent() == layout) {
            return;
        }
        // A view can have only one parent, so it is removed from the current one before being
        // added.
        if (chatRecyclerView.getParent() != null) {
            ((ViewGroup) chatRecyclerView.getParent()).removeView(chatRecyclerView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (layout == null) {
            setLandChatListShow(true);
            chatListLayout.addView(chatRecyclerView, params);
        } else {
            layout.addView(chatRecyclerView, params);
        }
    }

    /**
     * Recomputes the default top for the expanded or normal state and stores it, so a later
     * setChatListTopLocation(0) uses it. At density 2 with a 50px status bar, expanded gives 385 ×
     * 2 + 50 = 820px.
     */
    public int computeChatListTop(boolean isExpanded) {
        if (isExpanded) {
            defaultChatListTop = DensityUtils.dip2px(getContext(), EXPANDED_TOP_DP) + DensityUtils.getStatusBarHeight(getContext());
        } else {
            defaultChatListTop = DensityUtils.dip2px(getContext(), DEFAULT_TOP_DP) + DensityUtils.getStatusBarHeight(getContext());
        }
        return defaultChatListTop;
    }

    /**
     * Releases the gift animations, the loading animators and the host header; the gift and
     * loading parts are skipped when they were never created.
     */
    public void releaseResources() {
        if (giftAnimManager != null) {
            giftAnimManager.release();
        }
        if (lottieLoadingView != null) {
            lottieLoadingView.cancelAndClearAnimators();
        }
        hostInfoView.release();
    }

    /**
     * Dispatches clicks by view id. Only views registered in bindListeners, or views that pass
     * this container as their listener elsewhere, reach it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_playback_progress_danmu) {
            playbackFragment.hideOrShowDanmu(false);
        } else if (id == R.id.live_playback_progress_dot) {
            getPresenter().showPicAndQuestionFragment(playbackFragment.getActivity());
            AnalyticsUtil.logEventSimple(getContext(), "click_playback_anchor");
        } else if (id == R.id.live_playback_screen_record) {
            playbackFragment.recordScreen();
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                            "consume", "click_screen_record")
                    .setEventType("1")
                    .commit();
        } else if (id == R.id.live_playback_share) {
            // Turns off cancelling the screen recording on pause before sharing, then shares the
            // room info.
            getPresenter().setCancelScreenRecordOnPause(false);
            ServiceHub.getInstance().getShareService().shareLiveRoomInfo(getContext(), "Android_PlayerFragment",
                    true, getPresenter().getRoomInfo(), playbackFragment.getActivity().hashCode());
            AnalyticsUtil.logEventSimple(getContext(), "click_playback_share");
        } else if (id == R.id.live_playback_download) {
            // VIP users download at once; everyone else gets the buy-VIP dialog, whose confirm
            // button sets pendingDownload.
            if (ServiceHub.getInstance().getAccountService().isKVip()) {
                if (playbackFragment != null) {
                    playbackFragment.download();
                }
            } else {
                AppLogger.liveInfo(TAG, "live_playback_download: not vip member");
                showBuyVipDialog();
            }
        } else if (id == R.id.btn_gift) {
            showGiftPanel(0);
        } else if (id == R.id.iv_playback_play_preview) {
            getPresenter().onBackClick();
        } else if (id == R.id.live_playback_play_pause) {
            getPresenter().playOrPause();
        } else if (id == R.id.iv_playback_play_next) {
            getPresenter().onForwardClick();
        } else if (id == R.id.view_live_room_notice) {
            if (playbackFragment == null) {
                return;
            }
            long anchorId = 0;
            long roomId = 0;
            DataLiveRoomInfo infoData = getPresenter().getRoomInfo();
            if (null != infoData) {
                anchorId = infoData.getUid();
                roomId = infoData.getRoomId();
            }
            // Opens the notice dialog at the notice view's screen position, shifted 8dp to the
            // right.
            int[] location = new int[2];
            liveNoticeView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            x = x + DisplayUtils.dpToPx(liveNoticeView.getContext(), 8f);
            playbackFragment.showLiveRoomNoticeDialog(x, y, roomId, anchorId);
        } else if (id == R.id.layout_live_playback_close) {
            playbackFragment.onClickClose();
            AnalyticsUtil.logEventSimple(context, "click_playback_close");
        } else if (id == R.id.live_playback_shopping_cart_fl) {
            openCartPanel();
            reportCartEvent("1", "liveshop_cartbutton_click");
        }
    }

    /**
     * Opens the guardian group panel and reports the click with the current orientation, 1 for
     * landscape and 0 otherwise.
     */
    @Override
    public void onFansGroupClick(int source) {
        if (playbackFragment == null) {
            return;
        }
        playbackFragment.openGuardianGroupPanel(source);

        HashMap<String, String> params = new HashMap<>(2);
        params.put("watchType", String.valueOf(playbackFragment.isLandscape() ? 1 : 0));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "default", "followed_after_jion_group_click")
                .setParams(params)
                .setEventType("1")
                .commit();
    }

    @Override
    public void onFixedPositionPetAnimShow(PetAnimationType petAnimationType) {
        PetAnimHelper.onFixedPositionPetAnimShow(this, petAnimationType);
    }

    @Override
    public void onFollowClick() {
        // Passes FOLLOW_ROOM_HOST_CLICK as the source, which onFollowSuccess later checks to
        // decide how to animate.
        getPresenter().followAnchor(com.solrino.room.core.LiveConstant.FOLLOW_ROOM_HOST_CLICK, false);
    }

    @Override
    public void onDewdropAnimStart(View view, String giftUrl, long duration) {

    }

    @Override
    public void onTrafficCardPlugViewClick() {

    }

    @Override
    public void onWatchLiveViewClick() {

    }

    /**
     * 关注回调处理
     */
    public void onFollowSuccess(int type) {
        boolean isClick;

        isClick = type == com.solrino.room.core.LiveConstant.FOLLOW_ROOM_HOST_CLICK;

        hostInfoView.playFollowAnimation(isClick);
    }

    /**
     * Forwards the guard group click to the presenter and reports whether the user had already
     * joined the group.
     */
    @Override
    public void onGuardGroupViewClick(boolean hasJoinFansGroup) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().clickGuardGroup();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("stateType", hasJoinFansGroup ? "1" : "0");
        if (playbackFragment != null) {
            params.put("watchType", String.valueOf(playbackFragment.isLandscape() ? 1 : 0));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                        "default", "premanent_guard_brand_click")
                .setEventType("1")
                .setParams(params)
                .commit();
    }

    @Override
    public void onGuardRankViewClick() {
        getPresenter().clickGuardRanking();
    }

    @Override
    public void onHeadClick() {
        AnalyticsUtil.logPageStart(playbackFragment.getActivity(), "click_playback_anchoravator");
        getPresenter().showAnchorCard();
    }

    /**
     * Closes any anchor panel still showing before opening the gift panel on the tab for the given
     * rank.
     */
    @Override
    public void onLiveAnchorRankSupportClicked(int rank) {
        // 已经弹出的对话框，需要再次关闭
        if (anchorPanelDialog != null && anchorPanelDialog.isVisible()) {
            anchorPanelDialog.dismiss();
            anchorPanelDialog = null;
        }
        showGiftPanel(rank);
    }

    /**
     * Called by the gift animation manager between animations; the next one is played only when
     * the presenter allows gift animations and the fragment is still added.
     */
    @Override
    public void onNextGiftAnim(String roomSkin) {
        if (getPresenter() != null) {
            boolean isShow = getPresenter().isCanShowGiftAnim();
            AppLogger.liveInfo(TAG, "onNextGiftAnim is show gift: " + isShow);
            if (playbackFragment != null && playbackFragment.isAdded()) {
                if (isShow) {
                    if (giftAnimManager != null) {
                        giftAnimManager.showGiftAnim2(getPresenter().getGiftQueueShown(),
                                getPresenter().getBigGiftQueue(), roomSkin, null);
                    }
                }
            }
        }
    }

    /**
     * Replays the presenter's chat list as the next go-wall queue once the current one ends.
     */
    @Override
    public void onNextGoWallAnim() {
        if (!playbackFragment.isAdded()) {
            return;
        }
        giftAnimManager.showGoWallQueue(getPresenter().getChatList());
    }

    /**
     * Opens the anchor panel with the clicked rank as the first tab and 101 as the selected tab.
     */
    @Override
    public void onRankViewClick(View v, int rank, String tips) {
        AnalyticsUtil.logEventSimple(context, "click_playback_diamond");
        showAnchorPanel2(rank, 101);
    }

    @Override
    public void onShowGuardGiftDialog() {
        if (playbackFragment != null) {
            playbackFragment.showGuardGiftDialog("2");
        }
    }

    @Override
    public void onShowUserCardClick(long uid, String source) {
        getPresenter().showUserCard(uid, source);
    }

    /**
     * 点击未登录的用户弹窗.
     */
    @Override
    public void onShowVisitorUserCardClick(long uid, String source, String nickName) {
        if (playbackFragment == null || playbackFragment.isDestoryed()) {
            return;
        }
        playbackFragment.onShowVisitorUserCardClick(uid, source, nickName);
    }

    /**
     * Reports the medal click and opens the anchor panel with first tab 1 and selected tab -1.
     */
    @Override
    public void onUserMedalClick(List<DataUserMedal> medalList) {
        String medalIds = buildMedalIdsString(medalList);
        trackMedalEvent("anchorInfo_medal_click", medalIds, 1);
        showAnchorPanel2(1, -1);
    }

    /**
     * Goes through onClick, so the VIP check applies as if the user had tapped the button.
     */
    public void clickDownloadButton() {
        downloadView.performClick();
    }

    /**
     * Closes the buy-VIP dialog if it is showing; if the user had confirmed it, the flag is
     * cleared first and the download click is replayed once.
     */
    public void dismissDialogsAndDownload() {
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        if (pendingDownload) {
            pendingDownload = false;
            downloadView.performClick();
        }
    }

    /**
     * Stores the rank info for panels opened later and pushes it into a panel that is currently
     * visible.
     */
    public void setAnchorRankInfo(DataLiveAhchorRank anchorRankInfo) {
        this.anchorRankInfo = anchorRankInfo;
        hostRankView.setAnchorRankInfo(anchorRankInfo);
        if (anchorPanelDialog != null && anchorPanelDialog.isVisible()) {
            anchorPanelDialog.setAnchorRankInfo(anchorRankInfo);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the group's space, so the chat list, which is anchored
     * above this group, keeps its bottom edge.
     */
    public void setBottomAreaVisibility(boolean visible) {
        if (visible) {
            bottomAreaLayout.setVisibility(VISIBLE);
        } else {
            bottomAreaLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Landscape uses a 280dp wide list with a top of DEFAULT_TOP_DP without the status bar.
     * Portrait uses the full screen width and portraitChatListTop, which is 0 until
     * setChatListTopLocation has run.
     */
    public void setChatListLandscapeMode(boolean isLandscapeMode) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatListLayout.getLayoutParams();
        int width = 0;
        if (isLandscapeMode) {
            width = DensityUtils.dip2px(getContext(), 280);
            chatListTopMargin = DensityUtils.dip2px(getContext(), DEFAULT_TOP_DP);
            layoutParams.topMargin = chatListTopMargin;
        } else {
            width = DensityUtils.getScreenWidth(getContext());
            chatListTopMargin = portraitChatListTop;
            layoutParams.topMargin = chatListTopMargin;
        }
        layoutParams.width = width;
        chatListLayout.setLayoutParams(layoutParams);
    }

    /**
     * 如果 chatListTop大于0, 使用chatListTop作为 消息列表高度.
     */
    public void setChatListTopLocation() {
        // Passing 0 makes the overload fall back to defaultChatListTop or to the fragment's mode
        // rules.
        setChatListTopLocation(0);
    }

    public void setDanmuBg(int res) {
        danmuView.setBackgroundResource(res);
    }

    public void setDownloadBtnBg(int res) {
        downloadView.setImageResource(res);
    }

    public void setDownloadBtnGone() {
        downloadLayout.setVisibility(GONE);
    }

    public void setGiftAnimContainer(RelativeLayout fullScreenContainer) {
        if (giftAnimManager != null) {
            giftAnimManager.setFullScreenContainer(fullScreenContainer);
        }
    }

    /**
     * Points the manager at this container's gift area and the fragment's full-screen animation
     * container; it does nothing before attach.
     */
    public void setGiftLayout() {
        if (giftAnimManager != null) {
            giftAnimManager.setGiftContainer(giftContainer);
            setGiftAnimContainer(playbackFragment.getGiftAnimContainer());
        }
    }

    public void setGiftLayout(LinearLayout layout) {
        if (giftAnimManager != null) {
            giftAnimManager.setGiftContainer(layout);
        }
    }

    public void setLandChatListShow(boolean isShow) {
        chatRecyclerView.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setPlayCtrlBg(boolean show) {

    }

    /**
     * Plays the given gift queues only while the fragment is added and the manager exists.
     */
    public void showGiftAnim(ArrayList<DataGoods> normalGiftList, ArrayList<DataGoods> bigGiftQueue) {
        if (playbackFragment.isAdded()) {
            if (giftAnimManager != null) {
                giftAnimManager.showGiftAnim2(normalGiftList, bigGiftQueue, "showGiftAnim", null);
            }
        }
    }

    /**
     * The gift panel is opened by the presenter, so this needs an attached playback view.
     */
    public void showGiftPanel(int initTab) {
        getPresenter().openGiftPanel(initTab);
    }

    public void showJoinFansGroupGuide(DataFansGroupNotice dataFansGroupInfo) {
        // Places the guide's arrow under the guard group view's on-screen position before filling
        // it with data.
        fansGroupGuide.setArrowTempLocation(guardRankView.getGuardGroupViewWidthLocationOnScreen());
        fansGroupGuide.setData(dataFansGroupInfo, new FansGroupGuideView.JoinClickListener() {
            @Override
            public void onJoinClick() {
                if (playbackFragment != null) {
                    // Forwards the join tap to the fragment with source 3 and reports the click.
                    playbackFragment.clickDialogGuardGroup(3);
                    AnalyticsManager.getInstance().createEventBuilderForPage(context,
                                    "default", "click_guide_join_guard")
                            .setEventType("1")
                            .commit();
                }
            }
        });
    }

    public void showLiveRoomNoticeDialog() {
        if (liveNoticeView != null) {
            // Reuses the notice view's click path in onClick, so the dialog opens at the same
            // screen position.
            liveNoticeView.performClick();
        }
    }

    /**
     * Inflates the loading view if needed, then shows it for the given chat message and anchors it
     * to the notice view.
     */
    public void showLottieDownloadLoading(long chatId, String downloadUrl) {
        showDownloadLoading();
        if (lottieLoadingView == null) {
            return;
        }
        lottieLoadingView.setNoticeView(liveNoticeView);
        lottieLoadingView.showDownloadLoading(chatId, downloadUrl);
    }

    /**
     * The badge is created once and reattached to the gift button, top right, on every show;
     * hiding before any show does nothing.
     */
    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (isShow) {
            if (newGiftBadge == null) {
                newGiftBadge = new BadgeView(getContext(), false);
            }
            newGiftBadge.setTargetView(giftButton);
            newGiftBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            newGiftBadge.show();
        } else {
            if (newGiftBadge != null) {
                newGiftBadge.hide();
            }
        }
    }

    /**
     * A null config leaves the button as it is. Otherwise the button is shown with a 33 × 33 icon
     * when the config enables it, and removed from layout when it does not.
     */
    public void showQuickGiftButton(DataQuickGift dataQuickGift) {
        if (dataQuickGift == null) {
            return;
        }
        if (quickGiftLayout != null && quickGiftView != null) {
            if (dataQuickGift.isShowButton()) {
                quickGiftView.setBackgroundResource(R.drawable.shape_gift_bg);
                if (!TextUtils.isEmpty(dataQuickGift.getIcon())) {
                    UxinImageLoader.getInstance().display(quickGiftView, dataQuickGift.getIcon(), 33, 33);
                }
                quickGiftLayout.setVisibility(VISIBLE);
            } else {
                quickGiftLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Caches the config first, then shows the cart button when isCartButtonVisible allows it. The
     * icon reflects whether the cart is open, and each time the button is shown a show event is
     * reported.
     */
    public void showShoppingCartButton(DataCartConfigResp cartConfigModelResp) {
        if (cartConfigModelResp == null) {
            return;
        }
        cartConfigResp = cartConfigModelResp;
        if (shoppingCartLayout == null || shoppingCartView == null) {
            return;
        }
        if (isCartButtonVisible(cartConfigModelResp)) {
            shoppingCartView.setBackgroundResource(
                    cartConfigModelResp.isCartOpen() ? R.drawable.live_kl_icon_live_shopping_cart
                            : R.drawable.live_kl_icon_live_shopping_cart_close);

            shoppingCartLayout.setVisibility(VISIBLE);
            reportCartEvent("3","liveshop_cartbutton_show");
        } else {
            shoppingCartLayout.setVisibility(GONE);
        }
    }
    public void hideFansGroupGuide() {
        // Hides the guide only while it is fully opaque, so a guide that is already fading or
        // hidden is not hidden again.
        if (fansGroupGuide != null && fansGroupGuide.getAlpha() == 1.0f) {
            fansGroupGuide.hide();
        }
    }

    public void hideQuickGiftButton() {
        if (quickGiftLayout != null && quickGiftLayout.getVisibility() != GONE) {
            quickGiftLayout.setVisibility(GONE);
        }
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp respData) {
        if (hostInfoView != null) {
            hostInfoView.updateGuardGiftData(respData);
        }
    }

    /**
     * 删除对应消息的下载loading
     */
    public void updateNextDownloadLoading(long chatId) {
        if (lottieLoadingView == null) {
            return;
        }
        lottieLoadingView.removeDownloadIcon(chatId);
    }


    public void dismissRankTips() {
        if (rankTipPopup != null && rankTipPopup.isShowing()) {
            rankTipPopup.dismiss();
        }
    }

    /**
     * Must be called before most other methods. It creates and configures the gift animation
     * manager, then loads the room header and binds listeners. An exception during the manager
     * setup finishes the fragment, but the header and listeners are still set up afterwards.
     */
    public void attachPlayback(PlaybackView playbackFragment) {
        this.playbackFragment = playbackFragment;
        try {
            giftAnimManager = new LiveGiftAnimManager();
            giftAnimManager.setRoomInfo(this.playbackFragment.getRoomInfo());
            setGiftAnimContainer(this.playbackFragment.getGiftAnimContainer());
            giftAnimManager.setGiftContainer(giftContainer);
            giftAnimManager.setGiftEffectEnabled(true);

            // Bubble styles get page ids only when the context implements UxaPageProvider.
            if (getContext() instanceof UxaPageProvider) {
                String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                giftAnimManager.setBubbleStyles(uxaPageId, sourcePageId);
            }
        } catch (Exception e) {
            this.playbackFragment.finishMySelf();
        }
        // Runs before bindListeners, so loginData is set before any anchor panel or chat adapter
        // can read it.
        refreshLiveRoomInfo();
        bindListeners();
        ServiceHub.getInstance().getLoginService().checkLoginStatus(getContext());
    }

    public void updateFollowState(boolean isFollow) {
        hostInfoView.setFollowed(isFollow);
    }

    /**
     * Works out the chat list top and writes its layout params. A positive chatListTop replaces
     * the default; full-screen video then takes the fragment's own top, and mini mode takes
     * DEFAULT_TOP_DP without the status bar. It does nothing without a playback view.
     */
    public void setChatListTopLocation(int chatListTop) {
        if (this.playbackFragment == null) {
            return;
        }
        int top = defaultChatListTop;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatListLayout.getLayoutParams();

        // 根据传入的 chatListTop 设置消息列表基线
        if (chatListTop > 0) {
            top = chatListTop;
        }
        // 根据 playbackview 处于竖屏或者横屏调整top的位置
        if (this.playbackFragment.isFullScreenVideo()) {
            top = this.playbackFragment.getChatListTopByVideo();
        } else if (this.playbackFragment.isMiniModel()) {
            top = DensityUtils.dip2px(getContext(), DEFAULT_TOP_DP);
        }
        //在横屏且观看小屏的时候，不去设置聊天框top的位置
        if (this.playbackFragment != null && this.playbackFragment.isShowingSmallVideoScreen() && chatListTop == 0) {
            return;
        }

        // 在横竖屏切换时，更新top位置
        if (this.playbackFragment != null && this.playbackFragment.isLandscape()) {
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), DEFAULT_TOP_DP);
        } else {
            layoutParams.topMargin = top;
        }
        portraitChatListTop = top;

        // Keeps the list 12dp above the bottom button group, so its height is bounded by that row.
        layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.live_playback_bottom_group);
        chatListLayout.setLayoutParams(layoutParams);
    }

    /**
     * Shows the cart panel only while the fragment is attached; otherwise it just logs.
     */
    private void openCartPanel() {
        if (playbackFragment != null && !playbackFragment.isDetached()) {
            playbackFragment.showCartPanel();
        } else {
            AppLogger.common(TAG, "openLiveCartPanelDialog mUi is null");
        }
    }

    private void reportCartEvent(String cartTitle, String eventID) {
        if (getPresenter() != null) {
            getPresenter().reportShoppingCartEvent(cartTitle, eventID);
        }
    }

    /**
     * Loads the gift button icon from the URI provided by LiveUtils.
     */
    private void loadGiftButtonIcon() {
        if (giftButton == null) {
            return;
        }
        UxinImageLoader.getInstance().displayPath(giftButton,
                LiveUtils.getGiftIconUri());
    }
}
