/*
 * Ties a catalog item layout rooted at a ConstraintLayout to five children: an ImageFilterView, an
 * AppCompatImageView and three AppCompatTextViews. The inflate overloads create the tree, attach
 * it only when asked, and pass it to bind. bind checks the ids in field order and builds the
 * binding only when every child exists; otherwise it throws a NullPointerException with the first
 * absent id. The fields are final and assigned once in the private constructor, so they always
 * point at the same views.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemPetCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities, so the layout must declare that
   * class for this typed reference to match.
   */
  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final AppCompatImageView ivVitality;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPetFollow;

  private LiveItemPetCatalogBinding(@NonNull ConstraintLayout root, @NonNull ImageFilterView ivImg,
      @NonNull AppCompatImageView ivVitality, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPetFollow) {
    this.root = root;
    this.ivImg = ivImg;
    this.ivVitality = ivVitality;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPetFollow = tvPetFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemPetCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the item is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemPetCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root from it. The
    // manual addView below runs only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.live_item_pet_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemPetCatalogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The order of these checks sets which name is reported. If iv_vitality and tv_pet_follow are
    // both absent, the block stops at iv_vitality.
    missingId: {
      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_vitality;
      AppCompatImageView ivVitality = ViewBindings.findChildViewById(rootView, id);
      if (ivVitality == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pet_follow;
      AppCompatTextView tvPetFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvPetFollow == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException.
      return new LiveItemPetCatalogBinding((ConstraintLayout) rootView, ivImg, ivVitality, tvDesc,
          tvName, tvPetFollow);
    }
    // The resource name is in package-qualified type/entry form, giving a readable id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
