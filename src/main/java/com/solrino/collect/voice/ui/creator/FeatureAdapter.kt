/*
 * Binds creator cards for a list. Each DataCreatorItem's user data fills the cover, avatar, name,
 * works count and introduction. Up to three work entries fill three CreatorWorkView slots. All
 * binding happens in the bindItemClickListeners override, after the base call. The play button
 * first calls PlayViewHelper and then hands the item's contentItemId to the onPlayViewClick
 * callback. Tapping the name or avatar goes through UserClickListener, which uses the moduleId
 * read at bind time.
 */
package com.solrino.collect.voice.ui.creator

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.collect.voice.view.CreatorWorkView
import com.solrino.analytics.AnalyticsTracker
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import app.appinit.AppResources
import listener.ClickListener
import chat.JumpServiceLocator

class FeatureAdapter(
    private val context: Context,
    val onPlayViewClick: (contentId: Long) -> Unit,
) : BaseListRecyclerAdapter<DataCreatorItem>() {

    /**
     * A single set of 108 by 108 options with a default placeholder and error drawable, shared by
     * the cover and avatar loads.
     */
    private val imageOptions = ImageOptions.create()
        .width(108).height(108)
        .placeHolderAndError(R.drawable.voice_icon_rect_default_avatar)

    /**
     * Nullable, and a null value falls back to 0 when the click listener is built. It is read on
     * each bind, so a change only affects items bound afterwards.
     */
    var moduleId: Long? = 0

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        realPosition: Int,
    ) {
        super.bindItemClickListeners(viewHolder, position, realPosition)

        // Returns without binding when there is no item at realPosition or the holder is of a
        // different type.
        val dataCreatorItem = getItem(realPosition) ?: return
        if (viewHolder !is FeaturedViewHolder) return

        // When userResp is null, the user views and their click listeners keep whatever a previous
        // bind of this recycled holder left.
        dataCreatorItem.userResp?.also { userInfo ->

            ImageLoader.getInstance().displayImage(
                viewHolder.coverView, userInfo.headPortraitUrl,
                imageOptions,
            )

            ImageLoader.getInstance().displayImage(
                viewHolder.avatarView, userInfo.headPortraitUrl,
                imageOptions,
            )

            viewHolder.creatorNameView.text = userInfo.nickname
            // worksCount may be null and is passed as is to the string format.
            viewHolder.audioCountView.text =
                context.getString(R.string.voice_works_count, userInfo.statisticInfo?.worksCount)

            viewHolder.descView.text = userInfo.introduction
            // Hides the description when the introduction is null or empty, so no blank line is
            // left.
            viewHolder.descView.visibility = if (
                userInfo.introduction.isNullOrEmpty()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

            //进入主播页
            val userClickListener = FeaturedViewHolder.UserClickListener(
                context,
                userInfo.uid, moduleId ?: 0,
            )
            viewHolder.creatorNameView.setOnClickListener(userClickListener)
            viewHolder.avatarView.setOnClickListener(userClickListener)

        }

        // 重置各 workView
        viewHolder.workViews.forEach {
            // Each slot is cleared first, so a recycled holder bound to fewer works shows no
            // earlier works in the spare slots.
            it.clear()
        }

        dataCreatorItem.itemRespList?.also { workList ->
            (workList.run {
                // Caps the list at the three slots in workViews. For example, 5 works fill slots 0
                // to 2, while 2 works fill slots 0 and 1 and leave slot 2 cleared.
                if (workList.size >= 3) {
                    //防脏数据
                    this.subList(0, 3)
                } else {
                    workList
                }
            }).forEachIndexed { index, workModel ->
                viewHolder.workViews[index].setData(workModel, dataCreatorItem)
            }
        }

        // The listener is replaced on every bind, so it captures the item currently shown.
        viewHolder.playView.setOnClickListener {
            PlayViewHelper.onPlayViewClick(viewHolder.playView)
            onPlayViewClick(dataCreatorItem.contentItemId)
        }


    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflates with the adapter's context rather than the passed inflater. attachToRoot is
        // false because RecyclerView attaches the view itself.
        return FeaturedViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_creator_feature, parent, false
            )
        )
    }

    class FeaturedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.iv_top_cover)
        val creatorNameView: TextView = itemView.findViewById(R.id.tv_creator)
        val audioCountView: TextView = itemView.findViewById(R.id.tv_audio_count)
        val descView: TextView = itemView.findViewById(R.id.tv_desc)
        private val workView1: CreatorWorkView = itemView.findViewById(R.id.work_view1)
        private val workView2: CreatorWorkView = itemView.findViewById(R.id.work_view2)
        private val workView3: CreatorWorkView = itemView.findViewById(R.id.work_view3)
        val playView: CommonPlayView = itemView.findViewById(R.id.play_view)
        val avatarView: ShapeableImageView = itemView.findViewById(R.id.iv_creator)

        /**
         * The order of this list sets which slot each work index fills.
         */
        val workViews = listOf(workView1, workView2, workView3)

        init {
            // Clips the cover image to a 330 by 90 rectangle anchored at its top-left corner.
            coverView.setClipBounds(
                Rect(
                    0,
                    0,
                    DensityUtils.dpToPx(AppResources.getInstance().context, 330f),
                    DensityUtils.dpToPx(AppResources.getInstance().context, 90f)
                )
            )
        }

        /**
         * Holds the user id and module id captured at bind time. On click it calls openUserRank
         * and then reports a user_click event.
         */
        open class UserClickListener(
            val context: Context,
            val userId: Long,
            val moduleId: Long,
        ) : ClickListener() {
            override fun onViewClick(v: View?) {
                JumpServiceLocator.getInstance().personJumpService.openUserRank(context, userId, 2, 62)
                reportClick()
            }

            private fun reportClick() {
                // The user id goes into the params. member_type falls back to 0 without login
                // data. module_type is fixed at 22, and all extras are converted to strings before
                // reporting.
                val entry = LinkedHashMap<String, String>()
                entry["userId"] = "${userId}"
                val m = LinkedHashMap<String, Any>()
                m["member_type"] =
                    "${LoginInfoManager.getInstance().dataLogin?.memberType ?: 0}"
                m["module_id"] = "${moduleId}"
                m["module_type"] = 22

                AnalyticsTracker.getInstance()
                    .newEvent(context, "consume", "user_click")
                    .setEventType("1")
                    .setExtras(m.mapValues { it.value.toString() })
                    .setParams(entry)
                    .report()
            }
        }

    }


}
