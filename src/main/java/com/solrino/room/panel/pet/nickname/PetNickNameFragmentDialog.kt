/*
 * Shows a centered dialog where the user edits a pet's nickname and submits it to the server. show
 * and createInstance put the activity id, anchor id, current nickname and explanation text into
 * the arguments bundle, while the refresh callback is held only as a constructor property. When
 * the view is created, the fields are read from the arguments, the views are bound and then
 * filled. Tapping the confirm view sends the trimmed text through the presenter, which reports
 * back via onNicknameSet; that shows any toast, passes the submitted name to the callback and
 * dismisses the dialog.
 */
package com.solrino.room.panel.pet.nickname

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.solrino.base.baseclass.BaseView
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment

import ui.click.DebouncedClickListener

class PetNickNameFragmentDialog constructor(
    val onRefreshNickName: (String) -> Unit
) : BaseLiveMVPDialogFragment<PetNickNamePresenter>(), PetNicknameView {
    /**
     * The no-argument constructor supplies a callback that does nothing, so an instance built this
     * way never pushes a new nickname back to its caller.
     */
    constructor() : this({})
    private var activityId: Long = 0
    private var anchorId: Long = 0
    private var nickname: String = ""
    private var explain: String = ""
    private var closeView: AppCompatImageView? = null
    private var nicknameEdit: AppCompatEditText? = null
    private var contentView: AppCompatTextView? = null
    private var knowView: AppCompatTextView? = null
    private fun initData() {
        arguments?.let {
            activityId = it.getLong(KEY_ACTIVITY_ID)
            anchorId = it.getLong(KEY_ANCHOR_ID)
            // If the key is absent, getString returns null and toString turns it into the text
            // "null", which is not empty, so setData would show it and skip the hint.
            nickname = it.getString(KEY_NICKNAME).toString()
            explain = it.getString(KEY_EXPLAIN).toString()
        }
    }

    /**
     * Close and confirm share one listener, which tells them apart by view id.
     */
    private fun initView(view: View) {
        closeView = view.findViewById(R.id.iv_close)
        nicknameEdit = view.findViewById(R.id.ed_nickname)
        contentView = view.findViewById(R.id.tv_content)
        knowView = view.findViewById(R.id.tv_know)
        closeView?.setOnClickListener(clickListener)
        knowView?.setOnClickListener(clickListener)
    }

    private fun setData() {
        contentView?.text = explain
        // The hint is only applied when there is no nickname to show
        nicknameEdit?.setText(nickname)
        if (nickname.isEmpty()) nicknameEdit?.setHint(R.string.live_pet_nickname_hint)
    }

    override fun getFragmentTag(): String {
        return "PetNickNameFragmentDialog"
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Centers the dialog window, dims the screen behind it by half and sizes it to its
        // content; a missing dialog or window skips this.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.setDimAmount(0.5F)
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the theme to apply to it.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.LibraryDialog
        )
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_pet_change_nickname_layout, container, false
        )
        // Order matters: initData fills the fields and initView finds the views, and setData needs
        // both; swapping them would write empty defaults or write to null views.
        initData()
        initView(rootView)
        setData()
        return rootView
    }

    override fun createPresenter(): PetNickNamePresenter {
        return PetNickNamePresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * A null text shows no toast; mPetNickname is the name that was submitted, so the caller
     * receives exactly what the user confirmed.
     */
    override fun onNicknameSet(text: String?, mPetNickname: String) {
        text?.let {
            showToast(it)
        }
        onRefreshNickName.invoke(mPetNickname)
        dismissDialog()
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_close -> {
                    dismissDialog()
                }

                R.id.tv_know -> {
                    // A missing view or text becomes an empty string; surrounding spaces are
                    // removed, so "  Bo " is sent as "Bo". The activity id goes into the
                    // presenter's roomId parameter.
                    val name = nicknameEdit?.text?.toString()?.trim().orEmpty()
                    presenter?.queryPetNickName(anchorId, activityId, name)
                }
            }
        }
    }

    companion object {
        /**
         * Same string as getFragmentTag, and the tag show looks up to replace an earlier instance.
         */
        const val TAG = "PetNickNameFragmentDialog"
        const val KEY_ACTIVITY_ID = "key_activity_id"
        const val KEY_ANCHOR_ID = "key_anchor_id"
        const val KEY_NICKNAME = "key_nickname"
        private const val KEY_EXPLAIN = "key_explain"
        fun createInstance(
            activityId: Long,
            anchorId: Long,
            nickname: String,
            explain: String,
            onRefreshNickName: (String) -> Unit
        ): PetNickNameFragmentDialog {
            // The callback cannot go into the bundle, so it lives only on this instance.
            val dialog = PetNickNameFragmentDialog(onRefreshNickName)
            val argument = Bundle()
            argument.putLong(KEY_ACTIVITY_ID, activityId)
            argument.putLong(KEY_ANCHOR_ID, anchorId)
            argument.putString(KEY_NICKNAME, nickname)
            argument.putString(KEY_EXPLAIN, explain)
            dialog.arguments = argument
            return dialog
        }

        fun show(
            fm: FragmentManager?,
            activityId: Long,
            anchorId: Long,
            nickname: String,
            explain: String,
            onRefreshNickName:
            (String) -> Unit
        ) {
            // A null manager shows nothing. Any fragment already added under TAG is removed in the
            // same transaction as the new one is added, and commit schedules both rather than
            // running them at once.
            fm?.apply {
                val ft = beginTransaction()
                val prev = findFragmentByTag(TAG)
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.add(
                    createInstance(
                        activityId, anchorId, nickname, explain, onRefreshNickName
                    ),
                    TAG
                )
                ft.commit()
            }
        }
    }
}
