/*
 * Shows and stores recent keywords for the publish search screen as a tag flow. The keywords are
 * kept through SpUtils as one comma-joined string of URL-encoded keywords, with a separate key for
 * content type 3. initData loads them when the view is created. The public addHistoryKeyword moves
 * a keyword to the front, caps the list at MAX_HISTORY_SIZE and rewrites storage. Tapping a tag
 * asks the hosting PublishSearchActivity to search, and the delete icon clears storage and tags
 * after a dialog confirms it. historyKeywords is the in-memory list that saveHistory serialises.
 */
package com.solrino.collect.publish.search.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.log.AppLogger
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.SpUtils
import com.solrino.collect.R
import com.solrino.collect.publish.search.PublishSearchActivity
import com.solrino.collect.search.other.FoldFlowLayout
import com.solrino.common.analytics.Analytics
import com.solrino.data.group.DataGroup
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class PublishSearchHistoryFragment : BaseFragment() {

    private var historyTitleView: TextView? = null
    private var deleteButton: ImageView? = null
    private var tagLayout: FoldFlowLayout? = null
    private var historyGroup: Group? = null
    private var tagAdapter: HistoryTagAdapter? = null
    /**
     * Newest first, with at most MAX_HISTORY_SIZE entries after each addHistoryKeyword call.
     */
    private val historyKeywords = ArrayList<String>()
    /**
     * Chosen in initData and stays null until onCreateView has run.
     */
    private var historyKey: String? = null

    companion object {
        const val TAG = "PublishSearchHistoryFragment"
        const val PAGE_ID = "bind_content_search_middle"
        const val KEYWORDS_KEY = "publish_search_history_keywords"
        const val KEYWORDS_POI_KEY = "publish_search_history_keywords_poi"
        const val MAX_HISTORY_SIZE = 10
        const val SHOW_EVENT_ID = "bind_content_search_middle_show"

        /**
         * A null contentType leaves the bundle empty, so getInt reads 0 and the regular keyword
         * key is used.
         */
        fun newInstance(contentType: Int?): PublishSearchHistoryFragment {
            return PublishSearchHistoryFragment().apply {
                arguments = Bundle().apply {
                    if (contentType != null) {
                        putInt("content_type", contentType)
                    }
                }
            }
        }
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_search_publish_history, container, false)
        // Must come before initData, because initData ends in showHistoryTags, which needs
        // tagAdapter and historyGroup.
        initView(rootView)
        initData()
        activity?.let {
            Analytics.getInstance()
                .createEventBuilderForPage(it, "default", SHOW_EVENT_ID)
                .withType("7")
                .send()
        }
        return rootView
    }

    private fun initData() {
        val contentType = arguments?.getInt("content_type")
        // Content type 3 keeps a history that is separate from all other types.
        historyKey = if (contentType == 3) {
            KEYWORDS_POI_KEY
        } else KEYWORDS_KEY
        val keywords = SpUtils.getString(context, historyKey, "") as String
        if (keywords.isEmpty()) {
            AppLogger.common(TAG, "history keywords is empty")
            return
        }
        try {
            // Keywords are URL-encoded when saved, so a comma inside a keyword is stored as "%2C"
            // and cannot break this split.
            val split = keywords.split(",")
            // Drops trailing empty entries: "a,b,," becomes ["a","b"], and an all-empty string
            // gives lastIndex -1, which takes nothing. Empty entries in the middle are kept.
            val lastIndex = split.indexOfLast { it.isNotEmpty() }
            val validElements = split.take(lastIndex + 1)
            validElements.forEach {
                historyKeywords.add(URLDecoder.decode(it, "UTF-8"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.common(TAG, e.message)
        }
        showHistoryTags(historyKeywords)
    }

    /**
     * A null or empty list hides the whole history group. Otherwise the click listener is set
     * again with this call's dataList, so tag positions match the items just set.
     */
    private fun showHistoryTags(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            historyGroup?.visibility = View.GONE
        } else {
            historyGroup?.visibility = View.VISIBLE
            val dataList = ArrayList<DataGroup>()
            for (i in list.indices) {
                val group = DataGroup()
                group.name = list[i]
                dataList.add(group)
            }
            tagAdapter?.setItems(dataList)
            tagAdapter?.setListener { view, position ->
                onTagClicked(dataList, view, position)
            }
        }
    }

    private fun initView(v: View?) {
        historyTitleView = v?.findViewById(R.id.tv_history_search)
        deleteButton = v?.findViewById(R.id.iv_history_search_delete)
        tagLayout = v?.findViewById(R.id.fl_history_search_tag)
        historyGroup = v?.findViewById(R.id.group_history_view)
        tagAdapter = HistoryTagAdapter()
        tagLayout?.setTagAdapter(tagAdapter)

        val historyLayout = v?.findViewById<View>(R.id.cl_history)
        historyLayout?.setOnClickListener(this::onHistoryClick)
        deleteButton?.setOnClickListener(this::onDeleteClicked)
    }

    private fun onHistoryClick(view: View) {

    }

    private fun onDeleteClicked(view: View) {
        CommonUseDialog(context).hideTitleView().setMessge(R.string.search_dialog_message)
            .setConfirmClickListener(this::confirmClearHistory)
            .show()
    }

    /**
     * Clears storage, memory and the adapter together, so a later saveHistory does not bring back
     * old keywords.
     */
    private fun confirmClearHistory(view: View) {
        SpUtils.remove(context, historyKey)
        historyKeywords.clear()
        tagAdapter?.clearItems()
        historyGroup?.visibility = View.GONE
    }

    /**
     * A keyword whose encoding fails is left out of the string. Nothing is written when the
     * fragment has no context.
     */
    private fun saveHistory() {
        val builder = StringBuilder()
        for (i in historyKeywords.indices) {
            try {
                val keyword = URLEncoder.encode(historyKeywords[i], "UTF-8")
                builder.append(keyword)
                if (i < historyKeywords.size - 1) {
                    builder.append(",")
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                AppLogger.common(TAG, e.message)
            }
        }
        context?.let { SpUtils.putString(it, historyKey, builder.toString()) }
    }

    private fun onTagClicked(tagList: ArrayList<DataGroup>, view: View, i: Int) {
        val keywordData = tagList[i]
        val activity = activity
        if (activity is PublishSearchActivity) {
            activity.performSearch(keywordData.name)
        }
    }

    /**
     * A repeated keyword moves to the front instead of being added twice. With 10 stored keywords,
     * the last one is removed before the insert, so the size stays 10. A null keyword changes
     * nothing.
     */
    fun addHistoryKeyword(keyword: String?) {
        if (keyword != null) {
            if (historyKeywords.contains(keyword)) {
                historyKeywords.remove(keyword)
            }
            while (historyKeywords.size >= MAX_HISTORY_SIZE) {
                historyKeywords.removeAt(historyKeywords.size - 1)
            }
            historyKeywords.add(0, keyword)
            showHistoryTags(historyKeywords)
            saveHistory()
        }
    }

}
