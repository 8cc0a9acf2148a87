/*
 * Animates a gift card between a small source view and a large centered card, and back again.
 * Callers wire the views through the chained setters and call prepare() once, which builds the
 * rotate and scale animations from the big card's size. They then use playFromView to open and
 * playExit or playEnterAnimation to close. Opening flies flyContainer from the source to the
 * screen center, then flips cardContainer through the small card, the card image and the big card
 * while a Lottie asset plays; both parts must finish before the callback's onAnimationFinished
 * runs. The animating flag is shared by all three entry points and blocks a new sequence until the
 * current one clears it.
 */
package com.solrino.person.prinolia.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.prinolia.PrinoLiaCallback;
import app.log.AppLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.collect.prinolia.page.GiftCardRotateAnimation;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.person.prinolia.catalog.CardAnimCallback;
import com.solrino.person.prinolia.view.GiftSmallCardView;

public class PrinoLiaCardAnimManager {
    /**
     * Extra shrink applied on top of the source-to-card size ratio in zoomCardToSource, so the
     * card ends 3% smaller than the source view on each axis.
     */
    private static final float CARD_SCALE_X = 0.97f;
    private static final float CARD_SCALE_Y = 0.97f;
    /**
     * Target for finishedCount; onPartFinished fires the callback only once this many parts have
     * reported.
     */
    private static final int ANIM_STEP_COUNT = 2; // lottie and zoom anim

    /**
     * The constructor casts the context to Activity for the navigation bar height, so it must be
     * an Activity.
     */
    private Context context;
    
    private RelativeLayout cardContainer;
    private RelativeLayout overlayLayout;
    private RelativeLayout flyContainer;
    
    private GiftBigCardView bigCard;
    private LottieAnimationView lottieView;
    private GiftSmallCardView smallCard;
    private GiftSmallCardView smallCardBack;
    private ImageView cardImage;
    private View overlayView;
    
    private ViewGroup rootView;
    private CardAnimCallback callback;
    private final String imageFolder = "prinolia_images";
    private final String lottieJsonPath = "prinolia.json";
    private PrinoLiaCallback closeListener;
    /**
     * Screen-space point the big card is centered on; onConfigChanged recomputes it.
     */
    private int centerX;
    private int centerY;
    /**
     * Re-entry guard. It is set when a sequence starts and cleared by the end of bigScaleIn, the
     * end of moveCardToSource, or hideCard.
     */
    private boolean animating;
    private View sourceView;
    private float startY;
    private float startX;
    /**
     * Window coordinates of the source view, captured on each playFromView and reused when the
     * card returns.
     */
    int[] sourceLocation;
    private final String logTag = "PrinoLiaCardAnimManager";
    /**
     * Window coordinates of rootView, taken on the first playFromView and kept after that. Only
     * its y value is subtracted, which turns the source's window y into a root-relative y.
     */
    int[] rootLocation;
    GiftCardRotateAnimation rotateOut;
    GiftCardRotateAnimation rotateIn;
    AnimatorSet bigScaleIn;
    AnimatorSet imageScaleIn;
    AnimatorSet bigScaleOut;
    AnimatorSet imageScaleOut;
    /**
     * Counts finished opening parts; playFromView resets it to 0.
     */
    private int finishedCount = 0;

    private PrinoLiaCardAnimManager(Context context) {
        this.context = context;
        centerX = DisplayUtils.getScreenWidth(context) /2;
        // Example: screen height 2400 px, status bar 100 and navigation bar 140 give
        // (2400-100-140)/2 = 1080, plus 20 dp in pixels, so the card sits slightly below the
        // middle of the usable area.
        centerY = (DisplayUtils.getScreenHeight(context) - DisplayUtils.getStatusBarHeight(this.context) - DisplayUtils.getNavigationBarHeight((Activity) context)) / 2 + DensityUtils.dp2px(context, 20f);
    }

    /**
     * Builds all six animations. bigCard, cardImage and smallCard must be set, because the pivots
     * and animator targets are bound here, and this must run before any play method uses these
     * fields.
     */
    private void setupAnimations(){
        // Rotates cardContainer from 0 to 360 degrees around the big card's center over one
        // second; the listener swaps which child is visible by angle.
        rotateIn = new GiftCardRotateAnimation(context, 0, 360f, bigCard.getViewWidth() / 2f, bigCard.getViewHeight() / 2f, 1f, true);
        rotateIn.setDuration(1000L);
        rotateIn.setRotateListener(new GiftCardRotateAnimation.RotateListener() {
            @Override
            public void onRotate(float rotateValue) {
                // In the first quarter only the small card shows. The visibility checks make each
                // swap run once per band, even though onRotate fires on every frame.
                if (rotateValue < 90){
                    if (smallCard.getVisibility() != View.VISIBLE){
                        cardImage.setVisibility(View.INVISIBLE);
                        bigCard.setVisibility(View.INVISIBLE);
                        smallCard.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                //滑过90度时打开
                if (rotateValue >= 90 && rotateValue <= 270) {
                    if (cardImage.getVisibility() != View.VISIBLE) {
                        cardImage.setVisibility(View.VISIBLE);
                        bigCard.setVisibility(View.INVISIBLE);
                        smallCard.setVisibility(View.INVISIBLE);
                        // The hidden big card is pre-scaled to 0.85 so it appears at the size
                        // bigScaleIn starts from.
                        bigCard.setScaleX(0.85f);
                        bigCard.setScaleY(0.85f);
                        imageScaleIn.start();
                    }
                    return;
                }

                // Past 270 degrees the big card replaces the image for the final quarter.
                if (bigCard.getVisibility() != View.VISIBLE){
                    cardImage.setVisibility(View.INVISIBLE);
                    bigCard.setVisibility(View.VISIBLE);
                    smallCard.setVisibility(View.INVISIBLE);
                }
            }
        });
        rotateIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the rotation ends, the big card grows to full size; the end of that growth
                // counts as one of the two parts.
                bigScaleIn.start();
                if (bigCard != null && bigCard.isButtonsLoading()) {
                    bigCard.showAwakeTips();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The image grows from 0.6 to 0.85 during the middle band of rotateIn.
        imageScaleIn = new AnimatorSet();
        imageScaleIn.playTogether(
                ObjectAnimator.ofFloat(cardImage, View.SCALE_X, 0.6f, 0.85f).setDuration(400L),
                ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, 0.6f, 0.85f).setDuration(400L)
        );

        bigScaleIn = new AnimatorSet();
        bigScaleIn.playTogether(
                ObjectAnimator.ofFloat(bigCard, View.SCALE_X, 0.85f, 1.0f).setDuration(300L),
                ObjectAnimator.ofFloat(bigCard, View.SCALE_Y, 0.85f, 1.0f).setDuration(300L)
        );

        bigScaleIn.setInterpolator(new DecelerateInterpolator());
        bigScaleIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Input is allowed again from here, even if the Lottie part is still running.
                animating = false;
                onPartFinished(animation);
            }
        });

        // First step of playExit: the big card shrinks back to 0.85 and then flips out.
        bigScaleOut = new AnimatorSet();
        bigScaleOut.playTogether(
                ObjectAnimator.ofFloat(bigCard, View.SCALE_X, 1f, 0.85f).setDuration(300L),
                ObjectAnimator.ofFloat(bigCard, View.SCALE_Y, 1f, 0.85f).setDuration(300L)
        );

        bigScaleOut.setInterpolator(new DecelerateInterpolator());
        bigScaleOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startFlipOut();
            }
        });

        imageScaleOut = new AnimatorSet();
        imageScaleOut.playTogether(
                ObjectAnimator.ofFloat(cardImage, View.SCALE_X, 0.85f, 0.6f).setDuration(400L),
                ObjectAnimator.ofFloat(cardImage, View.SCALE_Y, 0.85f, 0.6f).setDuration(400L)
        );

        // Mirror of rotateIn, running from 360 to 0. fillAfter keeps the end transform until
        // resetCard clears it.
        rotateOut = new GiftCardRotateAnimation(context, 360f, 0, bigCard.getViewWidth() / 2f, bigCard.getViewHeight() / 2f, 1f, true);
        rotateOut.setDuration(1000L);
        rotateOut.setFillAfter(true);
        rotateOut.setRotateListener(new GiftCardRotateAnimation.RotateListener() {
            @Override
            public void onRotate(float rotateValue) {
                // The bands run in reverse order: the big card above 270, the image in the middle
                // (which starts imageScaleOut), and the small card below 90 with the big card set
                // GONE.
                if (rotateValue > 270) {
                    if (bigCard.getVisibility() != View.VISIBLE){
                        cardImage.setVisibility(View.INVISIBLE);
                        bigCard.setVisibility(View.VISIBLE);
                        smallCard.setVisibility(View.INVISIBLE);
                    }
                    return;
                }

                if (rotateValue >= 90 && rotateValue <= 270) {
                    if (cardImage.getVisibility() != View.VISIBLE) {
                        cardImage.setVisibility(View.VISIBLE);
                        bigCard.setVisibility(View.INVISIBLE);
                        smallCard.setVisibility(View.INVISIBLE);
                        imageScaleOut.start();
                    }
                    return;
                }
                if (smallCard.getVisibility() != View.VISIBLE) {
                    cardImage.setVisibility(View.INVISIBLE);
                    bigCard.setVisibility(View.GONE);
                    smallCard.setVisibility(View.VISIBLE);
                }
            }
        });
        rotateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the flip, the centered card is hidden and the overlay fades. flyContainer,
                // still sized like the source, then flies back.
                resetCard();
                flyContainer.setVisibility(View.VISIBLE);
                moveCardToSource();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second stage of opening, run once flyContainer reaches the center; it returns early when no
     * flyContainer is set.
     */
    private void startFlipIn(){
        if (flyContainer == null) return;
        
        playLottie();
        flyContainer.setVisibility(View.GONE);
        cardContainer.setVisibility(View.VISIBLE);
        
        // The margins center the container; for example, centerX 540 and a card width of 600 give
        // leftMargin 240. Scale and translation are reset because zoomCardToSource may have
        // changed them. The cast needs FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardContainer.getLayoutParams();
        params.leftMargin = centerX - bigCard.getViewWidth() / 2;
        params.topMargin = centerY - bigCard.getViewHeight() / 2;
        cardContainer.setLayoutParams(params);
        cardContainer.setScaleY(1.0f);
        cardContainer.setScaleX(1.0f);
        cardContainer.setTranslationX(0f);
        cardContainer.setTranslationY(0);
        cardContainer.startAnimation(rotateIn);
    }
    
    private void startFlipOut(){
        cardContainer.startAnimation(rotateOut);
    }

    /**
     * Shows the flying copy and hides the centered card before the flight. A small-card source
     * switches to its fixed background until showContent is called on the way back.
     */
    private void prepareSource(){
        flyContainer.setVisibility(View.VISIBLE);
        cardContainer.setVisibility(View.INVISIBLE);
        
        if (sourceView instanceof GiftSmallCardView){
            GiftSmallCardView smallCard = (GiftSmallCardView) sourceView;
            smallCard.showFixedBackground();
        }
    }

    /**
     * Fades overlayLayout, and overlayView when present, from alpha 1 to 0 over 300 ms, then sets
     * them GONE. It does nothing when no overlay is set or the overlay is already gone.
     */
    private void fadeOutOverlay(){
        if (overlayLayout == null) {
            return;
        }
        if (overlayLayout.getVisibility() == View.GONE){
            return;
        }

        ObjectAnimator hideOverlayAnim = ObjectAnimator.ofFloat(overlayLayout, "alpha", 1f, 0f);
        ObjectAnimator hideOverlayViewAnim = null;
        if (overlayView != null) {
            hideOverlayViewAnim = ObjectAnimator.ofFloat(overlayView, "alpha", 1f, 0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (hideOverlayViewAnim != null) {
            animatorSet.playTogether(hideOverlayViewAnim, hideOverlayAnim);
        }else {
            animatorSet.playTogether(hideOverlayAnim);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                overlayLayout.setVisibility(View.GONE);
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    /**
     * Counterpart of fadeOutOverlay: it makes the overlay visible and fades alpha from 0 to 1,
     * which also restores the alpha a previous fade-out left at 0. It is skipped when the overlay
     * is already visible.
     */
    private void fadeInOverlay(){
        if (overlayLayout == null) {
            return;
        }
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        
        overlayLayout.setVisibility(View.VISIBLE);
        ObjectAnimator showOverlayViewAnim = null;
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
            showOverlayViewAnim = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showOverlayAnim = ObjectAnimator.ofFloat(overlayLayout, "alpha", 0f, 1f);
        if (showOverlayViewAnim != null) {
            animatorSet.playTogether(showOverlayViewAnim, showOverlayAnim);
        }else {
            animatorSet.playTogether(showOverlayAnim);
        }
        animatorSet.setDuration(300L);
        animatorSet.start();
    }
    
    /**
     * Restores cardContainer alpha to 1 over 500 ms after hideCard faded it to 0 and set it GONE,
     * so the next flip starts opaque.
     */
    private void fadeInCard(){
        if (cardContainer == null) {
            return;
        }
        ObjectAnimator.ofFloat(cardContainer, "alpha", 0f, 1f)
                .setDuration(500L)
                .start();
    }
    
    /**
     * Loads the Lottie JSON from assets asynchronously and plays it once loaded; its end is the
     * other part counted by onPartFinished.
     */
    private void playLottie(){
        if (null == lottieView || context == null) {
           return;
        }
        lottieView.setVisibility(View.VISIBLE);
        // Safe mode is enabled only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            lottieView.setSafeMode(true);
        }
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.setImageAssetsFolder(imageFolder);
        LottieCompositionFactory.fromAsset(context, lottieJsonPath).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                AppLogger.common("PrinoLiaCardAnimManager", "lottie composition loaded");
                lottieView.setComposition(composition);

                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AppLogger.common("PrinoLiaCardAnimManager", "onAnimationEnd");
                        lottieView.setVisibility(View.GONE);
                        // The listener removes itself, so a later playLottie, which adds a fresh
                        // one, does not report the part twice.
                        lottieView.removeAnimatorListener(this);
                        onPartFinished(animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        AppLogger.common("PrinoLiaCardAnimManager", "onAnimationStart");
                    }
                });
                lottieView.playAnimation();
            }
        });
    }

    /**
     * Closing path for playEnterAnimation: it shrinks cardContainer onto the source view and moves
     * it there over 400 ms, then hideCard fades it out.
     */
    private void zoomCardToSource(){
        // Offset from the screen center to the source center. Example: a source at x 100 with
        // width 200 has its center at 200; with centerX 540, transX is -340.
        float transX = sourceLocation[0] + sourceView.getMeasuredWidth() / 2f - centerX;
        float transY = sourceLocation[1] - rootLocation[1]  + sourceView.getMeasuredHeight() / 2f - centerY;

        // Ratio of source size to card size, times 0.97. Example: source width 200 and card width
        // 600 give 200/600*0.97 ≈ 0.323.
        float zoomX = sourceView.getMeasuredWidth() *1f / cardContainer.getMeasuredWidth() * CARD_SCALE_X;
        float zoomY = sourceView.getMeasuredHeight() * 1f / cardContainer.getMeasuredHeight() * CARD_SCALE_Y;
        // 同时执行多个属性动画（缩放 + 移动）
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, zoomX);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, zoomY);
        PropertyValuesHolder transXH = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 1.0f, transX);
        PropertyValuesHolder transYH = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 1.0f, transY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(cardContainer, scaleX, scaleY, transXH, transYH);
        objectAnimator.setDuration(400L);
        objectAnimator.start();

        // When the zoom ends, the source shows its content again and the card fades away.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (sourceView instanceof GiftSmallCardView){
                    GiftSmallCardView smallCard = (GiftSmallCardView) sourceView;
                    smallCard.showContent();
                }

                hideCard();
            }
        });
    }

    /**
     * Last step of playExit: flyContainer moves from the center back to the source position over
     * 400 ms. At the end the source shows its content, the flyer hides and animating is cleared.
     */
    private void moveCardToSource(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(flyContainer, "translationX", sourceLocation[0])
                .setDuration(400L),
                ObjectAnimator.ofFloat(flyContainer, "translationY", sourceLocation[1] - rootLocation[1])
                        .setDuration(400L));
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (sourceView instanceof GiftSmallCardView){
                    GiftSmallCardView smallCard = (GiftSmallCardView) sourceView;
                    smallCard.showContent();
                }
                flyContainer.setVisibility(View.GONE);
                animating = false;
            }
        });
        
        animatorSet.start();
    }

    /**
     * The context must be an Activity, because the constructor casts it.
     */
    public static PrinoLiaCardAnimManager create(Context context){
        return new PrinoLiaCardAnimManager(context);
    }

    /**
     * Called at the end of bigScaleIn and at the end of the Lottie animation; the callback fires
     * when the count reaches ANIM_STEP_COUNT, whichever part finishes last. Example: Lottie ends
     * first, so the count is 1 and the method returns; then the big scale ends, the count is 2,
     * and the callback runs.
     */
    private void onPartFinished(Animator animation) {
        finishedCount++;
        if (finishedCount < ANIM_STEP_COUNT) {
            return;
        }
        if (callback != null) {
            callback.onAnimationFinished(animation);
        }
    }

    /**
     * Fades the card to alpha 0 over 400 ms, then re-centers and hides it, restores its alpha,
     * clears animating and notifies closeListener.onEmpty and the callback. If the card is already
     * GONE, only animating is cleared and no listener is called.
     */
    private void hideCard(){
        if (cardContainer == null) {
            return;
        }
        if (cardContainer.getVisibility() == View.GONE){
            animating = false;
            return;
        }

        ObjectAnimator toHideAnim = ObjectAnimator.ofFloat(cardContainer, "alpha", 1f, 0f).setDuration(400L);
        toHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cardContainer.setX(centerX - bigCard.getViewWidth() / (float)2);
                cardContainer.setY(centerY - bigCard.getViewHeight() / (float)2);
                cardContainer.clearAnimation();
                cardContainer.setVisibility(View.GONE);
                fadeInCard();
                animating = false;
                if (closeListener != null) {
                    closeListener.onEmpty();
                }
                if (callback != null) {
                    callback.onAnimationFinished(animation);
                }
            }
        });
        toHideAnim.start();
    }

    /**
     * Recomputes the center after a configuration change with the constructor's formula and moves
     * cardContainer there. cardContainer and bigCard must already be set; the status bar height
     * still uses the constructor's context.
     */
    public void onConfigChanged(Context ctx){
        centerX = DisplayUtils.getScreenWidth(ctx) /2;
        centerY = (DisplayUtils.getScreenHeight(ctx) - DisplayUtils.getStatusBarHeight(context) - DisplayUtils.getNavigationBarHeight((Activity) ctx)) / 2 + DensityUtils.dp2px(ctx, 20f);
        cardContainer.setX(centerX - bigCard.getViewWidth() / (float)2);
        cardContainer.setY(centerY - bigCard.getViewHeight() / (float)2);
    }
    
    /**
     * Closes by zooming the card onto the source instead of flipping it; ignored while another
     * sequence is running.
     */
    public void playEnterAnimation(){
        if (animating) {
            return;
        }
        animating = true;
        fadeOutOverlay();
        zoomCardToSource();
        lottieView.setVisibility(View.GONE);
        if (bigCard != null) {
            bigCard.hideAwakeTips(false);
        }
    }
    
    /**
     * Hides the card at once. clearAnimation drops the transform that rotateOut's fillAfter kept.
     */
    public void resetCard(){
        if (cardContainer == null) {
            return;
        }
        cardContainer.clearAnimation();
        cardContainer.setVisibility(View.GONE);
        fadeOutOverlay();
    }

    /**
     * Call after the setters and before any play method. cardContainer is sized only when rootView
     * and bigCard are both set, but setupAnimations always runs and reads bigCard.
     */
    public PrinoLiaCardAnimManager prepare(){
        if (rootView != null && bigCard != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardContainer.getLayoutParams();
            params.width = bigCard.getViewWidth();
            params.height = bigCard.getViewHeight();
            cardContainer.setLayoutParams(params);
        }

        setupAnimations();
        return this;
    }
    
    public void clearCloseListener(){
        closeListener = null;
    }
    
    /**
     * Closes by reversing the flip: bigScaleOut, then rotateOut, then the flight back in
     * moveCardToSource, which clears animating.
     */
    public void playExit(){
        if (animating) {
            return;
        }
        animating = true;
        bigScaleOut.start();
        lottieView.setVisibility(View.GONE);
    }

    public void setCallback(CardAnimCallback callback) {
        this.callback = callback;
    }

    public PrinoLiaCardAnimManager setCardContainer(RelativeLayout cardContainer) {
        this.cardContainer = cardContainer;
        return this;
    }
    
    public PrinoLiaCardAnimManager setOverlayLayout(RelativeLayout overlayLayout) {
        this.overlayLayout = overlayLayout;
        return this;
    }

    public PrinoLiaCardAnimManager setFlyContainer(RelativeLayout flyContainer) {
        this.flyContainer = flyContainer;
        return this;
    }

    public PrinoLiaCardAnimManager setLottieView(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
        return this;
    }

    public void setCloseListener(PrinoLiaCallback closeListener) {
        this.closeListener = closeListener;
    }

    public PrinoLiaCardAnimManager setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        return this;
    }

    public PrinoLiaCardAnimManager setBigCard(GiftBigCardView bigCard) {
        this.bigCard = bigCard;
        return this;
    }

    public PrinoLiaCardAnimManager setCardImage(ImageView cardImage) {
        this.cardImage = cardImage;
        return this;
    }

    public PrinoLiaCardAnimManager setSmallCard(GiftSmallCardView smallCard) {
        this.smallCard = smallCard;
        return this;
    }

    public PrinoLiaCardAnimManager setSmallCardBack(GiftSmallCardView smallCardBack) {
        this.smallCardBack = smallCardBack;
        return this;
    }

    public PrinoLiaCardAnimManager setOverlayView(View overlayView) {
        this.overlayView = overlayView;
        return this;
    }

    /**
     * Starts the opening sequence from a given view. A null view, or a call while a sequence is
     * running, is ignored. The callback's onAnimationStart receives null.
     */
    public void playFromView(View view) {
        if (view == null) {
            return;
        }
        if (animating) {
            return;
        }
        if (callback != null) {
            callback.onAnimationStart(null);
        }
        finishedCount = 0;
        animating = true;
        this.sourceView = view;
        sourceLocation = new int[2];
        view.getLocationInWindow(sourceLocation);

        if (rootLocation == null) {
            rootLocation = new int[2];
            rootView.getLocationInWindow(rootLocation);
        }

        // flyContainer gets the source's size, and smallCard the same size centered in its parent,
        // so the flying copy matches the source.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
        flyContainer.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        smallCard.setLayoutParams(params1);

        prepareSource();
        fadeInOverlay();
        // Places the flyer over the source: x in window coordinates, y relative to the root.
        flyContainer.setX(sourceLocation[0]);
        flyContainer.setY(sourceLocation[1] - rootLocation[1]);
        // post defers the work until layout, so getWidth and getHeight reflect the new params.
        // Example: centerX 540 and a flyer width of 200 give startX 440.
        flyContainer.post(new Runnable() {
            @Override
            public void run() {
                startX = centerX - flyContainer.getWidth() / (float)2;
                startY = centerY - flyContainer.getHeight() / (float)2;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(flyContainer, "translationX", startX)
                                .setDuration(400L),
                        ObjectAnimator.ofFloat(flyContainer, "translationY", startY)
                                .setDuration(400L));
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        startFlipIn();
                    }
                });

                animatorSet.start();
            }
        });
    }

}
