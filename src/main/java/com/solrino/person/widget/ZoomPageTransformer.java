/*
 * Page transformer that slides, fades and scales ViewPager pages, and pauses Lottie animations on
 * pages that are not current. Each call looks up three children of the page, moves the page toward
 * the center by half its width for each page of offset, then sets the alpha of the page and group
 * and the scale of the image from the position. The constructor registers the transformer on a tab
 * layout, and the last selected tab index, kept in selectedTab, changes how pages on the right
 * fade.
 */
package com.solrino.person.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * 缩放渐隐
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer, KilaTabLayout.OnTabSelectedListener {


    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.4f;

    private int selectedTab = 0;

    @Override
    public void transformPage(View pageView, float position) {
        // rl_image is scaled without a null check, so every page needs that child; ll_group is
        // optional and is null-checked before each use.
        final View llGroup = pageView.findViewById(R.id.ll_group);
        final View rlImage = pageView.findViewById(R.id.rl_image);
        final View ivImage = pageView.findViewById(R.id.iv_image);
        // 参数是一页宽度的偏移量：页面在当前页面左侧是-1…0…，在右侧是1…0
        float offset;
        // The offset is clamped to the range -1 to 1, so pages farther away keep a fixed shift of
        // half their width.
        if (position <= -1.0f) {
            offset = -1.0f;
        } else if (position >= 1.0f) {
            offset = 1.0f;
        } else {
            offset = position;
        }
        // Example: on a 1000 px page at position 0.5, translationX is -250, which pulls the page
        // halfway back toward the center.
        pageView.setTranslationX(-offset * (pageView.getWidth() / 2f));
        if (position < -1) { // 空间在左右两侧
            pageView.setAlpha(MIN_ALPHA);
            rlImage.setScaleX(MIN_SCALE);
            rlImage.setScaleY(MIN_SCALE);
            if (llGroup != null) {
                llGroup.setAlpha(0);
            }
        } else if (position <= 0) { // 左侧算作一个具有渐变因子的0~1的值
            float aph = 1 + position;  // 左侧算作一个具有渐变因子的0~1的值
            // Alpha rises from 0.4 at position -1 to 0.8 at 0; at -0.5 the page gets 0.6 and the
            // group gets 0.5.
            pageView.setAlpha(MIN_ALPHA + aph * MIN_ALPHA);

            if (llGroup != null) {
                llGroup.setAlpha(aph * 1);
            }
        } else if (position <= 1) { // 右侧算作一个具有渐变因子的1~0的值
            // selectedTab is updated only in onTabSelected. When it is 0, right-side pages fade from 0.4
            // toward 0 as the position nears 1.
            if (selectedTab == 0) {
                // Example: position 0.5 gives alpha 0.2. The group alpha is not changed on this
                // path.
                pageView.setAlpha((1 - position) * MIN_ALPHA);
            } else {
                float aph = 1 - position;
                // Mirrors the left side: 0.8 at position 0, falling to 0.4 at position 1.
                pageView.setAlpha(MIN_ALPHA + aph * MIN_ALPHA);
                if (llGroup != null) {
                    llGroup.setAlpha(aph * 1);
                }
            }

        } else {
            // Reached only when position is greater than 1.
            pageView.setAlpha(MIN_ALPHA);
            rlImage.setScaleX(MIN_SCALE);
            rlImage.setScaleY(MIN_SCALE);
            if (llGroup != null) {
                llGroup.setAlpha(0);
            }
        }
        if (position >= -1 && position < 0) { // 左侧算作一个具有渐变因子的0~1的值
            // Scale is 1 at position 0 and would fall to 0.5 at -1, but the clamp holds it at 0.75
            // from -0.5 outward; for example, -0.25 gives 0.875.
            float width = 0.5f * position + 1;
            if (width < MIN_SCALE) {
                width = MIN_SCALE;
            }
            rlImage.setScaleX(width);
            rlImage.setScaleY(width);
        } else if (position >= 0 && position <= 1) { // 右侧算作一个具有渐变因子的1~0的值
            // Mirrors the left side; position 0.25 gives 0.875, and from 0.5 on the scale stays at
            // 0.75.
            float width = -0.5f * position + 1;
            if (width < MIN_SCALE) {
                width = MIN_SCALE;
            }
            rlImage.setScaleX(width);
            rlImage.setScaleY(width);
        }
        if (ivImage instanceof LocalLottieAnimationView) {
            LocalLottieAnimationView localLottieAnimationView = ((LocalLottieAnimationView) ivImage);
            // This is an exact float comparison, so only a fully settled current page plays; pages
            // still moving are paused.
            if (position == 0) {
                if (!localLottieAnimationView.isAnimating()) {
                    ((LocalLottieAnimationView) ivImage).resumeAnimation();
                }
            } else {
                if (localLottieAnimationView.isAnimating()) {
                    ((LocalLottieAnimationView) ivImage).pauseAnimation();
                }
            }
        }
    }

    /**
     * The transformer registers itself at once; selectedTab stays 0 until the first selection
     * callback arrives.
     */
    public ZoomPageTransformer(KilaTabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // Only this callback changes selectedTab, which transformPage reads for right-side pages.
        selectedTab = tab.getPosition();
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }


}
