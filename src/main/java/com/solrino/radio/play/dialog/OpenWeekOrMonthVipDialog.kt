/*
 * A non-cancelable dialog fragment that shows a weekly or monthly membership promotion image. Call
 * setData before showing, because onCreateView reads the data right away to load the cover image.
 * showDialog adds the fragment under a fixed tag, or shows it again if it is already added, and
 * records an analytics event. Tapping the cover passes the scheme URL to the listener and
 * dismisses; the close button only dismisses. Each dismissal clears the listener and saves a
 * preference flag for the promotion type that was shown.
 */
package com.solrino.radio.play.dialog

import account.ServiceHub
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.R
import com.solrino.radio.network.data.DataOpenWeekMonthVip
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.jvm.JvmField
import app.log.AppLogger

class OpenWeekOrMonthVipDialog : DialogFragment() {

    private var coverImage: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null

    /**
     * Promotion payload that supplies the image URL, scheme URL and promotion type; it is set by
     * setData and read at view creation, on cover click, on dismiss and when reporting.
     */
    private var vip: DataOpenWeekMonthVip? = null
    /**
     * Cleared on dismiss so the dialog stops holding the caller's callback.
     */
    private var schemeListener: OnSchemeClickListener? = null

    companion object {
        const val TAG = "OpenWeekVipDialog"

        @JvmField
        val dialogWidth = DisplayUtils.dpToPxInt(300)

        interface OnSchemeClickListener {
            fun onSchemeClicked(scheme: String?)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        val rootView: View = inflater.inflate(R.layout.radio_dialog_open_week_vip, container, false)
        initView(rootView)
        // Must run after initView, since it loads into coverImage.
        initData()
        return rootView
    }

    private fun initView(root: View) {
        coverImage = root.findViewById(R.id.iv_cover_week_vip)
        closeButton = root.findViewById(R.id.iv_close_week_vip)
        closeButton?.setOnClickListener { dismissDialog() }
        coverImage?.run {
            setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // The scheme goes out only when both the data and its URL are non-null;
                        // the dialog is dismissed either way.
                        vip?.schemeUrl?.let {
                            schemeListener?.onSchemeClicked(it)
                        }
                        dismissDialog()
                    }
                },
            )

            // The width is fixed to dialogWidth and the height wraps, so the height follows the
            // loaded image.
            val imgLayoutParams: ViewGroup.LayoutParams = layoutParams
            imgLayoutParams.width = dialogWidth
            imgLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = imgLayoutParams
        }
    }

    private fun initData() {
        // vip is read only here, so calling setData after the view exists does not change the
        // image.
        UxinImageLoader.getInstance()
            .displayWithOptions(
                coverImage,
                vip?.imgUrl,
                ImageLoadOptions.create().setResizeWidthDp(300),
            )
    }

    fun setData(
        weekVipData: DataOpenWeekMonthVip?,
        schemeClickListener: OnSchemeClickListener?,
    ) {
        vip = weekVipData
        schemeListener = schemeClickListener
    }

    fun showDialog(fm: FragmentManager?) {
        if (fm == null) {
            return
        }
        val prev: Fragment? = fm.findFragmentByTag(TAG)
        val transaction = fm.beginTransaction()
        try {
            // A resumed dialog is already on screen; it returns without committing or reporting a
            // show event.
            if (isResumed) {
                return
            }
            // An added but hidden fragment is shown again. Otherwise any fragment under TAG is
            // removed before this one is added, so only one stays under that tag.
            if (isAdded) {
                transaction.show(this).commitAllowingStateLoss()
            } else {
                if (null != prev) {
                    transaction.remove(prev)
                }
                transaction.add(this, TAG)
                transaction.commitAllowingStateLoss()
            }
            // Runs for both show paths; if the transaction throws, the report is skipped and the
            // exception is only logged.
            reportShowEvent()
        } catch (e: Exception) {
            AppLogger.common(TAG, "show open week vip dialog exception:$e")
        }
    }

    private fun dismissDialog() {
        // The prefs write and listener clearing below run even when the fragment is not added.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        schemeListener?.run {
            schemeListener = null
        }

        // 记录已展示过对应的周卡或月卡引导弹窗
        if (AccountUtils.isPromotionType1(vip?.promotionType)) {
            RadioPrefsUtils.putPrefWithAppContext(
                "sp_key_have_show_open_week_vip",
                true,
            )
        } else if (AccountUtils.isPromotionType2(vip?.promotionType)) {
            RadioPrefsUtils.putPrefWithAppContext(
                "sp_key_have_show_open_month_vip",
                true,
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this callback, so its window can be sized to wrap content, centred,
        // faded and dimmed to 0.4.
        dialog?.run {
            window?.run {
                val w = ViewGroup.LayoutParams.WRAP_CONTENT
                val h = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayout(w, h)
                setGravity(Gravity.CENTER)
                setWindowAnimations(R.style.LibraryAnimFade)
                setDimAmount(0.4f)
            }
        }
        // Back presses and outside taps cannot close it, so only the close button and the cover
        // tap reach dismissDialog.
        isCancelable = false
    }

    private fun reportShowEvent() {
        val event =
            if (AccountUtils.isPromotionType1(vip?.promotionType)) {
                "weekly_member_guide_show"
            } else {
                "monthly_member_guide_show"
            }
        val params = HashMap<String, String>(2)
        // If there is no account, the safe-call chain gives null, and toString() turns it into the
        // text "null".
        params["member_type"] =
            ServiceHub.getInstance().accountService?.account?.memberType.toString()
        params["type"] = 1.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "consume",
                event,
            )
            .setEventType("7")
            .setParams(params)
            .build()
    }
}
