/*
 * Shows a hidden-gift user info effect made of a mask image, a slanted light image and a particle
 * view, all inflated from one layout and driven through the GiftAnimView methods. reset starts the
 * particles and hides the mask, stop makes the layout, particles and mask visible again, and
 * release stops the particles. setSize sizes the mask, shifts the light and, 30 ms later, sets the
 * particle emit area.
 */
package com.solrino.gift.quavivio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.view.GiftAnimView;
import com.solrino.gift.view.ParticleView;
import com.solrino.giftmodule.R;

/**
 * 隐藏礼物用户信息的光效与粒子动画布局
 */
public class HiddenGiftUserInfoFrameLayout extends FrameLayout implements GiftAnimView {

    private ImageView lightView;
    private HiddenUserInfoMaskView maskView;
    private ParticleView particleView;
    /**
     * Stays 0 if the light image failed to load.
     */
    private int lightWidth;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set
     * here; 88 dp is turned into pixels by screen density.
     */
    private final int lightOffset = DensityUtils.dip2px(getContext(), 88f);
    private Bitmap lightBitmap;
    private Context context;

    public HiddenGiftUserInfoFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public HiddenGiftUserInfoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiddenGiftUserInfoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
        updateLightWidth();
    }


    /**
     * Returns null when decoding throws, and decodeResource itself returns null for a resource it
     * cannot decode, so callers must handle null.
     */
    private Bitmap loadBitmap(int resId) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void updateLightWidth() {
        if (lightBitmap == null) {
            return;
        }

        // A bitmap of zero width falls back to 37 dp.
        lightWidth = lightBitmap.getWidth() > 0 ? lightBitmap.getWidth() : DensityUtils.dip2px(getContext(), 37f);
    }

    private void initViews() {
        // Inflates with this as root, so the mask, light and particle views become children of
        // this layout.
        View lightLayout = LayoutInflater.from(context).inflate(R.layout.hidden_gift_usre_info_layout, this);

        maskView = lightLayout.findViewById(R.id.mask_big_gift);
        lightView = lightLayout.findViewById(R.id.iv_hidden_gift_light);
        particleView = lightLayout.findViewById(R.id.gift_particle_view);

        lightBitmap = loadBitmap(R.drawable.gift_double_light_inclined_user_info);
        lightView.setImageBitmap(lightBitmap);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        showLayout();
    }

    private void showLayout() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        if (particleView != null) {
            particleView.setVisibility(VISIBLE);
        }

        if (maskView != null) {
            maskView.setAlpha(1F);
        }
    }

    @Override
    public void setSize(final int width, final int height) {
        if (maskView != null) {
            maskView.setMaskBounds(width, height);
        }

        if (lightView != null) {
            // Shifts the light by the height plus 88 dp, less the light width; e.g. height 200 px
            // at density 3 with a 100 px light gives 200 + 264 - 100 = 364 px.
            lightView.setTranslationX(height + lightOffset - lightWidth);
        }

        // The emit area is set 30 ms later on the UI thread, and particleView is read again when
        // the task runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (particleView != null) {
                    particleView.setEmitArea(width, height);
                }
            }
        }, 30);
    }

    @Override
    public void setSpeed(float speed, int durationTime) {
        if (particleView != null) {
            particleView.emitParticles(speed, durationTime);
        }
    }

    /**
     * Starts the particles and makes the mask transparent; stop later brings the mask back to
     * alpha 1.
     */
    @Override
    public void reset() {
        if (particleView != null) {
            particleView.startParticles();
        }

        if (maskView != null) {
            maskView.setAlpha(0F);
        }
    }

    @Override
    public void setImageRes(@DrawableRes int imgResId) {
        if (maskView == null) {
            return;
        }
        maskView.setMaskResource(imgResId);
    }

    @Override
    public void release() {
        if (particleView != null) {
            particleView.stopParticles();
        }
    }

    @Override
    public int getAnimWidth() {
        if (maskView == null) {
            return 0;
        }

        return maskView.getAnimWidth();
    }

    /**
     * Copies the mask's animation width to the particle view, and does nothing if either child is
     * missing.
     */
    public void setParticleViewWidth() {
        if (particleView == null || maskView == null) {
            return;
        }

        particleView.setAnimWidth(maskView.getAnimWidth());
    }

}
