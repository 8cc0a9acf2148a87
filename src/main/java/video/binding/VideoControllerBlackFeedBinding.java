/*
 * Wraps one inflated video controller layout and gives callers typed references to its nineteen
 * required child views. The constructor is private, so an instance comes only from inflate or
 * bind, and both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and either returns a fully populated binding or throws. Every field is final and assigned once,
 * so a binding never changes which views it points to, and all of them sit in the same tree as
 * getRoot().
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.video.R;
import com.solrino.video.view.BlackFeedImageView;
import com.solrino.video.view.LikePopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoControllerBlackFeedBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot(), which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivKilaLogo;

  @NonNull
  public final ImageView ivLandLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNext;

  /**
   * Despite its prefix this field is a TextView, so text-based calls apply to it and image methods
   * do not.
   */
  @NonNull
  public final TextView ivRotate;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final BlackFeedImageView ivVideoCover;

  /**
   * A SparkButton with its own id, separate from the TextView tvVideoFeedLikeNumLand further down;
   * the two are looked up and stored independently.
   */
  @NonNull
  public final SparkButton ivVideoFeedLikeNumLand;

  @NonNull
  public final LikePopView likePopView;

  /**
   * One of two separate SeekBar instances with distinct ids, seek_bar_progress and
   * seek_bar_progress_normal, each bound on its own.
   */
  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final SeekBar seekBarProgressNormal;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout topArea;

  @NonNull
  public final TextView tvCurrentTimeAndTotalTime;

  @NonNull
  public final TextView tvSeekText;

  @NonNull
  public final TextView tvVideoFeedLikeNumLand;

  @NonNull
  public final TextView tvVideoFeedSelectLand;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor itself stores its arguments without any checks.
   */
  private VideoControllerBlackFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull ImageView ivBack, @NonNull ImageView ivKilaLogo,
      @NonNull ImageView ivLandLock, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayNext,
      @NonNull TextView ivRotate, @NonNull ImageView ivShare,
      @NonNull BlackFeedImageView ivVideoCover, @NonNull SparkButton ivVideoFeedLikeNumLand,
      @NonNull LikePopView likePopView, @NonNull SeekBar seekBarProgress,
      @NonNull SeekBar seekBarProgressNormal, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout topArea, @NonNull TextView tvCurrentTimeAndTotalTime,
      @NonNull TextView tvSeekText, @NonNull TextView tvVideoFeedLikeNumLand,
      @NonNull TextView tvVideoFeedSelectLand) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.ivBack = ivBack;
    this.ivKilaLogo = ivKilaLogo;
    this.ivLandLock = ivLandLock;
    this.ivPlay = ivPlay;
    this.ivPlayNext = ivPlayNext;
    this.ivRotate = ivRotate;
    this.ivShare = ivShare;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoFeedLikeNumLand = ivVideoFeedLikeNumLand;
    this.likePopView = likePopView;
    this.seekBarProgress = seekBarProgress;
    this.seekBarProgressNormal = seekBarProgressNormal;
    this.surfaceContainer = surfaceContainer;
    this.topArea = topArea;
    this.tvCurrentTimeAndTotalTime = tvCurrentTimeAndTotalTime;
    this.tvSeekText = tvSeekText;
    this.tvVideoFeedLikeNumLand = tvVideoFeedLikeNumLand;
    this.tvVideoFeedSelectLand = tvVideoFeedSelectLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout parameters and is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static VideoControllerBlackFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControllerBlackFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // for the root from the parent's type without adding it, so bind always receives the layout's
    // own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_controller_black_feed_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the single-argument overload passes null and false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControllerBlackFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if bottom_area and iv_back exist but iv_kila_logo does not, id holds
    // R.id.iv_kila_logo when the block exits, and the remaining sixteen lookups never run.
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_kila_logo;
      ImageView ivKilaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKilaLogo == null) {
        break missingId;
      }

      id = R.id.iv_land_lock;
      ImageView ivLandLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLandLock == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      TextView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      BlackFeedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_like_num_land;
      SparkButton ivVideoFeedLikeNumLand = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFeedLikeNumLand == null) {
        break missingId;
      }

      id = R.id.like_pop_view;
      LikePopView likePopView = ViewBindings.findChildViewById(rootView, id);
      if (likePopView == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress_normal;
      SeekBar seekBarProgressNormal = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgressNormal == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.top_area;
      RelativeLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tv_current_time_and_total_time;
      TextView tvCurrentTimeAndTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimeAndTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_seek_text;
      TextView tvSeekText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekText == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_like_num_land;
      TextView tvVideoFeedLikeNumLand = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedLikeNumLand == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_select_land;
      TextView tvVideoFeedSelectLand = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFeedSelectLand == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even when every child was found.
      return new VideoControllerBlackFeedBinding((ConstraintLayout) rootView, bottomArea, ivBack,
          ivKilaLogo, ivLandLock, ivPlay, ivPlayNext, ivRotate, ivShare, ivVideoCover,
          ivVideoFeedLikeNumLand, likePopView, seekBarProgress, seekBarProgressNormal,
          surfaceContainer, topArea, tvCurrentTimeAndTotalTime, tvSeekText, tvVideoFeedLikeNumLand,
          tvVideoFeedSelectLand);
    }
    // getResourceName yields the full package:type/entry form of id, so the exception message
    // names the exact child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
