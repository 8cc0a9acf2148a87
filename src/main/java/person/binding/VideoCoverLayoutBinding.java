/*
 * Binds a layout rooted in an RCRelativeLayout to its two ImageViews, a center icon and a work
 * cover. Both inflate forms end in bind, which finds iv_center_icon and then iv_work_cover, and
 * throws a NullPointerException naming the first ID that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class VideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView workCover;

  private VideoCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView centerIcon, @NonNull ImageView workCover) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.workCover = workCover;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root stays detached until the addView below,
    // which runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      // The root must be an RCRelativeLayout. If the layout's root is a plain RelativeLayout or
      // any other type, this cast throws a ClassCastException even after both images were found.
      return new VideoCoverLayoutBinding((RCRelativeLayout) rootView, centerIcon, workCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
