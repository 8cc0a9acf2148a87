/*
 * Shows a book-type badge image loaded from a URL and hides itself when the URL is null or empty.
 */
package com.solrino.collect.search.item.book

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader

class BookMarkImageView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(
        content, attrs, defStyle
) {
    /**
     * Built on first use, so a view that only ever receives empty URLs never creates it. Loaded
     * images are resized to 12 dp tall.
     */
    private val imageConfigBookType: ImageLoadOptions by lazy { createImageConfig() }

    private fun createImageConfig(): ImageLoadOptions {
        return ImageLoadOptions.create().setResizeHeightDp(12)
    }

    fun setData(coverUrl: String?) {
        // GONE rather than INVISIBLE, so a missing badge takes no space.
        if (coverUrl.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(this, coverUrl, imageConfigBookType)
        }
    }
}
