/*
 * Wraps layout_mic_user_limit_view, a LinearLayout with two MicSettingItemView entries bound from
 * item_all_user and item_specify_user. An instance comes from inflate, which inflates detached and
 * can then attach to a parent, or from bind on an existing root. Both paths end in bind, which
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class LayoutMicUserLimitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MicSettingItemView itemAllUser;

  @NonNull
  public final MicSettingItemView itemSpecifyUser;

  private LayoutMicUserLimitViewBinding(@NonNull LinearLayout rootView,
      @NonNull MicSettingItemView itemAllUser, @NonNull MicSettingItemView itemSpecifyUser) {
    this.rootView = rootView;
    this.itemAllUser = itemAllUser;
    this.itemSpecifyUser = itemSpecifyUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicUserLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicUserLimitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout's own LinearLayout. Attaching
    // inside this call would instead return the parent, and bind would then cast the parent and
    // search it.
    View root = inflater.inflate(R.layout.layout_mic_user_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicUserLimitViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_all_user;
      MicSettingItemView itemAllUser = ViewBindings.findChildViewById(rootView, id);
      if (itemAllUser == null) {
        break missingId;
      }

      id = R.id.item_specify_user;
      MicSettingItemView itemSpecifyUser = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecifyUser == null) {
        break missingId;
      }

      return new LayoutMicUserLimitViewBinding((LinearLayout) rootView, itemAllUser,
          itemSpecifyUser);
    }
    // Reached only when a lookup returned null, and id still holds that lookup's value; for
    // example, if only the second view is absent, the message names item_specify_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
