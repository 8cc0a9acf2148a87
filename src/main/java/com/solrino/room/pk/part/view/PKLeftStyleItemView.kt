/*
 * Builds the left-side PK item and hands BasePKItemView its parts, most of them taken from the
 * embedded left-style info view. The background can be switched to a view supplied from outside,
 * after which the built-in background stays hidden.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import room.binding.PkLeftItemBinding
import com.solrino.sharedbox.ext.hide

class PKLeftStyleItemView : BasePKItemView {

    /**
     * Inflated into this view on first access; every getter below reads it, so the first getter
     * call inflates the layout.
     */
    private val binding by lazy {
        PkLeftItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Set by setOuterBgView; while it is null, getBackgroundView falls back to the inflated bg.
     */
    private var outerBgView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getItemRootView(): View = this

    /**
     * Returns the same view as getInfoView, typed as the concrete left variant.
     */
    override fun getPKInfoView(): PKLeftStyleInfoView {
        return binding.infoView
    }

    override fun getAnchorView(): View? {
        return binding.infoView.otherContentView
    }

    override fun getInfoView(): BasePKInfoView {
        return binding.infoView
    }

    override fun getBackgroundView(): View {
        return outerBgView ?: binding.bg
    }

    override fun getConnectUserView(): MatchConnectUserView? {
        return binding.userView
    }

    override fun getChildViews(): List<View> {
        return listOf(binding.infoView)
    }

    override fun getPetContainer(): ViewGroup? {
        return binding.infoView.pkPetContainer
    }

    override fun getPropView(): PKPropLayout? {
        return binding.infoView.propLayout
    }

    /**
     * Hides the built-in bg before storing the replacement, so from then on only the given view
     * serves as the background.
     */
    fun setOuterBgView(outerBgView: View) {
        binding.bg.hide()
        this.outerBgView = outerBgView
    }
}
