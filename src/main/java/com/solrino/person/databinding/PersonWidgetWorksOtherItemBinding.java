/*
 * Binds person_widget_works_other_item, a single item whose root is an RCFrameLayout holding a
 * cover image and a title text. inflate passes the new tree to bind. bind requires both children
 * and reuses the root for itemLayout, so the same view is reachable through getRoot and through
 * itemLayout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

/**
 * @see com.solrino.person.R.layout#person_widget_works_other_item
 */
public final class PersonWidgetWorksOtherItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final ImageView bgCoverImage;

  @NonNull
  public final TextView bottomTitleText;

  /**
   * The same object as the private root, not a separate child. Changes made through itemLayout
   * affect getRoot() and the reverse.
   */
  @NonNull
  public final RCFrameLayout itemLayout;

  private PersonWidgetWorksOtherItemBinding(@NonNull RCFrameLayout rootView,
      @NonNull ImageView bgCoverImage, @NonNull TextView bottomTitleText,
      @NonNull RCFrameLayout itemLayout) {
    this.rootView = rootView;
    this.bgCoverImage = bgCoverImage;
    this.bottomTitleText = bottomTitleText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.person_widget_works_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetWorksOtherItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cover image is checked first, so when both children are absent the reported id is
      // bg_cover_iv.
      id = R.id.bg_cover_iv;
      ImageView bgCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImage == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleText == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, so it can never be the missing view. A
      // root that is not an RCFrameLayout throws a ClassCastException here instead.
      RCFrameLayout itemLayout = (RCFrameLayout) rootView;

      return new PersonWidgetWorksOtherItemBinding((RCFrameLayout) rootView, bgCoverImage,
          bottomTitleText, itemLayout);
    }
    // Reached only when one of the two child lookups broke out. For example, a missing
    // bottom_title_tv gives a message ending in "id/bottom_title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
