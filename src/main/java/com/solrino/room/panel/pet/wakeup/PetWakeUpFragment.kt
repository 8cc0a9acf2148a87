/*
 * Shows a non-cancelable dialog with the user and the pet to wake, and the wake-up price, then
 * submits the wake-up through PetWakeUpPresenter. newInstance packs the user and pet into
 * arguments, and show adds the dialog. When the view is created, initData copies those arguments
 * and the room id into the presenter, then fills the views from the presenter's fields. The
 * presenter reports each server result back through the PetWakeupView methods at the bottom. Those
 * methods forward it to the WakeUpListener and close the dialog. The listener is cleared in
 * onDestroy, so results that arrive later reach no one.
 */
package com.solrino.room.panel.pet.wakeup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import account.ServiceHub
import app.log.AppLogger
import ui.click.DebouncedClickListener

/**
 * 宠物唤醒弹窗：展示主播与待唤醒宠物、唤醒价格，确认后提交唤醒并把结果回调给宠物面板。
 */
class PetWakeUpFragment : BaseLiveMVPDialogFragment<PetWakeUpPresenter>(), PetWakeupView {

    /**
     * TAG is both the fragment tag that show looks up and the prefix of this dialog's log lines.
     */
    companion object {
        const val TAG = "PetWakeUpFragment"

        const val KEY_USER = "key_user"
        const val KEY_PET = "key_pet"

        /** Shows the dialog, replacing an earlier one under the same tag. */
        fun show(fragment: DialogFragment, fragmentManager: FragmentManager) {
            // Removing the fragment already under TAG in the same transaction leaves only one
            // wake-up dialog. The commit goes through even after the host's state has been saved.
            val ft = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag(TAG)?.let {
                ft.remove(it)
            }
            ft.add(fragment, TAG)
            ft.commitAllowingStateLoss()
        }

        /**
         * Either value may be null. initData then leaves that presenter field as it was and skips
         * filling its views.
         */
        fun newInstance(user: DataLogin?, pet: PetActivityData?): PetWakeUpFragment {
            val fragment = PetWakeUpFragment()
            val args = Bundle()
            args.putSerializable(KEY_USER, user)
            args.putSerializable(KEY_PET, pet)
            fragment.arguments = args
            return fragment
        }
    }

    private var avatarView: AvatarImageView? = null
    private var petView: ImageView? = null
    private var nameView: TextView? = null
    private var costView: TextView? = null
    private var infoView: TextView? = null
    private var submitView: TextView? = null
    private var cancelView: TextView? = null

    /**
     * Gets the wake-up results. It is null until setListener is called and again after onDestroy,
     * and the callbacks do nothing while it is null.
     */
    private var listener: WakeUpListener? = null

    fun setListener(listener: WakeUpListener?) {
        this.listener = listener
    }

    override fun getUI(): PetWakeUpFragment {
        return this
    }

    override fun createPresenter(): PetWakeUpPresenter {
        return PetWakeUpPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog. Only cancel, the minor check or a
        // presenter result closes it.
        isCancelable = false
        setStyle(STYLE_NORMAL, com.solrino.giftmodule.R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater may be null, giving a null view. initView and initData use safe calls, so
        // they then do nothing.
        val view = inflater?.inflate(R.layout.live_fragment_pet_wake_up, container, false)
        initView(view)
        // initData runs after initView, so the views it fills already exist.
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog is created, so size, gravity, animation and a
        // half-strength dim behind it are set here.
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.live_common_dialog_anim)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.5f)
        }
    }

    /**
     * One debounced listener serves both buttons and dispatches on the view id. Rapid repeated
     * taps therefore do not send the wake-up twice.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_submit -> onClickSubmit()
                R.id.tv_cancel -> {
                    AppLogger.liveInfo("$TAG cancel ${getPresenter()?.petActivity?.activityId}")
                    dismissAllowingStateLoss()
                }
                else -> {
                }
            }
        }
    }

    /** Minors are told they cannot and the dialog closes; others submit the wake-up. */
    fun onClickSubmit() {
        AppLogger.liveInfo("$TAG onClickSubmit ${getPresenter()?.petActivity?.activityId}")
        // The minor check comes before any request, so a minor never sends a wake-up and the
        // dialog just closes.
        if (ServiceHub.getInstance().accountService.checkIsMinor()) {
            ToastUtils.postResource(R.string.live_traffic_card_minors)
            dismissAllowingStateLoss()
        } else {
            // No close here. The presenter shows a waiting dialog and closes this one only for the
            // result codes it handles.
            getPresenter()?.submitWakeup()
        }
    }

    private fun initView(view: View?) {
        avatarView = view?.findViewById(R.id.iv_avatar)
        petView = view?.findViewById(R.id.iv_pet)
        nameView = view?.findViewById(R.id.tv_name)
        costView = view?.findViewById(R.id.tv_cost)
        infoView = view?.findViewById(R.id.tv_info)
        submitView = view?.findViewById(R.id.tv_submit)
        cancelView = view?.findViewById(R.id.tv_cancel)
        submitView?.setOnClickListener(clickListener)
        cancelView?.setOnClickListener(clickListener)
    }

    private fun initData() {
        // Each argument is used only if it has the expected type, so a missing or different value
        // leaves that presenter field unchanged.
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
        }
        getPresenter()?.user?.let {
            avatarView?.setData(it)
            nameView?.text = it.nickname
        }
        getPresenter()?.petActivity?.let {
            // The unawakened picture is shown when present, otherwise the normal tier picture. The
            // success dialog shows the tier picture.
            UxinImageLoader.getInstance().displayUrl(petView, it.unawakeTierPic ?: it.tierPic)
            costView?.text = NumberFormatUtil.format(it.petAwakePrice)
            infoView?.text = it.petName ?: it.tierName
        }
    }

    override fun getCurrentPageId(): String {
        return "pet_wake_up"
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, results that reach showWakeupActivity, dismissLoading or onRetry have no
        // listener to call.
        listener = null
    }

    override fun showWakeupActivity(activityData: PetActivityData?) {
        listener?.onPetData(activityData)
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * The presenter calls this for the no-balance code. It passes on the pet's wake-up price, or 0
     * when there is no pet data.
     */
    override fun dismissLoading() {
        listener?.onPriceConfirmed(getPresenter()?.petActivity?.petAwakePrice ?: 0L)
    }

    /**
     * Called for the invalid code, so the panel can reload this pet.
     */
    override fun onRetry() {
        listener?.onWakeUpRetry(getPresenter()?.petActivity)
    }

    /** What the pet panel hears from the wake-up dialog. */
    interface WakeUpListener {
        /** The pet woke up (its new data). */
        fun onPetData(data: PetActivityData?)

        /** The balance was short: the wake-up price, for the top-up. */
        fun onPriceConfirmed(topVitality: Long)

        /** The server refused this pet's wake-up: the panel reloads it. */
        fun onWakeUpRetry(data: PetActivityData?)
    }
}
