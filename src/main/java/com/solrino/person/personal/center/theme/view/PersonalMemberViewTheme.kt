/*
 * Shows a member-promotion banner: background, button and head-icon images plus a title and
 * optional description taken from a DataOpenMemberText. setupView fixes the image sizes once
 * during construction, by theme variant, and setData later loads images at those sizes. setData
 * also colors the texts and, when reporting is enabled, sends a weekly or monthly guide-show
 * event. Clicks on the whole view are debounced and forwarded to the callback stored by the
 * Function0 overload of setOnClickListener.
 */
package com.solrino.person.personal.center.theme.view

import account.ServiceHub
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.functions.Function0
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.person.DataOpenMemberText
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import personal.layout.PersonalLayoutHelper
import app.log.AppLogger
import person.binding.ThemedLayoutBinding

class PersonalMemberViewTheme @JvmOverloads constructor(
    mContext: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : ConstraintLayout(mContext, set, i) {

    companion object {
        private val TAG: String = PersonalMemberViewTheme::class.java.simpleName
    }

    private val context: Context = mContext
    /**
     * Last non-null value passed to setData; a null call hides the view but keeps this.
     */
    private var data: DataOpenMemberText? = null
    /**
     * Pixel sizes for image loading, filled in by setupView before any setData call.
     */
    private var bannerWidth = 0
    private var bannerHeight = 0
    private var buttonWidth = 0
    private var buttonHeight = 0
    /**
     * Guide-show events are sent only when this is true at the time setData runs.
     */
    private var reportEnabled = false

    private var clickListener: Function0<Unit>? = null

    private var binding: ThemedLayoutBinding? = null

    /**
     * Reads the account service on every access; null when no account is present.
     */
    private val dataLogin: DataLogin?
        get() {
            val accountGlobalManager = ServiceHub.getInstance().accountService
            return if (accountGlobalManager.account != null) {
                accountGlobalManager.account
            } else {
                null
            }
        }

    /**
     * The layout is inflated before setupView, which may pass the binding's views to
     * layoutCoverViews.
     */
    init {
        val inflater = LayoutInflater.from(mContext)
        binding = ThemedLayoutBinding.FACTORY.create(inflater, this)
        binding?.setTheme(ThemeHelper.getThemeVariant())
        setupView(mContext)
    }

    private fun setupView(context: Context) {
        // The listener reads clickListener at click time, so clicks do nothing until a callback is
        // stored, and it may be stored later.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (clickListener != null) {
                    clickListener!!.invoke()
                }
            }
        })

        if (ThemeHelper.getThemeVariant() == "normal") {
            val screenWidth = DensityUtils.getScreenWidth(context)
            // The banner spans the screen less 20dp; e.g. a 1080px screen at density 3 gives 1080
            // - 60 = 1020px, and its height follows from the helper's scale.
            bannerWidth = screenWidth - DensityUtils.dp2px(context, 20f)
            bannerHeight =
                DensityUtils.heightForRatio(
                    PersonalLayoutHelper.getInstance().scale,
                    bannerWidth
                ).toInt()
            buttonWidth = PersonalLayoutHelper.getInstance().coverWidth
            buttonHeight = PersonalLayoutHelper.getInstance().coverHeight
        } else {
            // Fixed sizes for the other theme variants
            bannerWidth = 327
            bannerHeight = 58
            buttonWidth = 88
            buttonHeight = 58
        }

        // For this user type the helper lays out the button image, background image and title;
        // otherwise the inflated layout is left as is.
        if (UserTypeChecker.instance.isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().layoutCoverViews(
                binding?.image,
                binding?.photoImage,
                binding?.titleText
            )
        }
    }

    private fun reportGuideShow() {
        if (reportEnabled) {
            // Weekly is checked before monthly; a promotion type matching neither returns without
            // sending anything. data was assigned by setData before this runs.
            val action = if (AccountUtils.isPromotionType1(data!!.promotionType)) {
                "weekly_member_guide_show"
            } else if (AccountUtils.isPromotionType2(data!!.promotionType)) {
                "monthly_member_guide_show"
            } else return
            val map: HashMap<String, String> = HashMap(2)
            val dataLogin = dataLogin
            // member_type is added only when an account exists; type is always "2".
            if (null != dataLogin) {
                map["member_type"] = dataLogin.memberType.toString()
            }
            map["type"] = "2"
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                    getContext(),
                    "default",
                    action
                )
                .setPosition("7")
                .setParams(map)
                .build()
        }
    }

    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }

    /**
     * Unlike reportGuideShow, the page, action, position and params all come from the caller.
     */
    fun reportClick(
        page: String?,
        action: String?,
        position: String?,
        params: HashMap<String?, String?>?
    ) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, page, action)
            .setPosition(position)
            .setParams(params)
            .build()
    }

    fun setData(text: DataOpenMemberText?) {
        // Null hides the whole view and returns early, leaving the previous data, images and texts
        // in place.
        if (text == null) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }
        data = text
        val backgroundOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.transparent)
            .widthAndHeight(bannerWidth, bannerHeight)
        val iconOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.transparent)
            .widthAndHeight(58, 58)
        val buttonOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.transparent)
            .widthAndHeight(buttonWidth, buttonHeight)
        UxinImageLoader.getInstance()
            .displayWithOptions(binding?.photoImage, data!!.backgroundPic, backgroundOptions)
        UxinImageLoader.getInstance()
            .displayWithOptions(binding?.image, data!!.buttonPic, buttonOptions)
        UxinImageLoader.getInstance().displayWithOptions(
            binding?.iconImageView, data!!.headIconPic,
            iconOptions
        )
        binding?.titleText?.text = data!!.title
        val desc = data!!.description
        // An empty description still shows; only null hides the second text.
        if (desc != null) {
            binding?.valueText?.text = desc
            ViewUtils.show(binding?.valueText)
        } else {
            ViewUtils.hide(binding?.valueText)
        }
        // descriptionColor colors both title and description; if it fails to parse, both fall back
        // to the color_FF8383 resource and the bad value is logged.
        try {
            binding?.titleText?.setTextColor(Color.parseColor(data!!.descriptionColor))
            binding?.valueText?.setTextColor(Color.parseColor(data!!.descriptionColor))
        } catch (e: Exception) {
            binding?.titleText?.setTextColor(
                ResourceUtils.getColor(R.color.color_FF8383)
            )
            binding?.valueText?.setTextColor(
                ResourceUtils.getColor(R.color.color_FF8383)
            )
            AppLogger.common(TAG, "descriptionColor = " + data!!.descriptionColor)
            e.printStackTrace()
        }

        // Runs after data is assigned, so each non-null setData call can send another show event.
        reportGuideShow()
    }

    /**
     * Overload taking a Kotlin function, separate from View's own listener setter; a later call
     * replaces the earlier callback.
     */
    fun setOnClickListener(listener: Function0<Unit>) {
        clickListener = listener
    }
}
