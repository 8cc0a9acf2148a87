/*
 * Shows one prize card: a title chosen by prize level, the prize name, the number of winners as a
 * plural string, and an optional image. setData stores the prize in awards, and the debounced
 * image click reads it back in previewImage, so a tap previews whatever prize was bound last. A
 * null item hides the whole card. Child views are looked up once, in the init block, after the
 * image width is computed.
 */
package com.solrino.video.publish.lottery.detail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account.ServiceHub
import app.time.PluralUtils
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ScreenUtils
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryAwards
import skin.support.widget.SkinCompatConstraintLayout

class DetailLotteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(
    context, attrs, defStyleAttr
){

    private var titleView: TextView? = null
    private var nameView: TextView? = null
    private var peopleView: TextView? = null
    private var imageView: ImageView? = null

    private var item: DetailLotteryItem? = null
    /**
     * This is the source both for the bound texts and for the image preview on click.
     */
    private var awards: DataLotteryAwards? = null
    /**
     * Screen width minus 44dp, computed once. For example, a 1080px screen at 3x density gives
     * 1080 − 132 = 948. It is passed as both resize dimensions.
     */
    private var imageWidth = 0
    private val imageClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        /**
         * 执行点击的操作
         *
         * @param v View
         */
        override fun onDebouncedClick(v: View?) {
            previewImage()
        }
    }

    init {
        // Computed before initViews so it is ready before any setData call.
        imageWidth = ScreenUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(44)
        initViews()
    }

    private fun initViews() {
        // Inflating with this view as root attaches the layout's children directly to this
        // ConstraintLayout.
        inflate(context, R.layout.video_detail_lottery_view, this)
        setBackgroundResource(R.drawable.video_rect_skin_ffffff_c9)
        setPadding(0, 0, 0, DisplayUtils.dpToPxInt(20))
        titleView = findViewById(R.id.tv_title)
        nameView = findViewById(R.id.tv_name)
        peopleView = findViewById(R.id.tv_people)
        imageView = findViewById(R.id.iv_image)
        imageView?.setOnClickListener(imageClickListener)
    }

    private fun previewImage() {
        // The preview always shows a single image, at index 0, and passes the current account
        // nickname. Nothing opens when the prize has no img.
        val imagePreviewDataList: ArrayList<ImagePreviewData> = ArrayList<ImagePreviewData>()
        val img = awards?.img
        if (img != null) {
            imagePreviewDataList.add(
                ImagePreviewData(
                    img, 0, 0
                )
            )
            val account = ServiceHub.getInstance().accountService.account
            val roomNickName: String? = account?.nickname
            JumpServiceLocator.getInstance().appJumpService.openImagePreview(
                context, imagePreviewDataList, 0, roomNickName
            )
        }
    }

    fun setData(item: DetailLotteryItem?) {
        this.item = item
        awards = item?.getAwards()
        if (item == null) {
            setVisibility(GONE)
            return
        } else {
            setVisibility(VISIBLE)
        }
        // If the item is present but has no awards, the card stays visible and keeps whatever it
        // showed before.
        if (awards != null) {
            // Levels 0, 1 and 2 map to the first, second and third prize titles. Any other level
            // leaves the title text unchanged.
            when (awards!!.level) {
                0 -> titleView?.setText(R.string.video_lottery_title_no1)
                1 -> titleView?.setText(R.string.video_lottery_title_no2)
                2 -> titleView?.setText(R.string.video_lottery_title_no3)
            }
            nameView?.setText(awards!!.name)
            // A null limit becomes 0. The same number selects the plural form and fills the format
            // argument.
            peopleView?.setText(
                PluralUtils.getQuantityStringInt(
                    context,
                    R.plurals.video_lottery_people_number,
                    awards!!.limit ?: 0,
                    awards!!.limit ?: 0
                )
            )
            // A null or empty img hides the image; otherwise the image loads with a placeholder
            // that also serves as the error drawable.
            if (TextUtils.isEmpty(awards!!.img)) {
                imageView?.setVisibility(GONE)
            } else {
                imageView?.setVisibility(VISIBLE)
                ImageLoader.getInstance().displayWithOptions(
                    imageView,
                    awards?.img,
                    ImageLoadOptions.create().setResizeSizeDp(imageWidth, imageWidth).setPlaceholderAndErrorDrawable(
                        R.drawable.bg_placeholder_375_212
                    )
                )
            }
        }
    }
}
