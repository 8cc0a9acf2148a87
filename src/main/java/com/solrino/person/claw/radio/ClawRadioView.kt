/*
 * Draws one grid cell for a radio item, showing its cover, title, count and an optional corner
 * mark. Clicking the cover or the title opens the radio detail, but only when the item's status is
 * ok. setData skips data equal to what is already bound and hides the whole view when the data is
 * null.
 */
package com.solrino.person.claw.radio

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ScreenUtils
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRadio
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

class ClawRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var clickListener: DebouncedClickListener
    private var imageOptions: ImageLoadOptions? = null

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var numberView: TextView? = null
    private var markView: ImageView? = null

    private var radioData: DataClawRadio? = null
    private var coverWidth: Int = 0

    init {
        // Splits the screen width, minus 44dp, into three equal columns. For example, on a 1080px
        // screen at 3x density, 44dp is 132px, so (1080 − 132) / 3 = 316px.
        coverWidth = (ScreenUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(44)) / 3
        clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val data = radioData
                // Items whose status is not ok cannot be opened, which matches the placeholder
                // shown for them in setData.
                if (data == null || !data.isStatusOk()) {
                    return
                }
                val jump = DataRadioDetailJump.Builder()
                    .radioDramaId(radioData?.dramaId)
                    .bizType(radioData?.bizType)
                    .build()
                JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(getContext(), jump)
            }
        }
        initViews()
    }

    private fun initViews() {
        // These options load the mark image at its original size, unlike the resized cover.
        imageOptions = ImageLoadOptions.create().enableOriginalSize()
        View.inflate(context, R.layout.person_claw_radio_view, this)
        coverView = findViewById(R.id.iv_cover)
        titleView = findViewById(R.id.tv_title)
        numberView = findViewById(R.id.tv_number)
        markView = findViewById(R.id.iv_symbol)
        coverView?.setOnClickListener(clickListener)
        titleView?.setOnClickListener(clickListener)
    }

    fun setData(data: DataClawRadio?) {
        // The comparison uses equals, so rebinding the same object, or one equal to it, does
        // nothing.
        if (data == radioData) {
            return
        }
        radioData = data
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        titleView?.text = radioData?.radioDramaName
        numberView?.text = radioData?.num?.toString()
        val current = radioData
        // Only items with an ok status load a cover, resized to a square of coverWidth; all others
        // show the placeholder.
        if (current != null && current.isStatusOk()) {
            val radioSquareImageOptions = ImageLoadOptions.create()
                .setResizeSizePx(coverWidth, coverWidth)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                current.coverPic,
                radioSquareImageOptions
            )
        } else {
            UxinImageLoader.getInstance().showPlaceholder(coverView, R.drawable.bg_placeholder_94_53)
        }
        val markUrl = radioData?.markUrl
        // A null or empty mark URL hides the mark view, so a recycled cell does not keep a stale
        // mark.
        if (!TextUtils.isEmpty(markUrl)) {
            markView?.visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(markView, markUrl, imageOptions)
        } else {
            markView?.visibility = GONE
        }
    }
}
