/*
 * Shows a small red-packet icon with the sender's avatar, a packet count and a grab countdown, and
 * drives its entrance, shake, fade-out and light-burst animations. showRedPacket stores the
 * packet, resets the view, sets count and countdown, then either slides the icon in or places it
 * directly. In both cases a delayed runnable later reports the view's window position through
 * LocationCallback. While a countdown runs, the injected MainTimer calls onTime each tick until
 * less than a second remains. The shake loops only once the packet is grabbable, and the host must
 * call pauseAnimations, resumeAnimations and cancelAnimations to match its own lifecycle.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.timer.TimerListener;

import java.lang.ref.WeakReference;

/**
 * 小红包图标。
 */
public class SmallRedPacketView extends FrameLayout implements TimerListener {

    private static final String TAG = SmallRedPacketView.class.getSimpleName();
    /**
     * Packet image, swapped from the blurred drawable to the ready drawable once the packet has
     * settled into place.
     */
    private ImageView beforeView;
    // 红包动画区域
    private ConstraintLayout animArea;
    // 显示拆红包倒计时时间
    private TextView timeText;
    // 红包个数
    private TextView numText;
    // 光效
    private ImageView lightView;
    private ViewGroup contentView;
    private FrameLayout petView;
    private ImageView avatarView;
    private LinearInterpolator interpolator;
    private final int slideDuration = 500;
    /**
     * The slide runs from startY to endOffset and back to 0, so with startY at 0 it is a small
     * upward bounce.
     */
    private int startY;
    private int endOffset;
    private ObjectAnimator shakeAnimator;
    private final int shakeDelay = 3000;
    /**
     * Set during the slide the first time translation reaches 0 or less, so the image swap happens
     * once; resetState clears it.
     */
    private boolean isRedPacketReady;
    /**
     * Milliseconds left until the packet can be grabbed; any value under 1000 counts as grabbable
     * and unlocks the shake.
     */
    private long remainingTime = 0L;
    private LocationCallback callBack;
    private AnimatorSet lightAnimatorSet;

    private ObjectAnimator hideAnimator;
    private ValueAnimator slideAnimator;
    private LocationRunnable locationRunnable;
    private DataRedPacketInfo redPacketInfo;
    /**
     * True from showRedPacket until a hide completes; a fade cancelled by a new showRedPacket
     * leaves it true.
     */
    private boolean isPetAnimShowing;

    /**
     * 当前群组红包动画是否正在执行
     *
     * @return true–动画正在执行，false–动画已结束
     */
    public boolean isPetAnimShowing() {
        return isPetAnimShowing;
    }

    /**
     * Injected once through setLiveMainTimer; this view only adds itself as an observer and
     * removes itself again.
     */
    private MainTimer liveTimer;
    private Group redPacketGroup;

    /**
     * Receives this view's top-left corner in window coordinates together with the packet
     * currently shown.
     */
    public interface LocationCallback {

        void onLocation(int x, int y, DataRedPacketInfo redPacketInfo);

    }

    public SmallRedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public SmallRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 获取红包中宠物区域相关信息
     *
     * @return 宠物区域容器
     */
    public FrameLayout getFlPetView() {
        return petView;
    }

    /**
     * The layout must be inflated before any findViewById lookup, and resetState needs beforeView
     * and animArea, so the order is fixed. The view then stays GONE until showRedPacket is called.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_small_red_packet, this);
        setId(R.id.small_red_packet_view);
        // All slide, fade and scale changes act on this whole view, while the shake rotates only
        // animArea.
        contentView = this;
        beforeView = findViewById(R.id.iv_red_packet_before);
        petView = findViewById(R.id.fl_pet_view);
        avatarView = findViewById(R.id.iv_avatar);
        animArea = findViewById(R.id.cl_anim_area);
        timeText = findViewById(R.id.tv_time);
        numText = findViewById(R.id.tv_num);
        lightView = findViewById(R.id.iv_light);
        redPacketGroup = findViewById(R.id.group_red_packet);
        startY = 0;
        // Converts -5dp to pixels; at a density of 3 this gives -15px, the top of the bounce.
        endOffset = DensityUtils.dpToPx(getContext(), -5f);
        interpolator = new LinearInterpolator();
        resetState();
        this.setVisibility(View.GONE);
        // Turning clipping off lets children draw outside this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Delay-type and traffic packets count down to their catch time, and every other type is
     * grabbable at once. For example, a catch time 10,500 ms ahead gives remainingTime 10500, so
     * the formatted time is shown and this view registers with the timer. A catch time already
     * passed gives a value of 0 or less, and the grab text is shown with no timer.
     */
    private void setTimeText(DataRedPacketInfo data) {
        if (data == null) {
            AppLogger.common(TAG, "setTimeText data null");
            return;
        }
        if (data.getRedPacketType() == DataRedPacketInfo.RED_PACKET_TYPE_DELAY || data.isTrafficRedPacket()) {
            remainingTime = data.getCatchTime() - System.currentTimeMillis();
        } else {
            remainingTime = 0;
        }
        if (remainingTime > 0) {
            if (liveTimer != null) {
                liveTimer.addObserver(true, this);
            }
            timeText.setText(DensityUtils.formatTime(remainingTime));
        } else {
            timeText.setText(R.string.live_grab_red_packet);
        }
    }

    /**
     * Returns a reused view to its starting look (blurred image, no offset, full alpha and scale,
     * no rotation) and stops any shake loop, so a new packet never inherits the last one's state.
     */
    private void resetState() {
        beforeView.setImageResource(R.drawable.icon_live_red_packet_blur);
        contentView.setTranslationY(startY);
        contentView.setAlpha(1f);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        contentView.setVisibility(View.VISIBLE);
        animArea.setRotation(0f);
        isRedPacketReady = false;
        cancelShakeAnim();
    }

    /**
     * Builds the shake animator on first use: animArea rotates 0, -7, 7, -7, 7, 0 degrees over 800
     * ms. Its end listener calls shakeWithDelay(3000), which restarts the same animator after 3 s,
     * so the shake repeats until cancelShakeAnim or cancelAnimations removes the listener. A delay
     * of 0 does not clear a start delay set by an earlier call.
     */
    private void startShakeAnim(int startDelay) {
        if (shakeAnimator == null) {
            shakeAnimator = ObjectAnimator.ofFloat(animArea, "rotation", 0, -7, 7, -7, 7, 0);
            shakeAnimator.setDuration(800);
            shakeAnimator.setInterpolator(interpolator);
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shakeWithDelay(shakeDelay);
                }
            });
        }
        if (startDelay > 0) {
            shakeAnimator.setStartDelay(startDelay);
        }
        shakeAnimator.start();
    }

    /**
     * Animates an int translation from startY to endOffset and back to 0 over 500 ms, building the
     * animator only once. Because startY is 0, the first frame already satisfies the ready check,
     * so the image swaps as the slide begins.
     */
    private void startSlideAnim() {
        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
            slideAnimator.setIntValues(startY, endOffset, 0);
            slideAnimator.setDuration(slideDuration);
            slideAnimator.setInterpolator(interpolator);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translationY = (int) animation.getAnimatedValue();
                    contentView.setTranslationY(translationY);
                    if (translationY <= 0 && !isRedPacketReady) {
                        isRedPacketReady = true;
                        beforeView.setImageResource(R.drawable.icon_live_red_packet_before);
                    }
                }
            });
            // Both a normal end and a cancel schedule the position report. cancelAnimations strips
            // these listeners first, so a slide torn down that way reports nothing.
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scheduleLocationUpdate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    scheduleLocationUpdate();
                }
            });
        }
        slideAnimator.start();
    }

    public DataRedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    /**
     * Returns the top of the animated area measured inside this view, not a translation value.
     */
    public int getRedTranY() {
        return animArea.getTop();
    }

    public void cancelShakeAnim() {
        if (shakeAnimator == null) {
            return;
        }
        // Listeners are removed before end(), because end() would fire onAnimationEnd and queue
        // the next shake.
        shakeAnimator.removeAllListeners();
        shakeAnimator.end();
        shakeAnimator.cancel();
        shakeAnimator = null;
    }

    /**
     * Each tick subtracts 1000 ms and mirrors the value into the packet's wait time, so
     * redPacketInfo must already be set (showRedPacket sets it before registering). For example,
     * 2300 becomes 1300 and is displayed. The next tick gives 300, which is under 1000, so the
     * packet shakes at once, shows the grab text and leaves the timer.
     */
    public void onCountdownTick() {
        remainingTime -= 1000L;
        redPacketInfo.setWaitTime(remainingTime);
        if (remainingTime < 1000L) {
            shakeWithDelay(0);
            timeText.setText(R.string.live_grab_red_packet);
            if (liveTimer != null) {
                liveTimer.removeObserver(this);
            }
        } else {
            timeText.setText(DensityUtils.formatTime(remainingTime));
        }
    }

    /**
     * With isShowPetAnim true, the packet group and count are hidden immediately and this view
     * itself stays visible. Otherwise this view fades to alpha 0 over 200 ms and then becomes
     * GONE.
     */
    public void hideRedPacket(boolean isShowPetAnim) {
        if (isShowPetAnim) {
            isPetAnimShowing = false;
            redPacketGroup.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            AppLogger.liveInfo(TAG, "hideRedPacket : onAnimationEnd isShowPetAnim");
            cancelAnimations();
        } else {
            if (hideAnimator == null) {
                hideAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1, 0);
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    // Android calls onAnimationEnd after onAnimationCancel, so this flag lets a
                    // fade cancelled by showRedPacket skip the hide. The flag is then cleared for
                    // the next fade.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                        AppLogger.liveInfo(TAG, "hideRedPacket : onAnimationCancel");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (cancelled) {
                            cancelled = false;
                        } else {
                            //当没有红包正在动画展示时，置为false
                            isPetAnimShowing = false;
                            setVisibility(View.GONE);
                            AppLogger.liveInfo(TAG, "hideRedPacket : onAnimationEnd");
                            cancelAnimations();
                        }
                    }
                });
                hideAnimator.setInterpolator(interpolator);
                hideAnimator.setDuration(200);
            }
            hideAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
        if (liveTimer != null) {
            liveTimer.removeObserver(this);
        }
        if (contentView != null) {
            contentView.removeCallbacks(locationRunnable);
        }

        if (this.callBack != null) {
            this.callBack = null;
        }
    }

    @Override
    public void onTime() {
        this.onCountdownTick();
    }

    /**
     * 如果动画正在运行，则暂停
     */
    public void pauseAnimations() {
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.pause();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.pause();
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.pause();
        }
        if (lightAnimatorSet != null && lightAnimatorSet.isRunning()) {
            lightAnimatorSet.pause();
        }
    }

    /**
     * 销毁动画
     */
    public void cancelAnimations() {
        if (shakeAnimator != null) {
            shakeAnimator.removeAllListeners();
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
            hideAnimator = null;
        }

        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }

        if (null != lightAnimatorSet) {
            lightAnimatorSet.cancel();
            lightAnimatorSet.removeAllListeners();
            lightAnimatorSet = null;
        }
    }

    public void setCallBack(LocationCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Overloads View.getLocationInWindow(int[]) and forwards the result, for example x=120, y=840,
     * with the current packet to the callback, if one is set.
     */
    private void getLocationInWindow() {
        int[] location = new int[2];
        this.getLocationInWindow(location);
        if (callBack != null) {
            callBack.onLocation(location[0], location[1], redPacketInfo);
        }
    }

    /**
     * The first non-null timer wins and later calls are ignored; passing null leaves the slot
     * open.
     */
    public void setLiveMainTimer(MainTimer liveTimer) {
        if (this.liveTimer != null) {
            return;
        }
        this.liveTimer = liveTimer;
    }

    /**
     * 显示光效图
     */
    public void showLightRedPacket() {
        // Each call cancels any running light set and replaces it. The cancelled set's own
        // listener hides lightView before its listeners are removed.
        if (lightView == null) {
            AppLogger.common(TAG, "showLightRedPacket  mIvLight == null");
            return;
        }

        if (null != lightAnimatorSet) {
            lightAnimatorSet.cancel();
            lightAnimatorSet.removeAllListeners();
        }
        lightAnimatorSet = new AnimatorSet();

        // Five evenly spaced alpha keyframes over 600 ms: fully opaque until 300 ms, 0.85 at 450
        // ms and 0 at 600 ms, while the light scales from 0.25 to 1.25.
        ObjectAnimator opacity = ObjectAnimator.ofFloat(lightView, "alpha", 1, 1, 1, 0.85F, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(lightView, "scaleY", 0.25F, 1.25F);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(lightView, "scaleX", 0.25F, 1.25F);

        lightAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lightView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lightView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                lightView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lightAnimatorSet.setDuration(600);
        lightAnimatorSet.setInterpolator(interpolator);
        lightAnimatorSet.playTogether(opacity, scaleY, scaleX);
        lightAnimatorSet.start();
    }

    /**
     * 显示小红包
     *
     * @param redPacketInfo 红包实体对象
     * @param redPacketNum  红包数量
     */
    public void showRedPacket(DataRedPacketInfo redPacketInfo, int redPacketNum, boolean showRed) {
        // The packet is stored before setTimeText, because the timer ticks it triggers write the
        // wait time back into it. redPacketInfo must not be null, since its avatar URL is read
        // directly below.
        this.redPacketInfo = redPacketInfo;
        // Cancelling a running fade keeps the previous hide from making the new packet GONE.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
            AppLogger.liveInfo(TAG, "showRedPacket：mRedPacketHideAnimator cancel");
        }
        isPetAnimShowing = true;
        setRedPacketNum(redPacketNum);
        setTimeText(redPacketInfo);
        UxinImageLoader.getInstance()
                .displayWithOptions(avatarView, redPacketInfo.getUserHeadPortraitUrl(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(22)
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        resetState();
        this.setVisibility(View.VISIBLE);
        redPacketGroup.setVisibility(View.VISIBLE);
        AppLogger.liveInfo(TAG, "showRedPacket：VISIBLE");
        // Without showRed, the icon slides in and starts shaking after 500 ms only if it is
        // already grabbable. With showRed, it is placed at rest in its ready image and its
        // position is reported after the usual delay.
        if (!showRed) {
            startSlideAnim();
            shakeWithDelay(500);
        } else {
            contentView.setTranslationY(0);
            beforeView.setImageResource(R.drawable.icon_live_red_packet_before);
            scheduleLocationUpdate();
        }
    }

    /**
     * Reuses one runnable and reports the position 1200 ms later, after layout and the slide have
     * settled.
     */
    private void scheduleLocationUpdate() {
        if (locationRunnable == null) {
            locationRunnable = new LocationRunnable(this);
        }
        if (contentView != null) {
            contentView.postDelayed(locationRunnable, 1200);
        }
    }

    /**
     * 红包数量
     */
    public void setRedPacketNum(int redPacketNum) {
        // A count of 0 or 1 hides the badge; only counts of 2 or more are shown.
        if (redPacketNum > 1) {
            numText.setText(String.valueOf(redPacketNum));
            numText.setVisibility(View.VISIBLE);
        } else {
            numText.setVisibility(View.GONE);
        }
    }

    /**
     * 延迟时间震动红包
     *
     * @param delayMillis 延迟时间震动
     */
    public void shakeWithDelay(int delayMillis) {
        // Low-memory devices never shake. Otherwise the shake only starts once under one second of
        // countdown remains, so packets still counting down stay still.
        if (DeviceUtils.isMemoryLow()) {
            AppLogger.common(TAG, "low ram, not show shake anim");
            return;
        }
        if (remainingTime < 1000L) {
            startShakeAnim(delayMillis);
        }
    }

    /**
     * 如果动画正在暂停，则继续运行
     */
    public void resumeAnimations() {
        if (shakeAnimator != null && shakeAnimator.isPaused()) {
            shakeAnimator.resume();
        }
        if (hideAnimator != null && hideAnimator.isPaused()) {
            hideAnimator.resume();
        }
        if (slideAnimator != null && slideAnimator.isPaused()) {
            slideAnimator.resume();
        }
        if (lightAnimatorSet != null && lightAnimatorSet.isPaused()) {
            lightAnimatorSet.resume();
        }
    }

    /**
     * Holds the view weakly, so a pending post does not keep it reachable. If the view has been
     * collected, the run only logs.
     */
    private static class LocationRunnable implements Runnable {

        private WeakReference<SmallRedPacketView> viewRef;

        public LocationRunnable(SmallRedPacketView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                AppLogger.common(TAG, "LocationInWindowRunnable  viewWeakReference == null");
                return;
            }
            SmallRedPacketView view = viewRef.get();
            if (view == null) {
                AppLogger.common(TAG, "LocationInWindowRunnable  viewWeakReference == null");
                return;
            }
            view.getLocationInWindow();
        }
    }

}
