/*
 * Adds the layout_pet_growth_value_progress_bar views to a caller's parent and keeps typed
 * references to five of its child views. inflate attaches the layout to the parent and then calls
 * bind on that parent, so the parent becomes the binding's root. bind looks up the five ids in
 * order and throws a NullPointerException that names the first one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class PetGrowthProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView lightBg;

  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final AppCompatImageView progressBackground;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView progressRatioText;

  private PetGrowthProgressBinding(@NonNull View rootView, @NonNull AppCompatImageView lightBg,
      @NonNull GradientProgressBar progressBar, @NonNull AppCompatImageView progressBackground,
      @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView progressRatioText) {
    this.rootView = rootView;
    this.lightBg = lightBg;
    this.progressBar = progressBar;
    this.progressBackground = progressBackground;
    this.progressText = progressText;
    this.progressRatioText = progressRatioText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGrowthProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and does not enforce anything, so this explicit check makes a
    // null parent fail at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is not used.
    // bind is then run on parent so that the lookups cover the views just added.
    inflater.inflate(R.layout.layout_pet_growth_value_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PetGrowthProgressBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and leaves id set to the view that was not found.
    // Example: if iv_light_bg is found but pb is not, the message names pb.
    missingId: {
      id = R.id.iv_light_bg;
      AppCompatImageView lightBg = ViewBindings.findChildViewById(rootView, id);
      if (lightBg == null) {
        break missingId;
      }

      id = R.id.pb;
      GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pb_background;
      AppCompatImageView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_progress_ratio;
      AppCompatTextView progressRatioText = ViewBindings.findChildViewById(rootView, id);
      if (progressRatioText == null) {
        break missingId;
      }

      return new PetGrowthProgressBinding(rootView, lightBg, progressBar, progressBackground,
          progressText, progressRatioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
