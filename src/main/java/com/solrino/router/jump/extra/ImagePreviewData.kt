/*
 * Holds an image path with an optional width and height that default to zero.
 */
package com.solrino.router.jump.extra

import com.solrino.base.network.BaseData

data class ImagePreviewData @JvmOverloads constructor(
    var path: String,
    var width: Int = 0,
    var height: Int = 0,
) : BaseData
