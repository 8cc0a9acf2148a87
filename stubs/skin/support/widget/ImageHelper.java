// Stand-in for skin-support's SkinCompatImageHelper: remembers an image view's picture resource
// (android:src) and sets it again from the resources on applySkin; also serving the app's ImageSkinnable.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.helper.ImageSkinnable;
import skin.support.res.SkinCompatResources;

public class ImageHelper extends SkinCompatHelper implements ImageSkinnable {
    protected ImageView view;
    private int srcResId = INVALID_ID;

    public ImageHelper() {
        this(null);
    }

    public ImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (view == null) {
            return;
        }
        // Only android:src is read here, while the library's image helper also reads app:srcCompat
        // and the image tint.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
        try {
            srcResId = checkResourceId(a.getResourceId(0, INVALID_ID));
        } finally {
            a.recycle();
        }
    }

    public void setImageResource(int resId) {
        srcResId = checkResourceId(resId);
        applySkin();
    }

    /** The view set this picture itself: remember it. */
    public void onSetImageResource(int resId) {
        srcResId = checkResourceId(resId);
    }

    public int getImageDrawableId() {
        return srcResId;
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyle) {
        loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setSrcRes(int resId) {
        setImageResource(resId);
    }

    @Override
    public void applyToImage(ImageView image) {
        this.view = image;
    }

    @Override
    public void applySkin() {
        if (view != null && srcResId != INVALID_ID) {
            view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), srcResId));
        }
    }
}
