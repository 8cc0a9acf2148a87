/*
 * Implements the ViewBinding contract for the quick lane read layout without inflating anything.
 * Every factory returns a fresh instance whose view fields are null, and asking for its root view
 * throws. Callers that use the factories must therefore assign or null-check recyclerView and
 * laneIndicator themselves, and must never call getRoot.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.person.personal.center.theme.view.LaneIndicatorView

/**
 * 快速到达
 */
class PersonLayoutPersonQuickLaneReadBinding private constructor(): ViewBinding {

    /**
     * Starts null and nothing in this class assigns it, so every read needs a null check.
     */
    var recyclerView: UxinRecyclerView? = null
    var laneIndicator: LaneIndicatorView? = null

    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_quick_lane_read")
    }

    /**
     * All four overloads ignore their arguments, so no view is inflated or attached to the parent,
     * even when attachToParent is true.
     */
    companion object QuickLaneBindingFactory {

        fun inflate(inflater: LayoutInflater): PersonLayoutPersonQuickLaneReadBinding {
            return PersonLayoutPersonQuickLaneReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonLayoutPersonQuickLaneReadBinding {
            return PersonLayoutPersonQuickLaneReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonLayoutPersonQuickLaneReadBinding {
            return PersonLayoutPersonQuickLaneReadBinding()
        }

        fun bind(view: View): PersonLayoutPersonQuickLaneReadBinding {
            return PersonLayoutPersonQuickLaneReadBinding()
        }
    }
}
