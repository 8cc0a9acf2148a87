/*
 * Abstract chat-room screen that builds the title bar, message list and input bar, then wires them
 * to a presenter supplied by the MVP base. onCreateExecute runs initView, then handleIntent, then
 * initAudioAndSensor, so the views exist before the adapter is attached and the sensor manager
 * exists before onResume registers the proximity listener. Voice playback is switched between
 * speaker and earpiece by proximity readings. List scrolling feeds visible ranges into an
 * analytics report, and the title is shrunk to fit between the header icons. Subclasses fill in
 * the follow, shop and more actions and can replace the title or right-side views.
 */
package com.solrino.im.chat.base;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.im.R;
import com.solrino.im.chat.record.VoicePlayerHelper;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.im.view.MsgActionPopWindow;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import decoration.SpaceItemDecoration;
import app.eventbus.EventBusHelper;
import events.ChatSessionEvent;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * 房间父类
 */

public abstract class BaseChatListActivity extends BaseMVPActivity<BaseChatListPresenter> implements ChatView, SensorEventListener, View.OnClickListener, MsgActionPopWindow.WithdrawListener {

    /**
     * Runtime subclass name, used as the log tag so entries show which concrete chat screen wrote
     * them.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Intent extra key read by handleIntent to get the DataChatRoomInfo passed to the adapter.
     */
    public static final String GROUP_CHAT_INFO_EXTRA = "group_chat_info";
    public static final String CHAR_GUIDE_DIALOG_EXTRA = "chat_is_show_char_guide_dialog";
    private final int pageType = 1;

    private TextView titleView;
    public ImageView backButton, followButton, moreButton, remarkNameIcon;
    protected ImageView shopButton;
    protected ImageView backgroundPic;
    protected RecyclerView recyclerView;
    protected ChatAdapter chatAdapter;
    protected ChatInputLayout chatInputLayout;
    protected SwipeToLoadLayout swipeToLoadLayout;
    public DataChatRoomInfo chatRoomInfo;
    private RelativeLayout centerTitleLayout, rightTitleLayout;
    /**
     * Built lazily by the first showPopupMenu call and reused; its withdraw flag is set only at
     * creation.
     */
    private MsgActionPopWindow moreMenuPopup;
    public final static int REQUEST_CODE = 102;
    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes the
     * debounce in onClick.
     */
    private long lastClickTime;

    private ScrollExposureTracker analyticsHelper;

    /**
     * The popup allows withdraw only when both flags are true, and they are read only when the
     * popup is first built.
     */
    protected boolean canCopyMessage, canRecallMessage;


    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Joins the message types and sender ids of positions start..end inclusive with '-' and sends
     * them as one event. Example: positions 3..5 with types 1, 2, 1 and senders 7, 8 and none give
     * types "1-2-1" and users "7-8".
     */
    private void reportVisibleMessages(int start, int end) {
        if (chatAdapter == null) {
            return;
        }
        List<DataChatMsgContent> messages = chatAdapter.getMessages();
        if (messages == null) {
            return;
        }

        int size = messages.size();
        StringBuilder userBuilder = new StringBuilder();
        StringBuilder typeBuilder = new StringBuilder();

        // The size check stops at the end of the list even when the tracker's range runs past it;
        // null entries are skipped.
        for (int i = start; i <= end && size > i; i++) {
            DataChatMsgContent dataChatMsgContent = messages.get(i);
            if (dataChatMsgContent == null) {
                continue;
            }
            typeBuilder.append(dataChatMsgContent.getMsgType()).append("-");
            if (dataChatMsgContent.getUserInfo() != null) {
                userBuilder.append(dataChatMsgContent.getUserInfo().getId()).append("-");
            }

        }

        // Drops the trailing '-' left by the loop.
        if (typeBuilder.length() > 1) {
            typeBuilder.deleteCharAt(typeBuilder.length() - 1);
        }
        if (userBuilder.length() > 1) {
            userBuilder.deleteCharAt(userBuilder.length() - 1);
        }

        // Nothing is sent when no message in range has user info, even if types were collected.
        if (TextUtils.isEmpty(userBuilder.toString())) {
            return;
        }
        reportTuokeMessageShow(userBuilder.toString(), typeBuilder.toString());
    }

    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor proximitySensor;

    /**
     * Must run before onResume and onPause, which both use sensorManager; getDefaultSensor returns
     * null on a device without a proximity sensor.
     */
    private void initAudioAndSensor() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Sends a page event "tuoke_message_show" in group "relation" with type "3", carrying the
     * dash-joined strings from reportVisibleMessages.
     */
    private void reportTuokeMessageShow(String userId, String msgType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", userId);
        map.put("messageType", msgType);
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "relation", "tuoke_message_show")
                .setType("3").setParams(map).send();
    }

    /**
     * Sets the title text and then refits its width to the space left by the header icons.
     */
    @Override
    public void showMessage(String msg) {
        titleView.setText(msg);
        adjustTitleWidth();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Speakerphone off plus communication mode routes playback to the earpiece; useSpeaker
     * reverses both.
     */
    public void useEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void useSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    // 富文本输入框
    @Override
    public View getContentView2() {
        return chatInputLayout.getEditText();
    }

    /**
     * Posted so it runs after layout, when getLeft and getWidth hold real values. The right limit
     * is the left edge of the shop icon if visible, else the follow icon, else the more icon.
     * Example: screen 1080, shop left 900, remark icon 60 gives 900-540-60 = 300, doubled to 600,
     * so a 700 px title is cut to 600 px.
     */
    public void adjustTitleWidth() {
        titleView.post(new Runnable() {
            @Override
            public void run() {
                double textWidth = titleView.getPaint().measureText(titleView.getText().toString());
                int screenWidth = ScreenUtils.getScreenSize(BaseChatListActivity.this).x;
                float rightViewsWidth = shopButton.getVisibility() == View.VISIBLE ? shopButton.getLeft() : (followButton.getVisibility() == View.VISIBLE ? followButton.getLeft() : moreButton.getLeft());
                // 两侧留白的宽度-两侧图标的宽度
                rightViewsWidth = rightViewsWidth - (float) screenWidth / 2 - remarkNameIcon.getWidth();
                // 再乘2
                double titleTheoryWidth = rightViewsWidth * 2;
                // 文本长度与上面取最小值
                double title_new_width = Math.min(textWidth, titleTheoryWidth);
                // 设置最终长度
                titleView.setWidth((int) title_new_width);
            }
        });
    }

    /**
     * Older messages are prepended, and msgList must be non-null because its size is logged first.
     * The tracker is then asked once, one second later, to report exposure without waiting for a
     * scroll.
     */
    @Override
    public void showHistory(List<DataChatMsgContent> msgList) {
        AppLogger.common(className, "msg size=" + msgList.size());
        chatAdapter.prependMessages(msgList);
        // 延迟一秒主动上报一次曝光
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (analyticsHelper != null) {
                        analyticsHelper.reportExposure();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Hook for subclasses, called by onClick when the follow icon is tapped while not selected;
     * empty here.
     */
    protected void onFollowClick() {

    }

    /**
     * Hook for subclasses, called by onClick for the shop icon; empty here.
     */
    protected void onShopClick() {

    }

    /**
     * Hook for subclasses, called by onClick for the more icon; empty here.
     */
    protected void onMoreClick() {

    }

    @Override
    public ChatAdapter getAdapter() {
        return chatAdapter;
    }

    @Override
    public ChatInput getActionListener() {
        return chatInputLayout;
    }

    /**
     * A null anchor shows nothing. While the menu is open the list is told not to intercept
     * touches, and the dismiss listener restores this.
     */
    @Override
    public void showPopupMenu(View anchorView, DataChatMsgContent messageDataModel, boolean needWithdrawOption) {
        if (anchorView == null) {
            return;
        }
        if (moreMenuPopup == null) {
            // The width passed to the popup is the title bar height plus the value from
            // ScreenUtils.c.
            View view = findViewById(R.id.rl_chat_list_title);
            int statusBarHeight = ScreenUtils.c(this);
            int popupWidth = view.getHeight() + statusBarHeight;
            moreMenuPopup = new MsgActionPopWindow(this, popupWidth, this);
            moreMenuPopup.setCanWithdraw(canCopyMessage && canRecallMessage);
        }
        recyclerView.requestDisallowInterceptTouchEvent(true);
        moreMenuPopup.showMenu(anchorView, messageDataModel, needWithdrawOption);
        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recyclerView.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Shows or hides the pull-to-refresh indicator.
     */
    @Override
    public void setLoading(boolean refreshing) {
        swipeToLoadLayout.setRefreshing(refreshing);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Always reports the input as hidden in this class.
     */
    @Override
    public boolean isInputShown() {
        return false;
    }

    /**
     * The presenter is used as both the refresh listener and the send listener, so getPresenter
     * must already return it here. Refresh starts disabled. The adapter is attached later by
     * handleIntent, not here.
     */
    protected void initView() {
        // head
        titleView = findViewById(R.id.tv_title_chat_list);
        backButton = findViewById(R.id.iv_back_chat_list);
        followButton = findViewById(R.id.iv_follow_chat_list);
        shopButton = findViewById(R.id.iv_shop);
        moreButton = findViewById(R.id.iv_show_more_chat_list);

        backgroundPic = findViewById(R.id.iv_chat_list_background_pic);
        centerTitleLayout = findViewById(R.id.rl_center_title_chat_list);
        rightTitleLayout = findViewById(R.id.rl_right_title_chat_list);
        // SwipeToLoadLayout
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        remarkNameIcon = findViewById(R.id.iv_remark_name);

        swipeToLoadLayout.setOnRefreshListener(getPresenter());
        // 关闭刷新与加载更多
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadingMore(false);

        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = DensityUtils.dp2px(this, 20f);
        // Adds 20 dp of spacing to the list items through the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, space, 0, 0, space));

        // chatInputLayout
        chatInputLayout = findViewById(R.id.view_chat_list_input);
        chatInputLayout.setSendListener(getPresenter());
        chatInputLayout.setIChatUI(this);

        // list/keyboard refresh
        swipeToLoadLayout.setCallback(new SwipeToLoadLayout.Callback() {
            // Touching the list closes the emoji panel and hides the keyboard.
            @Override
            public void onListTouched() {
                if (chatInputLayout.isEmojiPanelVisible()) {
                    chatInputLayout.resetIcons();
                }
                KeyboardUtils.hideKeyboard(BaseChatListActivity.this, chatInputLayout.getEditText());
            }
        });

        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // 监听上报
        analyticsHelper = new ScrollExposureTracker();
        analyticsHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int start, int end) {
                reportVisibleMessages(start, end);
            }
        });
        analyticsHelper.attachRecyclerView(recyclerView);
        View contentView = findViewById(R.id.rl_content);
        // The title container has its edge insets removed while the content area gets them;
        // edgeHelper is attached only when present.
        EdgeToEdgeKt.removeEdgeInsets(findViewById(R.id.fl_chat_list_title));
        EdgeToEdgeKt.applyEdgeInsets(contentView);
        if (edgeHelper != null) {
            edgeHelper.attachTo(this);
        }
    }

    /**
     * finish hides the keyboard first, then the slide-right exit animation is applied.
     */
    protected void exitChat() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.im_slide_right_out);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onBackPressed2() {
    }

    @Override
    public void onResume2() {
        // Closes a message menu left open when the screen returns.
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    public void setFollowState(boolean follow) {
        if (follow) {
            followButton.setImageResource(R.drawable.im_icon_follow_s);
        } else {
            followButton.setImageResource(R.drawable.im_icon_follow_n);
        }
    }

    /**
     * Request 1 is the code refreshList passes to the image picker. When
     * BindPhoneGuard.launchBindIfNeeded returns true, the selection is not handed to the
     * presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (BindPhoneGuard.launchBindIfNeeded(this)) {
                    break;
                }
                getPresenter().handleImageSelection(data);
                break;

        }
    }


    /**
     * The first back press only closes the emoji panel; a later one leaves with the slide-out
     * animation.
     */
    @Override
    public void onBackPressed() {
        //判断是否回退键盘或者emoji布局
        if (chatInputLayout.isEmojiPanelVisible()) {
            chatInputLayout.resetIcons();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.im_slide_right_out);
        }

    }

    /**
     * A click within 1000 ms of the last accepted one on any button is ignored. Example: accepted
     * at 5000, ignored at 5800, accepted at 6000. A tap on a selected follow icon still updates
     * the timestamp but does nothing.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return;
        } else {
            lastClickTime = currentTime;
        }


        if (v.getId() == R.id.iv_back_chat_list) {
            KeyboardUtils.hideKeyboard(this, chatInputLayout.getEditText());
            exitChat();
        } else if (v.getId() == R.id.iv_follow_chat_list && !followButton.isSelected()) {
                onFollowClick();
        } else if (v.getId() == R.id.iv_show_more_chat_list) {
            onMoreClick();
        } else if (v.getId() == R.id.iv_shop) {
            onShopClick();
        }

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Layout, then views, then intent, then audio and sensor; handleIntent needs recyclerView
        // from initView.
        setContentView(R.layout.im_fragment_chat_session);
        initView();
        handleIntent(getIntent());
        initAudioAndSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoicePlayerHelper.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        // The listener is removed before pausing so no proximity reading restarts audio while the
        // screen is away.
        sensorManager.unregisterListener(this);
        super.onPause();
        if (chatAdapter != null && getPresenter() != null) {
            // Refreshes the playing item with payload 2 before the player is paused.
            chatAdapter.notifyItemChanged(getPresenter().getPlayingPosition(), 2);
        }

        VoicePlayerHelper.pause();

        chatInputLayout.getEditText().clearFocus();
    }

    @Override
    protected void onResume() {
        // Listening resumes at normal rate; onSensorChanged only acts while audio is playing.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
        // When the socket flag is false, the chat room is created and then logged into again, each
        // call tagged with a reason string.
        if (IMChatManager.isSocketAvailable == false) {
            IMChatManager.getInstance().createChatRoom2(this, "BaseChatListActivity onResume SocketUnAvailable");
            IMChatManager.getInstance().loginImChatRoom(true, "BaseChatListActivity onResume SocketUnAvailable");
        }
    }

    /**
     * Each reading during playback pauses, picks a route and replays the last audio. A reading
     * equal to the sensor's maximum range counts as far and uses the speaker; any smaller value
     * uses the earpiece. Example: with max 5.0, a reading of 5.0 uses the speaker and 0.0 uses the
     * earpiece.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];

        if (VoicePlayerHelper.isPlaying()) {
            VoicePlayerHelper.pause();
            if (distance == proximitySensor.getMaximumRange()) {
                useSpeaker();
            } else {
                useEarpiece();
            }
            getPresenter().replayLastAudio();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void setShopVisibility(int state) {
        shopButton.setVisibility(state);
    }

    protected void setFollowVisibility(int state) {
        followButton.setVisibility(state);
    }

    /**
     * Builds the MultiImageSelector options and opens the picker with request code 1; the result
     * comes back through onActivityResult.
     */
    @Override
    public void refreshList() {
        MultiImageSelector selector = MultiImageSelector.h()
                .t(true)
                .b(4)
                .c()
                .n().o(true)
                .C(getString(R.string.im_select_img_title))
                .g(9)
                .l(true)
                .m(10 * 1024 * 1024);

        ImagePickerHelper.pickImages(selector, this, 1);
    }

    @Override
    public void sendShopItem(DataChatShopContent dataChatShop) {

    }

    /**
     * Forwards both ids from the popup's withdraw action to the presenter's reportMessageRead.
     */
    @Override
    public void onWithdraw(long firstId, long secondId) {
        getPresenter().reportMessageRead(firstId, secondId);
    }

    /**
     * Hides the keyboard before every finish, including those from exitChat.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this, chatInputLayout.getEditText());
        super.finish();
    }

    /**
     * Each call posts a sticky ChatSessionEvent and clears any playing position. With a null
     * intent, a new adapter is built without room info.
     */
    protected void handleIntent(Intent intent) {
        EventBusHelper.postSticky(new ChatSessionEvent());
        if (getPresenter().getPlayingPosition() != -1) {
            getPresenter().resetPlayingPosition();
        }
        if (intent == null) {
            chatAdapter = new ChatAdapter(this, getPresenter(), isShowUserInfo(), null, false);
            chatAdapter.setChatView(getPresenter());
            chatAdapter.setMessageListener(getPresenter());
        } else {
            chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(GROUP_CHAT_INFO_EXTRA);
            // On the first call the adapter is created and attached. On later calls from
            // onNewIntent the same adapter is cleared and given the new room info.
            if (chatAdapter == null) {
                chatAdapter = new ChatAdapter(this, getPresenter(), isShowUserInfo(), chatRoomInfo, false);
                chatAdapter.setChatView(getPresenter());
                chatAdapter.setMessageListener(getPresenter());
                recyclerView.setAdapter(chatAdapter);
            } else {
                chatAdapter.clearItems();
                chatAdapter.setRoomInfo(chatRoomInfo);
            }
        }
    }

    /**
     * Hides the text title and puts the given view in the center container.
     */
    public void setCustomCenterView(View view) {
        titleView.setVisibility(View.GONE);
        centerTitleLayout.addView(view);
    }

    /**
     * Hides the more icon and adds the given view to the right container.
     */
    public void setCustomRightView(View view) {
        moreButton.setVisibility(View.GONE);
        rightTitleLayout.addView(view);
    }

    /**
     * Passed to the ChatAdapter constructor in handleIntent; subclasses override it to change what
     * the adapter shows.
     */
    protected boolean isShowUserInfo() {
        return true;
    }

}
