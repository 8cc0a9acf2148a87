/*
 * Renders DataCategoryLabel tags as wrapping text chips inside a ConstraintLayout. Construction
 * adds a RecyclerView with a row-direction flexbox layout limited to three lines and a TagAdapter,
 * and setData then replaces the items. Each chip is a SkinCompatTextView whose size, padding,
 * margins, colour and background come from style, or from a fresh DefaultStyle when style is null.
 * The same fallback governs clicks: a tap opens the tag page through JumpServiceLocator only if
 * the style's isClickable returns true, which DefaultStyle never does.
 */
package com.solrino.radio.music.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.radio.R
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom
import com.solrino.sharedbox.utils.DisplayUtils
import skin.support.widget.SkinCompatTextView

class CommonTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = 0
) : ConstraintLayout(context, attrs, defStyle!!) {

    /**
     * Read when each view holder is created and on every click. Holders that already exist keep
     * the look they were created with.
     */
    var style: Style? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: BaseRecyclerAdapter<DataCategoryLabel>? = null

    /**
     * Declared above init, so it is set before setupRecyclerView hands it to the adapter.
     * Assigning a new listener later does not re-register it with the adapter.
     */
    var onItemClickListener: OnItemClickListener? = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            if ((style ?: DefaultStyle()).isClickable()) {
                val item = adapter?.getItem(position) as? DataCategoryLabel
                if (item != null) {
                    JumpServiceLocator.getInstance().appJumpService
                        .openTagPage(
                            context,
                            item.id
                        )
                }
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {
        }
    }

    /**
     * recyclerView and adapter are declared above this block, so their null initializers run first
     * instead of overwriting what this block sets.
     */
    init {
        addRecyclerView()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val flexboxLayoutManager = FlexboxLayoutManagerCustom(context, FlexDirection.ROW)
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START)
        flexboxLayoutManager.setMaxLine(3)
        recyclerView?.layoutManager = flexboxLayoutManager
        recyclerView?.isHorizontalScrollBarEnabled = false
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        adapter = TagAdapter()
        adapter?.setOnItemClickListener2(onItemClickListener)
        recyclerView?.adapter = adapter
    }

    private fun addRecyclerView() {
        recyclerView = RecyclerView(context)
        addView(recyclerView)
    }

    /**
     * Replaces all shown tags. A null list is passed straight to the adapter.
     */
    fun setData(tags: List<DataCategoryLabel>?) {
        adapter?.setItems(tags)
    }

    /**
     * 定义风格的基类，默认显示，具体的可以自己继承
     */
    abstract class Style {

        abstract fun getBackgroundRes(): Int

        abstract fun getTextColor(): Int

        /**
         * Kotlin functions are final by default, so subclasses cannot change this. The
         * TextView.textSize setter reads the value as sp.
         */
        fun getTextSize(): Float {
            return 10f
        }

        /**
         * Values in dp, ordered left, top, right, bottom, so the default is 5, 3, 5, 3 dp.
         */
        fun getPadding(): Array<Int> {
            return arrayOf(5, 3, 5, 3)
        }

        /**
         * applyStyle uses only the last two entries, as end margin and bottom margin in dp, and
         * ignores the first two.
         */
        fun getMargin(): Array<Int> {
            return arrayOf(0, 0, 8, 8)
        }

        abstract fun isClickable(): Boolean
    }

    /**
     * 默认样式
     */
    inner class DefaultStyle : Style() {

        override fun getBackgroundRes(): Int {
            return R.drawable.radio_rect_60ffffff_c2
        }

        override fun getTextColor(): Int {
            return R.color.color_white
        }

        /**
         * With the default style, taps on tags do nothing.
         */
        override fun isClickable(): Boolean {
            return false
        }
    }

    inner class TagAdapter : BaseRecyclerAdapter<DataCategoryLabel>() {

        /**
         * Item text is filled in here, after the base class's bindItemClick. A holder that is not
         * a TagViewHolder gets no text.
         */
        override fun bindItemClick(holder: RecyclerView.ViewHolder, adapterPosition: Int, position: Int) {
            super.bindItemClick(holder, adapterPosition, position)
            if (holder is TagViewHolder) {
                val view = holder.itemView
                if (view is TextView) {
                    val data = getItem(position) as? DataCategoryLabel
                    view.text = data?.name
                }
            }
        }

        override fun createViewHolder(
            inflater: LayoutInflater?,
            parent: ViewGroup,
            viewType: Int
        ): TagViewHolder {
            // Each item is a bare text view built in code, so all styling comes from TagViewHolder
            // rather than from a layout file.
            return TagViewHolder(SkinCompatTextView(this@CommonTagView.context))
        }

        inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            init {
                applyStyle(itemView)
            }

            /**
             * Runs once per holder at creation, so a recycled chip keeps its original style.
             */
            private fun applyStyle(view: View) {
                if (view !is TextView) {
                    return
                }
                skin.support.SkinCompat.register(view.getContext(), view as SkinCompatTextView)
                val innerStyle = style ?: DefaultStyle()
                view.textSize = innerStyle.getTextSize()
                val padding = innerStyle.getPadding()
                // Arrays of any size other than four are skipped. The default gives 5 dp left and
                // right padding and 3 dp top and bottom.
                if (padding.size == 4) {
                    view.setPadding(
                        DisplayUtils.dpToPxInt(padding[0]),
                        DisplayUtils.dpToPxInt(padding[1]),
                        DisplayUtils.dpToPxInt(padding[2]),
                        DisplayUtils.dpToPxInt(padding[3])
                    )
                }
                val lp = FlexboxLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val margin = innerStyle.getMargin()
                if (margin.size == 4) {
                    // With the defaults, each chip gets 8 dp after it and 8 dp below it, which
                    // spaces chips along a line and between lines.
                    lp.marginEnd = DisplayUtils.dpToPxInt(margin[2])
                    lp.bottomMargin = DisplayUtils.dpToPxInt(margin[3])
                }
                view.layoutParams = lp
                // The colour is applied through SkinCompat using the style's resource id, on a
                // view that was registered with SkinCompat above.
                skin.support.SkinCompat.setTextColor(view, innerStyle.getTextColor())
                view.setBackgroundResource(innerStyle.getBackgroundRes())
            }
        }
    }
}
