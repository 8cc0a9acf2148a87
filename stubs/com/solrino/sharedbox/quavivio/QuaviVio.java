// Stand-in for the player of the app's in-tree renamed copy of the VAP player (the object the
// texture view hands touches to); the player engine is not rebuilt, so nothing plays: touch
// handling is off and there is no touch handler, and the view dispatches every touch itself.
package com.solrino.sharedbox.quavivio;

import android.view.MotionEvent;

public class QuaviVio {

    /** Handles a touch on the playing animation (its plugins); true when consumed. */
    public interface TouchHandler {
        boolean handleTouchEvent(MotionEvent event);
    }

    public boolean isTouchEnabled() {
        return false;
    }

    public TouchHandler getTouchHandler() {
        return null;
    }
}
