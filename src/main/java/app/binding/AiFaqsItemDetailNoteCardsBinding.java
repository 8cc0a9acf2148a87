/*
 * Wraps the ai_faqs_item_detail_note_cards layout, whose root view is itself the note list, so the
 * binding exposes one object under two names. inflate and inflateAttached both inflate without
 * attaching, optionally add the result to a parent, and then call bind, which only null-checks and
 * casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.ai.faqs.view.AiFAQsShopsDetailsTabNoteListView;
import com.solrino.collect.R;

public final class AiFaqsItemDetailNoteCardsBinding implements ViewBinding {
    @NonNull
    private final AiFAQsShopsDetailsTabNoteListView rootView;

    @NonNull
    public final AiFAQsShopsDetailsTabNoteListView noteList;

    private AiFaqsItemDetailNoteCardsBinding(
            @NonNull AiFAQsShopsDetailsTabNoteListView rootView,
            @NonNull AiFAQsShopsDetailsTabNoteListView noteList) {
        this.rootView = rootView;
        this.noteList = noteList;
    }

    @Override
    @NonNull
    public AiFAQsShopsDetailsTabNoteListView getRoot() {
        return rootView;
    }

    @NonNull
    public static AiFaqsItemDetailNoteCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AiFaqsItemDetailNoteCardsBinding inflateAttached(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent supply layout parameters without adding the view, so the
        // returned value is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.ai_faqs_item_detail_note_cards, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsItemDetailNoteCardsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields point at the same object; a root of any other class fails here with a
        // ClassCastException.
        return new AiFaqsItemDetailNoteCardsBinding((AiFAQsShopsDetailsTabNoteListView) rootView,
                (AiFAQsShopsDetailsTabNoteListView) rootView);
    }
}
