package com.solrino.room.core;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.EventReporter;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.room.R;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements OriginPlaceMainView,
        View.OnClickListener, TextView.OnEditorActionListener,
        TextWatcher, LiveStreamingActivity.FragmentTouchListener,
        com.solrino.collect.dynamic.util.ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback,
        com.solrino.room.view.enter.EnterViewCallback, com.solrino.room.view.enter.EnterDataCallback,
        RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck,
        com.solrino.room.core.adapter.LiveChatMsgAdapter.ChatActionListener, com.solrino.base.baseclass.mvp.OnItemClickListener,
        IShowGiftPanel, IShowUserCard, com.solrino.room.panel.pk.PKUserCardListener,
        com.solrino.room.gift.atlas.GiftAtlasListener,
        com.solrino.room.gift.member.GiftPanelCallback, com.solrino.room.panel.RoomPanelListener,
        com.solrino.room.trafficcard.TrafficCardCallback, com.solrino.room.pk.PkRoomView,
        com.solrino.room.dialog.manager.PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    /**
     * When true, the close dialog offers the follow checkbox, pre-checked.
     */
    private boolean mIsSwitching = false;

    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private View closeRoomView;
    private LinearLayout bottomLayout;
    private CheckBox closeFollowCheckBox;
    private TextView closeFollowDescribe;
    private FrameLayout contentContainer;

    private com.solrino.room.core.view.landscape.LandscapeRoomController landscapeView;
    private AudiencePanelDialog audiencePanelDialog;

    private TextView mTabTitleView;
    private HorizontalScrollView mTabScrollView;
    private FrameLayout contentView;

    private RecyclerView mRecycler;
    private com.solrino.room.core.adapter.QuickBarrageAdapter mAdapter;
    private TextView hintTextView;

    private Context context;


    private DataLiveRoomInfo roomInfo;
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
                setLastSwitchTime(RoomFragment.this, System.currentTimeMillis());
                // The difference is in milliseconds and is reported only above 2 * 60 * 1000 =
                // 120000. It is sent as whole minutes, for example 330000 / 60000 = 5.
                if (getLastRoomId(RoomFragment.this) - getPkStartTime(RoomFragment.this) > 2 * 60 * 1000) {
                    ServiceHub.getInstance().getCommonExpandService()
                            .reportStayDuration("live",
                                    getRoomInfo().getRoomId(),
                                    getRoomInfo().getTitle(),
                                    ((getLastRoomId(RoomFragment.this) - getPkStartTime(RoomFragment.this)) / (60 * 1000)));
                }
                // Following on leave requires both isFollowOnLeave and the checked box. Room info
                // is null-checked because the uid comes from it.
                if (isFollowOnLeave(RoomFragment.this) && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }
                }
                finishLiveActivity(false, true);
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
                if (isFollowOnLeave(RoomFragment.this) && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }

                }
                finishLiveActivity(true, false);
            }
        });
        closeRoomDialog.setConfirmBtnText(StringResUtil.getString(R.string.min));
        //开关相关
        boolean isLiveEnable = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionH.INSTANCE);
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
        requestCameraCapture();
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
        return getActivity().getSupportFragmentManager().s0("request_mic_list");
    }

    private void playEnterPetAnim(long uId) {
        // Nothing is played without a presenter or when the presenter declines this uid.
        if (getPresenter() != null && getPresenter().isNeedShowEnterPet(uId)) {
            int bottom = levelThreeContainer.getEnterViewBottomLocation();
            int petLocation = levelFourContainer.getPetViewLocation();
            // For example, an enter view bottom of 800 and a pet location of 600 give startY =
            // 200.
            int startY = bottom - petLocation;
            int endY = levelFourContainer.getPetViewEndLocation();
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
                    sendGoodsMessage(RoomFragment.this, data, text);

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
                                ActivityUtils.switchToPortrait(getActivityContext());
                            }
                            showQuickBarrageInput();

                        }
                    }, 100);
                }

                @Override
                public void showDrawCard(DataGoods goodsInfo) {
                    onDrawCardClick(1, goodsInfo);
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
                    setAudiencePanelDialog(RoomFragment.this, null);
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
        levelTwoContainer.addTipView(view);
        // The tip is always added, but it is shown only while the PK timer is not running.
        if (!isPkTimerRunning()) {
            levelTwoContainer.showTipView();
        } else {
            levelTwoContainer.hideTipView();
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
        levelTwoContainer.addTipView(view);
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
            FragmentTransaction transaction = fm.u();
            // Every view found under these tags must be a DialogFragment, or the cast throws.
            DialogFragment dialog = (DialogFragment) fm.s0(tag);
            if (dialog != null) {
                // Allowing state loss lets this run even after the activity state has been saved.
                dialog.dismissAllowingStateLoss();
                transaction.B(dialog);
                transaction.r();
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
            EventReporter.report(context, "consume", "live_living_duration", "1", map, extraMap, "live_room_living",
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

    static com.solrino.room.crown.CrownController getCrownController(RoomFragment fragment) {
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


}
