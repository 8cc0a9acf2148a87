/*
 * Shows a guardian-group page with a daily task list, a gift banner and a group chat entry, filled
 * from arguments that one of two factory methods builds. onCreateViewExecute binds the views
 * first, then initData reads the bundle and hands the responses to setData, which also takes later
 * refreshes from outside. Task-view callbacks, banner actions and chat actions are passed on to a
 * GuardianPanelCallback set through setPanelCallback, and each forwarding method does nothing
 * while that callback is null. fromPageType, read once from the arguments, decides the page id,
 * the analytics fromType value, the banner link parameter and how a refresh request is handled.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.view.OnlineChatView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupBanner;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.guard.EditMedalNameActivity;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.view.RoomGuardRankingTaskDailyTaskView;

import app.common.TextProvider;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import account.UserSession;
import chat.JumpServiceLocator;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

public class GuardianGroupDailyTaskFragment extends BaseMVPFragment<GuardianChatRoomPresenter>
        implements GuardianChatRoomView, View.OnClickListener, TextProvider {

    /**
     * Used as the log tag and also passed to onlineChatView.setData as its source tag.
     */
    public static final String TAG = "GuardianGroupDailyTaskFragment";
/**
 *
 * 页面传过来的参数key
 *
 * */
    private static final String KEY_LIVE_ROOM_INFO = "dataLiveRoomInfo";
    private static final String KEY_FANS_GROUP_INFO = "dataFansGroupInfo";
    private static final String KEY_CHAT_ROOM_INFO = "dataChatRoomInfo";
    private static final String KEY_CHAT_ROOM_SWITCHER = "chatRoomSwitcher";
    private static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    private static final String KEY_ANCHOR_ID = "anchorId";

    /**
     * Used both as the analytics extra key and as the query parameter added to banner links; its
     * value is 0 when fromPageType is 1 or 2, and 1 otherwise.
     */
    private static final String KEY_FROM_TYPE = "fromType";

    private RoomGuardRankingTaskDailyTaskView taskView;  // 每日任务 自定义view
    private ShapeableImageView giftBgImage;             // 礼物 banner 图 shapeImageView 可以设置外形
    private ConstraintLayout giftBgLayout;
    private ImageView chatRoomBg;
    private TextView chatRoomName;
    private LinearLayout noChatRoomLayout;
    private FrameLayout zhutaiLayout;
    private TextView editGuardName;
    private View defaultChatRoomView;
    private OnlineChatView onlineChatView;    // 群消息聊天

    /**
     * Host-side receiver for panel actions; it may stay null, in which case openSendArea,
     * showDrawCard, showGiftPanel and dismissPanel drop the action silently.
     */
    private GuardianPanelCallback callback;

    /**
     * True only when anchorId equals the logged-in account id; only then does a click on the
     * edit-name view open the medal name editor.
     */
    private boolean isSelf;
    private long anchorId;  // anchorId 等同于 DataLiveRoomInfo.getUid(), 没有liveRoomInfo 的时候用 getArguments().getLong(KEY_ANCHOR_ID)
    private long roomId;
    private long fansGroupId;   // 守护团id
    /**
     * These three fields are first read from the arguments and then replaced on every successful
     * setData call, so later clicks use the latest data.
     */
    private DataFansGroupResp fansGroupResp;
    private DataLiveRoomInfo liveRoomInfo;
    private DataChatRoomResp chatRoomResp;

    private boolean chatRoomSwitcher;  // 群聊开关

    /**
     * Read in initData with a default of 1 when the key is missing.
     */
    private int fromPageType;    // 来源页面

    /**
     * Recomputed on each showBanner call from the cached screen width.
     */
    private int imageWidth; // banner 图的宽

    private int imageHeight; // banner 图的高

    private int screenWidth;

    // 没有 liveRoomInfo 的入口，传入 anchorId
    public static GuardianGroupDailyTaskFragment newInstance(Context context, long anchorId,
                                                             DataFansGroupResp dataFansGroupResp,
                                                             DataChatRoomResp chatRoomResp,
                                                             boolean chatRoomSwitcher,
                                                             int fromPageType) {
        // Stores the bare anchor id because this path has no live room info; initData reads it
        // back only when KEY_LIVE_ROOM_INFO is absent, and roomId then stays 0.
        GuardianGroupDailyTaskFragment fragment = new GuardianGroupDailyTaskFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FANS_GROUP_INFO, dataFansGroupResp);
        args.putLong(KEY_ANCHOR_ID, anchorId);
        args.putSerializable(KEY_CHAT_ROOM_INFO, chatRoomResp);
        args.putBoolean(KEY_CHAT_ROOM_SWITCHER, chatRoomSwitcher);
        args.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        // The source page id is stored only when the context provides one; otherwise the key is
        // simply missing from the bundle.
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getSourcePageId();
            args.putString("key_source_page", pageId);
        }

        fragment.setArguments(args);
        return fragment;
    }

    // 带 liveRoomInfo 的入口
    public static GuardianGroupDailyTaskFragment newInstanceWithLiveRoom(
            Context context, DataLiveRoomInfo liveRoomInfo, DataFansGroupResp dataFansGroupResp,
            DataChatRoomResp chatRoomResp, boolean chatRoomSwitcher, int fromPageType) {
        // Builds the same bundle as newInstance, but carries the live room info instead of an
        // anchor id, so initData takes both roomId and anchorId from it.
        GuardianGroupDailyTaskFragment fragment = new GuardianGroupDailyTaskFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FANS_GROUP_INFO, dataFansGroupResp);
        args.putSerializable(KEY_LIVE_ROOM_INFO, liveRoomInfo);
        args.putSerializable(KEY_CHAT_ROOM_INFO, chatRoomResp);
        args.putBoolean(KEY_CHAT_ROOM_SWITCHER, chatRoomSwitcher);
        args.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getSourcePageId();
            args.putString("key_source_page", pageId);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateViewExecute(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData ends in setData, which returns early
        // while taskView is null and otherwise writes into all the bound views.
        View view = inflater.inflate(R.layout.live_fragment_guard_group_daily_task, container, false);
        initView(view);
        initData();
        setupListeners();
        return view;
    }
    // 初始化数据
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            fromPageType = bundle.getInt(KEY_FROM_PAGE_TYPE, 1);
            fansGroupResp = (DataFansGroupResp) bundle.getSerializable(KEY_FANS_GROUP_INFO);
            liveRoomInfo = (DataLiveRoomInfo) bundle.getSerializable(KEY_LIVE_ROOM_INFO);
            chatRoomResp = (DataChatRoomResp) bundle.getSerializable(KEY_CHAT_ROOM_INFO);
            chatRoomSwitcher = bundle.getBoolean(KEY_CHAT_ROOM_SWITCHER);
            
            // Without a fans group response fansGroupId stays 0.
            if (fansGroupResp != null) {
                fansGroupId = fansGroupResp.getId();
            }
            if (liveRoomInfo != null) {
                roomId = liveRoomInfo.getRoomId();
                anchorId = liveRoomInfo.getUid();
            } else {
                // When neither source is given anchorId is 0, so isSelf is true only if the
                // account id is also 0.
                anchorId = bundle.getLong(KEY_ANCHOR_ID, 0);//不同入口传不同参数，有的拿liveRoomInfo ，有的拿anchorId
            }
            //判断自己是否是主播
            isSelf = anchorId == ServiceHub.getInstance().getAccountService().getAccountId();
        }
        // Runs even when there are no arguments; setData then logs and returns because
        // fansGroupResp is still null.
        setData(fansGroupResp, chatRoomResp, chatRoomSwitcher);
    }
    //初始化View布局
    private void initView(View view) {
        // Cached here because showBanner and showChatRoom size their images from it.
        screenWidth = DensityUtils.getScreenWidth(getContext());
        taskView = view.findViewById(R.id.roomGuardRankingTaskView);
                // 下面是礼物Banner图
        giftBgLayout = view.findViewById(R.id.cl_pieces_gift_bg);
        giftBgImage = view.findViewById(R.id.iv_pieces_gift_bg);
        chatRoomBg = view.findViewById(R.id.iv_guard_chat_room_bg);  // 群聊入口背景图
        chatRoomName = view.findViewById(R.id.tv_chat_room_name);     // 群聊名称
        noChatRoomLayout = view.findViewById(R.id.ll_ketai_no_chat_room);
        zhutaiLayout = view.findViewById(R.id.fl_zhutai);
        editGuardName = view.findViewById(R.id.tv_edit_guard_name);   // 续费
        defaultChatRoomView = view.findViewById(R.id.rcfl_guard_chat_room_default);  // 没有群聊时的默认画面
        onlineChatView = view.findViewById(R.id.ocv_guard_chat_room);   // 群聊天的View
    }

    //点击事件注册
    private void setupListeners() {
        editGuardName.setOnClickListener(this);
        giftBgImage.setOnClickListener(this);
        taskView.setIGuardianGroupTaskCallback(new GuardianGiftPanelListener() {
            @Override
            public void onGoodsSelected(DataGoods dataGoods, int position) {
                if (null == dataGoods) {
                    AppLogger.info(TAG, "onSendCard dataGoods is null");
                    return;
                }
                UserSession accountService = ServiceHub.getInstance().getAccountService();
                // Minors are blocked only for priced goods; free goods with a price of 0 still
                // pass.
                if (null != accountService && accountService.checkIsMinor() && dataGoods.getPrice() > 0) {
                    ToastUtils.postResource(R.string.base_underage_ban_consumption);
                    return;
                }

                // Saves the tapped position under the item id in the gift module's shared map,
                // then asks the host to show the draw card and closes this panel.
                ServiceHub.getInstance().getGiftModuleService().getTaskGoodsListMap().put(dataGoods.getItemId(), position);
                GuardianGroupDailyTaskFragment.this.showDrawCard(dataGoods);
                GuardianGroupDailyTaskFragment.this.dismissPanel();
            }

            @Override
            public void onRefreshRequested() {
                // From page type 2 a refresh request only shows a toast and leaves the panel open;
                // any other type opens the send area and closes the panel.
                if (fromPageType == 2) {
                    GuardianGroupDailyTaskFragment.this.showToast(R.string.live_please_room_barrage);
                } else {
                    GuardianGroupDailyTaskFragment.this.openSendArea();
                    GuardianGroupDailyTaskFragment.this.dismissPanel();
                }
            }

            @Override
            public void onShowGiftPanel(int currentTab, int pageIndex, int hitLocation) {
                GuardianGroupDailyTaskFragment.this.showGiftPanel(currentTab, pageIndex, hitLocation);
                GuardianGroupDailyTaskFragment.this.dismissPanel();
            }

            @Override
            public void onOpenSendArea() {
                // Both this handler and onDismissRequested pass fixed tab, page and location
                // values straight to showGiftPanel and then close the panel.
                GuardianGroupDailyTaskFragment.this.showGiftPanel(2, 0, 18);
                GuardianGroupDailyTaskFragment.this.dismissPanel();
            }

            @Override
            public void onDismissRequested() {
                GuardianGroupDailyTaskFragment.this.showGiftPanel(5, 501, 19);
                GuardianGroupDailyTaskFragment.this.dismissPanel();
            }
        });
    }

    // 更新数据源
    public void setData(@Nullable DataFansGroupResp dataFansGroupResp, DataChatRoomResp dataChatRoomResp,
                        boolean chatRoomSwitcher) {
        // The update is skipped, with a log line, when the fragment is detached or destroyed,
        // because the later steps use getContext and getString.
        if (isAdded() && !isDestoryed()) {
            if (null == taskView) {
                AppLogger.info(TAG, "view is null");
                return;
            }
            // A null response keeps the previous fields and views unchanged, so a failed refresh
            // does not clear the page.
            if (null == dataFansGroupResp) {
                AppLogger.info(TAG, "dataFansGroupResp is null");
                return;
            }
            this.fansGroupResp = dataFansGroupResp;
            this.chatRoomResp = dataChatRoomResp;
            this.chatRoomSwitcher = chatRoomSwitcher;
            taskView.setData(dataFansGroupResp.getFansGroupDailyTaskList(), fromPageType);
            // 碎片礼物banner
            showBanner(dataFansGroupResp.getBannerList());
            // 守护群聊
            showChatRoom(dataChatRoomResp, dataFansGroupResp);

            // Runs after showChatRoom, so a disabled switcher hides both chat views even if
            // showChatRoom just made one visible; an enabled switcher leaves showChatRoom's choice
            // as it is.
            updateChatRoomVisibility(chatRoomSwitcher);
        } else {
            AppLogger.info(TAG, "is not isAdded or isDestoryed");
        }

    }

    private void reportClick(String event, String resType) {
        // Maps the page type to the reported value, for example fromPageType 2 gives "0" and
        // fromPageType 0 gives "1"; the same mapping is repeated in startSend.
        int fromType = 1;
        switch (fromPageType) {
            case 1:
                fromType = 0;
                break;
            case 2:
                fromType = 0;
                break;
        }

        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put(KEY_FROM_TYPE, String.valueOf(fromType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", event)
                .withType(resType)
                .withExtras(eventMap)
                .report();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void setPanelCallback(GuardianPanelCallback panelCallback) {
        this.callback = panelCallback;
    }

    public void openSendArea() {
        if (null != callback) {
            callback.openSendArea();
        }
    }

    public void showDrawCard(DataGoods item) {
        if (null != callback) {
            callback.showDrawCard(item);
        }
    }

    public void showGiftPanel(int currentTab, int pageIndex, int hitLocation) {
        if (null != callback) {
            callback.showGiftPanel(currentTab, pageIndex, hitLocation);
        }
    }

    public void dismissPanel() {
        if (null != callback) {
            callback.dismissPanel();
        }
    }

    @Override
    protected GuardianChatRoomPresenter createPresenter() {
        return new GuardianChatRoomPresenter();
    }

    @Override
    public String getCurrentPageId() {
        // Page type 0 reports a fixed page id; every other type falls back to the base class id.
        if (fromPageType == 0) {
            //我的 守护弹窗
            return "profile_guard_group";
        }
        return super.getCurrentPageId();
    }

    @Override
    public void showChatRoomInfo(DataChatRoomInfo chatRoomInfo) {
        // When the SDK forbids jumping to group chat only a toast is shown, and only while
        // attached, since getString needs a context.
        if (!LiveSdkDelegate.getInstance().canJumpGroupChat()) {
            if (!isAdded()) {
                return;
            }
            ToastUtils.show(getString(R.string.not_allow_goto_guard_chat_room));
            return;
        }
        JumpServiceLocator.getInstance().getAppJumpService()
                .openChatRoom(getContext(), chatRoomInfo, -1);
    }

    @Override
    public void refreshChatRoom() {
        if (!isAdded()) {
            return;
        }
        // Shown when the presenter finds the user has not joined the guard group; confirming asks
        // the host to refresh the panel data, and cancelling just closes the dialog.
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
        //未加入守护时，弹窗
        commonUseDialog.hideTitleView()
                .setMessge(getString(R.string.user_no_join_guard_tips))
                .setCancelBtnText(getString(R.string.abandon_chat))
                .setConfirmBtnText(getString(R.string.join_guard))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if (callback != null) {
                            callback.refreshPanelData();
                        }
                    }
                });
        // The dialog is not shown once the fragment is destroyed, which avoids showing it on a
        // finished screen.
        if (!isDestoryed()) {
            commonUseDialog.show();
        }
    }


    private void showBanner(List<DataFansGroupBanner> dataFansGroupBanners) {
        // Only the first banner is used, and it must have a non-empty picture URL; otherwise the
        // whole banner layout is hidden.
        if (dataFansGroupBanners != null && dataFansGroupBanners.size() > 0
                && !TextUtils.isEmpty(dataFansGroupBanners.get(0).getPicUrl())) {
            float aspectRatio = 4.971631f;
            // The width leaves 24dp for margins, so a 1080px screen at density 3 gives 1080 - 72 =
            // 1008px, and the height is then derived from the fixed ratio by the density helper.
            imageWidth = screenWidth - DensityUtils.dip2px(getContext(), 24f);
            imageHeight = DensityUtils.calcHeightByRatio(aspectRatio, imageWidth);
            // 根据宽高比计算展示高度
            giftBgLayout.setVisibility(View.VISIBLE);
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setResizeSizePx(imageWidth, imageHeight)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_live_pieces_gift_default);
            UxinImageLoader.getInstance().displayWithOptions(giftBgImage,
                    dataFansGroupBanners.get(0).getPicUrl(),
                    options);

            // The show event is reported each time the banner is shown, so each setData with a
            // valid banner reports it again.
            reportClick("shard_for_gift_banner_show", "3");
        } else {
            giftBgLayout.setVisibility(View.GONE);
        }
    }

    private void updateChatRoomVisibility(boolean chatRoomSwitcher) {
        if (!chatRoomSwitcher) {
            defaultChatRoomView.setVisibility(View.GONE);
            onlineChatView.setVisibility(View.GONE);
        }
    }

    private void showChatRoom(DataChatRoomResp chatRoomResp, DataFansGroupResp fansGroupResp) {
        // Without chat room data the anchor avatar, blurred, is used as background and the default
        // view replaces the live chat view.
        if (null == chatRoomResp) {
            // 没有群聊信息时，展示主播头像背景和默认画面
            DataLogin login = fansGroupResp.getUserResp();
            if (null != login) {
                // The image loading and the title text need an attached context, while the
                // visibility changes below run in any case.
                if (isAdded()) {
                    ImageLoadOptions options = ImageLoadOptions.create()
                            .setResizeSizeDp(screenWidth, DensityUtils.dip2px(getContext(), 200f))
                            .enableBitmapResult()
                            .setDefaultBlur()
                            .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4);
                    UxinImageLoader.getInstance().displayWithOptions(chatRoomBg, fansGroupResp.getUserResp().getAvatar(), options);
                    chatRoomName.setText(String.format(getString(R.string.user_guard_chat_room),
                            login.getNickname()));
                }
            }
            noChatRoomLayout.setVisibility(View.VISIBLE);
            zhutaiLayout.setVisibility(View.GONE);
            defaultChatRoomView.setVisibility(View.VISIBLE);
            onlineChatView.setVisibility(View.GONE);
        } else {
            defaultChatRoomView.setVisibility(View.GONE);
            onlineChatView.setVisibility(View.VISIBLE);
            // The live chat view gets the response and this fragment's tag, and a tap on it lets
            // the presenter try to enter the room, which ends in showChatRoomInfo or
            // refreshChatRoom.
            onlineChatView.setData(chatRoomResp, TAG, true);
            onlineChatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().enterChatRoom(chatRoomResp);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_pieces_gift_bg) {
            // Reads the banner list from the latest fansGroupResp, so the link follows the most
            // recent setData rather than what was shown at inflation.
            List<DataFansGroupBanner> dataFansGroupBanners = fansGroupResp.getBannerList();
            if (dataFansGroupBanners != null && dataFansGroupBanners.size() > 0 && !TextUtils.isEmpty(dataFansGroupBanners.get(0).getLink())) {
                startSend(dataFansGroupBanners.get(0).getLink());
            } else {
                AppLogger.info(TAG, "DataFansGroupBanner linkUrl is null");
            }
        } else if (i == R.id.tv_edit_guard_name) {
            // The click is ignored for viewers who are not the anchor.
            if (isSelf) {
                AnalyticsUtil.onEvent(getContext(), "click_pro_guardteam_renew");
                EditMedalNameActivity.startWithFansGroupResp(getContext(), fansGroupResp);
            }
        }
    }

    private void startSend(String link) {
        int fromType = 1;
        switch (fromPageType) {
            case 1:
                fromType = 0;
                break;
            case 2:
                fromType = 0;
                break;
        }
        // Adds the fromType parameter to the existing link without dropping its own query, opens
        // it through the router and then reports the click.
        Uri.Builder builder = Uri.parse(link).buildUpon();
        builder.appendQueryParameter(KEY_FROM_TYPE, String.valueOf(fromType));
        link = builder.toString();
        RouteUtils.open(getContext(), link);
        reportClick("shard_for_gift_banner_click", "1");
    }

    @Override
    public String getName() {
        // Returns a fixed text for the TextProvider interface.
        return "2";
    }

}
