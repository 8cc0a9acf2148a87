package decoration

/**
 * The spacing of [SpaceItemDecoration] under the name most lists use, all in px. With one argument
 * it is the space below the last row only, which the callers size to what floats over the list's
 * bottom (the mini player's height, 78dp, 110dp ...).
 */
class SpacingItemDecoration(
    horizontalSpace: Int,
    verticalSpace: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) : SpaceItemDecoration(horizontalSpace, verticalSpace, left, top, right, bottom) {

    constructor(bottom: Int) : this(0, 0, 0, 0, 0, bottom)
}
