/*
 * Binds the views of the person_activity_my_claw layout to typed final fields, so callers reach
 * each child without repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind; bind can also be called directly on a root that is already inflated. bind looks up
 * every required child by ID and throws NullPointerException on the first one that is absent. Only
 * after every lookup succeeds does it call the private constructor, so any instance holds all six
 * children plus the ConstraintLayout root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class PersonActivityMyClawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UxinRecyclerView rvList;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBg;

  /**
   * A ViewStub only stands in for a layout until its inflate() is called. After that call the stub
   * removes itself from the hierarchy, so this field keeps pointing at the detached stub and not
   * at the inflated content.
   */
  @NonNull
  public final ViewStub vsReceiverClawAnimLayer;

  private PersonActivityMyClawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull UxinRecyclerView rvList, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBg, @NonNull ViewStub vsReceiverClawAnimLayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewTitleBg = viewTitleBg;
    this.vsReceiverClawAnimLayer = vsReceiverClawAnimLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityMyClawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityMyClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout attributes,
    // while attachToRoot stays false so that attaching happens below under the caller's flag. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_my_claw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityMyClawBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      UxinRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.vs_receiver_claw_anim_layer;
      ViewStub vsReceiverClawAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (vsReceiverClawAnimLayer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new PersonActivityMyClawBinding((ConstraintLayout) rootView, ivBack, rvList, tvTips,
          tvTitle, viewTitleBg, vsReceiverClawAnimLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
