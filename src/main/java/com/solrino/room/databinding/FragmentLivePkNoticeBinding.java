/*
 * Wraps the fragment_live_pk_notice layout, whose FrameLayout root must contain one TextView with
 * the id live_pk_content. inflate produces the root and passes it to bind, which looks the
 * TextView up and either builds the binding or throws naming the missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentLivePkNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView livePkContent;

  private FragmentLivePkNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView livePkContent) {
    this.rootView = rootView;
    this.livePkContent = livePkContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the caller must place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_pk_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_pk_content;
      TextView livePkContent = ViewBindings.findChildViewById(rootView, id);
      if (livePkContent == null) {
        break missingId;
      }

      // The FrameLayout cast matches the declared root type; a root of another type would throw
      // ClassCastException.
      return new FragmentLivePkNoticeBinding((FrameLayout) rootView, livePkContent);
    }
    // Reached only through the single break above, so id here is always live_pk_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
