/*
 * Shows a centered dialog where the user picks an amount of pet gold to spend feeding a pet. The
 * dialog is created through newInstance, whose arguments initData reads back into fields and hands
 * to FeedPetPresenter before it fills the reward texts. The confirm click checks the chosen amount
 * against the gold balance and asks the presenter to feed. The presenter answers through
 * showFeedResult or showFeedEmpty, which notify the registered FeedResultListener and close the
 * dialog. While its view exists, the dialog is registered with KeyboardEventBus so the number
 * field loses focus when the keyboard hides.
 */
package com.solrino.room.panel.pet.feed

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.KeyboardUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.ui.numberpicker.NumberPickerView
import keyboard.KeyboardEventBus
import keyboard.KeyboardListener

class FeedPetDialog :
    BaseLiveMVPDialogFragment<FeedPetPresenter>(),
    PetFeedView, KeyboardListener {

    companion object {
        const val TAG = "FeedPetDialog"
        private const val PAGE_ID = "pet_page"

        private const val KEY_PET_ID: String = "key_pet_id"
        private const val KEY_ANCHOR_ID: String = "key_anchor_id"
        private const val KEY_ACTIVITY_ID: String = "key_activity_id"
        private const val KEY_EXTRA_EXP_RATIO = "key_extra_exp_ratio"
        private const val KEY_PET_GOLD = "key_pet_gold"
        private const val KEY_VITALITY_NAME = "key_vitality_name"
        private const val KEY_EXP_PER_GOLD = "key_exp_per_gold"

        /**
         * Packs every input into the fragment arguments so they survive recreation; note that
         * goldPerExp is stored under KEY_EXP_PER_GOLD and available under KEY_PET_GOLD.
         */
        fun newInstance(
            petId: Long,
            anchorId: Long,
            activityId: Long,
            extraExpRatio: Int,
            goldPerExp: Long,
            available: Long,
            vitalityName: String
        ): FeedPetDialog {
            return FeedPetDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_PET_ID, petId)
                    putLong(KEY_ANCHOR_ID, anchorId)
                    putLong(KEY_ACTIVITY_ID, activityId)
                    putInt(KEY_EXTRA_EXP_RATIO, extraExpRatio)
                    putLong(KEY_PET_GOLD, available)
                    putString(KEY_VITALITY_NAME, vitalityName)
                    putLong(KEY_EXP_PER_GOLD, goldPerExp)
                }
            }
        }
    }

    /**
     * View references are set in initView and stay null if the view is missing or lacks an id, so
     * every use goes through a safe call.
     */
    private var numberPicker: NumberPickerView? = null
    private var goldText: AppCompatTextView? = null
    private var rationText: AppCompatTextView? = null
    private var loveText: AppCompatTextView? = null
    private var confirmView: AppCompatTextView? = null
    private var setMaxView: AppCompatTextView? = null
    private var myBeanText: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null

    /** 额外经验 比例 */
    private var expRatio = 0

    /**
     * Gold balance passed in as available; both the confirm check and the max button limit the
     * feed amount by it.
     */
    private var petGold = 0L
    private var expPerGold = 0L
    private var vitalityName = ""
    /**
     * Held so the result handlers can report back, and cleared in onDestroy so the dialog drops
     * its reference to the owner.
     */
    private var callback: FeedResultListener? = null

    interface FeedResultListener {
        fun onFeedFinished(petId: Long)
        fun onFeedCancelled(petId: Long)
    }

    /**
     * Window settings are applied here, once the dialog exists; touches outside the dialog are
     * ignored rather than dismissing it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setDimAmount(0.8F)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    /**
     * Order matters: views are found before listeners and the picker are set up, and initData runs
     * last so the texts it fills already exist.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.dialog_feed_pet, container, false)

        initView(view)
        bindListeners()
        initNumberPicker()
        initData()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with register in bindListeners, so the bus stops calling this dialog once its
        // view is gone.
        KeyboardEventBus.getInstance().unregister(this)
    }

    override fun getCurrentPageId(): String {
        return PAGE_ID
    }

    override fun createPresenter(): FeedPetPresenter {
        return FeedPetPresenter()
    }

    /**
     * The picker starts at 1 with a floor of 1 and a ceiling of 999999; the ceiling ignores the
     * balance, which the confirm click checks instead.
     */
    private fun initNumberPicker() {
        numberPicker?.run {
            setBgResource(0)
            setMinDefaultNum(1)
            setCurrentNumber(1)
            setMaxValue(999999)
        }
    }

    private fun setNumberAndAvailable() {
        goldText?.text = StringResUtil.getString(R.string.live_feed_pet_reword_exp, expPerGold)
        rationText?.text = StringResUtil.getString(R.string.live_feed_pet_reword_exp_ratio, vitalityName, expRatio)
        // The love reward line is hidden for the host; for others its text comes from the picker's
        // change listener.
        loveText?.visibility = if (isHost) View.GONE else View.VISIBLE
        myBeanText?.text = getString(R.string.live_pet_my_bean, NumberFormatUtil.formatNumber(petGold))
    }

    /**
     * getLong and getInt return 0 for missing keys, so an absent argument shows up as 0 rather
     * than failing.
     */
    private fun initData() {
        arguments?.run {
            val petId = getLong(KEY_PET_ID)
            val anchorId = getLong(KEY_ANCHOR_ID)
            val activityId = getLong(KEY_ACTIVITY_ID)
            expRatio = getInt(KEY_EXTRA_EXP_RATIO)
            petGold = getLong(KEY_PET_GOLD)
            vitalityName = getString(KEY_VITALITY_NAME, "")
            expPerGold = getLong(KEY_EXP_PER_GOLD)

            // Must run before any confirm click, because the presenter receives the pet, anchor,
            // activity and room ids only here.
            presenter?.setFeedParams(petId, isHost, anchorId, activityId, expRatio, roomId())
            setNumberAndAvailable()

            presenter?.trackEvent("petfoodfeed_window_show", "3")
        }
    }

    private fun initView(view: View?) {
        numberPicker = view?.findViewById(R.id.number_feed_pet)
        goldText = view?.findViewById(R.id.tv_reward_gold_feed_pet)
        rationText = view?.findViewById(R.id.tv_reward_ration_feed_pet)
        loveText = view?.findViewById(R.id.tv_reward_love_feed_pet)
        confirmView = view?.findViewById(R.id.tv_confirm_feed_pet)
        myBeanText = view?.findViewById(R.id.tv_pet_gold)
        closeView = view?.findViewById(R.id.iv_close_feed_pet)
        setMaxView = view?.findViewById(R.id.tv_feed_pet_set_max)
    }

    private fun bindListeners() {
        KeyboardEventBus.getInstance().register(this)
        confirmView?.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                KeyboardUtils.hideKeyboard(context, numberPicker)
                // Falls back to 1 when the picker is missing, matching the picker's minimum.
                val cost = numberPicker?.currentNum ?: 1L
                // Example: with a balance of 50, an amount of 80 shows the insufficient toast and
                // sends nothing, while 50 is allowed because only a strictly larger cost is
                // refused.
                if (petGold < cost) {
                    showToast(R.string.live_feed_pet_error_not_sufficient)
                    return
                }
                presenter?.feedBeans(cost)
            }
        })
        numberPicker?.setValueChangeListener(object : NumberPickerView.ValueChangeListener {
            override fun onValueChange(newVal: Long, numberPickerView: NumberPickerView) {
                if (!isHost) {
                    loveText?.text = getString(R.string.live_feed_pet_reword_love, newVal)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })
        closeView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        setMaxView?.setOnClickListener {
            // Caps the amount at both the picker maximum and the balance, then lifts it to at
            // least 1: a balance of 0 gives 1, and a balance of 2000000 gives 999999.
            val max = (numberPicker?.maxValue ?: 1L).coerceAtMost(petGold)
            val last = max.coerceAtLeast(1)
            // Skips the update when the picker already shows that value.
            if (numberPicker?.currentNum != last) {
                numberPicker?.setCurrentNumber(last)
            }
        }
    }

    override fun onKeyboardShown() {
    }

    override fun onKeyboardHidden() {
        numberPicker?.setEdtFocusable(false)
    }

    fun getListener(): FeedResultListener? = callback

    fun setListener(listener: FeedResultListener?) {
        callback = listener
    }

    /**
     * The message is always toasted. Codes 800403 and 800018 report the pet as fed and close the
     * dialog, 800024 only closes it, and any other code, including null, leaves it open for
     * another try.
     */
    override fun showFeedResult(errorCode: Int?, errorMsg: String) {
        showToast(errorMsg)

        if (errorCode == 800403 || errorCode == 800018) {
            // A missing presenter reports pet id 0.
            callback?.onFeedFinished(presenter?.getPetId() ?: 0L)
            dismissAllowingStateLoss()
        } else if (errorCode == 800024) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The listener is told the feed was cancelled before the dialog closes.
     */
    override fun showFeedEmpty() {
        callback?.onFeedCancelled(presenter?.getPetId() ?: 0L)
        dismissAllowingStateLoss()
    }

    override fun getUI(): BaseView {
        return this
    }
}
