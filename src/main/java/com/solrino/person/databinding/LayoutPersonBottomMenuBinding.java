/*
 * Wraps the layout_person_bottom_menu layout, a ConstraintLayout root with three ImageViews and a
 * TextView, in a typed holder. The inflate overloads build the root, add it to a parent only on
 * request, and pass it to bind. bind finds the arrow, flag, icon and title children by id in that
 * order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutPersonBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutPersonBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView flagIcon, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.flagIcon = flagIcon;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates standalone, with no parent for layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_person_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the lines after this block with id still set to that lookup's
    // id, so the error names the missing child.
    missingId: {
      id = R.id.icon_arrow_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only the root is cast; if the layout's root is not a ConstraintLayout, this throws
      // ClassCastException.
      return new LayoutPersonBottomMenuBinding((ConstraintLayout) rootView, arrowIcon, flagIcon,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
