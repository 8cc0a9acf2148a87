/*
 * Binds the room guard top-three layout into a parent supplied by the caller and exposes its six
 * required children: three ShapeableImageViews, two ImageViews and a RelativeLayout. The single
 * inflate adds the layout's views to the parent and then runs bind on the parent. Bind resolves
 * each child by id and builds the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * 房间守护前三
 */
public final class RoomGuardRankBinding implements ViewBinding {
    /**
     * This is the parent given to inflate, or the view given to bind, so its type is only View and
     * no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView civCopper;

    @NonNull
    public final ShapeableImageView civGold;

    @NonNull
    public final ShapeableImageView civSilver;

    /**
     * Typed as ImageView although the name shares the civ prefix with the ShapeableImageView
     * fields; the lookup accepts any ImageView with this id.
     */
    @NonNull
    public final ImageView civSofa;

    @NonNull
    public final ImageView ivCrown;

    @NonNull
    public final RelativeLayout rlGold;

    private RoomGuardRankBinding(@NonNull View rootView, @NonNull ShapeableImageView civCopper,
            @NonNull ShapeableImageView civGold, @NonNull ShapeableImageView civSilver,
            @NonNull ImageView civSofa, @NonNull ImageView ivCrown,
            @NonNull RelativeLayout rlGold) {
        this.rootView = rootView;
        this.civCopper = civCopper;
        this.civGold = civGold;
        this.civSilver = civSilver;
        this.civSofa = civSofa;
        this.ivCrown = ivCrown;
        this.rlGold = rlGold;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomGuardRankBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check makes a null parent fail with the message parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a parent without an attach flag attaches the inflated views to it, so bind must
        // search the parent rather than a returned layout root.
        inflater.inflate(R.layout.live_room_guard_rank_first_three_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static RoomGuardRankBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in field order; with civ_gold and rl_gold both missing, the break
        // happens at civ_gold and only that name is reported.
        missingId: {
            id = R.id.civ_copper;
            ShapeableImageView civCopper = ViewBindings.findChildViewById(rootView, id);
            if (civCopper == null) {
                break missingId;
            }

            id = R.id.civ_gold;
            ShapeableImageView civGold = ViewBindings.findChildViewById(rootView, id);
            if (civGold == null) {
                break missingId;
            }

            id = R.id.civ_silver;
            ShapeableImageView civSilver = ViewBindings.findChildViewById(rootView, id);
            if (civSilver == null) {
                break missingId;
            }

            id = R.id.civ_sofa;
            ImageView civSofa = ViewBindings.findChildViewById(rootView, id);
            if (civSofa == null) {
                break missingId;
            }

            id = R.id.iv_crown;
            ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.rl_gold;
            RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
            if (rlGold == null) {
                break missingId;
            }

            return new RoomGuardRankBinding(rootView, civCopper, civGold, civSilver, civSofa, ivCrown, rlGold);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
