// Stand-in for skin-support's SkinCompatTextHelper: create(view) and b(colour) = set text colour id. See SkinTextHelper.
package skin.support.widget;

import android.widget.TextView;

public class SkinCompatTextHelper extends SkinTextHelper {

    public SkinCompatTextHelper(TextView view) {
        super(view);
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    public void b(int colorId) {
        setTextColorId(colorId);
    }
}
