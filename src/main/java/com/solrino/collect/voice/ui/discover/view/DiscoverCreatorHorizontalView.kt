/*
 * Shows one discover package's creators as a horizontal list and reports which creators were
 * exposed. At construction the per-item cover size is worked out from the screen width, then the
 * layout, spacing decoration, adapter and exposure tracker are set up in that order. The adapter
 * is handed the size before the tracker is attached. setData binds a package, skips a package
 * equal to the current one, and schedules an exposure report a second later. The tracker's
 * listener joins the visible creators' user ids into one "user_expose" event tagged with the
 * package's fields.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.appinit.AppResources
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.ui.discover.adapter.DiscoverCreatorHorizontalAdapter
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatRecyclerView

class DiscoverCreatorHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatRecyclerView(context, attrs, defStyleAttr) {

    private var adapter: DiscoverCreatorHorizontalAdapter? = null

    private var packageItem: DataPackageDiscoverItem? = null

    /**
     * Item width in px, copied into the adapter once during setup, so setMIntCoverSize afterwards
     * changes only this field.
     */
    private var mIntCoverSize: Int = 0

    private var exposureTracker: ScrollExposureTracker? = null

    private val mIntTopMargin = DisplayUtils.dpToPxInt(TOP_MARGIN_DP)
    private val mIntBottomMargin = DisplayUtils.dpToPxInt(BOTTOM_MARGIN_DP)

    fun getMIntCoverSize(): Int {
        return mIntCoverSize
    }

    fun setMIntCoverSize(mIntCoverSize: Int) {
        this.mIntCoverSize = mIntCoverSize
    }

    init {
        val intHorizontalSpace = DisplayUtils.dpToPxInt(HORIZONTAL_SPACE_DP)
        val mIntRightSpace = DisplayUtils.dpToPxInt(RIGHT_SPACE_DP)
        val intBySize = DensityUtils.getScreenWidth(AppResources.getInstance().context)
        // Screen width minus two side spaces and the right space, split over three items with
        // integer division. With a 1080 px screen at 3x density: (1080 - 36 - 90 - 36) / 3 = 306
        // px.
        mIntCoverSize =
            (intBySize - intHorizontalSpace - mIntRightSpace - intHorizontalSpace) / ITEMS_IN_PAGE
        // Must run after mIntCoverSize is computed, since setup passes it to the adapter.
        setupRecyclerView()
    }

    private fun initExposure() {
        exposureTracker = ScrollExposureTracker().apply {
            setScrollState(3)
            setListener { firstIdx, lastIdx ->
                val adapter = adapter ?: return@setListener
                val data = adapter.itemList ?: return@setListener
                val size = data.size
                val list = StringBuilder()
                // Indices past the list end are skipped, and a comma is added only when the next
                // index exists. With first 0, last 2 and size 2, this gives "id0,id1".
                for (i in firstIdx..lastIdx) {
                    if (size <= i) continue
                    val item = adapter.getItem(i) as? TimelineItemResp
                    list.append(item?.userResp?.id)
                    if (i < lastIdx && i + 1 < size) {
                        list.append(",")
                    }
                }
                val params = mutableMapOf<String, String>()
                params["userId"] = list.toString()
                val bizType: MutableMap<String, String> = mutableMapOf()
                val memberType = LoginInfoManager.getInstance().dataLogin?.memberType ?: 0
                bizType["member_type"] = memberType.toString()
                // A missing package, id, type or location is sent as an empty string.
                bizType["module_id"] = "${packageItem?.id ?: ""}"
                bizType["module_type"] = "${packageItem?.type ?: ""}"
                bizType["module_location"] = "${packageItem?.reportModuleLocation ?: ""}"

                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(context, "default", "user_expose")
                    .setEventType("3")
                    .setCommonParams(bizType)
                    .setContentParams(params)
                    .commit()
            }
            // Attached only after the listener is set, so the first report already has a handler.
            attachRecyclerView(this@DiscoverCreatorHorizontalView)
        }
    }

    private fun setupRecyclerView() {
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, mIntTopMargin, 0, mIntBottomMargin)
        setLayoutParams(layoutParams)

        isNestedScrollingEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        setLayoutManager(UnableScrollVerticalLinearLayoutManager(context, HORIZONTAL, false))

        // The guard keeps repeated setup from stacking spacing.
        if (itemDecorationCount == 0) {
            addItemDecoration(EdgeSpacingDecoration())
        }
        adapter = DiscoverCreatorHorizontalAdapter()
        adapter?.coverSize = mIntCoverSize
        setAdapter(adapter)
        initExposure()
    }

    fun refreshExposure() {
        exposureTracker?.scheduleReport()
    }

    fun isCurrentItem(dataPackageDiscoverItem: DataPackageDiscoverItem?): Boolean {
        return packageItem == dataPackageDiscoverItem
    }

    fun setData(dataPackageDiscoverItem: DataPackageDiscoverItem?) {
        // A null package or list clears and hides the view and forgets the package, so a later
        // equal package is bound again rather than skipped.
        if (dataPackageDiscoverItem?.itemRespList == null) {
            adapter?.clearItems()
            visibility = GONE
            packageItem = null
            return
        }

        // An equal package keeps the current items and schedules no new report.
        if (packageItem == dataPackageDiscoverItem) {
            return
        }

        packageItem = dataPackageDiscoverItem
        visibility = VISIBLE
        adapter?.userId = packageItem?.id
        adapter?.fromType = packageItem?.type
        adapter?.setItems(dataPackageDiscoverItem.itemRespList)

        // The report is posted 1000 ms after the items reach the adapter, rather than run at once.
        postDelayed({
            exposureTracker?.let { it.scheduleReport() }
        }, 1000)

    }

    companion object {
        private const val HORIZONTAL_SPACE_DP = 12
        private const val RIGHT_SPACE_DP = 30
        private const val ITEMS_IN_PAGE = 3

        private const val TOP_MARGIN_DP = 12
        private const val BOTTOM_MARGIN_DP = 30
    }
}
