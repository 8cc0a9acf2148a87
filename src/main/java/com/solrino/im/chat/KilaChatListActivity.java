/*
 * Runs a one-to-one chat screen. Static launchers reject a non-positive other-user id, pack the
 * session id, target uid, nickname and quick-send flag (plus optional extras) into an Intent, and
 * start this activity, for a result only when given an Activity and a non-negative request code.
 * initView reads account configuration for message recall and the audio toggle, and handleIntent
 * hands the intent to the PrivateChatPresenter. Lifecycle hooks call the presenter: the first
 * onResume syncs session state, every onResume reloads the relation, and every onPause loads chat
 * history. Leaving by back or exitChat stores the newest message under result code 102, and a
 * goods card is attached lazily at the bottom of the content layout.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.R;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListPresenter;
import com.solrino.kilaaudio.chat.OpenNotificationTipsView;
import com.solrino.im.view.IMDetailFloatView2;
import com.solrino.im.view.IMGoodsDetailFloatView;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.im.manager.IMChatManager;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import account.ServiceHub;
import events.DoubleHitOrderCallback;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KilaChatListActivity extends com.solrino.im.chat.base.BaseChatListActivity implements ChatListView {
    /**
     * Log tag used by the launchers when they record the session nickname and the calling context.
     */
    public static final String TAG = "KilaChatListActivity";
    public static final String PAGE_NAME = "Android_KilaChatListActivity";


    /**
     * Guards syncSessionState so it runs only on the first onResume of this instance, while
     * loadRelation runs on every resume.
     */
    private boolean hasInitialized;
    /**
     * Latest info passed to showUserInfo; null until then, so onShopClick does nothing before the
     * first call.
     */
    private PrivateMsgUserInfo userInfo;
    /**
     * Latches to true once setData has made the profile float view visible; after that,
     * updateFloatView stops refreshing it.
     */
    private boolean shopViewShown;


    private IMDetailFloatView2 floatView;
    private RelativeLayout contentLayout;
    /**
     * Null whenever no goods card is attached; set by addGoodsFloatView and cleared by the card's
     * dismiss callback or by hideLoading.
     */
    private IMGoodsDetailFloatView goodsFloatView;

    /**
     * Delegates to launchChat with no extras; a result is requested only if startFrom is an
     * Activity and requestCode is zero or more.
     */
    public static void startChatForResult(Context startFrom, long chatId, long othersId, String nickname, boolean quickSend, int requestCode) {
        launchChat(startFrom, chatId, othersId, nickname, quickSend, requestCode, null);
    }

    /**
     * Passes NO_REQUEST_CODE (-1), which fails launchChat's requestCode >= 0 test, so the screen
     * always opens with plain startActivity.
     */
    public static void startChat(Context startFrom, long chatId, long othersId, String nickname, boolean quickSend) {
        launchChat(startFrom, chatId, othersId, nickname, quickSend, NO_REQUEST_CODE, null);
    }


    /**
     * Shows the item in the goods card, building the card on first use. The card's send callback
     * forwards the same item to the presenter's sendShopMessage. Its dismiss callback detaches the
     * card and nulls the field, so the next call builds a fresh card instead of reusing a detached
     * view.
     */
    @Override
    public void sendShopItem(DataChatShopContent item) {

        if (goodsFloatView == null) {
            addGoodsFloatView();
        }

        if (goodsFloatView != null) {
            goodsFloatView.setData(item, new IMGoodsDetailFloatView.GoodsDetailCallback() {
                @Override
                public void onSend() {
                    BaseChatListPresenter presenter = getPresenter();
                    presenter.sendShopMessage(item);
                }

                @Override
                public void dismiss() {
                    contentLayout.removeView(goodsFloatView);
                    goodsFloatView = null;
                }
            });
        }
    }

    /**
     * Holds a "user" entry with the chat id only when the presenter is a PrivateChatPresenter;
     * otherwise the map is returned empty.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> data = new HashMap<>(2);

        if (getPresenter() instanceof PrivateChatPresenter) {
            data.put("user",String.valueOf(((PrivateChatPresenter) getPresenter()).getChatId()));
        }
        return data;
    }

    /**
     * Prefixes the page name with "Android_"; initView hands this value to the profile float view.
     */
    @Override
    public String getRequestPage() {
        return "Android_" + getPageName();
    }

    @Override
    public String getUxaPageId() {
        return "private_conversation";
    }

    @Override
    protected void initView() {
        super.initView();

        // Must be looked up before addGoodsFloatView, the goods card's dismiss or hideLoading
        // touch the content layout, since all three use this reference.
        contentLayout = findViewById(R.id.rl_content);

        floatView = findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());

        DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
        DataCommonConfiguration config = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
        // When the common configuration is null, canRecallMessage keeps the value set by the base
        // class.
        if(null != config){
            canRecallMessage = config.isLetterWithDrawSwitch();
        }

        // The voice/keyboard toggle is visible only when a configuration exists and reports audio
        // support; a null configuration hides it.
        if (null != dataConfiguration){
            boolean isAudioSupport = dataConfiguration.isAudioSupport();
            chatInputLayout.getIVKeyOrBoard().setVisibility(isAudioSupport ? View.VISIBLE : View.GONE);
        }else {
            chatInputLayout.getIVKeyOrBoard().setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // In quick-send mode, focus and the soft keyboard are posted 200 ms later on the input
        // layout rather than applied at once, so they run after initView has returned.
        if (intent.getBooleanExtra(EXTRA_MODE, false)) {
            chatInputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputLayout.getEditText().requestFocus();
                    KeyboardUtils.showKeyboard(KilaChatListActivity.this, chatInputLayout.getEditText());
                }
            }, 200);
        }

        showNotificationTips();
        canCopyMessage = true;

        // The remark icon asks the presenter to open the remark editor with this activity.
        remarkNameIcon.setVisibility(View.VISIBLE);
        remarkNameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrivateChatPresenter) getPresenter()).openRemarkEditor((Activity) getUI());
            }
        });
    }


    /**
     * Counts the tip as shown today when the stored "lastShowNotificationTime" (0 if never stored)
     * equals OpenNotificationTipsView.getCurrentZeroTime().
     */
    private boolean isNotificationTipShownToday() {
        return OpenNotificationTipsView.getCurrentZeroTime() == SpUtils.get(this, "lastShowNotificationTime", 0L).longValue();
    }

    /**
     * Uses the application context, so it can be called statically without an activity instance.
     */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(AppResources.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * Posts to the title bar so its position and height are laid out before use. The tip's top is
     * the title's bottom plus 12dp; for example, a title at y=0 with height 144 px at 3x density
     * gives 144 + 36 = 180 px. The nickname falls back to an empty string when the extra is
     * missing or empty, and the tip is added to the window's content FrameLayout.
     */
    private void showNotificationTips() {
        if (!shouldShowNotificationTips()) {
            return;
        }
        final View titleLayout = findViewById(R.id.rl_chat_list_title);
        titleLayout.post(new Runnable() {
            @Override
            public void run() {
                int top = (int) (titleLayout.getY() + titleLayout.getHeight() + DensityUtils.dipToPx(KilaChatListActivity.this, 12));
                Intent intent = getIntent();
                String targetNickname = "";
                if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_NICKNAME))) {
                    targetNickname = intent.getStringExtra(EXTRA_NICKNAME);
                }
                new OpenNotificationTipsView(KilaChatListActivity.this).show((FrameLayout) findViewById(android.R.id.content), top, targetNickname);
            }
        });
    }

    /**
     * All three must hold: system notifications are off, the tip has not been shown today, and
     * IMChatManager.isPersonalMsgOpen is set.
     */
    private boolean shouldShowNotificationTips() {
        return !areNotificationsEnabled() && !isNotificationTipShownToday() && IMChatManager.isPersonalMsgOpen;
    }

    /**
     * Builds a full-width card 100dp high, pinned to the bottom of the content layout with 9dp
     * side margins and a 62dp bottom margin. It needs contentLayout from initView.
     */
    private void addGoodsFloatView() {
        RelativeLayout.LayoutParams floatViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(100));
        floatViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        floatViewParams.setMargins(DisplayUtils.dpToPx(9), 0, DisplayUtils.dpToPx(9), DisplayUtils.dpToPx(62));

        goodsFloatView = new IMGoodsDetailFloatView(this);
        contentLayout.addView(goodsFloatView, floatViewParams);
    }

    /**
     * Negative on purpose: every launcher treats requestCode < 0 as "no result wanted" and uses
     * startActivity.
     */
    public static final int NO_REQUEST_CODE = -1;
    /**
     * Extra keys written by the launchers and read back in initView, showNotificationTips and
     * handleIntent.
     */
    public static final String EXTRA_SESSION_ID = "chat_session_id";
    public static final String EXTRA_TARGET_UID = "chat_session_target_uid";
    public static final String EXTRA_NICKNAME = "chat_session_nickname";
    public static final String EXTRA_MODE = "chat_session_mode";
    public static final String EXTRA_MSG_CONTENT = "chatMsgContent";
    public static final String EXTRA_SAY_HELLO = "talkerSayHelloEvent"; // 是否需要主动打招呼

    /**
     * General launcher. chatId is not validated, and only othersId must be positive. A null extra
     * leaves just the standard keys.
     */
    public static void launchChat(Context startFrom, long chatId, long othersId, String nickname, boolean quickSend, int requestCode, @Nullable Bundle extra) {

        // A zero or negative other-user id only shows the parameter-error toast; nothing is
        // started or logged.
        if (othersId <= 0) {
            ToastUtils.show4(startFrom.getString(R.string.im_param_error));
            return;
        }
        AppLogger.common(TAG, "the nickname of this session is " + nickname + ", from = " + startFrom.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(startFrom, KilaChatListActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, chatId);
        intent.putExtra(EXTRA_TARGET_UID, othersId);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_MODE, quickSend);

        // The caller's bundle is merged after the standard keys, so any of its entries under the
        // same keys replace them.
        if (extra != null) {
            intent.putExtras(extra);
        }

        // Records the caller's UXA page id as the source page when the caller provides one.
        if (startFrom instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) startFrom).getUxaPageId());
        }

        // Non-Activity contexts always go through startActivity, and requestCode is ignored for
        // them.
        if (startFrom instanceof Activity && requestCode >= 0) {
            ((Activity) startFrom).startActivityForResult(intent, requestCode);
        } else {
            startFrom.startActivity(intent);
        }
        // The page-start event is logged after the start call, and only on the path that passed
        // the id check.
        AnalyticsUtil.logPageStart(startFrom, "message_conversation");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isShowUserInfo() {
        return false;
    }

    /**
     * Every cast of getPresenter() to PrivateChatPresenter in this class relies on the presenter
     * created here.
     */
    @Override
    protected PrivateChatPresenter createPresenter() {
        return new PrivateChatPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Always sets result code 102. The newest message, which is the last element of the adapter's
     * list, is added only when the adapter exists and holds at least one message; otherwise the
     * result intent has no extras.
     */
    private void saveLastMessageResult() {
        Intent resultData = new Intent();
        if (chatAdapter != null) {
            ArrayList<DataChatMsgContent> messages = chatAdapter.getMessages();
            if (messages != null && messages.size() > 0) {
                resultData.putExtra(EXTRA_MSG_CONTENT, messages.get(messages.size() - 1));
            }
        }
        KilaChatListActivity.this.setResult(102, resultData);
    }


    /**
     * The result is stored before the base exit logic runs.
     */
    @Override
    protected void exitChat() {
        saveLastMessageResult();
        super.exitChat();
    }

    /**
     * Only hides the profile float view and does not call any other back handling.
     */
    @Override
    public void onBackPressed2() {
        if (floatView != null) {
            floatView.hide();
        }
    }

    /**
     * Here this removes the goods card instead of a loading indicator, and it does nothing when no
     * card is attached. The DoubleHitOrderCallback subscriber also uses it.
     */
    @Override
    public void hideLoading() {
        if (goodsFloatView != null) {
            contentLayout.removeView(goodsFloatView);
            goodsFloatView = null;
        }
    }

    /**
     * A follow click asks the presenter to send a message with no content.
     */
    @Override
    protected void onFollowClick() {
        ((PrivateChatPresenter) getPresenter()).sendWithoutContent();
    }

    /**
     * Opens the brand station link only once user info has arrived and reports a shop link.
     */
    @Override
    protected void onShopClick() {
        if (userInfo != null && userInfo.hasShopLink()) {
            RouteUtils.openUrl(this, userInfo.getUserBrandStationResp().getLink());
        }
    }

    @Override
    protected void onMoreClick() {
        super.onMoreClick();
        ((PrivateChatPresenter) getPresenter()).showPopupMenu();
    }

    /**
     * Feeds userInfo to the float view until one call leaves it visible. For example, a first call
     * that leaves it hidden keeps the latch false, a second that shows it sets the latch, and a
     * third is skipped entirely. The userInfo field itself still updates on every showUserInfo.
     */
    protected void updateFloatView() {
        if (shopViewShown) {
            return;
        }
        floatView.setData(userInfo);
        if (floatView.getVisibility() == View.VISIBLE) {
            shopViewShown = true;
        }
    }

    /**
     * Input state is expressed through the follow state.
     */
    @Override
    public void setInputEnabled(boolean handle) {
        setFollowState(handle);
    }

    /**
     * Showing the banner also resets the follow state to false; hiding it only sets GONE and
     * leaves the state unchanged.
     */
    @Override
    public void setBannerVisible(boolean visible) {
        if (visible) {
            setFollowVisibility(View.VISIBLE);
            setFollowState(false);
        } else {
            setFollowVisibility(View.GONE);
        }
    }

    /**
     * Maps the flag to VISIBLE or GONE for the shop view.
     */
    @Override
    public void setShopViewVisible(boolean visible) {
        if (visible) {
            setShopVisibility(View.VISIBLE);
        } else {
            setShopVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(PrivateMsgUserInfo userInfo) {
        this.userInfo = userInfo;
        updateFloatView();
    }

    /**
     * Acts only on request code 999 with RESULT_OK (-1), and expects data to be non-null. The
     * returned "result_data" name becomes the remark name. An empty name makes showMessage fall
     * back to the presenter's nickname.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == -1) {
            String name = data.getStringExtra("result_data");
            ((PrivateChatPresenter) getPresenter()).setRemarkName(name);
            showMessage(TextUtils.isEmpty(name) ? ((PrivateChatPresenter) getPresenter()).getNickname() : name);
        }
    }

    /**
     * The result is saved before the base back handling runs.
     */
    @Override
    public void onBackPressed() {
        saveLastMessageResult();
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread because it removes a view; it removes the goods card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoubleHitOrderCallback response) {
        hideLoading();
    }

    /**
     * Each pause asks the presenter to load chat history.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ((PrivateChatPresenter) getPresenter()).loadChatHistory();
    }

    /**
     * Session sync happens once per instance, and the relation is reloaded on every resume,
     * including the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!hasInitialized) {
            ((PrivateChatPresenter) getPresenter()).syncSessionState();
            hasInitialized = true;
        }
        ((PrivateChatPresenter) getPresenter()).loadRelation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With an intent, passes the nickname to showMessage, registers presenter listeners from the
     * intent and reloads the relation. The say-hello flag (false when absent) turns on adapter
     * auto-scroll. The "private_conversation_show" event is logged even when the intent is null.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        if (intent != null) {

            showMessage(intent.getStringExtra(EXTRA_NICKNAME));

            ((PrivateChatPresenter) getPresenter()).registerListeners(intent);
            ((PrivateChatPresenter) getPresenter()).loadRelation();

            boolean needSayHello = intent.getBooleanExtra(EXTRA_SAY_HELLO, false);
            chatAdapter.setAutoScroll(needSayHello);
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(KilaChatListActivity.this, "relation", "private_conversation_show")
                .setType("7")
                .commit();
    }

    /**
     * Refreshing here only recomputes the title width.
     */
    @Override
    public void refreshMessages() {
        adjustTitleWidth();
    }

    /**
     * Opens the chat without quick-send and without requesting a result.
     */
    public static void startChatSimple(Context from, long chatId, long othersId, String nickname) {
        startChat(from, chatId, othersId, nickname, false);
    }

    /**
     * Same checks, logging and start path as launchChat, but it adds the guide-dialog flag. Only
     * an empty bundle is merged, so callers cannot pass extras here.
     */
    public static void startChatWithGuide(Context from, long chatId, long othersId, String nickname, boolean quickSend, boolean isShowGuide, int requestCode) {
        if (othersId <= 0) {
            ToastUtils.show4(from.getString(R.string.im_param_error));
            return;
        }
        AppLogger.common(TAG, "the nickname of this session is " + nickname + ", from = " + from.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(from, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, chatId);
        intent.putExtra(EXTRA_TARGET_UID, othersId);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_MODE, quickSend);
        intent.putExtra("chat_is_show_char_guide_dialog", isShowGuide);
        intent.putExtras(bundle);
        if (from instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) from).getUxaPageId());
        }

        if (from instanceof Activity && requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }

        AnalyticsUtil.logPageStart(from, "message_conversation");

    }

    /**
     * Extends startChatWithGuide with EXTRA_SAY_HELLO, which handleIntent reads to switch on the
     * adapter's auto-scroll.
     */
    public static void startChatWithGuideAndHello(Context from, long chatId, long othersId, String nickname, boolean quickSend, boolean isShowGuide, boolean sayHelloEvent, int requestCode) {
        if (othersId <= 0) {
            ToastUtils.show4(from.getString(R.string.im_param_error));
            return;
        }
        AppLogger.common(TAG, "the nickname of this session is " + nickname + ", from = " + from.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(from, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, chatId);
        intent.putExtra(EXTRA_TARGET_UID, othersId);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_MODE, quickSend);
        intent.putExtra("chat_is_show_char_guide_dialog", isShowGuide);
        intent.putExtra(EXTRA_SAY_HELLO, sayHelloEvent);
        intent.putExtras(bundle);
        if (from instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) from).getUxaPageId());
        }

        if (from instanceof Activity && requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        AnalyticsUtil.logPageStart(from, "message_conversation");

    }


}
