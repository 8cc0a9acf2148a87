package com.solrino.avgrela;

/**
 * Told when a UxImageEffView can draw (attached to a window) and when it no longer can.
 */
public interface UxImageEffViewListener {

    void onViewAvailable();

    void onViewDestroy();
}
