/*
 * Ties ad loaders to a lifecycle owner so that the ads bound to it are destroyed once that owner
 * reaches onDestroy. bindAd hops to the UI thread, where the map is changed and the observer is
 * added, so registration and destruction run on one thread.
 */
package com.solrino.sharedbox.ad.core

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * 广告销毁监听器
 */
object AdLifecycleManager {

    /**
     * Weak keys let an owner be collected without this map keeping it alive.
     */
    private val adsByOwner = WeakHashMap<LifecycleOwner, MutableList<AdLoader>>()

    fun bindAd(lifecycleOwner: LifecycleOwner,activity: Activity, ad: AdLoader){
        activity.runOnUiThread {
            registerAd(lifecycleOwner, ad)
        }
    }

    private fun registerAd(lifecycleOwner: LifecycleOwner, ad: AdLoader) {
        // Only an owner's first ad creates its list and observer; later ads join that list.
        val ads = adsByOwner[lifecycleOwner] ?: ArrayList<AdLoader>().also { list ->
            adsByOwner[lifecycleOwner] = list
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    destroyAds(owner)
                }
            })
        }
        ads.add(ad)
    }

    private fun destroyAds(owner: LifecycleOwner) {
        val ads = adsByOwner.remove(owner)
        ads?.forEach { it.destroy() }
    }
}
