// Stand-in for skin-support's background helper under the name c_2; made without a view it is a
// plain skin listener whose applySkin the caller overrides.
package skin.support.widget;

import android.view.View;

public class c_2 extends SkinCompatBackgroundHelper {

    public c_2() {
        super(null);
    }

    public c_2(View view) {
        super(view);
    }
}
