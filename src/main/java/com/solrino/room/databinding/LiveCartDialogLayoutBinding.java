/*
 * Binds a ConstraintLayout-rooted layout and exposes six required descendants: two FrameLayouts,
 * two ImageViews and two TextViews. inflate creates the hierarchy and hands it to bind. bind looks
 * the ids up in field order and constructs the binding only when all six are found. The first
 * absent id is named in a NullPointerException, and no partial binding is returned.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveCartDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSwitchOpen;

  @NonNull
  public final TextView tvCartName;

  @NonNull
  public final TextView tvShoppingCart;

  /**
   * Private, so only bind creates instances. The views come in same-typed pairs, so a swapped
   * argument in bind's call would compile and silently wire, say, flRefresh to flContainer.
   */
  private LiveCartDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flRefresh,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSwitchOpen,
      @NonNull TextView tvCartName, @NonNull TextView tvShoppingCart) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flRefresh = flRefresh;
    this.ivRefresh = ivRefresh;
    this.ivSwitchOpen = ivSwitchOpen;
    this.tvCartName = tvCartName;
    this.tvShoppingCart = tvShoppingCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCartDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams from a container. Use
    // the three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCartDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only, with attaching done by hand. This way bind gets
    // the inflated ConstraintLayout rather than the parent, which is what inflate returns when
    // asked to attach. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_cart_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCartDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Example: if iv_refresh is absent, the two FrameLayout lookups succeed and id is left at
    // R.id.iv_refresh. The break skips the other lookups and the constructor, and the message ends
    // with that id's name.
    missingId: {
      id = R.id.fl_container;
      // The lookup searches below rootView only, and each typed assignment also casts. A view with
      // this id that is not a FrameLayout throws ClassCastException instead of taking the null
      // path.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_switch_open;
      ImageView ivSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOpen == null) {
        break missingId;
      }

      id = R.id.tv_cart_name;
      TextView tvCartName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartName == null) {
        break missingId;
      }

      id = R.id.tv_shopping_cart;
      TextView tvShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCart == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a non-ConstraintLayout root with
      // every id present fails here with ClassCastException.
      return new LiveCartDialogLayoutBinding((ConstraintLayout) rootView, flContainer, flRefresh,
          ivRefresh, ivSwitchOpen, tvCartName, tvShoppingCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
