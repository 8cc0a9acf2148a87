// Stand-in for skin-support's SkinAppCompatViewInflater: makes the skin-aware view
// for the plain widget names it knows, null for the rest.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRadioButton;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatScrollView;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * Gives a skin-aware view for nine plain tag names, else null; skin-support's own inflater also
 * covers widgets such as Button and CheckBox.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View a(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "View": return new SkinCompatView(context, attrs);
            case "TextView": return new SkinCompatTextView(context, attrs);
            case "ImageView": return new SkinCompatImageView(context, attrs);
            case "EditText": return new SkinCompatEditText(context, attrs);
            case "RadioButton": return new SkinCompatRadioButton(context, attrs);
            case "FrameLayout": return new SkinCompatFrameLayout(context, attrs);
            case "LinearLayout": return new SkinCompatLinearLayout(context, attrs);
            case "RelativeLayout": return new SkinCompatRelativeLayout(context, attrs);
            case "ScrollView": return new SkinCompatScrollView(context, attrs);
            default: return null;
        }
    }
}
