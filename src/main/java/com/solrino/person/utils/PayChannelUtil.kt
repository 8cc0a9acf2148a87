package com.solrino.person.utils

import com.solrino.collect.route.CollectModule

/**
 * Which pay channel the recharge and member pages sell through.
 */
object PayChannelUtil {

    /**
     * Purchases go through Google Play on the overseas Google Play channel; the goods then show
     * their Google price without the original price.
     */
    fun isGooglePay(): Boolean {
        return CollectModule.getInstance().isOverseasGPChannel()
    }
}
