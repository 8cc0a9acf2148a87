/*
 * Builds or wraps the download layer layout and gathers typed references to its header and
 * skeleton frames, layer view, quality view, divider and submit text. Both inflate overloads build
 * the tree from one layout resource and pass it to bind. bind looks up six children in a fixed
 * order and throws on the first one absent. The root RCLinearLayout is exposed both as getRoot()
 * and as the container field, because bind fills both from casts of the same root view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.down.layer.DownLayerView;
import com.solrino.radio.view.RadioDownloadQualityView;
import com.solrino.ui.round.RCLinearLayout;

public final class DownLayerBinding implements ViewBinding {
    @NonNull
    private final RCLinearLayout root;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final FrameLayout skeleton;

    /**
     * Same object as the root, taken by casting rather than by an id lookup.
     */
    @NonNull
    public final RCLinearLayout container;

    @NonNull
    public final DownLayerView layerView;

    @NonNull
    public final RadioDownloadQualityView qualityView;

    @NonNull
    public final View splitLine;

    @NonNull
    public final TextView submit;

    private DownLayerBinding(@NonNull RCLinearLayout root, @NonNull FrameLayout header,
            @NonNull FrameLayout skeleton, @NonNull RCLinearLayout container,
            @NonNull DownLayerView layerView, @NonNull RadioDownloadQualityView qualityView,
            @NonNull View splitLine, @NonNull TextView submit) {
        this.root = root;
        this.header = header;
        this.skeleton = skeleton;
        this.container = container;
        this.layerView = layerView;
        this.qualityView = qualityView;
        this.splitLine = splitLine;
        this.submit = submit;
    }

    @Override
    @NonNull
    public RCLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the addView below attaches the view; the inflater uses parent just to make matching
        // layout params.
        View root = inflater.inflate(R.layout.radio_layout_down_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownLayerBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.fl_header;
            // Lookups run in a fixed order and stop at the first null, so when several children
            // are missing only the first of header, skeleton, layer, quality, split line and
            // submit is reported.
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.fl_skeleton;
            FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            // The cast runs after header and skeleton are found but before the remaining lookups;
            // a root that is not an RCLinearLayout throws ClassCastException here, even if all
            // later children exist.
            RCLinearLayout container = (RCLinearLayout) rootView;

            id = R.id.layer_view;
            DownLayerView layerView = ViewBindings.findChildViewById(rootView, id);
            if (layerView == null) {
                break missingId;
            }

            id = R.id.radio_quality_view;
            RadioDownloadQualityView qualityView = ViewBindings.findChildViewById(rootView, id);
            if (qualityView == null) {
                break missingId;
            }

            id = R.id.split_line_view;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The root is cast a second time for the root field, so root and container hold the
            // same object.
            return new DownLayerBinding((RCLinearLayout) rootView, header, skeleton, container,
                    layerView, qualityView, splitLine, submit);
        }
        // id still holds the last id assigned before the break, for example R.id.layer_view when
        // that child is absent, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
