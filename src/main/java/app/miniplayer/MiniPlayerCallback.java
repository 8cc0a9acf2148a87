/*
 * Callback a mini player host holds to ask about visibility, relayout with an animation distance,
 * and add a footer.
 */
package app.miniplayer;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 播放器内部状态监听
 */
public interface MiniPlayerCallback {

    boolean isVisible();
    void updateLayout(View view, int animDistance, boolean isOpen,
                      boolean isFromHiddenWhenStart);

    void addSafetyHeightFooter(LinearLayout linearLayout);
}
