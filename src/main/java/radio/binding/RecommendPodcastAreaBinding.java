/*
 * Wraps a layout whose root is itself a RecommendPodcastHorizontalView and has no children to look
 * up. bind casts the root once and stores it in both root and recommendPodcastView, so the two
 * fields always refer to the same object. The inflate overloads create it detached and add it to a
 * parent only when asked.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RecommendPodcastHorizontalView;

public final class RecommendPodcastAreaBinding implements ViewBinding {
    @NonNull
    private final RecommendPodcastHorizontalView root;

    @NonNull
    public final RecommendPodcastHorizontalView recommendPodcastView;

    private RecommendPodcastAreaBinding(@NonNull RecommendPodcastHorizontalView root,
            @NonNull RecommendPodcastHorizontalView recommendPodcastView) {
        this.root = root;
        this.recommendPodcastView = recommendPodcastView;
    }

    @Override
    @NonNull
    public RecommendPodcastHorizontalView getRoot() {
        return root;
    }

    @NonNull
    public static RecommendPodcastAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendPodcastAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_layout_recommend_podcast_area, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendPodcastAreaBinding bind(@NonNull View rootView) {
        // Needed because no id lookup runs here; casting null would succeed and leave both fields
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search by id: the root is the named view, and a root of another class throws
        // ClassCastException here.
        RecommendPodcastHorizontalView recommendPodcastView = (RecommendPodcastHorizontalView) rootView;

        return new RecommendPodcastAreaBinding((RecommendPodcastHorizontalView) rootView, recommendPodcastView);
    }
}
