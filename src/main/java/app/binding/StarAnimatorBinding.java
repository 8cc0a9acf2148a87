/*
 * Binds the star animation layout, which is inflated directly into a caller-supplied parent.
 * inflate attaches the layout's views to that parent and passes the parent to bind. bind finds the
 * two flashing image views by id and throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class StarAnimatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView flashing;

  @NonNull
  public final ImageView flashingVice;

  private StarAnimatorBinding(@NonNull View rootView, @NonNull ImageView flashing,
      @NonNull ImageView flashingVice) {
    this.rootView = rootView;
    this.flashing = flashing;
    this.flashingVice = flashingVice;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the parent passed to inflate, not a root created from the layout.
    return rootView;
  }

  @NonNull
  public static StarAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is made to fail here at once
    // with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind searches parent for the views.
    inflater.inflate(R.layout.view_star_animator_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static StarAnimatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // bg_flashing is checked before bg_flashing_vice, so if both are absent the message names
    // bg_flashing.
    missingId: {
      id = R.id.bg_flashing;
      ImageView flashing = ViewBindings.findChildViewById(rootView, id);
      if (flashing == null) {
        break missingId;
      }

      id = R.id.bg_flashing_vice;
      ImageView flashingVice = ViewBindings.findChildViewById(rootView, id);
      if (flashingVice == null) {
        break missingId;
      }

      return new StarAnimatorBinding(rootView, flashing, flashingVice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
