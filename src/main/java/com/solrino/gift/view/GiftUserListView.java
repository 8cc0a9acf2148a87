/*
 * Shows a horizontal list of gift receivers with one selected entry, plus a tips label and icon
 * that open a popup. setData picks the selected receiver and hands the list to RegiftUserAdapter.
 * The adapter reports taps through the listener that bindListeners installs, which updates
 * currentReceiver and forwards a selection or an id click to the registered
 * OnReceiverItemClickListener. Choosing a different user also scrolls that item fully into view.
 * The constructor must inflate the layout before binding listeners, because bindListeners uses the
 * views and adapter that initView creates.
 */
package com.solrino.gift.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.gift.adapter.RegiftUserAdapter;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class GiftUserListView extends ConstraintLayout implements View.OnClickListener {
    public static final String TAG = "GiftUserListView";
    /**
     * Gets selection changes and id clicks. While it is null, user taps change nothing here and
     * notice taps are dropped.
     */
    public OnReceiverItemClickListener onReceiverItemClickListener;
    /**
     * The selected receiver. It is set by setData, setReceiver or a tap on a different user, and
     * each tapped user is compared with it by id.
     */
    private DataLogin currentReceiver;
    /**
     * Gap in px between the tips icon and the popup; it is also subtracted when the popup arrow is
     * aligned.
     */
    private int tipsMargin;
    /**
     * Extra distance scrolled past a clipped item's right edge, so the item ends up with some
     * space after it.
     */
    private int scrollPadding;
    private TextView tipsView;
    private ImageView tipsIcon;
    private PopupWindow tipsPopup;
    private RecyclerView userRecyclerView;
    private View tipsPopupView;
    private RegiftUserAdapter adapter;
    private String tips;
    private boolean showReceiverNotice;

    public GiftUserListView(@NonNull Context context) {
        this(context, null);
    }

    public GiftUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftUserListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run first, since bindListeners dereferences tipsView, tipsIcon and
        // adapter. The two sizes below are only read later, from click handlers.
        initView(context);
        bindListeners();
        tipsMargin = DensityUtils.dip2px(context, 3.0F);
        scrollPadding = DensityUtils.dip2px(getContext(), 10.0F);
    }

    private void bindListeners() {
        tipsView.setOnClickListener(this);
        tipsIcon.setOnClickListener(this);
        adapter.setListener(new RegiftUserAdapter.RegiftUserListener() {
            @Override
            public void onNoticeClick(long receiverId) {
                // A notice tap forwards only the receiver id and leaves the selection unchanged.
                if (null != onReceiverItemClickListener) {
                    onReceiverItemClickListener.onReceiverIdClicked(receiverId);
                }
            }

            @Override
            public void onUserClick(DataLogin receiver, View itemView) {
                //回调点击，更新选中态，并且设置在屏幕中
                if (onReceiverItemClickListener == null || receiver == null) {
                    return;
                }

                // Tapping the user who is already selected does not reselect or scroll. It reports
                // the id as an id click instead.
                if (currentReceiver.getId() == receiver.getId()) {
                    if (null != onReceiverItemClickListener)
                        onReceiverItemClickListener.onReceiverIdClicked(receiver.getId());
                    return;
                }

                // The selection is stored before the callback, so getCurrentReceiverInfo already
                // returns the new receiver inside onReceiverSelected.
                currentReceiver = receiver;
                onReceiverItemClickListener.onReceiverSelected(receiver);
                setFixHideForRecyclerView(userRecyclerView, itemView);

            }

            @Override
            public void onPositionReached(int position) {
                // The scroll is posted, so it runs on a later message loop pass rather than inside
                // the adapter callback.
                userRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        userRecyclerView.scrollToPosition(position);
                    }
                });
            }
        });
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_gift_user_list_view, this, true);
        tipsView = view.findViewById(R.id.tv_regift_list_tips);
        tipsIcon = view.findViewById(R.id.icon_regift_list_tips);
        userRecyclerView = view.findViewById(R.id.rv_regift_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        userRecyclerView.setLayoutManager(layoutManager);
        boolean isLandscape = isLandscapeActivity();
        adapter = new RegiftUserAdapter(context, isLandscape);
        // During construction showReceiverNotice still holds its default false.
        // setShowReceiverNotice pushes any later value to the adapter.
        adapter.setShowNotice(showReceiverNotice);
        userRecyclerView.setAdapter(adapter);
        // List height is 90dp normally and 68dp when isLandscapeActivity reports true, matching
        // the adapter's landscape mode.
        if (!isLandscape) {
            userRecyclerView.getLayoutParams().height = DensityUtils.dip2px(context, 90.0F);
        } else {
            userRecyclerView.getLayoutParams().height = DensityUtils.dip2px(context, 68.0F);
        }
    }

    private boolean isLandscapeActivity() {
        boolean isLandscape = false;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null) {
                return false;
            }
            boolean isTabletDevice = DeviceUtils.isTabletDevice2(activity);
            // Landscape needs a non-tablet device whose activity requested fixed or sensor
            // landscape. Tablets and contexts that are not an Activity always get the portrait
            // sizing.
            if (!isTabletDevice && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)) {
                isLandscape = true;
            }
        }
        return isLandscape;
    }

    public void setData(List<DataLogin> receiverList, DataLogin currentUser, String tips) {
        // The label text is set even when the list is null or empty. In that case the selection
        // and the adapter stay as they were.
        tipsView.setText(tips);
        if (adapter != null && receiverList != null && receiverList.size() > 0) {
            //设置默认选中项
            if (null == currentUser) {
                currentReceiver = receiverList.get(0);
            } else
                currentReceiver = currentUser;

            adapter.setSelectedUser(currentReceiver);
            adapter.setUsers(receiverList);
            // indexOf finds the selected entry through DataLogin.equals.
            userRecyclerView.scrollToPosition(receiverList.indexOf(currentReceiver));
        }
    }


    public DataLogin getCurrentReceiverInfo() {
        return currentReceiver;
    }

    public String getCurrentSelectedNickName() {
        if (null != currentReceiver) {
            return currentReceiver.getNickname();
        }
        // Returns an empty string rather than null before any receiver is selected.
        return "";
    }

    private void showTipsPopup() {
        // Only the tips field set by setTips is shown here. The label text passed to setData is
        // not consulted.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // The popup and its view are built once and reused. The arrow offset is computed from the
        // icon's screen position at the first show only.
        if (tipsPopupView == null) {
            int[] location = new int[2];
            tipsPopupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_regift_tips_popupwindow, null);
            ImageView arrow = tipsPopupView.findViewById(R.id.arrow_regift);
            TextView tipsText = tipsPopupView.findViewById(R.id.tv_desc_regift);
            tipsIcon.getLocationOnScreen(location);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            // 设置箭头的位置与tips按钮对齐
            layoutParams.setMarginStart(location[0] - tipsPopupView.getPaddingLeft() - tipsMargin);
            arrow.setLayoutParams(layoutParams);
            tipsText.setText(tips);
            tipsPopup = new PopupWindow(tipsPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPopup.setFocusable(true);
            tipsPopup.setOutsideTouchable(true);
            // 刷新状态
            tipsPopup.update();
        }
        ((TextView) tipsPopupView.findViewById(R.id.tv_desc_regift)).setText(tips);
        // A transparent background drawable lets the focusable, outside-touchable popup be
        // dismissed by back or by a touch outside it.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失
        tipsPopup.setBackgroundDrawable(cd);

        // 自适应大小
        View contentView = tipsPopup.getContentView();
        // measure(0, 0) passes UNSPECIFIED specs, so the content takes its natural size.
        contentView.measure(0, 0);

        // Anchored below tipsIcon and shifted down by tipsMargin.
        tipsPopup.showAsDropDown(tipsIcon, 0, tipsMargin);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label and the icon both open the same popup.
        if (id == R.id.tv_regift_list_tips || id == R.id.icon_regift_list_tips) {
            showTipsPopup();
        }
    }

    /**
     * 当recyclerview的item出现不完全显示的情况时，需要调整位置；
     *
     */
    public void setFixHideForRecyclerView(RecyclerView recyclerView, View selectedView) {
        if (recyclerView == null || selectedView == null) {
            return;
        }
        //没有完全显示的情况下，滚动到完全显示
        int width = selectedView.getWidth();
        int screenCenter = scrollPadding;
        Rect rect = new Rect();
        // The rect is in the item's own coordinates. rect.right below the width means the item is
        // cut off on the right, and rect.left above 0 means it is cut off on the left.
        selectedView.getLocalVisibleRect(rect);
        int right = rect.right;
        if (right > 0 && right < width) {
            // Example: width 200, visible right 150 and scrollPadding 30 scroll the list 80 px
            // toward later items.
            recyclerView.smoothScrollBy(width - right + screenCenter, 0);
            return;
        }
        int left = rect.left;
        // The left side is checked only when the right side is not clipped. For example, left 40
        // scrolls back by 40 px.
        if (left > 0 && left < width) {
            recyclerView.smoothScrollBy(-left, 0);
        }
    }


    public void setOnReceiverItemClickListener(OnReceiverItemClickListener listener) {
        this.onReceiverItemClickListener = listener;
    }

    /**
     * 设置隐藏消息是否显示发送的对象的名称
     *
     * @param show
     */
    public void setShowReceiverNotice(boolean show) {
        // Forwarded to the adapter at once. The field itself is read only in initView.
        showReceiverNotice = show;
        if (adapter != null) {
            adapter.setShowNotice(show);
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
        // The icon follows the tips text: null or empty hides it with GONE.
        if (!TextUtils.isEmpty(tips)) {
            tipsIcon.setVisibility(VISIBLE);
        } else {
            tipsIcon.setVisibility(GONE);
        }
    }

    public void setReceiver(DataLogin receiver) {
        // A null receiver is ignored. A full rebind redraws both the old and the new selection but
        // does not scroll.
        if (adapter != null && receiver != null) {
            currentReceiver = receiver;
            adapter.setSelectedUser(receiver);
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshSelectedItem();
        }
    }

    /**
     * onReceiverSelected fires for a newly chosen user. onReceiverIdClicked fires for notice taps
     * and for taps on the user who is already selected.
     */
    public interface OnReceiverItemClickListener {
        void onReceiverSelected(DataLogin receiver);

        void onReceiverIdClicked(long receiverId);
    }

}
