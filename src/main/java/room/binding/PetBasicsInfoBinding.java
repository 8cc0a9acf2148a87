/*
 * Binds the layout_pet_basics_info content after inflating it straight into a required parent,
 * which then acts as the binding root. bind resolves seven child views by ID, including two
 * PetAttributeView instances, and stores them through the private constructor. Because the root is
 * the parent, getRoot() returns that parent rather than a view created from the layout.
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

import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetAttributeView;

public final class PetBasicsInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPetNameEdit;

  @NonNull
  public final AppCompatImageView ivEndArrow;

  @NonNull
  public final AppCompatImageView ivPetAptitude;

  @NonNull
  public final AppCompatImageView ivStartArrow;

  /**
   * pavRace and pavSkill have the same type and are told apart only by their IDs, pav_race and
   * pav_skill.
   */
  @NonNull
  public final PetAttributeView pavRace;

  @NonNull
  public final PetAttributeView pavSkill;

  @NonNull
  public final AppCompatTextView tvPetInfo;

  private PetBasicsInfoBinding(@NonNull View rootView, @NonNull FrameLayout flPetNameEdit,
      @NonNull AppCompatImageView ivEndArrow, @NonNull AppCompatImageView ivPetAptitude,
      @NonNull AppCompatImageView ivStartArrow, @NonNull PetAttributeView pavRace,
      @NonNull PetAttributeView pavSkill, @NonNull AppCompatTextView tvPetInfo) {
    this.rootView = rootView;
    this.flPetNameEdit = flPetNameEdit;
    this.ivEndArrow = ivEndArrow;
    this.ivPetAptitude = ivPetAptitude;
    this.ivStartArrow = ivStartArrow;
    this.pavRace = pavRace;
    this.pavSkill = pavSkill;
    this.tvPetInfo = tvPetInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetBasicsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent inflates nothing and fails with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the content into parent.
    // bind(parent) then searches parent's whole subtree.
    inflater.inflate(R.layout.layout_pet_basics_info, parent);
    return bind(parent);
  }

  /**
   * bind inflates nothing itself. It can be called on a parent that already holds this content.
   */
  @NonNull
  public static PetBasicsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order shown, and the first absent ID ends the block. For example, if
      // fl_pet_name_edit and iv_end_arrow resolve but iv_pet_aptitude does not, the exception
      // names iv_pet_aptitude even if later IDs are also missing.
      id = R.id.fl_pet_name_edit;
      FrameLayout flPetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (flPetNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_end_arrow;
      AppCompatImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_aptitude;
      AppCompatImageView ivPetAptitude = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAptitude == null) {
        break missingId;
      }

      id = R.id.iv_start_arrow;
      AppCompatImageView ivStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartArrow == null) {
        break missingId;
      }

      id = R.id.pav_race;
      PetAttributeView pavRace = ViewBindings.findChildViewById(rootView, id);
      if (pavRace == null) {
        break missingId;
      }

      id = R.id.pav_skill;
      PetAttributeView pavSkill = ViewBindings.findChildViewById(rootView, id);
      if (pavSkill == null) {
        break missingId;
      }

      id = R.id.tv_pet_info;
      AppCompatTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as root here.
      return new PetBasicsInfoBinding(rootView, flPetNameEdit, ivEndArrow, ivPetAptitude,
          ivStartArrow, pavRace, pavSkill, tvPetInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
