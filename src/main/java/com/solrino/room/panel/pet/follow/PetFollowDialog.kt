/*
 * Shows a centered confirmation that either follows or unfollows a pet, depending on the state
 * passed in through newInstance. The pet data, current follow state and list position travel in
 * the fragment arguments and are read back in initData, which also picks the prompt and button
 * texts. Confirming asks PetFollowPresenter to switch to the opposite state. When the presenter
 * reports back through showFollowState, the dialog forwards the result and the stored position to
 * the callback and closes. The host must call setCallback, since the callback lives only in a
 * field and is not part of the arguments.
 */
package com.solrino.room.panel.pet.follow

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.PetActivityData
import ui.click.DebouncedClickListener

/**
 * 宠物关注/取关二次确认弹窗。
 */
class PetFollowDialog : BaseLiveMVPDialogFragment<PetFollowPresenter>(), PetFollowView {

    private var closeButton: ImageView? = null

    private var contentView: TextView? = null

    private var confirmButton: TextView? = null

    private var petData: PetActivityData? = null

    private var isFollowing = false

    /**
     * Index supplied by the caller and echoed back in onFollowChanged so the caller can locate the
     * changed item. It has no other use here.
     */
    private var position = 0

    private var callback: PetFollowCallback? = null

    override fun getUI(): PetFollowDialog = this

    override fun getFragmentTag(): String = TAG

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim

    override fun getDimAmount(): Float = 0.8f

    override fun getGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater?.inflate(R.layout.live_dialog_pet_follow, container, false)
        // Views must be looked up first, because binding listeners and setting texts both go
        // through the fields that initView fills.
        initView(rootView)
        bindListeners()
        initData()
        return rootView
    }

    private fun initView(view: View?) {
        closeButton = view?.findViewById(R.id.iv_close)
        contentView = view?.findViewById(R.id.tv_content)
        confirmButton = view?.findViewById(R.id.tv_confirm)
    }

    private fun initData() {
        petData = arguments?.let {
            // On API 33 and later the typed getSerializable overload is used. Older versions use
            // the untyped call with an as? cast, so a value of the wrong type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    ARGS_KEY_PET_DATA,
                    PetActivityData::class.java,
                )
            } else {
                it.getSerializable(ARGS_KEY_PET_DATA) as? PetActivityData
            }
        }
        // Missing arguments default to not following and position 0.
        isFollowing = arguments?.getBoolean(ARGS_KEY_FOLLOWING) ?: false
        position = arguments?.getInt(ARGS_KEY_POSITION) ?: 0

        // A followed pet gets the cancel-follow prompt and an unfollowed one gets the follow
        // prompt, each formatted with the display name.
        contentView?.text = if (isFollowing) {
            StringResUtil.getFormatString(R.string.live_pet_cancel_follow_confirm, getDisplayName())
        } else {
            StringResUtil.getFormatString(R.string.live_pet_follow_confirm_tip, getDisplayName())
        }
        confirmButton?.text = if (isFollowing) {
            StringResUtil.getString(R.string.live_pet_unfollow)
        } else {
            StringResUtil.getString(R.string.live_pet_follow_confirm)
        }
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Requests the opposite of the current state. A null petData passes a null
                // activity id to the presenter.
                presenter?.notifyFollowResult(petData?.activityId, !isFollowing, roomId())
            }
        })
    }

    override fun createPresenter(): PetFollowPresenter = PetFollowPresenter()

    /**
     * The dialog closes only when the presenter's result arrives, not when confirm is tapped. The
     * callback receives the display name as computed at that moment.
     */
    override fun showFollowState(activityId: Long, isFollow: Boolean) {
        callback?.onFollowChanged(activityId, isFollow, position, getDisplayName())
        dismissAllowingStateLoss()
    }

    fun setCallback(callback: PetFollowCallback?) {
        this.callback = callback
    }

    fun getCallback(): PetFollowCallback? = callback

    private fun getDisplayName(): String {
        // Prefers the nickname. A null or empty nickname falls back to the pet name, and to an
        // empty string when there is no data; for example, nickname "" and name "Mimi" gives
        // "Mimi".
        return petData?.petNickname.takeIf { !it.isNullOrEmpty() } ?: petData?.petName ?: ""
    }

    companion object {
        const val TAG = "PetFollowDialog"

        private const val ARGS_KEY_PET_DATA = "args_key_pet_data"

        private const val ARGS_KEY_FOLLOWING = "args_key_following"

        private const val ARGS_KEY_POSITION = "args_key_position"

        /**
         * All three values go into the arguments Bundle so that initData can rebuild the dialog's
         * state from it.
         */
        fun newInstance(
            petData: PetActivityData,
            isFollowing: Boolean,
            position: Int,
        ): PetFollowDialog {
            return PetFollowDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_KEY_PET_DATA, petData)
                    putBoolean(ARGS_KEY_FOLLOWING, isFollowing)
                    putInt(ARGS_KEY_POSITION, position)
                }
            }
        }
    }
}
