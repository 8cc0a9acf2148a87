/*
 * Gives typed access to the layout_dialog_mc_accept layout: a RelativeLayout root whose eight
 * required children are exposed as final fields. inflate builds the tree and passes it to bind.
 * bind looks up every child by id in a fixed order and only then constructs the binding. The first
 * child that cannot be found stops the process with a NullPointerException carrying its resource
 * name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class LayoutDialogMcAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View lineInvite;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The parameter order differs from the field declaration order; bind must pass arguments in
   * exactly this order. Three ImageView parameters and two TextView parameters share types, so
   * swapping two of them would still compile but bind views to the wrong fields.
   */
  private LayoutDialogMcAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull ImageView btnConfirm,
      @NonNull ImageView dialogClose, @NonNull View lineInvite,
      @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogClose = dialogClose;
    this.lineInvite = lineInvite;
    this.buttonLayout = buttonLayout;
    this.titleLayout = titleLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root, not parent, because attachToRoot is false. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_mc_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMcAcceptBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.line_invite;
      View lineInvite = ViewBindings.findChildViewById(rootView, id);
      if (lineInvite == null) {
        break missingId;
      }

      id = R.id.ll_dialog_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order, so lineInvite comes before
      // buttonLayout here.
      return new LayoutDialogMcAcceptBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          dialogClose, lineInvite, buttonLayout, titleLayout, dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
