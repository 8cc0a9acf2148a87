/*
 * Shows the header card for an IP that matched a search. setData either hides the card when there
 * is no IP info, or stores the analytics parameters and the IP, binds the name and banner, and
 * shows or hides the subscribe label according to a feature flag. Clicking the card opens one of
 * two jump URLs, chosen by a user-type check, and then reports a content-click event built from
 * the stored parameters and IP. updateSubscribeState writes the new state back into the held IP
 * object, so later reports carry it, while the caller supplies the subscribe click handling
 * through setOnSubscribeClickListener.
 */
package com.solrino.collect.search.item.ip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.analytics.PageDataEnricher
import com.solrino.collect.search.data.DataSearchIp
import com.solrino.collect.search.data.DataSearchResultIpState
import com.solrino.collect.search.other.SearchFeatureFlags
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import skin.support.widget.SkinCompatConstraintLayout

/**
 * IP 搜索结果头部视图.
 * 展示匹配的 IP 信息(banner、名称、订阅状态).
 */
class IpSearchHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SkinCompatConstraintLayout(context, attrs) {

    /**
     * Child views looked up once in initViews. They are nullable because findViewById returns null
     * when the inflated layout lacks the id.
     */
    private var bannerImage: AppCompatImageView? = null
    private var nameText: AppCompatTextView? = null
    private var subscribeText: AppCompatTextView? = null

    /**
     * IP from the last non-empty setData, read by the click handler, updateSubscribeState and
     * reportContentClick. It keeps its previous value when setData hides the card for null data.
     */
    private var ipData: DataSearchIp? = null

    /**
     * Analytics parameters captured on each non-empty setData and sent with the content-click
     * event.
     */
    private var searchWord: String? = null
    private var searchType: String? = null
    private var bizType: String? = null
    private var moduleType: String? = null

    /**
     * Built on the first banner load and reused for every later bind. It requests a 375x156 dp
     * image and uses one drawable for both placeholder and error.
     */
    private val imageConfig: ImageLoadOptions by lazy {
        ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300)
            .setResizeSizeDp(375, 156)
    }

    /**
     * The layout is inflated into this view before initViews, so the findViewById calls can find
     * its children.
     */
    init {
        inflate(context, R.layout.item_search_ip_header, this)
        initViews()
    }

    private fun initViews() {
        bannerImage = findViewById(R.id.img_ip_banner)
        nameText = findViewById(R.id.tv_ip_name)
        subscribeText = findViewById(R.id.tv_subscribe)

        // 整个卡片点击跳转
        this.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Before any IP is bound, a click does nothing and reports nothing.
                ipData?.let {
                    // isCurrentCode11 selects appResourceStateJumpUrl; any other user type gets
                    // resourceStateJumpUrl.
                    if (UserTypeChecker.instance.isCurrentCode11()) {
                        RouteUtils.jump(context, it.appResourceStateJumpUrl)
                    } else {
                        RouteUtils.jump(context, it.resourceStateJumpUrl)
                    }
                    // The event is reported after the jump is started and uses the parameters from
                    // the most recent setData.
                    reportContentClick()
                }
            }
        })
    }

    /**
     * 设置 IP 数据.
     */
    fun setData(
        data: DataSearchResultIpState?,
        searchWord: String?,
        searchType: String?,
        bizType: String?,
        moduleType: String?
    ) {
        val ip = data?.ipInfo
        // A null state or a null ipInfo hides the whole header and leaves the fields from the
        // earlier bind untouched.
        if (ip == null) {
            ViewUtils.hide(this)
            return
        }

        // 更新埋点参数
        this.searchWord = searchWord
        this.searchType = searchType
        this.bizType = bizType
        this.moduleType = moduleType

        ViewUtils.show(this)
        ipData = ip

        // 绑定基本信息
        nameText?.text = ip.ipName

        // 加载 banner 图片
        UxinImageLoader.getInstance().displayWithDefaults(
            bannerImage,
            ip.ipBanner,
            imageConfig
        )

        // 订阅按钮
        if (SearchFeatureFlags.showIpSubscribe()) {
            // This also writes isSubscribe back onto ip, which is now ipData, so the label and the
            // report data agree.
            updateSubscribeState(ip.isSubscribe)
            subscribeText?.let { ViewUtils.show(it) }
        } else {
            // With the flag off, the label is hidden and its text and background are not
            // refreshed.
            subscribeText?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * 设置订阅文本点击监听.
     */
    fun setOnSubscribeClickListener(listener: DebouncedClickListener?) {
        // subscribeText exists from init, so this can be called before or after setData. Passing
        // null clears any earlier listener.
        subscribeText?.setOnClickListener(listener)
    }

    /**
     * 更新订阅状态显示.
     */
    fun updateSubscribeState(isSubscribe: Boolean) {
        // Updating ipData makes later click reports send the new is_subscribe value. Before any
        // setData, only the label changes.
        ipData?.isSubscribe = isSubscribe
        if (isSubscribe) {
            // 已订阅状态
            subscribeText?.text = ResourceUtils.getString(R.string.search_subscribed)
            subscribeText?.setBackgroundResource(R.drawable.search_rect_1a000000_c12)
        } else {
            // 未订阅状态
            subscribeText?.text = ResourceUtils.getString(R.string.search_ip_subscribe_plus)
            subscribeText?.setBackgroundResource(R.drawable.search_rect_gradient_db67b9_677ef9_c12)
        }
    }

    /**
     * 上报内容点击埋点.
     */
    private fun reportContentClick() {
        val eventKey = "search_result_content_click"

        // 页路数据
        val pageRNG = PageDataEnricher.createParams(5)
        // Called only from inside ipData?.let in the card click handler, so ipData is set here.
        // search_word, search_type and biz_type are put even when null.
        pageRNG["search_word"] = searchWord
        pageRNG["search_type"] = searchType
        pageRNG["biz_type"] = bizType
        pageRNG["content_id"] = ipData?.ipId.toString()
        // module_type is added only when it is non-null.
        moduleType?.let { pageRNG["module_type"] = it }

        // 物路数据
        val materialRNG = PageDataEnricher.createParams(3)
        // The IP details go out as extra data, separate from the page data.
        ipData?.let {
            materialRNG["ipid"] = it.ipId.toString()
            materialRNG["ipname"] = it.ipName
            // The subscribe flag is sent as "1" or "0" rather than as a boolean.
            materialRNG["is_subscribe"] =
                if (it.isSubscribe) "1" else "0"
        }

        // The event goes under "consume" with event type "1".
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventKey)
            .setEventType("1").setExtraData(materialRNG).setPageData(pageRNG).report()
    }
}
