package com.solrino.radio.active.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import account.ServiceHub
import app.fragment.contract.ParamsCallback
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.play.jump.RadioDramaJumper
import com.solrino.sharedbox.analytics.radio.RadioReportParams
import ui.click.DebouncedClickListener

/**
 * Shows one radio drama from an active partition as a cover with a title and an optional corner
 * mark. A debounced click reports analytics and then opens the drama's detail page. setData binds
 * the partition response and its drama, hides the view when either is missing, and skips rebinding
 * when an equal drama arrives. The bound drama and response are shared state: jumpToDetail needs
 * the drama, and reportClick reads both for the position, the biz type and the response id. The
 * cover size is computed once per instance in init from the screen width.
 */
class RadioActiveRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var coverView: ImageView? = null
    private var symbolView: ImageView? = null
    private var titleView: TextView? = null

    private var coverSize: Int = 0
    private var drama: DataRadioDrama? = null
    private var resp: DataActivePartitionResp? = null
    private var requestOptions: ImageLoadOptions? = null
    /**
     * Reporting runs before the jump; with no drama bound, the report still runs and the jump is
     * skipped.
     */
    private var clickListener: DebouncedClickListener? = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            reportClick()
            jumpToDetail()
        }
    }

    private fun jumpToDetail() {
        val currentDrama = drama ?: return
        // The builder block hands its receiver to fillJumpParams, which sets the drama id and
        // bizType on it.
        val jump = DataRadioDetailJump.builder { fillJumpParams(currentDrama, this) }
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, jump)
    }

    private fun fillJumpParams(drama: DataRadioDrama, builder: DataRadioDetailJump.Builder) {
        builder.radioDramaId(drama.radioDramaId)
        builder.bizType(drama.bizType)
    }

    init {
        // Three covers share the screen width minus 44dp of margins.
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val margin12Dp = DensityUtils.dip2px(context, 44f)
        // For example, a 1080px screen at density 3 gives 44dp = 132px and (1080 - 132) / 3 =
        // 316px per cover.
        coverSize = (screenWidth - margin12Dp) / 3
        initView()
    }

    private fun initView() {
        // These options serve only the corner mark: 18dp tall with original size enabled; the
        // cover builds its own options on each bind.
        requestOptions = ImageLoadOptions.create()
            .setResizeHeightDp(18)
            .enableOriginalSize()
        inflate(context, R.layout.radio_view_active_radio_view, this)
        coverView = findViewById(R.id.iv_cover)
        titleView = findViewById(R.id.tv_title)
        symbolView = findViewById(R.id.iv_symbol)
        post { setOnClickListener(clickListener) }
    }

    fun setData(resp: DataActivePartitionResp?) {
        if (resp == null || resp.dataRadioDrama == null) {
            visibility = GONE
            drama = null
            return
        }
        // Compares by drama only, so a new resp holding an equal drama keeps the earlier resp, its
        // position and its title colour.
        if (drama == resp.dataRadioDrama) {
            return
        }
        visibility = VISIBLE
        drama = resp.dataRadioDrama
        this.resp = resp
        titleView?.text = drama?.title
        titleView?.setTextColor(DensityUtils.parseColor(resp.contentTitleColor))

        val options = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            .setResizeSizePx(coverSize, coverSize)
        UxinImageLoader.getInstance().displayWithOptions(coverView, drama?.coverPic, options)
        val symbol = drama?.markUrl
        // The mark is shown only for a non-empty URL; otherwise it is hidden, which clears any
        // mark left by an earlier bind.
        if (!TextUtils.isEmpty(symbol)) {
            symbolView?.visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(symbolView, symbol, requestOptions)
        } else {
            symbolView?.visibility = GONE
        }
    }

    fun reportClick() {
        val map = HashMap<String, String>(4)
        val account = ServiceHub.getInstance().accountService?.account
        map["member_type"] = account?.memberType.toString()
        // With no resp bound, Kotlin's nullable toString stores the text "null" for the position.
        map["position"] = resp?.position.toString()
        map["biz_type"] = drama?.bizType.toString()
        // Page parameters are submitted only when the context implements ParamsCallback.
        if (context is ParamsCallback) {
            val pageParams = RadioReportParams.buildPageParams(context, drama, 0L)
            (context as ParamsCallback).submitParams(pageParams)
        }
        // Without a bound resp holding a non-null id, the click event is not reported.
        val respId = resp?.id ?: return
        val dramaParams = RadioReportParams.buildDramaParams(drama, respId)
        AnalyticsManager
            .getInstance().createEventBuilderForPage(
                context,
                "consume", "click_event_radio_set",
            ).setEventType("1").setParams(map).setPmObject(dramaParams).report()
    }
}
