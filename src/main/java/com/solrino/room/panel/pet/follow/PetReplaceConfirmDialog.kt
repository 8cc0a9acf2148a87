/*
 * Asks the user to confirm replacing one pet with another, showing a description and the avatars
 * of the outgoing and incoming pets. newInstance stores the confirmation payload in the fragment
 * arguments, and initData reads it back. Confirming sends the incoming pet's activity id and the
 * room id to PetReplaceConfirmPresenter. Its result comes back through showFollowLoading, where
 * true shows a success toast, posts a sticky PetReplaceSuccessEvent and closes the dialog. The
 * view binding exists only between onCreateViewExecute and onDestroyView, so every access to it
 * goes through a null check.
 */
package com.solrino.room.panel.pet.follow

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eventbus.EventBusHelper
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.PetInfoFollowResp
import com.solrino.room.panel.pet.data.PetReplaceConfirmResp
import room.binding.PetReplaceConfirmBinding
import ui.click.DebouncedClickListener
import event.PetReplaceSuccessEvent

class PetReplaceConfirmDialog : BaseLiveMVPDialogFragment<PetReplaceConfirmPresenter>(),
    PetFollowStatusView {

    /**
     * Set in onCreateViewExecute and cleared in onDestroyView, so the fragment holds no views
     * after they are destroyed.
     */
    private var binding: PetReplaceConfirmBinding? = null

    private var confirmData: PetReplaceConfirmResp? = null

    /**
     * Built once on first use and shared by both avatar loads: a 96×96 resize at original size.
     */
    @get:JvmName("lazyImageOptions")
    private val imageOptions by lazy { createAvatarOptions() }

    override fun getUI(): PetReplaceConfirmDialog = this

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
        // A null inflater leaves the binding null. The dialog then returns no view, and every
        // later binding access is skipped.
        binding = inflater?.let { PetReplaceConfirmBinding.inflate(it, container, false) }
        // Listeners are bound before initData, and both depend on the binding just created.
        bindClickListeners()
        initData()
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun createPresenter(): PetReplaceConfirmPresenter = PetReplaceConfirmPresenter()

    override fun showFollowLoading(show: Boolean) {
        // A false result, whether from an unsuccessful response or a request failure, returns here
        // without feedback and leaves the dialog open.
        if (!show) {
            return
        }
        showToast(R.string.live_pet_replace_invite_success)
        // Posted as sticky, so a subscriber that registers after this call still receives the
        // event.
        EventBusHelper.postSticky(PetReplaceSuccessEvent())
        dismissAllowingStateLoss()
    }

    private fun initData() {
        confirmData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARGS_KEY_CONFIRM_DATA, PetReplaceConfirmResp::class.java)
            } else {
                it.getSerializable(ARGS_KEY_CONFIRM_DATA) as? PetReplaceConfirmResp
            }
        }

        // Without confirmation data, the description and both avatars keep their layout defaults.
        confirmData?.let { data ->
            setDescription(data.desc)
            setPetIcons(data.downPetInfo, data.upPetInfo)
        }
    }

    private fun bindClickListeners() {
        binding?.cancelText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.confirmText?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // Passes the incoming pet's activityId as the presenter's petId. A null id
                    // makes the presenter return without sending any request.
                    presenter?.replacePet(confirmData?.upPetInfo?.activityId, roomId())
                }
            },
        )
    }

    private fun createAvatarOptions(): ImageLoadOptions {
        return ImageLoadOptions.create()
            .setResizeSizeDp(96, 96)
            .enableOriginalSize()
    }

    private fun setDescription(desc: String?) {
        binding?.tipsText?.text = desc.orEmpty()
    }

    private fun setPetIcons(downPetInfo: PetInfoFollowResp?, upPetInfo: PetInfoFollowResp?) {
        // With no outgoing pet, the arrow and that avatar are hidden so only the incoming pet
        // shows. The incoming avatar is loaded in either case.
        if (downPetInfo == null) {
            binding?.arrowIcon?.visibility = View.GONE
            binding?.downPetLayout?.visibility = View.GONE
        } else {
            binding?.arrowIcon?.visibility = View.VISIBLE
            binding?.downPetLayout?.visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(
                binding?.downPetImage,
                getPetIconUrl(downPetInfo),
                getImageOptions(),
            )
        }

        UxinImageLoader.getInstance().displayWithOptions(
            binding?.upPetImage,
            getPetIconUrl(upPetInfo),
            getImageOptions(),
        )
    }

    private fun getPetIconUrl(petInfo: PetInfoFollowResp?): String {
        // A missing pet or icon becomes an empty URL rather than null.
        return petInfo?.petIcon.orEmpty()
    }

    private fun getImageOptions(): ImageLoadOptions = imageOptions

    companion object {
        const val TAG = "PetReplaceConfirmDialog"

        private const val ARGS_KEY_CONFIRM_DATA = "args_key_confirm_data"

        fun newInstance(
            confirmData: PetReplaceConfirmResp,
        ): PetReplaceConfirmDialog {
            return PetReplaceConfirmDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_KEY_CONFIRM_DATA, confirmData)
                }
            }
        }
    }
}
