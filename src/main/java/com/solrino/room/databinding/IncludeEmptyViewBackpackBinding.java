/*
 * Binds the include_empty_view_backpack layout, a LinearLayout root holding an icon, a message
 * text view and the tv_go_gacha text view, and exposes them as typed fields. inflate builds the
 * tree from the resource and passes it to bind, and bind also works on a tree already in place.
 * llEmptyViewContainer is the root itself, the same object getRoot returns. A missing required
 * child stops binding with a NullPointerException that names its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeEmptyViewBackpackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout llEmptyViewContainer;

  @NonNull
  public final TextView tvGoGacha;

  /**
   * Private; bind is the only caller and passes views only after each lookup succeeded.
   */
  private IncludeEmptyViewBackpackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyTv,
      @NonNull LinearLayout llEmptyViewContainer, @NonNull TextView tvGoGacha) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.llEmptyViewContainer = llEmptyViewContainer;
    this.tvGoGacha = tvGoGacha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given parent layout params nor attached, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_empty_view_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewBackpackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order empty_icon, empty_tv, tv_go_gacha decides which id the error names when more
      // than one is absent.
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // No lookup is needed because this is the root cast to LinearLayout; a root of another type
      // throws ClassCastException instead.
      LinearLayout llEmptyViewContainer = (LinearLayout) rootView;

      id = R.id.tv_go_gacha;
      TextView tvGoGacha = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGacha == null) {
        break missingId;
      }

      return new IncludeEmptyViewBackpackBinding((LinearLayout) rootView, emptyIcon, emptyTv,
          llEmptyViewContainer, tvGoGacha);
    }
    // id holds the value assigned just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
