/*
 * Null-safe extensions that allow work on a BaseView only when it is non-null and isDestoryed()
 * reports false.
 */
package com.solrino.base.utils

import com.solrino.base.baseclass.BaseView

/** 判断 View 当前是否处于活跃状态（可被安全操作） */
fun <U : BaseView> U?.isActive(): Boolean {
    return this != null && !isDestoryed()
}

/** 安全执行：对象未销毁时执行 block 并返回该对象，否则返回 null */
fun <U : BaseView> U?.runIfActive(block: (U) -> Unit): U? {
    if (this == null) {
        return null
    }
    val view = if (isDestoryed()) null else this
    if (view == null) {
        return null
    }
    block.invoke(view)
    return view
}
