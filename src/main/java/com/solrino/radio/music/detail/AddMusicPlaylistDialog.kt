/*
 * Shows a paged list of DataRadioDrama items in a dialog, and tapping one passes its radioDramaId
 * to the presenter's addIdsToMenu. The class is the view half of an MVP pair: MusicListPresenter
 * reads the arguments and drives the list through the RadioDramaListView callbacks, such as
 * setDramaList, appendDramaList, setFooterVisible and showOrHideEmptyView. View creation runs
 * readArguments, initView, bindListeners and then a first-page reset, in that order. A button
 * dismisses this dialog and opens CreateListenListFragment. Every dismissal removes the dialog's
 * TAG from DialogStackManager.
 */
package com.solrino.radio.music.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.play.DialogStackManager
import com.solrino.sharedbox.music.list.MusicListAdapter
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import app.eventbus.EventBusHelper
import app.event2.DurationHolder
import subscribe.SubscribeEvent
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddMusicPlaylistDialog : BaseMVPDialogFragment<MusicListPresenter>(), RadioDramaListView,
    OnLoadMoreListener, SwipeRefreshListener {

    private var titleView: TextView? = null
    private var createListenView: TextView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: MusicListAdapter? = null

    /**
     * 空视图
     */
    private var emptyViewStub: ViewStub? = null
    /**
     * Set by the first inflation of emptyViewStub; null means the empty view has never been shown.
     */
    private var emptyView: View? = null

    /**
     * The first load goes through onRefresh, so it follows the same first-page reset as a refresh
     * gesture.
     */
    private fun initData() {
        onRefresh()
    }

    private fun initView(view: View?) {
        titleView = view?.findViewById(R.id.tv_add_music_title)
        createListenView = view?.findViewById(R.id.tv_create_music_listener)
        swipeLayout = view?.findViewById(R.id.swipe_to_load_layout)
        // Both gestures start disabled and are switched on only through setRefreshEnabled and
        // setFooterVisible.
        swipeLayout?.run {
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
        }
        emptyViewStub = view?.findViewById(R.id.view_stub_empty)

        recyclerView = view?.findViewById(R.id.swipe_target)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MusicListAdapter().apply {
            showLayer = true
        }
        recyclerView?.adapter = adapter
        // The false flag marks a tap on a listed item, while the DurationHolder event passes true.
        adapter?.setOnItemClickListener2 { _, position ->
            val item = adapter?.getItem(position)
            getPresenter()?.addIdsToMenu(item?.radioDramaId, false)
        }
        // musicIds comes from the presenter, so readArguments must run before this;
        // onCreateViewExecute keeps that order. Zero or one id gives the single title, and three
        // ids select radio_add_all_music_title. A null list leaves the title as the layout defines
        // it.
        val ids = getPresenter()?.musicIds
        if (ids != null) {
            titleView?.text = if (ids.size <= 1) {
                context?.resources?.getString(R.string.radio_add_music_title)
            } else {
                context?.resources?.getString(R.string.radio_add_all_music_title)
            }
        }
    }

    private fun bindListeners() {
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        // Debounced so that a quick double tap does not open the create screen twice.
        // DialogStackManager dismisses under tag_listen_list_create and returns the manager, and
        // CreateListenListFragment is shown there with the same fromType.
        createListenView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val fragmentManager =
                    DialogStackManager.getInstance().dismissAndAddTag(activity, "tag_listen_list_create")
                CreateListenListFragment.show(fragmentManager, getPresenter()?.fromType)
                getPresenter()?.trackCreatePlaylistClick()
            }
        })
    }

    override fun setRefreshEnabled(enable: Boolean) {
        swipeLayout?.setRefreshEnabled(enable)
    }

    /**
     * Toggles both the swipe gesture and the adapter's footer, then redraws the whole list because
     * the footer row may appear or disappear.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setFooterVisible(visible: Boolean) {
        swipeLayout?.setLoadMoreEnabled(visible)
        adapter?.setLoadMoreEnabled(visible)
        adapter?.notifyDataSetChanged()
    }

    override fun setDramaList(radioDramas: List<DataRadioDrama>) {
        adapter?.setItems(radioDramas)
    }

    override fun initSkeletonParams(): com.ethanhua.skeleton.SkeletonParams {
        return com.ethanhua.skeleton.SkeletonParams.a_2().j(swipeLayout)
            .i(R.layout.skeleton_layout_rect_horizontal_line_one).d()
    }

    /**
     * Dismisses with state loss allowed, so this does not fail after state is saved. It then posts
     * a sticky SubscribeEvent carrying musicId, and being sticky, the event also reaches
     * subscribers that register later.
     */
    override fun showSubscribeInfo(musicId: Long?, message: String?) {
        ToastUtils.show4(message)
        dismissAllowingStateLoss()
        // 发送更新消息
        val subscribeEvent = SubscribeEvent()
        subscribeEvent.setId(musicId)
        EventBusHelper.postSticky(subscribeEvent)
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. A null event or a zero duration is ignored, and any other duration
     * is passed to addIdsToMenu with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DurationHolder?) {
        if (event != null) {
            if (event.duration != 0L) {
                getPresenter()?.addIdsToMenu(event.duration, true)
            }
        }
    }

    /**
     * The window is sized here, once it exists: 40% background dim, full width and a fixed height
     * of 415 dp.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            window.run {
                val alpha = 0.4f
                this?.setDimAmount(alpha)
                this?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPxInt(415)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialogUnFloating)
    }

    /**
     * Arguments must reach the presenter before initView reads musicIds to pick the title.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.radio_dialog_add_playlist, container, false)
        arguments?.run {
            getPresenter()?.readArguments(this)
        }
        initView(view)
        bindListeners()
        initData()
        return view
    }

    override fun onLoadMore() {
        getPresenter()?.requestMusicList()
    }

    override fun onRefresh() {
        getPresenter()?.resetToFirstPage()
    }

    /**
     * Stops whichever indicator is running. With neither active, it changes nothing.
     */
    override fun overRefreshAndLoadMore() {
        if (swipeLayout?.isRefreshing == true) {
            swipeLayout?.setRefreshing(false)
        }
        if (swipeLayout?.isLoadingMore == true) {
            swipeLayout?.setLoadingMore(false)
        }
    }

    /**
     * Runs on every dismissal, including the one in showSubscribeInfo, so the stack never keeps
     * this TAG after the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogStackManager.getInstance().removeTag(TAG)
    }

    /**
     * An empty page is dropped without touching the adapter.
     */
    override fun appendDramaList(radioDramas: List<DataRadioDrama>) {
        if (radioDramas.size > 0) {
            adapter?.addAllItems(radioDramas)
        }
    }

    /**
     * A ViewStub can be inflated only once, so it is inflated on the first show and that view is
     * reused afterwards. Hiding before any show does nothing because emptyView is still null.
     */
    override fun showOrHideEmptyView(visible: Boolean) {
        if (visible) {
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub?.inflate()
                val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
                if (emptyTv != null) {
                    emptyTv.text = context?.resources?.getText(R.string.radio_playlist_empty)
                }
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun createPresenter(): MusicListPresenter {
        return MusicListPresenter()
    }

    /**
     * For a logged-in user, the dialog is added under TAG unless a fragment with that tag already
     * exists, which prevents duplicates. A null manager shows nothing. An unreadable login state
     * counts as logged out and goes to VisitorLoginGuard.
     */
    fun showIfLoggedIn(manager: FragmentManager?, context: Context?) {
        val isLogin = LoginFactory.getInstance()?.loginUtil?.isLogin ?: false
        if (isLogin) {
            val transaction = manager?.findFragmentByTag(TAG)
            if (transaction != null) {
                return
            }
            val beginTransaction = manager?.beginTransaction()
            beginTransaction?.run {
                add(this@AddMusicPlaylistDialog, TAG)
                commitAllowingStateLoss()
            }
        } else {
            VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)
        }
    }

    companion object {
        const val TAG = "AddMusicPlaylistDialog"

        const val KEY_IDS = "key_ids"

        const val KEY_FROM_TYPE = "key_from_type"

        /**
         * The ids and fromType are stored in the arguments Bundle under KEY_IDS and KEY_FROM_TYPE,
         * so they survive fragment recreation.
         */
        fun newInstance(musicIds: List<Long>, fromType: Int): AddMusicPlaylistDialog {
            val dialog = AddMusicPlaylistDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_IDS, musicIds as Serializable)
            bundle.putInt(KEY_FROM_TYPE, fromType)
            dialog.arguments = bundle
            return dialog
        }
    }
}
