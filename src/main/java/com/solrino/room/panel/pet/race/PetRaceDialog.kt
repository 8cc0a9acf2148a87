/*
 * Shows a dialog describing a pet's race: its icon, name, element, bonus, talent text, talent
 * unlock condition and which races it beats or loses to. createInstance packs the pet id, anchor
 * id, serializable race info and enter id into the arguments. When the view is created, the
 * binding is inflated first, the confirm click is attached, and initData then reads the arguments,
 * fills the views and sends a window-shown analytics event. The binding is released in
 * onDestroyView, and confirm simply dismisses.
 */
package com.solrino.room.panel.pet.race

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge.Companion.addByTag
import com.solrino.room.R
import com.solrino.room.core.LiveSdkDelegate
import com.solrino.room.panel.BaseLiveMVPDialogFragment

import room.binding.LiveDialogPetRaceBinding
import com.solrino.gift.panelpage.utils.addByTag

import java.util.HashMap

/**
 * 宠物属性弹窗
 */
class PetRaceDialog : BaseLiveMVPDialogFragment<PetRacePresenter>(), PetRaceView,
    View.OnClickListener {
    private var petId: Long = 0
    private var anchorId: Long = 0
    private var raceInfo: DataPetActivityRaceInfo? = null
    private var enterId: Int = 0
    private var binding: LiveDialogPetRaceBinding? = null

    /**
     * Has to run after the binding is inflated, since every view write goes through binding; it
     * runs on each view creation, so the show event is sent again whenever the view is rebuilt.
     */
    private fun initData() {
        arguments?.let {
            petId = it.getLong(KEY_PET_ID)
            anchorId = it.getLong(KEY_PET_ANCHOR_ID)
            // Read back with a cast from the Serializable stored by createInstance; a missing
            // entry gives null.
            raceInfo = it.getSerializable(KEY_PET_RACE_INFO) as DataPetActivityRaceInfo?
            enterId = it.getInt(KEY_ENTER_ID)
        }
        // With no race info, the views keep their layout defaults but the show event is still
        // reported below.
        raceInfo?.let { info ->

            UxinImageLoader.getInstance().displayWithOptions(
                binding?.ivPetRaceIcon,
                info.petRaceIcon,
                ImageLoadOptions.create().setResizeSizeDp(80, 80)
                    .setPlaceholderAndErrorDrawable(R.drawable.icon_skill_race_placeholder_black)

            )
            binding?.tvPetRaceName?.text = info.raceName
            binding?.tvPetRaceAttribute?.text =
                StringResUtil.format(R.string.live_pet_race_states, info.elementName);
            binding?.tvPetRaceBonusContent?.text = info.raceBonus;
            binding?.tvPetRaceTalentContent?.text = info.petRaceDesc;
            // When isLockTalent is true the whole conditions group is hidden; otherwise its text
            // is built from talentLockLevel.
            if (info.isLockTalent) {
                binding?.groupPetRaceTalentConditions?.visibility = View.GONE;
            } else {
                binding?.tvPetRaceTalentConditionsContent?.text = StringResUtil.format(
                    R.string.live_pet_race_talent_conditions_content,
                    info.talentLockLevel
                );
            }
            // canRestrainRaceName fills the strong-against line and restrainRaceName the
            // weak-against line.
            binding?.tvPetRaceTalentConditionsStrongAgainst?.text = StringResUtil.format(
                R.string.live_pet_strong_against,
                info.canRestrainRaceName
            );
            binding?.tvPetRaceTalentConditionsWeakAgainst?.text = StringResUtil.format(
                R.string.live_pet_weak_against,
                info.restrainRaceName
            );
        }
        reportWindowShow(petId,anchorId,enterId)
    }

    private fun reportWindowShow(petId: Long, anchorId: Long,enterId: Int) {
        // Capacity four matches the four keys; livingroommaster is added only when room info is
        // available, so the map may hold three.
        val map = HashMap<String, String>(4)
        map["petid"] = petId.toString()
        map["anchorId"] = anchorId.toString()
        LiveSdkDelegate.getInstance()?.dataLiveRoomInfo?.let {
            map["livingroommaster"] = it.uid.toString()
        }
        map["enterid"]=enterId.toString()
        // The event is built against this fragment's context under the page name "default" with
        // the event name "petrace_window_show".
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default", "petrace_window_show"
        ).setParams(map).setEventType("3")
            .send()
    }

    private fun bindClickListener() {
        binding?.tvConfirm?.setOnClickListener(this)
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    /**
     * Read by the base dialog class along with getGravity and getAnimStyle: dims the background to
     * 0.8 and centers the dialog.
     */
    override fun getDimAmount(): Float {
        return 0.8F
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // dismissAllowingStateLoss lets confirm close the dialog even after the host state has
            // been saved.
            R.id.tv_confirm -> dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attached to container only later by the fragment, hence false.
        binding = LiveDialogPetRaceBinding.inflate(inflater, container, false)
        bindClickListener()
        initData()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed; the
        // later null-safe calls then do nothing.
        binding = null
    }

    override fun createPresenter(): PetRacePresenter {
        return PetRacePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    companion object {
        private const val TAG = "PetRaceDialog"
        private const val KEY_PET_ID = "extra_pet_id"
        private const val KEY_PET_ANCHOR_ID = "extra_pet_anchor_id"
        private const val KEY_PET_RACE_INFO = "extra_pet_race_info"
        private const val KEY_ENTER_ID = "extra_enter_id"

        fun createInstance(
            petId: Long,
            anchorId: Long,
            info: DataPetActivityRaceInfo,
            enterId: Int
        ): PetRaceDialog {
            val argument = Bundle()
            val dialog = PetRaceDialog()
            argument.putLong(KEY_PET_ID, petId)
            argument.putLong(KEY_PET_ANCHOR_ID, anchorId)
            argument.putSerializable(KEY_PET_RACE_INFO, info)
            argument.putInt(KEY_ENTER_ID, enterId)
            dialog.arguments = argument
            return dialog
        }

        /**
         * A null manager shows nothing; otherwise the new instance is passed to addByTag under
         * TAG.
         */
        fun show(fm: FragmentManager?, petId: Long, anchorId: Long, info: DataPetActivityRaceInfo,enterId: Int) {
            fm?.let {
                val dialog: PetRaceDialog = createInstance(petId, anchorId, info,enterId)
                it.addByTag(dialog, TAG)
            }
        }
    }
}
