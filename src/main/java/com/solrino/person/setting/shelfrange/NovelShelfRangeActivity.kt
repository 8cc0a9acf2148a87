/*
 * Lets the user pick one of three visibility options for their novel shelf and save it. On create,
 * the presenter fetches the current setting and the option labels, and showShelfRange fills the
 * three text items and marks the current choice. Tapping an item only changes the local selection
 * held in visibilityType. Nothing is sent until the title bar's right-hand confirm button passes
 * that value to the presenter. A successful save calls back into onDataLoadFailed, which closes
 * the screen.
 */
package com.solrino.person.setting.shelfrange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.R
import com.solrino.person.network.data.DataShelfRange
import skin.support.SkinCompat

class NovelShelfRangeActivity : BaseMVPActivity<NovelShelfRangePresenter>(), ShelfRangeView,
    View.OnClickListener {

    private var groupAll: Group? = null
    private var tvAllShelfRange: AppCompatTextView? = null
    private var ivAllShelfRange: AppCompatImageView? = null
    private var tvFansShelfRange: AppCompatTextView? = null
    private var ivFansShelfRange: AppCompatImageView? = null
    private var tvOnlyShelfRange: AppCompatTextView? = null
    private var ivOnlyShelfRange: AppCompatImageView? = null
    private var titleBar: TitleBar? = null
    /**
     * Currently chosen option, 1 to 3, and the value the confirm button sends; it starts at 3
     * until the server value arrives.
     */
    private var visibilityType: Int = 3

    /**
     * initView must run first because initData and initListener work through the view fields it
     * assigns; the presenter's answer comes back later through showShelfRange.
     */
    override fun onCreateExecute(extras: Bundle?) {
        setContentView(R.layout.person_activity_novel_shelf_range)
        initView()
        initData()
        initListener()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getUI(): BaseView {
        return this
    }

    private fun initView() {
        groupAll = findViewById(R.id.group_all)
        tvAllShelfRange = findViewById(R.id.tv_all_shelf_range)
        tvFansShelfRange = findViewById(R.id.tv_fans_shelf_range)
        tvOnlyShelfRange = findViewById(R.id.tv_only_shelf_range)
        titleBar = findViewById(R.id.shelf_range_title)
        ivAllShelfRange = findViewById(R.id.iv_all_shelf_range)
        ivFansShelfRange = findViewById(R.id.iv_fans_shelf_range)
        ivOnlyShelfRange = findViewById(R.id.iv_only_shelf_range)
        // The right side of the title bar becomes a confirm text, and its click reads
        // visibilityType at tap time, so it saves whatever choice is current at that moment.
        if (titleBar != null) {
            titleBar?.setRightEnabled(true)
            titleBar?.setShowRight(0)
            titleBar?.setRightTextView(getString(R.string.person_confirm))
            SkinCompat.setTextColor(titleBar?.rightTextView, R.color.color_FF8383)
            titleBar?.setRightOnClickListener {
                presenter?.saveShelfRange(visibilityType)
            }
        }
    }

    private fun initListener() {
        tvAllShelfRange?.setOnClickListener(this)
        tvFansShelfRange?.setOnClickListener(this)
        tvOnlyShelfRange?.setOnClickListener(this)
    }

    private fun initData() {
        presenter?.loadShelfRange()
    }

    // type 1: all, 2: fans, 3: only (matching the tv_*_shelf_range items)
    private fun updateTypeSelection(type: Int) {
        // The choice is shown only through the isSelected state of the icons. Values 1 to 3 select
        // exactly one icon, while any other value clears all three but is still kept in
        // visibilityType.
        visibilityType = type
        ivAllShelfRange?.isSelected = type == 1
        ivFansShelfRange?.isSelected = type == 2
        ivOnlyShelfRange?.isSelected = type == 3
    }

    override fun createPresenter(): NovelShelfRangePresenter {
        return NovelShelfRangePresenter()
    }

    /**
     * Taps on the label views only change the local choice; saving happens through the title bar
     * button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_all_shelf_range -> {
                updateTypeSelection(1)
            }

            R.id.tv_fans_shelf_range -> {
                updateTypeSelection(2)
            }

            R.id.tv_only_shelf_range -> {
                updateTypeSelection(3)
            }

            else -> {

            }
        }
    }

    /**
     * Called by the presenter after a successful save, so the screen closes once the new setting
     * is stored.
     */
    override fun onDataLoadFailed() {
        finish()
    }

    override fun showShelfRange(data: DataShelfRange?) {
        // With no data or an empty option list, the whole option group is hidden and the selection
        // stays at its default of 3.
        if (data == null || data.visibilityList.isNullOrEmpty()) {
            groupAll?.visibility = View.GONE
            return
        }
        groupAll?.visibility = View.VISIBLE
        // Labels are matched by type, not by list position. A type outside 1 to 3 is skipped, and
        // a type missing from the list leaves that label with its layout text.
        data.visibilityList?.forEach {
            when (it.type) {
                1 -> {
                    tvAllShelfRange?.text = it.text
                }

                2 -> {
                    tvFansShelfRange?.text = it.text
                }

                3 -> {
                    tvOnlyShelfRange?.text = it.text
                }
                else -> {}
            }
        }
        visibilityType = data.visibilityType
        // For example, a server visibilityType of 2 selects the fans icon and makes 2 the value
        // the confirm button will send.
        updateTypeSelection(data.visibilityType)
    }

    companion object Launcher {
        /**
         * Opens this screen with a plain intent; no extras are needed because the setting is
         * loaded from the server.
         */
        fun start(context: Context) {
            val intent = Intent(context, NovelShelfRangeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
