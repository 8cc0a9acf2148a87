/*
 * Wraps the views of the container_live_room_level_4 layout, which are added straight into a
 * caller-supplied parent rather than under a root of their own. inflateInto inflates the layout
 * into that parent and then calls bind on the same parent, so the binding's root is the parent and
 * each field is a child found by id. bind can also be called alone on a parent that already holds
 * these views. If any of the nine ids cannot be found, it throws a NullPointerException naming the
 * first one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.praiseheart.LikesAniView;

public final class ContainerLiveRoomLevel4Binding implements ViewBinding {
  /**
   * Holds the parent passed to inflateInto or bind, not a view this class creates, which is why it
   * is typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout liveRoomCarContainer;

  @NonNull
  public final FrameLayout pkPetGuideContainer;

  @NonNull
  public final FrameLayout ravContainer;

  @NonNull
  public final FrameLayout redPacketOrPetContainer;

  @NonNull
  public final ImageView switchScreenView;

  @NonNull
  public final BannerView liveRovView;

  @NonNull
  public final LikesAniView liveSprites;

  @NonNull
  public final LinearLayout locationView;

  /**
   * Kept as the stub itself; whatever the stub inflates later is not reachable through this field
   * and has to be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub emevViewStub;

  private ContainerLiveRoomLevel4Binding(@NonNull View rootView,
      @NonNull FrameLayout liveRoomCarContainer, @NonNull FrameLayout pkPetGuideContainer,
      @NonNull FrameLayout ravContainer, @NonNull FrameLayout redPacketOrPetContainer,
      @NonNull ImageView switchScreenView, @NonNull BannerView liveRovView,
      @NonNull LikesAniView liveSprites, @NonNull LinearLayout locationView,
      @NonNull ViewStub emevViewStub) {
    this.rootView = rootView;
    this.liveRoomCarContainer = liveRoomCarContainer;
    this.pkPetGuideContainer = pkPetGuideContainer;
    this.ravContainer = ravContainer;
    this.redPacketOrPetContainer = redPacketOrPetContainer;
    this.switchScreenView = switchScreenView;
    this.liveRovView = liveRovView;
    this.liveSprites = liveSprites;
    this.locationView = locationView;
    this.emevViewStub = emevViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLiveRoomLevel4Binding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is not enforced; a null parent fails here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent, so no addView is needed and
    // the views sit directly in the parent.
    inflater.inflate(R.layout.container_live_room_level_4, parent);
    // Returns a binding rooted at parent, so getRoot hands back the same parent the caller
    // supplied.
    return bind(parent);
  }

  @NonNull
  public static ContainerLiveRoomLevel4Binding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_live_room_car;
      FrameLayout liveRoomCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCarContainer == null) {
        break missingId;
      }

      id = R.id.fl_pk_pet_guide_container;
      FrameLayout pkPetGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkPetGuideContainer == null) {
        break missingId;
      }

      id = R.id.fl_rav_view;
      FrameLayout ravContainer = ViewBindings.findChildViewById(rootView, id);
      if (ravContainer == null) {
        break missingId;
      }

      id = R.id.fl_red_packet_or_pet_view;
      FrameLayout redPacketOrPetContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketOrPetContainer == null) {
        break missingId;
      }

      id = R.id.iv_switch_screen;
      ImageView switchScreenView = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenView == null) {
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

      id = R.id.view_for_location;
      LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.vs_emev_view;
      ViewStub emevViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emevViewStub == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every field of the new binding is non-null.
      return new ContainerLiveRoomLevel4Binding(rootView, liveRoomCarContainer, pkPetGuideContainer,
          ravContainer, redPacketOrPetContainer, switchScreenView, liveRovView, liveSprites,
          locationView, emevViewStub);
    }
    // Reached only through a break, with id still holding the lookup that failed; the name has the
    // form package:id/entry, for example ending in id/fl_live_room_car when the first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
