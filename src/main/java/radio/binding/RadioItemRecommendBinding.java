/*
 * Gives typed access to the views of the recommendation item layout, whose root is a
 * ConstraintLayout. inflate creates the tree from the layout resource and passes the root to bind,
 * which checks five children by id in order, then builds the binding. The container field is the
 * root itself, cast rather than looked up. A missing child stops bind with a NullPointerException
 * carrying that child's resource name.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemRecommendReason;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * The order is not the field order: container comes after the three image views. bind's call
   * must match it exactly, since two ImageViews, two TextViews and two ConstraintLayouts could be
   * swapped without a compile error.
   */
  private RadioItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRankBg, @NonNull ImageView ivRecord, @NonNull ShapeableImageView ivSymbol,
      @NonNull ConstraintLayout container, @NonNull TextView tvItemRecommendReason,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivRankBg = ivRankBg;
    this.ivRecord = ivRecord;
    this.ivSymbol = ivSymbol;
    this.container = container;
    this.tvItemRecommendReason = tvItemRecommendReason;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent and no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The root is added below when attachToParent is true,
    // so the method always returns a binding over the item's own root.
    View root = inflater.inflate(R.layout.radio_item_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Code inside the block after the failure never
    // runs, so the constructor is reached only when all five children exist.
    missingId: {
      id = R.id.iv_rank_bg;
      ImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      // The generic lookup casts to ShapeableImageView on assignment, so a view with this id of
      // another class throws ClassCastException here.
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; any other root fails this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_item_recommend_reason;
      TextView tvItemRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecommendReason == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new RadioItemRecommendBinding((ConstraintLayout) rootView, ivRankBg, ivRecord,
          ivSymbol, container, tvItemRecommendReason, tvItemTitle);
    }
    // id is whichever lookup broke the block. If iv_record is missing, the message names iv_record
    // even though the later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
