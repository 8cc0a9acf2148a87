/*
 * Builds the landscape live-room overlay: it inflates the layout, routes button clicks either to
 * handlers inside this class or to an outside listener, and animates the top and bottom bars in
 * and out. Four flags shape the behaviour. controlsHidden tracks the bars, locked tracks lock
 * mode, clearScreenMode tracks the cleared screen, and iconsVisible tracks the lock icon.
 * dispatchTouchEvent reads them to decide what a plain tap does. A DelayHandler hides the bars 10
 * s after the last scheduleAutoHide and hides the lock icon 5 s after it appears in lock mode.
 * Animators are created once per view and cached in two SparseArrays keyed by the view's hashCode;
 * translation and alpha animations share these caches.
 */
package com.solrino.room.core.view.landscape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.Analytics;
import com.solrino.base.AnchorRankPresenter;
import com.solrino.handler.DelayHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.ui.ViewUtils;
import com.solrino.room.R;
import com.solrino.room.core.callback.LandscapeCallback;
import com.solrino.room.core.view.landscape.listener.LandscapeTopAreaListener;
import com.solrino.room.prefs.RoomPrefs;
import com.solrino.room.panel.more.LiveRoomLandscapeMoreFragment;
import com.solrino.room.view.BottomControlView;
import com.solrino.yocamediaplayer.utils.PlayerUtils;

import java.util.HashMap;

/**
 * 横屏容器
 */
public class LiveRoomLandscapeRootContainer extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout containerVideo;
    private RoomLandScapeTopAreaLayout topArea;
    private RelativeLayout chatAndEnterContainer;
    private LinearLayout globalScreenContainer;
    private RelativeLayout giftBombContainer;
    private ImageView lockIcon;
    /**
     * A standalone gift button that fades in while the bars are hidden and fades out when they
     * return, except in clear-screen or lock mode.
     */
    private BottomControlView giftSingleView;
    private LiveRoomLandscapeBottomView bottomView;
    private View touchView;
    private ImageView watermarkIcon;
    private ImageView clearScreenIcon;
    private View topMask;
    private View bottomMask;

    private static final int HIDE_LOCK_DELAY_MS = 5000;
    private static final int AUTO_HIDE_DELAY_MS = 10000;
    private static final int ANIM_DURATION_MS = 300;
    private static final int ANIM_START_DELAY_MS = 200;

    /**
     * True while the lock icon should be shown; handleTouchWhileLocked reads it to decide whether
     * a tap shows or hides the icon.
     */
    private boolean iconsVisible = false;
    private boolean danmuShown;
    private boolean locked = false;
    private boolean host;
    /**
     * State of the top and bottom bars; the animated show and hide return early when it already
     * matches, so repeated calls do not replay the slide.
     */
    private boolean controlsHidden;
    private boolean clearScreenMode;
    /**
     * Holds both pending runnables, autoHideRunnable and hideLockRunnable; resetState clears every
     * callback it holds.
     */
    private DelayHandler delayHandler = new DelayHandler();
    /**
     * Both caches are keyed by target.hashCode(). Each one holds the animator for a single
     * direction per view, so the from/to values fixed on first creation remain valid for every
     * later start.
     */
    private final SparseArray<ObjectAnimator> showAnimators = new SparseArray<>(16);
    private final SparseArray<ObjectAnimator> hideAnimators = new SparseArray<>(16);

    private OnClickListener viewClickListener;
    private LandscapeCallback callback;

    /**
     * Raw coordinates of the last down and up events, compared against touchSlop to tell a tap
     * from a drag.
     */
    private float downX, downY, upX, upY;
    private int touchSlop;

    public LiveRoomLandscapeRootContainer(Context context) {
        this(context, null);
    }

    public LiveRoomLandscapeRootContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomLandscapeRootContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViews runs its findViewById calls; the touch slop
        // is read afterwards.
        initViews(context);
        initTouchSlop();
    }

    public void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_land_view_layout, this);

        containerVideo = (RelativeLayout) findViewById(R.id.rl_land_room_video_container);
        topArea = (RoomLandScapeTopAreaLayout) findViewById(R.id.top_area);
        chatAndEnterContainer = (RelativeLayout) findViewById(R.id.rl_land_chat_and_enter_container);
        lockIcon = (ImageView) findViewById(R.id.iv_land_lock);
        giftSingleView = (BottomControlView) findViewById(R.id.iv_land_gift_single);
        giftBombContainer = (RelativeLayout) findViewById(R.id.rl_land_room_gift_bomb_container);
        bottomView = (LiveRoomLandscapeBottomView) findViewById(R.id.landscape_bottom_container);
        touchView = findViewById(R.id.view_touch);
        watermarkIcon = (ImageView) findViewById(R.id.iv_watermark_land);
        clearScreenIcon = (ImageView) findViewById(R.id.iv_landscape_cancel_clear_screen);
        topMask = findViewById(R.id.landscape_top_mask);
        bottomMask = findViewById(R.id.landscape_bottom_mask);

        // When a navigation bar is present, the top and bottom bars get an end margin equal to its
        // height.
        if (PlayerUtils.hasNavigationBar(context)) {
            int heightNavigation = DensityUtils.getNavigationBarHeight(context);
            setEndMargin(topArea, heightNavigation);
            setEndMargin(bottomView, heightNavigation);
        }

        giftSingleView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        touchView.setOnClickListener(this);

        // Starts the 10 s countdown at construction, so the bars slide away even if the user never
        // touches the screen.
        scheduleAutoHide();
        setClickable(true);
    }

    private void setEndMargin(View target, int marginEnd) {
        // Only RelativeLayout.LayoutParams are changed; a view with any other params type keeps
        // its margins.
        if (target.getLayoutParams() instanceof LayoutParams) {
            final LayoutParams layoutParams =
                    (LayoutParams) target.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
            target.setLayoutParams(layoutParams);
        }
    }

    private void initTouchSlop() {
        // touchSlop is the scaled distance in pixels that a finger may move and still count as a
        // tap in dispatchTouchEvent.
        ViewConfiguration configuration = ViewConfiguration.get(AnchorRankPresenter.getInstance().getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Stores the flag before applying it, because exitClearScreen reads danmuShown to decide
     * whether the chat list comes back.
     */
    public void setDanmuShow(boolean show) {
        danmuShown = show;
        showDanmu(danmuShown);
    }

    /**
     * 绑定点击事件
     *
     * @param listener 监听器
     */
    public void bindClickListeners(OnClickListener listener) {
        // The outside listener goes only to the top area. The lock and clear-screen icons always
        // report to this class, which handles them in onClick.
        if (topArea != null) {
            topArea.setViewClickListener(listener);
        }
        if (lockIcon != null) {
            lockIcon.setOnClickListener(this);
        }

        if (clearScreenIcon != null) {
            clearScreenIcon.setOnClickListener(this);
        }
    }

    public void setViewClickListener(OnClickListener listener) {
        viewClickListener = listener;
        bindClickListeners(listener);
    }

    public void setDefinitionText(String text) {
        if (bottomView != null) {
            bottomView.setDefinitionText(text);
        }
    }

    public void setDefinitionVisible(int visiblity) {
        if (bottomView != null) {
            bottomView.setDefinitionVisible(visiblity);
        }
    }

    /**
     * Always returns false, whatever the panel state.
     */
    public boolean hideDefinitionPanel() {
        if (null != bottomView) {
            bottomView.hideDefinitionPanel();
        }

        return false;
    }

    public RelativeLayout getLandscapeChatAndEnterContainer() {
        return chatAndEnterContainer;
    }

    @SuppressWarnings("unused")
    public void addToVideoContainer(View view) {
        if (containerVideo != null) {
            containerVideo.addView(view);
        }
    }

    public void setTopAreaListener(LandscapeTopAreaListener listener) {
        if (topArea != null) {
            topArea.setTopAreaListener(listener);
        }
    }

    public void resetTopArea() {
        if (topArea != null) {
            topArea.reset();
        }
    }

    @Override
    public void removeAllViews() {
        // The top area is reset before its view is detached, so the reset still reaches a live
        // child.
        resetTopArea();
        super.removeAllViews();
    }

    /**
     * 进入清屏状态
     */
    private void enterClearScreen() {
        if (clearScreenIcon != null) {
            clearScreenIcon.setVisibility(VISIBLE);
        }
        if (chatAndEnterContainer != null) {
            chatAndEnterContainer.setVisibility(GONE);
        }

        if (globalScreenContainer != null) {
            globalScreenContainer.setVisibility(GONE);
        }

        if (topArea != null) {
            topArea.setVisibility(GONE);
        }

        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }

        if (callback != null) {
            callback.hideGiftSwitcher();
        }

        // Clear-screen mode shows the watermark at once; the lock icon fades out after 200 ms, and
        // the bars are set GONE directly with no slide.
        showWatermark(0);
        hideWithAlpha(lockIcon, ANIM_START_DELAY_MS);
        if (giftBombContainer != null) {
            giftBombContainer.setVisibility(GONE);
        }

        if (giftSingleView != null) {
            giftSingleView.setVisibility(GONE);
        }

        clearScreenMode = true;
    }

    /**
     * 退出清屏状态
     */
    private void exitClearScreen() {
        if (clearScreenIcon != null) {
            clearScreenIcon.setVisibility(GONE);
        }
        // The chat list returns only if danmaku was switched on, so clearing and restoring the
        // screen keeps the user's danmaku choice.
        if (chatAndEnterContainer != null && danmuShown) {
            chatAndEnterContainer.setVisibility(VISIBLE);
        }

        if (globalScreenContainer != null) {
            globalScreenContainer.setVisibility(VISIBLE);
        }

        if (callback != null) {
            callback.showGiftSwitcher();
        }

        if (topArea != null) {
            topArea.setVisibility(VISIBLE);
        }

        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }

        showWithDelay(lockIcon);

        if (giftBombContainer != null) {
            giftBombContainer.setVisibility(VISIBLE);
        }

        // The flag is cleared before setControlsVisible(true) so that its normal-mode step runs
        // and the standalone gift button is faded out.
        clearScreenMode = false;
        setControlsVisible(true);
        scheduleAutoHide();
    }

    /**
     * 切换屏幕锁定状态
     */
    public void toggleLock() {
        // The value reported is the state before toggling: 1 means it was locked and is now being
        // unlocked.
        trackClick("lockType", locked ? 1 : 0, "click_lockscreen");
        // Restarts the 5 s lock-icon timer on every toggle, so the icon stays visible for a while
        // after the user taps it.
        resetLockHide();
        locked = !locked;
        if (locked) {
            // Clicks on touchView reach onClick, where the view_touch branch does nothing, so taps
            // on it produce no action while locked.
            touchView.setVisibility(VISIBLE);
            lockIcon.setImageResource(R.drawable.live_icon_landscape_lock_state_locked);
            hideControls();
            chatAndEnterContainer.setClickable(false);
            // The lock icon stays on screen after locking, so the next tap in
            // handleTouchWhileLocked hides it instead of showing it.
            iconsVisible = true;
            if (null != callback) {
                callback.hideGiftSwitcher();
            }
        } else {
            touchView.setVisibility(GONE);
            // Unlocking restarts the 10 s auto-hide before the bars slide back in.
            scheduleAutoHide();
            lockIcon.setImageResource(R.drawable.live_icon_landscape_lock_state_unlock);
            showControls();
            chatAndEnterContainer.setClickable(true);
            iconsVisible = false;
            if (null != callback) {
                callback.showGiftSwitcher();
            }
        }
    }

    /**
     * 选中（显示）或不选中（不显示） 底部弹幕按钮
     *
     * @param show
     */
    public void showDanmu(boolean show) {
        if (null != bottomView) {
            bottomView.setDanmuSwitcherSelected(show);
        }
        if (chatAndEnterContainer != null) {
            chatAndEnterContainer.setVisibility(show ? VISIBLE : INVISIBLE);
        }
        // The choice is saved under PrefsIsShowLandChatList. When hidden, the chat list is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        RoomPrefs.put(getContext(), "PrefsIsShowLandChatList", show);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_land_danmaku) {
            // Reports the value before toggling, then flips and applies it through showDanmu.
            trackClick("switchType", danmuShown ? 1 : 0, "click_barrage_switch");
            danmuShown = !danmuShown;
            showDanmu(danmuShown);

        } else if (id == R.id.btn_landscape_personal_msg_viewers) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }

        } else if (id == R.id.iv_land_lock) {
            // The lock icon's own click toggles lock mode; handleTouchWhileLocked ignores taps on
            // the visible icon so that a single tap is not handled twice.
            toggleLock();
        } else if (id == R.id.btn_live_landscape_show_more_viewer) {
            if (getContext() instanceof FragmentActivity) {
                showMoreFragment((FragmentActivity) getContext());
            }
        } else if (id == R.id.iv_land_gift || id == R.id.iv_land_gift_single) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            // After a gift, comment or rate click, bars that are showing are hidden; bars that are
            // already hidden stay as they are.
            toggleControlsIfVisible();

        } else if (id == R.id.iv_landscape_cancel_clear_screen) {
            exitClearScreen();

        } else if (id == R.id.live_room_landscape_btn_share_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_report_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_record_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_clear_container) {
            // Clear screen is handled locally, not forwarded. The buttons with the
            // live_room_landscape_btn_* ids are clicked in the more fragment, whose click listener
            // is set to this container.
            enterClearScreen();
            trackClearScreen();
        } else if (id == R.id.live_room_landscape_btn_blacklist_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_play_land_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_gift_switcher_container) {
            // Dereferences callback only after a null check, so the gift switcher button does
            // nothing until setCallback2Proxy has been called.
            if (callback != null) {
                callback.onGiftSwitcherClick();
            }
        } else if (id == R.id.live_room_landscape_btn_ask_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_hong_bao_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_refine_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.live_room_landscape_btn_decoration_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.tv_land_comment) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            toggleControlsIfVisible();
        } else if (id == R.id.btn_landscape_connect_mic_viewers) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (id == R.id.tv_land_multi_rate) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            toggleControlsIfVisible();
        } else if (id == R.id.view_touch) {
        } else if (id == R.id.live_room_landscape_suit_mall_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        }
    }

    private void hideControls() {
        hideControlsAnimated();
    }

    private void showControls() {
        showControlsAnimated();
    }

    private void hideControlsAnimated() {
        // Does nothing when the bars are already hidden. Otherwise the watermark fades in 300 ms
        // later, after the bars have left.
        if (controlsHidden) {
            return;
        }
        showWatermark(ANIM_DURATION_MS);
        // The slide distance is 200 dp, for example 600 px at density 3. The top views move up and
        // the bottom views move down by that amount.
        float offsetPx = ViewUtils.dp2px(getContext(), 200f);
        animateTranslationY(topArea, hideAnimators, 0, -offsetPx);
        animateTranslationY(topMask, hideAnimators, 0, -offsetPx);
        animateTranslationY(bottomView, hideAnimators, 0, offsetPx);
        animateTranslationY(bottomMask, hideAnimators, 0, offsetPx);
        controlsHidden = true;
    }

    private void showControlsAnimated() {
        if (!controlsHidden) {
            return;
        }
        // The watermark is hidden with no delay, before the bars start sliding back in 200 ms
        // later.
        hideWatermark();
        float offsetPx = ViewUtils.dp2px(getContext(), 200f);
        animateTranslationY(topArea, showAnimators, -offsetPx, 0);
        animateTranslationY(topMask, showAnimators, -offsetPx, 0);
        animateTranslationY(bottomView, showAnimators, offsetPx, 0);
        animateTranslationY(bottomMask, showAnimators, offsetPx, 0);
        controlsHidden = false;
    }

    private void animateTranslationY(View target, SparseArray<ObjectAnimator> cache, float from, float to) {
        // On first use for a view this builds an animator with a 300 ms duration and a 200 ms
        // start delay. Later calls replay the cached animator and ignore the from/to values passed
        // in.
        ObjectAnimator animator = cache.get(target.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(target, "translationY", from, to);
            animator.setDuration(ANIM_DURATION_MS);
            animator.setStartDelay(ANIM_START_DELAY_MS);
            animator.setTarget(target);
            cache.put(target.hashCode(), animator);
        }
        animator.start();
    }

    private void showWatermark(long startDelay) {
        showWithAlpha(watermarkIcon, startDelay);
    }

    private void hideWatermark() {
        hideWithAlpha(watermarkIcon, 0);
    }

    public boolean isLocked() {
        return locked;
    }


    /**
     * Detects a tap by checking whether the finger moved less than touchSlop on both axes between
     * down and up. For example, with a slop of 24 px, a down at (100,100) and an up at (110,95)
     * count as a tap. The event is always passed on to super, so children still get their clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 触摸
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            // In lock mode a tap only toggles the lock icon. In clear-screen mode a tap does
            // nothing here; the screen comes back only through the cancel icon.
            if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                if (locked) {
                    handleTouchWhileLocked(event);
                } else if (!clearScreenMode) {
                    // A tap on the lock icon, the bars, the clear-screen icon or the gift button
                    // is left to that view; a tap anywhere else shows or hides the bars.
                    if (!isTouchOnControls(event)) {
                        toggleControls();
                    }
                    // Runs after toggleControls: a tap on the danmaku switcher or the follow
                    // button restarts the 10 s auto-hide.
                    hideIconsIfTouched(event);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideIconsIfTouched(MotionEvent ev) {
        if (ev == null) {
            return;
        }

        if (topArea == null) {
            return;
        }
        if (topArea.getBtnAttention() == null) {
            return;
        }
        if (bottomView == null) {
            return;
        }
        if (bottomView.getIvLandDanmuSwitcher() == null) {
            return;
        }
        // Does nothing when any view it needs is missing; the tap only pushes back the auto-hide.
        if (ViewUtils.isTouchPointInView(bottomView.getIvLandDanmuSwitcher(), (int) ev.getX(), (int) ev
                .getY()) || ViewUtils.isTouchPointInView(topArea.getBtnAttention(), (int) ev.getX(),
                (int) ev.getY())) {
            scheduleAutoHide();
        }
    }

    private void toggleControls() {
        // Showing the bars also fades in the lock icon after 200 ms and restarts auto-hide. Hiding
        // them fades the lock icon out at once.
        if (controlsHidden) {
            setControlsVisible(true);
            iconsVisible = true;
            showWithDelay(lockIcon);
            scheduleAutoHide();
        } else {
            setControlsVisible(false);
            iconsVisible = false;
            hideWithAlpha(lockIcon, 0);
        }
    }

    private boolean isTouchOnControls(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        return ViewUtils.isTouchPointInView(lockIcon, (int) ev.getX(), (int) ev.getY())
                || ViewUtils.isTouchPointInView(bottomView, (int) ev.getX(), (int) ev.getY())
                || ViewUtils.isTouchPointInView(topArea, (int) ev.getX(), (int) ev.getY())
                || ViewUtils.isTouchPointInView(clearScreenIcon, (int) ev.getX(), (int) ev.getY())
                || ViewUtils.isTouchPointInView(giftSingleView, (int) ev.getX(), (int) ev.getY())
                ;
    }

    private void setControlsVisible(boolean visible) {
        if (visible) {
            showControlsAnimated();
            // In clear-screen or lock mode only the bars move; the standalone gift button is left
            // as it is.
            if (clearScreenMode || locked) {
                return;
            }
            // With the bars showing, the bar's own gift entry is on screen, so the standalone
            // button fades out.
            hideGiftSingle();
        } else {
            hideControlsAnimated();
            if (clearScreenMode || locked) {
                return;
            }
            // The standalone gift button fades in 300 ms later, once the bars have slid away.
            showGiftSingleDelayed();
        }
    }

    private void showGiftSingleDelayed() {
        showWithAlpha(giftSingleView, ANIM_DURATION_MS);
    }

    private void hideGiftSingle() {
        hideWithAlpha(giftSingleView, 0);
    }

    private void handleTouchWhileLocked(MotionEvent ev) {
        // A tap on the visible lock icon is skipped here because the icon's click listener already
        // toggles lock mode.
        if (ev != null && iconsVisible && ViewUtils.isTouchPointInView(lockIcon, (int) ev.getX(), (int) ev.getY())) {
            return;
        }

        // Hiding also cancels the pending 5 s hide; showing restarts it, so the icon fades out on
        // its own after 5 s.
        if (iconsVisible) {
            hideLockIcon();
            delayHandler.removeCallbacks(hideLockRunnable);
        } else {
            resetLockHide();
            showLockIcon();
        }
    }

    public void showLockIcon() {
        if (iconsVisible) {
            return;
        }

        iconsVisible = true;
        showWithDelay(lockIcon);
    }

    private void hideLockIcon() {
        if (!iconsVisible) {
            return;
        }
        iconsVisible = false;
        hideWithAlpha(lockIcon, 0);
    }

    /**
     * Posted 5 s after the lock icon appears in lock mode; hideLockIcon does nothing if the icon
     * is already hidden.
     */
    private final Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            hideLockIcon();
        }
    };

    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // If the bars are already hidden, the first call returns early. In lock mode the lock
            // icon stays. setControlsVisible(false) then fades in the standalone gift button,
            // except in lock or clear-screen mode.
            hideControlsAnimated();
            if (!locked) {
                hideWithAlpha(lockIcon, ANIM_START_DELAY_MS);
            }
            setControlsVisible(false);
        }
    };

    public void scheduleAutoHide() {
        if (null != delayHandler) {
            // Removing before posting leaves only one pending run, so each call moves the deadline
            // to 10 s after the latest call.
            delayHandler.removeCallbacks(autoHideRunnable);
            delayHandler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MS);
        }
    }

    public void cancelAutoHide() {
        if (null != delayHandler) {
            delayHandler.removeCallbacks(autoHideRunnable);
        }
    }

    private void scheduleLockHide() {
        delayHandler.postDelayed(hideLockRunnable, HIDE_LOCK_DELAY_MS);
    }

    private void resetLockHide() {
        // Removes and reposts the runnable so that one 5 s hide is pending.
        delayHandler.removeCallbacks(hideLockRunnable);
        scheduleLockHide();
    }

    public void resetState() {
        if (null != delayHandler) {
            // Passing null clears every pending callback and message, so neither the auto-hide nor
            // the lock-icon hide fires after a reset.
            delayHandler.removeCallbacksAndMessages(null);
        }
        locked = false;
        clearScreenMode = false;
        // Only the locked and clear-screen flags are reset; controlsHidden and iconsVisible keep
        // their values.
        cancelAnimators(hideAnimators);
        cancelAnimators(showAnimators);
    }

    private void cancelAnimators(SparseArray<ObjectAnimator> cache) {
        int size = cache.size();
        for (int i = 0; i < size; i++) {
            ObjectAnimator animator = cache.valueAt(i);
            // Cancel runs before the listeners are removed, so a running fade-out still gets its
            // GONE callback. The same animator objects stay cached afterwards without listeners.
            if (animator.isStarted()) {
                animator.cancel();
            }
            animator.removeAllListeners();
        }
    }

    public void toggleControlsIfVisible() {
        // Acts only when the bars are showing, so in practice it hides them.
        if (!controlsHidden) {
            toggleControls();
        }
    }

    public void setMessageRedPointShown(boolean shown) {
        bottomView.setMessageRedPointShown(shown);
    }

    public void setGiftRedPoint(boolean shown) {
        bottomView.setGiftRedPoint(shown);
        giftSingleView.setRedPointVisibility(shown);
    }

    public void setMoreRedPoint(boolean shown) {
        if (null != bottomView) {
            bottomView.setMoreRedPoint(shown);
        }
    }

    public void showMoreFragment(FragmentActivity activity) {
        trackClick("watchType", 1, "click_more_button");
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Any earlier more fragment with this tag is removed in the same transaction before the
        // new one is added, so only one stays attached.
        Fragment prev = fragmentManager.findFragmentByTag("landscape_more");
        if (prev != null) {
            ft.remove(prev);
        }
        // callback is dereferenced with no null check here, so setCallback2Proxy must have been
        // called before the more button is used.
        LiveRoomLandscapeMoreFragment fragment = LiveRoomLandscapeMoreFragment.newInstance(
                host, callback.getGiftSwitcherState(),
                callback.getRecordState(), callback.getPlayLandState(), callback.getRedPacketState());
        fragment.setViewClickListener(this);
        ft.add(fragment, "landscape_more");
        ft.commit();

        // The bars are hidden, if showing, once the panel has been committed.
        toggleControlsIfVisible();
    }

    public void setCallback2Proxy(LandscapeCallback callback) {
        this.callback = callback;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    private void showWithDelay(View target) {
        showWithAlpha(target, ANIM_START_DELAY_MS);
    }

    private void showWithAlpha(final View target, long startDelay) {
        // Cancelling a running fade-out first lets its cancel listener set GONE; the VISIBLE on
        // the next lines then overrides that, so the view ends up shown.
        ObjectAnimator hideAnimator = hideAnimators.get(target.hashCode());
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        target.setClickable(true);
        target.setVisibility(VISIBLE);

        ObjectAnimator animator = showAnimators.get(target.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
            animator.setDuration(ANIM_DURATION_MS);
            // The start delay is fixed when the animator is first built. For example, if lockIcon
            // is first shown with 200 ms, later calls that pass 0 still wait 200 ms.
            animator.setStartDelay(startDelay);
            showAnimators.put(target.hashCode(), animator);
        }
        animator.start();
    }

    private void hideWithAlpha(final View target, long startDelay) {
        // The view stops taking clicks as soon as the fade starts, even though it stays drawn for
        // the 300 ms fade.
        target.setClickable(false);

        ObjectAnimator animator = hideAnimators.get(target.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
            animator.setDuration(ANIM_DURATION_MS);
            animator.setStartDelay(startDelay);
            // The view becomes GONE both when the fade ends and when it is cancelled, for example
            // by showWithAlpha, so it never stays half-faded and visible.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    target.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    target.setVisibility(GONE);
                }
            });
            hideAnimators.put(target.hashCode(), animator);
        }
        animator.start();
    }

    private void trackClearScreen() {
        // Reports the clear-screen click with watchType 1 and type 0 on page "1".
        HashMap<String, String> map = new HashMap<>(3);
        map.put("watchType", String.valueOf(1));
        map.put("type", String.valueOf(0));

        Analytics.getInstance()
                .buildEvent(getContext(), "default", "click_clearscreen")
                .setPage("1")
                .setParams(map)
                .report();
    }

    public RelativeLayout getGiftBombContainer() {
        return giftBombContainer;
    }

    public void setGlobalScreenContainer(LinearLayout globalScreenContainer) {
        // A null argument is ignored and the container set earlier is kept; a new container is
        // made visible as it is stored.
        if (null != globalScreenContainer) {
            globalScreenContainer.setVisibility(VISIBLE);
            this.globalScreenContainer = globalScreenContainer;
        }
    }

    /**
     * Sends one key/value pair on page "1" under the given event name; toggleLock, onClick and
     * showMoreFragment all report through this.
     */
    private void trackClick(String key, int value, String event) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put(key, String.valueOf(value));
        Analytics.getInstance().buildEvent(getContext(), "default", event)
                .setPage("1")
                .setParams(map)
                .report();
    }

    /**
     * 将当前锁定状态重置为false
     */
    public void resetLockState() {
        // Only the flag changes. touchView, the lock icon image and the bars keep their state
        // until toggleLock or resetState runs.
        locked = false;
    }
}
