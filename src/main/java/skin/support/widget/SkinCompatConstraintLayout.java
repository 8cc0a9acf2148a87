/*
 * Constraint layout whose background follows the skin: construction loads background attributes
 * into a SkinCompatBackgroundHelper, setBackgroundResource and setBackgroundColorId keep that
 * helper in step, and applySkin asks it to reapply the background.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.helper.Skinnable;

public class SkinCompatConstraintLayout extends ConstraintLayout implements Skinnable {

    private final SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(this);

    public SkinCompatConstraintLayout(Context context)
    {
        // Chains to the three-argument constructor with null attributes and default style 0, so
        // the helper loads exactly once.
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin()
    {
        if (backgroundTintHelper != null)
        {
            backgroundTintHelper.applySkin();
        }
    }

    public SkinCompatBackgroundHelper getBackgroundTintHelper()
    {
        return backgroundTintHelper;
    }

    public void setBackgroundColorId(int color)
    {
        if (null != backgroundTintHelper)
        {
            backgroundTintHelper.setBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid)
    {
        super.setBackgroundResource(resid);
        // The helper is still null if the super constructor calls this before field initializers
        // run, so the check is needed.
        if (backgroundTintHelper != null)
        {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }

}
