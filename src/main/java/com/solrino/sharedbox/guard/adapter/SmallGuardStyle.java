package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * GuardGroupView.STYLE_SMALL: medal and name pill, smaller, for lists and cards.
 */
public class SmallGuardStyle extends GuardStyle2 {

    public SmallGuardStyle(Context context) {
        super(context, 16f, 7, false, 8f, 13f, 1f, 9f, 4f, 8, 0.5f);
    }
}
