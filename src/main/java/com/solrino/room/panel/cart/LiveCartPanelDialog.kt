/*
 * Shows the live room shopping cart as a bottom sheet whose header and detail content depend on
 * whether the current user is the anchor. The presenter is filled from the fragment arguments
 * before the view is built. Its isAnchor chooses between the switch icon with AnchorCartFragment
 * and the refresh button with AudienceCartFragment; the chosen fragment is placed in the container
 * with this dialog as its listener. A switch click asks the anchor fragment to change the cart
 * binding, and a refresh click spins the icon and reloads the list. show and onDestroyView post
 * sticky OptionalMessage events with true and false.
 */
package com.solrino.room.panel.cart

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ui.click.DebouncedClickListener
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import com.solrino.base.baseclass.BaseView
import com.solrino.room.R
import com.solrino.room.panel.RoomPanelListener
import com.solrino.room.panel.cart.detail.AnchorCartFragment
import com.solrino.room.panel.cart.detail.AudienceCartFragment
import com.solrino.room.panel.cart.detail.BaseCartDetailFragment
import com.solrino.room.panel.cart.detail.CartHostView
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog

class LiveCartPanelDialog : BaseMVPLandBottomSheetDialog<LiveCartPresenter>() , CartPanelView ,
    CartHostView {
    private var cartNameView: TextView? = null// 标题
    private var shoppingCartView: TextView? = null// 购物车
    private var switchOpenView: ImageView? = null// 购物车开关图标
    private var cartSwitchOpen: Boolean = false// 购物车开关是否打开
    private var refreshView: FrameLayout? = null// 刷新点击区域
    private var refreshIconView: ImageView? = null// 刷新图标
    private var containerView: FrameLayout? = null// 详情fragment容器
    private var rotateAnimator: ObjectAnimator? = null// 刷新图标旋转动画
    private var detailFragment: BaseCartDetailFragment<*>? = null// 详情fragment

    var callback: RoomPanelListener? = null

    override fun onCreateViewExecute(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.live_cart_dialog_layout, container, false)
        // Arguments must reach the presenter before initView, which reads name, isAnchor, roomId
        // and the other fields from it; without arguments those keep their defaults.
        arguments?.let {
            presenter?.readArguments(it)
        }
        initView(view)
        bindClickListeners()
        return view
    }

    private fun cancelRotation() {
        rotateAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    private fun initView(view: View?) {
        view?.run {
            // The root gets full width and a height of maxHeight, replacing the height from the
            // inflated layout.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, maxHeight
            )
        }
        cartNameView = view?.findViewById(R.id.tv_cart_name)
        shoppingCartView = view?.findViewById(R.id.tv_shopping_cart)
        switchOpenView = view?.findViewById(R.id.iv_switch_open)
        refreshView = view?.findViewById(R.id.fl_refresh)
        refreshIconView = view?.findViewById(R.id.iv_refresh)
        containerView = view?.findViewById(R.id.fl_container)
        presenter?.run {
            cartNameView?.text = cartNameView?.context?.getString(
                R.string.live_shopping_cart_title, name
            )
            if (isAnchor) {
                // 购物车开关按钮
                shoppingCartView?.visibility = View.VISIBLE
                switchOpenView?.visibility = View.VISIBLE
                refreshView?.visibility = View.GONE
                // This copies the starting switch state from the arguments into cartSwitchOpen and
                // sets the matching icon; the audience branch leaves cartSwitchOpen false.
                updateCartStatus(switchOpen)
            } else {
                // 刷新按钮
                shoppingCartView?.visibility = View.GONE
                switchOpenView?.visibility = View.GONE
                refreshView?.visibility = View.VISIBLE
            }
            detailFragment = if (isAnchor) {
                // 主播侧fragment
                AnchorCartFragment.newInstance(
                    roomId, hashCode, anchorUid, isLiving
                )
            } else {
                // 观众侧fragment
                AudienceCartFragment.newInstance(
                    roomId, hashCode, anchorUid, isLiving
                )
            }
            detailFragment?.run {
                // The detail fragment gets this dialog as its listener, then replaces whatever is
                // in fl_container.
                listener = this@LiveCartPanelDialog
                this@LiveCartPanelDialog.childFragmentManager.beginTransaction().replace(R.id.fl_container, this).commit()
            }
        }
    }

    private fun bindClickListeners() {
        switchOpenView?.setOnClickListener(clickListener)
        refreshView?.setOnClickListener(clickListener)
    }

    /**
     * The debounce value 2000 equals the refresh animation's duration in milliseconds.
     */
    private val clickListener = object : DebouncedClickListener(2000) {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_switch_open -> {
                    // Only the anchor fragment handles the toggle. It is asked for the opposite of
                    // cartSwitchOpen, but neither the flag nor the icon changes here; they change
                    // only when updateCartStatus is called.
                    if (detailFragment is AnchorCartFragment) {
                        (detailFragment as AnchorCartFragment).requestCartBinds(!cartSwitchOpen)
                    }
                }

                R.id.fl_refresh -> {
                    // Passing true makes the spin also reload the detail list.
                    startRotation(true)
                }
            }
        }
    }

    private fun reloadDetail() {
        detailFragment?.loadCartList()
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun startRotation(enable: Boolean) {
        // The animator is built once and reused. It makes two full turns, 0 to 720 degrees, over
        // 2000 ms on a cubic Bezier curve with control points (0.25, 0.10) and (0.25, 1).
        rotateAnimator?.run {

        } ?: run {
            rotateAnimator = ObjectAnimator.ofFloat(
                refreshIconView, "rotation", 0f, 360f * 2
            )
            rotateAnimator?.duration = 2000
            rotateAnimator?.interpolator =
                PathInterpolator(0.25f, 0.10f, 0.25f, 1f)
        }
        // A click while the icon is still spinning stops here, so it neither restarts the spin nor
        // reloads the list a second time.
        if (rotateAnimator?.isRunning == true) {
            return
        }
        rotateAnimator?.start()
        if (enable) reloadDetail()
    }

    override fun updateCartStatus(cartSwitchOpen: Boolean) {
        // cartSwitchOpen and the presenter's switchOpen are kept equal, so the next toggle asks
        // for the opposite of the state now shown.
        this.cartSwitchOpen = cartSwitchOpen
        presenter?.updateSwitchOpen(cartSwitchOpen)
        switchOpenView?.setImageResource(
            if (cartSwitchOpen) R.drawable.icon_switch_open_pink else R.drawable.icon_switch_close_pink
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts false to pair with the true that show posts when the dialog is added.
        EventBusHelper.postSticky(OptionalMessage(false))
        rotateAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        // Clearing the reference makes startRotation build a new animator for the next view,
        // because the old one targets the old icon view.
        rotateAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // The goods list show event fires on every resume, not only on the first display.
        presenter?.trackGoodsListShow()
    }

    companion object {
        const val TAG = "LiveCartPanelDialog"
        /**
         * newInstance writes these keys, and LiveCartPresenter.readArguments reads them back.
         */
        const val KEY_ROOM_ID = "key_roomId"
        const val KEY_NAME = "key_name"
        const val KEY_HASH_CODE = "key_hash_code"
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val KEY_SWITCH_OPEN = "key_switch_open"
        const val KEY_IS_LIVING = "key_is_living"
        fun newInstance(
            anchorUid: Long, roomId: Long, anchorName: String, hashCode: Int, switchOpen: Boolean,
            living: Boolean
        ): LiveCartPanelDialog = LiveCartPanelDialog().apply {
            arguments = Bundle().apply {
                putLong(KEY_ANCHOR_UID, anchorUid)
                putLong(KEY_ROOM_ID, roomId)
                putString(KEY_NAME, anchorName)
                putInt(KEY_HASH_CODE, hashCode)
                putBoolean(KEY_SWITCH_OPEN, switchOpen)
                putBoolean(KEY_IS_LIVING, living)
            }
        }
    }

    override fun createPresenter(): LiveCartPresenter = LiveCartPresenter()
    override fun getUI(): BaseView = this
    override fun cartGoodsJumpMiniProgram(url: String) {
        callback?.cartGoodsJumpMiniProgram(url)
    }

    fun show(manager: FragmentManager?): LiveCartPanelDialog? {
        // With a null manager, nothing is shown and null is returned.
        return manager?.let {
            val transaction: FragmentTransaction = it.beginTransaction()
            // An earlier fragment under the same tag is removed in the same transaction, so only
            // one cart panel stays added under TAG.
            val fragment = it.findFragmentByTag(TAG)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.add(this, TAG)
            transaction.commit()
            EventBusHelper.postSticky(OptionalMessage(true))
            this
        }
    }
}
