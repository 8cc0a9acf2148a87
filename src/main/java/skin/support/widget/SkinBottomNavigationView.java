/*
 * Bottom navigation view whose background can follow the skin through a
 * SkinCompatBackgroundHelper.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.helper.Skinnable;

public class SkinBottomNavigationView extends BottomNavigationView implements Skinnable {

    /**
     * Only the two-argument constructor creates this helper; with the other constructors it stays
     * null, applySkin does nothing and the getter returns null.
     */
    private SkinCompatBackgroundHelper backgroundTintHelper;

    public SkinBottomNavigationView(@NonNull Context context) {
        super(context);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // This null check keeps instances built without the helper from failing here.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

    public SkinCompatBackgroundHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

}
