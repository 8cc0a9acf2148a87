/*
 * Gives typed access to the views of the container_play_back_level_4 layout through an
 * inflate-then-bind path. inflate produces the root and bind looks up six required children by ID.
 * bind either returns a binding or throws a NullPointerException naming the first ID not found.
 * The fields are final and the constructor private, so a binding is fixed once bind returns, and
 * the root is exposed both by getRoot and by containerLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.praiseheart.LikesAniView;

/**
 * View binding for the layout container_play_back_level_4.
 */
public final class ContainerPlayBackLevel4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View with ID {@code fl_rav_view}.
   */
  @NonNull
  public final FrameLayout flRavView;

  /**
   * View with ID {@code iv_switch_screen}.
   */
  @NonNull
  public final ImageView switchScreenView;

  /**
   * View with ID {@code live_rov_view}.
   */
  @NonNull
  public final BannerView liveRovView;

  /**
   * View with ID {@code live_sprites}.
   */
  @NonNull
  public final LikesAniView liveSpritesView;

  /**
   * The root view itself.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * View with ID {@code rl_level_4}.
   */
  @NonNull
  public final RelativeLayout level4Layout;

  /**
   * View with ID {@code view_for_location}.
   */
  @NonNull
  public final LinearLayout locationView;

  private ContainerPlayBackLevel4Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRavView, @NonNull ImageView switchScreenView,
      @NonNull BannerView liveRovView, @NonNull LikesAniView liveSpritesView,
      @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout level4Layout,
      @NonNull LinearLayout locationView) {
    this.rootView = rootView;
    this.flRavView = flRavView;
    this.switchScreenView = switchScreenView;
    this.liveRovView = liveRovView;
    this.liveSpritesView = liveSpritesView;
    this.containerLayout = containerLayout;
    this.level4Layout = level4Layout;
    this.locationView = locationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPlayBackLevel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPlayBackLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here. With attachToParent true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.container_play_back_level_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPlayBackLevel4Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID still in "id".
    int id;
    // Lookups run in a fixed order and the first null breaks out with id naming it. For example,
    // with live_rov_view absent, the two lookups before it succeed and the message names
    // live_rov_view.
    missingId: {
      id = R.id.fl_rav_view;
      FrameLayout flRavView = ViewBindings.findChildViewById(rootView, id);
      if (flRavView == null) {
        break missingId;
      }

      id = R.id.iv_switch_screen;
      ImageView switchScreenView = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenView == null) {
        break missingId;
      }

      // The assignment casts the result to BannerView, so a view of another class under this ID
      // throws ClassCastException rather than the missing-view error.
      id = R.id.live_rov_view;
      BannerView liveRovView = ViewBindings.findChildViewById(rootView, id);
      if (liveRovView == null) {
        break missingId;
      }

      id = R.id.live_sprites;
      LikesAniView liveSpritesView = ViewBindings.findChildViewById(rootView, id);
      if (liveSpritesView == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so it is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first four lookups have
      // succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rl_level_4;
      RelativeLayout level4Layout = ViewBindings.findChildViewById(rootView, id);
      if (level4Layout == null) {
        break missingId;
      }

      id = R.id.view_for_location;
      LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // containerLayout and the first argument are the same root object, so getRoot and the public
      // field return the same view.
      return new ContainerPlayBackLevel4Binding((RelativeLayout) rootView, flRavView,
          switchScreenView, liveRovView, liveSpritesView, containerLayout, level4Layout,
          locationView);
    }
    // id still holds the failed lookup's ID; its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
