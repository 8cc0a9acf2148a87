package com.solrino.sharedbox.ad.core.data

import android.view.View
import com.solrino.data.adv.IAdProvider

/**
 * 广告组装
 *
 */
data class AdResult(
        var requestId: String? = null,
        var flag: Any? = null,
        @Transient var view: View? = null,
        var insertPosition: Int? = null,
        var adWidth: Float = 0f,
        var adHeight: Float = 0f,
) : IAdProvider {
}
