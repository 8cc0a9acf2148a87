/*
 * Gives typed access to the fragment_drama_detail_layout view tree: a RelativeLayout root with a
 * FrameLayout container, a back image, a progress bar, a select text and a title text. The inflate
 * overloads create the tree from the layout resource and pass its root to bind, which resolves
 * five children by ID in a fixed order. The first child not found stops the lookups and becomes a
 * NullPointerException carrying that ID's resource name. Otherwise the binding is built once, with
 * every field final.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentDramaDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBackBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvSelectBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentDramaDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBackBtn,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvSelectBtn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBackBtn = ivBackBtn;
    this.progressBar = progressBar;
    this.tvSelectBtn = tvSelectBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params. The
    // explicit addView then attaches it, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_drama_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block, id
    // names the first missing child. For example, if iv_back_btn is absent, the message names
    // iv_back_btn and the three later IDs are never searched.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      AppCompatImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_select_btn;
      AppCompatTextView tvSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new FragmentDramaDetailLayoutBinding((RelativeLayout) rootView, flContainer,
          ivBackBtn, progressBar, tvSelectBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
