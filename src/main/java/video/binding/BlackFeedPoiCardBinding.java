/*
 * Binds four views of the feed card layout into typed fields: an icon, a title, content text and a
 * divider. inflate adds the layout's views straight into the caller's parent and then binds parent
 * itself, so getRoot returns that parent rather than a view from the layout.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class BlackFeedPoiCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private BlackFeedPoiCardBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because the layout's views must be placed into an
     * existing container.
     */
    @NonNull
    public static BlackFeedPoiCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check throws before anything is inflated, and the exception message is just
        // "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent. Its return value is
        // ignored because bind is run on parent.
        inflater.inflate(R.layout.video_layout_black_feed_poi_card, parent);
        return bind(parent);
    }

    /**
     * rootView stays typed as View, so no cast is needed. The lookups search every descendant of
     * rootView, so a view with the same ID that parent already held can be matched first.
     */
    @NonNull
    public static BlackFeedPoiCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new BlackFeedPoiCardBinding(rootView, ivIcon, tvContent, tvTitle, vDivider);
        }
        // The message names the first ID in lookup order that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
