package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * GuardGroupView.STYLE_NORMAL: medal and name pill at the usual size.
 */
public class NormalGuardStyle extends GuardStyle2 {

    public NormalGuardStyle(Context context) {
        super(context, 20f, 8, false, 10f, 16f, 1f, 12f, 5f, 10, 0.5f);
    }
}
