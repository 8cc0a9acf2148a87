/*
 * Wraps a layout whose root is a LandScapeRecycleView, exposed both as the root and as
 * recyclerView. inflate creates the view from the layout resource and passes it to bind, which
 * casts it instead of searching for a child.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.ui.rv.LandScapeRecycleView;

public final class RadioLayoutRecommendMusicBinding implements ViewBinding {
    @NonNull
    private final LandScapeRecycleView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final LandScapeRecycleView recyclerView;

    private RadioLayoutRecommendMusicBinding(@NonNull LandScapeRecycleView rootView,
            @NonNull LandScapeRecycleView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LandScapeRecycleView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioLayoutRecommendMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioLayoutRecommendMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_layout_recommend_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioLayoutRecommendMusicBinding bind(@NonNull View rootView) {
        // The check is explicit because bind otherwise only casts, and a null would pass the cast
        // and yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a LandScapeRecycleView fails here with a ClassCastException.
        LandScapeRecycleView recyclerView = (LandScapeRecycleView) rootView;
        return new RadioLayoutRecommendMusicBinding(recyclerView, recyclerView);
    }
}
