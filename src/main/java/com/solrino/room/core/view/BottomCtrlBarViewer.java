/*
 * Builds the bottom button row of the live room from a layout and forwards button taps to one
 * listener, stored by the overridden setOnClickListener. Gift taps pass through a debounced
 * listener, the more and close buttons through onClick, and the remaining buttons through a
 * LoginClickListener. The row also owns a horizontal strip of quick-barrage phrases:
 * setQuickBarrageData fills it with one view per string, and setQuickBarrageVisibility fades it in
 * or out. quickBarrageHideTarget tracks a pending hide so that repeated calls during a fade act on
 * the intended state. QuickBarrageCallback receives visibility changes and the phrase a user taps.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import app.config6.PrefsKeys;
import app.log.AppLogger;
import app.ui.LoginClickListener;

/**
 * 直播页底部的按钮组件
 *
 */

public class BottomCtrlBarViewer extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "BottomCtrlBarViewer";
    /**
     * Milliseconds used both as the start delay and as the length of each fade, so a fade finishes
     * 800 ms after it is requested.
     */
    private final int animationDuration = 400;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams itemLayoutParams;
    private QuickBarrageRollView quickBarrageView;
    private View longMsgContainer;
    private BottomControlView connectMicButton;
    private BottomControlView giftButton;
    private BottomControlView showMoreButton;
    private BottomControlView personalMsgButton;
    private BottomControlView closeButton;
    private HorizontalScrollView quickBarrageScroll;
    private LinearLayout quickBarrageLayout;
    private OnClickListener clickListener;
    /**
     * Holds the caller's list itself, not a copy. Later changes to that list show in
     * getQuickBarrageList but not in the views already built from it.
     */
    private List<String> quickBarrageList;
    private QuickBarrageCallback quickBarrageCallback;
    /**
     * Visibility that a running hide fade will apply, or VISIBLE when no hide is pending.
     */
    private int quickBarrageHideTarget = View.VISIBLE;
    /**
     * 未登录状态控制类
     */
    private LoginClickListener clickHandler = new LoginClickListener() {
        @Override
        public void onLoginRequired(View v) {
            int id = v.getId();
            if (id == R.id.btn_live_msg_short_viewers || id == R.id.btn_live_msg_long_viewers) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            } else if (id == R.id.btn_connect_mic_viewers) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            } else if (id == R.id.btn_personal_msg_viewers) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        }
    };

    public BottomCtrlBarViewer(Context context) {
        super(context);
        initViews(context);
    }

    public BottomCtrlBarViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomCtrlBarViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Must run after all views are found. Because the more and close buttons are wired to this
     * class, their taps go through onClick.
     */
    private void bindClickListeners() {
        quickBarrageView.setOnClickListener(clickHandler);
        connectMicButton.setOnClickListener(clickHandler);
        giftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        });
        showMoreButton.setOnClickListener(this);
        personalMsgButton.setOnClickListener(clickHandler);
        closeButton.setOnClickListener(this);
    }

    private void initViews(Context context) {
        try {
            // Inflating with this as the root attaches the layout's views directly to the bar. Any
            // failure is logged and leaves the later fields null.
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_ctrl_bar_viewer, this);
            quickBarrageView = view.findViewById(R.id.btn_live_msg_long_viewers);
            longMsgContainer = view.findViewById(R.id.fl_live_msg_long_viewers);
            connectMicButton = view.findViewById(R.id.btn_connect_mic_viewers);
            giftButton = view.findViewById(R.id.btn_gift_viewers);
            showMoreButton = view.findViewById(R.id.btn_live_show_more_viewer);
            personalMsgButton = view.findViewById(R.id.btn_personal_msg_viewers);
            closeButton = view.findViewById(R.id.btn_live_close_viewer);

            quickBarrageScroll = view.findViewById(R.id.hs_quick_barrage);
            quickBarrageLayout = view.findViewById(R.id.ll_quick_barrage);
            bindClickListeners();

            // One LayoutParams instance is reused for every quick-barrage item added in
            // setQuickBarrageData.
            itemLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            inflater = LayoutInflater.from(context);
        } catch (Throwable e) {
            AppLogger.crash("BottomCtrlBarViewer ", e);
        }
    }

    /**
     * 显示快捷弹幕
     */
    private void setShowQuickBarrageView(final int visibility) {
        if (quickBarrageScroll != null) {
            if (visibility == View.VISIBLE) {
                // Cancelling first stops a running hide fade. ViewPropertyAnimator skips
                // withEndAction on cancel, so that end action cannot hide the strip after this
                // show.
                quickBarrageScroll.animate().cancel();
                quickBarrageHideTarget = View.VISIBLE;
                // The strip is made visible at once but starts transparent. It stays transparent
                // during the 400 ms delay and is fully opaque 800 ms after the call.
                quickBarrageScroll.setAlpha(0);
                quickBarrageScroll.animate().alpha(1).setStartDelay(animationDuration).setDuration(animationDuration);
                quickBarrageScroll.setVisibility(visibility);
                if (null != quickBarrageCallback) {
                    // Listeners are told when the fade is requested, not when it ends; the hide
                    // branch below does the same.
                    quickBarrageCallback.onVisibilityChanged(true);
                }
            } else {
                // Recorded before the fade so setQuickBarrageVisibility sees the target state
                // while the view still reports VISIBLE.
                quickBarrageHideTarget = visibility;
                quickBarrageScroll.animate()
                        .alpha(0)
                        .setStartDelay(animationDuration)
                        .setDuration(animationDuration)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (quickBarrageScroll != null) {
                                    quickBarrageHideTarget = View.VISIBLE;
                                    quickBarrageScroll.setVisibility(visibility);
                                    // Once the hide completes, the roll view gets setData(false),
                                    // the counterpart of the setData(true) call made when showing.
                                    quickBarrageView.setData(false);
                                }
                            }
                        });
                if (null != quickBarrageCallback) {
                    quickBarrageCallback.onVisibilityChanged(false);
                }
            }
        }
    }

    /**
     * 更新是否需要红点展示
     */
    public void updateShowMoreRedPoint(boolean show) {
        // The red point shows only when requested and when the per-account flag is still true. The
        // flag's key is SHOW_BTN_MORE_RED_POINT plus the account id, it defaults to true, and a
        // tap on the more button clears it.
        if (show && (boolean) SpUtils.get(getContext(), PrefsKeys.SHOW_BTN_MORE_RED_POINT
                + ServiceHub.getInstance().getAccountService().getAccountId(), true)) {
            showMoreButton.setRedPointVisibility(true);
        } else {
            showMoreButton.setRedPointVisibility(false);
        }
    }

    public BottomControlView getBtnConnectMicViewers() {
        return connectMicButton;
    }

    public BottomControlView getBtnGiftViewers() {
        return giftButton;
    }

    public HorizontalScrollView getHsQuickBarrage() {
        return quickBarrageScroll;
    }

    public List<String> getQuickBarrageList() {
        return quickBarrageList;
    }

    public int getQuickBarrageVisibility() {
        // Reads the real view visibility, which stays VISIBLE while a hide fade is running.
        return quickBarrageScroll.getVisibility();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_live_show_more_viewer) {
            // Storing false under the per-account key keeps the red point hidden for this account
            // from then on, even if updateShowMoreRedPoint(true) is called later.
            SpUtils.put(getContext(), PrefsKeys.SHOW_BTN_MORE_RED_POINT
                    + ServiceHub.getInstance().getAccountService().getAccountId(), false);
            //去除主页面[更多]红点提示
            updateShowMoreRedPoint(false);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } else if (i == R.id.btn_live_close_viewer) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (quickBarrageScroll != null) {
            // A fade still running at detach is cancelled, which also skips its end action.
            // Resetting the target lets later visibility calls read the view's real state.
            quickBarrageScroll.animate().cancel();
            quickBarrageHideTarget = View.VISIBLE;
        }
    }

    public void setConnMicBackgroundResource(int resId) {
        if (this.connectMicButton != null) {
            this.connectMicButton.setImageResource(resId);
        }
    }

    public void setConnMicRedPointCount(int count) {
        if (this.connectMicButton != null) {
            // A positive count shows the number, while zero or a negative count hides the red
            // point.
            if (count > 0) {
                this.connectMicButton.setRedPointCount(count);
            } else {
                this.connectMicButton.setRedPointVisibility(false);
            }
        }
    }

    public void setConnMicTag(int mikeStatus) {
        if (connectMicButton != null) {
            connectMicButton.setTag(mikeStatus);
        }
    }

    public void setConnectMicEnable(boolean enable) {
        connectMicButton.setEnabled(enable);
    }

    /**
     * Overrides View's method to store the listener that the inner buttons forward to, instead of
     * making the bar itself clickable.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setQuickBarrageCallback(QuickBarrageCallback quickBarrageCallback) {
        this.quickBarrageCallback = quickBarrageCallback;
    }

    /**
     * The list must not be null. Existing items are removed first, so a second call replaces the
     * strip rather than appending to it, and an empty list leaves the strip empty.
     */
    public void setQuickBarrageData(List<String> quickBarrage) {
        // 复制引用即可
        quickBarrageList = quickBarrage;
        quickBarrageLayout.removeAllViews();
        final int quickBarrageSize = quickBarrage.size();
        for (int index = 0; index < quickBarrageSize; index++) {
            // Inflated without a parent, so the item's layout comes from itemLayoutParams when it
            // is added.
            View view = inflater.inflate(R.layout.item_quick_barrage, null);
            TextView tv = view.findViewById(R.id.tv_content);
            final String content = quickBarrage.get(index);
            tv.setText(content);

            view.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    // Each item captures its own phrase and sends that text. Taps are dropped when
                    // no callback is set.
                    if (null != quickBarrageCallback) {
                        AppLogger.common(TAG, "QuickBarrageSend mContent" + content);
                        quickBarrageCallback.onQuickBarrageSend(content);
                    }
                }
            });
            // The shared params get an 8 dp right margin before each add, giving every item an 8
            // dp gap on its right.
            itemLayoutParams.rightMargin = DisplayUtils.dpToPxInt(8);
            quickBarrageLayout.addView(view, itemLayoutParams);
        }
    }

    public void setQuickBarrageVisibility(int visibility) {
        // While a hide to GONE is fading, the view still reports VISIBLE but this reads GONE. A
        // second GONE call is then ignored, and a VISIBLE call goes through and cancels the fade.
        // Outside a fade, the view's real visibility is used.
        int currentVisibility = quickBarrageHideTarget != View.VISIBLE
                ? quickBarrageHideTarget : getQuickBarrageVisibility();
        if (currentVisibility != visibility) {
            if (visibility == View.VISIBLE) {
                // The roll view gets setData(true) only when showing. It is paused for any
                // non-visible target and unpaused when showing.
                quickBarrageView.setData(true);
            }
            quickBarrageView.setPaused(visibility != View.VISIBLE);
            setShowQuickBarrageView(visibility);
        }
    }

    public interface QuickBarrageCallback {
        void onVisibilityChanged(boolean isShow);

        void onQuickBarrageSend(String content);
    }

}
