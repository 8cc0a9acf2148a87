/*
 * Themed personal-center toolbar showing an avatar and nickname inside a banner, plus action
 * icons. The binding is created with the current theme variant, and when UserTypeChecker reports
 * isCurrentCode14 the icons are laid out again by PersonalLayoutHelper. All four clickable views
 * share one debounced handler that turns a view id into a ToolBarAction ordinal for the listener.
 * setData, setToolBarAlpha and setToolBarScanShow each change a single part of the binding.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import person.binding.AvatarCardThemeBinding
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper
import com.solrino.sharedbox.utils.UserTypeChecker
import image.ImageScaleMode
import personal.layout.PersonalLayoutHelper

class PersonalCenterToolBarTheme @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG: String = "PersonalCenterToolBar"
        /**
         * Listeners receive the ordinal rather than the constant, so reordering these entries
         * changes the integers callers get.
         */
        enum class ToolBarAction {
            Setting,
            MyCustomerService,
            ScanCode,
            Search
        }
    }

    private var clickListener: Function1<in Int, Unit>? = null

    /**
     * Ids that match none of the branches are ignored, and nothing is sent when no listener is
     * set.
     */
    private val clickHandler = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.iv_setting_personal_center ->clickListener?.invoke(ToolBarAction.Setting.ordinal)
                R.id.iv_service_personal_center -> clickListener?.invoke(ToolBarAction.MyCustomerService.ordinal)
                R.id.iv_scan_personal_center -> clickListener?.invoke(ToolBarAction.ScanCode.ordinal)
                R.id.iv_search_personal_center -> clickListener?.invoke(ToolBarAction.Search.ordinal)
            }
        }
    }

    /**
     * Built during property initialization, so it already exists when init runs the layout
     * adjustment and binds the click handlers.
     */
    private var binding: AvatarCardThemeBinding? =
        AvatarCardThemeBinding.create(LayoutInflater.from(context), this)?.apply {
            setTheme(ThemeHelper.getThemeVariant())
        }
    private val imageOptions =
        ImageLoadOptions.create().setResizeSizeDp(18).setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT)

    init {
        if (UserTypeChecker.instance.isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().layoutActionIcons(
                binding?.avatarImageView,
                binding?.titleView, binding?.iconView, binding?.statusView, binding?.badgeView,
                binding?.bannerLayout
            )
        }
        bindClickListeners()
    }

    /**
     * The same handler instance serves all four views, so its when block is what tells the clicks
     * apart.
     */
    private fun bindClickListeners() {
        binding?.apply {
            iconView?.setOnClickListener(clickHandler)
            statusView?.setOnClickListener(clickHandler)
            coverView?.setOnClickListener(clickHandler)
            badgeView?.setOnClickListener(clickHandler)
        }
    }

    fun setClickListener(listener: Function1<in Int, Unit>) {
        clickListener = listener
    }

    /**
     * Null info hides the whole banner. Otherwise the banner is shown, the avatar is loaded at 18
     * dp with the default placeholder, and the nickname is set.
     */
    fun setData(info: DataLogin?) {
        if (info == null) {
            Log.d("Dev","setData: 1111")
            binding?.bannerLayout?.visibility = GONE
        } else {
            binding?.bannerLayout?.visibility = VISIBLE
            // The safe casts skip loading or text setting if the bound view is not an ImageView or
            // TextView.
            UxinImageLoader.getInstance().displayWithOptions(
                binding?.avatarImageView as? ImageView,
                info.headPortraitUrl,
                imageOptions
            )
            (binding?.titleView as? TextView)?.text = info.nickname
            Log.d("Dev","setData: ${info.nickname}")
        }
    }

    /**
     * Only the banner fades, and the action icons keep their opacity.
     */
    fun setToolBarAlpha(alpha: Float) {
        binding?.bannerLayout?.alpha = alpha
    }

    fun setToolBarScanShow(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the icon gives up its layout space when hidden.
        binding?.coverView?.visibility = if (isShow) VISIBLE else GONE
    }
}
