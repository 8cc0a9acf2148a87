/*
 * Wraps a layout whose root is a BlackFeedVideoPlayerView. inflate builds the tree and passes the
 * root to bind, which looks up 28 child views by id in a fixed order and hands them, plus the
 * root, to the private constructor. The binding exists only when every lookup succeeds; the first
 * missing id stops the lookups and is reported in a NullPointerException. All view fields are
 * final, so a binding always refers to the one tree it was built from, and callers reach the top
 * view through getRoot.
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

public final class BlackFeedItemBinding2 implements ViewBinding {
  /**
   * Held privately; bind stores this same object here and in svPlayerCover.
   */
  @NonNull
  private final BlackFeedVideoPlayerView rootView;

  @NonNull
  public final FrameLayout flAdvContainer;

  @NonNull
  public final FrameLayout flAdvRoot;

  @NonNull
  public final FrameLayout flTotal;

  @NonNull
  public final BlackFeedGoodsCardView goodsCardView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ShineImageView ivFeed;

  /**
   * Typed as SparkButton, so the view carrying this id in the layout must be that class or a
   * subclass, or the typed local in bind throws ClassCastException.
   */
  @NonNull
  public final SparkButton ivVideoFeedLikeNum;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llLayoutContainer;

  @NonNull
  public final LinearLayout llLiveShow;

  @NonNull
  public final LinearLayout llLiveShowLandscape;

  @NonNull
  public final ShakeImageViewButton llVideoFeedComment;

  @NonNull
  public final ShakeImageViewButton llVideoFeedShare;

  @NonNull
  public final PlayLetPlayInterceptView playInterceptView;

  @NonNull
  public final BlackFeedPoiCardView poiCardView;

  @NonNull
  public final LinearLayout rightContainerLl;

  /**
   * Exposed as a RecyclerView; bind only locates it and sets neither adapter nor layout manager.
   */
  @NonNull
  public final RecyclerView rvScrollTag;

  /**
   * Not found as a child: bind assigns the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final BlackFeedVideoPlayerView svPlayerCover;

  @NonNull
  public final ShakeButtonWrapper sbwFeed;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFeedCount;

  @NonNull
  public final TextView tvLevelIncr;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideoFeedCommentCount;

  @NonNull
  public final TextView tvVideoFeedLikeNum;

  /**
   * Declared as ExpandableTextView rather than TextView, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final ExpandableTextView tvVideoFeedTitle;

  /**
   * Plain View, like vTagPlaceholder, so any view class may carry this id and callers get only
   * base View methods without a cast.
   */
  @NonNull
  public final View vContentPlaceholder;

  @NonNull
  public final View vTagPlaceholder;

  @NonNull
  public final BlackFeedWorksCardView worksCardView;

  /**
   * Stores references only, without null checks; bind is the only caller and passes nothing null.
   */
  private BlackFeedItemBinding2(@NonNull BlackFeedVideoPlayerView rootView,
      @NonNull FrameLayout flAdvContainer, @NonNull FrameLayout flAdvRoot,
      @NonNull FrameLayout flTotal, @NonNull BlackFeedGoodsCardView goodsCardView,
      @NonNull ImageView ivBottom, @NonNull ShineImageView ivFeed,
      @NonNull SparkButton ivVideoFeedLikeNum, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llLayoutContainer, @NonNull LinearLayout llLiveShow,
      @NonNull LinearLayout llLiveShowLandscape, @NonNull ShakeImageViewButton llVideoFeedComment,
      @NonNull ShakeImageViewButton llVideoFeedShare,
      @NonNull PlayLetPlayInterceptView playInterceptView, @NonNull BlackFeedPoiCardView poiCardView,
      @NonNull LinearLayout rightContainerLl, @NonNull RecyclerView rvScrollTag,
      @NonNull BlackFeedVideoPlayerView svPlayerCover, @NonNull ShakeButtonWrapper sbwFeed,
      @NonNull TextView tvComment, @NonNull TextView tvFeedCount, @NonNull TextView tvLevelIncr,
      @NonNull TextView tvShare, @NonNull TextView tvVideoFeedCommentCount,
      @NonNull TextView tvVideoFeedLikeNum, @NonNull ExpandableTextView tvVideoFeedTitle,
      @NonNull View vContentPlaceholder, @NonNull View vTagPlaceholder,
      @NonNull BlackFeedWorksCardView worksCardView) {
    this.rootView = rootView;
    this.flAdvContainer = flAdvContainer;
    this.flAdvRoot = flAdvRoot;
    this.flTotal = flTotal;
    this.goodsCardView = goodsCardView;
    this.ivBottom = ivBottom;
    this.ivFeed = ivFeed;
    this.ivVideoFeedLikeNum = ivVideoFeedLikeNum;
    this.ivWatermark = ivWatermark;
    this.llLayoutContainer = llLayoutContainer;
    this.llLiveShow = llLiveShow;
    this.llLiveShowLandscape = llLiveShowLandscape;
    this.llVideoFeedComment = llVideoFeedComment;
    this.llVideoFeedShare = llVideoFeedShare;
    this.playInterceptView = playInterceptView;
    this.poiCardView = poiCardView;
    this.rightContainerLl = rightContainerLl;
    this.rvScrollTag = rvScrollTag;
    this.svPlayerCover = svPlayerCover;
    this.sbwFeed = sbwFeed;
    this.tvComment = tvComment;
    this.tvFeedCount = tvFeedCount;
    this.tvLevelIncr = tvLevelIncr;
    this.tvShare = tvShare;
    this.tvVideoFeedCommentCount = tvVideoFeedCommentCount;
    this.tvVideoFeedLikeNum = tvVideoFeedLikeNum;
    this.tvVideoFeedTitle = tvVideoFeedTitle;
    this.vContentPlaceholder = vContentPlaceholder;
    this.vTagPlaceholder = vTagPlaceholder;
    this.worksCardView = worksCardView;
  }

  @Override
  @NonNull
  public BlackFeedVideoPlayerView getRoot() {
    // Returns the player view's own type instead of View, so callers can use its methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static BlackFeedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackFeedItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false; attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_item_black_feed_bind_multiple_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static BlackFeedItemBinding2 bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its id below.
    int id;
    missingId: {
      // id is assigned before each search, so at a break it holds exactly the id that failed. If
      // several children are missing, only the first in this order is reported.
      id = R.id.fl_adv_container;
      // findChildViewById returns its result as the local's type, so a view with this id but of
      // another class throws ClassCastException rather than breaking out of the block.
      FrameLayout flAdvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdvContainer == null) {
        break missingId;
      }

      id = R.id.fl_adv_root;
      FrameLayout flAdvRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAdvRoot == null) {
        break missingId;
      }

      id = R.id.fl_total;
      FrameLayout flTotal = ViewBindings.findChildViewById(rootView, id);
      if (flTotal == null) {
        break missingId;
      }

      id = R.id.goods_card_view;
      BlackFeedGoodsCardView goodsCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsCardView == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ShineImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_like_num;
      SparkButton ivVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFeedLikeNum == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.ll_layout_container;
      LinearLayout llLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_live_show;
      LinearLayout llLiveShow = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShow == null) {
        break missingId;
      }

      id = R.id.ll_live_show_landscape;
      LinearLayout llLiveShowLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llLiveShowLandscape == null) {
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
      LinearLayout rightContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerLl == null) {
        break missingId;
      }

      id = R.id.rv_scroll_tag;
      RecyclerView rvScrollTag = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollTag == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so id keeps the scroll-tag id. A
      // root that is not a BlackFeedVideoPlayerView throws ClassCastException instead of the
      // missing-id exception.
      BlackFeedVideoPlayerView svPlayerCover = (BlackFeedVideoPlayerView) rootView;

      id = R.id.sbw_feed;
      ShakeButtonWrapper sbwFeed = ViewBindings.findChildViewById(rootView, id);
      if (sbwFeed == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_count;
      TextView tvFeedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedCount == null) {
        break missingId;
      }

      id = R.id.tv_level_incr;
      TextView tvLevelIncr = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelIncr == null) {
        break missingId;
      }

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

      id = R.id.tv_video_feed_like_num;
      TextView tvVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_title;
      ExpandableTextView tvVideoFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedTitle == null) {
        break missingId;
      }

      id = R.id.v_content_placeholder;
      View vContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_tag_placeholder;
      View vTagPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTagPlaceholder == null) {
        break missingId;
      }

      id = R.id.works_card_view;
      BlackFeedWorksCardView worksCardView = ViewBindings.findChildViewById(rootView, id);
      if (worksCardView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the six TextViews and four LinearLayouts, so a swap would still compile but bind fields
      // to the wrong views. The root is passed twice, once as rootView and once as svPlayerCover.
      return new BlackFeedItemBinding2((BlackFeedVideoPlayerView) rootView, flAdvContainer, flAdvRoot,
          flTotal, goodsCardView, ivBottom, ivFeed, ivVideoFeedLikeNum, ivWatermark,
          llLayoutContainer, llLiveShow, llLiveShowLandscape, llVideoFeedComment, llVideoFeedShare,
          playInterceptView, poiCardView, rightContainerLl, rvScrollTag, svPlayerCover, sbwFeed,
          tvComment, tvFeedCount, tvLevelIncr, tvShare, tvVideoFeedCommentCount,
          tvVideoFeedLikeNum, tvVideoFeedTitle, vContentPlaceholder, vTagPlaceholder, worksCardView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form; for example, a missing title gives a name ending in
    // id/tv_video_feed_title, so the message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only absent views end here; a view of the wrong class or a wrong root type surfaces earlier
    // as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
