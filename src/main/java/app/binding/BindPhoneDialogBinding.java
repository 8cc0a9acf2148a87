/*
 * Binds the bind-phone dialog layout: a FrameLayout root holding a container frame and a close
 * image. inflate creates the tree and bind resolves both children by id, throwing with the missing
 * id's resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BindPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bindPhoneContainer;

  @NonNull
  public final AppCompatImageView ivCloseBindPhone;

  private BindPhoneDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bindPhoneContainer,
      @NonNull AppCompatImageView ivCloseBindPhone) {
    this.rootView = rootView;
    this.bindPhoneContainer = bindPhoneContainer;
    this.ivCloseBindPhone = ivCloseBindPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params; addView attaches when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports bind_phone_container.
      id = R.id.bind_phone_container;
      FrameLayout bindPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneContainer == null) {
        break missingId;
      }

      // Reaching here means the container was found; a null now breaks out with id naming the
      // close button.
      id = R.id.iv_close_bind_phone;
      AppCompatImageView ivCloseBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBindPhone == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a FrameLayout.
      return new BindPhoneDialogBinding((FrameLayout) rootView, bindPhoneContainer,
          ivCloseBindPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
