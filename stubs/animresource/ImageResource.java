// Stand-in for a mixed-in resource of the app's in-tree renamed copy of Tencent VAP (VAP's Resource): its tag and
// the bitmap handed in for it. The player engine is not rebuilt.
package animresource;

import android.graphics.Bitmap;

public class ImageResource {
    private final String tag;
    private Bitmap drawable;

    public ImageResource(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public Bitmap getDrawable() {
        return drawable;
    }

    public void setDrawable(Bitmap drawable) {
        this.drawable = drawable;
    }
}
