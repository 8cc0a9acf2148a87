/*
 * Renders a session-list row for a message that carries a virtualBoyfriendMatch: a title icon, a
 * description styled by isOldUser, and a horizontal list driven by LivingListAdapter. The views,
 * layout manager, adapter and item decoration are created once in init. Each bind only pushes new
 * data and adapter settings. Lists longer than MAX_VISIBLE_ITEMS get the adapter's "more" sentinel
 * appended, and tapping the row forwards the message and position to the holder's listener.
 */
package com.solrino.im.session.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.data.im.DataMessage
import com.solrino.im.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.DimenUtils
import decoration.SpaceItemDecoration

/**
 * 会话列表：虚拟男友匹配消息的 ViewHolder
 */
class VirtualBoyfriendViewHolder
constructor(val context: Context, itemView: View) : BaseSessionListHolder(itemView) {

    // These are assigned in initViews, which runs from init, so they are set before any bind.
    private lateinit var ivTitleIcon: ImageView
    private lateinit var tvDesc: TextView
    private lateinit var rlLivingList: UxinRecyclerView

    private var livingAdapter: LivingListAdapter? = null

    init {
        initViews()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: DataMessage?, position: Int) {
        if (message == null) return
        // A message without match data returns before any view is touched, so a recycled holder
        // keeps its previous content.
        val virtual = message.virtualBoyfriendMatch ?: return

        // icon
        if (TextUtils.isEmpty(virtual.leftTopIcon)) {
            ivTitleIcon.visibility = View.GONE
        } else {
            ivTitleIcon.visibility = View.VISIBLE
            // A non-positive width or height falls back to the defaults, 118 by 18.
            UxinImageLoader.getInstance().display(
                ivTitleIcon,
                virtual.leftTopIcon,
                if (virtual.iconWidth > 0) virtual.iconWidth else DEFAULT_ICON_WIDTH,
                if (virtual.iconHeight > 0) virtual.iconHeight else DEFAULT_ICON_HEIGHT
            )
        }

        // desc
        bindDesc(virtual.desc, virtual.isOldUser)

        // living list
        bindLivingList(virtual.userResps, virtual.jumpUrl, virtual.isOldUser)

        // layout click
        itemView.setOnClickListener { v -> dispatchMessageClick(this, message, position, v) }
    }

    // Both branches set size, typeface and padding, so a recycled row never keeps the other style.
    private fun bindDesc(desc: String?, isOldUser: Boolean) {
        if (isOldUser) {
            tvDesc.textSize = 15f
            tvDesc.setTypeface(null, Typeface.BOLD)
            tvDesc.setPadding(DimenUtils.dpToPxInt(12), 0, 0, 0)
        } else {
            tvDesc.textSize = 12f
            tvDesc.setTypeface(null, Typeface.NORMAL)
            tvDesc.setPadding(0, 0, 0, 0)
        }
        tvDesc.text = desc ?: ""
    }

    private fun bindLivingList(
        datas: List<DataLogin>?,
        jumpUrl: String?,
        isOldUser: Boolean
    ) {
        // A null list leaves the adapter's previous items in place. The link and the mode are
        // always overwritten, even with null or false.
        livingAdapter?.let {
            if (datas != null) {
                it.setItems(appendMoreItem(datas))
            }
            it.virtualBoyfriendLink = jumpUrl
            it.virtualLinkMode = isOldUser
        }
    }

    private fun initViews() {
        ivTitleIcon = itemView.findViewById(R.id.iv_title_icon)
        tvDesc = itemView.findViewById(R.id.tv_desc)
        rlLivingList = itemView.findViewById(R.id.rl_living_list)

        // Setup happens once per holder, so the decoration is added only once and spacing does not
        // accumulate across binds.
        rlLivingList.layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        livingAdapter = LivingListAdapter(context)
        rlLivingList.adapter = livingAdapter
        val spaceDecoration: SpaceItemDecoration = SpaceItemDecoration(
            0, 0, DensityUtils2.dp2pxInt(5),
            0, DensityUtils2.dp2pxInt(5), 0
        )
        rlLivingList.addItemDecoration(spaceDecoration)
    }

    private fun dispatchMessageClick(
        holder: VirtualBoyfriendViewHolder,
        message: DataMessage,
        position: Int,
        v: View
    ) {
        // With no listener set, a row click does nothing.
        holder.listener?.onItemClick(message, position)
    }

    // The input list is copied and never modified. For example, 6 users give 7 items, the last
    // being the sentinel, while 5 users come back unchanged. Users beyond the limit are not
    // removed.
    private fun appendMoreItem(datas: List<DataLogin>): List<DataLogin> {
        var returnList = datas
        if (datas.size > MAX_VISIBLE_ITEMS) {
            val moreList = datas.toMutableList()
            val item = DataLogin()
            item.id = LivingListAdapter.VIRTUAL_ID
            moreList.add(item)
            returnList = moreList
        }
        return returnList
    }

    companion object {
        /**
         * The list size above which the "more" item is appended.
         */
        const val MAX_VISIBLE_ITEMS = 5
        const val DEFAULT_ICON_WIDTH = 118
        const val DEFAULT_ICON_HEIGHT = 18
    }
}
