/*
 * Implements ViewBinding for a quick lane section holding a lane indicator and a recycler view,
 * both nullable and left null. The constructor is private, so the companion factories are the only
 * way to build it, and each returns a fresh empty instance. Reading root raises RuntimeException,
 * so a caller cannot attach this binding to a window or parent.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.person.personal.center.theme.view.LaneIndicatorView

// Stand-in binding for a layout this theme does not compile; getRoot() always throws.
class QuickLaneBinding private constructor() : ViewBinding {

    var laneIndicator: LaneIndicatorView? = null
    var recyclerView: UxinRecyclerView? = null

    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_quick_lane_read")
    }

    companion object {
        fun inflate(inflater: LayoutInflater): QuickLaneBinding {
            return QuickLaneBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QuickLaneBinding {
            return QuickLaneBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): QuickLaneBinding {
            return QuickLaneBinding()
        }

        fun bind(view: View): QuickLaneBinding {
            return QuickLaneBinding()
        }
    }
}
