/*
 * Lets the user pick a youth age from a wheel and submit it together with the youth-mode status
 * loaded from the server. onCreateExecute builds the views and then asks the presenter for the age
 * config; showYouthAgeConfig sets the button texts from the status, fills the wheel and preselects
 * the current age. Wheel moves update selectedIndex and enable the switch button only for a
 * non-zero age id, and a click submits that id with ageStatus. After a successful submit,
 * onYouthSettingUpdated either opens the password page or posts a sticky mode-change event and
 * closes.
 */
package com.solrino.collect.youth.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import app.eventbus.EventBusHelper
import event.YouthModeChangeEvent
import uxa.UxaPageProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.collect.R
import com.solrino.collect.youth.YouthSetPassWordActivity
import com.solrino.collect.youth.view.PersonWheelPicker
import com.solrino.data.teenager.DataAgeConfig
import com.solrino.data.teenager.DataYouthAgeConfig
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker
import skin.support.SkinCompat

class YouthAgeSettingActivity : BaseMVPActivity<YouthAgeSettingPresenter>(), YouthSettingView {
    private var switchView: TextView?=null
    /**
     * ageConfigs and ageNames are filled in the same order, so one wheel position indexes both.
     */
    private var ageConfigs: List<DataAgeConfig>? = null
    private val ageNames = arrayListOf<String>()
    private var selectedIndex = 0
    /**
     * Starts at 2 but is overwritten by each config load; it decides both the button texts and
     * what happens after a submit.
     */
    private var ageStatus = 2
    private var ageSettingText: TextView? = null
    private var agePicker: PersonWheelPicker? = null


    companion object {
        fun launch(activity: Context) {
            val intent = Intent(activity, YouthAgeSettingActivity::class.java)
            // The source page id is attached only when the caller provides one.
            if (activity is UxaPageProvider) {
                intent.putExtra("key_source_page", (activity as UxaPageProvider).uxaPageId)
            }
            activity.startActivity(intent)
        }
    }

    private fun initData() {
        mPresenter?.loadAgeConfig()
    }

    override fun onYouthSettingUpdated() {
        // Statuses 0 and 2 continue to password setup without finishing this page; 1 posts a
        // sticky YouthModeChangeEvent so later subscribers still receive it, then closes. Any
        // other value does nothing.
        when (ageStatus) {
            0, 2 -> {
                YouthSetPassWordActivity.launch(this)
            }
            1 -> {
                EventBusHelper.postSticky(YouthModeChangeEvent())
                finish()
            }
        }
    }

    fun setNextEnabled(ageId: Long){
        // Age id 0 means no valid choice, for example a wheel position past the end of ageConfigs,
        // so the button is disabled.
        switchView?.isEnabled = ageId != 0L
    }

    private fun initView() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.age_setting_root)
        rootLayout?.let { it.applyEdgeInsets() }
        rootLayout?.let { it.removeEdgeInsets() }
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setRightCompoundDrawables(0,0, R.drawable.youth_icon_service_customer ,0)
        titleBar.setRightOnClickListener {
            onCustomerServiceClick(it)
        }

        agePicker = findViewById<PersonWheelPicker>(R.id.age_picker)
        agePicker?.setCurrentTextColor(SkinCompat.getColor(R.color.color_text))
        agePicker?.setOnWheelChangeListener(object : AbstractWheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(position: Int, text: String?) {
                // getOrNull keeps a position beyond the list from throwing; such a position yields
                // id 0 and disables the button.
                selectedIndex = position
                val ageId = ageConfigs?.getOrNull(position)?.id ?:0L
                setNextEnabled(ageId)
            }

            override fun onWheelScrollStateChanged(position: Int) {
            }

            override fun onWheelScrolling(distance: Float, velocity: Float) {
            }
        })

        switchView = findViewById<TextView>(R.id.tv_youth_switch)
        ageSettingText = findViewById<TextView>(R.id.age_setting_text)
        switchView?.setOnClickListener { onSwitchClick(it) }
    }

    override fun applySkin() {
        super.applySkin()
        agePicker?.setCurrentTextColor(SkinCompat.getColor(R.color.color_text))
    }

    private fun onSwitchClick(view: View) {
        // Returns silently when ageConfigs is null or selectedIndex is out of range.
        val ageConfig = ageConfigs?.getOrNull(selectedIndex)
        val ageId = ageConfig?.id ?: return
        mPresenter?.submitAge(ageId.toLong(), ageStatus)
    }

    private fun onCustomerServiceClick(view: View) {
        JumpServiceLocator.getInstance().appJumpService.openCustomerService(this)
    }

    private fun updateWheel(index: Int) {
        agePicker?.setItemCount(ageNames.size)
        agePicker?.setData(ageNames)
        agePicker?.setItemIndex(index)
    }

    override fun showYouthAgeConfig(data: DataYouthAgeConfig?) {
        val youthModeResp = data?.youthModeResp
        // Missing response fields default to age 0 and status 0, so a null config shows the
        // next-step texts with the button disabled.
        val curAge = youthModeResp?.age ?: 0L
        ageStatus = youthModeResp?.status ?: 0

        when(ageStatus) {
            1->{
                switchView?.text = getString(R.string.youth_age_setting_done)
                ageSettingText?.text = getString(R.string.youth_age_choose_alert)
            }
            0,2-> {
                switchView?.text = getString(R.string.common_next)
                ageSettingText?.text = getString(R.string.youth_choose_youth_age)
            }
            else -> {

            }
        }

        setNextEnabled(curAge)

        val configs = data?.youthAgeConfig
        this.ageConfigs = configs
        // With no configs the wheel keeps its previous names while ageConfigs is already replaced,
        // so a click then finds nothing to submit.
        if (configs.isNullOrEmpty()) {
            return
        }


        ageNames.clear()
        // selectedIndex keeps its earlier value when no id equals curAge, and if several match,
        // the last one wins; for example, ids 1, 3, 5 with curAge 3 select index 1. Null names
        // become empty strings so positions stay aligned with ageConfigs.
        configs.forEachIndexed { index, ageItem ->
            if (ageItem.id == curAge) {
                selectedIndex = index
            }
            ageNames.add(ageItem.name ?: "")
        }

        updateWheel(selectedIndex)
    }

    override fun createPresenter(): YouthAgeSettingPresenter = YouthAgeSettingPresenter()

    /**
     * initView must run before initData, since the config callback writes into the views found
     * there.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_youth_age_setting)
        initView()
        initData()
    }

    override fun canShowGlobalPushView(pageId: Long, sourceId: Long): Boolean = false

    override fun getUI(): BaseView {
        return this
    }
}
