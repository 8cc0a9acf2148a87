/*
 * Shows one of a creator's works as a row with its cover, title and play count. Tapping the row
 * opens the radio detail screen and reports an analytics click. setData stores both the drama set
 * and the creator item. The click listener keeps the set it was given, while tracking reads the
 * creator item from the field when the tap happens. clear only drops the set and hides the row.
 * The listener, the creator item and the old texts stay in place until the next setData.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp

class CreatorWorkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var coverImage: ShapeableImageView
    private lateinit var workTitle: TextView
    private lateinit var playsCount: TextView
    private var dramaSet: DataRadioDramaSet? = null
    /**
     * Read only when a click is reported, to fill creator_id.
     */
    private var creatorItem: DataCreatorItem? = null
    /**
     * One options object is shared by every cover load: it resizes to 42×42 dp and uses the same
     * drawable for the placeholder and the error image.
     */
    private val placeholderOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeWidthDp(42)
        .setResizeHeightDp(42)
        .placeHolderAndError(R.drawable.base_bg_default_placeholder_voice)

    init {
        val view = View.inflate(context, R.layout.layout_creator_work, this)
        coverImage = view.findViewById(R.id.iv_cover)
        workTitle = view.findViewById(R.id.tv_work)
        playsCount = view.findViewById(R.id.tv_plays)
        val padding = DensityUtils.dpToPx(context, 16.0f)
        // Replaces any padding given in XML attributes with 16 dp on each side and none at the top
        // or bottom.
        setPadding(padding, 0, padding, 0)
    }

    private fun openDetail(set: DataRadioDramaSet, view: CreatorWorkView, v: View) {
        // The jump carries the set id, the drama id and the VOICE business code. The click is
        // reported after the detail screen is asked to open.
        val dataJump = DataRadioDetailJump.Builder()
            .radioSetId(set.setId)
            .radioDramaId(set.radioDramaId)
            .bizType(BizType.VOICE.code)
            .build()
        JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(view.context, dataJump)
        view.trackMusicClick(set.radioDramaId, set.setId, set.bizType, set.chargeType)
    }

    fun clear() {
        dramaSet = null
        // INVISIBLE, not GONE, so the row keeps its space in the layout.
        visibility = INVISIBLE
    }

    fun setData(item: TimelineItemResp?, creatorItem: DataCreatorItem?) {
        this.creatorItem = creatorItem
        dramaSet = item?.radioDramaSetResp
        val set = dramaSet
        if (set != null) {
            UxinImageLoader.getInstance().displayWithOptions(coverImage, set.setPic, placeholderOptions)
            workTitle.text = set.setTitle
            // The text is filled even when the count is zero, and the next line decides whether it
            // shows.
            playsCount.text = context.getString(
                R.string.voice_plays_count,
                NumberFormatUtil.formatCount(set.watchCount)
            )
            visibility = VISIBLE
            // For example, a watchCount of 0 leaves the row visible but hides the play count while
            // keeping its space.
            playsCount.visibility = if (set.watchCount != 0L) VISIBLE else INVISIBLE
            // Replaced on every call, so a tap always opens the set from the latest non-null
            // setData.
            setOnClickListener { v -> openDetail(set, this@CreatorWorkView, v) }
        } else {
            // The listener and texts from the last non-null set stay, but the row is hidden.
            visibility = INVISIBLE
        }
    }

    /**
     * All params are sent as strings. In the extras, member_type is added only when a login
     * exists, creator_id falls back to 0 when there is no creator or user, and module_type is
     * always 22. The extras are then turned into strings before the event is built.
     */
    private fun trackMusicClick(radioId: Long, setId: Long, bizType: Int, chargeType: Int) {
        val params = mutableMapOf<String, String>()
        params["radiosetId"] = setId.toString()
        params["radioId"] = radioId.toString()
        params["biz_type"] = bizType.toString()
        params["audio_charge_type"] = chargeType.toString()
        val extras = HashMap<String, Any>(5)
        val loginInfo = LoginInfoManager.getInstance().getDataLogin()
        if (loginInfo != null) {
            extras["member_type"] = loginInfo.memberType
        }
        extras["creator_id"] = creatorItem?.userResp?.id ?: 0L
        extras["module_type"] = 22

        Analytics.getInstance()
            .createEventBuilderForPage(context,
                "default",
                "click_music_recommend_music")
            .setEventType("1")
            .setExtraData(extras.mapValues { it.value.toString() })
            .setParams(params)
            .report()
    }
}
