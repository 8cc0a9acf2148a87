/*
 * Binds the result image and the streak text of the PK result layout to typed fields. inflate adds
 * the layout's views into the given parent and binds that parent, so the binding's root is the
 * caller's view group. bind alone works on any root that holds both ids.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutPkResultViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkResult;

  @NonNull
  public final TextView tvWillStreak;

  private LayoutPkResultViewBinding(@NonNull View rootView, @NonNull ImageView ivPkResult,
      @NonNull TextView tvWillStreak) {
    this.rootView = rootView;
    this.ivPkResult = ivPkResult;
    this.tvWillStreak = tvWillStreak;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkResultViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The image is checked first, so when both views are absent the exception names
      // iv_pk_result.
      id = R.id.iv_pk_result;
      ImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = R.id.tv_will_streak;
      TextView tvWillStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvWillStreak == null) {
        break missingId;
      }

      return new LayoutPkResultViewBinding(rootView, ivPkResult, tvWillStreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPkResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the views are attached straight into it and it
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pk_result_view, parent);
    return bind(parent);
  }
}
