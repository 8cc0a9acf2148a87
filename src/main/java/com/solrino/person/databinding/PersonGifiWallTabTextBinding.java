/*
 * Wraps a layout whose root is a single TextView, exposing it both through getRoot and as tabText;
 * inflate creates the view and bind casts it.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonGifiWallTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private PersonGifiWallTabTextBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonGifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonGifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_gifi_wall_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonGifiWallTabTextBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument; a null rootView throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is the tab text, so tabText and rootView are the
    // same object. A root that is not a TextView throws ClassCastException.
    TextView tabText = (TextView) rootView;

    return new PersonGifiWallTabTextBinding((TextView) rootView, tabText);
  }
}
