/*
 * Screen with two switches whose selected state mirrors attribute types 10 and 11, as reported by
 * InfoDisplayPresenter. Both switches start selected. After that, the presenter's initial load and
 * each accepted toggle call showInfoDisplay to set them. A click never flips a switch directly: it
 * asks the presenter to store the opposite of the current state and waits for the reply.
 */
package com.solrino.person.setting.infodisplay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import person.binding.PersonInfoDisplayBinding
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseMVPActivity

class PersonalInfoDisplayActivity : BaseMVPActivity<InfoDisplayPresenter>(),
    InfoDisplayView {

    private val binding by lazy { PersonInfoDisplayBinding.inflate(layoutInflater) }
    private val clickListener by lazy { ToggleClickListener(this) }

    override fun getCurrentPageId(): String {
        return "user_profile_setting"
    }

    override fun getUI(): PersonalInfoDisplayActivity {
        return this
    }

    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(binding.root)
        initView()
        initListener()
    }

    override fun createPresenter(): InfoDisplayPresenter {
        return InfoDisplayPresenter()
    }

    /**
     * A null isShow counts as shown, and any type other than 10 or 11 is ignored.
     */
    override fun showInfoDisplay(infoType: Int?, isShow: Boolean?) {
        when (infoType) {
            10 -> {
                binding.ivDiamondSwitch.isSelected = isShow ?: true
            }

            11 -> {
                // The guild row is made visible the first time a type 11 value arrives, whether or
                // not the switch is on.
                if (binding.groupGuild.visibility != View.VISIBLE) {
                    binding.groupGuild.visibility = View.VISIBLE
                }
                binding.ivGuildSwitch.isSelected = isShow ?: true
            }
        }
    }

    private fun initListener() {
        binding.ivDiamondSwitch.setOnClickListener(clickListener)
        binding.ivGuildSwitch.setOnClickListener(clickListener)
    }

    private fun initView() {
        // Both switches show as selected until the presenter reports real values.
        binding.ivDiamondSwitch.isSelected = true
        binding.ivGuildSwitch.isSelected = true
    }

    override fun canShowMini(): Boolean {
        return true
    }

    private class ToggleClickListener(
        private val activity: PersonalInfoDisplayActivity
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v) {
                activity.binding.ivDiamondSwitch -> {
                    // The click requests the inverse of the current selection. For example, a
                    // selected diamond switch sends switchAttribute(10, false), and it is
                    // deselected only when that request succeeds.
                    activity.presenter?.switchAttribute(10, !activity.binding.ivDiamondSwitch.isSelected)
                }

                activity.binding.ivGuildSwitch -> {
                    activity.presenter?.switchAttribute(11, !activity.binding.ivGuildSwitch.isSelected)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, PersonalInfoDisplayActivity::class.java))
        }
    }
}
