/*
 * Binds a tag view layout: a LinearLayout root holding an icon, an inner LinearLayout container
 * and two text views. bind finds the four children by id in order and constructs the object only
 * when all exist; each inflate overload simply builds the tree and delegates to bind.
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

public final class LayoutPackTagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPackTag;

  /**
   * A LinearLayout nested inside the root LinearLayout, held separately from rootView.
   */
  @NonNull
  public final LinearLayout llPackContainer;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvPackName;

  /**
   * Private; bind passes the four children in lookup order after each is found.
   */
  private LayoutPackTagViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPackTag,
      @NonNull LinearLayout llPackContainer, @NonNull TextView tvFansNumber,
      @NonNull TextView tvPackName) {
    this.rootView = rootView;
    this.ivPackTag = ivPackTag;
    this.llPackContainer = llPackContainer;
    this.tvFansNumber = tvFansNumber;
    this.tvPackName = tvPackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPackTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutPackTagViewBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPackTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the following addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pack_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutPackTagViewBinding.bind(root);
  }

  @NonNull
  public static LayoutPackTagViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // The four lookups stop at the first null, so if tv_fans_number and tv_pack_name are both
      // missing the message names tv_fans_number.
      id = R.id.iv_pack_tag;
      ImageView ivPackTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPackTag == null) {
        break missingId;
      }

      id = R.id.ll_pack_container;
      // This inner container must carry its own id; the root LinearLayout does not count, because
      // the lookup searches the root's children.
      LinearLayout llPackContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPackContainer == null) {
        break missingId;
      }

      id = R.id.tv_fans_number;
      TextView tvFansNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumber == null) {
        break missingId;
      }

      id = R.id.tv_pack_name;
      TextView tvPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackName == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces last, as
      // ClassCastException.
      return new LayoutPackTagViewBinding((LinearLayout) rootView, ivPackTag, llPackContainer,
          tvFansNumber, tvPackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
