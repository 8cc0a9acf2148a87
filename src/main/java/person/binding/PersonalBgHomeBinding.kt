/*
 * Stands in for a view binding whose layout is absent from this build. Any factory call yields a
 * fresh, empty instance, so code compiles against the type and fails only when the root is
 * requested.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

// Placeholder binding: the layout is not compiled into this build, so there is no root view.
class PersonalBgHomeBinding private constructor() : ViewBinding {
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_bg_home_layout")
    }

    companion object {
        /**
         * Every factory ignores its inflater, parent and attach flag, so nothing is inflated or
         * attached and repeated calls return distinct empty objects.
         */
        fun inflate(inflater: LayoutInflater): PersonalBgHomeBinding {
            return PersonalBgHomeBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonalBgHomeBinding {
            return PersonalBgHomeBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonalBgHomeBinding {
            return PersonalBgHomeBinding()
        }

        fun from(view: View): PersonalBgHomeBinding {
            return PersonalBgHomeBinding()
        }
    }
}
