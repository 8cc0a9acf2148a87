package com.solrino.radio.library.drama

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.unitydata.TimelineItemResp

/**
 * Collected dramas are told apart by their drama id; an item without a drama has no key and is dropped.
 */
class DramaDedupKeyProvider : DedupKeyProvider<TimelineItemResp> {
    override fun getKey(data: TimelineItemResp): Any? = data.radioDramaResp?.radioDramaId
}
