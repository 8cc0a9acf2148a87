/*
 * Shows a reward from a guardian seal, with its cover image, name, description and type text, and
 * changes its buttons depending on whether the reward is a physical item. initView looks up the
 * views and binds one debounced listener to both buttons. initData fills the views from reward,
 * and a null reward leaves the layout defaults in place. On confirm, the reward's scheme is passed
 * to callback only for entity goods, and the dialog then closes in every case.
 */
package com.solrino.room.melbenix.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.network.data.DataGuardSealReward
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

class MelbeNixRewardSuccessDialog(
    context: Context,
    val reward: DataGuardSealReward?,
    val callback: ((String) -> Unit)?
) : LiveCommonUseDialog(context) {


    private var titleImage: ImageView? = null

    private var goodsCover: ImageView? = null

    private var labelView: TextView? = null

    private var goodsNameView: TextView? = null

    private var goodsTypeView: TextView? = null

    private var goodsTipsView: TextView? = null

    private var cancelButton: TextView? = null

    private var confirmButton: TextView? = null


    override fun initView() {
        titleImage = findViewById(R.id.tv_title)
        goodsCover = findViewById(R.id.iv_goods_cover)
        labelView = findViewById(R.id.iv_label)
        goodsNameView = findViewById(R.id.tv_goods_name)
        goodsTypeView = findViewById(R.id.tv_goods_type)
        goodsTipsView = findViewById(R.id.tv_goods_tips)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)

        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun isVerticalLayout(): Boolean {
        return false
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_guarddian_seal_reward_success_layout
    }

    override fun addListener() {

    }

    override fun prepare() {

    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun initData() {
        // With no reward nothing is filled in, but the buttons still work: confirm just dismisses.
        reward ?: return
        // The cover is requested at the size DisplayUtils.dpToPxInt gives for 100 in both width
        // and height.
        UxinImageLoader.getInstance().display(
            goodsCover,
            reward.pic,
            DisplayUtils.dpToPxInt(100),
            DisplayUtils.dpToPxInt(100)
        )

        goodsNameView?.text = reward.goodsName
        goodsTipsView?.text = reward.rewardDesc
        goodsTypeView?.text = reward.rewardSmallFont

        // Entity goods get two buttons with the entity confirm text and a visible label. Other
        // rewards hide the cancel button and the label, leaving confirm as the only button.
        if (reward.isEntityGoods) {
            cancelButton?.visibility = View.VISIBLE
            cancelButton?.text = context.getString(R.string.live_guard_dialog_cancel)
            confirmButton?.text = context.getString(R.string.live_guard_dialog_confim_entity)
            labelView?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE removes the button from the layout, so it takes up no
            // space.
            cancelButton?.visibility = View.GONE
            confirmButton?.text = context.getString(R.string.live_guard_dialog_confim)
            labelView?.visibility = View.GONE
        }

    }


    private var clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_cancel -> {
                    dismiss()
                }
                R.id.btn_confirm -> {
                    // The callback runs only when the reward is non-null, is entity goods and has
                    // a non-null scheme; otherwise confirm behaves like cancel.
                    reward?.also {
                        if (it.isEntityGoods) {
                            it.scheme?.let { scheme -> callback?.invoke(scheme) }
                        }
                    }
                    // Dismissal follows the callback, so the dialog closes whether or not a scheme
                    // was delivered.
                    dismiss()
                }
            }
        }

    }
}
