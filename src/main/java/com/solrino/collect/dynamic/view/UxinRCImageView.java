/*
 * An image view clipped to rounded corners or a circle, with an optional border, built on the
 * Material shape model. The constructor reads the RCAttrs style attributes, and updateShape then
 * builds the shape and applies the border once. After that, each setter updates its field and
 * rebuilds the shape from the shared shapeBuilder, so corners a setter does not touch keep their
 * earlier sizes. The per-corner fields supply the sizes whenever a non-circle shape is rebuilt in
 * full, which happens in updateShape and in setRoundAsCircle(false).
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.collect.R;

class UxinRCImageView extends ShapeableImageView {
    public boolean roundAsCircle;
    public ColorStateList strokeColor;
    public float borderWidth;
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    /**
     * Kept across setter calls so that a single-corner change builds on the previous corner sizes;
     * created on demand if missing.
     */
    private ShapeAppearanceModel.Builder shapeBuilder;
    /**
     * The default colour of the stroke_color list, or -1 when the attribute is absent.
     */
    public int strokeColorValue;
    /**
     * Half the border width, truncated to whole pixels.
     */
    public int strokePadding;

    public UxinRCImageView(Context context) {
        this(context, null);
    }

    public UxinRCImageView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinRCImageView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        this.roundAsCircle = typedArray.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        this.strokeColor = typedArray.getColorStateList(R.styleable.RCAttrs_stroke_color);
        if (this.strokeColor != null) {
            this.strokeColorValue = this.strokeColor.getDefaultColor();
        } else {
            this.strokeColorValue = -1;
        }

        this.borderWidth = (float) typedArray.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner, so setting only round_corner to 8dp and
        // round_corner_top_left to 0 rounds the other three corners.
        this.topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, this.cornerRadius);
        this.topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, this.cornerRadius);
        this.bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, this.cornerRadius);
        this.bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, this.cornerRadius);
        typedArray.recycle();
        this.updateShape();
    }

    private void updateShape() {
        this.shapeBuilder = ShapeAppearanceModel.builder();
        if (this.roundAsCircle) {
            // A relative size of 0.5 scales the radii with the view bounds, so a square view
            // becomes a circle.
            this.shapeBuilder.setAllCornerSizes(new RelativeCornerSize(0.5F));
        } else {
            this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
            this.shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize((float) this.topLeftRadius));
            this.shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize((float) this.topRightRadius));
            this.shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize((float) this.bottomLeftRadius));
            this.shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize((float) this.bottomRightRadius));
        }

        this.setShapeAppearanceModel(this.shapeBuilder.build());
        // A positive border adds padding of half its width on every side, so the stroke, drawn
        // centred on the shape outline, is not cut at the view edge; a 5 px border gives 2 px
        // padding.
        if (this.borderWidth > 0.0F) {
            this.strokePadding = (int) (this.borderWidth / 2.0F);
            this.setPadding(this.strokePadding, this.strokePadding, this.strokePadding, this.strokePadding);
            this.setStrokeWidth(this.borderWidth);
            this.setStrokeColor(this.strokeColor);
        }

    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        // Sets a rounded treatment on every corner again, then changes only this corner's size;
        // the others keep what the builder last held.
        this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
        this.shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize((float) this.bottomLeftRadius));
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
        this.shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize((float) this.bottomRightRadius));
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }

    /**
     * Sets all four sizes on the builder but leaves the per-corner fields as they were, so a later
     * setRoundAsCircle(false) goes back to those field values.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        this.shapeBuilder.setAllCornerSizes(new AbsoluteCornerSize((float) this.cornerRadius));
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }

    /**
     * Wraps the colour in a single-state list so it applies in every view state.
     */
    public void setStrokeColorValue(int strokeColorValue) {
        this.strokeColorValue = strokeColorValue;
        this.setStrokeColor(ColorStateList.valueOf(strokeColorValue));
    }

    /**
     * Only positive widths are applied; padding and stroke width change together, and the stroke
     * colour is left as it was.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = (float) borderWidth;
        if (this.borderWidth > 0.0F) {
            this.strokePadding = (int) (this.borderWidth / 2.0F);
            this.setPadding(this.strokePadding, this.strokePadding, this.strokePadding, this.strokePadding);
            this.setStrokeWidth(this.borderWidth);
        }

    }

    /**
     * True switches every corner to half-size relative radii; false rebuilds all four corners from
     * the per-corner fields.
     */
    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        if (this.roundAsCircle) {
            this.shapeBuilder.setAllCornerSizes(new RelativeCornerSize(0.5F));
        } else {
            this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
            this.shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize((float) this.topLeftRadius));
            this.shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize((float) this.topRightRadius));
            this.shapeBuilder.setBottomLeftCornerSize(new AbsoluteCornerSize((float) this.bottomLeftRadius));
            this.shapeBuilder.setBottomRightCornerSize(new AbsoluteCornerSize((float) this.bottomRightRadius));
        }
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }

    /**
     * Same pattern as the other single-corner setters: this corner changes and the rest keep the
     * builder's sizes.
     */
    public void setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
        this.shapeBuilder.setTopLeftCornerSize(new AbsoluteCornerSize((float) this.topLeftRadius));
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }

    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = ShapeAppearanceModel.builder();
        }

        this.shapeBuilder.setAllCorners(new RoundedCornerTreatment());
        this.shapeBuilder.setTopRightCornerSize(new AbsoluteCornerSize((float) this.topRightRadius));
        this.setShapeAppearanceModel(this.shapeBuilder.build());
    }
}
