/*
 * Lists memorial numbers, drawing their text in a typeface fetched once through the font provider
 * that UxRouter finds. createViewHolder applies that typeface to each new row's text view, bind
 * only sets the memorialNoStr text, and the "no more" footer depends solely on the hasFooter flag
 * given at construction.
 */
package com.solrino.radio.multibuy.mysend

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp
import com.solrino.radio.R
import com.solrino.sharedbox.route.font.IFontService
import radio.binding.MemorialNoBinding
import router.UxRouter

/**
 * 纪念编号列表adapter
 */
class MemorialNoAdapter(private val hasFooter: Boolean = false) :
    BaseRecyclerAdapter<DataRadioDramaUserMemorialNoResp>() {
    var typeface: Typeface? = null

    init {
        // If no provider is registered at that path, or it returns no typeface, typeface stays
        // null and rows keep the layout's default font.
        val fontService =
            UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
        typeface =
            fontService?.createTypeface(AppResources.getInstance().context, "LibreBaskerVilleBold")
    }

    override fun getFooterDescResId(): Int {
        return R.string.radio_claim_record_nomore

    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.radio_item_claim_record_nomore
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Fixed at construction and independent of how many items are loaded.
        return hasFooter
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // item can be null here; bind then sets the text to null, which clears the row.
        val item = getItem(position)
        if (holder is MemorialNoViewHolder) {
            holder.bind(item)
        }
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = MemorialNoBinding.inflate(layoutInflater, parent, false)
        // Set once at inflation, because a recycled holder reuses the same text view and bind
        // never changes the font.
        typeface?.let { binding.memorialNoText.typeface = it }
        return MemorialNoViewHolder(binding)
    }

    class MemorialNoViewHolder(private val binding: MemorialNoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DataRadioDramaUserMemorialNoResp?) {
            binding.memorialNoText.text = data?.memorialNoStr
        }
    }


}
