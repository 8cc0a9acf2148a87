package indicator.options

/**
 * The sizes of a page indicator's items, in pixels: the width of one item and the gap between two.
 * IndicatorHelper steps from one item to the next by their sum.
 */
class IndicatorOptions {
    var itemWidth: Float = 0f
    var itemSpacing: Float = 0f
}
