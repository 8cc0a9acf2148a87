/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's content
 * to parent and then binds parent, checking that both required children are present; there is no
 * overload that works without a parent.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;

import com.solrino.basemodule.view.follow.TextAttentionBtn;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutBlackFeedAttentionBtnSmallBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate or bind, not a root
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space guideFollowAnimIv;

  @NonNull
  public final TextAttentionBtn tvFollowStatus;

  private VideoLayoutBlackFeedAttentionBtnSmallBinding(@NonNull View rootView,
      @NonNull Space guideFollowAnimIv, @NonNull TextAttentionBtn tvFollowStatus) {
    this.rootView = rootView;
    this.guideFollowAnimIv = guideFollowAnimIv;
    this.tvFollowStatus = tvFollowStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: a parent is mandatory, and a null one is rejected up front with a
   * NullPointerException whose message is parent.
   */
  @NonNull
  public static VideoLayoutBlackFeedAttentionBtnSmallBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and its return value is ignored;
    // bind then searches parent, which may already hold the caller's other children.
    inflater.inflate(R.layout.video_layout_black_feed_attention_btn_small, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoLayoutBlackFeedAttentionBtnSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.guide_follow_anim_iv;
      Space guideFollowAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (guideFollowAnimIv == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextAttentionBtn tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      // No cast here, so any View can serve as the root as long as both children are found under
      // it.
      return new VideoLayoutBlackFeedAttentionBtnSmallBinding(rootView, guideFollowAnimIv, tvFollowStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
