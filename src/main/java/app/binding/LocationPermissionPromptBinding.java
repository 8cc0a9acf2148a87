/*
 * Binds the location permission prompt under a ConstraintLayout root: a divider line, an
 * enable-location text and the prompt text. inflate creates the layout, attaches it only when
 * asked and passes it to bind. bind returns a populated binding or throws, naming the first of
 * line, tv_enable_location and tv_prompt that it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationPermissionPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvEnableLocation;

  @NonNull
  public final TextView tvPrompt;

  private LocationPermissionPromptBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvEnableLocation, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.line = line;
    this.tvEnableLocation = tvEnableLocation;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent contribute layout parameters without changing it. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_location_permission_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionPromptBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either in the return below or in a break that leaves the failing id in id.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_enable_location;
      TextView tvEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableLocation == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LocationPermissionPromptBinding((ConstraintLayout) rootView, line, tvEnableLocation,
          tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
