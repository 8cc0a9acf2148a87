/*
 * Shows anchor entrance items as icon-and-title cells built from layout_person_anchor_center_item.
 * Each holder finds its views lazily on first access and installs one debounced click listener
 * when created. Because the listener looks up the item by layoutPosition at click time, it always
 * acts on whatever item the cell currently shows. A click reports an analytics event and then
 * opens the item's URL through RouteUtils.
 */
package com.solrino.person.personal.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.person.DataAnchorEntrance
import com.solrino.person.R
import app.log.AppLogger
import ui.click.DebouncedClickListener

class PersonalAnchorAdapter : BaseRecyclerAdapter<DataAnchorEntrance>() {

    companion object {
        private const val TAG = "PersonalAnchorAdapter"
    }

    private inner class AnchorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView by lazy {
            findTitleView(itemView)
        }

        val iconView: ImageView by lazy {
            findIconView(itemView)
        }

        init {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // getItem may yield null here, so every later access goes through safe calls.
                    val dataAnchorEntrance = getItem(layoutPosition)
                    // The event is reported before the URL check, so a cell with no URL still
                    // reports its event key.
                    reportEvent(dataAnchorEntrance?.getEventKey())
                    val url = dataAnchorEntrance?.getUrl()
                    if (url.isNullOrEmpty()) {
                        AppLogger.common(TAG, "item.url isNullOrEmpty")
                        return
                    }
                    // Falls back to the item view's context when the clicked view is null.
                    val context = view?.context ?: itemView.context
                    RouteUtils.openUrl(context, url)
                }
            })
        }

        private fun findIconView(itemView: View): ImageView {
            return itemView.findViewById<ImageView>(R.id.iv_anchor_item)
        }

        private fun findTitleView(itemView: View): TextView {
            return itemView.findViewById<TextView>(R.id.tv_anchor_item)
        }

        /**
         * An empty or null key is only logged. Otherwise an event of type "1" is built for the
         * "default" page with the key.
         */
        private fun reportEvent(eventKey: String?) {
            if (eventKey.isNullOrEmpty()) {
                AppLogger.common(TAG, "eventKey isNullOrEmpty")
            } else {
                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(itemView.context, "default", eventKey)
                    .setType("1")
                    .build()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnchorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_person_anchor_center_item, null)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AnchorViewHolder) {
            val item = getItem(position)

            // Load image
            UxinImageLoader.getInstance().displayWithOptions(
                holder.iconView,
                item?.getPic(),
                ImageLoadOptions.create()
                    .setResizeSizeDp(33, 33)
                    .placeHolderAndError(R.color.color_EFEFEF)
            )

            // Set title
            holder.titleView.text = item?.getName()

            // Hide if empty
            val name = item?.getName()
            // The title is hidden for a null or empty name, while the icon is still loaded.
            holder.titleView.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
