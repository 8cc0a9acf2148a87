/*
 * Gives typed access to the views of the include_attention_to_open_ntfc layout. The static inflate
 * methods build the view tree and pass its root to bind. bind looks up five required children by
 * id, checks each for null, and hands them with the root to the private constructor. The returned
 * object only holds these references, and callers reach the tree through getRoot or the public
 * fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class AttentionNotifyBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly. bind gets it by casting the root, so a root that is
   * not an RCRelativeLayout fails with a ClassCastException before any child lookup runs.
   */
  @NonNull
  public final RCRelativeLayout rootContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView subTipText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final View background;

  private AttentionNotifyBinding(@NonNull RCRelativeLayout rootView,
      @NonNull RCRelativeLayout rootContainer, @NonNull ImageView closeIcon,
      @NonNull TextView subTipText, @NonNull TextView tipText, @NonNull TextView settingText,
      @NonNull View background) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.closeIcon = closeIcon;
    this.subTipText = subTipText;
    this.tipText = tipText;
    this.settingText = settingText;
    this.background = background;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_attention_to_open_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      RCRelativeLayout rootContainer = (RCRelativeLayout) rootView;

      id = R.id.iv_to_open_ntfc_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_sub_tip;
      TextView subTipText = ViewBindings.findChildViewById(rootView, id);
      if (subTipText == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_to_open_ntfc_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new AttentionNotifyBinding((RCRelativeLayout) rootView, rootContainer, closeIcon,
          subTipText, tipText, settingText, background);
    }
    // id still holds the lookup that failed. If tv_open_notification_tip is absent, the two
    // earlier lookups succeeded, id is that tip id, and the message ends with its resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
