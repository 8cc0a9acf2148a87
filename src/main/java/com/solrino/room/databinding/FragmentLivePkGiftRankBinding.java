/*
 * Binds the fragment_live_pk_gift_rank layout to typed fields for a container, a gradient view, a
 * background image, a tab layout and a view pager. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds five children in a fixed order and casts the root to
 * ConstraintLayout for the private constructor. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.solrino.room.databinding;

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

public final class FragmentLivePkGiftRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names drop the live_pk_gift_rank_ prefix of their ids, so liveContainer is bound
   * from R.id.live_pk_gift_rank_container. The other four fields follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final View liveGradientBackground;

  @NonNull
  public final ImageView liveImageBackground;

  @NonNull
  public final KilaTabLayout liveTabLayout;

  @NonNull
  public final BottomSheetViewPager liveViewPager;

  /**
   * Private, and reached only from bind once all five lookups have returned views.
   */
  private FragmentLivePkGiftRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveContainer, @NonNull View liveGradientBackground,
      @NonNull ImageView liveImageBackground, @NonNull KilaTabLayout liveTabLayout,
      @NonNull BottomSheetViewPager liveViewPager) {
    this.rootView = rootView;
    this.liveContainer = liveContainer;
    this.liveGradientBackground = liveGradientBackground;
    this.liveImageBackground = liveImageBackground;
    this.liveTabLayout = liveTabLayout;
    this.liveViewPager = liveViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so bind gets the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_live_pk_gift_rank, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkGiftRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. For example, if
    // the tab layout is missing, id equals R.id.live_pk_gift_rank_tablayout and the view pager is
    // not looked up.
    missingId: {
      id = R.id.live_pk_gift_rank_container;
      ConstraintLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_gradient_background;
      View liveGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (liveGradientBackground == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_image_background;
      ImageView liveImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (liveImageBackground == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_tablayout;
      KilaTabLayout liveTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTabLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_viewpager;
      BottomSheetViewPager liveViewPager = ViewBindings.findChildViewById(rootView, id);
      if (liveViewPager == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast then requires the layout root to be a
      // ConstraintLayout.
      return new FragmentLivePkGiftRankBinding((ConstraintLayout) rootView, liveContainer,
          liveGradientBackground, liveImageBackground, liveTabLayout, liveViewPager);
    }
    // Turns the id left by the break into its resource name, so the exception message shows the
    // name of the id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
