/*
 * Binds layout_pet_replace_support_progress_bar when its views are inflated directly into an
 * existing parent rather than under a root of their own. The only inflate form adds the layout's
 * contents to parent and then binds parent itself. getRoot therefore returns that parent, and the
 * four children are searched for beneath it. A child that cannot be found raises a
 * NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class PetReplaceSupportProgressBarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the caller passed, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout pbBackground;

  @NonNull
  public final AppCompatImageView pbLightBackground;

  @NonNull
  public final GradientProgressBar pbPetReplaceSupport;

  @NonNull
  public final AppCompatTextView tvPetReplaceSupportProgress;

  private PetReplaceSupportProgressBarBinding(@NonNull View rootView,
      @NonNull FrameLayout pbBackground, @NonNull AppCompatImageView pbLightBackground,
      @NonNull GradientProgressBar pbPetReplaceSupport,
      @NonNull AppCompatTextView tvPetReplaceSupportProgress) {
    this.rootView = rootView;
    this.pbBackground = pbBackground;
    this.pbLightBackground = pbLightBackground;
    this.pbPetReplaceSupport = pbPetReplaceSupport;
    this.tvPetReplaceSupportProgress = tvPetReplaceSupportProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetReplaceSupportProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passes parent as the root with attachment, so the layout's views become children of parent
    // and are already in place when the call returns.
    inflater.inflate(R.layout.layout_pet_replace_support_progress_bar, parent);
    // The parent is bound rather than the inflate result, so the search for the four ids covers
    // every descendant of parent, including views it held before.
    return bind(parent);
  }

  @NonNull
  public static PetReplaceSupportProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pb_background;
      FrameLayout pbBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbBackground == null) {
        break missingId;
      }

      id = R.id.pb_light_background;
      AppCompatImageView pbLightBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbLightBackground == null) {
        break missingId;
      }

      id = R.id.pb_pet_replace_support;
      GradientProgressBar pbPetReplaceSupport = ViewBindings.findChildViewById(rootView, id);
      if (pbPetReplaceSupport == null) {
        break missingId;
      }

      id = R.id.tv_pet_replace_support_progress;
      AppCompatTextView tvPetReplaceSupportProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPetReplaceSupportProgress == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so a root of any View subclass is accepted.
      return new PetReplaceSupportProgressBarBinding(rootView, pbBackground, pbLightBackground,
          pbPetReplaceSupport, tvPetReplaceSupportProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
