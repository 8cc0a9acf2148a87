/*
 * Shows a bottom-sheet menu of actions for one radio drama set. The static show method creates the
 * panel, stores the set, a details flag and a weak FragmentManager reference in its fields, and
 * adds the panel under TAG. When the view is created, initView wires a vertical RecyclerView to an
 * option adapter, and initData fills the header and builds the options from the set's flags and
 * the radio service's state. Each tap goes to one shared debounced listener, which dispatches on
 * the item id, and most branches end by removing the panel through dismissPanel.
 */
package com.solrino.collect.voice.panel.voicemore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.voice.detail.VoiceDetailActivity
import com.solrino.collect.voice.panel.voicemore.data.DataVoicePanelItem
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import account.ServiceHub
import chat.JumpServiceLocator
import java.lang.ref.WeakReference

class VoiceMorePanel : BaseMVPLandBottomSheetDialog<VoiceMorePresenter>(), VoiceMoreView {

    companion object {
        const val TAG = "VoiceMorePanel"

        /**
         * Does nothing when dataRadioDramaSet is null; otherwise any panel already registered
         * under TAG is removed in the same transaction that adds the new one.
         */
        fun show(
            fragmentManager: FragmentManager, dataRadioDramaSet: DataRadioDramaSet?,
            shouldShowDetail: Boolean = true
        ) {
            dataRadioDramaSet?.let {
                val transaction = fragmentManager.beginTransaction()
                val fragment = fragmentManager.findFragmentByTag(TAG)
                fragment?.let { transaction.remove(it) }
                // The fields are set through apply before commit, so they are filled before the
                // view is created; they are held only in fields, not in the arguments Bundle, so
                // an instance made without this method has a null set.
                val panel = VoiceMorePanel().apply {
                    set = dataRadioDramaSet
                    showDetails = shouldShowDetail
                    // The reference is weak, so once the manager is collected dismissPanel and the
                    // playlist action get null from it.
                    managerRef = WeakReference(fragmentManager)
                }
                transaction.add(panel, TAG)
                transaction.commit()
            }
        }
    }

    /**
     * Used by dismissPanel to find and remove this panel by TAG, and passed on to the playlist
     * picker.
     */
    private var managerRef: WeakReference<FragmentManager>? = null

    private var set: DataRadioDramaSet? = null
    private var showDetails = false

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var memberIcon: ImageView? = null
    private var singerView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var tagSpace: Space? = null

    private var adapter: VoiceMorePanelOptionAdapter? = null
    /**
     * Property initializers run at construction, in declaration order, so these options and
     * itemListener already exist when onCreateViewExecute calls initView.
     */
    private val imageOptions = ImageLoadOptions.create().setResizeSizeDp(42, 42)
        .setPlaceholderAndErrorDrawable(R.drawable.voice_default_cover)

    override fun getUI(): BaseView {
        return this
    }

    /**
     * Both heights are 80% of the screen height, truncated, e.g. 2000 px gives 1600 px.
     */
    override fun getMaxHeight(): Int {
        return (DensityUtils2.getScreenHeight() * 0.8).toInt()
    }

    override fun getPeekHeight(): Int {
        return (DensityUtils2.getScreenHeight() * 0.8).toInt()
    }

    override fun getDimAmount() = 0.5f

    override fun onCreateViewExecute(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = layoutInflater.inflate(R.layout.layout_voice_more_panel, container)
        initView(v)
        // initData must follow initView because it writes into the views and into the adapter that
        // initView creates.
        initData()
        // The show event is tracked each time the view is created, even when set is null.
        presenter?.trackFunctionEvent(set, "more_function_show")
        return v
    }

    override fun createPresenter(): VoiceMorePresenter {
        return VoiceMorePresenter()
    }

    private fun initView(v: View) {
        coverView = v.findViewById(R.id.iv_avatar)
        titleView = v.findViewById(R.id.tv_set_name)
        memberIcon = v.findViewById(R.id.iv_member)
        singerView = v.findViewById(R.id.tv_singer_name)
        recyclerView = v.findViewById(R.id.recyclerview)
        tagSpace = v.findViewById(R.id.space_tag)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        adapter = VoiceMorePanelOptionAdapter().apply {
            setItemClickListener(itemListener)
        }
        recyclerView?.adapter = adapter
    }

    /**
     * With a null set the header stays empty and no options are built.
     */
    private fun initData() {
        set?.let {
            UxinImageLoader.getInstance().displayWithOptions(coverView, it.setPic, imageOptions)
            // charge type 3 shows the member badge
            if (it.chargeType == 3) {
                memberIcon?.visibility = View.VISIBLE
                tagSpace?.visibility = View.VISIBLE
            } else {
                memberIcon?.visibility = View.GONE
                tagSpace?.visibility = View.GONE
            }
            titleView?.text = it.setTitle
            singerView?.text = it.singerName
            buildItems(it)
        }
    }

    /**
     * Options are added in a fixed order: play next, queue, favorite, playlist, details, share,
     * report. For example, a set that is not voice gets only favorite, playlist, share and report,
     * while a voice set shown with showDetails while the service is playing gets all seven.
     */
    private fun buildItems(set: DataRadioDramaSet) {
        val items = ArrayList<DataVoicePanelItem>()
        if (set.isVoice && ServiceHub.getInstance().radioModuleService.isPlaying) {
            items.add(
                DataVoicePanelItem().apply {
                    iconRes = R.drawable.voice_icon_more_panel_play_next
                    textRes = R.string.voice_more_panel_play_next
                    id = R.id.voice_more_panel_play_next
                }
            )
        }
        if (set.isVoice) {
            // inQueue is stored in a field because the click handler reads it later to choose
            // between the remove and add branches; it is refreshed only when the items are built.
            inQueue = ServiceHub.getInstance().radioModuleService.isSetPurchased(set)
            items.add(
                DataVoicePanelItem().apply {
                    iconRes =
                        if (inQueue) R.drawable.voice_icon_more_panel_added_to_queue else R.drawable.voice_icon_more_panel_add_to_queue
                    textRes =
                        if (inQueue) R.string.voice_more_panel_remove_from_queue else R.string.voice_more_panel_add_to_queue
                    id = R.id.voice_more_panel_add_to_queue
                }
            )
        }
        // Any isFavorite value other than 1 is shown as not favorited.
        val collected = set.isFavorite == 1
        items.add(
            DataVoicePanelItem().apply {
                iconRes =
                    if (collected) R.drawable.voice_icon_more_panel_favorited else R.drawable.voice_icon_more_panel_favorite
                textRes = if (collected) R.string.voice_more_panel_unfavorite else R.string.voice_more_panel_favorite
                id = R.id.voice_more_panel_favorite
            }
        )
        items.add(
            DataVoicePanelItem().apply {
                iconRes = R.drawable.voice_icon_more_panel_add_playlist
                textRes = R.string.voice_more_panel_add_to_playlist
                id = R.id.voice_more_panel_add_to_playlist
            }
        )
        if (set.isVoice && showDetails) {
            items.add(
                DataVoicePanelItem().apply {
                    iconRes = R.drawable.voice_icon_more_panel_detail
                    textRes = R.string.voice_more_panel_detail
                    id = R.id.voice_more_panel_see_details
                }
            )
        }
        items.add(
            DataVoicePanelItem().apply {
                iconRes = R.drawable.voice_icon_more_panel_share
                textRes = R.string.voice_more_panel_share
                id = R.id.voice_more_panel_share
            }
        )
        items.add(
            DataVoicePanelItem().apply {
                iconRes = R.drawable.voice_icon_more_panel_report
                textRes = R.string.voice_more_panel_report
                id = R.id.voice_more_panel_report
            }
        )
        adapter?.setItems(items)
    }

    private val itemListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // With no set the click is ignored, and the presenter may be null, so each presenter
            // call is optional.
            val d = set ?: return
            val p = presenter
            when (v?.id) {
                R.id.voice_more_panel_play_next -> {
                    // When the index matches the checked value, the panel shows a hint and closes
                    // without tracking the click.
                    val index =
                        ServiceHub.getInstance().radioModuleService.getSetIndex(d.setId, 0)
                    // 4099: the set is already playing
                    if (index == 4099) {
                        ToastUtils.postResource(R.string.voice_more_panel_play_next_hint_playing)
                        dismissPanel()
                        return
                    }
                    p?.trackFunctionEvent(d, "more_play_next_click")
                    // The panel closes only inside the callback, after the service reports a
                    // result, and the boolean picks the success or failure message.
                    ServiceHub.getInstance().radioModuleService.checkPurchase(d) {
                        showToastAndDismiss(
                            if (it) R.string.voice_more_panel_play_next_successfully else R.string.voice_more_panel_add_to_queue_failed
                        )
                    }
                }

                R.id.voice_more_panel_add_to_queue -> {
                    // The branch follows the inQueue value captured when the items were built, not
                    // a fresh query.
                    if (inQueue) {
                        // 移除队列
                        p?.trackQueueAddClick(d, 1)
                        showToastAndDismiss(
                            if (ServiceHub.getInstance().radioModuleService.isSetPlaying(d))
                                R.string.voice_more_panel_remove_to_queue_successfully
                            else R.string.voice_more_panel_remove_from_queue_failed
                        )
                    } else {
                        //添加队列
                        p?.trackQueueAddClick(d, 0)
                        // As with play next, the toast and dismissal wait for the service's
                        // callback.
                        ServiceHub.getInstance().radioModuleService.checkPlayPermission(d) {
                            showToastAndDismiss(
                                if (it) R.string.voice_more_panel_add_to_queue_successfully else R.string.voice_more_panel_add_to_queue_failed
                            )
                        }
                    }
                }

                R.id.voice_more_panel_share -> {
                    p?.trackFunctionEvent(d, "more_share_click")
                    // The owner id comes from the presenter and is passed with the set, drama and
                    // business type ids.
                    p?.loadShareContent(
                        p.getRadioOwnerId(d),
                        d.setId, d.radioDramaId, d.bizType
                    )
                    dismissPanel()
                }

                R.id.voice_more_panel_see_details -> {
                    p?.trackFunctionEvent(d, "more_details_click")
                    VoiceDetailActivity.navigateTo(context, d.radioDramaId, d.setId)
                    dismissPanel()
                }

                R.id.voice_more_panel_report -> {
                    p?.trackFunctionEvent(d, "more_report_click")
                    // The owner id falls back to 0 when radioDramaResp or its ownerId is null, and
                    // bizType is widened to Long.
                    p?.openShareDialog(d.setId, d.bizType.toLong(), d.radioDramaResp?.ownerId ?: 0L)
                    dismissPanel()
                }

                R.id.voice_more_panel_add_to_playlist -> {
                    // When checkLoginOrRedirect returns true, the handler stops before tracking,
                    // and the panel stays open.
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        return
                    }
                    p?.trackFunctionEvent(d, "more_playlist_add_click")
                    JumpServiceLocator.getInstance().radioJumpService.showRadioList(
                        context,
                        managerRef?.get(), listOf(d.setId), -1
                    )
                    dismissPanel()
                }

                R.id.voice_more_panel_favorite -> {
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                        return
                    }
                    p?.trackCollectClick(d, d.isFavorite)
                    // xor 1 flips the flag, so 0 requests favorite and 1 requests unfavorite; the
                    // panel is not closed here, and the success callbacks below close it.
                    p?.requestFavorite(d.setId, d.bizType, d.isFavorite xor 1)
                }
            }
        }
    }

    /**
     * Defaults to false, so the add branch is taken for sets that never reached buildItems' voice
     * branch.
     */
    private var inQueue = false

    private fun showToastAndDismiss(@StringRes textResource: Int) {
        ToastUtils.postResource(textResource)
        dismissPanel()
    }

    /**
     * Removes the panel by looking it up under TAG rather than using this instance, and does
     * nothing when the manager reference is null or collected.
     */
    fun dismissPanel() {
        val fragmentManager = managerRef?.get()
        val transaction = fragmentManager?.beginTransaction()
        fragmentManager?.findFragmentByTag(TAG)?.let { transaction?.remove(it) }
        transaction?.commit()
    }

    /**
     * The shared set object is updated before dismissal, so a later panel shown for the same
     * object reflects the new state.
     */
    override fun showFavoriteSuccess() {
        set?.isFavorite = 1
        dismissPanel()
        ToastUtils.postResource(R.string.voice_more_panel_favorite_successfully)
    }

    override fun showUnFavoriteSuccess() {
        set?.isFavorite = 0
        dismissPanel()
        ToastUtils.postResource(R.string.voice_more_panel_unfavorite_successfully)
    }

}
