/*
 * A centered, non-cancelable dialog fragment that shows the cost, success chance and rewards of a
 * pet vitality wash, and lets the user submit it through PetWashPulpPresenter. newInstance packs
 * the user, the pet activity and the next-level name into arguments. onCreateViewExecute binds the
 * views and then initData, which copies those arguments into presenter fields and fills the texts
 * from petVitalityResp. The confirm button checks minor status and then calls submitWash. The
 * presenter answers through the view methods at the bottom, which forward to listener; listener is
 * cleared in onDestroy, so later callbacks reach nobody.
 */
package com.solrino.room.panel.pet.washpulp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.DataWashPulpResult
import com.solrino.room.panel.pet.data.PetActivityData
import account.ServiceHub
import app.log.AppLogger
import ui.click.DebouncedClickListener

/**
 * 宠物活性值洗髓活动弹窗。
 *
 * 展示活动信息与确认按钮，提交洗髓请求并回调结果。
 */
class PetWashPulpFragment : BaseLiveMVPDialogFragment<PetWashPulpPresenter>(), PetWashPulpView {

    companion object {
        const val TAG = "PetWashPulpFragment"

        /**
         * Argument keys shared by newInstance and initData; renaming one without the other
         * silently leaves the presenter fields unset.
         */
        const val KEY_USER = "key_user"
        const val KEY_PET = "key_pet"
        const val KEY_NEXT_LEVEL_NAME = "key_next_level_name"

        /**
         * 展示「洗髓」弹窗的封装方法。
         *
         * 在展示前先处理已存在的同 tag 弹窗实例。
         *
         * @param fragment 弹窗实例。
         * @param fragmentManager 操作 Fragment 的管理类。
         */
        fun show(fragment: DialogFragment, fragmentManager: FragmentManager) {
            val ft = fragmentManager.beginTransaction()
            // The old instance under the same TAG is removed in the same transaction that adds the
            // new one, so showing through this method keeps at most one copy attached.
            val oldFragment = fragmentManager.findFragmentByTag(TAG)
            oldFragment?.let {
                ft.remove(it)
            }
            ft.add(fragment, TAG)
            // commitAllowingStateLoss lets this run after the host saved its state, at the cost
            // that the transaction can be lost if that state is restored.
            ft.commitAllowingStateLoss()
        }

        /**
         * 构建洗髓弹窗实例，并注入所需数据。
         *
         * @param user 当前登录用户。
         * @param pet 宠物活动数据。
         * @param nextLevelName 下一阶名称。
         * @return 已初始化参数的弹窗实例。
         */
        fun newInstance(user: DataLogin?, pet: PetActivityData?, nextLevelName: String?): PetWashPulpFragment {
            val fragment = PetWashPulpFragment()
            val args = Bundle()
            // user and pet may be null here; initData assigns them only when the stored value has
            // the expected type.
            args.putSerializable(KEY_USER, user)
            args.putSerializable(KEY_PET, pet)
            args.putString(KEY_NEXT_LEVEL_NAME, nextLevelName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * View references are filled in initView and stay null if inflation returned no view, hence
     * the safe calls everywhere.
     */
    private var ivClose: ShapeableImageView? = null
    private var tvChance: TextView? = null
    private var tvCost: TextView? = null
    private var tvInfo: TextView? = null
    private var tvOk: TextView? = null

    /**
     * 弹窗回调，用于接收洗髓结果和价格回填。
     *
     * 重复设置时会覆盖旧回调。
     */
    var listener: WashPulpListener? = null

    override fun getUI(): PetWashPulpFragment {
        return this
    }

    override fun createPresenter(): PetWashPulpPresenter {
        return PetWashPulpPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches do not close the dialog; only the close button, the minor
        // check or the presenter's closeDialog dismiss it.
        isCancelable = false
        setStyle(STYLE_NORMAL, com.solrino.giftmodule.R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.live_fragment_pet_wash_pulp, container, false)
        // initView must run before initData, because initData writes into the TextViews that
        // initView looks up.
        initView(view)
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window styling is applied here, once the dialog exists: wrap-content size, centered,
        // with the background dimmed to half.
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.live_common_dialog_anim)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.5f)
        }
    }

    /**
     * One listener serves both buttons and dispatches on the clicked view's id.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_ok -> {
                    onClickSubmit()
                }
                R.id.iv_close -> {
                    val activityId = getPresenter()?.petActivity?.activityId
                    AppLogger.liveInfo("$TAG cancel $activityId")
                    dismissAllowingStateLoss()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 点击确认洗髓按钮后先校验防沉迷，再发起接口请求。
     */
    fun onClickSubmit() {
        val activityId = getPresenter()?.petActivity?.activityId
        AppLogger.liveInfo("$TAG onClickSubmit $activityId")
        // 未成年人模式下提示并直接关闭弹窗
        if (ServiceHub.getInstance().accountService.checkIsMinor()) {
            ToastUtils.postResource(R.string.live_traffic_card_minors)
            dismissAllowingStateLoss()
        } else {
            getPresenter()?.submitWash()
        }
    }

    /**
     * 初始化弹窗展示数据。
     *
     * 包括用户信息、洗髓活动信息和预期结果提示文案。
     */
    private fun initData() {
        // Copies the arguments into the presenter, which reads user, petActivity, roomId and
        // nextLevelName when submitWash builds the request.
        arguments?.let {
            val user = it.getSerializable(KEY_USER)
            if (user is DataLogin) {
                getPresenter()?.user = user
            }

            val pet = it.getSerializable(KEY_PET)
            if (pet is PetActivityData) {
                getPresenter()?.petActivity = pet
            }

            getPresenter()?.roomId = roomId()
            getPresenter()?.nextLevelName = it.getString(KEY_NEXT_LEVEL_NAME)
        }

        // If the activity or its petVitalityResp is missing, the three texts keep whatever the
        // layout defines.
        getPresenter()?.petActivity?.petVitalityResp?.let {
            // Only the price goes through NumberFormatUtil; the rewards and successRate are
            // inserted with plain toString.
            tvCost?.text = getString(R.string.live_pet_wash_pulp_cost, NumberFormatUtil.format(it.price))
            tvInfo?.text = getString(R.string.live_pet_wash_pulp_info,
                getPresenter()?.nextLevelName,
                it.rewardGolds.toString(),
                it.rewardLoveValue.toString())
            tvChance?.text = getString(R.string.live_pet_wash_pulp_chance, it.successRate.toString())
        }
    }

    override fun getCurrentPageId(): String {
        return "pet_wash_pulp"
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * 初始化视图并绑定点击事件。
     *
     * @param view 根视图。
     */
    fun initView(view: View?) {
        tvChance = view?.findViewById(R.id.tv_chance)
        tvCost = view?.findViewById(R.id.tv_cost)
        tvInfo = view?.findViewById(R.id.tv_info)
        tvOk = view?.findViewById(R.id.tv_ok)
        ivClose = view?.findViewById(R.id.iv_close)

        tvOk?.setOnClickListener(clickListener)
        ivClose?.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destruction, the result, failure and price callbacks from a late presenter
        // response go nowhere.
        listener = null
    }

    /**
     * 将洗髓结果回调给外层监听。
     *
     * @param result 洗髓结果数据。
     */
    override fun showWashPulpResult(result: DataWashPulpResult?) {
        // Pairs the server result with the presenter's activity so the host knows which activity
        // the result belongs to.
        listener?.onWashResult(result, getPresenter()?.petActivity)
    }

    /**
     * 关闭弹窗。
     */
    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * 把当前活动数据回传给外层监听。
     */
    override fun onRetry() {
        // The presenter calls this for the invalid and limit codes; the host gets the activity
        // through onWashFailed.
        listener?.onWashFailed(getPresenter()?.petActivity)
    }

    /**
     * 回传活动价格给外层监听。
     */
    override fun dismissLoading() {
        // The presenter calls this on code 4002; a missing activity or vitality data reports a
        // price of 0.
        listener?.onPriceReady(getPresenter()?.petActivity?.petVitalityResp?.price ?: 0L)
    }

    /**
     * 洗髓弹窗宿主回调。
     *
     * 用于把网络请求结果传回页面层。
     */
    interface WashPulpListener {
        /**
         * 洗髓请求已完成。
         *
         * @param result 洗髓结果，可能为空。
         * @param activity 当前洗髓对应的活动数据。
         */
        fun onWashResult(result: DataWashPulpResult?, activity: PetActivityData?)

        /**
         * 回传当前活动的洗髓价格。
         *
         * @param price 当前活动洗髓价格。
         */
        fun onPriceReady(price: Long)

        /**
         * 洗髓请求返回活动相关错误码时回调。
         *
         * @param activity 当前活动数据。
         */
        fun onWashFailed(activity: PetActivityData?)
    }
}
