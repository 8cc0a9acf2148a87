/*
 * Fades ViewPager pages by distance from center.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面渐变动画
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Alpha is 1 at center and falls linearly to 0 one page away on either side, for example
        // 0.75 at position −0.25 or 0.25. Farther pages are hidden.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            page.setAlpha(1 + position * 1);
        } else { // (0,1]
            page.setAlpha(1 - position * 1);
        }
    }

}
