/*
 * Shows a drama's episode picker: a title, an intro, a play-count line, and a ViewPager2 of
 * episode pages kept in step with a TabLayout. On view creation it reads the arguments, which pass
 * ids and tracking data to the presenter and set the orientation flag. It then finds the views and
 * attaches the adapter and tab mediator. Later the presenter loads the data and calls
 * showPlayletInfo and showCaptures. readArguments must run before initView, because isLandscape
 * decides the background, the intro visibility and whether the scroll tracker is bound.
 */
package com.solrino.video.playlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.NestedScrollHelper
import com.solrino.ui.view.FolderTextView
import com.solrino.video.R
import com.solrino.video.network.data.DataPlaylistMainParams
import com.solrino.video.network.data.VideoCaptureResp
import com.solrino.video.playlist.adapter.PlaylistPagerAdapter
import app.log.AppLogger

/**
 * Description: 综合选集展示面板视图
 */
class PlaylistMainFragment : BaseMVPFragment<PlaylistMainPresenter>(), PlaylistCaptureView {

    /**
     * Built on first access, which happens in setupTabs during view creation, so it captures
     * whatever callback holds at that moment.
     */
    private val adapter: PlaylistPagerAdapter by lazy {
        createAdapter()
    }
    /**
     * Only created and used in portrait, where initView binds it to the pager.
     */
    private val tracker: NestedScrollHelper by lazy {
        createTracker()
    }

    private var titleView: TextView? = null
    private var introView: FolderTextView? = null
    private var infoView: TextView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Comes from the arguments and stays false when there are none.
     */
    private var isLandscape: Boolean = false
    /**
     * Set this before the view is created: the adapter and tracker receive its value then, and
     * reassigning the field later does not change what they already hold.
     */
    var callback: PlaylistView? = null

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the inflater is null the root is null, so initView returns early and setupTabs stops
        // at the missing pager.
        val rootView = inflater?.inflate(R.layout.video_fragment_playlist, container, false)

        // 读取Arguments数据
        readArguments()
        // 初始化视图
        initView(rootView)

        // 更新选集数据
        setupTabs()


        return rootView
    }

    override fun getUI(): PlaylistMainFragment {
        return this
    }

    override fun showPlayletInfo(bean: DataMultimediaPlayLetBean?) {
        if (bean == null) {
            return
        }
        titleView?.text = bean.title

        introView?.text = bean.mediaDesc

        // 终剧或者连载中的文字
        val onlineOfficialSetCount =
            bean.onlineOfficialSetCount.takeIf { it > 0 }
        // A count of zero or less gives an empty suffix. For example, 24 with endStatus true
        // formats the end-count string with 24, and 24 with endStatus false uses the ongoing-count
        // string.
        val drama = if (onlineOfficialSetCount != null) {
            StringResUtil.getString(
                if (bean.endStatus) R.string.video_play_let_short_drama_list_end_count else R.string.video_play_let_short_drama_list_ing_count,
                onlineOfficialSetCount
            )
        } else {
            ""
        }

        // The formatted play count and the suffix above are filled into one string resource, so
        // the info line still shows when the suffix is empty.
        val playCount = StringResUtil.getString(
            R.string.video_play_let_short_drama_list_play,
            NumberFormatUtil.formatCount(bean.playCount),
            drama
        )
        infoView?.text = playCount
    }

    /**
     *  显示选集
     */
    override fun showCaptures(list: List<VideoCaptureResp>?, bean: DataMultimediaPlayLetBean?) {
        // The adapter gets the presenter's current video id along with the list, and
        // findSelectedIndex then gives the page to open.
        adapter.setData(list, bean, presenter?.getVideoId())
        val index = adapter.findSelectedIndex()
        AppLogger.common(TAG, "updateTabList selectedIndex:$index")
        // Posted to the pager's queue so the page switch runs after the current data update, not
        // during it.
        viewPager?.post { selectTab(index) }
    }

    override fun createPresenter(): PlaylistMainPresenter {
        return PlaylistMainPresenter()
    }

    override fun getCurrentPageId(): String {
        return "shortvideochoose_page"
    }


    /**
     * 读取Arguments数据
     */
    private fun readArguments() {
        // With no arguments the presenter ids stay null, so no playlist is loaded and no page-show
        // event is sent.
        arguments?.let {
            // getLong returns 0 for a missing key.
            val dramaId = it.getLong(KEY_SHORT_DRAMA_ID)
            val videoId = it.getLong(KEY_VIDEO_ID)
            presenter?.setIds(dramaId, videoId)

            isLandscape = it.getBoolean(KEY_ORIENTATION_LAND)

            // API 33 and above use the typed getSerializable. Older versions cast the result,
            // which yields null for a missing value or a different type.
            val details: DataPlaylistMainParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_TRACK_PARAMS, DataPlaylistMainParams::class.java)
            } else {
                it.getSerializable(KEY_TRACK_PARAMS) as? DataPlaylistMainParams
            }
            presenter?.trackPageShow(isLandscape, details)
        }
    }


    companion object Factory {

        const val TAG = "PlaylistDialogFragment"

        const val KEY_SHORT_DRAMA_ID: String = "key_short_drama_id"
        const val KEY_VIDEO_ID: String = "key_video_id"
        const val KEY_TRACK_PARAMS: String = "key_track_params"
        /**
         * Private, so only newInstance can set the orientation flag.
         */
        private const val KEY_ORIENTATION_LAND: String = "key_orientation_land"

        @JvmStatic
        @JvmOverloads
        fun newInstance(arguments: Bundle, isLandscape: Boolean = false): PlaylistMainFragment {
            val fragment = PlaylistMainFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_SHORT_DRAMA_ID, arguments.getLong(KEY_SHORT_DRAMA_ID))
            bundle.putLong(KEY_VIDEO_ID, arguments.getLong(KEY_VIDEO_ID))
            bundle.putBoolean(KEY_ORIENTATION_LAND, isLandscape)
            val details: DataPlaylistMainParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(KEY_TRACK_PARAMS, DataPlaylistMainParams::class.java)
            } else {
                arguments.getSerializable(KEY_TRACK_PARAMS) as? DataPlaylistMainParams
            }
            // When the params are absent the key is left out, not stored as null.
            if (details != null) {
                bundle.putSerializable(KEY_TRACK_PARAMS, details)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun initView(rootView: View?) {
        if (rootView == null) return

        titleView = rootView.findViewById(R.id.tv_drama_title)
        introView = rootView.findViewById(R.id.tv_drama_intro)
        infoView = rootView.findViewById(R.id.tv_drama_info)
        tabLayout = rootView.findViewById(R.id.tab_drama)
        viewPager = rootView.findViewById(R.id.vp_drama)

        // Keeps one page on each side of the current one alive.
        viewPager?.offscreenPageLimit = 1

        // Landscape hides the intro and skips the nested-scroll tracker. Portrait shows the intro
        // and binds the tracker to the pager and callback.
        if (isLandscape) {
            // 横屏
            introView?.let { ViewUtils.hide(it) }
            rootView.setBackgroundResource(R.drawable.video_rect_201c1c_tl12_bl12)
        } else {
            // 竖屏
            introView?.let { ViewUtils.show(it) }
            rootView.setBackgroundResource(R.drawable.video_rect_201c1c_tl12_tr12)

            tracker.bindViewPager(viewPager, callback)
        }
    }


    private fun createAdapter(): PlaylistPagerAdapter {
        return PlaylistPagerAdapter(this, callback)
    }

    private fun createTracker(): NestedScrollHelper {
        return NestedScrollHelper()
    }

    /**
     * 设置 绑定 Tab
     */
    private fun setupTabs() {
        // If either view is missing, no adapter or tabs are set up.
        val viewPager = viewPager ?: return
        val tabLayout = tabLayout ?: return

        // 绑定适配器
        viewPager.adapter = adapter

        // The mediator makes one tab per adapter page and calls bindTab for each; it only starts
        // syncing once attach is called.
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            bindTab(tab, position)
        }.also { it.attach() }
    }

    private fun selectTab(index: Int) {
        viewPager?.currentItem = index
    }

    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        // A position with no item leaves its tab unconfigured.
        val item = adapter.getItem(position) ?: return

        // 根据 tab_palylist_text 对item的tab进行赋值
        tab.customView = LayoutInflater.from(context).inflate(R.layout.video_tab_palylist_text, tab.view, false)
        tab.text = item.tab
    }

}
