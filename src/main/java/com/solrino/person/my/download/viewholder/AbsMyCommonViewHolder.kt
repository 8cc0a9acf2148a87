/*
 * Shared base for download rows built on one common layout. It finds the cover, title, subtitle,
 * description, more, symbol and gold-count views once at construction and forwards clicks on the
 * more icon to onMoreClickListener with the row's adapter position. It also picks the symbol sizes
 * from the new-style experiment flag. Subclasses fill the views in bindData and then call
 * adjustSymbolSize, which applies the same 14-or-18 choice used by symbolOptions to the symbol
 * view's layout.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageOptions
import com.solrino.person.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.ExperimentUtils
import style.SymbolIconHelper

abstract class AbsMyCommonViewHolder<T> constructor(itemView: View): AbsEditModeViewHolder<T>(itemView) {

    var coverImage: ImageView? = null
    var titleView: TextView? = null
    var subTitleView: TextView? = null
    var descView: TextView? = null
    var moreIcon: ImageView? = null
    var coverIconView: ImageView? = null
    var symbolView: ImageView? = null
    var goldCountView: TextView? = null

    private var chooseIcon: ImageView? = null

    var onMoreClickListener: ((Int) -> Unit)? = null

    /**
     * Subclasses change these options in their init blocks to set a placeholder and, for live
     * rooms, a different size.
     */
    val coverOptions: ImageOptions = ImageOptions.create().width(72).height(72)

    val symbolOptions: ImageOptions = if (ExperimentUtils.getInstance().isNewStyle()) {
        ImageOptions.create().height(14).autoWidth()
    } else {
        ImageOptions.create().height(18).autoWidth()
    }

    private val iconSize: Int = if (ExperimentUtils.getInstance().isNewStyle()) {
        DensityUtils.dp2px(14)
    } else {
        DensityUtils.dp2px(18)
    }

    /**
     * Kotlin runs this after the property initializers above and before any subclass init block,
     * so subclasses can rely on these views already being found.
     */
    init {
        initViews()
    }

    private fun initViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverImage = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        titleView = itemView.findViewById(R.id.tv_title)
        subTitleView = itemView.findViewById(R.id.tv_sub_title)
        descView = itemView.findViewById(R.id.tv_desc)
        coverIconView = itemView.findViewById(R.id.iv_cover_icon)
        symbolView = itemView.findViewById(R.id.iv_symbol)
        goldCountView = itemView.findViewById(R.id.tv_gold_count)
        // adapterPosition is read when the click happens, not when the row is bound, so the
        // listener gets the row's current position; RecyclerView reports NO_POSITION if the row is
        // no longer bound to a valid position.
        moreIcon?.setOnClickListener(View.OnClickListener { v: View? ->
            onMoreClickListener.run {
                this?.invoke(adapterPosition)
            }
        })
        if (ExperimentUtils.getInstance().isNewStyle()) {
            SymbolIconHelper.getInstance().applyTo(symbolView)
        }
    }

    abstract fun bindData(itemData: T?)

    /**
     * Makes the symbol view wrap its width and take iconSize as its height; for example, with the
     * new style on, the height becomes dp2px(14). Nothing changes when the view or its layout
     * params are null.
     */
    fun adjustSymbolSize() {
        symbolView?.run {
            layoutParams?.run {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = iconSize
            }
        }
    }

    override fun getCheckIcon(): ImageView? {
        return chooseIcon
    }

}
