/*
 * Shows a list of publish types and routes the user to the chosen publishing flow. onCreateExecute
 * fills the list from PublishTypeProvider and sends item taps through TypeClickListener into
 * handlePublishType, which first lets the visitor guard stop the tap and then dispatches on the
 * numeric type. Most types open another screen and close this one right away. Type 2 instead asks
 * the presenter to load a group, whose result comes back through showSelectedTag to fill the
 * shared PublishParams and open the next page. The companion start resets PublishParams and passes
 * the source tag and finish flag as intent extras that showSelectedTag reads later.
 */
package com.solrino.collect.publish.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.collect.R
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.publish.PublishParams
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.search.analytics.PageDataEnricher
import com.solrino.common.analytics.Analytics
import com.solrino.data.home.tag.DataTag
import events.CloseMediaEvent
import events.MarkerEvent
import app.event2.CountHolderR
import playback.StopPlaybackEvent
import app.eventbus.EventBusHelper
import interceptor.ClickInterceptor
import app.log.AppLogger
import publishtype.PublishTypeProvider
import uxa.UxaPageProvider

/**
 * 发布类型选择页。
 */
class PublishSelectActivity : BaseMVPActivity<PublishSelectPresenter>(), SelectTagView {

    /**
     * Both views are nullable and assigned only in onCreateExecute, hence the safe calls on them.
     */
    private var closeButton: AppCompatImageView? = null
    private var typeList: RecyclerView? = null

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_publish_select)
        setStatusBarIconIsLight(false)

        closeButton = findViewById(R.id.iv_close)
        typeList = findViewById(R.id.rv_publish_type)

        closeButton?.setOnClickListener { closeScreen() }
        typeList?.layoutManager = LinearLayoutManager(this)

        // The click listener is attached before the items are set, and it reads items back from
        // this same adapter by position.
        val adapter = PublishTypeAdapter()
        adapter.setOnItemClickListener2(TypeClickListener(adapter, this))
        typeList?.adapter = adapter
        adapter.setItems(PublishTypeProvider.getPublishTypes())
    }

    override fun createPresenter(): PublishSelectPresenter {
        return PublishSelectPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Called by the presenter after a successful group load. The tag is stored only when tagData
     * is non-null, but the extras are copied, the content page opened and the screen closed either
     * way.
     */
    override fun showSelectedTag(tagData: DataTag?) {
        ServiceHub.getInstance().audioModuleService.release()
        tagData?.let { PublishParams.getInstance().setTagById(it.id, it.name, 0L) }
        val fragmentTag = intent?.getStringExtra(EXTRA_FROM_FRAGMENT_TAG)
        // getBooleanExtra gives false when the extra is absent, and the Elvis covers a null
        // intent; a missing source tag becomes a null source name.
        val isImmediatelyFinish = intent?.getBooleanExtra(EXTRA_IS_IMMEDIATELY_FINISH, false) ?: false
        PublishParams.getInstance().setSourceName(fragmentTag)
        PublishParams.getInstance().setEnabled(isImmediatelyFinish)
        JumpServiceLocator.getInstance().videoJumpService.openContentHistory(this)
        closeScreen()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun isAutoAdaptEdge(): Boolean {
        return true
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Posts four events through EventBusHelper's sticky path, one carrying the number 510, then
     * turns off the mini player.
     */
    private fun initEvents() {
        EventBusHelper.postSticky(StopPlaybackEvent())
        EventBusHelper.postSticky(MarkerEvent())
        EventBusHelper.postSticky(CloseMediaEvent())
        EventBusHelper.postSticky(CountHolderR(510))
            MiniPlayerManager.getInstance().setMiniPlayerEnabled(false)
    }

    private fun handlePublishType(publishType: Int?) {
        // When the guard returns true the tap is dropped and this screen stays open; any redirect
        // is left to the guard.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(this)) {
            AppLogger.common(TAG, "isVisitor return")
            return
        }
        AppLogger.common(TAG, "publishType : $publishType")

        // A null type, from a null item or an item without one, does nothing at all, not even
        // close; any other unknown number just closes.
        publishType?.let {
            when (publishType) {
                1 -> {
                    JumpServiceLocator.getInstance().liveJumpService.goToCreateLive(
                        this
                    )
                    // 跳转发布房间
                    ServiceHub.getInstance().audioModuleService.release()
                    // Order here: open the live screen, release audio, report the click, then
                    // finish.
                    trackPublishLiveClick()
                    closeScreen()
                }
                2 -> {
                    // The only branch that leaves the screen open; closing happens later in
                    // showSelectedTag and only if the load succeeds, so on failure the user stays
                    // here.
                    presenter?.let { presenter -> presenter.loadPublishGroups() }
                }
                3 -> {
                    JumpServiceLocator.getInstance().personJumpService.openPersonPage(this)
                    // 发空间长文
                    ServiceHub.getInstance().audioModuleService.release()
                    closeScreen()
                }
                4 -> {
                    // 跳转发布录音页面
                    ServiceHub.getInstance().audioModuleService.openPublish(this, 2)
                    closeScreen()
                }
                5 -> {
                    // 跳转发布广播剧页面
                    ServiceHub.getInstance().audioModuleService.openPublish(this, 1)
                    closeScreen()
                }

                6 -> {
                    JumpServiceLocator.getInstance().mallJumpService.openMall()
                    // 跳转发布找POI
                    closeScreen()
                    // Runs after closeScreen; finish() only schedules the teardown, so the event
                    // is still reported with this activity as its page.
                    trackFindPoiClick()
                }

                else -> {
                    closeScreen()
                }
            }
        }
    }

    /**
     * 找poi
     */
    private fun trackFindPoiClick() {
        // The extras map from PageDataEnricher, built with argument 2, is attached to a
        // findpoi_click event of type 1.
        val polyParams = PageDataEnricher.createHashMap(2)
        Analytics.getInstance().createEventBuilderForPage(this, "default", "findpoi_click")
                .setEventType("1")
            .setExtras(polyParams)
                .report()
    }

    override fun getCurrentPageId(): String {
        return sourcePageId
    }

    /**
     * start stores a caller's uxaPageId under key_source_page when that caller provides one; this
     * fixed name is what this screen offers as such an id.
     */
    override fun getUxaPageId(): String {
        return "publish_entrance"
    }

    private fun trackPublishLiveClick() {
        Analytics.getInstance().createEventBuilderForPage(
            this, "produce", "click_publish_live"
        ).report()
    }

    /**
     * Maps a tap's position to the item's publishType and hands it to the activity; long presses
     * are ignored.
     */
    private class TypeClickListener(
        private val adapter: PublishTypeAdapter,
        private val activity: PublishSelectActivity
    ) : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val data = adapter.getItem(position)
            activity.handlePublishType(data?.publishType)
        }

        override fun onItemLongClick(view: View, position: Int) {}
    }

    companion object {
        const val TAG: String = "PublishSelectActivity"
        const val EXTRA_FROM_FRAGMENT_TAG = "fromFragmentTag"
        const val EXTRA_IS_IMMEDIATELY_FINISH = "is_immediately_finish"

        /**
         * Returns silently on a null context or when ClickInterceptor intercepts, and
         * PublishParams then keeps its earlier state. Otherwise PublishParams is reset before
         * launch, so values left from an earlier publish attempt do not reach this screen's flows.
         * A null isImmediatelyFinish is stored as false.
         */
        fun start(
            context: Context?,
            formFragmentTag: String? = null,
            isImmediatelyFinish: Boolean? = false
        ) {
            if (context == null) {
                return
            }

            if (ClickInterceptor.intercept(context, null)) {
                return
            }
            PublishParams.getInstance().reset()
            val intent = Intent(context, PublishSelectActivity::class.java)
            // Only callers that implement UxaPageProvider pass their page id as the source.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            intent.putExtra(EXTRA_FROM_FRAGMENT_TAG, formFragmentTag)
            intent.putExtra(EXTRA_IS_IMMEDIATELY_FINISH, isImmediatelyFinish ?: false)
            context.startActivity(intent)
        }
    }
}
