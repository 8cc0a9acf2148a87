/*
 * Binds the radio_item_cv_live layout: inflate builds the view tree, and bind fetches five
 * required children by id and passes them, plus the root cast to RelativeLayout, to the private
 * constructor. The root is stored twice, as rootView for getRoot and as the public rlRoot field. A
 * missing child makes bind throw rather than return a partial binding.
 */
package radio.binding;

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

import com.solrino.radio.R;
import com.solrino.ui.round.RCFrameLayout;

public final class LiveItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RCFrameLayout flRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private LiveItemBinding(@NonNull RelativeLayout rootView, @NonNull RCFrameLayout flRoot,
            @NonNull ImageView ivCover, @NonNull ImageView ivStatus,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.ivCover = ivCover;
        this.ivStatus = ivStatus;
        this.rlRoot = rlRoot;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but never attaches there, so the inflated root,
        // not parent, reaches bind; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.radio_item_cv_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break out of this labeled block leaves id
        // naming the first view found missing, in the order fl_root, iv_cover, iv_status, tv_desc,
        // tv_title.
        missingId: {
            RCFrameLayout flRoot = ViewBindings.findChildViewById(rootView, id = R.id.fl_root);
            if (flRoot == null) {
                break missingId;
            }

            ImageView ivCover = ViewBindings.findChildViewById(rootView, id = R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id = R.id.iv_status);
            if (ivStatus == null) {
                break missingId;
            }

            // No lookup for rlRoot: it is the root itself, so a root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            TextView tvDesc = ViewBindings.findChildViewById(rootView, id = R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new LiveItemBinding((RelativeLayout) rootView, flRoot, ivCover, ivStatus, rlRoot, tvDesc, tvTitle);
        }
        // Reached only via break; getResourceName turns the missing id into its package:type/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
