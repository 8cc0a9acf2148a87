/*
 * Binds a RelativeLayout-rooted layout with four required children, three ImageViews and a
 * TextView, plus rootLayout, which is the root itself. inflate creates the tree and passes its
 * root to bind. bind resolves the children by ID in a fixed order and throws a
 * NullPointerException naming the first absent one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class OfficialRecommendImagesItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheckLayer;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivOfficialPic;

    /**
     * Set by casting the root in bind; it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvOfficial;

    private OfficialRecommendImagesItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCheckLayer, @NonNull ImageView ivDelete,
            @NonNull ImageView ivOfficialPic, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvOfficial) {
        this.rootView = rootView;
        this.ivCheckLayer = ivCheckLayer;
        this.ivDelete = ivDelete;
        this.ivOfficialPic = ivOfficialPic;
        this.rootLayout = rootLayout;
        this.tvOfficial = tvOfficial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfficialRecommendImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfficialRecommendImagesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind. When attachToParent is true, parent
        // must be non-null for the add below.
        View root = inflater.inflate(R.layout.official_recommand_images_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfficialRecommendImagesItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        // Lookups run iv_check_layer, iv_delete, iv_official_pic, then tv_official; break skips
        // the return with id left at the failing one.
        missingId: {
            id = R.id.iv_check_layer;
            ImageView ivCheckLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckLayer == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_official_pic;
            ImageView ivOfficialPic = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficialPic == null) {
                break missingId;
            }

            // Placed after the three image lookups and before tv_official, so a root of another
            // type throws ClassCastException only once those three images are found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_official;
            TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficial == null) {
                break missingId;
            }

            return new OfficialRecommendImagesItemBinding((RelativeLayout) rootView, ivCheckLayer,
                    ivDelete, ivOfficialPic, rootLayout, tvOfficial);
        }
        // For example, with all three images present and tv_official missing, id is
        // R.id.tv_official and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
