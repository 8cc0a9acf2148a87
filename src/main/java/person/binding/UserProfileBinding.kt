/*
 * Implements ViewBinding for a user profile screen made of eleven nullable properties: a
 * constraint root, a cover image, a view stub, a title bar, a coordinator layout, two frames, an
 * info card, content containers and a generic view. None is set here, and the companion factories
 * each return a fresh empty instance. Every property therefore reads null until a caller assigns
 * it.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout
import com.solrino.ui.round.RCLinearLayout

// Stand-in binding for a layout this theme does not compile; getRoot() always throws.
class UserProfileBinding private constructor() : ViewBinding {

    var rootLayout: ConstraintLayout? = null
    var coverImage: AppCompatImageView? = null
    /**
     * A ViewStub inflates its target only once. Because this one is null here, nothing can be
     * inflated from it until a real stub is assigned.
     */
    var stub: ViewStub? = null
    var titleBar: UserProfileTitleBarTheme? = null
    var coordinatorLayout: PersonalCoordinatorLayout? = null
    var frameTop: FrameLayout? = null
    var frameBottom: FrameLayout? = null
    var infoCard: PersonalInfoCardViewTheme? = null
    var linearContent: LinearLayout? = null
    var contentView: View? = null
    var rcLayout: RCLinearLayout? = null

    /**
     * Any attempt to use this binding as a content view reaches this throw first.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_activity_user_profile_read")
    }

    companion object {
        fun inflate(inflater: LayoutInflater): UserProfileBinding {
            return UserProfileBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): UserProfileBinding {
            return UserProfileBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): UserProfileBinding {
            return UserProfileBinding()
        }

        fun bind(view: View): UserProfileBinding {
            return UserProfileBinding()
        }
    }
}
