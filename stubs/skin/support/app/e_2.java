// Stand-in for skin-support's SkinLayoutInflater (app.e_2): makes a view for a tag name, or null.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface e_2 {
    View a(Context context, String name, AttributeSet attrs);
}
