/*
 * Shows a centered dialog describing one guard gift and hands a stored URL to a listener when the
 * user confirms. newInstance packs the gift, description, URL and two ids into a Bundle passed to
 * setData, and every later read comes from that Bundle. When the view is created, initView binds
 * the widgets and buttons, then initData fills them and reports a show event to GuardGiftTracker.
 * initView must run first, because initData writes into the fields it assigns. Both buttons
 * dismiss the dialog, but only confirm calls the listener.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.utils.PriceFormatUtil
import java.math.RoundingMode

class GuardGiftReceiveDialogFragment : BaseMVPLandDialogFragment<GuardGiftReceivePresenter>(),
    BaseView {
    companion object {
        private const val TAG = "GuardGiftReceiveDialogFragment"

        private const val KEY_DESC_TEXT = "data_desc_text"
        private const val KEY_TO_URL = "data_to_url"
        private const val KEY_GUARD_GIFT = "data_guard_gift"
        private const val KEY_ANCHOR_ID = "data_anchor_id"
        private const val KEY_STAGE_ID = "data_stage_id"

        /**
         * anchorId and stageId default to 0L and are stored even when zero. A null url or
         * description is stored as null and read back as null.
         */
        @JvmStatic
        fun newInstance(
            url : String?,
            desDesc : String?,
            dataGuardianGiftList: DataGuardianGiftList,
            anchorId: Long = 0L,
            stageId: Long = 0L
        ): GuardGiftReceiveDialogFragment {
            val fragment = GuardGiftReceiveDialogFragment()
            val data = Bundle().apply {
                putString(KEY_DESC_TEXT, desDesc)
                putString(KEY_TO_URL, url)
                putSerializable(KEY_GUARD_GIFT, dataGuardianGiftList)
                putLong(KEY_ANCHOR_ID, anchorId)
                putLong(KEY_STAGE_ID, stageId)
            }
            fragment.setData(data)
            return fragment
        }
    }

    /**
     * Read from the Bundle on first access and then cached. The value is null when no Bundle was
     * set.
     */
    private val dataUrl by lazy {
        data?.getString(KEY_TO_URL)
    }
    /**
     * Typed Long?: null without a Bundle, otherwise the stored value (0 if the key is absent).
     */
    private val anchorId by lazy {
        data?.getLong(KEY_ANCHOR_ID)
    }
    private val stageId by lazy {
        data?.getLong(KEY_STAGE_ID)
    }

    /**
     * Removes any fragment already added under TAG in the same transaction before adding this one,
     * so repeated calls replace the earlier dialog rather than stacking it.
     */
    fun show(fm: FragmentManager) {
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag(TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.add(this, TAG)
        ft.commit()
    }

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim
    override fun getDimAmount() = 0.8f
    override fun getGravity() = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.live_LibraryDialog
        )
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_guard_gift_receive,
            container,
            false
        )
        // Order matters: initData fills the view fields that initView has just assigned.
        initView(view)
        initData()
        return view;
    }

    override fun createPresenter() = GuardGiftReceivePresenter()

    override fun getUI() = this

    /**
     * These stay null until initView runs, so each write below is null-safe.
     */
    private var tvGiftType: TextView? = null
    private var ivGiftImg: ImageView? = null
    private var tvGiftName: TextView? = null
    private var tvGiftPrice: TextView? = null
    private var tvDesc: TextView? = null

    private fun initData() {
        val data = data
        // as? gives null if the entry is missing or of another type. Each field then falls back to
        // empty text, and the price falls back to "-".
        val dataGuardianGiftList = data?.getSerializable(KEY_GUARD_GIFT) as? DataGuardianGiftList
        tvGiftType?.text = dataGuardianGiftList?.gearName ?: ""
        UxinImageLoader.getInstance().display(
            ivGiftImg,
            dataGuardianGiftList?.imageUrl,
            100,
            100
        )
        tvGiftName?.text = dataGuardianGiftList?.name ?: ""
        // The price is converted to Double and formatted with 2 and RoundingMode.DOWN, which
        // rounds toward zero rather than up.
        val sPrice = dataGuardianGiftList?.price?.let {
            PriceFormatUtil.formatPrice(it.toDouble(), false, 2, RoundingMode.DOWN)
        } ?: "-"
        tvGiftPrice?.text = StringResUtil.getString(R.string.live_guard_gift_price, sPrice)

        tvDesc?.text = data?.getString(KEY_DESC_TEXT) ?: ""

      // Reported only while attached to a context. giftId may be null, while certificateId falls
      // back to 0L.
      context?.let {
          GuardGiftTracker.getInstance().reportGiftShow(
              it,
              anchorId,
              stageId,
              dataGuardianGiftList?.giftId,
              dataGuardianGiftList?.certificateId ?: 0L
          )
      }

    }

    private fun initView(view: View?) {
        tvGiftType = view?.findViewById(R.id.tv_gift_type)
        ivGiftImg = view?.findViewById(R.id.iv_gift_img)
        tvGiftName = view?.findViewById(R.id.tv_gift_name)
        tvGiftPrice = view?.findViewById(R.id.tv_gift_price)
        tvDesc = view?.findViewById(R.id.tv_desc)

        // Cancel closes the dialog without notifying the listener.
        view?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view?.findViewById<View>(R.id.tv_confirm)
            ?.setOnClickListener(object : ThrottleClickListener() {
                override fun onThrottleClick(v: View?) {
                    confirmListener?.onConfirm(dataUrl)
                    dismissAllowingStateLoss()
                }
            })
    }

    /**
     * Held only as a field, not in the Bundle, so it must be set on this instance before confirm
     * is tapped.
     */
    private var confirmListener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm(url: String?)
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun getConfirmListener(): ConfirmListener? = confirmListener

}
