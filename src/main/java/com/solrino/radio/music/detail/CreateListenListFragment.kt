/*
 * Shows a bottom-anchored dialog where the user types a listen list name and toggles a private
 * flag, then hands both to ListenListCreatePresenter. The companion show method puts a type into
 * the arguments and registers the dialog with DialogStackManager under "tag_listen_list_create",
 * and onDismiss removes that same tag. On view creation the layout is inflated, the views are
 * bound and wired, and the arguments bundle is passed to the presenter. Text changes drive the
 * character counter, the clear icon and the OK button state. The presenter closes the dialog
 * through showProgress.
 */
package com.solrino.radio.music.detail

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.appinit.AppResources
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.radio.R
import com.solrino.radio.play.DialogStackManager

class CreateListenListFragment : BaseMVPDialogFragment<ListenListCreatePresenter>(), LoadingView, TextWatcher {

    private var cancelView: TextView? = null
    private var okView: TextView? = null
    // 收听列表名称输入框
    private var inputView: EditText? = null
    private var sizeView: TextView? = null
    private var clearView: ImageView? = null
    // 隐私设置
    private var privateView: TextView? = null

    /**
     * One debounced listener serves the cancel, OK and clear views; any other id falls through to
     * the empty else branch.
     */
    var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_cancel -> {
                    hideSoftInput(inputView)
                    dismissAllowingStateLoss()
                }

                // The name is trimmed before it is sent, but OK is enabled from the untrimmed
                // length, so a name of only spaces reaches the presenter as an empty string. The
                // private flag is the selected state of privateView, and either value is null if
                // its view was not found.
                R.id.tv_ok -> {
                    presenter?.createListenList(inputView?.text?.toString()?.trim(), privateView?.isSelected)
                }
                // Setting empty text fires afterTextChanged, which then hides the counter and the
                // clear icon and disables OK.
                R.id.iv_clear -> {
                    inputView?.setText("")
                }
                else -> {

                }
            }
        }

    }

    /**
     * Focus is requested first because the input method only opens for the focused view.
     */
    private fun showSoftInput(editText: EditText?) {
        val inputMethodManager = AppResources.getInstance().context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.run {
            editText?.requestFocus()
            showSoftInput(editText, 0)
        }
    }

    /**
     * Hiding works through the input's window token, so it only has an effect while that view is
     * attached.
     */
    private fun hideSoftInput(editText: EditText?) {
        val inputMethodManager = AppResources.getInstance().context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.run {
            hideSoftInputFromWindow(editText?.windowToken, 0)
        }
    }

    private fun initData() {
        arguments?.let {
            presenter?.initFromBundle(it)
        }
    }

    private fun initView(v: View?) {
        cancelView = v?.findViewById<TextView>(R.id.tv_cancel)
        okView = v?.findViewById<TextView>(R.id.tv_ok)
        inputView = v?.findViewById<EditText>(R.id.et_input)
        sizeView = v?.findViewById<TextView>(R.id.tv_size)
        clearView = v?.findViewById<ImageView>(R.id.iv_clear)
        privateView = v?.findViewById<TextView>(R.id.tv_private)

        cancelView?.setOnClickListener(clickListener)
        okView?.setOnClickListener(clickListener)
        clearView?.setOnClickListener(clickListener)

        // The private choice lives only in this view's selected flag, which the OK handler reads.
        privateView?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        inputView?.addTextChangedListener(this)
        // Opening the keyboard is posted with a 200 ms delay, so it runs after inflation has
        // returned and the view is attached.
        inputView?.postDelayed({
            showSoftInput(inputView)
        }, 200)
    }

    /**
     * The presenter closes the dialog through this callback; the keyboard is hidden first, while
     * the input still has a window token.
     */
    override fun showProgress() {
        hideSoftInput(inputView)
        dismissAllowingStateLoss()
    }

    /**
     * For the text "abc" the counter shows 3 and OK is enabled with the theme colour. When the
     * text becomes empty, the counter and the clear icon are hidden and OK is disabled and greyed
     * through SkinCompat. The count includes spaces.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s?.length == 0) {
                sizeView?.visibility = View.GONE
                clearView?.visibility = View.GONE
                okView?.isEnabled = false
                skin.support.SkinCompat.setTextColor(okView, R.color.radio_color_skin_999999)
            } else {
                sizeView?.visibility = View.VISIBLE
                clearView?.visibility = View.VISIBLE
                sizeView?.text = s?.length.toString()
                okView?.isEnabled = true
                skin.support.SkinCompat.setTextColor(okView, R.color.base_theme_color)
            }

        }
    }

    override fun createPresenter(): ListenListCreatePresenter {
        return ListenListCreatePresenter()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun getUI(): BaseView {
        return this
    }

    /**
     * The dialog exists by this point, so its window is pinned to the bottom at full width and
     * content height, with the background dimmed by half.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.5f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    /**
     * The views are bound and wired before the arguments reach the presenter.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater?, contentContainer: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.radio_fragment_create_listen_list, contentContainer, false)
        initView(view)
        initData()
        return view
    }

    override fun onDestroy() {
        // The view may already be detached here (null window token); the cancel and showProgress
        // paths hide the keyboard before they dismiss.
        hideSoftInput(inputView)
        super.onDestroy()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogStackManager.getInstance().removeTag("tag_listen_list_create")
    }

    companion object {
        const val KEY_TYPE = "key_type"

        /**
         * With a null manager nothing is shown, and a null type is stored as 1 under KEY_TYPE.
         * This tag must match the one that onDismiss removes.
         */
        fun show(supportFragmentManager: FragmentManager?, type: Int?) {
            supportFragmentManager ?: return
            val createListenListFragment = CreateListenListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type ?: 1)
            createListenListFragment.arguments = bundle
            DialogStackManager.getInstance().showDialog(supportFragmentManager, createListenListFragment, "tag_listen_list_create")
        }
    }
}
