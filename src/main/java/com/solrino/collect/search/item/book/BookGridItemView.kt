/*
 * Renders one book as a grid cell with cover, title, optional author and a type badge, and turns a
 * click on the cell into opening the book's detail page plus a search-result click analytics
 * event. setData must run before a click is useful. It stores the book and the search context
 * (word, type, module, category) that reportSearchClick later reads, so a click reports whatever
 * was last bound. The view inflates its own layout and registers itself with SkinCompat at
 * construction.
 */
package com.solrino.collect.search.item.book

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import skin.support.SkinCompat
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class BookGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    SkinCompatConstraintLayout(context, attrs, defStyle) {
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var bookMarkView: BookMarkImageView? = null
    private var book: Book? = null
    /**
     * Search context copied in by setData; each value is sent with the click event only when it is
     * non-null and non-empty.
     */
    private var searchWord: String? = null
    private var searchType: String? = null
    private var moduleType: String? = null
    private var category: String? = null
    /**
     * Shared cover options: the placeholder also serves as the error image, and the request is
     * resized to 72x96 dp.
     */
    private var imageOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
        .setResizeSizeDp(72, 96)

    init {
        initView(context)
        SkinCompat.register(context, this)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_grid_book, this)
        // Fills the parent's width and wraps its height, so the cell's height comes from the
        // inflated layout.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        coverView = findViewById(
            R.id.cover
        )
        titleView = findViewById(
            R.id.title
        )

        authorView = findViewById(
            R.id.tv_author_name
        )

        bookMarkView = findViewById(
            R.id.book_type_view
        )

        // The listener holds this view and reads its book at click time, so rebinding with setData
        // changes what a later click opens and reports.
        setOnClickListener(ClickListener(context, this))
    }

    private class ClickListener(private val context: Context, private val bookView: BookGridItemView)
        : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Opens the detail page first, then reports. A null book is still passed to the jump
            // service, but reportSearchClick then returns without sending.
            JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context,
                    bookView.book)
            bookView.reportSearchClick()
        }
    }

    private fun reportSearchClick() {
        val book = book ?: return
        val params: MutableMap<String?, String?> = HashMap(8)
        if (!searchWord.isNullOrEmpty()) {
            params["search_word"] = searchWord ?: ""
        }
        if (!searchType.isNullOrEmpty()) {
            params["search_type"] = searchType ?: ""
        }
        if (!moduleType.isNullOrEmpty()) {
            params["module_type"] = moduleType ?: ""
        }

        // label_id comes from the book's category ids and is skipped when that string is null or
        // empty.
        val categoryIds = this.book?.getCategoryIds()
        if (!categoryIds.isNullOrEmpty()) {
            params["label_id"] = categoryIds ?: ""
        }

        params["content_id"] = book.id.toString()
        params["biz_type"] = BizType.CH_NOVEL.code.toString()

        // category goes into the extra params, kept apart from the main event params.
        val contentValue: MutableMap<String?, String?> = HashMap(4)
        if (!category.isNullOrEmpty()) {
            contentValue["category"] = category ?: ""
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume", "search_result_content_click"
        )
            .setSource("1")
            .setParams(params).setExtraParams(contentValue)
            .send()
    }

    fun setData(book: Book?, searchWord: String? = null, searchType: String?,
                moduleType: String?, category: String?) {
        this.book = book
        this.searchWord = searchWord
        this.searchType = searchType
        this.moduleType = moduleType
        this.category = category

        // With a null book the title is cleared, the badge hides itself and the cover loader gets
        // a null URL.
        titleView?.text = book?.title
        bookMarkView?.setData(book?.novel_icon)

        UxinImageLoader.getInstance().displayWithOptions(
            coverView,
            book?.cover_img, imageOptions
        )

        val authorName = book?.author_name
        // GONE removes the author line's space entirely when there is no name.
        if (!authorName.isNullOrEmpty()) {
            authorView?.visibility = View.VISIBLE
            authorView?.text = authorName
        } else {
            authorView?.visibility = View.GONE
        }
    }
}
