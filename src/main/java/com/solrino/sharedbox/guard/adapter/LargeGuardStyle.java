package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * GuardGroupView.STYLE_LARGE: medal and name pill, larger, for headers and cards.
 */
public class LargeGuardStyle extends GuardStyle2 {

    public LargeGuardStyle(Context context) {
        super(context, 26f, 10, false, 13f, 20f, 1.5f, 15f, 6f, 12, 1f);
    }
}
