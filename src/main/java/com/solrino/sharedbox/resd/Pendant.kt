package com.solrino.sharedbox.resd

import com.solrino.data.file.DataFileResource

/**
 * One per resource type: the type's fetched resource list (keyed by id string) and whether its
 * request is in flight.
 */
internal data class Pendant(
    val type: Int,
    var resources: Map<String, DataFileResource>? = null,
    var isRequesting: Boolean = false,
)
