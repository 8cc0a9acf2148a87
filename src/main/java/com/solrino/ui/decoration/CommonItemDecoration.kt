package com.solrino.ui.decoration

import decoration.SpaceItemDecoration

/**
 * List and grid spacing in px: [left], [top], [right], [bottom] at the list's outer edges,
 * [horizontal] between neighbouring columns and [vertical] between neighbouring rows. The offsets
 * themselves are SpaceItemDecoration's.
 */
open class CommonItemDecoration @JvmOverloads constructor(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    horizontal: Int = 0,
    vertical: Int = 0
) : SpaceItemDecoration(horizontal, vertical, left, top, right, bottom)
