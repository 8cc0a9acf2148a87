/*
 * Plays a low-cost PK result effect by showing a static "img_low.png" from the downloaded Lottie
 * folder, along with the receiver's avatar, while the whole view fades in and out over three
 * seconds. The work starts in the addAnimatorListener override, which reads the animation data
 * from the base class. If the image file or folder is missing, it queues a download and still
 * plays the fade, without the result image. The caller's listener is told when the fade ends, and
 * detaching the view clears the result image.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.room.R;
import com.solrino.room.bean.DataRoomLottieAnim;
import com.solrino.room.bean.DataRoomPKLottieAnim;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;

public class PKLottieLowView extends RoomCustomAnimationView<DataRoomPKLottieAnim> {

    public static final String TAG = "PKLottieLowView";

    private ImageView userHeaderView;
    private ImageView pkResultView;
    private Context context;

    public PKLottieLowView(@NonNull Context context) {
        this(context, null);
    }

    public PKLottieLowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKLottieLowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKLottieLowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // The two-argument inflate attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.fragment_new_pk_result_low_view, this);

        userHeaderView = (ImageView) findViewById(R.id.iv_user_header);
        pkResultView = (ImageView) findViewById(R.id.iv_pk_result_view);
    }

    void resetAnimation() {

    }

    /**
     * 渐入渐出动画
     */
    private void playFadeAnimation(AnimatorListenerAdapter listenerAdapter) {
        // Four alpha keyframes at equal fractions of 3000ms: fade in, hold, then fade out. The
        // interpolator applies to the whole run, so the three stages do not take equal time. The
        // view ends fully transparent.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f, 1f, 0f);
        anim.setDuration(3000l);
        AccelerateDecelerateInterpolator animatorCreatorAlpha = new AccelerateDecelerateInterpolator();
        anim.setInterpolator(animatorCreatorAlpha);
        // The set holds a single animator. The set is what forwards the end event to the caller's
        // adapter, and a null adapter is allowed.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }

        });
        animatorSet.start();
    }

    @Override
    void addAnimatorListener(AnimatorListenerAdapter listenerAdapter) {
        DataRoomLottieAnim data = getDataRoomLottieAnim();
        if (data == null) {
            return;
        }
        // The id selects the Lottie resource folder, and the same id is used to queue a download
        // when the folder or image is absent.
        long lottieId = data.getLottieId();
        //资源是否存在
        String realPath = LottieDownloadManager.getInstance().getLottieJsonPath(lottieId);
        if (!TextUtils.isEmpty(realPath)) {
            // Looks for the low-resolution result image inside that folder.
            File file = new File(realPath, "img_low.png");
            if (file.exists()) {
                UxinImageLoader.getInstance().displayUrl(pkResultView, file.getPath());
            }else {
                AppLogger.liveInfo(TAG, "low res not exit, download lottieId = " + lottieId);
                // The download runs with no callback, so the image is not shown on this playback
                // even if the download finishes during the fade.
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
            }
        } else {
            AppLogger.downloadInfo(TAG, "startAnimation() resource not exit, download lottieId = " + lottieId);
            LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
        }
        //设置头像
        if (!data.isKillEnd()){
            setUserHeader(data.getReceiverHeaderUrl());
        }
        //开始渐入渐出动画
        playFadeAnimation(listenerAdapter);
    }

    private void setUserHeader(String headerUrl) {
        //设置头像
        if (!TextUtils.isEmpty(headerUrl)) {
            userHeaderView.setVisibility(VISIBLE);
            // Requests the avatar resized to 100dp. An empty URL hides the avatar view instead.
            UxinImageLoader.getInstance().displayWithOptions(userHeaderView, headerUrl,
                    ImageLoadOptions.create().setResizeSizeDp(100));
        } else {
            userHeaderView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pkResultView != null) {
            // Releases the result image when the view leaves the window.
            pkResultView.setImageDrawable(null);
        }

    }

}
