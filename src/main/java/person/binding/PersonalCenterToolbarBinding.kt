/*
 * Implements ViewBinding for the personal center toolbar with seven nullable view properties that
 * start null and are never set here. Every factory in the companion builds an empty instance.
 * Callers therefore receive a binding object but must null-check each view, and any code that
 * reads root to attach or display the layout gets a RuntimeException instead.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

// Stand-in binding for a layout this theme does not compile; getRoot() always throws.
class PersonalCenterToolbarBinding private constructor() : ViewBinding {

    /**
     * Mutable and nullable because nothing here inflates them; any non-null value has to be
     * assigned by the caller.
     */
    var badgeIcon: AppCompatImageView? = null
    var crownIcon: AppCompatImageView? = null
    var linearContainer: LinearLayout? = null
    var avatar: ShapeableImageView? = null
    var nameText: AppCompatTextView? = null
    var settingsIcon: AppCompatImageView? = null
    var messageIcon: AppCompatImageView? = null

    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_personal_center_toolbar_reader")
    }

    companion object {
        fun inflate(inflater: LayoutInflater): PersonalCenterToolbarBinding {
            return PersonalCenterToolbarBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonalCenterToolbarBinding {
            return PersonalCenterToolbarBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonalCenterToolbarBinding {
            return PersonalCenterToolbarBinding()
        }

        fun bind(view: View): PersonalCenterToolbarBinding {
            return PersonalCenterToolbarBinding()
        }
    }
}
