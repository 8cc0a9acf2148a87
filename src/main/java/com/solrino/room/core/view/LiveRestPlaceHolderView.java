package com.solrino.room.core.view;

import android.content.Context;
import android.view.View;

/**
 * The blank page that the rest-room card pager puts at each end, before the first card and after
 * the last one. It shows nothing and binds no data.
 */
public class LiveRestPlaceHolderView extends View {

    public LiveRestPlaceHolderView(Context context) {
        super(context);
    }
}
