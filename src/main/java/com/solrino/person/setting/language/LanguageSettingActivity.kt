/*
 * Language picker offering Chinese, English, Japanese, or following the system locale. On creation
 * it wires the four text rows to onClick and marks the saved choice. Each tap only moves the
 * highlighted icon and records the choice in selectedLanguage. Nothing is applied until the title
 * bar's confirm action turns that choice into a Locale and language code for
 * LanguagePresenter.applyLocale. The view callback showLanguageChange then clears
 * PersonSettingHelper's cache, closes the screen and sets the locale.
 */
package com.solrino.person.setting.language

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account.ServiceHub
import androidx.annotation.RequiresApi
import androidx.core.os.ConfigurationCompat
import app.appinit.AppResources
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.PersonSettingHelper
import com.solrino.person.R
import com.solrino.sharedbox.utils.LocaleManager
import com.solrino.sharedbox.utils.UserTypeChecker
import skin.support.SkinCompat
import java.util.Locale

class LanguageSettingActivity : BaseMVPActivity<LanguagePresenter>(),
    LanguageView, View.OnClickListener {

    private val titleBar by lazy { findViewById<TitleBar?>(R.id.activity_setting_title) }

    private val chineseIcon by lazy { findViewById<ImageView?>(R.id.iv_chinese) }
    private val englishIcon by lazy { findViewById<ImageView?>(R.id.iv_english) }
    private val japaneseIcon by lazy { findViewById<ImageView?>(R.id.iv_janpanese) }
    private val followSystemIcon by lazy { findViewById<ImageView?>(R.id.iv_follow_system) }

    /**
     * Holds one of the companion constants and is read by confirmSelection. Its initial value of 0
     * equals CHINESE.
     */
    private var selectedLanguage: Int = 0

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    /**
     * The cache is cleared and the activity finished before the locale is set through
     * commonExpandService.
     */
    @RequiresApi(24)
    override fun showLanguageChange(isChange: Boolean, locale: Locale, languageCode: String?) {
        PersonSettingHelper.clearCache()
        finish()
        ServiceHub.getInstance().commonExpandService.setLocale(this, locale, languageCode)
    }

    @RequiresApi(24)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_chinese -> {
                selectLanguage(CHINESE)
            }

            R.id.tv_english -> {
                selectLanguage(ENGLISH)
            }

            R.id.tv_janpanese -> {
                selectLanguage(JAPANESE)
            }

            R.id.tv_follow_system -> {
                selectLanguage(FOLLOW_SYSTEM)
            }
        }
    }

    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(R.layout.activity_language)
        initView()
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    private fun initView() {
        titleBar?.apply {
            setRightEnabled(true)
            setShowRight(View.VISIBLE)
            setRightTextView(getString(R.string.person_confirm))
            SkinCompat.setTextColor(rightTextView, R.color.base_theme_color)
            setRightOnClickListener {
                confirmSelection()
            }
        }

        // look up the icon views here, before the text views
        chineseIcon
        // Reading each lazy property runs its findViewById now, so later selectLanguage calls work
        // on views that are already resolved.
        englishIcon
        japaneseIcon
        followSystemIcon
        val chineseText = findViewById<TextView>(R.id.tv_chinese)
        val englishText = findViewById<TextView>(R.id.tv_english)
        val japaneseText = findViewById<TextView>(R.id.tv_janpanese)
        val followSystemText = findViewById<TextView>(R.id.tv_follow_system)
        chineseText.setOnClickListener(this)
        englishText.setOnClickListener(this)
        japaneseText.setOnClickListener(this)
        followSystemText.setOnClickListener(this)

        syncLanguageSelection()
    }

    private fun syncLanguageSelection() {
        val now = LocaleManager.getSavedLanguage(AppResources.getInstance().context)
        // The system key is checked first, then the saved value is compared with each Locale's
        // language string. An unrecognised value selects Chinese only for users matching
        // isCurrentCode0 or isCurrentCode12. Otherwise no icon is highlighted and selectedLanguage
        // keeps its value.
        if (now == LocaleManager.KEY_SYSTEM)
            selectLanguage(FOLLOW_SYSTEM)
        else if (now == Locale.ENGLISH.language)
            selectLanguage(ENGLISH)
        else if (now == Locale.CHINA.language)
            selectLanguage(CHINESE)
        else if (now == Locale.JAPANESE.language)
            selectLanguage(JAPANESE)
        else {
            if (UserTypeChecker.instance.isCurrentCode0() || UserTypeChecker.instance.isCurrentCode12())
                selectLanguage(CHINESE)
        }
    }

    /**
     * All four icons are reset to the normal drawable before one is marked. A known constant
     * therefore leaves exactly one icon highlighted, and any other value leaves none.
     */
    private fun selectLanguage(language: Int) {
        selectedLanguage = language
        val normalIcon = R.drawable.base_icon_select_n_18
        val selectedIcon = R.drawable.base_icon_select_s_18

        chineseIcon?.setImageResource(normalIcon)
        englishIcon?.setImageResource(normalIcon)
        japaneseIcon?.setImageResource(normalIcon)
        followSystemIcon?.setImageResource(normalIcon)

        when (language) {
            CHINESE -> chineseIcon?.setImageResource(selectedIcon)
            ENGLISH -> englishIcon?.setImageResource(selectedIcon)
            JAPANESE -> japaneseIcon?.setImageResource(selectedIcon)
            FOLLOW_SYSTEM -> followSystemIcon?.setImageResource(selectedIcon)
        }
    }

    private fun confirmSelection() {
        var selectedLocale: Locale?
        var languageCode: String?
        when (selectedLanguage) {
            CHINESE -> {
                selectedLocale = Locale.CHINA
                languageCode = Locale.CHINA.language
            }

            ENGLISH -> {
                selectedLocale = Locale.ENGLISH
                languageCode = Locale.ENGLISH.language
            }

            JAPANESE -> {
                selectedLocale = Locale.JAPANESE
                languageCode = Locale.JAPANESE.language
            }

            FOLLOW_SYSTEM -> {
                // Following the system uses the first locale of the device configuration rather
                // than the app's configuration. It pairs that locale with the fixed code
                // local_system instead of a language code.
                selectedLocale =
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                languageCode = "local_system"
            }

            else -> {
                // Any value outside the four constants passes a null locale and a null code to the
                // presenter.
                selectedLocale = null
                languageCode = null
            }
        }
        presenter?.applyLocale(
            selectedLocale,
            languageCode
        )
    }

    override fun canShowMini(): Boolean {
        return true
    }

    override fun getUI(): BaseView {
        return this
    }

    companion object {
        /**
         * These values are shared by onClick, selectLanguage and confirmSelection, and the code
         * here relies only on their being distinct.
         */
        const val FOLLOW_SYSTEM: Int = -1
        const val CHINESE: Int = 0
        const val ENGLISH: Int = 1
        const val JAPANESE: Int = 2
    }
}
