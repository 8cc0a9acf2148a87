/*
 * Binds the AI FAQs POI notes item layout: inflate creates the tree under a ConstraintLayout root,
 * and bind looks up six required children by id and keeps them as final fields. Any missing id
 * aborts the binding with an exception instead of returning a partial result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.flow.view.DynamicLiveView;

public final class AiFaqsPoiNotesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAiFaqsDynamicCover;

  @NonNull
  public final AppCompatImageView ivAiFaqsDynamicLottery;

  @NonNull
  public final AppCompatImageView ivAiFaqsDynamicPlayIcon;

  /**
   * Held as plain View; bind does not cast it, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View layoutAiFaqsContainer;

  @NonNull
  public final AppCompatTextView tvAiFaqsDynamicTitle;

  @NonNull
  public final DynamicLiveView viewAiFaqsDynamicLive;

  private AiFaqsPoiNotesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAiFaqsDynamicCover,
      @NonNull AppCompatImageView ivAiFaqsDynamicLottery,
      @NonNull AppCompatImageView ivAiFaqsDynamicPlayIcon, @NonNull View layoutAiFaqsContainer,
      @NonNull AppCompatTextView tvAiFaqsDynamicTitle,
      @NonNull DynamicLiveView viewAiFaqsDynamicLive) {
    this.rootView = rootView;
    this.ivAiFaqsDynamicCover = ivAiFaqsDynamicCover;
    this.ivAiFaqsDynamicLottery = ivAiFaqsDynamicLottery;
    this.ivAiFaqsDynamicPlayIcon = ivAiFaqsDynamicPlayIcon;
    this.layoutAiFaqsContainer = layoutAiFaqsContainer;
    this.tvAiFaqsDynamicTitle = tvAiFaqsDynamicTitle;
    this.viewAiFaqsDynamicLive = viewAiFaqsDynamicLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsPoiNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params from the root's layout
    // attributes, so the returned root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsPoiNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // addView below does the attaching; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_faqs_item_poi_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsPoiNotesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path with id still set to the lookup that
    // failed; e.g. if the lottery icon is missing, the cover has already passed and the message
    // names iv_ai_faqs_dynamic_lottery.
    missingId: {
      id = R.id.iv_ai_faqs_dynamic_cover;
      ShapeableImageView ivAiFaqsDynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFaqsDynamicCover == null) {
        break missingId;
      }

      id = R.id.iv_ai_faqs_dynamic_lottery;
      AppCompatImageView ivAiFaqsDynamicLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFaqsDynamicLottery == null) {
        break missingId;
      }

      id = R.id.iv_ai_faqs_dynamic_play_icon;
      AppCompatImageView ivAiFaqsDynamicPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFaqsDynamicPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_ai_faqs_container;
      View layoutAiFaqsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiFaqsContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_dynamic_title;
      AppCompatTextView tvAiFaqsDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFaqsDynamicTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_faqs_dynamic_live;
      DynamicLiveView viewAiFaqsDynamicLive = ViewBindings.findChildViewById(rootView, id);
      if (viewAiFaqsDynamicLive == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AiFaqsPoiNotesItemBinding((ConstraintLayout) rootView, ivAiFaqsDynamicCover,
          ivAiFaqsDynamicLottery, ivAiFaqsDynamicPlayIcon, layoutAiFaqsContainer,
          tvAiFaqsDynamicTitle, viewAiFaqsDynamicLive);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
