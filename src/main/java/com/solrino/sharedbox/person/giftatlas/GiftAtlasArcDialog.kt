/*
 * Shows a bottom sheet whose top strip is a RecyclerView of tabs from DataAtlasArc, laid out on an
 * arc by GiftRaceMapArcLayoutManager, with a supplied content Fragment placed below it in
 * fl_container. The companion show functions build the dialog, put the data into arguments, and
 * set callback and contentFragment before adding it. View creation then parses arguments, sets up
 * the recycler and container, and seeds the adapter. Layout-manager scroll and selection events
 * map raw positions back to list indices and forward tab changes to callback, which also decides
 * the layout mode through isTablet. transformArcItem scales and shifts each item so it sits on a
 * circle of radius arcRadius.
 */
package com.solrino.sharedbox.person.giftatlas

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.DataAtlasArc
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.addFragment
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager
import com.solrino.sharedbox.person.rv.GiftAtlasArcAdapter
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 勋章底部弧形切换弹窗
 */
class GiftAtlasArcDialog : BaseMVPLandBottomSheetDialog<GiftAtlasFragment2>(),
    GiftRaceMapArcLayoutManager.OnItemSelectedListener {

    private var arcRecycler: RecyclerView? = null
    private var arcContentImage: ImageView? = null

    /**
     * Read from arguments in parseArguments; its classificationList is replaced by the list
     * actually shown in initArcData.
     */
    private var arcData: DataAtlasArc? = null
    /**
     * 当前选中的tab
     */
    private var selectedTypeId: Long = 0
    /**
     * 当前选中的tab
     */
    private var selectedPosition = 0
    /**
     * 上一次选中的tab
     */
    private var scrollPosition = 0

    /**
     * 弹窗回调
     */
    private var callback: GiftAtlasView? = null
    /**
     * 内容的fragment
     */
    private var contentFragment: Fragment? = null

    private var adapter: GiftAtlasArcAdapter? = null
    /**
     * 弧形布局管理类，懒加载
     */
    private val arcLayoutManager: GiftRaceMapArcLayoutManager by lazy { createArcLayoutManager() }
    private var imageOptions: ImageLoadOptions? = null

    /**
     * Integer part of dialogWidth / arcWidth, at least 1; it multiplies arcRadius and is passed to
     * the adapter as its scale.
     */
    private var arcColumns = 1
    /**
     * 弧形宽度,这个会影响半径
     * 主要作用是来计算实际的半径
     */
    private val arcWidth: Int by lazy { computeArcWidth() }

    /**
     * Base radius of the arc; setupRecyclerView multiplies it by arcColumns, so it is only valid
     * after that call.
     */
    private var arcRadius = DimenUtils.dpToPxInt(280)
    override fun getUI(): GiftAtlasArcDialog {
        return this
    }

    override fun createPresenter(): GiftAtlasFragment2 {
        return GiftAtlasFragment2()
    }


    /**
     * Fixes the content view height to maxHeight, which getMaxHeight returns as peekHeight.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contentView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight
        )
    }


    /**
     * Closes on any configuration change; arcColumns and arcRadius are computed once during view
     * creation and are not recomputed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissAllowingStateLoss()
    }

    private fun computeArcWidth(): Int {
        return DimenUtils.dpToPxInt(375)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView: View? = inflater?.inflate(R.layout.person_dialog_atlas_arc, container, false)
        // Arguments must be parsed before initView and initData, since both read arcData and
        // selectedTypeId.
        parseArguments()
        // 初始化view
        initView(dialogView)
        // 初始化数据
        initData()
        return dialogView
    }

    /**
     * Receives raw, unwrapped layout positions, so scrollPosition and realPos can be very large
     * numbers.
     */
    override fun onScrollBeChanged(vp: RecyclerView?, focusView: View?, position: Int) {
        // 只能滑动一格
        val realPos = arcLayoutManager.getCurrentPosition()
        // Ignores a jump backwards of more than one position since the last recorded one; forward
        // moves and one-step moves pass.
        if (scrollPosition - realPos > 1) {
            return
        }
        scrollPosition = realPos
        adapter?.getItem(position)?.apply {
            // Tabs with id 0 and the tab already selected produce no setUserId call.
            if (id == 0L || selectedTypeId == id) {
                return
            }
            callback?.setUserId(id)
        }
    }

    override fun onItemSelected(vp: RecyclerView?, focusView: View?, position: Int) {
        // Raw positions are unbounded because of the repeated-list offset, so they are reduced to
        // a list index first.
        val realPosition = getRealPosition(position)
        if (realPosition < 0) return
        selectedPosition = realPosition
        // 切换tab
        adapter?.items?.getOrNull(
            selectedPosition
        )?.apply {
            // Selecting the same tab twice, or a tab with id 0, leaves selectedTypeId and the
            // callback untouched.
            if (id == 0L || selectedTypeId == id) {
                return
            }
            selectedTypeId = id
            // Order matters: selectedTypeId is updated before selectTab and bindTab read it.
            callback?.selectTab(arcData?.uid, selectedTypeId)
            // 切换tab
            callback?.bindTab(selectedTypeId, this)
            loadBackground(currRaceTierInfo?.staticBackgroundResource)
        }
    }


    /**
     * 解析arguments.
     */
    private fun parseArguments() {
        arcData = arguments?.let {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // deprecated untyped call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARC_DATA_KEY, DataAtlasArc::class.java)
            } else {
                @Suppress("DEPRECATION")
                (it.getSerializable(ARC_DATA_KEY) as? DataAtlasArc)
            }
        }
        // A typeId of 0 makes initArcData choose the all-race tab or the first tab instead.
        selectedTypeId = arcData?.typeId ?: 0
        // Missing or mistyped data closes the dialog, but view creation still continues with a
        // null arcData.
        if (arcData == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 初始化配置
     */
    private fun initView(view: View?) {
        if(view == null){
            return
        }
        view.findViewById<View>(R.id.view_close)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
        arcRecycler = view.findViewById(R.id.arc_recycler)
        setupRecyclerView()
        adjustContainerLayout(view.findViewById(R.id.fl_container))
        arcContentImage = view.findViewById(R.id.iv_atlas_arc_content)
    }

    private fun adjustContainerLayout(contentContainer: View) {
        // Nothing is adjusted if the arc recycler was not found.
        val arcContainer = arcRecycler ?: return
        // 重新调整contentContainer和arcRecycler
        val layoutParams = contentContainer.layoutParams as? ConstraintLayout.LayoutParams
        // In tablet mode the content container is pinned to the parent top (id 0 is the parent)
        // and overlaps the arc; otherwise it sits below the recycler.
        layoutParams?.topToBottom = if (isTablet()) ConstraintLayout.LayoutParams.UNSET else arcContainer.id
        layoutParams?.topToTop = if (isTablet()) 0 else ConstraintLayout.LayoutParams.UNSET
        contentContainer.layoutParams = layoutParams
        if (isTablet()) {
            // Posted so the recycler has been laid out and y and height are real before the header
            // alpha is derived from its bottom edge.
            arcContainer.post {
                // 获取arcRecycler的 bottom
                val top = arcContainer.y + arcContainer.height
                callback?.setHeaderAlpha(top)
            }
        }
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        selectedTypeId.let {
            initArcData(arcData?.classificationList, it)
        }
        // Adds contentFragment into fl_container of this dialog's child fragment manager, tagged
        // by the callback.
        addFragment(
            childFragmentManager,
            R.id.fl_container,
            contentFragment,
            callback?.getFragmentTag()
        )
    }

    /**
     * 初始化
     * @param classifyList tab列表
     */
    fun initArcData(classifyList: List<DataPrinoLiaTab>?, selectedTypeId: Long) {
        // Runs only while the adapter is empty, so later calls with new lists are ignored.
        if (!adapter?.items.isNullOrEmpty()) {
            return
        }
        // An empty list is treated like null, so nothing is selected, jumped to or bound.
        val classificationList: List<DataPrinoLiaTab>? =
            if (classifyList.isNullOrEmpty()) null else classifyList
        classificationList?.apply {
            // 选中的type id
            if (selectedTypeId == 0L) {
                // 获取当前的tab ID
                this@GiftAtlasArcDialog.selectedTypeId = find { it.isAllRaceType }?.id ?: get(0).id
            }
            // Either the id passed in or the default chosen just above; for example, with tabs [7,
            // 9, 12] and id 0, where none is an all-race type, the id becomes 7.
            val selectedId: Long = this@GiftAtlasArcDialog.selectedTypeId
            // 选中的tab
            val selectedPosition = indexOfFirst {
                it.id == selectedId
            }.takeIf { it >= 0 } ?: 0
            // 滚动到当前位置
            arcLayoutManager.jumpToPosition(
                arcRecycler,
                selectedPosition + (size * 1_000_000) // 因为存在无限模式
            )
            adapter?.setItems(this)

            // 更新arc数据
            arcData?.classificationList = this

            // 选中位置
            this.getOrNull(selectedPosition)?.let {
                callback?.bindTab(selectedId, it)
                loadBackground(it.currRaceTierInfo?.staticBackgroundResource)
            }

        }
    }

    /**
     * 加载背景图片
     */
    private fun loadBackground(url: String?) {
        // When callback reports canLoadMore, the background image is always hidden, whatever the
        // url.
        if (callback?.canLoadMore() == true) {
            arcContentImage?.isGone = true
            return
        }
        if (TextUtils.isEmpty(url)) {
            arcContentImage?.isGone = true
            return
        }
        arcContentImage?.isVisible = true
        // The options are built once and reused for every later tab change.
        if (imageOptions == null) {
            imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(
                    750,
                    960
                )
        }
        UxinImageLoader.getInstance().displayWithOptions(arcContentImage, url, imageOptions)
    }

    /**
     * 设置recyclerView
     */
    private fun setupRecyclerView() {
        // 禁止嵌套滑动
        arcRecycler?.isNestedScrollingEnabled = false
        // The callback must already be set, which showWithCallback does before the dialog is
        // added.
        callback?.scrollListener?.run {
            arcRecycler?.addOnScrollListener(this)
        }
        // 宽度
        if (dialogWidth > arcWidth) {
            // 可以设置宽度的空间
            arcColumns = (dialogWidth / arcWidth).toInt()
            // Example: if dialogWidth is 2.4 × arcWidth, arcColumns is 2 and a 280dp radius
            // becomes 560dp, flattening the arc on wide dialogs.
            arcRadius *= arcColumns
        }
        val lm = arcLayoutManager
        // Called by the layout manager with each item's offset from the focused slot, which drives
        // scale and translation.
        lm.setOnItemTransformListener { vp, focusView, position ->
            arcRecycler?.let {
                transformArcItem(it, focusView!!, position)
            }
        }
        lm.setOnItemSelectedListener(this)
        lm.setScrollDuration(200)
        arcRecycler?.layoutManager = lm
        // 下面才是适配器
        if (adapter == null) {
            // The adapter is created once; its single flag mirrors canLoadMore at creation time.
            adapter = createAdapter(callback?.canLoadMore() ?: false)
        }
        adapter?.setScale(arcColumns)
    }

    /**
     * 平移item
     */
    private fun transformArcItem(vp: RecyclerView, itemView: View, position: Float) {
        // Pivot is the item centre, so scaling shrinks the item around its middle.
        vp.apply {
            // 计算缩放比例
            val half = width / 2F
            val viewWidth = itemView.width
            val viewHeight = itemView.height
            val scaleX = viewWidth / 2f

            val scaleY = viewHeight / 2f
                itemView.pivotX = scaleX
                itemView.pivotY = scaleY

            // Offset 0 keeps full size; offset 1 gives 1 − 0.387 = 0.613; offset 2 gives 0.226.
            val scale = (1 - 0.387f * abs(position.toDouble())).toFloat()

            itemView.scaleX = scale
            itemView.scaleY = scale

            // 计算偏移量
            val horizontalTranslation = abs(half - scaleX - itemView.left)
            // Drop of a circle point below its top: R − √(R² − d²), where d is the distance from
            // the recycler centre to the item centre. With R 300 and d 180 this is 300 − 240 = 60,
            // plus viewHeight / 6 (integer division, 20 for a height of 120).
            var verticalTranslation = arcRadius -
                    sqrt(arcRadius.toFloat().pow(2)
                        - horizontalTranslation.toFloat().pow(2))
            val y = viewHeight / 6
            verticalTranslation += y

            // 设置偏移
            itemView.translationY = verticalTranslation

            // 向两边靠拢
            if (position < 0) {
                // Moves scaled items back toward their neighbours by the width lost on one side;
                // with width 100 and scale 0.613 this is about 19.35, negative on the left side.
                itemView.translationX = -((viewWidth / 2) - viewWidth * scale / 2)
            } else {
                itemView.translationX =
                    ((viewWidth / 2) - viewWidth * scale / 2)
            }
        }
    }


    /**
     * 创建适配器
     */
    private fun createAdapter(single: Boolean): GiftAtlasArcAdapter {
        // Also attaches itself to arcRecycler, so the recycler must be found before this runs.
        val arcAdapter = GiftAtlasArcAdapter(single)
        arcAdapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(v: View, position: Int) {
                // Compares the clicked adapter position with the stored list index, so this check
                // relies on the adapter reporting list indices.
                if (selectedPosition == position) {
                    return
                }
                // Records the click target so the one-step jump guard in onScrollBeChanged
                // measures from it.
                scrollPosition = position
                arcLayoutManager.smoothScrollToView(arcRecycler, v)
            }

            override fun onItemLongClick(v: View, position: Int) {}

        })
        arcRecycler?.adapter = arcAdapter
        return arcAdapter
    }


    /**
     * 获取真实的下标
     */
    @Suppress("NAME_SHADOWING")
    private fun getRealPosition(position: Int): Int {
        // Returns -1 when there is no adapter or the list is empty, which onItemSelected treats as
        // no selection.
        val listSize = adapter?.items?.takeIf { it.isNotEmpty() }?.size ?: return -1
        val size = listSize.takeIf { it > 0 } ?: 1
        // Kotlin's % keeps the sign, so a negative position such as -3 with 5 items yields -3 and
        // is rejected as -1.
        val realPos = position % size
        return if (realPos < 0 || realPos >= size) {
            -1
        } else {
            realPos
        }
    }

    /**
     * 设置dialog的宽度
     */
    override fun getDialogWidth(): Int {
        // In tablet mode the dialog spans the full screen width, which in turn raises arcColumns.
        return if (isTablet()) {
            DensityUtils.getScreenWidth(context)
        } else {
            super.getDialogWidth()
        }
    }

    /**
     * 设置dialog的最大高度
     */
    override fun getMaxHeight(): Int {
        return peekHeight
    }

    /**
     * 设置dialog的默认高度
     */
    override fun setDefaultHeight(): Int {
        return DensityUtils.getScreenHeight(context)
    }

    /**
     * 设置dialog的弹出高度
     */
    override fun getPeekHeight(): Int {
        // Full screen height is used only when the callback mode, the device check and the absence
        // of magic-window or multi-window mode all hold.
        return if (isTablet() && DeviceUtils.isTabletDevice2(context) && !isLargeScreen(
                context
            )
        ) {
            setDefaultHeight()
        } else {
            super.getPeekHeight()
        }
    }

    /**
     * 设置dialog的背景透明度
     */
    override fun getDimAmount(): Float {
        return 0.2f
    }

    private fun isLargeScreen(context: Context?): Boolean {
        // A context that is not an Activity is passed to the multi-window check as null.
        return ScreenUtils.isMagicWindowMode2(context) || ScreenUtils.isInMultiWindow(context as? Activity)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the callback restore its own state once the sheet is gone.
        callback?.reset()
    }

    /**
     * 获取横屏pad模式下底部弹窗的高度百分比
     */
    override fun getLandPadHeightPercent(): Float {
        return 1f
    }

    /**
     * Reads the tablet layout mode from the callback; a missing callback counts as not tablet.
     */
    private fun isTablet() = callback?.isEmpty() == true

    /**
     * 作为懒加载使用
     */
    private fun createArcLayoutManager(): GiftRaceMapArcLayoutManager {
        return GiftRaceMapArcLayoutManager(0)
    }

    companion object {
        private const val TAG = "GiftAtlasArcDialog"

        private const val ARC_DATA_KEY = "key_arg_arc_data"


        @JvmStatic
        @JvmOverloads
        fun showDialog(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc
        ) {
            show(fm,contentFragment,data)
        }

        @JvmStatic
        @JvmOverloads
        fun showDialog(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag:String
        ) {
            showWithTag(fm,contentFragment,data,dialogTag)
        }


        @JvmStatic
        @JvmOverloads
        fun showDialog(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag:String,
            callback: GiftAtlasView?
        ) {
            showWithCallback(fm, contentFragment, data, dialogTag, callback)
        }

        fun show(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc
        ) {
            showWithCallback(fm, contentFragment, data)
        }


        fun showWithTag(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag:String
        ) {
            showWithCallback(fm, contentFragment, data, dialogTag)
        }


        /**
         * All show paths end here; the tag defaults to TAG. Only data goes into arguments, so
         * callback and contentFragment are plain fields and are not part of any state the system
         * restores.
         */
        fun showWithCallback(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag:String=TAG,
            callback: GiftAtlasView? = null
        ){
            GiftAtlasArcDialog().apply {
                arguments = Bundle().apply {
                    this.putSerializable(ARC_DATA_KEY, data)
                }
                // An explicit callback wins; otherwise the content fragment is used if it
                // implements GiftAtlasView, else callback stays null.
                this.callback = (callback ?: contentFragment) as? GiftAtlasView

                this.contentFragment = contentFragment
                addFragment(
                    fm,
                    this,
                    dialogTag
                )
            }
        }

    }

}
