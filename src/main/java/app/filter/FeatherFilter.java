/*
 * Forwards each lifecycle hook of the filter base class to a FeatherHandle, which creates the
 * named filter and does the init, resize, draw and release work.
 */
package app.filter;

import android.util.Log;

import com.dralenia.filterlib.filter.feather.FeatherHandle;

public class FeatherFilter extends com.dralenia.filterlib.filter.base.a_2 {

    public FeatherFilter(String filterName){
        handle.createFilter(filterName);
    }

    @Override
    public void a() {
        handle.release();
    }

    @Override
    public int b(int textureId) {
        Log.e("Marlo","Yumao drawFrame");
        handle.drawFrame(textureId);
        return 0;
    }

    @Override
    public void d() {
        handle.init();
    }

    @Override
    public void h(int i, int i1) {
        handle.onInputSizeChanged(i,i1);

    }

    /**
     * Field initializers run before the constructor body, so the handle already exists when
     * createFilter is called.
     */
    private FeatherHandle handle = new FeatherHandle();
}
