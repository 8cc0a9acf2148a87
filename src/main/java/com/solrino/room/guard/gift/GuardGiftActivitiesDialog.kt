/*
 * Hosts the guard-gift activities page inside a bottom-sheet dialog. A factory stores room id,
 * anchor id, last gear id and page type in the arguments. When the view is created, initData reads
 * them back, builds a GuardGiftActivitiesFragment and places it in fl_container through the child
 * fragment manager. The page callback must be assigned before the view is created, because it is
 * copied onto the inner fragment at that moment. show and remove find the dialog by its TAG, so a
 * second show replaces an earlier instance instead of stacking it.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog

class GuardGiftActivitiesDialog : BaseLiveMVPLandBottomSheetDialog<GuardGiftActivitiesPresenter>(),
    BaseView {

    companion object {
        const val TAG = "GuardGiftActivitiesDialog"

        /**
         * Fraction of the pad height used in land layout, returned by getLandPadHeightPercent.
         */
        private const val landPadHeightPercent = 0.9f

        // key
        private const val roomIdKey = "room_id"
        private const val anchorIdKey = "anchor_id"
        private const val gearIdKey = "gear_id"
        private const val pageTypeKey = "page_type"


        fun newInstance(
            roomId: Long,
            anchorId: Long,
            lastGearId: Int,
        ): GuardGiftActivitiesDialog {
            // Page type 0 is the value used when callers do not choose one.
            return newInstanceWithPageType(roomId, anchorId, lastGearId, 0)
        }


        fun newInstanceWithPageType(
            roomId: Long,
            anchorId: Long,
            lastGearId: Int,
            pageType: Int,
        ): GuardGiftActivitiesDialog {
            return GuardGiftActivitiesDialog().apply {
                val bundle = Bundle()
                bundle.putLong(roomIdKey, roomId)
                bundle.putLong(anchorIdKey, anchorId)
                bundle.putInt(gearIdKey, lastGearId)
                bundle.putInt(pageTypeKey, pageType)
                arguments = bundle
            }
        }
    }

    private var roomId = 0L

    var mGuardGiftActivitiesPageCallBack: GuardGiftActivitiesPageCallBack? = null

    override fun getLandPadHeightPercent(): Float {
        return GuardGiftActivitiesDialog.landPadHeightPercent
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initData runs before the view is returned, and its transaction targets fl_container in
        // this inflated layout.
        val root = inflater?.inflate(R.layout.dialog_guard_gift_activity_layout, container, false)
        initData()

        return root
    }


    private fun initData() {
        arguments?.let {
            roomId = it.getLong(roomIdKey)
            val anchorId = it.getLong(anchorIdKey)
            val lastGearId = it.getInt(gearIdKey)
            val pageType = it.getInt(pageTypeKey)
            // Passes true for the fourth argument, where GuardGiftActivitiesFullActivity passes
            // false for the same page.
            val fragment = GuardGiftActivitiesFragment.newInstance(
                roomId,
                anchorId,
                lastGearId,
                true,
                pageType
            )
            // Copies the current callback, so a callback assigned to
            // mGuardGiftActivitiesPageCallBack after this point does not reach the inner fragment.
            fragment.mGuardGiftActivitiesPageCallBack = mGuardGiftActivitiesPageCallBack

            // Uses replace rather than add, so recreating the view leaves a single inner fragment
            // in fl_container.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit()

        }
    }

    override fun createPresenter(): GuardGiftActivitiesPresenter {
        return GuardGiftActivitiesPresenter()
    }

    override fun getUI(): GuardGiftActivitiesDialog {
        return this@GuardGiftActivitiesDialog
    }


    fun show(fm: FragmentManager?): GuardGiftActivitiesDialog {
        fm?.let {
            it.beginTransaction().apply {
                // Removing an earlier fragment with the same TAG in the same transaction keeps
                // only this instance attached.
                val prevFrag: Fragment? = it.findFragmentByTag(TAG)
                if (prevFrag != null) {
                    remove(prevFrag)
                }
                add(this@GuardGiftActivitiesDialog, TAG)
                commit()
            }
        }
        return this@GuardGiftActivitiesDialog
    }

    /**
     * Does nothing when fm is null or when no fragment with TAG is attached.
     */
    fun remove(fm: FragmentManager?) {
        fm?.let {
            val prevFrag: Fragment? = it.findFragmentByTag(TAG)
            if (null != prevFrag) {
                it.beginTransaction().apply {
                    remove(prevFrag)
                    commit()
                }
            }
        }

    }

    override fun setDefaultHeight(): Int {
        val height = DensityUtils.getScreenHeight(context)
        // For example, a screen height of 2000 px gives 1800.
        return (0.9f * height).toInt()
    }
}
