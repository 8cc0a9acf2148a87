// Stand-in for skin-support's SkinCompatTextView: an AppCompatTextView that keeps its background,
// text colour and compound drawable resources and sets them again on a skin change, then calls
// its apply listener; setApplySkinEnable(false) leaves it alone.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Each overridden setter calls the superclass first and only then hands the resource id to its
 * helper, and the constructor has both helpers read the inflation attributes with the same default
 * style (textViewStyle from the two-argument form); applySkin runs the background helper, then the
 * text helper, then the listener.
 */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper backgroundTintHelper;
    private final SkinCompatTextHelper textHelper;
    private SkinCompatSupportable applyListener;
    private boolean applySkinEnabled = true;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public void setApplyListener(SkinCompatSupportable listener) {
        this.applyListener = listener;
    }

    public void setApplySkinEnable(boolean enabled) {
        this.applySkinEnabled = enabled;
    }

    public SkinTextHelper getTextHelper() {
        return textHelper;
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
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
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
        if (textHelper != null) {
            textHelper.applySkin();
        }
        if (applyListener != null) {
            applyListener.applySkin();
        }
    }
}
