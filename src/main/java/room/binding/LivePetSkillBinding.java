/*
 * Gives typed access to the fourteen child views of live_dialog_pet_skill, whose root is a
 * ConstraintLayout. inflate reads the layout and hands its root to bind. bind finds each child by
 * id and passes them to the private constructor; any absent id aborts with an exception naming it.
 * The field confirm is filled from the view with id tv_confirm, the one field whose name does not
 * follow its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LivePetSkillBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout, set from the cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to R.id.tv_confirm, so a search of the XML for this view must use that id rather than
   * the field name.
   */
  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatImageView ivPetSkillIcon;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ImageFilterView ruleBg;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvPetSkillConditionContent;

  @NonNull
  public final AppCompatTextView tvPetSkillConditionTitle;

  @NonNull
  public final AppCompatTextView tvPetSkillCooldownContent;

  @NonNull
  public final AppCompatTextView tvPetSkillCooldownTitle;

  @NonNull
  public final AppCompatTextView tvPetSkillEffectContent;

  @NonNull
  public final AppCompatTextView tvPetSkillEffectTitle;

  @NonNull
  public final AppCompatTextView tvPetSkillLevel;

  @NonNull
  public final AppCompatTextView tvPetSkillLevelDes;

  @NonNull
  public final AppCompatTextView tvPetSkillName;

  /**
   * Parameter order differs from field order: confirm comes fifth, after spaceBottom, matching the
   * order bind looks views up. Most arguments share the type AppCompatTextView, so swapping two
   * positions would still compile and would silently put one view in another's field.
   */
  private LivePetSkillBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivPetSkillIcon, @NonNull AppCompatImageView ivTitle,
      @NonNull ImageFilterView ruleBg, @NonNull Space spaceBottom,
      @NonNull AppCompatTextView confirm, @NonNull AppCompatTextView tvPetSkillConditionContent,
      @NonNull AppCompatTextView tvPetSkillConditionTitle,
      @NonNull AppCompatTextView tvPetSkillCooldownContent,
      @NonNull AppCompatTextView tvPetSkillCooldownTitle,
      @NonNull AppCompatTextView tvPetSkillEffectContent,
      @NonNull AppCompatTextView tvPetSkillEffectTitle, @NonNull AppCompatTextView tvPetSkillLevel,
      @NonNull AppCompatTextView tvPetSkillLevelDes, @NonNull AppCompatTextView tvPetSkillName) {
    this.root = root;
    this.confirm = confirm;
    this.ivPetSkillIcon = ivPetSkillIcon;
    this.ivTitle = ivTitle;
    this.ruleBg = ruleBg;
    this.spaceBottom = spaceBottom;
    this.tvPetSkillConditionContent = tvPetSkillConditionContent;
    this.tvPetSkillConditionTitle = tvPetSkillConditionTitle;
    this.tvPetSkillCooldownContent = tvPetSkillCooldownContent;
    this.tvPetSkillCooldownTitle = tvPetSkillCooldownTitle;
    this.tvPetSkillEffectContent = tvPetSkillEffectContent;
    this.tvPetSkillEffectTitle = tvPetSkillEffectTitle;
    this.tvPetSkillLevel = tvPetSkillLevel;
    this.tvPetSkillLevelDes = tvPetSkillLevelDes;
    this.tvPetSkillName = tvPetSkillName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePetSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePetSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the parent, if given,
    // only supplies layout parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.live_dialog_pet_skill, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePetSkillBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw; the return inside is reached only
    // when all fourteen views are found.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was
      // missing.
      id = R.id.iv_pet_skill_icon;
      AppCompatImageView ivPetSkillIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPetSkillIcon == null) {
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

      id = R.id.space_bottom;
      // Space has no content but is still required; if the layout drops it, bind fails like for
      // any other id.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // Looks up tv_confirm and stores it as confirm; the local keeps the field's name, not the
      // id's.
      id = R.id.tv_confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_condition_content;
      AppCompatTextView tvPetSkillConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillConditionContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_condition_title;
      AppCompatTextView tvPetSkillConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_cooldown_content;
      AppCompatTextView tvPetSkillCooldownContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillCooldownContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_cooldown_title;
      AppCompatTextView tvPetSkillCooldownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillCooldownTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_effect_content;
      AppCompatTextView tvPetSkillEffectContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillEffectContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_effect_title;
      AppCompatTextView tvPetSkillEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillEffectTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_level;
      AppCompatTextView tvPetSkillLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillLevel == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_level_des;
      AppCompatTextView tvPetSkillLevelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillLevelDes == null) {
        break missingId;
      }

      id = R.id.tv_pet_skill_name;
      AppCompatTextView tvPetSkillName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another type; arguments follow the constructor's parameter order, with confirm fifth.
      return new LivePetSkillBinding((ConstraintLayout) rootView, ivPetSkillIcon, ivTitle, ruleBg,
          spaceBottom, confirm, tvPetSkillConditionContent, tvPetSkillConditionTitle,
          tvPetSkillCooldownContent, tvPetSkillCooldownTitle, tvPetSkillEffectContent,
          tvPetSkillEffectTitle, tvPetSkillLevel, tvPetSkillLevelDes, tvPetSkillName);
    }
    // Resolves the failing id to its resource name so the message identifies the view, e.g. one
    // ending in id/tv_pet_skill_name if that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
