/*
 * Binds the mic question state layout to two image views and two text views, one pair for the mic
 * and one for the price. inflate attaches the layout's views into the caller's parent and then
 * binds that parent, so getRoot returns the container. bind checks each id in alphabetical order
 * and throws with the name of the first one that is absent.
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

public final class ViewMicQuestionStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView micIv;

  @NonNull
  public final TextView micTv;

  @NonNull
  public final ImageView priceIv;

  @NonNull
  public final TextView priceTv;

  private ViewMicQuestionStateBinding(@NonNull View rootView, @NonNull ImageView micIv,
      @NonNull TextView micTv, @NonNull ImageView priceIv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.micIv = micIv;
    this.micTv = micTv;
    this.priceIv = priceIv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicQuestionStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, because the content goes into parent and parent is the root
    // searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the inflated views to it.
    inflater.inflate(R.layout.view_mic_question_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMicQuestionStateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup records its id before the null check. For example, if mic_tv is missing, the
    // break leaves id at R.id.mic_tv and price_iv and price_tv are never checked.
    missingId: {
      id = R.id.mic_iv;
      ImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micTv = ViewBindings.findChildViewById(rootView, id);
      if (micTv == null) {
        break missingId;
      }

      id = R.id.price_iv;
      ImageView priceIv = ViewBindings.findChildViewById(rootView, id);
      if (priceIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Two ImageView and two TextView arguments share types, so this order must match the
      // constructor to avoid swapped fields.
      return new ViewMicQuestionStateBinding(rootView, micIv, micTv, priceIv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
