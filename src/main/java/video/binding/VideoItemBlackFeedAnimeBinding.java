/*
 * Binds the video_item_black_feed_anime layout, whose root is itself a BlackFeedVideoPlayerView,
 * to twenty-eight typed public fields. inflate creates the tree and passes its root to bind. bind
 * resolves twenty-seven children by id in a fixed order and takes videoPlayer from the root
 * itself. Only when every lookup succeeds does bind call the private constructor. The first
 * missing id ends the search and is thrown back by its resource name.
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

public final class VideoItemBlackFeedAnimeBinding implements ViewBinding {
  @NonNull
  private final BlackFeedVideoPlayerView root;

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
   * The field type is SparkButton rather than ImageView. The generic lookup result is cast to this
   * type on assignment, so the view with this id must be of that class or bind fails with a
   * ClassCastException.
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

  @NonNull
  public final RecyclerView rvScrollTag;

  /**
   * This field is not found by a child lookup. It is the layout root, so it cannot be missing once
   * the root cast in bind succeeds.
   */
  @NonNull
  public final BlackFeedVideoPlayerView videoPlayer;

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

  @NonNull
  public final ExpandableTextView tvVideoFeedTitle;

  /**
   * Typed only as View, so any view class declared for this id satisfies the binding.
   */
  @NonNull
  public final View vContentPlaceholder;

  @NonNull
  public final View vTagPlaceholder;

  @NonNull
  public final BlackFeedWorksCardView worksCardView;

  /**
   * Receives the root twice, as root and videoPlayer, and stores every argument unchanged. Many
   * parameters share a type, so their order must match the call at the end of bind exactly.
   */
  private VideoItemBlackFeedAnimeBinding(@NonNull BlackFeedVideoPlayerView root,
      @NonNull FrameLayout flAdvContainer, @NonNull FrameLayout flAdvRoot,
      @NonNull FrameLayout flTotal, @NonNull BlackFeedGoodsCardView goodsCardView,
      @NonNull ImageView ivBottom, @NonNull ShineImageView ivFeed,
      @NonNull SparkButton ivVideoFeedLikeNum, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llLayoutContainer, @NonNull LinearLayout llLiveShow,
      @NonNull LinearLayout llLiveShowLandscape, @NonNull ShakeImageViewButton llVideoFeedComment,
      @NonNull ShakeImageViewButton llVideoFeedShare,
      @NonNull PlayLetPlayInterceptView playInterceptView, @NonNull BlackFeedPoiCardView poiCardView,
      @NonNull LinearLayout rightContainerLl, @NonNull RecyclerView rvScrollTag,
      @NonNull BlackFeedVideoPlayerView videoPlayer, @NonNull TextView tvComment,
      @NonNull TextView tvFeedCount, @NonNull TextView tvLevelIncr, @NonNull TextView tvShare,
      @NonNull TextView tvVideoFeedCommentCount, @NonNull TextView tvVideoFeedLikeNum,
      @NonNull ExpandableTextView tvVideoFeedTitle, @NonNull View vContentPlaceholder,
      @NonNull View vTagPlaceholder, @NonNull BlackFeedWorksCardView worksCardView) {
    this.root = root;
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
    this.videoPlayer = videoPlayer;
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
    return root;
  }

  @NonNull
  public static VideoItemBlackFeedAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, and its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBlackFeedAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater returns the layout's own root and not the
    // parent, which it would return when attaching. bind relies on that root.
    View root = inflater.inflate(R.layout.video_item_black_feed_anime, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBlackFeedAnimeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed.
    // Falling off the end of the block means all twenty-seven lookups returned views.
    missingId: {
      id = R.id.fl_adv_container;
      FrameLayout flAdvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdvContainer == null) {
        break missingId;
      }

      // Example: fl_adv_container is found but fl_adv_root is not. id holds R.id.fl_adv_root, the
      // twenty-five remaining lookups are skipped, and the exception names fl_adv_root.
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
      // Each assignment casts the found view to the declared field type. A view of the right id
      // but the wrong class therefore fails here with a ClassCastException, not with the
      // missing-view error.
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
      // The lookup searches below rootView, so a RecyclerView with this id must be a descendant,
      // not the root.
      RecyclerView rvScrollTag = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollTag == null) {
        break missingId;
      }

      // No lookup and no change to id here. A root that is not a BlackFeedVideoPlayerView fails
      // with a ClassCastException at this cast, before the remaining lookups run.
      BlackFeedVideoPlayerView videoPlayer = (BlackFeedVideoPlayerView) rootView;

      // The lookups resume. id still held R.id.rv_scroll_tag until this assignment, so a failure
      // here reports tv_comment and not the earlier id.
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

      // The field type is TextView here, while the similarly named ivVideoFeedLikeNum is a
      // SparkButton; each id is cast to its own declared type.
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

      // Both placeholder lookups accept any View subclass, so only a missing id, never a class
      // mismatch, can stop bind at these two steps.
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

      // The last check. When it passes, every field the constructor needs is a non-null view.
      id = R.id.works_card_view;
      BlackFeedWorksCardView worksCardView = ViewBindings.findChildViewById(rootView, id);
      if (worksCardView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several TextView parameters sit
      // next to each other, so the type checker would not catch two of them being swapped here.
      return new VideoItemBlackFeedAnimeBinding((BlackFeedVideoPlayerView) rootView,
          flAdvContainer, flAdvRoot, flTotal, goodsCardView, ivBottom, ivFeed, ivVideoFeedLikeNum,
          ivWatermark, llLayoutContainer, llLiveShow, llLiveShowLandscape, llVideoFeedComment,
          llVideoFeedShare, playInterceptView, poiCardView, rightContainerLl, rvScrollTag,
          videoPlayer, tvComment, tvFeedCount, tvLevelIncr, tvShare, tvVideoFeedCommentCount,
          tvVideoFeedLikeNum, tvVideoFeedTitle, vContentPlaceholder, vTagPlaceholder, worksCardView);
    }
    // getResourceName yields the full package:id/entry name of the one id that failed, so the
    // message points at a layout id and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
