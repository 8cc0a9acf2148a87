/*
 * Provides a ViewBinding whose companion factories each build a new, empty instance, while getRoot
 * always fails with a RuntimeException naming the person_bg_home_layout layout. Holders of one can
 * pass it around but must never ask it for a view.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

public class PersonBgHomeLayoutBinding private constructor() : ViewBinding {
  /**
   * Throws on every call, so any code path that reaches getRoot, such as adding the binding's root
   * to a parent, fails at this point.
   */
  public override fun getRoot(): View = throw RuntimeException("If you want to use this theme, please compiled this layout person_bg_home_layout")

  public companion object {
    public fun inflate(inflater: LayoutInflater): PersonBgHomeLayoutBinding =
        PersonBgHomeLayoutBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonBgHomeLayoutBinding =
        PersonBgHomeLayoutBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean):
        PersonBgHomeLayoutBinding = PersonBgHomeLayoutBinding()

    public fun bind(view: View): PersonBgHomeLayoutBinding = PersonBgHomeLayoutBinding()
  }
}
