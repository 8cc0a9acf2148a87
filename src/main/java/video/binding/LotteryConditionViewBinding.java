/*
 * Binds the lottery condition row (a check icon, title text and divider line), which is inflated
 * directly into a parent the caller supplies. The views become children of that parent, so the
 * parent is both the search root for bind and the value of getRoot. There is no inflate that
 * returns a standalone view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class LotteryConditionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerLine;

  private LotteryConditionViewBinding(@NonNull View rootView, @NonNull ImageView checkIcon,
      @NonNull TextView titleText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryConditionViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, because the inflation and bind both depend on this
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout's views under
    // parent instead of returning a detached tree.
    inflater.inflate(R.layout.video_create_lottery_condition_view, parent);
    // Binding on parent means iv_check, tv_title and view_line are searched among all of parent's
    // children in child order. If one of these ids already sits in an earlier child, that view is
    // found rather than the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static LotteryConditionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // No cast is applied, so a parent of any ViewGroup type works as the root.
      return new LotteryConditionViewBinding(rootView, checkIcon, titleText, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
