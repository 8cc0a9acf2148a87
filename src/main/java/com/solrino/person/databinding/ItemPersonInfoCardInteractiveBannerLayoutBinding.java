/*
 * Binds a layout whose root is itself the only TextView, so the same view fills both the root and
 * the text field. The inflate overloads create that TextView and hand it to bind, which does no
 * child lookup.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ItemPersonInfoCardInteractiveBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemPersonInfoCardInteractiveBannerLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_info_card_interactive_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups there is no missing-id path. The only checks are the explicit null test
   * and the TextView casts, which throw ClassCastException for any other view type.
   */
  @NonNull
  public static ItemPersonInfoCardInteractiveBannerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPersonInfoCardInteractiveBannerLayoutBinding((TextView) rootView, (TextView) rootView);
  }
}
