/*
 * Shows the draw-card gift page and a "send to" label in the panel's top container naming the
 * chosen receiver. When more than one receiver exists, tapping the label opens a dropdown list to
 * pick another. The receiver list and the current choice are read from `callback` in
 * `onPanelDismiss`. On resume and on panel refresh, the choice is matched again against
 * `BaseGiftPresenter.receiverUid`. Picking a row updates the label and passes the receiver and
 * `tabId` back to `callback`. In `initData`, the row height and the receiver data must be set
 * before the label is configured, because the label's arrow depends on the list size.
 */
package com.solrino.gift.page.luckdraw.drawcard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.listener.ReceiverUserListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.config7.UrlConfig;
import decoration.SpaceItemDecoration2;
import app.log.AppLogger;
import app.appinit.AppResources;

import java.util.List;

public class DrawCardGiftFragment extends LuckDrawGiftFragment<DrawCardPresenter> implements DrawCardView {
    public static final String TAG = "DrawCardGiftFragment";
    /**
     * Static, so every instance shares it: `prepareGiftList` resets it to -1, and
     * `getDefaultSelectedGiftId` returns it as the gift to preselect.
     */
    public static long lastContentId;

    private List<DataLogin> receiverList;
    private DataLogin selectedReceiver;
    private RecyclerView receiverRecyclerView;
    private View receiverListView;
    private PopupWindow receiverPopupWindow;
    private TextView receiverNameView;
    private ReceiverListAdapter receiverAdapter;
    /**
     * Pixel height of one row in the receiver popup (32dp, set in `initData`), used to compute the
     * popup height.
     */
    private int itemHeight;

    /**
     * 创建并返回{@link DrawCardGiftFragment} 对象
     */
    public static DrawCardGiftFragment newInstance(int defaultThemeColor, int panelId, long contentId, int tabId, int subTabId) {

        // Argument keys that the base fragment is expected to read back, such as `panelId`, which
        // later picks the popup layout.
        Bundle args = new Bundle();
        args.putInt("defaultThemeColor", defaultThemeColor);
        args.putInt("gift_panel_id", panelId);
        args.putLong("gift_content_id", contentId);
        args.putInt("gift_tab_id", tabId);
        args.putInt("gift_sub_tab_id", subTabId);
        DrawCardGiftFragment fragment = new DrawCardGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected DrawCardPresenter createPresenter() {
        return new DrawCardPresenter();
    }

    /**
     * Tapping the label always calls `showReceiverListView`, which itself does nothing with one
     * receiver or fewer. The dropdown arrow is added only when `receiverList` already holds at
     * least two entries, so the list must be loaded first.
     */
    private void setupReceiverNameView() {
        if (null == receiverNameView) {
            return;
        }
        receiverNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiverListView(v);
            }
        });
        if (receiverList != null && receiverList.size() > 1) {
            Drawable drawable = ContextCompat.getDrawable(AppResources.getInstance().getContext(), R.drawable.gift_selector_receiver_arrow);
            if (drawable != null) {
                // `setCompoundDrawables` draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                receiverNameView.setCompoundDrawables(null, null, drawable, null);
                receiverNameView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 5));
            }
        }
    }

    /**
     * Wraps only the nickname in a white font tag inside the formatted string, so `Html.fromHtml`
     * shows the name in white while the rest keeps the label's gray color.
     */
    private void refreshReceiverText() {
        if (null == selectedReceiver) {
            return;
        }
        if (null != receiverNameView) {
            receiverNameView.setText(Html.fromHtml(String.format(getString(R.string.gift_send_to_draw_card), "<font color= '#FFFFFF'>" + selectedReceiver.getNickname() + "</font>")));
        }
    }

    @Override
    protected void initTopContainer(View view) {
        if (null == view) {
            return;
        }
        // The label is created once and reused each time the top container is rebuilt.
        if (null == receiverNameView) {
            receiverNameView = createReceiverNameView();
        }
        // A view can have only one parent, so it is detached from any earlier container; otherwise
        // `addView` would throw.
        if (null != receiverNameView.getParent()) {
            ((ViewGroup) receiverNameView.getParent()).removeView(receiverNameView);
        }
        // Only a `RelativeLayout` container receives the label, centered vertically. For any other
        // container the label stays detached.
        if (view instanceof RelativeLayout) {
            RelativeLayout topContainer = (RelativeLayout) view;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            topContainer.addView(receiverNameView, layoutParams);
        }

    }

    /**
     * Returns null when the fragment has no context, for example when it is not attached.
     */
    private TextView createReceiverNameView() {
        if (null == getContext()) {
            return null;
        }
        TextView receiverNameView = new TextView(getContext());
        receiverNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_989A9B));
        receiverNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        receiverNameView.setMaxLines(1);
        receiverNameView.setEllipsize(TextUtils.TruncateAt.END);
        receiverNameView.setMaxWidth(DisplayUtils.dpToPxInt(230));
        return receiverNameView;
    }

    /**
     * The popup content, adapter and divider are built once on first use. Each call after that
     * only reloads the adapter with the current list and shows the popup again.
     */
    private void showReceiverListView(View view) {
        if (null != receiverNameView && null != receiverList && receiverList.size() > 1) {
            if (receiverListView == null) {
                // A `panelId` of 3 selects one layout and any other value selects the alternative,
                // matching the color rule in `ReceiverListAdapter`.
                int loadLayout = panelId == 3 ? R.layout.gift_radio_layout_receiver_recycleview : R.layout.gift_live_layout_receiver_recycleview;
                receiverListView = LayoutInflater.from(getActivity()).inflate(loadLayout, null);
                receiverRecyclerView = receiverListView.findViewById(R.id.mRecyclerView);
                receiverAdapter = new ReceiverListAdapter(getActivity(), panelId);
                receiverAdapter.setOnReceiverSelectedListener(new ReceiverListAdapter.OnReceiverSelectedListener() {
                    @Override
                    public void onReceiverSelected(DataLogin dataLogin) {
                        if (dataLogin == null) {
                            AppLogger.common(TAG, "onItemClick dataLogin is null");
                            return;
                        }
                        AppLogger.common(TAG, "updateCurrentReceiverInfo uid :" + dataLogin.getUid());
                        updateCurrentReceiverInfo(dataLogin);
                        if (receiverPopupWindow != null && receiverPopupWindow.isShowing()) {
                            receiverPopupWindow.dismiss();
                        }
                    }
                });
                receiverRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                SpaceItemDecoration2 itemDecoration = new SpaceItemDecoration2(view.getContext(), LinearLayoutManager.VERTICAL, false);
                Drawable drawable = ContextCompat.getDrawable(AppResources.getInstance().getContext(), R.drawable.list_line_21ffffff);
                if (null != drawable) {
                    itemDecoration.setDrawable(drawable);
                }
                receiverRecyclerView.addItemDecoration(itemDecoration);
                receiverRecyclerView.setAdapter(receiverAdapter);
            }
            // The row to mark as current is the selected receiver's uid, or
            // `BaseGiftPresenter.receiverUid` when nothing is selected yet.
            receiverAdapter.updateReceivers(receiverList, null != selectedReceiver ? selectedReceiver.getUid() : BaseGiftPresenter.receiverUid);

            if (null == receiverPopupWindow) {
                // The last argument makes the popup focusable, so together with
                // `setOutsideTouchable` a touch outside it dismisses it.
                receiverPopupWindow = new PopupWindow(receiverListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            int size = receiverList.size();
            int maxHeight;
            // Caps the visible rows at 3 in phone landscape and 5 otherwise. Example: with
            // `itemHeight` = 96px and 7 receivers in portrait, the height is 96*5 + 48 = 528px and
            // the scrollbar is enabled. With 4 receivers it is 96*4 = 384px and there is no
            // scrollbar.
            int minSize = isPhoneLandscape() ? 3 : 5;
            if (size > minSize) {
                // 超出可见条数时多露出半个条目，提示可滚动
                maxHeight = itemHeight * minSize + itemHeight / 2;
                receiverRecyclerView.setVerticalScrollBarEnabled(true);
            } else {
                maxHeight = itemHeight * size;
                receiverRecyclerView.setVerticalScrollBarEnabled(false);
            }
            receiverPopupWindow.setHeight(maxHeight);
            // Returns the list to its first row each time the popup opens, since the popup is
            // reused.
            receiverRecyclerView.smoothScrollToPosition(0);
            receiverPopupWindow.setOutsideTouchable(true);
            receiverPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    receiverNameView.setEnabled(true);
                }
            });
            receiverPopupWindow.showAsDropDown(view, DensityUtils.dpToPx(getContext(), 38), DensityUtils.dpToPx(getContext(), 6));
            // The label stays disabled while the popup is open and is re-enabled by the dismiss
            // listener, so tapping it cannot open the popup a second time.
            receiverNameView.setEnabled(false);
        } else {
            AppLogger.common(TAG, "showReceiverListView receiverInfoList is null");
        }
    }

    /**
     * Updates the local choice and label first, then informs `callback` of the new receiver and
     * this page's `tabId`.
     */
    private void updateCurrentReceiverInfo(DataLogin dataLogin) {
        selectedReceiver = dataLogin;
        refreshReceiverText();
        if (null != callback) {
            callback.setReceiveUser(dataLogin);
            callback.setReceiverType(tabId);
        }
    }

    /**
     * Reloads the receiver list and the selection from `callback`. `initData` also calls this for
     * the first load.
     */
    @Override
    public void onPanelDismiss() {
        if (null == callback) {
            AppLogger.common(TAG, "getReceiverInfo：giftReceiverInfoCallback is null");
            return;
        }
        receiverList = callback.getReceiveUsers();
        selectedReceiver = callback.getReceiveUser();
        refreshReceiverText();
    }

    @Override
    protected void showTipPopup(View imgView, String tipDetail) {
        //此处为空实现
    }

    @Override
    protected void showExplainDialog(DataBackpackItem backpackItem) {
        // When an item is given, its id is appended as the `cardId` parameter so the rule page
        // opens for that card.
        String kaluoluCardRuleUrl = UrlConfig.getKaluoluCardRuleUrl();
        if (backpackItem != null) {
            kaluoluCardRuleUrl = RouteUtils.appendParam(kaluoluCardRuleUrl, "cardId", String.valueOf(backpackItem.getId()));
        }
        RouteUtils.startRoute(getContext(), kaluoluCardRuleUrl, false);
    }

    @Override
    protected void showLogDialog(DataBackpackItem dataBackpackItem) {
        BackpackManager.getSharedInstance().showDrawCardRecord(getActivity(), panelId);
    }

    @Override
    protected long getDefaultSelectedGiftId() {
        return lastContentId;
    }

    @Override
    protected void prepareGiftList() {
        lastContentId = -1;
    }

    /**
     * Returns early if the current choice already matches `BaseGiftPresenter.receiverUid`, or if
     * there is no list. Otherwise it selects the entry with that uid. The loop does not stop at
     * the first match, so with duplicate uids the last match wins. If no entry matches, the
     * previous choice is kept.
     */
    public void refreshSelectedReceiver() {
        if (null != selectedReceiver && selectedReceiver.getUid() == BaseGiftPresenter.receiverUid) {
            return;
        }
        if (null == receiverList || receiverList.isEmpty()) {
            return;
        }
        for (DataLogin dataLogin : receiverList) {
            if (dataLogin == null) {
                continue;
            }
            if (BaseGiftPresenter.receiverUid == dataLogin.getUid()) {
                selectedReceiver = dataLogin;
                refreshReceiverText();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Computed before any popup sizing, since `showReceiverListView` multiplies it by the row
        // count.
        itemHeight = DensityUtils.dpToPx(getActivity(), 32);
        onPanelDismiss();
        setupReceiverNameView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up any change to `BaseGiftPresenter.receiverUid` made while the fragment was
        // paused.
        refreshSelectedReceiver();
    }

    @Override
    public void onPanelRefresh() {
        refreshSelectedReceiver();
    }
}
