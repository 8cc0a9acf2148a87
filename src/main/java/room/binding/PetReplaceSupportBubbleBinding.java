/*
 * Binds the layout_pet_replace_support_bubble layout: a ConstraintLayout root holding a
 * PetReplaceSupportProgressBar, a PetGuidePlaceholderIconTextView and four AppCompatTextViews.
 * Either inflate overload builds the tree and passes its root to bind, and bind can also wrap a
 * tree made elsewhere. bind resolves the six children in declaration order and returns an instance
 * only when all six are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PetReplaceSupportProgressBar;
import com.solrino.sharebox.pet.guide.view.PetGuidePlaceholderIconTextView;

public final class PetReplaceSupportBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The progress bar and the guide content view are custom widgets; because the lookup result is
   * assigned to these exact types, the layout must declare views of these classes or the
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final PetReplaceSupportProgressBar progressPetReplaceSupport;

  @NonNull
  public final PetGuidePlaceholderIconTextView tvPetGuideContent;

  @NonNull
  public final AppCompatTextView tvPetReplaceSupportCancel;

  @NonNull
  public final AppCompatTextView tvPetReplaceSupportCountdown;

  @NonNull
  public final AppCompatTextView tvPetReplaceSupportFull;

  @NonNull
  public final AppCompatTextView tvPetReplaceSupportPart;

  /**
   * Parameters follow field order; the constructor is private because bind is the only place that
   * has confirmed every view is non-null.
   */
  private PetReplaceSupportBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PetReplaceSupportProgressBar progressPetReplaceSupport,
      @NonNull PetGuidePlaceholderIconTextView tvPetGuideContent,
      @NonNull AppCompatTextView tvPetReplaceSupportCancel,
      @NonNull AppCompatTextView tvPetReplaceSupportCountdown,
      @NonNull AppCompatTextView tvPetReplaceSupportFull,
      @NonNull AppCompatTextView tvPetReplaceSupportPart) {
    this.rootView = rootView;
    this.progressPetReplaceSupport = progressPetReplaceSupport;
    this.tvPetGuideContent = tvPetGuideContent;
    this.tvPetReplaceSupportCancel = tvPetReplaceSupportCancel;
    this.tvPetReplaceSupportCountdown = tvPetReplaceSupportCountdown;
    this.tvPetReplaceSupportFull = tvPetReplaceSupportFull;
    this.tvPetReplaceSupportPart = tvPetReplaceSupportPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetReplaceSupportBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and without attaching, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetReplaceSupportBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here and handled by the addView call, so the returned root is the
    // bubble itself whether or not it was attached; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_pet_replace_support_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetReplaceSupportBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss; with tv_pet_replace_support_full absent, for example, four
    // lookups succeed, id is left at tv_pet_replace_support_full, and tv_pet_replace_support_part
    // is never searched.
    missingId: {
      id = R.id.progress_pet_replace_support;
      PetReplaceSupportProgressBar progressPetReplaceSupport =
          ViewBindings.findChildViewById(rootView, id);
      if (progressPetReplaceSupport == null) {
        break missingId;
      }

      id = R.id.tv_pet_guide_content;
      PetGuidePlaceholderIconTextView tvPetGuideContent =
          ViewBindings.findChildViewById(rootView, id);
      if (tvPetGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_replace_support_cancel;
      AppCompatTextView tvPetReplaceSupportCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPetReplaceSupportCancel == null) {
        break missingId;
      }

      id = R.id.tv_pet_replace_support_countdown;
      AppCompatTextView tvPetReplaceSupportCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPetReplaceSupportCountdown == null) {
        break missingId;
      }

      id = R.id.tv_pet_replace_support_full;
      AppCompatTextView tvPetReplaceSupportFull = ViewBindings.findChildViewById(rootView, id);
      if (tvPetReplaceSupportFull == null) {
        break missingId;
      }

      id = R.id.tv_pet_replace_support_part;
      AppCompatTextView tvPetReplaceSupportPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPetReplaceSupportPart == null) {
        break missingId;
      }

      return new PetReplaceSupportBubbleBinding((ConstraintLayout) rootView,
          progressPetReplaceSupport, tvPetGuideContent, tvPetReplaceSupportCancel,
          tvPetReplaceSupportCountdown, tvPetReplaceSupportFull, tvPetReplaceSupportPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
