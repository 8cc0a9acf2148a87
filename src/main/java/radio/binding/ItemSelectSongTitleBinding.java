/*
 * Wraps a layout whose root is itself a TextView, so the binding's root and its titleView are one
 * object and bind performs no id lookup. inflate creates the root without attaching it, optionally
 * adds it to the parent, and then passes it to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class ItemSelectSongTitleBinding implements ViewBinding {
    /**
     * Same object as titleView, because bind passes the one TextView for both.
     */
    @NonNull private final TextView rootView;

    @NonNull public final TextView titleView;

    private ItemSelectSongTitleBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSongTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSongTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so the explicit addView below decides attachment.
        // A null parent combined with attachToParent set to true throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.radio_item_select_song_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSongTitleBinding bind(@NonNull View rootView) {
        // With no children to search, the only runtime checks are this null test and the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView, since the layout's root is
        // taken to be the title itself.
        TextView titleView = (TextView) rootView;

        return new ItemSelectSongTitleBinding((TextView) rootView, titleView);
    }
}
