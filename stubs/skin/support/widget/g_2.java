// Stand-in for skin-support's image helper under the name g_2 (a(attrs, style), j(res)),
// also serving the app's ImageSkinnable.
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.ImageView;

import app.helper.ImageSkinnable;

public class g_2 extends ImageHelper implements ImageSkinnable {

    public g_2() {
        super(null);
    }

    public g_2(ImageView view) {
        super(view);
    }

    public void a(AttributeSet attrs, int defStyleAttr) {
        loadFromAttributes(attrs, defStyleAttr);
    }

    public void j(int resId) {
        setImageResource(resId);
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyle) {
        loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setSrcRes(int resId) {
        setImageResource(resId);
    }

    @Override
    public void applyToImage(ImageView image) {
        this.view = image;
    }
}
