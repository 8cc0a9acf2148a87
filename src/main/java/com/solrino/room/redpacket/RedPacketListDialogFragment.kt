/*
 * Shows red packets as a full-screen, dimmed dialog in which each page of a ViewPager is a
 * WaitGrabRedPacketFragment. launch passes the list and the page parameter through the arguments
 * bundle, but the timer and callback are only held in fields on this instance. The adapter's
 * callback is this fragment, so events from each page pass through the overrides here and are
 * relayed to the outer callback. Every shown page is reported through presenter.trackMiddleShow:
 * once on creation and again on each page selection.
 */
package com.solrino.room.redpacket

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.log.AppLogger
import com.solrino.room.R
import com.solrino.room.network.data.DataRedPacketInfo
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.redpacket.WaitGrabRedPacketFragment.RedPacketCallback
import com.solrino.room.redpacket.data.DataGrabRedPacket
import com.solrino.room.redpacket.data.DataRedPacketPageParameter
import com.solrino.room.timer.MainTimer
import com.solrino.base.utils.DensityUtils
import room.binding.RedPacketListBinding

/**
 * 红包列表弹窗
 */
class RedPacketListDialogFragment : BaseLiveMVPDialogFragment<RedPacketMiddleTracker>(), RedPacketListView,
    RedPacketCallback {

    companion object {
        const val TAG = "RedPacketListDialogFragment"
        const val BUNDLE_RED_PACKET_LIST_KEY = "bundle_red_packet_list"
        const val BUNDLE_RED_PACKET_PARAMETER_KEY = "bundle_red_packet_parameter"


        /**
         * @param manager FragmentManager
         * @param redPacketList 红包列表
         * @param parameter Fragment 参数
         * @param projectTimer 主定时器
         * @param callback 回调
         */
        fun launch(
            manager: FragmentManager?,
            redPacketList: java.util.ArrayList<DataRedPacketInfo>?,
            parameter: DataRedPacketPageParameter?,
            projectTimer: MainTimer?,
            callback: RedPacketCallback?
        ) {
            // A null or empty list is only logged, and no dialog is added.
            if (redPacketList.orEmpty().isEmpty()) {
                AppLogger.liveInfo(TAG, "launch: redList is null")
                return
            }
            if (manager == null) {
                return
            }

            //尝试找到已经存在的 Dialog，然后移除掉
            val ts = manager.beginTransaction()
            // The old fragment is removed and the new one added in the same transaction, so at
            // most one instance is attached under TAG.
            val oldFragment = manager.findFragmentByTag(TAG)
            if (oldFragment != null) {
                ts.remove(oldFragment)
            }
            //添加进 Dialog
            val fragment = RedPacketListDialogFragment()
            // The timer and callback are not in the bundle, so they exist only on this instance
            // and are not read back from arguments.
            fragment.setTimer(projectTimer)
            fragment.setCallback(callback)

            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_RED_PACKET_LIST_KEY, redPacketList)
            bundle.putSerializable(BUNDLE_RED_PACKET_PARAMETER_KEY, parameter)
            fragment.arguments = bundle
            ts.add(fragment, TAG)
            // With commitAllowingStateLoss the commit still runs after the host has saved state,
            // but it may not survive a restore.
            ts.commitAllowingStateLoss()
        }
    }

    private var callback: RedPacketCallback? = null
    private lateinit var binding: RedPacketListBinding
    private var redPacketList: MutableList<DataRedPacketInfo>? = null
    private var redPacketParameter: DataRedPacketPageParameter? = null
    private var timer: MainTimer? = null
    /**
     * Starts at 0 and is updated only by onPageSelected; it is used as the index for tracking
     * reports.
     */
    private var currentPage: Int = 0

    /**
     * The adapter is created on first access in setupPager and uses childFragmentManager, so the
     * page fragments are nested under this dialog.
     */
    private val pagerAdapter: RedPacketPagerAdapter by lazy { RedPacketPagerAdapter(childFragmentManager) }

    override fun getFragmentTag(): String = TAG
    override fun shouldApplyLayout() = false

    override fun shouldApplyAnimation(): Boolean {
        return false
    }

    override fun createPresenter(): RedPacketMiddleTracker = RedPacketMiddleTracker()

    override fun getUI(): RedPacketListDialogFragment = this

    fun getCallback(): RedPacketCallback? {
        return callback
    }

    /**
     * This is the same as getCallback but logs when the callback is null; every relay method goes
     * through it.
     */
    fun getRedPacketCallback(): RedPacketCallback? {
        if (callback == null) {
            AppLogger.liveInfo(TAG, "getRedPacketCallback: callback is null")
        }
        return callback
    }

    fun getTimer(): MainTimer? {
        return timer
    }

    fun setCallback(callback: RedPacketCallback?) {
        this.callback = callback
    }

    fun setTimer(timer: MainTimer?) {
        this.timer = timer
    }

    /**
     * 重设红包页面的 ViewPager 的 Margin 与 Padding
     */
    private fun postPagerLayout() {
        // The work is posted so that container.width has been measured. For example, a 1080 px
        // container with 254dp equal to 762 px gives pad = 159. If pad is 0 or less, the pager is
        // left as it is.
        binding.container.post {
            //父布局可用区域宽度减去预留显示宽度，即左右 Margin与 Padding
            val pad = (binding.container.width - DensityUtils.dp2pxInt(254)) / 2
            if (pad > 0) {
                // Keeping one page on each side alive lets the neighbours render in the padded
                // area.
                binding.viewPager.offscreenPageLimit = 1
                val marign = DensityUtils.dp2pxInt(30)
                //设置页面左右 Padding
                binding.viewPager.setPadding(pad, 0, pad, 0)
                binding.viewPager.clipToPadding = false
                //允许左右页面展示出来
                binding.viewPager.clipChildren = false
                //页面滑动间隔
                binding.viewPager.pageMargin = marign
            }
        }
    }

    fun initViews() {
        binding.closeButton.setOnClickListener {
            // Closing goes through onRedPacketFinished, so the outer callback is told before the
            // dialog is dismissed.
            onRedPacketFinished()
        }
        setupPager()
        //监听父布局宽度，并更新 ViewPager的 Margin 与 Padding
        binding.container.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val newWidth = right - left
            val oldWidth = oldRight - oldLeft
            // Requiring oldWidth > 0 skips the first layout, which setupPager's own
            // postPagerLayout already covers. Because getItemPosition returns POSITION_NONE,
            // notifyDataSetChanged rebuilds the pages.
            if (newWidth != oldWidth && newWidth > 0 && oldWidth > 0) {//判断是否重设页面参数
                postPagerLayout()
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化红包 ViewPager 与适配器
     */
    private fun setupPager() {
        // The timer and callback are set before the adapter is attached, so the first pages
        // created by getItem receive them.
        pagerAdapter.setTimer(timer)
        pagerAdapter.setCallback(this)
        pagerAdapter.setData(redPacketList, redPacketParameter)
        binding.viewPager.adapter = pagerAdapter
        postPagerLayout()
        //页面切换监听，用于上报中台
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // getOrNull passes null when the position is outside the list.
            override fun onPageSelected(position: Int) {
                currentPage = position
                presenter?.trackMiddleShow(
                    context,
                    redPacketParameter?.redPacketNum ?: 0,
                    redPacketList?.size ?: 0,
                    currentPage,
                    redPacketList?.getOrNull(currentPage)
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is drawn behind the system bars at full size with a 0.4 dim. With
        // setCancelable(false) and setCanceledOnTouchOutside(false), the back key and outside taps
        // do not close it.
        dialog?.apply {
            window?.apply {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                setGravity(Gravity.CENTER)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.4F)
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RedPacketListBinding.inflate(inflater)
        // initData must run before initViews, because setupPager hands redPacketList and
        // redPacketParameter to the adapter.
        initData()
        initViews()
        // This reports the page shown when the dialog is created, at currentPage 0, separately
        // from onPageSelected.
        presenter?.trackMiddleShow(
            context,
            redPacketParameter?.redPacketNum ?: 0,
            redPacketList?.size ?: 0,
            currentPage,
            redPacketList?.getOrNull(currentPage)
        )
        return binding.root
    }

    private fun initData() {
        arguments?.apply {
            // The safe casts leave the fields null when a key is missing or holds another type. A
            // null list makes setData keep the adapter empty.
            redPacketList = getSerializable(BUNDLE_RED_PACKET_LIST_KEY) as? MutableList<DataRedPacketInfo>
            redPacketParameter = getSerializable(BUNDLE_RED_PACKET_PARAMETER_KEY) as? DataRedPacketPageParameter
        }
    }

    override fun onRedPacketInfoUpdated(redPacketInfo: DataRedPacketInfo?) {
        getRedPacketCallback()?.onRedPacketInfoUpdated(redPacketInfo)
    }

    /**
     * After destroy, every relay finds a null callback and only logs.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback = null
        timer = null
    }

    override fun onCountdownUpdate(countdown: Long, subDuration: Boolean, duration: Int) {
        getRedPacketCallback()?.onCountdownUpdate(countdown, subDuration, duration)
    }

    /**
     * The outer callback is notified first, and then the dialog is dismissed even if state has
     * been saved.
     */
    override fun onRedPacketFinished() {
        getRedPacketCallback()?.onRedPacketFinished()
        dismissAllowingStateLoss()
    }

    override fun onRedPacketClicked(position: Int) {
        getRedPacketCallback()?.onRedPacketClicked(position)
        // Moving the pager to a different page fires onPageSelected, which updates currentPage and
        // sends a tracking report.
        binding.viewPager.currentItem = position
        AppLogger.liveInfo(TAG, "setRedPacketCurrentPage: position = $position")
    }

    override fun onDismissRequested() {
        getRedPacketCallback()?.onDismissRequested()
    }

    override fun onGrabSuccess(grabRedPacket: DataGrabRedPacket?, redPacketInfo: DataRedPacketInfo?) {
        getRedPacketCallback()?.onGrabSuccess(grabRedPacket, redPacketInfo)
    }

    override fun onGrabFailed(grabRedPacket: DataGrabRedPacket?, redPacketInfo: DataRedPacketInfo?) {
        getRedPacketCallback()?.onGrabFailed(grabRedPacket, redPacketInfo)
    }
}
