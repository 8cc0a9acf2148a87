package com.solrino.radio.multibuy.mysend.memorial

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp

/**
 * Memorial numbers are told apart by their number text; an entry without one is dropped.
 */
class DedupKeyProviderImpl : DedupKeyProvider<DataRadioDramaUserMemorialNoResp> {
    override fun getKey(data: DataRadioDramaUserMemorialNoResp): Any? = data.memorialNoStr
}
