/*
 * Binds a ConstraintLayout-rooted layout that holds a close image and a ViewPager, and exposes the
 * root a second time as container. bind needs no lookup for the container, so only the two child
 * ids can cause the missing-view exception.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

/**
 * View binding for the fragment_red_packet_list layout.
 */
public final class RedPacketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, obtained by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ViewPager viewPager;

  private RedPacketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView closeButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so that bind gets the layout
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_red_packet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Comes before the first assignment to id, which is allowed because no break can run until
      // id is set. A wrong root type fails here with ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The close image is checked before the pager, so a layout missing both reports iv_close.
      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RedPacketListBinding((ConstraintLayout) rootView, container, closeButton,
          viewPager);
    }
    // Reports the last id assigned before the break, either iv_close or view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
