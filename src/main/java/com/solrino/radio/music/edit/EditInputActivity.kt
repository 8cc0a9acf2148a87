/*
 * Presents one text field for editing either a drama's name or its description, chosen by the type
 * extra passed to start. initData reads the drama and type from the intent and hands the drama to
 * the presenter. It then sets the title, hint, preloaded text, length limit and the field's aspect
 * ratio for that type. Typing refreshes the trimmed character count and enables the title bar's
 * complete button only while trimmed text remains, and pressing it sends the type and trimmed text
 * to the presenter. When the presenter answers through showDrama, the result is posted as a sticky
 * DramaEditEvent and the screen closes.
 */
package com.solrino.radio.music.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.appinit.AppResources
import app.eventbus.EventBusHelper
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import events.DramaEditEvent

class EditInputActivity : BaseMVPActivity<MusicInfoEditPresenter>(), DramaEditView {

    private var rootLayout: ConstraintLayout? = null
    private var titleBar: TitleBar? = null
    private var editText: EditText? = null
    private var wordCountView: TextView? = null
    private var maxWordView: TextView? = null
    private var radioDrama: DataRadioDrama? = null
    /**
     * Starts at -1 and is overwritten in initData with the intent's type, which also defaults to
     * -1, so an unknown type falls through to the default settings.
     */
    private var inputType: Int? = -1

    companion object Launcher {
        private const val keyContent = "key_content"
        const val keyType = "key_type"
        const val TYPE_NAME = 1
        const val TYPE_DESCRIPTION = 2

        /**
         * The type should be TYPE_NAME or TYPE_DESCRIPTION; any other value opens the screen with
         * an empty title and hint and the default 15-character limit.
         */
        fun start(context: Context, type: Int, radioDrama: DataRadioDrama?) {
            val intent = Intent(context, EditInputActivity::class.java)
            intent.putExtra(keyType, type)
            intent.putExtra(keyContent, radioDrama)
            context.startActivity(intent)
        }
    }

    /**
     * Length limits for the input filter: 15 for an unknown type, 30 for the name and 1500 for the
     * description.
     */
    private val defaultMaxLength = 15
    private val descMaxLength = 1500
    private val nameMaxLength = 30

    override fun createPresenter(): MusicInfoEditPresenter {
        return MusicInfoEditPresenter()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_input)
        initView()
        initData()
        // Posted on the edit text with a 200 ms delay, so focus and the keyboard request run on
        // the main thread after onCreateExecute has returned.
        editText?.postDelayed({ showKeyboard() }, 200)
    }

    private fun initView() {
        rootLayout = findViewById(R.id.cl_parent_input)
        titleBar = findViewById(R.id.title)
        editText = findViewById(R.id.edt_input)
        wordCountView = findViewById(R.id.tv_count_word_input)
        maxWordView = findViewById(R.id.tv_max_word_input)
        titleBar?.setRightTextView(getString(R.string.radio_edit_text_complete))
        titleBar?.setRightOnClickListener {
            // Sends the trimmed text, so leading and trailing spaces are never saved; the button
            // can only be pressed while that trimmed text is non-empty.
            presenter?.updateMusicInfo(inputType, editText?.text?.trim()?.toString())
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshWordCount()
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "   " trims to empty and disables the complete
                // button.
                titleBar?.setRightEnabled(!s?.trim().isNullOrEmpty())
            }
        })
    }

    private fun initData() {
        intent?.let {
            // The type check means a missing or wrong extra leaves radioDrama null and the
            // presenter without a drama, rather than throwing on the cast.
            if (it.getSerializableExtra(keyContent) is DataRadioDrama) {
                radioDrama = it.getSerializableExtra(keyContent) as DataRadioDrama
                presenter?.setDrama(radioDrama)
            }
            inputType = it.getIntExtra(keyType, -1)
        }
        var contentText = ""
        var hintText = ""
        var titleText = ""
        var maxLength = defaultMaxLength
        var constraintRatio = "h,2:1"
        when (inputType) {
            TYPE_NAME -> {
                titleText = getString(R.string.radio_edit_title_name)
                hintText = getString(R.string.radio_edit_hint_name)
                contentText = radioDrama?.title ?: ""
                maxLength = nameMaxLength
                // Returns true only for a key event whose code is Enter, marking that action
                // handled; IME actions with a null event return false.
                editText?.setOnEditorActionListener { v, actionId, event ->
                    return@setOnEditorActionListener event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                }
                // "h,8:1" makes the height follow the width, so a field 800 px wide is 100 px
                // tall; the description and default types keep 2:1, giving 400 px.
                constraintRatio = "h,8:1"
            }
            TYPE_DESCRIPTION -> {
                titleText = getString(R.string.radio_edit_title_description)
                hintText = getString(R.string.radio_edit_hint_description)
                contentText = radioDrama?.desc ?: ""
                maxLength = descMaxLength
            }
        }
        titleBar?.setTiteTextView(titleText)
        editText?.hint = hintText
        // With no preloaded text, the count is set to 0 and the button disabled here, because no
        // text change fires the watcher.
        if (contentText.isNullOrEmpty()) {
            wordCountView?.let {
                val txt = String.format(getString(R.string.radio_word_count), 0)
                it.text = txt
            }
            titleBar?.setRightEnabled(false)
        } else {
            editText?.let {
                // setText fires the watcher, which fills in the count and enables the button from
                // the preloaded text.
                it.setText(contentText)
                it.setSelection(it.text.length)
            }
        }
        // The filter is set after the preloaded text, so it limits later edits; it counts raw
        // characters, spaces included, while the shown count is trimmed.
        editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        maxWordView?.text = maxLength.toString()
        val constraintSet = ConstraintSet()
        // Copies the layout's current constraints, changes only the ratio of edt_input and applies
        // the result back to the same root layout.
        constraintSet.clone(rootLayout)
        constraintSet.setDimensionRatio(R.id.edt_input, constraintRatio)
        constraintSet.applyTo(rootLayout)
    }

    /**
     * 刷新字数
     */
    private fun refreshWordCount() {
        // Counts characters after trimming, so "  ab " shows 2; a missing edit text returns
        // without touching the count view.
        val wordCount = editText?.text?.trim()?.length ?: return
        wordCountView?.let {
            val txt: String = if (wordCount > 0) {
                String.format(getString(R.string.radio_word_count), wordCount)
            } else {
                String.format(getString(R.string.radio_word_count), 0)
            }
            it.text = txt
        }
    }

    /**
     * The sticky post lets EditMusicActivity's DramaEditEvent subscriber receive the updated
     * drama; then this screen closes.
     */
    override fun showDrama(drama: DataRadioDrama?) {
        EventBusHelper.postSticky(DramaEditEvent().apply {
            setDrama(drama)
        })
        finish()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Hidden before super.onDestroy, while the edit text's window token is still available.
        hideKeyboard()
        super.onDestroy()
    }

    private fun showKeyboard() {
        val inputManager =
            AppResources.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText?.requestFocus()
        inputManager.showSoftInput(editText, 0)
    }

    private fun hideKeyboard() {
        val inputManager =
            AppResources.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(editText?.windowToken, 0)
    }
}
