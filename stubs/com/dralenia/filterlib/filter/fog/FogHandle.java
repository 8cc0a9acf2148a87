// Stand-in for the dralenia GL filter library (com.dralenia.filterlib), not served by any registry: the fog effect, a native filter.
// The effect is not rebuilt: the frame is left as it is.
package com.dralenia.filterlib.filter.fog;

public class FogHandle {
    private String filterName;
    private int width;
    private int height;

    public void createFilter(String filterName) {
        this.filterName = filterName;
    }

    public void init() {
    }

    public void onInputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int drawFrame(int textureId) {
        return textureId;
    }

    public void release() {
    }
}
