/*
 * Inflates the image pick add item layout, or wraps an existing view of it, and exposes the root
 * ConstraintLayout twice plus one required child. inflate always ends in bind. bind casts the
 * root, looks up the single child, and either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoItemImgPickOperateAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the private root; bind passes rootView for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View viewBgAddImg;

    private VideoItemImgPickOperateAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull View viewBgAddImg) {
        this.rootView = rootView;
        this.container = container;
        this.viewBgAddImg = viewBgAddImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemImgPickOperateAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoItemImgPickOperateAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag, and attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.video_item_img_pick_operate_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemImgPickOperateAddBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // This cast happens before id is assigned, so no break may be placed above the
            // assignment below or the code after the block will not compile. A root of another
            // type throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // This is the only lookup, so it is the only way the missing-id exception can be
            // reached.
            id = R.id.view_bg_add_img;
            View viewBgAddImg = ViewBindings.findChildViewById(rootView, id);
            if (viewBgAddImg == null) {
                break missingId;
            }

            return new VideoItemImgPickOperateAddBinding((ConstraintLayout) rootView, container,
                    viewBgAddImg);
        }
        // Builds the package:type/entry name of view_bg_add_img, the only id that can be missing
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
