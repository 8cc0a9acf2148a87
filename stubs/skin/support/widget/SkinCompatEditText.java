// Stand-in for skin-support's SkinCompatEditText: a AppCompatEditText that keeps its background resource and sets it
// again on a skin change; setApplySkinEnable(false) leaves it alone.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class SkinCompatEditText extends AppCompatEditText implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper backgroundTintHelper;
    private boolean applySkinEnabled = true;

    public SkinCompatEditText(Context context) {
        this(context, null);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public void setApplySkinEnable(boolean enabled) {
        this.applySkinEnabled = enabled;
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // null while the superclass constructor runs
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Only the background is re-applied in this stub, unlike skin-support, whose
     * SkinCompatEditText also re-applies text and hint colours through its text helper.
     */
    @Override
    public void applySkin() {
        if (applySkinEnabled && backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }
}
