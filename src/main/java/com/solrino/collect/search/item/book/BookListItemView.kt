/*
 * Renders one book as a list row with a highlighted title, author, description and tag line, and
 * maps clicks to opening the book's detail page and sending analytics. Callers bind through
 * setItemNovel for plain search results or setBestNovel for the best card. Both funnel into
 * setData, store search type and module type, then adjust the cover margin. setBestNovel makes the
 * read-detail button visible, and that visibility later makes a row click report best_card_click
 * instead of search_result_content_click. The row and the read button each have a debounced
 * listener that reads the bound book at click time.
 */
package com.solrino.collect.search.item.book

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.data.DataNovelBestResp
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.data.read.DataBookCategory
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import org.jetbrains.anko.dip
import skin.support.SkinCompat
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class BookListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    SkinCompatConstraintLayout(
            context, attrs, defStyle
    ) {
    private var coverView: ImageView? = null
    private var bookMarkView: BookMarkImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var descriptionView: TextView? = null
    private var infoView: TextView? = null
    private var readDetailView: TextView? = null
    private var book: Book? = null
    private var searchWord: String? = null
    private var searchType: String? = null
    private var moduleType: String? = null

    /**
     * Read once at construction and used as the separator appended after each category title.
     */
    private val personDelimiter = ResourceUtils.getString(R.string.person_delimiter)

    fun getSearchType(): String? {
        return searchType
    }
    fun getModuleType(): String? {
        return moduleType
    }
    fun setSearchType(type: String?) {
        searchType = type
    }
    fun setModuleType(type: String?) {
        moduleType = type
    }

    init {
        initView(context)
        SkinCompat.register(context, this)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_list_book, this)
        layoutParams = LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)

        coverView = findViewById(
            R.id.cover
        )
        titleView = findViewById(
            R.id.title
        )

        authorView = findViewById(
            R.id.tv_author_name
        )

        descriptionView = findViewById(
            R.id.description
        )
        infoView = findViewById(
            R.id.info
        )
        readDetailView = findViewById(
            R.id.tv_read_detail
        )

        setOnClickListener(ItemClickListener(context, this))

        bookMarkView = findViewById(
            R.id.book_type_view
        )

        // The read button has its own listener, so tapping it opens the detail page and sends
        // click_read instead of the row's event.
        readDetailView?.setOnClickListener(ReadClickListener(context, this))
    }

    private class ItemClickListener(private val context: Context, private val bookView: BookListItemView)
        : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context,
                    bookView.book)
            bookView.reportBestOrContentClick()
        }
    }

    private class ReadClickListener(private val context: Context, private val bookView: BookListItemView)
        : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context,
                    bookView.book)
            bookView.reportReadClickEvent()
        }
    }

    private fun reportBestOrContentClick() {
        // Nothing is sent when no book is bound, though the listener has already made the detail
        // jump by then.
        val book = book ?: return
        val params: MutableMap<String?, String?> = HashMap<String?, String?>(8)
        if (!searchWord.isNullOrEmpty()) {
            params["search_word"] = searchWord ?: ""
        }
        if (!searchType.isNullOrEmpty()) {
            params["search_type"] = searchType ?: ""
        }
        if (!moduleType.isNullOrEmpty()) {
            params["module_type"] = moduleType ?: ""
        }
        params["content_id"] = book.id.toString()
        params["biz_type"] = BizType.CH_NOVEL.code.toString()
        val categoryId = book.getCategoryIds()
        // Unlike reportReadClickEvent, this puts label_id even when the category id string is
        // empty.
        params["label_id"] = categoryId
        // readDetailView is shown only by setBestNovel, so its visibility is what tells a best
        // card apart from a plain result row.
        val eventName = if (readDetailView?.isVisible() == true) {
            "best_card_click"
        } else {
            "search_result_content_click"
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume", eventName
        )
            .setSource("1")
            .setParams(params)
            .send()
    }
    private fun reportReadClickEvent() {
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
        val categoryIds = book.getCategoryIds()
        // Here label_id is sent only when the category id string is non-empty.
        if (!TextUtils.isEmpty(categoryIds)) {
            params["label_id"] = categoryIds
        }
        params["content_id"] = book.id.toString()
        params["biz_type"] = BizType.CH_NOVEL.code.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume", "click_read"
        )
            .setSource("1")
            .setParams(params)
            .send()
    }

    // Joins at most the first two category titles, each followed by the delimiter.
    private fun joinCategoryTitles(categories: ArrayList<DataBookCategory>?): String {
        var titles = ""
        if (!categories.isNullOrEmpty()) {
            val totalSize = categories.size
            val maxIndex = categories.size
            for (i in 0 until maxIndex) {
                titles += categories[i].title
                titles += personDelimiter
                // With one category the loop stops at i = 0 because i >= totalSize - 1. With three
                // it stops at i = 1, giving title0, delimiter, title1, delimiter.
                if (i >= 1 || i >= totalSize - 1) {
                    break
                }
            }
        }
        return titles
    }

    fun setData(book: Book?, searchWord: String?) {
        this.book = book
        this.searchWord = searchWord
        // Whether searchWord is highlighted in each text depends on the isCurrentCode14 flag,
        // which is passed through to SpannableUtils.
        titleView?.text = SpannableUtils.highlightByFlag(book?.title, searchWord,
                UserTypeChecker.instance.isCurrentCode14())
        authorView?.text = SpannableUtils.highlightByFlag(book?.author_name, searchWord,
                UserTypeChecker.instance.isCurrentCode14())
        descriptionView?.text = SpannableUtils.highlightByFlag(book?.introduce, searchWord,
                UserTypeChecker.instance.isCurrentCode14())

        // The template receives the category title, the joined theme tags (which end with a
        // delimiter) and is_serialized in that order, and the finished tag line is highlighted as
        // well.
        val tagTemplate = ResourceUtils.getString(R.string.person_book_tag)
        val tagStr = String.format(tagTemplate, book?.category_title, joinCategoryTitles(
            book?.category_theme_tags),
            book?.is_serialized)
        infoView?.text = SpannableUtils.highlightByFlag(tagStr, searchWord,
                UserTypeChecker.instance.isCurrentCode14())

        UxinImageLoader.getInstance().displayWithSize(
            coverView,
            book?.cover_img, R.drawable.bg_placeholder_160_222, 72, 96
        )

        bookMarkView?.setData(book?.novel_icon)
    }

    fun setItemNovel(item: DataSearchResp?, searchWord: String? = null,
                     searchType: String?, moduleType: String?) {
        setData(item?.novelV2Resp, searchWord)
        setSearchType(searchType)
        setModuleType(moduleType)
        // Plain results get a 20 dp bottom margin on the cover. This cast relies on the inflated
        // layout giving the cover ConstraintLayout params.
        val layoutParams = coverView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = context.dip(20)
        coverView?.layoutParams = layoutParams
    }

    fun setBestNovel(item: DataNovelBestResp?, searchWord: String? = null,
                     searchType: String?, moduleType: String?) {
        setData(item?.novelV2Resp, searchWord)
        setSearchType(searchType)
        setModuleType(moduleType)
        // Showing this button switches the row's click event to best_card_click.
        readDetailView.show()
        val layoutParams = coverView?.layoutParams as ConstraintLayout.LayoutParams
        // Best cards shift the cover down with a 7 dp top margin instead of changing the bottom
        // margin.
        layoutParams.topMargin = context.dip(7)
        coverView?.layoutParams = layoutParams
    }
}
