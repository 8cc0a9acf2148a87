/*
 * Binds the fragment_suit_detail layout's views to typed fields. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind. bind looks up seven child views by ID
 * in order, reuses the root itself as contentLayout, and throws naming the first missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class FragmentSuitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOperate;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final TextView tvValidityTime;

  @NonNull
  public final TitleBar viewTitle;

  @NonNull
  public final ViewStub vsEmptyView;

  private FragmentSuitDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOperate,
      @NonNull TextView btnRenew, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rlBottom,
      @NonNull FrameLayout skeletonContainer, @NonNull TextView tvValidityTime,
      @NonNull TitleBar viewTitle, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.btnRenew = btnRenew;
    this.contentLayout = contentLayout;
    this.mRecyclerView = mRecyclerView;
    this.rlBottom = rlBottom;
    this.skeletonContainer = skeletonContainer;
    this.tvValidityTime = tvValidityTime;
    this.viewTitle = viewTitle;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. parent only
    // supplies LayoutParams and is attached next only if asked, which then needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_suit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it serves as both the binding root and
   * contentLayout.
   */
  @NonNull
  public static FragmentSuitDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_operate;
      TextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      // contentLayout is the root view itself, so it needs no lookup and leaves id unchanged. A
      // root of another type fails here with ClassCastException after the first two lookups have
      // passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tv_validity_time;
      TextView tvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTime == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The assignment casts the found view to TitleBar, so another view class under view_title
      // throws ClassCastException.
      TitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      // A ViewStub removes itself from the tree when inflated, so bind finds it only if it runs
      // before the stub is inflated. Afterwards vs_empty_view is missing and bind throws.
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object here, passed twice.
      return new FragmentSuitDetailBinding((ConstraintLayout) rootView, btnOperate, btnRenew,
          contentLayout, mRecyclerView, rlBottom, skeletonContainer, tvValidityTime, viewTitle,
          vsEmptyView);
    }
    // For example, if tv_validity_time is absent, id is R.id.tv_validity_time when the block is
    // left, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
