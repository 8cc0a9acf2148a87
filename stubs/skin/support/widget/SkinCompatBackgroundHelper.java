// Stand-in for skin-support's SkinCompatBackgroundHelper: see BackgroundTintHelper; also serving the app's AttrSkinnable.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import app.helper.AttrSkinnable;

public class SkinCompatBackgroundHelper extends BackgroundTintHelper implements AttrSkinnable {
    private int foregroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper() {
        super(null);
    }

    public SkinCompatBackgroundHelper(View view) {
        super(view);
    }

    @Override
    public void applyToView(View view) {
        this.view = view;
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyle) {
        loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setBackgroundRes(int resId) {
        onSetBackgroundResource(resId);
    }

    @Override
    public void setForegroundRes(int foreground) {
        foregroundResId = checkResourceId(foreground);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (view != null && foregroundResId != INVALID_ID) {
            view.setForeground(skin.support.res.SkinCompatResources.getDrawable(view.getContext(), foregroundResId));
        }
    }
}
