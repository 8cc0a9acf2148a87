/*
 * Shows the detail page for a paid live room: a cover header, price or discount strip, column
 * (series) section and a list of the host's past rooms, with a buy button that leads into payment.
 * The activity is the view half of an MVP pair. It forwards clicks, scrolls and intents to
 * PayLiveRoomDesPresenter, and the presenter pushes data back through the PayLiveRoomDesView
 * callbacks such as showRoomInfo, showRoomPrice, showProgramList and showHistoryLives. The
 * discount countdown is shared state: updateDiscountView seeds discountCountdownMillis and posts a
 * delayed message on the presenter's handler, and onCountdownTick decrements it. EventBus delivers
 * RefreshEvent and share results on the main thread, because isBindEventBusHere returns true.
 */
package com.solrino.room.paydesc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import account.ServiceHub;

import app.pay.ConsumeReporter;

import app.log.AppLogger;

import app.time.PluralUtils;

import app.time.TimeUtils;

import app.config7.SchemeUrls;

import app.appinit.AppResources;

import analytics3.AnalyticsUtil;

import refresh.RefreshEvent;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.pay.LivePayDialogFragment;
import com.solrino.sharedbox.dynamic.ResultStatus;

import date.DateFormatter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付费房间详情页面
 */
public class PayLiveRoomDesActivity extends BaseMVPActivity<PayLiveRoomDesPresenter>
        implements PayLiveRoomDesView, OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeToLoadLayout.OnListViewScrollListener {

    /**
     * Identifier for this page, exposed as a public constant.
     */
    public static final String PAGE_NAME = "Android_PayLiveRoomDesActivity";
    /**
     * Intent extra key under which startWithFlags stores the DataLiveRoomInfo.
     */
    public static final String KEY_PAY_LIVE_ROOM_INFO = "pay_live_room_info";
    /**
     * Log tag used when the discount countdown starts.
     */
    public static final String TAG = "PayLiveRoomDesActivity";

    /**
     * Cached once in initView, then used to size the cover image in showRoomInfo.
     */
    private int screenWidth;
    /**
     * Pixel height of the title bar: 44dp plus the status bar height. onScroll compares how far
     * the header has scrolled against this value.
     */
    private float titleBarHeight;

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView roomListView;

    private View titleBarView;
    private TextView confirmButton;
    private ImageView backButton, shareButton;
    private TextView liveTitleText;
    private ImageView coverImage;

    private View headerView;
    private TextView startPlayTimeText, buyNumText, startCountdownText;
    private TextView anchorNicknameText, roomTitleText, roomIntroText;
    private HistoryLiveRoomAdapter roomListAdapter;

    /**
     * Source code passed unchanged to the jump service in showColumnInfo and showEmptyView.
     */
    private int sourceType = 5;
    /**
     * Price data last delivered by showRoomPrice. It stays null until then, and payForRoom passes
     * it as-is to LivePayDialogFragment.
     */
    private LiveRoomPriceData priceData;

    private View roomDescView;

    private View columnContainerView;
    private TextView columnTitleText;
    private TextView columnIntroText;
    private LinearLayout columnRoomsContainer;
    private View checkColumnView;
    private View checkAllColumnView;
    private View anchorHotLivesView;

    private View discountView; // 优惠专用界面
    private TextView beanAndTimeText;
    private TextView discountAndTimeText;
    private TextView timeCountBeanText;
    /**
     * Remaining discount time in milliseconds. It is set from the server's remaining time when the
     * discount is active, and onCountdownTick lowers it by 1000 per tick.
     */
    private long discountCountdownMillis;
    /**
     * Kept so that onDestroy can dismiss the secondary confirm dialog if it is still showing.
     */
    private CommonUseDialog discountDialog;

    public static void start(Context context, DataLiveRoomInfo dataLiveRoomInfo) {
        // Convenience overload that never forces a new task, unless the context is not an
        // Activity.
        startWithFlags(context, dataLiveRoomInfo, false);
    }

    public static void startWithFlags(Context context, DataLiveRoomInfo dataLiveRoomInfo, boolean needNewTask) {
        Intent intent = new Intent();
        intent.setClass(context, PayLiveRoomDesActivity.class);
        intent.putExtra(KEY_PAY_LIVE_ROOM_INFO, dataLiveRoomInfo);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an Application or Service, so the flag is added in that case even when
        // needNewTask is false.
        if (needNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fills the discount strip from the room's discount data. Only room type 4 with non-null
     * discount info shows it. Status 1 shows the future start time and the discount price, status
     * 2 shows the struck-through original price and starts a live countdown, and status 3 hides
     * the strip. Any other status leaves the strip visible with whatever text it already had.
     */
    private void updateDiscountView(DataLiveRoomInfo dataLiveRoomInfo) {
        // 非欢遇课界面，不展示优惠
        if (dataLiveRoomInfo.getRoomType() != 4) {
            discountView.setVisibility(View.GONE);
            return;
        }

        DataRoomDiscount dataRoomDiscount = dataLiveRoomInfo.getRoomDiscountResp();
        // 优惠信息缺失，不展示优惠
        if (null == dataRoomDiscount) {
            discountView.setVisibility(View.GONE);
            return;
        }

        // The strip is made visible before the switch, so case 3 has to hide it again explicitly.
        discountView.setVisibility(View.VISIBLE);
        int discountStatus = dataRoomDiscount.getDiscountStatus();
        switch (discountStatus) {
            case 1:
                // 优惠未开始
                beanAndTimeText.setText(getString(R.string.begin_live_room,
                        DateFormatter.format(dataRoomDiscount.getDiscountStartTime(), "MM月dd日 HH:mm")));
                discountAndTimeText.setText(R.string.discount_price);
                timeCountBeanText.setText(
                        PluralUtils.getQuantityStringLong(this, R.plurals.text_hong_dou,
                                dataRoomDiscount.getDiscountPrice(),
                                NumberFormatUtil.formatPrice(dataRoomDiscount.getDiscountPrice())));
                break;
            case 2:
                // 优惠中
                String originText = getString(R.string.origin_price) + PluralUtils.getQuantityStringLong(this,
                        R.plurals.text_hong_dou,
                        dataLiveRoomInfo.getGoldPrice(),
                        dataLiveRoomInfo.getGoldPrice());

                // The text is cleared first and the spanned string is then appended, so the
                // strikethrough span survives on the TextView.
                beanAndTimeText.setText("");

                // 原价标签
                SpannableString spannableString = new SpannableString(originText);
                // The strike starts at character index 3, so the first three characters of the
                // text stay unstruck and only the rest is crossed out.
                spannableString.setSpan(new StrikethroughSpan(),
                        3,
                        originText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                beanAndTimeText.append(spannableString);
                discountAndTimeText.setText(R.string.return_origin_price);
                // The countdown value is reset from the server every time this runs, so a reload
                // after expiry starts from fresh data instead of continuing from the old value.
                discountCountdownMillis = dataRoomDiscount.getDiscountRemainTime();
                timeCountBeanText.setText(TimeUtils.formatDhms(discountCountdownMillis));
                Handler handler = getPresenter().getHandler();
                if (null != handler) {
                    // Posts message what=1 one second later on the presenter's handler. No tick is
                    // scheduled if the presenter has no handler.
                    handler.sendEmptyMessageDelayed(1, 1000L);
                    AppLogger.liveInfo(TAG, "start count down");
                }

                break;
            case 3:
                discountView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Screen width comes from the application context, not from the activity.
        screenWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
        titleBarView = findViewById(R.id.rl_pay_live_room_title_bar);
        // 44dp is converted to pixels and the status bar height is added, because the title bar
        // sits under the status bar in this edge-to-edge layout.
        titleBarHeight = DensityUtils.dip2px(this, 44) + DensityUtils.getStatusBarHeight(this);

        EdgeToEdgeKt.removeEdgeInsets(titleBarView);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        roomListView = (ListView) findViewById(R.id.swipe_target);
        confirmButton = (TextView) findViewById(R.id.live_roomdesc_confirm);
        backButton = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        liveTitleText = (TextView) findViewById(R.id.tv_payroom_title);
        discountView = findViewById(R.id.rl_discount);
        beanAndTimeText = (TextView) findViewById(R.id.tv_bean_and_time);
        discountAndTimeText = (TextView) findViewById(R.id.tv_discount_and_time);
        timeCountBeanText = (TextView) findViewById(R.id.tv_time_count_and_bean);

        // header view
        headerView = LayoutInflater.from(this).inflate(R.layout.header_pay_room_des_layout, null);
        coverImage = headerView.findViewById(R.id.iv_pay_live_room_des_cover);
        startPlayTimeText = headerView.findViewById(R.id.tv_start_play_time);
        buyNumText = headerView.findViewById(R.id.tv_buy_num_des);
        startCountdownText = headerView.findViewById(R.id.tv_start_time_countdown);
        anchorNicknameText = headerView.findViewById(R.id.tv_payroom_des_anchor_nickname);
        roomTitleText = headerView.findViewById(R.id.tv_payroom_des_title);
        roomIntroText = headerView.findViewById(R.id.tv_payroom_des_intro);
        roomDescView = headerView.findViewById(R.id.tv_room_desc);
        columnContainerView = headerView.findViewById(R.id.ll_column_container);
        columnTitleText = headerView.findViewById(R.id.tv_column_title);
        checkColumnView = headerView.findViewById(R.id.tv_check_cloume);
        columnIntroText = headerView.findViewById(R.id.tv_column_intro);
        checkAllColumnView = headerView.findViewById(R.id.tv_check_all_column);
        columnRoomsContainer = headerView.findViewById(R.id.ll_column_rooms_container);
        anchorHotLivesView = headerView.findViewById(R.id.tv_anchor_hot_lives);

        // Added as a ListView header, so list positions shift by one. onItemClick relies on this
        // offset.
        roomListView.addHeaderView(headerView);
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.root));
    }

    private void setListener() {
        // Pull-to-refresh and load-more start disabled. The presenter turns them on later through
        // setFollowed and setLoadMoreEnable.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        roomListView.setOnItemClickListener(this);
        swipeToLoadLayout.setListViewOnScrollListener(this);
        // The adapter is created here and not in initView. Callbacks that use it, such as
        // showHistoryLives and showRoomInfo, null-check it in case they run before this point.
        roomListAdapter = new HistoryLiveRoomAdapter(this);
        roomListView.setAdapter(roomListAdapter);
    }

    @Override
    public void showColumnInfo(DataColumnInfo columnInfo) {
        JumpServiceLocator.getInstance()
                .getAppJumpService()
                .openColumnDetail(this, sourceType, columnInfo);
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showRoomPrice(LiveRoomPriceData priceData) {
        this.priceData = priceData;
    }

    @Override
    public void payForRoom(DataLiveRoomInfo roomInfo) {
        if (null == roomInfo) {
            return;
        }
        DataRoomDiscount dataRoomDiscount = roomInfo.getRoomDiscountResp();
        // 欢遇课，且优惠二次弹窗
        if (roomInfo.getRoomType() == 4 && null != dataRoomDiscount
                && dataRoomDiscount.getDiscountStatus() == 2) {
            long discountPrice = dataRoomDiscount.getDiscountPrice();
            discountDialog = RoomDialogs.showPaySecondaryConfirmDialog(this,
                    2,
                    Math.max(discountPrice, 0),
                    ServiceHub.getInstance().getAccountService().getAccountGold(),
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().createOrder();
                        }
                    });
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Any previous pay dialog with the same tag is removed in the same transaction, so
            // repeated buy taps or RefreshEvents never stack two dialogs.
            Fragment fragment = fragmentManager.findFragmentByTag("LivePayDialogFragment");
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
            LivePayDialogFragment payDialogFragment =
                    LivePayDialogFragment.newInstance(priceData, roomInfo.getRoomId());
            fragmentTransaction.add(payDialogFragment, "LivePayDialogFragment");
            payDialogFragment.setResultListener(new LivePayDialogFragment.PayResultListener() {
                @Override
                public void onPayResult(boolean result, long transactionId) {
                    if (result) {
                        getPresenter().createOrder();
                    } else {
                        // On a failed payment, the consume reporter is tagged with sub-scene "114"
                        // and the fragment's transaction id before routing to the recharge URL
                        // built from the current balance.
                        ConsumeReporter.getInstance().setSubScene("114").setTransactionId(transactionId);
                        long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
                        RouteUtils.routeTo(PayLiveRoomDesActivity.this,
                                SchemeUrls.chargeUrl(accountGold, 3));
                    }
                }
            });
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved, for example when RefreshEvent arrives late, at the cost of losing this
            // transaction if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCountdownTick() {
        if (discountCountdownMillis > 0) {
            discountCountdownMillis -= 1000L;
            if (discountCountdownMillis <= 0) {
                getPresenter().cancelCountdown();
                getPresenter().loadRoomDetail();
            } else {
                timeCountBeanText.setText(TimeUtils.formatDhms(discountCountdownMillis));
            }
        }
    }

    @Override
    public void showHistoryLives(List<DataLiveRoomInfo> roomList) {
        // An empty list hides the hot-lives label but leaves the adapter's old items in place. The
        // code also dereferences roomList, so a null list throws.
        if (null != roomListAdapter && roomList.size() > 0) {
            anchorHotLivesView.setVisibility(View.VISIBLE);
            roomListAdapter.replaceItems(roomList);
        } else {
            anchorHotLivesView.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateStartTime(long liveStartTime) {
        // Non-positive start times are ignored, so the countdown label keeps its previous text.
        if (liveStartTime > 0) {
            startCountdownText.setText(TimeUtils.formatRelativeTime(this, liveStartTime, System.currentTimeMillis()));
        }
    }

    @Override
    protected PayLiveRoomDesPresenter createPresenter() {
        return new PayLiveRoomDesPresenter();
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshEnabled(isFollowed);
        }
    }

    @Override
    public void showRoomInfo(DataLiveRoomInfo roomInfo) {
        if (null == roomInfo) {
            return;
        }
        updateDiscountView(roomInfo);
        liveTitleText.setText(roomInfo.getTitle());
        liveTitleText.setSelected(true);
        // The cover falls back in order: background picture, then the host avatar, then an empty
        // string when neither is set.
        String coverUrl = TextUtils.isEmpty(roomInfo.getBackPic())
                ? ((roomInfo.getUserInfo() != null && !TextUtils.isEmpty(roomInfo.getUserInfo().getAvatar()))
                ? roomInfo.getUserInfo().getAvatar() : "")
                : roomInfo.getBackPic();
        UxinImageLoader.getInstance()
                .displayWithOptions(coverImage,
                        coverUrl,
                        ImageOptions.create()
                                .placeholder(R.drawable.bg_placeholder_375_300)
                                .resize(screenWidth, screenWidth * 9 / 16));
        if (roomListAdapter != null && roomInfo.getUserInfo() != null) {
            roomListAdapter.setFallbackPicUrl(roomInfo.getUserInfo().getAvatar());
        }
        startPlayTimeText.setText(getString(R.string.live_live_start_time)
                + " " + TimeUtils.formatDateTimeNoSecond(roomInfo.getLiveStartTime()));
        String buyNumStr = PluralUtils.getQuantityStringInt(this, R.plurals.pay_live_room_des_num,
                roomInfo.getPayNumber(),
                NumberFormatUtil.formatCount(roomInfo.getPayNumber()));
        buyNumText.setText(buyNumStr);
        // Status 10 shows the playback label and status 4 shows the live label. Any other status
        // shows a relative start time built from the current clock.
        if (10 == roomInfo.getStatus()) {
            startCountdownText.setText(getString(R.string.str_play_back));
        } else if (4 == roomInfo.getStatus()) {
            startCountdownText.setText(getString(R.string.live_living));
        } else {
            startCountdownText.setText(getString(R.string.begin_live_room, TimeUtils.formatRelativeTime(this,
                    roomInfo.getLiveStartTime(),
                    System.currentTimeMillis())));
        }

        if (null != roomInfo.getUserInfo()) {
            anchorNicknameText.setText(String.format(
                    getString(R.string.payroom_des_host_nickname),
                    roomInfo.getUserInfo().getNickname()));
        }
        roomTitleText.setText(roomInfo.getTitle());
        if (TextUtils.isEmpty(roomInfo.getIntroduce())) {
            roomIntroText.setVisibility(View.GONE);
            roomDescView.setVisibility(View.GONE);
        } else {
            roomIntroText.setVisibility(View.VISIBLE);
            roomDescView.setVisibility(View.VISIBLE);
            roomIntroText.setText(roomInfo.getIntroduce());
        }
        // 直播专栏
        DataColumnInfo categoryInfo = roomInfo.getCategoryInfo();
        // A missing column or a non-positive category id counts as a single room. The column
        // section is hidden and the button shows the room's own price.
        if (null == categoryInfo || categoryInfo.getCategoryId() <= 0) {
            columnContainerView.setVisibility(View.GONE);
            // 非专栏直播间，需要处理一下按钮
            long goldPrice = roomInfo.getGoldPrice();

            // When goldPrice is zero or negative the button text is left unchanged, so it keeps
            // whatever the layout or an earlier bind set.
            if (goldPrice > 0) {
                DataRoomDiscount dataRoomDiscount = roomInfo.getRoomDiscountResp();
                // 如果优惠
                if (roomInfo.getRoomType() == 4 && null != dataRoomDiscount
                        && dataRoomDiscount.getDiscountStatus() == 2) {
                    long discountPrice = dataRoomDiscount.getDiscountPrice();
                    if (discountPrice > 0) {
                        goldPrice = discountPrice;
                    }
                }
                // 欢遇课跟单个单次直播，价格按钮文案处理一致
                String sinleString = PluralUtils.getQuantityStringLong(this, R.plurals.live_roomdesc_confirm2,
                        goldPrice,
                        NumberFormatUtil.formatPrice(goldPrice));
                confirmButton.setText(sinleString);
            }

        } else {
            // The column's programs load asynchronously. The column container only becomes visible
            // when showProgramList receives a non-null list.
            getPresenter().loadProgramList(categoryInfo.getCategoryId());
            columnTitleText.setText(categoryInfo.getTitle());
            // The listeners are reassigned on every bind and capture this call's categoryInfo, so
            // clicks always use the latest column.
            checkColumnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().openColumn(categoryInfo.getCategoryId());
                }
            });
            columnIntroText.setText(categoryInfo.getIntroduce());
            checkAllColumnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().openColumnMore(categoryInfo.getCategoryId());
                }
            });
            long goldPrice = categoryInfo.getPrice();
            if (goldPrice > 0) {
                // VIP columns show their VIP price instead of the list price, but only when the
                // list price is positive.
                if (categoryInfo.isCategoryVip()) {
                    goldPrice = categoryInfo.getVipPrice();
                }
                // The plural is chosen by the price, and the text also fills in the expected
                // number of shows.
                String showString = PluralUtils.getQuantityStringLong(this, R.plurals.column_cofirm_buy, goldPrice,
                        NumberFormatUtil.formatPrice(goldPrice),
                        String.valueOf(categoryInfo.getExpectedShowCount()));
                confirmButton.setText(showString);
            }
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishPage();
        } else if (id == R.id.iv_share) {
            getPresenter().shareRoom();
        } else if (id == R.id.live_roomdesc_confirm) {
            getPresenter().onBuyClick();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The views and listeners must exist before handleIntent, because view callbacks such as
        // showRoomInfo write straight to the bound widgets and the adapter.
        setContentView(R.layout.activity_pay_live_room_des);
        initView();
        setListener();
        getPresenter().handleIntent(getIntent());
        // Asks the login service to refresh the user's balance. The account service is read for
        // that balance in the pay paths.
        ServiceHub.getInstance().getLoginService().requestUserBalance();
    }

    @Override
    protected void onDestroy() {
        // The discount confirm dialog is dismissed before super.onDestroy, so that its window is
        // not left attached to a finished activity.
        if (null != discountDialog && discountDialog.isShowing()) {
            discountDialog.dismiss();
        }
        super.onDestroy();
        backToHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        DataLiveRoomInfo roomInfo = getPresenter().getRoomInfo();
        payForRoom(roomInfo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so it is ignored, and adapter items start at position 1.
        // For example, a tap on position 3 opens adapter item 2.
        if (position < 1) {
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = roomListAdapter.getItem(position - 1);
        if (null != dataLiveRoomInfo) {
            getPresenter().jumpToRoomById(dataLiveRoomInfo.getRoomId());
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreHistory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerView.getTop() < 0) {
            // titleBarHeight is a float, so this division is floating-point and not integer
            // division.
            if (Math.abs(headerView.getTop()) / titleBarHeight > 0.5) {
                backButton.setImageResource(R.drawable.icon_members_return_sliding);
                shareButton.setImageResource(R.drawable.icon_members_share_sliding);
                liveTitleText.setTextColor(getResources().getColor(R.color.color_2B2727));
                titleBarView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
            } else {
                backButton.setImageResource(R.drawable.icon_members_return);
                shareButton.setImageResource(R.drawable.icon_members_share);
                liveTitleText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                titleBarView.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            }
        } else {
            // When the header top is at or below zero offset, only the background is reset. The
            // icons and title color keep whatever the last scroll set.
            titleBarView.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus resultStatus) {
        // Share results are handled only when the error code is 0 or equals this activity's
        // hashCode. Results tagged for another screen are ignored.
        if (resultStatus.getErrorCode() != 0 && resultStatus.getErrorCode() != this.hashCode()) {
            return;
        }

        int shareStatus = resultStatus.getStatus();
        // Status 200 is success: it shows the result text and logs an analytics event chosen by
        // the retry-count code. Status 100 shows a failure toast, 101 shows a cancel toast, and
        // any other status is ignored.
        switch (shareStatus) {
            case 200:
                showToast(ShareMessageHelper.getShareResultText(resultStatus));
                switch (resultStatus.getRetryCount()) {
                    case -300000:
                        AnalyticsUtil.logPageStart(this, "click_share_QQfriends_success");
                        break;
                    case -300001:
                        AnalyticsUtil.logPageStart(this, "click_share_Qzone_success");
                        break;
                    case -200000:
                        AnalyticsUtil.logPageStart(this, "click_share_wechatfriends_success");
                        break;
                    case -200001:
                        AnalyticsUtil.logPageStart(this, "click_share_wechatcircle_success");
                        break;
                    case -100000:
                        AnalyticsUtil.logPageStart(this, "click_share_weibo_success");
                    default:
                        break;
                }
                break;
            case 100:
                showToast(R.string.share_fail);
                break;
            case 101:
                showToast(R.string.share_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        if (null == swipeToLoadLayout) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showProgramList(List<DataLiveRoomInfo> list) {
        if (list == null) {
            return;
        }
        columnContainerView.setVisibility(View.VISIBLE);
        if (list.size() <= 5) {
            checkAllColumnView.setVisibility(View.GONE);
        } else {
            checkAllColumnView.setVisibility(View.VISIBLE);
        }
        // Old item views are cleared first, so repeated deliveries replace the list instead of
        // appending to it.
        columnRoomsContainer.removeAllViews();
        String cover2 = getPresenter().getCoverPic2();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // This returns from the whole method at the sixth item, which ends the loop after five
            // views.
            if (index >= 5) {
                //最多显示5个
                return;
            }
            DataLiveRoomInfo roomInfo = list.get(index);
            if (getPresenter().getRoomInfo() != null) {
                // Each program gets the current room's uid before its item view is built.
                roomInfo.setUid(getPresenter().getRoomInfo().getUid());
            }
            DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getRoomInfo();
            // Item views are built only while the presenter's room has column info. Otherwise the
            // container stays visible but empty.
            if (null != dataLiveRoomInfo && dataLiveRoomInfo.getCategoryInfo() != null) {
                DataColumnInfo dataColumn = dataLiveRoomInfo.getCategoryInfo();
                // The item is marked paid when the column price is positive.
                boolean isPaid = dataColumn != null && dataColumn.getPrice() > 0;
                View view = LiveRoomItemFactory.createItemView(this, roomInfo, cover2, isPaid);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().jumpToRoomFromContext(roomInfo.getRoomId(), PayLiveRoomDesActivity.this);
                        AnalyticsUtil.logPageStart(PayLiveRoomDesActivity.this, "click_room_column_sub");
                    }
                });
                columnRoomsContainer.addView(view);
            }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
    }

    @Override
    public void showEmptyView() {
        JumpServiceLocator.getInstance()
                .getAppJumpService()
                .openAlbum(this, sourceType);
    }

    @Override
    public void showProgramListError() {
        // Hides the column section after a program-list error, but only if a previous success had
        // shown it.
        if (columnContainerView.getVisibility() == View.VISIBLE) {
            columnContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
