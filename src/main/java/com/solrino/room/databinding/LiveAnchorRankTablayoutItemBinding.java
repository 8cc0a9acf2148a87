/*
 * Binds a layout made of a single RadioButton. Both inflate overloads end in bind, which
 * null-checks the root and casts it. getRoot then hands back the RadioButton, so callers can use
 * it as one without a cast.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveAnchorRankTablayoutItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private LiveAnchorRankTablayoutItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAnchorRankTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAnchorRankTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can give the button LayoutParams
    // suited to that parent. The optional addView happens by hand afterwards, so bind still
    // receives the button itself.
    View root = inflater.inflate(R.layout.live_anchor_rank_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAnchorRankTablayoutItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be a RadioButton or subclass. Any other non-null root
    // throws ClassCastException here, after the null check has passed.
    return new LiveAnchorRankTablayoutItemBinding((RadioButton) rootView);
  }
}
