/*
 * Binds include_notify_host_has_media, a LinearLayout holding one image and one text view. inflate
 * creates the layout and passes its root to bind. bind looks up the two children by id and builds
 * the instance only when both are found. Otherwise it throws an exception naming the first missing
 * id.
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

public final class IncludeNotifyHostHasMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgNotifyText;

  private IncludeNotifyHostHasMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView msgIcon, @NonNull TextView msgNotifyText) {
    this.rootView = rootView;
    this.msgIcon = msgIcon;
    this.msgNotifyText = msgNotifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNotifyHostHasMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNotifyHostHasMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflate time; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.include_notify_host_has_media, parent, false);
    // true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNotifyHostHasMediaBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the constructor.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; the icon is
      // checked before the text.
      id = R.id.iv_msg_icon;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_notify;
      TextView msgNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (msgNotifyText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException.
      return new IncludeNotifyHostHasMediaBinding((LinearLayout) rootView, msgIcon, msgNotifyText);
    }
    // The id is turned into its resource name so the message says which of the two views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
