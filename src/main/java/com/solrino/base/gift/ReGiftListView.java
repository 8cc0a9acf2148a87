/*
 * Shows a horizontal, scrollable strip of gift receivers, plus a tips label and icon that open a
 * popup explaining the tips text. The two-argument setData fills the adapter, stores the popup
 * text and preselects the first receiver. Adapter callbacks then keep currentId and currentName in
 * step with what the list selects, exposes or binds, and forward only user-initiated events to
 * OnReceiverItemClickListener. Tapping a new receiver switches the selection, while tapping the
 * receiver already selected asks for that user's card instead. The popup is built lazily on the
 * first tap, and its arrow is realigned under the icon on every show.
 */
package com.solrino.base.gift;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.R;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.giftpanel.ReGiftUserAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class ReGiftListView extends ConstraintLayout implements View.OnClickListener {

    public static final String TAG = "ReGiftListView";

    private TextView tipsView;
    private ImageView tipsIcon;
    private RecyclerView receiverList;

    /**
     * Every callback checks this for null, so with no listener set, taps still move currentId but
     * nothing is forwarded.
     */
    public OnReceiverItemClickListener receiverItemClickListener;

    private ReGiftUserAdapter adapter;

    private PopupWindow tipsPopup;
    private View popupView;
    private ImageView arrowView;
    private TextView descView;

    /**
     * Popup body text; only the two-argument setData assigns it, and onClick refuses to open the
     * popup while it is null or empty.
     */
    private String tipsText;
    /**
     * Reused buffer for the icon's screen position, filled on each popup show instead of
     * allocating a new array.
     */
    private int[] anchorLocation = new int[2];

    /**
     * Id of the receiver considered selected; onUserSelected compares taps against it to tell a
     * new choice from a repeat tap.
     */
    private long currentId;

    /**
     * Starts as an empty string, so getCurrentSelectedNickName has a value before any data
     * arrives.
     */
    private String currentName = "";

    /**
     * 3dp in pixels, used both as the popup's vertical gap below the icon and as the arrow's shift
     * to the left.
     */
    private int tipsOffset;

    /**
     * 10dp of extra scroll added when an item is cut off on the right, so it lands a little clear
     * of the edge.
     */
    private int fixOffset;

    private boolean showReceiverNotice;


    public ReGiftListView(Context context) {
        this(context, null);
    }

    public ReGiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReGiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run before initListeners, because the listeners are attached to the
        // adapter, tipsView and tipsIcon that initView creates.
        initView(context);
        initListeners();

        tipsOffset = DensityUtils.dpToPx(context, 3);
        fixOffset = DensityUtils.dpToPx(getContext(), 10);

    }

    /**
     * 初始化布局。
     *
     * @param context 上下文。
     */
    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated children.
        View rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_regift_list_view, this, true);
        tipsView = rootView.findViewById(R.id.tv_regift_list_tips);
        tipsIcon = rootView.findViewById(R.id.icon_regift_list_tips);
        receiverList = rootView.findViewById(R.id.rv_regift_list);
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        receiverList.setLayoutManager(llm);
        adapter = new ReGiftUserAdapter(context);
        adapter.setShowNotice(showReceiverNotice);
        receiverList.setAdapter(adapter);

    }

    /**
     * 设置数据，默认选中第一项。
     *
     * @param dataLogins 视图model数据。
     * @param tips       提示。
     */
    public void setData(List<DataLogin> dataLogins, String tips) {
        // A null or empty list is ignored completely, so the tips text, selection and current
        // receiver all keep their earlier values.
        if (adapter != null && dataLogins != null && dataLogins.size() > 0) {
            this.tipsText = tips;
            DataLogin currentDataLogin = dataLogins.get(0);
            currentId = currentDataLogin.getId();
            currentName = currentDataLogin.getNickname();
            Logger.debug(TAG, "mCurrentId = " + currentId + " , mCurrentName = " + currentName);

            // The selection is set before the users, passing the first receiver's id and role, so
            // the list shows that item as selected when it fills.
            adapter.setSelection(currentDataLogin.getId(), currentDataLogin.getRadioDramaFeedRole());// 默认选择第一项
            adapter.setUsers(dataLogins);
        }

    }

    /**
     * 更新内容
     *
     * @param currentDataLogins 数据。
     */
    public void setData(List<DataLogin> currentDataLogins) {
        // Only replaces the list; currentId, currentName and tipsText stay as they were.
        if (adapter != null && currentDataLogins != null && currentDataLogins.size() > 0) {
            adapter.setUsers(currentDataLogins);
        }
    }

    /**
     * 选中一项
     *
     * @param userId 选中id。
     */
    public void setSelectItem(long userId) {
        // An id of 0 is treated as no user and leaves the selection unchanged; other ids are
        // selected with a role of 0.
        if (userId == 0) {
            return;
        }
        adapter.setSelection(userId, 0);
    }

    /**
     * 初始化监听。
     */
    private void initListeners() {

        adapter.setListener(new ReGiftUserAdapter.ReGiftUserListener() {

            @Override
            public void onUserIdClicked(long userId) {
                if (receiverItemClickListener != null) {
                    receiverItemClickListener.onUserCardRequested(userId);
                }
            }

            @Override
            public void onUserSelected(DataLogin dataLogin, View view) {
                if (receiverItemClickListener != null && dataLogin != null) {
                    long userId = dataLogin.getId();
                    // If the current receiver is 5 and the user taps 7, the id switches to 7, the
                    // listener gets onReceiverSelected, and the tapped item is scrolled fully into
                    // view. A second tap on 7 lands in the else branch and requests the user card.
                    if (userId != currentId) {// 接收者不同
                        currentId = userId;
                        currentName = dataLogin.getNickname();
                        receiverItemClickListener.onReceiverSelected(dataLogin);
                        setFixHideForRecyclerView(receiverList, view);
                        Logger.debug(TAG, "onItemClick mCurrentId = " + currentId + " , mCurrentName = " + currentName);

                    } else { // 点击当前接收者头像，则弹出用户卡片
                        Logger.debug(TAG, "onItemClick show user card mCurrentId = "
                                + currentId + " , mCurrentName = " + currentName);
                        if (receiverItemClickListener != null) {
                            receiverItemClickListener.onUserCardRequested(userId);
                        }
                    }
                }
            }

            @Override
            public void onUserExposed(DataLogin dataLogin, int position) {
                // Exposure records the receiver without notifying the listener. The scroll is
                // posted so that it runs after the list's current layout pass.
                currentId = dataLogin.getId();
                currentName = dataLogin.getNickname();
                receiverList.post(new Runnable() {
                    @Override
                    public void run() {
                        receiverList.scrollToPosition(position);
                    }
                });
                Logger.debug(TAG, "onFirstSelect mCurrentId = " + currentId + " , mCurrentName = " + currentName);

            }

            @Override
            public void onUserBound(DataLogin dataLogin) {
                // Binding only syncs the cached id and name; it never notifies the listener.
                if (dataLogin != null) {
                    currentId = dataLogin.getId();
                    currentName = dataLogin.getNickname();
                    Logger.debug(TAG, "updateReceiverInfo mCurrentId = " + currentId + " , mCurrentName = " + currentName);
                }
            }
        });
        // Both the label and the icon route to onClick, which opens the same popup.
        tipsView.setOnClickListener(this);
        tipsIcon.setOnClickListener(this);
    }

    /**
     * 展示提示弹窗。
     */
    private void showTipsPopup() {

        // The popup is built once. The arrow position and text are refreshed on every show, so
        // tips passed to setData later reach an existing popup.
        if (popupView == null) {

            popupView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_regift_tips_popupwindow, null);
            arrowView = popupView.findViewById(R.id.arrow_regift);
            descView = popupView.findViewById(R.id.tv_desc_regift);
        }

        // Arrow margin example: icon at screen x=300, popup left padding 20 and tipsOffset 9 (3dp
        // at 3x density) give 300 - 20 - 9 = 271.
        tipsIcon.getLocationOnScreen(anchorLocation);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        int marginStart = anchorLocation[0] - popupView.getPaddingLeft() - tipsOffset;
        lp.setMarginStart(marginStart);
        arrowView.setLayoutParams(lp);

        // The text is set on every show, so tips passed to a later setData appear here.
        descView.setText(tipsText);

        if (tipsPopup == null) {
            tipsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable, together with the background drawable set below,
            // lets a touch outside the popup dismiss it.
            tipsPopup.setFocusable(true);
            tipsPopup.setOutsideTouchable(true);
            tipsPopup.update();
        }

        // Colour 0 is fully transparent, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0);
        tipsPopup.setBackgroundDrawable(dw);
        // Measuring with 0 specs means unspecified width and height, so the content view reports
        // its natural size before it is shown.
        tipsPopup.getContentView().measure(0, 0);
        tipsPopup.showAsDropDown(tipsIcon, 0, tipsOffset);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing while the icon is hidden or there is no tips text.
        if (tipsIcon.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tipsText)) {

            int id = v.getId();
            if (id == R.id.tv_regift_list_tips || id == R.id.icon_regift_list_tips) {
                showTipsPopup();
            }

        }
    }

    /**
     * 提供外部获取当前接受人昵称。
     *
     * @return 昵称。
     */
    public CharSequence getCurrentSelectedNickName() {
        // Returns an empty string until data or a selection has supplied a name.
        return currentName;
    }

    /**
     * 将被部分遮挡的item滚动到完全可见。
     *
     * @param liter  接收者列表。
     * @param target 对应目标item。
     */
    public void setFixHideForRecyclerView(RecyclerView liter, View target) {
        if (liter == null || target == null) {
            return;
        }
        int targetWidth = target.getWidth();
        int fixWidthOffset = fixOffset;

        Rect targetRect = new Rect();
        // getLocalVisibleRect gives the item's visible part in its own coordinates, so a fully
        // visible item has left 0 and right equal to its width, and neither branch scrolls.
        target.getLocalVisibleRect(targetRect);
        if (targetRect.right > 0 && targetRect.right < targetWidth) {
            // Right edge clipped: with width 100, visible right 60 and fixOffset 30, the list
            // scrolls forward by 100 - 60 + 30 = 70 pixels.
            liter.smoothScrollBy(targetWidth - targetRect.right + fixWidthOffset, 0);
        } else if (targetRect.left > 0 && targetRect.left < targetWidth) {
            // Left edge clipped: if the visible part starts at 30, the list scrolls back 30 pixels
            // to reveal the hidden strip.
            liter.smoothScrollBy(-targetRect.left, 0);
        }
    }

    public ReGiftUserAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置提示语句。
     *
     * @param text 语句。
     */
    public void setTipsText(String text) {
        // An empty text keeps the current label. This sets only the label, not the popup's
        // tipsText.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tipsView.setText(text);
    }


    public interface OnReceiverItemClickListener {

        /**
         * 请求用户卡片事件。
         *
         * @param userId 用户id
         */
        void onUserCardRequested(long userId);

        /**
         * item选中事件。
         *
         * @param userViewModel 数据类。
         */
        void onReceiverSelected(DataLogin userViewModel);

    }

    public void setOnReceiverItemClickListener(OnReceiverItemClickListener l) {
        this.receiverItemClickListener = l;
    }


    /**
     * 设置展示接收礼物文案提醒
     */
    public void setShowReceiverNotice(boolean showReceiverNotice) {
        // Stored and passed to the adapter, so calling it after construction changes how the
        // adapter shows its notice.
        this.showReceiverNotice = showReceiverNotice;
        if (getAdapter() != null) {
            getAdapter().setShowNotice(showReceiverNotice);
        }
    }
}
