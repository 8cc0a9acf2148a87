/*
 * Shows an editor for an author's name and introduction, where each field has a length cap set as
 * an input filter and a text watcher that writes a used/maximum counter after every change.
 * onCreateExecute sets up the views first, and initView then binds them, sets the filters and
 * hands off to initListener. The presenter comes from createPresenter, and the activity serves as
 * its own view through getUI.
 */
package com.solrino.person.edit.author

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.person.R

class EditAuthorInfoActivity : BaseMVPActivity<EditAuthorInfoPresenter>(), EditAuthorInfoView {

    private var etAuthorName: EditText? = null
    private var ivNameClose: ImageView? = null
    private var tvNameCountNum: TextView? = null
    private var etAuthorIntroduce: EditText? = null
    private var tvIntroduceCountNum: TextView? = null
    private var tvSave: TextView? = null

    /**
     * Used for the input filters, while the counters read the MAX constants; both pairs start at
     * 15 and 200.
     */
    private var nameMaxLength = MAX_NAME_LENGTH
    private var introduceMaxLength = MAX_INTRODUCE_LENGTH

    private companion object {
        const val TAG = "EditAuthorInfoActivity"

        /**
         * 进入作者信息编辑页
         */
        fun openEditPage(requestCode: Int) {
            ARouter.getInstance()
                .build("/person/edit_author_info")
                .navigation()
        }

        const val MAX_NAME_LENGTH = 15
        const val MAX_INTRODUCE_LENGTH = 200
    }

    override fun createPresenter(): EditAuthorInfoPresenter {
        return EditAuthorInfoPresenter()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // The layout must be set before initView, or every findViewById there returns null and no
        // listener is attached.
        setContentView(R.layout.activity_edit_author_info_layout)
        initView()
        initData()
    }

    private fun initData() {

    }

    private fun initView() {
        etAuthorName = findViewById(R.id.et_author_name)
        ivNameClose = findViewById(R.id.iv_name_close)
        tvNameCountNum = findViewById(R.id.tv_name_count_num)
        etAuthorIntroduce = findViewById(R.id.et_author_introduce)
        tvIntroduceCountNum = findViewById(R.id.tv_introduce_count_num)
        tvSave = findViewById(R.id.tv_save)

        // 设置输入限制
        etAuthorName?.filters = arrayOf(InputFilter.LengthFilter(nameMaxLength))
        etAuthorIntroduce?.filters = arrayOf(InputFilter.LengthFilter(introduceMaxLength))

        initListener()
    }

    private fun initListener() {
        // 昵称清空按钮
        ivNameClose?.setOnClickListener {
            // Clearing the text fires afterTextChanged, so the name counter drops to 0/15 with no
            // extra code.
            etAuthorName?.text?.clear()
        }

        tvSave?.setOnClickListener {
            finish()
        }

        etAuthorName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter is written only after a change; until the first edit the view keeps
                // whatever text the layout gives it.
                updateCountText(tvNameCountNum, s?.length ?: 0, MAX_NAME_LENGTH)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        etAuthorIntroduce?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCountText(tvIntroduceCountNum, s?.length ?: 0, MAX_INTRODUCE_LENGTH)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Formats as current/max, so 42 characters of introduction give "42/200"; a null view is
     * skipped.
     */
    private fun updateCountText(targetView: TextView?, currentCount: Int, maxCount: Int) {
        targetView?.text = "$currentCount/$maxCount"
    }


    override fun getUI(): BaseView {
        return this
    }
}
