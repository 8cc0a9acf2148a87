/*
 * Binds the shell_dialog_exchange_confirm layout, a FrameLayout root with sixteen required child
 * views of mixed widget types, one of them a ViewStub. Callers get an instance from one of the
 * inflate overloads or from bind on an existing tree, and all three paths end in bind. bind looks
 * up the children in a fixed order and either returns a binding with every field set or throws
 * with the name of the first id it could not find. Fields are final, so a binding never changes
 * which views it refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.shell.exchange.ShellExchangeSelectUserInfoView;
import com.solrino.collect.shell.exchange.ShellExchangeSelectUserTopView;
import com.solrino.collect.shell.exchange.ShellExchangeTopView;
import com.solrino.ui.numberpicker.NumberPickerView;

/**
 * shell_dialog_exchange_confirm
 */
public final class ShellDialogExchangeConfirmBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final NumberPickerView countPicker;

  @NonNull
  public final ConstraintLayout exchangeContainer;

  /**
   * Refers to the ViewStub itself. Inflating a stub takes it out of the hierarchy, so this field
   * keeps pointing at the stub, not at the view it inflates into.
   */
  @NonNull
  public final ViewStub resultStub;

  @NonNull
  public final ShellExchangeTopView topView;

  @NonNull
  public final ShellExchangeSelectUserInfoView userInfoView;

  @NonNull
  public final ShellExchangeSelectUserTopView userTopView;

  @NonNull
  public final AppCompatTextView haveText;

  @NonNull
  public final AppCompatTextView haveNumberText;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final AppCompatTextView useNumberText;

  @NonNull
  public final View lineView;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final AppCompatImageView statusImage;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private ShellDialogExchangeConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull NumberPickerView countPicker, @NonNull ConstraintLayout exchangeContainer,
      @NonNull ViewStub resultStub, @NonNull ShellExchangeTopView topView,
      @NonNull ShellExchangeSelectUserInfoView userInfoView,
      @NonNull ShellExchangeSelectUserTopView userTopView, @NonNull AppCompatTextView haveText,
      @NonNull AppCompatTextView haveNumberText, @NonNull AppCompatTextView msgText,
      @NonNull AppCompatTextView useText, @NonNull AppCompatTextView useNumberText,
      @NonNull View lineView, @NonNull ShapeableImageView backgroundImage,
      @NonNull AppCompatImageView statusImage) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countPicker = countPicker;
    this.exchangeContainer = exchangeContainer;
    this.resultStub = resultStub;
    this.topView = topView;
    this.userInfoView = userInfoView;
    this.userTopView = userTopView;
    this.haveText = haveText;
    this.haveNumberText = haveNumberText;
    this.msgText = msgText;
    this.useText = useText;
    this.useNumberText = useNumberText;
    this.lineView = lineView;
    this.backgroundImage = backgroundImage;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShellDialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellDialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the call returns the layout root rather than
    // parent, and bind always receives that root. When attachToParent is true the root is added by
    // hand, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shell_dialog_exchange_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShellDialogExchangeConfirmBinding bind(@NonNull View rootView) {
    // Starts unassigned; each step below stores the id it is about to look up, so after break
    // missingId this variable names the view that was not found.
    int id;
    // A null lookup jumps straight past the remaining lookups to the throw after this block. A
    // full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_shell_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_shell_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.np_shell_count;
      NumberPickerView countPicker = ViewBindings.findChildViewById(rootView, id);
      if (countPicker == null) {
        break missingId;
      }

      id = R.id.shell_exchange_container;
      ConstraintLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.shell_result_stub;
      // Binding must happen before the stub is inflated, because inflation removes the stub from
      // the tree and this lookup would then no longer find a ViewStub under this id.
      ViewStub resultStub = ViewBindings.findChildViewById(rootView, id);
      if (resultStub == null) {
        break missingId;
      }

      id = R.id.shell_top_view;
      ShellExchangeTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.shell_user_info_view;
      ShellExchangeSelectUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.shell_user_top_view;
      ShellExchangeSelectUserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      id = R.id.tv_shell_have;
      AppCompatTextView haveText = ViewBindings.findChildViewById(rootView, id);
      if (haveText == null) {
        break missingId;
      }

      id = R.id.tv_shell_have_number;
      AppCompatTextView haveNumberText = ViewBindings.findChildViewById(rootView, id);
      if (haveNumberText == null) {
        break missingId;
      }

      id = R.id.tv_shell_msg;
      AppCompatTextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_shell_use;
      AppCompatTextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.tv_shell_use_number;
      AppCompatTextView useNumberText = ViewBindings.findChildViewById(rootView, id);
      if (useNumberText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as plain View, so any widget carrying this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.view_shell_bg;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.view_shell_status;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded; the FrameLayout cast is the last check and throws
      // ClassCastException for a root of any other type.
      return new ShellDialogExchangeConfirmBinding((FrameLayout) rootView, cancelButton,
          confirmButton, countPicker, exchangeContainer, resultStub, topView, userInfoView,
          userTopView, haveText, haveNumberText, msgText, useText, useNumberText, lineView,
          backgroundImage, statusImage);
    }
    // For example, if both buttons are found but the count picker is absent, id still holds
    // R.id.np_shell_count and the message ends in id/np_shell_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
