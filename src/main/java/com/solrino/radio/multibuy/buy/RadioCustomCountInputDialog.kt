/*
 * Shows a dialog pinned to the bottom of the screen where the user types a custom count from 1 to
 * 9999. When the dialog is dismissed, the last count is reported through onResult. The starting
 * count comes from the arguments set in newInstance. A text watcher keeps count in step with the
 * field, clamps larger values, and enables the complete button only for values in range. onStart
 * sizes the window to full width and, after a short delay, focuses the field and raises the
 * keyboard.
 */
package com.solrino.radio.multibuy.buy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.solrino.radio.R
import radio.binding.CustomCountInputBinding
import ui.click.DebouncedClickListener

class RadioCustomCountInputDialog : DialogFragment() {

    private var binding: CustomCountInputBinding? = null
    /**
     * Receives the last count on every dismissal, however the dialog closes. As a plain property,
     * it is not restored when the fragment is recreated.
     */
    var onResult: ((Long) -> Unit)? = null
    private var count = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomCountInputBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from referencing the destroyed view hierarchy.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Called on every dismissal, including back press, so the caller always gets a value; an
        // empty field gives 0.
        onResult?.invoke(count)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Delayed 100 ms so the dialog window is shown before focus and keyboard are requested.
        binding?.customCountInput?.postDelayed({
            focusAndShowKeyboard()
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNumericInputType()
        setupListeners()
        // initData runs after setupListeners, so prefilled text passes through the watcher and
        // sets the button state. With no positive starting count, the button keeps its state from
        // the layout.
        initData()
    }

    private fun initData() {
        count = arguments?.getLong(KEY_COUNT, 0L) ?: 0L
        if (count > 0L) {
            binding?.customCountInput?.setText("$count")
            // Puts the cursor at the end; for example, 25 places it after the second character.
            binding?.customCountInput?.setSelection(count.toString().length)
        }
    }

    private fun showKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding?.customCountInput, 0)
    }

    private fun setupListeners() {
        binding?.customCountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                // Empty or non-numeric text becomes 0, which sets count to 0 and disables the
                // button.
                val radioCount = value?.toLongOrNull() ?: 0L
                if (radioCount > MAX_COUNT) {
                    // Replacing the text runs afterTextChanged again with 9999, which then stores
                    // the count and enables the button. For example, typing 12345 leaves 9999 in
                    // the field.
                    binding?.customCountInput?.setText("$MAX_COUNT")
                    binding?.customCountInput?.setSelection("$MAX_COUNT".length)
                    return
                }
                count = radioCount
                // Enabled only for 1 through 9999, so 0 dims the button.
                updateConfirmButton(radioCount in MIN_COUNT..9999)
            }
        })

        binding?.complete?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Only the complete view dismisses the dialog, and onDismiss then reports count.
                if (view?.id == R.id.tv_complete) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    private fun setNumericInputType() {
        var inputType = InputType.TYPE_CLASS_NUMBER
        binding?.customCountInput?.inputType = inputType
    }

    private fun focusAndShowKeyboard() {
        binding?.customCountInput?.requestFocus()
        showKeyboard()
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        binding?.complete?.isEnabled = isEnabled
        // A disabled button is drawn at 40% opacity.
        binding?.complete?.alpha = if (isEnabled) 1.0f else 0.4f
    }

    companion object {
        const val TAG = "RadioCustomCountInputDialog"

        private const val MIN_COUNT = 1
        private const val MAX_COUNT = 9999

        private const val KEY_COUNT = "key_count"

        @JvmStatic
        fun newInstance(count: Long): RadioCustomCountInputDialog {
            return RadioCustomCountInputDialog().apply {
                arguments = Bundle().apply { putLong(KEY_COUNT, count) }
            }
        }
    }
}
