/*
 * Holds typed references to the nineteen child views of the R.layout.video_item_home_videos_layout
 * tree and to its LinearLayout root, so callers can reach them without doing their own lookups.
 * Either inflate overload builds the tree and passes it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind fetches every child by ID and calls the private
 * constructor only after all the lookups succeed, so every public field of a returned instance is
 * non-null. A missing child makes bind throw rather than return a partial binding.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.dynamic.view.WonderfulCommentView;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeVideoItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimeTagView animeTagTv;

  @NonNull
  public final FlowTagLayout flHomeVideoTag;

  @NonNull
  public final ShapeableImageView ivHomeVideoAuthorAvatar;

  @NonNull
  public final ImageView ivHomeVideoComment;

  /**
   * Typed as SparkButton, not ImageView. bind assigns the found view to this type, so the element
   * with ID iv_home_video_like_num must be a SparkButton or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final SparkButton ivHomeVideoLikeNum;

  @NonNull
  public final LinearLayout llHomeVideoInfo;

  /**
   * This is a RelativeLayout even though the name starts with ll. Changing the element in the
   * layout means changing this type and the matching local in bind together.
   */
  @NonNull
  public final RelativeLayout llHomeVideoLike;

  @NonNull
  public final LinearLayout llVideoPlayCount;

  @NonNull
  public final RCFrameLayout rlVideoContainer;

  @NonNull
  public final SimpleCoverVideoView simpleCoverVideo;

  @NonNull
  public final TextView tvHomeVideoAuthorNickname;

  @NonNull
  public final TextView tvHomeVideoComment;

  @NonNull
  public final TextView tvHomeVideoLikeNum;

  /**
   * This is an ImageView even though the name starts with tv, so TextView methods are not
   * available on it without a cast.
   */
  @NonNull
  public final ImageView tvHomeVideoShare;

  @NonNull
  public final TextView tvHomeVideoSourceInfo;

  @NonNull
  public final TextView tvHomeVideoTitle;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final AnimeUpdateTextView updateCountTv;

  @NonNull
  public final WonderfulCommentView wonderfulComment;

  /**
   * Parameters come in the same order bind passes them. Several neighbouring parameters share a
   * type, such as the run of TextViews, so a swap here would still compile but would wire the
   * wrong view to a field.
   */
  private HomeVideoItemBinding(@NonNull LinearLayout rootView, @NonNull AnimeTagView animeTagTv,
      @NonNull FlowTagLayout flHomeVideoTag, @NonNull ShapeableImageView ivHomeVideoAuthorAvatar,
      @NonNull ImageView ivHomeVideoComment, @NonNull SparkButton ivHomeVideoLikeNum,
      @NonNull LinearLayout llHomeVideoInfo, @NonNull RelativeLayout llHomeVideoLike,
      @NonNull LinearLayout llVideoPlayCount, @NonNull RCFrameLayout rlVideoContainer,
      @NonNull SimpleCoverVideoView simpleCoverVideo,
      @NonNull TextView tvHomeVideoAuthorNickname, @NonNull TextView tvHomeVideoComment,
      @NonNull TextView tvHomeVideoLikeNum, @NonNull ImageView tvHomeVideoShare,
      @NonNull TextView tvHomeVideoSourceInfo, @NonNull TextView tvHomeVideoTitle,
      @NonNull TextView tvVideoPlayCount, @NonNull AnimeUpdateTextView updateCountTv,
      @NonNull WonderfulCommentView wonderfulComment) {
    this.rootView = rootView;
    this.animeTagTv = animeTagTv;
    this.flHomeVideoTag = flHomeVideoTag;
    this.ivHomeVideoAuthorAvatar = ivHomeVideoAuthorAvatar;
    this.ivHomeVideoComment = ivHomeVideoComment;
    this.ivHomeVideoLikeNum = ivHomeVideoLikeNum;
    this.llHomeVideoInfo = llHomeVideoInfo;
    this.llHomeVideoLike = llHomeVideoLike;
    this.llVideoPlayCount = llVideoPlayCount;
    this.rlVideoContainer = rlVideoContainer;
    this.simpleCoverVideo = simpleCoverVideo;
    this.tvHomeVideoAuthorNickname = tvHomeVideoAuthorNickname;
    this.tvHomeVideoComment = tvHomeVideoComment;
    this.tvHomeVideoLikeNum = tvHomeVideoLikeNum;
    this.tvHomeVideoShare = tvHomeVideoShare;
    this.tvHomeVideoSourceInfo = tvHomeVideoSourceInfo;
    this.tvHomeVideoTitle = tvHomeVideoTitle;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.updateCountTv = updateCountTv;
    this.wonderfulComment = wonderfulComment;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root then gets no layout params from a container and is
   * not attached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. Passing
    // parent still lets the inflater build layout params from it. Passing true here would make
    // inflate return the parent instead of the item root, and bind could not cast that.
    View root = inflater.inflate(R.layout.video_item_home_videos_layout, parent, false);
    // Attaching happens by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id keeps the ID of
    // the last lookup tried, which after a break is the missing one. Lookups run in alphabetical
    // order of ID, so if both fl_home_video_tag and wonderful_comment are absent, the error names
    // fl_home_video_tag.
    missingId: {
      id = R.id.anime_tag_tv;
      // findChildViewById returns null when nothing under rootView matches. Its result is assigned
      // straight to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of taking the break.
      AnimeTagView animeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (animeTagTv == null) {
        break missingId;
      }

      id = R.id.fl_home_video_tag;
      FlowTagLayout flHomeVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (flHomeVideoTag == null) {
        break missingId;
      }

      id = R.id.iv_home_video_author_avatar;
      ShapeableImageView ivHomeVideoAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVideoAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_video_comment;
      ImageView ivHomeVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVideoComment == null) {
        break missingId;
      }

      id = R.id.iv_home_video_like_num;
      SparkButton ivHomeVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVideoLikeNum == null) {
        break missingId;
      }

      id = R.id.ll_home_video_info;
      LinearLayout llHomeVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHomeVideoInfo == null) {
        break missingId;
      }

      id = R.id.ll_home_video_like;
      RelativeLayout llHomeVideoLike = ViewBindings.findChildViewById(rootView, id);
      if (llHomeVideoLike == null) {
        break missingId;
      }

      id = R.id.ll_video_play_count;
      LinearLayout llVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.rl_video_container;
      RCFrameLayout rlVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoContainer == null) {
        break missingId;
      }

      id = R.id.simple_cover_video;
      SimpleCoverVideoView simpleCoverVideo = ViewBindings.findChildViewById(rootView, id);
      if (simpleCoverVideo == null) {
        break missingId;
      }

      id = R.id.tv_home_video_author_nickname;
      TextView tvHomeVideoAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_home_video_comment;
      TextView tvHomeVideoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoComment == null) {
        break missingId;
      }

      id = R.id.tv_home_video_like_num;
      TextView tvHomeVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_home_video_share;
      ImageView tvHomeVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoShare == null) {
        break missingId;
      }

      id = R.id.tv_home_video_source_info;
      TextView tvHomeVideoSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoSourceInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_video_title;
      TextView tvHomeVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView tvVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.update_count_tv;
      AnimeUpdateTextView updateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (updateCountTv == null) {
        break missingId;
      }

      id = R.id.wonderful_comment;
      WonderfulCommentView wonderfulComment = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulComment == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The root is cast to LinearLayout
      // here, after all the children have been checked.
      return new HomeVideoItemBinding((LinearLayout) rootView, animeTagTv, flHomeVideoTag,
          ivHomeVideoAuthorAvatar, ivHomeVideoComment, ivHomeVideoLikeNum, llHomeVideoInfo,
          llHomeVideoLike, llVideoPlayCount, rlVideoContainer, simpleCoverVideo,
          tvHomeVideoAuthorNickname, tvHomeVideoComment, tvHomeVideoLikeNum, tvHomeVideoShare,
          tvHomeVideoSourceInfo, tvHomeVideoTitle, tvVideoPlayCount, updateCountTv,
          wonderfulComment);
    }
    // Turns the numeric ID into its full resource name, in package:id/entry form such as ending in
    // id/anime_tag_tv, for the message. getResourceName itself throws Resources.NotFoundException
    // if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no binding with a null field ever exists. The message
    // carries the resource name found on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
