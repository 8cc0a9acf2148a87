package effects;

/**
 * Stand-in for the face-effects SDK's filter chain (face landmarks, beauty and style filters on a
 * GL texture), which no registry serves. Plain stand-in: it keeps the filter path and intensity it
 * is given and hands every frame's texture on unchanged, so the camera preview and the encoded
 * picture show the camera image without effects.
 */
public class FaceLandmarks {

    private boolean initialized = false;
    private int width;
    private int height;
    private String filterPath;
    private float intensity;

    public boolean isInitialized() {
        return initialized;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        initialized = true;
    }

    /**
     * Returns the texture to show for textureId: the same texture, no effect applied.
     */
    public int process(int textureId) {
        return textureId;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public String getFilterPath() {
        return filterPath;
    }

    /**
     * 0 to 1.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public void release() {
        initialized = false;
    }
}
