/*
 * Represents a quick-lane item with only an icon and a title, both nullable and initially null.
 * Its four companion factories return a new, empty instance whatever their inputs, and getRoot
 * throws a RuntimeException naming person_layout_person_quick_lane_item_read.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

public class PersonLayoutPersonQuickLaneItemReadBinding private constructor() : ViewBinding {
  public var iconView: AppCompatImageView? = null

  public var titleText: TextView? = null

  public override fun getRoot(): View = throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_quick_lane_item_read")

  public companion object {
    public fun inflate(inflater: LayoutInflater): PersonLayoutPersonQuickLaneItemReadBinding =
        PersonLayoutPersonQuickLaneItemReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup):
        PersonLayoutPersonQuickLaneItemReadBinding = PersonLayoutPersonQuickLaneItemReadBinding()

    // Passing attachToParent as true still leaves parent unchanged, because no view is created or
    // added.
    public fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean):
        PersonLayoutPersonQuickLaneItemReadBinding = PersonLayoutPersonQuickLaneItemReadBinding()

    public fun bind(view: View): PersonLayoutPersonQuickLaneItemReadBinding =
        PersonLayoutPersonQuickLaneItemReadBinding()
  }
}
