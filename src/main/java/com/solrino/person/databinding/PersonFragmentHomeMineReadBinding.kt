/*
 * Holds nullable references to the parts of a personal home screen: two frames, a scroll view, a
 * toolbar, a list container and two nested bindings. Every companion factory returns a fresh
 * instance whose properties start null, and this class never fills them, while getRoot always
 * throws. Callers must null-check each property and never read the root.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.person.personal.view.PersonalListContainer

public class PersonFragmentHomeMineReadBinding private constructor() : ViewBinding {
  public var topFrame: FrameLayout? = null

  public var scrollView: PersonalCenterNestedScrollView? = null

  public var toolBar: PersonalCenterToolBarTheme? = null

  /**
   * When set, this nested binding's own getRoot also throws.
   */
  public var bgHomeBinding: PersonBgHomeLayoutBinding? = null

  public var personalListBinding: PersonLayoutPersonalListReadBinding? = null

  public var listContainer: PersonalListContainer? = null

  public var bottomFrame: FrameLayout? = null

  public override fun getRoot(): View = throw RuntimeException("If you want to use this theme, please compiled this layout person_fragment_home_mine_read")

  public companion object {
    // The three inflate overloads and bind do not read their arguments, so parent never gains a
    // child and attachToParent has no effect.
    public fun inflate(inflater: LayoutInflater): PersonFragmentHomeMineReadBinding =
        PersonFragmentHomeMineReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup):
        PersonFragmentHomeMineReadBinding = PersonFragmentHomeMineReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean):
        PersonFragmentHomeMineReadBinding = PersonFragmentHomeMineReadBinding()

    public fun bind(view: View): PersonFragmentHomeMineReadBinding = PersonFragmentHomeMineReadBinding()
  }
}
