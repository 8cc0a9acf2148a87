/*
 * Binds the views of the video_activity_youth_black_feed layout to typed final fields, so callers
 * reach them without their own lookups. The inflate overloads build the view tree detached, add it
 * to a parent if asked, and pass it to bind. bind finds five required children by id and hands
 * them, with the root, to the private constructor. A binding only exists with every field set: if
 * a child is missing or the root is not a RelativeLayout, bind throws instead of returning.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;
import com.solrino.video.youthplayer.YouthSimpleVideoPlayer;

public final class ActivityYouthBlackFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivKilaLogo;

  @NonNull
  public final ImageView ivVideoFeedBack;

  @NonNull
  public final TextView tvVideoSubTitle;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final YouthSimpleVideoPlayer videoPlayer;

  private ActivityYouthBlackFeedBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivKilaLogo, @NonNull ImageView ivVideoFeedBack,
      @NonNull TextView tvVideoSubTitle, @NonNull TextView tvVideoTitle,
      @NonNull YouthSimpleVideoPlayer videoPlayer) {
    this.root = root;
    this.ivKilaLogo = ivKilaLogo;
    this.ivVideoFeedBack = ivVideoFeedBack;
    this.tvVideoSubTitle = tvVideoSubTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityYouthBlackFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false and the view is added by hand afterwards, so bind
   * receives the layout's own top view, never the parent. When attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityYouthBlackFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_youth_black_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthBlackFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still set to the lookup that just failed, skipping the
    // constructor and reaching the throw below; reaching the return is the only way out without an
    // exception.
    missingId: {
      id = R.id.iv_kila_logo;
      ImageView ivKilaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKilaLogo == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_back;
      ImageView ivVideoFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_video_subTitle;
      TextView tvVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Ids are checked in name order, so if tv_video_title and youth_sample_cover_video_black are
      // both missing, tv_video_title is the one reported.
      id = R.id.youth_sample_cover_video_black;
      YouthSimpleVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityYouthBlackFeedBinding((RelativeLayout) rootView, ivKilaLogo, ivVideoFeedBack,
          tvVideoSubTitle, tvVideoTitle, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
