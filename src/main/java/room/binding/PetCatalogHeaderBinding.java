/*
 * Binds the pet catalog list header: a ConstraintLayout root with one custom user info view.
 * inflate creates the tree and optionally attaches it, then bind looks up that view and throws,
 * naming the resource, if it is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetCatalogUserInfoView;

public final class PetCatalogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PetCatalogUserInfoView userInfoView;

  private PetCatalogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PetCatalogUserInfoView userInfoView) {
    this.rootView = rootView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the inflated root, not the parent, which is
    // what bind and its root cast need.
    View root = inflater.inflate(R.layout.live_item_pet_catalog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetCatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named userInfoView but is bound from the layout_header ID; renaming either
      // side must keep the two matched.
      id = R.id.layout_header;
      PetCatalogUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      return new PetCatalogHeaderBinding((ConstraintLayout) rootView, userInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
