/*
 * Gives typed access to the five child views of the R.layout.video_item_video_scroll_drama_tag
 * tree and to its ConstraintLayout root. The two inflate overloads build the tree and pass it to
 * bind. bind finds each child by ID and throws with the resource name of the first missing one.
 * Otherwise it calls the private constructor, so every field of a returned instance is non-null.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDramaTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemVideoDramaTag;

  /**
   * Declared as a plain View, so the layout may use any view class for
   * iv_item_video_drama_tag_container without breaking the lookup in bind.
   */
  @NonNull
  public final View ivItemVideoDramaTagContainer;

  @NonNull
  public final ImageView ivSymbol;

  /**
   * A Space takes up room but draws nothing. It is still a required lookup, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView tvItemVideoTag;

  private VideoDramaTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemVideoDramaTag,
      @NonNull View ivItemVideoDramaTagContainer, @NonNull ImageView ivSymbol,
      @NonNull Space spaceEnd, @NonNull TextView tvItemVideoTag) {
    this.rootView = rootView;
    this.ivItemVideoDramaTag = ivItemVideoDramaTag;
    this.ivItemVideoDramaTagContainer = ivItemVideoDramaTagContainer;
    this.ivSymbol = ivSymbol;
    this.spaceEnd = spaceEnd;
    this.tvItemVideoTag = tvItemVideoTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDramaTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDramaTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and never attaches here. Attaching happens
    // below, so bind always receives this layout's ConstraintLayout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.video_item_video_scroll_drama_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDramaTagBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in this order: iv_item_video_drama_tag, its container, iv_symbol, space_end,
    // tv_item_video_tag. id holds the one being tried, so a break leaves the first missing ID in
    // it.
    missingId: {
      id = R.id.iv_item_video_drama_tag;
      ShapeableImageView ivItemVideoDramaTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoDramaTag == null) {
        break missingId;
      }

      id = R.id.iv_item_video_drama_tag_container;
      View ivItemVideoDramaTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoDramaTagContainer == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_item_video_tag;
      TextView tvItemVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoTag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found. A tree with a
      // different root class fails here with a ClassCastException.
      return new VideoDramaTagBinding((ConstraintLayout) rootView, ivItemVideoDramaTag,
          ivItemVideoDramaTagContainer, ivSymbol, spaceEnd, tvItemVideoTag);
    }
    // Builds the error text from the resource name of the ID left in id, so the message names the
    // layout element instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
