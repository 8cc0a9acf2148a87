// Stand-in for skin-support's SkinLayoutInflater: makes a view for a tag name, or null.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View a(Context context, String name, AttributeSet attrs);
}
