/*
 * Shows the radio drama bound to an image-text or video search result as a card with cover,
 * highlighted title, a one-line description and a favorite button, and hides itself when the item
 * carries no drama. setData stores the item and search context, resolves the drama and fills every
 * view. It must run before clicks mean anything, since the click handlers and reportClick read the
 * fields it sets. A card tap opens the drama's episode page, while the favorite button calls
 * addCollect and, on success, marks the drama favorite, hides the button and posts sticky events.
 * updateFavorite lets outside favorite changes reach the button when the drama id matches.
 */
package com.solrino.collect.search.item.post

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.network.ApiClient
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.base.ResponseNoData
import com.solrino.sharedbox.radio.FavoriteChangedEvent
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import com.solrino.unitydata.TimelineItemResp
import app.eventbus.EventBusHelper
import ui.click.DebouncedClickListener
import java.util.HashMap

class SearchPostDramaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "Android_DynamicDramaView"
    }

    private var bindDramaView: View? = null
    private var collectionView: TextView? = null
    private var coverImage: ImageView? = null
    private var descView: TextView? = null
    private var titleView: TextView? = null

    /**
     * Dispatches on the clicked view's id. Both branches do nothing when no drama is bound, so a
     * tap on an empty card sends no request and reports nothing.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val viewId = v?.id

            if (viewId == R.id.view_bind_drama) {
                radioDrama?.let {
                    JumpServiceLocator.getInstance().radioJumpService.openRadioEpisode(context, it.radioDramaId, it.bizType)
                    reportClick("click_radioplay_card")
                }
            } else if (viewId == R.id.tv_drama_collection) {
                radioDrama?.let {
                    // The click is reported right after the request is sent, not after the
                    // response. onFailure2 is empty, so on failure the button stays visible and no
                    // toast or event follows.
                    ApiClient.getInstance().addCollect(TAG, it.radioDramaId, it.bizType, 1, object : ApiCallback<ResponseNoData>() {
                        override fun onSuccess(data: ResponseNoData?) {
                            // Uses the drama captured at click time. The button is hidden only if
                            // that drama is still bound.
                            it.let { drama ->
                                drama.setIsFavorite(1)
                                if (radioDrama === drama) collectionView?.visibility = GONE
                                // The toast wording follows the same listen-type test that setData
                                // uses for the button label, so both texts match.
                                val toastMsg = if (isListenType(drama.bizType)) {
                                    context.resources.getString(R.string.person_drama_favorite_success)
                                } else {
                                    context.resources.getString(R.string.group_drama_collection_success)
                                }
                                ToastUtils.show4(toastMsg)
                            }
                            // Both sticky events are posted even if this view has since been
                            // rebound to another drama, so other listeners still learn of the
                            // change to the drama that was tapped.
                            EventBusHelper.postSticky(RadioFavoriteEvent(1, it.radioDramaId, 1))
                            EventBusHelper.postSticky(FavoriteChangedEvent(true, it.radioDramaId))
                        }

                        override fun onFailure2(throwable: Throwable) {
                        }
                    })
                    reportClick("collect_click")
                }
            }
        }
    }

    private var radioDrama: DataRadioDrama? = null
    private var timelineItem: TimelineItemResp? = null
    private var searchType: String? = ""
    private var searchWord: String? = ""
    private var moduleType: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.person_layout_bind_drama, this, true).apply {
            bindDramaView = findViewById(R.id.view_bind_drama)
            collectionView = findViewById(R.id.tv_drama_collection)
            coverImage = findViewById(R.id.iv_drama_cover)
            descView = findViewById(R.id.tv_drama_desc)
            titleView = findViewById(R.id.tv_drama_title)

            bindDramaView?.setOnClickListener(clickListener)
            collectionView?.setOnClickListener(clickListener)
        }
    }

    /**
     * Builds the analytics params from the stored timeline item, the bound drama and the search
     * fields. It returns early without a timeline item. Zero works as the "absent" marker, so only
     * non-zero ids and types become entries.
     */
    private fun reportClick(eventId: String) {
        val itemResp = timelineItem ?: return
        
        val radioId = radioDrama?.radioDramaId
        val radioBizType = radioDrama?.bizType
        
        val params = HashMap<String, String?>(8)
        var bizType = 0
        var dramaId = 0L
        var userId = 0L
        var groupId = 0
        
        // 38: image-text item, 12: video item
        when (itemResp.itemType) {
            // For example, a type-38 item whose imgTxtResp has id 55, first tag id 7 and user id 9
            // yields biz_type "38", dynamic "55", group "7" and user "9". Any other item type
            // leaves all four at zero, so none of those keys are added.
            38 -> {
                bizType = itemResp.itemType
                itemResp.imgTxtResp?.let {
                    dramaId = it.id
                    it.tagList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        groupId = list[0].id
                    }
                    userId = it.userResp?.id ?: 0L
                }
            }
            12 -> {
                bizType = itemResp.itemType
                itemResp.videoResp?.let {
                    dramaId = it.id
                    it.tagList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        groupId = list[0].id
                    }
                    userId = it.userResp?.id ?: 0L
                }
            }
        }

        if (bizType != 0) {
            params["biz_type"] = bizType.toString()
        }
        if (dramaId != 0L) {
            params["dynamic"] = dramaId.toString()
        }
        if (userId != 0L) {
            params["user"] = userId.toString()
        }
        if (radioId != 0L) {
            params["radioId"] = radioId.toString()
        }
        if (groupId != 0) {
            params["group"] = groupId.toString()
        }
        if (radioBizType != 0) {
            params["dynamic_type"] = radioBizType.toString()
        }
        // The search fields are always written, even when null or empty, unlike the id entries
        // above.
        params["search_type"] = searchType
        params["search_word"] = searchWord
        params["module_type"] = moduleType
        params["dynamic_type"] = "1"

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventId)
            .setEventType("1")
            .setParams(params)
            .send()
    }

    /**
     * Chooses one of three format strings. Listen-type dramas show only the formatted count.
     * Otherwise a non-empty tag and set title use the three-value form. An empty tag falls to the
     * two-value form with the set title, and only a non-empty tag with an empty title uses the
     * two-value form with the tag. If both are empty, the set-title branch wins, and if no branch
     * applies the text is cleared.
     */
    private fun bindDescText(descView: TextView?, radioDrama: DataRadioDrama?) {
        radioDrama ?: return

        val watchCount = NumberFormatUtil.formatCount(radioDrama.watchCount)
        val categoryLabels = radioDrama.categoryLabels
        
        var tag = ""
        if (!categoryLabels.isNullOrEmpty()) {
            // Only the first category label is shown.
            tag = categoryLabels[0].name
        }
        
        // endStatus 0 shows the latest episode title; any other value shows the "finished" string
        // instead.
        var setTitle = if (radioDrama.endStatus == 0) {
            radioDrama.lastSetTitle
        } else {
            resources.getString(R.string.search_has_finished)
        }

        var text = ""
        val isListenBizType = isListenType(radioDrama.bizType)
        if (isListenBizType) {
            text = String.format(resources.getString(R.string.search_radio_num_info_one), watchCount)
        } else if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(setTitle)) {
            text = String.format(resources.getString(R.string.search_radio_num_info_three), watchCount, tag, setTitle)
        } else if (TextUtils.isEmpty(tag)) {
            text = String.format(resources.getString(R.string.search_radio_num_info_two), watchCount, setTitle)
        } else if (TextUtils.isEmpty(setTitle)) {
            text = String.format(resources.getString(R.string.search_radio_num_info_two), watchCount, tag)
        }
        
        descView?.text = text
    }

    private fun isListenType(bizType: Int): Boolean {
        return bizType == BizType.LISTEN_LIST.code
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike its
     * intrinsic-bounds variant, uses whatever bounds the drawable already has. The icon goes in
     * the top slot, above the text.
     */
    fun setCollectionRes(colorId: Int, resId: Int) {
        collectionView?.setTextColor(ContextCompat.getColor(context, colorId))
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        collectionView?.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * The searchWord argument is used only to highlight the title, while searchWord2 is what
     * reportClick later sends as search_word.
     */
    fun setData(
        data: TimelineItemResp?,
        searchWord: String?,
        searchType: String?,
        searchWord2: String?,
        moduleType: String?
    ) {
        this.timelineItem = data
        this.searchType = searchType
        this.searchWord = searchWord2
        this.moduleType = moduleType

        // The drama is cleared first so that a reused view never keeps the previous item's drama.
        // Item types other than image-text or video leave it null, which hides the whole card.
        radioDrama = null
        if (data != null) {
            if (data.isItemTypeImgtxt) {
                radioDrama = timelineItem?.imgTxtResp?.bindDramaResp
            } else if (data.isItemTypeVideo) {
                radioDrama = timelineItem?.videoResp?.bindDramaResp
            }
        }

        visibility = if (radioDrama == null) GONE else VISIBLE
        
        radioDrama?.let { drama ->
            UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                drama.coverPic,
                ImageLoadOptions.create()
                    .setResizeSizeDp(60, 60)
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_homecover)
            )
            
            // The title is highlighted with the raw search word; the third argument comes from the
            // current user-type check.
            titleView?.text = SpannableUtils.highlightByFlag(drama.title, searchWord, UserTypeChecker.instance.isCurrentCode14())
            bindDescText(descView, drama)
            
            // An already-favorited drama hides the button, matching what a successful addCollect
            // does.
            collectionView?.visibility = if (drama.isFavorite()) GONE else VISIBLE
            // The label is chosen by the same listen-type test that picks the success toast.
            collectionView?.text = getResources()?.let {
                if (isListenType(drama.bizType)) {
                    it.getString(R.string.person_drama_favorite)
                } else {
                    it.getString(R.string.group_drama_collection)
                }
            }
        }
    }

    /**
     * Does nothing when no drama is bound or when the id belongs to another drama. This lets a
     * shared favorite event be passed to every card, and only the matching one changes its button.
     */
    fun updateFavorite(radioDramaId: Long, isFavorite: Int) {
        val drama = radioDrama ?: return
        if (drama.radioDramaId == radioDramaId) {
            drama.setIsFavorite(isFavorite)
            collectionView?.visibility = if (drama.isFavorite()) GONE else VISIBLE
        }
    }
}
