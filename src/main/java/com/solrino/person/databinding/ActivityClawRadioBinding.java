/*
 * Gives typed access to the activity_claw_radio layout: a ConstraintLayout root and fourteen child
 * views held in final fields. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up each child by id, casts the root to ConstraintLayout and passes everything to the
 * private constructor. An instance exists only when every child was found, so no field is ever
 * null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityClawRadioBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type relies on the cast in bind, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinSimpleCoordinatorLayout coordinatorContent;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final FrameLayout hoverContainer;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClaw;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout pullRefreshContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView tvRadioNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTabBg;

  @NonNull
  public final ConstraintLayout viewTitleBg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * null-checked before it is stored.
   */
  private ActivityClawRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorContent, @NonNull FrameLayout headContainer,
      @NonNull FrameLayout hoverContainer, @NonNull ImageView ivAnim, @NonNull ImageView ivBack,
      @NonNull ImageView ivClaw, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout pullRefreshContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull TextView tvRadioNum, @NonNull TextView tvTitle, @NonNull View viewTabBg,
      @NonNull ConstraintLayout viewTitleBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.coordinatorContent = coordinatorContent;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivClaw = ivClaw;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.tabLayout = tabLayout;
    this.tvRadioNum = tvRadioNum;
    this.tvTitle = tvTitle;
    this.viewTabBg = viewTabBg;
    this.viewTitleBg = viewTitleBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, so the root has no
    // LayoutParams from the XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClawRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is left to addView. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_claw_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClawRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so after a break id still names the absent view.
    // Lookups run in field-name order, so if both iv_anim and tv_title are missing, the message
    // names iv_anim.
    missingId: {
      id = R.id.coordinator_content;
      // findChildViewById searches the root's children rather than the root itself, and returns
      // null instead of throwing when nothing matches.
      UxinSimpleCoordinatorLayout coordinatorContent = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContent == null) {
        break missingId;
      }

      id = R.id.headContainer;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_claw;
      ImageView ivClaw = ViewBindings.findChildViewById(rootView, id);
      if (ivClaw == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_radio_num;
      TextView tvRadioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View viewTabBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBg == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityClawRadioBinding((ConstraintLayout) rootView, coordinatorContent,
          headContainer, hoverContainer, ivAnim, ivBack, ivClaw, mainContainer, pullRefreshContainer,
          tabLayout, tvRadioNum, tvTitle, viewTabBg, viewTitleBg, viewpager);
    }
    // Turns the numeric id into its package-qualified resource name, so the error points at the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
