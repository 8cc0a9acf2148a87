/*
 * Gives typed access to the props list, count text and type text of the
 * person_layout_item_my_props_area layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id and returns a binding, or throws with the
 * name of the first id it cannot find. Callers can also pass bind a tree that was inflated
 * elsewhere.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutItemMyPropsAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPropsContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType;

  private PersonLayoutItemMyPropsAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPropsContent, @NonNull TextView tvCount, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rvPropsContent = rvPropsContent;
    this.tvCount = tvCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutItemMyPropsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutItemMyPropsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below does the attaching, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.person_layout_item_my_props_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutItemMyPropsAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, so when several ids are absent only the earliest is reported:
    // with tv_count and tv_type both missing, the message names tv_count.
    missingId: {
      id = R.id.rv_props_content;
      RecyclerView rvPropsContent = ViewBindings.findChildViewById(rootView, id);
      if (rvPropsContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup has succeeded, so a root of another
      // type fails with ClassCastException and not with the missing-id error.
      return new PersonLayoutItemMyPropsAreaBinding((ConstraintLayout) rootView, rvPropsContent,
          tvCount, tvType);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message ends
    // in id/tv_type when that is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
