/*
 * Gives typed access to the layout_home_guide_ripple layout: a RelativeLayout root holding an
 * ImageView and a GuideRippleView. inflate builds the tree and passes it to bind. bind finds both
 * children by id and then calls the private constructor. If either child is absent, it throws with
 * that id's name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.GuideRippleView;
import com.solrino.room.R;

public final class LayoutHomeGuideRippleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView highlight;

  /**
   * Typed as the custom GuideRippleView, so the lookup result is assigned to that type without an
   * explicit cast.
   */
  @NonNull
  public final GuideRippleView ripple;

  private LayoutHomeGuideRippleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView highlight, @NonNull GuideRippleView ripple) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachToRoot is false; it is added to parent only
    // on request.
    View root = inflater.inflate(R.layout.layout_home_guide_ripple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_highlight;
      ImageView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.ripple;
      GuideRippleView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after both lookups succeed.
      return new LayoutHomeGuideRippleBinding((RelativeLayout) rootView, highlight, ripple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
