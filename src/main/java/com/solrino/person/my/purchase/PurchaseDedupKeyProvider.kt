package com.solrino.person.my.purchase

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.unitydata.TimelineItemResp

/**
 * Dedup key of a purchase row: the id of the content bought, whatever its type (the item's real id,
 * as the play history keys its non-radio rows).
 */
class PurchaseDedupKeyProvider : DedupKeyProvider<TimelineItemResp> {
    override fun getKey(item: TimelineItemResp): Any = item.realId
}
