/*
 * Shows a room's playlist in a bottom sheet dialog: the current item's title, cover and a playing
 * animation above a list of the other items, or an empty notice when nothing is loaded. Callers
 * build it with newInstance, which stores the room id and anchor details as fragment arguments,
 * then attach it with show. When the view is created, initView binds the widgets and sets up the
 * list, and initData then reads the arguments, fills the anchor header and asks the presenter to
 * load the playlist. The presenter answers asynchronously through setPlaylist or showEmptyView,
 * which switch between the content group and the lazily inflated empty view.
 */
package com.solrino.room.restroom

import uxa.UxaPageProvider
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.common.analytics.Analytics
import com.solrino.room.R
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.network.data.DataRestRoomPlaylist
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration
import java.util.HashMap

class RestRoomPlaylistDialog : BaseLiveMVPLandBottomSheetDialog<RestRoomPlaylistPresenter>(), RestRoomPlaylistView {

    /**
     * Read from the arguments in initData and reused by refreshPageData; it stays 0 when the
     * argument is missing, because Bundle.getLong defaults to 0.
     */
    private var roomId = 0L

    private var coverImage: ImageView? = null
    private var headerImage: ShapeableImageView? = null
    private var anchorNameView: TextView? = null
    private var currentPlayView: TextView? = null
    private var playAnimView: ImageView? = null
    private var currentPlayTitleView: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the playlist content views together, so a single visibility change shows them in
     * setPlaylist or hides them in showEmptyView.
     */
    private var viewGroup: Group? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Stays null until the first showEmptyView call. A ViewStub can be inflated only once, so the
     * inflated view is kept here and reused after that.
     */
    private var emptyView: View? = null

    private var imageOptions: ImageLoadOptions

    private var playlistAdapter: RestRoomPlaylistAdapter? = null

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The cover image options are sized to the dialog width, and they are built during
     * construction, before any view exists.
     */
    init {
        this.imageOptions =
            ImageLoadOptions.create().setResizeWidthDp(getDialogWidth())
    }

    /**
     * Must run after initView, because it writes into the bound views; the playlist itself arrives
     * later through the presenter's callbacks.
     */
    private fun initData() {
        var anchorName: String? = null
        var anchorHeaderUrl: String? = null
        arguments?.let {
            roomId = it.getLong(DATA_ROOM_ID)
            anchorName = it.getString(DATA_ANCHOR_NAME)
            anchorHeaderUrl = it.getString(DATA_ANCHOR_HEADER)
        }

        // The anchor name may be null if the argument was never set, and it is passed to the
        // format string as it is.
        anchorNameView?.text = getString(R.string.live_rest_room_playlist_anchor, anchorName)
        UxinImageLoader.getInstance().displayWithOptions(headerImage, anchorHeaderUrl,
            ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(48, 48))
        presenter?.loadPlaylist(roomId)
    }

    private fun initView(view: View) {
        coverImage = view.findViewById(R.id.iv_cover)
        headerImage = view.findViewById(R.id.iv_header)
        anchorNameView = view.findViewById(R.id.tv_anchor_name)
        currentPlayView = view.findViewById(R.id.tv_current_play)
        currentPlayTitleView = view.findViewById(R.id.tv_current_play_title)
        playAnimView = view.findViewById(R.id.iv_play_anim)
        recyclerView = view.findViewById(R.id.mRecyclerView)
        viewGroup = view.findViewById(R.id.view_group)
        emptyViewStub = view.findViewById(R.id.vs_empty_view)

        // The adapter starts empty and receives its items in setPlaylist.
        playlistAdapter = RestRoomPlaylistAdapter()
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@RestRoomPlaylistDialog.context)
            // Adds 12dp of spacing between items, converted to pixels.
            addItemDecoration(SpaceItemDecoration(0, DisplayUtils.dpToPxInt(12)))
            adapter = playlistAdapter
        }
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_live_rest_room_play_list,
            container,
            false
        )
        // The order matters: initData writes to the fields that initView assigns.
        initView(view)
        initData()
        return view
    }

    override fun createPresenter(): RestRoomPlaylistPresenter {
        return RestRoomPlaylistPresenter()
    }

    /**
     * Reloads using the roomId that initData read, so it only has an effect after the view has
     * been created; results come back through the same view callbacks.
     */
    fun refreshPageData() {
        presenter?.loadPlaylist(roomId)
    }

    /**
     * Sends the panel-show event only when the hosting context implements UxaPageProvider. The
     * anchor id comes from the room info held statically on LiveRoomPresenter.
     */
    fun restRoomPlayerAnalytics(selectId: Long) {
        if (context is UxaPageProvider) {
            val map: MutableMap<String, String> = HashMap(2)
            map["anchorId"] = LiveRoomPresenter.dataLiveRoomInfo.uid.toString()
            Analytics.getInstance().createEventBuilderForPage(context, "default", "carousel_panel_show")
                .setNowPageId((context as UxaPageProvider?)?.uxaPageId)
                .setSourcePageId((context as UxaPageProvider?)?.sourcePageId)
                .setEventType("7")
                .setRelationData(map)
                .send()
        }
    }

    override fun getLandPadHeightPercent(): Float {
        return DEFAULT_HEIGHT_PERCENT
    }

    /**
     * The height is a fraction of the screen height; for example, a 2000px screen gives 2000 *
     * 0.58 = 1160px.
     */
    override fun setDefaultHeight(): Int {
        return (DensityUtils.getScreenHeight(context) * DEFAULT_HEIGHT_PERCENT).toInt()
    }


    /**
     * The presenter calls this only for a successful response that has list items or a non-empty
     * current title.
     */
    override fun setPlaylist(playlist: DataRestRoomPlaylist) {
        viewGroup?.visibility = View.VISIBLE
        (playAnimView?.background as AnimationDrawable).start()
        playlistAdapter?.setPlaylist(playlist.contentList)
        currentPlayTitleView?.text = playlist.curContent?.contentTitle
        currentPlayTitleView?.let { AccountUtils.enableMarquee(it) }
        // A repeat limit of 1 makes a long title scroll a single time.
        currentPlayTitleView?.setMarqueeRepeatLimit(1)
        UxinImageLoader.getInstance().displayWithOptions(coverImage, playlist.curContent?.contentCoverUrl, imageOptions)
        // Falls back to id 0 when there is no current item.
        restRoomPlayerAnalytics(playlist.curContent?.id?:0)
    }

    /**
     * Removes any fragment already registered under the same tag in the same transaction before
     * adding this one. The commit runs asynchronously, and the dialog is returned so calls can be
     * chained.
     */
    fun show(fragmentManager: FragmentManager?): RestRoomPlaylistDialog {
        fragmentManager?.run {
            val transaction = beginTransaction()
            val prev = findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.add(this@RestRoomPlaylistDialog, FRAGMENT_TAG)
            transaction.commit()
        }
        return this
    }

    /**
     * Can be called more than once; the stub is inflated only on the first call.
     */
    override fun showEmptyView() {
        if (null == emptyView) {
            emptyView = emptyViewStub?.inflate()
        }
        val mTextView =
            emptyView?.findViewById<TextView>(R.id.empty_tv)
        mTextView?.text = getString(R.string.live_rest_room_playlist_empty_text)
        viewGroup?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    companion object {

        const val FRAGMENT_TAG = "RestRoomPlaylistDialog"
        const val DATA_ROOM_ID = "room_id"
        const val DATA_ANCHOR_NAME = "anchor_name"
        const val DATA_ANCHOR_HEADER = "anchor_header"
        const val DEFAULT_HEIGHT_PERCENT = 0.58f

        /**
         * Returns null when the manager is null or when the tag belongs to a fragment of another
         * type.
         */
        fun find(fragmentManager: FragmentManager?): RestRoomPlaylistDialog? {
            var fragment: Fragment? = null
            fragmentManager?.let {
                fragment = it.findFragmentByTag(FRAGMENT_TAG)
            }
            return if (fragment != null && fragment is RestRoomPlaylistDialog) {
                fragment as RestRoomPlaylistDialog?
            } else null
        }

        /**
         * The values are kept in the arguments Bundle, so they are still available if the fragment
         * is recreated.
         */
        fun newInstance(
            roomId: Long,
            anchorName: String,
            anchorHeaderUrl: String
        ): RestRoomPlaylistDialog {
            val dialog = RestRoomPlaylistDialog()
            val args = Bundle()
            args.putLong(DATA_ROOM_ID, roomId)
            args.putString(DATA_ANCHOR_NAME, anchorName)
            args.putString(DATA_ANCHOR_HEADER, anchorHeaderUrl)
            dialog.arguments = args
            return dialog
        }

        /**
         * Does nothing when the manager is null or no fragment is registered under the tag.
         */
        fun removeDialog(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                val fragment = it.findFragmentByTag(FRAGMENT_TAG)
                if (fragment != null) {
                    val transaction = it.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
            }
        }
    }
}
