/*
 * Inflates a two-view guide layout directly into a supplied parent and uses that parent as the
 * binding's root. inflate checks the parent for null, lets the inflater attach the content, and
 * then runs bind on the parent. bind looks up the arrow view and then the text view, and throws a
 * NullPointerException with the first absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharebox.pet.guide.view.PetGuideArrowAnimView;
import com.solrino.sharebox.pet.guide.view.PetGuidePlaceholderIconTextView;

public final class PetGuideContentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final PetGuideArrowAnimView ivPetGuideArrow;

  @NonNull
  public final PetGuidePlaceholderIconTextView tvPetGuideContent;

  private PetGuideContentBinding(@NonNull View root,
      @NonNull PetGuideArrowAnimView ivPetGuideArrow,
      @NonNull PetGuidePlaceholderIconTextView tvPetGuideContent) {
    this.root = root;
    this.ivPetGuideArrow = ivPetGuideArrow;
    this.tvPetGuideContent = tvPetGuideContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PetGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check rejects a null
    // parent with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to the non-null parent, so the new views end up under parent,
    // and bind then searches from there.
    inflater.inflate(R.layout.layout_pet_guide_content, parent);
    return bind(parent);
  }

  @NonNull
  public static PetGuideContentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If only tv_pet_guide_content is missing, id holds that value at the break and the message
    // names it.
    missingId: {
      id = R.id.iv_pet_guide_arrow;
      PetGuideArrowAnimView ivPetGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPetGuideArrow == null) {
        break missingId;
      }

      id = R.id.tv_pet_guide_content;
      PetGuidePlaceholderIconTextView tvPetGuideContent =
          ViewBindings.findChildViewById(rootView, id);
      if (tvPetGuideContent == null) {
        break missingId;
      }

      // No cast is applied, so any View, including the parent from inflate, is accepted as the
      // root.
      return new PetGuideContentBinding(rootView, ivPetGuideArrow, tvPetGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
