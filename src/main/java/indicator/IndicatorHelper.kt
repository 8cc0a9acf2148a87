package indicator

import android.content.res.Resources
import indicator.options.IndicatorOptions

object IndicatorHelper {

    /**
     * Calculates and returns the indicator offset for the displayed element at the given index.
     *
     * @param indicatorOptions
     * The indicator options
     * @param elementSize
     * The displayed element's size
     * @param index
     * The index of the displayed element
     * @return The expected offset in pixels
     */
    fun calculateIndicatorOffset(
        indicatorOptions: IndicatorOptions,
        elementSize: Float,
        index: Int
    ): Float {
        // Center of the first element plus one item step per index: elementSize 20, spacing 8,
        // width 10, index 2 gives 10 + 36 = 46.
        return half(elementSize) + (indicatorOptions.itemSpacing + indicatorOptions.itemWidth) * index
    }

    @JvmStatic
    fun dpToPx(value: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds non-negative results to nearest: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (value * density + 0.5f).toInt()
    }

    fun half(value: Float): Float {
        return value / 2
    }
}
