/*
 * Full-screen dialog in which the user picks up to three menu tags from a pool and saves them. Two
 * SongTagAdapter lists work together: tapping a pool tag copies it into the selected list, and
 * tapping a selected tag removes it. Confirm compares the selected labels with the list given to
 * showDialog and asks MusicMenuUpdatePresenter to upload only when they differ. The presenter
 * answers through saveDrama, which posts a sticky DramaEditEvent and closes the dialog. showDialog
 * stores both lists before the fragment is added, and view creation later builds the adapters from
 * them.
 */
package com.solrino.radio.music.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom
import app.eventbus.EventBusHelper
import events.DramaEditEvent

class SelectMusicTagDialog : BaseMVPDialogFragment<MusicMenuUpdatePresenter>(), DramaSaveView,
    View.OnClickListener {

    companion object {
        const val KEY_RADIO = "key_radio"

        /**
         * The drama travels as a serializable argument under KEY_RADIO and reaches the presenter
         * through initFromBundle when the view is created.
         */
        fun newInstance(radio: DataRadioDrama?): SelectMusicTagDialog {
            return SelectMusicTagDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_RADIO, radio)
                }
            }
        }
    }

    /**
     * Fragment tag that showDialog looks up so that it never adds a second copy.
     */
    private val TAG = "SelectSongTagDialog"

    /**
     * Both lists start empty and are replaced in showDialog. selectLabel also serves as the
     * baseline that confirm compares against.
     */
    private var unselectedLabels: MutableList<DataCategoryLabel>? = mutableListOf()
    private var selectLabel: MutableList<DataCategoryLabel>? = mutableListOf()

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var selectedTagList: RecyclerView? = null
    private var selectedAdapter: SongTagAdapter? = null
    private var unselectedTagList: RecyclerView? = null
    private var unselectedAdapter: SongTagAdapter? = null
    private var placeholderView: View? = null

    /**
     * Checked in the pool's tap handler before a tag is added, so the selected list never grows
     * past this count through taps.
     */
    private val maxSelectCount = 3

    private fun initView(rootView: View?) {
        rootView?.applyEdgeInsets()
        cancelButton =
            rootView?.findViewById(R.id.tv_cancel_select_song_tag)
        confirmButton =
            rootView?.findViewById(R.id.tv_confirm_select_song_tag)
        selectedTagList = rootView?.findViewById(R.id.rv_selected_tag)
        unselectedTagList =
            rootView?.findViewById(R.id.rv_unselected_tag)
        placeholderView =
            rootView?.findViewById(R.id.placeholder_select_song_tag)
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        placeholderView?.setOnClickListener(this)
        // Confirm is always enabled, even when nothing has changed. The unchanged case is handled
        // in onClick by simply closing.
        confirmButton?.isEnabled = true
    }

    private fun setupUnselectedTags() {
        unselectedTagList?.layoutManager = createTagLayoutManager()
        // The pool reads unselectedLabels as it stands at view creation, so it shows the list
        // passed to showDialog.
        unselectedAdapter = SongTagAdapter(context, false, unselectedLabels)
        unselectedAdapter?.setOnItemClickListener(object :
            SongTagAdapter.Companion.OnItemClickListener {
            override fun onSelect(tabName: DataCategoryLabel?, position: Int) {}

            // This adapter is built with false, so taps arrive here rather than in onSelect.
            // The size check runs first, so with 3 tags selected every tap shows the limit
            // message, even for a duplicate.
            override fun onDeselect(tabName: DataCategoryLabel?, position: Int) {
                // Move the tapped tag into the selected list unless it is full or already holds it
                val currentSelected = selectedAdapter?.getLabels() ?: return
                if (currentSelected.size < maxSelectCount) {
                    if (currentSelected.contains(tabName)) {
                        showToast(R.string.radio_tag_already_excited)
                    } else {
                        // Only the selected list changes, and the tag stays in the pool so it can
                        // be picked again after removal.
                        selectedAdapter?.addLabel(tabName)
                    }
                } else {
                    showToast(R.string.radio_tag_max_selected)
                }
            }
        })
        unselectedTagList?.adapter = unselectedAdapter
    }

    private fun createTagLayoutManager(): FlexboxLayoutManagerCustom {
        return FlexboxLayoutManagerCustom(context, FlexDirection.ROW).apply {
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
    }

    private fun setupSelectedTags() {
        selectedTagList?.layoutManager = createTagLayoutManager()
        // Starts with no labels and is filled from selectLabel at the end of setup, after it is
        // attached to its RecyclerView.
        selectedAdapter = SongTagAdapter(context, true, null)
        selectedAdapter?.setOnItemClickListener(object :
            SongTagAdapter.Companion.OnItemClickListener {
            override fun onSelect(tabName: DataCategoryLabel?, position: Int) {
                // Removing a tag here leaves the pool untouched.
                selectedAdapter?.removeLabel(tabName)
            }

            override fun onDeselect(tabName: DataCategoryLabel?, position: Int) {}
        })
        selectedTagList?.adapter = selectedAdapter
        selectedAdapter?.setLabels(selectLabel)
    }

    override fun saveDrama(data: DataRadioDrama) {
        val event = DramaEditEvent()
        event.setDrama(data)
        // Posted sticky, so a subscriber that registers after this dialog closes still receives
        // the edited drama.
        EventBusHelper.postSticky(event)
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window fill the screen and draw behind the system bars, and applyEdgeInsets in
        // initView handles the root view's insets.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    override fun onClick(v: View?) {
        v?.let { view ->
            when (view.id) {
                R.id.tv_cancel_select_song_tag -> dismissAllowingStateLoss()
                R.id.tv_confirm_select_song_tag -> {
                    val newLabels = selectedAdapter?.getLabels()
                    // Compared with equals, so for standard lists the same labels in the same
                    // order count as unchanged and close without a request. A reordered list, or a
                    // null baseline, is sent to the presenter.
                    if (selectLabel != null && selectLabel == newLabels) {
                        dismissAllowingStateLoss()
                    } else {
                        presenter?.updateMusicMenuLabels(newLabels)
                    }
                }
                // The placeholder view closes the dialog just as cancel does, and nothing is
                // saved.
                R.id.placeholder_select_song_tag -> dismissAllowingStateLoss()
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the style applies before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater?.inflate(R.layout.radio_dialog_select_song_tag, container, false)
        // Must run before both setup calls, which use the RecyclerViews found here.
        initView(rootView)
        setupSelectedTags()
        setupUnselectedTags()
        arguments?.let { presenter?.initFromBundle(it) }
        return rootView
    }

    override fun createPresenter() = MusicMenuUpdatePresenter()

    fun showDialog(
        fragmentManager: FragmentManager?,
        unselectedLabels: MutableList<DataCategoryLabel>?,
        selectLabel: MutableList<DataCategoryLabel>?
    ) {
        this.unselectedLabels = unselectedLabels
        this.selectLabel = selectLabel
        // When a dialog with this tag is already present, this returns without showing anything,
        // although this instance's label fields have already been replaced.
        val fragment = fragmentManager?.findFragmentByTag(TAG)
        if (fragment != null) {
            return
        }
        val transaction = fragmentManager?.beginTransaction()
        transaction?.let {
            it.add(this, TAG)
            // The commit runs later, so the view and adapters are not created yet when this
            // returns.
            it.commitAllowingStateLoss()
        }
        // On a fresh instance both adapters are still null here, so these calls do nothing and
        // setup reads the fields assigned above. They refresh the shown lists only once the views
        // exist.
        selectedAdapter?.setLabels(this.selectLabel)
        unselectedAdapter?.setLabels(this.unselectedLabels)
    }

    /**
     * The dialog itself serves as the presenter's view.
     */
    override fun getUI(): com.solrino.base.baseclass.BaseView {
        return this
    }
}
