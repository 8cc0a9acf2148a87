/*
 * Ties a dialog layout rooted at a ConstraintLayout to seven children. These are a Guideline, two
 * FrameLayout containers, two AppCompatImageViews, a ShapeableImageView and a plain View. Both
 * inflate paths create the tree and hand it to bind. bind searches the root's descendants for each
 * id in field order and builds the binding only if all seven exist. A missing one ends in a
 * NullPointerException with its resource name. The instance keeps only these references; it holds
 * no other state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LivePetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Guideline draws nothing and only positions other views, but it is still a required lookup; a
   * layout without it fails in bind.
   */
  @NonNull
  public final Guideline divideGuideLine;

  @NonNull
  public final FrameLayout flChildContainer;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView livePetHeaderText;

  @NonNull
  public final ShapeableImageView petBgIv;

  @NonNull
  public final FrameLayout petGuideOverlayContainer;

  /**
   * Typed as a plain View, so the lookup matches whatever view class carries this id in the
   * layout.
   */
  @NonNull
  public final View tapToDismiss;

  private LivePetDialogBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline divideGuideLine, @NonNull FrameLayout flChildContainer,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView livePetHeaderText,
      @NonNull ShapeableImageView petBgIv, @NonNull FrameLayout petGuideOverlayContainer,
      @NonNull View tapToDismiss) {
    this.root = root;
    this.divideGuideLine = divideGuideLine;
    this.flChildContainer = flChildContainer;
    this.ivQuestion = ivQuestion;
    this.livePetHeaderText = livePetHeaderText;
    this.petBgIv = petBgIv;
    this.petGuideOverlayContainer = petGuideOverlayContainer;
    this.tapToDismiss = tapToDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the returned root has no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. A true attachToParent relies on
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.live_dialog_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePetDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Seven lookups run in field order, and id keeps the first that returns null. For example, if
    // pet_bg_iv and tap_to_dismiss are both absent, only pet_bg_iv is named.
    missingId: {
      id = R.id.divide_guide_line;
      Guideline divideGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideGuideLine == null) {
        break missingId;
      }

      id = R.id.fl_child_container;
      FrameLayout flChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChildContainer == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.live_pet_header_text;
      AppCompatImageView livePetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (livePetHeaderText == null) {
        break missingId;
      }

      id = R.id.pet_bg_iv;
      ShapeableImageView petBgIv = ViewBindings.findChildViewById(rootView, id);
      if (petBgIv == null) {
        break missingId;
      }

      id = R.id.pet_guide_overlay_container;
      FrameLayout petGuideOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (petGuideOverlayContainer == null) {
        break missingId;
      }

      id = R.id.tap_to_dismiss;
      View tapToDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tapToDismiss == null) {
        break missingId;
      }

      // The root is cast, so the layout's top element must be a ConstraintLayout or this throws
      // ClassCastException.
      return new LivePetDialogBinding((ConstraintLayout) rootView, divideGuideLine, flChildContainer,
          ivQuestion, livePetHeaderText, petBgIv, petGuideOverlayContainer, tapToDismiss);
    }
    // getResourceName turns the integer id into its qualified type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
