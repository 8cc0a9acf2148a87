/*
 * Lists pet rewards, each with a name, a text, an icon and a claim button whose label and opacity
 * follow its claim state. The constructor flag alphaEnabled decides whether a claimable reward's
 * button is drawn at full opacity. createViewHolder registers the confirm button for click
 * handling through BaseViewHolder. Rows with no item, or with no confirm button in the layout, are
 * hidden with GONE.
 */
package com.solrino.room.panel.pet.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataPetReward

class PetBlessingAdapter(val alphaEnabled: Boolean) : BaseRecyclerAdapter<DataPetReward>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_pet_blessing, parent, false)
        val holder = BaseViewHolder(view, this)
        holder.addOnClickListener(R.id.tv_confirm)
        return holder
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder is BaseViewHolder) {
            val data = getItem(position)
            if (data != null) {
                // A recycled holder may still be GONE from an earlier empty row, so the row is
                // made visible again before binding.
                holder.itemView.visibility = VISIBLE
                (holder.getView2(R.id.tv_name) as TextView?)?.text = data.name
                (holder.getView2(R.id.tv_content) as TextView?)?.text = data.receiveText
                // The icon is requested at a size of 60 by 60.
                UxinImageLoader.getInstance().display(holder.getView2(R.id.icon) as ImageView?, data.pic, 60, 60)
                // bindClaimButton returns null only when the row has no tv_confirm view, and in
                // that case the whole row is hidden.
                bindClaimButton(data, holder) ?: run {
                    holder.itemView.visibility = GONE
                }
            } else {
                holder.itemView.visibility = GONE
            }
        }
    }

    /**
     * Claimed is checked first, so it wins even when the reward is also marked claimable. A
     * claimed reward gets the claimed label at 0.4. A claimable reward gets the claim label at 1
     * only when alphaEnabled is set, otherwise at 0.4. Anything else gets the claim label at 0.4.
     * Only the text and alpha are set here.
     */
    private fun bindClaimButton(data: DataPetReward, holder: BaseViewHolder): TextView? {
        val button = holder.getView2(R.id.tv_confirm) as TextView?
        if (button == null) return null
        if (data.isClaimedStatus) {
            button.text = ResourceUtils.getString(R.string.live_pet_blessing_claimed)
            button.alpha = 0.4f
        } else {
            if (data.isCanClaimedStatus) {
                button.text = ResourceUtils.getString(R.string.live_pet_blessing_claim)
                button.alpha = if (alphaEnabled) 1f else 0.4f
            } else {
                button.text = ResourceUtils.getString(R.string.live_pet_blessing_claim)
                button.alpha = 0.4f
            }
        }
        return button
    }
}
