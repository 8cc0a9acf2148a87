/*
 * Exposes a layout that is only a ClawTitleView. getRoot and titleView return one shared instance,
 * assigned once in the private constructor. The inflate methods create the view and defer to bind,
 * which checks for null and casts rather than finding children by ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTitleView;

public final class PersonItemClawTitleBinding implements ViewBinding {
  @NonNull
  private final ClawTitleView rootView;

  @NonNull
  public final ClawTitleView titleView;

  private PersonItemClawTitleBinding(@NonNull ClawTitleView rootView,
      @NonNull ClawTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ClawTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawTitleBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ClawTitleView, and throws a ClassCastException otherwise.
    ClawTitleView titleView = (ClawTitleView) rootView;

    return new PersonItemClawTitleBinding((ClawTitleView) rootView, titleView);
  }
}
