/*
 * Carries nullable size, dimension and frame-count limits for GIFs and other images, none with a
 * default value.
 */
package com.solrino.data.config

import com.solrino.base.network.BaseData

data class DataImagePikerConfig(
    val gifImageDataSize: Long?,
    val gifImageLimitMinWidth: Int?,
    val gifImageLimitMinHeight: Int?,
    val gifFrameLimitCount: Int?,
    val imageDataSize: Long?,
    val maxImageLimitWidth: Int?,
    val maxImageWidthHeightSize: Long?
) : BaseData
