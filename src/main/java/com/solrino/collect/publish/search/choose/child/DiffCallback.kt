package com.solrino.collect.publish.search.choose.child

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.search.data.DataSearchResp

/**
 * The key SearchChoosePresenter's pages are deduplicated by: a result's real id, as the history
 * and collect lists key their timeline items.
 */
class DiffCallback : DedupKeyProvider<DataSearchResp> {
    override fun getKey(data: DataSearchResp): Any? = data.realId
}
