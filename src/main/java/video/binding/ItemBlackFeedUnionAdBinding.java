/*
 * Binds the video_item_black_feed_union_ad layout, whose root is a FrameLayout, to twelve typed
 * public fields plus the private root. inflate builds the tree detached, adds it to a parent on
 * request, and passes it to bind. bind looks up eleven children by id in name order and constructs
 * the binding only after every one is found. The public rootView field is not a separate view:
 * bind fills it with the root itself, so getRoot() and rootView return the same object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.video.R;

public final class ItemBlackFeedUnionAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTotal;

  @NonNull
  public final ImageView ivBottom;

  /**
   * A ShakeImageViewButton with id iv_video_feed_like_num, separate from the TextView
   * tvVideoFeedLikeNum, whose id is tv_video_feed_like_num.
   */
  @NonNull
  public final ShakeImageViewButton ivVideoFeedLikeNum;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Holds a ShakeImageViewButton, as does llVideoFeedShare; of the ll-named fields only
   * rightContainerLl is a LinearLayout.
   */
  @NonNull
  public final ShakeImageViewButton llVideoFeedComment;

  @NonNull
  public final ShakeImageViewButton llVideoFeedShare;

  @NonNull
  public final LinearLayout rightContainerLl;

  /**
   * Always the same object as root, taken from the view passed to bind rather than looked up by
   * id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideoFeedCommentCount;

  @NonNull
  public final TextView tvVideoFeedLikeNum;

  private ItemBlackFeedUnionAdBinding(@NonNull FrameLayout root, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTotal, @NonNull ImageView ivBottom,
      @NonNull ShakeImageViewButton ivVideoFeedLikeNum, @NonNull ImageView ivWatermark,
      @NonNull ShakeImageViewButton llVideoFeedComment,
      @NonNull ShakeImageViewButton llVideoFeedShare, @NonNull LinearLayout rightContainerLl,
      @NonNull FrameLayout rootView, @NonNull TextView tvShare,
      @NonNull TextView tvVideoFeedCommentCount, @NonNull TextView tvVideoFeedLikeNum) {
    this.root = root;
    this.flContainer = flContainer;
    this.flTotal = flTotal;
    this.ivBottom = ivBottom;
    this.ivVideoFeedLikeNum = ivVideoFeedLikeNum;
    this.ivWatermark = ivWatermark;
    this.llVideoFeedComment = llVideoFeedComment;
    this.llVideoFeedShare = llVideoFeedShare;
    this.rightContainerLl = rightContainerLl;
    this.rootView = rootView;
    this.tvShare = tvShare;
    this.tvVideoFeedCommentCount = tvVideoFeedCommentCount;
    this.tvVideoFeedLikeNum = tvVideoFeedLikeNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBlackFeedUnionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false and the view is added afterwards, so bind receives the item's
   * top view. With attachToParent true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemBlackFeedUnionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_black_feed_union_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackFeedUnionAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips to the throw below with id still holding the last id tried; the return is the
    // only exit without an exception.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_total;
      FrameLayout flTotal = ViewBindings.findChildViewById(rootView, id);
      if (flTotal == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_like_num;
      ShakeImageViewButton ivVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFeedLikeNum == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.ll_video_feed_comment;
      ShakeImageViewButton llVideoFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFeedComment == null) {
        break missingId;
      }

      id = R.id.ll_video_feed_share;
      ShakeImageViewButton llVideoFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFeedShare == null) {
        break missingId;
      }

      id = R.id.right_container_ll;
      LinearLayout rightContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerLl == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because findChildViewById only searches
      // the root's children and would never match the root's own id. This cast runs before
      // tv_share is checked, so a root that is not a FrameLayout is reported as ClassCastException
      // only once the first eight lookups succeed.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_comment_count;
      TextView tvVideoFeedCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedCommentCount == null) {
        break missingId;
      }

      // Ids are checked in name order: with iv_watermark and tv_share both absent, the message
      // names iv_watermark.
      id = R.id.tv_video_feed_like_num;
      TextView tvVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedLikeNum == null) {
        break missingId;
      }

      // The (FrameLayout) cast repeats the one made for rootView2, so both root fields refer to
      // the same FrameLayout.
      return new ItemBlackFeedUnionAdBinding((FrameLayout) rootView, flContainer, flTotal, ivBottom,
          ivVideoFeedLikeNum, ivWatermark, llVideoFeedComment, llVideoFeedShare,
          rightContainerLl, rootView2, tvShare, tvVideoFeedCommentCount, tvVideoFeedLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
