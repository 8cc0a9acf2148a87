/*
 * Renders a capped list of danmaku styles, with title rows, in a RecyclerView and handles picking
 * one. Rows are drawn in bindItemClick, which tracks the chosen style by selectedId and records
 * its row in selectedPosition, so a later selection can refresh both the old and the new row.
 * Clicks branch on the style's type: available styles go through selectStyle and reach
 * menuListener, while unavailable ones open an obtain dialog, a route scheme or a toast. Style
 * clicks and obtain-dialog events are reported to AnalyticsManager with radioId, setId and
 * chargeType, which are read from the adapter's fields at report time.
 */
package com.solrino.radio.play.danmaku

import account.ServiceHub
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.R
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.network.data.DataDanmaStyle
import com.solrino.sharedbox.utils.DisplayUtils

class DanmaStyleAdapter : BaseRecyclerAdapter<DataDanmaStyle>() {

    companion object {
        /**
         * View types returned by getItemType2: rows whose id equals TITLE_ID become TYPE_TITLE,
         * and all others become TYPE_ITEM.
         */
        const val TYPE_ITEM: Int = 1
        const val TYPE_TITLE: Int = 2

        /**
         * Upper bound on shown rows, applied in getDataCount.
         */
        const val MAX_ITEM_COUNT: Int = 50
        const val TITLE_ID: Long = -1
    }

    /**
     * Adapter position of the selected style, written when that row is bound; NO_POSITION when
     * none is known.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Id of the selected style; 0 means nothing is selected.
     */
    var selectedId: Long = 0
    /**
     * radioId, setId and chargeType are only copied into analytics events.
     */
    var radioId: Long = 0
    var setId: Long = 0
    var chargeType: Int = 0
    /**
     * Text shown by showTipToast; null or empty suppresses the toast.
     */
    var tipText: String? = null
    var menuListener: DanmaStyleMenuView.OnDanmaStyleChangeListener? = null

    override fun getDataCount(): Int {
        // With 80 items only the first 50 are shown; with 10 items, all 10 are shown.
        return minOf(MAX_ITEM_COUNT, super.getDataCount())
    }

    override fun getItemType2(position: Int): Int {
        // A null item gives a null id, which never equals TITLE_ID, so it is treated as TYPE_ITEM.
        val item = getItem(position)
        return if (item?.id == TITLE_ID) {
            TYPE_TITLE
        } else TYPE_ITEM
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones gets an empty View.
        val view = when (viewType) {
            TYPE_ITEM -> LayoutInflater.from(parent.context).inflate(R.layout.radio_item_danma_style, parent, false)
            TYPE_TITLE -> LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_danma_style_title, parent, false)

            else -> View(parent.context)
        }
        return BaseViewHolder(view, this)
    }

    /**
     * Despite its name, this binds the whole row: title text, padding, image, tip and click
     * handler. position is the adapter position used for notifyItemChanged, and dataPosition is
     * the index into the data.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val data = getItem(dataPosition) ?: return
        if (holder is BaseViewHolder) {
            // region 标题栏渲染
            if (data.id == TITLE_ID) {
                val titleView = holder.getView(R.id.tv_title) as TextView?
                titleView?.text = data.name
                // Title rows get no image, tip or click handler.
                return
            }
            // endregion
            // region 样式渲染
            val rootLayout = holder.getView(R.id.fl_root) as View
            val paddingLeft = DisplayUtils.dpToPxInt(12)
            val paddingRight = DisplayUtils.dpToPxInt(4)
            // The last shown entry gets 26dp of extra bottom padding to leave room below the
            // final row.
            if (dataPosition == getDataCount() - 1) {
                rootLayout.setPadding(paddingLeft, 0, paddingRight, DisplayUtils.dpToPxInt(26))
            } else {
                rootLayout.setPadding(paddingLeft, 0, paddingRight, 0)
            }
            // 样式图
            val ivStyleSelect = holder.getView(R.id.iv_style_select) as ImageView
            val layoutParams = ivStyleSelect.layoutParams
            // These sizes are set first so the loader resizes to the full menu size; the lines
            // below then rescale the view to 27dp high.
            layoutParams.width = data.menuWidth
            layoutParams.height = data.menuHeight

            val option = ImageLoadOptions.create().setResizeSizePx(data.menuWidth, data.menuHeight)
            // The selected row shows selectPic through a prefetch whose callback sets the image on
            // the view; other rows load unselectPic directly.
            if (selectedId == data.id) {
                // Recording the bound row here lets selectStyle refresh the previous selection
                // later.
                selectedPosition = position
                UxinImageLoader.getInstance().prefetchUrl(
                    ivStyleSelect.context,
                    data.selectPic,
                    option?.setListener(DanmaStyleImageCallback(ivStyleSelect))
                )
            } else {
                UxinImageLoader.getInstance().displayUrlWithOptions(ivStyleSelect, data.unselectPic, option)
            }
            val params2 = ivStyleSelect.layoutParams
            // 固定高度27dp，宽度按比例缩放
            val fix = DensityUtils.dip2px(ivStyleSelect.context, 27F)
            params2.height = fix
            // Keeps the aspect ratio: for a 120x60 menu image and fix of 81px, width = 120 / (60 /
            // 81) = 162px.
            params2.width = (data.menuWidth / (data.menuHeight.toFloat() / fix)).toInt()
            ivStyleSelect.layoutParams = params2

            val viewTips = holder.getView(R.id.tv_tips) as TextView?
            // 会员样式
            if (data.isMemberType) {
                viewTips?.visibility = View.INVISIBLE
                setLeftTimeIcon(false, viewTips)
                ivStyleSelect.alpha = 1.0f
            } else if (data.isActiveType || data.isTopicType) { // 限时样式和套装
                // 活动过期
                if (data.isActiveStyleDisabled) {
                    viewTips?.visibility = View.INVISIBLE
                    setLeftTimeIcon(false, viewTips)
                } else {
                    // Active or topic styles still within their period show leftTime, with the
                    // clock icon unless it is a topic style marked forever.
                    viewTips?.visibility = View.VISIBLE
                    viewTips?.text = data.leftTime
                    if (data.isTopicType && data.isForever) {
                        setLeftTimeIcon(false, viewTips)
                    } else {
                        setLeftTimeIcon(true, viewTips)
                    }
                }
                // Unbound active or topic styles are dimmed to half opacity but stay clickable; a
                // click then shows the tip toast.
                if (data.isBind) {
                    ivStyleSelect.alpha = 1.0f
                } else {
                    ivStyleSelect.alpha = 0.5f
                }
            } else {
                viewTips?.visibility = View.INVISIBLE
                setLeftTimeIcon(false, viewTips)
                ivStyleSelect.alpha = 1.0f
            }
            // endregion
            // region 点击事件
            ivStyleSelect.setOnClickListener {
                // 再次点击已选中的样式则取消选中
                if (selectedId == data.id) {
                    // Clearing the selection refreshes only this row and tells the listener that
                    // nothing is selected.
                    selectedId = 0
                    selectedPosition = RecyclerView.NO_POSITION
                    notifyItemChanged(position)
                    // 通知选中的样式
                    menuListener?.onStyleSelected(null)
                } else if (data.isMemberType) { // 会员样式
                    if (data.isStatusDisabled) { // 弹窗获取
                        showObtainDialog(data, true, it.context)
                    } else { // 选中
                        selectStyle(data, position)
                    }
                } else if (data.isActiveType || data.isTopicType) { // 限时样式或者套装
                    if (data.isActiveStyleDisabled) { // 限时样式活动过期 弹窗请求领取 或者 跳转scheme 套装到期也走此逻辑
                        if (data.isActiveType) {
                            showObtainDialog(data, false, it.context)
                        } else if (data.isTopicType) {
                            openTopicScheme(data.scheme)
                        }
                    } else if (data.isBind) { // 有效期内有账号绑定，可选中
                        selectStyle(data, position)
                    } else { // 账号未绑定
                        showTipToast()
                    }
                }
                // Reported after every branch, including deselection and styles of none of the
                // types above, which otherwise do nothing on click.
                reportStyleClick(it.context, data)
            }
            // endregion
        }
    }

    /**
     * Does nothing for an empty scheme; otherwise hides the menu, signals onVipOpened, then passes
     * the scheme through onTextSelected, in that order.
     */
    fun openTopicScheme(scheme: String) {
        if (TextUtils.isEmpty(scheme)) {
            return
        }
        menuListener?.onMenuHidden()
        menuListener?.onVipOpened()
        menuListener?.onTextSelected(scheme)
    }

    fun showTipToast() {
        if (TextUtils.isEmpty(tipText)) {
            return
        }
        // TextUtils.isEmpty also returns true for null, so the !! is reached only with non-empty
        // text.
        ToastUtils.show4(tipText!!)
    }

    fun setLeftTimeIcon(add: Boolean, textView: TextView?) {
        if (add) {
            // Puts the clock icon at the start of the text; passing 0 for all four positions
            // removes every compound drawable.
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_danma_style_time, 0, 0, 0)
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * 弹窗提醒获取样式
     */
    fun showObtainDialog(data: DataDanmaStyle?, isMember: Boolean, ctx: Context) {
        if (data == null) {
            return
        }
        // The show event is reported when the dialog is built, before it appears.
        reportObtainWindowShow(ctx, data)
        val dialog = CommonUseDialog(ctx)
        val colorInt: Int
        val bgInt: Int
        // Member styles get one button text color and background; other styles get white text on a
        // different background.
        if (isMember) {
            colorInt = ctx.resources.getColor(R.color.radio_color_5A3318)
            bgInt = R.drawable.radio_rect_efd19f_c6
        } else {
            colorInt = ctx.resources.getColor(R.color.white)
            bgInt = R.drawable.radio_rect_915af6_c6
        }
        dialog.setTitle(data.obtainWindowTitle)
            .setMessge(data.obtainWindowText)
            .setConfirmBtnText(data.buttonText)
            .setConfirmBtnColor(colorInt)
            .setConfirmBtnBg(bgInt)
            .setConfirmClickListener { it ->
                reportObtainWindowClick(ctx, data)
                // Confirming reports the click first, then routes to the style's scheme.
                openStyleScheme(ctx, data.scheme, isMember)
            }.show()
    }

    fun openStyleScheme(context: Context, scheme: String, isMember: Boolean) {
        // Routes first, then notifies onVipOpened; only non-member routes also call onMenuShown.
        RouteUtils.route(context, scheme)
        menuListener?.onVipOpened()
        if (!isMember) {
            menuListener?.onMenuShown()
        }
    }

    fun selectStyle(data: DataDanmaStyle, position: Int) {
        // selectedPosition is not updated here; rebinding the clicked row updates it, because that
        // row's id now matches selectedId.
        selectedId = data.id
        // 同一个，刷新当前。第一次进入不刷新上一个
        if (selectedPosition == position) { // 点击的就是当前选中的
            notifyItemChanged(position)
        } else {
            // Example: with selectedPosition 3, a click at 5 refreshes rows 3 and 5; with
            // NO_POSITION (-1), only row 5 is refreshed.
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
            notifyItemChanged(position)
        }
        // 通知选中的样式
        menuListener?.onStyleSelected(data)
    }

    private fun reportStyleClick(context: Context?, data: DataDanmaStyle?) {
        if (context == null || data == null) {
            return
        }
        // All three report methods fill the same keys; only this one adds taozhuangid.
        val eventMap: MutableMap<String, String> = HashMap(8)
        // Kotlin's toString on a null receiver yields the string "null", so a missing account or
        // memberType still produces a value.
        eventMap["member_type"] =
            ServiceHub.getInstance().accountService?.account?.memberType.toString()
        eventMap["color"] = data.id.toString()
        eventMap["radioId"] = radioId.toString()
        eventMap["radiosetId"] = setId.toString()
        eventMap["radio_charge_type"] = chargeType.toString()
        eventMap["danmaku_type"] = DanmakuManager.getInstance().getStyleType(data.id)
        eventMap["taozhuangid"] = data.topicId.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_danmaku_color"
        ).setType("1").setParams(eventMap).report()
    }

    /**
     * Sent from the obtain dialog's confirm button, before the route opens.
     */
    private fun reportObtainWindowClick(context: Context?, data: DataDanmaStyle?) {
        if (context == null || data == null) {
            return
        }
        val eventMap: MutableMap<String, String> = HashMap(8)
        eventMap["member_type"] =
            ServiceHub.getInstance().accountService?.account?.memberType.toString()
        eventMap["color"] = data.id.toString()
        eventMap["radioId"] = radioId.toString()
        eventMap["radiosetId"] = setId.toString()
        eventMap["radio_charge_type"] = chargeType.toString()
        eventMap["danmaku_type"] = DanmakuManager.getInstance().getStyleType(data.id)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_get_danmaku_on_window"
        ).setType("1").setParams(eventMap).report()
    }

    /**
     * Sent each time showObtainDialog builds a dialog.
     */
    private fun reportObtainWindowShow(context: Context?, data: DataDanmaStyle?) {
        if (context == null || data == null) {
            return
        }
        val eventMap: MutableMap<String, String> = HashMap(8)
        eventMap["member_type"] =
            ServiceHub.getInstance().accountService?.account?.memberType.toString()
        eventMap["color"] = data.id.toString()
        eventMap["radioId"] = radioId.toString()
        eventMap["radiosetId"] = setId.toString()
        eventMap["radio_charge_type"] = chargeType.toString()
        eventMap["danmaku_type"] = DanmakuManager.getInstance().getStyleType(data.id)
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "get_danmaku_window_show"
        ).setType("1").setParams(eventMap).report()
    }
}
