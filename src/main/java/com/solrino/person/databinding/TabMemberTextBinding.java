/*
 * Binds tab_member_text, a ConstraintLayout root holding two Space views and one TextView. Both
 * inflate overloads pass the inflated root to bind, which requires space1, space2 and the text
 * view in that order before the private constructor runs. A binding therefore exists only when all
 * three children are present.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabMemberTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Space children are required by bind even though a Space draws nothing, so removing either
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView text;

  private TabMemberTextBinding(@NonNull ConstraintLayout rootView, @NonNull Space space1,
      @NonNull Space space2, @NonNull TextView text) {
    this.rootView = rootView;
    this.space1 = space1;
    this.space2 = space2;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMemberTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMemberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, without attaching; attaching happens only below,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_member_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMemberTextBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // This TextView uses the framework id android.R.id.text1, while the spaces use app ids, so
      // the layout must mix @id/space1 and @id/space2 with @android:id/text1.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TabMemberTextBinding((ConstraintLayout) rootView, space1, space2, text);
    }
    // Suppose both spaces are found but text1 is not. Then id holds android.R.id.text1 and the
    // message names android:id/text1; a missing space1 would be reported first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
