/*
 * Shows one guard gift: its gear name, image, item name, price and required value. For viewers who
 * are not the host, it also shows a mark for whether their value meets that requirement.
 * newInstance serializes the gift data and the viewer's value into the arguments, and
 * onCreateViewExecute binds the views first, then fills them from those arguments. Tapping the
 * magnifier opens GuardGiftMagnifyingGlassDialog with the gift image and jump link and forwards
 * this fragment's page callback to it. Tapping the row reports the stored position to
 * itemClickListener. Both listeners are read at click time, so they can be set any time before a
 * tap.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.utils.PriceFormatUtil
import java.math.RoundingMode

class GuardGiftGoodsDetailFragment : BaseMVPFragment<GuardGiftGoodsDetailPresenter>(),
    GuardGiftView, View.OnClickListener {

    companion object {
        const val TAG = "GuardGiftGoodsDetailFragment"

        // key
        private const val guardGiftValueKey = "guard_gift_value"
        private const val guardGiftDetailDataKey = "guard_gift_detail_data"
        private const val isHostKey = "is_host"
        private const val positionKey = "position"

        fun newInstance(
            guardGiftValue: Long?,
            guardGiftDetailData: DataGuardianGiftList,
            isHost: Boolean,
            position: Int,
        ): GuardGiftGoodsDetailFragment {
            return GuardGiftGoodsDetailFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(guardGiftDetailDataKey, guardGiftDetailData)
                // A null value leaves the key out, so initData reads it as 0.
                guardGiftValue?.let {
                    bundle.putLong(guardGiftValueKey, it)
                }

                bundle.putBoolean(isHostKey, isHost)
                bundle.putInt(positionKey, position)
                arguments = bundle
            }
        }
    }

    private var giftNameView: TextView? = null
    private var giftImageView: ImageFilterView? = null
    private var magnifyingGlassView: ImageView? = null
    private var giftInfoNameView: TextView? = null
    private var priceView: TextView? = null
    private var receiveValueView: TextView? = null
    private var receiveTagView: ImageView? = null
    private var container: LinearLayout? = null

    /**
     * Kept after binding so that the magnifier click can read the image URL and jump link.
     */
    private var guardianGiftData: DataGuardianGiftList? = null
    var itemClickListener: OnItemClickListener? = null
    private var guardGiftValue: Long = 0L

    private var position: Int = 0

    var mGuardGiftActivitiesPageCallBack: GuardGiftActivitiesPageCallBack? = null

    override fun onCreateViewExecute(
        inflate: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflate?.inflate(R.layout.item_guard_gift_goods_view, container, false)
        // Views must be looked up before initData writes text and images into them.
        initView(root)
        initData()
        return root
    }


    private fun initView(root: View?) {
        container = root?.findViewById(R.id.ll_container)
        giftNameView = root?.findViewById(R.id.tv_gift_name)
        giftImageView = root?.findViewById(R.id.iv_gift_img)
        magnifyingGlassView = root?.findViewById(R.id.iv_magnifying_glass)
        giftInfoNameView = root?.findViewById(R.id.tv_gift_info_name)

        priceView = root?.findViewById(R.id.tv_gift_price)
        receiveValueView = root?.findViewById(R.id.tv_gift_receive_value)
        receiveTagView = root?.findViewById(R.id.iv_gift_receive_tag)
        magnifyingGlassView?.setOnClickListener(this)
        container?.setOnClickListener(this)
    }


    private fun initData() {
        arguments?.let {
            val isHost = it.getBoolean(isHostKey, false)
            position = it.getInt(positionKey, 0)
            // The value the viewer has reached, compared against data.condition below.
            guardGiftValue = it.getLong(guardGiftValueKey, 0L)

            // The cast yields null when the key is absent, and in that case no view is filled.
            val giftData =
                arguments?.getSerializable(guardGiftDetailDataKey) as DataGuardianGiftList?
            giftData?.let { data ->
                guardianGiftData = data
                giftNameView?.text = data.gearName
                UxinImageLoader.getInstance().displayWithOptions(
                    giftImageView,
                    data.imageUrl,
                    ImageLoadOptions().setResizeSizeDp(170, 170)
                )

                giftInfoNameView?.text = data.name

                // A null price is shown as "-"; any other price is formatted to two decimal places
                // with RoundingMode.DOWN, which drops extra digits instead of rounding up.
                val price = data.price?.let {
                    PriceFormatUtil.formatPrice(
                        it,
                        false,
                        2, RoundingMode.DOWN
                    )
                } ?: "-"

                priceView?.text =
                    StringResUtil.getString(R.string.live_guard_gift_price, price)
                receiveValueView?.text = StringResUtil.getString(
                    R.string.live_guard_gift_limit,
                    NumberFormatUtil.formatNumber(data.condition)
                )

                // For the host, the tag keeps the visibility set in the layout.
                if (!isHost) {
                    receiveTagView?.visibility = View.VISIBLE
                    // For example, a value of 500 against a condition of 300 shows the green
                    // check, and against 800 it shows the red fork; equal values count as met.
                    if (guardGiftValue >= data.condition) {
                        receiveTagView?.setImageResource(R.drawable.live_icon_green_yes)
                    } else {
                        receiveTagView?.setImageResource(R.drawable.live_icon_red_fork)
                    }
                }
            }
        }
    }


    override fun createPresenter(): GuardGiftGoodsDetailPresenter {
        return GuardGiftGoodsDetailPresenter()
    }

    override fun getUI(): GuardGiftGoodsDetailFragment {
        return this@GuardGiftGoodsDetailFragment
    }

    override fun refreshGiftInfo() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_magnifying_glass -> {
                val imageUrl = guardianGiftData?.imageUrl
                val qigumiLink = guardianGiftData?.qigumiLink
                val fragment = GuardGiftMagnifyingGlassDialog.newInstance(imageUrl, qigumiLink)
                fragment.pageCallBack = mGuardGiftActivitiesPageCallBack
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                fragment.show(childFragmentManager)
            }
            R.id.ll_container -> {
                // Reports the position passed to newInstance, not an index taken from the view.
                itemClickListener?.onItemClick(position)
            }
        }
    }

    interface OnItemClickListener {
        /**
         * 点击事件
         */
        fun onItemClick(position: Int)
    }
}
