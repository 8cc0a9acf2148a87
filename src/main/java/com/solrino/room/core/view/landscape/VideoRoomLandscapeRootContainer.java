/*
 * Lays the landscape live-room overlay over the video: it inflates the layout, hosts the video
 * view, and shows or hides the top panel, bottom bar, masks, chat list, lock icon and standalone
 * gift control. Taps are found in dispatchTouchEvent by comparing the press and release positions
 * against the touch slop. A tap then toggles the panels, or in lock mode only shows or hides the
 * lock icon. Two handler runnables drive timing: an idle hide that slides the panels out ten
 * seconds after the last reset, and a lock-icon hide five seconds after a lock tap or toggle. The
 * flags locked, clearScreen and panelsHidden are read on every path and decide which views a step
 * may change, while onClick handles a few clicks itself and forwards most others to the listener
 * from setViewClickListener.
 */
package com.solrino.room.core.view.landscape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.appinit.AppResources;
import app.liveroom.listener.PlayerInfoProvider;
import app.room.layout.RoomLayoutHolder;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.BarUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.room.panel.more.LiveRoomLandscapeMoreFragment;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.BottomControlView;

import java.util.HashMap;

/**
 * Implements OnClickListener so the bottom bar, gift control, touch overlay, lock and cancel icons
 * and the more fragment can all route their clicks into the single onClick below.
 */
public class VideoRoomLandscapeRootContainer extends RelativeLayout implements View.OnClickListener {
    /**
     * Milliseconds before a lock icon shown by a lock-mode tap or a lock toggle fades out again.
     */
    private static final int HIDE_DELAY = 5000;
    /**
     * Milliseconds without a reset before the idle runnable slides the panels out; each
     * resetIdleTimer call starts this count over.
     */
    private static final int AUTO_HIDE_DELAY = 10000;
    /**
     * Used as the length of both alpha fades and panel slides, and as the start delay of the gift
     * control's fade-in.
     */
    private static final int FADE_DURATION = 300;
    /**
     * Start delay of every panel slide and of fadeInQuick; fadeOut uses it only where a caller
     * passes it.
     */
    private static final int FADE_DELAY = 200;

    private RelativeLayout videoContainer;
    private RelativeLayout landscapeChatContainer;
    private LinearLayout globalScreenContainer;
    private ImageView lockIcon;
    private ImageView clearScreenCancelIcon;
    private RoomLandScapeTopAreaLayout topArea;
    private VideoRoomLandscapeBottomView bottomView;
    private PlayerInfoProvider playerInfoProvider;
    private BottomControlView bottomControlView;
    private RelativeLayout giftBombContainer;
    private View touchView;
    private View topMask;
    private View bottomMask;

    /**
     * True while lock mode is on: the touch overlay is visible, the chat list is not clickable and
     * taps only show or hide the lock icon.
     */
    private boolean locked = false;
    private boolean danmuShown; // 弹幕是否显示
    /**
     * True between enterClearScreen and cancelClearScreen or release; while set, unlocked taps do
     * not toggle the panels and the gift control is never shown.
     */
    private boolean clearScreen;
    /**
     * Tracks whether the panels were last slid out, so the slide methods can skip a repeat and
     * isPanelShowing can answer without reading view positions.
     */
    private boolean panelsHidden;

    /**
     * Passed to the more fragment as its first argument.
     */
    private boolean host;
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * Largest movement in pixels, per axis, still counted as a tap.
     */
    private int touchSlop;

    /**
     * Receives the clicks this container forwards; while null those clicks are dropped.
     */
    private View.OnClickListener viewClickListener;

    /**
     * Runs the idle-hide and lock-icon-hide runnables; each is removed before it is posted again,
     * so at most one of each is pending.
     */
    private LeakSafeHandler handler = new LeakSafeHandler();
    /**
     * Whether the lock icon is meant to be visible; guards showLockButton and hideLockButton so a
     * repeat call does not replay a fade.
     */
    private boolean lockButtonShown = false;

    /**
     * Animator caches keyed by the target view's hashCode: showAnimators holds fade-ins and
     * slide-ins, hideAnimators fade-outs and slide-outs. An animator is built on the first request
     * for a view and replayed afterwards, so its values, delay and listeners are the ones from
     * that first call.
     */
    private final SparseArray<ObjectAnimator> showAnimators = new SparseArray<>(16);
    private final SparseArray<ObjectAnimator> hideAnimators = new SparseArray<>(16);

    public VideoRoomLandscapeRootContainer(Context context) {
        this(context, null);
    }

    public VideoRoomLandscapeRootContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the views are inflated and found before the touch slop is read,
     * and initViews also starts the first idle countdown.
     */
    public VideoRoomLandscapeRootContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(Context context) {
        // Inflates with this container as root, so the layout's views become its children and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_land_view_layout, this);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_land_room_video_container);
        topArea = (RoomLandScapeTopAreaLayout) findViewById(R.id.top_area);
        landscapeChatContainer = (RelativeLayout) findViewById(R.id.rl_land_chat_and_enter_container);
        lockIcon = (ImageView) findViewById(R.id.iv_land_lock);
        bottomControlView = (BottomControlView) findViewById(R.id.iv_land_gift_single);
        giftBombContainer = (RelativeLayout) findViewById(R.id.rl_land_room_gift_bomb_container);
        bottomView = (VideoRoomLandscapeBottomView) findViewById(R.id.landscape_bottom_container);
        touchView = findViewById(R.id.view_touch);
        clearScreenCancelIcon =
                (ImageView) findViewById(R.id.iv_landscape_cancel_clear_screen);
        topMask = findViewById(R.id.landscape_top_mask);
        bottomMask = findViewById(R.id.landscape_bottom_mask);
        // When a navigation bar is shown, the top area and bottom bar get an end margin of its
        // height so their controls are not drawn beneath it.
        if (DisplayUtils.isNavigationBarShown(context)) {
            int navigationBarHeight = BarUtils.getNavigationBarHeight(context);
            setEndMargin(topArea, navigationBarHeight);
            setEndMargin(bottomView, navigationBarHeight);
        }
        // Only these three views get this container as listener here; the lock and cancel icons
        // get it in propagateClickListener.
        bottomControlView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        touchView.setOnClickListener(this);
        // Starts the first ten-second idle countdown as soon as the view is built.
        resetIdleTimer();
        // Makes the container consume ACTION_DOWN when no child does, so the matching ACTION_UP
        // still passes through dispatchTouchEvent for tap detection.
        setClickable(true);
    }

    /**
     * Undoes enterClearScreen; the chat list comes back only if danmu display is on, so a chat
     * list the user had switched off stays hidden.
     */
    private void cancelClearScreen() {
        if (clearScreenCancelIcon != null) {
            clearScreenCancelIcon.setVisibility(View.GONE);
        }
        if (landscapeChatContainer != null && danmuShown) {
            landscapeChatContainer.setVisibility(View.VISIBLE);
        }
        if (globalScreenContainer != null) {
            globalScreenContainer.setVisibility(View.VISIBLE);
        }
        if (topArea != null) {
            topArea.setVisibility(View.VISIBLE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // The lock icon is faded in rather than set visible, which also cancels a fade-out still
        // running on it.
        fadeInQuick(lockIcon);
        if (giftBombContainer != null) {
            giftBombContainer.setVisibility(View.VISIBLE);
        }
        // The flag is cleared before setControlsVisible, because that call returns right after
        // sliding the panels in while clearScreen is set and would skip hiding the gift control.
        clearScreen = false;
        setControlsVisible(true);
        resetIdleTimer();
    }

    /**
     * Hides the overlay views at once and fades the lock icon out, leaving the cancel icon; the
     * panels' slide state and the idle timer are left as they are, and unlocked taps are ignored
     * until clear-screen ends.
     */
    private void enterClearScreen() {
        if (clearScreenCancelIcon != null) {
            clearScreenCancelIcon.setVisibility(View.VISIBLE);
        }
        if (landscapeChatContainer != null) {
            landscapeChatContainer.setVisibility(View.GONE);
        }
        if (globalScreenContainer != null) {
            globalScreenContainer.setVisibility(View.GONE);
        }
        if (topArea != null) {
            topArea.setVisibility(View.GONE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
        fadeOut(lockIcon, FADE_DELAY);
        if (giftBombContainer != null) {
            giftBombContainer.setVisibility(View.GONE);
        }
        if (bottomControlView != null) {
            bottomControlView.setVisibility(View.GONE);
        }
        clearScreen = true;
    }

    public void clearTopAreaContainers() {
        if (topArea != null) {
            topArea.clearContainers();
        }
    }

    /**
     * Drops any pending idle hide and posts a new one, so the panels slide out ten seconds after
     * the latest call; calls at 0 s and 4 s give one hide at 14 s.
     */
    public void resetIdleTimer() {
        if (handler != null) {
            handler.removeCallbacks(idleHideRunnable);
            handler.postDelayed(idleHideRunnable, AUTO_HIDE_DELAY);
        }
    }

    /**
     * Sends one analytics click event with a single parameter; reportClickEvent("lockType", 0,
     * "click_lockscreen") sends the map {lockType="0"}.
     */
    private void reportClickEvent(String key, int value, String event) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put(key, String.valueOf(value));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", event)
                .setEventType("1")
                .setParams(params)
                .send();
    }

    /**
     * Sends the clear-screen click with the fixed values watchType "1" and type "0".
     */
    private void reportClearScreenClick() {
        HashMap<String, String> clickParams = new HashMap<>(3);
        clickParams.put("watchType", String.valueOf(1));
        clickParams.put("type", String.valueOf(0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "click_clearscreen")
                .setEventType("1")
                .setParams(clickParams)
                .send();
    }

    /**
     * Only RelativeLayout params are changed; any other kind leaves the view untouched. Setting
     * the params back makes the view lay out again with the new margin.
     */
    private void setEndMargin(View view, int value) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final ViewGroup.MarginLayoutParams params =
                    (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.setMarginEnd(value);
            view.setLayoutParams(params);
        }
    }

    /**
     * The video view is added as the last child of the video container; clear removes it again.
     */
    public void addVideoView(View view) {
        if (videoContainer != null) {
            videoContainer.addView(view);
        }
    }

    /**
     * Applies the danmu choice to the bottom bar switch and the chat list and saves it in shared
     * preferences, but leaves danmuShown unchanged; setDanmuShow and the danmaku click update the
     * flag as well.
     */
    public void setDanmuVisible(boolean visible) {
        if (bottomView != null) {
            bottomView.setDanmakuState(visible);
        }
        if (landscapeChatContainer != null) {
            // Hidden as INVISIBLE, not GONE, so the chat list keeps its space in the layout;
            // isChatListShowing still reports false.
            landscapeChatContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        LiveSharedPreferencesUtils.setParam(getContext(), "PrefsIsShowLandChatList",
                visible);
    }

    public void setDanmuShow(boolean danmuShow) {
        this.danmuShown = danmuShow;
        setDanmuVisible(danmuShow);
    }

    public void setDefinitionVisible(int visible) {
        if (bottomView != null) {
            bottomView.setDefinitionVisible(visible);
        }
    }

    /**
     * Returns false when there is no bottom bar.
     */
    public boolean checkDefinitionVisible() {
        if (bottomView != null) {
            return bottomView.isDefinitionVisible();
        }
        return false;
    }

    /**
     * Empties the video area and the top area containers, so the views can go back to portrait.
     */
    public void clear() {
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
        clearTopAreaContainers();
    }

    /**
     * Only hides this container; timers and animators keep running until release.
     */
    public void hideRoot() {
        setVisibility(GONE);
    }

    /**
     * The top and bottom panels slide out (and the gift control shows, as an idle hide does).
     */
    public void hideContainer() {
        setControlsVisible(false);
    }

    /**
     * True only for VISIBLE, so a chat list hidden by clear-screen (GONE) or by the danmu switch
     * (INVISIBLE) counts as not showing.
     */
    public boolean isChatListShowing() {
        return landscapeChatContainer != null && landscapeChatContainer.getVisibility() == VISIBLE;
    }

    /**
     * Follows the last slide request, not the animation, so it turns false as soon as a slide-out
     * starts.
     */
    public boolean isPanelShowing() {
        return !panelsHidden;
    }

    /**
     * The panels come back and the idle hide starts over.
     */
    public void refreshPanel() {
        setControlsVisible(true);
        resetIdleTimer();
    }

    /**
     * Only restarts the idle countdown; the panels are not shown.
     */
    public void updatePanel() {
        resetIdleTimer();
    }

    /**
     * Back to the start state: unlocked, out of clear-screen, panels shown.
     */
    public void resetPanel() {
        // The lock-mode views are put back only if lock mode was on; lockButtonShown is not
        // touched here.
        if (locked) {
            touchView.setVisibility(View.GONE);
            lockIcon.setImageResource(R.drawable.live_icon_landscape_lock_state_unlock);
            landscapeChatContainer.setClickable(true);
        }
        locked = false;
        if (clearScreen) {
            // cancelClearScreen also clears the flag, shows the controls and restarts the idle
            // timer.
            cancelClearScreen();
        } else {
            setControlsVisible(true);
            resetIdleTimer();
        }
    }

    public void updateChatListVisibility(boolean shown) {
        setDanmuVisible(shown);
    }

    public void setDefinitionText(String text) {
        if (bottomView != null) {
            bottomView.setDefinitionText(text);
        }
    }


    public void bindTopArea(RoomLayoutHolder holder) {
        if (topArea != null) {
            topArea.bindTopArea(holder);
        }
    }

    public void bindExtraViews(RoomLayoutHolder holder) {
        if (topArea != null) {
            topArea.bindExtraViews(holder);
        }
    }

    /**
     * Clears the flag alone; the touch overlay, lock image and chat clickability stay as they are,
     * unlike in toggleLock or resetPanel.
     */
    public void resetLocked() {
        locked = false;
    }

    /**
     * The gift control fades in after a 300 ms delay, later than the 200 ms delay of the panel
     * slide-out.
     */
    private void showBottomControl() {
        fadeIn(bottomControlView, FADE_DURATION);
    }

    /**
     * No delay, so the gift control starts fading before the panels' 200 ms-delayed slide in
     * begins.
     */
    private void hideBottomControl() {
        fadeOut(bottomControlView, 0);
    }


    public boolean isLocked() {
        return locked;
    }

    /**
     * The click is reported before the null check, so it is counted even when no fragment is
     * shown. playerInfoProvider must already be set through setCallback2Proxy, as every fragment
     * argument is read from it.
     */
    public void showMoreFragment(FragmentActivity activity) {
        reportClickEvent("watchType", 1, "click_more_button");
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev =
                fragmentManager.findFragmentByTag("landscape_more");
        // A more fragment still attached under the same tag is removed in the same transaction, so
        // only one is added.
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        LiveRoomLandscapeMoreFragment fragment =
                LiveRoomLandscapeMoreFragment.newInstance(host, playerInfoProvider.isMuted(), true,
                        playerInfoProvider.getStreamUrl(), playerInfoProvider.getTitle(),
                        playerInfoProvider.getAvatarUrl(), playerInfoProvider.getAnchorName(),
                        playerInfoProvider.getLogoUrl(), playerInfoProvider.getCoverUrl(),
                        playerInfoProvider.getRoomName(), playerInfoProvider.getRoomId(),
                        playerInfoProvider.getShareUrl(), playerInfoProvider.getCategory(),
                        playerInfoProvider.getMorePanel());
        // Clicks inside the fragment come back to this container's onClick.
        fragment.setOnClickListener(this);
        // Added without a container view id; the tag is what the lookup above finds next time.
        fragmentTransaction.add(fragment, "landscape_more");
        // Commits even after the activity has saved its state; the change can then be lost if that
        // state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Slides the panels out if they are showing, so they do not stay up behind the more panel.
        toggleControlsIfVisible();
    }

    public RelativeLayout getGiftBombContainer() {
        return giftBombContainer;
    }

    public RelativeLayout getLandscapeChatAndEnterContainer() {
        return landscapeChatContainer;
    }

    /**
     * Animates translationY from start to end over 300 ms after a 200 ms delay. The animator is
     * cached per view in the given array, so the start and end from the first call are replayed
     * later; at a density of 3 the top area slides 0 to -600 px out and -600 to 0 px back.
     */
    private void slideAnimate(View view,
                              SparseArray<ObjectAnimator> animatorSparseArray,
                              float start, float end) {
        ObjectAnimator animator = animatorSparseArray.get(view.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, "translationY", start, end);
            animator.setDuration(FADE_DURATION);
            animator.setStartDelay(FADE_DELAY);
            animator.setTarget(view);
            animatorSparseArray.put(view.hashCode(), animator);
        }
        animator.start();
    }

    /**
     * Walks every cached animator in the array; the entries stay cached afterwards.
     */
    private void cancelAnimators(SparseArray<ObjectAnimator> animatorSparseArray) {
        int size = animatorSparseArray.size();
        for (int i = 0; i < size; i++) {
            ObjectAnimator animator = animatorSparseArray.valueAt(i);
            // cancel runs before the listeners are removed, so a started fade-out still reaches
            // its cancel handler and sets the view GONE.
            if (animator.isStarted()) {
                animator.cancel();
            }
            animator.removeAllListeners();
        }
    }

    /**
     * Removing first makes the five seconds count from this call and keeps a single pending hide.
     */
    private void restartHideTimer() {
        handler.removeCallbacks(hideLockButtonRunnable);
        startHideTimer();
    }

    /**
     * Stops the idle countdown without touching the panels; resetIdleTimer starts it again.
     */
    public void stopIdleTimer() {
        if (handler != null) {
            handler.removeCallbacks(idleHideRunnable);
        }
    }

    /**
     * Does not schedule the five-second hide; only restartHideTimer does that.
     */
    public void showLockButton() {
        if (!lockButtonShown) {
            lockButtonShown = true;
            fadeInQuick(lockIcon);
        }
    }

    /**
     * Disables clicks at once so the fading view cannot be tapped, then fades alpha from 1 to 0;
     * both end and cancel set the view GONE. The delay and listener come from the first call for
     * that view, as the animator is cached in hideAnimators.
     */
    private void fadeOut(final View view, long delay) {
        view.setClickable(false);
        ObjectAnimator animator = hideAnimators.get(view.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, "alpha",
                    new float[] {1.0F, 0.0F});
            animator.setDuration(FADE_DURATION);
            animator.setStartDelay(delay);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            hideAnimators.put(view.hashCode(), animator);
        }
        animator.start();
    }

    private void fadeInQuick(View view) {
        fadeIn(view, FADE_DELAY);
    }

    /**
     * Cancels a running fade-out first; its cancel listener sets the view GONE, so VISIBLE must be
     * set after that cancel or the view would stay hidden. Then alpha rises from 0 to 1 with the
     * view clickable again.
     */
    private void fadeIn(View view, long delay) {
        view.setClickable(true);
        ObjectAnimator hideAnimator = hideAnimators.get(view.hashCode());
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = showAnimators.get(view.hashCode());
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, "alpha",
                    new float[] {0.0F, 1.0F});
            animator.setDuration(FADE_DURATION);
            animator.setStartDelay(delay);
            showAnimators.put(view.hashCode(), animator);
        }
        animator.start();
    }

    /**
     * Posts without removing; restartHideTimer is its only caller and removes the pending copy
     * first.
     */
    private void startHideTimer() {
        handler.postDelayed(hideLockButtonRunnable, HIDE_DELAY);
    }

    private final Runnable hideLockButtonRunnable = new Runnable() {
        @Override
        public void run() {
            hideLockButton();
        }
    };

    /**
     * Returns early when already hidden, so a late timer or a repeat call does not fade the icon
     * again.
     */
    private void hideLockButton() {
        if (!lockButtonShown) {
            return;
        }
        lockButtonShown = false;
        fadeOut(lockIcon, 0);
    }

    /**
     * Runs ten seconds after the last resetIdleTimer call. In lock mode the lock icon is left to
     * the five-second lock-icon timer instead.
     */
    private final Runnable idleHideRunnable = new Runnable() {
        @Override
        public void run() {
            slideOutPanels();
            if (!locked) {
                fadeOut(lockIcon, FADE_DELAY);
            }
            // The panels are already marked hidden, so this call only shows the gift control, and
            // only outside lock and clear-screen modes.
            setControlsVisible(false);
        }
    };

    // The bottom gift control is shown only while the top and bottom panels are hidden.
    private void setControlsVisible(boolean visible) {
        // The panels slide in whatever the mode; only the gift control depends on clearScreen and
        // locked.
        if (visible) {
            slideInPanels();
            if (clearScreen || locked) {
                return;
            }
            hideBottomControl();
        } else {
            slideOutPanels();
            if (!clearScreen && !locked) {
                showBottomControl();
            }
        }
    }

    /**
     * Returns early when already hidden, so the slide is not replayed. The top area and its mask
     * move up and the bottom bar and its mask move down by 200 dp, 600 px at a density of 3.
     */
    private void slideOutPanels() {
        if (panelsHidden) {
            return;
        }
        float offset = DensityUtils.dp2px(getContext(), 200F);
        slideAnimate(topArea, hideAnimators, 0, -offset);
        slideAnimate(topMask, hideAnimators, 0, -offset);
        slideAnimate(bottomView, hideAnimators, 0, offset);
        slideAnimate(bottomMask, hideAnimators, 0, offset);
        panelsHidden = true;
    }

    /**
     * Mirror of slideOutPanels: runs only when hidden and moves each view from its offset back to
     * 0.
     */
    private void slideInPanels() {
        if (!panelsHidden) {
            return;
        }
        float offset = DensityUtils.dp2px(getContext(), 200F);
        slideAnimate(topArea, showAnimators, -offset, 0);
        slideAnimate(topMask, showAnimators, -offset, 0);
        slideAnimate(bottomView, showAnimators, offset, 0);
        slideAnimate(bottomMask, showAnimators, offset, 0);
        panelsHidden = false;
    }

    /**
     * Read from the context held by AppResources rather than this view's context.
     */
    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(AppResources.getInstance().getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first finger's down and the last finger's up match; ACTION_MOVE and pointer
        // actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            // A tap is a release within touchSlop of the press on both axes; with a slop of 24 px
            // a press at (100, 100) and release at (110, 95) is a tap, a release at (130, 100) is
            // not. Unlocked taps in clear-screen mode do nothing here.
            if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                if (locked) {
                    handleLockedTap(event);
                } else if (!clearScreen) {
                    // Taps on the panels, icons or gift control are left to those views, so they
                    // do not also toggle the panels.
                    if (!isTouchOnControls(event)) {
                        toggleControls();
                    }
                    // Runs for every unlocked tap, whether or not the panels were toggled.
                    handleDanmuOrAttentionTap(event);
                }
            }
        }
        // The event always goes on to the children, so the tap handling above never consumes it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Goes through toggleLock, so it also reports a lock click and restarts both timers.
     */
    public void unlockIfLocked() {
        if (locked) {
            toggleLock();
        }
    }

    /**
     * In lock mode a tap on the shown lock icon is left to the icon's own click, which unlocks;
     * any other tap hides a shown icon and cancels its timer, or shows a hidden icon and schedules
     * its hide five seconds later.
     */
    private void handleLockedTap(MotionEvent event) {
        if (event != null && lockButtonShown && DensityUtils.isTouchInView(lockIcon, (int) event.getX(),
                (int) event.getY())) {
            return;
        }
        if (lockButtonShown) {
            hideLockButton();
            handler.removeCallbacks(hideLockButtonRunnable);
            return;
        }
        restartHideTimer();
        showLockButton();
    }

    /**
     * All four views are needed; if any is missing the tap is ignored.
     */
    private void handleDanmuOrAttentionTap(MotionEvent event) {
        if (event == null
                || topArea == null
                || topArea.getBtnAttention() == null
                || bottomView == null
                || bottomView.getIvLandDanmuSwitcher() == null) {
            return;
        }

        if (DensityUtils.isTouchInView(bottomView.getIvLandDanmuSwitcher(), (int) event.getX(),
                (int) event.getY())
                || DensityUtils.isTouchInView(topArea.getBtnAttention(), (int) event.getX(),
                (int) event.getY())) {
            resetIdleTimer();
        }
    }

    private void showPanelsOnUnlock() {
        slideInPanels();
    }

    /**
     * Reports the state before the flip, so lockType 0 means the user is locking. The five-second
     * lock-icon hide is restarted on both branches.
     */
    public void toggleLock() {
        reportClickEvent("lockType", locked ? 1 : 0, "click_lockscreen");
        restartHideTimer();
        locked = !locked;
        if (locked) {
            // The touch overlay covers the content and swallows taps, as its onClick branch does
            // nothing.
            touchView.setVisibility(View.VISIBLE);
            lockIcon.setImageResource(R.drawable.live_icon_landscape_lock_state_locked);
            // Only the panels slide out; the gift control and the idle timer are left as they are
            // on locking.
            hidePanelsOnLock();
            landscapeChatContainer.setClickable(false);
            lockButtonShown = true;
        } else {
            touchView.setVisibility(View.GONE);
            // Unlocking restarts the idle countdown so the panels that slide back in will hide
            // again.
            resetIdleTimer();
            lockIcon.setImageResource(R.drawable.live_icon_landscape_lock_state_unlock);
            showPanelsOnUnlock();
            landscapeChatContainer.setClickable(true);
            lockButtonShown = false;
        }
    }

    private void hidePanelsOnLock() {
        slideOutPanels();
    }

    /**
     * Event coordinates are relative to this container; a touch in any of the five views counts.
     */
    private boolean isTouchOnControls(MotionEvent event) {
        if (event == null) {
            return false;
        }
        return DensityUtils.isTouchInView(lockIcon, (int) event.getX(),
                (int) event.getY())
                || DensityUtils.isTouchInView(bottomView, (int) event.getX(),
                (int) event.getY())
                || DensityUtils.isTouchInView(topArea, (int) event.getX(),
                (int) event.getY())
                || DensityUtils.isTouchInView(clearScreenCancelIcon, (int) event.getX(),
                (int) event.getY())
                || DensityUtils.isTouchInView(bottomControlView,
                (int) event.getX(), (int) event.getY());
    }

    /**
     * Only ever hides: when the panels are already hidden it does nothing. Called after clicks
     * that open something over the video.
     */
    public void toggleControlsIfVisible() {
        if (!panelsHidden) {
            toggleControls();
        }
    }

    /**
     * Showing also shows the lock icon and restarts the idle countdown; hiding fades the lock icon
     * out at once but leaves the idle timer pending, and its later run finds the panels already
     * hidden.
     */
    private void toggleControls() {
        if (panelsHidden) {
            setControlsVisible(true);
            lockButtonShown = true;
            fadeInQuick(lockIcon);
            resetIdleTimer();
        } else {
            setControlsVisible(false);
            lockButtonShown = false;
            fadeOut(lockIcon, 0);
        }
    }

    /**
     * Drops handler work through cancelAll and cancels all cached animators. The flags are reset
     * without updating any view.
     */
    public void release() {
        if (handler != null) {
            handler.cancelAll(null);
        }
        locked = false;
        clearScreen = false;
        cancelAnimators(hideAnimators);
        cancelAnimators(showAnimators);
    }

    public boolean isClearScreen() {
        return clearScreen;
    }

    public void setMessageRedPointShown(boolean shown) {
        bottomView.setMessageRedPointShown(shown);
    }

    /**
     * The red point is set on both the bottom bar's gift button and the standalone gift control,
     * as either may be the one visible.
     */
    public void setGiftRedPoint(boolean areShown) {
        bottomView.setGiftRedPoint(areShown);
        bottomControlView.setRedPointVisibility(areShown);
    }

    public void setMoreRedPoint(boolean shown) {
        if (bottomView != null) {
            bottomView.setMoreRedPoint(shown);
        }
    }

    /**
     * A null argument is ignored and the previous container kept; a new one is made visible at
     * once and is then hidden and shown along with clear-screen.
     */
    public void setGlobalScreenContainer(LinearLayout globalScreenContainer) {
        if (globalScreenContainer != null) {
            globalScreenContainer.setVisibility(VISIBLE);
            this.globalScreenContainer = globalScreenContainer;
        }
    }

    /**
     * Must be called before showMoreFragment, which reads every fragment argument from this
     * provider.
     */
    public void setCallback2Proxy(PlayerInfoProvider playerInfoProvider) {
        this.playerInfoProvider = playerInfoProvider;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    @Override
    public void removeAllViews() {
        // Empties the top area containers before the children are removed.
        clearTopAreaContainers();
        super.removeAllViews();
    }

    /**
     * The stored listener receives the clicks onClick forwards; the same listener goes to the top
     * area's back button.
     */
    public void setViewClickListener(OnClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
        propagateClickListener(viewClickListener);
    }

    /**
     * Only the top area gets the given listener; the lock and cancel icons get this container
     * whatever is passed.
     */
    public void propagateClickListener(OnClickListener listener) {
        if (topArea != null) {
            topArea.setBackClickListener(listener);
        }
        if (lockIcon != null) {
            lockIcon.setOnClickListener(this);
        }
        if (clearScreenCancelIcon != null) {
            clearScreenCancelIcon.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Handled here: the danmaku toggle, lock, more panel, clear-screen enter and cancel, and
        // the gift-switcher release; most other ids are passed to viewClickListener when one is
        // set.
        int viewId = v.getId();
        if (viewId == R.id.iv_land_danmaku) {
            // Reports the old state, then flips it.
            reportClickEvent("switchType", danmuShown ? 1 : 0, "click_barrage_switch");
            danmuShown = !danmuShown;
            setDanmuVisible(danmuShown);
        } else if (viewId == R.id.btn_landscape_personal_msg_viewers) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.iv_land_lock) {
            toggleLock();
        } else if (viewId == R.id.btn_live_landscape_show_more_viewer) {
            if (getContext() instanceof FragmentActivity) {
                showMoreFragment((FragmentActivity) getContext());
            }
        } else if (viewId == R.id.iv_land_gift || viewId == R.id.iv_land_gift_single) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            // Gift, comment and rate clicks also slide shown panels out after forwarding.
            toggleControlsIfVisible();
        } else if (viewId == R.id.iv_landscape_cancel_clear_screen) {
            cancelClearScreen();
        } else if (viewId == R.id.live_room_landscape_btn_share_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_report_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_record_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_clear_container) {
            // Clear-screen starts before the click is reported.
            enterClearScreen();
            reportClearScreenClick();
        } else if (viewId == R.id.live_room_landscape_btn_blacklist_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_play_land_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_gift_switcher_container) {
            // This item releases the player info provider instead of forwarding the click.
            if (playerInfoProvider != null) {
                playerInfoProvider.release();
            }
        } else if (viewId == R.id.live_room_landscape_btn_ask_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_hong_bao_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_gift_atlas_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_gift_atlas_task_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_refine_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_decoration_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.tv_land_comment) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            toggleControlsIfVisible();
        } else if (viewId == R.id.btn_landscape_connect_mic_viewers) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.tv_land_multi_rate) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
            toggleControlsIfVisible();
        } else if (viewId == R.id.view_touch) {
            // The touch overlay only swallows clicks while the screen is locked.
        } else if (viewId == R.id.live_room_landscape_suit_mall_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_shell_mall_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_wish_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_tarot_book_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_traffic_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_group_gift_button) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_pet_button_view_id) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        } else if (viewId == R.id.live_room_landscape_btn_feedback_container) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        }
    }
}
