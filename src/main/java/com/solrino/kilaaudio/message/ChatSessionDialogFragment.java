/*
 * Runs a single chat session as a dialog on top of the shared chat-list dialog base, with
 * ChatPresenter doing the work. setSessionArguments stores the session id, the target uid, the
 * nickname and a show-input flag as the fragment's arguments. onCreateExecute copies the bundle it
 * receives into an Intent for the presenter, starts the session, sets the title and can raise the
 * keyboard. The base class's loading and show hooks forward to the presenter, and the view
 * callbacks switch the empty view and the loading indicator.
 */
package com.solrino.kilaaudio.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.ChatInputBar;
import com.solrino.kilaaudio.chat.ChatPresenter;
import com.solrino.kilaaudio.chat.ChatSessionView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.library.view.KeyboardUtils;

public class ChatSessionDialogFragment extends BaseChatListDialogFragment implements ChatSessionView {

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * onCreateExecute reads these same keys back. isShow decides whether the keyboard pops up on
     * open.
     */
    public void setSessionArguments(long sessionId, long targetId, String nickName, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putLong("chat_session_id", sessionId);
        bundle.putLong("chat_session_target_uid", targetId);
        bundle.putString("chat_session_nickname", nickName);
        bundle.putBoolean("chat_session_mode", isShow);
        setArguments(bundle);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        Intent intent = new Intent();
        // The bundle is wrapped in an Intent so that parseIntent and the reads below see the keys
        // written by setSessionArguments.
        intent.putExtras(savedInstanceState);
        getSessionPresenter().parseIntent(intent);

        // Called only after parseIntent has been given the session values.
        getSessionPresenter().initChatSession();

        // The flag falls back to false when it is absent, so the keyboard stays hidden.
        boolean isShowInput = intent.getBooleanExtra("chat_session_mode", false);
        String nickName = intent.getStringExtra("chat_session_nickname");
        setChatTitle(nickName);

        //是否弹起键盘
        if (isShowInput) {
            // After a 200 ms delay, the edit text takes focus and the soft keyboard is requested
            // for it.
            inputBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputBar.getEditText().requestFocus();
                    KeyboardUtils.showSoftInput(getContext(), inputBar.getEditText());
                }
            }, 200);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With no configuration available, the voice/keyboard toggle is hidden, just as when audio
        // is unsupported.
        final DataConfiguration appWideConfiguration = LoginInfoManager.getInstance().getDataConfiguration();

        if (appWideConfiguration != null) {
            //是否支持发送语音
            int ivKeyBoardVisible = appWideConfiguration.isAudioSupport() ? View.VISIBLE : View.GONE;
            inputBar.getIVKeyOrBoard().setVisibility(ivKeyBoardVisible);
        } else {
            inputBar.getIVKeyOrBoard().setVisibility(View.GONE);
        }
    }

    //************** mvp 相关 ************************
    protected ChatPresenter newPresenter() {
        return new ChatPresenter();
    }

    private ChatPresenter getSessionPresenter() {
        return (ChatPresenter) getPresenter();
    }

    @Override
    protected void loadSessionData() {
        getSessionPresenter().loadMessages();
    }

    @Override
    protected void onShowDialog() {
        super.onShowDialog();
        getSessionPresenter().onDialogShow();
    }

    /**
     * Sending is always allowed in this dialog.
     */
    @Override
    public boolean canSendMessage() {
        return true;
    }

    @Override
    public ChatInputBar getInputBar() {
        return inputBar;
    }

    @Override
    public void setInputVisible(boolean enable) {
        // Disabling input shows the empty view and hides loading. Enabling it only hides the empty
        // view and leaves loading as it is.
        if (!enable) {
            setEmptyViewVisibility(View.VISIBLE);
            showLoading(false);
        } else {
            setEmptyViewVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean show) {
        showLoading(show);
    }

    /**
     * Left as a no-op.
     */
    @Override
    public void onEmptyData() {

    }

}
