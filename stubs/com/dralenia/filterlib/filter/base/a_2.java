// Stand-in for the dralenia GL filter library (com.dralenia.filterlib), not served by any registry: the filter base under the name a_2:
// a() = destroy, b(texture) = draw, d() = init, h(w, h) = input size.
package com.dralenia.filterlib.filter.base;

public abstract class a_2 {

    public abstract void a();

    public abstract int b(int textureId);

    public abstract void d();

    public abstract void h(int width, int height);
}
