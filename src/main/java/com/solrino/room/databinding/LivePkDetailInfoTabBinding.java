/*
 * Wraps the live_pk_detail_info_tab layout, whose RelativeLayout root holds one text view exposed
 * as text. inflate creates the tree and calls bind. With a single child, bind checks it directly
 * and throws if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LivePkDetailInfoTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private LivePkDetailInfoTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkDetailInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkDetailInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_pk_detail_info_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkDetailInfoTabBinding bind(@NonNull View rootView) {
    // The child carries the platform id android.R.id.text1 rather than an app id, so the lookup
    // and the error message both use that framework resource.
    TextView text = ViewBindings.findChildViewById(rootView, android.R.id.text1);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(android.R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
    return new LivePkDetailInfoTabBinding((RelativeLayout) rootView, text);
  }
}
