// Stand-in for skin-support's background helper under the name d_2 (a(attrs, style), f(res), g(colour)),
// also serving the app's AttrSkinnable.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import app.helper.AttrSkinnable;

public class d_2 extends SkinCompatBackgroundHelper implements AttrSkinnable {
    private int foregroundResId = INVALID_ID;

    public d_2() {
        super(null);
    }

    public d_2(View view) {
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
        foregroundResId = n(foreground);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (view != null && foregroundResId != INVALID_ID) {
            view.setForeground(skin.support.res.SkinCompatResources.f(view.getContext(), foregroundResId));
        }
    }
}
