/*
 * Runs a search screen from which the caller picks works, topics, goods or POIs, and hands the
 * choice back through finishWith* as an activity result. The launch helpers start it for a result
 * with extras. onCreateExecute binds views, then listeners, then reads the extras and asks the
 * presenter for tabs. The presenter answers through showContentTabs or showActivityTabs, which put
 * a single- or multi-tab choice fragment into fl_select. Focus and typing add history or
 * associative fragments on top of it, and a search adds a result fragment. The fields titleMode,
 * leftBtnMode and searchAllowed decide which fragments the text watcher and the two title buttons
 * add or remove.
 */
package com.solrino.collect.publish.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.KeyboardUtils
import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishActivityTab
import com.solrino.collect.publish.data.DataPublishContentSubTab
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.collect.publish.search.associative.PublishSearchAssociativeFragment
import com.solrino.collect.publish.search.choose.PublishSearchMultiFragment
import com.solrino.collect.publish.search.choose.PublishSearchSingleFragment
import com.solrino.collect.publish.search.choose.SearchChooseView
import com.solrino.collect.publish.search.history.PublishSearchHistoryFragment
import com.solrino.collect.publish.search.result.PublishSearchResultFragment
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.unitydata.DataGoodsProductResp
import app.log.AppLogger
import skin.support.SkinCompat
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener

/**
 * Serves as the presenter's view, and as the search field's editor-action listener, so the
 * keyboard's search key and the title button reach the same performSearch.
 */
class PublishSearchActivity : BaseMVPActivity<PublishSearchPresenter?>(), PublishSearchView,
    TextView.OnEditorActionListener {
    private var rootView: ConstraintLayout? = null
    private var cancelImage: ImageView? = null
    private var searchText: TextView? = null
    private var searchInput: EditText? = null
    private var backImage: ImageView? = null
    private var selectContainer: FrameLayout? = null
    private var choiceFragment: SearchChooseView? = null
    private var associativeFragment: PublishSearchAssociativeFragment? = null
    private var historyFragment: PublishSearchHistoryFragment? = null
    private var resultFragment: PublishSearchResultFragment? = null
    /**
     * Holds 0 when tv_search acts as cancel and 1 when it acts as search, the same values as
     * STATE_CANCEL and STATE_SEARCH; only updateRightButton assigns it.
     */
    private var titleMode =  0
    /**
     * Holds 0 when the left icon ignores clicks and 1 when it clears the search, the same values
     * as MODE_NOT_CLICK and MODE_BACK; only setLeftBtnMode assigns it.
     */
    private var leftBtnMode =  0

    private var goodsList: ArrayList<DataGoodsProductResp>? = null
    /**
     * Set from the intent only when the extra holds at least one DataPOISimpleResp; otherwise it
     * stays null rather than becoming an empty list.
     */
    private var poiList: ArrayList<DataPOISimpleResp>? = null
    /**
     * Read and written only through the public accessors.
     */
    private var jumpFlag = false
    private var groupId: Int? = null
    private var contentType: Int? = null
    private var skeletonContainer: FrameLayout? = null
    private var emptyView: View? = null
    /**
     * Gates the focus handler and the text watcher. While it is true, the first focus runs
     * onSearchEditClick and sets it to false, and clearing the text adds no overlay. performSearch
     * and the cancel paths set it back to true before clearing the text, so the watcher does not
     * add the history fragment again.
     */
    private var searchAllowed = true
    private var jumpTopicDetails: Boolean? = false
    /**
     * Routes tv_search to the cancel/search logic, and both iv_back and iv_cancel to the back
     * logic; clicks on other views do nothing.
     */
    private var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val viewId = v?.id
            if (viewId == R.id.tv_search) {
                handleRightClick()
            } else if (viewId == R.id.iv_back || viewId == R.id.iv_cancel) {
                handleLeftClick()
            }
        }
    }


    override fun createPresenter(): PublishSearchPresenter {
        return PublishSearchPresenter()
    }

    private fun initData() {
        // A missing extra gives groupId 0 and contentType 1. The launch helpers leave out extras
        // whose argument is null, so these defaults apply in that case.
        groupId = this.getIntent()?.getIntExtra("group_id", 0)
        contentType = this.getIntent()?.getIntExtra("content_type", 1)
        val hintText = this.getIntent()?.getStringExtra("hint_text")
        this.goodsList =
             this.getIntent()?.getParcelableArrayListExtra("select_goods_list")
        this.jumpTopicDetails =
            this.getIntent()?.getBooleanExtra("is_jump_topic_details", false)
        val poiData: Any? =
            this.getIntent()?.getSerializableExtra("select_poi_list")
        // Copies only the elements that are DataPOISimpleResp, so a list holding other types
        // cannot end up in poiList.
        if (poiData is java.util.ArrayList<*>) {
            val safe = ArrayList<DataPOISimpleResp>()
            for (item in poiData) {
                if (item is DataPOISimpleResp) {
                    safe.add(item)
                }
            }
            if (safe.isNotEmpty()) {
                this.poiList = java.util.ArrayList<DataPOISimpleResp>(safe)
            }
        }

        if (searchInput != null) {
            var hint = this.getString(
                R.string.publish_search_hint_header
            )
            // A null hint extra is formatted as an empty string, so the placeholder in the header
            // resource is filled either way.
            hint = String.format(hint, hintText ?: "")
            searchInput!!.hint = hint
        }

        // The screen opens with the right button in cancel mode.
        updateRightButton(0)

        // 加载tab列表
        AppLogger.common(
            LOG_TAG,
            "contentType : $contentType"
        )
        val presenter: PublishSearchPresenter? = this.getPresenter()
        if (presenter != null) {
            // Type 1 loads tab mode 1 and type 3 loads tab mode 2, both with search type 1
            // (SEARCH_TYPE_TAB). Type 2 loads activity tabs. Any other value loads nothing, and no
            // choice fragment appears.
            when (contentType) {
                1 -> {
                    presenter.loadContentTabs(
                        groupId, 1,
                        1
                    )
                }

                3 -> {
                    presenter.loadContentTabs(
                        groupId, 1,
                        2
                    )
                }

                2 -> {
                    presenter.loadActivityTabs(groupId)
                }
            }
        }
    }

    private fun initListener() {
        if (searchText != null) {
            searchText!!.setOnClickListener(clickListener)
        }

        if (backImage != null) {
            backImage!!.setOnClickListener(clickListener)
        }

        if (cancelImage != null) {
            cancelImage!!.setOnClickListener(clickListener)
        }

        if (searchInput != null) {
            searchInput!!.setOnEditorActionListener(this)

            // Only the first focus after searchAllowed becomes true runs onSearchEditClick. Later
            // focus changes do nothing until a search or a cancel resets the flag.
            searchInput!!.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus && searchAllowed) {
                    searchAllowed = false
                    onSearchEditClick()
                }
            }

            searchInput!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An empty or whitespace-only input takes the empty branch. For example, "  "
                    // trims to "", which hides the clear icon.
                    val searchKeyword = s.toString().trim()
                    if (searchKeyword.isEmpty()) {
                        if (cancelImage != null) {
                            cancelImage!!.visibility = View.GONE
                        }
                        // Returns early right after a search or a cancel, which set searchAllowed
                        // before clearing the text. This stops the cleared text from adding an
                        // overlay fragment again.
                        if (searchAllowed) {
                            return
                        }
                        // Every type except topics (2) falls back to history when cleared. Topics
                        // have no history and keep the associative fragment.
                        if (contentType != 2) {
                            showHistoryFragment()
                        } else {
                            showAssociativeFragment()
                        }
                        updateRightButton(0)
                    } else {
                        // Any non-empty text adds the associative fragment, turns the right button
                        // into search and the left icon into back. This also runs when
                        // performSearch or handleLeftClick calls setText.
                        showAssociativeFragment()
                        if (cancelImage != null) {
                            cancelImage!!.visibility = View.VISIBLE
                        }
                        updateRightButton(1)
                        setLeftBtnMode(1)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun initView() {
        rootView = findViewById(R.id.root_view)

        cancelImage = findViewById(R.id.iv_cancel)
        searchText = findViewById(R.id.tv_search)

        searchInput = findViewById(R.id.et_search_input)
        backImage = findViewById(R.id.iv_back)
        selectContainer = findViewById(R.id.fl_select)
        emptyView = findViewById(R.id.empty_view)
        if (emptyView != null) {
            val emptyTextView: TextView? = emptyView!!.findViewById(R.id.empty_tv)
            if (null != emptyTextView) {
                emptyTextView.setText(getString(R.string.search_empty_des))
            }
        }

        if (searchInput != null) {
            // Takes the text colour from the skin; applySkin repeats this when the skin changes.
            searchInput!!.setTextColor(SkinCompat.getColor(R.color.color_text))
        }

        skeletonContainer = findViewById(R.id.skeleton_container)
    }


    override fun initSkeletonParams(): SkeletonParams {
        // contentType values other than 2, including null, use the work skeleton layout; only 2
        // uses the topic layout.
        return SkeletonParams.a_2()
            .j(skeletonContainer)
            .i(
                if (contentType != 2)R.layout.publish_skeleton_publish_search_work else R.layout.publish_skeleton_publish_search_topic
            )
            .d()
    }

    override fun showHasMore(hasMore: Boolean?) {
        // Opens the result fragment with no tabs when more data is reported. Otherwise it shows
        // the empty view, which hideLoading hides again.
        if (hasMore == true) {
            val resultFragments = java.util.ArrayList<DataPublishContentTab>()
            this.showSearchResultFragment(resultFragments, choiceFragment?.getSelectedCount())
        } else {
            if (emptyView != null) {
                emptyView!!.visibility = View.VISIBLE
            }
        }
    }

    override fun showContentTabs(
        tabs: List<DataPublishContentTab>?,
        typeMode: Int?,
        hasMore: Boolean?
    ) {
        if (tabs != null && tabs.isNotEmpty()) {
            // A null hasMore counts as false. When the answer carries more data, the tabs feed the
            // result fragment instead of a choice fragment.
            if (hasMore ?: false) {
                showSearchResultFragment(
                    tabs,
                    choiceFragment?.getSelectedCount()
                )
            } else {
                // More than one tab gets the multi-tab chooser; exactly one tab gets the single
                // chooser, built from that tab's id and its sub tabs. Either one replaces whatever
                // is in fl_select and becomes choiceFragment.
                if (tabs.size > 1) {
                    val multiFragment: PublishSearchMultiFragment = PublishSearchMultiFragment.newInstance(
                        typeMode
                    )
                    multiFragment.setTabs(tabs)
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_select,
                            multiFragment
                        ).commitAllowingStateLoss()
                    choiceFragment = multiFragment
                } else {
                    val singleFragment: PublishSearchSingleFragment =
                        PublishSearchSingleFragment.newInstance(
                            1,
                            typeMode,
                            0,
                            tabs[0].id,
                        )
                    singleFragment.setSubTabs(tabs[0].subTabList)

                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_select,
                            singleFragment
                        ).commitAllowingStateLoss()
                    choiceFragment = singleFragment
                }
            }
        } else {
            // With no tabs, the outcome depends only on hasMore, through showHasMore.
            showHasMore(hasMore)
        }
    }

    override fun showActivityTabs(
        activityTabs: List<DataPublishActivityTab>?,
        typeMode: Int?
    ) {
        // A null or empty list shows the empty view and no chooser.
        if (activityTabs == null || activityTabs.isEmpty()) {
           showHasMore(false)
            return
        }
        val singleFragment: PublishSearchSingleFragment =
            PublishSearchSingleFragment.newInstance(2, typeMode)
        val subTabs: ArrayList<DataPublishContentSubTab> =
            java.util.ArrayList<DataPublishContentSubTab>()

        // Each activity tab becomes a sub tab: its type becomes subId and its name becomes
        // subName. This lets the single chooser, opened in mode 2, list them.
        for (activeTab in activityTabs) {
            val contentSubTab: DataPublishContentSubTab = DataPublishContentSubTab()
            contentSubTab.subId = activeTab.type
            contentSubTab.subName = activeTab.name
            subTabs.add(contentSubTab)
        }

        singleFragment.setSubTabs(subTabs)
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_select,
            singleFragment
        ).commitAllowingStateLoss()
        choiceFragment = singleFragment
    }

    override fun hideLoading() {
        if (emptyView != null) {
            emptyView!!.visibility = View.GONE
        }
    }

    private fun showAssociativeFragment() {
        // Reuses the existing instance until removeAssociativeFragment sets it to null. It is
        // added on top of fl_select, not in place of the chooser.
        if (associativeFragment == null) {
            associativeFragment = PublishSearchAssociativeFragment()
        }

        // Adds it only if it is not yet attached, so repeated calls from the text watcher do not
        // stack copies.
        if (associativeFragment?.isAdded == false) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_select, associativeFragment!!)
                .commitAllowingStateLoss()
        }
    }

    private fun removeAssociativeFragment(): Boolean {
        // Returns true only when an attached fragment was removed, and handleRightClick branches
        // on this. Clearing the reference makes the next show create a new instance.
        if (associativeFragment != null && associativeFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(associativeFragment!!)
                .commitAllowingStateLoss()
            associativeFragment = null
            return true
        }
        return false
    }

    private fun showHistoryFragment() {
        if (historyFragment == null) {
            // The history fragment is created with the current contentType and cached until
            // removeHistoryFragment clears it.
            historyFragment =
                PublishSearchHistoryFragment.Companion.newInstance(contentType)
        }

        if (historyFragment?.isAdded == false) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_select, historyFragment!!)
                .commitAllowingStateLoss()
        }
    }

    private fun removeHistoryFragment(): Boolean {
        if (historyFragment != null && historyFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(historyFragment!!)
                .commitAllowingStateLoss()
            historyFragment = null
            return true
        }
        return false
    }

    private fun showSearchResultFragment(contentTabs: List<DataPublishContentTab>, firstID: Int?) {
        // A result fragment is shown only on top of an associative or history overlay. Otherwise
        // the call logs and does nothing.
        if (associativeFragment != null || historyFragment != null) {
            if (resultFragment == null) {
                // The keyword and firstID are fixed when the fragment is created. Later calls only
                // replace the tabs, until removeResultFragment clears the instance.
                resultFragment = PublishSearchResultFragment.Companion.newInstance(
                    contentType,
                    searchInput?.text.toString().trim(),
                    firstID,
                    groupId
                )
            }
            resultFragment?.setTabs(contentTabs)

            if (resultFragment?.isAdded == false) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_select, resultFragment!!)
                    .commitAllowingStateLoss()
            }
        } else {
            AppLogger.common(
                LOG_TAG,
                "showSearchResultFragment AssociativeFragment && HistoryFragment == null return"
            )
            return
        }
    }

    /**
     * Like the other remove helpers, it reports whether anything was removed and clears the cached
     * fragment.
     */
    private fun removeResultFragment(): Boolean {
        if (resultFragment != null && resultFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(resultFragment!!)
                .commitAllowingStateLoss()
            resultFragment = null
            return true
        }
        return false
    }

    override fun getCurrentPageId(): String {
        return BIND_CONTENT_PAGE_ID
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        this.setContentView(R.layout.activity_search_publish_content_layout)
        initView()
        initListener()
        initData()

        AnalyticsManager.getInstance().createEvent(
            this, "default",
            BIND_CONTENT_SHOW_EVENT
        ).withType("7").report()
    }

    override fun applySkin() {
        super.applySkin()
        if (searchInput != null) {
            searchInput!!.setTextColor(SkinCompat.getColor(R.color.color_text))
        }
    }

    private fun setLeftBtnMode(mode: Int) {
        leftBtnMode = mode
        if (leftBtnMode == 0) {
            backImage?.setImageResource(R.drawable.icon_search_publish)
        } else if (leftBtnMode == 1) {
            backImage?.setImageResource(R.drawable.icon_search_publish_back)
        }
    }

    /**
     * In back mode, clears the input first; the text watcher may add history (other types) or the
     * associative fragment (topics) and set cancel mode. It then removes the result and
     * associative fragments, turns the left icon off, and calls confirmSelection and
     * clearSelection on the chooser.
     */
    private fun handleLeftClick() {
        if (leftBtnMode == 0) {
            AppLogger.common(LOG_TAG, "onLeftBtnClick leftBtnMode == NOT_CLICK return")
            return
        }
        searchInput?.setText(null)
        removeResultFragment()
        removeAssociativeFragment()
        setLeftBtnMode(0)
        resetChoiceFragment()
        refreshChoiceFragment()
    }

    private fun handleRightClick() {
        // In cancel mode the result fragment is always removed first. Then the first matching case
        // runs: for topics with an associative overlay, the input is reset and the method stops;
        // with a history overlay, the input is reset and the chooser is reset too; with neither,
        // the activity finishes.
        if (titleMode == 0) {
            removeResultFragment()
            if (this.removeAssociativeFragment()) {
                if (contentType == 2) {
                    // searchAllowed is set before setText(null), so the watcher returns early and
                    // adds no overlay.
                    searchAllowed = true
                    KeyboardUtils.hideSoftInput(this, searchInput)
                    setLeftBtnMode(0)
                    searchInput?.setText(null)
                    searchInput?.clearFocus()
                    AppLogger.common(
                        LOG_TAG,
                        "onRightBtnClick contentType == TOPIC removeSearchAssociativeFragment return"
                    )
                    return
                }
            }
            if (this.removeHistoryFragment()) {
                searchAllowed = true
                KeyboardUtils.hideSoftInput(this, searchInput)
                setLeftBtnMode(0)
                searchInput?.setText(null)
                searchInput?.clearFocus()
                this.resetChoiceFragment()
                this.refreshChoiceFragment()
                AppLogger.common(LOG_TAG, "onRightBtnClick removeSearchHistoryFragment return")
                return
            }
            finish()
        } else {
            // In search mode the trimmed input is searched. A null input trims to null, and
            // performSearch then shows a toast.
            performSearch(searchInput?.text?.toString()?.trim())
        }
    }

    /**
     * Sets the label and colour for 0 (cancel, skin text colour) or 1 (search, main app colour);
     * other values only change titleMode.
     */
    private fun updateRightButton(mode: Int) {
        titleMode = mode
        if (titleMode == 0) {
            searchText?.text = this.getString(R.string.publish_cancel)
            searchText?.setTextColor(SkinCompat.getColor(R.color.color_text))
        } else if (titleMode == 1) {
            searchText?.text = this.getString(R.string.publish_search)
            searchText?.setTextColor(getColor(R.color.app_main_color))
        }
    }

    private fun resetChoiceFragment() {
        choiceFragment?.confirmSelection()
    }

    private fun refreshChoiceFragment() {
        choiceFragment?.clearSelection()
    }

    /**
     * Always shows the keyboard. If this type's overlay is missing, it adds it and stops.
     * Otherwise it removes a visible result fragment and switches the right button to search so
     * the user can search again.
     */
    private fun onSearchEditClick() {
        KeyboardUtils.showSoftInput(this, searchInput)
        if (contentType != 2) {
            if (historyFragment == null) {
                showHistoryFragment()
                AppLogger.common(LOG_TAG, "onSearchEditClick showSearchHistoryFragment return")
                return
            }
        } else {
            if (associativeFragment == null) {
                showAssociativeFragment()
                AppLogger.common(
                    LOG_TAG,
                    "onSearchEditClick showSearchAssociativeFragment return"
                )
                return
            }
        }

        if (resultFragment != null && resultFragment!!.isAdded) {
            removeResultFragment()
            updateRightButton(1)
            AppLogger.common(LOG_TAG, "onSearchEditClick removeSearchResultFragment")
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    fun performSearch(searchKeyWords: String?) {
        KeyboardUtils.hideSoftInput(this, searchInput)
        // The keyboard is hidden before the check, so even an empty search closes it before the
        // toast.
        if (searchKeyWords.isNullOrEmpty()) {
            getUI().showToast(
                this.getString(R.string.please_input_search_content)
            )
            return
        }

        searchAllowed = true
        // setText runs the text watcher, which adds the associative fragment and sets search mode.
        // updateRightButton(0) must come after it so the button ends up as cancel. The associative
        // overlay also lets showSearchResultFragment pass its check.
        searchInput?.setText(searchKeyWords)
        searchInput?.setSelection(searchKeyWords.length)
        searchInput?.clearFocus()
        updateRightButton(0)
        // Other types save the keyword to history and reload tabs with search type 2
        // (SEARCH_TYPE_KEYWORD). The last argument is 1 for type 1 and 2 otherwise, so type 3
        // gives 2. The presenter's answer then reaches showContentTabs.
        if (contentType != 2) {
            historyFragment?.addHistoryKeyword(searchKeyWords)
            this.getPresenter()
                ?.loadContentTabs(groupId, 2, if (contentType == 1) 1 else 2)
        } else {
            // Topics skip the presenter: a single tab with id 1 and an empty name opens the result
            // fragment right away, with firstID 0.
            val resultFragments: ArrayList<DataPublishContentTab> =
                java.util.ArrayList<DataPublishContentTab>()
            val contentSubTab: DataPublishContentTab = DataPublishContentTab()
            contentSubTab.id = 1
            contentSubTab.name = ""
            resultFragments.add(contentSubTab)
            showSearchResultFragment(resultFragments, 0)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Android defines actionId 3 as IME_ACTION_SEARCH. The input is trimmed of every character
        // up to and including a space. Both branches return true, so every editor action counts as
        // handled.
        if (actionId == 3) {
            var searchKeyWords = searchInput?.text.toString()
            searchKeyWords = searchKeyWords.trim { it <= ' ' }
            performSearch(searchKeyWords)
            return true
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // On every resume, calls clearSelection on the chooser, if one exists.
        refreshChoiceFragment()
    }

    fun getClickListener(): DebouncedClickListener {
        return clickListener
    }

    fun setClickListener(clickListener: DebouncedClickListener) {
        this.clickListener = clickListener
    }

    fun getGoodsList(): java.util.ArrayList<DataGoodsProductResp>? {
        return goodsList
    }

    fun setGoodsList(goodsList: java.util.ArrayList<DataGoodsProductResp>?) {
        this.goodsList = goodsList
    }

    fun getPoiList(): java.util.ArrayList<DataPOISimpleResp>? {
        return poiList
    }

    fun setPoiList(poiList: java.util.ArrayList<DataPOISimpleResp>?) {
        this.poiList = poiList
    }


    fun getJumpFlag(): Boolean {
        return jumpFlag
    }

    fun setJumpFlag(value: Boolean) {
        this.jumpFlag = value
    }

    fun getJumpTopicDetails(): Boolean? {
        return jumpTopicDetails
    }

    fun setJumpTopicDetails(value: Boolean?) {
        this.jumpTopicDetails = value
    }

    companion object {
        const val LOG_TAG = "PublishSearchActivity"

        fun launchForGoods(
            context: Context?,
            groupId: Int?,
            type: Int?,
            hintText: String?,
            selectedGoods: java.util.ArrayList<DataGoodsProductResp>?
        ) {
            // Passes false for the topic-details flag. Because it is not null, the extra is still
            // written, as false.
            launchSearch(context, groupId, type, hintText, selectedGoods, false, null)
        }

        fun launchForPois(
            context: Context?,
            groupId: Int?,
            type: Int?,
            hintText: String?,
            selectedPois: java.util.ArrayList<DataPOISimpleResp>?
        ) {
            launchSearch(context, groupId, type, hintText, null, false, selectedPois)
        }

        fun launchWithJumpFlag(
            context: Context?,
            groupId: Int?,
            type: Int?,
            hintText: String?,
            isJumpTopicDetails: Boolean?
        ) {
            launchSearch(context, groupId, type, hintText, null, isJumpTopicDetails, null)
        }

        private fun launchSearch(
            context: Context?,
            groupId: Int?,
            type: Int?,
            hintText: String?,
            selectedGoods: java.util.ArrayList<DataGoodsProductResp>?,
            isJumpTopicDetails: Boolean?,
            selectedPois: java.util.ArrayList<DataPOISimpleResp>?
        ) {
            // Does nothing with a null context. The intent is started only if the context is an
            // Activity; any other context is ignored. Each extra is written only when its argument
            // is not null, and the source page id is added when the context is a UxaPageProvider.
            if (context == null) {
                return
            }
            val intent = Intent(context, PublishSearchActivity::class.java)
            (context as? UxaPageProvider)?.let {
                intent.putExtra("key_source_page", it.uxaPageId)
            }
            if (type != null) {
                intent.putExtra(EXTRA_CONTENT_TYPE, type)
            }
            if (hintText != null) {
                intent.putExtra(EXTRA_HINT_TEXT, hintText)
            }
            if (groupId != null) {
                intent.putExtra(EXTRA_GROUP_ID, groupId)
            }
            if (selectedGoods != null) {
                intent.putParcelableArrayListExtra(
                    EXTRA_SELECT_GOODS_LIST, selectedGoods
                )
            }
            if (isJumpTopicDetails != null) {
                intent.putExtra(EXTRA_IS_JUMP_TOPIC_DETAILS, isJumpTopicDetails)
            }
            if (selectedPois != null) {
                intent.putExtra(EXTRA_SELECT_POI_LIST, selectedPois)
            }
            (context as? Activity)?.startActivityForResult(intent, REQUEST_CODE_SEARCH)
        }

        const val EXTRA_GROUP_ID = "group_id"

        const val EXTRA_CONTENT_TYPE: String = "content_type"
        const val EXTRA_HINT_TEXT: String = "hint_text"
        const val EXTRA_SELECT_GOODS_LIST: String = "select_goods_list"
        const val EXTRA_SELECT_POI_LIST: String = "select_poi_list"
        const val EXTRA_IS_JUMP_TOPIC_DETAILS: String = "is_jump_topic_details"

        /**
         * SUB_MODE_SINGLE and SUB_MODE_MULTI match the first argument of
         * PublishSearchSingleFragment.newInstance: 1 for content tabs and 2 for activity tabs.
         */
        const val SUB_MODE_SINGLE = 1
        const val SUB_MODE_MULTI = 2

        /**
         * These values are the second argument of loadContentTabs: tabs load with 1 and keyword
         * searches with 2.
         */
        const val SEARCH_TYPE_TAB = 1
        const val SEARCH_TYPE_KEYWORD = 2

        const val MODE_NOT_CLICK = 0
        const val MODE_BACK = 1

        const val STATE_CANCEL = 0
        const val STATE_SEARCH = 1
        /**
         * The caller receives results under this request code. RESULT_KEY_TYPE tells which
         * RESULT_TYPE_* group of keys below is filled.
         */
        const val REQUEST_CODE_SEARCH: Int = 1002
        const val RESULT_KEY_TYPE: String = "result_key_type"
        const val RESULT_KEY_WORK_ID: String = "result_key_work_id"
        const val RESULT_KEY_WORK_BIZ_TYPE: String = "result_key_work_biz_type"
        const val RESULT_KEY_WORK_COVER: String = "result_key_work_cover"
        const val RESULT_KEY_WORK_TITLE: String = "result_key_work_title"
        const val RESULT_KEY_TOPIC_ID: String = "result_key_topic_id"
        const val RESULT_KEY_TOPIC_TYPE: String = "result_key_topic_type"
        const val RESULT_KEY_TOPIC_TITLE: String = "result_key_topic_title"
        const val RESULT_KEY_GOODS_LIST: String = "result_key_goods_list"
        const val RESULT_KEY_POI_LIST: String = "result_key_poi_list"
        const val RESULT_TYPE_WORK: Int = 1
        const val RESULT_TYPE_GOODS: Int = 2
        const val RESULT_TYPE_TOPIC: Int = 3
        const val RESULT_TYPE_POI: Int = 4

        const val TYPE_WORK: Int = 1
        const val TYPE_TOPIC: Int = 2
        const val TYPE_GOODS: Int = 3

        const val EXTRA_KEY_WORDS = "key_words"
        const val EXTRA_SEARCH_TYPE = "search_type"
        const val EXTRA_TAB_ID = "tab_id"
        const val EXTRA_SUB_TAB_MODE = "sub_tab_mode"
        const val NOT_EDITABLE_KEY = "not_editable"
        const val EXTRA_CURRENT_TAB_ID = "current_tab_id"
        const val EXTRA_SUB_TAB_ID = "sub_tab_id"

        const val BIND_CONTENT_PAGE_ID = "bind_content"
        const val BIND_CONTENT_SHOW_EVENT = "bind_content_show"
    }

    /**
     * Returns a chosen work with RESULT_OK. Null arguments are still put into the intent, under
     * the same keys.
     */
    fun finishWithWork(id: Long?, bizType: Int?, cover: String?, title: String?) {
        val intent = Intent()
        intent.putExtra(RESULT_KEY_WORK_ID, id)
        intent.putExtra(RESULT_KEY_WORK_BIZ_TYPE, bizType)
        intent.putExtra(RESULT_KEY_WORK_COVER, cover)
        intent.putExtra(RESULT_KEY_WORK_TITLE, title)
        intent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_WORK)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * Returns a chosen topic with RESULT_OK, tagged RESULT_TYPE_TOPIC.
     */
    fun finishWithTopic(topicId: Long?, title: String?, type: Int?) {
        val intent = Intent()
        intent.putExtra(RESULT_KEY_TOPIC_ID, topicId)
        intent.putExtra(RESULT_KEY_TOPIC_TITLE, title)
        intent.putExtra(RESULT_KEY_TOPIC_TYPE, type)
        intent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_TOPIC)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    fun finishWithGoods(goods: ArrayList<DataGoodsProductResp>?) {
        val intent = Intent()
        intent.putExtra(
            RESULT_KEY_GOODS_LIST, goods
        )
        // Goods results always carry the fixed biz type 118 under the work biz-type key.
        intent.putExtra(RESULT_KEY_WORK_BIZ_TYPE, 118)
        intent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_GOODS)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * Returns the chosen POIs with RESULT_OK, tagged RESULT_TYPE_POI, and closes the screen.
     */
    fun finishWithPois(pois: ArrayList<DataPOISimpleResp>?) {
        val intent = Intent()
        intent.putExtra(
            RESULT_KEY_POI_LIST, pois
        )
        intent.putExtra(RESULT_KEY_TYPE, RESULT_TYPE_POI)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

}
