/*
 * Shapeable image view that follows the skin through a background helper, unless it has been
 * flagged as showing a network picture, in which case applySkin leaves it alone.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import app.helper.NetworkPicSwitchable;
import app.helper.Skinnable;

public class SkinShapeableImageView extends ShapeableImageView implements Skinnable, NetworkPicSwitchable {
    private final SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(this);

    /**
     * While true, applySkin returns at once; setting it back to false does not reapply the skin by
     * itself.
     */
    private boolean networkPic=false;

    public SkinShapeableImageView(Context context) {
        // Chains to the three-argument constructor so the helper loads once.
        this(context, null);
    }

    public SkinShapeableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinShapeableImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundTintHelper.loadFromAttributes(attrs, defStyle);

    }

    @Override
    public void applySkin() {
        if (networkPic){
            return;
        }
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        // The helper is still null if the super constructor calls this before field initializers
        // run.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void setNetworkPic(boolean state) {
        networkPic=state;
    }

}
