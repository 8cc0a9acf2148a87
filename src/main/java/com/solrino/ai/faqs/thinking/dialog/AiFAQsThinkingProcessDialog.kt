/*
 * Shows the stored thinking steps of one answer as a full-height list in a dialog fragment. show()
 * stores the answer id in the arguments. onCreateViewExecute reads the id back, asks
 * AiFaqsDataHelper for the steps and hands them to renderThinkingProcessList, which fills the
 * adapter. The view binding is held only from view creation until onDestroyView.
 */
package com.solrino.ai.faqs.thinking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThinkingProcessDialogBinding
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData
import com.solrino.ai.faqs.thinking.adapter.ThinkingProcessAdapter
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R

/**
 * Bottom sheet with the whole thinking process of one answer, opened from the answer's thinking
 * item once the process is done. The steps are the ones AiFaqsDataHelper keeps for the answer id;
 * the list is shown in display mode 2 (steps in full, scrolled by hand).
 */
class AiFAQsThinkingProcessDialog : BaseMVPDialogFragment<ThinkingProcessPresenter>(),
    AiFAQsThinkingProcessView {

    /**
     * Set in onCreateViewExecute and cleared in onDestroyView, so the fragment holds no reference
     * to the views once its view is gone.
     */
    private var binding: ThinkingProcessDialogBinding? = null
    private val adapter by lazy { ThinkingProcessAdapter(2) }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ThinkingProcessDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titleText.text =
            ResourceUtils.getString(R.string.ai_faqs_thinking_dialog_title_qi_thinking)
        binding.thinkingList.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // With no item animator, no item animations run when setItems replaces the list.
        binding.thinkingList.itemAnimator = null
        binding.thinkingList.adapter = adapter
        // Null when the dialog was created without arguments; a null id is passed on to
        // AiFaqsDataHelper as it is.
        val answerId = arguments?.getString(KEY_ANSWER_ID)
        renderThinkingProcessList(AiFaqsDataHelper.getThinkingProcesses(answerId))
        return binding.root
    }

    override fun renderThinkingProcessList(list: List<DataAiFaqsThinkingProcessData>?) {
        // A null list becomes an empty one, and the copy gives the adapter a new mutable list
        // whose items may be null.
        adapter.setItems(list.orEmpty().toMutableList<DataAiFaqsThinkingProcessData?>())
    }

    override fun createPresenter(): ThinkingProcessPresenter = ThinkingProcessPresenter()

    override fun getUI(): AiFAQsThinkingProcessView = this

    override fun getHeight3(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.5f

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val TAG = "AiFAQsThinkingProcessDialog"
        private const val KEY_ANSWER_ID = "answer_id"

        /**
         * Does nothing while the fragment manager has saved its state.
         */
        fun show(fragmentManager: FragmentManager, answerId: String?) {
            // DialogFragment.show commits a fragment transaction, which throws after the state is
            // saved, so the dialog is skipped instead.
            if (fragmentManager.isStateSaved) return
            val dialog = AiFAQsThinkingProcessDialog()
            dialog.arguments = Bundle().apply { putString(KEY_ANSWER_ID, answerId) }
            dialog.show(fragmentManager, TAG)
        }
    }
}
