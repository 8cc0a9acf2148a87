/*
 * Holds typed references to the noble-privilege fragment layout's views, so callers reach them
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands its root to bind, or from calling bind on a root that is already inflated. bind
 * looks up each required child in a fixed order. It then either builds the holder or throws,
 * naming the first view it could not find. Every field is final and set once in the private
 * constructor, so a binding never changes after it is created.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class FragmentNoblePrivilegeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomArea;

  @NonNull
  public final ImageView ivNobleGoldUseExplain;

  /**
   * rootContainer is the same object that getRoot() returns, not a child view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvMorePrivilegeRights;

  @NonNull
  public final TextView tvOpenNobleBtn;

  @NonNull
  public final TextView tvOpenNobleDirection;

  @NonNull
  public final TextView tvPrivilegeNum;

  @NonNull
  public final TextView tvUpgradeNobleInfo;

  @NonNull
  public final View viewLine;

  private FragmentNoblePrivilegeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomArea, @NonNull ImageView ivNobleGoldUseExplain,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvMorePrivilegeRights, @NonNull TextView tvOpenNobleBtn,
      @NonNull TextView tvOpenNobleDirection, @NonNull TextView tvPrivilegeNum,
      @NonNull TextView tvUpgradeNobleInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBottomArea = clBottomArea;
    this.ivNobleGoldUseExplain = ivNobleGoldUseExplain;
    this.rootContainer = rootContainer;
    this.mRecyclerView = mRecyclerView;
    this.tvMorePrivilegeRights = tvMorePrivilegeRights;
    this.tvOpenNobleBtn = tvOpenNobleBtn;
    this.tvOpenNobleDirection = tvOpenNobleDirection;
    this.tvPrivilegeNum = tvPrivilegeNum;
    this.tvUpgradeNobleInfo = tvUpgradeNobleInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoblePrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not resolved against any
    // parent, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoblePrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If it were
    // true, inflate would return the parent instead of the inflated view, and bind would receive
    // the wrong root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_noble_privilege_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoblePrivilegeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bottom_area;
      ConstraintLayout clBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (clBottomArea == null) {
        break missingId;
      }

      id = R.id.iv_noble_gold_use_explain;
      ImageView ivNobleGoldUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleGoldUseExplain == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken directly. The
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more_privilege_rights;
      TextView tvMorePrivilegeRights = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePrivilegeRights == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_btn;
      TextView tvOpenNobleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNobleBtn == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_direction;
      TextView tvOpenNobleDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNobleDirection == null) {
        break missingId;
      }

      id = R.id.tv_privilege_num;
      TextView tvPrivilegeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeNum == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_noble_info;
      TextView tvUpgradeNobleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNobleInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentNoblePrivilegeLayoutBinding((ConstraintLayout) rootView, clBottomArea,
          ivNobleGoldUseExplain, rootContainer, mRecyclerView, tvMorePrivilegeRights, tvOpenNobleBtn,
          tvOpenNobleDirection, tvPrivilegeNum, tvUpgradeNobleInfo, viewLine);
    }
    // Example: if cl_bottom_area is found but iv_noble_gold_use_explain is not, id still holds the
    // second id at this point, and the message names that entry. The remaining views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
