/*
 * Adapts a FogHandle to the BaseFilter lifecycle by forwarding creation, init, size changes,
 * per-frame drawing and release to the single handle it owns.
 */
package app.filter.fog;

import com.dralenia.filterlib.filter.fog.FogHandle;

public class FogFilter extends com.dralenia.filterlib.filter.base.BaseFilter {
    private FogHandle fogHandle = new FogHandle();

    public FogFilter(String resource) {
        // The resource is handed to the handle at construction, before initFilter runs.
        fogHandle.createFilter(resource);
    }

    @Override
    public void destroy() {
        fogHandle.release();
    }

    @Override
    public int onDrawFrame(int textureId) {
        fogHandle.drawFrame(textureId);
        // The result is a fixed 0 and does not depend on what the handle draws.
        return 0;
    }

    @Override
    public void initFilter() {
        fogHandle.init();
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        fogHandle.onInputSizeChanged(width, height);
    }
}
