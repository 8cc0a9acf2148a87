/*
 * Binds the fragment_live_pk_gift_rank layout to its root and five required children: an inner
 * container, two background views, a tab strip and a pager. inflate creates the tree and bind
 * looks up each child by ID in a set order. It returns a binding only when all five are found, and
 * otherwise throws, naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class LivePkGiftRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike in layouts whose root doubles as the container, this container is a separate child
   * found by ID, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as a plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View gradientBackground;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private LivePkGiftRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View gradientBackground,
      @NonNull ImageView imageBackground, @NonNull KilaTabLayout tabLayout,
      @NonNull BottomSheetViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.gradientBackground = gradientBackground;
    this.imageBackground = imageBackground;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. Attaching is done
    // afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_pk_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGiftRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.live_pk_gift_rank_container;
      // The container lookup comes first. If live_pk_gift_rank_container is missing, no other
      // child is checked and the exception names that ID.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_tablayout;
      // The returned view is cast to the declared type at this assignment. A view of another class
      // under live_pk_gift_rank_tablayout throws a ClassCastException instead of taking the
      // missing-view path.
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_viewpager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five children are non-null by this point. The root cast to ConstraintLayout is the
      // last check and throws a ClassCastException on any other root type.
      return new LivePkGiftRankBinding((ConstraintLayout) rootView, container, gradientBackground,
          imageBackground, tabLayout, viewPager);
    }
    // id holds whichever lookup broke out, so the message names one child even if several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
