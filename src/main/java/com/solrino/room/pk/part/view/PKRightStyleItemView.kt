/*
 * Fills the item slots declared by BasePKItemView for the right-style PK card. This view itself is
 * the root, the binding supplies the background and user views, and most other slots come from the
 * nested PKRightStyleInfoView. Nothing is inflated until a getter first reads the binding.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solrino.room.databinding.LivePkRightItemLayoutBinding

class PKRightStyleItemView : BasePKItemView {

    private val bindingLazy = lazy { createBinding() }

    private val binding get() = bindingLazy.value

    private fun createBinding(): LivePkRightItemLayoutBinding {
        // The two-argument inflate adds the layout's views directly under this view rather than
        // returning a separate root.
        return LivePkRightItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getItemRootView(): View {
        return this
    }

    override fun getAnchorView(): View? {
        // The anchor is a view inside the nested info view, not a view of this item itself.
        return binding.infoView.otherContentView
    }

    override fun getInfoView(): BasePKInfoView? {
        return binding.infoView
    }

    override fun getBackgroundView(): View {
        return binding.background
    }

    override fun getConnectUserView(): MatchConnectUserView? {
        return binding.userView
    }

    override fun getChildViews(): List<View> {
        // Only the info view is reported as a child; the background and user views are left out.
        return listOf(binding.infoView)
    }

    override fun getPetContainer(): ViewGroup? {
        return binding.infoView.pkPetContainer
    }

    override fun getPropView(): PKPropLayout? {
        return binding.infoView.propLayout
    }

    /**
     * Returns the concrete type, so callers can reach the right-style info view without a cast.
     */
    override fun getPKInfoView(): PKRightStyleInfoView {
        return binding.infoView
    }
}
