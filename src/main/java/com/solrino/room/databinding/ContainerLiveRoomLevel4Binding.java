/*
 * Binds the Level 4 live-room layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout to the parent and then
 * binds the parent itself. As a result, getRoot returns that parent and every child lookup
 * searches it. bind resolves eight required children and throws, naming the first id in its fixed
 * order that it cannot find.
 */
package com.solrino.room.databinding;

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
import com.solrino.room.view.SmallRedPacketView;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.praiseheart.LikesAniView;

public final class ContainerLiveRoomLevel4Binding implements ViewBinding {
    /**
     * The container the layout was inflated into, or whatever view was passed to bind. It is not a
     * view declared by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout carFrame;

    @NonNull
    public final FrameLayout ravFrame;

    @NonNull
    public final ImageView switchScreenImage;

    @NonNull
    public final BannerView liveRovView;

    @NonNull
    public final LikesAniView liveSprites;

    @NonNull
    public final SmallRedPacketView redPacketView;

    @NonNull
    public final LinearLayout locationContainer;

    /**
     * Kept as found at bind time. Once the stub is inflated it leaves the hierarchy, so this field
     * does not follow the inflated view.
     */
    @NonNull
    public final ViewStub emevStub;

    private ContainerLiveRoomLevel4Binding(@NonNull View rootView,
            @NonNull FrameLayout carFrame,
            @NonNull FrameLayout ravFrame,
            @NonNull ImageView switchScreenImage,
            @NonNull BannerView liveRovView,
            @NonNull LikesAniView liveSprites,
            @NonNull SmallRedPacketView redPacketView,
            @NonNull LinearLayout locationContainer,
            @NonNull ViewStub emevStub) {
        this.rootView = rootView;
        this.carFrame = carFrame;
        this.ravFrame = ravFrame;
        this.switchScreenImage = switchScreenImage;
        this.liveRovView = liveRovView;
        this.liveSprites = liveSprites;
        this.redPacketView = redPacketView;
        this.locationContainer = locationContainer;
        this.emevStub = emevStub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no unattached variant. parent is mandatory because the views are added into it and
     * it becomes the binding's root.
     */
    @NonNull
    public static ContainerLiveRoomLevel4Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Calling this twice on one parent adds the
        // views twice, and bind would then pick up only the first match for each id.
        inflater.inflate(R.layout.container_live_room_level_4, parent);
        // parent is bound rather than a separately inflated root, because the layout's views now
        // live directly inside it.
        return bind(parent);
    }

    @NonNull
    public static ContainerLiveRoomLevel4Binding bind(@NonNull View rootView) {
        int id;
        // As in the Level 3 binding, id tracks the current lookup so that the error below names
        // the first missing view in this sequence.
        missingId: {
            id = R.id.fl_live_room_car;
            FrameLayout fl_live_room_car = ViewBindings.findChildViewById(rootView, id);
            if (fl_live_room_car == null) {
                break missingId;
            }
            id = R.id.fl_rav_view;
            FrameLayout fl_rav_view = ViewBindings.findChildViewById(rootView, id);
            if (fl_rav_view == null) {
                break missingId;
            }
            id = R.id.iv_switch_screen;
            ImageView iv_switch_screen = ViewBindings.findChildViewById(rootView, id);
            if (iv_switch_screen == null) {
                break missingId;
            }
            id = R.id.live_rov_view;
            BannerView live_rov_view = ViewBindings.findChildViewById(rootView, id);
            if (live_rov_view == null) {
                break missingId;
            }

            id = R.id.live_sprites;
            LikesAniView live_sprites = ViewBindings.findChildViewById(rootView, id);
            if (live_sprites == null) {
                break missingId;
            }


            id = R.id.red_packet;
            SmallRedPacketView red_packet = ViewBindings.findChildViewById(rootView, id);
            if (red_packet == null) {
                break missingId;
            }

            id = R.id.view_for_location;
            LinearLayout view_for_location = ViewBindings.findChildViewById(rootView, id);
            if (view_for_location == null) {
                break missingId;
            }
            id = R.id.vs_emev_view;
            ViewStub vs_emev_view = ViewBindings.findChildViewById(rootView, id);
            if (vs_emev_view == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. The two FrameLayouts sit
            // next to each other and share a type, so swapping them would compile silently.
            return new ContainerLiveRoomLevel4Binding(rootView,
                fl_live_room_car,
                fl_rav_view,
                iv_switch_screen,
                live_rov_view,
                live_sprites,
                red_packet,
                view_for_location,
                vs_emev_view);
        }
        // Resolves the numeric id left by the failed lookup to its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
