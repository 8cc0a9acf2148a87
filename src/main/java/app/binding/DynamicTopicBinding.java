/*
 * Gives typed access to a topic section: an icon, a horizontal topic list and three texts (letter
 * title, more and topic title). inflate adds the layout's views into a caller-supplied parent and
 * then binds against that parent, which becomes the root. bind searches for the five ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.topic.RecommendTopicHorizontalView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicTopicBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Found under the id iv_record even though the field is called icon; search by the id when
     * renaming.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Found under the id top_recycler_view and typed as RecommendTopicHorizontalView, so the
     * layout must declare that class for this id.
     */
    @NonNull
    public final RecommendTopicHorizontalView topicRecyclerView;

    @NonNull
    public final TextView letterTitle;

    @NonNull
    public final TextView topicMore;

    @NonNull
    public final TextView topicTitle;

    private DynamicTopicBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull RecommendTopicHorizontalView topicRecyclerView, @NonNull TextView letterTitle,
            @NonNull TextView topicMore, @NonNull TextView topicTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.topicRecyclerView = topicRecyclerView;
        this.letterTitle = letterTitle;
        this.topicMore = topicMore;
        this.topicTitle = topicTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static @NonNull DynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, so bind searches parent, and
        // calling this twice on the same parent adds the children twice.
        inflater.inflate(R.layout.dynamic_topic_layout, parent);
        return bind(parent);
    }

    /**
     * Looks up icon, topic list, letter title, more and topic title in that order; the first null
     * lookup breaks out with id still holding that id, and no later lookups run.
     */
    public static @NonNull DynamicTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_record;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.top_recycler_view;
            RecommendTopicHorizontalView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_letter_title;
            TextView letterTitle = ViewBindings.findChildViewById(rootView, id);
            if (letterTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_more;
            TextView topicMore = ViewBindings.findChildViewById(rootView, id);
            if (topicMore == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
            if (topicTitle == null) {
                break missingId;
            }

            // The root stored is the view that was searched, with no cast, so after inflate it is
            // the caller's parent.
            return new DynamicTopicBinding(rootView, icon, topicRecyclerView, letterTitle, topicMore, topicTitle);
        }
        // id names the first missing child; getResourceName gives its package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
