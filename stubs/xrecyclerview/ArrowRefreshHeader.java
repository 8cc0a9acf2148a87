// Stand-in for XRecyclerView (jianghejie), repackaged under the bare package xrecyclerview: the plain refresh header,
// a text line whose visible height follows the pull.
package xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArrowRefreshHeader extends LinearLayout {
    private final TextView statusView;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        statusView = new TextView(context);
        addView(statusView);
    }

    /** Shows the state as text: pulling, release to refresh, refreshing, done. */
    public void setStatusText(CharSequence text) {
        statusView.setText(text);
    }
}
