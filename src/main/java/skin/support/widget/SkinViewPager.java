/*
 * View pager whose background follows the skin through a SkinCompatBackgroundHelper that is loaded
 * from XML attributes and kept in step with setBackgroundResource.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.helper.Skinnable;

public class SkinViewPager extends ViewPager implements Skinnable {

    private final SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(this);

    public SkinViewPager(@NonNull Context context) {
        this(context, null);
    }

    public SkinViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only two constructors exist, so attributes are always read with default style 0.
        backgroundTintHelper.loadFromAttributes(attrs,0);
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

    public SkinCompatBackgroundHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // The helper is still null if the super constructor calls this before field initializers
        // run, so the check is needed.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
