/*
 * Shows a confirmation dialog for sending one or more gift goods to a receiver. showDialog packs
 * the receiver, goods list, room id and send params into the arguments and sets the order creator
 * directly on the instance. onCreateViewExecute binds the views, then initData reads the arguments
 * and picks single mode (exactly one goods, with an icon and a number picker) or multi mode
 * (several goods in a horizontal list). Either mode fills totalBeans and goodsIds through
 * updateTotalPrice before reporting the window display to the presenter. Confirm queries the
 * balance and creates the order in that callback; cancel only dismisses.
 */
package com.solrino.gift.panelpage.atlastask.confirmdialog

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DialogSizeUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.gift.goods.MultiSendGoodsParams
import com.solrino.gift.manager.GiftPanelManager
import com.solrino.gift.manager.UserBalanceListener
import com.solrino.gift.manager.createorder.IGiftOrderCreator
import com.solrino.gift.manager.createorder.GiftOrderCreatorKt.createMultiGoodsOrder
import com.solrino.gift.manager.createorder.GiftOrderCreatorKt.createOrderIfAllowed
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.numberpicker.NumberPickerView
import app.state2.SwitchState
import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.time.PluralUtils
import ui.gift.send.GiftSendListAdapter
import keyboard.KeyboardEventBus
import keyboard.KeyboardListener
import router.UxRouter
import decoration.SpaceItemDecoration
import java.io.Serializable
import kotlin.jvm.JvmOverloads
import kotlin.math.floor

class MultiGiftSendConfirmDialogFragment :
    BaseMVPDialogFragment<MissionGiftReviewPresenter>(),
    ConfirmDialogView,
    KeyboardListener {

    private var tipsView: TextView? = null

    private var singleGoodsImage: AppCompatImageView? = null

    private var numberPicker: NumberPickerView? = null

    private var multiGoodsList: RecyclerView? = null

    private var totalPriceView: TextView? = null

    private var cancelButton: TextView? = null

    private var okButton: TextView? = null

    private var multiGroup: Group? = null

    /**
     * Read from the arguments in initData; the send methods stop with a log line when it is null.
     */
    private var receiver: DataLogin? = null

    /**
     * The same list objects are shown, priced and sent; in single mode the number picker writes
     * its value into the first item's num, so the order uses the picked count.
     */
    private var dataGoods: List<DataGoods>? = null

    /**
     * Set only by showDialog and not stored in the arguments, so a fragment instance not built by
     * showDialog keeps it null and both send paths log and return.
     */
    private var orderCreator: IGiftOrderCreator? = null

    private var backgroundImage: ImageView? = null

    /**
     * Defaults to 0 when the argument is absent.
     */
    private var roomId: Long = 0

    private var sendGoodsParams: MultiSendGoodsParams? = null

    /**
     * Floor of the summed prices, written by updateTotalPrice and passed to trackReviewWindowShow.
     */
    private var totalBeans = 0L

    /**
     * Comma-joined goods ids appended by updateTotalPrice and passed along with totalBeans for
     * tracking.
     */
    private var goodsIds: String = ""

    /**
     * Shared by the confirm and cancel buttons; it is attached in initView.
     */
    private val clickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View?) {
            when (v?.id) {
                R.id.tv_multi_gift_send_ok -> {
                    // The branch mirrors initData's mode choice: exactly one item goes down the
                    // single path, more than one down the multi path, and a null or empty list
                    // sends nothing but still dismisses.
                    if (dataGoods?.size == 1) {
                        val singleGoods = getSingleGoods()
                        doSendSingleGoods(singleGoods)
                    } else if ((dataGoods?.size ?: 0) > 1) {
                        doSendMultiGoods(dataGoods)
                    }
                    // Posted and the dialog dismissed right away, before the balance callback in
                    // the send methods has run; the callbacks keep their own references to the
                    // creator and goods.
                    EventBusHelper.postSticky(SwitchState(1))
                    dismissAllowingStateLoss()
                }

                R.id.tv_multi_gift_send_cancel -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Checks goods, creator and receiver in turn, logging and returning on the first one missing,
     * then requests the total balance and creates the multi-goods order only inside that callback.
     */
    private fun doSendMultiGoods(dataGoods: List<DataGoods>?) {
        val goods = dataGoods ?: run {
            AppLogger.common(TAG, "dataGoods is null")
            return
        }
        if (goods.isEmpty()) {
            AppLogger.common(TAG, "dataGoods is empty")
            return
        }
        val creator = orderCreator ?: run {
            AppLogger.common(TAG, "orderCreator is null")
            return
        }
        receiver ?: run {
            AppLogger.common(TAG, "receiver is null")
            return
        }

        GiftPanelManager.getInstance()
            .queryTotalBalance(TAG, object : UserBalanceListener {
                override fun onBalanceUpdated(
                    userGoldCoin: Long,
                    userBean: Long,
                    totalGotDiamond: Long,
                ) {
                    // The balance values from the callback are not used here; the callback only
                    // sequences order creation after the balance query.
                    createMultiGoodsOrder(creator, goods, receiver, roomId, sendGoodsParams)
                }
            })
    }

    /**
     * Validates like doSendMultiGoods, logs the goods and receiver details, maps the params type
     * to a send way, and creates the order in the balance callback using the count held in
     * goods.num.
     */
    private fun doSendSingleGoods(dataGoods: DataGoods?) {
        val goods = dataGoods ?: run {
            AppLogger.common(TAG, "dataGoods is null")
            return
        }
        val creator = orderCreator ?: run {
            AppLogger.common(TAG, "orderCreator is null")
            return
        }

        // Used only for the log line; the callback reads the receiver field again and falls back
        // to id 0 if it is null there.
        val logination = receiver ?: run {
            AppLogger.common(TAG, "receiver is null")
            return
        }

        AppLogger.common(
            TAG,
            "multi send goods single info : goods name ${goods.name},goods id ${goods.id}" +
                ",goods itemId ${goods.itemId},goods num ${goods.num} ,receiver id : ${logination.id}"
        )

        // Maps type 1 to 108 and type 2 to 109; any other value, including null params, gives 110.
        val type = sendGoodsParams?.type
        val sendWay = when (type) {
            1 -> 108
            2 -> 109
            else -> 110
        }

        // Attached to the goods object before the query so the order created in the callback
        // carries the params.
        goods.sendGoodsParams = sendGoodsParams

        GiftPanelManager.getInstance().queryTotalBalance(TAG, object : UserBalanceListener {
            override fun onBalanceUpdated(
                userGoldCoin: Long,
                userBean: Long,
                totalGotDiamond: Long,
            ) {
                createOrderIfAllowed(
                    creator, goods, goods.num,
                    receiver?.id ?: 0L, receiver?.nickname, roomId,
                    sendWay
                )
            }
        })
    }

    /**
     * Returns the first item, or null when the list is null or empty.
     */
    private fun getSingleGoods(): DataGoods? {
        val singleGoods = if ((dataGoods?.size ?: 0) > 0) {
            dataGoods?.get(0)
        } else {
            null
        }
        return singleGoods
    }

    /**
     * Limits the picker to 1..9999, starts it at the item's current count, and registers this
     * fragment for keyboard events; onDestroyView unregisters it.
     */
    private fun setupNumberPicker(originCount: Int) {
        numberPicker?.run {
            setMinDefaultNum(1)
            setCurrentNumber(originCount.toLong())
            setMaxValue(9999L)
        }

        KeyboardEventBus.getInstance().register(this)

        numberPicker?.setValueChangeListener(object : NumberPickerView.ValueChangeListener {
            // Each change rewrites the first item's num and recomputes the total, so the price
            // label follows the picker.
            override fun onValueChange(newVal: Long, numberPickerView: NumberPickerView?) {
                val singleGoods = getSingleGoods()
                singleGoods?.num = newVal.toInt()
                updateTotalPrice()
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Lays the goods out horizontally with 14dp spacing supplied by SpaceItemDecoration.
     */
    private fun setupMultiGoodsList(dataGoods: List<DataGoods>?) {
        val spaceSize = DisplayUtils.dpToPxInt(14)
        multiGoodsList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = GiftSendListAdapter(dataGoods)
        multiGoodsList?.addItemDecoration(
            SpaceItemDecoration(
                spaceSize, 0,
                spaceSize, 0,
                spaceSize, 0
            )
        )
        multiGoodsList?.adapter = adapter
    }

    /**
     * Hides the single-goods image and picker, shows the multi group, and sets the total price's
     * top margin to 71dp (single mode uses 4dp).
     */
    private fun showMultiMode() {
        singleGoodsImage?.visibility = View.GONE
        numberPicker?.visibility = View.GONE
        multiGroup?.visibility = View.VISIBLE
        val layoutParams = totalPriceView?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = DisplayUtils.dpToPxInt(71)
        }

        setupMultiGoodsList(dataGoods)

        showMultiTip(receiver?.nickname)
        // Must run before tracking so totalBeans and goodsIds hold this list's values; the 2
        // passed next marks multi mode.
        updateTotalPrice()

        presenter?.trackReviewWindowShow(
            receiver?.id ?: 0L,
            2,
            goodsIds, totalBeans, sendGoodsParams
        )
    }

    /**
     * Leaves the tip text unchanged when the nickname is null.
     */
    private fun showMultiTip(value: String?) {
        val nickName = value ?: return
        val tip = ResourceUtils.getString(R.string.gift_multi_send_out_multi_tip)
        val multiTip = StringResUtil.format(tip, nickName)
        val tipBuilder = SpannableStringBuilder(multiTip)
        val span = ForegroundColorSpan(ResourceUtils.getColor(R.color.gift_color_FFED92))
        // Case-sensitive search for the first occurrence of the nickname in the formatted text;
        // only that range gets the colour span.
        val start = multiTip!!.indexOf(nickName, 0, false)
        tipBuilder.setSpan(span, start, start + nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsView?.text = tipBuilder
    }

    /**
     * Same colouring as showMultiTip, but the template takes both the nickname and the goods name,
     * and it returns if either is null.
     */
    private fun showSingleTip(nickName: String?, goodsName: String?) {
        nickName ?: return
        goodsName ?: return
        val tip = ResourceUtils.getString(R.string.gift_multi_send_out_single_tip)
        val singleTip = StringResUtil.format(tip, nickName, goodsName)
        val tipBuilder = SpannableStringBuilder(singleTip)
        val span = ForegroundColorSpan(ResourceUtils.getColor(R.color.gift_color_FFED92))
        val start = singleTip!!.indexOf(nickName, 0, false)
        tipBuilder.setSpan(span, start, start + nickName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsView?.text = tipBuilder
    }

    private fun showSingleMode() {
        singleGoodsImage?.visibility = View.VISIBLE
        numberPicker?.visibility = View.VISIBLE
        multiGroup?.visibility = View.GONE
        val layoutParams = totalPriceView?.layoutParams

        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = DisplayUtils.dpToPxInt(4)
        }

        if ((dataGoods?.size ?: 0) > 0) {
            val goods = dataGoods?.get(0)
            // A collect gift uses its selected-style icon when that URL is non-empty; every other
            // case uses the current scene icon.
            val picUrl = if (goods?.isCollectGiftGoods == true) {
                val selectedImageUrl = goods.giftCollectSelectStyleIconUrl
                if (TextUtils.isEmpty(selectedImageUrl)) {
                    goods.currentSceneIconUrl
                } else {
                    selectedImageUrl
                }
            } else {
                goods?.currentSceneIconUrl
            }
            val options =
                ImageLoadOptions.create()
                    .setResizeSizeDp(110, 110)
            UxinImageLoader.getInstance()
                .displayWithOptions(singleGoodsImage, picUrl, options)

            showSingleTip(receiver?.nickname, goods?.name)

            // Run before setupNumberPicker and tracking so the label, totalBeans and goodsIds
            // exist before the picker can fire changes; the 1 passed to tracking marks single
            // mode.
            updateTotalPrice()
            val singleGoods = getSingleGoods()
            // Starts the picker at the item's count, or 1 when there is no item.
            setupNumberPicker(singleGoods?.num ?: 1)

            presenter?.trackReviewWindowShow(
                receiver?.id ?: 0L,
                1,
                goodsIds, totalBeans,
                sendGoodsParams
            )
        }
    }

    /**
     * Looks up the font service at router path "/collect/font"; if the context, service or
     * typeface is missing, the views keep their default typeface.
     */
    private fun applyTypeface() {
        val c = context
        if (c != null) {
            UxRouter.instance.findProviderByPath<IFontService>("/collect/font")?.let { fontService ->
                fontService.createTypeface(c, "jiuzhouzhenshu")?.let { typeface ->
                    if (tipsView != null) tipsView?.typeface = typeface
                    if (totalPriceView != null) totalPriceView?.typeface = typeface
                    if (cancelButton != null) cancelButton?.typeface = typeface
                    if (okButton != null) okButton?.typeface = typeface
                }
            }
        }
    }

    /**
     * Sums price times num over all goods, floors the sum into totalBeans and shows it as a plural
     * string. Example: prices 2.5 and 10 with counts 3 and 1 give 7.5 + 10 = 17.5, so totalBeans
     * is 17; ids 5 and 7 append "5,7" to an empty goodsIds.
     */
    private fun updateTotalPrice() {
        val context1 = context ?: return
        var totalPrice = 0.0
        dataGoods?.forEachIndexed { index, goods ->
            totalPrice += (goods.price * goods.num)
            goodsIds += goods.id
            // Appends a comma after every id except the last.
            if (index < dataGoods!!.size - 1) {
                goodsIds += ","
            }
        }
        totalBeans = floor(totalPrice).toLong()
        totalPriceView?.text = PluralUtils.getQuantityStringLong(
            context1,
            R.plurals.gift_multi_send_out_total_beans,
            totalBeans,
            NumberFormatUtil.formatCount(totalBeans)
        )
    }

    /**
     * Needs the views bound by initView, because the mode methods set visibility, text and images
     * right after the arguments are read.
     */
    private fun initData() {
        receiver = arguments?.let {
            // On API 33 and up the typed getSerializable overload is used; older versions use the
            // untyped call with a safe cast that yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_RECEIVE_USER, DataLogin::class.java)
            } else {
                it.getSerializable(KEY_RECEIVE_USER) as? DataLogin
            }
        }

        dataGoods = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_DATA_GOODS, Serializable::class.java)
            } else {
                it.getSerializable(KEY_DATA_GOODS)
            }
        } as List<DataGoods>?

        roomId = arguments?.getLong(KEY_DATA_ROOM_ID, 0) ?: 0

        sendGoodsParams = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_MULTI_SEND_GOODS_PARAMS, MultiSendGoodsParams::class.java)
            } else {
                it.getSerializable(KEY_MULTI_SEND_GOODS_PARAMS) as? MultiSendGoodsParams
            }
        }

        // A null or empty list picks neither mode, so no tip, price or tracking call happens.
        if (dataGoods?.size == 1) {
            showSingleMode()
        } else if ((dataGoods?.size ?: 0) > 1) {
            showMultiMode()
        }
    }

    private fun initView(view: View?) {
        tipsView = view?.findViewById(R.id.tv_send_gift_tips)
        singleGoodsImage = view?.findViewById(R.id.iv_send_gift_image_single)
        numberPicker = view?.findViewById(R.id.number_feed_pet)
        multiGoodsList = view?.findViewById(R.id.rv_send_gift_image_multi)
        totalPriceView = view?.findViewById(R.id.tv_multi_gift_send_total_price)
        cancelButton = view?.findViewById(R.id.tv_multi_gift_send_cancel)
        okButton = view?.findViewById(R.id.tv_multi_gift_send_ok)
        multiGroup = view?.findViewById(R.id.group_multi_gift)
        backgroundImage = view?.findViewById(R.id.iv_send_confirm_bg)
        cancelButton?.setOnClickListener(clickListener)
        okButton?.setOnClickListener(clickListener)
    }

    /**
     * The fragment itself is the view handed to the presenter.
     */
    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter() = MissionGiftReviewPresenter()

    override fun getCurrentPageId(): String {
        return "giftmissiondetails_page"
    }

    override fun getAnimStyle(): Int {
        return R.style.gift_common_dialog_anim
    }

    override fun getHeight3(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dims the window behind the dialog to 70 percent, after the dialog and its window exist.
        dialog?.window?.setDimAmount(0.7f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    /**
     * Order matters: views are bound first, then the font is applied, then the data fills them; on
     * tablets the background width is capped.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.layout_multi_gift_send_confirm_dialog, container, false)
        initView(view)
        applyTypeface()
        initData()
        if (DeviceUtils.isTabletDevice2(context)) {
            backgroundImage?.layoutParams?.width = DialogSizeUtils.getCappedWidth(context)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration made in setupNumberPicker.
        KeyboardEventBus.getInstance().unregister(this)
    }

    override fun onKeyboardShown() {
    }

    /**
     * Takes focus away from the picker's edit field once the keyboard closes.
     */
    override fun onKeyboardHidden() {
        numberPicker?.setEdtFocusable(false)
    }

    companion object {
        const val TAG = "MultiGiftSendConfirmDialogFragment"
        const val KEY_RECEIVE_USER = "KEY_RECEIVE_USER"
        const val KEY_DATA_GOODS = "KEY_DATA_GOODS"
        const val KEY_DATA_ROOM_ID = "key_data_room_id"
        const val KEY_MULTI_SEND_GOODS_PARAMS = "key_multi_send_goods_params"

        /**
         * Receiver, goods, room id and params go into the arguments bundle; the order creator is
         * set as a plain field, and the dialog is added with TAG as its tag.
         */
        @JvmOverloads
        fun showDialog(
            fm: FragmentManager,
            logination: DataLogin?,
            goods: List<DataGoods>?,
            orderCreator: IGiftOrderCreator,
            roomId: Long,
            sendGoodsParams: MultiSendGoodsParams?,
        ) {
            val dialog = MultiGiftSendConfirmDialogFragment()
            val arguments = Bundle()
            arguments.putSerializable(KEY_RECEIVE_USER, logination)
            arguments.putSerializable(KEY_DATA_GOODS, goods as Serializable)
            arguments.putLong(KEY_DATA_ROOM_ID, roomId)
            arguments.putSerializable(KEY_MULTI_SEND_GOODS_PARAMS, sendGoodsParams)
            dialog.arguments = arguments
            dialog.orderCreator = orderCreator
            GiftFragmentHelper.addByTag(fm, dialog, TAG)
        }
    }
}
