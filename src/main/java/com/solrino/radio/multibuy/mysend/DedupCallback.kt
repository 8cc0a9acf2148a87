package com.solrino.radio.multibuy.mysend

import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.radio.network.data.DataDramaGiftLinkResp

/**
 * Gift links the user sent are told apart by their link id.
 */
class DedupCallback : DedupKeyProvider<DataDramaGiftLinkResp> {
    override fun getKey(data: DataDramaGiftLinkResp): Any = data.linkId
}
