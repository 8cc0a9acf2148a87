/*
 * A scrolling menu for picking a danmaku style: a title, a VIP button and a wrapping flexbox list
 * whose items come from DanmaStyleAdapter. setData stores the radio identifiers on the view and
 * the adapter, builds the item list, lets selectStyle pick the highlighted id, then refreshes the
 * list once. Choices reach the outside through a single OnDanmaStyleChangeListener, which
 * setListener hands to both this view and the adapter. showSkeleton and hideSkeleton put a loading
 * placeholder over a caller-given container while the adapter is still empty.
 */
package com.solrino.radio.play.danmaku

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pay.ConsumeReporter
import chat.JumpServiceLocator
import account.ServiceHub
import com.ethanhua.skeleton.SkeletonHelper
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.R
import com.solrino.radio.extension.isPortrait
import com.solrino.radio.extension.setPortrait
import com.solrino.radio.network.data.DataDanmaStyle
import com.solrino.radio.network.data.DataDanmaStyleList
import com.solrino.radio.network.data.DataDmStyle
import com.solrino.ui.scrollview.NoOuterScrollNestedScrollView
import ui.click.DebouncedClickListener

class DanmaStyleMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NoOuterScrollNestedScrollView(context, attrs, defStyleAttr) {

    /** 弹幕样式适配器 */
    var danmaStyleAdapter: DanmaStyleAdapter? = null

    /** 标题 */
    private var tvTitle: TextView? = null

    /** 开通会员 */
    private var tvVip: TextView? = null

    /** 正文弹幕列表 */
    private var rvContent: RecyclerView? = null

    /** 加载样式menu的占位背景 */
    private var skeletonScreen: ViewSkeletonScreen? = null

    /** 电台ID */
    var mRadioId: Long = 0

    /** 广播setId。 */
    var mSetId: Long = 0

    /** 广播收费类型。 3: vip电台 */
    var mRadioChargeType = 0

    /** 弹幕样式 Menu以及点击事件监听 */
    private var listener: OnDanmaStyleChangeListener? = null

    companion object {

        const val TAG = "DanmaStyleMenuView"
    }

    /** 弹幕样式菜单点击监听事件
     * 当前选择的弹幕样式：DataDanmaStyle
     */
    interface OnDanmaStyleChangeListener {

        /** 展示弹幕样式Menu */
        fun onMenuShown()

        /** 隐藏弹幕样式Menu */
        fun onMenuHidden()

        /** 选择昵称 */
        fun onTextSelected(text: String)

        /** 选中样式 */
        fun onStyleSelected(css: DataDanmaStyle?)

        /** 不展示弹幕样式 */
        fun onStyleReset()

        /** 开通VIP */
        fun onVipOpened()
    }

    /**
     * Runs during construction, so the child views and the adapter exist before any public method
     * is called.
     */
    init {
        initView()
    }

    /**
     * Yields the VIP title string only for charge type 3 and an empty string otherwise; it is
     * passed as the last argument when opening the VIP page.
     */
    private val radioPayTypeText: String
        get() {
            var payType: String? = ""
            if (context != null) {
                // vip 电台
                if (mRadioChargeType == 3) {
                    payType = context.getString(R.string.radio_open_vip_title)
                }
            }
            return payType!!
        }

    private fun initView() {
        // Inflating with this view as parent attaches the layout, which is why the findViewById
        // calls below resolve.
        inflate(context, R.layout.radio_view_danma_style_menu, this)

        tvTitle = findViewById(R.id.tv_title)
        tvVip = findViewById(R.id.tv_vip)
        rvContent = findViewById(R.id.rv_content)

        // Row direction with wrapping lets style chips flow onto new lines as width runs out, and
        // STRETCH gives the chips in one line the same height.
        val mFlexBoxLayoutManager = FlexboxLayoutManager(context)
        mFlexBoxLayoutManager.flexDirection = FlexDirection.ROW
        mFlexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        mFlexBoxLayoutManager.alignItems = AlignItems.STRETCH
        rvContent?.layoutManager = mFlexBoxLayoutManager

        danmaStyleAdapter = DanmaStyleAdapter()

        // A debounced listener keeps rapid taps from opening the VIP page several times.
        tvVip?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The VIP page is opened in portrait, so a landscape Activity is switched first; a
                // non-Activity context skips the switch.
                if (!isPortrait(context) && context is Activity) {
                    setPortrait(context as Activity)
                }
                // The sub-scene "130" is set before the jump and also passed to openVerifyCode as
                // the scene value.
                ConsumeReporter.getInstance().setSubScene("130")
                JumpServiceLocator.getInstance().personJumpService.openVerifyCode(context, 1, true, "130", "", radioPayTypeText)
                trackMemberSubscribe()

                listener?.onVipOpened()
            }
        })

        // The label is chosen once at construction from the current account; this view does not
        // set it again later.
        val vipUser = ServiceHub.getInstance().accountService.account?.isVipUser
        if (vipUser == true) {
            tvVip?.setText(R.string.radio_renewal_vip)
        } else {
            tvVip?.setText(R.string.radio_open_vip)
        }

        rvContent?.adapter = danmaStyleAdapter
        // With no item animator, refreshes after a selection change redraw without change
        // animations.
        rvContent?.itemAnimator = null
    }

    /**  广播会员订阅数据上报  */
    private fun trackMemberSubscribe() {
        if (null == context) {
            return
        }
        // A null memberType is still reported, as the string "null".
        val map: MutableMap<String, String> = HashMap(4)
        val isVip = ServiceHub.getInstance().accountService?.account?.memberType
        map["member_type"] = isVip.toString()
        map["radiosetId"] = java.lang.String.valueOf(mSetId)
        map["radio_charge_type"] = mRadioChargeType.toString()
        map["radioId"] = java.lang.String.valueOf(mRadioId)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_danmaku_member_subscribe"
        )
            .setEventType("1")
            .setParams(map).report()
    }

    /** 通知监听不展示弹幕样式 */
    fun notifyListenerDismiss() {
        listener?.onStyleReset()
    }

    /** 一键开通VIP显示与否 */
    fun setVipVisible(visible: Boolean) {
        if (visible) tvVip?.visibility = VISIBLE else tvVip?.visibility = GONE
    }

    /** 隐藏骨架屏。 */
    fun hideSkeleton() {
        if (null != skeletonScreen) {
            skeletonScreen?.hide()
        }
    }

    /** 选中了指定的弹幕样式。
     * @param styleList 弹幕样式列表
     * @param id 样式ID
     */
    fun selectStyle(styleList: DataDanmaStyleList?, id: Long) {
        // 选中样式
        if (null != styleList) {
            // The lookup runs over allData, while the list shows data and the topic styles; the
            // first match by id decides and returns. For example, a member style with id 5 that is
            // not disabled becomes selected with 5. A matching style that is neither member,
            // active nor topic returns with selectedId unchanged and no dismiss.
            val allData = styleList.allData
            allData?.apply {
                for (allStyle in allData) {
                    if (allStyle.id == id) {
                        // 更新选中样式状态,切换房间重新选中样式
                        if (allStyle.isMemberType) {
                            // 会员权益，判断是否过期
                            if (allStyle.isStatusDisabled) {
                                // An expired member style clears the selection with 0 and tells
                                // the listener to reset the style.
                                danmaStyleAdapter?.selectedId = 0L
                                notifyListenerDismiss()
                            } else {
                                danmaStyleAdapter?.selectedId = id
                            }
                        } else if (allStyle.isActiveType || allStyle.isTopicType) {
                            // 活动或话题样式，判断是否可用且已绑定
                            if (allStyle.isActiveStyleDisabled || !allStyle.isBind) {
                                // Active or topic styles also need binding, so a disabled or
                                // unbound one is deselected the same way.
                                danmaStyleAdapter?.selectedId = 0L
                                notifyListenerDismiss()
                            } else {
                                danmaStyleAdapter?.selectedId = id
                            }
                        }
                        // 找到了就退出
                        return
                    }
                }
            }
        }
        // 没有找到任何一个样式为选中时，也通知dismiss
        notifyListenerDismiss()
    }

    /** 展示加载样式。
     * 如果列表已有样式选项则不需要再显示加载占位
     * @param rootView 骨架占位视图
     */
    fun showSkeleton(rootView: FrameLayout?) {
        // 已有样式选项时不显示占位
        if (hasStyleItems()) {
            // Once items are loaded, a reopened menu shows them directly instead of a placeholder.
            return
        }
        // The reference is kept so hideSkeleton can remove the same placeholder later.
        skeletonScreen = SkeletonHelper.forViewGroup(rootView)
            .load(R.layout.radio_skeleton_danmu_style_menu)
            .angle(R.color.color_DCDCDC)
            .show()
    }

    /** 设置数据 */
    fun setData(styleList: DataDanmaStyleList?, radioId: Long, setId: Long, chargeType: Int, id: Long) {
        // When the list or its allData is null, nothing changes: the old items, ids and title
        // stay.
        if (null != styleList && null != styleList.allData) {
            // 显示一键开通VIP
            setVipVisible(true)
            mRadioId = radioId
            mSetId = setId
            mRadioChargeType = chargeType
            // The adapter keeps its own copy of these ids, so they must be set before the items
            // are bound.
            danmaStyleAdapter?.radioId = radioId
            danmaStyleAdapter?.setId = setId
            danmaStyleAdapter?.chargeType = chargeType
            danmaStyleAdapter?.tipText = styleList.topicDanmakuText
            // With topic styles present, the list becomes regular styles, then one header item
            // with id -1 carrying the section text, then the topic styles; for example, data [A,
            // B] and topics [T] give [A, B, header, T].
            if (styleList.topicDanmakuType != null && styleList.topicDanmakuType.isNotEmpty()) {
                val sectionDanmaStyles = mutableListOf<DataDanmaStyle>()
                sectionDanmaStyles.apply {
                    styleList.data?.apply { addAll(styleList.data) }
                    val sectionNameStyle = DataDanmaStyle().apply {
                        this.id = -1L
                        name = styleList.topicDanmakuMenuText
                    }
                    add(sectionNameStyle)
                    styleList.topicDanmakuType?.apply { addAll(styleList.topicDanmakuType) }
                }
                danmaStyleAdapter?.setItems(sectionDanmaStyles)
            } else { // 普通列表
                danmaStyleAdapter?.setItems(styleList.data)
            }
            // 选中样式
            selectStyle(styleList, id)
            danmaStyleAdapter?.notifyDataSetChanged()
            // 设置标题
            tvTitle?.text = styleList.menuText
        }
    }

    /** 弹幕样式列表界面是否有选项 */
    private fun hasStyleItems(): Boolean {
        // A null adapter counts as zero items, so the skeleton may show.
        val listItemNums = (danmaStyleAdapter?.itemCount) ?: 0
        if (listItemNums > 0) {
            return true
        }
        return false
    }

    /** 样式菜单事件 */
    fun setListener(onDanmaStyleChangeListener: OnDanmaStyleChangeListener) {
        this.listener = onDanmaStyleChangeListener
        // The adapter receives the same listener, so item clicks report to whoever set it here.
        danmaStyleAdapter?.menuListener = onDanmaStyleChangeListener
    }
}
