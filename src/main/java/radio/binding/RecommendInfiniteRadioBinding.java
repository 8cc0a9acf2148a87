/*
 * Binds the recommended infinite-radio item, whose views are inflated straight into a container
 * the caller supplies. inflateInto inflates the layout attached to that container, then bind
 * searches it for two cover images, a more icon, a quick-play view, a tag RecyclerView and four
 * text views. The container itself becomes the root, so getRoot returns the caller's view. bind
 * stops at the first child it cannot find and reports that child's id.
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
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;

/**
 * The View Binding class for layout file <b>res/layout/radio_item_recommend_infinite_radio_v2.xml</b>.
 */
public final class RecommendInfiniteRadioBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container the caller passed to inflateInto.
   */
  @NonNull
  private final View root;

  /**
   * The View with <b>id iv_cover</b>.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * The View with <b>id iv_mark</b>.
   */
  @NonNull
  public final ShapeableImageView markImage;

  /**
   * The View with <b>id iv_more</b>.
   */
  @NonNull
  public final ImageView moreIcon;

  /**
   * The View with <b>id iv_quick_play</b>.
   */
  @NonNull
  public final RadioQuickPlayView quickPlayView;

  /**
   * The View with <b>id rv_tag</b>.
   */
  @NonNull
  public final RecyclerView tagList;

  /**
   * The View with <b>id tv_cv</b>.
   */
  @NonNull
  public final TextView cvText;

  /**
   * The View with <b>id tv_details</b>.
   */
  @NonNull
  public final TextView detailsText;

  /**
   * The View with <b>id tv_play_count</b>.
   */
  @NonNull
  public final TextView playCountText;

  /**
   * The View with <b>id tv_title</b>.
   */
  @NonNull
  public final TextView titleText;

  private RecommendInfiniteRadioBinding(@NonNull View rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView markImage,
      @NonNull ImageView moreIcon, @NonNull RadioQuickPlayView quickPlayView,
      @NonNull RecyclerView tagList, @NonNull TextView cvText, @NonNull TextView detailsText,
      @NonNull TextView playCountText, @NonNull TextView titleText) {
    this.root = rootView;
    this.coverImage = coverImage;
    this.markImage = markImage;
    this.moreIcon = moreIcon;
    this.quickPlayView = quickPlayView;
    this.tagList = tagList;
    this.cvText = cvText;
    this.detailsText = detailsText;
    this.playCountText = playCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Nine lookups run in the order below. If tv_details were absent, for example, the seven earlier
   * lookups succeed, id holds R.id.tv_details when the block is left, and the exception ends with
   * that id's full resource name.
   */
  @NonNull
  public static RecommendInfiniteRadioBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ShapeableImageView markImage = ViewBindings.findChildViewById(view, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(view, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_quick_play;
      // The result is cast to RadioQuickPlayView on assignment, so a child with this id of another
      // type throws ClassCastException instead of being reported as missing.
      RadioQuickPlayView quickPlayView = ViewBindings.findChildViewById(view, id);
      if (quickPlayView == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagList = ViewBindings.findChildViewById(view, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_cv;
      TextView cvText = ViewBindings.findChildViewById(view, id);
      if (cvText == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView detailsText = ViewBindings.findChildViewById(view, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCountText = ViewBindings.findChildViewById(view, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed through without a cast, so any View type is accepted as the container.
      return new RecommendInfiniteRadioBinding(view, coverImage, markImage, moreIcon, quickPlayView,
          tagList, cvText, detailsText, playCountText, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendInfiniteRadioBinding inflateInto(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroup) {
    // A null container is rejected with an exception whose message is "parent", since the
    // container becomes the binding's root.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null container, this two-argument inflate attaches the inflated views to it, and
    // the container is then searched for the children.
    layoutInflater.inflate(R.layout.radio_item_recommend_infinite_radio_v2, viewGroup);
    return bind(viewGroup);
  }
}
