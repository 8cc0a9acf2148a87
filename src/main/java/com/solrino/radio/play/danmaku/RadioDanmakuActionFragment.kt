/*
 * Shows a small centered dialog for one tapped danmaku, with actions picked by who is looking at
 * it, and for member, activity or topic styles an entry to obtain that style. newInstance packs
 * the danmaku and a creator flag into the arguments. onViewCreated binds the root views and then
 * initData reads those arguments, inflates one layout into the ViewStub and styles the text and
 * the obtain entry. Report, filter, delete and tips clicks go through loginListener, which opens a
 * follow-up dialog through DialogStackManager or fires callbacks and then dismisses this one. The
 * add button takes its own debounced path to sendDanmaku and DanmakuActionListener.onSendDanmaku.
 */
package com.solrino.radio.play.danmaku

import android.content.DialogInterface
import android.graphics.LinearGradient
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.bind.BindPhoneGuard
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.RadioDanmakuData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.radio.extension.createGradient
import com.solrino.radio.extension.setPortrait
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.network.data.DataDmStyle
import com.solrino.radio.play.DialogStackManager
import ui.click.DebouncedClickListener
import net.lanvotro.NetworkUtils2
import account.ServiceHub

class RadioDanmakuActionFragment : DialogFragment() {

    companion object {
        /**
         * Argument keys: the danmaku is stored as a Serializable, and the creator flag as a
         * boolean that initData reads back after the view exists.
         */
        const val DANMAKU_DATA_KEY = "data_danmaku"
        const val IS_CREATOR_KEY = "data_is_creator"

        @JvmStatic
        fun newInstance(danmu: RadioDanmakuData, isCreator: Boolean): RadioDanmakuActionFragment {
            val args = Bundle()
            args.putSerializable(DANMAKU_DATA_KEY, danmu)
            args.putBoolean(IS_CREATOR_KEY, isCreator)
            val fragment = RadioDanmakuActionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val tag = RadioDanmakuActionFragment::class.java.simpleName
    /**
     * Stays null until initData reads it from the arguments. Each action below silently does
     * nothing, or sends an empty list, while it is null.
     */
    private var danmakuData: RadioDanmakuData? = null

    private var listener: DanmakuActionListener? = null
    private var rootView: View? = null
    private var contentView: TextView? = null
    private var tipsLayout: BoundedLinearLayout? = null
    private var actionStub: ViewStub? = null
    /**
     * Looked up in initData from the danmaku's styleId. While null, the tips row keeps its
     * inflated visibility and no word colour is applied.
     */
    private var danmakuStyle: DataDmStyle? = null
    private var styleImage: ImageView? = null
    private var obtainTextView: TextView? = null
    /**
     * Set from outside through setRadioDramaSet. It feeds the delete dialog's ids and the
     * analytics map, and when it is null those values become null, 0L or the string "null".
     */
    private var radioDramaSet: DataRadioDramaSet? = null
    private var reportView: TextView? = null
    private var addView: TextView? = null
    private var deleteView: TextView? = null
    private var filterView: TextView? = null

    /**
     * Handles report, filter, delete and tips clicks. The views take whichever instance is current
     * when they are bound, so replacing it later through setLoginListener does not reach views
     * already bound.
     */
    private var loginListener: ThrottleClickListener =
        object : ThrottleClickListener() {
            override fun getContext(): FragmentActivity? {
                return activity
            }

            override fun onLoginSuccess() {
                dismiss()
            }

            // Dispatches on the clicked view's id. Each known id opens its dialog or fires its
            // callbacks and then dismisses this dialog, and an unknown id does nothing.
            override fun onLoginRequired(v: View?) {
                val viewId = v?.id
                when (viewId) {
                    R.id.tv_danmaku_report -> {
                        val listener = DanmakuManager.getInstance().listener
                        // The report dialog opens only when the manager's listener says display is
                        // enabled. Otherwise, including when that listener is null, a tip is
                        // shown, and this dialog is dismissed either way.
                        if (listener?.isDisplayEnabled() == true) {
                            showReportDialog()
                        } else {
                            ToastUtils.showResource(R.string.radio_return_portrait_tips)
                        }
                        dismiss()
                    }

                    R.id.tv_danmaku_filter -> {
                        showFilterDialog()
                        dismiss()
                    }

                    R.id.tv_danmaku_delete -> {
                        showDeleteDialog()
                        dismiss()
                    }

                    // The tips row notifies the listener first and then routes by the style's
                    // scheme. Topic styles go to onTopicClick and other styles open the route
                    // directly. Activity styles also fire onActiveClick before the click is
                    // tracked.
                    R.id.tv_tips -> {
                        listener?.onTipsClick()
                        danmakuStyle?.let {
                            if (it.isTopicType) {
                                listener?.onTopicClick(it.scheme)
                            } else {
                                RouteUtils.openRoute(this@RadioDanmakuActionFragment.context, it.scheme)
                            }

                            if (it.isActiveType) {
                                listener?.onActiveClick()
                            }
                        }
                        trackGetStyleClick()
                        dismiss()
                    }

                    else -> {}
                }
            }
        }

    /**
     * DialogStackManager hands back the fragment manager to show on, or null, and on null no
     * delete dialog is shown.
     */
    private fun showDeleteDialog() {
        activity?.let {
            val fragmentManager =
                DialogStackManager.getInstance().dismissAndAddTag(it, "tag_danmu_delete")
            if (fragmentManager == null) {
                return
            }
            // The delete dialog takes a list; here it holds this one danmaku, or nothing when
            // there is none.
            val data = ArrayList<RadioDanmakuData>(1)
            danmakuData?.let { data.add(it) }

            // With no drama set, 0L is passed as the drama id and setId is passed as null.
            val radioDramaId = radioDramaSet?.radioDramaId ?: 0L

            val deleteFragment: RadioDanmakuDeleteFragment =
                RadioDanmakuDeleteFragment.newInstance()
            deleteFragment.setDanmakuData(radioDramaSet?.setId, data, radioDramaId)
            deleteFragment.show(fragmentManager, "tag_danmu_delete")
        }
    }

    /**
     * Unlike delete, filter and report open nothing at all when there is no danmaku.
     */
    private fun showFilterDialog() {
        danmakuData?.let { data ->
            activity?.let {
                DialogStackManager.getInstance().dismissAndAddTag(it, "tag_danmu_filter_word")?.let {
                        fragmentManager ->
                    RadioDanmakuFilterWordFragment.newInstance(data)
                        .show(fragmentManager, "tag_danmu_filter_word")
                }
            }
        }
    }

    private fun showReportDialog() {
        danmakuData?.let { data ->
            activity?.let {
                var fragmentManager =
                    DialogStackManager.getInstance().dismissAndAddTag(it, "tag_report_danmaku")
                if (fragmentManager != null) {
                    ReportDanmakuDialogFragment.newInstance(data).apply {
                        show(fragmentManager, "tag_report_danmaku")
                    }
                }
            }
        }
    }

    /**
     * Keeps the inflated root so that bindViews can look up the children once onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.radio_fragment_danmaku_action, container, false
        )
        rootView = view
        return view
    }

    /**
     * bindViews has to come first, because initData writes to contentView, tipsLayout and
     * actionStub, and these stay null until they are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initData()
    }

    /**
     * Removes the "tag_danmu_action" entry from DialogStackManager once this dialog goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogStackManager.getInstance().removeTag("tag_danmu_action")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -2 is WRAP_CONTENT, so the window sizes to its content. It is centered, fades with the
        // alpha animation and leaves the screen behind it undimmed.
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(-2, -2)
            it.setWindowAnimations(R.style.LibraryAnimaAlpha)
            it.setDimAmount(0.0f)
        }
    }

    private fun initData() {
        // Guards against running on a fragment that is no longer attached.
        if (!isAdded) {
            return
        }

        arguments?.run {
            (getSerializable(DANMAKU_DATA_KEY) as? RadioDanmakuData)?.let {
                danmakuData = it
            }
        }

        contentView?.text = danmakuData?.content?.trim()

        // The flag is nullable here, and only an explicit true selects the creator layout.
        val isCreator = arguments?.getBoolean(IS_CREATOR_KEY)
        // The own-danmaku check runs first, so a creator looking at their own danmaku gets only
        // the delete layout.
        if (DanmakuManager.getInstance().isSelfEid(danmakuData?.eid)) {
            showMyselfActions()
        } else if (isCreator == true) {
            showCreatorActions()
        } else {
            showNormalActions()
        }

        danmakuData?.let {
            danmakuStyle = DanmakuManager.getInstance().getStyleById(it.styleId)
            danmakuStyle?.let { style ->
                contentView?.post { applyWordColor(style) }
                // Member styles hide the entry for K-vip accounts. Activity and topic styles show
                // it only while the style is not yet obtained and offlineTime, in epoch
                // milliseconds, has not passed.
                if (style.isMemberType) {
                    if (ServiceHub.getInstance().accountService.isKVip) {
                        tipsLayout?.visibility = View.GONE
                    } else {
                        showObtainTextEntry()
                    }
                } else if (style.isActiveType || style.isTopicType) {
                    if (!style.isActiveGet &&
                        style.offlineTime >= System.currentTimeMillis()
                    ) {
                        showObtainTextEntry()
                    } else {
                        // 如果失效，则已经获取或者已经下线，不显示
                        tipsLayout?.visibility = View.GONE
                    }
                } else {
                    // ！会员/活动 不显示
                    tipsLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The word colour is a comma-separated list. One entry, such as "#FF0000", gives a solid text
     * colour. Two or more give a linear gradient shader across 222dp and the view's height. An
     * empty value leaves the colour unchanged.
     */
    private fun applyWordColor(style: DataDmStyle) {
        if (!TextUtils.isEmpty(style.getWordColor())) {
            val split: Array<String> = style.getWordColor().split(",").toTypedArray()
            if (split.size == 1) {
                contentView?.setTextColor(DensityUtils.parseColor(split[0]))
            } else if (split.size >= 2) {
                val viewWith = DensityUtils.dpToPx(
                    context, 222f
                )
                val viewHeight =
                    contentView?.height ?: DensityUtils.dpToPx(
                        context, 24f
                    )

                val gradient: LinearGradient = createGradient(viewWith, viewHeight, style.getWordColor())
                contentView?.paint?.shader = gradient
                contentView?.invalidate()
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so a bound reportView means the layout is already in
     * place.
     */
    private fun showCreatorActions() {
        if (null != reportView) {
            return
        }

        actionStub?.layoutResource = R.layout.radio_layout_danma_action_creater
        val stubView = actionStub?.inflate()
        bindActionViews(stubView)
        bindDeleteView(stubView)
    }

    /**
     * Same one-time guard as above, keyed on deleteView, since the own layout has no report
     * button.
     */
    private fun showMyselfActions() {
        if (null != deleteView) {
            return
        }

        actionStub?.layoutResource = R.layout.radio_layout_danma_action_myself
        val stubView = actionStub?.inflate()
        bindDeleteView(stubView)
    }

    private fun showNormalActions() {
        if (null != reportView) {
            return
        }

        actionStub?.layoutResource = R.layout.radio_layout_danma_action_normal
        val stubView = actionStub?.inflate()
        bindActionViews(stubView)
    }

    /**
     * If the phone-binding flow is launched, the screen is put back to portrait and nothing is
     * sent. A danmaku with null content is never sent.
     */
    private fun sendDanmaku() {
        danmakuData?.let {
            if (BindPhoneGuard.launchBindIfNeeded(context)) {
                setPortrait(activity)
                return
            }
            var danmakuId = it.danmakuId
            var content = it.content
            if (content != null) {
                listener?.onSendDanmaku(content, danmakuId)
            }
        }
    }

    /**
     * Delete goes through loginListener like report and filter, and a layout without the view
     * leaves deleteView null.
     */
    private fun bindDeleteView(view: View?) {
        deleteView = view?.findViewById(R.id.tv_danmaku_delete)
        deleteView?.setOnClickListener(loginListener)
    }

    private fun bindActionViews(view: View?) {
        reportView = view?.findViewById(R.id.tv_danmaku_report)
        filterView = view?.findViewById(R.id.tv_danmaku_filter)
        addView = view?.findViewById(R.id.tv_danmaku_add)

        reportView?.setOnClickListener(loginListener)
        filterView?.setOnClickListener(loginListener)

        // Checks run in this order: feature switch, visitor login, network. The switch-off case
        // returns without dismissing, while every later path dismisses the dialog.
        addView?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // 是否显示一键发同款
                    if (!DanmakuManager.getInstance().showAddOneDanma) {
                        ToastUtils.postResource(R.string.radio_add_one_return)
                        return
                    }

                    // 游客登录判断
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
                        dismiss()
                        return
                    }

                    // 无网络优先提示
                    if (NetworkUtils2.isNetworkConnected(AppResources.getInstance().context)) {
                        sendDanmaku()
                    } else {
                        ToastUtils.postResource(R.string.radio_toast_connect_network)
                    }
                    dismiss()
                }
            }
        )
    }

    /**
     * Looks up only the views that every layout shares. The action buttons are bound after the
     * stub is inflated.
     */
    private fun bindViews() {
        rootView?.run {
            contentView = findViewById(R.id.tv_danmaku_content)
            tipsLayout = findViewById(R.id.view_tips)
            actionStub = findViewById(R.id.view_stub_action)
            styleImage = findViewById(R.id.iv_style)
            obtainTextView = findViewById(R.id.tv_tips)
        }
    }

    /**
     * Each value goes through toString, so a missing drama set reports the text "null".
     * member_type is added only when an account is present.
     */
    fun trackGetStyleClick() {
        val map: MutableMap<String?, String?> = HashMap(8)
        map["radioId"] = radioDramaSet?.radioDramaId.toString()
        map["radiosetId"] = radioDramaSet?.setId.toString()
        map["setType"] = radioDramaSet?.type.toString()
        map["biz_type"] = radioDramaSet?.bizType.toString()
        map["radio_charge_type"] = radioDramaSet?.radioDramaResp?.chargeType.toString()
        val loginInfo: DataLogin? = ServiceHub.getInstance().accountService.account
        if (loginInfo != null) {
            map["member_type"] = loginInfo.memberType.toString()
        }

        danmakuData?.let {
            map["color"] = it.styleId.toString()
            map["danmaku_type"] = DanmakuManager.getInstance().getStyleType(it.styleId)
        }
        // Reports the style's topic id, or "null" when no style was resolved.
        map["taozhuangid"] = danmakuStyle?.topicId.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume", "click_get_danmaku_style" // 埋点type
            )
            .setType("1")
            .setExtension(map) // 上报数据
            .report()
    }

    fun getLoginListener(): ThrottleClickListener {
        return loginListener
    }

    /**
     * Only views bound after this call use the new listener.
     */
    fun setLoginListener(loginListener: ThrottleClickListener) {
        this.loginListener = loginListener
    }

    fun setListener(listener: DanmakuActionListener) {
        this.listener = listener
    }

    fun getRadioDramaSet(): DataRadioDramaSet? {
        return radioDramaSet
    }

    fun setRadioDramaSet(radioDramaSet: DataRadioDramaSet?) {
        this.radioDramaSet = radioDramaSet
    }

    /**
     * The style image is fixed at 14dp tall and defaults to 60dp wide. When both image sizes are
     * nonzero, the width is scaled to keep the aspect ratio. For example, a 120x28 image at
     * density 3 gives a height of 42px and a width of 120 / (28 / 42) = 180px.
     */
    fun showObtainTextEntry() {
        danmakuStyle?.let { style ->
            tipsLayout?.visibility = View.VISIBLE

            val layoutParams = styleImage?.layoutParams
            val styleImageHeight =
                DensityUtils.dpToPx(styleImage?.context, 14f)
            var styleImageWidth =
                DensityUtils.dpToPx(styleImage?.context, 60f)
            if (
                style.obtainTextImgWidth != 0 &&
                style.obtainTextImgHeight != 0
            ) {
                styleImageWidth = (
                    style.obtainTextImgWidth /
                        (
                            style.obtainTextImgHeight
                                .toFloat() /
                                styleImageHeight
                            )
                    ).toInt()
            }

            // Only the width is changed, and the height comes from the layout. The loader is asked
            // for the same pixel size.
            if (layoutParams != null) {
                layoutParams.width = styleImageWidth
            }
            styleImage?.layoutParams = layoutParams
            val imageLoadOptions =
                ImageLoadOptions.create().setResizeSizePx(styleImageWidth, styleImageHeight)
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    styleImage,
                    style.obtainTextImg,
                    imageLoadOptions
                )
            obtainTextView?.text = style.obtainText
            // The obtain text is routed through loginListener's tv_tips branch.
            obtainTextView?.setOnClickListener(loginListener)
            // Topic styles use white text (-0x1 is 0xFFFFFFFF), a white arrow and a black
            // background. Other styles use a light background with dark brown text.
            if (style.isTopicType) {
                obtainTextView?.setTextColor(-0x1)
                obtainTextView?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.radio_icon_danma_add_white_arrow,
                    0
                )
                tipsLayout?.setBackgroundResource(
                    R.drawable.radio_rect_black_c21
                )
            } else {
                tipsLayout?.setBackgroundResource(
                    R.drawable.radio_rect_f3d3a6_c21
                )
                obtainTextView?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.radio_icon_danma_add_arrow, 0
                )
                obtainTextView?.setTextColor(
                    ResourceUtils.getColor(
                        R.color.radio_color_5A3318
                    )
                )
            }
        }
    }

    /**
     * Callbacks to the screen that hosts this dialog. While no listener is set, these calls are
     * skipped.
     */
    interface DanmakuActionListener {
        fun onTipsClick()

        fun onTopicClick(scheme: String)

        fun onActiveClick()

        /**
         * Receives the trimmed-free original content and id of the danmaku being re-sent.
         */
        fun onSendDanmaku(content: String, danmakuId: Long)
    }
}
