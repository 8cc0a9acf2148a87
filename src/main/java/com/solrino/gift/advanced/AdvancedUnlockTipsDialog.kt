/*
 * A dialog fragment shown after an advanced gift unlocks, split MVP-style: UnlockTipsPresenter
 * reads the goods from the arguments Bundle and calls back showUnlockGoods. show() creates the
 * fragment, stores the listener on the instance and the goods under EXTRA_KEY_LATEST_UNLOCK_GOODS,
 * then adds it into a container with enter and exit animations through GiftFragmentHelper.
 * onViewCreated binds views, starts two looping alpha animations, loads data and reports a guide
 * show; onDestroy cancels the animators and tells the listener to hide the dialog container. The
 * listener is set only by show() and is not put in the Bundle.
 */
package com.solrino.gift.advanced

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.bean.data.DataLatestUnlockGoods
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import ui.click.DebouncedClickListener

/**
 * 进阶礼物解锁之后提示弹框
 */
class AdvancedUnlockTipsDialog : BaseMVPDialogFragment<UnlockTipsPresenter>(), UnlockTipsView {

    /**
     * Two overlay images whose alpha animations run in opposite phase, so one is visible while the
     * other fades.
     */
    private var flashingView: ImageView? = null
    private var flashingViceView: ImageView? = null
    private var closeView: View? = null
    private var watchView: View? = null
    private var subTitleView: TextView? = null
    private var giftCoverView: ImageView? = null
    private var giftLabelView: ImageView? = null
    private var unlockConditionView: AdvancedUnLockConditionView? = null

    /**
     * Held so onDestroy can cancel these infinite animators.
     */
    private var flashingAnimator: ObjectAnimator? = null
    private var flashingViceAnimator: ObjectAnimator? = null

    private var listener: OnUnlockTipsListener? = null

    /**
     * loadFromBundle must come first so the presenter has the goods before showLatestUnlockGoods
     * calls back into showUnlockGoods.
     */
    private fun initData() {
        presenter?.loadFromBundle(arguments)
        presenter?.showLatestUnlockGoods()
    }

    private fun bindViews() {
        flashingView = rootView.findViewById(R.id.iv_flashing)
        flashingViceView = rootView.findViewById(R.id.iv_flashing_vice)
        closeView = rootView?.findViewById(R.id.iv_close)
        watchView = rootView?.findViewById(R.id.iv_watch)
        subTitleView = rootView?.findViewById(R.id.tv_sub_title)
        giftCoverView = rootView?.findViewById(R.id.iv_gift_cover)
        giftLabelView = rootView?.findViewById(R.id.iv_gift_label)
        unlockConditionView = rootView?.findViewById(R.id.adv_unlock_condition_view)

        // Only iv_watch and iv_close have a branch in clickListener, so taps on the two flashing
        // images fall through the when.
        flashingView?.setOnClickListener(clickListener)
        flashingViceView?.setOnClickListener(clickListener)
        closeView?.setOnClickListener(clickListener)
        watchView?.setOnClickListener(clickListener)
    }

    /**
     * The watch tap hands the listener to the presenter before the dismiss, so the presenter can
     * act on the unlock while the listener is still set.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_watch -> {
                    presenter?.onUnlockClick(listener)
                    // Allows dismissing even after the host has saved its state, which could
                    // happen between a tap and this call.
                    dismissAllowingStateLoss()
                }

                R.id.iv_close -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun startFlashingAnimations() {
        // Keyframes 1,0,1,0 over 2500 ms make three fades of about 833 ms each, and REVERSE
        // replays them backwards; the second image starts from 0, so at 0 ms the main image is
        // opaque and the second clear, and at about 833 ms they swap.
        flashingAnimator = ObjectAnimator.ofFloat(flashingView, "alpha", 1f, 0f, 1f, 0f)
        flashingAnimator?.apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        flashingViceAnimator = ObjectAnimator.ofFloat(flashingViceView, "alpha", 0f, 1f, 0f, 1f)
        flashingViceAnimator?.apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /**
     * A null goods leaves the views as inflated; the presenter may call this with null.
     */
    override fun showUnlockGoods(goods: DataGoods?) {
        if (goods == null) {
            return
        }
        subTitleView?.text =
            getString(R.string.gift_adv_unlocked_gift, goods.name)
        // Cover is resized to 74x121 dp with a grey rectangle as placeholder and error image.
        val options = ImageLoadOptions.create()
            .setResizeSizeDp(74, 121)
            .setPlaceholderAndErrorDrawable(R.drawable.gift_rect_d8d8d8_c3)
        UxinImageLoader.getInstance().displayWithOptions(giftCoverView, goods.pic, options)
        // The label view is shown only when a tag image URL exists and is hidden with GONE
        // otherwise, so it takes no space.
        if (!TextUtils.isEmpty(goods.tagPic)) {
            giftLabelView?.visibility = View.VISIBLE
            // Fixes the height at 14 dp and keeps the original size instead of a fixed box.
            val tagOptions = ImageLoadOptions.create()
                .setResizeHeightDp(14)
                .enableOriginalSize()
            UxinImageLoader.getInstance().displayWithOptions(giftLabelView, goods.tagPic, tagOptions)
        } else {
            giftLabelView?.visibility = View.GONE
        }

        // Conditions may be null when the goods carry no unlock-condition response.
        unlockConditionView?.setData(goods.gachaUnlockedConditionResp?.conditions)
    }

    override fun shouldApplyLayout(): Boolean {
        return false
    }

    override fun getAnimStyle(): Int {
        return R.style.gift_advanced_unlock_dialog
    }

    /**
     * Dims what lies behind the dialog by 40 percent.
     */
    override fun getDimAmount(): Float = 0.4f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the view and window are created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun createPresenter(): UnlockTipsPresenter {
        return UnlockTipsPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gift_activity_adv_unlock_tips, container, false)
    }

    /**
     * The animators repeat forever, so they are cancelled and dropped here; the listener is told
     * to hide its container and then cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        flashingAnimator?.cancel()
        flashingAnimator = null

        flashingViceAnimator?.cancel()
        flashingViceAnimator = null

        this.listener?.showOrHideDialogContainer(false)
        this.listener = null
    }

    /**
     * bindViews runs first because the animators target the flashing views and showUnlockGoods
     * writes into the bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        startFlashingAnimations()
        initData()
        presenter?.reportGuideShow()
    }

    /**
     * 解锁进阶引导弹窗
     */
    interface OnUnlockTipsListener {

        /**
         * Called with false from onDestroy.
         */
        fun showOrHideDialogContainer(showOrHide: Boolean)

        /**
         * 展示扭转蛋弹窗
         */
        fun showDrawCardDialog(from: Int, unlockGoods: DataGoods?)
    }

    companion object {
        const val EXTRA_KEY_LATEST_UNLOCK_GOODS = "extra_key_latest_unlock_goods"

        private const val TAG = "AdvancedUnlockTipsDialog"

        private const val ANIMATION_DURATION = 2500L

        /**
         * A null FragmentManager makes this a no-op; otherwise the listener goes straight onto the
         * new instance.
         */
        fun show(
            containerId: Int,
            fragmentManager: FragmentManager?,
            latestUnlockGoods: DataLatestUnlockGoods?,
            listener: OnUnlockTipsListener?,
        ) {
            if (fragmentManager == null) {
                return
            }
            val dialog = AdvancedUnlockTipsDialog()
            dialog.listener = listener
            val bundle = Bundle()
            // Goods are passed through the Bundle so the presenter can read them in
            // loadFromBundle.
            bundle.putSerializable(EXTRA_KEY_LATEST_UNLOCK_GOODS, latestUnlockGoods)
            dialog.setArguments(bundle)
            // Added into containerId as a fragment with enlarge-in and big-out animations, not
            // shown as a separate dialog window.
            GiftFragmentHelper.addWithAnimations(
                fragmentManager, containerId, dialog, TAG,
                R.anim.anim_dialog_enlarge_full_in, R.anim.anim_gift_big_out
            )
        }
    }

}
