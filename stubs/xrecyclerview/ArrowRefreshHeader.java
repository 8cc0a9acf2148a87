// Stand-in for XRecyclerView (jianghejie), repackaged under the bare package xrecyclerview: the plain refresh header.
// It is a RefreshHeader (the fork's header contract, kept in com.solrino.ui.recycleview): its visible height follows
// the pull, a spinner shows from "release to refresh" on, and it stays open while refreshing.
package xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solrino.ui.recycleview.RefreshHeader;

public class ArrowRefreshHeader extends LinearLayout implements RefreshHeader {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final FrameLayout content;
    private final ProgressBar progress;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        content = new FrameLayout(context);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        content.addView(progress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPull(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean refresh = false;
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        setVisibleHeight(state == STATE_REFRESHING ? refreshHeight : 0);
        return refresh;
    }

    /** The refresh is done: the header closes. */
    @Override
    public void onRefresh() {
        // The done state is passed over at once: XRecyclerView shows it and closes the header
        // after a short delay, but here it closes in this call.
        setState(STATE_DONE);
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
        // The spinner shows from release-to-refresh on; XRecyclerView shows an arrow there and its
        // spinner only while refreshing.
        progress.setVisibility(state == STATE_RELEASE_TO_REFRESH || state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_REFRESHING) {
            setVisibleHeight(refreshHeight);
        }
    }

    @Override
    public int getVisibleHeight() {
        return content.getLayoutParams().height;
    }

    @Override
    public void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = Math.max(0, height);
        content.setLayoutParams(params);
    }

    /**
     * Ignored; in XRecyclerView it sets the arrow's image.
     */
    @Override
    public void setArrowImageView(int resId) {
    }

    @Override
    public void setProgressStyle(int style) {
    }
}
