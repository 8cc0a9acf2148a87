/*
 * Binds a text-input dialog layout rooted in a FrameLayout, with a title, an EditText, several
 * TextViews, a close image and the layouts around them. Both inflate overloads build the view tree
 * detached and finish in bind. bind looks up nine descendants and either returns a binding holding
 * all of them or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class DialogInputTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout dialogButtons;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout editLogLayout;

  /**
   * A descendant with the id rl_root, separate from rootView; getRoot() returns the outer
   * FrameLayout, not this view.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final TextView textNum;

  private DialogInputTextLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ImageView close, @NonNull LinearLayout dialogButtons,
      @NonNull TextView dialogTitle, @NonNull EditText input, @NonNull RelativeLayout editLogLayout,
      @NonNull RCRelativeLayout rootLayout, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.close = close;
    this.dialogButtons = dialogButtons;
    this.dialogTitle = dialogTitle;
    this.input = input;
    this.editLogLayout = editLogLayout;
    this.rootLayout = rootLayout;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching with addView instead means bind
    // always receives the layout's own root; inflating with attachment on would return the parent.
    View root = inflater.inflate(R.layout.dialog_input_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.et_input_text;
      // findChildViewById returns the type the caller expects through a generic cast, so each
      // element in the layout must be of the declared type, or the assignment fails with a
      // ClassCastException.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }

      id = R.id.ll_edit_log_layout;
      RelativeLayout editLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLogLayout == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded, so a missing
      // view is reported before a wrong root type.
      return new DialogInputTextLayoutBinding((FrameLayout) rootView, cancel, confirm, close,
          dialogButtons, dialogTitle, input, editLogLayout, rootLayout, textNum);
    }
    // id is the lookup that failed; getResourceName turns it into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
