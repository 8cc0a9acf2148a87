/*
 * Binds three children of a tab layout to typed fields: a ScrollFrameLayout under
 * fragment_container, an anchor selection layout and a ViewStub that stays empty until inflated.
 * inflate creates the tab detached, optionally adds it to a parent, and passes the new root to
 * bind. bind requires all three children and casts the root to ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pk.ScrollFrameLayout;
import com.solrino.room.pk.part.view.PKAnchorSelectLayout;

public final class LivePkTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollFrameLayout fragmentContainer;

  @NonNull
  public final PKAnchorSelectLayout pkAnchorSelect;

  /**
   * Holds the stub itself; once a caller inflates it, the stub is replaced in the hierarchy by its
   * layout, so this field then points at a view no longer attached.
   */
  @NonNull
  public final ViewStub vsbTopUser;

  private LivePkTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollFrameLayout fragmentContainer,
      @NonNull PKAnchorSelectLayout pkAnchorSelect, @NonNull ViewStub vsbTopUser) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.pkAnchorSelect = pkAnchorSelect;
    this.vsbTopUser = vsbTopUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens below, and a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.live_pk_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkTabBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      ScrollFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pk_anchor_select;
      PKAnchorSelectLayout pkAnchorSelect = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorSelect == null) {
        break missingId;
      }

      // The stub is looked up like any other child, so bind must run while the stub is still in
      // the tree; after the stub has been inflated, this lookup can fail and end in the
      // missing-view error.
      id = R.id.vsb_top_user;
      ViewStub vsbTopUser = ViewBindings.findChildViewById(rootView, id);
      if (vsbTopUser == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after all three lookups
      // succeed.
      return new LivePkTabBinding((ConstraintLayout) rootView, fragmentContainer, pkAnchorSelect,
          vsbTopUser);
    }
    // For example, if fragment_container and pk_anchor_select exist but the stub does not, id
    // holds R.id.vsb_top_user, and the message ends in "id/vsb_top_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
