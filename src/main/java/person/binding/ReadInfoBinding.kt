/*
 * A ViewBinding for the READ theme earnings item with the same shape: factories ignore their
 * arguments and return an instance whose view fields are all null, and getRoot always throws.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/**
 * READ主题的viewbinding类
 * 对应布局：person_layout_person_earnings_read，访问根布局会抛出异常
 */
class ReadInfoBinding private constructor() : ViewBinding {

    /**
     * The rootView field below is never read here, so setting it does not stop this throw.
     */
    override fun getRoot(): View =
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_earnings_read")

    var rootView: View? = null

    var bgView: View? = null

    var titleText: TextView? = null

    var valueText: TextView? = null

    var iconImage: AppCompatImageView? = null

    var arrowIcon: AppCompatImageView? = null

    companion object {

        /**
         * Every factory builds a fresh, empty instance, so two calls never share views.
         */
        fun inflate(inflater: LayoutInflater): ReadInfoBinding = ReadInfoBinding()

        fun inflateWithParent(inflater: LayoutInflater, parent: ViewGroup): ReadInfoBinding = ReadInfoBinding()

        fun inflateWithParentAttach(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ReadInfoBinding = ReadInfoBinding()
        fun fromView(view: View): ReadInfoBinding = ReadInfoBinding()
    }
}
