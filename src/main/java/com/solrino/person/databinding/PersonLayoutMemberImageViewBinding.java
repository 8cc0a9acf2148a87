/*
 * Inflates person_layout_member_image_view into a caller's parent and exposes its top image and
 * bottom name text. inflate attaches the content and binds parent itself, so getRoot returns the
 * caller's container. bind checks both ids and throws NullPointerException with the resource name
 * of the first one missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutMemberImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final AppCompatTextView tvBottomName;

  private PersonLayoutMemberImageViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivTopImage, @NonNull AppCompatTextView tvBottomName) {
    this.rootView = rootView;
    this.ivTopImage = ivTopImage;
    this.tvBottomName = tvBottomName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutMemberImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent by this call. Lookups then run over parent's children in
    // order, so a matching id already present in parent wins.
    inflater.inflate(R.layout.person_layout_member_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutMemberImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // iv_top_image is looked up before tv_bottom_name, so that is the id reported when both are
    // absent.
    missingId: {
      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_name;
      AppCompatTextView tvBottomName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomName == null) {
        break missingId;
      }

      return new PersonLayoutMemberImageViewBinding(rootView, ivTopImage, tvBottomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
