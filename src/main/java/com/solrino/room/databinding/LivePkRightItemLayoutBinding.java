/*
 * Binds a background view, an info view and a user view to typed fields, with the caller's parent
 * as the root. inflate adds the layout's content into that parent and binds the parent. bind alone
 * works on any view that already holds all three ids.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.MatchConnectUserView;
import com.solrino.room.pk.part.view.PKRightStyleInfoView;

public final class LivePkRightItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the view with id bg; the field name differs from the id, so searching the layout
   * for "background" will not find it.
   */
  @NonNull
  public final View background;

  @NonNull
  public final PKRightStyleInfoView infoView;

  @NonNull
  public final MatchConnectUserView userView;

  private LivePkRightItemLayoutBinding(@NonNull View rootView, @NonNull View background,
      @NonNull PKRightStyleInfoView infoView, @NonNull MatchConnectUserView userView) {
    this.rootView = rootView;
    this.background = background;
    this.infoView = infoView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation, because the content is added directly to
    // this container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pk_right_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkRightItemLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order bg, info_view, user_view, with id updated before each one; if bg
      // exists but info_view does not, the message names info_view and user_view is never
      // searched.
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.info_view;
      PKRightStyleInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.user_view;
      MatchConnectUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // All three views were found; rootView stays uncast because it is the caller's container.
      return new LivePkRightItemLayoutBinding(rootView, background, infoView, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
