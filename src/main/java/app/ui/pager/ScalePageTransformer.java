/*
 * Animates ViewPager pages with alpha, scale and translation by scroll position, and plays a
 * Lottie animation only on the centered page. It listens to a tab layout and keeps the selected
 * tab, which changes how pages to the right fade. Each page must contain an rl_image view, because
 * that view is scaled without a null check. ll_group and iv_image are optional.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * 页面滑动缩放动画
 */
public class ScalePageTransformer implements ViewPager.PageTransformer, KilaTabLayout.OnTabChangeListener {

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.4f;

    /**
     * Set only by onTabSelected and starts at 0.
     */
    private int selectedPosition = 0;

    public ScalePageTransformer(KilaTabLayout topTabView) {
        topTabView.addOnTabChangeListener(this);
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem item) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem item) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem item) {
        selectedPosition = item.getPosition();
    }

    @Override
    public void transformPage(View page, float position) {
        View viewGroup = page.findViewById(R.id.ll_group);
        View viewImage = page.findViewById(R.id.rl_image);
        View ivBottom = page.findViewById(R.id.iv_image);

        float pos = Math.min(Math.max(-1f, position), 1f);
        // Offsets the page back by half its width per page, clamped to ±1. For example, position
        // 0.5 on a 1000 px page gives translationX −250.
        page.setTranslationX(-pos * (page.getWidth() / 2f));

        // The scale set here is recomputed after the branches, which also yields MIN_SCALE for any
        // |position| ≥ 0.5.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            viewImage.setScaleX(MIN_SCALE);
            viewImage.setScaleY(MIN_SCALE);
            if (viewGroup != null)
                viewGroup.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Left pages rise from alpha 0.4 at −1 to 0.8 at 0, for example 0.4 + 0.5 × 0.4 = 0.6
            // at −0.5. Even the centered page stays at 0.8.
            page.setAlpha(MIN_ALPHA + (1 + position) * MIN_ALPHA);

            if (viewGroup != null)
                viewGroup.setAlpha((1 + position) * 1);
        } else { // (0,1]
            // With tab 0 selected, right pages fade from 0.4 toward 0 and ll_group is untouched.
            // Otherwise they go from 0.8 to 0.4 and ll_group fades out.
            if (selectedPosition == 0) {
                page.setAlpha((1 - position) * MIN_ALPHA);
            } else {
                page.setAlpha(MIN_ALPHA + (1 - position) * MIN_ALPHA);
                if (viewGroup != null)
                    viewGroup.setAlpha((1 - position) * 1);
            }
        }

        //缩放
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * 0.5f);
        // Scale drops by half per page of offset, with a floor of 0.75. Position 0.3 gives 0.85;
        // position 0.6 gives 0.75.
        viewImage.setScaleX(scale);
        viewImage.setScaleY(scale);

        // Only a page at exactly position 0 resumes the animation; all others pause it. instanceof
        // also skips a missing view.
        if (ivBottom instanceof LocalLottieAnimationView) {
            LottieAnimationView lottieAnimationView = (LocalLottieAnimationView) ivBottom;
            if (position == 0) {
                if (!lottieAnimationView.isAnimating()) {
                    lottieAnimationView.resumeAnimation();
                }
            } else {
                if (lottieAnimationView.isAnimating()) {
                    lottieAnimationView.pauseAnimation();
                }
            }
        }
    }

}
