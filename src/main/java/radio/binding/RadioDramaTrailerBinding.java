/*
 * Binds the drama list trailer item: a time hint icon with its text, and the trailer text, inside
 * a ConstraintLayout root. inflate always inflates unattached and lets bind resolve the views, so
 * both entry points share one lookup path. bind checks the three ids in the order icon, hint text,
 * trailer text and throws on the first one that is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioDramaTrailerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView timeHintIcon;

  @NonNull
  public final TextView timeHintText;

  @NonNull
  public final TextView trailerText;

  private RadioDramaTrailerBinding(@NonNull ConstraintLayout root, @NonNull ImageView timeHintIcon,
      @NonNull TextView timeHintText, @NonNull TextView trailerText) {
    this.root = root;
    this.timeHintIcon = timeHintIcon;
    this.timeHintText = timeHintText;
    this.trailerText = trailerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioDramaTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDramaTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_drama_list_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDramaTrailerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so the code after the block can turn the last id
    // tried into a readable resource name. A view of the wrong type is not caught by the null
    // check; it fails at the generic lookup's cast on assignment.
    missingId: {
      id = R.id.iv_time_hint;
      ImageView timeHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeHintIcon == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView timeHintText = ViewBindings.findChildViewById(rootView, id);
      if (timeHintText == null) {
        break missingId;
      }

      id = R.id.tv_trailer;
      TextView trailerText = ViewBindings.findChildViewById(rootView, id);
      if (trailerText == null) {
        break missingId;
      }

      return new RadioDramaTrailerBinding((ConstraintLayout) rootView, timeHintIcon, timeHintText,
          trailerText);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
