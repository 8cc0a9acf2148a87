/*
 * Callback contract for receiving MotionEvents; TouchEventDispatcher keeps instances of it.
 */
package com.solrino.video;

import android.view.MotionEvent;

public interface FragmentTouchListener {
    void onFragmentTouchEvent(MotionEvent event);

}
