/*
 * Shows the bottom area of a radio play screen: a tab bar linked to a ViewPager that always holds
 * a comment page and, for content whose type is not RECORD, a second fox stream page. initView
 * builds the comment page, then registers dataListener with RadioPlayServiceManager; onDestroy
 * removes it. Each set change stores the new ids, adds or removes the fox page, rewrites both tab
 * titles with their counts and reloads the blurred background. Counts also arrive from EventBus
 * IntHolder events and from the fox fragment's callbacks, which adjust mFoxCount.
 */
package com.solrino.radio.play

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.edge.attachEdgeView
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.app.ViewUtils
import com.solrino.basemodule.adapter.FragmentListAdapter
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.detail.fox.FoxDynamicFragment
import com.solrino.radio.play.comment.CommentCallback
import com.solrino.radio.play.comment.RadioPlayCommentFragment
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout
import app.value.IntHolder
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.radio.play.PlayerListenerAdapter
import ui.helper.applyIndicatorStyle

class RadioPlayBottomFragment :
    BaseMVPFragment<RadioPlayBottomPresenter?>(),
    RadioPlayBottomView,
    FoxDynamicFragment.Callback2 {

    companion object {
        /**
         * Tab positions passed to getTabAt; TAB_FOX_STREAM is also the pager position used in the
         * fox fragment tag, so the fox page is expected to be the second page.
         */
        const val TAB_COMMENT = 0
        const val TAB_FOX_STREAM = 1

        fun newInstance(): RadioPlayBottomFragment {
            return RadioPlayBottomFragment()
        }
    }

    var commentCallback: CommentCallback? = null
    var viewPager: ViewPager? = null
    var pagerAdapter: FragmentListAdapter? = null
    var commentFragment: RadioPlayCommentFragment? = null
    var foxFragment: FoxDynamicFragment? = null
    private var tabLayout: KilaTabLayout? = null
    private var ivBackground: ImageView? = null
    private var mOptions: ImageLoadOptions? = null
    /**
     * Ids from the last set change, compared against the next one to tell a new set from a refresh
     * of the same set.
     */
    private var mSetId: Long = 0
    private var mRadioDramaId: Long = 0
    /**
     * Local fox count: onTypeChanged replaces it, onRetry adds one and onDataLoaded subtracts one,
     * never going below zero.
     */
    private var mFoxCount: Int = 0
    /**
     * When true, the second tab shows the lottery marker and the fox tab title drops its number.
     */
    private var mShowLottery: Boolean = false

    private val dataListener: PlayerListenerAdapter =
        object : PlayerListenerAdapter() {
            override fun onSetChanged(radioDrama: DataRadioDramaSet) {
                // Computed before the fields below are overwritten, otherwise the comparison would
                // always see equal ids.
                val idChanged = mSetId != radioDrama.setId || mRadioDramaId != radioDrama.radioDramaId
                mSetId = radioDrama.setId
                mRadioDramaId = radioDrama.radioDramaId
                radioDrama.radioDramaResp?.let { radioDramaResp ->
                    if (radioDramaResp.bizType == BizType.RECORD.code) {
                        val adapter = pagerAdapter
                        if (adapter != null) {
                            var foxIndex = -1
                            for (i in adapter.count - 1 downTo 0) {
                                if (adapter.getItem(i) is FoxDynamicFragment) {
                                    foxIndex = i
                                    break
                                }
                            }
                            if (foxIndex >= 0) {
                                adapter.removeFragment(foxIndex)
                                setupTabs()
                            }
                        }
                    } else {
                        // Stored first so that addFoxFragment, setupTabs and updateFoxCount below
                        // all read the new lottery state.
                        mShowLottery = radioDrama.isShowLottery
                        val ownerUid = radioDramaResp.ownerResp?.uid ?: 0L
                        val adapter = pagerAdapter
                        // Any page count other than two, including a null adapter, is treated as a
                        // missing fox page; addFoxFragment itself returns when the adapter is
                        // null. With both pages present, fox data is reloaded only for a new set
                        // or data coming from the service.
                        if (adapter?.count != 2) {
                            addFoxFragment(
                                radioDramaResp.radioDramaId,
                                radioDrama.setId,
                                ownerUid,
                                radioDramaResp.title,
                                radioDramaResp.coverPic
                            )
                            setupTabs()
                        } else if (idChanged || radioDrama.isServiceData) {
                            foxFragment?.loadFoxData(
                                radioDramaResp.radioDramaId,
                                radioDrama.setId,
                                ownerUid,
                                radioDramaResp.title,
                                radioDramaResp.coverPic,
                                radioDramaResp.bizType
                            )
                        }
                        updateFoxCount(radioDrama.bindDynamicCount)
                    }
                }
                // Runs for every set change, even when radioDramaResp is null.
                updateCommentCount(radioDrama.newCommentCount)
                setBackgroundPic(radioDrama.setPic)
                if (radioDrama.isServiceData) {
                    commentFragment?.onRadioSetChanged(radioDrama)
                }
            }
        }

    /**
     * 兼容2个tab的情况
     *
     * */
    private fun updateTabIndicator(isShow: Boolean) {
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white; the transparent colour hides the
        // indicator when there is a single tab.
        if (isShow) {
            tabLayout?.setSelectedTabIndicatorColor(-0x1)
        } else {
            tabLayout?.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        }
    }

    private fun setBackgroundPic(picUrl: String?) {
        ivBackground?.let {
            UxinImageLoader.getInstance().displayWithOptions(it, picUrl, mOptions)
        }
    }

    /**
     * Adds the fox page to the adapter, creating the fragment only once. A fragment the manager
     * already holds under the pager tag for position 1 is reused, so a restored instance is picked
     * up instead of duplicated.
     */
    private fun addFoxFragment(
        radioDramaId: Long,
        setId: Long,
        ownerUid: Long,
        title: String?,
        coverPic: String?,
    ) {
        if (pagerAdapter == null) {
            return
        }
        if (foxFragment == null) {
            val tag = ViewUtils.makeFragmentTag(R.id.view_pager, TAB_FOX_STREAM.toLong())
            foxFragment =
                if (childFragmentManager.findFragmentByTag(tag) is FoxDynamicFragment) {
                    childFragmentManager.findFragmentByTag(tag) as FoxDynamicFragment
                } else {
                    FoxDynamicFragment.newInstance(
                        2,
                        radioDramaId,
                        setId,
                        ownerUid,
                        title,
                        coverPic
                    )
                }
        }
        // The callback is set on every add so that count changes reach this fragment.
        foxFragment?.setCallBack(this)
        pagerAdapter?.addFragment(getString(R.string.radio_fox_stream_without_number), foxFragment)
    }

    /**
     * Gives every tab the custom layout and, on the second tab only, shows or hides the lottery
     * marker; a shown marker sends a show event each time this runs. The indicator is shown only
     * when there is more than one tab.
     */
    private fun setupTabs() {
        tabLayout?.run {
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                tab?.setCustomView(R.layout.radio_tab_raido_play_bottom_text)
                if (i == 1) {
                    val lotteryView = tab?.customView
                        ?.findViewById<View?>(R.id.iv_lottery)
                    if (mShowLottery) {
                        lotteryView?.visibility = View.VISIBLE
                        reportLotteryShow()
                    } else {
                        lotteryView?.visibility = View.GONE
                    }
                }
            }
            updateTabIndicator(tabCount != 1)
            refreshTabs()
        }
    }

    /**
     * The stored callback is also applied in initView, so it reaches a comment fragment created
     * after this call.
     */
    fun attachCommentListener(commentCallback: CommentCallback?) {
        this.commentCallback = commentCallback
        commentFragment?.setCommentListener(commentCallback)
    }

    /**
     * 狐狸窝列表数量变更
     */
    override fun onTypeChanged(type: Int) {
        // The value passed here is treated as the fox list count and replaces mFoxCount.
        mFoxCount = type
        updateFoxCount(type.toLong())
    }

    fun refreshCommentList() {
        commentFragment?.refreshCommentsData()
    }

    /**
     * A count of zero or less shows the plain title; otherwise the formatted count is put into the
     * title and its last countStr.length characters are drawn at 90% size. For example, with
     * countStr "12" and a title ending in "12", the span covers those two final characters, so the
     * count placeholder must sit at the end of the string resource.
     */
    fun updateCommentCount(count: Long) {
        val tabs = tabLayout ?: return
        val comment = tabs.getTabAt(TAB_COMMENT)
        if (comment != null) {
            if (count <= 0) {
                comment.setText(getString(R.string.radio_common_comment))
            } else {
                val countStr = NumberFormatUtil.formatNumber(count)
                val commentText: String = getString(R.string.radio_comment_tab_count)
                val text = String.format(commentText, countStr)
                val ssb = SpannableString(text)
                val start = ssb.length - countStr.length
                val end = ssb.length
                ssb.setSpan(
                    RelativeSizeSpan(0.9f),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                comment.setText(ssb)
            }
            tabs.refreshTab(TAB_COMMENT)
        }
    }

    fun reloadComments() {
        commentFragment?.reportPlayingCommentShow()
        commentFragment?.reloadComments()
    }

    fun updateFoxCount(count: Long) {
        // getString needs an attached context, and this is reached from player and fox callbacks
        // that can arrive after the fragment is detached.
        if (!isAdded || context == null) {
            return
        }
        val tabs = tabLayout ?: return
        val fox = tabs.getTabAt(TAB_FOX_STREAM)
        if (fox != null) {
            var title: CharSequence? = null
            // The number is shown only for a positive count while no lottery is shown; in every
            // other case the title without a number is used.
            if (count > 0 && !mShowLottery) {
                val countStr = NumberFormatUtil.formatNumberWithUnit(count)
                val foxText: String? =
                    context?.getString(R.string.radio_fox_stream)
                if (foxText != null) {
                    val text = String.format(foxText, countStr)
                    val ssb = SpannableString(text)
                    val start = ssb.length - countStr!!.length
                    val end = ssb.length
                    ssb.setSpan(
                        RelativeSizeSpan(0.9f),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    title = ssb
                }
            } else {
                title = context?.getString(R.string.radio_fox_stream_without_number)
            }
            // title stays null only if the context was lost, in which case the tab keeps its
            // current text.
            if (title != null) {
                fox.setText(title)
                tabs.refreshTab(TAB_FOX_STREAM)
            }
        }
    }

    override fun onDataLoaded() {
        // Floors at zero: a count of 0 stays 0 instead of becoming -1.
        mFoxCount = max(0, mFoxCount - 1)
        updateFoxCount(mFoxCount.toLong())
    }

    /**
     * Builds the pager with the comment page only, then registers the player listener last, so the
     * first set change already finds the adapter and can add the fox page.
     */
    fun initView(rootView: View) {
        rootView.findViewById<View?>(R.id.root_view)?.attachEdgeView()
        mOptions = ImageLoadOptions.create()
            .setResizeSizeDp(160, 240)
            .setDefaultBlur()
        viewPager = rootView.findViewById(R.id.view_pager)
        ivBackground = rootView.findViewById(R.id.iv_background_image)
        tabLayout = rootView.findViewById<KilaTabLayout?>(R.id.tab_layout).also {
            it?.detachEdgeView()
        }
        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.applyIndicatorStyle(
            UserTypeChecker.instance.isCurrentCode14(),
            selectedTabIndicatorColorRes = R.color.color_bg_FFFFFF
        )

        val fragments = ArrayList<BaseFragment>(2)
        val pagerIndex = TAB_COMMENT.toLong()
        val tag = ViewUtils.makeFragmentTag(R.id.view_pager, pagerIndex)
        // Reuses a comment fragment that the manager already holds under the tag for position 0,
        // or creates a new one.
        commentFragment =
            if (childFragmentManager.findFragmentByTag(tag) is RadioPlayCommentFragment) {
                childFragmentManager.findFragmentByTag(tag) as RadioPlayCommentFragment
            } else {
                RadioPlayCommentFragment.newInstance()
            }
        commentFragment?.setCommentListener(commentCallback)
        fragments.add(commentFragment as BaseFragment)

        val titles = ArrayList<String>(2)
        titles.add(getString(R.string.radio_common_comment))
        // The title list mirrors the fragment list; addFoxFragment appends the second title
        // together with its page.
        pagerAdapter = FragmentListAdapter(childFragmentManager, fragments, titles)

        viewPager?.adapter = pagerAdapter
        // setupWithViewPager creates the tabs from the adapter, so setupTabs must come after it to
        // style them.
        tabLayout?.setupWithViewPager(viewPager)
        setupTabs()

        RadioPlayServiceManager.getInstance().registerListener(dataListener, false)
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, which the SuppressLint annotation accepts.
        val view = inflater.inflate(R.layout.radio_fragment_play_bottom, null)
        initView(view)
        return view
    }

    /**
     * Returning true enables EventBus delivery to onEventMainThread.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the service stops calling into this fragment.
        RadioPlayServiceManager.getInstance().removeListener(dataListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(holder: IntHolder?) {
        holder?.let {
            updateCommentCount(it.value.toLong())
        }
    }

    override fun createPresenter(): RadioPlayBottomPresenter {
        return RadioPlayBottomPresenter()
    }

    /**
     * Sends the lottery marker show event with the current radio drama id, and sends nothing while
     * no presenter exists.
     */
    fun reportLotteryShow() {
        if (presenter == null) {
            return
        }
        val eventParams: MutableMap<String, String> = HashMap(2)
        eventParams["radioId"] = mRadioDramaId.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "teamraffle_marking_show"
        ).setEventType("3").setParams(eventParams).send()
    }

    override fun onRetry() {
        // Adds one to the local fox count and refreshes the fox tab title.
        mFoxCount++
        updateFoxCount(mFoxCount.toLong())
    }

    override fun getUI(): BaseView = this
}
