/*
 * Shows one creator from a discover-page timeline item as an avatar and a nickname. A tap calls
 * personJumpService.openUserRank with the user's uid and then reports a "user_click" analytics
 * event. setData hides the view when the item has no userResp; otherwise it stores the item and
 * the module values that the report later reads. The avatar is loaded at coverSize pixels, so
 * setCoverSize decides both the view's size and the decoded image size.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

/**
 * 发现页，创作者
 */
class DiscoverCreatorHorizontalSingleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var coverView: ImageView? = null
    private var nameView: TextView? = null
    /**
     * The avatar edge in pixels. It is used for both the layout width and height and for
     * setResizeSizePx.
     */
    private var coverSize = 0
    private var timelineItem: TimelineItemResp? = null

    /**
     * Public, but setData overwrites them on each visible bind. The report sends them as strings,
     * or as empty strings when null.
     */
    var moduleId: Long? = 0
    var moduleType: Int? = 0

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.voice_view_creator_horizontal_single, this, true)
        coverView = findViewById(R.id.iv_cover)

        nameView = findViewById(R.id.tv_name)

        // Acts only once setData has stored an item that has a user. The jump runs before the
        // report.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val userResp = timelineItem?.userResp
                if (userResp != null) {
                    JumpServiceLocator.getInstance().personJumpService.openUserRank(
                        context,
                        userResp.uid,
                        2,
                        62
                    )
                    reportUserClick()
                }
            }
        })
    }


    private fun reportUserClick() {
        val bizParam = mutableMapOf<String, String>()
        // The event uses userResp.id while the jump uses userResp.uid. A missing user or id gives
        // an empty string.
        bizParam["userId"] = timelineItem?.userResp?.id?.toString() ?: ""

        val mediMap = mutableMapOf<String, Any>()
        val dataLogin = LoginInfoManager.getInstance().getDataLogin()
        // Unlike module_id and module_type, member_type falls back to "0" when nobody is logged
        // in.
        mediMap["member_type"] = dataLogin?.memberType?.toString() ?: "0"
        mediMap["module_id"] = moduleId?.toString() ?: ""
        mediMap["module_type"] = moduleType?.toString() ?: ""
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "user_click")
            .setEventType("1")
            .setContentParams(mediMap)
            .setRelationData(bizParam)
            .report()
    }


    /**
     * Call this before setData; the avatar resize size reads coverSize when setData runs. Size 0 is
     * the default. Reassigning layoutParams makes the new size take effect.
     */
    fun setCoverSize(coverSize: Int = 0) {
        // Setting the same value for height and width keeps the avatar square.
        this.coverSize = coverSize
        val layoutParams = coverView?.layoutParams
        layoutParams?.height = this.coverSize
        layoutParams?.width = this.coverSize
        coverView?.layoutParams = layoutParams
    }

    fun setData(timelineItem: TimelineItemResp?, moduleId: Long? = 0, moduleType: Int? = 0) {
        // Options are built anew on each call so the resize uses the coverSize in effect at that
        // moment. Example: setCoverSize(120) and then setData loads the avatar at 120x120 px.
        if (timelineItem?.userResp == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.timelineItem = timelineItem
            this.moduleId = moduleId
            this.moduleType = moduleType
            val user = timelineItem.userResp
            if (user != null) {
                nameView?.text = user.nickname
                UxinImageLoader.getInstance().displayWithOptions(
                    coverView,
                    user.headPortraitUrl,
                    ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                        .setResizeSizePx(coverSize, coverSize)
                )
            }


        }
    }
}
