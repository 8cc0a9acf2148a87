/*
 * Shows a one-line tip in a TextView and moves it vertically with ObjectAnimator keyframes on
 * translationY, converting dp offsets through DensityUtils with the app-wide context. The refresh
 * tip drops in, rests and rises back; the slide-out tip rests, then rises and hides; the slide-in
 * tip drops in and stays.
 */
package com.solrino.video.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.appinit.AppResources;

import com.solrino.base.utils.DensityUtils;
import com.solrino.video.R;

public class TipAnimationUtils {
    public static void showRefreshTips(TextView tips, int count) {
        showRefreshTipsWithText(tips, count, null);
    }

    public static void showRefreshTipsWithText(TextView tips, int count, String putText) {
        String noTips;
        String text;
        Context context = AppResources.getInstance().getContext();
        noTips = context.getString(R.string.video_home_video_refresh_no_tips);

        // A non-empty putText always wins; otherwise a positive count is formatted into the
        // refresh string, and a zero or negative count shows the no-update text.
        if (TextUtils.isEmpty(putText)) {
            if (count > 0) {
                text = String.format(context.getString(R.string.video_home_video_refresh_tips), count);
            } else {
                text = noTips;
            }
        } else {
            text = putText;
        }
        tips.setText(text);
        tips.setVisibility(View.VISIBLE);
        // Nine evenly spaced keyframes over 2600 ms give 325 ms per step. The view falls from -46
        // dp to 0 by 325 ms, holds there until 1625 ms, then climbs through -15 and -30 dp back to
        // -46 dp at 2600 ms; its visibility is left VISIBLE afterwards.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("translationY",
                                                                  -DensityUtils.dpToPx(context, 46),
                                                                  0f, 0f, 0f, 0f, 0f,
                                                                  -DensityUtils.dpToPx(context, 15),
                                                                  -DensityUtils.dpToPx(context, 30),
                                                                  -DensityUtils.dpToPx(context, 46));
        ObjectAnimator mAnimator = ObjectAnimator
                                           .ofPropertyValuesHolder(tips, alpha);
        mAnimator.setDuration(2600);
        mAnimator.start();
    }

    public static void showSlideOutTip(TextView view, String text) {
        Context context = AppResources.getInstance().getContext();
        int translation = DensityUtils.dpToPx(context, 44);
        view.setText(text);

        // Eight keyframes over 1300 ms are about 186 ms apart, so the tip holds at 0 for roughly
        // 743 ms before rising to -44 dp. The method never sets VISIBLE, so the view is expected
        // to be showing already.
        PropertyValuesHolder offset = PropertyValuesHolder.ofFloat("translationY",
                                                                   0, 0, 0, 0, 0, -DensityUtils.dpToPx(context, 15),
                                                                   -DensityUtils.dpToPx(context, 30), -translation);
        ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(view, offset);
        mAnimator.setDuration(1300);
        mAnimator.start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The final update reports a fraction of exactly 1, and that is when the tip is
                // removed from layout.
                float f = animation.getAnimatedFraction();
                if (f == 1) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void showSlideInTip(TextView view, String text) {
        int translation = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 44);
        view.setText(text);
        view.setVisibility(View.GONE);
        // Six keyframes over 1400 ms put the tip at 0 after 280 ms and hold it there. The view
        // starts GONE, and the listener below shows it only on an update whose fraction is 0.
        PropertyValuesHolder offset = PropertyValuesHolder.ofFloat("translationY", -translation, 0, 0, 0, 0, 0);
        ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(view, offset);
        mAnimator.setDuration(1400);
        mAnimator.start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                if (f == 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
