/*
 * Binds six views of the live_dialog_pet_play_guide layout, whose root is a ConstraintLayout: a
 * title image, a rule background, a spacer, a ScrollView and two text views. inflate produces the
 * tree, and bind resolves the ids in the order iv_title, rule_bg, space_bottom, sv_content,
 * tv_confirm, tv_content. The first absent id stops binding with a NullPointerException that names
 * it. Otherwise every public field is set and never changes.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PetPlayGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ImageFilterView ruleBg;

  @NonNull
  public final Space spaceBottom;

  /**
   * Bound from R.id.sv_content, so the field name and the layout id differ. Look for sv_content in
   * the layout when changing this view.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  private PetPlayGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitle, @NonNull ImageFilterView ruleBg,
      @NonNull Space spaceBottom, @NonNull ScrollView scrollContent,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.ruleBg = ruleBg;
    this.spaceBottom = spaceBottom;
    this.scrollContent = scrollContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetPlayGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetPlayGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws NullPointerException. A
    // null parent is accepted when attachToParent is false.
    View root = inflater.inflate(R.layout.live_dialog_pet_play_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetPlayGuideDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rule_bg;
      // The lookup's result is assigned to ImageFilterView. If the view at rule_bg were of another
      // type, this assignment would throw ClassCastException.
      ImageFilterView ruleBg = ViewBindings.findChildViewById(rootView, id);
      if (ruleBg == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached once all six lookups succeed. The root must be a ConstraintLayout for this cast to
      // work.
      return new PetPlayGuideDialogBinding((ConstraintLayout) rootView, ivTitle, ruleBg,
          spaceBottom, scrollContent, tvConfirm, tvContent);
    }
    // For example, if only tv_content is missing, the five earlier lookups succeed and the message
    // names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
