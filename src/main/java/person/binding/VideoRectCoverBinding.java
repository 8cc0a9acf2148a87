/*
 * Binds the view_video_rect_cover_layout layout, whose root is an RCRelativeLayout, to a center
 * icon and a cover image. inflate inflates the layout, attaches it by hand when asked, and calls
 * bind. bind finds both views by id and throws with the name of the first missing one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRectCoverBinding implements ViewBinding {
  /**
   * Typed as RCRelativeLayout, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivWorkCover;

  private VideoRectCoverBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView ivCenterIcon, @NonNull ImageView ivWorkCover) {
    this.rootView = rootView;
    this.ivCenterIcon = ivCenterIcon;
    this.ivWorkCover = ivWorkCover;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_video_rect_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRectCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // iv_center_icon is checked first, so with both views missing the message names it.
    missingId: {
      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RCRelativeLayout.
      return new VideoRectCoverBinding((RCRelativeLayout) rootView, ivCenterIcon, ivWorkCover);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
