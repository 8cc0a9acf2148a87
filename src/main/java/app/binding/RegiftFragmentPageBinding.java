/*
 * Binds a page layout whose LinearLayout root holds a single RecyclerView. inflate() builds the
 * layout and passes it to bind(), which finds the RecyclerView under my_recycler_view and casts
 * the root; if that view is absent it throws a NullPointerException naming the ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RegiftFragmentPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView myRecyclerView;

    private RegiftFragmentPageBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView myRecyclerView) {
        this.rootView = rootView;
        this.myRecyclerView = myRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegiftFragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for layout params but never attaches through the inflater, so bind()
     * receives the new root; a requested attachment is a separate addView that needs a non-null
     * parent.
     */
    @NonNull
    public static RegiftFragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.regift_fragment_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegiftFragmentPageBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block has two outcomes: the RecyclerView is found and returned, or
        // id still equals R.id.my_recycler_view when the error message is built.
        missingId: {
            id = R.id.my_recycler_view;
            RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myRecyclerView == null) {
                break missingId;
            }

            return new RegiftFragmentPageBinding((LinearLayout) rootView, myRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
