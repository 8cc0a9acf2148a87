/*
 * Finds the hosting BaseActivity from a context and, only when that activity has edge-to-edge
 * turned on, passes views to its edgeHelper for margin, padding or guideline handling, or changes
 * the look of the system bar icons; the inset helpers read bar heights in a way that depends on
 * the platform version.
 */
package com.solrino.base.edge

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.WindowInsetsCompat
import com.solrino.base.baseclass.BaseActivity

/**
 * Each view helper does nothing if no BaseActivity is found, edge-to-edge is off, or edgeHelper is
 * null; this one calls setNavigationBarMargin.
 */
fun View.attachEdgeView() {
    if (!isEdgeToEdgeEnabled(context)) return
    getBaseActivity(context)?.edgeHelper?.apply {
        setNavigationBarMargin(this@attachEdgeView)
    }
}

fun View.detachEdgeView() {
    if (!isEdgeToEdgeEnabled(context)) return
    getBaseActivity(context)?.edgeHelper?.apply {
        setStatusBarMargin(this@detachEdgeView)
    }
}

fun View.applyEdgeInsets() {
    if (!isEdgeToEdgeEnabled(context)) return
    getBaseActivity(context)?.edgeHelper?.apply {
        setNavigationBarPadding(this@applyEdgeInsets)
    }
}

fun View.removeEdgeInsets() {
    if (!isEdgeToEdgeEnabled(context)) return
    getBaseActivity(context)?.edgeHelper?.apply {
        setStatusBarPadding(this@removeEdgeInsets)
    }
}

//绑定guideline适配分割线
fun Guideline.attachEdgeGuideline() {
    if (!isEdgeToEdgeEnabled(context)) return
    getBaseActivity(context)?.edgeHelper?.apply {
        bindStatusBarGuideline(this@attachEdgeGuideline)
    }
}

/**
 * Only the context itself and one ContextWrapper level are checked, so an activity wrapped two or
 * more times yields null.
 */
fun getBaseActivity(context: Context?): BaseActivity? {
    if (context == null) return null
    if (context is BaseActivity) return context // 直接判断时只判断第一层Context
    val baseActivity = ((context as? ContextWrapper)?.baseContext as? BaseActivity?)
    if (baseActivity != null) return baseActivity
    return null // 未命中
}

fun isEdgeToEdgeEnabled(context: Context?): Boolean {
    if (context == null) return false
    return getBaseActivity(context)?.isOpenEdgeToEdge ?: false
}

//获取底部导航栏高度
fun WindowInsets.getNavigationBarHeight(): Int {
    // From API 30 the navigation bar inset is read by type; earlier versions fall back to the
    // bottom system window inset.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    } else {
        this.systemWindowInsetBottom
    }
}

//获取顶部状态栏高度
fun WindowInsets.getStatusBarHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.getInsets(WindowInsetsCompat.Type.statusBars()).top
    } else {
        this.systemWindowInsetTop
    }
}

/**
 * 设置导航栏按钮状态
 */
fun Context?.setNavigationIconLight(isLight: Boolean) {
    // A null context, or an activity without isOpenEdgeToEdge, makes this do nothing.
    this?.let {
        (getBaseActivity(this))?.takeIf { it.isOpenEdgeToEdge }
            ?.setNavigationIconIsLight(isLight)
    }
}

/**
 * 设置状态栏图标
 */
fun Context?.setStatusBarIconLight(isLight: Boolean) {
    this?.let {
        (getBaseActivity(this))?.takeIf { it.isOpenEdgeToEdge }
            ?.setStatusBarIconIsLight(isLight)
    }
}
