/*
 * Stands in for the read-theme user profile title bar binding. It offers nullable slots for the
 * bar's views, but each factory returns an empty instance and the root is unavailable.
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

// Placeholder binding: the read layout is not compiled into this build, so there is no root view.
class UserProfileTitleBarBinding2 private constructor() : ViewBinding {
    /**
     * All six view fields start null and nothing here fills them, so callers must null-check or
     * assign them before use.
     */
    var backImage: AppCompatImageView? = null
    var container: LinearLayout? = null
    var avatar: ShapeableImageView? = null
    var nickname: AppCompatTextView? = null
    var levelIcon: AppCompatImageView? = null
    var settingsIcon: AppCompatImageView? = null

    /**
     * Always throws, so any code path that needs the title bar's root fails at that call.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_user_profile_title_bar_read")
    }

    companion object {
        /**
         * The factories discard their inputs; none of them inflates or attaches a view.
         */
        fun inflate(inflater: LayoutInflater): UserProfileTitleBarBinding2 {
            return UserProfileTitleBarBinding2()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): UserProfileTitleBarBinding2 {
            return UserProfileTitleBarBinding2()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): UserProfileTitleBarBinding2 {
            return UserProfileTitleBarBinding2()
        }

        fun from(view: View): UserProfileTitleBarBinding2 {
            return UserProfileTitleBarBinding2()
        }
    }
}
