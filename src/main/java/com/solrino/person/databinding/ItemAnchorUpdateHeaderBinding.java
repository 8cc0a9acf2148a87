/*
 * Binds item_anchor_update_header: a LinearLayout root with one ImageView, ivNotDistrub, and two
 * TextViews, tvCloseAnchorAlert and tvOpendAnchor. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the three children in that order and throws a
 * NullPointerException naming the first one not found.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class ItemAnchorUpdateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotDistrub;

  @NonNull
  public final TextView tvCloseAnchorAlert;

  @NonNull
  public final TextView tvOpendAnchor;

  /**
   * Private, so every instance comes from bind with all three views non-null.
   */
  private ItemAnchorUpdateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotDistrub, @NonNull TextView tvCloseAnchorAlert,
      @NonNull TextView tvOpendAnchor) {
    this.rootView = rootView;
    this.ivNotDistrub = ivNotDistrub;
    this.tvCloseAnchorAlert = tvCloseAnchorAlert;
    this.tvOpendAnchor = tvOpendAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_anchor_update_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorUpdateHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The ids are used as they are spelled in the layout. A renamed id in the layout makes this
      // lookup fail and report iv_not_distrub.
      id = R.id.iv_not_distrub;
      ImageView ivNotDistrub = ViewBindings.findChildViewById(rootView, id);
      if (ivNotDistrub == null) {
        break missingId;
      }

      id = R.id.tv_close_anchor_alert;
      TextView tvCloseAnchorAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAnchorAlert == null) {
        break missingId;
      }

      id = R.id.tv_opend_anchor;
      TextView tvOpendAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvOpendAnchor == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed, so a root of
      // another type throws ClassCastException at this point.
      return new ItemAnchorUpdateHeaderBinding((LinearLayout) rootView, ivNotDistrub,
          tvCloseAnchorAlert, tvOpendAnchor);
    }
    // id holds the failed lookup, for example tv_opend_anchor when only that view is absent, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
