/*
 * Shows MelbeNixFragment in a bottom sheet dialog and switches in place between it and a record
 * page. The seal page lives in fl_container and record pages go into fl_container_record, both
 * through the child fragment manager. jumpMelbeNixRecord hides the seal page and adds a record
 * fragment that gets this dialog as its navigator, and jumpMelbeNix shows the seal page again.
 * initData hands the arguments from newInstance to the presenter and dismisses the dialog when no
 * anchor uid is present. Guardian joins and mini-program requests go to the GuardianJoinCallback
 * set by the host, and show replaces any dialog already under TAG.
 */
package com.solrino.room.melbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.room.R
import com.solrino.room.melbenix.dialog.CommonRuleDialog
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import ui.click.DebouncedClickListener
import app.log.AppLogger

class MelbeNixPanelDialog :
    BaseLiveMVPLandBottomSheetDialog<MelbeNixPresenter>(),
    MelbeNixView,
    MelbeNixNavigator,
    MelbeNixCallback {

    /**
     * Views are found in initView from the inflated root, and all uses go through safe calls.
     */
    private var titleView: ImageView? = null
    private var explainView: ImageView? = null
    private var containerLayout: FrameLayout? = null
    /**
     * Host for record fragments; jumpMelbeNixRecord adds them here while the seal page in
     * fl_container is hidden.
     */
    private var recordContainerLayout: FrameLayout? = null

    private var sealFragment: MelbeNixFragment? = null

    private var ruleText: String? = null

    /**
     * Host-supplied receiver for guardian joins and mini-program requests; while it is unset, both
     * kinds of request are dropped.
     */
    private var melbeNixCallback: GuardianJoinCallback? = null

    /**
     * Options passed to the image loader for the title picture in loadPic.
     */
    private val picSize =
        ImageLoadOptions
            .create()
            .widthAndHeight(778, 318)

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initData and initView run before the root is returned. A null inflater yields a null
        // root, and the safe calls in initView then skip every view.
        val rootView = inflater?.inflate(R.layout.guardian_seal_dialog_layout, container, false)
        initData()
        initView(rootView)
        bindExplainClick()
        return rootView
    }

    private fun initData() {
        arguments?.let {
            presenter?.readArguments(it)
        }
        val anchorUid = presenter?.anchorUid
        // Zero counts as missing, like null. dismissAllowingStateLoss closes the dialog even if
        // state has already been saved.
        if (anchorUid == null || anchorUid == 0L) {
            AppLogger.common(TAG, "initData anchorUid is null")
            dismissAllowingStateLoss()
        }
    }

    private fun initView(rootView: View?) {
        // The root is forced to full width and to maxHeight from the base dialog.
        rootView?.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight,
            )
        titleView = rootView?.findViewById(R.id.iv_title)
        explainView = rootView?.findViewById(R.id.tv_play_explain)
        containerLayout = rootView?.findViewById(R.id.fl_container)
        recordContainerLayout = rootView?.findViewById(R.id.fl_container_record)
        presenter?.let { p ->
            val frag = MelbeNixFragment.newInstance(p.anchorUid, p.roomId, p.fromPageType, false)
            sealFragment = frag
            frag.setCallback(this)
            frag.replaceFragment(childFragmentManager, R.id.fl_container, frag)
        }
    }

    private fun bindExplainClick() {
        explainView?.setOnClickListener(clickListener)
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            // Only the explain button is bound to this listener; without rule text or a presenter,
            // the click is ignored.
            if (view?.id == R.id.tv_play_explain) {
                val rule = ruleText
                if (rule != null) {
                    presenter?.let {
                        // The rule dialog is shown through the child fragment manager, so it
                        // belongs to this dialog.
                        CommonRuleDialog
                            .create(rule, it.fromPageType)
                            .showDialog(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * The uid is forwarded only when it is non-null, but the dialog is dismissed either way.
     */
    override fun onJoinGuardian(uid: Long?) {
        uid?.let {
            melbeNixCallback?.onJoinGuardian(it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Keeps the rule text for the explain button and shows the picture as the title image.
     */
    override fun onGuardSealData(text: String?, data: DataGuardSealActivity?) {
        ruleText = text
        loadPic(data)
    }

    private fun loadPic(data: DataGuardSealActivity?) {
        data ?: return
        titleView ?: return
        // A null or blank picture address leaves the title image as it was.
        if (!data.pic.isNullOrBlank()) {
            UxinImageLoader.getInstance().displayWithOptions(titleView, data.pic, picSize)
        }
    }

    /**
     * If no MelbeNixFragment is found under this tag, the visibility change is skipped, but
     * hideLoading still runs on the held reference.
     */
    override fun jumpMelbeNix() {
        val sealTag = "MelbeNixFragment"
        val sealFragment = childFragmentManager.findFragmentByTag(sealTag)
        if (sealFragment is MelbeNixFragment) {
            sealFragment.setPageVisible(true)
        }
        this.sealFragment?.hideLoading()
    }

    /**
     * Hides the seal page, then creates a new record fragment on every call. This dialog becomes
     * its navigator, so the record page can call back into jumpMelbeNix.
     */
    override fun jumpMelbeNixRecord() {
        val sealTag = "MelbeNixFragment"
        val sealFragment = childFragmentManager.findFragmentByTag(sealTag)
        if (sealFragment is MelbeNixFragment) {
            sealFragment.setPageVisible(false)
        }
        presenter?.let { p ->
            MelbeNixRecordFragment.newInstance(p.anchorUid, p.fromPageType, false).apply {
                setNavigator(this@MelbeNixPanelDialog)
                showInContainer(this@MelbeNixPanelDialog.childFragmentManager, R.id.fl_container_record, this)
            }
        }
    }

    override fun jumpMiniProgram(gameId: String?) {
        // Forwards a non-null game id to the host callback; the forward is skipped when no
        // callback is set.
        gameId?.let { melbeNixCallback?.jumpMiniProgram(it) }
    }

    override fun createPresenter(): MelbeNixPresenter {
        return MelbeNixPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * For example, a screen 2000 px tall gives a default height of 1800 px.
     */
    override fun setDefaultHeight(): Int {
        return (DensityUtils.getScreenHeight(context) * DEFAULT_HEIGHT_PERCENT).toInt()
    }

    /**
     * Removing any fragment already under TAG and adding this one in the same transaction leaves a
     * single dialog under that tag. A null manager does nothing, and the dialog is returned for
     * chaining.
     */
    fun show(manager: FragmentManager?): MelbeNixPanelDialog {
        manager?.let { fm ->
            val transaction = fm.beginTransaction()
            val prev = fm.findFragmentByTag(TAG)
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.add(this, TAG)
            transaction.commitAllowingStateLoss()
        }
        return this
    }

    /**
     * Removes whatever fragment is under TAG in the given manager, which need not be this
     * instance; nothing happens when none is found.
     */
    fun remove(manager: FragmentManager?) {
        manager?.let { fm ->
            fm.findFragmentByTag(TAG)?.let { oldFragment ->
                val transaction = fm.beginTransaction()
                transaction.remove(oldFragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG = "MelbeNixPanelDialog"
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val FROM_PAGE_TYPE = "fromPageType"
        const val KEY_ROOM_ID = "key_roomId"

        ///半屏占屏比例
        const val DEFAULT_HEIGHT_PERCENT: Float = 0.9f

        /**
         * The three values are stored under the keys above, and initData passes this bundle to the
         * presenter.
         */
        fun newInstance(anchorUid: Long, roomId: Long, fromPageType: Int): MelbeNixPanelDialog {
            return MelbeNixPanelDialog().also {
                it.arguments =
                    Bundle().apply {
                        putLong(KEY_ANCHOR_UID, anchorUid)
                        putLong(KEY_ROOM_ID, roomId)
                        putInt(FROM_PAGE_TYPE, fromPageType)
                    }
            }
        }
    }

    /**
     * Uses the same 0.9 ratio as the default height.
     */
    override fun getLandPadHeightPercent(): Float {
        return DEFAULT_HEIGHT_PERCENT
    }

    /**
     * Passing null clears the callback, after which joins and mini-program requests are dropped.
     */
    fun setMelbeNixCallback(callback: GuardianJoinCallback?) {
        melbeNixCallback = callback
    }
}
