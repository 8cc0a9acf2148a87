// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

/** An ad's size in pixels. */
public class AdSize {
    private final float width;
    private final float height;

    public AdSize(int width, int height) {
        this((float) width, (float) height);
    }

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
