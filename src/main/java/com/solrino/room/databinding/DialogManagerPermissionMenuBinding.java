/*
 * Gives typed access to the dialog_manager_permission_menu layout: a LinearLayout root holding a
 * RecyclerView and a removal text. inflate builds the tree and passes it to bind. bind looks up
 * the recycler first and the text second, and throws naming the first id not found, so a layout
 * lacking both reports only recycler.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogManagerPermissionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView removeText;

  private DialogManagerPermissionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView removeText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.removeText = removeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent true, it must be non-null.
    View root = inflater.inflate(R.layout.dialog_manager_permission_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so the break below knows which one failed.
    missingId: {
      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_manage_remove;
      AppCompatTextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      // The root cast means a root that is not a LinearLayout throws ClassCastException after both
      // lookups pass.
      return new DialogManagerPermissionMenuBinding((LinearLayout) rootView, recyclerView,
          removeText);
    }
    // Reports the missing id by resource name as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
