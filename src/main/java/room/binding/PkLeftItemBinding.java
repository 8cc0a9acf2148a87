/*
 * Binds a background view, an info view and a user view that are inflated directly into a caller's
 * parent, which then serves as the binding's root. inflate rejects a null parent, inflates into it
 * and runs bind on the parent. bind finds the three children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PKLeftStyleInfoView;
import com.solrino.room.pk.part.view.PkUserView;

public final class PkLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final PKLeftStyleInfoView infoView;

  @NonNull
  public final PkUserView userView;

  private PkLeftItemBinding(@NonNull View rootView, @NonNull View bg,
      @NonNull PKLeftStyleInfoView infoView, @NonNull PkUserView userView) {
    this.rootView = rootView;
    this.bg = bg;
    this.infoView = infoView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children live under parent and bind must
    // search there rather than in the returned view.
    inflater.inflate(R.layout.live_pk_left_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PkLeftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.info_view;
      PKLeftStyleInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.user_view;
      PkUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // rootView is kept uncast, so whatever view was passed to bind becomes the result of
      // getRoot.
      return new PkLeftItemBinding(rootView, bg, infoView, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
