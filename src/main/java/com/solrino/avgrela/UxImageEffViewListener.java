package com.solrino.avgrela;

/**
 * Told when the effect view's drawing surface appears and goes away; the image shown before the
 * surface existed is sent again from onViewAvailable.
 */
public interface UxImageEffViewListener {

    void onViewAvailable();

    void onViewDestroy();
}
