/*
 * Binds the views of the fragment_shell_mall layout to typed fields so callers reach them without
 * repeated lookups. The inflate overloads inflate the layout, attach it to a parent only when
 * asked, and hand the root to bind. bind looks up fourteen child views by ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. An instance holds
 * nothing but the final view references, and bind is the only caller of the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.solrino.person.R;

public final class FragmentShellMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivShellIcon;

  @NonNull
  public final ShapeableImageView ivShellMallBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TabLayout tabShellMall;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBalanceText;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMallRecord;

  @NonNull
  public final TextView tvShellBalance;

  @NonNull
  public final TextView tvShellExchange;

  @NonNull
  public final View vBarBottomLine;

  @NonNull
  public final ViewPager2 vpShellMall;

  private FragmentShellMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivShellIcon, @NonNull ShapeableImageView ivShellMallBg,
      @NonNull ImageView ivTitle, @NonNull TabLayout tabShellMall, @NonNull TextView tvBack,
      @NonNull TextView tvBalanceText, @NonNull TextView tvExplain,
      @NonNull TextView tvMallRecord, @NonNull TextView tvShellBalance,
      @NonNull TextView tvShellExchange, @NonNull View vBarBottomLine,
      @NonNull ViewPager2 vpShellMall) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivBottomBg = ivBottomBg;
    this.ivShellIcon = ivShellIcon;
    this.ivShellMallBg = ivShellMallBg;
    this.ivTitle = ivTitle;
    this.tabShellMall = tabShellMall;
    this.tvBack = tvBack;
    this.tvBalanceText = tvBalanceText;
    this.tvExplain = tvExplain;
    this.tvMallRecord = tvMallRecord;
    this.tvShellBalance = tvShellBalance;
    this.tvShellExchange = tvShellExchange;
    this.vBarBottomLine = vBarBottomLine;
    this.vpShellMall = vpShellMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShellMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentShellMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while leaving the attach step to this method.
    View root = inflater.inflate(R.layout.fragment_shell_mall, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflater keeps root equal to the layout's own root. With
      // attachToRoot true the inflater would return the parent instead, and bind would search the
      // wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShellMallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // A labelled block instead of nested ifs: each failed lookup breaks straight to the throw
    // below, skipping the return, while id still names the missing view.
    missingId: {
      id = R.id.cl_content_view;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_shell_icon;
      ImageView ivShellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShellIcon == null) {
        break missingId;
      }

      id = R.id.iv_shell_mall_bg;
      // The found view is cast to the declared type on assignment. A view of another class under
      // this ID therefore fails with ClassCastException rather than the missing-ID error.
      ShapeableImageView ivShellMallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShellMallBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tab_shell_mall;
      TabLayout tabShellMall = ViewBindings.findChildViewById(rootView, id);
      if (tabShellMall == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_balance_text;
      TextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_mall_record;
      TextView tvMallRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMallRecord == null) {
        break missingId;
      }

      id = R.id.tv_shell_balance;
      TextView tvShellBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvShellBalance == null) {
        break missingId;
      }

      id = R.id.tv_shell_exchange;
      TextView tvShellExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvShellExchange == null) {
        break missingId;
      }

      id = R.id.v_bar_bottom_line;
      View vBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBarBottomLine == null) {
        break missingId;
      }

      id = R.id.vp_shell_mall;
      ViewPager2 vpShellMall = ViewBindings.findChildViewById(rootView, id);
      if (vpShellMall == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails if the layout's root is
      // not a ConstraintLayout.
      return new FragmentShellMallBinding((ConstraintLayout) rootView, clContentView, ivBottomBg,
          ivShellIcon, ivShellMallBg, ivTitle, tabShellMall, tvBack, tvBalanceText, tvExplain,
          tvMallRecord, tvShellBalance, tvShellExchange, vBarBottomLine, vpShellMall);
    }
    // For example, if tab_shell_mall is absent, the first five lookups pass and id is left at
    // R.id.tab_shell_mall. getResourceName turns that into a package:type/entry string naming the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that drops a required view fails at bind time, not at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
