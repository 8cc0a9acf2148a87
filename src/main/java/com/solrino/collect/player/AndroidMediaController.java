/*
 * MediaController that keeps an optional ActionBar and a list of extra views in step with its own
 * visibility. show() also shows the bar; hide() hides the bar, sets every view added through
 * showWithView to GONE and empties the list, so such views stay visible only until the next hide.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements DoubleHitOrderCallback {

    private ActionBar actionBar;

    /**
     * Views made visible by showWithView; emptied on each hide, so a view must be added again to
     * reappear.
     */
    private ArrayList<View> views = new ArrayList<>();

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        init(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        init(context);
    }

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void hide() {
        super.hide();
        if (null != actionBar) {
            actionBar.hide();
        }
        for (View view : views) {
            view.setVisibility(GONE);
        }
        views.clear();
    }

    // Shows the view until the controller is hidden again
    @Override
    public void showWithView(@NonNull View view) {
        views.add(view);
        view.setVisibility(VISIBLE);
        show();
    }

    /**
     * A newly set bar is matched at once to whether the controller is showing; null simply drops
     * the bar.
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        this.actionBar = actionBar;
        if (actionBar == null) {
            return;
        }
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show() {
        super.show();
        if (null != actionBar) {
            actionBar.show();
        }
    }
}
