/*
 * Binds the radio_item_recommend_infinite_radio layout, which provides a cover, a mark image, a
 * more icon, a tag list and three text views, to typed fields. inflate requires a parent, expands
 * the layout directly into it, and passes that parent to bind, so the caller's view group becomes
 * the binding's root. bind finds seven children by id in a fixed order and constructs the binding
 * only when every one exists. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioItemRecommendInfiniteRadioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView markImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView titleText;

  private RadioItemRecommendInfiniteRadioBinding(@NonNull View rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView markImage,
      @NonNull ImageView moreIcon, @NonNull RecyclerView tagList, @NonNull TextView detailsText,
      @NonNull TextView playCountText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.markImage = markImage;
    this.moreIcon = moreIcon;
    this.tagList = tagList;
    this.detailsText = detailsText;
    this.playCountText = playCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemRecommendInfiniteRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this explicit check fails
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent and returns parent, so its result is
    // discarded. Calling it again on the same parent adds the content a second time.
    inflater.inflate(R.layout.radio_item_recommend_infinite_radio, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioItemRecommendInfiniteRadioBinding bind(@NonNull View rootView) {
    int id;
    // id records each id as it is tried, so the code after the block can name whichever lookup
    // failed.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ShapeableImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // tagList is only located here; no adapter or layout manager is set on it by this code.
      id = R.id.rv_tag;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // When reached through inflate, rootView is the caller's parent rather than a view from this
      // layout, so getRoot returns that parent.
      return new RadioItemRecommendInfiniteRadioBinding(rootView, coverImage, markImage, moreIcon, tagList, detailsText, playCountText, titleText);
    }
    // For example, if iv_more is absent, id is R.id.iv_more when the block is left, and rv_tag and
    // the text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
