/*
 * Shows the anchor's end-of-live screen as a full-screen dialog fragment, with a share layout, a
 * list of activities and a title bar to close it. show replaces any earlier instance under the
 * same tag and posts a sticky open flag, and onDestroy clears it. The end-live data is handed in
 * through setEndLive before the view is built. It is then read by the share layout, the recycler
 * and the page-show event. The fragment passes itself to the share layout and the adapter as their
 * callback. Each AnchorEndView method forwards to one tracking call on LiveEndAnchorPresenter, and
 * a successful preview event closes the screen.
 */
package com.solrino.room.end.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.detachEdgeView
import com.solrino.common.utils.RouteUtils
import com.solrino.data.live.endlive.DataEndLive
import com.solrino.data.live.endlive.DataEndLiveActivityInfo
import com.solrino.room.R
import end.adapter.AnchorEndLiveAdapter
import com.solrino.room.end.view.AnchorEndLiveShareLayout
import com.solrino.room.event.PublishPreviewLivingRoomEvent
import com.solrino.router.share.ShareItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveEndDialogAnchorFragment : BaseMVPDialogFragment<LiveEndAnchorPresenter>(), AnchorEndView {
    companion object Launcher {
        const val ANDROID_FRAGMENT_TAG = "Android_LiveEndDialogAnchorFragment"
        const val FRAGMENT_TAG = "LiveEndDialogAnchorFragment"

        /**
         * A null manager does nothing, and no flag is posted. Removal and add share one
         * transaction, so only one dialog holds FRAGMENT_TAG. The state-loss commit still runs
         * after the activity has saved its state.
         */
        fun show(manager: FragmentManager?, dataEndLive: DataEndLive) {
            manager?.also { manager ->
                val t = manager.beginTransaction()
                manager.findFragmentByTag(FRAGMENT_TAG)?.also { last ->
                    t.remove(last)
                }

                val fragment = LiveEndDialogAnchorFragment()
                // The data lives only in a field, not in the fragment's arguments, so it is set
                // here before the fragment is added and its view is built.
                fragment.setEndLive(dataEndLive)
                t.add(fragment, FRAGMENT_TAG)
                t.commitAllowingStateLoss()
                // 弹窗打开,标志为true
                EventBusHelper.postSticky(OptionalMessage(true))
            }
        }
    }

    /**
     * Null when the fragment was created other than through show. In that case no share data is
     * set and the list is given null.
     */
    private var endLiveData : DataEndLive? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.visitPath(FRAGMENT_TAG)
        // setStyle runs here so it applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.also {
            // Lets content draw behind the system bars. The root LinearLayout gets applyEdgeInsets
            // in initView.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.setWindowAnimations(com.solrino.giftmodule.R.style.LibraryAnimaAlpha)
            // Match-parent on both axes makes the dialog window cover the screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater?.inflate(R.layout.live_fragement_end_live_anchor, container, false)
        // initView must run first, because it assigns shareLayout, which initData reads.
        initView(root)
        initData()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the sticky flag posted by show, unless a newer dialog already holds the tag.
        // Being sticky, late subscribers still get the latest open or closed state.
        val current = fragmentManager?.findFragmentByTag(FRAGMENT_TAG)
        if (current == null || current === this) {
            EventBusHelper.postSticky(OptionalMessage(false))
        }
    }

    private fun initView(root: View?) {
        root?.apply {
            shareLayout = findViewById<AnchorEndLiveShareLayout>(R.id.layout_share)?.also {
                it.callback = this@LiveEndDialogAnchorFragment
            }
            findViewById<TitleBar>(R.id.title_bar)?.apply {
                setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0 , 0)
                setLeftOnClickListener(::closeOnBack)
                detachEdgeView()
            }
            setupRecycler(findViewById(R.id.rv_content))
            findViewById<LinearLayout>(R.id.ll_root)?.let {
                it.applyEdgeInsets()
            }
        }
    }

    private var shareLayout: AnchorEndLiveShareLayout? = null

    private fun initData() {
        shareLayout?.also { layout ->
            endLiveData?.also { data ->
                val shareData: List<ShareItem> = ServiceHub.getInstance().shareService.getShareTargets(context)
                layout.setShareData(shareData, data)
            }
        }
        presenter?.trackPageShow(endLiveData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PublishPreviewLivingRoomEvent) {
        // A failed publish leaves the screen open.
        if (event.success) {
            presenter?.trackAdvanceSuccess()
            // 预告发起成功后, 关闭结束页
            dismissAllowingStateLoss()
        }
    }

    override fun isBindEventBus() = true

    override fun createPresenter() = LiveEndAnchorPresenter()

    override fun getUI(): BaseView = this

    private fun setupRecycler(recycler: RecyclerView?) {
        recycler?.also {
            // The adapter gets the whole end-live data and this fragment as its callback. Its
            // items are only the activity list, which may be null.
            val adapter = AnchorEndLiveAdapter(endLiveData)
            adapter.setCallback(this)
            adapter.setOnItemClickListener(ActivityItemClickListener(adapter, this))
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
            adapter.setItems(endLiveData?.activityResp?.activityList)
        }
    }

    private fun closeOnBack(@Suppress("UNUSED_PARAMETER") root: View) {
        dismissFragment()
    }

    private fun setEndLive(data: DataEndLive) {
        endLiveData = data
    }

    /**
     * These AnchorEndView methods do no UI work here. Each only forwards to one tracking call; for
     * example, hideLoading sends the more-data click and showAnchorName sends the share click with
     * its type.
     */
    override fun hideLoading() {
        presenter?.trackMoreDataClick()
    }

    override fun showAvatar(item: String?) {
        presenter?.trackActivityShow(item)
    }

    override fun showAnchorName(type: String) {
        presenter?.trackShareClick(type)
    }

    override fun setFollowed(authorFollow: Boolean) {
        presenter?.trackAdvanceClick(authorFollow)
    }

    override fun refreshAnchorInfo() {
        presenter?.trackDetailClick()
    }


    override fun showAnchorStats(id: String?, type: String?) {
        presenter?.trackActivityClick(id, type)
    }

    override fun dismissFragment() {
        dismissAllowingStateLoss()
    }

    override fun getCurrentPageId() = "live_finish_page"

    class ActivityItemClickListener(
        private val adapter: AnchorEndLiveAdapter,
        private val fragment : LiveEndDialogAnchorFragment,
    ) : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Entries without a scheme are logged and skipped, with no click event. Otherwise the
            // click is tracked before the scheme opens. A null type is sent as the string "null"
            // because toString is called on a nullable value, while a null id becomes "" in the
            // presenter.
            val data: DataEndLiveActivityInfo? = adapter.items?.get(position)
            val url = data?.scheme
            if (url.isNullOrEmpty()) {
                AppLogger.common(FRAGMENT_TAG, "url or data is null, pls check data")
                return
            }
            fragment.showAnchorStats(data?.id?.toString(), data?.type.toString())
            RouteUtils.openScheme(fragment.context, data?.scheme)
        }

        /**
         * Long clicks do nothing.
         */
        override fun onItemLongClick(view: View?, position: Int) {
        }

    }

}
