package app.popwindow.util

import android.content.Context

/**
 * 资源尺寸获取工具类
 *
 */
object ResourceDimens {

    /**
     * 根据资源Id获取像素尺寸
     *
     * @param context 上下文
     * @param id      资源Id
     * @return 像素尺寸
     */
    fun getDimenPixelSize(context: Context, id: Int): Int {
        // Android rounds the dimension to whole pixels and keeps a nonzero size at least 1px.
        return context.getResources().getDimensionPixelSize(id)
    }
}
