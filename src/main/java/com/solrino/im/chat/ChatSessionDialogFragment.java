/*
 * Shows a private chat with one user inside a dialog fragment, on top of the shared chat-list
 * dialog base class, with PrivateChatPresenter doing the work. A caller fills the arguments
 * through putSessionArguments; initExtraData then hands them to the presenter, starts the relation
 * and user-info loads and can open the keyboard. The presenter calls back through the ChatListView
 * methods here to toggle the follow banner, shop entry and input, and to store user info. The
 * remark-name icon opens an editor whose result returns through onActivityResult and updates the
 * displayed name.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.ChatInput;

import account.ServiceHub;

public class ChatSessionDialogFragment extends BaseChatListDialogFragment implements ChatListView {

	/**
	 * Stored from showUserInfo and read by onShopClick; it stays null until the presenter delivers
	 * info.
	 */
	private PrivateMsgUserInfo userInfo;
	/**
	 * Makes syncSessionState run only on the first resume of this fragment instance.
	 */
	private boolean resumeHandled;

	private com.solrino.im.utils.ChatKeyBoardHelper inputHelper;

	private PrivateChatPresenter getSessionPresenter() {
		return (PrivateChatPresenter) getPresenter();
	}

	@Override
	protected void initExtraData(Bundle arg) {
		super.initExtraData(arg);

		// The argument bundle is copied into an Intent so the presenter can read it through its
		// Intent-based registerListeners.
		Intent intent = new Intent();
		intent.putExtras(arg);
		getSessionPresenter().registerListeners(intent);
		getSessionPresenter().loadRelation();
		getSessionPresenter().loadUserInfo();
		boolean isFromInput = intent.getBooleanExtra("chat_session_mode", false);
		String nickname = intent.getStringExtra("chat_session_nickname");
		showMessage(nickname);
		if (isFromInput) {
			// Focus and the soft keyboard are requested 200 ms later; the context check covers a
			// fragment that was detached during the delay.
			inputLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					inputLayout.getEditText().requestFocus();
					if (getContext() != null) {
						KeyboardUtils.showSoftInput(getContext(), inputLayout.getEditText());
					}
				}
			}, 200);

		}
	}

	@Override
	protected PrivateChatPresenter createPresenter() {
		return new PrivateChatPresenter();
	}

	/**
	 * Writes the keys that initExtraData reads back; it calls setArguments, so it has to be called
	 * before the fragment is added.
	 */
	public void putSessionArguments(long sessionId, long userId, String nickname, boolean isInput) {
		Bundle arguments = new Bundle();
		arguments.putLong("chat_session_id", sessionId);
		arguments.putLong("chat_session_target_uid", userId);
		arguments.putString("chat_session_nickname", nickname);
		arguments.putBoolean("chat_session_mode", isInput);
		setArguments(arguments);
	}

	@Override
	public ChatInput getActionListener() {
		return inputLayout;
	}

	/**
	 * Input enabling is expressed as the follow button's selected state.
	 */
	@Override
	public void setInputEnabled(boolean enabled) {
		setFollowSelected(enabled);
	}

	@Override
	public void setShopViewVisible(boolean isVisible) {
		if (isVisible) {
			setShopVisibility(View.VISIBLE);
		} else {
			setShopVisibility(View.GONE);
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
		DataCommonConfiguration dataCommonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
		if (dataCommonConfiguration != null) {
			// Without common configuration, the base class's isMenuEnabled value is kept.
			isMenuEnabled = dataCommonConfiguration.isLetterWithDrawSwitch();
		}
		if (dataConfiguration != null) {
			// The voice/keyboard toggle shows only when configuration exists and reports audio
			// support; a missing configuration hides it.
			inputLayout.getIVKeyOrBoard().setVisibility(dataConfiguration.isAudioSupport() ? View.VISIBLE : View.GONE);
		} else {
			inputLayout.getIVKeyOrBoard().setVisibility(View.GONE);
		}
		remarkNameIcon.setVisibility(View.VISIBLE);
		remarkNameIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSessionPresenter().openRemarkEditorForFragment(ChatSessionDialogFragment.this);
			}
		});
		// Uses the dialog window's decor view as the keyboard helper's root, or null when there is
		// no dialog or window yet.
		View root = getDialog() != null && getDialog().getWindow() != null ? getDialog().getWindow().getDecorView()
				: null;
		inputHelper = new com.solrino.im.utils.ChatKeyBoardHelper(getActivity(), inputLayout, recyclerView, root);
	}

	@Override
	public void showUserInfo(PrivateMsgUserInfo info) {
		userInfo = info;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getDialog() != null && getDialog().getWindow() != null) {
			// The window neither resizes nor pans when the keyboard opens.
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 999 is the request code EditUserRemarkNameActivity launches with, and "result_data" is
		// the key it returns; an empty remark falls back to the presenter's nickname, so clearing
		// the remark shows the plain nickname again.
		if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("result_data");
			((PrivateChatPresenter) getPresenter()).setRemarkName(result);
			String notes = result;
			if (TextUtils.isEmpty(result)) {
				notes = ((PrivateChatPresenter) getPresenter()).getNickname();
			}
			showMessage(notes);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (inputHelper != null) {
			inputHelper.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		((PrivateChatPresenter) getPresenter()).loadChatHistory();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!resumeHandled) {
			((PrivateChatPresenter) getPresenter()).syncSessionState();
			resumeHandled = true;
		}
	}

	@Override
	public void refreshMessages() {
		// The presenter's refresh callback here only recalculates the title width.
		adjustTitleWidth();
	}

	@Override
	public void setBannerVisible(boolean isVisible) {
		if (isVisible) {
			// Showing the banner also resets the follow button to unselected.
			setFollowVisibility(View.VISIBLE);
			setFollowSelected(false);
		} else {
			setFollowVisibility(View.GONE);
		}
	}

	@Override
	protected void onFollowClick() {
		getSessionPresenter().sendWithoutContent();
	}

	@Override
	protected void onShopClick() {
		// The shop link opens only after user info has arrived and reports a link.
		if (userInfo != null && userInfo.hasShopLink()) {
			RouteUtils.openLink(getActivity(), userInfo.getUserBrandStationResp().getLink());
		}
	}

	@Override
	protected void onMoreClick() {
		super.onMoreClick();
		((PrivateChatPresenter) getPresenter()).showPopupMenu();
	}

	@Override
	public boolean isInputShown() {
		// Always true for this dialog.
		return true;
	}

	@Override
	protected BaseView getUI() {
		return this;
	}
}
