/*
 * Holds typed references to twelve views inside the fragment_drama_layout tree under its
 * RelativeLayout root. These are search containers with an edit text, an icon and a button, a
 * label RecyclerView, a skeleton FrameLayout, a KilaTabLayout, a SelectableScrollViewPager, and
 * several text and plain views. Callers get an instance through inflate, which creates the tree
 * from the layout resource, or through bind on an already inflated root. bind looks up each child
 * by ID in field order and returns a binding only when all twelve are found. A missing one raises
 * NullPointerException naming its resource ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.SelectableScrollViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class FragmentDramaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final AppCompatEditText etSearchContent;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  /**
   * Typed as RecyclerView, so the view under rl_label must be a RecyclerView or a subclass.
   * Otherwise the implicit cast of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rlLabel;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvAddTag;

  /**
   * Declared as plain View, so any widget under tv_masking satisfies bind, and only View methods
   * are available here without a cast.
   */
  @NonNull
  public final View tvMasking;

  @NonNull
  public final AppCompatTextView tvSearchBtn;

  @NonNull
  public final AppCompatTextView tvSelectBg;

  @NonNull
  public final SelectableScrollViewPager viewPager;

  private FragmentDramaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTotal,
      @NonNull AppCompatEditText etSearchContent, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull RecyclerView rlLabel, @NonNull FrameLayout skeletonContainer,
      @NonNull KilaTabLayout tabLayout, @NonNull AppCompatTextView tvAddTag,
      @NonNull View tvMasking, @NonNull AppCompatTextView tvSearchBtn,
      @NonNull AppCompatTextView tvSelectBg, @NonNull SelectableScrollViewPager viewPager) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clTotal = clTotal;
    this.etSearchContent = etSearchContent;
    this.ivSearchIcon = ivSearchIcon;
    this.rlLabel = rlLabel;
    this.skeletonContainer = skeletonContainer;
    this.tabLayout = tabLayout;
    this.tvAddTag = tvAddTag;
    this.tvMasking = tvMasking;
    this.tvSearchBtn = tvSearchBtn;
    this.tvSelectBg = tvSelectBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView rather than by the inflater, so bind
    // receives the same standalone root either way.
    View root = inflater.inflate(R.layout.fragment_drama_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null breaks here with id set to the failed ID. If both
    // cl_search and view_pager are missing, only cl_search is reported, because the search stops
    // at the first failure.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_total;
      ConstraintLayout clTotal = ViewBindings.findChildViewById(rootView, id);
      if (clTotal == null) {
        break missingId;
      }

      id = R.id.et_search_content;
      AppCompatEditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RecyclerView rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      AppCompatTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_masking;
      View tvMasking = ViewBindings.findChildViewById(rootView, id);
      if (tvMasking == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      AppCompatTextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      id = R.id.tv_select_bg;
      AppCompatTextView tvSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SelectableScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root cast requires rootView to be a RelativeLayout,
      // matching the return type of getRoot.
      return new FragmentDramaLayoutBinding((RelativeLayout) rootView, clSearch, clTotal,
          etSearchContent, ivSearchIcon, rlLabel, skeletonContainer, tabLayout, tvAddTag, tvMasking,
          tvSearchBtn, tvSelectBg, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
