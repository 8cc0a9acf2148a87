/*
 * Shows a radio drama that is bound to a timeline item as a card, lets the user open it or add it
 * to favorites, and reports analytics for both actions. setData takes the drama from the item's
 * video or image-text payload and fills the cover, title, description and button. The debounced
 * click listener reads the same radioDrama and timelineResp fields, so clicks do nothing until
 * setData has bound a drama. A successful collect marks the drama favorite and posts sticky
 * events, and updateFavorite lets outside code sync the button by drama id.
 */
package com.solrino.group.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.eventbus.EventBusHelper
import app.network.ApiClient
import chat.JumpServiceLocator
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.group.R
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.unitydata.TimelineItemResp
import ui.click.DebouncedClickListener

class DynamicDramaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setData. sendConsumeStats returns without reporting while this is null.
     */
    private var timelineResp: TimelineItemResp? = null
    /**
     * The drama currently shown. setData resets it on each call, and null means the card is hidden
     * and both click branches do nothing.
     */
    private var radioDrama: DataRadioDrama? = null

    private var bindView: View? = null
    private var collectionText: TextView? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null

    /**
     * One listener serves both the card body and the collect button, and the branch is chosen by
     * the clicked view's id.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.view_bind_drama -> {
                    radioDrama?.run {
                        // Opens the episode page with the bound drama's id and bizType, then
                        // reports a click stat for the same drama.
                        JumpServiceLocator.getInstance().radioJumpService
                            .openRadioEpisode(context, radioDramaId, bizType)
                        sendConsumeStats("click_radioplay_card")
                    }
                }

                R.id.tv_drama_collection -> {
                    radioDrama?.run {
                        // The stat below is sent as soon as the request is issued, not when it
                        // finishes, so it is reported whatever the outcome.
                        ApiClient.getInstance().addCollect(
                            TAG,
                            radioDramaId.toLong(),
                            bizType,
                            1,
                            object : ApiCallback<ResponseNoData?>() {
                                override fun onSuccess(data: ResponseNoData?) {
                                    // Hiding the button stops a drama that is already marked
                                    // favorite from being submitted again from this card. The
                                    // collected drama is marked; the button is hidden only while
                                    // that drama is still bound.
                                    this@run.run {
                                        setIsFavorite(1)
                                        if (radioDrama === this) collectionText?.visibility = GONE
                                        // Listen-list dramas get the "favorite" success text and
                                        // all other biz types get the "collection" text, matching
                                        // the button label chosen in setData.
                                        val toastStr = if (isListenType(bizType))
                                            context?.resources?.getString(R.string.group_drama_favorite_success)
                                        else
                                            context?.resources?.getString(R.string.group_drama_collection_success)
                                        ToastUtils.show(toastStr)
                                    }
                                    // Both sticky events carry the collected drama's id, so
                                    // subscribers that register later still receive the change.
                                    EventBusHelper.postSticky(RadioFavoriteEvent(1,radioDramaId, 1))
                                    EventBusHelper.postSticky(FavoriteChangedEvent(true, radioDramaId))
                                }

                                override fun onFailure2(throwable: Throwable) {
                                }
                            })
                        sendConsumeStats("collect_click")
                    }
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.group_layout_bind_drama, this, true)
        findViews()
        // Listeners are attached on a later turn of the message queue, so taps made before that
        // runs are not handled.
        post {
            bindView?.setOnClickListener(clickListener)
            collectionText?.setOnClickListener(clickListener)
        }
    }

    /**
     * Builds the stat params from the timeline item and the bound drama. Only item types 12 and 38
     * fill biz_type, dynamic, group and user, and zero values are left out of the map.
     */
    private fun sendConsumeStats(event: String) {

        val timelineItemResp = timelineResp ?: return
        val dramaId: Long? = radioDrama?.radioDramaId?.toLong()
        val bizType: Int? = radioDrama?.bizType
        val params = HashMap<String, String>(8)
        var bizTypeItem: Int = 0
        var dynamicId: Long = 0
        var groupId: Int = 0
        var authorId: Long = 0
        val itemType = timelineItemResp.itemType
        if (itemType == 12) {
            // video item
            bizTypeItem = itemType
            dynamicId = timelineItemResp.videoResp?.id ?: 0
            // Uses the first tag's id as the group, or 0 when the tag list is empty or null.
            groupId = timelineItemResp.videoResp?.tagList?.run {
                if (size > 0) get(0).id else 0
            } ?: 0
            authorId = timelineItemResp.videoResp?.userResp?.id ?: 0
        } else if (itemType == 38) {
            // image-text item
            bizTypeItem = itemType
            dynamicId = timelineItemResp.imgTxtResp?.id ?: 0
            groupId = timelineItemResp.imgTxtResp?.tagList?.run {
                if (size > 0) get(0).id else 0
            } ?: 0
            authorId = timelineItemResp.imgTxtResp?.userResp?.id ?: 0
        }
        if (bizTypeItem != 0) {
            params["biz_type"] = bizTypeItem.toString()
        }
        if (0L != dynamicId) {
            params["dynamic"] = dynamicId.toString()
        }
        if (0L != authorId) {
            params["user"] = authorId.toString()
        }
        if (dramaId == null || 0L != dramaId) {
            params["radioId"] = dramaId.toString()
        }
        if (groupId != 0) {
            params["group"] = groupId.toString()
        }
        if (bizType == null || 0 != bizType) {
            params["dynamic_type"] = bizType.toString()
        }
        // Reports the event under page "consume" with type "1" and the collected params.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", event)
            .setType("1")
            .setParams(params)
            .report()
    }

    /**
     * Picks a format string by biz type and by which labels are present. For example, with
     * endStatus 0, lastSetTitle "Ep 5" and no category labels, title1 is "", so the two-argument
     * format gets the count and "Ep 5". If both labels are empty, the title1-empty branch runs
     * with an empty title2.
     */
    private fun bindDesc(view: TextView?, resp: DataRadioDrama?) {
        if (resp == null) {
            return
        }
        val count = NumberFormatUtil.formatCount(resp.watchCount)
        val title1: String = resp.categoryLabels?.run {
            if (size > 0) get(0).name else ""
        } ?: ""

        // An endStatus of 0 shows the last set's title, and any other value shows the "finished"
        // string.
        val title2 = if (resp.endStatus == 0)
            resp.lastSetTitle
        else
            resources.getString(R.string.base_has_finished)

        var str: String? = ""
        if (isListenType(resp.bizType)) {
            val format: String = resources.getString(R.string.base_radio_num_info_one)
            str = String.format(format, count)
        } else {
            if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
                val format: String = resources.getString(R.string.base_radio_num_info_three)
                str = String.format(format, count, title1, title2)
            } else if (TextUtils.isEmpty(title1)) {
                val format: String = resources.getString(R.string.base_radio_num_info_two)
                str = String.format(format, count, title2)
            } else if (TextUtils.isEmpty(title2)) {
                val format: String = resources.getString(R.string.base_radio_num_info_two)
                str = String.format(format, count, title1)
            }
        }

        if (null != view) view.text = str
    }

    /**
     * Has to run after the layout is inflated in init, or every view field stays null.
     */
    private fun findViews() {
        bindView = findViewById(R.id.view_bind_drama)
        collectionText = findViewById(R.id.tv_drama_collection)
        coverImage = findViewById(R.id.iv_drama_cover)
        titleText = findViewById(R.id.tv_drama_title)
        descText = findViewById(R.id.tv_drama_desc)
    }

    private fun isListenType(bizType: Int): Boolean =
        (bizType == BizType.LISTEN_LIST.getCode())

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first. The icon goes above the text, and a null drawable clears that slot.
     */
    fun setCollectionRes(colorId: Int, drawableId: Int) {
        collectionText?.setTextColor(ContextCompat.getColor(context, colorId))
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        collectionText?.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Only image-text and video items can carry a bound drama. Any other item, or a payload with
     * no bindDramaResp, leaves radioDrama null and hides the card.
     */
    fun setData(resp: TimelineItemResp?) {
        timelineResp = resp
        radioDrama = null
        if (timelineResp != null) {
            if (timelineResp!!.isItemTypeImgtxt) {
                radioDrama = timelineResp?.imgTxtResp?.bindDramaResp
            } else if (timelineResp!!.isItemTypeVideo) {
                radioDrama = timelineResp?.videoResp?.bindDramaResp
            }
        }
        // The card is visible exactly when a drama is bound.
        this.visibility = radioDrama?.run { VISIBLE } ?: GONE
        radioDrama?.run {
            // The cover is loaded at 60 by 60 with a default placeholder image.
            UxinImageLoader.getInstance().displayWithSize(
                coverImage, coverPic, R.drawable.base_bg_default_homecover, 60, 60
            )
            titleText?.text = title
            bindDesc(descText, this)
            // The collect button is hidden when the drama is already a favorite.
            collectionText?.visibility = if (isFavorite()) GONE else VISIBLE
            val buttonText = if (isListenType(bizType))
                resources?.getString(R.string.group_drama_favorite)
            else
                resources?.getString(R.string.group_drama_collection)
            collectionText?.text = buttonText
        }
    }

    /**
     * Applies only when the id matches the bound drama. With drama 42 bound, updateFavorite(42, 1)
     * marks it and hides the button, while updateFavorite(7, 1) does nothing.
     */
    fun updateFavorite(id: Long, isFavorite: Int) {
        radioDrama?.takeIf { it.radioDramaId.toLong() == id }?.apply {
            setIsFavorite(isFavorite)
            collectionText?.visibility = if (radioDrama!!.isFavorite()) GONE else VISIBLE
        }
    }

    companion object {
        /**
         * Passed as the first argument to addCollect.
         */
        const val TAG: String = "Android_DynamicDramaView"
    }
}
