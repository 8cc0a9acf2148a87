/*
 * Shows one book as a clickable card. The constructor inflates the item layout into this
 * ConstraintLayout, caches its four child views and builds image load options for the cover and
 * the small symbol. setData fills those views from a Book, or hides the whole card when the book
 * is null. It also stores the book, so that a debounced click can open its detail screen through
 * the reader jump service.
 */
package com.solrino.person.noble.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils
import ui.click.DebouncedClickListener

class MemberBookItemView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(content, attrs, defStyleAttr) {
    private var coverView: ImageView? = null
    private var symbolView: ImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var coverOptions: ImageLoadOptions? = null
    private var symbolOptions: ImageLoadOptions? = null
    private var book: Book? = null

    init {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view and the findViewById lookups below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.item_member_book, this, true)
        coverView = findViewById<ImageView>(R.id.iv_book_cover)
        symbolView = findViewById<ImageView>(R.id.iv_book_symbol)
        titleView = findViewById<TextView>(R.id.tv_item_title)
        authorView = findViewById<TextView>(R.id.tv_item_author)
        if (coverOptions == null) {
            // Cover images are resized to 80 by 108 dp and use one placeholder drawable both while
            // loading and on error.
            coverOptions = ImageLoadOptions.create()
                .setResizeSizeDp(80, 108)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        }
        if (symbolOptions == null) {
            // The symbol is sized by height only, 12 dp, with the original-size option enabled.
            symbolOptions = ImageLoadOptions.create()
                .setResizeHeightDp(12)
                .enableOriginalSize()
        }

        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Reads the book field at click time, so the card opens whichever book the latest
                // non-null setData stored, or passes null if none was stored yet.
                JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context, book)
            }
        })
    }


    fun setData(book: Book?, dataLogin: DataLogin?, bookCount: Long) {
        // A null book hides the card and returns early, leaving the previously stored book and the
        // displayed images and texts as they were.
        if (book == null) {
            ViewUtils.hide(this)
            return
        }
        ViewUtils.show(this)
        // Kept for the click listener.
        this.book = book

        // Missing book fields pass null image addresses and null texts to the views.
        UxinImageLoader.getInstance()
            .displayWithOptions(coverView, book?.cover_img, coverOptions)
        UxinImageLoader.getInstance()
            .displayWithOptions(symbolView, book?.novel_icon, symbolOptions)
        titleView?.text = book?.title
        authorView?.text = book?.author_name
    }
}
