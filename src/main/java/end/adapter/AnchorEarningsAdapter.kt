/*
 * Shows DataEarningsInfo items as rows of title and number text, one
 * live_item_live_earnings_layout row per item.
 */
package end.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.room.R
import com.solrino.room.end.data.DataEarningsInfo

class AnchorEarningsAdapter : BaseRecyclerAdapter<DataEarningsInfo>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // onCreateViewHolder makes only EarningsViewHolder, so this check holds for every row.
        if (holder is EarningsViewHolder) {
            holder.let {
                val data = items[position]
                // A null item skips both assignments, so the row keeps whatever text it already
                // had.
                if (data != null) {
                    it.titleView?.text = data.title
                    it.numberView?.text = data.number
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EarningsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_live_earnings_layout, parent, false)
        )
    }

    class EarningsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both fields are nullable because findViewById yields null when the layout lacks the id;
         * binding uses safe calls for that reason.
         */
        var titleView: TextView? = itemView.findViewById(R.id.tv_title)
        var numberView: TextView? = itemView.findViewById(R.id.tv_num)
    }
}
