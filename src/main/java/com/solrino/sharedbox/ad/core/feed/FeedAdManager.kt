/*
 * Inserts feed ads into a RecyclerView-backed list as new pages arrive. The caller binds an
 * adapter and recycler, sets the ad configuration with updateAdBean, then calls
 * onRefreshLoadNextList for each page. That call keeps only the configured relative insert
 * positions that fall inside the new page and passes them to loadAds. When the loader returns, the
 * first ad's relative position becomes a data-list index once the ads already before it are added,
 * and an item from the subclass's createItem is inserted there. If the ad later fails to render,
 * its row is found through the view hierarchy and removed again.
 */
package com.solrino.sharedbox.ad.core.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.utils.DensityUtils2
import com.solrino.data.adv.DataAdBean
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.IAdBean
import com.solrino.sharedbox.ad.core.AdLoader
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.core.AdPosition
import com.solrino.sharedbox.ad.core.AdRequest
import com.solrino.sharedbox.ad.core.AdSize
import com.solrino.sharedbox.ad.core.AdViewResizer
import com.solrino.sharedbox.ad.core.CsjAdListener
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams
import com.solrino.sharedbox.ad.core.data.AdResult
import java.lang.ref.WeakReference

abstract class FeedAdManager<T> {

    private var recyclerView: RecyclerView? = null
    /**
     * Held weakly so the manager does not keep the bound context alive; getContext returns null
     * once the context is collected or after release.
     */
    private var contextRef: WeakReference<Context?>? = null
    private fun getContext(): Context? = contextRef?.get()
    private var adapter: FeedAdItem<T>? = null
    private var adLoader: AdLoader? = null
    private var adBean: DataAdBean? = null

    //广告宽度
    private var adWidth: Float = DensityUtils2.getScreenWidth().toFloat()

    var analysisTracker:AdAnalysisParams? = null
    /**
     * The kind of page the list belongs to (1: the short-video comment sheet); 0 when unset.
     */
    var pageType: Int = 0
    var lastInsertPosition:Int? = null

    companion object {
        const val TAG = "FeedAdManager"
        private const val DEFAULT_LIMIT = 1
    }

    private fun initialize() {}


    fun bind(context: Context?, adapter: FeedAdItem<T>?, recycler: RecyclerView?) {
        // Null arguments leave the previous binding in place. Rebinding the same adapter is
        // ignored, so context and recycler change only together with a new adapter.
        if (adapter != null && recycler != null) {
            //设置
            if (this.adapter == adapter) {
                return
            }
            contextRef = WeakReference(context)
            this.adapter = adapter
            this.recyclerView = recycler
        }

    }

    fun updateAdBean(resp: DataAdResp?) {
        val bean = resp?.checkSwitchFindAdCode()
        if (bean != null) {
            // The loader is cleared only when the ad code actually changes, so ads requested under
            // the old code are not reused. TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(bean.code, adBean?.code).not()) {
                this.adBean = bean
                adLoader?.clear()
            }
        } else {
            // With no configuration, onRefreshLoadNextList finds no positions and requests
            // nothing.
            adBean = null
            adLoader?.clear()
        }
        AppLogger.common(TAG, "relative insert position: ${adBean?.getInsertPositions().toString()}")
    }

    fun release() {
        // Dropping the adapter makes insertAdItemAt and onAdRenderFail do nothing for callbacks
        // that arrive after release.
        adLoader?.destroy()
        recyclerView = null
        adapter = null
        contextRef = null
    }

    /**
     * 更新广告信息
     */
    private fun loadAds(
        lifeOwner: LifecycleOwner, context: Context, adBean: DataAdBean,
        insertPositions: List<Int>, feedAdListener: FeedAdListener?
    ) {
        // A null ad code returns before anything is loaded. The request carries every insert
        // position of the page at adWidth, with a height of 0.
        val adRequest = AdRequest.AdRequestBuilder()
            .setPosition(AdPosition.FEED_AD)
            .setCode(adBean.code ?: return)
            .setSize(AdSize(adWidth, 0f))
            .setMode(1)
            .setInsertPositions(insertPositions)
            .build()

        val loader = adLoader
        // A new loader is created only when none exists or its type no longer matches the one
        // AdManager reports. Otherwise the same loader serves every page.
        if (loader == null || loader.getAdType() != AdManager.getAdTypeCode()) {
            adLoader = AdManager.loadAd(lifeOwner, context, AdPosition.FEED_AD)
        }
        adLoader?.load(
            adRequest,
            object : CsjAdListener(getContext(), adBean,analysisTracker) {

                override fun onAdRenderFail(bean: AdResult?, msg: String?) {
                    super.onAdRenderFail(bean, msg)
                    if (bean != null) {
                        val adView = bean.view
                        if (adView != null) {
                            // The container is walked up to the RecyclerView's direct child so
                            // that row's adapter position can be used for a targeted removal.
                            val rootView = adView.parent
                            if (rootView is ViewGroup) {
                                rootView.removeView(adView)
                                ///不走notifyDataSetChanged
                                val rv = recyclerView
                                val child = rootView.resolveRecyclerChild()
                                // If the container is no longer inside a RecyclerView, nothing is
                                // removed. The position still includes headers, and removeAdItemAt
                                // subtracts them.
                                val positionAtNow = rv?.getChildAdapterPosition(child ?: return)
                                val item = adapter
                                if (item != null && positionAtNow != null) {
                                    removeAdItemAt(item, positionAtNow,feedAdListener)
                                    onAdClosed(bean, null)
                                }
                            }
                        }
                    }
                }

                override fun onAdsLoaded(adList: List<AdResult>?) {
                    super.onAdsLoaded(adList)
                    // Only the first result is inserted, at the relative position stored in its
                    // insertPosition. A null position inserts nothing.
                    val result = adList?.getOrNull(0)
                    if (result != null) {
                        val ad = result
                        //把视图调整
                        AdViewResizer.INSTANCE.resizeAdView(adWidth, ad, context as? BaseActivity)
                        val insertPosition = ad.insertPosition
                        if (insertPosition != null) {
                            insertAdItemAt(insertPosition, ad.view, feedAdListener)
                        }
                    }
                }

            })
    }

    //根据list中的item，将view整体插入，插在该item之前
    private fun insertAdItemAt(i: Int, advertisingView: View?, feedAdListener: FeedAdListener?) {
        if (advertisingView == null) {
            return
        }
        adapter?.let { item ->
            val dataList = item.dataList ?: return
            //表示有效的插入位置
            val indexOf = countAdsBefore(i, dataList)
            if (indexOf == -1) {
                return
            }
            //表示需要插入的构造item list
            val realIndex = i + indexOf
            AppLogger.common(
                TAG, "notifyAdInsert: absolute:${realIndex} " +
                        "relative:${i} offset:${indexOf} "
            )
            // A realIndex equal to size appends at the end; anything outside 0..size is dropped.
            if (realIndex < 0 || realIndex > dataList.size) {
                return
            }
            try {
                val adItem = createItem(advertisingView)
                dataList.add(realIndex, adItem)
                // The adapter is notified at realIndex plus the header count, because dataList
                // holds no headers. The listener receives the data index.
                item.notifyItemInserted(realIndex + item.headerCount)
                feedAdListener?.notifyItem(realIndex, adItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun removeAdItemAt(item: FeedAdItem<T>, position: Int,feedAdListener: FeedAdListener?) {
        val rmList = item.dataList ?: return
        // Converts an adapter position to a dataList index. Indices outside the list are ignored.
        val index = position - item.headerCount
        if (index in 0 until rmList.size) {
            rmList.removeAt(index)
            item.notifyItemRemoved(position)
            feedAdListener?.notifyPosition(index)
            AppLogger.common(
                TAG, "removeAdItem:position:$position " +
                        "dataIndex:$index"
            )
        }
    }

    /**
     * Counts IAdBean items until index, which counts only non-ad items, passes i. It returns -1
     * for a null i or an empty list, and insertAdItemAt then gives up.
     */
    private fun countAdsBefore(i: Int?, list: List<T>?): Int {
        var adBefore = 0
        var index = 0
        if (i == null || list.isNullOrEmpty()) {
            return -1
        }
        for (new in list) {
            if (index > i) {
                break
            }
            if (new is IAdBean) {
                adBefore++
                continue
            }
            index++
        }
        return adBefore
    }

    /**
     * Returns the last view passed on the way up, which is the RecyclerView's direct child, or
     * null when there is no RecyclerView ancestor.
     */
    private fun View.resolveRecyclerChild(): View? {
        //遍历父级，直到找到是RecyclerView的child
        var nextParent = this
        var current = this.parent
        while (current is View && current !is RecyclerView) {
            nextParent = (current as View)
            current = current.parent
        }
        if (current !is RecyclerView) {
            return null
        }
        return nextParent
    }

    /**
     * Wraps the ad view into a list element. countAdsBefore counts it as an ad only if it
     * implements IAdBean.
     */
    abstract fun createItem(view: View): T

    fun onRefreshLoadNextList(
        lifeOwner: LifecycleOwner,
        context: Context?,
        isLoadNext: Boolean = false,
        list: MutableList<T>?,
        nextList: MutableList<out T>?,
        feedAdListener: FeedAdListener? = null,
    ) {
        if (nextList.isNullOrEmpty() || context == null) {
            return
        }
        val absoluteSize = list?.size ?: 0

        // Items count as content unless they are an IAdBean whose isAd() is true.
        val withoutAdSize = list?.filter { (it as? IAdBean)?.isAd()?.not() ?: true}?.size ?: 0
        val nextSize = nextList.size
        val nextSizeTotal = withoutAdSize + nextSize
        var insertPerPage : ArrayList<Int>? = null
        adBean?.let {
            val insertPositions = it.getInsertPositions()
            insertPerPage = insertPositions?.let {
                val resultArray = arrayListOf<Int>()
                for (i in it){
                    // For example, 10 existing content items and a next page of 10 keep positions
                    // 11 to 20, so a configuration of [5, 15, 25] yields [15].
                    if (i >= withoutAdSize + 1 && i <= nextSizeTotal){
                        resultArray.add(i)
                    }
                }
                resultArray
            }
        }
        AppLogger.common(TAG, "insertPerPage:$insertPerPage absoluteSize:$absoluteSize  withoutAdSize:$withoutAdSize nextSize:$nextSizeTotal")
        if (insertPerPage.isNullOrEmpty()){
            return
        }
        // insertPerPage is a local var assigned inside a lambda, so it cannot be smart-cast. The
        // emptiness check above has already ruled out null.
        adBean?.let { loadAds(lifeOwner, context, it, insertPerPage!!, feedAdListener) }
    }

    fun setAdWidth(width: Int) {
        this.adWidth = width.toFloat()
    }

}
