/*
 * Adapts the app's skin-delegate interface to the skin support library and to DarkModeManager.
 * Color, drawable, resource and helper requests go straight to the library's classes. Questions
 * about mode and commands that switch mode go to the shared DarkModeManager instance, which owns
 * the state.
 */
package com.solrino.collect.skin.darkmode

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import app.appinit.AppResources
import com.solrino.collect.skin.SkinColorMode

class DarkModeSkinDelegate : app.helper.SkinDelegateFactory {

    override fun getDimenForAttr(attrId: Int): Int {
        return skin.support.widget.SkinCompatHelper.checkResourceId(attrId)
    }

    override fun applyToView(view: View?, drawableId: Int) {
        skin.support.SkinCompat.setTextColor(view, drawableId)
    }

    override fun getTextViewHelper(): app.helper.TextViewSkinnable {
        return skin.support.widget.SkinCompatTextHelper()
    }

    override fun clearCache() {
        // Only drops the manager's download listener; nothing else is cleared.
        DarkModeManager.getInstance().setListener(null)
    }

    override fun getDrawableForAttr(attrId: Int): Drawable? {
        return skin.support.SkinCompat.c(attrId)
    }

    /**
     * Reports the system's night setting, not the app's chosen or effective mode.
     */
    override fun isNightMode(context: Context): Boolean {
        return DarkModeManager.getInstance().isSystemDarkMode(context)
    }

    /**
     * Forces light mode, then restores the default theme. The stored selection is left as it was.
     */
    override fun reset() {
        DarkModeManager.getInstance().setColorMode(SkinColorMode.lightMode())
        DarkModeManager.getInstance().resetSkin()
    }

    override fun getImageHelper(): app.helper.ImageSkinnable {
        return skin.support.widget.ImageHelper()
    }

    override fun getColorForAttr(attrId: Int): Int {
        return skin.support.SkinCompat.getColor(attrId)
    }

    override fun createAppCompatDelegate(activity: Activity, callback: AppCompatCallback): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(activity, callback)
    }

    override fun setViewBackground(view: View?, colorRes: Int) {
        skin.support.SkinCompat.setBackgroundColor(view, colorRes)
    }

    override fun setTextColor(textView: TextView?, colorRes: Int) {
        skin.support.SkinCompat.setTextColor(textView, colorRes)
    }

    override fun setSkinPath(context: Context?, skinName: String?) {
        // The skin name is passed on as the URL argument of the config request.
        DarkModeManager.getInstance().fetchDarkModeConfig(context, skinName)
    }

    override fun isSkinEnabled(): Boolean {
        // True only while the mode in effect is dark.
        return DarkModeManager.getInstance().isDarkAppColorMode()
    }

    override fun getResIdForAttr(attrId: Int): Int {
        return skin.support.res.SkinCompatResources.getColor(AppResources.getInstance().context, attrId)
    }


    override fun isDefaultSkin(): Boolean {
        // True when the user's choice is to follow the system.
        return DarkModeManager.getInstance().isSelectSystemSwitchMode()
    }

    override fun getViewSkinner(): app.helper.AttrSkinnable {
        return skin.support.widget.SkinCompatBackgroundHelper()
    }

    override fun refresh() {
        // Dark mode is set first so that applyDarkSkin runs under it. With no skin file on disk
        // nothing is loaded, though the mode stays dark.
        DarkModeManager.getInstance().setColorMode(SkinColorMode.darkMode())
        DarkModeManager.getInstance().applyDarkSkin()
    }

    override fun applyBackground(view: View?, drawableId: Int) {
        skin.support.SkinCompat.setBackgroundColor(view, drawableId)
    }

}
