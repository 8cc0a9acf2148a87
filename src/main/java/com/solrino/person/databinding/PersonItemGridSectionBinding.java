/*
 * Holds typed references to the four required child views of the person_item_grid_section layout,
 * which has a RelativeLayout root. Callers either inflate the layout, optionally adding it to a
 * parent, or hand an existing view to bind. bind looks up each child by id and builds the holder
 * only when all four are found; otherwise it throws with the name of the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonItemGridSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tabIconLayout;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PersonItemGridSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout tabIconLayout, @NonNull TextView messageCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabIconLayout = tabIconLayout;
    this.messageCount = messageCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemGridSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemGridSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_grid_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemGridSectionBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so on failure it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, skipping the return, so only a complete set of
    // views reaches the constructor.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_icon;
      LinearLayout tabIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIconLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new PersonItemGridSectionBinding((RelativeLayout) rootView, icon, tabIconLayout,
          messageCount, title);
    }
    // getResourceName gives the full package:type/entry name. For example, if icon and
    // tabIconLayout are found but tv_message_count is not, the message ends in
    // id/tv_message_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
