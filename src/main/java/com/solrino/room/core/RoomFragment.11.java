package com.solrino.room.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.solrino.base.baseclass.IPresenter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.collect.strategy.ApiUrlProvider;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.PkBubbleTipsView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.base.baseclass.mvp.OnItemClickListener;

import account.GiftPanelService;
import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.mic.MicConnectType;
import uxa.UxaPageProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 直播基础播放界面
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements LiveRoomView, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback, EnterDataCallback,
        RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener, OnItemClickListener,
        IShowGiftPanel, IShowUserCard, PKUserCardListener,
        GiftAtlasListener, GiftPanelCallback,
        RoomPanelListener, TrafficCardCallback, PkRoomView,
        PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {


    public static boolean isLiving;
    private boolean hasLoaded = false;

    private boolean hasOpenedBroadcastQa;

    private Context context;
    private RadioButton broadcastRadioButton;
    private RadioButton goWallRadioButton;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelFourContainer levelFourContainer;

    /**
     * Starts on the chat tab, so the first switch saves the field's text as the chat draft.
     */
    private int currentTabId = R.id.rb_normal_tab_title;
    private DataLiveRoomInfo roomInfo;
    private List<String> tagList;
    private String mInputText = "";
    private boolean isHost;

    private View mBroadcastQaView;

    private MainTimer mTimer;

    private RoomLandManager orientationHelper;

    private File cacheFile;

    /**
     * Starts empty so restoring the tab before any typing selects position 0.
     */
    private String broadcastDraft = "";

    private String goWallDraft = "";

    /**
     * Maximum input length on the broadcast and wall tabs.
     */
    private int mPkScoreLimit = 25;

    private DataBroadcastOrWall broadcastOrWall;

    private PkBubbleTipsView mPkBubbleTipsView;
    private EditText inputEditText;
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

    @Override
    public void hideFollowButton() {
        if (levelFourContainer != null) {
            levelFourContainer.resetExperienceMemberState();
        }
    }

    @Override
    public void updateMicState(long userId, boolean mute, int muteType) {
        getPresenter().onClickFollow(userId, mute, muteType);
    }

    @Override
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
        levelTwoContainer.setWriteMicInfos(dataWriteMicInfos);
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
    public IPresenter obtainPresenter() {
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
                while (cacheFile != null && cacheFile.exists()) {
                    if (cacheFile.delete()) {
                        cacheFile = null;
                    }
                }
                // A cancelled or failed result for this code returns here. The share service is
                // then notified once, not again by the call at the end.
                ServiceHub.getInstance().getShareService().onActivityResult( requestCode,  resultCode,  data);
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
            ServiceHub.getInstance().getShareService().handleActivityResult(context, requestCode, resultCode, data);
        }
        // Every result except the non-OK 100 path reaches this call, including codes already
        // handled above. Unmatched codes also went through handleActivityResult first.
        ServiceHub.getInstance().getShareService().onActivityResult(requestCode, resultCode, data);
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
                    .createEventBuilder(((UxaPageProvider) context).getUxaPageId())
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
                    .createEventBuilder(((UxaPageProvider) context).getUxaPageId())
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
                showViewerUserCard(item.getUid(), item.getNickname());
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
            trackEvent("interact", "comment_click");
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
                        public void onGranted() {
                            checkRotatePortrait();
                            getPresenter().viewerClickMic(v);
                        }
                    });
        } else if (i == R.id.live_room_landscape_btn_play_land_container) {
            showLandscapePlaySelect(getActivityContext());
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
}
