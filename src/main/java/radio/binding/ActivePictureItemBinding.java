/*
 * Binds the radio_item_active_picture layout, whose root is itself a RadioActivePictureView, so
 * one view object serves as both the root and the picture field. Callers either go through an
 * inflate overload, which ends in bind, or pass an already inflated view straight to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.active.view.RadioActivePictureView;

public final class ActivePictureItemBinding implements ViewBinding {
  @NonNull
  private final RadioActivePictureView rootView;

  @NonNull
  public final RadioActivePictureView picture;

  private ActivePictureItemBinding(@NonNull RadioActivePictureView rootView,
      @NonNull RadioActivePictureView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public RadioActivePictureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivePictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the inflater can still build the root's layout
    // params from it; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.radio_item_active_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivePictureItemBinding bind(@NonNull View rootView) {
    // Fails with the parameter name before the cast below, which needs the root to be a
    // RadioActivePictureView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the picture view.
    RadioActivePictureView picture = (RadioActivePictureView) rootView;
    return new ActivePictureItemBinding(picture, picture);
  }
}
