/*
 * Binds the two TextViews of the video_create_lottery_title_view layout. inflate adds the layout's
 * views directly into the given parent and binds that parent. getRoot therefore returns the
 * caller's parent rather than a new view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * Use the static methods on {@link LotteryTitleViewBinding} to create a new instance
 * of this class.
 */
public final class LotteryTitleViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LotteryTitleViewBinding(@NonNull View root, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LotteryTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the views are added into parent, and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds another copy of the layout's views to parent.
    inflater.inflate(R.layout.video_create_lottery_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LotteryTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // tv_sub_title is checked before tv_title. When both are missing, only tv_sub_title is named
    // in the exception.
    missingId: {
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LotteryTitleViewBinding(rootView, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
