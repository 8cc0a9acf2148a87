// Stand-in for skin-support's SkinCompatBackgroundHelper: see BackgroundTintHelper.
package skin.support.widget;

import android.view.View;

public class SkinCompatBackgroundHelper extends BackgroundTintHelper {

    public SkinCompatBackgroundHelper(View view) {
        super(view);
    }
}
