// Stand-in for skin-support's background helper: remembers a view's background drawable or
// colour resource and sets it again from the resources on applySkin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.res.SkinCompatResources;

public class BackgroundTintHelper extends SkinCompatHelper {
    protected View view;
    private int backgroundResId = INVALID_ID;
    private int backgroundColorId = INVALID_ID;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    /** Reads android:background from the layout attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (view == null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            backgroundResId = checkResourceId(a.getResourceId(0, INVALID_ID));
        } finally {
            a.recycle();
        }
    }

    /** The view set this background resource itself: remember it. */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = checkResourceId(resId);
        backgroundColorId = INVALID_ID;
    }

    /** Sets the view's background to this colour resource, and remembers it. */
    public void setBackgroundColorId(int colorId) {
        onSetBackgroundColorId(colorId);
        applySkin();
    }

    public void onSetBackgroundColorId(int colorId) {
        backgroundColorId = checkResourceId(colorId);
        backgroundResId = INVALID_ID;
    }

    public int getDrawableId() {
        return backgroundResId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    @Override
    public void applySkin() {
        if (view == null) {
            return;
        }
        if (backgroundColorId != INVALID_ID) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), backgroundColorId));
        } else if (backgroundResId != INVALID_ID) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), backgroundResId);
            view.setBackground(drawable);
            view.setPadding(left, top, right, bottom);
        }
    }
}
