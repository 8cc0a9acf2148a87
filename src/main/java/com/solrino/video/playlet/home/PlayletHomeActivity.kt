/*
 * Full-screen host for the playlet home: it puts a PlayletHomeFragment into R.id.container and
 * shows a transparent title bar with a search button. start() passes the type id and, when the
 * caller provides one, the source page id in the intent. In onCreateExecute the layout is set, the
 * fragment added and then the title bar set up. On pause and resume the activity tells the
 * fragment that it is hidden or shown, and removes or registers itself as the mini player
 * container.
 */
package com.solrino.video.playlet.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.video.R
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener

class PlayletHomeActivity : BaseMVPActivity<PlayletFeedPresenter>(), BaseView {

    private var titleBar: TitleBar? = null
    private var fragment: PlayletHomeFragment? = null

    companion object {

        private val TAG = "PlayletHomeActivity"

        private val KEY_TYPE_ID = "key_type_id"

        @JvmStatic
        fun start(context: Context?, typeId: Long) {
            context?.let {
                val intent = Intent(context, PlayletHomeActivity::class.java)
                intent.putExtra(KEY_TYPE_ID, typeId)
                // 注入来源页面ID
                val sourcePage = (context as? UxaPageProvider)?.getUxaPageId()
                sourcePage?.let {
                    intent.putExtra("key_source_page", it)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * 标题栏搜索按钮点击监听，跳转搜索页（不带搜索词）。
     */
    class PlayletSearchClickListener : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            JumpServiceLocator.getInstance().appJumpService.openSearch(v?.context, "")
        }
    }

    private fun addFragment() {
        // This is nullable only because of the intent?. call, and it falls back to 0 when the
        // extra is missing.
        val typeId = intent?.getLongExtra(KEY_TYPE_ID, 0L)
        val fragmentChat = PlayletHomeFragment.newInstanceWithContext(typeId, this)
        // replace removes any fragment already in the container, including one the fragment
        // manager has restored. commitAllowingStateLoss stops the commit from throwing if state
        // has already been saved.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            fragmentChat, TAG
        ).commitAllowingStateLoss()
        fragment = fragmentChat
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar?.run {
            setTitleBold()
            setRightCompoundDrawables(0, 0, R.drawable.video_skin_icon_search, 0)
            setBackgroundColorId(R.color.color_transparent)
            setRightOnClickListener(searchClickListener)
        }
        // Edge-to-edge is on while automatic adaptation is off, so insets are taken off the title
        // bar and applied to the root layout here.
        titleBar?.removeEdgeInsets()
        findViewById<ConstraintLayout>(R.id.root)?.applyEdgeInsets()
    }

    /**
     * 延迟实例化。
     */
    private val searchClickListener by lazy { PlayletSearchClickListener() }

    override fun getUI(): PlayletHomeActivity {
        return this
    }

    override fun createPresenter(): PlayletFeedPresenter {
        return PlayletFeedPresenter()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_playlet_home)
        addFragment()
        initView()
    }

    override fun onPause() {
        super.onPause()
        // The fragment stays added while the activity is in the background, so this call lets it
        // react through onHiddenChanged as if it had been hidden.
        fragment?.onHiddenChanged(true)
        // The mini player drops its reference to this activity while it is paused, and onResume
        // registers it again.
        MiniPlayerManager.getInstance().clearContainerRef()
    }

    override fun onResume() {
        super.onResume()
        fragment?.onHiddenChanged(false)
        MiniPlayerManager.getInstance().setContainer(this)
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun isAutoAdaptEdge(): Boolean = false

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }
}
