/*
 * Binds the activity_layout_protocol_hint layout, a ConstraintLayout whose one required child is
 * the image with id fox_pop. bind finds it and builds the holder, or throws naming that id if it
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ProtocolHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView foxPopImage;

  private ProtocolHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView foxPopImage) {
    this.rootView = rootView;
    this.foxPopImage = foxPopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_layout_protocol_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fox_pop;
      // Searches below the root only; the root itself is never matched.
      ImageView foxPopImage = ViewBindings.findChildViewById(rootView, id);
      if (foxPopImage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a top element that is not a
      // ConstraintLayout.
      return new ProtocolHintBinding((ConstraintLayout) rootView, foxPopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
