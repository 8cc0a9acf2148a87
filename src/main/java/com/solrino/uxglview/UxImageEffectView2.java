/*
 * Shows images and animation configs on a TextureView by handing them to an EffectRenderer that
 * draws into the view's SurfaceTexture. The renderer exists only between onSurfaceTextureAvailable
 * and onSurfaceTextureDestroyed. Those callbacks arrive only after attachListener registers the
 * view as its own listener. Each shown bitmap is also kept as an ARGB_8888 copy, so when a new
 * surface appears the renderer is recreated and the last image is pushed again without animation.
 */
package com.solrino.uxglview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.DrawableRes;

public class UxImageEffectView2 extends TextureView implements TextureView.SurfaceTextureListener{
    private EffectRenderer renderer = null;
    /**
     * Last image passed to showImage, always an immutable ARGB_8888 copy; a null image leaves it
     * unchanged.
     */
    private Bitmap backedImage = null;
    private int viewWidth ;
    private int viewHeight;
    public UxImageEffectView2(Context context) {
        this(context, null);
    }

    public void noOp(){
        return;
    }

    public void stopRender() {
        if (this.renderer != null) {
            this.renderer.stopRender();
        }
    }

    /**
     * With a null bitmap the renderer keeps its current image and only the animation starts;
     * without a renderer the call just logs.
     */
    public void playAnimation(AniConfig aniconf) {
        showImage(null, aniconf);
    }


    /**
     * Constructors don't register the listener, so without this call no renderer is ever created.
     */
    public void attachListener(){
        setSurfaceTextureListener(this);
    }

    /**
     * After this, show and play calls only log until a new surface creates a renderer.
     */
    public void onDestroy(){
        if(this.renderer != null){
            this.renderer.onDestroy();
            this.renderer = null;
        }
    }

    public void resumeRenderer(){
        if (this.renderer != null){
            this.renderer.onResume();
        }
    }

    /**
     * With no config, the image is sent with setImage's flag true and no animation plays, so the
     * "animation null" message is logged.
     */
    public void showImageResource(@DrawableRes int resId){
        showImageResourceWithAnimation(resId, null);
    }


    public void showBitmap(Bitmap transimage){
        showImage(transimage, null);
    }

    /**
     * Throws RuntimeException when decoding yields null, for example with an invalid resource id.
     */
    public void showImageResourceWithAnimation(@DrawableRes int resId, AniConfig aniconf){
        Bitmap bmp1 = BitmapFactory.decodeResource(this.getResources(), resId);
        if (bmp1 != null){
            showImage(bmp1, aniconf);
        }else {
            throw new RuntimeException("image res no found, res id = "+ resId);
        }
    }

    /**
     * Bitmaps in another config, such as RGB_565, are converted first, so both the renderer and
     * backedImage get ARGB_8888. The boolean given to setImage is true only when no animation
     * comes with the image.
     */
    public void showImage(Bitmap transimage,  AniConfig  aniconf){
        if(transimage != null){
            if(transimage.getConfig() != Bitmap.Config.ARGB_8888){
                transimage = transimage.copy(Bitmap.Config.ARGB_8888, false);
                this.backedImage = transimage.copy(transimage.getConfig(), false);
            }else {
                this.backedImage = transimage.copy(transimage.getConfig(), false);
            }
        }

        // Without a renderer the stored copy is all that survives, and onSurfaceTextureAvailable
        // replays it later.
        if(this.renderer != null){
            if(transimage != null){
                if (aniconf != null){
                    this.renderer.setImage(transimage, false);
                }else {
                    this.renderer.setImage(transimage,true);
                }
            }
            if(aniconf != null){
                this.renderer.playAnimation(aniconf);
            }else {
                Log.e("UxEffectRender", "transImage animation null");
            }
        }else {
            Log.e("UxEffectRender", "transImage null");
        }
    }

    public UxImageEffectView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxImageEffectView2(Context context,   AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getSurfaceTexture() != null) {
            getSurfaceTexture().release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        this.viewWidth = width;
        this.viewHeight =  height;
        this.renderer = new EffectRenderer(st);
        this.renderer.setViewSize(this.viewWidth, this.viewHeight);
        this.renderer.onResume();
        if(this.backedImage != null){
            stopRender();
            showImage(this.backedImage, null);
        }else {
            stopRender();
            Log.e("transImage", "mBackedImage is null");
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed( SurfaceTexture st) {
        if(this.renderer != null){
            this.renderer.onSurfaceDestroyed();
        }
        if(this.renderer != null){
            this.renderer.onPause();
            this.renderer = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged( SurfaceTexture st, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (this.renderer != null) {
            this.renderer.setViewSize(this.viewWidth, this.viewHeight);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(final  SurfaceTexture st) {
        Log.e("TextureView", "onSurfaceTextureUpdate");

    }

}
