/*
 * Feeds a pet catalog list that mixes header entries (ResponsePetCatalogData) and catalog entries
 * (PetCatalogData) in one untyped item list. getItemType2 maps each entry's class to a view type,
 * createViewHolder picks the layout from that type, and bindItemClick checks the entry's class
 * again to fill either the header view or a catalog row. replaceData clears the shared items list
 * before appending, while setItems on its own appends, so a caller refreshes or pages by choosing
 * which of the two to call. Image options are built lazily and then reused by every row.
 */
package com.solrino.room.panel.pet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetCatalogData
import com.solrino.room.panel.pet.data.ResponsePetCatalogData
import com.solrino.room.panel.pet.view.PetCatalogUserInfoView
import com.solrino.sharedbox.ext.ViewUtils

/**
 * 宠园图鉴适配器.
 */
class PetCatalogAdapter : BaseRecyclerAdapter<Any>() {

    /**
     * Built on first use and then kept, so all vitality tag icons share one options object.
     */
    private val tagImageOptions by lazy { createTagImageOptions() }

    /**
     * Lazy, so DeviceUtils.isMemoryLow() is read only once, at the first catalog row bind, and
     * later memory changes do not alter how this adapter loads pet images.
     */
    private val petImageOptions by lazy { createPetImageOptions() }

    /**
     * The type comes from the entry's class, not from its position; an entry of neither class
     * falls back to the base adapter's type.
     */
    override fun getItemType2(position: Int): Int {
        val data = getItem(position)
        return when {
            data is ResponsePetCatalogData -> VIEW_TYPE_HEADER
            data is PetCatalogData -> VIEW_TYPE_ITEM
            else -> super.getItemType2(position)
        }
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        if (holder !is BaseViewHolder) return

        // These class checks match getItemType2, so a header entry always reaches bindHeader;
        // entries of any other class get no binding here.
        val data = getItem(itemPosition)
        if (data is ResponsePetCatalogData) {
            bindHeader(holder, data)
        } else if (data is PetCatalogData) {
            bindCatalogItem(holder, data)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the header, base-adapter types included, gets the catalog row
        // layout.
        val layoutId = when (viewType) {
            VIEW_TYPE_HEADER -> R.layout.live_item_pet_catalog_header
            else -> R.layout.live_item_pet_catalog
        }
        // The inflater parameter is not used; the view is inflated from the parent's context.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseViewHolder(itemView, this).apply {
            addOnClickListeners(R.id.iv_img)
        }
    }

    fun isHeaderPosition(position: Int): Boolean {
        return getItemType2(position) == VIEW_TYPE_HEADER
    }

    /**
     * Clearing first turns the appending setItems into a full replacement.
     */
    fun replaceData(list: List<Any>?) {
        items.clear()
        setItems(list)
    }

    override fun setItems(list: List<Any>?) {
        // A null or empty list adds nothing, but super.setItems still runs with the current items.
        list?.takeIf { it.isNotEmpty() }?.let { source ->
            items.addAll(source)
        }
        super.setItems(items)
    }

    private fun bindHeader(
        holder: BaseViewHolder,
        data: ResponsePetCatalogData
    ) {
        val view = holder.getView2(R.id.layout_header) as PetCatalogUserInfoView?
        view?.setData(data)
    }

    private fun bindCatalogItem(
        holder: BaseViewHolder,
        data: PetCatalogData
    ) {
        val ivImg = holder.getView2(R.id.iv_img) as ImageView?
        ivImg?.let {
            UxinImageLoader.getInstance().displayWithOptions(it, data.getPicUrl(), petImageOptions)
        }
        holder.setText(R.id.tv_name, data.petName)
        // Awakened pets show their level plus a name: a non-empty nickname wins, then tierName,
        // then an empty string; for example, nickname "" and tierName "Gold" puts "Gold" next to
        // the level.
        val descText = if (data.petAwaken) {
            val levelName = data.petNickname?.takeIf { it.isNotEmpty() } ?: data.tierName ?: ""
            StringResUtil.getFormattedString(
                R.string.live_pet_catalog_level,
                data.petLevel,
                levelName
            )
        } else {
            StringResUtil.getString(R.string.live_pet_no_summoned)
        }
        holder.setText(R.id.tv_desc, descText)
        val ivVitality = holder.getView2(R.id.iv_vitality) as ImageView?
        ivVitality?.let { image ->
            val icon = data.petVitalityResp?.icon?.takeIf { it.isNotEmpty() }
            if (icon != null) {
                UxinImageLoader.getInstance().displayWithOptions(image, icon, tagImageOptions)
                ViewUtils.show(image)
            } else {
                ViewUtils.hide(image)
            }
        }
        val tvFollow = holder.getView2(R.id.tv_pet_follow) as TextView?
        tvFollow?.let {
            ViewUtils.setVisibleOrHidden(it, data.isFollow)
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_ITEM = 2

        /**
         * Crops to 108x108. Static-image loading is used only when the device reports low memory.
         */
        private fun createPetImageOptions(): ImageLoadOptions {
            return ImageLoadOptions()
                .setResizeSizeDp(108, 108)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
                .enableOriginalSize()
        }

        /**
         * Vitality tag icons are resized to 58 by 28 dp, and unlike the pet image options there is
         * no low-memory check here.
         */
        private fun createTagImageOptions(): ImageLoadOptions {
            return ImageLoadOptions()
                .setResizeSizeDp(58, 28)
                .enableOriginalSize()
        }
    }
}
