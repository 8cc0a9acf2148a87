/*
 * Binds the live_dialog_pet_race layout into one object with a public final field for each child;
 * the root is a ConstraintLayout holding image, text, Space, Group and ImageFilterView children.
 * Inflate reads the layout and passes its root to bind. Bind looks up nineteen child views in a
 * fixed order, then either builds the binding with all of them or throws naming the first absent
 * id. The fields are assigned once in the private constructor, so callers reach the views only
 * through a binding produced by bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveDialogPetRaceBinding implements ViewBinding {
  /**
   * The layout's own root, which getRoot returns; bind casts the passed view to this type, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout, so callers can show or hide those views together.
   */
  @NonNull
  public final Group groupPetRaceTalentConditions;

  @NonNull
  public final AppCompatImageView ivPetRaceIcon;

  @NonNull
  public final AppCompatImageView ivPetRaceTalentConditionsIcon;

  @NonNull
  public final AppCompatImageView ivPetRaceTalentConditionsStrongAgainst;

  @NonNull
  public final AppCompatImageView ivPetRaceTalentConditionsWeakAgainst;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Typed as ImageFilterView rather than a plain ImageView, so callers can use that widget's extra
   * image adjustments through this field.
   */
  @NonNull
  public final ImageFilterView ruleBg;

  /**
   * Space views draw nothing and only take up room in the layout, yet bind requires them like
   * every other field.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spacePetRaceTalentConditionsBottom;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvPetRaceAttribute;

  @NonNull
  public final AppCompatTextView tvPetRaceBonusContent;

  @NonNull
  public final AppCompatTextView tvPetRaceBonusTitle;

  @NonNull
  public final AppCompatTextView tvPetRaceName;

  @NonNull
  public final AppCompatTextView tvPetRaceTalentConditionsContent;

  @NonNull
  public final AppCompatTextView tvPetRaceTalentConditionsStrongAgainst;

  @NonNull
  public final AppCompatTextView tvPetRaceTalentConditionsWeakAgainst;

  @NonNull
  public final AppCompatTextView tvPetRaceTalentContent;

  @NonNull
  public final AppCompatTextView tvPetRaceTalentTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LiveDialogPetRaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPetRaceTalentConditions, @NonNull AppCompatImageView ivPetRaceIcon,
      @NonNull AppCompatImageView ivPetRaceTalentConditionsIcon,
      @NonNull AppCompatImageView ivPetRaceTalentConditionsStrongAgainst,
      @NonNull AppCompatImageView ivPetRaceTalentConditionsWeakAgainst,
      @NonNull AppCompatImageView ivTitle, @NonNull ImageFilterView ruleBg,
      @NonNull Space spaceBottom, @NonNull Space spacePetRaceTalentConditionsBottom,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvPetRaceAttribute,
      @NonNull AppCompatTextView tvPetRaceBonusContent,
      @NonNull AppCompatTextView tvPetRaceBonusTitle, @NonNull AppCompatTextView tvPetRaceName,
      @NonNull AppCompatTextView tvPetRaceTalentConditionsContent,
      @NonNull AppCompatTextView tvPetRaceTalentConditionsStrongAgainst,
      @NonNull AppCompatTextView tvPetRaceTalentConditionsWeakAgainst,
      @NonNull AppCompatTextView tvPetRaceTalentContent,
      @NonNull AppCompatTextView tvPetRaceTalentTitle) {
    this.rootView = rootView;
    this.groupPetRaceTalentConditions = groupPetRaceTalentConditions;
    this.ivPetRaceIcon = ivPetRaceIcon;
    this.ivPetRaceTalentConditionsIcon = ivPetRaceTalentConditionsIcon;
    this.ivPetRaceTalentConditionsStrongAgainst = ivPetRaceTalentConditionsStrongAgainst;
    this.ivPetRaceTalentConditionsWeakAgainst = ivPetRaceTalentConditionsWeakAgainst;
    this.ivTitle = ivTitle;
    this.ruleBg = ruleBg;
    this.spaceBottom = spaceBottom;
    this.spacePetRaceTalentConditionsBottom = spacePetRaceTalentConditionsBottom;
    this.tvConfirm = tvConfirm;
    this.tvPetRaceAttribute = tvPetRaceAttribute;
    this.tvPetRaceBonusContent = tvPetRaceBonusContent;
    this.tvPetRaceBonusTitle = tvPetRaceBonusTitle;
    this.tvPetRaceName = tvPetRaceName;
    this.tvPetRaceTalentConditionsContent = tvPetRaceTalentConditionsContent;
    this.tvPetRaceTalentConditionsStrongAgainst = tvPetRaceTalentConditionsStrongAgainst;
    this.tvPetRaceTalentConditionsWeakAgainst = tvPetRaceTalentConditionsWeakAgainst;
    this.tvPetRaceTalentContent = tvPetRaceTalentContent;
    this.tvPetRaceTalentTitle = tvPetRaceTalentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogPetRaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; callers
    // that add it later must supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogPetRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; parent, when given, only lends layout parameters.
    // The addView below does the attaching when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_dialog_pet_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogPetRaceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still holds the id of the missing view, which
    // the code after the block turns into a resource name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, while the success path
    // returns from inside, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.group_pet_race_talent_conditions;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id, and that null triggers the break.
      Group groupPetRaceTalentConditions = ViewBindings.findChildViewById(rootView, id);
      if (groupPetRaceTalentConditions == null) {
        break missingId;
      }

      id = R.id.iv_pet_race_icon;
      AppCompatImageView ivPetRaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRaceIcon == null) {
        break missingId;
      }

      // Lookups follow this fixed order, so if several views are absent the error names only the
      // first one in the sequence, for example this icon before any of the text views below.
      id = R.id.iv_pet_race_talent_conditions_icon;
      AppCompatImageView ivPetRaceTalentConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRaceTalentConditionsIcon == null) {
        break missingId;
      }

      id = R.id.iv_pet_race_talent_conditions_strong_against;
      AppCompatImageView ivPetRaceTalentConditionsStrongAgainst = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRaceTalentConditionsStrongAgainst == null) {
        break missingId;
      }

      id = R.id.iv_pet_race_talent_conditions_weak_against;
      AppCompatImageView ivPetRaceTalentConditionsWeakAgainst = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRaceTalentConditionsWeakAgainst == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rule_bg;
      ImageFilterView ruleBg = ViewBindings.findChildViewById(rootView, id);
      if (ruleBg == null) {
        break missingId;
      }

      // Both Space views are looked up and checked as well, so removing one from the layout makes
      // bind throw even though it shows nothing.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_pet_race_talent_conditions_bottom;
      Space spacePetRaceTalentConditionsBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacePetRaceTalentConditionsBottom == null) {
        break missingId;
      }

      // A view of a different class under this id fails with ClassCastException rather than the
      // missing-view error, because the generic lookup result is cast to the declared type on
      // assignment.
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_attribute;
      AppCompatTextView tvPetRaceAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceAttribute == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_bonus_content;
      AppCompatTextView tvPetRaceBonusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceBonusContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_bonus_title;
      AppCompatTextView tvPetRaceBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_name;
      AppCompatTextView tvPetRaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceName == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_talent_conditions_content;
      AppCompatTextView tvPetRaceTalentConditionsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceTalentConditionsContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_talent_conditions_strong_against;
      AppCompatTextView tvPetRaceTalentConditionsStrongAgainst = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceTalentConditionsStrongAgainst == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_talent_conditions_weak_against;
      AppCompatTextView tvPetRaceTalentConditionsWeakAgainst = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceTalentConditionsWeakAgainst == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_talent_content;
      AppCompatTextView tvPetRaceTalentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceTalentContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_race_talent_title;
      AppCompatTextView tvPetRaceTalentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetRaceTalentTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded; the constructor arguments are
      // passed in the same order as the fields are declared.
      return new LiveDialogPetRaceBinding((ConstraintLayout) rootView,
          groupPetRaceTalentConditions, ivPetRaceIcon, ivPetRaceTalentConditionsIcon,
          ivPetRaceTalentConditionsStrongAgainst, ivPetRaceTalentConditionsWeakAgainst, ivTitle,
          ruleBg, spaceBottom, spacePetRaceTalentConditionsBottom, tvConfirm, tvPetRaceAttribute,
          tvPetRaceBonusContent, tvPetRaceBonusTitle, tvPetRaceName,
          tvPetRaceTalentConditionsContent, tvPetRaceTalentConditionsStrongAgainst,
          tvPetRaceTalentConditionsWeakAgainst, tvPetRaceTalentContent, tvPetRaceTalentTitle);
    }
    // getResourceName turns the integer id into its full resource name, so a missing tv_confirm is
    // reported by name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps the @NonNull contract on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
