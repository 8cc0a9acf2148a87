/*
 * Binds the blade and stick image views of the live_layout_windmill layout. inflate places the
 * layout's views inside the given parent and binds the parent itself, so the parent becomes the
 * binding's root. bind alone works on any view whose descendants carry both IDs.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutWindmillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found under R.id.windmill_blade, and stickView under R.id.windmill_stick, so the field names
   * do not match the layout IDs.
   */
  @NonNull
  public final ImageView bladeView;

  @NonNull
  public final ImageView stickView;

  private LiveLayoutWindmillBinding(@NonNull View rootView, @NonNull ImageView bladeView,
      @NonNull ImageView stickView) {
    this.rootView = rootView;
    this.bladeView = bladeView;
    this.stickView = stickView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutWindmillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_windmill, parent);
    // Binds the parent rather than a separate root. The two-argument inflate returns parent when
    // it attaches, so both refer to the same view.
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutWindmillBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The blade is looked up before the stick, so its ID is the one reported when both are
    // missing.
    missingId: {
      id = R.id.windmill_blade;
      ImageView bladeView = ViewBindings.findChildViewById(rootView, id);
      if (bladeView == null) {
        break missingId;
      }

      id = R.id.windmill_stick;
      ImageView stickView = ViewBindings.findChildViewById(rootView, id);
      if (stickView == null) {
        break missingId;
      }

      return new LiveLayoutWindmillBinding(rootView, bladeView, stickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
