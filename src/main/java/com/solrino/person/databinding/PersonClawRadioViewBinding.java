/*
 * Exposes a ShapeableImageView cover, a symbol image and two text views that the
 * person_claw_radio_view layout inflates into a caller's parent. inflate attaches the layout to
 * parent and then binds parent, so the root returned by getRoot is the caller's view. bind
 * resolves the four ids in order and throws on the first one that is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonClawRadioViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * If the view under iv_cover is not a ShapeableImageView, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private PersonClawRadioViewBinding(@NonNull View rootView, @NonNull ShapeableImageView cover,
      @NonNull ImageView symbol, @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.symbol = symbol;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonClawRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout's views are only ever inflated into an
    // existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_claw_radio_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonClawRadioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PersonClawRadioViewBinding(rootView, cover, symbol, number, title);
    }
    // id holds the last lookup attempted; for example, it is tv_number when cover and symbol
    // resolved but the number view did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
