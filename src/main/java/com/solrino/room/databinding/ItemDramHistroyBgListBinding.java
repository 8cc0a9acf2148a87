/*
 * Wraps item_dram_histroy_bg_list, a ConstraintLayout containing one AppCompatTextView exposed as
 * typeName. Both inflate overloads go through bind, which finds that one child by id and throws
 * naming tv_type_name if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemDramHistroyBgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView typeName;

  private ItemDramHistroyBgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView typeName) {
    this.rootView = rootView;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramHistroyBgListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, since no LayoutParams are built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramHistroyBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so the returned view is the ConstraintLayout itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.item_dram_histroy_bg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramHistroyBgListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tv_type_name;
      // The tv_type_name view must be an AppCompatTextView or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDramHistroyBgListBinding((ConstraintLayout) rootView, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
