/*
 * Fills a book's text details from a Book: the title, the introduction, an optional author line
 * and a tag line. setData formats the tag line from a string resource by joining the main
 * category, up to two theme tags built by getCateTitles, and the serialization value. The
 * delimiter is read from resources once, when the view is created.
 */
package com.solrino.person.personal.homepage.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.read.Book
import com.solrino.data.read.DataBookCategory
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils
import person.binding.BookWorkRightBinding

public class BookWorkView : FrameLayout {

    private var requestPage: String? = null

    private val binding: BookWorkRightBinding

    private val delimiter = ResourceUtils.getString(R.string.person_delimiter)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {

        val inflater = LayoutInflater.from(context)
        binding = BookWorkRightBinding.inflate(inflater, this, true)
    }

    /**
     * 拼接最多前两个分类标题，每个标题后都跟分隔符
     */
    private fun getCateTitles(categories: ArrayList<DataBookCategory>?): String {
        var themeTags = ""
        if (categories == null || categories.isEmpty()) {
            return themeTags
        }
        var cateSize = categories.size
        // return@run leaves only the run block, so the loop stops after the second title. With
        // categories A, B, C, m=0 appends A and the delimiter and goes on. Then m=1 appends B and
        // the delimiter and stops, giving A, delimiter, B, delimiter.
        run { for (m in categories.indices) {
                themeTags += categories[m].title
                themeTags += delimiter
                if (m >= 1 || m >= cateSize - 1) {
                    return@run
                }
            }
        }
        return themeTags
    }

    fun setData(data: Book?, isBuyAndRead: Boolean) {

        data?.apply {
            binding.title.text = title
            // Only a true flag touches the author line and the one-line limit. A false flag leaves
            // both as they were, including on a view reused from an earlier call.
            if (isBuyAndRead) {
                ViewUtils.show(binding.authorName)
                binding.authorName.text = author_name
                binding.desc.maxLines = 1
            }
            binding.desc.text = introduce
            binding.serialize.text = String.format(
                ResourceUtils.getString(R.string.person_book_tag),
                category_title,
                getCateTitles(category_theme_tags),
                is_serialized
            )
        }
    }

    fun setRequestPage(pageName: String) {
        requestPage = pageName
    }
}
