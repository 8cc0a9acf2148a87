/*
 * Wraps the root of live_item_quick_barrage_empty_view without looking up any children, so the
 * binding holds only the view that getRoot returns. No cast is made, so a root of any View type is
 * accepted.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveItemQuickBarrageEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiveItemQuickBarrageEmptyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemQuickBarrageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemQuickBarrageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself. addView then attaches it,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_quick_barrage_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemQuickBarrageEmptyViewBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to verify. A null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveItemQuickBarrageEmptyViewBinding(rootView);
  }
}
