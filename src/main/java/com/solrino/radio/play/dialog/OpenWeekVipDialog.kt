/*
 * Shows a centered promotional dialog that the user cannot dismiss by back press or outside touch.
 * Its cover image and click-through scheme come from the arguments Bundle that newInstance builds.
 * onCreateView inflates the layout and wires both image clicks, then loadCover reads the arguments
 * into schemeUrl and requests the image. showIfNeeded attaches or re-shows the fragment under TAG
 * and sends a show event. Either click writes the same preference flag and dismisses; only a cover
 * click hands a non-empty schemeUrl to the SchemeCallback set through setListener.
 */
package com.solrino.radio.play.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.analytics.AnalyticsTracker
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.log.Logger
import com.solrino.base.service.ServiceFactory
import com.solrino.library.view.SafeClickListener
import com.solrino.radio.R
import com.solrino.radio.utils.RadioPrefsUtils

/**
 * 展示开通周会员弹窗
 */
class OpenWeekVipDialog : DialogFragment() {
    /**
     * Both are looked up once in initViews and stay null if the layout lacks those ids, so every
     * later use goes through a safe call.
     */
    private var ivCover: AppCompatImageView? = null
    private var ivClose: AppCompatImageView? = null

    private var listener: SchemeCallback? = null
    /**
     * Starts empty and is overwritten in loadCover with the argument, which may be null; the cover
     * click treats null and empty the same and forwards nothing.
     */
    private var schemeUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if called before the dialog is created, which is why it
        // sits in onCreate rather than later callbacks.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.radio_dialog_open_week_vip, container, false).apply {
                initViews(this)
            }
        // Must follow initViews so ivCover is already assigned when it is passed to the image
        // loader.
        loadCover()
        return rootView
    }

    private fun initViews(rootView: View) {
        rootView.let {
            ivCover = it.findViewById(R.id.iv_cover_week_vip)
            ivClose = it.findViewById(R.id.iv_close_week_vip)

            // Closing writes the same preference flag as a cover click, so both exits leave the
            // same stored state.
            ivClose?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RadioPrefsUtils.putPrefWithAppContext("sp_key_have_show_open_week_vip", true)
                    dismissAndClearListener()
                }
            })

            ivCover?.apply {
                // The flag is written before the callback runs, and the listener is only cleared
                // after onSchemeClick returns, so the callback always sees a live listener.
                setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(v: View?) {
                        RadioPrefsUtils.putPrefWithAppContext("sp_key_have_show_open_week_vip", true)
                        if (!schemeUrl.isNullOrEmpty()) {
                            listener?.onSchemeClick(schemeUrl)
                        }
                        dismissAndClearListener()
                    }
                })

                // Fixes the cover to coverWidth with wrapping height; since the window is
                // WRAP_CONTENT, the dialog sizes itself around this image.
                val layoutParams = layoutParams
                layoutParams.width = coverWidth
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.layoutParams = layoutParams
            }
        }
    }

    private fun loadCover() {
        // With no arguments nothing is read, schemeUrl keeps its empty start value and no image is
        // requested; an empty or null cover url likewise skips the request.
        arguments?.run {
            val coverUrl = getString(KEY_BG_COVER)
            schemeUrl = getString(KEY_SCHEME_URL)
            if (!coverUrl.isNullOrEmpty()) {
                ImageLoader.getInstance().displayImage(
                    ivCover,
                    coverUrl,
                    ImageOptions.create().width(300)
                )
            }
        }
    }

    /**
     * A null manager returns silently. If resumed, it returns without tracking. If added but not
     * resumed, it is shown again. Otherwise any fragment already tagged TAG, possibly another
     * instance, is removed and this one added in the same transaction. Both non-resumed paths call
     * trackShow after scheduling the commit, not once the dialog appears. Commits allow state
     * loss, and exceptions are logged rather than thrown.
     */
    fun showIfNeeded(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        val fragment = fragmentManager.findFragmentByTag(TAG)
        val fragmentTransaction = fragmentManager.beginTransaction()
        try {
            if (isResumed) {
                return
            } else if (isAdded) {
                fragmentTransaction.show(this).commitAllowingStateLoss()
            } else {
                fragment?.let {
                    fragmentTransaction.remove(it)
                }
                fragmentTransaction.add(this, TAG)
                fragmentTransaction.commitAllowingStateLoss()
            }
            trackShow()
        } catch (exception: Exception) {
            Logger.e(TAG, "show open week vip dialog exception:$exception")
        }
    }

    /**
     * Dismisses only while added; the listener is dropped either way, so a dismissed instance
     * holds no reference to the caller.
     */
    private fun dismissAndClearListener() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }

        listener?.let {
            listener = null
        }
    }

    /**
     * Applies window settings once the dialog exists: wrap-content size, centered, fade animation
     * and 0.4 dim. Turning off cancelable blocks back-press and outside-touch dismissal, leaving
     * the two click handlers as the only exits.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            val window = window
            window?.let {
                it.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                it.setGravity(Gravity.CENTER)
                it.setWindowAnimations(R.style.LibraryAnimFade)
                it.setDimAmount(0.4f)
            }
        }
        isCancelable = false
    }

    fun setListener(listener: SchemeCallback?) {
        this.listener = listener
    }

    /**
     * Created lazily by getCachedView and emptied, not nulled, in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Any null along the login chain makes memberType null, and toString then sends the text
     * "null" as member_type.
     */
    private fun trackShow() {
        val extMap = HashMap<String, String>(2)
        val memberType =
            ServiceFactory.getInstance().getLoginService()?.getLoginData()?.getMemberType()
        extMap["member_type"] = memberType.toString()
        extMap["type"] = 1.toString()
        AnalyticsTracker.getInstance()
            .createEvent(context, "consume", "weekly_member_guide_show")
            .setEventType("7")
            .setExtra(extMap)
            .send()
    }

    companion object {
        const val TAG: String = "OpenWeekVipDialog"
        const val KEY_BG_COVER: String = "key_bg_cover"
        const val KEY_SCHEME_URL: String = "key_scheme_url"
        @JvmField
        val coverWidth: Int = DensityUtils2.dp2px(300)


        /**
         * Values go into the arguments Bundle, which is restored with the fragment, so loadCover
         * reads them again after re-creation; nulls are stored as null.
         */
        fun newInstance(
            coverUrl: String?,
            schemeUrl: String?
        ): OpenWeekVipDialog {
            val dialog = OpenWeekVipDialog()
            val bundle = Bundle()
            bundle.putString(KEY_BG_COVER, coverUrl)
            bundle.putString(KEY_SCHEME_URL, schemeUrl)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Invoked only from a cover click with a non-empty schemeUrl.
         */
        interface SchemeCallback {
            fun onSchemeClick(schemeUrl: String?)
        }
    }


    /**
     * 根据资源ID获取视图(带缓存功能)
     */
    fun getCachedView(resId: Int): View? {
        // A miss, including a cached null, repeats findViewById on the root. Before onCreateView
        // or after onDestroyView the root is null, and null is returned without caching.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = this.view
            if (view == null) {
                return null
            }
            view = view.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * 清理所有的视图缓存
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Clearing here stops views of the destroyed hierarchy from being returned once the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
