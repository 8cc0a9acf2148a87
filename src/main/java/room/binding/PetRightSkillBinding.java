/*
 * Binds the views of live_pet_right_skill_layout, a layout inflated straight into a parent that
 * the caller supplies. It covers four light-ring AppCompatImageViews, a PkSkillProgressAnimView
 * and a PetTalentView. inflate attaches the layout's children to parent and then binds parent
 * itself, so getRoot returns the caller's ViewGroup rather than a view this binding created. bind
 * looks the six views up below that root in a fixed order and throws on the first one that is
 * absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PetTalentView;
import com.solrino.room.pk.view.PkSkillProgressAnimView;

public final class PetRightSkillBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed, not a view defined
   * by the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView ivLightRingSkill1;

  @NonNull
  public final AppCompatImageView ivLightRingSkill2;

  @NonNull
  public final AppCompatImageView ivLightRingTalent1;

  @NonNull
  public final AppCompatImageView ivLightRingTalent2;

  @NonNull
  public final PkSkillProgressAnimView petSkill;

  @NonNull
  public final PetTalentView petTalent;

  private PetRightSkillBinding(@NonNull View root, @NonNull AppCompatImageView ivLightRingSkill1,
      @NonNull AppCompatImageView ivLightRingSkill2,
      @NonNull AppCompatImageView ivLightRingTalent1,
      @NonNull AppCompatImageView ivLightRingTalent2, @NonNull PkSkillProgressAnimView petSkill,
      @NonNull PetTalentView petTalent) {
    this.root = root;
    this.ivLightRingSkill1 = ivLightRingSkill1;
    this.ivLightRingSkill2 = ivLightRingSkill2;
    this.ivLightRingTalent1 = ivLightRingTalent1;
    this.ivLightRingTalent2 = ivLightRingTalent2;
    this.petSkill = petSkill;
    this.petTalent = petTalent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent, because the layout's views need an existing ViewGroup
   * to be added to.
   */
  @NonNull
  public static PetRightSkillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is not needed.
    // Calling this twice on one parent adds a second set of children, and the lookups in bind then
    // return the earliest-added match.
    inflater.inflate(R.layout.live_pet_right_skill_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PetRightSkillBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out on the first null leaves id set to that view's ID; for example, a missing
    // pet_skill stops the search before pet_talent is checked.
    missingId: {
      id = R.id.iv_light_ring_skill1;
      AppCompatImageView ivLightRingSkill1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightRingSkill1 == null) {
        break missingId;
      }

      id = R.id.iv_light_ring_skill2;
      AppCompatImageView ivLightRingSkill2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightRingSkill2 == null) {
        break missingId;
      }

      id = R.id.iv_light_ring_talent1;
      AppCompatImageView ivLightRingTalent1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightRingTalent1 == null) {
        break missingId;
      }

      id = R.id.iv_light_ring_talent2;
      AppCompatImageView ivLightRingTalent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightRingTalent2 == null) {
        break missingId;
      }

      id = R.id.pet_skill;
      PkSkillProgressAnimView petSkill = ViewBindings.findChildViewById(rootView, id);
      if (petSkill == null) {
        break missingId;
      }

      id = R.id.pet_talent;
      PetTalentView petTalent = ViewBindings.findChildViewById(rootView, id);
      if (petTalent == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root here.
      return new PetRightSkillBinding(rootView, ivLightRingSkill1, ivLightRingSkill2,
          ivLightRingTalent1, ivLightRingTalent2, petSkill, petTalent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
