/*
 * Binds the video_item_reply_operation_layout layout, a RelativeLayout holding a close-reply text
 * and a load-more-comments text. The inflate overloads create the tree, optionally add it to a
 * parent, and pass it to bind. bind requires both texts and throws, naming the first absent one.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class ReplyOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCloseReply;

  @NonNull
  public final TextView tvLoadMoreComment;

  private ReplyOperationBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCloseReply,
      @NonNull TextView tvLoadMoreComment) {
    this.rootView = rootView;
    this.tvCloseReply = tvCloseReply;
    this.tvLoadMoreComment = tvLoadMoreComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Keeping attachToRoot false makes inflate return
    // the item root that bind needs.
    View root = inflater.inflate(R.layout.video_item_reply_operation_layout, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes false, so it never gets
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyOperationBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_close_reply;
      TextView tvCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseReply == null) {
        break missingId;
      }

      id = R.id.tv_load_more_comment;
      TextView tvLoadMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreComment == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed. A root of another type then
      // throws ClassCastException.
      return new ReplyOperationBinding((RelativeLayout) rootView, tvCloseReply, tvLoadMoreComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
