package com.solrino.room.core.view;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.basemodule.adapter.UxLinearLayoutManager;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.utils.PixelUtils;
import com.solrino.ui.view.TransTextView;
import java.lang.ref.SoftReference;
import java.util.List;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import hj.UserCardClickListener;

@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements LiveGiftAnimManager.GiftAnimListener, LiveGiftAnimManager.GoWallAnimListener, LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener, RoomHostInfoView.OnHeadClickListener, View.OnClickListener,
        RoomHostRankView.OnRankViewClickListener, RoomHostInfoView.OnKVipClickListener, LiveRoomGuardRankView.LiveRoomGuardRankListener,
        LiveAnchorPanelDialog.SupportClickListener, UserCardClickListener, UserMedalView.UserMedalClickListener,
        RoomHostInfoView.FansGroupCallback, RoomHostInfoView.OnGuardGiftClickListener {

    private Context mContext;

    private LiveRoomView mUi;

    private final DebouncedClickListener noDoubleClickListener;

    // 主播操作面板
    private RoomHostInfoView mHostInfoView;
    private RelativeLayout mHostRlBottomCtrl;
    private BottomControlView mBtnHostMsg;
    private BottomControlView mBtnHostFinishPK;
    private BottomControlView mBtnHostConnectMic;
    private BottomControlView mBtnHostGift;
    private LinearLayout mLlPromptContainerHost;
    private BottomControlView mBtnHostPerMsg;
    private BottomControlView mBtnHostMore;
    private BottomControlView mBtnHostClose;
    private BottomControlView mBtnHostStartLive;
    private FrameLayout mHostParentShoppingCart;
    private ImageView mHostIvShoppingCart;
    private RoomHostRankView mHostRankView;
    private RelativeLayout mRlNone;
    private ViewGroup mTopEntranceView;

    // 自定义用户操作面板
    private Button mCtrlAreaClearBtn;
    private ConstraintLayout mCtrlAreaClearLayoutCustom;
    private BottomCtrlBarViewer mCustomBottomCtrl;
    private BottomControlView mBtnCustomGift;
    private BottomControlView mBtnCustomQuickGift;
    private LinearLayout mLlPromptContaineCustom;
    private FrameLayout mParentShoppingCart;
    private ImageView mIvShoppingCart;
    private BottomControlView mTvUnReadPerMsgViewer;

    private TextView mTvSynWeiBo;
    private LinearLayout mLlGiftContainer;

    private RecyclerView mRvChatList;
    private LiveChatMsgAdapter mChatAdapter;
    private RelativeLayout mChatListContainer;
    private RelativeLayout.LayoutParams mChatListLayoutParams;
    private View mMsgPrompt;
    private TextView mMsgPromptTv;


    private int mIvShoppingCartHeight;

    private int mDp10;
    private int mDp5;
    private int mDp50;
    private int mDp385;
    private int mDp400;

    private boolean mIsHost;
    private CrownEntryTagView mCrownEntryTagView;
    private DataCartConfigResp mDataCartConfigResp;

    // 是否展示心愿单标签
    private boolean isShowWishTag;

    // 是否展示应援态(皇冠)标签
    private boolean isShowWinCrownTag;

    // user rank and guard rank
    private LiveRoomGuardRankView mLiveRoomGuardRankView;

    private TextView viewLiveRoomNotice;

    private ConstraintLayout mLiveRoomInfoHost;

    private LinearLayout llSystemMsg;

    private ImageView ivSystemMsg;

    private TextView tvSystemMsgLevel;

    private TransTextView tvSystemMsg;

    private UserIdentificationInfoLayout userLayout;

    private ViewStub viewStubEnterSystemMsg;
    private ViewStub viewStubPrivilegerAddMsg;
    private ViewStub viewStubNobleLottie;
    private ViewStub viewStubNoblePicture;

    private View mClNobleAdd;
    private View mClNoblePicture;

    private void initGuestBottomControl() {
        // guest bottom control
        ((ViewStub) findViewById(R.id.vs_guest_bottom_control)).inflate();
        ((ViewStub) findViewById(R.id.vs_guest_clear)).inflate();
        mCtrlAreaClearLayoutCustom = (ConstraintLayout) findViewById(R.id.include_live_ctrl_area_clear_layout);
        mCtrlAreaClearBtn = (Button) findViewById(R.id.ctrl_area_clear_btn_level_3);
        mCustomBottomCtrl = (BottomCtrlBarViewer) findViewById(R.id.live_bottom_ctrl_bar_viewer);
        mTvUnReadPerMsgViewer = (BottomControlView) findViewById(R.id.btn_personal_msg_viewers);
        mBtnCustomGift = (BottomControlView) findViewById(R.id.btn_gift_viewers);
        mLlPromptContaineCustom = (LinearLayout) findViewById(R.id.ll_prompt_container_viewer);
        mBtnCustomQuickGift = (BottomControlView) findViewById(R.id.btn_quick_gift_custom);
        mParentShoppingCart = ( FrameLayout ) findViewById(R.id.live_shopping_cart_fl);
        mIvShoppingCart = ( ImageView ) findViewById(R.id.live_shopping_cart);
        mCustomBottomCtrl.setOnClickListener(this);
        mCtrlAreaClearBtn.setOnClickListener(this);
        // Quick gift and shopping cart go through the debounced listener. The other controls use
        // this class's plain click handling.
        mBtnCustomQuickGift.setOnClickListener(noDoubleClickListener);
        mParentShoppingCart.setOnClickListener(noDoubleClickListener);
        mCustomBottomCtrl.setQuickBarrageCallback(new BottomCtrlBarViewer.QuickBarrageCallback() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                // 控制聊天列表显示
                updateChatListBottomLocation(LiveRoomLevelThreeContainer.this, isShow);
                // The layout params are posted, not applied directly, so they take effect after
                // this callback returns. The container is null until initView has run.
                if (null != getChatListContainer(LiveRoomLevelThreeContainer.this)) {
                    getChatListContainer(LiveRoomLevelThreeContainer.this)
                            .post(getSetChatListParamsRunnable(LiveRoomLevelThreeContainer.this));
                }
                if (null != getChatAdapter(LiveRoomLevelThreeContainer.this)) {
                    getChatAdapter(LiveRoomLevelThreeContainer.this).scrollToBottom();
                }
            }

            @Override
            public void onQuickBarrageSend(String quickBarContent) {
                if (null != getUi(LiveRoomLevelThreeContainer.this)) {
                    getUi(LiveRoomLevelThreeContainer.this).showUrlTip(quickBarContent, 2);
                }
                // The pending hide of the quick-barrage bar is cancelled once a phrase has been
                // sent, before the click is reported.
                removeHideQuickBarrageRunnable();
                reportQuickBarrageClick(LiveRoomLevelThreeContainer.this, "flowcard_sayhi_click", quickBarContent);
            }
        });
    }

    /**
     * 展示主播快捷操作面板
     */
    private void initHostBottomControl() {
        ((ViewStub) findViewById(R.id.vs_host_bottom_control)).inflate();
        // host bottom control
        mHostRlBottomCtrl = (RelativeLayout) findViewById(R.id.include_live_ctrl_area_host);
        mBtnHostMsg = (BottomControlView) findViewById(R.id.btn_live_msg_host);
        mBtnHostFinishPK = (BottomControlView) findViewById(R.id.btn_finish_pk);
        mBtnHostConnectMic = (BottomControlView) findViewById(R.id.btn_connect_mic_host);
        mBtnHostGift = (BottomControlView) findViewById(R.id.btn_gift_host);
        mBtnHostMore = (BottomControlView) findViewById(R.id.btn_live_show_more_host);
        mBtnHostClose = (BottomControlView) findViewById(R.id.btn_live_close_host);
        mBtnHostPerMsg = (BottomControlView) findViewById(R.id.btn_live_personal_msg_host);
        mLlPromptContainerHost = (LinearLayout) findViewById(R.id.ll_prompt_container_host);
        mBtnHostStartLive = (BottomControlView) findViewById(R.id.btn_start_live_host);
        mHostParentShoppingCart = ( FrameLayout ) findViewById(R.id.live_shopping_cart_fl_host);
        mHostIvShoppingCart = ( ImageView ) findViewById(R.id.live_shopping_cart_host);
        mBtnHostStartLive.setOnClickListener(this);
        mBtnHostMsg.setOnClickListener(this);
        mBtnHostFinishPK.setOnClickListener(this);
        mBtnHostConnectMic.setOnClickListener(this);
        mBtnHostGift.setOnClickListener(this);
        mBtnHostMore.setOnClickListener(this);
        mBtnHostPerMsg.setOnClickListener(this);
        mBtnHostClose.setOnClickListener(this);
        mHostParentShoppingCart.setOnClickListener(noDoubleClickListener);
    }

    private void initHostInfoView() {
        // Without a presenter or room info, no user is bound and no click listener is set on the
        // host info view.
        if (null == getPresenter() || null == getPresenter().getDataLiveRoomInfo()) {
            return;
        }
        DataLogin user = getPresenter().getDataLiveRoomInfo().getUserInfo();
        mHostInfoView.bindUserInfo(user);
        mHostInfoView.setOnClickPartListener(this);
        // The music or medal tag is shown only when neither the wish tag nor the crown tag is
        // shown and the room status is not 4.
        if (!isShowWishTag && !isShowWinCrownTag && getPresenter().getDataLiveRoomInfo().getStatus() != 4) {
            // 不展示心愿单 or 应援态标签时 才展示音乐态标签
            updateMusicOrMedalTagView(user);
        }
    }

    private void initView() {
        // The layout must be inflated before any findViewById below. Otherwise they return null.
        LayoutInflater.from(mContext).inflate(R.layout.container_live_room_level_3, this);
        // These pixel sizes are computed once, here. The item decoration, the connect-mic check
        // and the chat list placement all read them afterwards.
        mDp10 = DensityUtils.dip2px(mContext, 10.0F);
        mDp5 = DensityUtils.dip2px(mContext, 5.0F);
        mDp50 = DensityUtils.dip2px(mContext, 50.0F);
        mDp385 = DensityUtils.dip2px(mContext, 385.0F);
        mDp400 = DensityUtils.dip2px(mContext, 400.0F);
        // 33dp converted with a different helper than the other sizes.
        mIvShoppingCartHeight = PixelUtils.dpToPxInt(33);
        mChatListContainer = (RelativeLayout) findViewById(R.id.live_chat_layout);
        mRvChatList = (RecyclerView) findViewById(R.id.rv_live_chat);
        mRvChatList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                // The first row gets no top gap, and every row gets a 10dp bottom gap. Adjacent
                // messages are therefore 15dp apart (10dp below the earlier one plus 5dp above the
                // later one), and the list starts flush at the top.
                if (pos > 0) {
                    outRect.top = getDp5(LiveRoomLevelThreeContainer.this);
                }
                outRect.bottom = getDp10(LiveRoomLevelThreeContainer.this);
            }
        });
        // The item decoration and layout manager are set up before the adapter is attached, and
        // the adapter is created with this same RecyclerView.
        mRvChatList.setLayoutManager(new UxLinearLayoutManager(mContext));
        mChatAdapter = new LiveChatMsgAdapter(mContext, mRvChatList, true);
        mRvChatList.setAdapter(mChatAdapter);
        setChatListTopLocation();
        mMsgPrompt = findViewById(R.id.msg_prompt);
        mMsgPromptTv = (TextView) mMsgPrompt.findViewById(R.id.msg_prompt_tv);
        mMsgPrompt.setOnClickListener(this);
        // The new-message prompt starts hidden. It only matters for scroll handling once it is
        // shown.
        mMsgPrompt.setVisibility(GONE);

        mTvSynWeiBo = (TextView) findViewById(R.id.tv_sync_weibo);
        mLlGiftContainer = (LinearLayout) findViewById(R.id.llayout_gift_container);
        mHostInfoView = (RoomHostInfoView) findViewById(R.id.host_info_room_level_3);
        mHostRankView = (RoomHostRankView) findViewById(R.id.host_rank_view_level_3);
        mRlNone = (RelativeLayout) findViewById(R.id.rl_none_level_3);
        mTopEntranceView = (ViewGroup) findViewById(R.id.top_entrance_root_view);
        LiveTopEntranceHorizontalScrollView hsvTopEntranceContent =findViewById(R.id.hsv_top_entrance_view);
        llSystemMsg = (LinearLayout) findViewById(R.id.ll_chat_msg_of_system);
        ivSystemMsg = (ImageView) findViewById(R.id.iv_system_msg_img);
        tvSystemMsgLevel = (TextView) findViewById(R.id.tv_system_msg_with_level);
        tvSystemMsg = (TransTextView) findViewById(R.id.tv_system_msg_text);
        userLayout = (UserIdentificationInfoLayout) findViewById(R.id.uiil_system_msg);

        mLiveRoomGuardRankView = (LiveRoomGuardRankView) findViewById(R.id.view_live_room_guard_rank);
        viewLiveRoomNotice = findViewById(R.id.view_live_room_notice);
        // The top entrance scroll view may be absent from the layout. The notice becomes its end
        // view only when it exists.
        if(hsvTopEntranceContent != null){
            hsvTopEntranceContent.setEndView(viewLiveRoomNotice);
        }
        mLiveRoomInfoHost = findViewById(R.id.view_live_room_info_host);
        EdgeToEdgeKt.detachEdgeView(mLiveRoomInfoHost);

        viewStubEnterSystemMsg = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_system_enter);
        viewStubPrivilegerAddMsg = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_private_add);
        viewStubNobleLottie= (ViewStub) findViewById(R.id.view_stub_chat_msg_of_noble_add);
        viewStubNoblePicture = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_noble_picture);
    }

    /**
     * 是否展示主播连麦按钮
     *
     * @param isDetailFlow
     * @return true 展示，反之false
     */
    private boolean isHostConnectMicShow(boolean isDetailFlow) {
        // Both sides are in pixels, so initView must have set mDp400 first. The mic button is
        // hidden only when the screen is at most 400dp wide, the room is in rest mode and this is
        // the detail flow. A WB video room always hides it.
        if (DensityUtils.getScreenWidth(mContext) <= mDp400) {
            if (getPresenter() != null &&
                    getPresenter().getDataLiveRoomInfo() != null &&
                    getPresenter().getDataLiveRoomInfo().isInRestModeInLive() &&
                    isDetailFlow) {
                return false;
            }
        }
        if(LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()){
            return false;
        }
        return true;
    }

    private boolean isShowCartButton(DataCartConfigResp dataCartConfigResp){
        if (dataCartConfigResp == null) {
            return false;
        }
        // The host sees the cart button whenever the config allows it. Viewers also need the cart
        // to be open. A null config always hides it.
        if (mIsHost) {
            return dataCartConfigResp.isShowCartButton();
        } else {
            return dataCartConfigResp.isShowCartButton() && dataCartConfigResp.isCartOpen();
        }
    }

    /**
     * 是否显示粉丝团标识
     *
     * @param guardGroupView 粉丝团view
     * @param fansGroupInfo 粉丝团数据
     * @return true 已显示，反之false
     */
    private boolean isShowGuardGroupView(GuardGroupView guardGroupView, FansGroupInfo fansGroupInfo) {
        // This sets the view's visibility as well as returning a result. The return value always
        // matches whether the view was made visible. Null info or an unbought group hides the
        // view.
        if (fansGroupInfo != null && fansGroupInfo.isBuyGroup()) {
            guardGroupView.setVisibility(VISIBLE);
            guardGroupView.setMiniStyleWithIconWidth(DensityUtils.dip2px(getContext(), 30.0F));
            guardGroupView.setData(fansGroupInfo.getLevel(),fansGroupInfo.getFansGroupName(),
                    false,fansGroupInfo.isGrayMedalStatus(),fansGroupInfo.isWeeklyDone(),fansGroupInfo.isFanLoveUpgrade());
            return true;
        } else {
            guardGroupView.setVisibility(GONE);
            return false;
        }
    }

    private boolean isShowShoppingCartRecommend() {
        if (null == getPresenter()) {
            return false;
        }
        if (mIsHost) {
            return false;
        }
        // Missing room info does not block the recommendation; only room info that says the room
        // is not living does.
        if (null != getPresenter().getDataLiveRoomInfo() && !getPresenter().getDataLiveRoomInfo().isLiving()) {
            return false;
        }
        // The recommend flag is consumed here. Once a recommend layer has been shown, the next
        // qualifying call returns false and resets the flag, so the call after that can return
        // true again. The flag is only reset when the host and not-living checks above pass.
        if (LiveSdkDelegate.getInstance().isHasRequestUIShopRecommend()) {
            // 已经完成弹层推荐显示
            LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(false);
            return false;
        }
        return true;
    }

    private boolean isTouchInViewHiQuickBarrage(float x, float y) {
        if (mCustomBottomCtrl == null) {
            return false;
        }
        // The touch point is cast to int before the hit test, and there is never a hit before the
        // guest controls are inflated.
        return DensityUtils.isTouchInView(mCustomBottomCtrl.getHsQuickBarrage(), (int) x, (int) y);
    }

    /**
     * 是否为流量卡片来源
     */
    private boolean isTrafficCardSourceSubtype() {
        if (null == mUi) {
            return false;
        }
        // This counts as a traffic-card source when the room type is special or the flow card id
        // is positive. A zero or negative id alone does not count.
        return LiveUtils.isSpecialRoomType(mUi.getSourceSubtype())
                || mUi.getFlowCardId() > 0;
    }

    // 获取 mChatListContainer
    static RelativeLayout getChatListContainer(LiveRoomLevelThreeContainer presenter) {
        return presenter.mChatListContainer;
    }

    // 获取 mChatListLayoutParams
    static RelativeLayout.LayoutParams getChatListLayoutParams(LiveRoomLevelThreeContainer presenter) {
        return presenter.mChatListLayoutParams;
    }

    private void dismissNoticeDialog() {
        if (mUi == null) {
            return;
        }
        // This dismisses the notice dialog by its tag name. It does nothing before the UI is
        // attached.
        mUi.dismissPanelDialog("LiveRoomNoticeDialogFragment");
    }
    // 获取 mClNobleAdd
    static View getClNobleAdd(LiveRoomLevelThreeContainer presenter){
        return presenter.mClNobleAdd;
    }
    // 获取 mClNoblePicture
    static View getClNoblePicture(LiveRoomLevelThreeContainer presenter){
        return presenter.mClNoblePicture;
    }

    // 获取 mContext
    static Context getLiveContext(LiveRoomLevelThreeContainer presenter) {
        return presenter.mContext;
    }

    private void onChatScrollStateChanged(RecyclerView rv, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // This returns early when the prompt is already hidden, so reaching the bottom does
            // not change auto-scroll while no prompt is shown.
            if (mMsgPrompt.getVisibility() == GONE) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // 获取最后一个可见view的位置
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The user has reached the last row, so cached messages are flushed and
                // auto-scroll resumes. When the cache is empty, the prompt is hidden instead.
                // Stopping anywhere above the last row turns auto-scroll off.
                if (lastVisibleItemPosition == mChatAdapter.getItemCount() - 1) {
                    if (null != getPresenter()) {
                        List<LiveChatBean> chatCaches = getPresenter().getChatCaches();
                        if (chatCaches != null && chatCaches.size() > 0) {
                            mChatAdapter.appendMessages(chatCaches);
                        } else if (mMsgPrompt.getVisibility() != GONE) {
                            mMsgPrompt.setVisibility(GONE);
                        }
                    }
                    // Auto-scroll is re-enabled even when there is no presenter and nothing is
                    // appended.
                    mChatAdapter.setAutoScroll(true);
                } else {
                    mChatAdapter.setAutoScroll(false);
                }
            }
        }
    }

    private void onMsgPromptBtnClick() {
        // Auto-scroll is enabled before the cache is appended, the same order the scroll handler
        // uses.
        mChatAdapter.setAutoScroll(true);
        mMsgPrompt.setVisibility(GONE);
        if (getPresenter() != null) {
            mChatAdapter.appendMessages(getPresenter().getChatCaches());
        }
    }

    private void onNoticeClick(DataLiveRoomInfo dataLiveRoomInfo) {
        if (mUi == null) {
            return;
        }
        reportWatchEvent(mUi.isLandscape() ? 1 : 0, "click_annoucement");
        int offsetLandRight = 0;
        // Without room info, uid and roomId are both passed as 0.
        long uid = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getUid();
        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        int[] location = new int[2];
        viewLiveRoomNotice.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int x1 = DisplayUtils.dip2px(mContext, 8f);
        // The anchor sits 8dp right of the notice's left edge. In landscape, the right offset is
        // the space between the notice's right edge and the screen edge, less 8dp. For example,
        // with a 2400px screen, x = 2000, width 300 and 8dp = 24px, the offset is 76.
        float offx = x + x1;
        if (mUi.isLandscape()) {
            offsetLandRight = DensityUtils.getScreenWidth(mContext) - x - viewLiveRoomNotice.getWidth() - x1;
        } else {
            // In portrait, mContext must be an Activity for this cast. In multi-window mode, y
            // moves down by the notice height so the anchor sits at its bottom edge.
            y += ScreenUtils.isInMultiWindow((Activity) mContext) ? viewLiveRoomNotice.getHeight() : 0;
        }
        mUi.updateProgress(offx, y, roomId, uid, offsetLandRight);
    }

    private void onScreenRecordClick() {
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean b) {
                // If the permission is denied, nothing happens and no message is shown.
                if (b){
                    if (ScreenRecordManager.getInstance().isBusy()) {
                        ToastUtils.showShort(getResString(LiveRoomLevelThreeContainer.this, R.string.toast_sceen_record_dealing));
                        return;
                    }
                    if (null != getUi(LiveRoomLevelThreeContainer.this)) {
                        StorageManager.getInstance()
                                .requestPermission(new SoftReference<>(getUi(LiveRoomLevelThreeContainer.this).getActivityContext()), true, new PermissionCallback() {
                                    @Override
                                    public void granted() {
                                        // This callback runs after an asynchronous storage
                                        // permission request, so the UI is checked again here; it
                                        // may be gone by now.
                                        if (null == getUi(LiveRoomLevelThreeContainer.this)) {
                                            return;
                                        }
                                        AppLogger.liveInfo("ScreenRecordFragment", "have screen record Permission");
                                        // When external storage is not mounted, this branch is
                                        // skipped silently: no toast is shown and no recording
                                        // starts.
                                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                            // The byte count is cast to double before dividing, so
                                            // the result keeps its fraction. 314,572,800 bytes
                                            // gives exactly 300.0 MB, which fails the strict ">
                                            // 300" test, so recording needs more than 300 MB free.
                                            double mbAvalibleSize = (double) DeviceFeatureUtils.getAvailableStorageSize(AppResources.getInstance().getContext()) / (1024 * 1024);
                                            // The PK view is cleared and live status 4 is set
                                            // before the record fragment is shown. A low-space
                                            // result changes none of this state.
                                            if (mbAvalibleSize > 300) {
                                                getUi(LiveRoomLevelThreeContainer.this).clearPkView();
                                                getUi(LiveRoomLevelThreeContainer.this).setLiveStatus(4);
                                                showScreenRecordFragment();
                                            } else {
                                                ToastUtils.showShort(getResString(LiveRoomLevelThreeContainer.this, R.string.toast_sceen_record_sdcard_not_available));
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }
    private void openLiveCartPanelDialog(){
        if (mUi == null) {
            // With no UI attached, this logs the attempt and opens no cart panel.
            AppLogger.common("LiveRoomLevelThreeContainer", "openLiveCartPanelDialog mUi is null");
            return;
        }
        mUi.showCartPanel();

    }

    // 获取 mDataCartConfigResp
    static DataCartConfigResp getDataCartConfigResp(LiveRoomLevelThreeContainer presenter) {
        return presenter.mDataCartConfigResp;
    }

    private void removeCrownEntryTagView() {
        // The reference is dropped only when removal reports success. Otherwise the view is kept
        // so a later call can try again.
        if (removeTagView(mCrownEntryTagView)) {
            mCrownEntryTagView = null;
        }
    }

}
