/*
 * Kotlin wrappers around GradientDrawableFactory.createGradientDrawable, exposed to Java through
 * the DrawableFactoryKt class name. Each wrapper passes on a fixed subset of the factory's
 * parameters, and any parameter it leaves out falls back to the factory's own default. The plain
 * variants default the fill to Color.TRANSPARENT. The AtZero variants never pass color at all, so
 * the fill comes from colorRes or the factory's default. Radius arguments default to -1f and are
 * forwarded unchanged. What -1f and the resource ids mean is decided inside the factory.
 */
@file:JvmName("DrawableFactoryKt")

package com.solrino.basemodule.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.solrino.common.utils.GradientDrawableFactory

/**
 * Forwards only fill and stroke colors, so corner radii and gradient settings stay at the
 * factory's defaults. Both the plain color and its resource id are passed, and the factory decides
 * which one takes effect.
 */
fun solidDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null
): Drawable =
        GradientDrawableFactory.createGradientDrawable(
                color = color,
                colorRes = colorRes,
                strokeColor = strokeColor,
                strokeColorRes = strokeColorRes)

/**
 * Adds one uniform radius to the solid case. When the caller gives no radius, -1f is what reaches
 * the factory.
 */
fun radiusDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        radius: Float = -1f): Drawable =
        GradientDrawableFactory.createGradientDrawable(
                color = color,
                colorRes = colorRes,
                strokeColor = strokeColor,
                strokeColorRes = strokeColorRes,
                radius = radius)

/**
 * Takes four separate corner radii instead of one radius, each defaulting to -1f. They are passed
 * in the order top-left, top-right, bottom-right, bottom-left.
 */
fun cornerRadiiDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        topLeftRadius: Float = -1f,
        topRightRadius: Float = -1f,
        bottomRightRadius: Float = -1f,
        bottomLeftRadius: Float = -1f
): Drawable = GradientDrawableFactory.createGradientDrawable(
        color = color,
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        topLeftRadius = topLeftRadius,
        topRightRadius = topRightRadius,
        bottomRightRadius = bottomRightRadius,
        bottomLeftRadius = bottomLeftRadius)

/**
 * Forwards every parameter, including gradientType, centerX, centerY and gradientRadius. No other
 * wrapper here sets those, so this is the only way to choose a radial or sweep gradient or a
 * custom center through this file. It returns GradientDrawable rather than Drawable, so callers
 * can adjust the result further.
 */
fun gradientFullDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        radius: Float = -1f,
        topLeftRadius: Float = -1f,
        topRightRadius: Float = -1f,
        bottomRightRadius: Float = -1f,
        bottomLeftRadius: Float = -1f,
        colors: IntArray? = null,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        centerX: Float = -1f,
        centerY: Float = -1f,
        gradientRadius: Float = -1f
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        color = color,
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        radius = radius,
        topLeftRadius = topLeftRadius,
        topRightRadius = topRightRadius,
        bottomRightRadius = bottomRightRadius,
        bottomLeftRadius = bottomLeftRadius,
        colors = colors,
        gradientType = gradientType,
        orientation = orientation,
        centerX = centerX,
        centerY = centerY,
        gradientRadius = gradientRadius)

/**
 * Combines per-corner radii with a gradient of colors along an orientation that defaults to
 * LEFT_RIGHT. The gradient type and center are left to the factory.
 */
fun gradientCornerDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        topLeftRadius: Float = -1f,
        topRightRadius: Float = -1f,
        bottomRightRadius: Float = -1f,
        bottomLeftRadius: Float = -1f,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        color = color,
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        topLeftRadius = topLeftRadius,
        topRightRadius = topRightRadius,
        bottomRightRadius = bottomRightRadius,
        bottomLeftRadius = bottomLeftRadius,
        colors = colors,
        orientation = orientation)

/**
 * Combines a single uniform radius with colors and an orientation. Per-corner radii are not
 * forwarded.
 */
fun gradientRadiusDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        radius: Float = -1f,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        color = color,
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        radius = radius,
        colors = colors,
        orientation = orientation)

/**
 * Forwards only colors and orientation besides fill and stroke, so corner rounding is left to the
 * factory's defaults.
 */
fun gradientDrawable(
        color: Int = Color.TRANSPARENT,
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable =
        GradientDrawableFactory.createGradientDrawable(
                color = color,
                colorRes = colorRes,
                strokeColor = strokeColor,
                strokeColorRes = strokeColorRes,
                colors = colors,
                orientation = orientation)

/**
 * Same as solidDrawable, except that color is omitted. The factory's own default fill is used
 * unless colorRes supplies one.
 */
fun solidDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null
): Drawable =
        GradientDrawableFactory.createGradientDrawable(
                colorRes = colorRes, strokeColor = strokeColor, strokeColorRes = strokeColorRes)

/**
 * AtZero form of radiusDrawable: a uniform radius, with the fill taken from colorRes or the
 * factory default.
 */
fun radiusDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        radius: Float = -1f
): Drawable =
        GradientDrawableFactory.createGradientDrawable(
                colorRes = colorRes,
                strokeColor = strokeColor,
                strokeColorRes = strokeColorRes,
                radius = radius)

/**
 * AtZero form of cornerRadiiDrawable. The four corner radii are forwarded as given, and no color
 * argument is passed.
 */
fun cornerRadiiDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        topLeftRadius: Float = -1f,
        topRightRadius: Float = -1f,
        bottomRightRadius: Float = -1f,
        bottomLeftRadius: Float = -1f
): Drawable = GradientDrawableFactory.createGradientDrawable(
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        topLeftRadius = topLeftRadius,
        topRightRadius = topRightRadius,
        bottomRightRadius = bottomRightRadius,
        bottomLeftRadius = bottomLeftRadius)

/**
 * AtZero form of gradientCornerDrawable: per-corner radii plus colors and orientation, with no
 * plain color argument.
 */
fun gradientCornerDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        topLeftRadius: Float = -1f,
        topRightRadius: Float = -1f,
        bottomRightRadius: Float = -1f,
        bottomLeftRadius: Float = -1f,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        topLeftRadius = topLeftRadius,
        topRightRadius = topRightRadius,
        bottomRightRadius = bottomRightRadius,
        bottomLeftRadius = bottomLeftRadius,
        colors = colors,
        orientation = orientation)

/**
 * AtZero form of gradientRadiusDrawable: one radius plus colors and orientation.
 */
fun gradientRadiusDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        radius: Float = -1f,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        radius = radius,
        colors = colors,
        orientation = orientation)

/**
 * AtZero form of gradientDrawable, forwarding only colorRes, stroke values, colors and
 * orientation.
 */
fun gradientDrawableAtZero(
        colorRes: Int? = null,
        strokeColor: Int = Color.WHITE,
        strokeColorRes: Int? = null,
        colors: IntArray? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable = GradientDrawableFactory.createGradientDrawable(
        colorRes = colorRes,
        strokeColor = strokeColor,
        strokeColorRes = strokeColorRes,
        colors = colors,
        orientation = orientation)
