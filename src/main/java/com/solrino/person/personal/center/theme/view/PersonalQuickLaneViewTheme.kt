/*
 * Shows a row of shortcut cards in a RecyclerView hosted inside a ConstraintLayout, styled by the
 * theme variant that ThemeHelper reports. The constructor builds the inner adapter and wires it to
 * the list once. setData then hides the whole view or hands the items to the adapter. In the
 * "read" variant, the adapter's setItems also swaps the list's layout manager and sets the width
 * mode that later bindings read. Clicks are forwarded through setupItemListener together with the
 * tapped item.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvi.BindingViewHolder
import com.solrino.base.baseclass.mvi.OnItemClickListener as ShortcutActionListener
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.data.person.DataShortcut
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import account.ServiceHub
import personal.layout.PersonalLayoutHelper
import person.binding.PersonCardThemeHolder
import person.binding.ThemeBinder
import decoration.SpaceItemDecoration

/**
 * defStyleAttr is nullable here, and a null value falls back to 0 before it reaches
 * ConstraintLayout.
 */
class PersonalQuickLaneViewTheme @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : ConstraintLayout(context, attrs, defStyleAttr ?: 0) {

    private val binding: ThemeBinder = ThemeBinder.create(
        LayoutInflater.from(context),
        this
    )

    private var adapter: ShortcutAdapter? = null

    /**
     * The "normal" variant gets horizontal spacing between cards; any other variant gets a rounded
     * white background on the root and no decoration.
     */
    init {
        val isNormal = ThemeHelper.getThemeVariant() == "normal"
        val itemDecoration = if (isNormal) {
            SpaceItemDecoration(
                DensityUtils2.dp2pxInt(10),
                0,
                DensityUtils2.dp2pxInt(12),
                0,
                DensityUtils2.dp2pxInt(12),
                0
            )
        } else {
            binding.root.setBackgroundResource(R.drawable.rect_ffffff_c12)
            null
        }

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter = ShortcutAdapter()

        binding.recyclerView?.apply {
            layoutManager = linearLayoutManager
            itemDecoration?.let { addItemDecoration(it) }
            isNestedScrollingEnabled = false
            // The qualified reference is needed because inside apply a bare "adapter" would
            // resolve to the RecyclerView's own adapter property.
            adapter = this@PersonalQuickLaneViewTheme.adapter

            (binding.laneIndicator as? LaneIndicatorView)?.bindRecyclerView(this@apply)
        }
    }

    /**
     * Null and empty lists collapse the view with GONE, and the adapter keeps whatever items it
     * already had.
     */
    fun setData(list: List<DataShortcut>?) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The lane indicator only appears with five or more items.
            if (list.size > 4) {
                ViewUtils.show(binding.laneIndicator)
            } else {
                ViewUtils.hide(binding.laneIndicator)
            }
            adapter?.setItems(list)
        }
    }

    /**
     * This wraps the adapter's position-only callback and adds the item looked up at that
     * position. Long presses are ignored.
     */
    fun setupItemListener(listener: ShortcutActionListener) {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                listener.onItemClick(view, position, adapter?.getItem(position))
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
    }

    /**
     * Property initialisers and init blocks run in declaration order, so the card size is first
     * computed for the default theme and then overwritten for "read" before the icon and cover
     * options are built.
     */
    inner class ShortcutAdapter : BaseRecyclerAdapter<DataShortcut>() {

        /**
         * This stays false outside the "read" variant, because only setItems changes it and only
         * for that theme.
         */
        private var matchParentWidth = false

        var spanCount = 3
        private var itemWidth = 0
        private var itemHeight = 0

        val sizeOne = 1
        val sizeTwo = 2
        val sizeThree = 3
        val sizeFour = 4

        init {
            // With a 1080 px screen and a 50 dp gap of 150 px at density 3, each of the 3 columns
            // is (1080 - 150) / 3 = 310 px wide.
            itemWidth = (DensityUtils.screenWidth(context) - DensityUtils2.dp2pxInt(50)) / spanCount
            itemHeight = DensityUtils.heightForRatio(1.7258065f, itemWidth).toInt()
        }

        // Built from the default-theme item height, before the "read" theme resizes the items
        private val placeholderOptions =
            ImageLoadOptions.create().setResizeSizePx(itemHeight, itemHeight).enableBitmapResult()
                .setPlaceholderAndErrorDrawable(R.drawable.person_icon_lane_cover_label_default)

        init {
            if (ThemeHelper.getThemeVariant() == "read") {
                // With the same 1080 px screen and a 24 dp margin of 72 px, each card becomes
                // (1080 - 72) / 4 = 252 px wide.
                spanCount = 4
                itemWidth =
                    (DensityUtils.screenWidth(context) - DensityUtils.dpToPx(context, 24f)) / spanCount
                itemHeight = DensityUtils.heightForRatio(87 / 92f, itemWidth).toInt()
            }
        }

        private val iconOptions =
            ImageLoadOptions.create().setResizeSizePx(itemHeight, itemHeight).enableBitmapResult()
                .setPlaceholderAndErrorDrawable(R.color.color_EFEFEF)
        /**
         * The cover is decoded at one third of the card height and blurred, so it works as a soft
         * background behind the avatar.
         */
        private val coverOptions =
            ImageLoadOptions.create().setResizeSizePx(itemHeight / 3, itemHeight / 3).enableBitmapResult()
                .setDefaultBlur().setPlaceholderAndErrorDrawable(R.color.color_EFEFEF)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PersonCardThemeHolder.create(inflater, parent, false)
            // Each holder is themed at creation, so it follows the variant reported when that
            // holder was inflated.
            binding.setTheme(ThemeHelper.getThemeVariant())
            return BindingViewHolder(binding)
        }

        /**
         * This returns early unless the holder wraps a PersonCardThemeHolder binding.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val binding = (holder as? BindingViewHolder)
                ?.binding as? PersonCardThemeHolder ?: return

            val layoutParamsWidth = if (matchParentWidth) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth

            val layoutParams =
                RecyclerView.LayoutParams(layoutParamsWidth, itemHeight)
            // The computed size goes to the divider in "normal" and to the card root in "read".
            // Other variants keep the inflated layout params.
            when (ThemeHelper.getThemeVariant()) {
                "normal" -> {
                    binding.divider?.layoutParams = layoutParams
                }

                "read" -> {
                    binding.root.layoutParams = layoutParams
                }
            }

            if (UserTypeChecker.instance.isCurrentCode14()) {
                PersonalLayoutHelper.getInstance()
                    .applyCornerShapes(binding.divider, binding.avatar, binding.cover, binding.border)
            }
            val item = getItem(position) ?: return
            val id = item.id
            // For id 2, the count and picture come from the person module service and are written
            // back into the list item itself, so they persist for later binds.
            if (id == 2L) {
                val shortcut = ServiceHub.getInstance().personModuleService.getShortcut(binding.root.context)
                shortcut?.let {
                    item.count = it.count
                    item.picUrl = it.picUrl
                }
            }
            // An empty picUrl uses bundled default drawables instead of calling the image loader.
            if (TextUtils.isEmpty(item.picUrl)) {
                binding.avatar?.setImageResource(R.drawable.person_icon_lane_bg_default)
                binding.cover?.setImageResource(R.drawable.person_icon_lane_cover_bg_default)
            } else {
                UxinImageLoader.getInstance()
                    .displayWithOptions(binding.avatar, item.picUrl, iconOptions)
                UxinImageLoader.getInstance()
                    .displayWithOptions(binding.cover, item.picUrl, coverOptions)
            }

            // The border and the icon both load iconUrl with the default-theme placeholder
            // options.
            UxinImageLoader.getInstance().displayWithOptions(binding.border, item.iconUrl, placeholderOptions)

            // Only ids 2, 3 and 4 show a subtitle, containing the formatted count.
            when (id) {
                2L, 3L, 4L -> {
                    binding.subtitle?.visibility = View.VISIBLE
                    binding.subtitle?.text = NumberFormatUtil.formatCount(item.count.toLong())
                }

                else -> {
                    binding.subtitle?.visibility = View.GONE
                }
            }

            UxinImageLoader.getInstance().displayWithOptions(binding.icon as? ImageView, item.iconUrl, placeholderOptions)
            (binding.description as? TextView)?.text = item.name
        }

        /**
         * This runs before super.setItems, so that matchParentWidth and the layout manager are
         * already in place when the new items are bound.
         */
        override fun setItems(items: List<DataShortcut>?) {

            val itemSize = items?.size ?: 0

           if (ThemeHelper.getThemeVariant() == "read") {
                // Item counts of 1, 2 and 4 fill a 4-column grid, and 3 items fill a 3-column
                // grid, each with cards stretched to the cell width. Zero or five or more items
                // fall back to a horizontal scrolling row at the fixed card width.
                val linearLayoutManager = when (itemSize) {
                    sizeOne, sizeTwo, sizeFour -> {
                        matchParentWidth = true
                        GridLayoutManager(this@PersonalQuickLaneViewTheme.context, sizeFour)
                    }
                    sizeThree -> {
                        matchParentWidth = true
                        GridLayoutManager(this@PersonalQuickLaneViewTheme.context, sizeThree)
                    }
                    else -> {
                        matchParentWidth = false
                        LinearLayoutManager(this@PersonalQuickLaneViewTheme.context, LinearLayoutManager.HORIZONTAL, false)
                    }
                }

                // The layout manager is only replaced in "read"; other variants keep the
                // horizontal manager set in the constructor.
                binding.recyclerView?.layoutManager = linearLayoutManager
            }

            super.setItems(items)
        }

    }
}
