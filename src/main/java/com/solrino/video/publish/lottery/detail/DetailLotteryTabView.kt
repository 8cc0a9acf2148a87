/*
 * Builds a row of award tabs for a lottery detail entry and reports the user's tab changes to
 * mListener. setData clears the tabs and adds one per award, with the first one selected. The tab
 * listener bolds the selected tab's text and unbolds the one that was left. The tabSelected flag
 * is reset before the tabs are added, so the selection made while building is swallowed and only
 * later selections reach the listener.
 */
package com.solrino.video.publish.lottery.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryDetail
import skin.support.widget.SkinCompatConstraintLayout

class DetailLotteryTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var tabLayout: KilaTabLayout? = null
    var mData: DetailLotteryItem? = null
    private var mDetailData: DataLotteryDetail? = null
    var mListener:DetailLotteryAdapter.OnTabSelectedListener? = null
    private var tabSelected = false
    init {
        initView()
    }
    private fun initTabLayout() {
        tabLayout?.let { tabLayout ->
            tabLayout.setTabMode(0)
            tabLayout.setTabGravity(1)
            tabLayout.setNeedSwitchAnimation(true)
            // The indicator is not sized to the tab text; the next line fixes its width at 25 dp,
            // converted to pixels.
            tabLayout.setIndicatorWidthWrapContent(false)
            tabLayout.setSelectedTabIndicatorWidth(DisplayUtils.dpToPxInt(25))
            tabLayout.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
                override fun onTabReselected(tab: KilaTabLayout.TabItem?) {
                }

                override fun onTabUnselected(tab: KilaTabLayout.TabItem?) {
                    // Finds the standard text1 id inside the tab's custom view; if that layout
                    // lacks the id, the result is null and setTextBold does nothing.
                    val textView: TextView? = tab?.getCustomView()?.findViewById(android.R.id.text1)
                    setTextBold(textView, false)
                }

                override fun onTabSelected(tab: KilaTabLayout.TabItem?) {
                    val textView: TextView? = tab?.getCustomView()?.findViewById(android.R.id.text1)
                    setTextBold(textView, true)
                    // The first selection happens while the tabs are built and is not reported
                    if (!tabSelected) {
                        tabSelected = true
                    } else {
                        // A null tab is reported as position 0.
                        mListener?.onTabSelected(tab?.getPosition() ?: 0)
                    }
                }
            })
        }
    }

    private fun initView() {
        inflate(context, R.layout.video_detail_lottery_tab_view, this)
        setBackgroundResource(R.drawable.video_rect_skin_ffffff_ct9)
        tabLayout = findViewById(R.id.tab_layout)
        initTabLayout()
    }

    private fun setTextBold(textView: TextView?, isBold: Boolean) {
        // Fake bold makes the paint draw the text heavier without changing the typeface.
        textView?.paint?.isFakeBoldText = isBold
    }

    fun setData(data: DetailLotteryItem?){
        // Binding an equal item again is skipped, which keeps the current tab selection instead of
        // resetting it to the first tab.
        if(mData==data)
            return
        mData = data
        mDetailData = data?.getDetail()
        tabLayout?.let { tabLayout ->
            tabLayout.removeAllTabs()
            // Cleared before any tab is added, so the selection of tab 0 during building counts as
            // the initial one and is not reported.
            tabSelected = false
            mDetailData?.awards?.forEachIndexed { index, awards ->
                val tabItem: KilaTabLayout.TabItem = tabLayout.newTab()
                tabItem.setCustomView(R.layout.video_tab_lottery_text)
                // Only indices 0, 1 and 2 get ranked titles; for example, five awards give three
                // titled tabs and two tabs with an empty title.
                val title: String = when (index) {
                    0 -> {
                        ResourceUtils.getString(R.string.video_lottery_title_no1)
                    }
                    1 -> {
                        ResourceUtils.getString(R.string.video_lottery_title_no2)
                    }
                    2 -> {
                        ResourceUtils.getString(R.string.video_lottery_title_no3)
                    }
                    else -> ""
                }
                tabItem.setText(title)
                // Only the tab at index 0 is added as selected.
                tabLayout.addTab(tabItem, index, if(index == 0) true else false)
            }
            tabLayout.refreshTabs()
        }
    }
}
