/*
 * Reports window visibility changes of this layout to one optional listener and remembers the last
 * state for getIsVisibale. VISIBLE triggers onWindowShown, while INVISIBLE or GONE triggers
 * onWindowHidden.
 */
package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ListenWindowsChangeLinerLayout extends LinearLayout {

    private WindowVisibilityListener visibilityListener;
    /**
     * Starts true and changes only while a listener is set, since the update sits inside the
     * listener check.
     */
    private boolean visible=true;

    public interface WindowVisibilityListener {
        void onWindowShown();

        void onWindowHidden();
    }

    public ListenWindowsChangeLinerLayout(Context context) {
        super(context);
    }

    public ListenWindowsChangeLinerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenWindowsChangeLinerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getIsVisibale(){
        return visible;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibilityListener != null) {
            if (visibility == View.VISIBLE) {
                // visible flips before onWindowShown but after onWindowHidden, so getIsVisibale
                // still returns true inside onWindowHidden.
                visible=true;
                visibilityListener.onWindowShown();
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                visibilityListener.onWindowHidden();
                visible=false;
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops both the callbacks and the state tracking.
     */
    public void setOnWindowVisibilityChangeListener(ListenWindowsChangeLinerLayout.WindowVisibilityListener listener) {
        visibilityListener = listener;
    }
}
