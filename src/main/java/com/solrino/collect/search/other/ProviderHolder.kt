/*
 * Keeps one process-wide GiftSelectListener and forwards calls to it; until setProvider runs,
 * getStatus returns null and refresh does nothing.
 */
package com.solrino.collect.search.other

object ProviderHolder {
    private var provider: GiftSelectListener? = null
    fun getStatus(): Boolean? {
        return if (provider != null) {
            provider!!.getStatus()
        } else null
    }

    fun setProvider(provider: GiftSelectListener) {
        this.provider = provider
    }

    fun refresh() {
        if (provider != null) {
            provider!!.refresh()
        }
    }
}
