/*
 * Shows a centered, dimmed dialog describing one pet skill: its icon, level, name, assistant text,
 * effect, cooldown and unlock threshold. Callers use show or newInstance, which pack the pet id,
 * anchor id, serializable skill info and entry id into the fragment arguments. When the view is
 * created, onCreateViewExecute inflates the binding, attaches the click listener and then calls
 * initData, which reads those arguments back, fills the views and sends a window-show analytics
 * event. The binding lives only from view creation until onDestroyView.
 */
package com.solrino.room.panel.pet.skill

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import room.binding.LivePetSkillBinding
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.core.LiveSdkDelegate
import com.solrino.room.panel.BaseLiveMVPDialogFragment

/**
 * PetSkillDialog
 *
 * @description 爱宠技能
 */
class PetSkillDialog : BaseLiveMVPDialogFragment<PetSkillPresenter>(), PetSkillView,
    View.OnClickListener {

    private var petId: Long = 0
    private var anchorId: Long = 0
    private var skillInfo: DataPetSkillInfo? = null
    private var enterId: Int = 0
    private var binding: LivePetSkillBinding? = null

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDimAmount(): Float = 0.8f

    /**
     * Only a view whose id is tv_confirm closes the dialog, and it does so with state loss allowed
     * so that closing after onSaveInstanceState does not throw; other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> dismissAllowingStateLoss()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before the dialog window is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LivePetSkillBinding.inflate(inflater, container, false)
        // Listeners are attached before initData, so the button responds even if the skill info is
        // absent.
        bindClickListeners()
        initData()
        return binding?.root
    }

    private fun initData() {
        arguments?.also {
            petId = it.getLong(EXTRA_PET_ID, 0)
            anchorId = it.getLong(EXTRA_PET_ANCHOR_ID, 0)
            // The non-null cast requires the skill info to be in the arguments, so build the
            // dialog through newInstance or show.
            skillInfo = it.getSerializable(EXTRA_PET_SKILL_INFO) as DataPetSkillInfo
            enterId = it.getInt(EXTRA_ENTER_ID, 0)
        }

        skillInfo?.also {
            val dataSkillInfo = it

            UxinImageLoader.getInstance().displayWithOptions(
                binding?.ivPetSkillIcon,
                dataSkillInfo.skillIcon,
                ImageLoadOptions.create()
                    .setResizeSizeDp(80, 80)
                    .setPlaceholderAndErrorDrawable(R.drawable.icon_skill_race_placeholder_black)
            )

            binding?.also { binding ->
                if (TextUtils.isEmpty(dataSkillInfo.skillLevel)) {
                    binding.tvPetSkillLevel.visibility = View.GONE
                } else {
                    binding.tvPetSkillLevel.text = dataSkillInfo.skillLevel
                }


                binding.tvPetSkillName.text = dataSkillInfo.skillName
                if (TextUtils.isEmpty(dataSkillInfo.assistantDesc)) {
                    binding.tvPetSkillLevelDes.visibility = View.GONE
                } else {
                    binding.tvPetSkillLevelDes.text = dataSkillInfo.assistantDesc
                }
                binding.tvPetSkillEffectContent.text = dataSkillInfo.skillDesc
                // The cooldown value is passed as the format argument of live_crown_held_seconds.
                binding.tvPetSkillCooldownContent.text =
                    StringResUtil.getString(R.string.live_crown_held_seconds, dataSkillInfo.coolDownTime)
                // The threshold goes through NumberFormatUtil before it is inserted into
                // live_pet_skill_points.
                binding.tvPetSkillConditionContent.text =
                    StringResUtil.getString(
                        R.string.live_pet_skill_points,
                        NumberFormatUtil.format(dataSkillInfo.skillThreshold)
                    )
            }
        }

        // Tracking runs even when the arguments or skill info are missing, and then sends the zero
        // defaults.
        trackWindowShow(petId, anchorId, enterId)
    }

    private fun trackWindowShow(petId: Long, anchorId: Long, enterId: Int) {
        // The capacity of 4 matches the four possible keys. livingroommaster is added only when
        // the room info is available.
        val params: MutableMap<String, String> = HashMap(4)
        params["petid"] = petId.toString()
        params["anchorId"] = anchorId.toString()
        LiveSdkDelegate.getInstance()?.dataLiveRoomInfo?.also {
            params["livingroommaster"] = it.uid.toString()
        }
        params["enterid"] = enterId.toString()

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", "petskill_window_show"
        ).setParams(params).setEventType("3").commit()
    }

    private fun bindClickListeners() {
        binding?.apply {
            confirm.setOnClickListener(this@PetSkillDialog)
        }
    }

    override fun getUI(): BaseView = this

    /**
     * 创建presenter
     */
    override fun createPresenter() = PetSkillPresenter()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views; every other use goes through safe
        // calls.
        binding = null
    }

    companion object {

        private const val TAG = "PetSkillDialog"

        private const val EXTRA_PET_ID = "extra_pet_id"
        private const val EXTRA_PET_ANCHOR_ID = "extra_pet_anchor_id"
        private const val EXTRA_PET_SKILL_INFO = "extra_pet_skill_info"
        private const val EXTRA_ENTER_ID = "extra_enter_id"

        fun newInstance(
            petId: Long,
            anchorId: Long,
            info: DataPetSkillInfo,
            enterId: Int
        ): PetSkillDialog {
            val args = Bundle()
            val fragment = PetSkillDialog()
            args.putLong(EXTRA_PET_ID, petId)
            args.putLong(EXTRA_PET_ANCHOR_ID, anchorId)
            args.putSerializable(EXTRA_PET_SKILL_INFO, info)
            args.putInt(EXTRA_ENTER_ID, enterId)
            fragment.arguments = args
            return fragment
        }

        fun show(
            fm: FragmentManager?,
            petId: Long,
            anchorId: Long,
            info: DataPetSkillInfo,
            enterId: Int
        ) {
            // A null manager shows nothing. Otherwise the new fragment is added under TAG.
            fm?.also {
                GiftModuleKotlinExtendBridge.addByTag(
                    fm, newInstance(
                        petId, anchorId, info,
                        enterId
                    ), TAG
                )
            }
        }
    }
}
