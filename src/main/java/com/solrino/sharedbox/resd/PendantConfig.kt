package com.solrino.sharedbox.resd

/**
 * Where one resource type is stored: dirName under the storage root, and childName, the file that
 * must be present in an unpacked resource for it to count as downloaded (none: the directory alone).
 */
internal data class PendantConfig(
    val dirName: String,
    val childName: String? = null,
)
