/*
 * Binds the seven views of a recommended-room item that is inflated directly into a supplied
 * parent, so the parent serves as the root. inflate attaches the layout's content to the parent
 * and hands the parent to bind. bind resolves every child by id in a fixed order; the first
 * missing id is turned into a resource name and thrown, otherwise all seven views go into the
 * binding.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

public final class ItemRecommendInfiniteRoomBinding implements ViewBinding {
    /**
     * The view bind received, which is the parent after inflate. Because it is never cast, any
     * View subtype is accepted as root.
     */
    @NonNull private final View rootView;

    @NonNull public final ShapeableImageView ivCover;

    @NonNull public final ImageView ivHotIcon;

    @NonNull public final ImageView ivMore;

    @NonNull public final LiveRoomCardTagView tagView;

    @NonNull public final TextView tvLiveHot;

    @NonNull public final TextView tvName;

    @NonNull public final TextView tvTitle;

    private ItemRecommendInfiniteRoomBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
                                             @NonNull ImageView ivHotIcon, @NonNull ImageView ivMore,
                                             @NonNull LiveRoomCardTagView tagView, @NonNull TextView tvLiveHot,
                                             @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivHotIcon = ivHotIcon;
        this.ivMore = ivMore;
        this.tagView = tagView;
        this.tvLiveHot = tvLiveHot;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendInfiniteRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into an immediate exception labelled "parent",
        // ahead of inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views become children of parent, so bind must search from parent to reach
        // them.
        inflater.inflate(R.layout.radio_item_recommend_infinite_room, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemRecommendInfiniteRoomBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // The cover is looked up first, so when several views are missing the cover's id is
            // the one named.
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_hot_icon;
            ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHotIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tag_view;
            // The generic result is cast to LiveRoomCardTagView at this assignment, so a view with
            // this id but another class throws ClassCastException rather than reaching the null
            // check.
            LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_live_hot;
            TextView tvLiveHot = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveHot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null views, which is what makes
            // the @NonNull fields hold.
            return new ItemRecommendInfiniteRoomBinding(rootView,
                    ivCover,
                    ivHotIcon,
                    ivMore,
                    tagView,
                    tvLiveHot,
                    tvName,
                    tvTitle
                    );
        }
        // Example: if the first six views exist but tv_title does not, id holds R.id.tv_title and
        // that resource's name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
