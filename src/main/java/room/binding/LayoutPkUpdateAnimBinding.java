/*
 * Gives typed access to the layout_pk_update_anim layout: a RelativeLayout root holding a
 * RoomLottieView, a LinearLayout and two TextViews. inflate builds the tree and passes it to bind.
 * bind looks up each child by id before constructing the binding through the private constructor.
 * A missing child ends the call with a NullPointerException that names the absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.RoomLottieView;

public final class LayoutPkUpdateAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found from lav_gashapon and typed as RoomLottieView, so it is assigned from the lookup without
   * a cast.
   */
  @NonNull
  public final RoomLottieView gashaponAnimation;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pkLevelText;

  private LayoutPkUpdateAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull RoomLottieView gashaponAnimation, @NonNull LinearLayout starLayout,
      @NonNull TextView nameText, @NonNull TextView pkLevelText) {
    this.rootView = rootView;
    this.gashaponAnimation = gashaponAnimation;
    this.starLayout = starLayout;
    this.nameText = nameText;
    this.pkLevelText = pkLevelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkUpdateAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkUpdateAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching to parent is done
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pk_update_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkUpdateAnimBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lav_gashapon;
      RoomLottieView gashaponAnimation = ViewBindings.findChildViewById(rootView, id);
      if (gashaponAnimation == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_pk_level;
      TextView pkLevelText = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a wrong root type is reported as
      // ClassCastException only after all four children exist.
      return new LayoutPkUpdateAnimBinding((RelativeLayout) rootView, gashaponAnimation, starLayout,
          nameText, pkLevelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
