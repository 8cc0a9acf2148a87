/*
 * Builds the mini player bar from one inflated layout and drives its sliding motion and its logo
 * frame animation. The constructor first computes dp sizes and image options, then inflates and
 * looks up the views, then wires clicks, so initViews depends on the context set in initDimens.
 * Each slide method first cancels the animators held here, then moves rootView or foxLayout by
 * translationY, reading heights from MiniPlayerManager. setState records the previous and new
 * states, and updateLogoAnimation picks a one-shot transition followed by a loop, from skin paths
 * when a skin config is set and from built-in frames otherwise.
 */
package com.solrino.collect.miniplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoaderImpl;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.miniplayer.fox.FoxAnimCallback;
import com.solrino.collect.miniplayer.fox.FoxFrameResources;
import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.image.PlayImageView;
import com.solrino.ui.progress.RoundProgressView;

import app.appinit.AppResources;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import skin.support.SkinCompat;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 迷你播放器基础视图：加载布局、处理点击以及位移和logo帧动画.
 */
public class BaseMiniView extends DebouncedClickListener implements MiniPlayer {
    private static final String TAG = "BaseMiniView";

    /**
     * Logo states passed to setState. prevState and state both start at -1, which matches none of
     * them, so the first setState with one of these values takes the branch without a transition.
     */
    public static final int STATE_SLEEP = 0;
    public static final int STATE_LIVE = 1;
    public static final int STATE_RADIO = 2;
    /**
     * Application context from AppResources, set in initDimens. initViews inflates with it, so
     * initDimens must run first.
     */
    protected Context context;

    /**
     * The whole inflated bar. The slide methods move it with translationY, where 0 is at rest and
     * sizeDp160 is slid down out of place.
     */
    protected View rootView;
    /**
     * Logo area, moved separately from rootView. A translation of minus the mini player height
     * lifts it above the bar, which is the resting spot on the main tab.
     */
    protected View foxLayout;
    private View miniBgMask;
    private View bgMask1;
    private View bgMask2;
    private View bgMask3;
    protected RelativeLayout miniLayout;
    protected ImageView miniBgImage;
    protected ImageView miniIcon;
    protected TextView titleText;
    protected ViewPager2 titlePager;
    protected ImageView listButton;
    protected ImageView playPauseButton;
    // 迷你播放器关闭按钮
    protected ImageView closeButton;
    protected ImageView miniPointer;
    protected RoundProgressView progressView;
    protected FrameAnimationView foxAnimView;
    protected ImageView liveAnimView;
    /**
     * At most one animator of each kind is held. cancelAnimators cancels and clears all four
     * before any new slide, so a new slide does not race an older one.
     */
    private ObjectAnimator foxAnimator;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator closeAnimator;
    /**
     * prevState is updated both in setState and when a one-shot transition ends, so once a
     * transition finishes both fields hold the same value.
     */
    private int prevState = -1;
    private int state = -1;
    /**
     * Set from UserTypeChecker.isCurrentCode14. It makes loadPlayerIcon return early and delays
     * restartFoxAnim.
     */
    protected boolean noAnim;
    /**
     * Pixel sizes for the dp value in each name, computed once in initDimens.
     */
    protected int sizeDp8;
    protected int sizeDp12;
    protected int sizeDp15;
    protected int sizeDp23;
    protected int sizeDp30;
    protected int sizeDp38;
    protected int sizeDp44;
    protected int sizeDp66;
    protected int sizeDp80;
    protected int sizeDp160;
    /**
     * Built in initDimens. bannerOptions gets a fresh listener each time loadPlayerIcon runs.
     */
    protected ImageLoadOptions iconOptions;
    protected ImageLoadOptions smallIconOptions;
    protected ImageLoadOptions bannerOptions;

    /**
     * Null means built-in frames and the loaded banner are used. Non-null switches the logo to the
     * skin frame lists.
     */
    protected SkinMiniPlayerConfigData skinConfig;

    /**
     * The order matters: initDimens sets context and sizes, initViews needs context to inflate and
     * fills the fields, and bindClickListeners needs those fields. Subclass overrides of these
     * hooks run before the subclass's own field initializers.
     */
    public BaseMiniView() {
        initDimens();
        initViews();
        bindClickListeners();
    }

    /**
     * Chooses the logo frames from the pair (prevState, state). Four pairs, sleep to radio or live
     * and back again, get a transition played once and then a loop. Any other pair, such as the
     * first call with prevState -1 or radio to live, only sets the loop for state, with sleep used
     * for any state other than live or radio. Example: prevState 0 and state 2 play
     * SLEEP_TO_PLAYING_RADIO, then PLAYING_RADIO.
     */
    private void updateLogoAnimation() {
        if (prevState == STATE_SLEEP && state == STATE_RADIO) {
            if (hasSkinConfig()) {
                playSkinFrameAnim(skinConfig.getLogoSleepToPlayingRadio(), skinConfig.getLogoPlayingRadio());
            } else {
                playFrameAnim(FoxFrameResources.SLEEP_TO_PLAYING_RADIO, FoxFrameResources.PLAYING_RADIO);
            }
        } else if (prevState== STATE_RADIO && state == STATE_SLEEP) {
            if (hasSkinConfig()) {
                playSkinFrameAnim(skinConfig.getLogoPlayingToSleepRadio(), skinConfig.getLogoSleep());
            } else {
                playFrameAnim(FoxFrameResources.PLAYING_TO_SLEEP_RADIO, FoxFrameResources.SLEEP);
            }
        } else if (prevState == STATE_SLEEP && state == STATE_LIVE) {
            if (hasSkinConfig()) {
                playSkinFrameAnim(skinConfig.getLogoSleepToPlayingLive(), skinConfig.getLogoPlayingLive());
            } else {
                playFrameAnim(FoxFrameResources.SLEEP_TO_PLAYING_LIVE, FoxFrameResources.PLAYING_LIVE);
            }
        } else if (prevState == STATE_LIVE && state == STATE_SLEEP) {
            if (hasSkinConfig()) {
                playSkinFrameAnim(skinConfig.getLogoPlayingToSleepLive(), skinConfig.getLogoSleep());
            } else {
                playFrameAnim(FoxFrameResources.PLAYING_TO_SLEEP_LIVE, FoxFrameResources.SLEEP);
            }
        } else {
            // 其他情况，没有中间动画
            if (state == STATE_LIVE) {
                if (hasSkinConfig()) {
                    foxAnimView.setSkinResourceImages(skinConfig.getLogoPlayingLive(), 150);
                } else {
                    foxAnimView.setDefaultResourceImages(FoxFrameResources.PLAYING_LIVE, 150);
                }
            } else if (state == STATE_RADIO) {
                if (hasSkinConfig()) {
                    foxAnimView.setSkinResourceImages(skinConfig.getLogoPlayingRadio(), 150);
                } else {
                    foxAnimView.setDefaultResourceImages(FoxFrameResources.PLAYING_RADIO, 150);
                }
            } else {
                if (hasSkinConfig()) {
                    foxAnimView.setSkinResourceImages(skinConfig.getLogoSleep(), 150);
                } else {
                    foxAnimView.setDefaultResourceImages(FoxFrameResources.SLEEP, 150);
                }
            }
        }
    }

    /**
     * 播放logo动画
     *
     * @param onceImages  中间动画
     * @param alwaysImages 始终播放的动画
     */
    private void playFrameAnim(int[] onceImages, int[] alwaysImages) {
        // Does nothing while the logo view is hidden. Transition frames go in with 90 and loop
        // frames with 150 as the second argument. The callback swaps in the loop, sets repeat mode
        // and removes itself so it runs once, then copies state into prevState, so prevState lags
        // behind until the transition ends.
        if (foxAnimView != null && foxAnimView.getVisibility() == View.VISIBLE) {
            foxAnimView.setDefaultResourceImages(onceImages, 90);
            foxAnimView.setAnimOnce(new FoxAnimCallback() {
                @Override
                public void onAnimStop() {
                    foxAnimView.setDefaultResourceImages(alwaysImages, 150);
                    foxAnimView.setAnimRepeatAlways();
                    foxAnimView.clearListener();
                    prevState = state;
                }
            });
        }
    }

    /**
     * Same sequence as playFrameAnim, but with skin frame paths instead of built-in resources.
     */
    private void playSkinFrameAnim(List<String> onceImages, List<String> alwaysImages) {
        if (foxAnimView != null && foxAnimView.getVisibility() == View.VISIBLE) {
            foxAnimView.setSkinResourceImages(onceImages, 90);
            foxAnimView.setAnimOnce(new FoxAnimCallback() {
                @Override
                public void onAnimStop() {
                    foxAnimView.setSkinResourceImages(alwaysImages, 150);
                    foxAnimView.setAnimRepeatAlways();
                    foxAnimView.clearListener();
                    prevState = state;
                }
            });
        }
    }

    /**
     * Each animator is cancelled and nulled so the next slide builds a fresh one. Cancelling an
     * Android animator also fires onAnimationEnd, so a pending FinishListener, or the close
     * animator's end action, still runs here.
     */
    private void cancelAnimators() {
        if (foxAnimator != null) {
            foxAnimator.cancel();
            foxAnimator.removeAllUpdateListeners();
            foxAnimator = null;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (closeAnimator != null) {
            closeAnimator.cancel();
            closeAnimator = null;
        }
    }

    /**
     * Stops any slide and puts the bar and the logo back at rest.
     */
    public void reset() {
        cancelAnimators();
        // Zero translation is the resting spot for both views here, unlike resetTranslation, which
        // lifts the logo on the main tab.
        rootView.setTranslationY(0);
        foxLayout.setTranslationY(0);
    }

    public boolean hasSkinConfig() {
        return skinConfig != null;
    }

    protected void onSkinReset() {
    }

    /**
     * Passing null returns the logo to built-in frames. The logo view is switched to the matching
     * mode and, if it is visible, its frames are reapplied for the current prevState and state
     * pair, which replays a transition that has not yet finished.
     */
    public void setSkinConfig(SkinMiniPlayerConfigData skinConfig) {
        this.skinConfig = skinConfig;

        if (foxAnimView != null) {
            foxAnimView.setIsSkinMode(hasSkinConfig());
            if (foxAnimView.getVisibility() == View.VISIBLE) {
                updateLogoAnimation();
            }
        }
    }

    /**
     * Takes a color resource id and applies it to the third mask through SkinCompat.
     */
    public void setBgMaskColor(@ColorRes int maskColorRes) {
        SkinCompat.setBackgroundColor(bgMask3, maskColorRes);
    }

    /**
     * Skipped when noAnim is set or when the manager has no player info. The banner is requested
     * into miniBgImage, and the listener places the result itself only while no skin config is
     * set. The dark mask is shown whether or not the load succeeds.
     */
    public void loadPlayerIcon() {
        if (noAnim) return;
        DataMiniPlayerInfo playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo == null) {
            AppLogger.common(TAG, "playerInfo is null");
            return;
        }

        if (miniBgImage != null && bannerOptions != null) {
            bannerOptions.setListener(new ImageLoadListener() {

                @Override
                public boolean onLoadFailed(@Nullable Exception e) {
                    return super.onLoadFailed(e);
                }

                @Override
                public boolean onResourceReady(Object resource) {
                    if (!hasSkinConfig()) {
                        ImageLoaderImpl.setImageObject(miniBgImage, resource);
                    }
                    return super.onResourceReady(resource);
                }
            }).build();
            UxinImageLoader.getInstance().displayWithOptions(miniBgImage, playerInfo.getPlayerIcon(),bannerOptions);
        }

        if (miniBgMask != null) {
            miniBgMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a skin config, the background view and a drawable resolved from the skin path. Each
     * missing piece is logged and leaves the view as it was. On success the mask is hidden, the
     * reverse of what loadPlayerIcon does.
     */
    public void applySkinBackground() {
        if (skinConfig == null) {
            AppLogger.common(TAG, "currentSkinConfigData is null");
            return;
        }

        if (miniBgImage == null) {
            AppLogger.common(TAG, "ivMiniBg is null");
            return;
        }

        Drawable backgroundDrawable = ResourceUtils.getDrawableByPath(skinConfig.getBackgroundImage());
        if (backgroundDrawable == null) {
            AppLogger.common(TAG, "backgroundDrawable is null");
            return;
        }

        miniBgImage.setImageDrawable(backgroundDrawable);
        if (miniBgMask != null) {
            miniBgMask.setVisibility(View.GONE);
        }
    }

    /**
     * A realHeight of 0 means use the navigation bar height. Example: status true with realHeight
     * 0 and a 48 px bar gives a bottom margin of 48, while status false gives 0 whatever the
     * height. Only FrameLayout params are changed, and rootView has none until it is added to a
     * parent, because it is inflated without one.
     */
    public void setBottomMargin(boolean status, int realHeight) {
        if (realHeight == 0) {
            int height = DensityUtils.getNavigationBarHeight(AppResources.getInstance().getContext());
            realHeight = height;
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(0,0,0,status ? realHeight : 0);
        }
    }

    /**
     * A TextView marquee runs only while the view is focused or selected, so the view is made
     * focusable and asked for focus. The text scrolls once.
     */
    protected void enableMarquee(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
    }

    /**
     * getFoxAnimView returns null in this class, so this method and restartFoxAnim act only when a
     * subclass supplies the view.
     */
    public void stopFoxAnim() {
        FrameAnimationView animView = getFoxAnimView();
        if (animView != null && animView.getVisibility() == View.VISIBLE) {
            animView.stop();
        }
    }

    /**
     * Slides the logo down from where it stands by the bar height plus the bottom spacing, in 100
     * ms. Example: a height of 150 and a spacing of 30 give a target of 180. The listener runs
     * when the animation ends, including when a later slide cancels it.
     */
    public void slideFoxLayoutOut(OnFinishListener listener) {
        cancelAnimators();
        float from = foxLayout.getTranslationY();
        float to = MiniPlayerManager.getInstance().getMiniPlayerHeight() + MiniPlayerManager.getInstance().getBottomSpacing();
        foxAnimator = ObjectAnimator.ofFloat(foxLayout, "translationY", from, to);
        foxAnimator.setDuration(100);
        foxAnimator.addListener(new FinishListener(listener));
        foxAnimator.start();
    }

    /**
     * Puts the bar back at rest first, then returns the logo to 0 over 600 ms at a constant rate.
     * If the logo is already at 0, no animator is created.
     */
    public void slideFoxLayoutIn() {
        cancelAnimators();
        rootView.setTranslationY(0);
        float from = foxLayout.getTranslationY();
        if (DensityUtils.floatEquals(from, 0)) {
            return;
        }
        PropertyValuesHolder fromValues = PropertyValuesHolder.ofFloat("translationY", from, 0);
        foxAnimator = ObjectAnimator.ofPropertyValuesHolder(foxLayout, fromValues);
        foxAnimator.setInterpolator(new LinearInterpolator());
        foxAnimator.setDuration(600);
        foxAnimator.start();
    }

    /**
     * Lifts the logo to minus the bar height, the same spot resetTranslation uses on the main tab,
     * over 600 ms at a constant rate.
     */
    public void slideFoxLayoutUp() {
        cancelAnimators();
        rootView.setTranslationY(0);
        float from = foxLayout.getTranslationY();
        float to = -MiniPlayerManager.getInstance().getMiniPlayerHeight();
        PropertyValuesHolder fromValues = PropertyValuesHolder.ofFloat("translationY", from, to);
        foxAnimator = ObjectAnimator.ofPropertyValuesHolder(foxLayout, fromValues);
        foxAnimator.setInterpolator(new LinearInterpolator());
        foxAnimator.setDuration(600);
        foxAnimator.start();
    }

    /**
     * Disables the mini player in the manager first. Then it slides the bar from 0, whatever its
     * current offset, down to sizeDp160 over 600 ms. Each frame's offset is passed to the manager,
     * and all mini views are removed when the animation ends.
     */
    protected void slideRootOutAndStop() {
        cancelAnimators();
        MiniPlayerManager.getInstance().setMiniPlayerEnabled(false);
        if (closeAnimator == null) {
            closeAnimator = ObjectAnimator.ofFloat(rootView, "translationY", 0, sizeDp160);
            closeAnimator.setDuration(600);
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (float) animation.getAnimatedValue();
                    MiniPlayerManager.getInstance().dispatchBackDownDistance(v);
                }
            });
            closeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    MiniPlayerManager.getInstance().removeAllMiniViews();
                }
            });
        }
        closeAnimator.start();
    }

    /**
     * Same as slideRootWithFox, with the logo at rest.
     */
    public void slideRootIn(int duration) {
        slideRootWithFox(duration, false);
    }

    /**
     * The logo is placed at once. Only rootView animates, from its current offset to 0, over
     * duration ms.
     */
    public void slideRootWithFox(int duration, boolean withFox) {
        cancelAnimators();
        float from = rootView.getTranslationY();
        if (withFox) {
            foxLayout.setTranslationY(-MiniPlayerManager.getInstance().getMiniPlayerHeight());
        }
        else {
            foxLayout.setTranslationY(0);
        }
        showAnimator = ObjectAnimator.ofFloat(rootView, "translationY", from, 0);
        showAnimator.setDuration(duration);
        showAnimator.start();
    }

    /**
     * Slides the bar from its current offset down to sizeDp160. Unlike slideRootOutAndStop, it
     * leaves the manager enabled and keeps the views.
     */
    public void slideRootOut(int duration) {
        cancelAnimators();
        float from = rootView.getTranslationY();
        hideAnimator = ObjectAnimator.ofFloat(rootView, "translationY", from, sizeDp160);
        hideAnimator.setDuration(duration);
        hideAnimator.start();
    }

    @Override
    public void onAttach() {

    }

    /**
     * Cancels the animators so none keeps moving the view after it is detached.
     */
    @Override
    public void onDetach() {
        cancelAnimators();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onHidden() {

    }

    /**
     * Does nothing in live-room mode. Otherwise it stops the local animators and asks the manager
     * to reset every mini player, passing false. The close button also ends up here.
     */
    @Override
    public void onPlayingChanged() {
        if (MiniPlayerManager.getInstance().isInLiveRoomMode()) {
            return;
        }

        cancelAnimators();
        MiniPlayerManager.getInstance().resetMiniPlayers(false);
    }

    /**
     * For a frame view, the running sequence is stopped so that the static image stays. Play
     * buttons of other view types are left unchanged.
     */
    protected void setPlayIcon(int res) {
        if (playPauseButton instanceof PlayImageView) {
            ((PlayImageView) playPauseButton).showDrawable(res);
        } else if (playPauseButton instanceof FrameAnimationView){
            FrameAnimationView animationView = ((FrameAnimationView)playPauseButton);
            animationView.stop();
            animationView.setImageResource(res);
        }
    }

    /**
     * A frame view picks the to-playing or to-paused sequence, plays it once and starts it. A
     * PlayImageView animates to the given drawable itself.
     */
    protected void setPlaying(boolean isPlaying, int playDrawableIds) {
        if (playPauseButton instanceof PlayImageView) {
            ((PlayImageView) playPauseButton).animateToDrawable(isPlaying, playDrawableIds);
        } else if (playPauseButton instanceof FrameAnimationView){
            FrameAnimationView animationView = ((FrameAnimationView)playPauseButton);
            if (isPlaying) {
                animationView.setDefaultResourceImages(FoxFrameResources.TO_PLAYING);
            } else {
                animationView.setDefaultResourceImages((FoxFrameResources.TO_PAUSED));
            }
            animationView.setAnimOnce();
            animationView.start();
        }
    }

    public void restartFoxAnim() {
        FrameAnimationView animView = getFoxAnimView();
        if (animView != null && animView.getVisibility() == View.VISIBLE) {
            // For code-14 users the start is delayed by 100 ms and posted to the view.
            if (noAnim) {
                animView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animView.start();
                    }
                }, 100);
            } else {
                animView.start();
            }
        }
    }

    @Override
    public void onSkinChanged() {

    }

    /**
     * Only res 1 has an effect: it plays the live-to-sleep transition and then the sleep loop,
     * without changing state. When the transition ends, prevState is set to the current state.
     */
    public void updateLiveAnim(int res) {
        if (res == 1) {
            if (hasSkinConfig()) {
                playSkinFrameAnim(skinConfig.getLogoPlayingToSleepLive(), skinConfig.getLogoSleep());
            } else {
                playFrameAnim(FoxFrameResources.PLAYING_TO_SLEEP_LIVE, FoxFrameResources.SLEEP);
            }
        }
    }

    /**
     * Ignored while the logo view is missing or hidden, so a state set then is lost and the next
     * visible call compares against the older state. Repeating the current state does nothing.
     * Example: with state 0, setState(1) gives prevState 0 and state 1, which plays the
     * sleep-to-live transition.
     */
    public void setState(int newState) {
        if (foxAnimView != null && foxAnimView.getVisibility() == View.VISIBLE) {
            if (state == newState) {
                return;
            }
            prevState = state;
            state = newState;
            // Loop mode is set before the frames change, and a transition then switches the view
            // to play-once through setAnimOnce.
            foxAnimView.setAnimRepeatAlways();
            updateLogoAnimation();
        }

    }

    @Override
    public void onListClick() {

    }

    /**
     * The background and the logo call onPause, which is empty here, and log an analytics event.
     * The close button logs the close event, then resets the players through onPlayingChanged. The
     * play button has its own listener, and mini_layout's id matches none of these branches.
     */
    @Override
    public void onDebouncedClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.iv_mini_bg || viewId == R.id.frame_view_fox) {
            onPause();
            AnalyticsUtil.logEventSimple(context, "um_event_click_radioplay");
        } else if (viewId == R.id.iv_mini_list) {
            onListClick();
        } else if (viewId == R.id.iv_mini_close) {
            reportCloseEvent();
            onPlayingChanged();
        }
    }

    /**
     * Masks 1 and 2 follow visible. Mask 3 changes only in live-room mode: it is hidden when a
     * mini skin is active, otherwise shown at 23 dp high on the main tab and 38 dp elsewhere.
     */
    public void setMaskVisible(boolean visible) {
        bgMask1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        bgMask2.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (MiniPlayerManager.getInstance().isInLiveRoomMode()) {
            if (MiniPlayerManager.getInstance().isMiniSkinActive()) {
                bgMask3.setVisibility(View.GONE);
            } else {
                bgMask3.setVisibility(View.VISIBLE);
                MiniPlayerManager.getInstance().updateMiniPlayerSize(R.color.color_skin_FFFFFF);
                ViewGroup.LayoutParams layoutParams = bgMask3.getLayoutParams();
                layoutParams.height = MiniPlayerManager.getInstance().isMainTab() ? sizeDp23 : sizeDp38;
                bgMask3.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Acts only on the main tab with a visible logo. The check compares magnitudes, so a logo at
     * plus or minus the bar height is left alone. Example: a height of 120 and a translation of 0
     * post a jump to -120. The jump is posted to the view, so it runs after the current message,
     * not here.
     */
    public void adjustFoxLayout() {
        if (foxLayout == null || foxLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!MiniPlayerManager.getInstance().isMainTab()) {
            return;
        }
        cancelAnimators();
        float y = foxLayout.getTranslationY();
        float miniPlayerHeight = MiniPlayerManager.getInstance().getMiniPlayerHeight();
        if (Math.abs(miniPlayerHeight) == Math.abs(y)) {
            return;
        }
        foxLayout.post(new Runnable() {
            @Override
            public void run() {
                if (foxLayout != null) {
                    foxLayout.setTranslationY(-miniPlayerHeight);
                }
            }
        });
    }

    /**
     * Needs player info with a nonzero player id. Radio players send getPlayerRadioId under the
     * radio key, and live players send the same getter's value under the room key. Other types
     * send empty params and an empty event name.
     */
    public void reportCloseEvent() {
        DataMiniPlayerInfo playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
        if (playerInfo != null && playerInfo.getPlayerId() != 0) {
            HashMap<String, String> params = new HashMap<>(2);
            String analyticsId;
            if (playerInfo.isRadioType()) {
                params.put("Um_Key_radioID", String.valueOf(playerInfo.getPlayerRadioId()));
                analyticsId = "Um_Event_click_mini_player_live_radio_button";
            } else if (playerInfo.isLiveType()) {
                params.put("Um_Key_roomID", String.valueOf(playerInfo.getPlayerRadioId()));
                analyticsId = "Um_Event_click_mini_player_live_close_button";
            } else {
                analyticsId = "";
            }
            AnalyticsUtil.logEventWithParams(MiniPlayerManager.getInstance().getBaseActivity(), analyticsId, params);
        }
    }

    /**
     * Returns null here. A subclass that shows a logo frame view returns it instead.
     */
    public FrameAnimationView getFoxAnimView() {
        return null;
    }

    public int getState() {
        return state;
    }

    // ========= 初始化方法 =========
    protected void initDimens() {
        // Sets context first because every size below, and the inflation in initViews, use it. The
        // icon options crop to circles whose corner radius is half the side, 38 dp and 30 dp, and
        // the banner is blurred at 132 by 44 dp.
        context = AppResources.getInstance().getContext();
        sizeDp8 = DensityUtils.dip2px(context, 8);
        sizeDp12 = DensityUtils.dip2px(context, 12);
        sizeDp15 = DensityUtils.dip2px(context, 15);
        sizeDp23 = DensityUtils.dip2px(context, 23);
        sizeDp30 = DensityUtils.dip2px(context, 30);
        sizeDp38 = DensityUtils.dip2px(context, 38);
        sizeDp44 = DensityUtils.dip2px(context, 44);
        sizeDp66 = DensityUtils.dip2px(context, 66);
        sizeDp80 = DensityUtils.dip2px(context, 80);
        sizeDp160 = DensityUtils.dip2px(context, 160);
        iconOptions = ImageLoadOptions.create()
                .setResizeSizeDp(38, 38)
                .setCornerRadiusDp(19)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_circle_black30);
        smallIconOptions = ImageLoadOptions.create()
                .setResizeSizeDp(30, 30)
                .setCornerRadiusDp(15)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_circle_black30);
        bannerOptions = ImageLoadOptions.create().setResizeSizeDp(132, 44).setDefaultBlur();
        // Read once at construction, so a later change of user type is not reflected here.
        noAnim = UserTypeChecker.getInstance().isCurrentCode14();
    }

    /**
     * miniLayout is used without a check, while the other views are optional. The play button gets
     * a plain listener that calls onSkinChanged, so its clicks are not debounced. The other views
     * go through onDebouncedClick.
     */
    protected void bindClickListeners() {
        miniLayout.setOnClickListener(this);
        if (miniBgImage != null) {
            miniBgImage.setOnClickListener(this);
        }
        if (listButton != null) {
            listButton.setOnClickListener(this);
        }
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkinChanged();
                }
            });
        }
        if (foxAnimView != null) {
            foxAnimView.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    /**
     * Inflated with no parent, so rootView has no layout params until it is attached. User type
     * decides which control shows: code 12 shows the logo, code 14 shows neither, and other types
     * show the close button. foxAnimView and closeButton are used without null checks, so the
     * layout must contain them.
     */
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_mini_player, null);
        miniLayout = rootView.findViewById(R.id.mini_layout);
        foxLayout = rootView.findViewById(R.id.mini_fox_layout);
        miniIcon = rootView.findViewById(R.id.iv_mini_icon);
        titleText = rootView.findViewById(R.id.tv_mini_title);
        titlePager = rootView.findViewById(R.id.vp_mini_title);
        listButton = rootView.findViewById(R.id.iv_mini_list);
        progressView = rootView.findViewById(R.id.iv_mini_progress);
        closeButton = rootView.findViewById(R.id.iv_mini_close);

        bgMask1 = rootView.findViewById(R.id.bg_mask_1);
        bgMask2 = rootView.findViewById(R.id.bg_mask_2);
        bgMask3 = rootView.findViewById(R.id.bg_mask_3);
        miniBgMask = rootView.findViewById(R.id.view_mini_bg_mask);

        foxAnimView =  rootView.findViewById(R.id.frame_view_fox);
        liveAnimView = rootView.findViewById(R.id.iv_mini_live_anim);
        miniPointer = rootView.findViewById(R.id.iv_mini_pointer);

        miniBgImage = rootView.findViewById(R.id.iv_mini_bg);

        playPauseButton = rootView.findViewById(R.id.iv_mini_play_pause);
        if (playPauseButton instanceof PlayImageView) {
            ((PlayImageView)playPauseButton).setDefaultDrawableId(R.drawable.icon_mini_player_play);
        }
        foxAnimView.setIsSkinMode(hasSkinConfig());
        if (UserTypeChecker.getInstance().isCurrentCode12()) {
            foxAnimView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else if (UserTypeChecker.getInstance().isCurrentCode14()) {
            foxAnimView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else {
            foxAnimView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True once rootView has a parent.
     */
    public boolean isAttached() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Replaces smallIconOptions with a 50 dp size, a black placeholder and no corner radius. The
     * built-in background frames are set only when miniBgImage is a frame view.
     */
    public void setDefaultIcon() {
        smallIconOptions = ImageLoadOptions.create()
                .setResizeSizeDp(50, 50)
                .setPlaceholderAndErrorDrawable(com.solrino.collect.R.color.black);
        if (miniBgImage instanceof FrameAnimationView) {
            ((FrameAnimationView)miniBgImage).setDefaultResourceImages(FoxFrameResources.MINI_BG, 90);
        }
    }


    /**
     * Calls onFinish at most once and drops the reference afterwards. A null listener is allowed.
     */
    private static class FinishListener extends AnimatorListenerAdapter {
        private OnFinishListener listener;

        public FinishListener(OnFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (listener != null) {
                listener.onFinish();
                listener = null;
            }
        }
    }

    /**
     * Places the views at rest without animation: the bar at 0, and the logo lifted by the bar
     * height on the main tab or at 0 elsewhere.
     */
    public void resetTranslation() {
        cancelAnimators();
        if (foxLayout != null) {
            if (MiniPlayerManager.getInstance().isMainTab()) {
                foxLayout.setTranslationY(-MiniPlayerManager.getInstance().getMiniPlayerHeight());
            } else {
                foxLayout.setTranslationY(0);
            }
        }
        if (rootView != null) {
            rootView.setTranslationY(0);
        }
    }

    public void setTranslations(int rootTranslationY, int foxTranslationY) {
        // Animators are stopped first so a running slide does not overwrite the given values.
        cancelAnimators();
        if (rootView != null) {
            rootView.setTranslationY(rootTranslationY);
        }
        if (foxLayout != null) {
            foxLayout.setTranslationY(foxTranslationY);
        }
    }

    /**
     * Moves the player down by offset pixels from where it stands, at once.
     */
    public void applyOffset(int offset) {
        if (rootView != null) {
            // Adds to the current offset, so repeated calls add up; for example, 40 then -10
            // leaves the bar 30 px lower. Animators are not cancelled, so a running slide can
            // override this offset.
            rootView.setTranslationY(rootView.getTranslationY() + offset);
        }
    }

    /**
     * Passed to slideFoxLayoutOut, which wraps it in FinishListener.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
