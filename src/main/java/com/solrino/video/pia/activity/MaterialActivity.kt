/*
 * Lists the materials of one theme in a three-column grid with pull-to-refresh and load-more, and
 * opens the dubbing player for a tapped item. onCreateExecute lets the presenter read the theme
 * from the intent, binds views, wires the swipe layout and adapter, then requests the first load.
 * The presenter drives the screen back through MaterialDetailView: updateData hands over a full
 * list, appendData adds a page, overRefreshAndLoadMore stops both indicators, and
 * showOrHideEmptyView toggles an empty state that is inflated on first use.
 */
package com.solrino.video.pia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataMaterialDetail
import com.solrino.video.pia.adapter.MaterialAdapter
import com.solrino.video.pia.presenter.MaterialPresenter
import video.ui.MaterialDetailView
import decoration.GridSpaceDecoration

class MaterialActivity : BaseMVPActivity<MaterialPresenter>(), MaterialDetailView {

    var swipeLayout: SwipeToLoadLayout? = null
    var recyclerView: UxinRecyclerView? = null
    var adapter: MaterialAdapter? = null

    var titleBar: TitleBar? = null
    var emptyView: View? = null

    /**
     * Swipe gestures are forwarded to the presenter's onLoadMore and onRefresh.
     */
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { requestLoadMore() }
    private val refreshListener: SwipeRefreshListener = SwipeRefreshListener { requestRefresh() }


    /**
     * PAGE_SIZE is the grid's span count here, so the grid has 3 columns. 11dp converted to pixels
     * is passed as both spacing arguments of the decoration.
     */
    private fun setupRecyclerView() {
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        swipeLayout?.setLoadMoreEnabled(true)
        swipeLayout?.setRefreshEnabled(true)

        val layoutManager:GridLayoutManager = GridLayoutManager(this, PAGE_SIZE)
        val space: Float = DensityUtils.dpToPx(this, 11.0f).toFloat()

        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addItemDecoration(GridSpaceDecoration(PAGE_SIZE, space, space, false))

        // adapter is assigned only after apply returns. Clicks come later, so the adapter read in
        // onItemClick is already set.
        adapter = MaterialAdapter().apply {
            recyclerView?.setAdapter(this)
            setOnItemEventListener(object : OnItemClickListener {
                override fun onItemLongClick(view: View?, position: Int) {

                }

                override fun onItemClick(view: View?, position: Int) {
                    val data = adapter?.getItem(position)
                    // Positions with no item are ignored.
                    data?: return
                    // Opens the player by material id with no URL, the presenter's themeId as the
                    // topic id and 2 as the caller tag.
                    DubbingVideoPlayActivity.launch(
                        this@MaterialActivity,
                        data.materialResp.id,
                        null,
                        presenter?.themeId,
                        2
                    )
                }

            })
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check keeps later calls reusing emptyView.
     * The tip text is set on the first inflate.
     */
    private fun inflateEmptyView() {
        if (emptyView == null) {
            emptyView =  (findViewById<View>(R.id.vs_empty_view) as ViewStub)?.inflate()
            findViewById<View>(R.id.empty_tv).let {
                (it as TextView).setText(
                    ResourceUtils.getString(R.string.video_pia_show_empty_tips)
                )
            }
        }
    }

    private fun initData() {
        presenter?.loadMaterials()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        // The title comes from the theme name the presenter read in onCreateExecute, so
        // readThemeFromIntent must run first.
        titleBar?.setTiteTextView(mPresenter?.themeName)
        recyclerView = findViewById(R.id.swipe_target)
        swipeLayout = findViewById(R.id.swipe_to_load_layout)
    }

    private fun  requestLoadMore() {
        presenter?.onLoadMore()
    }

    private fun  requestRefresh() {
        presenter?.onRefresh()
    }


    override fun createPresenter(): MaterialPresenter {
       return MaterialPresenter()
   }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2().j(swipeLayout)
            .i(R.layout.skeleton_layout_h1_1_c6_vertical_line_one)
            .d()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_material)
        // Runs before initView so the theme name is ready for the title bar.
        mPresenter?.readThemeFromIntent(intent)
        initView()
        setupRecyclerView()
        initData()
    }

    override fun appendData(data: List<DataMaterialDetail>?) {
        // A null page is ignored; otherwise its items are added to the adapter after the existing
        // ones.
        data?:return
        adapter?.addAllItems(data)
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun overRefreshAndLoadMore() {
        // Stops both indicators, whichever gesture started the request.
        swipeLayout?.setRefreshing(false);
        swipeLayout?.setLoadingMore(false);
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enabled);
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (show) {
            // The first call inflates the stub; later calls only toggle visibility.
            inflateEmptyView();
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun updateData(detailList: List<DataMaterialDetail>?) {
        // A null list leaves the current items as they are; otherwise the list goes to the
        // adapter's setData2 rather than addAllItems.
        detailList?:return
        adapter?.setData2(detailList)
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isOpenEdgeToEdge():Boolean  {
         return true
     }

     companion object STARTER {
        /**
         * Used as the grid's span count.
         */
        const val PAGE_SIZE: Int = 3

        // 页面ID
        const val PAGE_ID: String = "pia_materials"

        const val EXTRA_THEME_ID: String = "theme_id"
        const val EXTRA_THEME_NAME: String = "theme_name"

        /**
         * Starts the material list for one theme. Both extras are put as given, including null
         * values.
         */
        fun launch(context: Context, themeId: Long?, themeName: String?) {
            val intent = Intent(context, MaterialActivity::class.java)
            intent.putExtra(EXTRA_THEME_ID, themeId)
            intent.putExtra(EXTRA_THEME_NAME, themeName)
            context.startActivity(intent)
        }
    }
}
