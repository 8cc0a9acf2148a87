/*
 * Shows the prompt for a radio drama that was pinned successfully, built on StickSuccessDialog.
 * showStickDialog picks the title and message from the business type and builds a DialogConfig
 * whose left button opens the main collection page and reports an analytics event. It then hands
 * the config to the base class and shows the dialog. The base class applies that config when it is
 * first created. The overridden onCreate runs after the base has inflated and looked up its views,
 * and only changes how the buttons and corners look.
 */
package com.solrino.sharedbox.radio

import android.content.Context
import android.os.Bundle
import android.view.View
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.ui.round.RCRelativeLayout
import account.ServiceHub
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import ui.helper.applyDefaultBackgroundStyle

/**
 * 广播剧固定成功的提示弹框
 */
class StickDramaDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.customDialog,
    private val entryKey: String,
    private val bizType: Int,
    private val radioId: Long,
    private val radiosetId: Long,
    private val nowPageName: String
) : StickSuccessDialog(context, theme, entryKey) {
    companion object {
        const val NOT_SHOW_HINT_KEY: String = "NOT_SHOW_STICK_SUCC_HINT"

        const val DEFAULT_TYPE: Int = 0

        const val MAIN_COLLECTION_PAGE: String = "main_collection"
    }

    /**
     * super.onCreate must run first, because it sets the content view and fills leftButton and
     * rightButton; before that they are null and the safe calls below would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 9dp corner radius applies only when the inflated root is an RCRelativeLayout; any
        // other root keeps the corners its layout defines.
        if (contentView is RCRelativeLayout) {
            contentView.setRadius(DensityUtils.dip2px(context, 9f))
        }
        leftButton?.setBackgroundResource(R.drawable.selector_rect_pressed_gray_btn)
        rightButton?.run {
            setTextColor(
                ResourceUtils.getColor(R.color.voice_color_voice_detail_favorite_dialog_ok_text_color)
            )
            // The medium button background is applied only when the layout supplies a
            // ScaledBackgroundTextView; a plain TextView keeps just the text colour set above.
            if (this is ScaledBackgroundTextView) {
                applyDefaultBackgroundStyle(
                    DensityUtils2.dp2pxInt(22),
                    R.drawable.bg_medium_button_style,
                    false,
                    -1, 0, null
                )
            }
        }
    }

    fun showStickDialog() {
        var title: String = ""
        var message: String = ""

        // For example, a bizType equal to RADIO_DRAMA's code uses the after-play title and
        // message, while any code other than the two drama types uses the collect strings.
        val afterPlay = bizType == BizType.RADIO_DRAMA_SET.getCode() ||
                bizType == BizType.RADIO_DRAMA.getCode()
        title = context.getString(
            if (afterPlay) R.string.radio_stick_dialog_title_after_play_succeed
            else R.string.radio_stick_dialog_title_collect_succeed
        )
        message = context.getString(
            if (afterPlay) R.string.radio_stick_dialog_content_after_play else R.string.radio_stick_dialog_content_collect
        )

        // The base dialog wraps this listener, so on a tap it navigates, reports the event with
        // radioId and radiosetId as strings, and then the base dismisses the dialog.
        val leftListener: View.OnClickListener? = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                navigateToCollection()
                val map: MutableMap<String?, String?> = HashMap<String?, String?>(4)
                map.put("radioId", radioId.toString())
                map.put("radiosetId", radiosetId.toString())
                AnalyticsManager.getInstance().createEvent("consume", "jump_to_collectionlist")
                    .setType("1").setCurrentPage(nowPageName).setExtraData(map).report()
            }
        }


        val config = DialogConfig()
            .withTitle(title)
            .withMessage(message)
            .withCheckBoxText(context.getString(R.string.base_common_not_hint))
            .withLeftText(context.getString(R.string.radio_stick_dialog_watch))
            .withRightText(context.getString(R.string.radio_stick_dialog_ok))
            .withLeftListener(leftListener)

        // The config must be set before show, because the base applies it in onCreate, which runs
        // on the first show.
        setConfig(config).show()
    }


    /**
     * Opens the main screen on its collection page, passing the dialog's bizType through.
     */
    private fun navigateToCollection() {
        JumpServiceLocator.getInstance().appJumpService.launchMain(
            this.context, false, DEFAULT_TYPE, MAIN_COLLECTION_PAGE, bizType
        )
    }

    /**
     * Returns without opening anything when the hub, the account service or the account along the
     * chain is null.
     */
    private fun saveToFavorites() {
        val userId: Long = ServiceHub.getInstance()?.accountService?.account?.uid ?: return
        JumpServiceLocator.getInstance().personJumpService.openUserSettings(this.context, userId, bizType)
    }
}
