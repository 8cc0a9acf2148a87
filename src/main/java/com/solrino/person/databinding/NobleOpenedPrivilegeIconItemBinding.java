/*
 * Binds the views of noble_opened_privilege_icon_item, a LinearLayout root with an ImageView and
 * two TextViews, to typed final fields. inflate builds the tree and gives its root to bind. bind
 * resolves the three ids and returns a binding only when all are found, so every field of an
 * instance is non-null.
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

public final class NobleOpenedPrivilegeIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrivilegeIcon;

  @NonNull
  public final TextView tvPrivilegeDesc;

  @NonNull
  public final TextView tvPrivilegeName;

  private NobleOpenedPrivilegeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPrivilegeIcon, @NonNull TextView tvPrivilegeDesc,
      @NonNull TextView tvPrivilegeName) {
    this.rootView = rootView;
    this.ivPrivilegeIcon = ivPrivilegeIcon;
    this.tvPrivilegeDesc = tvPrivilegeDesc;
    this.tvPrivilegeName = tvPrivilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; nothing here adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value returned here; any parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.noble_opened_privilege_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleOpenedPrivilegeIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, description, name. id is set before each search, so a break leaves the
    // first missing id for the exception message.
    missingId: {
      id = R.id.iv_privilege_icon;
      ImageView ivPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privilege_desc;
      TextView tvPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_name;
      TextView tvPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeName == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; another type throws ClassCastException.
      return new NobleOpenedPrivilegeIconItemBinding((LinearLayout) rootView, ivPrivilegeIcon,
          tvPrivilegeDesc, tvPrivilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
