/*
 * Gives typed access to the SkeletonRectView placeholders of live_skeleton_pk_detail_panel:
 * srvAvatar and six srvTitle views, under a ConstraintLayout root. The inflate overloads build the
 * layout and hand its root to bind. bind looks up the seven views in a fixed order and passes them
 * to the private constructor. A missing ID stops the lookups at that view and throws, so an
 * instance exists only when all seven were found.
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

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class SkeletonPkDetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvAvatar;

  /**
   * The numeric suffixes follow the IDs as they stand; only srv_title_10, 11, 12, 17, 18 and 19
   * are bound.
   */
  @NonNull
  public final SkeletonRectView srvTitle10;

  @NonNull
  public final SkeletonRectView srvTitle11;

  @NonNull
  public final SkeletonRectView srvTitle12;

  @NonNull
  public final SkeletonRectView srvTitle17;

  @NonNull
  public final SkeletonRectView srvTitle18;

  @NonNull
  public final SkeletonRectView srvTitle19;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Swapping two
   * SkeletonRectView arguments would still compile, since they share a type, but would bind them
   * to the wrong fields.
   */
  private SkeletonPkDetailPanelBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvTitle10,
      @NonNull SkeletonRectView srvTitle11, @NonNull SkeletonRectView srvTitle12,
      @NonNull SkeletonRectView srvTitle17, @NonNull SkeletonRectView srvTitle18,
      @NonNull SkeletonRectView srvTitle19) {
    this.root = root;
    this.srvAvatar = srvAvatar;
    this.srvTitle10 = srvTitle10;
    this.srvTitle11 = srvTitle11;
    this.srvTitle12 = srvTitle12;
    this.srvTitle17 = srvTitle17;
    this.srvTitle18 = srvTitle18;
    this.srvTitle19 = srvTitle19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonPkDetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonPkDetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's ConstraintLayout root, with
    // parent only supplying LayoutParams; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_skeleton_pk_detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonPkDetailPanelBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The first absent ID ends the search: if srv_title_12 and srv_title_18 are both missing, the
    // exception names srv_title_12, and the views after it are never looked up.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      id = R.id.srv_title_10;
      SkeletonRectView srvTitle10 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle10 == null) {
        break missingId;
      }

      id = R.id.srv_title_11;
      SkeletonRectView srvTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle11 == null) {
        break missingId;
      }

      id = R.id.srv_title_12;
      SkeletonRectView srvTitle12 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle12 == null) {
        break missingId;
      }

      id = R.id.srv_title_17;
      SkeletonRectView srvTitle17 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle17 == null) {
        break missingId;
      }

      id = R.id.srv_title_18;
      SkeletonRectView srvTitle18 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle18 == null) {
        break missingId;
      }

      id = R.id.srv_title_19;
      SkeletonRectView srvTitle19 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle19 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws
      // ClassCastException.
      return new SkeletonPkDetailPanelBinding((ConstraintLayout) rootView, srvAvatar, srvTitle10,
          srvTitle11, srvTitle12, srvTitle17, srvTitle18, srvTitle19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
