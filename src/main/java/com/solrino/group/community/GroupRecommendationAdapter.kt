package com.solrino.group.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.group.R
import com.solrino.group.network.data.DataGroupRecommendation

/**
 * Lists recommended groups using the header-recommendation layout and leaves all row filling to
 * GroupRecommendationHolder.
 */
class GroupRecommendationAdapter :
    BaseRecyclerViewAdapter<DataGroupRecommendation>() {
    /**
     * Inflates from the application-wide context taken at construction, while each holder is given
     * the parent's context for its colours and strings.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(AppResources.getInstance().context)

    /**
     * Passed into each holder when it is created, so a listener set later only reaches holders
     * created after that.
     */
    var clickListener: OnRecommendClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item: DataGroupRecommendation = getItem(position)
        (holder as? GroupRecommendationHolder)?.bind(item)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            inflater.inflate(
                R.layout.group_community_square_header_recommendation,
                parent,
                false
            )
        return GroupRecommendationHolder(view, parent.context, clickListener)
    }
}
