/*
 * Plays a PK level-up celebration for the data returned by getDataRoomLottieAnim.
 * addAnimatorListener shows the effect in one of two ways: on low-memory devices a static image
 * taken from the downloaded Lottie resources, otherwise a RoomLottieView, and missing resources
 * are queued for download in both cases. It then fades in a congratulation line. When that name
 * animation ends, updateLevelView shows the new level as text or as bouncing stars, and the
 * caller's listener gets its end callback DELAY_MS later. The image and Lottie views are created
 * lazily and reused across plays, and detaching clears the image and the Lottie listeners.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.room.R;
import com.solrino.room.bean.DataRoomPKLottieAnim;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.log.AppLogger;

import java.io.File;

/**
 * PK升级动画
 */

public class PKUpdateAnimationView extends RoomCustomAnimationView<DataRoomPKLottieAnim> {
    private static final String TAG = "PKUpdateAnimationView";
    /**
     * 动画结束后回调的延迟
     */
    public static final int DELAY_MS = 2000;
    private Context context;
    private RelativeLayout container;
    /**
     * 星星框
     */
    private LinearLayout starContainer;
    /**
     * 名称
     */
    private TextView nameView;
    /**
     * One dp in pixels, multiplied into star margins and the name slide distance.
     */
    private int density;
    /**
     * 40 dp gap above the image or Lottie view inside the container.
     */
    private int topMargin;
    /**
     * Height of the image or Lottie view, 326 dp, set in initViews.
     */
    private int lottieHeight;

    /**
     * 低内存模式显示
     */
    private ImageView lowResImage;

    private RoomLottieView lottieView;
    private TextView levelView;

    public PKUpdateAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public PKUpdateAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKUpdateAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKUpdateAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        density = DisplayUtils.ONE_DP;
        topMargin = DensityUtils.dip2px(context, 40.0F);
        initViews(context);
    }

    /**
     * Runs when the name animation ends. Nothing is shown when the animation data or its player
     * info is missing.
     */
    private void updateLevelView() {
        DataRoomPKLottieAnim dataRoomLottieAnim = getDataRoomLottieAnim();
        if (dataRoomLottieAnim == null) {
            return;
        }
        DataPlayerPkInfo dataPlayerPkInfo = dataRoomLottieAnim.getDataPlayerPkInfo();
        if (dataPlayerPkInfo == null) {
            return;
        }
        // An empty small level name selects the star display driven by getSmallLevel; otherwise
        // the big and small level names are joined and bounced in.
        if (TextUtils.isEmpty(dataPlayerPkInfo.getSmallLevelName())) {
            setStarLevel(dataPlayerPkInfo);
        } else {
            levelView.setVisibility(VISIBLE);
            levelView.setText(String.format("%s%s", dataPlayerPkInfo.getBigLevelName(), dataPlayerPkInfo.getSmallLevelName()));
            scaleBounce(levelView, 0, 1.6f);
        }
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.fragment_new_pk_anim,
                        this);
        container = root.findViewById(R.id.rl_container);
        nameView = root.findViewById(R.id.tv_name);
        levelView = root.findViewById(R.id.tv_pk_level);
        starContainer = root.findViewById(R.id.ll_star);
        // Uses the context field, which the constructor sets before calling initViews.
        lottieHeight = DensityUtils.dip2px(this.context, 326.0F);
    }

    /**
     * The name slides up 16 dp while fading in over 400 ms after an inner 100 ms delay, on top of
     * the set's 500 ms delay. In low-memory mode the static image fades in over 500 ms alongside
     * it.
     */
    private void startNameAnimation(AnimatorListenerAdapter endListener) {
        //create objectAnimator
        ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(nameView, "translationY", 16 * density, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(nameView, "alpha", 0f, 1f);
        translateAnimation.setStartDelay(100);
        translateAnimation.setDuration(400);

        alphaAnimator.setStartDelay(100);
        alphaAnimator.setDuration(400);

        //animatorSet
        AnimatorSet animatorSet = new AnimatorSet();
        if (lowResImage != null) {
            ObjectAnimator lowAlphaAnimation = ObjectAnimator.ofFloat(lowResImage, "alpha", 0f, 1f);
            lowAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            lowAlphaAnimation.setDuration(500);
            animatorSet.playTogether(translateAnimation, alphaAnimator, lowAlphaAnimation);
        }else{
            animatorSet.playTogether(translateAnimation, alphaAnimator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Posts a full-alpha reset for after the set's 500 ms start delay, so the name
                // ends up opaque whatever the alpha animator leaves behind.
                nameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nameView.setAlpha(1f);
                    }
                }, animatorSet.getStartDelay());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateLevelView();
                // The level display starts at once, and the caller's end callback waits DELAY_MS,
                // 2000 ms, so the level stays on screen before the caller moves on.
                nameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endListener != null) {
                            endListener.onAnimationEnd(animation);
                        }
                    }
                }, DELAY_MS);
            }
        });
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

    /**
     * Scales from 0 up to targetScale and back to 1 over 500 ms after the given delay. The views
     * passed in start at alpha 0, so alpha is set to 1 once the delay has passed.
     */
    private void scaleBounce(View view, int delay, float targetScale) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0, targetScale, 1);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0, targetScale, 1);
        objectAnimatorX.setDuration(500);
        objectAnimatorY.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setStartDelay(delay);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(1f);
                    }
                }, animatorSet.getStartDelay());
            }
        });
        animatorSet.start();
    }

    private void setStarLevel(DataPlayerPkInfo dataPlayerPkInfo) {
        int level = dataPlayerPkInfo.getSmallLevel();
        starContainer.removeAllViews();
        // Levels below 6 get one star each, bouncing with a 250 ms stagger: level 3 uses delays of
        // 0, 250 and 500 ms. Only the first star gets the 13 dp left margin, and a level of 0 or
        // less shows none.
        if (level < 6) {
            for (int i = 0; i < level; i++) {
                ImageView image = new ImageView(context);
                image.setImageResource(R.drawable.kl_icon_live_pk_popup_star_red_big_anima);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = 10 * density;
                layoutParams.topMargin = 13 * density;
                layoutParams.bottomMargin = 13 * density;
                if (i == 0) {
                    layoutParams.leftMargin = 13 * density;
                } else {
                    layoutParams.leftMargin = 0;
                }
                image.setLayoutParams(layoutParams);
                image.setAlpha(0f);
                starContainer.addView(image);
            }

            for (int i = 0; i < starContainer.getChildCount(); i++) {
                View childView = starContainer.getChildAt(i);
                scaleBounce(childView, i * 250, 1.8f);
            }
        } else {
            // Level 6 and above shows one star followed by a formatted level number instead of a
            // row of stars.
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.kl_icon_live_pk_popup_star_red_big_anima);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 4 * density;
            layoutParams.leftMargin = 14 * density;
            layoutParams.topMargin = 14 * density;
            layoutParams.bottomMargin = 12 * density;
            image.setLayoutParams(layoutParams);
            image.setAlpha(0f);
            scaleBounce(image, 100, 1.8f);
            starContainer.addView(image);

            // A new local TextView, separate from the levelView field; it bounces 250 ms after the
            // star with a larger 2.2 overshoot.
            final TextView levelView = new TextView(context);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParam.rightMargin = 14 * density;
            levelView.setText(StringResUtil.getString(R.string.star_level_num, dataPlayerPkInfo.getSmallLevel()));
            levelView.setTextColor(getResources().getColor(R.color.color_FF8383));
            levelView.setAlpha(0f);
            levelView.setTextSize(24);
            levelView.setLayoutParams(textParam);
            levelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            starContainer.addView(levelView);

            image.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleBounce(levelView, 0, 2.2f);
                }
            }, 250);
        }
    }

    @Override
    void addAnimatorListener(AnimatorListenerAdapter listener) {
        DataRoomPKLottieAnim dataRoomLottieAnim = getDataRoomLottieAnim();
        if (dataRoomLottieAnim == null) {
            return;
        }
        long lottieId = dataRoomLottieAnim.getLottieId();

        // Memory is checked on every play, so one instance can switch between the image and the
        // Lottie view.
        if (DeviceUtils.isMemoryLow()) {
            //low memory
            if (lowResImage == null) {
                lowResImage = new ImageView(context);
                RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, lottieHeight);
                rLayoutParams.topMargin = topMargin;
                lowResImage.setScaleType(ImageView.ScaleType.CENTER);
                lowResImage.setLayoutParams(rLayoutParams);
            }

            String lottieJsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(lottieId);
            if (!TextUtils.isEmpty(lottieJsonPath)) {
                // Looks for img_low.png inside the downloaded Lottie directory; if the file is
                // absent, the event is logged and the image stays empty.
                File targetFile = new File(lottieJsonPath, "img_low.png");
                if (targetFile.exists()) {
                    UxinImageLoader.getInstance().displayUrl(lowResImage, targetFile.getPath());
                } else {
                    AppLogger.liveInfo(TAG, "low res not exit");
                }
            } else {
                // 资源未下载，开始下载
                AppLogger.downloadInfo(TAG, "startAnimation() resource not exit, download lottieId = " + lottieId);
                // The resource is not downloaded yet, so this play shows no image and only queues
                // the download.
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
            }

            // Starts transparent so startNameAnimation can fade it in; the view is added to the
            // container only once.
            lowResImage.setAlpha(0f);
            if (lowResImage.getParent() == null) {
                container.addView(lowResImage);
            }
        } else {
            if (lottieView == null) {
                lottieView = new RoomLottieView(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, lottieHeight);
                layoutParams.topMargin = topMargin;
                lottieView.setLayoutParams(layoutParams);
            }
            lottieView.setScale(0.9f);
            if (lottieView.getParent() == null) {
                container.addView(lottieView);
            }
            // Clears listeners from earlier plays before playLottie registers this play's
            // listener.
            lottieView.removeAllAnimatorListeners();

            lottieView.playLottie(
                    lottieId,  // 特效id
                    listener, // 动画结束回调
                    dataRoomLottieAnim.getSenderUid(),
                    dataRoomLottieAnim.getSenderHeaderUrl(),
                    dataRoomLottieAnim.getReceiverUid(),
                    dataRoomLottieAnim.getReceiverHeaderUrl()
            );
            // 未下载时开始下载
            if (lottieId > 0 && !LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
            }
        }
        nameView.setText(String.format(getResources().getString(R.string.pk_update_congradulate), dataRoomLottieAnim.getUserNickName()));
        nameView.setAlpha(0f);
        // The same listener goes to both playLottie above and the name animation.
        startNameAnimation(listener);
    }

    /**
     * Calls clearAnimation on the Lottie view; the low-res image is left unchanged.
     */
    void stopAnimation() {
        if (lottieView != null) {
            lottieView.clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the image drawable and Lottie listeners; both views stay cached for the next play.
        if (lowResImage != null) {
            lowResImage.setImageDrawable(null);
        }
        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
        }
    }
}
