package com.solrino.collect.mourn;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfiguration;

/**
 * An image view drawn in grey while the server configuration turns on home page mourning.
 */
public class MourningImageView extends AppCompatImageView {

    public MourningImageView(Context context) {
        this(context, null);
    }

    public MourningImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMourning(this);
    }

    /**
     * Draws the view through a grey layer when mourning is on in the stored configuration.
     */
    static void applyMourning(View view) {
        DataConfiguration configuration = LoginInfoManager.getInstance().getDataConfiguration();
        if (configuration == null || !configuration.isOpen_home_page_mourn()) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
