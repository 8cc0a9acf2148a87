/*
 * Shows an in-progress wish. bindState copies the inherited state's content into the main text and
 * builds a progress label from totalPrice, a slash and targetPrice with SpanUtils and two color
 * resources. Nothing happens while state is null.
 */
package com.solrino.room.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solrino.base.utils.SpanUtils
import com.solrino.room.R
import com.solrino.utils.ResourceUtil

@SuppressLint("ViewConstructor")
internal class ProgressWishView(context: Context) : BaseWishContentView(context) {

    private var contentText: TextView? = null
    private var progressText: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_item_view_wish_progress, this, true)
        contentText = view.findViewById(R.id.tv_content)
        progressText = view.findViewById(R.id.tv_gift_progress)
    }

    override fun bindState() {
        state?.run {
            contentText?.text = content
            // The label is rebuilt from scratch on each bind, so no earlier progress text carries
            // over.
            progressText?.text = SpanUtils()
                    .a("${totalPrice}")
                    .b(ResourceUtil.getColor(R.color.color_FF8383))
                    .a(12, true)
                    .a("/")
                    .a("${targetPrice}")
                    .b(ResourceUtil.getColor(R.color.white))
                    .a(10, true)
                    .j()
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Caches lookups by id after first use. An entry that resolved to null is not reused but
     * looked up again on the next call.
     */
    fun findViewByIdCached(resId: Int): View? {
        return if (null == viewCache) {
            viewCache = HashMap()
            val view: View? = findViewById(resId)
            viewCache!![resId] = view
            view
        } else {
            val view = viewCache!![resId]
            view ?: run {
                val newView = findViewById<View>(resId)
                viewCache!![resId] = newView
                newView
            }
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
