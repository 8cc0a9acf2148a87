/*
 * Shows a tappable card with a 40 dp icon and a title taken from a DataTabList, and it is visible
 * only when the user is a writer. setData stores the item's link, and a click hands that link to
 * the registered callback, or an empty string when no link has been set.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import person.binding.BecomeWriterMenuBinding
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils

class PersonalBecomeWriterViewTheme @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: BecomeWriterMenuBinding? = null
    private var imageOptions: ImageLoadOptions?
    private var clickCallback: Function1<in String, Unit>? = null
    private var linkUrl: String? = null

    init {
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(40, 40)
        binding = BecomeWriterMenuBinding.inflate(LayoutInflater.from(context), this)
        binding?.root?.setOnClickListener { onClick(it) }
        setBackgroundResource(R.drawable.rect_skin_ffffff_c9)
    }

    private fun onClick(v: View) {
        clickCallback?.invoke(linkUrl?:"")
    }

    fun setData(isWriter: Boolean, data: DataTabList?) {
        // Visibility is applied before the null check, so null data still shows or hides the card
        // but leaves the earlier icon, title and link in place.
        ViewUtils.setVisibleOrHidden(this, isWriter)
        data ?: return
        UxinImageLoader.getInstance().displayWithOptions(binding?.icon, data.getPicUrl(), imageOptions)
        binding?.titleText?.text = data.getName()
        linkUrl = data.getLinkUrl()
    }

    /**
     * Only one callback is kept, and each call replaces the previous one.
     */
    fun setOnClickCallback(callback: Function1<in String, Unit>) {
        clickCallback = callback
    }
}
