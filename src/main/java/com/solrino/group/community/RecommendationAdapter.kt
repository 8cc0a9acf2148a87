/*
 * Turns a list of group recommendations into RecommendHeaderViewHolder rows. One layout is
 * inflated for every view type, and each holder receives the listener as it stands when the holder
 * is created.
 */
package com.solrino.group.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation
import app.appinit.AppResources

class RecommendationAdapter : BaseRecyclerAdapter<DataGroupRecommendation>() {
    private var inflater: LayoutInflater = LayoutInflater.from(
        AppResources.getInstance().context
    )

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; later
     * reassignment does not reach holders that already exist.
     */
    var listener: GroupRecommendationView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView = inflater.inflate(
            R.layout.group_community_square_header_recommendation, parent, false
        )

        return RecommendHeaderViewHolder(
            convertView!!, parent.context, listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Holders of any other type are skipped by the safe cast and stay unbound.
        val itemData = getItem(position)
        (holder as? RecommendHeaderViewHolder)?.bind(itemData)
    }
}
