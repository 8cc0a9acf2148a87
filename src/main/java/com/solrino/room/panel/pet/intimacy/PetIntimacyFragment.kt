/*
 * Shows a centered dialog with two pet intimacy progress entries, one for today and one for grade,
 * plus a confirm button that closes it. newInstance sorts the incoming list by type into two
 * argument slots. On view creation, initData reads those arguments into fields and sends a
 * window-show analytics event, and then updateProgressViews copies the fields into the binding.
 * Window gravity, dim and size are applied once the activity exists, and taps outside the dialog
 * do not close it.
 */
package com.solrino.room.panel.pet.intimacy

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import room.binding.LivePetIntimacyBinding
import com.solrino.base.baseclass.BaseView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.PetIntimacyProgressData

/**
 * @Description : 亲密度详情页
 */
class PetIntimacyFragment : BaseLiveMVPDialogFragment<PetIntimacyPresenter>(), PetIntimacyView {

    companion object {
        const val TAG = "PetIntimacyFragment"

        private const val ARG_PET_ID = "extra_pet_id"

        private const val ARG_PET_ANCHOR_ID = "extra_pet_anchor_id"
        private const val ARG_TODAY_PROGRESS = "today_progress"
        private const val ARG_GRADE_PROGRESS = "grade_progress"
        private const val TYPE_TODAY = 1
        private const val TYPE_GRADE = 2
        /**
         * Token in the grade description that replacePlaceholder swaps for a heart emoji.
         */
        private const val PLACEHOLDER = "%#%"

        fun newInstance(
            petId: Long,
            anchorId: Long,
            intimacyList: List<PetIntimacyProgressData>?,
        ): PetIntimacyFragment {
            val args = Bundle().apply {
                putLong(ARG_PET_ID, petId)
                putLong(ARG_PET_ANCHOR_ID, anchorId)
                // Only items of type 1 or 2 are kept, and any other type is dropped. A second item
                // of the same type overwrites the first, so a list holding today A and then today
                // B stores only B.
                intimacyList?.forEach { item ->
                    when (item.type) {
                        TYPE_TODAY -> putSerializable(ARG_TODAY_PROGRESS, item)
                        TYPE_GRADE -> putSerializable(ARG_GRADE_PROGRESS, item)
                    }
                }
            }
            return PetIntimacyFragment().apply {
                arguments = args
            }
        }

        fun show(
            manager: FragmentManager?,
            petId: Long,
            anchorId: Long,
            list: List<PetIntimacyProgressData>?
        ) {
            // Unlike the guide dialog's show, a null manager is passed straight through to
            // addByTag.
            GiftModuleKotlinExtendBridge.addByTag(
                manager, newInstance(petId, anchorId, list),
                TAG
            )
        }
    }

    private var binding: LivePetIntimacyBinding? = null
    private var petId: Long = 0
    private var anchorId: Long = 0
    private var todayProgress: PetIntimacyProgressData? = null
    private var gradeProgress: PetIntimacyProgressData? = null

    override fun getFragmentTag(): String = TAG

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim

    override fun createPresenter(): PetIntimacyPresenter = PetIntimacyPresenter()

    override fun getUI(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Centers the window, dims behind it at 0.8 and sizes it to wrap its content.
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setDimAmount(0.8f)
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Outside taps are ignored, so the confirm button is the in-dialog way to close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LivePetIntimacyBinding.inflate(
            inflater, container, false
        )
        binding?.confirmText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Must run before updateProgressViews, which reads the fields this fills.
        initData()

        updateProgressViews()
        return binding?.root
    }

    private fun initData() {
        arguments?.apply {
            // Missing ids fall back to 0, which the analytics event then sends as "0".
            petId = getLong(ARG_PET_ID, 0)
            anchorId = getLong(ARG_PET_ANCHOR_ID, 0)
            (getSerializable(ARG_TODAY_PROGRESS) as? PetIntimacyProgressData)?.let { todayProgress = it }
            (getSerializable(ARG_GRADE_PROGRESS) as? PetIntimacyProgressData)?.let { gradeProgress = it }
        }
        // The show event fires every time initData runs, which happens on each pass through view
        // creation.
        trackWindowShow(petId, anchorId)
    }

    /**
     * Null gives "", text without the token comes back unchanged, and otherwise every occurrence
     * is replaced, for example "Level %#%" becomes "Level ❤️".
     */
    private fun replacePlaceholder(text: String?): String {
        if (text == null) {
            return ""
        }
        if (text.indexOf(PLACEHOLDER) == -1) {
            return text
        }
        return text.replace(PLACEHOLDER, "❤️")
    }

    private fun getProgressText(number: Long, progress: Long): String {
        return resources.getString(R.string.live_pet_intimacy_progress, number, progress)
    }

    private fun trackWindowShow(petId: Long, anchorId: Long) {
        val params = HashMap<String, String>(4)
        // Both ids are sent as decimal strings under the keys petid and anchorId.
        params["petid"] = "$petId"
        params["anchorId"] = "$anchorId"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "petintimacy_window_show")
            .setParams(params)
            .setType("3")
            .send()
    }

    private fun updateProgressViews() {
        // If today's item is absent, the text and progress keep their layout defaults.
        todayProgress?.let { today ->
            binding?.todayRuleText?.text = today.desc
            // If todayProgress is null, this block is skipped and the layout defaults stay.
            binding?.todayProgress?.setProgress(today.progress, today.number)
        }
        gradeProgress?.let { grade ->
            binding?.gradeRuleText?.text = replacePlaceholder(grade.desc)
            binding?.gradeProgress?.setProgress(grade.progress, grade.number)
            // The status icon shows only for a completed grade. Without a grade item, its
            // visibility stays as the layout sets it.
            binding?.gradeStatusIcon?.visibility =
                if (grade.isComplete) View.VISIBLE else View.GONE
        }
    }
}
