/*
 * Renders one short-drama search result as a card with a cover, a title and description with the
 * keyword highlighted, and a play-count line, and follows skin changes through
 * SkinCompatBackgroundHelper. setData stores the item and keyword, or hides the card for null,
 * while the owner sets searchType, eventKey, bizType and moduleType directly as public fields. A
 * debounced click opens the drama through the video jump service and then reports a click event
 * whose page data comes from those fields. No event is sent without an eventKey. All three
 * constructors inflate the same layout, force match-parent width and wrap-content height, and
 * create the skin helper after initViews.
 */
package com.solrino.collect.search.item.playlet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import app.helper.Skinnable
import skin.support.widget.SkinCompatBackgroundHelper

class SearchPlayLetView : ConstraintLayout, Skinnable {
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var contentText: TextView? = null
    private var playCountText: TextView? = null
    private var bottomSpace: Space? = null

    /**
     * Created in every constructor and used by applySkin and setBackgroundResource, so the
     * background follows skin changes.
     */
    private var skinHelper: SkinCompatBackgroundHelper? = null

    var searchType: String? = null //搜索结果tab
    var eventKey: String? = null //事件
    var keyword: String? = null //搜索关键词
    var bizType: Int = 0
    var moduleType: String? = null
    /**
     * Item from the last setData. When it is null, a click neither navigates nor reports.
     */
    var data: DataMultimediaPlayLetBean? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_card, this, true)
        // Replaces any params from the caller so the card fills the parent width and wraps its
        // content height.
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_card, this, true)
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
        // Only the constructors that take attributes read background attributes from XML into the
        // skin helper.
        skinHelper?.loadFromAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_card, this, true)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initViews()
        skinHelper = SkinCompatBackgroundHelper(this)
        skinHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    private fun initViews() {
        coverImage = findViewById(R.id.iv_cover)
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        playCountText = findViewById(R.id.tv_play_count)
        bottomSpace = findViewById(R.id.bottom_space)

        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                data?.let { dataItem ->
                    val videoJump = JumpServiceLocator.getInstance().videoJumpService
                    // Builds the scene from the current keyword and the drama's id and subType,
                    // then passes it to openContentScene.
                    DataLocalBlackScene.Builder.with()
                        .setKeyword(keyword)
                        .setScene(36)
                        .setSubType(dataItem.subType)
                        .setDramaId(dataItem.id)
                        .build()
                        .also { videoJump.openContentScene(context, it) }
                }
                // Runs even when data is null, in which case reportClick returns at once.
                reportClick()
            }
        })
        // Registers this view for skin changes, which arrive through applySkin.
        skin.support.SkinCompat.register(context, this)
    }


    /**
     * 数据上报
     */
    private fun reportClick() {
        val reData = data ?: return
        val pageRNG: MutableMap<String, String> = HashMap(8)

        // Null or empty strings are left out of the page data rather than sent as empty values.
        if (!keyword.isNullOrEmpty()) {
            pageRNG["search_word"] = keyword ?: ""
        }
        if (!searchType.isNullOrEmpty()) {
            pageRNG["search_type"] = searchType ?: ""
        }
        if (!moduleType.isNullOrEmpty()) {
            pageRNG["module_type"] = moduleType ?: ""
        }

        // A bizType of zero or below is not sent. The adapter passes 0 when an item has no
        // bizType.
        if (bizType > 0) {
            pageRNG["biz_type"] = bizType.toString()
        }

        val key = eventKey
        // The drama id is sent under two keys, dramaid and content_id.
        pageRNG["dramaid"] = reData.id.toString()
        pageRNG["content_id"] = reData.id.toString()

        // This check comes after the map is built, so with a null or empty eventKey nothing is
        // reported.
        if (key.isNullOrEmpty()) {
            return
        }

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", key)
            .setEventType("1")
            .setPageData(pageRNG)
            .report()
    }


    override fun applySkin() {
        skinHelper?.applySkin()

    }

    /**
     * Passing the resource to the skin helper keeps a background set in code when the skin
     * changes.
     */
    override fun setBackgroundResource(background: Int) {
        super.setBackgroundResource(background)
        skinHelper?.onSetBackgroundResource(background)
    }

    /**
     * The height is in pixels. Nothing happens if the layout lacks bottom_space or it has no
     * layout params yet.
     */
    fun setBottomSpaceHeight(height: Int) {
        this.bottomSpace?.layoutParams?.height = height
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: DataMultimediaPlayLetBean?, keyword: String?) {
        // Stored before the null check, so null data clears the item and later clicks do nothing.
        this.data = data
        this.keyword = keyword
        if (data != null) {
            ViewUtils.show(this)

            // The cover loads at 110x110 with a square placeholder.
            UxinImageLoader.getInstance().displayWithSize(
                coverImage,
                data.coverPic,
                R.drawable.bg_placeholder_375_375,
                110,
                110
            )

            // The result of isCurrentCode14 is passed to highlightByFlag for both the title and
            // the description.
            titleText?.text = SpannableUtils.highlightByFlag(
                data.title,
                keyword,
                UserTypeChecker.instance.isCurrentCode14()
            )

            contentText?.text = SpannableUtils.highlightByFlag(
                data.mediaDesc,
                keyword,
                UserTypeChecker.instance.isCurrentCode14()
            )

            val format = resources.getString(R.string.search_radio_num_info_one)
            val countInfo = String.format(format, NumberFormatUtil.formatCount(data.playCount))

            // Episode info is appended only when onlineOfficialSetCount is positive. For example,
            // 20 episodes and endStatus true give the finished template, and endStatus false gives
            // the updating template, each filled with 20.
            if (data.onlineOfficialSetCount > 0) {
                val tempFormat: String
                val inTemp: String
                if (data.endStatus) {
                    tempFormat = context.resources.getString(R.string.search_update_finished)
                    inTemp = String.format(
                        tempFormat,
                        data.onlineOfficialSetCount
                    )
                } else {
                    tempFormat = context.resources.getString(R.string.search_update_to_episodes)
                    inTemp = String.format(
                        tempFormat,
                        data.onlineOfficialSetCount
                    )
                }

                // The play count and episode info are joined with a full-width bar.
                playCountText?.text = "$countInfo｜$inTemp"
            } else {
                playCountText?.text = countInfo
            }
        } else {
            ViewUtils.hide(this)
        }
    }

    fun setData(resp: DataSearchResp?, keyword: String?) {
        // Unwraps multimediaResp. A null resp or a null multimediaResp both hide the card.
        setData(resp?.multimediaResp, keyword)
    }


}
