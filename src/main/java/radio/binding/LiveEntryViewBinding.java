/*
 * Wraps a layout whose root is a LiveEntryDetailView and exposes that single view as both the root
 * and liveEntryView; inflate builds it from radio_item_live_entry_view and bind casts a view the
 * caller already has.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.play.liveentry.LiveEntryDetailView;

public final class LiveEntryViewBinding implements ViewBinding {
    @NonNull
    public final LiveEntryDetailView liveEntryView;

    @NonNull
    private final LiveEntryDetailView rootView;

    /**
     * bind passes the same object twice, so the two fields always hold the same view.
     */
    private LiveEntryViewBinding(@NonNull LiveEntryDetailView liveEntryDetailView, @NonNull LiveEntryDetailView liveEntryDetailView2) {
        this.rootView = liveEntryDetailView;
        this.liveEntryView = liveEntryDetailView2;
    }

    @NonNull
    public static LiveEntryViewBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a view of another
        // type fails the cast with ClassCastException.
        if (view != null) {
            LiveEntryDetailView liveEntryDetailView = (LiveEntryDetailView) view;
            return new LiveEntryViewBinding(liveEntryDetailView, liveEntryDetailView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LiveEntryViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LiveEntryViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because the view is added to it
        // with addView after inflation.
        View inflate = layoutInflater.inflate(R.layout.radio_item_live_entry_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LiveEntryDetailView getRoot() {
        return this.rootView;
    }
}
