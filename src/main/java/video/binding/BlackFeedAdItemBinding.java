/*
 * Wraps the ad item layout of the black-background video feed in an object that holds typed
 * references to its child views, so an adapter can fill the item without repeated lookups. Each
 * inflate overload produces the view tree and hands it to bind. bind finds 28 children by id in a
 * fixed order and casts the root to the feed player view, which it exposes both as getRoot() and
 * as videoPlayer. A missing child stops binding with a NullPointerException that names the first
 * absent id, so a binding exists only when every listed view was found.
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
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.view.ExpandableTextView;
import com.solrino.video.R;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.view.PlayLetPlayInterceptView;

public final class BlackFeedAdItemBinding implements ViewBinding {
  /**
   * Same object as videoPlayer: bind casts the layout's root view to BlackFeedVideoPlayerView, so
   * that view class must be the layout's top element.
   */
  @NonNull
  private final BlackFeedVideoPlayerView rootView;

  @NonNull
  public final FrameLayout adDetailBtn;

  @NonNull
  public final TextView adDetailTv;

  @NonNull
  public final FrameLayout flAdvContainer;

  @NonNull
  public final FrameLayout flAdvRoot;

  @NonNull
  public final FrameLayout flTotal;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final AvatarImageView ivVideoFeedAuthorAvatar;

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
  public final TextView maskBtn;

  @NonNull
  public final LinearLayout maskLl;

  @NonNull
  public final TextView maskPlayBackTv;

  @NonNull
  public final PlayLetPlayInterceptView playInterceptView;

  @NonNull
  public final LinearLayout rightContainerLl;

  @NonNull
  public final RecyclerView rvScrollTag;

  /**
   * Not a child view. bind stores the root itself here, so videoPlayer == getRoot() holds for
   * every instance, and any change to one is a change to the other.
   */
  @NonNull
  public final BlackFeedVideoPlayerView videoPlayer;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLevelIncr;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideoFeedAuthorNickname;

  @NonNull
  public final TextView tvVideoFeedCommentCount;

  @NonNull
  public final TextView tvVideoFeedLikeNum;

  @NonNull
  public final ExpandableTextView tvVideoFeedTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned a view; no field of a built binding is null.
   */
  private BlackFeedAdItemBinding(@NonNull BlackFeedVideoPlayerView rootView,
      @NonNull FrameLayout adDetailBtn, @NonNull TextView adDetailTv,
      @NonNull FrameLayout flAdvContainer, @NonNull FrameLayout flAdvRoot,
      @NonNull FrameLayout flTotal, @NonNull ImageView ivBottom,
      @NonNull AvatarImageView ivVideoFeedAuthorAvatar, @NonNull SparkButton ivVideoFeedLikeNum,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout llLayoutContainer,
      @NonNull LinearLayout llLiveShow, @NonNull LinearLayout llLiveShowLandscape,
      @NonNull ShakeImageViewButton llVideoFeedComment,
      @NonNull ShakeImageViewButton llVideoFeedShare, @NonNull TextView maskBtn,
      @NonNull LinearLayout maskLl, @NonNull TextView maskPlayBackTv,
      @NonNull PlayLetPlayInterceptView playInterceptView, @NonNull LinearLayout rightContainerLl,
      @NonNull RecyclerView rvScrollTag, @NonNull BlackFeedVideoPlayerView videoPlayer,
      @NonNull TextView tvComment, @NonNull TextView tvLevelIncr, @NonNull TextView tvShare,
      @NonNull TextView tvVideoFeedAuthorNickname, @NonNull TextView tvVideoFeedCommentCount,
      @NonNull TextView tvVideoFeedLikeNum, @NonNull ExpandableTextView tvVideoFeedTitle) {
    this.rootView = rootView;
    this.adDetailBtn = adDetailBtn;
    this.adDetailTv = adDetailTv;
    this.flAdvContainer = flAdvContainer;
    this.flAdvRoot = flAdvRoot;
    this.flTotal = flTotal;
    this.ivBottom = ivBottom;
    this.ivVideoFeedAuthorAvatar = ivVideoFeedAuthorAvatar;
    this.ivVideoFeedLikeNum = ivVideoFeedLikeNum;
    this.ivWatermark = ivWatermark;
    this.llLayoutContainer = llLayoutContainer;
    this.llLiveShow = llLiveShow;
    this.llLiveShowLandscape = llLiveShowLandscape;
    this.llVideoFeedComment = llVideoFeedComment;
    this.llVideoFeedShare = llVideoFeedShare;
    this.maskBtn = maskBtn;
    this.maskLl = maskLl;
    this.maskPlayBackTv = maskPlayBackTv;
    this.playInterceptView = playInterceptView;
    this.rightContainerLl = rightContainerLl;
    this.rvScrollTag = rvScrollTag;
    this.videoPlayer = videoPlayer;
    this.tvComment = tvComment;
    this.tvLevelIncr = tvLevelIncr;
    this.tvShare = tvShare;
    this.tvVideoFeedAuthorNickname = tvVideoFeedAuthorNickname;
    this.tvVideoFeedCommentCount = tvVideoFeedCommentCount;
    this.tvVideoFeedLikeNum = tvVideoFeedLikeNum;
    this.tvVideoFeedTitle = tvVideoFeedTitle;
  }

  @Override
  @NonNull
  public BlackFeedVideoPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackFeedAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container and stays
    // detached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackFeedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent but keeps the view detached. LayoutInflater returns the parent, not the inflated
    // view, when it attaches, so attaching separately below keeps root pointing at the inflated
    // item.
    View root = inflater.inflate(R.layout.video_item_black_feed_ad, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackFeedAdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that failed. A
    // full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ad_detail_btn;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null when nothing under it has the id.
      FrameLayout adDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (adDetailBtn == null) {
        break missingId;
      }

      id = R.id.ad_detail_tv;
      TextView adDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (adDetailTv == null) {
        break missingId;
      }

      id = R.id.fl_adv_container;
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

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_author_avatar;
      AvatarImageView ivVideoFeedAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFeedAuthorAvatar == null) {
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

      id = R.id.mask_btn;
      TextView maskBtn = ViewBindings.findChildViewById(rootView, id);
      if (maskBtn == null) {
        break missingId;
      }

      id = R.id.mask_ll;
      LinearLayout maskLl = ViewBindings.findChildViewById(rootView, id);
      if (maskLl == null) {
        break missingId;
      }

      id = R.id.mask_play_back_tv;
      TextView maskPlayBackTv = ViewBindings.findChildViewById(rootView, id);
      if (maskPlayBackTv == null) {
        break missingId;
      }

      id = R.id.play_intercept_view;
      PlayLetPlayInterceptView playInterceptView = ViewBindings.findChildViewById(rootView, id);
      if (playInterceptView == null) {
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

      // The root needs no lookup, only a cast. If the root is some other view class, a
      // ClassCastException is thrown here, before the checks from tv_comment onward run.
      BlackFeedVideoPlayerView videoPlayer = (BlackFeedVideoPlayerView) rootView;

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      id = R.id.tv_video_feed_author_nickname;
      TextView tvVideoFeedAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedAuthorNickname == null) {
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

      // rootView is cast a second time for the root field; it is the same instance already held in
      // videoPlayer.
      return new BlackFeedAdItemBinding((BlackFeedVideoPlayerView) rootView, adDetailBtn, adDetailTv,
          flAdvContainer, flAdvRoot, flTotal, ivBottom, ivVideoFeedAuthorAvatar,
          ivVideoFeedLikeNum, ivWatermark, llLayoutContainer, llLiveShow, llLiveShowLandscape,
          llVideoFeedComment, llVideoFeedShare, maskBtn, maskLl, maskPlayBackTv, playInterceptView,
          rightContainerLl, rvScrollTag, videoPlayer, tvComment, tvLevelIncr, tvShare,
          tvVideoFeedAuthorNickname, tvVideoFeedCommentCount, tvVideoFeedLikeNum, tvVideoFeedTitle);
    }
    // Only failed lookups reach here. Example: if every view up to rv_scroll_tag is found but
    // tv_comment is absent, id still equals R.id.tv_comment, and getResourceName returns its full
    // name of the form package:id/tv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and also ends either inflate call, since both return through
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
