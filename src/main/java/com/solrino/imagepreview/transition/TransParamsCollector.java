package com.solrino.imagepreview.transition;

import android.view.View;

import java.util.ArrayList;

/**
 * Reads the source views of a shared-element transition (id, alpha, position on screen, size) into
 * the TransParams the started activity animates from.
 */
public final class TransParamsCollector {

    private final View[] views;

    private TransParamsCollector(View[] views) {
        this.views = views;
    }

    public static TransParamsCollector collect(View... views) {
        return new TransParamsCollector(views);
    }

    /** Null views are skipped. */
    public ArrayList<TransParams> build() {
        ArrayList<TransParams> list = new ArrayList<>();
        if (views == null) {
            return list;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            list.add(new TransParams(view.getId(), view.getAlpha(), location[0], location[1],
                    view.getWidth(), view.getHeight()));
        }
        return list;
    }
}
