/*
 * Builds a button from an inflated layout that holds a background image, a sweep-light view and a
 * name label. Each constructor inflates the layout, takes the three children and asks the router
 * for a font provider to apply a named typeface to the label. Setters change the background, text,
 * label margins and sweep-light visibility. Two hooks run caller code directly on the label or on
 * the background image.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

class PetButton : ConstraintLayout {

    private val backgroundImage: ImageView
    private val sweepLightView: PetButtonSweepLightAnimView
    private val nameText: TextView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_button, this, true)
        backgroundImage = findViewById(R.id.iv_bg)
        sweepLightView = findViewById(R.id.iv_sweep_light)
        nameText = findViewById(R.id.tv_name)
        // The provider or the typeface may be null, and then the label keeps its current typeface.
        val fontService =
                UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
        val defaultTypeface = fontService?.createTypeface(getContext(), "jiuzhouzhenshu")
        defaultTypeface?.let {
            nameText.setTypeface(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_button, this, true)
        backgroundImage = findViewById(R.id.iv_bg)
        sweepLightView = findViewById(R.id.iv_sweep_light)
        nameText = findViewById(R.id.tv_name)
        val fontService =
                UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
        val defaultTypeface = fontService?.createTypeface(getContext(), "jiuzhouzhenshu")
        defaultTypeface?.let {
            nameText.setTypeface(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_button, this, true)
        backgroundImage = findViewById(R.id.iv_bg)
        sweepLightView = findViewById(R.id.iv_sweep_light)
        nameText = findViewById(R.id.tv_name)
        val fontService =
                UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
        val defaultTypeface = fontService?.createTypeface(getContext(), "jiuzhouzhenshu")
        defaultTypeface?.let {
            nameText.setTypeface(it)
        }
    }

    fun setBackgroundRes(resId: Int) {
        // Sets the image view's background, not its image source.
        backgroundImage.setBackgroundResource(resId)
    }

    fun setSweepLightEnabled(enabled: Boolean) {
        // Uses GONE rather than INVISIBLE, so a disabled sweep light takes no layout space.
        if (enabled) {
            sweepLightView.visibility = VISIBLE
        } else {
            sweepLightView.visibility = GONE
        }
    }

    fun setText(resId: Int) {
        // resId must be a string resource; the text is looked up through ResourceUtils at call
        // time.
        nameText.text = ResourceUtils.getString(resId)
    }

    fun setTextMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
    ) {
        // Margins change in place on the existing params. Sides left out default to 0, so
        // setTextMargins(top = 8) also clears left, right and bottom. Params of any other type are
        // ignored.
        val layoutParams = nameText.layoutParams
        if (layoutParams is LayoutParams) {
            layoutParams.setMargins(left, top, right, bottom)
        }
    }

    fun setTextStyle(styleAction: TextView.() -> Unit) {
        // Runs the caller's lambda with the label as receiver, for any TextView change this class
        // has no setter for.
        nameText.styleAction()
    }

    fun setBackgroundStyle(styleAction: ImageView.() -> Unit) {
        backgroundImage.styleAction()
    }

}
