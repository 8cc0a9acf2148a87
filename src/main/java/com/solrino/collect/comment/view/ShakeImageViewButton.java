/*
 * Image button that plays a shake animation when clicked and supports skin switching.
 * setOnClickListener wraps the caller's listener in one that shakes first and then delegates.
 * performClick shakes directly when no listener has been stored. Two skin helpers record the
 * background and image resources so that applySkin can reload them for the current theme.
 */
package com.solrino.collect.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.common.utils.ViewUtils;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.ImageHelper;

import skin.support.widget.SkinCompatSupportable;

public class ShakeImageViewButton extends AppCompatImageView implements SkinCompatSupportable {

    private OnClickListener onClickListener;

    private SkinCompatBackgroundHelper skinBackgroundHelper;
    private ImageHelper skinImageHelper;

    public ShakeImageViewButton(@NonNull Context context) {
        // This constructor creates no skin helpers, so they stay null and every helper call below
        // is guarded by a null check.
        super(context, null, 0);
    }

    public ShakeImageViewButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeImageViewButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helpers read the background and src attributes here so that later skin changes know
        // which resources to reload.
        skinBackgroundHelper = new SkinCompatBackgroundHelper(this);
        skinBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        skinImageHelper = new ImageHelper(this);
        skinImageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.applySkin();
        }

        if (skinImageHelper != null) {
            skinImageHelper.applySkin();
        }
    }

    @Override
    public boolean performClick() {
        // With no stored listener, the shake is played here before the standard click handling
        // runs.
        if (onClickListener == null) {
            ViewUtils.playShakeAnimation(this);
        }
        return super.performClick();
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // The helper is told about the new resource so that applySkin reloads this one instead of
        // the one from XML.
        super.setBackgroundResource(resId);

        if (skinBackgroundHelper != null) {
            skinBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // The image helper sets the image and remembers the id for reskinning; the plain path is
        // used only when the helper is absent.
        if (skinImageHelper != null) {
            skinImageHelper.setImageResource(resId);
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null argument keeps any listener stored earlier; the shaking wrapper is installed in
        // either case.
        if (l != null){
            this.onClickListener = l;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.playShakeAnimation(ShakeImageViewButton.this);
                // Reads the field at click time, so a listener stored by a later call is the one
                // invoked.
                if (null != onClickListener){
                    onClickListener.onClick(v);
                }
            }
        });
    }
}
