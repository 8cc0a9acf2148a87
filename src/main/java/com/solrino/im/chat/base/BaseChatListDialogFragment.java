/*
 * Shows one chat session as a dialog: it inflates the layout, binds the title buttons, the message
 * list, the swipe layout and the input widget, and routes refresh, send and per-message callbacks
 * to the presenter. The presenter drives the screen back through the ChatView methods such as
 * showHistory, showMessage and setLoading. Image picking starts in refreshList and comes back
 * through onActivityResult to the presenter. A scroll exposure tracker turns visible list ranges
 * into analytics events. Subclasses add behaviour through initExtraData, the click hooks and the
 * title view replacements.
 */
package com.solrino.im.chat.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.im.R;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.im.view.MsgActionPopWindow;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import decoration.SpaceItemDecoration;
import event.ChatListDismissEvent;
import app.eventbus.EventBusHelper;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.utils.ScreenUtils;

public abstract class BaseChatListDialogFragment extends BaseMVPLandDialogFragment<BaseChatListPresenter>
    implements ChatView, View.OnClickListener, MsgActionPopWindow.WithdrawListener {
    /**
     * Passed as the ratio to DialogSizeUtils.getScaledSize in getHeight3, together with the 493dp
     * default height.
     */
    private static final float WIDTH_RATIO = 0.8f;

    /**
     * Request code shared by refreshList, which starts the picker, and onActivityResult, which
     * matches the result.
     */
    public static final int REQUEST_SELECT_IMAGE = 1;
    /**
     * Argument key under which initView reads a Serializable DataChatRoomInfo.
     */
    public static final String EXTRA_GROUP_CHAT_INFO = "group_chat_info";

    private View titleLayout;
    public ImageView remarkNameIcon;
    private TextView titleView;
    public ImageView backButton;
    public ImageView followButton;
    protected ImageView shopButton;
    public ImageView moreButton;
    private RelativeLayout centerTitleLayout;
    private RelativeLayout rightTitleLayout;
    protected RecyclerView recyclerView;
    protected ChatAdapter adapter;
    protected ChatInputLayout inputLayout;
    protected SwipeToLoadLayout swipeLayout;
    protected ImageView backgroundImage;
    /**
     * Set only when the fragment has arguments; otherwise it stays null and the adapter gets null
     * room info.
     */
    public DataChatRoomInfo chatRoomInfo;

    /**
     * Created lazily on the first showPopupMenu and reused; its vertical limit is fixed at that
     * moment.
     */
    private MsgActionPopWindow messageMenuPopup;
    /**
     * Read only when the popup is first built, so later changes do not reach an existing popup.
     */
    protected boolean isMenuEnabled;

    private ScrollExposureTracker exposureTracker;

    /**
     * Sends one analytics event of type "3" with the dash-joined user ids and message types as
     * parameters.
     */
    private void reportMessageShow(String userList, String messageType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", userList);
        map.put("messageType", messageType);

        AnalyticsManager.getInstance().createEvent(getContext(), "relation", "tuoke_message_show").setType("3")
            .setParams(map).report();
    }

    /**
     * Joins the types and sender ids of the messages in the visible range, e.g. positions 2..4
     * with types 1,1,2 where only two senders have ids 7 and 8 give messageType "1-1-2" and user
     * "7-8".
     */
    private void reportVisibleMessages(int firstPos, int lastPos) {
        if (adapter == null) {
            return;
        }
        List<DataChatMsgContent> messageList = adapter.getMessages();
        if (messageList == null) {
            return;
        }
        int size = messageList.size();
        StringBuilder userList = new StringBuilder();
        StringBuilder messageType = new StringBuilder();
        // Stops at the list size as well as lastPos, so a range reaching past the loaded messages
        // is cut short.
        for (int i = firstPos; i <= lastPos && size > i; i++) {
            DataChatMsgContent msgContent = messageList.get(i);
            if (msgContent != null) {
                messageType.append(msgContent.getMsgType() + "-");
                if (msgContent.getUserInfo() != null) {
                    userList.append(msgContent.getUserInfo().getId());
                    userList.append("-");
                }
            }
        }
        // Drops the trailing dash left by the last append.
        if (messageType.length() > 1) {
            messageType.deleteCharAt(messageType.length() - 1);
        }
        if (userList.length() > 1) {
            userList.deleteCharAt(userList.length() - 1);
        }
        String user = userList.toString();
        // No event is sent when no message in the range had user info, even if types were
        // collected.
        if (!TextUtils.isEmpty(user)) {
            reportMessageShow(userList.toString(), messageType.toString());
        }
    }

    /**
     * These three touch views bound in initView, so they only work once the view has been created.
     */
    protected void setFollowVisibility(int visibility) {
        followButton.setVisibility(visibility);
    }

    protected void setShopVisibility(int visibility) {
        shopButton.setVisibility(visibility);
    }

    public void setFollowSelected(boolean selected) {
        followButton.setSelected(selected);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the dialog is built with this theme.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_dialog_fragment_chat_session, container, false);
        // initView runs first, so an initExtraData override can already use the views and
        // chatRoomInfo.
        initView(rootView);
        initExtraData(getArguments());
        return rootView;
    }

    protected void initExtraData(Bundle args) {
        //do nothing
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted sticky so a subscriber that registers after the dismiss still receives it.
        EventBusHelper.postSticky(new ChatListDismissEvent());
    }

    protected void initView(View view) {
        titleLayout = view.findViewById(R.id.rl_dialog_chat_list_title);
        remarkNameIcon = view.findViewById(R.id.iv_remark_name);
        titleView = view.findViewById(R.id.tv_title_dialog_chat_list);
        backButton = view.findViewById(R.id.iv_back_dialog_chat_list);
        followButton = view.findViewById(R.id.iv_follow_dialog_chat_list);
        shopButton = view.findViewById(R.id.iv_shop);
        moreButton = view.findViewById(R.id.iv_show_more_dialog_chat_list);
        backgroundImage = view.findViewById(R.id.iv_chat_room_background_pic);
        centerTitleLayout = view.findViewById(R.id.rl_center_title_dialog_chat_list);
        rightTitleLayout = view.findViewById(R.id.rl_right_title_dialog_chat_list);
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        // The presenter handles refresh gestures; both refresh and load-more start switched off.
        swipeLayout.setOnRefreshListener(getPresenter());
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadingMore(false);

        recyclerView = view.findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        int padding = DensityUtils.dp2px(getContext(), 20.0f);
        // Adds 20dp spacing through the decoration's padding arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, padding, 0, 0, padding));
        if (getArguments() == null) {
            // Without arguments the adapter gets no room info; in both branches the presenter is
            // the adapter's chat view and message listener.
            adapter = new ChatAdapter(getContext(), getPresenter(), false, null, true);
            adapter.setChatView(getPresenter());
            adapter.setMessageListener(getPresenter());
        } else {
            // Wraps the arguments in an Intent so getSerializableExtra can read the room info.
            Intent intent = new Intent();
            intent.putExtras(getArguments());
            chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(EXTRA_GROUP_CHAT_INFO);
            adapter = new ChatAdapter(getContext(), getPresenter(), false, chatRoomInfo, true);
            adapter.setChatView(getPresenter());
            adapter.setMessageListener(getPresenter());
        }
        recyclerView.setAdapter(adapter);
        inputLayout = view.findViewById(R.id.chat_input_widget);
        inputLayout.setSendListener(getPresenter());
        inputLayout.setIChatUI(this);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);

        // The tracker watches the list and hands each visible range to reportVisibleMessages.
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(((firstPos, lastPos) -> reportVisibleMessages(firstPos, lastPos)));
        exposureTracker.attachRecyclerView(recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SELECT_IMAGE) {
            // If a phone-binding flow is launched instead, the picked images are dropped.
            if (BindPhoneGuard.launchBindIfNeeded(getContext())) {
                return;
            }
            // The presenter takes the picker's result Intent and handles the selected images.
            getPresenter().handleImageSelection(data);
        }
    }

    @Override
    public View getContentView2() {
        // The input's edit text serves as this view's content view.
        return inputLayout.getEditText();
    }

    @Override
    public void showMessage(String content) {
        // Every title change re-runs the width limit, because the text width changes with it.
        titleView.setText(content);
        adjustTitleWidth();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showHistory(List<DataChatMsgContent> messageList) {
        // Older messages go to the front; exposure is reported one second later through the list's
        // handler rather than at once.
        adapter.prependMessages(messageList);
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exposureTracker != null) {
                        exposureTracker.reportExposure();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public ChatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showPopupMenu(View view, DataChatMsgContent msgContent, boolean isGroup) {
        if (view != null && getContext() != null) {
            if (messageMenuPopup == null) {
                int[] location = new int[2];
                titleLayout.getLocationInWindow(location);
                // Bottom edge of the title bar in window coordinates, e.g. a top of 60 and a
                // height of 120 give 180.
                int titleHeight = location[1] + titleLayout.getHeight();
                messageMenuPopup = new MsgActionPopWindow(getContext(), titleHeight, this);
                messageMenuPopup.setCanWithdraw(isMenuEnabled);
            }
            // Keeps the list from taking the touch stream while the menu is open; the dismiss
            // listener gives it back.
            recyclerView.requestDisallowInterceptTouchEvent(true);
            messageMenuPopup.showMenu(view, msgContent, isGroup);
            messageMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                }
            });
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void refreshList() {
        // Opens the multi-image picker with a localized title; the result arrives in
        // onActivityResult under REQUEST_SELECT_IMAGE.
        MultiImageSelector selector =
            MultiImageSelector.h().t(true).b(4).n().c().o(true).C(getString(R.string.im_select_img_title))
            .l(true).g(9);
        ImagePickerHelper.pickImages(selector, getActivity(), REQUEST_SELECT_IMAGE);
    }

    @Override
    public void sendShopItem(DataChatShopContent itemContent) {

    }

    @Override
    public void setLoading(boolean active) {
        // The presenter's loading state is shown as the swipe layout's refresh indicator.
        swipeLayout.setRefreshing(active);
    }

    @Override
    public void onBackPressed2() {
    }

    @Override
    public void onResume2() {
        // Closes any open message menu when the screen resumes.
        if (messageMenuPopup != null && messageMenuPopup.isShowing()) {
            messageMenuPopup.dismiss();
        }
    }

    @Override
    public int getHeight3() {
        // A 493dp default height is scaled through DialogSizeUtils.
        int defaultHeight = DensityUtils.dp2px(getContext(), 493.0f);
        return DialogSizeUtils.getScaledSize(getContext(), WIDTH_RATIO, defaultHeight);
    }

    /**
     * Limits the title width so that the centered title does not run into the right-hand buttons.
     */
    public void adjustTitleWidth() {
        // Posted so it runs after layout, when the buttons' getLeft values are set; it skips the
        // work if the fragment lost its activity or was detached.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isDetached()) {
                    return;
                }
                Paint titlePaint = titleView.getPaint();
                double titleTextWidth = titlePaint.measureText(titleView.getText().toString());
                Point point = ScreenUtils.getScreenSize(getActivity());
                float totalHalfWidth = point.x / 2.0f;
                double maxTitleWidth;
                // Picks the leftmost right-hand button: the shop button if visible, else the
                // follow button if visible, else the more button.
                int rightButtonLeft = shopButton.getVisibility() == View.VISIBLE ? shopButton.getLeft() :
                    (followButton.getVisibility() == View.VISIBLE ? followButton.getLeft() : moreButton.getLeft());
                // The title is centred, so it may be twice the gap from screen centre to that
                // button, less the remark icon width. With screen width 1080, button left 900 and
                // icon width 40, the limit is (900 - 540 - 40) * 2 = 640: a 700px title gets 640
                // and a 500px title keeps 500.
                maxTitleWidth = Math.min(titleTextWidth, (rightButtonLeft - totalHalfWidth - remarkNameIcon.getWidth()) * 2.0f);
                titleView.setWidth((int) maxTitleWidth);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_dialog_chat_list) {
            // Hides the keyboard before the dialog goes away.
            KeyboardUtils.hideKeyboard(getContext(), inputLayout.getEditText());
            dismiss();
        } else if (view.getId() == R.id.iv_follow_dialog_chat_list && !followButton.isSelected()) {
            onFollowClick();
        } else if (view.getId() == R.id.iv_show_more_dialog_chat_list) {
            onMoreClick();
        } else if (view.getId() == R.id.iv_shop) {
            onShopClick();
        }
    }

    /**
     * Empty hooks for subclasses, called from onClick.
     */
    protected void onFollowClick() {
    }

    protected void onShopClick() {
    }

    protected void onMoreClick() {
    }

    /**
     * Hides the text title and appends the given view to the centre title area.
     */
    public void addTitleCenterView(View view) {
        titleView.setVisibility(View.GONE);
        centerTitleLayout.addView(view);
    }

    /**
     * Hides the more button and appends the given view to the right title area.
     */
    public void addRightTitleView(View view) {
        moreButton.setVisibility(View.GONE);
        rightTitleLayout.addView(view);
    }

    @Override
    public void onWithdraw(long msgId, long time) {
        // Forwards the id and time from the message menu to the presenter's reportMessageRead.
        getPresenter().reportMessageRead(msgId, time);
    }

    @Override
    public boolean isInputShown() {
        // Always reports the input as shown.
        return true;
    }
}
