/*
 * Gives typed access to a tick icon and a speed label inside an item with a ConstraintLayout root.
 * inflate builds the item from its layout and passes it to bind. bind looks up both children by id
 * and throws with the resource name of the first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class SpeedPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView speedTickIcon;

  @NonNull
  public final TextView speedText;

  private SpeedPlayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView speedTickIcon, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedTickIcon = speedTickIcon;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's root gets no layout parameters from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_speed_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedPlayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The tick icon is looked up before the text, so if both are missing, only radio_iv_speed_tick
    // is named in the exception.
    missingId: {
      id = R.id.radio_iv_speed_tick;
      AppCompatImageView speedTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedTickIcon == null) {
        break missingId;
      }

      id = R.id.radio_tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new SpeedPlayItemBinding((ConstraintLayout) rootView, speedTickIcon, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
