/*
 * Holds typed references to the views of the live recommendation cover layout, so callers can
 * reach them without doing their own id lookups. Either inflate overload inflates the layout and
 * hands the new root to bind. bind looks up each required child by id in a fixed order and calls
 * the private constructor only when all nine are found. A missing child ends binding with a
 * NullPointerException naming its resource. The fields are final, so one instance stays tied to
 * one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;
import com.solrino.ui.image.CustomSizeShapeableImageView;

public final class LiveRecommendationCoverBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LiveRoomCardTagView tagView;

  @NonNull
  public final CustomSizeShapeableImageView mask;

  @NonNull
  public final CustomSizeShapeableImageView radioCover;

  @NonNull
  public final CustomSizeShapeableImageView bottomMask;

  @NonNull
  public final TextView anchorNameText;

  @NonNull
  public final ImageView radioStatusImage;

  @NonNull
  public final ImageView roomStatusImage;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView viewNumberText;

  /**
   * Parameter order differs from field order, and several parameters share a type, so bind must
   * pass arguments in exactly this order or views would land in the wrong fields without a compile
   * error.
   */
  private LiveRecommendationCoverBinding(@NonNull RelativeLayout root, @NonNull CustomSizeShapeableImageView bottomMask,
                                 @NonNull CustomSizeShapeableImageView mask, @NonNull TextView anchorNameText,
                                 @NonNull ImageView roomStatusImage, @NonNull TextView viewNumberText,
                                 @NonNull LinearLayout statusLayout, @NonNull CustomSizeShapeableImageView radioCover,
                                 @NonNull ImageView radioStatusImage, @NonNull LiveRoomCardTagView tagView) {
    this.root = root;
    this.tagView = tagView;
    this.mask = mask;
    this.radioCover = radioCover;
    this.bottomMask = bottomMask;
    this.anchorNameText = anchorNameText;
    this.radioStatusImage = radioStatusImage;
    this.roomStatusImage = roomStatusImage;
    this.statusLayout = statusLayout;
    this.viewNumberText = viewNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRecommendationCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout params of the XML root are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params while this method decides itself
    // whether to add the view; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_recommendation_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendationCoverBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first missing view; if both iv_mask and tag_view were absent, the
    // exception would name iv_mask, since it is checked second.
    missingId: {
      id = R.id.iv_bottom_mask;
      CustomSizeShapeableImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      CustomSizeShapeableImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.live_recommendation_cover_anchor_name;
      TextView anchorNameText = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameText == null) {
        break missingId;
      }

      id = R.id.live_recommendation_cover_iv_room_status;
      ImageView roomStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusImage == null) {
        break missingId;
      }

      id = R.id.live_recommendation_cover_view_number;
      TextView viewNumberText = ViewBindings.findChildViewById(rootView, id);
      if (viewNumberText == null) {
        break missingId;
      }

      id = R.id.ll_live_status_and_num;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_cover;
      CustomSizeShapeableImageView radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_image_status;
      ImageView radioStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (radioStatusImage == null) {
        break missingId;
      }

      id = R.id.tag_view;
      LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and only
      // after all nine lookups have succeeded.
      return new LiveRecommendationCoverBinding((RelativeLayout) rootView, bottomMask, mask, anchorNameText,
          roomStatusImage, viewNumberText, statusLayout, radioCover, radioStatusImage, tagView);
    }
    // Reached only through a break, so id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
