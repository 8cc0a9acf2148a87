/*
 * Horizontal scroll view whose background follows the skin; it loads background attributes at
 * construction and reapplies them on applySkin, with no setBackgroundResource hook.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.helper.Skinnable;

public class SkinHorizontalScrollView extends HorizontalScrollView implements Skinnable {
    private SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(this);

    public SkinHorizontalScrollView(Context context) {
        // Chains down to the three-argument constructor, which alone loads the helper.
        this(context, null);
    }

    public SkinHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null)
            backgroundTintHelper.applySkin();
    }
}
