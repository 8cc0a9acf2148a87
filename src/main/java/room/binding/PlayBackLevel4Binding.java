/*
 * Binds a layout rooted in a RelativeLayout to seven typed fields: a FrameLayout, an ImageView, a
 * BannerView, a LikesAniView, two RelativeLayouts and a LinearLayout. Both inflate overloads end
 * in bind, which runs six ID lookups and either returns a binding or throws naming the first
 * missing ID. rootRelative is not looked up; it is the root itself, so it refers to the same
 * object that getRoot returns.
 */
package room.binding;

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

public final class PlayBackLevel4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRavView;

  @NonNull
  public final ImageView switchScreen;

  @NonNull
  public final BannerView liveRovView;

  @NonNull
  public final LikesAniView liveSprites;

  /**
   * Same reference as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final RelativeLayout rlLevel4;

  @NonNull
  public final LinearLayout viewForLocation;

  private PlayBackLevel4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRavView,
      @NonNull ImageView switchScreen, @NonNull BannerView liveRovView,
      @NonNull LikesAniView liveSprites, @NonNull RelativeLayout rootRelative,
      @NonNull RelativeLayout rlLevel4, @NonNull LinearLayout viewForLocation) {
    this.rootView = rootView;
    this.flRavView = flRavView;
    this.switchScreen = switchScreen;
    this.liveRovView = liveRovView;
    this.liveSprites = liveSprites;
    this.rootRelative = rootRelative;
    this.rlLevel4 = rlLevel4;
    this.viewForLocation = viewForLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackLevel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent only supplies layout parameters. addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.container_play_back_level_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackLevel4Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A missing live_rov_view, for instance, breaks out with id at that
    // ID, and live_sprites, rl_level_4 and view_for_location are never searched.
    missingId: {
      id = R.id.fl_rav_view;
      FrameLayout flRavView = ViewBindings.findChildViewById(rootView, id);
      if (flRavView == null) {
        break missingId;
      }

      id = R.id.iv_switch_screen;
      ImageView switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.live_rov_view;
      BannerView liveRovView = ViewBindings.findChildViewById(rootView, id);
      if (liveRovView == null) {
        break missingId;
      }

      id = R.id.live_sprites;
      LikesAniView liveSprites = ViewBindings.findChildViewById(rootView, id);
      if (liveSprites == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and id is left untouched, so this step cannot
      // lead to the missing-ID message. A root that is not a RelativeLayout throws
      // ClassCastException instead.
      RelativeLayout rootRelative = (RelativeLayout) rootView;

      id = R.id.rl_level_4;
      RelativeLayout rlLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel4 == null) {
        break missingId;
      }

      id = R.id.view_for_location;
      LinearLayout viewForLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewForLocation == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and rootRelative end up holding
      // one object.
      return new PlayBackLevel4Binding((RelativeLayout) rootView, flRavView, switchScreen,
          liveRovView, liveSprites, rootRelative, rlLevel4, viewForLocation);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
