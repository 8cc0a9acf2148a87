/*
 * Binds layout_pk_pet_guide_content inside a parent supplied by the caller. inflate attaches the
 * layout's views to parent and binds against parent, so getRoot() is that parent. bind needs a
 * PetGuideArrowAnimView and a LinearLayout under the given root, and fails with a
 * NullPointerException naming the first absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharebox.pet.guide.view.PetGuideArrowAnimView;

public final class LayoutPkPetGuideContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PetGuideArrowAnimView ivPkPetGuideArrow;

  @NonNull
  public final LinearLayout llPkPetGuideTextContainer;

  private LayoutPkPetGuideContentBinding(@NonNull View rootView,
      @NonNull PetGuideArrowAnimView ivPkPetGuideArrow,
      @NonNull LinearLayout llPkPetGuideTextContainer) {
    this.rootView = rootView;
    this.ivPkPetGuideArrow = ivPkPetGuideArrow;
    this.llPkPetGuideTextContainer = llPkPetGuideTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkPetGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the inflated views could not be attached and bind
    // would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pk_pet_guide_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPkPetGuideContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because bind searches the given root, calling it on a parent that never received this layout
    // fails, reporting iv_pk_pet_guide_arrow first, unless that id is present elsewhere under it.
    missingId: {
      id = R.id.iv_pk_pet_guide_arrow;
      PetGuideArrowAnimView ivPkPetGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPkPetGuideArrow == null) {
        break missingId;
      }

      id = R.id.ll_pk_pet_guide_text_container;
      LinearLayout llPkPetGuideTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPkPetGuideTextContainer == null) {
        break missingId;
      }

      return new LayoutPkPetGuideContentBinding(rootView, ivPkPetGuideArrow,
          llPkPetGuideTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
