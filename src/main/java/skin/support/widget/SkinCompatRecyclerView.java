/*
 * Recycler view whose background follows the skin: a SkinCompatBackgroundHelper loads background
 * attributes at construction, receives later background resource and color id changes, and
 * reapplies the background whenever applySkin runs.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.Skinnable;

public class SkinCompatRecyclerView extends RecyclerView implements Skinnable {
    private SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(
            this);

    public SkinCompatRecyclerView(@NonNull Context context) {
        // Chains through to the three-argument constructor with null attributes and default style
        // 0, so the helper reads attributes exactly once.
        this(context, null);
    }

    public SkinCompatRecyclerView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundTintHelper.loadFromAttributes(attrs, defStyle);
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

    public void setBackgroundColorId(int color) {
        if (null != backgroundTintHelper) {
            backgroundTintHelper.setBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The helper is still null if the super constructor calls this before field initializers
        // run, which is why the call is guarded.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }

}
