/*
 * Wraps a layout whose only view is a LandScapeRecycleView and exposes that view both as the root
 * and as recycleView. inflate creates the view detached and adds it to a parent only on request.
 * bind looks up no children; it only checks for null and casts the given view.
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

public final class RankAreaBinding implements ViewBinding {
    @NonNull
    private final LandScapeRecycleView rootView;

    @NonNull
    public final LandScapeRecycleView recycleView;

    private RankAreaBinding(@NonNull LandScapeRecycleView rootView,
            @NonNull LandScapeRecycleView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LandScapeRecycleView getRoot() {
        return rootView;
    }

    @NonNull
    public static RankAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_rank_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankAreaBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null view would produce a binding
        // with null fields; instead it fails at once, naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The view passed in must be the LandScapeRecycleView itself, not a container holding one;
        // a view of any other class throws ClassCastException.
        LandScapeRecycleView recycleView = (LandScapeRecycleView) rootView;

        return new RankAreaBinding((LandScapeRecycleView) rootView, recycleView);
    }
}
