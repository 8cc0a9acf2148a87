/*
 * Shows the timeline of one topic and lets the user act on each entry through an options dialog.
 * createInstance packs the ids and sort type into the arguments, and onViewCreated copies them
 * into the presenter. notifyItemChanged builds the option rows from canManage and from whether the
 * entry's author is the current account. Each chosen action opens a confirm dialog that calls the
 * presenter with a step number, and onStepFinished reloads the list for steps 2 to 5. The fragment
 * also writes the shared GroupDetailState values, which onDestroy resets.
 */
package com.solrino.group.topic

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solrino.basemodule.utils.CommonDialogUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.common.view.CommonDialog
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import app.feed.FeedPageType
import noble.GroupDetailState

/**
 * 话题详情页
 */
class TopicFragment :
    DynamicBaseFragment<TimelineFlowView, PartyDynamicPresenter>(), TopicDetailView {

    /**
     * canManage is set only through setLoadingState. Until that call it stays false, so the menu
     * offers just delete or report.
     */
    private var canManage: Boolean = false
    var partyListener: PartyInfoListener? = null

    companion object Factory {
        const val TAG = "TopicFragment"

        //key 圈子id
        const val KEY_GROUP_ID: String = "key_group_id"

        //key 话题id
        const val KEY_TOPIC_ID = "key_topic_id"

        //key 排序类型
        const val KEY_SORT_TYPE = "key_sort_type"

        /**
         * The TYPE values are passed as the second argument of sendDynamic, alongside the step
         * number.
         */
        const val TYPE_STICK = 0
        const val TYPE_UNSTICK = 1
        const val TYPE_REMOVE_PARTY = 2

        /**
         * The OPTION codes tie each dialog row to an action in showOptionsDialog. A slot set to -1
         * has no row.
         */
        const val OPTION_RECOMMEND = 10
        const val OPTION_CANCEL_RECOMMEND = 20
        const val OPTION_REMOVE = 30
        const val OPTION_DELETE = 40
        const val OPTION_REPORT = 50

        /**
         * The fragment is built with its ids placed in the arguments, which onViewCreated later
         * reads through initData.
         */
        fun createInstance(groupId: Long, topicId: Long, sortType: Int): TopicFragment {
            return TopicFragment().apply {
                val args = Bundle()
                args.putLong(KEY_GROUP_ID, groupId)
                args.putLong(KEY_TOPIC_ID, topicId)
                args.putInt(KEY_SORT_TYPE, sortType)
                arguments = args
            }
        }
    }

    override fun onStepChanged(step: Int, code: Int, position: Int) {
        // 推荐时超出可推荐数量上限
        if (step == 3) {
            if (code == 139) {
                // The alert text is filled with groupTopNum from the room configuration. Any other
                // step or code shows nothing.
                CommonDialogUtils.showAlertDialog(
                    context,
                    String.format(
                        getString(R.string.group_msg_max_stick_num_err),
                        ServiceHub.getInstance().commonService.roomConfiguration?.groupTopNum
                    ),
                    getString(R.string.common_confirm),
                    null
                )
            }
        }
    }

    /**
     * Despite its name, this only stores whether the user can manage entries; the next options
     * dialog reads that value.
     */
    override fun setLoadingState(canManage: Boolean) {
        this.canManage = canManage
    }

    override fun showEmptyState() {
        // The call goes to super so that this class's override does not overwrite the deleted
        // message with the empty-topic text.
        super.setRefreshEnabled(true)
        val emptyView = emptyView
        if (emptyView != null) {
            val emptyTv = emptyView.findViewById<TextView>(R.id.empty_tv)
            if (emptyTv != null) {
                emptyTv.text = getString(R.string.group_party_deleted)
            }
        }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // When the host is a TopicActivity, its refresh indicator is stopped as well.
        if ((activity as? TopicActivity) != null) {
            (activity as? TopicActivity)?.stopRefreshing()
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        super.setRefreshEnabled(enabled)
        // Enabling refresh resets the empty text to the empty-topic message, which replaces the
        // deleted message set by showEmptyState.
        if (enabled) {
            val emptyView = emptyView
            if (emptyView != null) {
                val emptyTv = emptyView.findViewById<TextView>(R.id.empty_tv)
                if (emptyTv != null) {
                    emptyTv.text = getString(R.string.group_topic_empty)
                }
            }
        }
    }

    /**
     * extraId is the presenter's partyId, which initData fills from KEY_GROUP_ID. It is 0 before
     * that call or when there is no presenter.
     */
    override val extraId: Long get() {
        return presenter?.partyId ?: 0L
    }

    override fun createPresenter(): PartyDynamicPresenter {
        return PartyDynamicPresenter()
    }

    override fun getCurrentPageId(): String {
        return "topic_detail"
    }

    /**
     * The topic id goes into presenter.groupId and the group id goes into partyId. A missing key
     * reads as the Bundle default of 0.
     */
    fun initData() {
        val bundle = arguments
        if (bundle != null) {
            val topicId: Long = bundle.getLong(KEY_TOPIC_ID)
            presenter?.groupId = topicId
            // The topic id is also stored in shared state, and onDestroy clears it.
            GroupDetailState.lastRefreshTime = topicId
            presenter?.partyId = bundle.getLong(KEY_GROUP_ID)
            presenter?.sortType = bundle.getInt(KEY_SORT_TYPE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both shared values are reset so that a later group detail screen starts from 0 and the
        // hot dynamic type.
        GroupDetailState.lastRefreshTime = 0L
        GroupDetailState.defaultType = FeedPageType.GROUP_DETAILS_DYNAMIC_HOT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * The step numbers match the confirm dialogs: 2 removes, 3 recommends, 4 cancels a
     * recommendation and 5 deletes. Any other step does nothing here.
     */
    override fun onStepFinished(step: Int, code: Int, position: Int) {
        when (step) {
            // 推荐、取消推荐
            3,
            4 -> {
                presenter?.onRefresh()
            }
            // 移出圈子
            2 -> {
                // Removal and deletion reload the list so the item no longer shows.
                presenter?.onRefresh()
            }
            // 删除
            5 -> {
                presenter?.onRefresh()
            }
        }
    }

    /**
     * Despite its name, this opens the options dialog for the entry at position. It returns
     * without showing anything when the fragment is detached, resp is null or the entry has no
     * dataLogin.
     */
    override fun notifyItemChanged(resp: TimelineItemResp?, position: Int) {
        if (!isAdded) {
            return
        }
        if (resp == null) return
        if (context != null) {
            val dialog = CommonDialog(context)
            val dataLogin: DataLogin = resp.dataLogin ?: return
            // The entry counts as the user's own when the author's uid equals the signed-in
            // account id.
            val isSelf = dataLogin.uid == ServiceHub.getInstance().accountService.accountId
            // Example: a manager viewing someone else's entry that is already recommended gets
            // cancel recommend, remove and report.
            if (canManage) {
                if (isSelf) {
                    showManageOwnOptions(resp, position, dialog)
                } else {
                    showManageOthersOptions(resp, position, dialog)
                }
            } else {
                if (isSelf) {
                    showOwnOptions(resp, position, dialog)
                } else {
                    showOthersOptions(resp, position, dialog)
                }
            }
            dialog.setCancelButton(getString(R.string.common_cancel)) {
                dialog.dismiss()
            }
            // The style must be applied before showDialog so that the window opens with the menu
            // animation.
            applyBottomSheetStyle(dialog)
            dialog.showDialog(true)
        }
    }

    private fun applyBottomSheetStyle(dialog: Dialog) {
        // Tablets keep the default dialog placement and animation.
        if (DeviceUtils.isTabletDevice2(dialog.context)) {return}
        val window = dialog.window ?: return
        window.setWindowAnimations(R.style.main_menu_animstyle)
        val params = window.attributes
        params.x = 0
        val screenHeight: Int = dialog.context.resources.displayMetrics.heightPixels
        // The window keeps x at 0 and takes a y offset equal to the screen height in pixels, for
        // example 2340 on a display that is 2340px tall.
        params.y = screenHeight
    }

    /**
     * Managers see three rows for their own entries. The first row toggles between recommend and
     * cancel recommend based on isRecommend, and the third row is delete.
     */
    private fun showManageOwnOptions(resp: TimelineItemResp?, position: Int, dialog: CommonDialog) {
        if (resp?.isRecommend == true) {
            showOptionsDialog(
                resp,
                position,
                dialog,
                arrayOf(
                    getString(R.string.group_cancel_recommend),
                    getString(R.string.group_remove_content_from_group),
                    getString(R.string.video_common_delete)
                ),
                OPTION_CANCEL_RECOMMEND,
                OPTION_REMOVE,
                OPTION_DELETE
            )
        } else {
            showOptionsDialog(
                resp,
                position,
                dialog,
                arrayOf(
                    getString(R.string.group_more_options_recommend),
                    getString(R.string.group_remove_content_from_group),
                    getString(R.string.video_common_delete)
                ),
                OPTION_RECOMMEND,
                OPTION_REMOVE,
                OPTION_DELETE
            )
        }
    }

    /**
     * The rows match the manager's own-entry menu, except that the third row is report instead of
     * delete.
     */
    private fun showManageOthersOptions(
        resp: TimelineItemResp?,
        position: Int,
        dialog: CommonDialog
    ) {
        if (resp?.isRecommend == true) {
            showOptionsDialog(
                resp,
                position,
                dialog,
                arrayOf(
                    getString(R.string.group_cancel_recommend),
                    getString(R.string.group_remove_content_from_group),
                    getString(R.string.group_more_options_report)
                ),
                OPTION_CANCEL_RECOMMEND,
                OPTION_REMOVE,
                OPTION_REPORT
            )
        } else {
            showOptionsDialog(
                resp,
                position,
                dialog,
                arrayOf(
                    getString(R.string.group_more_options_recommend),
                    getString(R.string.group_remove_content_from_group),
                    getString(R.string.group_more_options_report)
                ),
                OPTION_RECOMMEND,
                OPTION_REMOVE,
                OPTION_REPORT
            )
        }
    }

    /**
     * The menu has one row. Slots two and three are -1, so only row 0 exists.
     */
    private fun showOwnOptions(resp: TimelineItemResp?, position: Int, dialog: CommonDialog) {
        showOptionsDialog(
            resp,
            position,
            dialog,
            arrayOf(getString(R.string.video_common_delete)),
            OPTION_DELETE,
            -1,
            -1
        )
    }

    private fun showOthersOptions(resp: TimelineItemResp?, position: Int, dialog: CommonDialog) {
        showOptionsDialog(
            resp,
            position,
            dialog,
            arrayOf(getString(R.string.group_more_options_report)),
            OPTION_REPORT,
            -1,
            -1
        )
    }

    /**
     * The tapped row's view id (0, 1 or 2) selects a slot, and that slot's code picks the action.
     * An unknown code does nothing. Example: in a manager's own menu for a recommended entry, row
     * 0 holds OPTION_CANCEL_RECOMMEND and leads to showCancelRecommendDialog.
     */
    private fun showOptionsDialog(
        resp: TimelineItemResp?,
        position: Int,
        dialog: CommonDialog?,
        content: Array<String>,
        optionTypeOne: Int,
        optionTypeTwo: Int,
        optionTypeThree: Int
    ) {
        if (resp == null) {
            return
        }
        dialog?.addOptions(
            content as Array<out CharSequence?>
        ) { view: View ->
            val id = view.id
            when (id) {
                0 -> when (optionTypeOne) {
                    OPTION_RECOMMEND -> {
                        showStickDialog(resp, position)
                    }
                    OPTION_CANCEL_RECOMMEND -> {
                        showCancelRecommendDialog(resp, position)
                    }
                    OPTION_DELETE -> {
                        showDeleteDialog(resp, position)
                    }
                    OPTION_REPORT -> {
                        reportContent(resp)
                    }
                }
                // The second slot only ever holds OPTION_REMOVE, so any other code in it is
                // ignored.
                1 -> when (optionTypeTwo) {
                    OPTION_REMOVE -> {
                        showRemovePartyDialog(resp, position)
                    }
                }
                2 -> when (optionTypeThree) {
                    OPTION_REPORT -> {
                        reportContent(resp)
                    }
                    OPTION_DELETE -> {
                        showDeleteDialog(resp, position)
                    }
                }
            }
            // The options dialog closes after every tap, whether or not an action matched.
            dialog.dismiss()
        }
    }

    /**
     * Confirming sends step 4 with TYPE_UNSTICK for the entry's content id, and onStepFinished
     * reloads the list when step 4 finishes.
     */
    private fun showCancelRecommendDialog(resp: TimelineItemResp?, position: Int) {
        if (resp == null) {
            return
        }
        CommonDialogUtils.showConfirmDialog(
            context,
            "",
            getString(R.string.group_message_cancel_recommend),
            getString(R.string.hand_slipped),
            getString(R.string.group_cancel_dynamic_top_confirm),
            8,
            null
        ) {
            presenter?.sendDynamic(
                4,
                TYPE_UNSTICK,
                resp.contentId,
                position
            )
        }
    }

    private fun showDeleteDialog(resp: TimelineItemResp?, position: Int) {
        if (resp == null) {
            return
        }
        CommonDialogUtils.showConfirmDialog(
            context,
            "",
            getString(R.string.group_msg_delete_dialog),
            getString(R.string.hand_slipped),
            getString(R.string.group_msg_confirm_delete_dialog),
            8,
            null
        ) {
            // Delete goes through updateInteraction with step 5, which refreshes the list on
            // finish.
            presenter?.updateInteraction(
                5,
                resp.contentId,
                resp.itemType,
                position
            )
        }
    }

    /**
     * Confirming sends TYPE_REMOVE_PARTY with the entry's content id and position.
     */
    private fun showRemovePartyDialog(resp: TimelineItemResp?, position: Int) {
        if (resp == null) {
            return
        }
        CommonDialogUtils.showConfirmDialog(
            context,
            "",
            getString(R.string.group_msg_party_remove),
            getString(R.string.hand_slipped),
            getString(R.string.group_confirm_party_remove),
            8,
            null
        ) {
            // Step 2 makes onStepFinished refresh the list.
            presenter?.sendDynamic(
                2,
                TYPE_REMOVE_PARTY,
                resp.contentId,
                position
            )
        }
    }

    /**
     * Confirming sends step 3 with TYPE_STICK. If the recommend limit is hit, onStepChanged
     * reports step 3 with code 139 and shows the limit alert.
     */
    private fun showStickDialog(resp: TimelineItemResp?, position: Int) {
        if (resp == null) {
            return
        }
        CommonDialogUtils.showConfirmDialog(
            context,
            "",
            getString(R.string.group_msg_party_stick),
            getString(R.string.hand_slipped),
            getString(R.string.group_confirm_recommend),
            8,
            null
        ) {
            presenter?.sendDynamic(
                3,
                TYPE_STICK,
                resp.contentId,
                position
            )
        }
    }

    private fun reportContent(resp: TimelineItemResp?) {
        // Reporting is handed to the presenter's onReportClick with the whole entry.
        mPresenter?.onReportClick(resp)
    }

    /**
     * Party info is forwarded to the listener, if one is set; otherwise it is dropped.
     */
    override fun showPartyInfo(info: DataPartyInfo?) {
        partyListener?.onPartyInfo(info)
    }

    /**
     * Callback through which the host receives party info that this fragment gets from its
     * presenter.
     */
    interface PartyInfoListener {
        fun onPartyInfo(info: DataPartyInfo?)
    }
}
