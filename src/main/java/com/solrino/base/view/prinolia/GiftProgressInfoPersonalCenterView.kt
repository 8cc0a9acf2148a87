/*
 * Renders the personal-center gift progress block. init inflates the layout into this
 * ConstraintLayout. bindGiftInfo fills the name slot, the current progress with a custom typeface
 * and a vertical gradient, and the total formatted through a string resource. The gradient depends
 * on the text and typeface already being applied, because setShader measures the view to size it.
 */
package com.solrino.base.view.prinolia

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.R
import com.solrino.base.view.prinolia.data.GiftProgressInfo
import com.solrino.font.FontManager
import com.solrino.utils.ResourceUtil

/**
 * 个人中心-礼物 进度
 */
class GiftProgressInfoPersonalCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    fun getLayoutId(): Int {
        return R.layout.layout_gift_info_progress
    }


    private fun getLevelIconId(): Int {
        return R.drawable.base_icon_gift_leve_label
    }

    /**
     * Null input changes nothing, and the view is still returned. showType 1 swaps the name for
     * the level icon background; any other value shows the name and removes the background.
     */
    fun bindGiftInfo(giftInfo: GiftProgressInfo?): GiftProgressInfoPersonalCenterView {
        giftInfo?.let {
            if (it.showType == 1) {
                findViewById<TextView>(R.id.tv_gift_info_name).text = ""
                findViewById<TextView>(R.id.tv_gift_info_name).setBackgroundResource(
                    getLevelIconId()
                )
            } else {
                findViewById<TextView>(R.id.tv_gift_info_name).text = it.name ?: ""
                findViewById<TextView>(R.id.tv_gift_info_name).setBackgroundResource(
                    0
                )
            }
            findViewById<TextView>(R.id.tv_gift_info_current_progress).text =
                it.currentProgress.toString()
            findViewById<TextView>(R.id.tv_gift_info_total_progress).text =
                ResourceUtil.getString(R.string.base_gift_card_total_number).format(it.totalProgress)
            // The font asset is applied only when FontManager returns a typeface. Setting it
            // before setShader lets the measurement reflect the final text height.
            val typeFace = FontManager.getInstance().getTypeface(context, "keyin.otf")
            typeFace?.let {
                findViewById<TextView>(R.id.tv_gift_info_current_progress).typeface = typeFace
            }
            setShader(findViewById<TextView>(R.id.tv_gift_info_current_progress))
        }
        return this
    }

    private fun setShader(textView: TextView?) {
        textView?.let {
            // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the text's natural
            // height. The gradient runs from y 0 to that height, with stops at 0, 0.23, 0.5 and 1:
            // pinks in the upper part, white from halfway down, and repeating beyond it.
            it.measure(0, 0)
            val viHeight = it.measuredHeight
            val colors = intArrayOf(
                ResourceUtil.getColor(R.color.base_color_ff9ac6),
                ResourceUtil.getColor(R.color.base_color_ffb5b5),
                Color.WHITE,
                Color.WHITE
            )
            val position = floatArrayOf(0f, 0.23f, 0.5f, 1f)
            val paint: TextPaint = it.paint
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                viHeight.toFloat(),
                colors,
                position,
                Shader.TileMode.REPEAT
            )
            paint.shader = shader
        }
    }
}
