/*
 * Binds the item_sticker_layout layout, rooted in a FrameLayout, to a holder with two ImageViews,
 * a LinearLayout, a ProgressBar and a TextView. An instance comes from inflate, which creates the
 * tree and hands its root to bind, or from calling bind on a root already inflated. bind looks
 * each child up in a fixed order and throws NullPointerException naming the first id it cannot
 * find, so every public field of a returned binding is non-null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class StickerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivStickDownload;

    @NonNull
    public final ImageView ivStickIcon;

    /**
     * A child LinearLayout found by id, distinct from the FrameLayout held in rootView.
     */
    @NonNull
    public final LinearLayout llRootView;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvStickName;

    private StickerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStickDownload,
            @NonNull ImageView ivStickIcon, @NonNull LinearLayout llRootView,
            @NonNull ProgressBar pbProgress, @NonNull TextView tvStickName) {
        this.rootView = rootView;
        this.ivStickDownload = ivStickDownload;
        this.ivStickIcon = ivStickIcon;
        this.llRootView = llRootView;
        this.pbProgress = pbProgress;
        this.tvStickName = tvStickName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. addView below attaches the root when asked and
        // throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_sticker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View rootView) {
        int id;
        // If iv_stick_download is present but iv_stick_icon is not, the break leaves id at
        // iv_stick_icon and the message names it. Later lookups are not attempted.
        missingId: {
            id = R.id.iv_stick_download;
            ImageView ivStickDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivStickDownload == null) {
                break missingId;
            }

            id = R.id.iv_stick_icon;
            ImageView ivStickIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStickIcon == null) {
                break missingId;
            }

            id = R.id.ll_root_view;
            LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
            if (llRootView == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tv_stick_name;
            TextView tvStickName = ViewBindings.findChildViewById(rootView, id);
            if (tvStickName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound root is not a FrameLayout.
            return new StickerItemBinding((FrameLayout) rootView, ivStickDownload, ivStickIcon,
                    llRootView, pbProgress, tvStickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
