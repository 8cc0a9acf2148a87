/*
 * Stands in for the read-theme list binding whose layout is absent from this build. It exposes the
 * expected child views as mutable nullable fields but inflates nothing, and its root cannot be
 * obtained. Code can therefore compile against the read theme while only failing once the root is
 * requested.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalBecomeWriterViewTheme
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme
import com.solrino.person.personal.view.PersonalBottomMenuView

// Placeholder binding: the read layout is not compiled into this build, so there is no root view.
class PersonalListReadBinding private constructor() : ViewBinding {
    /**
     * This and every field below start null, and no code in this class assigns them, so a caller
     * sees null unless it sets a field itself.
     */
    var layout: ConstraintLayout? = null
    var imageView: AppCompatImageView? = null
    var view: View? = null
    var infoCard: PersonalInfoCardViewTheme? = null
    var member: PersonalMemberViewTheme? = null
    var quickLane: PersonalQuickLaneViewTheme? = null
    var earnings: PersonalEarningsViewTheme? = null
    var becomeWriter: PersonalBecomeWriterViewTheme? = null
    var bottomMenu: PersonalBottomMenuView? = null
    var secondaryView: View? = null

    /**
     * Throws unconditionally, so this binding cannot be attached to a parent or used anywhere a
     * root view is required.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_personal_list_read")
    }

    companion object {
        /**
         * All four factories ignore their arguments and return a new empty instance, so no parent
         * receives a view even when attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater): PersonalListReadBinding {
            return PersonalListReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonalListReadBinding {
            return PersonalListReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonalListReadBinding {
            return PersonalListReadBinding()
        }

        fun from(view: View): PersonalListReadBinding {
            return PersonalListReadBinding()
        }
    }
}
