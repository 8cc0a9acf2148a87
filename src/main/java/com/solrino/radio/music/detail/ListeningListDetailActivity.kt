/*
 * Shows the detail screen of a listening list by filling the hooks of BaseMusicDetailActivity:
 * type code, presenter, layouts, icons, title and a white theme for the share, comment and
 * favorite buttons. The Launcher packs a DataRadioDetailJump into intent extras. Once the
 * presenter holds radioDrama, showLoadingState binds it and uses isOwner to choose between the
 * edit control and the follow button. Owner actions go through bottom-sheet CommonDialogs whose
 * option handlers are keyed by position. Two EventBus subscribers keep the follow state current
 * and start sharing when a matching ResultStatus arrives.
 */
package com.solrino.radio.music.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import com.solrino.radio.music.edit.EditMusicActivity
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.ResultStatus
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

/**
 * 听单详情 Activity
 *
 * 使用方法：
 *   ListeningListDetailActivity.Launcher.start(context, jump)
 */
class ListeningListDetailActivity : BaseMusicDetailActivity(), DramaDetailOptionView {

    companion object Launcher {

        /**
         * A null jump adds no list id or type extras, and the source page name is only added when
         * it is non-empty. A context that is a UxaPageProvider also passes its page id and page
         * data as the source.
         */
        fun start(context: Context, jump: DataRadioDetailJump?) {
            val intent = Intent(context, ListeningListDetailActivity::class.java)
            jump?.let {
                intent.putExtra("play_list_id", it.radioDramaId)
                intent.putExtra("play_list_type", it.bizType)
                if (!it.sourcePageName.isNullOrEmpty()) {
                    intent.putExtra("custom_source_page_name", it.sourcePageName)
                }
            }
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
                intent.putExtra("key_source_data", context.getUxaPageData())
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These three views are looked up from topView in initViews, so they stay null before that
     * call or if the top layout lacks the id.
     */
    private var avatarView: AvatarImageView? = null
    private var attentionButton: ImageView? = null
    private var editTextView: AppCompatTextView? = null

    /**
     * Maps each option's position in the owner's more menu to its action. showMoreMenu rebuilds it
     * on every call and moreMenuListener reads it.
     */
    private var actionListeners: SparseArray<View.OnClickListener>? = null

    override fun getMusicType(): Int {
        return 7
    }

    override fun createPresenter(): BaseMusicDetailPresenter {
        return ListeningListDetailPresenter()
    }

    override fun getSkeletonLayoutId(): Int {
        return R.layout.radio_listening_skeleton_dark_layout
    }

    override fun getFavoriteIconRes(): Int {
        return R.drawable.radio_icon_detail_favorite_light
    }

    override fun getPlaceholderRes(): Int {
        return R.drawable.radio_icon_music_cover_place_400x400
    }

    override fun getTopLayoutId(): Int {
        return R.layout.radio_layout_listen_list_detail_top
    }

    override fun getTitleText(): String {
        return getString(R.string.radio_listen_list)
    }

    override fun getUxaPageId(): String {
        return super.getUxaPageId()
    }

    /**
     * The avatar, follow button and edit text all share clickListener, which dispatches on the
     * clicked view's id.
     */
    override fun initViews() {
        avatarView = topView?.findViewById(R.id.iv_author_avatar)
        attentionButton = topView?.findViewById(R.id.btn_attention)
        editTextView = topView?.findViewById(R.id.tv_edit)

        avatarView?.setOnClickListener(clickListener)
        attentionButton?.setOnClickListener(clickListener)
        editTextView?.setOnClickListener(clickListener)

        // 设置标签样式
        mPsTagView?.style = TagStyle()
    }

    /**
     * Returns at once when the presenter or its radioDrama is null. Cover info and edit visibility
     * are applied before the ownerResp check, so they still show when author data is missing. The
     * avatar, follow button, nickname and download button are only updated when ownerResp is
     * present.
     */
    override fun showLoadingState() {
        val listenList = presenter?.radioDrama ?: return

        // 设置封面、标题、简介、播放数和标签
        bindDramaInfo(listenList)

        // 设置编辑按钮可见性
        if (presenter?.isOwner() == true) {
            editTextView?.let { showView(it) }
        } else {
            editTextView?.let { hideView(it) }
        }

        // 如果没有作者信息，退出加载
        val ownerResp = listenList.ownerResp ?: return

        // 设置作者信息
        avatarView?.setShowNobleIcon(false)
        avatarView?.setData(ownerResp)
        if (presenter?.isOwner() == true) {
            attentionButton?.let { hideView(it) }
        } else {
            attentionButton?.let { showView(it) }
        }

        // 设置关注状态
        setAutoBuyEnabled(listenList.ownerResp?.isFollowed)


        nickNameTextView?.text = ownerResp.nickname
        downloadSetButton?.visibility = if (listenList.isDownload()) View.VISIBLE else View.GONE
    }

    /**
     * true shows the unfollow background, meaning the owner is already followed. false or null
     * shows the follow background.
     */
    override fun setAutoBuyEnabled(isBuy: Boolean?) {
        if (isBuy == true) {
            attentionButton?.background =
                ResourceUtils.getDrawable(R.drawable.radio_attention_button_unfollow)
        } else {
            attentionButton?.background =
                ResourceUtils.getDrawable(R.drawable.radio_attention_button_follow)
        }
    }

    /**
     * mode is used as the adapter position to remove. The guard on setCount keeps it from going
     * below zero. Example: setCount 1 and mode 3 removes item 3, drops setCount to 0, then calls
     * showDramaSets(0L, null) to render the empty list.
     */
    override fun setPlayMode(mode: Int?) {
        if (mode == null) {
            return
        }

        // 更新列表数据
        if (setCount == 0L) return
        setCount -= 1
        adapter?.removeItem(mode)

        if (setCount == 0L) {
            showDramaSets(0L, null)
        }
    }

    override fun showOptions() {
        finish()
    }

    /**
     * Closes the top edit panel before opening anything else. Owners get the more menu and
     * everyone else gets the share dialog.
     */
    override fun showMoreActions() {
        dismissTopEditPanel()
        if (presenter?.isOwner() == true) {
            showMoreMenu()
        } else {
            showTopShareDialog()
        }
    }

    /**
     * A null id is ignored. Owners get the item dialog with two options, and other users get the
     * cancel-collect dialog.
     */
    override fun onMoreClick(id: Long?, position: Int?) {
        if (id == null) return

        dismissSetEditPanel()
        if (presenter.isOwner()) {
            showMoreDialog(id, position)
        } else {
            showCancelCollectDialog(id)
        }
    }

    override fun isPaid(): Boolean {
        return true
    }

    /**
     * A null presenter gives null == false, which is false, so a missing presenter is not reported
     * as non-owner.
     */
    override fun isNotOwner(): Boolean {
        // 使用 presenter 的 isOwner() 方法
        return presenter?.isOwner() == false
    }

    override fun onAuthorClick() {
        openAuthorProfile()
    }

    /**
     * Gives share, comment and favorite the same look: white text, a light icon on the left with
     * 8dp padding, and a white rounded background.
     */
    override fun applyDetailTheme() {
        // 应用浅色主题的按钮背景
        shareTextView?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color_white))
            setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.radio_icon_detail_share_light), null, null, null
            )
            compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        }
        shareLayout?.setBackgroundResource(R.drawable.radio_icon_detail_rect_30_white)

        commentTextView?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color_white))
            setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.radio_icon_detail_comment_light), null, null, null
            )
            compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        }
        commentLayout?.setBackgroundResource(R.drawable.radio_icon_detail_rect_30_white)

        favoriteTextView?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color_white))
            setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.radio_icon_detail_favorite_light), null, null, null
            )
            compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        }
        favoriteLayout?.setBackgroundResource(R.drawable.radio_icon_detail_rect_30_white)
    }

    /**
     * Debounced, so rapid repeat taps are filtered. Follow toggling only happens when the
     * presenter is a ListeningListDetailPresenter; otherwise the tap does nothing.
     */
    private val clickListener = object : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_author_avatar -> {
                    openAuthorProfile()
                }

                R.id.btn_attention -> {
                    if (presenter is ListeningListDetailPresenter) {
                        (presenter as ListeningListDetailPresenter).toggleFollowOwner()
                    }
                }

                R.id.tv_edit -> {
                    openEditMusic()
                }
            }
        }
    }

    /**
     * Does nothing when the list has no owner uid. Otherwise it opens that user through the person
     * jump service.
     */
    fun openAuthorProfile() {
        val ownerId = presenter.radioDrama?.ownerResp?.uid ?: return
        val loginNavigator =
            JumpServiceLocator.getInstance().personJumpService
        loginNavigator.openUserLevel(this@ListeningListDetailActivity, ownerId)
    }

    /**
     * Reacts only to follow events about this list's owner. It skips events whose value already
     * matches, and writes the new flag into ownerResp so a later showLoadingState shows the same
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DynamicEvent?) {
        if (event == null) return
        if (event.contentType == DynamicEvent.ContentType.ContentTypeFollow) {
            val dataradioDrama = presenter?.radioDrama ?: return
            if (event.userId != dataradioDrama.ownerId) return
            val ownerResp = dataradioDrama.ownerResp ?: return
            if (ownerResp.isFollowed == event.isFollowed) return
            ownerResp.isFollowed = event.isFollowed
            setAutoBuyEnabled(ownerResp.isFollowed)
        }
    }

    /**
     * Both the list id and the owner id can be null if radioDrama has not loaded.
     */
    override fun openMusicManager() {
        MusicManagerActivity.startWithOwner(
            this@ListeningListDetailActivity,
            presenter.radioDrama?.radioDramaId,
            presenter?.radioDrama?.ownerId
        )
    }

    /**
     * Makes the tag chips white text on a white rounded background and not clickable.
     */
    inner class TagStyle : CommonTagView.Style() {

        override fun getBackgroundRes(): Int {
            return R.drawable.radio_rect_60ffffff_c2 // 白色背景
        }

        override fun isClickable(): Boolean {
            return false
        }

        override fun getTextColor(): Int {
            return R.color.color_white // 白色文字
        }
    }

    /**
     * On confirm, the waiting dialog is shown before deleteListeningList starts. The cancel button
     * triggers no action here.
     */
    private fun showDeleteDialog() {
        CommonUseDialog.showCommonDialog(
            this@ListeningListDetailActivity,
            R.string.radio_delete_listen_list,
            R.string.radio_music_manager_delete_content,
            R.string.radio_music_manager_delete_ok,
            R.string.radio_think
        ) {
            showWaitingDialog()
            // 删除听单的逻辑
            if (presenter is ListeningListDetailPresenter) {
                (presenter as ListeningListDetailPresenter).deleteListeningList()
            }
        }.setTitleTextBold(true)
            .setConfirmBtnBg(R.drawable.radio_rect_915af6_c6).show()
    }

    /**
     * Dismisses the menu first, then treats the clicked view's id as the option position, falling
     * back to 0 when the view is null. The size check keeps the lookup below the number of
     * registered actions.
     */
    private val moreMenuListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            commonDialog?.dismiss()
            val which = v?.id ?: 0
            if ((actionListeners?.size() ?: 0) > which) {
                actionListeners?.get(which)?.onClick(v)
            }
        }
    }

    private fun showMoreMenu() {
        if (commonDialog == null) {
            commonDialog = CommonDialog(this@ListeningListDetailActivity)

            AnimationHelper.setupBottomSheetWindow(commonDialog)
        } else {
            commonDialog?.clearContent()
        }

        // clear returns Unit, so the elvis branch only runs when actionListeners is null, and only
        // then is a new SparseArray created.
        actionListeners?.clear() ?: SparseArray<View.OnClickListener>().also {
            actionListeners = it
        }

        val options = mutableListOf<String>()

        // Each handler's key is options.size read before its label is added, so keys match label
        // positions. Example: without album menu the keys are 0 edit, 1 delete, 2 share; with
        // album menu they are 0 edit, 1 publish, 2 delete.
        actionListeners?.put(options.size, View.OnClickListener { editSong() })
        options.add(getString(R.string.radio_title_edit_song))

        if (presenter.isAlbumMenu()) {
            actionListeners?.put(options.size, View.OnClickListener { showPublishDialog() })
            options.add(getString(R.string.radio_publish_listen_list))
        }

        actionListeners?.put(options.size, View.OnClickListener { showDeleteDialog() })
        options.add(getString(R.string.radio_delete_listen_list))

        // Share is only skipped when the user is the owner and the album menu applies.
        if (!presenter.isOwner() || !presenter.isAlbumMenu()) {
            actionListeners?.put(options.size, View.OnClickListener { rx() })
            options.add(getString(R.string.common_share))
        }
        commonDialog?.addOptions(options.toTypedArray(), moreMenuListener)
        commonDialog?.showDialog(true)
    }

    private fun editSong() {
        // 编辑歌曲，跳转到编辑界面
        openEditMusic()
    }

    private fun showPublishDialog() {
        CommonUseDialog.showCommonDialog(
            this@ListeningListDetailActivity,
            R.string.radio_publish_listen_list_confirm,
            R.string.radio_publish_listen_list_confirm_tips,
            R.string.radio_publish,
            R.string.common_cancel
        ) {
            showWaitingDialog()
            // 公开听单的逻辑
            if (presenter is ListeningListDetailPresenter) {
                (presenter as ListeningListDetailPresenter).makeListPublic()
            }
        }.setTitleTextBold(true)
            .setConfirmBtnBg(R.drawable.radio_rect_915af6_c6).show()
    }

    /**
     * Comparing errorCode with this activity's hashCode ties the status to this instance. The
     * activity must not be destroyed, and status must equal 6, before sharing starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: ResultStatus) {
        if (!isActivityDestoryed() && status.errorCode == hashCode() && status.status == 6
            && presenter is ListeningListDetailPresenter
        ) {
            (presenter as ListeningListDetailPresenter).onShareClicked()
        }
    }

    /**
     * The dialog, labels and cancel button are created once. Every call clears the options and
     * adds a new listener that captures the current id and position, so a reused dialog acts on
     * the item just tapped.
     */
    private fun showMoreDialog(id: Long?, position: Int?) {
        if (itemMoreDialog == null) {
            itemMoreDialog = CommonDialog(this@ListeningListDetailActivity)
            moreStringArray = arrayOf(
                getString(R.string.radio_join_listening_list),
                getString(R.string.radio_remove)
            )
            itemMoreDialog?.setCancelButton(getString(R.string.common_cancel)) {
                itemMoreDialog?.dismiss()
            }

            AnimationHelper.setupBottomSheetWindow(itemMoreDialog)
        }
        itemMoreDialog?.apply {
            clearContent()
            // Option 0 opens AddMusicPlaylistDialog for this one id, and only when id is non-null.
            // Option 1 passes id and position to addSetToList. Any tap then dismisses the dialog.
            addOptions(moreStringArray as Array<CharSequence?>, object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    when (v?.id) {
                        0 -> {
                            // 加入听单
                            if (id != null) {
                                AddMusicPlaylistDialog.newInstance(
                                    listOf(id),
                                    4
                                ).showIfLoggedIn(
                                    supportFragmentManager,
                                    this@ListeningListDetailActivity
                                )
                            }
                        }

                        1 -> {
                            if (presenter is ListeningListDetailPresenter) {
                                (presenter as ListeningListDetailPresenter).addSetToList(
                                    id,
                                    position
                                )
                            }
                        }
                    }
                    itemMoreDialog?.dismiss()
                }
            })
            showDialog(true)
        }
    }

    /**
     * Does nothing when radioDrama is null. Otherwise it sends the editor a new DataRadioDrama
     * with only title, id, description, category labels and cover copied, so the editor receives
     * no other fields.
     */
    private fun openEditMusic() {
        val dataradioDrama = presenter.radioDrama ?: return
        EditMusicActivity.start(this@ListeningListDetailActivity, DataRadioDrama().apply {
            title = dataradioDrama.title
            radioDramaId = dataradioDrama.radioDramaId
            desc = dataradioDrama.desc
            categoryLabels = dataradioDrama.categoryLabels
            coverPic = dataradioDrama.coverPic
        })
    }
}
