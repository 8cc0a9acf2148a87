/*
 * Holds typed references to the nine child views of one all-star list item, so callers reach each
 * child through a field instead of repeated lookups. Both inflate overloads create the item layout
 * and pass its root to bind. Bind searches for the children in a fixed order and builds the holder
 * only when all of them are found. The first absent child ends the search with a
 * NullPointerException naming its resource, so a layout that drops or renames one of these ids
 * fails at bind time, not later when a field is read.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * A view binding class for the layout "live_item_all_star_layout".
 */
public final class AllStarItemBinding implements ViewBinding {
    /**
     * The layout's top-level ConstraintLayout; it stays private and is reached only through
     * getRoot, while the children are public final fields assigned once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlowTagLayout flowTag;

    @NonNull
    public final ShapeableImageView ivHeader;

    @NonNull
    public final ShapeableImageView sivCoverLiveRoom;

    @NonNull
    public final AppCompatImageView sivCoverLiveRoomShade;

    @NonNull
    public final LiveRoomCardTagView tagView;

    @NonNull
    public final TextView tvAuthorSign;

    @NonNull
    public final AppCompatTextView tvHostNick;

    @NonNull
    public final AppCompatTextView tvLiveStatusAndNum;

    @NonNull
    public final TextView tvNickName;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private AllStarItemBinding(@NonNull ConstraintLayout rootView, @NonNull FlowTagLayout flowTag,
            @NonNull ShapeableImageView ivHeader, @NonNull ShapeableImageView sivCoverLiveRoom,
            @NonNull AppCompatImageView sivCoverLiveRoomShade, @NonNull LiveRoomCardTagView tagView,
            @NonNull TextView tvAuthorSign, @NonNull AppCompatTextView tvHostNick,
            @NonNull AppCompatTextView tvLiveStatusAndNum, @NonNull TextView tvNickName) {
        this.rootView = rootView;
        this.flowTag = flowTag;
        this.ivHeader = ivHeader;
        this.sivCoverLiveRoom = sivCoverLiveRoom;
        this.sivCoverLiveRoomShade = sivCoverLiveRoomShade;
        this.tagView = tagView;
        this.tvAuthorSign = tvAuthorSign;
        this.tvHostNick = tvHostNick;
        this.tvLiveStatusAndNum = tvLiveStatusAndNum;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root receives no layout parameters from the XML
     * until the caller adds it to a container.
     */
    @NonNull
    public static AllStarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllStarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent build layout parameters
        // from the root's layout attributes, while attaching is left to the flag below.
        View root = inflater.inflate(R.layout.live_item_all_star_layout, parent, false);
        // A true flag needs a non-null parent, because addView is then called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllStarItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it; only the
        // return inside it means all nine views were found.
        missingId: {
            // Lookups run in this order, so when several ids are missing the message names the
            // first one in the sequence, for example flow_tag ahead of iv_header.
            id = R.id.flow_tag;
            FlowTagLayout flowTag = ViewBindings.findChildViewById(rootView, id);
            if (flowTag == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.siv_cover_live_room;
            ShapeableImageView sivCoverLiveRoom = ViewBindings.findChildViewById(rootView, id);
            if (sivCoverLiveRoom == null) {
                break missingId;
            }

            id = R.id.siv_cover_live_room_shade;
            AppCompatImageView sivCoverLiveRoomShade = ViewBindings.findChildViewById(rootView, id);
            if (sivCoverLiveRoomShade == null) {
                break missingId;
            }

            id = R.id.tag_view;
            LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_author_sign;
            TextView tvAuthorSign = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorSign == null) {
                break missingId;
            }

            id = R.id.tv_host_nick;
            AppCompatTextView tvHostNick = ViewBindings.findChildViewById(rootView, id);
            if (tvHostNick == null) {
                break missingId;
            }

            id = R.id.tv_live_status_and_num;
            AppCompatTextView tvLiveStatusAndNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStatusAndNum == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind given a root of another type throws
            // ClassCastException even when every child exists.
            return new AllStarItemBinding((ConstraintLayout) rootView, flowTag, ivHeader, sivCoverLiveRoom,
                    sivCoverLiveRoomShade, tagView, tvAuthorSign, tvHostNick, tvLiveStatusAndNum, tvNickName);
        }
        // Reached only by a break, when id still holds the lookup that returned null;
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
