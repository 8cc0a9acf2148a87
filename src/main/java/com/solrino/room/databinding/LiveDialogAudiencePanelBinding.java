/*
 * Binds a ConstraintLayout-rooted panel layout holding a KilaTabLayout, two ImageViews and two
 * FrameLayouts, and exposes them as final fields. inflate produces the hierarchy and passes it to
 * bind. bind requires all five ids, stops at the first one missing and reports it by resource name
 * in a NullPointerException. Otherwise it builds the binding through the private constructor.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class LiveDialogAudiencePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Typed as KilaTabLayout, so the view under tab_layout must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  /**
   * Private and does no checks of its own. flRefresh and mainContainer are both FrameLayouts, and
   * ivMore and ivRefresh are both ImageViews, so bind's argument order is what keeps each field on
   * the right view.
   */
  private LiveDialogAudiencePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivMore, @NonNull ImageView ivRefresh,
      @NonNull FrameLayout mainContainer, @NonNull KilaTabLayout tabLayout) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.ivMore = ivMore;
    this.ivRefresh = ivRefresh;
    this.mainContainer = mainContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogAudiencePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogAudiencePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so LayoutParams match it. The manual addView keeps bind's input as the
    // inflated root rather than the parent, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.live_dialog_audience_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogAudiencePanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Lookups run in field order. For example, if fl_refresh is present but iv_more is not, id
    // holds R.id.iv_more when the break jumps to the exception, and the last three lookups never
    // run.
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The R field is used exactly as declared. The camelCase name differs from the snake_case
      // ids around it, so searches for this view by id need that spelling.
      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all five lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new LiveDialogAudiencePanelBinding((ConstraintLayout) rootView, flRefresh, ivMore,
          ivRefresh, mainContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
