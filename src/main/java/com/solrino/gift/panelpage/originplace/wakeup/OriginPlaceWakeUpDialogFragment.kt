/*
 * Shows a centered confirm dialog for waking up an origin-place gift, comparing the remaining
 * amount the user holds against the amount one exchange needs. show packs its arguments into a
 * Bundle assigned to data and adds the fragment by tag. On view creation, initView binds the
 * views, then initData reads the Bundle, fills in the texts and decides whether submitting is
 * allowed. A submit click goes to the presenter's sendGift, and the presenter calls back through
 * showWakeup, which forwards to OriginPlaceWakeUpListener, or through closeDialog.
 */
package com.solrino.gift.panelpage.originplace.wakeup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.panelpage.network.data.DataOriginPropInfo
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import ui.click.DebouncedClickListener
import app.log.AppLogger

/**
 * 原产地唤醒弹窗
 */
class OriginPlaceWakeUpDialogFragment : BaseMVPDialogFragment<OriginPlaceWakeUpPresenter>(),
    OriginPlaceWakeupView {
    companion object {
        private const val TAG = "OriginPlaceWakeUpDialogFragment"

        private const val KEY_GOODS = "key_goods"

        private const val KEY_USER = "key_user"

        private const val KEY_ORIGIN_PROP_INFO = "key_Origin_Prop_Info"

        private const val KEY_FROM_TYPE = "FROM_TYPE"

        private const val KEY_SOURCE_PAGE_ID = "data_source_page_id"

        private const val KEY_ANCHOR_ID = "data_anchorId"

        /**
         * Does nothing when manager is null. Null arguments are left out of the Bundle rather than
         * stored as null. The listener is set on the fragment instance itself, not placed in the
         * Bundle.
         */
        fun show(
            manager: FragmentManager?,
            user: DataLogin?,
            goods: DataGiftAtlas?,
            originPropInfo: DataOriginPropInfo?,
            fromType: Int?,
            sourcePageId: String?,
            anchorId: Long?,
            listener: OriginPlaceWakeUpListener?
        ) {
            if (null != manager) {
                val fragment = OriginPlaceWakeUpDialogFragment()
                fragment.listener = listener
                val b = Bundle()
                if (user != null) {
                    b.putSerializable(KEY_USER, user)
                }
                if (goods != null) {
                    b.putSerializable(KEY_GOODS, goods)
                }

                if (originPropInfo != null) {
                    b.putSerializable(KEY_ORIGIN_PROP_INFO, originPropInfo)
                }

                if (fromType != null) {
                    b.putInt(KEY_FROM_TYPE, fromType)
                }

                if (sourcePageId != null) {
                    b.putString(KEY_SOURCE_PAGE_ID, sourcePageId)
                }

                if (anchorId != null) {
                    b.putLong(KEY_ANCHOR_ID, anchorId)
                }

                fragment.data = b
                GiftFragmentHelper.addByTag(manager, fragment, TAG)
            }
        }
    }

    interface OriginPlaceWakeUpListener {
        fun onSubmitted(
            goods: DataGiftAtlas?,
            originPropInfo: DataOriginPropInfo?,
        )

        fun onCancelled()
    }

    private var user: DataLogin? = null

    private var giftAtlas: DataGiftAtlas? = null

    private var propInfo: DataOriginPropInfo? = null

    private var descView: AppCompatTextView? = null
    private var giftIcon: AppCompatImageView? = null
    private var costView: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var submitButton: AppCompatTextView? = null
    private var lightView: AppCompatTextView? = null

    private var listener: OriginPlaceWakeUpListener? = null

    /**
     * Set only inside initData's propInfo branch. It stays false when no prop info was passed, and
     * a submit click then just dismisses the dialog.
     */
    private var canSubmit: Boolean? = false

    override fun getUI(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taps outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getDimAmount() = 0.8f

    override fun getGravity() = Gravity.CENTER

    override fun getAnimStyle() = R.style.gift_common_dialog_anim

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(R.layout.live_dialog_origin_place_wake_up, container, false)
        // initView must run first because initData writes into the views it looks up.
        initView(inflate)
        initData()
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the listener is released here, a later showWakeup reaches no caller.
        listener = null
    }

    override fun createPresenter(): OriginPlaceWakeUpPresenter {
        return OriginPlaceWakeUpPresenter()
    }

    private fun initData() {
        data?.let {
            (it.getSerializable(KEY_USER) as? DataLogin)?.let { data ->
                user = data
            }

            (it.getSerializable(KEY_GOODS) as? DataGiftAtlas)?.let { data ->
                giftAtlas = data
            }

            (it.getSerializable(KEY_ORIGIN_PROP_INFO) as? DataOriginPropInfo)?.let { data ->
                propInfo = data
            }

            it.getString(KEY_SOURCE_PAGE_ID)?.let { data -> presenter?.setPageName(data) }

            // Bundle.getInt and getLong return 0 for a missing key. A dialog shown without
            // fromType or anchorId therefore passes 0 to the presenter, not null.
            val fromType = it.getInt(KEY_FROM_TYPE)
            presenter?.setEnterId(fromType)

            val anchorId = it.getLong(KEY_ANCHOR_ID)
            presenter?.setAnchorId(anchorId)
        }

        // name stays empty when goodsResp is missing, and the description is then formatted
        // without a gift name.
        var name: String? = ""

        giftAtlas?.goodsResp?.let { goods ->
            name = goods.name
            UxinImageLoader.getInstance()
                .displayWithOptions(giftIcon, goods.currentSceneIconUrl, iconOptions)
        }

        giftAtlas?.let { goods ->
            lightView?.visibility = if (goods.isLightUp) View.VISIBLE else View.GONE
        }

        propInfo?.let { originPropInfo ->
            descView?.text = StringResUtil.getString(
                R.string.live_origin_place_wakeup_des,
                originPropInfo.exchangeNum.toString(), name
            )

            costView?.text = StringResUtil.getString(
                R.string.live_origin_place_remain_force,
                originPropInfo.num.toString()
            )

            // A null num or exchangeNum counts as 0. Example: num 5 and exchangeNum 3 allows
            // submitting and shows both buttons. num 2 and exchangeNum 3 shows the remaining
            // amount in the warning color, hides cancel and relabels submit with the shortage
            // text. num 0 never qualifies, even when exchangeNum is 0.
            if ((originPropInfo.num ?: 0L) > 0 &&
                (originPropInfo.num ?: 0L) >= (originPropInfo.exchangeNum ?: 0L)
            ) {
                costView?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
                canSubmit = true
                cancelButton?.visibility = View.VISIBLE
                submitButton?.visibility = View.VISIBLE
                submitButton?.text = ResourceUtils.getString(R.string.live_origin_place_wakeup_submit)
            } else {
                costView?.setTextColor(ResourceUtils.getColor(R.color.color_FD5860))
                canSubmit = false
                cancelButton?.visibility = View.GONE
                submitButton?.visibility = View.VISIBLE
                submitButton?.text = ResourceUtils.getString(R.string.live_origin_place_shortage)
            }
        }

        // A missing goods id is reported as the text "null", and propInfo?.num is passed through
        // even when it is null.
        presenter?.trackConfirmShow(
            giftAtlas?.goodsResp?.id.toString(),
            propInfo?.num,
        )
    }

    private fun initView(inflate: View?) {
        descView = inflate?.findViewById(R.id.tv_name)
        giftIcon = inflate?.findViewById(R.id.iv_gift)
        costView = inflate?.findViewById(R.id.tv_cost)
        cancelButton = inflate?.findViewById(R.id.tv_cancel)
        submitButton = inflate?.findViewById(R.id.tv_submit)
        lightView = inflate?.findViewById(R.id.iv_light)

        cancelButton?.setOnClickListener(clickListener)
        submitButton?.setOnClickListener(clickListener)
    }

    private val iconOptions: ImageLoadOptions by lazy {
        createIconOptions()
    }

    /**
     * Static images are forced when the device reports low memory, and the icon is resized to 80
     * by 80 dp.
     */
    private fun createIconOptions(): ImageLoadOptions {
        return ImageLoadOptions.create()
            .setCornerRadiusDp(R.drawable.rank_li_icon_regift_n)
            .setForceStaticImage(DeviceUtils.isMemoryLow())
            .setResizeSizeDp(80, 80)
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // When canSubmit is not true, the submit button carries the shortage text and only
            // dismisses the dialog, just as cancel does.
            when (v?.id) {
                R.id.tv_cancel -> {
                    dismissAllowingStateLoss()
                }
                R.id.tv_submit -> {
                    if (canSubmit == true) {
                        submit()
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * View callback that only forwards the gift and prop info to the listener; it does not dismiss
     * the dialog itself.
     */
    override fun showWakeup(
        giftAtlas: DataGiftAtlas?,
        originPropInfo: DataOriginPropInfo?,
    ) {
        listener?.onSubmitted(giftAtlas, originPropInfo)
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Public and unguarded, so it sends whether or not canSubmit is true. The click path checks
     * canSubmit before it calls this.
     */
    fun submit() {
        AppLogger.liveInfo(TAG, "onClickSubmit ${giftAtlas?.goodsResp?.id}")
        presenter?.sendGift(giftAtlas, propInfo)
    }
}
