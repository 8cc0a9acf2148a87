/*
 * Inflates person_layout_member_decoration into a caller's parent and exposes the decoration list
 * container and its title text. inflate attaches the content to parent and passes parent to bind,
 * so the binding's root is the caller's container. bind resolves both ids in order and throws
 * NullPointerException naming the first absent one.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutMemberDecorationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llDecorationList;

  @NonNull
  public final AppCompatTextView tvDecorationTitle;

  private PersonLayoutMemberDecorationBinding(@NonNull View rootView,
      @NonNull LinearLayout llDecorationList, @NonNull AppCompatTextView tvDecorationTitle) {
    this.rootView = rootView;
    this.llDecorationList = llDecorationList;
    this.tvDecorationTitle = tvDecorationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutMemberDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the views to parent directly. bind therefore
    // searches parent, and an earlier child of parent with a matching id would be the one found.
    inflater.inflate(R.layout.person_layout_member_decoration, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutMemberDecorationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ll_decoration_list is checked first, so if both ids are absent only ll_decoration_list
    // appears in the message.
    missingId: {
      id = R.id.ll_decoration_list;
      LinearLayout llDecorationList = ViewBindings.findChildViewById(rootView, id);
      if (llDecorationList == null) {
        break missingId;
      }

      id = R.id.tv_decoration_title;
      AppCompatTextView tvDecorationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDecorationTitle == null) {
        break missingId;
      }

      // The root is kept uncast as a plain View, matching whatever container the caller supplied.
      return new PersonLayoutMemberDecorationBinding(rootView, llDecorationList, tvDecorationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
