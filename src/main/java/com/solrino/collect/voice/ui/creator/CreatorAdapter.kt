/*
 * Shows a list of creators. Items whose itemType equals CreatorPresenter.titleType get a title
 * layout, and every other item gets a row with an avatar and a nickname. All row content and the
 * click listener are set in bindItemClick, after the base class has done its own binding. Tapping
 * a creator row opens that user's page through the jump service, then reports a click event. The
 * event carries the user's uid, the viewer's member type and the current moduleId.
 */
package com.solrino.collect.voice.ui.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.live.network.entity.data.DataLogin

class CreatorAdapter(private val context: Context) :
    BaseRecyclerAdapter<DataCreatorItem>() {

    /**
     * Built once and shared by all rows. The user head drawable is shown while an avatar loads and
     * again if the load fails.
     */
    private val placeholderOptions: ImageLoadOptions = ImageLoadOptions.create()
        .placeHolderAndError(R.drawable.voice_user_head)

    override fun shouldShowMiniPlayer(): Boolean = true
    /**
     * Reads the mini player's height from the manager on each call, so the footer follows the
     * player's current size.
     */
    override fun getFooterStyle(): Int = MiniPlayerManager.getInstance().miniPlayerHeight

    /**
     * Sent with every click event. Because toString is called on it, the default 0 is reported as
     * "0" and null is reported as "null".
     */
    var moduleId: Long? = 0

    override fun isLoadMoreEnabled(): Boolean = true

    override fun getItemType2(position: Int): Int {
        // A missing item falls back to type 0. That is not titleType, so createViewHolder gives it
        // a creator row.
        return getItem(position)?.itemType ?: 0
    }

    override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(viewHolder, position, dataPosition)
        if (viewHolder is CreatorViewHolder) {
            val item = getItem(position)
            // Rows without userResp are reset to the placeholder with no name or click listener,
            // so a recycled row does not keep the previous creator.
            val user = item?.userResp ?: run {
                viewHolder.coverView.setImageResource(R.drawable.voice_user_head)
                viewHolder.titleView.text = null
                viewHolder.itemView.setOnClickListener(null)
                return
            }
            // The same options object is used for every row, so every avatar has the same
            // placeholder and error image.
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverView, user.headPortraitUrl, placeholderOptions)
            viewHolder.titleView.text = user.nickname
            viewHolder.itemView.setOnClickListener {
                onUserClick(user, it)
            }
        }

    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only titleType gets the title layout. Any other view type, including 0, inflates the
        // creator row.
        return if (viewType == CreatorPresenter.titleType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_creator_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_creator_normal, parent, false)
            CreatorViewHolder(view)
        }
    }

    private fun onUserClick(user: DataLogin, view: View) {
        // Navigation is requested first, and the click is then reported with the same uid.
        JumpServiceLocator.getInstance().personJumpService.openUserRank(context, user.uid, 2, 62)
        trackUserClick(user.uid)
    }

    private fun trackUserClick(userId: Long) {
        val contentParams = linkedMapOf<String, String>()
        contentParams["userId"] = userId.toString()

        val extraParams = linkedMapOf<String, Any>()
        // If no login data is present, the member type is reported as "0".
        extraParams["member_type"] =
            (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString()
        extraParams["module_id"] = moduleId.toString()
        // module_type is stored as an Int, but every extra value is converted with toString when
        // the event is built, so it goes out as "23".
        extraParams["module_type"] = 23
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "user_click"
        )
            .setEventType("1")
            .setExtraParams(extraParams.mapValues { it.value.toString() })
            .setContentParams(contentParams)
            .build()
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class CreatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once, when the holder is created, and reused every time the
         * holder is rebound.
         */
        val titleView: TextView = itemView.findViewById(R.id.tv_creator)
        val coverView: ShapeableImageView = itemView.findViewById(R.id.iv_creator)
    }
}
