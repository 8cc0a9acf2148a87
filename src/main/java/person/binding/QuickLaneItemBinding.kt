/*
 * Implements ViewBinding for one quick lane entry with an icon and a title, both nullable and
 * never assigned here. Every inflate overload and bind return a new empty instance whichever
 * overload is chosen. Code that creates one binding per entry gets objects whose views stay null,
 * and asking any of them for root throws RuntimeException.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

// Stand-in binding for a layout this theme does not compile; getRoot() always throws.
class QuickLaneItemBinding private constructor() : ViewBinding {

    var quickLaneIcon: AppCompatImageView? = null
    var title: TextView? = null

    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_quick_lane_item_read")
    }

    companion object {
        fun inflate(inflater: LayoutInflater): QuickLaneItemBinding {
            return QuickLaneItemBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QuickLaneItemBinding {
            return QuickLaneItemBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup,
                    attachToParent: Boolean): QuickLaneItemBinding {
            return QuickLaneItemBinding()
        }

        fun bind(view: View): QuickLaneItemBinding {
            return QuickLaneItemBinding()
        }
    }
}
