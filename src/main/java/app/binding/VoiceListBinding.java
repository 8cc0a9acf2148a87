/*
 * Holds typed references to the fragment_voice_list views: a list under the swipe_target id and a
 * stub for an empty state, both inside a ConstraintLayout root. inflate creates the root detached,
 * adds it to the parent on request, and hands it to bind, which checks both ids in order before
 * building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

/**
 * FragmentVoiceList
 */
public final class VoiceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final UxinRecyclerView recyclerView;
    @NonNull
    public final ViewStub emptyStub;

    private VoiceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull UxinRecyclerView recyclerView,
            @NonNull ViewStub emptyStub) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyStub = emptyStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it below.
        View root = inflater.inflate(R.layout.fragment_voice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If swipe_target is missing, id still holds it when the block is left, so the stub is
        // never looked up and the message names the list.
        missingId: {
            id = R.id.swipe_target;
            UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view_stub_empty;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            return new VoiceListBinding((ConstraintLayout) rootView, recyclerView, emptyStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
