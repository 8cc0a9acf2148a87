/*
 * Binds a video card layout that is inflated straight into a caller-given parent, which then
 * serves as the binding root. inflate adds the layout's content to that parent and passes the
 * parent to bind. bind looks up six required views one by one and exposes them as public fields. A
 * missing view aborts the binding with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchResultLaneItemTaVideoBinding implements ViewBinding {
  /**
   * Built from the caller's parent when created through inflate, so its type is not fixed and
   * getRoot returns a plain View.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewGradient;

  private SearchResultLaneItemTaVideoBinding(@NonNull View root,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivPlay,
      @NonNull TextView tvLikeCount, @NonNull TextView tvTitle, @NonNull View viewGradient) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultLaneItemTaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming the argument; this class has no
    // detached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_result_lane_item_ta_video, parent);
    // bind runs on parent, not on the inflated content alone, so its lookups cover every view in
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static SearchResultLaneItemTaVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new SearchResultLaneItemTaVideoBinding(rootView, ivCover, ivLike, ivPlay, tvLikeCount,
          tvTitle, viewGradient);
    }
    // id holds whatever was assigned before the failing break. If iv_play is missing, cover and
    // like were found first and the message names iv_play's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
