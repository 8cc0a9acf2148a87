// Stand-in for skin-support's SkinCompatImageView: an AppCompatImageView that keeps its picture
// and background resources and sets them again on a skin change; setApplySkinEnable(false) leaves it alone.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper backgroundTintHelper;
    private final ImageHelper imageHelper;
    private boolean applySkinEnabled = true;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new ImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public void setApplySkinEnable(boolean enabled) {
        this.applySkinEnabled = enabled;
    }

    public boolean isIgnoredForSkin() {
        return !applySkinEnabled;
    }

    public ImageHelper getImageHelper() {
        return imageHelper;
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // the helpers are null while the superclass constructor runs
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (imageHelper != null) {
            // The library's image view has its helper resolve the picture from the current skin at
            // once. This stub only records the id, so the drawable that super just set stays
            // unskinned until the next applySkin.
            imageHelper.onSetImageResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (!applySkinEnabled) {
            return;
        }
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
    }
}
