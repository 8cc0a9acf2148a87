/*
 * Themed earnings card that shows gold totals, a diamond count and an optional activity badge,
 * with clicks that open recharge or diamond actions. The binding is inflated with the current
 * theme variant. Init adds a background for read users and wires coverView to a debounced recharge
 * callback and iconView to a throttled diamond callback. Those callbacks are read only at click
 * time, so they can be set after construction. setData fills the figures, and
 * updateQuestionGroupVisibility separately shows or hides the top group from the account
 * configuration.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper
import com.solrino.person.utils.UserStateHelper
import account.ServiceHub
import kotlin.jvm.functions.Function0
import personal.layout.PersonalLayoutHelper
import person.binding.ThemedInfoLayout
import ui.click.DebouncedClickListener
import com.solrino.sharedbox.utils.UserTypeChecker

class PersonalEarningsViewTheme @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ThemedInfoLayout? = ThemedInfoLayout.inflate(LayoutInflater.from(context), this)?.apply {
        setTheme(ThemeHelper.getThemeVariant())
    }
    init {
        if (UserStateHelper.isReadUser()) {
            setBackgroundResource(R.drawable.rect_ffffff_c12)
        }
        // The lambdas read the callback fields when a click happens, not when they are wired, so a
        // null field means the click does nothing.
        binding?.coverView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                rechargeClickListener?.invoke()
            }
        })
        binding?.iconView?.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View) {
                diamondClickListener?.invoke()
            }
        })
    }
    fun updateQuestionGroupVisibility() {
        val configuration = ServiceHub.getInstance().accountService.configuration
        // A missing configuration counts as switched on, so the group stays visible.
        if (configuration == null || configuration.isQuestionSwitch) {
            binding?.groupTop?.visibility = VISIBLE
        } else {
            binding?.groupTop?.visibility = GONE
        }
    }
    /**
     * Declared after init, so its null initializer runs after init; any value assigned inside init
     * would be overwritten, which means the setter must be called after construction.
     */
    private var diamondClickListener: Function0<Unit>? = null
    fun setDiamondClickListener(listener: Function0<Unit>) {
        diamondClickListener = listener
    }
    private var rechargeClickListener: Function0<Unit>? = null
    fun setRechargeClickListener(listener: Function0<Unit>) {
        rechargeClickListener = listener
    }

    fun setData(info: DataStaticUserInfo?, isAnchor: Boolean) {
        if (UserTypeChecker.instance.isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().applyNameStyle(findViewById<View>(R.id.tv_red_bean_charge) as TextView, findViewById(R.id.view_line))
        }

        // Forced visible on every call, whatever the data.
        visibility = VISIBLE
        // Anchors and missing info both show hyphen placeholders. The title's typeface is reset to
        // normal because this view may have been set bold by an earlier call.
        if (isAnchor || info == null) {
            binding?.readTitle?.apply {
                text = ResourceUtils.getString(R.string.person_hyphen)
                setTypeface(null, Typeface.NORMAL)
            }
            binding?.timeView?.text = ResourceUtils.getString(R.string.person_hyphen)
            binding?.headerView?.text = ResourceUtils.getString(R.string.person_hyphen)
        } else {
            binding?.readTitle?.apply {
                setTypeface(typeface, Typeface.BOLD)
                text = NumberFormatUtil.formatCount(info.getTotalGold())
            }

            binding?.timeView?.text = NumberFormatUtil.formatCount(info.totalGold)
            // The diamond count uses its own formatter, while both gold figures use formatCount.
            val diamondText = NumberFormatUtil.formatDiamond(info.diamondNumber)
            binding?.headerView?.text = diamondText
            val icon = info.goldActivityIcon
            // The badge is shown and loaded at 60×20 dp only when an icon URL is non-empty, and it
            // is hidden otherwise so no stale badge remains.
            if (!icon.isNullOrEmpty()) {
                binding?.arrowView?.visibility = VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(
                    binding?.arrowView,
                    icon,
                    ImageLoadOptions.create().setResizeSizeDp(60, 20)
                )
            } else {
                binding?.arrowView?.visibility = GONE
            }
        }
    }
}
