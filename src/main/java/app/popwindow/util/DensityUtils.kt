package app.popwindow.util

import android.content.Context

/**
 * 屏幕尺寸、密度辅助类
 *
 */
object DensityUtils {
    /**
     * dp转换成px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return 转换后的px值
     */
    fun dpToPx(
        context: Context,
        dp: Float
    ): Int {
        // Adding 0.5 before truncating rounds positive values to nearest. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (0.5f + dp * context.getResources().getDisplayMetrics().density).toInt()
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 获取的屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return context.getResources().getDisplayMetrics().heightPixels
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 获取的屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return context.getResources().getDisplayMetrics().widthPixels
    }

    /**
     * px转换成dp
     *
     * @param context 上下文
     * @param px      px值
     * @return 转换后的dp值
     */
    fun pxToDp(
        context: Context,
        px: Float
    ): Int {
        // Same rounding as dpToPx. For example, 28px at density 2.75 is about 10.18, and adding
        // 0.5 still gives 10dp.
        return (0.5f + px / context.getResources().getDisplayMetrics().density).toInt()
    }
}
