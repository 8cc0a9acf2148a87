/*
 * Binds the fragment_live_pia_tag_list layout to typed fields for two FlowTagLayouts, an inner
 * RCLinearLayout, cancel and confirm text views and a divider view. Either inflate overload passes
 * the inflated root to bind. bind looks up six children in order and, if all are present, casts
 * the root to RCLinearLayout for the private constructor. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCLinearLayout;
import com.solrino.ui.taglist.FlowTagLayout;

public final class FragmentLivePiaTagListBinding implements ViewBinding {
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final FlowTagLayout ftlSelectedTag;

  @NonNull
  public final FlowTagLayout ftlTagList;

  /**
   * rlRootLayout is looked up by id among the root's children, so it is a different view from the
   * private rootView even though both have the same type.
   */
  @NonNull
  public final RCLinearLayout rlRootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vDivid;

  /**
   * Only bind creates instances, so every field is non-null once an instance exists.
   */
  private FragmentLivePiaTagListBinding(@NonNull RCLinearLayout rootView,
      @NonNull FlowTagLayout ftlSelectedTag, @NonNull FlowTagLayout ftlTagList,
      @NonNull RCLinearLayout rlRootLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull View vDivid) {
    this.rootView = rootView;
    this.ftlSelectedTag = ftlSelectedTag;
    this.ftlTagList = ftlTagList;
    this.rlRootLayout = rlRootLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vDivid = vDivid;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePiaTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePiaTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is requested, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live_pia_tag_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePiaTagListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup, so a break leaves the failing one. For example,
    // if only tv_confirm is absent, the block exits with id equal to R.id.tv_confirm and v_divid
    // is never searched.
    missingId: {
      id = R.id.ftl_selected_tag;
      FlowTagLayout ftlSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ftlSelectedTag == null) {
        break missingId;
      }

      id = R.id.ftl_tag_list;
      FlowTagLayout ftlTagList = ViewBindings.findChildViewById(rootView, id);
      if (ftlTagList == null) {
        break missingId;
      }

      id = R.id.rl_root_layout;
      RCLinearLayout rlRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v_divid;
      // vDivid is typed as a plain View, so any view class carrying this id satisfies the lookup.
      View vDivid = ViewBindings.findChildViewById(rootView, id);
      if (vDivid == null) {
        break missingId;
      }

      // The root cast comes after every child is found. A root of another type therefore gets past
      // all the lookups and fails here instead.
      return new FragmentLivePiaTagListBinding((RCLinearLayout) rootView, ftlSelectedTag,
          ftlTagList, rlRootLayout, tvCancel, tvConfirm, vDivid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
