/*
 * Binds the lottery time view's three text views onto a parent that the layout is inflated into.
 * Unlike holders that wrap a freshly inflated root, here the root is the caller's parent: inflate
 * adds the layout's content to parent, and bind searches parent for tv_time, tv_time_desc and
 * tv_time_title. bind can also be called on any view that already contains them.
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

public final class LotteryTimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTimeTitle;

  private LotteryTimeViewBinding(@NonNull View rootView, @NonNull TextView tvTime,
      @NonNull TextView tvTimeDesc, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the inflated content has nowhere else to go; the explicit check
   * fails fast before inflating.
   */
  @NonNull
  public static LotteryTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so parent then holds the children
    // looked up below.
    inflater.inflate(R.layout.video_create_lottery_time_view, parent);
    // Binding on parent rather than on the inflated view makes getRoot return the caller's
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static LotteryTimeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View type is accepted as root.
      return new LotteryTimeViewBinding(rootView, tvTime, tvTimeDesc, tvTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
