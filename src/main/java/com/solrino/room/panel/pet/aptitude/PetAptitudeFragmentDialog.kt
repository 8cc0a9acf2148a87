/*
 * Shows a list of PetVitalityData in a centered, dimmed dialog that sizes to its content. Callers
 * go through show or newInstance, which put the list into the arguments Bundle as a Serializable.
 * onCreateViewExecute reads it back with initData and only then calls initView, which hands the
 * list to a fresh PetAptitudeAdapter. The tv_know button closes the dialog.
 */
package com.solrino.room.panel.pet.aptitude

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.data.PetVitalityData

class PetAptitudeFragmentDialog :
    BaseLiveMVPDialogFragment<PetAptitudePresenter>(),
    PetAptitudeView {
    /**
     * Set from the arguments in initData, and stays null when no list was passed.
     */
    var vitalityList: ArrayList<PetVitalityData>? = null

    private fun initData() {
        val args = arguments
        // This is an unchecked cast of whatever sits under KEY_DATA; missing arguments or a
        // missing key give null.
        vitalityList =
            args?.getSerializable(
                KEY_DATA,
            ) as ArrayList<PetVitalityData>?
    }

    private fun initView(view: View) {
        // Both views are looked up null-safely, so a layout without them just skips that setup.
        view.findViewById<TextView>(R.id.tv_know)?.setOnClickListener { dismissOnClick(it) }
        view.findViewById<RecyclerView>(R.id.recycler)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = PetAptitudeAdapter()
            adapter.setItems(vitalityList)
            it.adapter = adapter
        }
    }

    private fun dismissOnClick(view: View) {
        // Dismisses even when the host state is already saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window settings go here because the dialog and its window exist by now; 0.5f dims the
        // background halfway.
        dialog?.run {
            window?.run {
                setGravity(Gravity.CENTER)
                setDimAmount(0.5f)
                setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_pet_aptitude_layout, container, false)
        initData()
        initView(view)
        return view
    }

    override fun createPresenter(): PetAptitudePresenter {
        return PetAptitudePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    companion object {
        const val TAG = "PetAptitudeFragmentDialog"
        const val FRAGMENT_TAG = TAG

        private const val KEY_DATA = "data"

        /**
         * A null list is stored as null and read back as a null vitalityList.
         */
        fun newInstance(list: ArrayList<PetVitalityData>?): PetAptitudeFragmentDialog {
            val args = Bundle()
            args.putSerializable(KEY_DATA, list)
            return PetAptitudeFragmentDialog().apply {
                arguments = args
            }
        }

        fun show(
            fragmentManager: FragmentManager?,
            items: ArrayList<PetVitalityData>?,
        ) {
            // A null manager means nothing is shown and no error is raised.
            if (fragmentManager == null) return
            // Any dialog already under FRAGMENT_TAG is removed in the same transaction that adds
            // the new one, so calling show twice replaces the first dialog with the second.
            fragmentManager.beginTransaction().also {
                val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
                if (fragment != null) {
                    it.remove(fragment)
                }
                it.add(newInstance(items), FRAGMENT_TAG)
            }.commit()
        }
    }
}
