/*
 * A ViewBinding for the READ theme's home layout that inflates nothing: each factory returns a new
 * instance whose view fields are all null, and getRoot throws a RuntimeException naming the layout
 * that must be compiled. Callers can only reach views by null-checking these fields or assigning
 * them themselves.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.person.personal.view.PersonalListContainer

/**
 * READ主题的viewbinding类
 * 对应布局：person_fragment_home_mine_read，访问根布局会抛出异常
 */
class PersonHomeMineReadBinding private constructor() : ViewBinding {

    /**
     * This never returns, so any code that takes this object as an ordinary ViewBinding and asks
     * for its root crashes.
     */
    override fun getRoot(): View =
        throw RuntimeException("If you want to use this theme, please compiled this layout person_fragment_home_mine_read")

    var header: FrameLayout? = null

    var footer: FrameLayout? = null

    var listContainer: PersonalListContainer? = null

    var scrollView: PersonalCenterNestedScrollView? = null

    var toolbar: PersonalCenterToolBarTheme? = null

    var normalBinding: PersonalBgHomeBinding? = null

    var readBinding: PersonalListReadBinding? = null

    companion object {

        /**
         * The inflater, parent and attach arguments are ignored, so nothing is added to any
         * parent.
         */
        fun inflate(inflater: LayoutInflater): PersonHomeMineReadBinding = PersonHomeMineReadBinding()

        fun inflateWithParent(inflater: LayoutInflater, parent: ViewGroup): PersonHomeMineReadBinding = PersonHomeMineReadBinding()

        fun inflateWithParentAttach(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonHomeMineReadBinding = PersonHomeMineReadBinding()
        fun fromView(view: View): PersonHomeMineReadBinding = PersonHomeMineReadBinding()
    }
}
