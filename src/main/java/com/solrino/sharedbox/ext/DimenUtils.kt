package com.solrino.sharedbox.ext

import android.content.Context
import app.appinit.AppResources
import com.solrino.base.utils.DensityUtils
import com.solrino.sharedbox.utils.DisplayUtils

/*
 * dp# 与 px# 单位换算工具类
 */

/**
 * dp 转为 px
 */
fun dpToPx(dpVal: Float): Int {
    return DisplayUtils.dpToPxCached(dpVal)
}

/**
 * Int overloads widen to Float so every variant shares one conversion path.
 */
fun dpToPx(dpVal: Int): Int {
    return dpToPx(dpVal.toFloat())
}

/** 7.dp: the Int dp value in px, as dpToPx(Int). */
val Int.dp: Int
    get() = dpToPx(this)

/** 40.dpF(): the Int dp value in px as a Float, unrounded (for animation offsets). */
fun Int.dpF(): Float = dpToPxFloatDefault(this)

/** 18.sp(): the Int sp value in px (unrounded), as DensityUtils2.sp2px. */
fun Int.sp(): Float = com.solrino.base.utils.DensityUtils2.sp2px(this.toFloat())

fun dpToPxInt(dpVal: Int): Int {
    return dpToPx(dpVal)
}

/**
 * Kotlin and Java callers that write DimenUtils.dpToPx / DimenUtils.dpToPxInt
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dpVal: Float): Int = com.solrino.sharedbox.ext.dpToPx(dpVal)

    @JvmStatic
    fun dpToPx(dpVal: Int): Int = com.solrino.sharedbox.ext.dpToPx(dpVal)

    @JvmStatic
    fun dpToPxInt(dpVal: Int): Int = com.solrino.sharedbox.ext.dpToPxInt(dpVal)
}


/**
 * dp 转为 px，传入 AppResources 全局 applicationContext
 */
fun dpToPxDefault(dpVal: Float): Int {
    // Always converts with the application context held by AppResources.
    return DensityUtils.dp2pxWithContext(AppResources.getInstance().context, dpVal)
}

fun dpToPxDefault(dpVal: Int): Int {
    return dpToPxDefault(dpVal.toFloat())
}


/**
 * dp 转为 px，可传入 context，默认使用AppResources 全局 applicationContext
 */
fun dpToPxWithContext(dpVal: Float, context: Context = AppResources.getInstance().context): Int {
    return DensityUtils.dp2pxWithContext(context, dpVal)
}

fun dpToPxWithContext(dpVal: Int, context: Context = AppResources.getInstance().context): Int {
    return dpToPxWithContext(dpVal.toFloat(), context)
}


/**
 * dp 转为 px，传入 AppResources 全局 applicationContext
 */
fun dpToPxFloatDefault(dpVal: Float): Float {
    // Float variants keep a fractional pixel value instead of an Int.
    return DensityUtils.dp2pxFloatWithContext(AppResources.getInstance().context, dpVal)
}

fun dpToPxFloatDefault(dpVal: Int): Float {
    return dpToPxFloatDefault(dpVal.toFloat())
}


/**
 * dp 转为 px，可传入 context，默认使用AppResources 全局 applicationContext
 */
fun dpToPxFloatWithContext(dpVal: Float, context: Context = AppResources.getInstance().context): Float {
    return DensityUtils.dp2pxFloatWithContext(context, dpVal)
}

fun dpToPxFloatWithContext(dpVal: Int, context: Context = AppResources.getInstance().context): Float {
    return dpToPxFloatWithContext(dpVal.toFloat(), context)
}
