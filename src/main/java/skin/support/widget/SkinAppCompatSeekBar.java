/*
 * Seek bar that takes part in skinning: its background attributes and later background changes go
 * to a SkinCompatBackgroundHelper, which reapplies them when applySkin is called.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.helper.Skinnable;

public class SkinAppCompatSeekBar extends AppCompatSeekBar implements Skinnable {
    private final SkinCompatBackgroundHelper backgroundTintHelper = new SkinCompatBackgroundHelper(this);

    public SkinAppCompatSeekBar(@NonNull Context context)
    {
        // The shorter constructors chain to the three-argument one, so the helper reads attributes
        // once whichever constructor is used.
        this(context, null);
    }

    public SkinAppCompatSeekBar(@NonNull Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SkinAppCompatSeekBar(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr)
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

    @Override
    public void setBackgroundResource(@DrawableRes int resid)
    {
        super.setBackgroundResource(resid);
        // If the super constructor calls setBackgroundResource, field initializers have not run
        // yet and the helper is still null; this check covers that case.
        if (backgroundTintHelper != null)
        {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
