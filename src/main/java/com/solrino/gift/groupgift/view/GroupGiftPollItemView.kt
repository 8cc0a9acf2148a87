/*
 * Shows one gift card entry from a DataGroupGiftPollBean: the layout is inflated into this
 * ConstraintLayout, its four child views are cached, and setData fills them with the rarity look,
 * the image and the name. Taps go through a debounced listener. A tap opens the big card dialog
 * only when jumpEnabled is true and a bean has been set. The view's context must be a
 * FragmentActivity.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.gift.network.data.DataGroupGiftPollBean
import com.solrino.giftmodule.R
import ui.click.DebouncedClickListener

class GroupGiftPollItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "GroupGiftPollItemView"
    }

    private var imageGiftBg: ImageView? = null
    private var imageGift: ImageView? = null
    private var textGiftName: TextView? = null
    private var imageGiftLabel: ImageView? = null
    /**
     * Defaults to false, so taps are ignored until the owner turns it on.
     */
    var jumpEnabled: Boolean = false
    private var data: DataGroupGiftPollBean? = null

    /**
     * Shared by every image load of this view: the image is resized to 70 by 70 dp, and the same
     * drawable is used while loading and on error.
     */
    private val placeHolderOptions: ImageLoadOptions =
        ImageLoadOptions.create()
            .setResizeSizeDp(70, 70)
            .placeHolderAndError(R.drawable.rank_li_icon_regift_n)

    private val debouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (!jumpEnabled) {
                return
            }
            // With no bean set, the tap does nothing; otherwise the dialog gets the logged-in uid
            // and the bean's giftCardId.
            data?.let { data ->
                val uid = LoginInfoManager.getInstance().uid
                GiftBigCardDialogHelper.show(context as FragmentActivity, uid, data.giftCardId, 4, null)
            }
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_group_gift_describe_details, this, true)

        // Must run after inflate, because the lookups need the inflated children to exist.
        initViews()
    }

    /**
     * 设置数据
     */
    fun setData(bean: DataGroupGiftPollBean?) {
        // Stored even when null, so a null bean turns off the tap action, but the views keep
        // whatever they last showed.
        data = bean

        bean?.let { data ->
            //礼物贺卡稀有度
            if (data.isGiftRare()) {
                imageGiftLabel?.visibility = View.VISIBLE
                imageGiftBg?.setBackgroundResource(R.drawable.gift_icon_group_gift_rare_bg)
            } else {
                imageGiftLabel?.visibility = View.GONE
                imageGiftBg?.setBackgroundResource(R.drawable.gift_icon_group_gift_rare_common)
            }

            //礼物贺卡图片
            UxinImageLoader.getInstance().displayWithOptions(
                imageGift,
                data.goodsPicUrl,
                placeHolderOptions
            )
            //礼物贺卡名称
            textGiftName?.text = data.goodsName
        }
    }

    private fun initViews() {
        imageGiftBg = findViewById(R.id.iv_gift_bg)
        imageGift = findViewById(R.id.iv_gift)
        textGiftName = findViewById(R.id.tv_gift_name)
        imageGiftLabel = findViewById(R.id.iv_gift_label)

        setOnClickListener(debouncedClickListener)
    }
}
