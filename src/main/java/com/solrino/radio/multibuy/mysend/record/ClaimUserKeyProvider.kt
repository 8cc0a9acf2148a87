/*
 * Supplies the deduplication key for claim items: the claimant's id, or 0 without a user.
 */
package com.solrino.radio.multibuy.mysend.record

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.radio.network.data.DataClaimItem

class ClaimUserKeyProvider : DedupKeyProvider<DataClaimItem> {

    override fun getKey(item: DataClaimItem): Any? {
        return item.userResp?.getId() ?: 0
    }
}
