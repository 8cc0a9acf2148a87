/*
 * Binds a members-only playback prompt whose root is an RCRelativeLayout. The prompt holds close
 * and member icons, a button row, cancel and confirm texts, a message and a title with a subtitle.
 * inflate builds it and forwards it to bind. bind finds eight children by id, takes dialogRoot by
 * casting the root, and throws with the name of the first missing id. dialogRoot and getRoot()
 * return the same object, so callers can treat the whole dialog and its root as one view.
 */
package radio.binding;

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

import com.solrino.radio.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * @Desc 仅会员可听
 */
public final class RadioLayoutMemberPlayHintBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView memberIcon;

  /**
   * The button row container. cancelText and confirmText are looked up from the root, not from
   * this row, so they are found wherever they sit under the root.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Same object as rootView, taken by casting the root instead of by id lookup.
   */
  @NonNull
  public final RCRelativeLayout dialogRoot;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView memberSubtitle;

  @NonNull
  public final TextView memberTitle;

  private RadioLayoutMemberPlayHintBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView memberIcon,
      @NonNull LinearLayout buttonLayout, @NonNull RCRelativeLayout dialogRoot,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView messageText,
      @NonNull TextView memberSubtitle, @NonNull TextView memberTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.memberIcon = memberIcon;
    this.buttonLayout = buttonLayout;
    this.dialogRoot = dialogRoot;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.memberSubtitle = memberSubtitle;
    this.memberTitle = memberTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutMemberPlayHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the prompt is created without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutMemberPlayHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens below. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_member_play_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutMemberPlayHintBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first absent view.
    // Example: with no tv_dialog_message in the layout, the first three lookups, the cast and the
    // two button texts pass. The exception then names tv_dialog_message, and the two member texts
    // are never checked.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type fails with ClassCastException only
      // after the first three children are found, and before the remaining five are checked.
      RCRelativeLayout dialogRoot = (RCRelativeLayout) rootView;

      id = R.id.tv_dialog_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_member_subtitle;
      TextView memberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; the object is the same one
      // held in dialogRoot.
      return new RadioLayoutMemberPlayHintBinding((RCRelativeLayout) rootView, closeIcon,
          memberIcon, buttonLayout, dialogRoot, cancelText, confirmText, messageText,
          memberSubtitle, memberTitle);
    }
    // Reached only by a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
