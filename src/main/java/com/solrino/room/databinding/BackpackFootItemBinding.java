/*
 * Binds the backpack_foot_item layout, holding only its FrameLayout root because no child views
 * are looked up.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class BackpackFootItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private BackpackFootItemBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BackpackFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BackpackFootItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.backpack_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static BackpackFootItemBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time, so this check is what turns
    // a null rootView into a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null rootView that is not a FrameLayout fails this cast with ClassCastException.
    return new BackpackFootItemBinding((FrameLayout) rootView);
  }
}
