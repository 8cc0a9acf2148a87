/*
 * Wraps a live entry detail panel: a close icon, a linear container and two text labels under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and hands the root to
 * bind. bind looks the four children up by id in order and throws a NullPointerException naming
 * the first one that is absent, so a returned binding never has a null field.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioLayoutLiveEntryDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, and any other type fails
     * with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRadioInfo;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvFromDramaTitle;

    private RadioLayoutLiveEntryDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull LinearLayout llRadioInfo,
            @NonNull TextView tvAnchorName, @NonNull TextView tvFromDramaTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llRadioInfo = llRadioInfo;
        this.tvAnchorName = tvAnchorName;
        this.tvFromDramaTitle = tvFromDramaTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioLayoutLiveEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioLayoutLiveEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the panel root comes back rather than the parent. Parent is
        // passed only to supply layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.radio_layout_live_entry_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioLayoutLiveEntryDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup so the message after the block names the id that failed.
        int id;
        missingId: {
            id = R.id.iv_close;
            // Searches among the root's descendants only; the root itself is never matched.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_radio_info;
            LinearLayout llRadioInfo = ViewBindings.findChildViewById(rootView, id);
            if (llRadioInfo == null) {
                break missingId;
            }

            id = R.id.tv_anchor_name;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tv_from_drama_title;
            TextView tvFromDramaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDramaTitle == null) {
                break missingId;
            }

            return new RadioLayoutLiveEntryDetailBinding((ConstraintLayout) rootView, ivClose,
                    llRadioInfo, tvAnchorName, tvFromDramaTitle);
        }
        // For example, with iv_close and ll_radio_info present but tv_anchor_name absent, id is
        // left at R.id.tv_anchor_name and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
