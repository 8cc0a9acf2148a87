/*
 * Describes one earnings row with a background view, two icons, and title and value texts, all as
 * mutable nullable properties. The factories build an instance without touching the inflater,
 * parent or view, so each property stays null until a caller assigns it. getRoot throws a
 * RuntimeException on every call.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

public class PersonLayoutPersonEarningsReadBinding private constructor() : ViewBinding {
  public var backgroundView: View? = null

  public var iconView: AppCompatImageView? = null

  public var titleText: TextView? = null

  public var valueText: TextView? = null

  public var endIcon: AppCompatImageView? = null

  public override fun getRoot(): View = throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_earnings_read")

  public companion object {
    public fun inflate(inflater: LayoutInflater): PersonLayoutPersonEarningsReadBinding =
        PersonLayoutPersonEarningsReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup):
        PersonLayoutPersonEarningsReadBinding = PersonLayoutPersonEarningsReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean):
        PersonLayoutPersonEarningsReadBinding = PersonLayoutPersonEarningsReadBinding()

    // The given view is left untouched, and the returned binding keeps no reference to it.
    public fun bind(view: View): PersonLayoutPersonEarningsReadBinding =
        PersonLayoutPersonEarningsReadBinding()
  }
}
