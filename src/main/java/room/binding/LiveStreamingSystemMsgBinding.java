/*
 * Binds a live-stream system-message row beneath a LinearLayout root: an image view, a
 * TransTextView, a level text view and a user identification layout. Callers either inflate the
 * row, optionally attaching it to a parent, or pass an existing root to bind. Both paths end in
 * bind, which finds the four children in order and throws, naming the first id not found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.TransTextView;

public final class LiveStreamingSystemMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout only after all four lookups succeed, so a
   * wrong root type surfaces as a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSystemMsgImg;

  @NonNull
  public final TransTextView tvSystemMsgText;

  @NonNull
  public final TextView tvSystemMsgWithLevel;

  @NonNull
  public final UserIdentificationInfoLayout uiilSystemMsg;

  private LiveStreamingSystemMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSystemMsgImg, @NonNull TransTextView tvSystemMsgText,
      @NonNull TextView tvSystemMsgWithLevel,
      @NonNull UserIdentificationInfoLayout uiilSystemMsg) {
    this.rootView = rootView;
    this.ivSystemMsgImg = ivSystemMsgImg;
    this.tvSystemMsgText = tvSystemMsgText;
    this.tvSystemMsgWithLevel = tvSystemMsgWithLevel;
    this.uiilSystemMsg = uiilSystemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamingSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamingSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only if attachToParent is true, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_live_streaming_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamingSystemMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving the block by break skips the return, so control falls to the error path with id set
    // to the last id tried.
    missingId: {
      id = R.id.iv_system_msg_img;
      ImageView ivSystemMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMsgImg == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_text;
      TransTextView tvSystemMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgText == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_with_level;
      TextView tvSystemMsgWithLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgWithLevel == null) {
        break missingId;
      }

      id = R.id.uiil_system_msg;
      // If a view with this id exists but is not a UserIdentificationInfoLayout, the assignment
      // throws ClassCastException instead of the missing-view message.
      UserIdentificationInfoLayout uiilSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (uiilSystemMsg == null) {
        break missingId;
      }

      return new LiveStreamingSystemMsgBinding((LinearLayout) rootView, ivSystemMsgImg,
          tvSystemMsgText, tvSystemMsgWithLevel, uiilSystemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
