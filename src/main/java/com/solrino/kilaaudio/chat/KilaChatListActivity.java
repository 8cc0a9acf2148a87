/*
 * One-to-one chat screen built on BaseChatListActivity and driven by a ChatPresenter. The static
 * launchers put the session id, target uid, nickname, session mode and, in one case, the guide
 * flag into the Intent. initViews, handleNewIntent and showCharacterGuideDialog read those extras
 * back. The presenter refreshes on every resume and after each new intent. Pull-to-refresh loads
 * history and load-more loads newer messages. Leaving by the back key or the back button sets
 * result 102 with the last loaded message. A notification banner may be overlaid under the title
 * bar, and the character guide dialog opens only when the launch intent asked for it.
 */
package com.solrino.kilaaudio.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.config.DataConfiguration;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.log.Logger;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.base.utils.DataList;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.im.chat.base.BaseChatListActivity;
import com.solrino.im.config.ImConfig;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.helper.NotificationHelper;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.KeyboardUtils;

/**
 * 聊天详细页面。
 */
public class KilaChatListActivity extends BaseChatListActivity implements ChatSessionView {
    /**
     * Log tag used by the launchers.
     */
    public static final String TAG = "KilaChatListActivity";

    public static final String ANDROID_TAG = "Android_" + TAG;

    /**
     * Intent extra keys. EXTRA_MSG_CONTENT is used only on the result intent sent back to the
     * caller.
     */
    public static final String EXTRA_TARGET_UID = "chat_session_target_uid";
    public static final String EXTRA_SESSION_ID = "chat_session_id";
    public static final String EXTRA_NICKNAME = "chat_session_nickname";
    public static final String EXTRA_MODE = "chat_session_mode";
    public static final String EXTRA_MSG_CONTENT = "chatMsgContent";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createChatPresenter, so a subclass can override it to supply a different
        // ChatPresenter.
        return createChatPresenter();
    }

    /**
     * 启动聊天页面。
     *
     * @param context 上下文。
     * @param id      会话id
     * @param from    消息发送方id
     */
    public static void startChat(Context context, long id, long from, String name, boolean sessionMode) {
        // A requestCode of -1 makes startChatForResult use plain startActivity.
        startChatForResult(context, id, from, name, sessionMode, -1);
    }

    /**
     * 启动聊天页面。
     *
     * @param context 上下文。
     * @param id      会话id
     * @param from    消息发送方id
     */
    public static void startChatDefault(Context context, long id, long from, String name) {
        startChat(context, id, from, name, false);
    }

    public static void startChatForResult(Context context, long id, long from, String name, boolean sessionMode,
                                          int requestCode) {
        // A target uid of zero or less shows a toast and returns, with no launch and no analytics
        // event.
        if (from <= 0) {
            ToastUtils.show(context.getString(R.string.im_param_error));
            return;
        }
        Logger.log(TAG, "the nickname of this session is " + name + ", from = " + context.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(context, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, id);
        intent.putExtra(EXTRA_TARGET_UID, from);
        intent.putExtra(EXTRA_NICKNAME, name);
        intent.putExtra(EXTRA_MODE, sessionMode);
        intent.putExtras(bundle);
        // A result is requested only from an Activity with requestCode >= 0. For example, a
        // non-Activity context with requestCode 5 still goes through startActivity.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

        // Reported once for every launch that passed the uid check.
        AnalyticsUtils.onEvent(context, "message_conversation");
    }


    /**
     * 启动聊天页面.是否展示角色指引弹窗
     */
    public static void startChatWithGuide(Context context, long id, long from, String name, boolean sessionMode,
                                          boolean isShowCharGuideDialog, int requestCode) {
        // Same flow as startChatForResult, plus the guide flag. The other launchers never set that
        // flag, so chats they open never show the guide.
        if (from <= 0) {
            ToastUtils.show(context.getString(R.string.im_param_error));
            return;
        }
        Logger.log(TAG, "the nickname of this session is " + name + ", from = " + context.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(context, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, id);
        intent.putExtra(EXTRA_TARGET_UID, from);
        intent.putExtra(EXTRA_NICKNAME, name);
        intent.putExtra(EXTRA_MODE, sessionMode);
        // This literal key must match the one read in showCharacterGuideDialog.
        intent.putExtra("chat_is_show_char_guide_dialog", isShowCharGuideDialog);
        intent.putExtras(bundle);
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }

        AnalyticsUtils.onEvent(context, "message_conversation");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The voice/keyboard toggle shows only when the configuration reports audio support; it is
        // hidden when there is no configuration.
        final DataConfiguration config = YouthModuleProvider.getInstance().getServiceProvider().getConfiguration();
        if (config != null) {
            chatInputView.getIVKeyOrBoard().setVisibility(config.isAudioSupport() ? View.VISIBLE : View.GONE);
        } else {
            chatInputView.getIVKeyOrBoard().setVisibility(View.GONE);
        }

        // In session mode, focus and the soft keyboard are requested 200 ms later through
        // postDelayed, not inline in initViews.
        boolean sessionMode = getIntent().getBooleanExtra(EXTRA_MODE, false);
        if (sessionMode) {
            chatInputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputView.getEditText().requestFocus();
                    KeyboardUtils.showSoftInput(KilaChatListActivity.this, chatInputView.getEditText());

                }
            }, 200);
        }
        showNotificationTips();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after creation, so the list reloads each
        // time the screen returns.
        super.onResume();
        ((ChatPresenter) getPresenter()).refreshData();
    }

    @Override
    protected void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        // The presenter re-parses the new extras before reloading. The title takes the nickname as
        // given, even if it is null.
        if (intent != null) {
            String nickName = intent.getStringExtra(EXTRA_NICKNAME);
            setChatTitle(nickName);
            ((ChatPresenter) getPresenter()).parseIntent(intent);
            ((ChatPresenter) getPresenter()).refreshData();
        }
    }

    private void showNotificationTips() {
        if (shouldShowNotificationTips()) {
            final View titleBar = findViewById(R.id.rl_chat_list_title);
            // Posting waits for the title bar to be laid out, so its y and height are real values.
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a title bar at y 0 with height 144 px, plus 12 dp at density 3 (36
                    // px), gives a top margin of 180 px.
                    int topMargin = (int) (titleBar.getY() + titleBar.getHeight()
                            + DensityUtils.dip2px(KilaChatListActivity.this, 12f));
                    Intent intent = getIntent();
                    // Defaults to an empty nickname, which leaves the banner's default tip text.
                    String nickname = "";
                    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_NICKNAME))) {
                        nickname = intent.getStringExtra(EXTRA_NICKNAME);
                    }
                    new OpenNotificationTipsView((KilaChatListActivity.this))
                            .show((FrameLayout) findViewById(android.R.id.content), topMargin, nickname);
                }
            });
        }
    }

    private boolean shouldShowNotificationTips() {
        // Shown only when all three hold: notifications are off, the banner was not closed today,
        // and ImConfig enables it.
        return !NotificationHelper.isNotificationEnabled() && !isNotificationTipShownToday()
                && ImConfig.notificationTipsEnabled;
    }

    private boolean isNotificationTipShownToday() {
        // The stored value defaults to 0L, which never equals a day start, so the banner counts as
        // not shown until it is first closed.
        return OpenNotificationTipsView.getCurrentZeroTime() == (Long) SpUtils.get(this, OpenNotificationTipsView.LAST_SHOWN_TIME_KEY, 0L);
    }

    protected ChatPresenter createChatPresenter() {
        return new ChatPresenter();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the activity; setResult after that would
        // have no effect.
        setResultWithLastMsg();
        super.onBackPressed();
    }

    @Override
    protected void onBackClick() {
        setResultWithLastMsg();
        super.onBackClick();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        ((ChatPresenter) getPresenter()).loadHistoryMessages();
    }

    @Override
    protected void onLoadMore() {
        ((ChatPresenter) getPresenter()).loadNewerMessages();
    }

    private void setResultWithLastMsg() {
        Intent intent = new Intent();
        if (null != messageAdapter) {
            DataList<DataChatMsgContent> infos = messageAdapter.getDataList();
            if (null != infos && infos.size() > 0) {
                intent.putExtra(EXTRA_MSG_CONTENT, infos.get(infos.size() - 1));
            }
        }
        // Result code 102 is set every time; the message extra is added only when the adapter
        // exists and has at least one message.
        setResult(102, intent);
    }

    @Override
    public void onBlackStatusChanged(boolean isBlack) {
        // Not blocked: the input area shows and calling is turned off. Blocked: the input area is
        // hidden and the call state is left as it was.
        if (!isBlack) {
            setInputAreaVisibility(View.VISIBLE);
            setCallEnabled(false);
        } else {
            setInputAreaVisibility(View.GONE);
        }
    }

    @Override
    public void showCharacterGuideDialog() {

        boolean isShowCharGuideDialog = getIntent() != null && getIntent().getBooleanExtra("chat_is_show_char_guide_dialog", false);
        // Returns without showing the dialog if the activity is destroyed or the launch intent
        // lacks the guide flag.
        if (isDestoryed() || !isShowCharGuideDialog) {
            return;
        }
        CharacterGuideDialog aigcGuideDialog = new CharacterGuideDialog();
        aigcGuideDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onCallEnabledChanged(boolean canCall) {
        setCallEnabled(canCall);
    }

    @Override
    protected boolean isGroupChat() {
        // Tells the base class this is a one-to-one chat, not a group chat.
        return false;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
