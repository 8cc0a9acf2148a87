/*
 * Binds a feed-item layout whose root is itself a BlackFeedVideoPlayerView, giving callers typed
 * fields for its ad frames, cards, buttons, counters and placeholders. The inflate overloads
 * create the tree and hand it to bind. bind looks up 28 descendants in a fixed order, casts the
 * root for the remaining field, and passes everything to the private constructor in one call. If
 * any lookup fails, no binding is produced: an exception naming the first absent ID ends the call,
 * so a caller never holds a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ShakeButtonWrapper;
import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.ui.view.ExpandableTextView;
import com.solrino.video.R;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.blackplayer.card.BlackFeedGoodsCardView;
import com.solrino.video.blackplayer.card.BlackFeedPoiCardView;
import com.solrino.video.blackplayer.card.BlackFeedWorksCardView;
import com.solrino.video.view.PlayLetPlayInterceptView;
import com.solrino.video.view.ShineImageView;

public final class BlackFeedItemBinding3 implements ViewBinding {
  /**
   * The same object as videoPlayer; bind passes rootView for both.
   */
  @NonNull
  private final BlackFeedVideoPlayerView root;

  @NonNull
  public final FrameLayout advContainer;

  @NonNull
  public final FrameLayout advRoot;

  @NonNull
  public final FrameLayout totalContainer;

  @NonNull
  public final BlackFeedGoodsCardView goodsCardView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ShineImageView feedImage;

  /**
   * Bound from iv_video_feed_like_num, while likeNumText comes from tv_video_feed_like_num. The
   * two IDs differ only by prefix, so editing the layout needs care to keep each with its own
   * class.
   */
  @NonNull
  public final SparkButton likeButton;

  @NonNull
  public final ImageView watermarkImage;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout liveShowLayout;

  @NonNull
  public final LinearLayout liveShowLandscapeLayout;

  /**
   * The ID carries an ll_ prefix, yet the field is typed ShakeImageViewButton. The generic lookup
   * casts to whatever type the assignment in bind asks for, so a layout element of another class
   * would fail with ClassCastException rather than the missing-view path. The same holds for
   * shareButton.
   */
  @NonNull
  public final ShakeImageViewButton commentButton;

  @NonNull
  public final ShakeImageViewButton shareButton;

  @NonNull
  public final PlayLetPlayInterceptView playInterceptView;

  @NonNull
  public final BlackFeedPoiCardView poiCardView;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RecyclerView scrollTagList;

  /**
   * Not found by lookup but taken from the root itself, so it always refers to the view getRoot
   * returns.
   */
  @NonNull
  public final BlackFeedVideoPlayerView videoPlayer;

  @NonNull
  public final ShakeButtonWrapper feedButtonWrapper;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView feedCountText;

  @NonNull
  public final TextView levelIncrText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final ExpandableTextView titleText;

  /**
   * Typed only as View, so callers get the base View API here and for tagPlaceholder.
   */
  @NonNull
  public final View contentPlaceholder;

  @NonNull
  public final View tagPlaceholder;

  @NonNull
  public final BlackFeedWorksCardView worksCardView;

  /**
   * Private, so bind is the only way an instance comes to exist, and every field is set from a
   * non-null result. Several parameters share a type: three FrameLayouts, four LinearLayouts and
   * six TextViews. Swapping two of them in the call from bind would still compile and would
   * silently wire the wrong views.
   */
  private BlackFeedItemBinding3(@NonNull BlackFeedVideoPlayerView rootView,
      @NonNull FrameLayout advContainer, @NonNull FrameLayout advRoot,
      @NonNull FrameLayout totalContainer, @NonNull BlackFeedGoodsCardView goodsCardView,
      @NonNull ImageView bottomImage, @NonNull ShineImageView feedImage,
      @NonNull SparkButton likeButton, @NonNull ImageView watermarkImage,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout liveShowLayout,
      @NonNull LinearLayout liveShowLandscapeLayout,
      @NonNull ShakeImageViewButton commentButton, @NonNull ShakeImageViewButton shareButton,
      @NonNull PlayLetPlayInterceptView playInterceptView,
      @NonNull BlackFeedPoiCardView poiCardView, @NonNull LinearLayout rightContainer,
      @NonNull RecyclerView scrollTagList, @NonNull BlackFeedVideoPlayerView videoPlayer,
      @NonNull ShakeButtonWrapper feedButtonWrapper, @NonNull TextView commentText,
      @NonNull TextView feedCountText, @NonNull TextView levelIncrText,
      @NonNull TextView shareText, @NonNull TextView commentCountText,
      @NonNull TextView likeNumText, @NonNull ExpandableTextView titleText,
      @NonNull View contentPlaceholder, @NonNull View tagPlaceholder,
      @NonNull BlackFeedWorksCardView worksCardView) {
    // Fields are final and assigned once, so a binding never changes which views it points to
    // after construction.
    this.root = rootView;
    this.advContainer = advContainer;
    this.advRoot = advRoot;
    this.totalContainer = totalContainer;
    this.goodsCardView = goodsCardView;
    this.bottomImage = bottomImage;
    this.feedImage = feedImage;
    this.likeButton = likeButton;
    this.watermarkImage = watermarkImage;
    this.layoutContainer = layoutContainer;
    this.liveShowLayout = liveShowLayout;
    this.liveShowLandscapeLayout = liveShowLandscapeLayout;
    this.commentButton = commentButton;
    this.shareButton = shareButton;
    this.playInterceptView = playInterceptView;
    this.poiCardView = poiCardView;
    this.rightContainer = rightContainer;
    this.scrollTagList = scrollTagList;
    this.videoPlayer = videoPlayer;
    this.feedButtonWrapper = feedButtonWrapper;
    this.commentText = commentText;
    this.feedCountText = feedCountText;
    this.levelIncrText = levelIncrText;
    this.shareText = shareText;
    this.commentCountText = commentCountText;
    this.likeNumText = likeNumText;
    this.titleText = titleText;
    this.contentPlaceholder = contentPlaceholder;
    this.tagPlaceholder = tagPlaceholder;
    this.worksCardView = worksCardView;
  }

  @Override
  @NonNull
  public BlackFeedVideoPlayerView getRoot() {
    return root;
  }

  @NonNull
  public static BlackFeedItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackFeedItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so it can still derive layout params from
    // that parent. Adding the view is done separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_item_black_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so a freshly inflated tree and one handed in directly are checked
    // the same way.
    return bind(root);
  }

  @NonNull
  public static BlackFeedItemBinding3 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block before the constructor call runs, so id keeps the ID of the
    // failed lookup and the code after the block can report it.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. That is why the
      // root-level videoPlayer has no lookup of its own.
      id = R.id.fl_adv_container;
      FrameLayout advContainer = ViewBindings.findChildViewById(rootView, id);
      if (advContainer == null) {
        break missingId;
      }

      id = R.id.fl_adv_root;
      FrameLayout advRoot = ViewBindings.findChildViewById(rootView, id);
      if (advRoot == null) {
        break missingId;
      }

      id = R.id.fl_total;
      FrameLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.goods_card_view;
      BlackFeedGoodsCardView goodsCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCardView == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ShineImageView feedImage = ViewBindings.findChildViewById(rootView, id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_like_num;
      SparkButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView watermarkImage = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImage == null) {
        break missingId;
      }

      id = R.id.ll_layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_live_show;
      LinearLayout liveShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveShowLayout == null) {
        break missingId;
      }

      id = R.id.ll_live_show_landscape;
      LinearLayout liveShowLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveShowLandscapeLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_feed_comment;
      ShakeImageViewButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.ll_video_feed_share;
      ShakeImageViewButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.play_intercept_view;
      PlayLetPlayInterceptView playInterceptView = ViewBindings.findChildViewById(rootView, id);
      if (playInterceptView == null) {
        break missingId;
      }

      id = R.id.poi_card_view;
      BlackFeedPoiCardView poiCardView = ViewBindings.findChildViewById(rootView, id);
      if (poiCardView == null) {
        break missingId;
      }

      id = R.id.right_container_ll;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The RecyclerView is only located here; bind does nothing else to it.
      id = R.id.rv_scroll_tag;
      RecyclerView scrollTagList = ViewBindings.findChildViewById(rootView, id);
      if (scrollTagList == null) {
        break missingId;
      }

      // This cast comes after 17 successful lookups. So a root of the wrong class surfaces as
      // ClassCastException only when none of those earlier IDs is missing, because a missing one
      // breaks out first.
      BlackFeedVideoPlayerView videoPlayer = (BlackFeedVideoPlayerView) rootView;

      // Lookups resume with the 11 descendants that follow; any of them missing still reports its
      // own ID.
      id = R.id.sbw_feed;
      ShakeButtonWrapper feedButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (feedButtonWrapper == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_feed_count;
      TextView feedCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedCountText == null) {
        break missingId;
      }

      id = R.id.tv_level_incr;
      TextView levelIncrText = ViewBindings.findChildViewById(rootView, id);
      if (levelIncrText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_like_num;
      TextView likeNumText = ViewBindings.findChildViewById(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_title;
      ExpandableTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_content_placeholder;
      View contentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_tag_placeholder;
      View tagPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tagPlaceholder == null) {
        break missingId;
      }

      id = R.id.works_card_view;
      BlackFeedWorksCardView worksCardView = ViewBindings.findChildViewById(rootView, id);
      if (worksCardView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and videoPlayer hold one and the same
      // view.
      return new BlackFeedItemBinding3((BlackFeedVideoPlayerView) rootView, advContainer, advRoot,
          totalContainer, goodsCardView, bottomImage, feedImage, likeButton, watermarkImage,
          layoutContainer, liveShowLayout, liveShowLandscapeLayout, commentButton, shareButton,
          playInterceptView, poiCardView, rightContainer, scrollTagList, videoPlayer,
          feedButtonWrapper, commentText, feedCountText, levelIncrText, shareText, commentCountText,
          likeNumText, titleText, contentPlaceholder, tagPlaceholder, worksCardView);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, if tv_share is
    // absent, the 20 earlier lookups succeed, id is set to R.id.tv_share, the break skips the
    // constructor, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, so callers catching
    // ClassCastException for a wrong root class will not catch this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
