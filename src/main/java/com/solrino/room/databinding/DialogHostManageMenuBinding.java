/*
 * Binds the dialog_host_manage_menu layout, exposing its LinearLayout root through getRoot and
 * seven children, four TextViews and three plain Views, as typed fields. inflate makes the tree
 * and calls bind. bind finds every child by ID in field order and throws a NullPointerException
 * naming the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogHostManageMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All three divideLine fields are plain Views, so they offer only the View API.
   */
  @NonNull
  public final View divideLine1;

  @NonNull
  public final View divideLine2;

  @NonNull
  public final View divideLine3;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvManagersList;

  /**
   * The field name and ID differ in case. This one is looked up under
   * R.id.tv_remove_user_from_managerlist, and that is the name shown if it is missing.
   */
  @NonNull
  public final TextView tvRemoveUserFromManagerList;

  @NonNull
  public final TextView tvShutDown;

  private DialogHostManageMenuBinding(@NonNull LinearLayout rootLayout,
      @NonNull View divideLine1, @NonNull View divideLine2, @NonNull View divideLine3,
      @NonNull TextView tvAddBlack, @NonNull TextView tvManagersList,
      @NonNull TextView tvRemoveUserFromManagerList, @NonNull TextView tvShutDown) {
    this.rootLayout = rootLayout;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.divideLine3 = divideLine3;
    this.tvAddBlack = tvAddBlack;
    this.tvManagersList = tvManagersList;
    this.tvRemoveUserFromManagerList = tvRemoveUserFromManagerList;
    this.tvShutDown = tvShutDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogHostManageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHostManageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned. parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_host_manage_menu, parent, false);
    // attachToParent true with a null parent throws at addView, so pass a parent whenever this is
    // set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHostManageMenuBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. For example, if the three divideLine views are found but
    // tv_add_black is not, the block exits with id at R.id.tv_add_black.
    missingId: {
      id = R.id.divide_line1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.divide_line2;
      View divideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.divide_line3;
      View divideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine3 == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tv_managers_list;
      TextView tvManagersList = ViewBindings.findChildViewById(rootView, id);
      if (tvManagersList == null) {
        break missingId;
      }

      id = R.id.tv_remove_user_from_managerlist;
      TextView tvRemoveUserFromManagerList = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveUserFromManagerList == null) {
        break missingId;
      }

      id = R.id.tv_shut_down;
      TextView tvShutDown = ViewBindings.findChildViewById(rootView, id);
      if (tvShutDown == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout.
      return new DialogHostManageMenuBinding((LinearLayout) rootView, divideLine1, divideLine2,
          divideLine3, tvAddBlack, tvManagersList, tvRemoveUserFromManagerList, tvShutDown);
    }
    // Resolves the stored ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
