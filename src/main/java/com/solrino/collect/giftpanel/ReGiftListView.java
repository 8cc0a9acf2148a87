/*
 * Shows a horizontal strip of gift receivers, plus a tips label and icon that open a popup.
 * setData makes the first user current and passes the selection and the list to ReGiftUserAdapter.
 * The adapter callbacks then keep currentId and currentName in step as items are bound, exposed or
 * tapped. Tapping a different user reports onReceiverChanged and scrolls that item into full view,
 * while tapping the current user or a user id requests a user card. The tips popup is built on
 * first use and is placed under the icon again on each show.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * 接收礼物用户列表.
 */
public class ReGiftListView extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "ReGiftListView";
    // 提示
    private ImageView tipsIcon;
    // 提示文本描述
    private TextView tipsTextView;
    // 接收礼物用户列表
    private RecyclerView receiverRecyclerView;
    // 接收礼物用户适配器
    private ReGiftUserAdapter receiverAdapter;

    // 当前选择的用户id
    private long currentId;
    // 当前选择的用户昵称
    private String currentName = "";

    /**
     * Passed to the adapter during construction, when it still holds its default false, and again
     * through setShowReceiverNotice.
     */
    private boolean showReceiverNotice;

    // 提示文案
    private String tipsText;

    /**
     * Created on the first tips tap and reused after that.
     */
    private PopupWindow tipsPopupWindow;

    private View tipsPopupView;

    private ImageView tipsArrowView;
    private TextView tipsDescView;

    /**
     * Reused buffer that getLocationOnScreen fills with the icon's screen x and y. It is filled
     * each time the popup is shown.
     */
    private int[] iconLocation = new int[2];
    /**
     * 3dp in pixels. The arrow's start margin is reduced by this amount, and the popup is dropped
     * below the icon by the same amount.
     */
    private int arrowOffset;
    /**
     * 10dp in pixels, added to the scroll when an item cut off at the right edge is revealed.
     */
    private int scrollOffset;

    public interface ReceiverItemListener {
        void onReceiverChanged(DataLogin dataLogin);

        void onShowUserCard(long id);
    }

    /**
     * While this is null, taps on users do nothing, but onUserBound and onUserExposed still update
     * the current selection.
     */
    public ReceiverItemListener receiverItemListener;

    public ReGiftListView(@NonNull Context context) {
        this(context, null);
    }

    public ReGiftListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReGiftListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because bindAdapterCallbacks uses the adapter and the views it
        // creates.
        initViews(context);
        bindAdapterCallbacks();
        arrowOffset = DensityUtils.dpToPx(context, 3.0F);
        scrollOffset = DensityUtils.dpToPx(getContext(), 10.0F);
    }

    private void bindAdapterCallbacks() {
        receiverAdapter.setListener(new ReGiftUserAdapter.ReGiftUserListener() {
            @Override
            public void onUserBound(DataLogin dataLogin) {
                if (dataLogin != null) {
                    currentId = dataLogin.getId();
                    currentName = dataLogin.getNickname();
                    AppLogger.common(TAG,
                            "updateReceiverInfo mCurrentId = " + currentId + " , mCurrentName = " + currentName);
                }
            }

            @Override
            public void onUserSelected(DataLogin dataLogin, View view) {
                if (receiverItemListener == null || dataLogin == null) {
                    return;
                }
                long userId = dataLogin.getId();
                if (userId != currentId) { // 选中其他用户
                    currentId = userId;
                    currentName = dataLogin.getNickname();
                    receiverItemListener.onReceiverChanged(dataLogin);
                    setFixHideForRecyclerView(receiverRecyclerView, view);
                    AppLogger.common(TAG, "onItemClick mCurrentId = "
                            + currentId
                            + " , mCurrentName = "
                            + currentName);
                } else {
                    AppLogger.common(TAG, "onItemClick show user card mCurrentId = "
                            + currentId
                            + " , mCurrentName = "
                            + currentName);
                    receiverItemListener.onShowUserCard(userId);
                }
            }

            @Override
            public void onUserExposed(final DataLogin dataLogin, final int position) {
                currentId = dataLogin.getId();
                currentName = dataLogin.getNickname();
                // 默认首显示位置
                receiverRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        receiverRecyclerView.scrollToPosition(position);
                    }
                });
                AppLogger.common(TAG, "onFirstSelect mCurrentId = "
                        + currentId
                        + " , mCurrentName = "
                        + currentName);
            }

            @Override
            public void onUserIdClicked(long userId) {
                if (receiverItemListener != null) {
                    receiverItemListener.onShowUserCard(userId);
                }
            }
        });
        // The label and the icon both route to onClick, which opens the popup.
        tipsTextView.setOnClickListener(this);
        tipsIcon.setOnClickListener(this);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_regift_list_view, this, true);
        tipsTextView = rootView.findViewById(R.id.tv_regift_list_tips);
        tipsIcon = rootView.findViewById(R.id.icon_regift_list_tips);
        receiverRecyclerView = rootView.findViewById(R.id.rv_regift_list);
        receiverRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        receiverAdapter = new ReGiftUserAdapter(context);
        // showReceiverNotice still holds its default false here, since no setter can have run yet;
        // setShowReceiverNotice updates the adapter later.
        receiverAdapter.setShowNotice(showReceiverNotice);
        receiverRecyclerView.setAdapter(receiverAdapter);
    }

    public ReGiftUserAdapter getAdapter() {
        return receiverAdapter;
    }

    public CharSequence getCurrentSelectedNickName() {
        return currentName;
    }

    @Override
    public void onClick(View v) {
        // The popup opens only while the icon is visible and setData has stored non-empty tips
        // text.
        if (tipsIcon.getVisibility() != View.VISIBLE || TextUtils.isEmpty(tipsText)) {
            return;
        }

        int viewId = v.getId();

        if (viewId == R.id.tv_regift_list_tips || viewId == R.id.icon_regift_list_tips) {
            showTipsPopup();
        }
    }

    private void showTipsPopup() {
        // The popup is built on first show only. Its arrow margin and its text are refreshed on
        // every show, so changes to tipsText or to the icon position reach an existing popup.
        if (tipsPopupView == null) {
            tipsPopupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_regift_tips_popupwindow, null);
            tipsArrowView = tipsPopupView.findViewById(R.id.arrow_regift);
            tipsDescView = tipsPopupView.findViewById(R.id.tv_desc_regift);
        }
        tipsIcon.getLocationOnScreen(iconLocation);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsArrowView.getLayoutParams();
        // Lines the arrow up with the icon: the icon's screen x, minus the popup's left padding,
        // minus arrowOffset. An icon at x 300 with padding 12 and an offset of 9 gives a margin of
        // 279.
        layoutParams.setMarginStart(iconLocation[0] - tipsPopupView.getPaddingLeft() - arrowOffset);
        tipsArrowView.setLayoutParams(layoutParams);
        tipsDescView.setText(tipsText);
        if (tipsPopupWindow == null) {
            tipsPopupWindow = new PopupWindow(tipsPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopupWindow.setFocusable(true);
            tipsPopupWindow.setOutsideTouchable(true);
            tipsPopupWindow.update();
        }
        // 设置透明背景
        ColorDrawable backgroundColor = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background is set before each show, so only the popup layout's own drawing
        // is visible.
        tipsPopupWindow.setBackgroundDrawable(backgroundColor);
        // The content is measured without constraints before the popup is shown.
        tipsPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tipsPopupWindow.showAsDropDown(tipsIcon, 0, arrowOffset);
    }

    /**
     * A null or empty list is ignored, which keeps the previous tips text and selection. Otherwise
     * the first user becomes current, and its id and feed role go to setSelection before setUsers,
     * so the new list binds with that selection.
     */
    public void setData(List<DataLogin> users, String tipsText) {
        if (receiverAdapter == null || users == null || users.size() <= 0) {
            return;
        }
        this.tipsText = tipsText;
        DataLogin dataLogin = users.get(0);
        currentId = dataLogin.getId();
        currentName = dataLogin.getNickname();
        AppLogger.common(TAG, "mCurrentId = " + currentId + " , mCurrentName = " + currentName);
        // 初始化当前选中用户
        receiverAdapter.setSelection(dataLogin.getId(), dataLogin.getRadioDramaFeedRole());
        receiverAdapter.setUsers(users);
    }

    /**
     * Replaces only the users; the tips text and the current selection stay as they were.
     */
    public void setData(List<DataLogin> users) {
        if (receiverAdapter == null || users == null || users.size() <= 0) {
            return;
        }
        receiverAdapter.setUsers(users);
    }

    /**
     * 对于初始化时选中item在屏幕最后一个，点击选中该item，需要让其滑动屏幕内完整展示
     */
    public void setFixHideForRecyclerView(RecyclerView rv, View itemView) {
        if (rv == null || itemView == null) {
            return;
        }
        int itemViewWidth = itemView.getWidth();
        // 滑动距离增加10dp用以和其他item间隔
        int dp10ToPx = scrollOffset;
        Rect itemViewRectangle = new Rect();
        // The visible rectangle is in the item's own coordinates. A right edge below the item
        // width means the right side is clipped, and a positive left edge means the left side is
        // clipped.
        itemView.getLocalVisibleRect(itemViewRectangle);

        // For an item 100 wide: a visible right edge of 60 scrolls 40 plus scrollOffset to the
        // right, and a visible left edge of 30 scrolls 30 to the left. A fully visible item has
        // right equal to its width and left equal to 0, so neither branch runs.
        if (itemViewRectangle.right > 0 && itemViewRectangle.right < itemViewWidth) {
            int step = itemViewWidth - itemViewRectangle.right;
            rv.smoothScrollBy(step + dp10ToPx, 0);
        } else if (itemViewRectangle.left > 0 && itemViewRectangle.left < itemViewWidth) {
            int step = 0 - itemViewRectangle.left;
            rv.smoothScrollBy(step, 0);
        }
    }

    public void setOnReceiverItemClickListener(ReceiverItemListener itemClickListener) {
        receiverItemListener = itemClickListener;
    }

    public void setSelectItem(long id) {
        // An id of 0 is ignored. Any other id is selected with a role of 0.
        if (id == 0) {
            return;
        }
        receiverAdapter.setSelection(id, 0);
    }

    public void setShowReceiverNotice(boolean showReceiverNotice) {
        this.showReceiverNotice = showReceiverNotice;
        if (getAdapter() != null) {
            getAdapter().setShowNotice(this.showReceiverNotice);
        }
    }

    public void setTipsText(String text) {
        // Empty text keeps the label's previous text. This sets only the label, not the popup text
        // that setData stores.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        tipsTextView.setText(text);
    }
}
