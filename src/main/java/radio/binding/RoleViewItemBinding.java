/*
 * Gives typed access to a role item layout: a head image with a border view, a crown icon, level,
 * nickname and popularity texts, and a background view inside a ConstraintLayout root. inflate
 * creates the item, and bind gathers seven children by ID plus the root itself, failing on the
 * first missing ID. The root is exposed twice, through getRoot and through the public layout
 * field.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RoleViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivHeadRole;

  @NonNull
  public final ImageView ivRankingCrownRole;

  /**
   * This is the same instance as root; it comes from casting rootView, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNicknameRole;

  @NonNull
  public final TextView tvPopularityRole;

  @NonNull
  public final View viewBgRole;

  @NonNull
  public final View viewHeadBorderRole;

  /**
   * All eight views are required; the constructor is private and is called only from bind, once
   * every lookup has returned a view.
   */
  private RoleViewItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivHeadRole, @NonNull ImageView ivRankingCrownRole,
      @NonNull ConstraintLayout layout, @NonNull TextView tvLevel,
      @NonNull TextView tvNicknameRole, @NonNull TextView tvPopularityRole,
      @NonNull View viewBgRole, @NonNull View viewHeadBorderRole) {
    this.root = root;
    this.ivHeadRole = ivHeadRole;
    this.ivRankingCrownRole = ivRankingCrownRole;
    this.layout = layout;
    this.tvLevel = tvLevel;
    this.tvNicknameRole = tvNicknameRole;
    this.tvPopularityRole = tvPopularityRole;
    this.viewBgRole = viewBgRole;
    this.viewHeadBorderRole = viewHeadBorderRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The root is attached by the addView below when
    // attachToParent is true, which needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.radio_item_role_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleViewItemBinding bind(@NonNull android.view.View rootView) {
    // Lookups search rootView's descendants and throw a NullPointerException naming the first
    // absent ID. A view of the wrong class under an ID fails instead with a ClassCastException on
    // assignment.
    @SuppressWarnings("NullableProblems")
    com.google.android.material.imageview.ShapeableImageView ivHeadRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_head_role);
    if (ivHeadRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_head_role)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRankingCrownRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_ranking_crown_role);
    if (ivRankingCrownRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_ranking_crown_role)
      ));
    }

    // findChildViewById does not consider rootView itself, so the root is obtained by a cast. A
    // root that is not a ConstraintLayout throws a ClassCastException here, before the text
    // lookups run.
    androidx.constraintlayout.widget.ConstraintLayout layout = (ConstraintLayout) rootView;

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_level);
    if (tvLevel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_level)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvNicknameRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_nickname_role);
    if (tvNicknameRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_nickname_role)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvPopularityRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_popularity_role);
    if (tvPopularityRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_popularity_role)
      ));
    }

    // viewBgRole and viewHeadBorderRole are plain Views, so bind checks only that they are
    // present, not any narrower type.
    @SuppressWarnings("NullableProblems")
    android.view.View viewBgRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.view_bg_role);
    if (viewBgRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.view_bg_role)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.view.View viewHeadBorderRole = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.view_head_border_role);
    if (viewHeadBorderRole == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.view_head_border_role)
      ));
    }

    // root and layout receive the same rootView, so changes made through either field affect the
    // same ConstraintLayout.
    return new RoleViewItemBinding((ConstraintLayout) rootView,
        ivHeadRole,
        ivRankingCrownRole,
        layout,
        tvLevel,
        tvNicknameRole,
        tvPopularityRole,
        viewBgRole,
        viewHeadBorderRole);
    }
}
