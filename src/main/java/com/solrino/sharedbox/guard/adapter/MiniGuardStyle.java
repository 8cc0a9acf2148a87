/*
 * Fixes the icon-only GuardStyle2 sizes: a 14 dp medal with level text 6, and every pill size
 * zero.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * GuardGroupView.STYLE_MINI: the medal alone.
 */
public class MiniGuardStyle extends GuardStyle2 {

    public MiniGuardStyle(Context context) {
        super(context, 14f, 6, true, 0f, 0f, 0f, 0f, 0f, 0, 0f);
    }
}
