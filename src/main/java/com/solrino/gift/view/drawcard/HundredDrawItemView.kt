/*
 * Renders one card cell of a hundred-draw result. setData loads the card background and border at
 * 86x126, picks a frame drawable from the expensive flag and writes the card count.
 * bindGiftNameView later inflates an optional name label, sizes its margins by a scale ratio and
 * fills it with the card stored by setData and a typeface fetched once from the font service at
 * construction. setData should run before bindGiftNameView, because the label reads the stored
 * card.
 */
package com.solrino.gift.view.drawcard

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.collect.prinolia.GiftBigCardNameView
import com.solrino.collect.prinolia.PrinoLiaConfig
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.giftmodule.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * 百连抽item
 */
class HundredDrawItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val frameImage: ImageView
    private val backgroundImage: ImageView
    private val borderImage: ImageView
    private val numberText: TextView
    /**
     * Card from the latest setData; it is passed to the name label and stays null if setData never
     * ran.
     */
    private var prinoLiaCard: DataPrinoLiaCard? = null
    private val typeface: Typeface?

    init {
        inflate(context, R.layout.item_hundred_card_layout, this)
        backgroundImage = findViewById(R.id.iv_bg)
        borderImage = findViewById(R.id.iv_card_bg)
        frameImage = findViewById(R.id.iv_frame)
        numberText = findViewById(R.id.tv_number)
        // The font provider is looked up by route path; if none is registered, the cast yields
        // null and typeface stays null.
        val service = UxRouter.instance.findProviderByPath(
            "/collect/font"
        ) as IFontService?

        typeface = service?.createTypeface(context, "jiuzhouzhenshu")
    }

    fun setData(data: DataPrinoLiaCard, expensive: Boolean) {
        this.prinoLiaCard = data
        ImageLoader.getInstance().displayWithSize(backgroundImage, data.getBackgroundPicUrl(), R.drawable.base_bg_gift_card, 86, 126)
        ImageLoader.getInstance().displayWithSize(borderImage, data.getBorderImage(), R.drawable.gift_bg_draw_card_have, 86, 126)

        if (expensive) {
            frameImage.setImageResource(R.drawable.gift_bg_draw_card_expensive_have)
        } else {
            frameImage.setImageResource(R.drawable.gift_bg_draw_card_normal_have)
        }
        // The count is formatted into a string resource, so that resource decides how the number
        // appears.
        numberText.text = context.resources.getString(R.string.gift_hundred_draws_gift_count, data.getNum())
    }

    fun bindGiftNameView(ratio: Float): View {
        // The stub exists only until its first inflate; after that findViewById returns null and
        // the safe call skips it, so repeated calls reuse the already inflated label.
        findViewById<ViewStub>(R.id.view_stub_gift_name)?.inflate()
        return findViewById<GiftBigCardNameView>(R.id.view_gift_name)
            .apply {
                setHorizontalLayout(R.layout.base_hundred_card_name_horizontal_layout)
                setVerticalLayout(R.layout.base_hundred_card_name_vertical_layout)
                // The label starts fully transparent and is invisible until its alpha is raised
                // elsewhere.
                setAlpha(0F)
                (layoutParams as? LayoutParams)?.also { lp ->
                    if (PrinoLiaConfig.useHorizontalLayout) {
                        // Margins scale with ratio; for example, ratio 1.5 gives left 27 and top
                        // 31, because toInt drops the .5 of 31.5. The vertical branch also sets a
                        // right margin from the same base of 18.
                        lp.leftMargin = (18 * ratio).toInt()
                        lp.topMargin = (21 * ratio).toInt()
                    } else {
                        lp.leftMargin = (18 * ratio).toInt()
                        lp.rightMargin = (18 * ratio).toInt()
                        lp.topMargin = (21 * ratio).toInt()
                    }
                }
            }
            .also {
                // The layout flag is read again here so the label's data matches the layout whose
                // margins were chosen above.
                it.setData(PrinoLiaConfig.useHorizontalLayout, prinoLiaCard, typeface)
            }
    }
}
