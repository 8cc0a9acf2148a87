/*
 * Shows a bottom-sheet dialog that hosts AtlasTaskMainFragment as a child and keeps the header
 * icons in step with it. showDialog packs uid, task id and the live-room flag into arguments, and
 * the dialog forwards those same arguments to the child. The child reports back through the
 * AtlasTaskCallBack overrides, which toggle the question, showcase and reward icons and store
 * taskDesc and myTaskReward. Icon clicks go through the debounced ClickListener into mainFragment.
 * When opened from a live room, a sticky OptionalMessage(true) is posted in onCreate and a
 * matching false one in onDestroyView.
 */
package com.solrino.gift.panelpage.atlastask

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import account.ServiceHub
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import app.state2.SwitchState
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.gift.panelpage.atlastask.guide.AtlasTaskRuleDialogFragment
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskCallBack
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskMainCallback
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskMainFragment
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.live.LiveRoomHost
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.click.DebouncedClickListener

class AtlasTaskDialog : BaseMVPLandBottomSheetDialog<AtlasTaskPresenter>(), AtlasTaskView,
    DialogInterface.OnKeyListener, AtlasTaskCallBack {

    companion object {
        /**
         * Screen height is multiplied by this in setDefaultHeight, e.g. a 2000px screen gives
         * 1740px.
         */
        private const val dialogHeightRatio = 0.870f
        const val TAG = "AtlasTaskDialog"

        /**
         * 展示礼物专辑任务弹窗
         *
         * @param fm               fragment-manager
         * @param uid              查看的uid
         * @param taskId          任务id
         * @param liveRoomSource   是否从直播间打开
         * @param liveRoomCallBack 直播间回调接口
         */
        @JvmOverloads
        @JvmStatic
        fun showDialog(
            fm: FragmentManager,
            uid: Long = ServiceHub.getInstance().accountService.accountId,
            taskId: Long,
            liveRoomSource: Boolean,
            liveRoomCallBack: LiveRoomHost?
        ) {
            // The live-room callback is kept as a field on the instance rather than placed in the
            // Bundle.
            val fragment = AtlasTaskDialog().apply {
                setLiveRoomCallBack(liveRoomCallBack)
            }
            // These keys must match the ones read in loadUid and onCreate, and the child fragment
            // receives this same Bundle.
            var args = Bundle()
            args.putLong("key_args_uid", uid)
            args.putLong("key_task_id", taskId)
            args.putBoolean(KEY_LIVE_ROOM_SOURCE, liveRoomSource)
            fragment.arguments = args
            GiftFragmentHelper.showByTag(fm, fragment, TAG)
        }

        private const val KEY_LIVE_ROOM_SOURCE = "key_live_room_source"
    }


    /**
     * Hidden in initView and shown only once updateTaskDesc receives non-empty text.
     */
    private var questionIcon: View? = null
    private var taskDesc: String? = null

    /** 成就橱窗按钮  */
    private var shopWindowIcon: View? = null

    /** 我的任务奖励按钮  */
    private var myTaskRewardIcon: View? = null

    private var uid: Long = 0
    /**
     * Set only while the details fragment exists and reset to 0 on hide; passed to mainFragment
     * when the reward icon is clicked.
     */
    private var myTaskReward: Long = 0

    private var liveRoomSource = false
    private var liveRoomCallBack: LiveRoomHost? = null

    /**
     * Null before onCreateViewExecute and after onDestroy, so every call goes through a safe call.
     */
    private var mainFragment: AtlasTaskMainCallback? = null

    //region 重写父类
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, run yields null and the comparison gives false. The apply block
        // returns the Boolean unchanged, so the flag equals the stored value.
        liveRoomSource = arguments?.run {
            getBoolean(KEY_LIVE_ROOM_SOURCE).apply{
                if(this){
                    EventBusHelper.postSticky(OptionalMessage(true, TAG))
                }
            }
        } == true
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.gift_dialog_atlas_task, container, false)

        // Receives the dialog's own arguments, so the child reads the same uid and task id keys.
        val fragment = AtlasTaskMainFragment.newInstance(arguments)
        mainFragment = fragment
        fragment.apply {
            taskDescListener = this@AtlasTaskDialog
            liveRoomCallBack = this@AtlasTaskDialog.liveRoomCallBack
        }

        GiftFragmentHelper.addByTag(childFragmentManager, R.id.fl_container, fragment, fragment.getFragmentTag())
        loadUid()
        initView(view)
        // Routes key events to onKey below.
        dialog?.setOnKeyListener(this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fixes the sheet's content height to the base class's maxHeight instead of letting it
        // wrap.
        val maxHeight = maxHeight
        //初始高度设置为maxHeight
        contentView?.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight)
    }

    override fun onDestroy() {
        super.onDestroy()
        liveRoomCallBack = null
        mainFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted only when the opening message was, so each true message gets a matching false.
        if (this.liveRoomSource) {
            EventBusHelper.postSticky(OptionalMessage(false, TAG))
        }
    }

    override fun getUI() = this
    //endregion

    //region 事件订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(stateOnce: SwitchState?) {
        // Closes on any SwitchState that reports on; null or off states are ignored.
        if(stateOnce?.isOn() == true){
            dismissDialog()
        }
    }

    //endregion

    //初始化控件
    private fun initView(view: View?) {
        if (view == null) return
        questionIcon = view.findViewById(R.id.iv_question)
        shopWindowIcon = view.findViewById(R.id.iv_shop_window)
        myTaskRewardIcon = view.findViewById(R.id.iv_my_task_reward)
        shopWindowIcon?.setOnClickListener(clickListener)
        myTaskRewardIcon?.setOnClickListener(clickListener)
        // The listener is attached before hiding, so the icon works as soon as updateTaskDesc
        // shows it.
        questionIcon?.run {
            this.setOnClickListener(clickListener)
            this.hide()
        }
    }

    /**
     * Lazy, so one ClickListener is built on first use in initView and shared by all three icons.
     */
    private val clickListener: ClickListener by lazy { ClickListener(this) }


    //region 业务逻辑方法

    private fun loadUid() {
        // Stays 0 when there are no arguments; getLong also returns 0 when the key is absent.
        var uid = 0L
        arguments?.run {
            uid = getLong("key_args_uid")
        }
        this.uid = uid
    }

    private fun dismissDialogForBack() {
        this.dismissAllowingStateLoss()
    }

    fun showRuleDialog() {
        // Does nothing while taskDesc is null.
        taskDesc?.run {
            AtlasTaskRuleDialogFragment.show(fragmentManager, this)
        }
    }

    fun showAchievementShowcasePage(uid: Long) {
        mainFragment?.showAchievementShowcasePage(uid)
    }

    /**
     * 展示我的任务详情页
     */
    fun showMyTaskDetailsPage() {
        // Returns before opening the page whenever the guard returns true.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }
        // Passes the last stored reward, which is 0 after hideMyTaskRewardImage or if it was never
        // set.
        mainFragment?.showMyTaskDetailsPage(myTaskReward)
    }
    //endregion

    private class ClickListener(private val dialog: AtlasTaskDialog) :
        DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // A null view or any other id falls through with no action.
            when (v?.id) {
                R.id.iv_question -> dialog.showRuleDialog()
                R.id.iv_shop_window -> dialog.showAchievementShowcasePage(dialog.uid)
                R.id.iv_my_task_reward -> dialog.showMyTaskDetailsPage()
            }
        }

    }

    override fun isBindEventBus() = true

    override fun createPresenter() = AtlasTaskPresenter()

    //region 父类
    override fun getLandPadHeightPercent(): Float {
        // Same ratio as dialogHeightRatio, written as a literal.
        return 0.87f
    }

    override fun setDefaultHeight() = (DensityUtils.getScreenHeight(context) * dialogHeightRatio).toInt()

    override fun getDimAmount() = 0.3f

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The helper's result is returned as the consumed flag, and dismissDialogForBack is handed
        // over as the dismiss action.
        return GiftFragmentHelper.removeWithRightOutOnSlide(
            childFragmentManager, keyCode, event
        ) { this.dismissDialogForBack() }
    }
    //endregion

    //region  成就callback
    override fun updateTaskDesc(desc: String?) {
        taskDesc = desc
        // Null and "" both hide the icon; "abc" shows it.
        val isVisible = desc?.isNotEmpty() == true

        questionIcon.setVisibleOrHidden(isVisible)
        questionIcon?.expandTouchArea()
    }

    override fun hideAchievementShowcaseImage() {
        shopWindowIcon?.visibility = View.GONE
    }

    override fun showAchievementShowcaseImage() {
        // 有二级页面弹出时不显示橱窗按钮
        if (childFragmentManager.fragments.size <= 1) {
            shopWindowIcon?.visibility = View.VISIBLE
        }
    }

    override fun showMyTaskRewardImage(reward: Long) {
        // The reward is stored and the icon shown only when the details fragment is found by this
        // tag; otherwise the call is ignored and the earlier value remains.
        val target = childFragmentManager.findFragmentByTag("AtlasTaskDetailsFragment")
        target?.let {
            myTaskReward = reward
            myTaskRewardIcon?.visibility = View.VISIBLE
        }
    }

    override fun hideMyTaskRewardImage() {
        // Reset so a later click cannot pass a stale reward.
        myTaskReward = 0
        myTaskRewardIcon?.visibility = View.GONE
    }

    override fun dismissDialog() {
        this.dismissAllowingStateLoss()
    }

    fun getLiveRoomCallBack(): LiveRoomHost? {
        return liveRoomCallBack
    }

    fun setLiveRoomCallBack(liveRoomCallBack: LiveRoomHost?) {
        this.liveRoomCallBack = liveRoomCallBack
    }

    /**
     * Unlike the parameterless showMyTaskDetailsPage, this forwards an album id to showAlbumId.
     */
    override fun showMyTaskDetailsPage(albumId: Long) {
        mainFragment?.showAlbumId(albumId)
    }
    //endregion
}
