/*
 * Bubble overlay for hidden gifts made of a mask image, a slanted light image and a particle
 * emitter, driven through GiftAnimView calls. reset starts the particles and hides the mask at
 * zero alpha, stop makes the layout, the particles and the mask visible again, and release stops
 * the particles. setSize sizes the mask and the emission area and shifts the light image by
 * lightWidth, which is taken from the decoded light bitmap.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;

/**
 *@description 隐藏礼物打赏气泡
 */
public class HiddenGiftBubbleFrameLayout extends FrameLayout implements GiftAnimView {
    //光效横向平移的偏移量
    private final int bubbleOffset = DensityUtils.dip2px(getContext(), 5.0F);
    private ParticleView particleView;
    private ImageView lightImage;
    private Bitmap lightBitmap;
    private BigGiftMaskView maskView;
    private int lightWidth;
    /**
     * Set only by the three-argument constructor; initViews and loadBitmap read it.
     */
    private Context context;

    public HiddenGiftBubbleFrameLayout(Context context) {
        // This constructor does not inflate the layout, so the view fields stay null and the null
        // checks below turn most calls into no-ops.
        super(context);
    }

    public HiddenGiftBubbleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiddenGiftBubbleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        updateLightWidth();
    }

    private Bitmap loadBitmap(int resId) {
        Bitmap bitmap = null;
        try {
            // A decode failure is caught and logged and null is returned, so lightWidth stays 0.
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
        // Falls back to 37dp when the bitmap reports a width that is not positive.
        if (lightBitmap.getWidth() > 0) {
            lightWidth = lightBitmap.getWidth();
        } else {
            lightWidth = DensityUtils.dip2px(getContext(), 37.0F);
        }
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.hidden_gift_bubble_layout, this);
        maskView = root.findViewById(R.id.mask_big_gift);
        lightImage = root.findViewById(R.id.iv_hidden_gift_light);
        particleView = root.findViewById(R.id.gift_particle_view);
        lightBitmap = loadBitmap(R.drawable.gift_double_light_inclined);
        lightImage.setImageBitmap(lightBitmap);
    }

    private void showViews() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (particleView != null) {
            particleView.setVisibility(VISIBLE);
        }
        if (maskView != null) {
            maskView.setAlpha(1f);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        showViews();
    }

    @Override
    public void setSize(int width, int height) {
        //遮罩大小
        if (maskView != null) {
            maskView.setMaskSize(width, height);
        }
        if (lightImage != null) {
            // The offset uses the height, not the width. Example: height 100, bubbleOffset 15 and
            // lightWidth 60 give a translation of 55 px.
            lightImage.setTranslationX(height + bubbleOffset - lightWidth);
        }
        //粒子view
        if (particleView != null) {
            particleView.setEmitArea(width, height);
        }
    }

    @Override
    public void setSpeed(float speed, int totalEmitCount) {
        if (particleView != null) {
            particleView.emitParticles(speed, totalEmitCount);
        }
    }

    @Override
    public void reset() {
        if (particleView != null) {
            // reset starts the particles and hides the mask; stop shows both again.
            particleView.startParticles();
        }
        if (maskView != null) {
            maskView.setAlpha(0f);
        }
    }

    @Override
    public void setImageRes(@DrawableRes int resId) {
        //气泡换图
        if (maskView == null) {
            return;
        }
        maskView.setMaskImage(resId);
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

    public void setParticleViewWidth() {
        if (particleView != null && maskView != null) {
            // Copies the mask's animation width to the particle view, so call it after the mask
            // has been sized.
            particleView.setAnimWidth(maskView.getAnimWidth());
        }
    }

}
