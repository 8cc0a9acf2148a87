/*
 * Shows one activity goods item as a horizontal, vertically centered row with a fixed background,
 * a 22 dp image and the item's name. setData stores the item in itemData and binds both views. The
 * view registers no click handling of its own.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.poi.DataPoiActivityGoods
import skin.support.widget.SkinCompatLinearLayout

class SearchPlaceEventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    var image: ShapeableImageView? = null
    var tvName: AppCompatTextView? = null

    var itemData: DataPoiActivityGoods? = null

    /**
     * Lazy, so it is created on the first setData call: the image is resized to 22x22 dp, and one
     * drawable serves as both the placeholder and the error image.
     */
    private val imageConfig: ImageLoadOptions by lazy { createImageConfig() }

    init {
        orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.search_layout_place_event_item, this, true)
        setBackgroundResource(R.drawable.search_rect_ffedde_f1d0b5_c3)
        // The layout is attached to this view during inflation, so findViews can find the image
        // and the name here.
        findViews()
    }

    private fun createImageConfig(): ImageLoadOptions {
        return ImageLoadOptions.create().setResizeSizeDp(22, 22)
            .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_homecover)
    }

    fun findViews() {
        image = findViewById(R.id.image)
        tvName = findViewById(R.id.tv_name)
    }

    fun setData(data: DataPoiActivityGoods) {
        this.itemData = data
        // head_pic is loaded into the image view with the shared options.
        UxinImageLoader.getInstance().displayWithOptions(image, data.head_pic, imageConfig)
        //商品名
        tvName?.text = data.name
    }
}
