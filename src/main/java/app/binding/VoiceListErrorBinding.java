/*
 * Binds an error-state layout rooted in a ConstraintLayout that holds an icon, a title, a button
 * label and a button background. Both inflate overloads pass the new root to bind. bind finds the
 * four children in order and throws NullPointerException naming the first id it does not find.
 * rootLayout is not looked up: it is the root itself, so rootLayout and getRoot return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceListErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorButton;

  @NonNull
  public final ShapeableImageView errorButtonBackground;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * The same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private VoiceListErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorButton,
      @NonNull ShapeableImageView errorButtonBackground, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView errorTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorButtonBackground = errorButtonBackground;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the step below adds the root at most once.
    View root = inflater.inflate(R.layout.voice_layout_voice_list_error, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run error_button, error_button_background, error_icon, error_title. If only
      // error_title is absent, the first three succeed and id ends as R.id.error_title, which the
      // message then names.
      id = R.id.error_button;
      AppCompatTextView errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_button_background;
      ShapeableImageView errorButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonBackground == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // This cast comes after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child exists. In HomeBgSettingBinding the root cast
      // comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new VoiceListErrorBinding((ConstraintLayout) rootView, errorButton,
          errorButtonBackground, errorIcon, errorTitle, rootLayout);
    }
    // getResourceName converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
