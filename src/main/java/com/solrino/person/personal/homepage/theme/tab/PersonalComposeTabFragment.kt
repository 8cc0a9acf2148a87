/*
 * Shows a user's novels grouped by tab in one RecyclerView, with a sticky header decoration and
 * analytics for exposure and clicks. The creation arguments hold a uid, a list of tab responses
 * and a page id. initData flattens the tabs into header, book, empty and spacer rows, adds a
 * closing footer, and hands the list to the adapter. setupRecyclerView must run first so that the
 * adapter and exposure listener exist before data arrives. Clicks on books open the book detail.
 * Clicks on headers route by tab id, and the visible book rows in tabs 2 and 5 are reported as
 * exposures.
 */
package com.solrino.person.personal.homepage.theme.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import person.binding.FragmentComposeTabReadBinding
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.FragmentPresenter
import com.solrino.base.utils.GsonUtil
import com.solrino.common.analytics.Analytics
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.read.Book
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.helper.PayChannelHelper
import com.solrino.person.personal.homepage.theme.view.StickyHeaderDecoration
import com.solrino.person.utils.BookExposureTracker
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import app.log.AppLogger
import app.report.AnalyticsReporter
import router.UxRouter
import java.io.Serializable

/**
 * 个人主页中按 tab 分组展示小说的列表页
 */
class PersonalComposeTabFragment : BaseMVPFragment<FragmentPresenter>(), BaseView {
    private var binding: FragmentComposeTabReadBinding? = null
    private var pageId: String? = null
    private var uid = 0L
    private var tabAdapter: PersonalTabAdapter? = null
    /**
     * This one list is rebuilt in place by buildItems and passed to the adapter.
     */
    private var items = ArrayList<DataPersonalTabCompose>()

    companion object FACTORY {
        const val TAG = "PersonalComposeTabFragment"

        const val KEY_UID = "key_uid"
        const val KEY_TAB_RESP = "key_data_tab_resp"

        /**
         * 埋点的 uxa page ID(pageId)
         */
        const val KEY_PAGE_ID = "key_uxa_page_id"

        // The tab list is stored only if it is actually Serializable; otherwise the safe cast
        // gives null and the page builds no rows.
        fun newInstance(uid: Long, tabResps: List<DataPersonalTabList>?, pageId: String?): PersonalComposeTabFragment {
            val args = Bundle()
            val fragment = PersonalComposeTabFragment()
            args.apply {
                putLong(KEY_UID, uid)
                putSerializable(KEY_TAB_RESP, tabResps as? Serializable)
                putString(KEY_PAGE_ID, pageId)
            }
            fragment.data = args
            return fragment
        }
    }

    private fun initData() {
        val bundle = data
        var tabResps: List<DataPersonalTabList>? = null
        if (bundle != null) {
            // We assume the parent passes a List<DataPersonalTabList>
            tabResps = bundle.getSerializable(KEY_TAB_RESP) as? List<DataPersonalTabList>
            pageId = bundle.getString(KEY_PAGE_ID)
            uid = bundle.getLong(KEY_UID)
        }
        buildItems(tabResps)
        submitItems()
        // Scheduled after the adapter has the rows, so the first exposure pass sees real data.
        exposureTracker.scheduleReport()
    }

    /**
     * ======= 曝光埋点相关 start ======
     */
    private val exposureTracker: ScrollExposureTracker by lazy { ScrollExposureTracker() }
    /**
     * Both maps map novel_id to the book's index inside its own tab, not its adapter position. A
     * repeated novel_id keeps the last index seen.
     */
    private val workPositions = LongSparseArray<Int>()
    private val collectionPositions = LongSparseArray<Int>()
    private fun addTabSection(tab: DataPersonalTabList) {
        // 空列表只在 tabId 为 5 时添加空状态
        if (tab.novelV2RespList.isNullOrEmpty()) {
            if (tab.id == 5) {
                addEmptyTab(tab)
            }
            return
        }

        //Header
        items.add(DataPersonalTabCompose.newHeader(tab.id, tab.name, tab.quantity))

        // Category items
        tab.novelV2RespList?.forEachIndexed { index, book ->
            if (tab.id == 2) {
                workPositions.put(book.novel_id, index)
            }
            if (tab.id == 5) {
                collectionPositions.put(book.novel_id, index)
            }
            items.add(DataPersonalTabCompose.newBook(book, tab.id))
        }
        // Spacer
        items.add(DataPersonalTabCompose.newBlank())
    }

    private fun addEmptyTab(tab: DataPersonalTabList) {
        items.add(DataPersonalTabCompose.newHeader(tab.id, tab.name, tab.quantity))
        items.add(DataPersonalTabCompose.newEmpty())
        items.add(DataPersonalTabCompose.newBlank())
    }

    private fun submitItems() {
        tabAdapter?.setItems(items)
    }

    private fun buildItems(tabResps: List<DataPersonalTabList>?) {
        items.clear()
        tabResps?.forEach { addTabSection(it) }
        // With no rows the method returns early and no footer is added; submitItems then hands
        // over an empty list.
        if (items.isEmpty()) return
        // 移除最后一条数据的分割线
        items.removeAt(items.lastIndex)
        // Example: only an empty tab 5 gives header, empty and blank rows. After removing the
        // blank, the last row is EMPTY at index 1, so no footer is added.
        if (items.lastIndex > 0 && items[items.lastIndex].itemType == DataPersonalTabCompose.TYPE_EMPTY) return
        // 添加 Footer
        items.add(DataPersonalTabCompose.newFooter())
    }

    private fun routeToTabTarget(item: DataPersonalTabCompose?) {
        if (item == null) return
        when (item.tabId) {
            2 -> {
                UxRouter.instance.buildPostcard("/person/novel_works_list")
                    .withLong(ColectionActivity.KEY_REQUEST_UID, uid)
                    .navigation()
            }

            5 -> {
                // On the viewer's own account the reader bookshelf opens instead of the public
                // collection list.
                if (PayChannelHelper.isCurrentAccount(uid)) {
                    // 主态
                    JumpServiceLocator.getInstance().readerJumpService.openBookShelf(context, uid)
                } else {
                    UxRouter.instance.buildPostcard("/person/novel_collect_list")
                        .withLong(ColectionActivity.KEY_REQUEST_UID, uid)
                        .navigation()
                }
            }

            else -> {
                AppLogger.common(TAG, "tabId(${item.tabId}) no support, please check data again!")
            }
        }
    }

    private fun setupExposureTracking() {
        exposureTracker.setListener(object : ScrollExposureTracker.ExposureListener {
            // first and last are inclusive adapter positions. Indices beyond the list are skipped,
            // as are rows without a book, such as headers and footers.
            override fun onVisibleRangeChanged(first: Int, last: Int) {
                val adapter = tabAdapter ?: return
                // 找出可视范围中的小说组
                val items = adapter.itemList ?: return
                val itemSize = items.size
                val collectionNovels = ArrayList<BookExposureTracker.BookExposure>()
                val workNovels = ArrayList<BookExposureTracker.BookExposure>()
                for (i in first..last) {
                    if (itemSize <= i) continue
                    val item = items[i] ?: continue
                    val novelId = item.book?.novel_id ?: continue
                    // 如果可视范围中存在书籍，记录可视范围中的所有数据
                    if (item.tabId == 5 && item.itemType == DataPersonalTabCompose.TYPE_BOOK) {
                        // The position sent is the book's index within its tab, taken from the map
                        // filled by addTabSection.
                        val position = collectionPositions.get(novelId)
                        collectionNovels.add(BookExposureTracker.BookExposure(novelId, position))
                    } else if (item.tabId == 2 && item.itemType == DataPersonalTabCompose.TYPE_BOOK) {
                        val position = workPositions.get(novelId)
                        workNovels.add(BookExposureTracker.BookExposure(novelId, position))
                    }
                }
                // 上报曝光数据
                if (collectionNovels.size > 0) {
                    val map = HashMap<String, String>()
                    map["novels"] = GsonUtil.toJson(collectionNovels)
                    map["module_type"] = getModuleType(5)
                    trackEvent(
                        context,
                        "consume", "novel_show", "3", map,
                        AnalyticsReporter.buildAccountParams()
                    )
                }
                if (workNovels.size > 0) {
                    val map = HashMap<String, String>()
                    map["novels"] = GsonUtil.toJson(workNovels)
                    map["module_type"] = getModuleType(2)
                    trackEvent(
                        context,
                        "consume", "novel_show", "3", map,
                        AnalyticsReporter.buildAccountParams()
                    )
                }
            }
        })
        exposureTracker.attachRecyclerView(binding?.contentList)
    }

    /**
     * Maps tab 2 to "1", tab 5 to "2" and any other tab to "0".
     */
    private fun getModuleType(tabId: Int): String {
        var moduleType = 0
        when (tabId) {
            2 -> moduleType = 1
            5 -> moduleType = 2
        }
        return moduleType.toString()
    }

    fun trackEvent(
        context: Context?,
        pageName: String?,
        eventKey: String?,
        eventType: String?,
        params: HashMap<String, String>?,
        accountParams: Map<String, Any>? = null
    ) {
        val builder = Analytics.getInstance().newEvent(context, pageName, eventKey)
            .setEventType(eventType)
            .setParams(params)
        // Account parameters are attached only when supplied, since the parameter defaults to
        // null.
        if (accountParams != null) {
            builder.setPmObject(accountParams)
        }
        builder.report()
    }

    /**
     * ======= 曝光埋点相关 end ======
     */

    private fun reportBookClick(book: Book?, tabId: Int?) {
        val trackParams = HashMap<String, String>()
        // A null book sends the event without novel_id; a null tabId falls back to 0, giving
        // module_type "0".
        book?.let {
            trackParams["novel_id"] = book.novel_id.toString()
        }
        trackParams["module_type"] = getModuleType(tabId ?: 0)
        val accountParams = AnalyticsReporter.buildAccountParams()
        AnalyticsReporter.reportEvent(
            context,
            "consume", "novel_click", "1",
            trackParams, accountParams
        )
    }

    /**
     * tabAdapter is set only when binding exists; otherwise submitItems does nothing. Exposure
     * tracking is set up either way.
     */
    private fun setupRecyclerView() {
        val binding = binding
        if (binding != null) {
            binding.contentList.layoutManager = LinearLayoutManager(context)

            val adapter = PersonalTabAdapter(object : PersonalTabAdapter.TabClickListener {
                override fun onBookClick(item: DataPersonalTabCompose?) {
                    JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context, item?.book)
                    reportBookClick(item?.book, item?.tabId)
                }

                override fun onTabClick(item: DataPersonalTabCompose?) {
                    routeToTabTarget(item)
                }
            }).also { tabAdapter = it }

            binding.contentList.adapter = adapter

            // Header binding for Decoration
            val headerDecoration = StickyHeaderDecoration(adapter, object : StickyHeaderDecoration.OnHeaderClickListener {
                override fun onHeaderClick(position: Int) {
                    // position comes from the decoration; the row there is routed like a header
                    // click.
                    val item = adapter.itemList?.get(position)
                    routeToTabTarget(item)
                }
            })
            binding.contentList.addItemDecoration(headerDecoration)
            // Touches on the drawn sticky header reach the decoration through this listener,
            // because decorations do not receive input themselves.
            binding.contentList.addOnItemTouchListener(DecorationTouchListener())
        }
        setupExposureTracking()
    }

    private class DecorationTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only the decoration at index 0 is checked; it is the only one added here.
            val decor = rv.getItemDecorationAt(0)
            // Returning true claims the gesture, so the row under the sticky header does not also
            // react.
            if (decor is StickyHeaderDecoration && decor.handleTouchEvent(e)) {
                return true
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }


    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be stored before setupRecyclerView reads it, and the adapter must exist
        // before initData submits rows.
        val binding = FragmentComposeTabReadBinding.inflate(inflater, container, false)
        this.binding = binding
        setupRecyclerView()
        initData()
        return binding.root
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): FragmentPresenter {
        return FragmentPresenter()
    }

    fun applySkin() {}
}
